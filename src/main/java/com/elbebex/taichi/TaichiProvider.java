/*
 * Exposes the configuration held by ConfigManager to other components through a content provider
 * whose authority is the package name plus ".ab". onCreate fills the static authority, matcher,
 * authority URI and manager, and query and call then read them, so those fields stay null until
 * the provider is created. Reads come either as a query on a two-segment path, answered with a
 * one-column cursor, or as a call naming one of four id methods, answered with a Bundle. insert,
 * delete and update all throw.
 */
package com.elbebex.taichi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.elbebex.taichi.config.ConfigManager;
import com.elbebex.taichi.log.TCLog;

/**
 * Provider 方式读取配置值
 */
public class TaichiProvider extends ContentProvider {

    public static String authority;
    private static UriMatcher uriMatcher;
    private static final int ALL_CODE = 64 * 1024;
    public static Uri authorityUri;
    public static ConfigManager configManager;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Each recognized method stores its value under the same key "key_exp", so callers read
        // that key whatever they asked for. An unknown or null method returns an empty Bundle.
        Bundle result = new Bundle();
        if ("m_exp_id".equals(method)) {
            long id = configManager.getStore().getExpId();
            result.putLong("key_exp", configManager.getStore().getExpId());
            TCLog.i("%s val=%s", method, id);
        } else if ("m_group_id".equals(method)) {
            long id = configManager.getStore().getGroupId();
            result.putLong("key_exp", configManager.getStore().getGroupId());
            TCLog.i("%s val=%s", method, id);
        } else if ("m_bucket_id".equals(method)) {
            long id = configManager.getStore().getBucketId();
            result.putLong("key_exp", configManager.getStore().getBucketId());
            TCLog.i("%s val=%s", method, id);
        } else if ("m_config_version".equals(method)) {
            long ver = configManager.getStore().getConfigVersion();
            result.putLong("key_exp", ver);
            TCLog.i("%s val=%s", method, ver);
        }
        TCLog.i("call %s %s %s", "TaichiProvider", method, arg);
        return result;
    }

    @Override
    public boolean onCreate() {
        TCLog.i("TaichiProvider onCreate");
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        authority = getContext().getPackageName() + ".ab";
        uriMatcher.addURI(authority, "*/*", ALL_CODE);
        authorityUri = Uri.parse("content://" + authority);
        configManager = ConfigManager.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case ALL_CODE:
                String key = uri.getPathSegments().get(0);
                String typeStr = uri.getPathSegments().get(1);
                TCLog.d("%s key=%s type=%s", "TaichiProvider", key, typeStr);
                // Only one side of the ternary is evaluated, so for key "all" the type segment is
                // never parsed. For other keys a non-numeric type segment makes Integer.parseInt
                // throw NumberFormatException.
                String val = "all".equals(key) ? configManager.getAllValues() :
                        configManager.fetchConfig(key, Integer.parseInt(typeStr));
                // The column is named after the requested key, and a null value leaves the cursor
                // with no rows. getAllValues returns "" rather than null, so "all" always yields
                // one row.
                MatrixCursor cursor = new MatrixCursor(new String[]{key});
                if (val == null) return cursor;
                cursor.newRow().add(val);
                return cursor;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // For package a.b this returns vnd.android.cursor.item/vnd.a.b.ab.item, the same for every
        // URI.
        return "vnd.android.cursor.item/vnd." + authority + ".item";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
