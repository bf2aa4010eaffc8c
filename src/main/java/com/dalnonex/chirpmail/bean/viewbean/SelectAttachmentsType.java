/*
 * Two-value enum with no fields; Show is the mode without picking.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * Whether the attachment list only shows attachments or lets the user pick some.
 */
public enum SelectAttachmentsType {
    Show, Select
}
