/*
 * Answers synchronously on the caller's thread with the cached AdWrapper for placementId, or with
 * loadFailed and 100004.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.iinterface.IContract

/**
 * Loads an ad space's config (sources, third-party ids, display rules) as an AdWrapper from the
 * configs the config server sent; an ad space without one fails with 100004.
 */
internal class CacheAdModel : IContract.IAdModel<AdWrapper> {
    override fun loadAd(placementId: String, unitId: String?, appKey: String?, sdkDebug: String?, callback: AdCallback<AdWrapper>) {
        // The lookup key is placementId alone, and the result is whatever AdConfigCache holds for
        // it at this moment.
        val adWrapper = AdConfigCache.getAdWrapper(placementId)
        if (adWrapper == null) {
            callback.loadFailed(100004, "config of $placementId is null.")
        } else {
            callback.loadSuccess(adWrapper)
        }
    }
}
