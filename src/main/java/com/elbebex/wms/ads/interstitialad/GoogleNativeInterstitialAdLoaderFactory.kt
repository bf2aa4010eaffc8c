/*
 * Exposes GoogleNativeInterstitialAdLoader creation through a () ->
 * GoogleNativeInterstitialAdLoader function; every call returns a separate loader.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.GoogleNativeInterstitialAdLoader

/**
 * Creates a new GoogleNativeInterstitialAdLoader on each call. FACTORY is shared.
 */
internal class GoogleNativeInterstitialAdLoaderFactory : () -> GoogleNativeInterstitialAdLoader {
    override fun invoke() = GoogleNativeInterstitialAdLoader()

    companion object {
        val FACTORY = GoogleNativeInterstitialAdLoaderFactory()
    }
}
