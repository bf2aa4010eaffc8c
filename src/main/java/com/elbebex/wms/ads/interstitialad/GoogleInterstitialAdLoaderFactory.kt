/*
 * Exposes GoogleInterstitialAdLoader creation as a function type; InterstitialAd calls FACTORY()
 * once per ad, so each ad owns its loader.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.GoogleInterstitialAdLoader

/**
 * Creates a new GoogleInterstitialAdLoader on each call. FACTORY is shared.
 */
internal class GoogleInterstitialAdLoaderFactory : () -> GoogleInterstitialAdLoader {
    override fun invoke() = GoogleInterstitialAdLoader()

    companion object {
        val FACTORY = GoogleInterstitialAdLoaderFactory()
    }
}
