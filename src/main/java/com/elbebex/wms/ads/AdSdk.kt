/*
 * Holds the ad SDK's process-wide settings in one lazily created instance and starts the config
 * request. init stores the context and both flags before calling InitContractImpl.initConfig, so
 * that request already sees them.
 */
package com.elbebex.wms.ads

import android.content.Context
import com.elbebex.wms.ads.impl.InitContractImpl

/**
 * Entry of the ad SDK. init keeps the application context that the loaders, views and the
 * config request use, and requests the ad configs (at most once per request interval); isTest
 * selects the test config server, isDebugOn logs the configs.
 */
class AdSdk private constructor() {

    var context: Context? = null
        private set

    var isTest: Boolean = false
        private set

    var isDebugOn: Boolean = false
        private set

    fun init(context: Context, isTest: Boolean = false, isDebugOn: Boolean = false) {
        // applicationContext can be null before the application is set up; the given context is
        // kept then.
        this.context = context.applicationContext ?: context
        this.isTest = isTest
        this.isDebugOn = isDebugOn
        // Each call overwrites all three settings before initConfig runs.
        InitContractImpl.initConfig()
    }

    companion object {
        /** Version of this ad SDK, sent with the config request. */
        const val SDK_VERSION = "1.0.0"

        /**
         * by lazy is synchronized by default, so every thread gets the same instance.
         */
        @JvmStatic
        val instance: AdSdk by lazy { AdSdk() }
    }
}
