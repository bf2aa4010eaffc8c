/*
 * Stores server config entries in the tc_config SQLite table and reads them back as a map from key
 * to ConfigData. Each public operation is synchronized and gets a database handle through
 * ConfigDbHelper. Its finally block closes both the handle and the helper, so no connection is
 * held between calls. replaceConfigs writes inside a single transaction, and getAllData reads
 * every row.
 */
package com.elbebex.taichi.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elbebex.taichi.b.ConfigData;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigDatabase {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ConfigDatabase instance;
    private ConfigDbHelper helper;
    /**
     * Reassigned by each operation and closed by closeResources when that operation ends, so it
     * only means something during a call.
     */
    private SQLiteDatabase database;

    private ConfigDatabase(Context context) {
        helper = ConfigDbHelper.getInstance(context);
    }

    public static ConfigDatabase getInstance(Context context) {
        if (instance == null) {
            // Locks on ConfigStoreManager's class object, which is also the lock
            // ConfigStoreManager.getInstance uses.
            synchronized (ConfigStoreManager.class) {
                if (instance == null) {
                    instance = new ConfigDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Closes the handle before the helper; the next operation asks the helper for a handle again.
     */
    private void closeResources() {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
                TCLog.e(e);
            }
        }
        if (helper != null) {
            helper.close();
        }
    }


    /**
     * With all true the table is emptied first, so the list becomes the complete set; otherwise
     * only the listed keys are written and other rows keep their values. Returns true only when
     * the transaction was marked successful. On any exception the error is logged, endTransaction
     * rolls the changes back, and false is returned.
     */
    public synchronized boolean replaceConfigs(boolean all, List<TaichiConfigResponseBean.Config> configList) {
        database = openWritableDatabase();
        boolean result = false;
        database.beginTransaction();
        try {
            if (all) {
                database.delete("tc_config", null, null);
            }
            for (TaichiConfigResponseBean.Config config : configList) {
                // op 为 3 的配置不写入
                if (config.getOp() == 3) {
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", config.getKey());
                contentValues.put("value", config.getValue());
                contentValues.put("type", config.getType());
                database.replace("tc_config", null, contentValues);
            }
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            TCLog.e(e);
        } finally {
            database.endTransaction();
            closeResources();
        }
        return result;
    }

    /**
     * Returns null rather than an empty map when the table has no rows or the read fails, so
     * callers must check for null. If a key appears in several rows, the last row read wins.
     */
    public synchronized Map<String, ConfigData> getAllData() {
        Map<String, ConfigData> configDataMap = null;
        database = openReadableDatabase();
        StringBuilder query = new StringBuilder("select " + "key" + "," + "value" + "," + "type" + " from " + "tc_config");
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query.toString(), null);
            if (cursor != null && cursor.moveToFirst()) {
                configDataMap = new HashMap(cursor.getCount());
                do {
                    final int keyIndex = cursor.getColumnIndex("key");
                    final int valueIndex = cursor.getColumnIndex("value");
                    final int typeIndex = cursor.getColumnIndex("type");
                    final String key = cursor.getString(keyIndex);
                    final String value = cursor.getString(valueIndex);
                    final long type = cursor.getLong(typeIndex);
                    configDataMap.put(key, new ConfigData(value, type));
                } while (cursor.moveToNext());
                TCLog.i(" getAllData map=" + configDataMap.size());
            }
        } catch (Exception e) {
            TCLog.e(e);
            configDataMap = null;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    TCLog.e(e);
                }
            }
            closeResources();
        }
        return configDataMap;
    }

    private SQLiteDatabase openWritableDatabase() {
        return helper.getWritableDatabase();
    }

    private SQLiteDatabase openReadableDatabase() {
        return helper.getReadableDatabase();
    }
}
