/*
 * Turns annotated entity classes into table metadata. getTableName reads the @Table name,
 * getAllColumnFields collects marked fields up the class chain, and getColumnInfo builds one
 * ColumnInfo per field, with sqlTypeOf filling in a type left unset.
 */
package com.zennora.open.data.storage.utils;

import com.zennora.open.data.storage.annotation.Column;
import com.zennora.open.data.storage.annotation.Table;
import com.zennora.open.data.storage.meta.ColumnInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the @Table / @Column marks of entity classes.
 */
public class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * The @Table name, or null for a class that is no entity.
     */
    public static String getTableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.value() : null;
    }

    /**
     * The @Column fields of the class and its superclasses, superclass fields first, each made
     * accessible.
     */
    public static List<Field> getAllColumnFields(Class<?> cls) {
        List<Class<?>> chain = new ArrayList<>();
        // Walks up to Object and inserts each class at the front, so for B extends A the chain is
        // [A, B].
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped even when marked.
                if (Modifier.isStatic(field.getModifiers()) || field.getAnnotation(Column.class) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static ColumnInfo getColumnInfo(Field field) {
        Column column = field.getAnnotation(Column.class);
        field.setAccessible(true);
        ColumnInfo info = new ColumnInfo();
        info.field = field;
        // An empty name falls back to the field name.
        info.name = column == null || column.name().isEmpty() ? field.getName() : column.name();
        info.sqlType = column == null || column.type().isEmpty() ? sqlTypeOf(field.getType())
                : column.type().toUpperCase();
        if (column != null) {
            info.isPrimaryKey = column.primaryKey();
            info.isAutoIncrement = column.autoIncrement();
            info.isNotNull = column.notNull();
            info.isBackupKey = column.backupKey();
        }
        return info;
    }

    private static String sqlTypeOf(Class<?> type) {
        // Booleans map to INTEGER as well, since SQLite has no boolean type.
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Everything else, such as String, char, enums or any other object, maps to TEXT.
        return "TEXT";
    }
}
