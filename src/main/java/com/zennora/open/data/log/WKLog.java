/*
 * A thin front for android.util.Log. Every level formats its message through format and writes it
 * under TAG, and the overloads that take a Throwable also pass its stack trace. Levels map
 * directly, except that the wtf methods write at error level with a "WTF " prefix.
 */
package com.zennora.open.data.log;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The SDK's own log, one tag for all its parts. Messages are String.format patterns; a pattern
 * whose arguments don't fit is written as it is, followed by the arguments. Nothing here throws,
 * so a log line can never break the code that writes it.
 */
public class WKLog {
    private static final String TAG = "WKLog";

    private WKLog() {
    }

    public static void v(String format, Object... args) {
        Log.v(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void d(Throwable t, String format, Object... args) {
        Log.d(TAG, format(format, args), t);
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void w(Throwable t, String format, Object... args) {
        Log.w(TAG, format(format, args), t);
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void e(Throwable t) {
        // The message is the throwable's toString, normally its class name and message.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(Throwable t, String format, Object... args) {
        Log.e(TAG, format(format, args), t);
    }

    /**
     * Failures that should never happen. They are written at error level with the stack, and the
     * process goes on.
     */
    public static void wtf(Throwable t) {
        Log.e(TAG, "WTF " + t, t);
    }

    public static void wtf(String format, Object... args) {
        Log.e(TAG, "WTF " + format(format, args));
    }

    public static void wtf(Throwable t, String format, Object... args) {
        Log.e(TAG, "WTF " + format(format, args), t);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // With no arguments the text is not parsed as a pattern, so a literal % in a plain message
        // is written unchanged.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            // Example: the pattern "count %d" with the argument "x" throws
            // IllegalFormatConversionException, a kind of IllegalFormatException, and is written
            // as "count %d x".
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            StringBuilder builder = new StringBuilder(format);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
