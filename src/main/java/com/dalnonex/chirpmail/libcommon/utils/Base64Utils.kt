/*
 * Base64-encodes a string's UTF-8 bytes, with no line breaks unless other flags are passed.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.util.Base64

object Base64Utils {
    fun toBase64String(str: String, flags: Int = Base64.NO_WRAP): String {
        return Base64.encodeToString(str.encodeToByteArray(), flags)
    }
}
