/*
 * Gives one process-wide SQLite helper for the stored TaiChi configs, one row per key with its
 * value and type. getInstance creates it on first use; onCreate makes the table and onUpgrade
 * rebuilds it.
 */
package com.elbebex.taichi.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens taichi_config.db with the tc_config table. The key is the primary key, so replace in
 * ConfigDatabase overwrites the row of the same key.
 */
public class ConfigDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "taichi_config.db";
    private static final int DB_VERSION = 1;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile ConfigDbHelper instance;

    private ConfigDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static ConfigDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigDbHelper.class) {
                if (instance == null) {
                    // The application context is kept so the process-long helper holds no
                    // activity.
                    instance = new ConfigDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tc_config (key TEXT PRIMARY KEY, value TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row before recreating the table.
        db.execSQL("DROP TABLE IF EXISTS tc_config");
        onCreate(db);
    }
}
