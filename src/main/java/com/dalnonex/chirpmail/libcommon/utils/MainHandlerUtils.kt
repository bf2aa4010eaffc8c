/*
 * Posts runnables to a single Handler bound to the main Looper, so work queued from any thread
 * runs on the UI thread in the order it was posted.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object MainHandlerUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
