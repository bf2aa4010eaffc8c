/*
 * Lets code in this package obtain a SplashService through a () -> SplashService function, like
 * the class of this name in the impl package.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.SplashService

/**
 * Creates a new SplashService on each call. FACTORY is the shared instance.
 */
internal class SplashServiceFactory : () -> SplashService {
    override fun invoke() = SplashService()

    companion object {
        val FACTORY = SplashServiceFactory()
    }
}
