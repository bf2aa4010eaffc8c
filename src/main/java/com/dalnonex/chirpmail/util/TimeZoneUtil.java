/*
 * Lazily created singleton that captures the device's default time-zone ID once, at first use.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import java.util.TimeZone;

public class TimeZoneUtil {
    private String id;
    private static TimeZoneUtil instance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
     */
    public static TimeZoneUtil getInstance() {
        if (instance == null) {
            synchronized (TimeZoneUtil.class) {
                if (instance == null) {
                    instance = new TimeZoneUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The ID is read only here, so a later change to the default time zone is not reflected by
     * getID.
     */
    private TimeZoneUtil(){
        TimeZone timeZone = TimeZone.getDefault();
        id =  timeZone.getID();
        // Turns a null or empty ID into "", so getID never returns null.
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
    }
    public String getID(){
        return id;
    }
}
