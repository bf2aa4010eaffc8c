/*
 * Base for the per-network loaders. loadAd checks the SDK context and the unit id, reports the
 * request, then calls the subclass's request on the main thread with lambdas that forward to the
 * typed callback.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Loads one ad of a network for an ad space: the request runs on the main thread (the network
 * SDKs ask for it), the loaded ad or the network's error goes to the callback. The callback is
 * the one made for this loader's ad type A (see AdCallbackFactory). A loadType of 1 marks a
 * preload into the cache.
 */
internal abstract class ThirdAdLoader<A : Any>(private val source: String) {
    /**
     * A value of 1 reports the request as adpreloadedrequest, any other value as adrequest; the
     * value stays set for later loads of this instance.
     */
    private var loadType = 0

    fun setLoadType(type: Int) {
        loadType = type
    }

    fun loadAd(placementId: String, unitId: String?, appKey: String?, sdkDebug: String?, callback: AdCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val typed = callback as AdCallback<A>
        val context = AdSdk.instance.context
        // The checks run in this order: no context fails with -2 before an empty unit id fails
        // with -1. Neither case is reported.
        if (context == null) {
            typed.loadFailed(-2, "AdSdk is not initialised.")
            return
        }
        if (unitId.isNullOrEmpty()) {
            typed.loadFailed(-1, "unitId is null.")
            return
        }
        dcReport(placementId, if (loadType == 1) "adpreloadedrequest" else "adrequest", source, unitId, reqId = appKey, sdkDebug = sdkDebug)
        // An exception thrown while starting the request on the main thread becomes failure 100002
        // with its message.
        AdLogUtil.runOnMain({
            request(context, unitId, { ad -> typed.loadSuccess(ad) }, { code, message ->
                AdLogUtil.logError("$source ad $unitId errorCode=$code,message:$message")
                typed.loadFailed(code, message)
            })
        }, { e -> typed.loadFailed(100002, e.message) })
    }

    /** Starts the network's request for unitId; exactly one of loaded / failed follows. */
    protected abstract fun request(context: Context, unitId: String, loaded: (A) -> Unit, failed: (Int?, String?) -> Unit)
}
