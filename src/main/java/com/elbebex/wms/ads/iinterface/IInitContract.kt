/*
 * Declares the SDK start-up steps: initConfig for the config, updateAdStrategy with a nullable
 * config, and one cache method per ad kind, each taking a nullable ad unit id.
 */
package com.elbebex.wms.ads.iinterface

import com.elbebex.wms.ads.constant.AdOptions
import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass

/**
 * Start of the SDK: the config request, the ad strategy per ad space and the preloading of each
 * ad kind into the memory cache.
 */
interface IInitContract {
    fun cacheInterstitialAd(adUnitId: String?)

    fun cacheBannerAd(adUnitId: String?)

    fun cacheNativeAd(adUnitId: String?, adOptions: AdOptions?)

    fun cacheSplashAd(adUnitId: String?)

    fun cacheRewardVideoAd(adUnitId: String?)

    fun initConfig()

    fun updateAdStrategy(config: AdSourceConfigOuterClass.AdSourceConfig.Config?)
}
