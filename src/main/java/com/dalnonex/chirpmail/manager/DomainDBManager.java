/*
 * Suggests email domains from a prebuilt SQLite file in the app cache directory and returns each
 * one prefixed with "@". One shared instance opens the database once, and only if the file already
 * exists. When the file is absent, every query returns an empty list.
 */
package com.dalnonex.chirpmail.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DomainDBManager {

    public static final String DB_NAME = "msp.db";

    private SQLiteDatabase db;
    private static volatile DomainDBManager instance;

    /**
     * The database is never created here, because openOrCreateDatabase runs only when the file
     * exists. Otherwise db stays null and query returns early.
     */
    public DomainDBManager() {
        File dbFile = new File(GlobalCache.getContext().getCacheDir() + "/" + DB_NAME);
        if (dbFile.exists()) {
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        }
    }

    /**
     * Uses double-checked locking, and the volatile field makes the fully built instance visible
     * to other threads.
     */
    public static DomainDBManager getInstance() {
        if (instance == null) {
            synchronized (DomainDBManager.class) {
                if (instance == null) {
                    instance = new DomainDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at most 20 domains, by weight descending with ties in alphabetical order. A null or
     * empty prefix lists the top 20 overall. Any other prefix matches through LIKE with "%"
     * appended, so "ex" becomes "ex%".
     */
    public List<String> query(String domain) {
        List<String> list = new ArrayList<>();
        if (db == null) {
            return list;
        }

        Cursor cursor;
        if (TextUtils.isEmpty(domain)) {
            cursor = db.rawQuery("select domain from domains order by weight desc,domain asc limit 20", null);
        } else {
            cursor = db.rawQuery("select domain from domains where domain like ? order by weight desc,domain asc limit 20", new String[]{domain + "%"});
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row becomes "@" plus the domain, so a caller can append it straight after
                // the local part.
                String item = "@" + cursor.getString(0);
                list.add(item);
            }
            cursor.close();
        }

        return list;
    }
}
