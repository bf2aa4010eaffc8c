/*
 * Keeps only the application context of the context it is given, or null when it is given null,
 * and has no other state.
 */
package com.dalnonex.chirpmail.util;

import android.content.Context;

/**
 * Held by MainActivity for the lifetime of the main screen. It keeps the application context only,
 * so holding it does not leak the activity.
 */
public class AppExitHelper {

    private final Context context;

    public AppExitHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
