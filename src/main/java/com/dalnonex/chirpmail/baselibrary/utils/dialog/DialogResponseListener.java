/*
 * Callback with no arguments, so one listener type serves both dialog buttons.
 */
package com.dalnonex.chirpmail.baselibrary.utils.dialog;

/**
 * Called when the user picks a dialog button.
 */
public interface DialogResponseListener {
    void response();
}
