/*
 * Exposes AdStrategyModel creation as a () -> AdStrategyModel function, usable wherever such a
 * function is expected.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.impl.AdStrategyModel

/**
 * Creates a new AdStrategyModel on each call. FACTORY is the shared instance.
 */
internal class AdStrategyModelFactory : () -> AdStrategyModel {
    override fun invoke() = AdStrategyModel()

    companion object {
        val FACTORY = AdStrategyModelFactory()
    }
}
