/*
 * Loads several Facebook native ads through one NativeAdsManager and hands them over as a list.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager

/**
 * Loads Facebook native ads for a feed: up to cacheCount ads of one placement.
 */
internal class FacebookFeedsLoader : ThirdAdLoader<List<NativeAd>>("f") {
    private var cacheCount = 1

    fun setCacheCount(cacheCount: Int) {
        // Keeps at least one ad: 0 or -3 become 1, and 5 stays 5. Call this before request, which
        // reads the count when it builds the manager.
        this.cacheCount = cacheCount.coerceAtLeast(1)
    }

    override fun request(context: Context, unitId: String, loaded: (List<NativeAd>) -> Unit, failed: (Int?, String?) -> Unit) {
        val manager = NativeAdsManager(context, unitId, cacheCount)
        manager.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
                val ads = ArrayList<NativeAd>()
                // Pulls uniqueNumAds ads and skips null ones, so the list can be shorter than
                // cacheCount.
                repeat(manager.uniqueNumAds) { manager.nextNativeAd()?.let { ads.add(it) } }
                loaded(ads)
            }

            override fun onAdError(adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
        })
        manager.loadAds()
    }
}
