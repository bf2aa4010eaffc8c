/*
 * Writes to android.util.Log under the given tag or the app's default one. The log overloads write
 * at debug level and only while Config.isDebugging() is true; logError always writes at error
 * level. The Throwable forms pass the throwable on, so its stack trace is printed. Messages go
 * through String.valueOf, so a null message prints as "null" instead of throwing.
 */
package com.dalnonex.chirpmail.baselibrary.utils.log;

import android.text.TextUtils;
import android.util.Log;

import com.dalnonex.chirpmail.baselibrary.environment.Config;

/**
 * App log. Debug lines are written only while Config.isDebugging(); errors are always written.
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "ChirpMail";

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (Config.isDebugging()) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void log(String tag, Throwable throwable) {
        if (Config.isDebugging()) {
            Log.d(tagOf(tag), String.valueOf(throwable), throwable);
        }
    }

    public static void logError(String msg) {
        logError(DEFAULT_TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void logError(Throwable throwable) {
        logError(DEFAULT_TAG, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tagOf(tag), String.valueOf(throwable), throwable);
    }

    // An empty tag falls back to the app tag, as android.util.Log wants a name to filter on.
    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }
}
