/*
 * Rate-limits strategy requests per ad space by remembering, in a process-wide map, when each one
 * was last allowed.
 */
package com.elbebex.wms.ads.data

import com.elbebex.wms.ads.util.AdLogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Throttles the ad strategy requests: an ad space's strategy is requested again only after its
 * reqStrategyInterval (seconds) has passed since the last one.
 */
object AdStrategyChecker {
    private val lastUpdate = ConcurrentHashMap<String, Long>()

    /** True (and the time noted) when adspaceid's strategy is due; a missing interval means always. */
    fun shouldUpdate(adspaceid: String?, reqStrategyInterval: String?): Boolean {
        // A null or empty id is never due and leaves the map untouched.
        if (adspaceid.isNullOrEmpty()) {
            return false
        }
        val now = System.currentTimeMillis()
        // Converts seconds to millis, and a null or non-numeric interval counts as 0. Example:
        // "60" gives 60000, so a call 30000 ms after the last returns false and one 61000 ms after
        // returns true.
        val intervalMillis = (reqStrategyInterval?.toLongOrNull() ?: 0L) * 1000L
        val last = lastUpdate[adspaceid]
        if (last != null && now - last <= intervalMillis) {
            return false
        }
        lastUpdate[adspaceid] = now
        return true
    }

    /** The config request was skipped inside its interval: the strategies stay as they are. */
    fun onConfigSkipped() {
        AdLogUtil.info("config request skipped, ${lastUpdate.size} ad strategies kept")
    }
}
