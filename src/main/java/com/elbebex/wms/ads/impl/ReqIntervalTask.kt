/*
 * Runnable whose run parses the string as whole seconds before storing it.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.util.AdSpUtil

/**
 * Stores the config server's request interval (seconds) as "req_interval" in milliseconds, the
 * unit InitContractImpl.initConfig reads it in.
 */
internal class ReqIntervalTask(private val reqInterval: String) : Runnable {
    override fun run() {
        // Non-integer input such as "1.5" stores nothing; "30" is stored as 30000.
        val seconds = reqInterval.toLongOrNull() ?: return
        AdSpUtil.putLong("req_interval", seconds * 1000L)
    }
}
