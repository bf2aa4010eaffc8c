/*
 * Two-value enum; Normal is the state outside multi-select mode.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * Whether a list is in multi-select mode.
 */
public enum SelectStatusType {
    Normal, Selected
}
