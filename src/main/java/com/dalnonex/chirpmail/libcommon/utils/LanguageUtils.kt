/*
 * Reports the language and country of the first entry in the user's locale preference list, read
 * again on every access. LocaleList needs API level 24.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.os.LocaleList
import java.util.Locale

object LanguageUtils {
    private val locale: Locale
        get() {
            return LocaleList.getDefault()[0]
        }

    fun getLanguage(): String {
        return locale.language
    }

    fun getCountry(): String {
        return locale.country
    }

    val isZhCN: Boolean
        get() {
            // Read once so that both checks see the same locale.
            val locale = this.locale
            return "zh".equals(
                locale.language,
                ignoreCase = true
            ) && "CN".equals(
                locale.country,
                ignoreCase = true
            )
        }
}
