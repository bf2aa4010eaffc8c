/*
 * Maps entity objects to rows of one Android SQLite database, using column metadata from the
 * shared SchemaMgr singleton and a SQLiteHelper that hands out the writable database. Each
 * operation gets the database from the helper, runs a statement or a caller-supplied callback, and
 * releases the database (closing any cursor) in a finally block. Failures are logged and turned
 * into sentinel results such as -1, false, or a callback invoked with a null cursor. Entity
 * inserts and updates call updateSchemaIfNeeded first, and list writes run through transact so one
 * failing row rolls back the whole batch. The methods that open the database are synchronized on
 * the instance, so calls on one template run one at a time.
 */
package com.zennora.open.data.storage.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zennora.open.data.log.WKLog;
import com.zennora.open.data.storage.meta.ColumnInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SQLiteTemplate {
    /**
     * Static and shared by every instance: each constructor overwrites it, so
     * getApplicationContext and dropDatabase use the context of the most recently built template.
     */
    private static Context sApplicationContext;

    private SQLiteHelper mSQLiteHelper;
    /**
     * Singleton that resolves table names, column lists and primary keys for entity classes; every
     * mapping decision in this class goes through it.
     */
    private SchemaMgr schemaMgr = SchemaMgr.getInstance();
    private String dbName;

    public SQLiteTemplate(Context context, String dbName) {
        this(context, dbName, null);
    }

    public SQLiteTemplate(Context context, String dbName, SQLiteOpenHelperCallback callback) {
        // Only the application context is stored, so the static field does not hold on to a
        // shorter-lived component context.
        sApplicationContext = context.getApplicationContext();
        init(new InitParams(context, dbName, callback));
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    private void init(InitParams params) {
        mSQLiteHelper = new SQLiteHelper(params.context.getApplicationContext(), params.dbName, params.callback);
        this.dbName = params.dbName;
    }

    /**
     * Copies one entity's field values into ins by reflection, skipping auto-increment columns
     * (SQLite assigns those) and backup key columns. BLOB values are cast to byte[], and REAL
     * values go through Number.doubleValue. Everything else is stored as its string form, so
     * Integer 42 becomes "42". A null field is left out of ins, or throws SQLException if the
     * column is NOT NULL. Existing entries in ins are not cleared here, so callers reusing one
     * ContentValues must clear it between rows.
     */
    private <T> void toContentValues(List<ColumnInfo> columnInfoList, ContentValues ins, T obj) {
        for (ColumnInfo columnInfo : columnInfoList) {
            if (columnInfo.isAutoIncrement || columnInfo.isBackupKey) {
                continue;
            }

            String column = columnInfo.name;
            try {
                Object fieldValue = columnInfo.field.get(obj);
                if (fieldValue == null && columnInfo.isNotNull) {
                    // Thrown from inside a transaction (batch insert), this aborts the batch so
                    // none of its rows are committed.
                    throw new SQLException("insert error for not null field[" + columnInfo.name + "]");
                }

                if (fieldValue != null) {
                    if ("BLOB".equals(columnInfo.sqlType)) {
                        ins.put(column, (byte[]) fieldValue);
                    } else if ("REAL".equals(columnInfo.sqlType)) {
                        ins.put(column, ((Number) fieldValue).doubleValue());
                    } else {
                        ins.put(column, fieldValue + "");
                    }
                }
            } catch (IllegalAccessException e) {
                // Turns the checked reflection exception into an unchecked one, so it propagates
                // to the caller's catch or to transact.
                throw new RuntimeException(e);
            }
        }
    }

    String getDbName() {
        return dbName;
    }

    public int count(Class<?> clazz, String where) {
        String tableName = schemaMgr.getTableName(clazz);
        return count(tableName, where);
    }

    /**
     * Returns the row count, or -1 when the table name is empty, the database is null, the table
     * is missing, or the query fails; -1 keeps these cases apart from a real count of 0. The where
     * text is appended as raw SQL: count("user", " age > 3 ") runs "SELECT count(*) FROM user
     * WHERE age > 3".
     */
    public synchronized int count(String table, String where) {
        if (TextUtils.isEmpty(table)) {
            return -1;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            return -1;
        }

        Cursor cursor = null;
        try {
            // tableExists is synchronized on this same instance, and Java monitors are reentrant,
            // so calling it here while holding the lock does not block.
            if (!tableExists(table)) {
                return -1;
            }

            if (where != null) {
                where = where.trim();
            }
            String sql = "SELECT count(*) FROM " + table + (TextUtils.isEmpty(where) ? "" : " WHERE " + where);
            cursor = db.rawQuery(sql, null);
            if (cursor == null) {
                return -1;
            }

            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Throwable e) {
            WKLog.wtf(e);
        } finally {
            // The finally block also runs for the early returns inside try, so every path closes
            // the cursor and releases the database.
            mSQLiteHelper.closeCursor(cursor);
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return -1;
    }

    public int countAll(Class<?> clazz) {
        String tableName = schemaMgr.getTableName(clazz);
        return countAll(tableName);
    }

    public int countAll(String table) {
        return count(table, null);
    }

    public int delete(Class<?> clazz, String whereClause, String[] whereArgs) {
        return delete(schemaMgr.getTableName(clazz), whereClause, whereArgs);
    }

    /**
     * Wraps the single record in a list so it reuses the primary-key delete path; a null record
     * returns 0 without touching the database.
     */
    public <T> int delete(T record) {
        if (record == null) {
            return 0;
        }
        List<T> list = new ArrayList<>();
        list.add(record);
        return delete(list);
    }

    /**
     * Returns the number of rows deleted, or -1 for an empty name, a missing table, a null
     * database, or an error. The table check runs before the database is acquired, so a missing
     * table never acquires it here.
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        if (TextUtils.isEmpty(table)) {
            return -1;
        }

        if (!tableExists(table)) {
            return -1;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            return -1;
        }

        try {
            int ret = db.delete(table, whereClause, whereArgs);
            WKLog.d("delete[%s] for [%s, %s, %s]", ret, table, whereClause, whereArgs);
            return ret;
        } catch (Throwable e) {
            WKLog.wtf(e, "delete error for [%s, %s, %s]", table, whereClause, whereArgs);
            // After a failed delete, the helper is asked to close its writable database; the
            // finally block still releases this acquisition.
            mSQLiteHelper.closeWritableDatabase();
        } finally {
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return -1;
    }

    /**
     * The first element's class sets the table and primary key for the whole list. Each element is
     * deleted by its key value, converted to a string, inside one transaction. The result is the
     * total number of rows removed, so ids 1, 2 and 9 with no row for 9 gives 2. It returns -1
     * when the class is not an entity, has no primary key, its table is missing, or the
     * transaction fails.
     */
    public synchronized <T> int delete(final List<T> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }

        Object record = list.get(0);
        final Class clazz = record.getClass();
        if (!schemaMgr.isEntityClass(clazz)) {
            return -1;
        }

        if (!schemaMgr.hasPrimaryKey(clazz)) {
            WKLog.w("Cannot delete no primary key entity list.");
            return -1;
        }

        final ColumnInfo primaryColumnInfo = schemaMgr.getPrimaryColumnInfo(clazz);
        final String tableName = schemaMgr.getTableName(clazz);
        if (!tableExists(tableName)) {
            return -1;
        }
        return transact(new TransactionCallback<Integer>() {
            @Override
            public Integer doInTransaction(SQLiteDatabase db) {
                int result = 0;
                for (Object obj : list) {
                    try {
                        Object value = primaryColumnInfo.field.get(obj);
                        int delete = db.delete(tableName, primaryColumnInfo.name + "=?", new String[]{value + ""});
                        WKLog.d("table[%s] delete result[%s] for entity[%s] values[%s=%s]", tableName, delete > 0, obj, primaryColumnInfo.name, value);
                        if (delete > 0) {
                            result += delete;
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
                return result;
            }

            @Override
            public Integer onTransactionError() {
                return -1;
            }
        });
    }

    public int deleteAll(Class<?> clazz) {
        // The where clause "1" is true for every row, so this empties the table and returns the
        // number of rows removed.
        return delete(clazz, "1", null);
    }

    /**
     * Deletes the database file through the static application context, then calls
     * removeCheckedTable with this template's database name.
     */
    public void dropDatabase() {
        sApplicationContext.deleteDatabase(dbName);
        schemaMgr.removeCheckedTable(dbName);
    }

    public boolean execSQL(String sql) {
        return execSQL(sql, null);
    }

    /**
     * Returns true only when the statement ran without throwing. A null bindArgs selects the
     * overload without bind arguments. The early return in catch still runs the finally block, so
     * the database is released.
     */
    public synchronized boolean execSQL(String sql, Object[] bindArgs) {
        SQLiteDatabase db = null;
        boolean success = false;

        db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            WKLog.e("DB is null");
            return false;
        }

        try {
            if (bindArgs == null) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, bindArgs);
            }
            success = true;
        } catch (Throwable e) {
            WKLog.wtf(e, "exe error for [%s]", sql);
            return false;
        } finally {
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return success;
    }

    /**
     * @return 1 for success, -1 for failure, 0 for a null entity
     */
    public synchronized <T> int insert(T entity) {
        // A null entity short-circuits with 0 before any database work.
        if (entity == null) {
            return 0;
        }
        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();

        try {
            Class clazz = entity.getClass();
            String tableName = schemaMgr.getTableName(clazz);
            // The schema is brought up to date before the values are built, so the insert targets
            // the columns the entity class describes.
            if (!updateSchemaIfNeeded(clazz)) {
                return -1;
            }
            List<ColumnInfo> columnInfoList = schemaMgr.getColumnInfoList(clazz);
            ContentValues ins = new ContentValues();
            toContentValues(columnInfoList, ins, entity);
            // insertOrThrow raises an exception on constraint failures rather than returning -1;
            // the outer catch turns that into -1 after asking the helper to close its writable
            // database.
            long ret = db.insertOrThrow(tableName, null, ins);
            if (ret == -1) {
                return -1;
            }
            ColumnInfo primaryColumnInfo = schemaMgr.getPrimaryColumnInfo(clazz);
            // For an auto-increment key, the new row id is written back into the entity. It is
            // narrowed to int when the field is int or Integer, so row id 7 sets the field to 7,
            // and stays long otherwise.
            if (primaryColumnInfo != null && primaryColumnInfo.isAutoIncrement) {
                if (ret >= 0) {
                    try {
                        Class<?> keyType = primaryColumnInfo.field.getType();
                        primaryColumnInfo.field.set(entity, keyType == int.class || keyType == Integer.class ? (Object) (int) ret : ret);
                    } catch (IllegalAccessException e) {
                        WKLog.e(e, "autoIncrement field is not long?");
                    }
                }
            }
        } catch (Throwable e) {
            WKLog.wtf(e);
            mSQLiteHelper.closeWritableDatabase();
            return -1;
        } finally {
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return 1;
    }

    /**
     * Inserts every element as the first element's class in one transaction, updating the schema
     * beforehand. It returns the number of rows inserted, 0 for a null or empty list, or -1 when
     * any row or the schema step fails. After each insert, auto-increment keys are written back
     * into their entities.
     */
    public synchronized <T> int insert(final List<T> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        try {
            Class firstClazz = list.get(0).getClass();
            final Class clazz = firstClazz;
            final String tableName = schemaMgr.getTableName(clazz);
            if (!updateSchemaIfNeeded(clazz)) {
                return -1;
            }
            return transact(new TransactionCallback<Integer>() {
                @Override
                public Integer doInTransaction(SQLiteDatabase db) {
                    List<ColumnInfo> columnInfoList = schemaMgr.getColumnInfoList(clazz);
                    ContentValues ins = new ContentValues();
                    int i = 0;
                    for (T objInListTypeOfT : list) {
                        toContentValues(columnInfoList, ins, objInListTypeOfT);
                        long ret = db.insertOrThrow(tableName, null, ins);
                        if (ret == -1) {
                            // Throwing here skips setTransactionSuccessful in transact, so rows
                            // already inserted in this batch are rolled back and the call returns
                            // onTransactionError's -1.
                            throw new SQLException("insert error for value[" + ins + "]");
                        }

                        WKLog.d("insert result[%s] entity[%s] for values[%s]", ret != -1, objInListTypeOfT, ins);
                        ColumnInfo primaryColumnInfo = schemaMgr.getPrimaryColumnInfo(clazz);
                        if (primaryColumnInfo != null && primaryColumnInfo.isAutoIncrement) {
                            if (ret >= 0) {
                                try {
                                    Class<?> keyType = primaryColumnInfo.field.getType();
                                    primaryColumnInfo.field.set(objInListTypeOfT, keyType == int.class || keyType == Integer.class ? (Object) (int) ret : ret);
                                } catch (IllegalAccessException e) {
                                    WKLog.e(e, "autoIncrement field is not long?");
                                }
                            }
                        }
                        i++;
                        // Clearing is required because toContentValues only puts non-null values;
                        // without it, a null field in the next row would keep the previous row's
                        // value.
                        ins.clear();
                    }
                    return i;
                }

                @Override
                public Integer onTransactionError() {
                    return -1;
                }
            });
        } catch (Throwable e) {
            // Catches failures outside the transaction, such as in table-name lookup or the schema
            // update.
            WKLog.wtf(e);
            mSQLiteHelper.closeWritableDatabase();
            return -1;
        }
    }

    /**
     * The callback decides the result in every path except a null callback, which returns null. A
     * non-entity class, a null database, or a query error invokes it with a null cursor. The
     * cursor is closed right after doInQuery returns, so the callback must read everything it
     * needs inside that call.
     */
    public synchronized <T> T query(Class<T> type, String[] columns, String selection, String[] selectionArgs, String groupBy, String having,
                                    String orderBy, String limit, QueryCallback<T> callback) {
        if (callback == null) {
            WKLog.w("Callback can not be null");
            return null;
        }

        if (!schemaMgr.isEntityClass(type)) {
            WKLog.w("Class[%s] is not an entity class", type.getCanonicalName());
            return callback.doInQuery(null);
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            WKLog.e("DB is null");
            return callback.doInQuery(null);
        }
        String tableName = schemaMgr.getTableName(type);
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            return callback.doInQuery(cursor);
        } catch (Throwable e) {
            WKLog.w(e, "SQLiteTemplate query error");
            // An exception thrown by the callback itself also lands here, so the callback may run
            // a second time with a null cursor.
            return callback.doInQuery(null);
        } finally {
            mSQLiteHelper.closeCursor(cursor);
            mSQLiteHelper.releaseWritableDatabase(db);
        }
    }

    public <T> List<T> queryForList(Class<T> clazz, String whereClause, String orderBy) {
        // A limit of 0 means no LIMIT clause is added.
        return queryForList(clazz, whereClause, orderBy, 0);
    }

    /**
     * Builds SELECT * with optional WHERE, ORDER BY and LIMIT parts: table "user", where "age>3",
     * orderBy "id DESC" and limit 10 gives "SELECT * FROM user WHERE age>3 ORDER BY id DESC LIMIT
     * 10". Each row becomes a new instance of clazz. A null class returns the shared immutable
     * empty list.
     */
    public synchronized <T> List<T> queryForList(final Class<T> clazz, String whereClause, String orderBy, int limit) {
        if (clazz == null) {
            return Collections.EMPTY_LIST;
        }
        String tableName = schemaMgr.getTableName(clazz);
        final String sql = "SELECT * FROM " + tableName + (TextUtils.isEmpty(whereClause) ? "" : " WHERE " + whereClause) +
                (TextUtils.isEmpty(orderBy) ? "" : " ORDER BY " + orderBy) + (limit <= 0 ? "" : " LIMIT " + limit);

        return rawQuery(sql, new QueryCallback<List<T>>() {
            @Override
            public List<T> doInQuery(Cursor cursor) {
                List<T> result = new ArrayList<>();
                // A null cursor (no database or a query error) yields an empty list, so callers
                // see the same result as a query with no rows.
                if (cursor == null) {
                    return result;
                }
                List<ColumnInfo> columnInfoList = schemaMgr.getColumnInfoList(clazz);
                while (cursor != null && cursor.moveToNext()) {
                    T t = null;
                    try {
                        // Needs an accessible no-argument constructor; a row whose instance cannot
                        // be created is skipped rather than failing the list.
                        t = clazz.newInstance();
                    } catch (Exception e) {
                        WKLog.w("newInstance error for[%s]", e, clazz);
                        continue;
                    }

                    for (ColumnInfo columnInfo : columnInfoList) {
                        // Backup key columns are skipped on read, matching how toContentValues
                        // skips them on write.
                        if (columnInfo.isBackupKey) {
                            continue;
                        }
                        Class columnType = columnInfo.field.getType();
                        String column = columnInfo.name;
                        int index = cursor.getColumnIndex(column);
                        // A column missing from the result set is skipped, leaving that field at
                        // the value the constructor gave it.
                        if (index == -1) {
                            WKLog.w("can not get columnInfo[%s]", column);
                            continue;
                        }

                        // The getter is chosen by the Java field type first (long, int, double,
                        // float, boxed or primitive), then by a BLOB SQL type. Any other field,
                        // such as a String, is read with getString.
                        Object value = columnType == Long.class || columnType == long.class ? cursor.getLong(index) :
                                (columnType == Integer.class || columnType == int.class ? cursor.getInt(index) :
                                        (columnType == Double.class || columnType == double.class) ? cursor.getDouble(index) :
                                                ((columnType == Float.class || columnType == float.class) ? cursor.getFloat(index) :
                                                        ("BLOB".equals(columnInfo.sqlType) ? cursor.getBlob(index) : cursor.getString(index))));
                        try {
                            // setAccessible lets private entity fields be assigned; a failed
                            // assignment is logged and the row is still added.
                            columnInfo.field.setAccessible(true);
                            columnInfo.field.set(t, value);
                        } catch (Exception e) {
                            WKLog.w(e, "field[%s] set value error", columnInfo.field);
                        }
                    }
                    result.add(t);
                }
                return result;
            }
        });
    }

    public <T> T rawQuery(String sql, QueryCallback<T> callback) {
        return rawQuery(sql, null, callback);
    }

    /**
     * Same contract as query: a null callback returns null, and the callback gets a null cursor
     * when there is no database or the query throws. The cursor is closed once doInQuery returns.
     */
    public synchronized <T> T rawQuery(String sql, String[] selectionArgs, QueryCallback<T> callback) {
        if (callback == null) {
            WKLog.e("Callback can not be null");
            return null;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            WKLog.e("DB is null");
            return callback.doInQuery(null);
        }
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, selectionArgs);
            return callback.doInQuery(cursor);
        } catch (Throwable e) {
            WKLog.wtf(e, "SQLiteTemplate error for rawQuery[%s]", sql);
            return callback.doInQuery(null);
        } finally {
            mSQLiteHelper.closeCursor(cursor);
            mSQLiteHelper.releaseWritableDatabase(db);
        }
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter. It returns false, logging a
     * warning, for a missing table, and also for an empty name, a null database, or a query error.
     */
    public synchronized boolean tableExists(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        Cursor cursor = null;
        final String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        try {
            cursor = db.rawQuery(sql, new String[]{name});
            if (cursor == null) {
                WKLog.w("rawQuery return null cursor for [%s]", sql);
                return false;
            }

            boolean exists = cursor.getCount() > 0;
            if (!exists) {
                WKLog.w("table[%s] not exists", name);
            }
            return exists;
        } catch (Throwable e) {
            WKLog.wtf(e);
        } finally {
            mSQLiteHelper.closeCursor(cursor);
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return false;
    }

    /**
     * Runs the callback inside one transaction and marks it successful only if the callback
     * returns without throwing, so endTransaction commits only in that case and rolls back
     * otherwise. On failure, the helper is asked to close its writable database and the result
     * comes from onTransactionError. Errors from endTransaction are logged so they do not replace
     * the result.
     */
    public synchronized <T> T transact(TransactionCallback<T> callback) {
        if (callback == null) {
            WKLog.e("Callback can not be null");
            return null;
        }
        SQLiteDatabase db = null;
        T result = null;
        db = mSQLiteHelper.getWritableDatabase();
        if (db == null) {
            return callback.onTransactionError();
        }
        WKLog.d("beginTransaction thread[%s]", Thread.currentThread());
        db.beginTransaction();
        try {
            result = callback.doInTransaction(db);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            mSQLiteHelper.closeWritableDatabase();
            WKLog.wtf(e, "transact action error thread[%s]", Thread.currentThread());
            result = callback.onTransactionError();
        } finally {
            WKLog.d("endTransaction thread[%s]", Thread.currentThread());
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Throwable e) {
                    WKLog.wtf(e, "endTransaction error");
                }
            }
            mSQLiteHelper.releaseWritableDatabase(db);
        }
        return result;
    }

    /**
     * Wraps a single entity in a list; a null entity returns 0.
     */
    public <T> int update(T obj) {
        if (obj == null) {
            return 0;
        }
        ArrayList<T> list = new ArrayList<>(1);
        list.add(obj);
        return update(list);
    }

    /**
     * Requires a primary key, because each row is matched by its key value as a string; without
     * one it returns -1. After a schema update, each entity is written back in one transaction,
     * and the result is the total number of rows changed.
     */
    public synchronized <T> int update(final List<T> entities) {
        if (entities == null || entities.size() == 0) {
            return 0;
        }
        try {
            Object record = entities.get(0);
            final Class clazz = record.getClass();
            final ColumnInfo primaryColumnInfo = schemaMgr.getPrimaryColumnInfo(clazz);
            if (primaryColumnInfo == null) {
                WKLog.e("no primary key entity can't do auto update, use SQLiteTemplate#transact.");
                return -1;
            }
            final String tableName = schemaMgr.getTableName(clazz);
            if (!updateSchemaIfNeeded(clazz)) {
                return -1;
            }
            return transact(new TransactionCallback<Integer>() {
                @Override
                public Integer doInTransaction(SQLiteDatabase db) {
                    int result = 0;
                    List<ColumnInfo> columnInfoList = schemaMgr.getColumnInfoList(clazz);
                    for (int objIndex = 0; objIndex < entities.size(); objIndex++) {
                        // Unlike toContentValues, this covers every column, including
                        // auto-increment and backup key columns. Only TEXT, REAL and INTEGER SQL
                        // types are copied, so columns of other types keep their stored value.
                        ContentValues ins = new ContentValues();
                        for (int i = 0; i < columnInfoList.size(); i++) {
                            ColumnInfo columnInfo = columnInfoList.get(i);
                            Object value;
                            try {
                                columnInfo.field.setAccessible(true);
                                if (columnInfo.sqlType.equals("TEXT")) {
                                    value = columnInfo.field.get(entities.get(objIndex));
                                    // A null TEXT value is put explicitly, so the update sets the
                                    // column to NULL instead of leaving it unchanged.
                                    ins.put(columnInfo.name, value == null ? null : value + "");
                                } else if (columnInfo.sqlType.equals("REAL")) {
                                    // Converting through the string form keeps a float's decimal
                                    // value: Float 0.1f becomes "0.1" and then Double 0.1, where
                                    // direct widening would give 0.10000000149011612.
                                    value = new Double(columnInfo.field.get(entities.get(objIndex)) + "");
                                    ins.put(columnInfo.name, (Double) value);
                                } else if (columnInfo.sqlType.equals("INTEGER")) {
                                    // INTEGER values are parsed from their string form, so Integer
                                    // 5 becomes "5" and then Long 5.
                                    value = new Long(columnInfo.field.get(entities.get(objIndex)) + "");
                                    ins.put(columnInfo.name, (Long) value);
                                }
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        try {
                            // db.update returns the number of rows affected, so an entity with no
                            // matching row adds 0 to the total.
                            result += db.update(tableName, ins,
                                    primaryColumnInfo.name + "=?",
                                    new String[]{primaryColumnInfo.field.get(entities.get(objIndex)) + ""});
                            WKLog.d("update success for [%s]", ins);
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    return result;

                }

                @Override
                public Integer onTransactionError() {
                    return -1;
                }
            });
        } catch (Throwable e) {
            // Covers failures before the transaction starts, such as in key lookup or the schema
            // update; failures inside it come back as onTransactionError's -1.
            WKLog.wtf(e);
            return -1;
        }
    }

    public synchronized boolean updateSchemaIfNeeded(Class clazz) {
        // Passes this template to the schema manager so that it can work on this database.
        return schemaMgr.updateSchemaIfNeeded(this, clazz);
    }

    /**
     * Holds the constructor's three arguments for init; it is an inner class, so each instance is
     * tied to an enclosing template.
     */
    public class InitParams {
        final Context context;
        final String dbName;
        final SQLiteOpenHelperCallback callback;

        public InitParams(Context context, String dbName) {
            this(context, dbName, null);
        }

        public InitParams(Context context, String dbName, SQLiteOpenHelperCallback callback) {
            this.context = context;
            this.dbName = dbName;
            this.callback = callback;
        }
    }

    /**
     * Handed to SQLiteHelper at construction; when its methods run is decided there, and it may be
     * null when the two-argument constructor is used.
     */
    public interface SQLiteOpenHelperCallback {
        public void onCreate(SQLiteDatabase db);

        public void onOpen(SQLiteDatabase db);

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
