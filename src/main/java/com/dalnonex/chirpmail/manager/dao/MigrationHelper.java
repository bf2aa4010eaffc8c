/*
 * Runs a greenDAO schema upgrade in three passes over the given DAO classes. First all snapshots
 * are taken, then every table is dropped and recreated, then every table is restored from its
 * snapshot. The passes must run in this order because dropTable discards the rows. Only tables
 * that have a snapshot are restored, so a table new to the schema is simply created empty. Column
 * names for the new schema come from DaoConfig, and those of the old schema come from the snapshot
 * itself.
 */
package com.dalnonex.chirpmail.manager.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库升级
 * Keeps the rows of every listed table across a schema change: each existing table is copied to
 * a temporary table, the tables are rebuilt from the DAOs' current schema, and the columns that
 * both versions share are copied back. New columns get their default (0 for NOT NULL integer
 * columns, otherwise NULL); columns that were dropped from the schema are lost.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Each DaoConfig supplies the table name and the new schema's column list (allColumns)
        // that the later passes use.
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        LogUtil.log(TAG, "migrate " + configs.size() + " tables");
        for (DaoConfig config : configs) {
            copyToTemp(db, config);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // greenDAO's generated dropTable and createTable take an if-exists or if-not-exists
            // flag. Dropping with true tolerates a missing table. Creating with false is plain
            // CREATE TABLE, which is fine because the table was just dropped.
            callStatic(daoClass, "dropTable", db, true);
            callStatic(daoClass, "createTable", db, false);
        }
        for (DaoConfig config : configs) {
            restoreFromTemp(db, config);
        }
    }

    private static void copyToTemp(Database db, DaoConfig config) {
        String table = config.tablename;
        // A table the old database did not have gets no snapshot, and so restoreFromTemp skips it.
        if (!tableExists(db, table)) {
            return;
        }
        String temp = table + TEMP_SUFFIX;
        // A same-named temporary table still open on this connection would make the CREATE below
        // fail.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        // CREATE TABLE AS SELECT copies the rows and column names but not constraints or defaults.
        // As a TEMPORARY table, it is listed in sqlite_temp_master and disappears when the
        // connection closes.
        db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
    }

    private static void restoreFromTemp(Database db, DaoConfig config) {
        String table = config.tablename;
        String temp = table + TEMP_SUFFIX;
        // Temporary tables are listed in sqlite_temp_master, not sqlite_master, which is why a
        // separate lookup is used here.
        if (!tempTableExists(db, temp)) {
            return;
        }
        List<String> oldColumns = columnsOf(db, temp);
        List<String> kept = new ArrayList<>();
        // Walks the new columns in schema order and keeps those the snapshot also has. For
        // example, old (_id, NAME, AGE) and new (_id, NAME, EMAIL) keep _id and NAME. A renamed
        // column counts as one dropped column plus one new column.
        for (String column : config.allColumns) {
            if (oldColumns.contains(column)) {
                kept.add("\"" + column + "\"");
            }
        }
        // If the two versions share no columns, no rows are copied, but the snapshot is still
        // dropped.
        if (!kept.isEmpty()) {
            String columns = TextUtils.join(",", kept);
            // NOT NULL columns new to the schema are left to their table default; a new NOT NULL
            // integer column without a default is filled with 0 so the copy can't fail on it.
            List<String> targets = new ArrayList<>(kept);
            List<String> values = new ArrayList<>(kept);
            for (String column : config.allColumns) {
                // For example, a new NOT NULL INTEGER column COUNT produces INSERT INTO "T"
                // ("_id","NAME","COUNT") SELECT "_id","NAME",0 FROM "T_TEMP".
                if (!oldColumns.contains(column) && isNotNullInteger(db, table, column)) {
                    targets.add("\"" + column + "\"");
                    values.add("0");
                }
            }
            // targets and values have the same length and order, so the i-th selected value fills
            // the i-th target column.
            db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", targets) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            LogUtil.log(TAG, "restored " + table + ": " + columns);
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            // The table name is bound as a query argument, and the count is above zero only when a
            // real table of that name exists.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean tempTableExists(Database db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                    new String[]{table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still reports the snapshot's column names.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            return cursor == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isNotNullInteger(Database db, String table, String column) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            while (cursor.moveToNext()) {
                // table_info columns: cid, name, type, notnull, dflt_value, pk
                if (column.equals(cursor.getString(1))) {
                    // The type must be exactly INTEGER, ignoring case, so INT or BIGINT do not
                    // count. Primary-key columns and columns with a default are left to SQLite.
                    return "INTEGER".equalsIgnoreCase(cursor.getString(2)) && cursor.getInt(3) == 1
                            && cursor.isNull(4) && cursor.getInt(5) == 0;
                }
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void callStatic(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            // Looks up the static method declared on that exact DAO class with (Database, boolean)
            // parameters and invokes it with no receiver.
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (Exception e) {
            // Any failure, including a missing method, stops migrate at that point with an
            // IllegalStateException. Snapshots already taken stay in the temporary schema.
            throw new IllegalStateException(name + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
