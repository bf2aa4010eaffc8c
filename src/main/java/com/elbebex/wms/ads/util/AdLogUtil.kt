package com.elbebex.wms.ads.util

import android.util.Log

/**
 * Log of the ad SDK under the tag "WkAd".
 */
object AdLogUtil {
    private const val TAG = "WkAd"

    fun info(msg: String) {
        Log.i(TAG, msg)
    }
}
