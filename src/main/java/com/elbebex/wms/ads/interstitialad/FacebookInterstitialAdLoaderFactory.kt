/*
 * Exposes FacebookInterstitialAdLoader creation as a function type; InterstitialAd calls FACTORY()
 * once per ad, so each ad owns its loader.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.FacebookInterstitialAdLoader

/**
 * Creates a new FacebookInterstitialAdLoader on each call. FACTORY is shared.
 */
internal class FacebookInterstitialAdLoaderFactory : () -> FacebookInterstitialAdLoader {
    override fun invoke() =
        FacebookInterstitialAdLoader()

    companion object {
        val FACTORY = FacebookInterstitialAdLoaderFactory()
    }
}
