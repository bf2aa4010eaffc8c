/*
 * Reads config values and experiment data from a ContentProvider whose authority is the app
 * package name plus ".ab". Config strings come from a query on a URI built from the key and an
 * int. Experiment values come from ContentResolver.call, with the key used as the method name. The
 * Safely variants only need a context and set the authority themselves; the others return defaults
 * until TaiChiApi reports that it is initialized.
 */
package com.elbebex.taichi.d;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.annotation.TaiChiUpdateType;
import com.elbebex.taichi.log.TCLog;

import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {
    private static String authority;

    /**
     * Holds the last value read for each key, including null after a failed read; only the CACHE
     * update type reads from it, and every other read overwrites it.
     */
    private static Map<String, String> valueCache = new HashMap<String, String>();

    public static final void init(Context context) {
        authority = context.getPackageName() + ".ab";
    }

    /**
     * Example: with update type CACHE and a key that is already cached, the cached value, possibly
     * null, is returned without a query. Otherwise the provider is queried, and the result is
     * cached, which is null on any failure or when there is no context.
     */
    public static String getConfigSafely(Context ctx, String key, int defaultValue, TaiChiUpdateType updateType) {
        if (updateType == TaiChiUpdateType.CACHE && valueCache.containsKey(key)) {
            String value = valueCache.get(key);
            return value;
        }
        String config = null;
        if (ctx != null) {
            ensureAuthority(ctx);
            Cursor cursor = queryProvider(ctx, buildConfigUri(key, defaultValue), null, null, null, null);
            config = readFirstString(cursor);
        }
        valueCache.put(key, config);
        return config;
    }

    /**
     * Skips the query and caches null while TaiChiApi is not initialized; once it is initialized,
     * ctx must be non-null.
     */
    public static String getConfig(Context ctx, String key, int defaultValue, TaiChiUpdateType updateType) {
        if (updateType == TaiChiUpdateType.CACHE && valueCache.containsKey(key)) {
            String value = valueCache.get(key);
            return value;
        }
        String config = null;
        if (TaiChiApi.hasInitialed()) {
            Cursor cursor = queryProvider(ctx, buildConfigUri(key, defaultValue), null, null, null, null);
            config = readFirstString(cursor);
        }
        valueCache.put(key, config);
        return config;
    }

    /**
     * Falls back to 1 for m_config_version and 0 for other keys when there is no context or no
     * result bundle, matching the defaults in ConfigPrefs.
     */
    public static long getExpDataSafely(Context context, String key) {
        if (context == null) {
            return "m_config_version".equals(key) ? 1 : 0;
        }
        ensureAuthority(context);
        Bundle extras = null;
        try {
            extras = context.getContentResolver().call(authorityUri(), key, null, null);
        } catch (Exception e) {

        }
        if (extras == null) {
            return "m_config_version".equals(key) ? 1 : 0;
        }
        // Bundle.getLong returns 0 when the bundle lacks key_exp.
        long l = extras.getLong("key_exp");
        TCLog.d("getExpDataSafely=%s, %s", key, l);
        return l;
    }


    public static long getExpData(Context ctx, String key) {
        if (!TaiChiApi.hasInitialed()) {
            return "m_config_version".equals(key) ? 1 : 0;
        }
        Bundle extras = null;
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            extras = contentResolver.call(authorityUri(), key, null, null);
        } catch (Exception e) {

        }
        if (extras == null) {
            return "m_config_version".equals(key) ? 1 : 0;
        }
        long l = extras.getLong("key_exp");
        TCLog.d("getExpData=%s, %s", key, l);
        return l;
    }

    private static void ensureAuthority(Context context) {
        if (authority == null) {
            authority = context.getPackageName() + ".ab";
        }
    }

    private static Cursor queryProvider(
            Context ctx, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor query = null;
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            query = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {

        }
        return query;
    }

    private static Uri buildConfigUri(String key, int version) {
        return authorityUri().buildUpon().appendPath(key).appendPath(Integer.toString(version)).build();
    }

    private static Uri authorityUri() {
        return Uri.parse("content://" + authority);
    }

    /**
     * Returns column 0 of the first row, or null for a null or empty cursor, and always closes a
     * cursor it receives.
     */
    private static String readFirstString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
