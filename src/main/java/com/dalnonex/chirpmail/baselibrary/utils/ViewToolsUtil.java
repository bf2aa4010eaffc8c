/*
 * Loads a drawable resource through ContextCompat, which uses the right platform call for the
 * device and applies the context's theme. A null context returns null instead of throwing.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * View resource helpers.
 */
public class ViewToolsUtil {

    /**
     * The drawable for the id with the context's theme; null without a context.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        if (context == null) {
            return null;
        }
        return ContextCompat.getDrawable(context, id);
    }
}
