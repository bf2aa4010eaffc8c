/*
 * A field mark kept at runtime, which ReflectUtils.getColumnInfo turns into a ColumnInfo. Every
 * attribute is optional, so a bare @Column gives a nullable column that is not a key and is named
 * after the field.
 */
package com.zennora.open.data.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field stored as a column. An empty name uses the field name, an empty type is
 * taken from the field's Java type (INTEGER, REAL, BLOB or TEXT). An auto-increment key must be a
 * long field: the new row id is written back into it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    /**
     * A type given here is upper-cased, so "text" becomes "TEXT".
     */
    String type() default "";

    boolean primaryKey() default false;

    /**
     * Takes effect in the column SQL only together with primaryKey.
     */
    boolean autoIncrement() default false;

    boolean notNull() default false;

    /**
     * A key kept only on the object: it is never written, read or made a column.
     */
    boolean backupKey() default false;
}
