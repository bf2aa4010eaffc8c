/*
 * Builds a Facebook AdView for the unit at the chosen size and starts its load. The listener's
 * load or error goes to the loaded and failed callbacks of ThirdAdLoader.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

/**
 * Loads a Facebook banner. size: 1 banner of height 50, 2 rectangle of height 250.
 */
internal class FacebookBannerAdLoader(private val size: Int) : ThirdAdLoader<AdView>("f") {
    override fun request(context: Context, unitId: String, loaded: (AdView) -> Unit, failed: (Int?, String?) -> Unit) {
        // Only 2 selects the 250-high rectangle, and 1, 0 or any other value gives the 50-high
        // banner.
        val adSize = if (size == 2) AdSize.RECTANGLE_HEIGHT_250 else AdSize.BANNER_HEIGHT_50
        val adView = AdView(context, unitId, adSize)
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onAdLoaded(ad: Ad?) = loaded(adView)
            override fun onError(ad: Ad?, adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }).build())
    }
}
