/*
 * Holds only a private log tag and declares no methods.
 */
package com.dalnonex.chirpmail.util;

public class FirebaseUtil {
    private static final String TAG = "FirebaseUtil";
}
