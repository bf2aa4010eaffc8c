/*
 * Reads the app id and three keys once from the app's own manifest and hands them out through
 * getters. init asks PackageManager for the app's ApplicationInfo with GET_META_DATA and copies
 * each of the four entries as a string. The fields are volatile, so a getter on another thread
 * sees the values init wrote. init returns early when there is no meta-data bundle and only logs
 * any error. Calling init again overwrites the fields with the current manifest values.
 */
package com.zennora.openapi.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zennora.open.data.log.WKLog;

/**
 * The host app's SDK account: app id and the keys its server messages are encrypted and signed
 * with. They come from the app's manifest meta-data (com.zennora.APP_ID, com.zennora.AES_KEY,
 * com.zennora.AES_IV, com.zennora.MD5_KEY); the SDK holds none of its own. Until init has read
 * them, or when the app gives none, the getters return null.
 */
public class WKCommon {
    private static final WKCommon ourInstance = new WKCommon();

    private volatile String appId;
    private volatile String aesKey;
    private volatile String aesIv;
    private volatile String md5Key;

    private WKCommon() {
    }

    public static WKCommon getInstance() {
        return ourInstance;
    }

    public synchronized void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                WKLog.w("#WKCommon# no meta-data in the app");
                return;
            }
            appId = valueOf(metaData.get("com.zennora.APP_ID"));
            aesKey = valueOf(metaData.get("com.zennora.AES_KEY"));
            aesIv = valueOf(metaData.get("com.zennora.AES_IV"));
            md5Key = valueOf(metaData.get("com.zennora.MD5_KEY"));
        } catch (Throwable e) {
            WKLog.e(e, "#WKCommon# read meta-data error");
        }
    }

    private static String valueOf(Object value) {
        // A numeric manifest value arrives as a number, not a String, so String.valueOf turns, for
        // example, 12345 into "12345"; null stays null instead of becoming "null".
        return value == null ? null : String.valueOf(value);
    }

    public String getAppId() {
        return appId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAesIv() {
        return aesIv;
    }

    public String getMd5Key() {
        return md5Key;
    }
}
