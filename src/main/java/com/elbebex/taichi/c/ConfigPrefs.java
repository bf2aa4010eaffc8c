/*
 * Static wrapper around the taichi_pref SharedPreferences file, which holds experiment ids, the
 * config version, the last fetch time and the previous app version code. init must run before any
 * other call, because getPrefs throws IllegalStateException while prefs is null. Writes use apply,
 * so they reach memory at once and are saved to disk asynchronously.
 */
package com.elbebex.taichi.c;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {

    private static final String KEY_EXP_ID = "exp_id";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_BUCKET_ID = "bucket_id";
    private static final String KEY_CONFIG_VERSION = "config_version";
    private static final String LAST_FETCH_CONFIG_TIME = "last_fetch_config_time";
    private static final String PREV_APP_VER_CODE = "prev_app_version_code";

    /**
     * Stays null until init runs; the ConfigStoreManager constructor is one caller of init.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("taichi_pref", Context.MODE_PRIVATE);
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Version 1 is also the default that getConfigVersion returns, so after a reset the stored
     * state matches a fresh install.
     */
    public static void resetConfigVersion() {
        setLong(KEY_CONFIG_VERSION, 1L);
    }

    /**
     * The experiment, group and bucket ids each default to 0 when they were never saved.
     */
    public static long getExpId() {
        return getLong(KEY_EXP_ID, 0);
    }

    public static long getGroupId() {
        return getLong(KEY_GROUP_ID, 0);
    }

    public static long getBucketId() {
        return getLong(KEY_BUCKET_ID, 0);
    }

    public static long getConfigVersion() {
        return getLong(KEY_CONFIG_VERSION, 1L);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            throw new IllegalStateException("SharedPreferences not init");
        }
        return prefs;
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        edit.apply();
    }


    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    /**
     * The caller supplies the fallback value; it is not fixed here.
     */
    public static long getLastFetchConfigTime(long defaultValue) {
        return getLong(LAST_FETCH_CONFIG_TIME, defaultValue);
    }

    public static void setPrevAppVersionCode(String value) {
        setString(PREV_APP_VER_CODE, value);
    }

    /**
     * Returns an empty string when no version code has been recorded.
     */
    public static String getPrevAppVersionCode() {
        return getString(PREV_APP_VER_CODE, "");
    }

    /**
     * Puts all four values into one editor, so a single apply stores them together.
     */
    public static void saveExpInfo(long expId, long groupId, long bucketId, long configVersion) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(KEY_EXP_ID, expId);
        editor.putLong(KEY_GROUP_ID, groupId);
        editor.putLong(KEY_BUCKET_ID, bucketId);
        editor.putLong(KEY_CONFIG_VERSION, configVersion);
        editor.apply();
    }

    public static void setLastFetchConfigTime(long time) {
        setLong(LAST_FETCH_CONFIG_TIME, time);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }


}
