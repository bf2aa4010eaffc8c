/*
 * Returns true as soon as one character falls in the range U+4E00 to U+9FA5, so "abc中" gives true
 * and "" gives false.
 */
package com.dalnonex.chirpmail.libcommon.utils

import java.util.regex.Pattern

object CharUtils {
    fun isGBK(str: String): Boolean {
        val regEx1 = "[\\u4e00-\\u9fa5]"
        val length = str.length
        for (i in 0 until length) {
            val tmp = str.substring(i, i + 1)
            if (Pattern.matches(regEx1, tmp)) {
                return true
            }
        }
        return false
    }
}
