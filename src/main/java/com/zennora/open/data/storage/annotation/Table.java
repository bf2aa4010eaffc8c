/*
 * A class mark kept at runtime, whose value ReflectUtils.getTableName returns; a class without it
 * gets null.
 */
package com.zennora.open.data.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity class stored by SQLiteTemplate, under the given table name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /**
     * Required, since the mark has no default name.
     */
    String value();
}
