/*
 * Formats the current time with a pattern, and parses date text back to epoch milliseconds. Both
 * use the device's default time zone with US locale rules.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time as text, for names of files made on the device.
 */
public class DateUtil {
    private static final String DEFAULT_PATTERN = "yyyyMMddHHmmss";

    /**
     * Current local time as yyyyMMddHHmmss.
     */
    public static String getCurrentDateTime() {
        return getCurrentDateTime(DEFAULT_PATTERN);
    }

    public static String getCurrentDateTime(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state;
        // Locale.US keeps digits and month names the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Milliseconds of a local date-time text in the pattern; 0 when it does not parse.
     */
    public static long date2TimeStamp(String date, String pattern) {
        if (date == null || pattern == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing: a month of 13 fails and yields 0 instead of rolling over into the
            // following January.
            format.setLenient(false);
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
