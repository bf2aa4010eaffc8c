/*
 * Chooses the theme resource for an activity from a stored theme-style preference. getTheme asks
 * isDarkMode, which reads the stored style through Store: 0 follows the system night mode, 1
 * forces dark, and any other value forces light. It then looks up a style for that activity's
 * simple class name and falls back to the general dark or light theme. setThemeStyle writes the
 * same key that getThemeStyle reads.
 */
package com.dalnonex.chirpmail.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.dalnonex.chirpmail.baselibrary.R

/**
 * 提供主题应用自动应用功能
 */
object ThemeUtils {

    private val lightThemeActivityList = mapOf(
        "WelcomeActivity" to R.style.AppSplashLight,
        "ImageMojitoActivity" to R.style.ImageMojitoLight
    )
    private val darkThemeActivityList = mapOf(
        "WelcomeActivity" to R.style.AppSplashDark,
        "ImageMojitoActivity" to R.style.ImageMojitoDark
    )

    fun getTheme(activity: Activity): Int {
        // The simple name is the map key, so an activity class with a matching name in any package
        // gets the mapped style.
        val className = activity.javaClass.simpleName
        return if (isDarkMode(activity)) {
            darkThemeActivityList[className] ?: R.style.DarkTheme
        } else {
            lightThemeActivityList[className] ?: R.style.LightTheme
        }
    }

    /**
     * 获取当前主题风格
     */
    fun getThemeStyle(context: Context) = Store.getInt(context, "theme_style", 0)
    fun isDarkMode(context: Context): Boolean {
        return when (getThemeStyle(context)) {
            0 -> isSystemDark(context)
            1 -> true
            else -> false
        }
    }

    /**
     * 设置当前主题风格
     */
    fun setThemeStyle(context: Context, mode: Int) {
        Store.putInt(context, "theme_style", mode)
    }
    /**
     * 获取app配置中的mode
     */
    private fun isSystemDark(context: Context): Boolean {
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_UNDEFINED is treated as
        // light.
        val mode: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }
}
