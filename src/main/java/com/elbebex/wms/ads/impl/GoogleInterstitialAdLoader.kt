/*
 * Creates a fresh Google interstitial for the unit, connects its load outcome to loaded or failed,
 * then starts the load.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

/**
 * Loads a Google interstitial ad.
 */
internal class GoogleInterstitialAdLoader : ThirdAdLoader<InterstitialAd>("g") {
    override fun request(context: Context, unitId: String, loaded: (InterstitialAd) -> Unit, failed: (Int?, String?) -> Unit) {
        val ad = InterstitialAd(context)
        ad.adUnitId = unitId
        // The listener is set before loadAd so that no outcome is missed; on success the same ad
        // object goes to loaded.
        ad.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError.code, loadAdError.message)

            override fun onAdLoaded() = loaded(ad)
        }
        ad.loadAd(AdRequest.Builder().build())
    }
}
