/*
 * Builds a Google AdView, sets its unit and size, attaches a listener and loads a default
 * AdRequest. Load and failure reach ThirdAdLoader's callbacks.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads a Google banner. size: 1 banner, 2 medium rectangle, 3 full-width banner.
 */
internal class GoogleBannerAdLoader(private val size: Int) : ThirdAdLoader<AdView>("g") {
    override fun request(context: Context, unitId: String, loaded: (AdView) -> Unit, failed: (Int?, String?) -> Unit) {
        val adView = AdView(context)
        adView.adUnitId = unitId
        // Unit and size are set before loadAd. Only 2 picks MEDIUM_RECTANGLE, and every other
        // value, 1 or 3 included, gives BANNER.
        adView.adSize = if (size == 2) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError.code, loadAdError.message)

            override fun onAdLoaded() = loaded(adView)
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
