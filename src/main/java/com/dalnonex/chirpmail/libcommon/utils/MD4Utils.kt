/*
 * Hashes a string's UTF-16LE bytes with MD4, the construction NTLM uses for password hashes.
 * Returns the 16-byte digest as 32 uppercase hex characters.
 */
package com.dalnonex.chirpmail.libcommon.utils

import com.sun.mail.auth.MD4
import java.nio.charset.StandardCharsets

@SuppressWarnings("all")
object MD4Utils {
    /**
     * 获取 输入的字符串的 MD4 码， str 为null 或 "" 时，返回""
     */
    fun getMD4(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val md4 = MD4().digest(
            str.toByteArray(
                StandardCharsets.UTF_16LE
            )
        )
        val md4Hex = ByteUtils.toHex(md4)
        return md4Hex
    }
}
