/*
 * Marker enum with no fields or methods, compared by identity.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * Which mail field a mail search looks in.
 */
public enum SearchSelectType {
    All, To, From, Subject
}
