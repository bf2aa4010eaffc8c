/*
 * Starts a Facebook native ad load for the unit through a load config that carries the listener.
 * Success passes the created NativeAd, not the listener's Ad argument, to loaded.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener

/**
 * Loads a Facebook native ad shown as native interstitial.
 */
internal class FacebookNativeAdLoader : ThirdAdLoader<NativeAd>("f") {
    override fun request(context: Context, unitId: String, loaded: (NativeAd) -> Unit, failed: (Int?, String?) -> Unit) {
        val ad = NativeAd(context, unitId)
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                override fun onAdLoaded(loadedAd: Ad?) = loaded(ad)
                // Errors map to failed with the Facebook code and message, both null when AdError
                // is null.
                override fun onError(ad: Ad?, adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
                override fun onMediaDownloaded(ad: Ad?) {}
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            }).build())
    }
}
