/*
 * Keeps the ad SDK's counters and timestamps in one private SharedPreferences file. The file is
 * looked up again through AdSdk's context on every call instead of being cached. Reads fall back
 * to the caller's default, and writes go through apply().
 */
package com.elbebex.wms.ads.util

import android.content.Context
import android.content.SharedPreferences
import com.elbebex.wms.ads.AdSdk

/**
 * Preferences of the ad SDK (show counters, request times, skip times). Without an initialised
 * AdSdk reads give the default and writes are dropped.
 */
object AdSpUtil {
    private const val SP_NAME = "wk_ad_sp"

    /**
     * Returns the object itself, so callers can write AdSpUtil.instance as well as AdSpUtil.
     */
    val instance: AdSpUtil
        get() = this

    private fun sp(): SharedPreferences? =
        AdSdk.instance.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int = 0): Int = sp()?.getInt(key, default) ?: default

    fun getLong(key: String, default: Long = 0L): Long = sp()?.getLong(key, default) ?: default

    fun getString(key: String, default: String = ""): String = sp()?.getString(key, default) ?: default

    fun putLong(key: String, value: Long) {
        // apply() queues the disk write, and reads in this process see the new value at once.
        sp()?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * A null value removes the key, as Editor.putString does for null.
     */
    fun putString(key: String, value: String?) {
        sp()?.edit()?.putString(key, value)?.apply()
    }

    /** Stores an Int, Long, Boolean or String under key. */
    fun put(key: String, value: Any) {
        val editor = sp()?.edit() ?: return
        // Any other type is stored as its toString(). For example 1.5f becomes "1.5", which can be
        // read back only with getString.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
