/*
 * Requests one Google native ad for the unit, optionally with video options, and passes the first
 * ad to loaded; errors go to failed with the SDK's code and message.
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
 * Loads a Google native ad.
 */
internal class GoogleNativeLoader : ThirdAdLoader<UnifiedNativeAd>("g") {
    private var options: AdOptions? = null

    fun setOptions(options: AdOptions?) {
        this.options = options
    }

    override fun request(context: Context, unitId: String, loaded: (UnifiedNativeAd) -> Unit, failed: (Int?, String?) -> Unit) {
        // Keeps loaded to a single call even if more than one ad arrives.
        var done = false
        val builder = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { ad ->
                if (!done) {
                    done = true
                    loaded(ad)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError.code, loadAdError.message)
            })
        // Only startMuted is carried over from AdOptions; with no options set, the native ad
        // options are left at the SDK's defaults.
        options?.let {
            builder.withNativeAdOptions(NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(it.startMuted).build()).build())
        }
        builder.build().loadAd(AdRequest.Builder().build())
    }
}
