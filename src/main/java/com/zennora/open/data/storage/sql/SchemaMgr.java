/*
 * Maps entity classes to SQLite tables and keeps each table's columns in step with the class's
 * declared fields. One shared instance caches, per class, the table name, the column fields and
 * their ColumnInfo list, all read through ReflectUtils. updateSchemaIfNeeded uses those caches to
 * create a missing table or add missing columns, then remembers the table as checked for that
 * database name. Later calls for the same table return at once until removeCheckedTable clears
 * that database's entries.
 */
package com.zennora.open.data.storage.sql;

import android.database.Cursor;
import android.text.TextUtils;

import com.zennora.open.data.log.WKLog;
import com.zennora.open.data.storage.meta.ColumnInfo;
import com.zennora.open.data.storage.utils.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SchemaMgr {

    private static final SchemaMgr ourInstance = new SchemaMgr();
    private final Map<Class<?>, String> tableNameCache = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Field>> columnFieldsCache = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<ColumnInfo>> columnInfosCache = new ConcurrentHashMap<>();
    /**
     * Database name to the names of tables already verified or created in this process; a table is
     * added only after its create or alter steps all succeed.
     */
    private final Map<String, Set<String>> allCheckedTables = new ConcurrentHashMap<>();

    private SchemaMgr() {
    }

    public static SchemaMgr getInstance() {
        return ourInstance;
    }

    /**
     * table and its columns to be checked and created
     */
    public synchronized boolean updateSchemaIfNeeded(final SQLiteTemplate template, final Class cls) {

        // A class counts as an entity only if it has a non-blank table name, so a null name later
        // in this method cannot occur.
        if (cls == null || !isEntityClass(cls)) {
            return false;
        }

        final String tableName = getTableName(cls);
        Set<String> checked = getCheckedTables(template.getDbName());
        if (checked.contains(tableName)) {
            return true;
        }

        final List<ColumnInfo> columnInfos = getColumnInfoList(cls);
        if (columnInfos == null || columnInfos.size() == 0) {
            return false;
        }

        if (!template.tableExists(tableName)) {
            if (!createTable(tableName, columnInfos, template)) {
                return false;
            }
            getCheckedTables(template.getDbName()).add(tableName);
            return true;
        }

        // LIMIT 0 returns no rows but the cursor still reports every column name, so it lists the
        // table's current columns without reading data; whatever rawQuery yields from the callback
        // becomes this method's result.
        return template.rawQuery(" SELECT * FROM " + tableName + " LIMIT 0", new QueryCallback<Boolean>() {

            @Override
            public Boolean doInQuery(Cursor cursor) {
                if (cursor != null) {
                    final List<ColumnInfo> needAddCols = new ArrayList<>();
                    for (ColumnInfo info : columnInfos) {
                        // getColumnIndex returns -1 for a name the table lacks, so only absent
                        // columns are collected; an empty list leads addColumns to return true.
                        if (cursor.getColumnIndex(info.name) == -1) {
                            needAddCols.add(info);
                        }
                    }
                    // The table is marked checked only when every ALTER succeeded, so a failed
                    // column is attempted again on the next call.
                    if (!addColumns(tableName, needAddCols, template)) {
                        return false;
                    }
                    getCheckedTables(template.getDbName()).add(tableName);
                    return true;

                }
                // A null cursor means the columns could not be read, so the table stays unchecked
                // and false is returned.
                return false;
            }
        });

    }

    /**
     * add those columns(ignore primary key column) which not exist
     * according to  entity class
     */
    private boolean addColumns(String tableName, List<ColumnInfo> needAddCols, SQLiteTemplate template) {
        boolean result = true;
        final String prefix = "ALTER TABLE " + tableName + " ADD COLUMN ";
        for (ColumnInfo column : needAddCols) {
            // SQLite's ALTER TABLE ADD COLUMN cannot add a PRIMARY KEY column, so such columns are
            // logged and skipped rather than failing the whole update.
            if (column.isPrimaryKey) {
                WKLog.e("add primaryKey column is not supported!");
                continue;
            }
            if (column.isBackupKey) {
                continue;
            }
            String sql = prefix + column.columnSQL();
            boolean success = template.execSQL(sql);
            // A failed statement makes the method return false, but the loop still tries the
            // remaining columns.
            if (!success) {
                result = false;
            }
            WKLog.d("execute success[%s] sql[%s]", success, sql);
        }
        return result;
    }

    /**
     * create table for entity class
     */
    private boolean createTable(String tableName, List<ColumnInfo> columns, SQLiteTemplate template) {
        if (TextUtils.isEmpty(tableName)) {
            return false;
        }

        if (columns == null || columns.size() == 0) {
            return false;
        }

        StringBuilder buf = new StringBuilder();
        buf.append("CREATE TABLE IF NOT EXISTS " + tableName + " ( ");
        // The flag puts commas only between emitted columns, so skipped backup-key columns leave
        // no stray comma; for id, a (backup key) and b this builds "CREATE TABLE IF NOT EXISTS t (
        // <id>,<b> );".
        boolean first = true;
        for (ColumnInfo column : columns) {
            if (column.isBackupKey) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                buf.append(",");
            }
            buf.append(column.columnSQL());
        }
        buf.append(" );");

        boolean success = template.execSQL(buf.toString());
        WKLog.d("execute success[%s] sql[%s]", success, buf.toString());
        return success;

    }

    private synchronized Set<String> getCheckedTables(String dbName) {
        // An empty database name gets a new set that is not stored, so tables added to it are not
        // remembered.
        if (TextUtils.isEmpty(dbName)) {
            return new HashSet<>();
        }
        Set<String> retSet = allCheckedTables.get(dbName);
        if (retSet != null) {
            return retSet;
        }
        retSet = new HashSet<>();
        allCheckedTables.put(dbName, retSet);
        return retSet;
    }

    /**
     * Drops every checked table for the database, so each of its tables is verified again on its
     * next updateSchemaIfNeeded call.
     */
    void removeCheckedTable(String dbName) {
        allCheckedTables.remove(dbName);
    }

    /**
     * get all columns define in entity class
     */
    public synchronized List<ColumnInfo> getColumnInfoList(final Class<?> cls) {
        List<ColumnInfo> infos = new ArrayList<>();

        if (!isEntityClass(cls)) {
            return Collections.emptyList();
        }

        if (columnInfosCache.containsKey(cls)) {
            return columnInfosCache.get(cls);
        }

        List<Field> fields;
        if (columnFieldsCache.containsKey(cls)) {
            fields = columnFieldsCache.get(cls);
        } else {
            fields = ReflectUtils.getAllColumnFields(cls);
            // An empty field list is not cached, so a class without column fields is scanned by
            // reflection again on each call, while its empty ColumnInfo list is still cached
            // below.
            if (fields.size() > 0) {
                columnFieldsCache.put(cls, fields);
            }
        }

        for (final Field field : fields) {
            infos.add(ReflectUtils.getColumnInfo(field));
        }
        columnInfosCache.put(cls, infos);

        return infos;
    }


    /**
     * get primary key column defined in entity class
     */
    public synchronized ColumnInfo getPrimaryColumnInfo(Class<?> cls) {

        List<ColumnInfo> columnInfoList = getColumnInfoList(cls);
        for (ColumnInfo columnInfo : columnInfoList) {
            if (columnInfo.isPrimaryKey) {
                return columnInfo;
            }
        }
        return null;
    }

    /**
     * get table name defined in entity class
     */
    public synchronized String getTableName(Class<?> cls) {
        if (tableNameCache.containsKey(cls)) {
            return tableNameCache.get(cls);
        }

        String name = ReflectUtils.getTableName(cls);
        // Blank or null names are neither cached nor returned, so a non-entity class is looked up
        // by reflection again on every call; the stored name is not trimmed.
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return null;
        }
        tableNameCache.put(cls, name);
        return name;
    }

    /**
     * check table whether has primary key or not
     */
    public synchronized boolean hasPrimaryKey(Class<?> cls) {
        List<ColumnInfo> infos = getColumnInfoList(cls);

        for (ColumnInfo columnInfo : infos) {
            if (columnInfo.isPrimaryKey) {
                return true;
            }
        }

        return false;
    }

    /**
     * check class whether a entity class or not
     */
    public synchronized boolean isEntityClass(final Class<?> cls) {
        if (cls == null) {
            return false;
        }
        return getTableName(cls) != null;
    }


}
