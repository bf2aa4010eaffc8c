/*
 * Selects which no-argument method of a callback class runs for the config read through its
 * TaiChiCallback key, by exact value or as the fallback for a missing config.
 */
package com.elbebex.taichi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method of a callback class that runs when the key's config equals value,
 * or, with isDefault, when the key has no config.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TaiChiConfig {
    String value() default "";

    boolean isDefault() default false;
}
