/*
 * Converts density-independent and scale-independent sizes to whole pixels using the context's
 * display metrics.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;

/**
 * dp / sp to pixel conversion with the context's display metrics, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also folds in the user's font size setting, so sp values grow with it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
