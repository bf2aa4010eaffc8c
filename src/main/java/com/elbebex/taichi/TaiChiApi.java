/*
 * Starts the TaiChi config client once and answers string config reads. init keeps the application
 * context, reads the version code into TCConstants, sets up ConfigProvider, then has ConfigManager
 * load the stored configs. getString and getStringSafely hand the key with the string type to
 * ConfigProvider and fall back to the caller's default when it answers null.
 */
package com.elbebex.taichi;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.elbebex.taichi.annotation.TaiChiConfigCallback;
import com.elbebex.taichi.annotation.TaiChiUpdateType;
import com.elbebex.taichi.config.ConfigManager;
import com.elbebex.taichi.d.CallbackInvoker;
import com.elbebex.taichi.d.ConfigProvider;
import com.elbebex.taichi.log.TCLog;

/**
 * Entry of the TaiChi SDK. Values are read through TaichiProvider, so every read goes through
 * the content resolver. Reads before init answer the default.
 */
public class TaiChiApi {
    /**
     * Same object as appContext after init; getString and invokeCallback pass it on, so they pass
     * null before init.
     */
    public static Context sContext;
    public static Context appContext;

    /**
     * 0 before init, 1 while the stored configs load, 2 once they are loaded.
     */
    private static volatile int initialStatus = 0;

    public static synchronized void init(Context context) {
        // Any status but 0 means init already ran; with the method synchronized, a second or
        // concurrent call returns without touching anything.
        if (initialStatus != 0) {
            return;
        }
        appContext = context.getApplicationContext();
        sContext = appContext;
        TCConstants.sVerCode = readVersionCode(appContext);
        ConfigProvider.init(appContext);
        // The status leaves 0 before loadConfigData, so hasInitialed is already true while the
        // stored configs load.
        initialStatus = 1;
        ConfigManager.getInstance(appContext).loadConfigData();
    }

    /**
     * Takes any value without checks, and setting 0 lets a later init run again.
     */
    public static void setInitialStatus(int status) {
        initialStatus = status;
        TCLog.i("TaiChiApi initialStatus=%s", status);
    }

    public static boolean hasInitialed() {
        return initialStatus != 0;
    }

    public static String getString(String key, String defaultValue) {
        return getString(key, defaultValue, TaiChiUpdateType.IMMEDIATE);
    }

    public static String getString(String key, String defaultValue, TaiChiUpdateType updateType) {
        String config = ConfigProvider.getConfig(sContext, key, TCConstants.TYPE_STRING, updateType);
        // Null means no config for the key; an empty string is a config and is returned as is.
        return config == null ? defaultValue : config;
    }

    public static String getStringSafely(Context ctx, String key, String defaultValue, TaiChiUpdateType updateType) {
        String config = ConfigProvider.getConfigSafely(ctx, key, TCConstants.TYPE_STRING, updateType);
        return config == null ? defaultValue : config;
    }

    /**
     * Reads the key of the callback and runs its matching @TaiChiConfig method.
     */
    public static void invokeCallback(TaiChiConfigCallback callback) {
        CallbackInvoker.invokeCallback(sContext, callback);
    }

    private static String readVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode as decimal text, e.g. 42 becomes "42"; any failure is logged and
            // gives an empty string.
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            TCLog.e(e);
            return "";
        }
    }
}
