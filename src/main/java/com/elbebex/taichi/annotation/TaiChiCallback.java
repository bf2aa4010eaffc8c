/*
 * Put on a TaiChiConfigCallback class so that its config key and read mode can be found without
 * calling it.
 */
package com.elbebex.taichi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the config key of a TaiChiConfigCallback class. Read by reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaiChiCallback {
    String key();

    /**
     * Reads ask the provider afresh unless CACHE is set.
     */
    TaiChiUpdateType updateType() default TaiChiUpdateType.IMMEDIATE;
}
