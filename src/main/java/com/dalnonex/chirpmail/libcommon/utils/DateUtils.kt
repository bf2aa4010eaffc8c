/*
 * Converts between epoch milliseconds, Date and formatted strings, using the device's default
 * locale and time zone. Also renders a millisecond duration as hours, minutes and seconds.
 */
package com.dalnonex.chirpmail.libcommon.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * 以字串形式保存时间的格式化样式表
     */
    const val DATE_FORMAT_YMDHMS: String = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_YMDHM: String = "yyyy-MM-dd HH:mm"
    const val DATE_FORMAT_YMD: String = "yyyy-MM-dd"
    const val DATE_FORMAT_MDHM: String = "MM/dd HH:mm"

    /**
     * Any failure, such as an invalid pattern, becomes an empty string instead of an exception.
     */
    fun format(timestamp: Long, pattern: String): String {
        var time: String
        try {
            val sdf = SimpleDateFormat(
                pattern,
                Locale.getDefault()
            )
            time = sdf.format(Date(timestamp))
        } catch (e: Exception) {
            time = ""
        }
        return time
    }

    @Throws(ParseException::class)
    fun parse(text: String, pattern: String): Date {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return dateFormat.parse(text)
    }

    fun millsecondsToHMS(millseconds: Int): String {
        var hour = 0
        var minute = 0
        var second = 0
        // For 3,725,000 ms, minute = 62 and second = 5, then hour = 1 and minute = 2, giving
        // "01:02:05". Hours are not capped at 24.
        if (millseconds >= 1000 * 60) {
            minute = millseconds / (1000 * 60)
            second = (millseconds - minute * 1000 * 60) / 1000
            if (minute >= 60) {
                hour = minute / 60
                minute %= 60
            }
        } else {
            second = millseconds / 1000
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
    }
}
