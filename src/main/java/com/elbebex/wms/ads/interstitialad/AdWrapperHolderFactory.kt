/*
 * Exposes AdWrapperHolder creation as a function value; InterstitialAd invokes FACTORY once per
 * instance for its own holder.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.AdWrapperHolder

/**
 * Creates a new AdWrapperHolder on each call. FACTORY is the shared instance.
 */
internal class AdWrapperHolderFactory : () -> AdWrapperHolder {
    override fun invoke(): AdWrapperHolder = AdWrapperHolder()

    companion object {
       val FACTORY = AdWrapperHolderFactory()
    }
}
