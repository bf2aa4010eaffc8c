/*
 * Exposes FacebookNativeAdLoader creation through a () -> FacebookNativeAdLoader function; each
 * call returns a separate loader.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.FacebookNativeAdLoader

/**
 * Creates a new FacebookNativeAdLoader on each call. FACTORY is the shared instance.
 */
internal class FacebookNativeAdLoaderFactory : () -> FacebookNativeAdLoader {
    override fun invoke() =
        FacebookNativeAdLoader()

    companion object {
       val FACTORY = FacebookNativeAdLoaderFactory()
    }
}
