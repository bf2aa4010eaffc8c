/*
 * Creates a Facebook interstitial for the unit, attaches a listener and starts its load. loaded
 * receives the interstitial object itself once it has loaded.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Loads a Facebook interstitial ad.
 */
internal class FacebookInterstitialAdLoader : ThirdAdLoader<InterstitialAd>("f") {
    override fun request(context: Context, unitId: String, loaded: (InterstitialAd) -> Unit, failed: (Int?, String?) -> Unit) {
        val ad = InterstitialAd(context, unitId)
        ad.setAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(loadedAd: Ad?) = loaded(ad)
            // A null AdError reaches failed as a null code and a null message. Display, dismiss,
            // click and impression events stop here.
            override fun onError(failedAd: Ad?, adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
            override fun onAdClicked(clickedAd: Ad?) {}
            override fun onLoggingImpression(shownAd: Ad?) {}
            override fun onInterstitialDisplayed(shownAd: Ad?) {}
            override fun onInterstitialDismissed(closedAd: Ad?) {}
        })
        ad.loadAd()
    }
}
