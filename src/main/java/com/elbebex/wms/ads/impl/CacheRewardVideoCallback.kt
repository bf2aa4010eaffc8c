/*
 * Preloads rewarded-video ads into InitContractImpl.memoryCache once a rewarded configuration
 * arrives. loadSuccess drops configurations with an empty source or a percent refused by
 * AdLogUtil.checkPercent, then on AdLogUtil.runAsync handles each Facebook id and then each Google
 * id. A missing entry gets an isLoading placeholder and a new loader started with the flag false;
 * an expired entry that is not already loading gets the same with the flag true. There is no
 * cacheCount or options handling, and neither the rejection nor loadFailed sends a report; both
 * only log.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookRewardVideoAdWrapper
import com.elbebex.wms.ads.bean.GoogleRewardAdWrapper
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Carries the log tag, scene and app id passed to each loader; it takes no AdOptions.
 */
internal class CacheRewardVideoCallback(
    private val tag: String,
    private val scene: String,
    private val appId: String,
) : AdCallback<AdWrapper> {
    override fun loadSuccess(ad: AdWrapper) {
        // A null or empty source or a refused percent returns before any cache entry is read or
        // written.
        if (ad.source.isNullOrEmpty() || !AdLogUtil.checkPercent(ad.percent)) {
            AdLogUtil.log("source is null or percent no eable.", tag)
            return
        }
        AdLogUtil.log("gIds=${ad.googleAdArray},fIds=${ad.facebookAdArray}", tag)
            AdLogUtil.runAsync {
                // Facebook ids are processed before Google ids within the same async block; a null
                // list is simply skipped.
                ad.facebookAdArray?.forEach { fbId ->
                    val fbAdBean = InitContractImpl.memoryCache.getFacebookRewardAd(fbId)
                    // Putting the placeholder before loadAd lets a later pass find the entry with
                    // isLoading set and skip it rather than start another request.
                    if (fbAdBean == null) {
                        InitContractImpl.memoryCache.putAd(fbId, FacebookRewardVideoAdWrapper(isLoading = true))
                        AdLogUtil.log("cacheRewardVideoAd:request fb rewardAd $fbId", tag)
                        FacebookRewardLoader().loadAd(
                            scene, fbId, appId, ad.sdkDebug,
                            AdCallbackFactory.facebookRewardCallback()(
                                fbId, false
                            )
                        )
                    } else {
                        val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getFacebookRewardAd(fbId)?.time.toString())
                        // For example, a cached entry older than ad.expireTime with isLoading
                        // false is overwritten by a new placeholder and reloaded with the flag
                        // true; the same entry with isLoading true is skipped.
                        if (isExpired && !fbAdBean.isLoading) {
                            InitContractImpl.memoryCache.putAd(fbId, FacebookRewardVideoAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheRewardVideoAd:request fb rewardAd $fbId", tag)
                            FacebookRewardLoader().loadAd(scene, fbId, appId, ad.sdkDebug,
                                AdCallbackFactory.facebookRewardCallback()(fbId, true)
                            )
                        }
                    }
                }
                // Google ids apply the same miss and expiry rules, each with its own
                // GoogleRewardLoader.
                ad.googleAdArray?.forEach { googleId ->
                    val googleRewardAdBean = InitContractImpl.memoryCache.getGoogleRewardAd(googleId)
                    if (googleRewardAdBean == null) {
                        InitContractImpl.memoryCache.putAd(googleId, GoogleRewardAdWrapper(isLoading = true))
                        AdLogUtil.log("cacheRewardVideoAd:request google rewardAd $googleId", tag)
                        val googleRewardLoader = GoogleRewardLoader()
                        googleRewardLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleRewardCallback()(googleId, false))
                    } else {
                        val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getGoogleRewardAd(googleId)?.time.toString())
                        if (isExpired && !googleRewardAdBean.isLoading) {
                            InitContractImpl.memoryCache.putAd(googleId, GoogleRewardAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheRewardVideoAd:request google rewardAd $googleId", tag)
                            val googleRewardLoader = GoogleRewardLoader()
                            googleRewardLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleRewardCallback()(googleId, true))
                        }
                    }
                }
            }
    }

    /**
     * Only logs the error; a failed configuration request creates no cache entry.
     */
    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.log("cacheRewardVideoAd:RewardVideoAd loadFailed errorCode=$errorCode,message:$message", tag)
    }

}
