/*
 * Colours an activity's status bar and reads the system navigation bar height. setStatusBarColor
 * clears window translucency and asks the window to draw the bar background, so that the colour
 * shows. On API 23 and later it then sets or clears the light-status-bar flag from a luminance
 * test of that colour.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Status and navigation bar helpers.
 */
object StatusBarUtils {

    /**
     * Colours the status bar; on a light colour the bar's icons turn dark so they stay readable.
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        // While the translucent status flag is set, statusBarColor has no effect, so the flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        // The light-status-bar flag exists only from API 23. Below that, the bar's icons are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            @Suppress("DEPRECATION")
            var flags = decor.systemUiVisibility
            @Suppress("DEPRECATION")
            flags = if (isLightColor(color)) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status-bar bit and keeps the other system UI flags as they
                // were.
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = flags
        }
    }

    private fun isLightColor(@ColorInt color: Int): Boolean {
        // Weighted sum of the channels, scaled to 0..1. White gives 1.0, which is light. Pure red
        // gives 0.299, which is not light, so the icons stay light.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }

    /**
     * Height in pixels of the system navigation bar, 0 where the system gives none.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks the framework dimension up by name. An id of 0 means the system defines none.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
