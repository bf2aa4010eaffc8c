/*
 * Keeps local tables of URL and sender domains marked blacklisted or whitelisted, and uses them to
 * gate opening links and attachments in mail for a set of organization addresses. getJaltaBexData
 * fills the tables with incremental fetches keyed by stored timestamps. processMailAttachment and
 * processMailBodyUrl first skip two folder types. They then check the account address against
 * getJaltaBexDomains and look the sender or URL up in the tables. Finally they either call the
 * callback directly or show a dialog whose confirm button calls it. Until a fetch succeeds the
 * tables are empty, so every checked link or attachment brings up a warning.
 */
package com.dalnonex.chirpmail.business.jaltabex

import com.dalnonex.chirpmail.application.Constants
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil
import com.dalnonex.chirpmail.baselibrary.utils.Store
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.dbmodule.Folders
import com.dalnonex.chirpmail.util.GsonUtils
import com.dalnonex.chirpmail.util.daoutil.ZenSenderDaoUtil
import com.dalnonex.chirpmail.util.daoutil.ZenUrlDaoUtil
import com.dalnonex.chirpmail.view.dialog.DialogManager
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JaltaBexUtils {
    /**
     * Category stored with each domain row: a black URL is blocked outright, and a white URL or
     * sender proceeds without a prompt.
     */
    const val CATEGORY_BLACK = 1
    const val CATEGORY_WHITE = 2

    /**
     * Called when the user may proceed, either at once or from a dialog's continue button.
     */
    interface OnContinueCallback {
        fun onContinue()
    }

    /**
     * Sends the last saved timestamp, which is 0 on first run, so the server returns changes since
     * then. On success it saves the new timestamp, then applies additions and deletions to the URL
     * table. On failure it only logs, so the timestamp stays and the next call asks for the same
     * range again.
     */
    private fun getRemoteBlackWhiteList(context: Context) {
        ApiService.getJaltaBexBlackWhiteList(
            Store.getLong(
                context,
                Constants.JALTABEX_URL_TIMESTAMP, 0
            )
        )
            .subscribe({
                Store.putLong(context, Constants.JALTABEX_URL_TIMESTAMP, it.timestamp)
                ZenUrlDaoUtil.getInstance()
                    .updateUrls(it.blacklist, it.whitelist, it.deleted)
            }, {
                LogUtil.log("JALTABEX_LOG", "getRemoteBlackWhiteList() called")
            })
    }

    /**
     * Same incremental pattern as the URL fetch, but with its own timestamp key and the sender
     * table, so each list advances independently.
     */
    private fun getRemoteSenderList(context: Context) {
        ApiService.getJaltaBexSenderList(
            Store.getLong(
                context,
                Constants.JALTABEX_SENDER_TIMESTAMP, 0
            )
        )
            .subscribe({
                Store.putLong(context, Constants.JALTABEX_SENDER_TIMESTAMP, it.timestamp)
                ZenSenderDaoUtil.getInstance()
                    .updateUrls(it.blacklist, it.whitelist, it.deleted)
            }, {
                LogUtil.log("JALTABEX_LOG", "getRemoteSenderList() called")
            })
    }

    /**
     * Each request updates only its own timestamp and table, so one failing leaves the other
     * unaffected.
     */
    fun getJaltaBexData(context: Context) {
        getRemoteBlackWhiteList(context)
        getRemoteSenderList(context)
    }

    private fun urlMatchesDomain(url: String, domain: String?): Boolean {
        val name = domain?.trim()?.trimStart('.')
        if (name.isNullOrEmpty()) {
            return false
        }
        val trimmed = url.trim()
        val uri = Uri.parse(trimmed)
        val host = (if (uri.scheme == null) Uri.parse("http://$trimmed").host else uri.host)
            ?: return false
        return host.equals(name, ignoreCase = true) ||
            host.endsWith(".$name", ignoreCase = true)
    }

    private fun senderMatchesDomain(from: String, domain: String?): Boolean {
        if (domain.isNullOrEmpty() || !from.endsWith(domain)) {
            return false
        }
        if (domain.startsWith('@') || domain.startsWith('.') || from.length == domain.length) {
            return true
        }
        val boundary = from[from.length - domain.length - 1]
        return boundary == '@' || boundary == '.'
    }

    /**
     * Reads a JSON list from Store on every call. It falls back to three built-in domains when the
     * value is missing, unparsable or an empty list.
     */
    fun getJaltaBexDomains(context: Context): List<String> {
        val jaltaBexDomain = Store.getString(context, Constants.JALTABEX_DOMAINS)

        if (!TextUtils.isEmpty(jaltaBexDomain)) {
            try {
                val type: Type = object : TypeToken<List<String>>() {}.type
                val fromJson = GsonUtils.newInstance().gson.fromJson<List<String>>(
                    jaltaBexDomain,
                    type
                )
                if (!ListUtil.isEmpty(fromJson)) {
                    return fromJson
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return listOf<String>("@corp-one.example", "@corp-two.example", "@corp-three.example")
    }

    /**
     * Case-insensitive suffix match of the address against the current domain list. A null or
     * empty address gives false.
     */
    fun isJaltaBexDomain(context: Context, address: String?): Boolean {
        if (!address.isNullOrEmpty()) {
            val jaltaBexDomains = getJaltaBexDomains(context)
            for (jaltaBexDomain in jaltaBexDomains) {
                if (address.endsWith(jaltaBexDomain, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses a fixed two-domain list rather than the stored one.
     */
    fun isJaltaBexExchange(address: String?): Boolean {
        address?.let {
            val jaltaBexDomains = listOf<String>("@corp-one.example", "@corp-three.example")
            for (jaltaBexDomain in jaltaBexDomains) {
                if (address.endsWith(jaltaBexDomain, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null address returns without calling the callback, so nothing proceeds. A null folders
     * value, or folder type 32 or 2097152, skips the check and continues.
     */
    fun processMailAttachment(
        host: Host, address: String?, folders: Folders?, from: String,
        callback: OnContinueCallback
    ) {
        if (address == null) {
            return
        }

        // Mails in these folder types are not checked
        if (folders != null && !folders.isFolderType(32) &&
            !folders.isFolderType(2097152)
        ) {
            val context = host.contextWithinHost
            if (isJaltaBexDomain(context, address)) {
                // Whitelisted senders open attachments without a warning
                val zenSenders = ZenSenderDaoUtil.getInstance().queryDomainsByCategory(
                    CATEGORY_WHITE
                )
                // The first whitelisted sender that matches continues without a dialog.
                if (!ListUtil.isEmpty(zenSenders)) {
                    for (zenSender in zenSenders) {
                        val domain = zenSender.domain
                        if (senderMatchesDomain(from, domain)) {
                            callback.onContinue()
                            return
                        }
                    }
                }
                // No whitelisted sender matched, so the user must confirm the warning to continue.
                DialogManager.showExecuteDialog(
                    host, R.string.jaltabex_unknown_channel,
                    R.string.jaltabex_warn_attachment, R.string.jaltabex_continue_open,
                    R.string.jaltabex_close, null
                ) { callback.onContinue() }
                return
            }
        }
        callback.onContinue()
    }

    /**
     * Unlike the attachment path, a null address reaches isJaltaBexDomain, returns false, and
     * continues.
     */
    fun processMailBodyUrl(
        host: Host, address: String?, folders: Folders?, url: String,
        callback: OnContinueCallback
    ) {
        if (folders != null && !folders.isFolderType(32) &&
            !folders.isFolderType(2097152)
        ) { // Mails in these folder types are not checked
            val context = host.contextWithinHost
            if (isJaltaBexDomain(context, address)) {
                val zenUrls = ZenUrlDaoUtil.getInstance().queryDomains()
                if (!ListUtil.isEmpty(zenUrls)) {
                    // The first row whose domain matches the URL decides. A black row shows a
                    // warning with no continue action, a white row continues, and any other
                    // category returns with neither.
                    for (zenUrl in zenUrls) {
                        val domain = zenUrl.domain
                        if (urlMatchesDomain(url, domain)) {
                            val catagory = zenUrl.catagory
                            if (catagory == CATEGORY_BLACK) {
                                DialogManager.showExecuteDialog(
                                    host, R.string.jaltabex_warning,
                                    R.string.jaltabex_error_url, R.string.jaltabex_empty, R.string.jaltabex_close,
                                    null, null
                                )
                            } else if (catagory == CATEGORY_WHITE) {
                                callback.onContinue()
                            }
                            return
                        }
                    }
                }
                // No stored domain matched, so a warning is shown and continuing requires
                // confirmation.
                DialogManager.showExecuteDialog(
                    host, R.string.jaltabex_warning,
                    R.string.jaltabex_warn_url, R.string.jaltabex_continue_access,
                    R.string.jaltabex_close, null
                ) { callback.onContinue() }
                return
            }
        }
        callback.onContinue()
    }
}
