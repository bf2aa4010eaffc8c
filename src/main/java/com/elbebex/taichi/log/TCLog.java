/*
 * Thin wrapper over android.util.Log that tags every message and formats only when arguments are
 * given.
 */
package com.elbebex.taichi.log;

import android.util.Log;

/**
 * Log of the TaiChi SDK under the tag "TaiChi". Messages with arguments are formatted with
 * String.format.
 */
public class TCLog {
    private static final String TAG = "TaiChi";

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void e(Throwable throwable) {
        // The throwable's toString is the message, and its stack trace follows.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is logged as is, so a literal % in it never reaches
        // String.format.
        if (args == null || args.length == 0) {
            return msg;
        }
        return String.format(msg, args);
    }
}
