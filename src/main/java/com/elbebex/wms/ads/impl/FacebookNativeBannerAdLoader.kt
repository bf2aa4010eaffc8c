/*
 * Starts a Facebook native banner load for the unit. Success passes the created NativeBannerAd to
 * loaded, and errors pass the Facebook code and message to failed.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

/**
 * Loads a Facebook native banner ad.
 */
internal class FacebookNativeBannerAdLoader : ThirdAdLoader<NativeBannerAd>("f") {
    override fun request(context: Context, unitId: String, loaded: (NativeBannerAd) -> Unit, failed: (Int?, String?) -> Unit) {
        val ad = NativeBannerAd(context, unitId)
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                override fun onAdLoaded(loadedAd: Ad?) = loaded(ad)
                override fun onError(ad: Ad?, adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
                // Media download, click and impression events are received but not passed on.
                override fun onMediaDownloaded(ad: Ad?) {}
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            }).build())
    }
}
