/*
 * A plain holder filled by ReflectUtils.getColumnInfo from a field and its @Column, and the source
 * of that column's SQL definition.
 */
package com.zennora.open.data.storage.meta;

import java.lang.reflect.Field;

/**
 * One column of an entity class: its name, SQL type and constraints, and the field holding it.
 */
public class ColumnInfo {
    public String name;
    public String sqlType;
    public boolean isPrimaryKey;
    public boolean isAutoIncrement;
    public boolean isNotNull;
    public boolean isBackupKey;
    /**
     * The reflected field this column was built from, already made accessible.
     */
    public Field field;

    /**
     * The column definition for CREATE TABLE / ADD COLUMN, e.g. "id INTEGER PRIMARY KEY
     * AUTOINCREMENT" or "name TEXT NOT NULL".
     */
    public String columnSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append(name).append(' ').append(sqlType);
        if (isPrimaryKey) {
            sql.append(" PRIMARY KEY");
            // AUTOINCREMENT is written only after PRIMARY KEY, so a column that is not a key gets
            // neither even with isAutoIncrement set.
            if (isAutoIncrement) {
                sql.append(" AUTOINCREMENT");
            }
        }
        if (isNotNull) {
            sql.append(" NOT NULL");
        }
        return sql.toString();
    }

    @Override
    public String toString() {
        return columnSQL();
    }
}
