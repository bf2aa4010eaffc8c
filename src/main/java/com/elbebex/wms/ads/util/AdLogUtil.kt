/*
 * Gathers logging wrappers and thread helpers behind one object, and all output uses one tag, with
 * log and logDebug prefixing the caller's tag in brackets. Work goes either to a lazily built
 * cached thread pool (runAsync, runCacheTask) or to a lazily built main-thread Handler
 * (postToMain, runOnMain, execute). Most variants catch Exception and log it or pass it to
 * onError. The rest are small pure checks the loaders use: cache expiry, percent draws and last-id
 * tests.
 */
package com.elbebex.wms.ads.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.jaltabex.ssp.openrtb.AdxRspProto
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Log of the ad SDK under the tag "WkAd", and the threads the SDK works on: one background
 * executor for loads and file work, the main thread for views and listeners.
 */
object AdLogUtil {
    private const val TAG = "WkAd"

    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent loads never wait
     * for a free thread.
     */
    private val executorService: ExecutorService by lazy { Executors.newCachedThreadPool() }
    /**
     * Lazy, so the Handler is created on first use rather than when AdLogUtil is first touched.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    /** Logs msg under the caller's tag. */
    fun log(msg: String, tag: String) {
        Log.i(TAG, "[$tag] $msg")
    }

    fun executor(): ExecutorService = executorService

    /** Runs block on the main thread, later. */
    fun postToMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    /** Runs block on the main thread: at once when called there, else posted. */
    fun runOnMain(block: () -> Unit) {
        runOnMain(block) { e -> logError("runOnMain: ${e.message}") }
    }

    /** As runOnMain(block); an exception of block goes to onError instead of the thread. */
    fun runOnMain(block: () -> Unit, onError: (Exception) -> Unit) {
        // Only Exception is caught, so an Error thrown by block still propagates.
        val guarded = Runnable {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
        // Comparing loopers tells whether the caller is on the main thread. There the block runs
        // synchronously, so code after runOnMain already sees its effects.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run()
        } else {
            mainHandler.post(guarded)
        }
    }

    /** Runs block; an exception is logged, not thrown. */
    fun safeRun(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            logError("safeRun: ${e.message}")
        }
    }

    /** Runs block at once; an exception of block goes to onError. */
    fun runCatchingError(block: () -> Unit, onError: (Exception) -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * The id under which an ad's data goes to the app: the ad space and creative of an own ad,
     * else the ad object's identity.
     */
    fun adToString(ad: Any): String =
        if (ad is AdxRspProto.Adspace) {
            "${ad.id}_${ad.ad.crid}"
        } else {
            "${ad.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(ad))}"
        }

    /** A Google native ad without a headline cannot be shown: it counts as invalidated. */
    fun isInvalidated(ad: UnifiedNativeAd): Boolean = ad.headline.isNullOrEmpty()

    /** Runs view work on the main thread (as runOnMain). */
    fun execute(block: () -> Unit) {
        runOnMain(block)
    }

    /** As execute(block); an exception of block goes to onError. */
    fun execute(block: () -> Unit, onError: (Exception) -> Unit) {
        runOnMain(block, onError)
    }

    /**
     * True when an ad cached at time (millis, as text) is older than expireTime (seconds, as
     * text). A missing or unreadable time counts as expired; a missing expireTime never expires.
     */
    fun isExpired(expireTime: String?, time: String?): Boolean {
        // Order matters here: a missing or unreadable time returns true before expireTime is read,
        // so such an entry is expired even when expireTime is null.
        val cachedAt = time?.toLongOrNull() ?: return true
        val expireSeconds = expireTime?.toLongOrNull() ?: return false
        // For example, an ad cached at 1000000 ms with expireTime "60" is expired once the clock
        // passes 1060000 ms. Exactly 60000 ms later it is still fresh, because the comparison is
        // strict.
        return System.currentTimeMillis() - cachedAt > expireSeconds * 1000L
    }

    /** As isExpired: the cached entry's time has run past expireTime. */
    fun isSameTime(expireTime: String?, time: String?): Boolean = isExpired(expireTime, time)

    /** After a shown ad closes, a new one is loaded when the config caches ads (expireTime > 0). */
    fun shouldReload(expireTime: String?): Boolean = (expireTime?.toLongOrNull() ?: 0L) > 0L

    /** True when currentId is the last id of ids: no id is left to fall back on. */
    fun isLastId(currentId: String?, ids: List<String>?): Boolean = ids.isNullOrEmpty() || ids.last() == currentId

    /** A copy of list without the element at index. */
    fun <T> removeIndex(list: List<T>, index: Int): List<T> =
        list.filterIndexed { i, _ -> i != index }

    /**
     * checkPercent and isPercentMatched are the same test as isInPercent under other names.
     */
    fun checkPercent(percent: String?): Boolean = isInPercent(percent)

    fun isPercentMatched(percent: String?): Boolean = isInPercent(percent)

    /** Runs task on the SDK's background executor; an exception is logged. */
    fun runAsync(task: Runnable) {
        // The task is wrapped so an exception is logged instead of reaching the pool thread's
        // uncaught-exception handler.
        executorService.execute {
            try {
                task.run()
            } catch (e: Exception) {
                logError("runAsync: ${e.message}")
            }
        }
    }

    /** Cache filling runs on the background executor (as runAsync). */
    fun runCacheTask(task: Runnable) {
        runAsync(task)
    }

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun logDebug(msg: String, tag: String) {
        Log.d(TAG, "[$tag] $msg")
    }

    /** True when a random draw in 1..100 falls within percent ("100" always, "0" never). */
    fun isInPercent(percent: String?): Boolean {
        // A null or non-integer percent, such as "50%", returns false without any draw.
        val p = percent?.toIntOrNull() ?: return false
        // The draw is uniform over 1..100, so "30" passes when it falls in 1 to 30, about 30% of
        // calls. Values above 100 always pass, and 0 or below never do.
        return (1..100).random() <= p
    }
}
