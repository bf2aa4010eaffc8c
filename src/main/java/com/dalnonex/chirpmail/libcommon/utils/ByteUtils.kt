/*
 * Renders bytes as uppercase hex, two digits per byte, so a byte of -1 prints as "FF".
 */
package com.dalnonex.chirpmail.libcommon.utils

object ByteUtils {
    fun toHex(byteArray: ByteArray): String = with(StringBuilder()) {
        byteArray.forEach { byte ->
            val hexValue = String.format("%02X", byte)
            append(hexValue)
        }
        toString()
    }
}
