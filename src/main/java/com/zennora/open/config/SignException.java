/*
 * Checked exception thrown for a pushed config whose sign fails.
 */
package com.zennora.open.config;

/**
 * A pushed config whose sign is missing or does not match its content.
 */
public class SignException extends Exception {
    public SignException() {
        super("config sign is invalid");
    }
}
