/*
 * Picks a default mail domain and checks addresses and passwords. It first reads a stored JSON
 * list of domains and, if that fails, falls back to a domain chosen by environment. It also tests
 * whether an address ends with one of three fixed domains, and whether a password's length is
 * within bounds. The methods share no state and each call reads its input fresh.
 */
package com.dalnonex.chirpmail.business.mailbus.utils

import android.content.Context
import android.text.TextUtils
import com.dalnonex.chirpmail.application.Constants
import com.dalnonex.chirpmail.baselibrary.environment.Config
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil
import com.dalnonex.chirpmail.baselibrary.utils.Store
import com.dalnonex.chirpmail.util.GsonUtils
import com.google.gson.reflect.TypeToken

object MailBusUtils {
    const val DOMAIN_MAILCHAT_APP = "mailchatapp.com"
    const val DOMAIN_CHIRP = "chirpmail.net"
    const val DOMAIN_MAILBUS = "mailbus.com"

    /**
     * Returns the first domain of the stored domain list, or the environment's default domain.
     */
    fun getDefaultDomain(context: Context?): String? {
        val arrayString = Store.getString(context, Constants.MAILBUS_DOMAINS)
        if (!TextUtils.isEmpty(arrayString)) {
            try {
                // The stored value is parsed as a JSON array of strings. A parse error is caught
                // and logged, and control falls through to the environment default.
                val arrays = GsonUtils.newInstance().getGson().fromJson<List<String>>(
                    arrayString,
                    object : TypeToken<List<String?>?>() {}.type
                )

                if (!ListUtil.isEmpty(arrays)) {
                    return arrays[0]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This is reached when nothing is stored, when the list is empty, or when parsing failed.
        return if (Config.isProduct()) {
            DOMAIN_CHIRP
        } else {
            DOMAIN_MAILCHAT_APP
        }
    }

    fun isMailbusDomain(address: String?): Boolean {
        if (address != null && address.isNotEmpty()) {
            if (address.endsWith(DOMAIN_MAILCHAT_APP, true) ||
                address.endsWith(DOMAIN_CHIRP, true) ||
                address.endsWith(DOMAIN_MAILBUS, true)) {
                return true
            }
        }
        return false
    }

    fun checkPassword(password: String?): Boolean {
        if (TextUtils.isEmpty(password)) {
            return false
        }
        password?.let {
            // Both bounds are inclusive: lengths 6 and 25 pass, while 5 and 26 fail.
            return password.length >= 6 && password.length <= 25
        }
        return false
    }
}
