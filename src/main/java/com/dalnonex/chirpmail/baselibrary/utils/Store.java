/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores objects as
 * Gson JSON text. Every call opens the file through the application context under FILE_NAME, so
 * all callers reach the same preferences. Writes go through edit().apply(): the new value is in
 * memory at once, so a read straight after a write sees it, and it reaches disk in the background.
 * saveObject and getObject work as a pair: an object saved under a key reads back when the same
 * class is given, and saving null removes the key.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Key-value store of the app (one private SharedPreferences file). The keys are short numbered
 * names such as "100"; objects are kept as their Gson JSON text.
 */
public class Store {
    private static final String TAG = "Store";
    private static final String FILE_NAME = "chirpmail_store";
    /**
     * One Gson instance shared by all calls; Gson may be used from several threads for toJson and
     * fromJson.
     */
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        // Unlike getObject, which reads with a null default to tell a missing key from a stored
        // value.
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0, so a stored 0 and no value look the same; use the three-argument
     * form with another default to tell them apart.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * Saves the object as JSON. A null object removes the key.
     */
    public static void saveObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        // Gson writes the object's fields, so getObject must be given a class of the same shape to
        // read them back.
        putString(context, key, GSON.toJson(object));
    }

    /**
     * Returns null when nothing is stored or the stored text does not parse as the class.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        // Reads with a null default, so a missing key and a stored empty string both end up
        // returning null.
        String json = prefs(context).getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Text stored with putString under the same key is parsed here too; text that is not
            // valid JSON for the class lands in the catch below.
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.logError(TAG, e);
            return null;
        }
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
