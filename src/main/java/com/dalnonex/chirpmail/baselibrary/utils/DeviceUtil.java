/*
 * Gives an identifier for the device, preferring the system ANDROID_ID and otherwise a random one
 * persisted through Store. Also detects emulator builds from build properties.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity helpers.
 */
public class DeviceUtil {
    private static final String KEY_FALLBACK_ID = "device_unique_id";

    /**
     * The system's ANDROID_ID. Where none is given, a random UUID made once and kept in Store.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueID(Context context) {
        // Can come back null or empty; that case falls through to the stored id.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // Reading before writing keeps the fallback stable: the UUID is made only when nothing is
        // stored yet, and every later call returns that same stored value.
        String id = Store.getString(context, KEY_FALLBACK_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            Store.putString(context, KEY_FALLBACK_ID, id);
        }
        return id;
    }

    /**
     * True when the build properties are those of the Android emulator images.
     */
    public static boolean isEmulator() {
        // Any one matching property is enough to return true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
