/*
 * Lets code obtain a SplashService through a plain () -> SplashService function.
 */
package com.elbebex.wms.ads.impl

/**
 * Creates a new SplashService on each call. FACTORY is the shared instance.
 */
internal class SplashServiceFactory : () -> SplashService {
    override fun invoke(): SplashService = SplashService()

    companion object {
        val FACTORY = SplashServiceFactory()
    }
}
