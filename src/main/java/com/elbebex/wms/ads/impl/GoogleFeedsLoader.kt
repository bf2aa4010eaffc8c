/*
 * Requests up to cacheCount Google native ads of one unit with a single loadAds call and hands the
 * collected ads to loaded as one list. setCacheCount and setOptions only affect request calls made
 * after them.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.elbebex.wms.ads.constant.AdOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads Google native ads for a feed: up to cacheCount ads of one id in one request.
 */
internal class GoogleFeedsLoader : ThirdAdLoader<List<UnifiedNativeAd>>("g") {
    private var cacheCount = 1

    fun setCacheCount(cacheCount: Int) {
        // Counts below one become one, so 0 asks for a single ad.
        this.cacheCount = cacheCount.coerceAtLeast(1)
    }

    private var options: AdOptions? = null

    fun setOptions(options: AdOptions?) {
        this.options = options
    }

    override fun request(context: Context, unitId: String, loaded: (List<UnifiedNativeAd>) -> Unit, failed: (Int?, String?) -> Unit) {
        val ads = ArrayList<UnifiedNativeAd>()
        var loader: AdLoader? = null
        // Set once the list has been handed over, so the failure listener does not hand the same
        // ads over again.
        var handed = false
        val builder = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { ad ->
                ads.add(ad)
                // The feed is handed over once the request has ended or has all it asked for.
                if (ads.size >= cacheCount || loader?.isLoading == false) {
                    handed = true
                    loaded(ArrayList(ads))
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The request fails only when no ad came; e.g. with cacheCount 3, two ads
                    // followed by an error hand those two ads to loaded.
                    if (ads.isEmpty()) failed(loadAdError.code, loadAdError.message)
                    else if (!handed) loaded(ArrayList(ads))
                }
            })
        options?.let {
            builder.withNativeAdOptions(NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(it.startMuted).build()).build())
        }
        // Assigned before loadAds, so the ad callback sees this loader when it checks isLoading.
        loader = builder.build()
        loader.loadAds(AdRequest.Builder().build(), cacheCount)
    }
}
