/*
 * Reads the screen size in pixels from the display metrics of a context's resources. Each call
 * looks the metrics up again, so the values follow the current configuration, such as after a
 * rotation.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels from the context's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
