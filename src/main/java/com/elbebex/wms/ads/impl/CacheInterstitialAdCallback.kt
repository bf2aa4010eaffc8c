/*
 * Pre-warms interstitial ad caches once an ad configuration arrives: loadSuccess checks the
 * AdWrapper's source and percent gate, then, inside AdLogUtil.execute, walks the Facebook and
 * Google id lists and finally the scene-keyed WkAdCache. For each id the shared
 * InitContractImpl.memoryCache decides whether a load is needed. A placeholder wrapper with
 * isLoading set is stored before the loader starts, so later passes skip ids already in flight.
 * Loaders report back through callbacks built by AdCallbackFactory, which receive the id or scene
 * and whether an earlier cache entry existed, while loadFailed only logs.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookInterstitialAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeInterstitialAdWrapper
import com.elbebex.wms.ads.bean.GoogleInterstitialAdWrapper
import com.elbebex.wms.ads.bean.GoogleNativeInterstitialAdWrapper
import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Callback for the ad-configuration request; scene keys the WkAdCache entry and is passed with
 * appId to every loader, and logTag labels all log lines.
 */
class CacheInterstitialAdCallback(val logTag: String, val scene: String, val appId: String) :
        AdCallback<AdWrapper> {
    override fun loadSuccess(ad: AdWrapper) {
        // Stops before any loading when source is null or empty or when AdLogUtil.isPercentMatched
        // rejects ad.percent; the later source!! assertion relies on this guard.
        if (ad.source.isNullOrEmpty() || !AdLogUtil.isPercentMatched(ad.percent)) {
            AdLogUtil.log("source is null or ad no eable.", logTag)
            return
        }
        AdLogUtil.log("gIds=${ad.googleAdArray},fIds=${ad.facebookAdArray}", logTag)
        AdLogUtil.execute {
            // isRequest is shared by all four loops, but each iteration assigns it before reading
            // it, so a value from one id never carries into the next.
            var isRequest = true
            // fbAdType picks which cache and loader serve the Facebook ids: "4" for interstitial,
            // "7" for native interstitial; any other value, or a null facebookAdArray, loads
            // nothing for Facebook.
            when (ad.fbAdType) {
                "4" -> {
                    ad.facebookAdArray?.forEach { fbId ->
                        val facebookInterstitialAdWrapper =
                                InitContractImpl.memoryCache.getFacebookInterstitial(fbId)
                        // A missing entry always triggers a load; an existing one is reloaded only
                        // when AdLogUtil.isSameTime reports true for the configured expireTime
                        // against its stored time, the case the code treats as expired, and it is
                        // not already loading.
                        if (facebookInterstitialAdWrapper == null) {
                            isRequest = true
                        } else {
                            isRequest =
                                    (AdLogUtil.isSameTime(
                                            ad.expireTime,
                                            InitContractImpl.memoryCache.getFacebookInterstitial(fbId)?.time.toString(),
                                    )) && !facebookInterstitialAdWrapper.isLoading
                        }
                        if (isRequest) {
                            // The loading placeholder replaces any old entry before the request
                            // starts, so a second configuration arriving mid-load sees isLoading
                            // and skips this id.
                            InitContractImpl.memoryCache.put(
                                    fbId, FacebookInterstitialAdWrapper(isLoading = true)
                            )
                            AdLogUtil.log("cacheInterstitialAd:request fb InterstitialAd $fbId", logTag)
                            // The boolean handed to the factory callback tells it whether a cached
                            // wrapper existed before this pass.
                            FacebookInterstitialAdLoader().loadAd(
                                    scene,
                                    fbId,
                                    appId,
                                    ad.sdkDebug,
                                    AdCallbackFactory.facebookInterstitialCallback().invoke(fbId, facebookInterstitialAdWrapper != null) as AdCallback<AdWrapper>
                            )
                        }
                    }
                }
                "7" -> {
                    // Same check, placeholder and load sequence as type "4", but against the
                    // native interstitial cache and FacebookNativeAdLoader.
                    ad.facebookAdArray?.forEach { fbId ->
                        val facebookNativeInterstitialAdWrapper =
                                InitContractImpl.memoryCache.getFacebookNativeInterstitial(fbId)
                        if (facebookNativeInterstitialAdWrapper == null) {
                            isRequest = true
                        } else {
                            isRequest =
                                    (AdLogUtil.isSameTime(
                                            ad.expireTime,
                                            InitContractImpl.memoryCache.getFacebookNativeInterstitial(fbId)?.time.toString(),
                                    )) && !facebookNativeInterstitialAdWrapper.isLoading
                        }

                        if (isRequest) {
                            InitContractImpl.memoryCache.put(
                                    fbId, FacebookNativeInterstitialAdWrapper(isLoading = true)
                            )
                            AdLogUtil.log(
                                    "cacheInterstitialAd:request fb NativeInterstitialAd $fbId",
                                    logTag
                            )
                            FacebookNativeAdLoader().loadAd(
                                    scene,
                                    fbId,
                                    appId,
                                    ad.sdkDebug,
                                    AdCallbackFactory.facebookNativeCallback().invoke(fbId, facebookNativeInterstitialAdWrapper != null) as AdCallback<AdWrapper>
                            )
                        }
                    }
                }
            }

            // Google ids follow the same rules, chosen independently by googleAdType, so one
            // configuration can fill both Facebook and Google caches.
            when (ad.googleAdType) {
                "4" -> {
                    ad.googleAdArray?.forEach { gId ->
                        val googleInterstitialAdWrapper =
                                InitContractImpl.memoryCache.getGoogleInterstitial(gId)
                        if (googleInterstitialAdWrapper == null) {
                            isRequest = true
                        } else {
                            isRequest =
                                    AdLogUtil.isSameTime(
                                            ad.expireTime,
                                            InitContractImpl.memoryCache.getGoogleInterstitial(gId)?.time.toString(),
                                    ) && !googleInterstitialAdWrapper.isLoading
                        }

                        if (isRequest) {
                            InitContractImpl.memoryCache.put(
                                    gId, GoogleInterstitialAdWrapper(isLoading = true)
                            )
                            AdLogUtil.log("cacheInterstitialAd:request google InterstitialAd $gId", logTag)
                            GoogleInterstitialAdLoader().loadAd(
                                    scene,
                                    gId,
                                    appId,
                                    ad.sdkDebug,
                                    AdCallbackFactory.googleInterstitialCallback().invoke(gId, googleInterstitialAdWrapper != null) as AdCallback<AdWrapper>
                            )
                        }
                    }
                }

                "7" -> {
                    ad.googleAdArray?.forEach { gId ->
                        val googleNativeInterstitialAdWrapper =
                                InitContractImpl.memoryCache.getGoogleNativeInterstitial(gId)
                        if (googleNativeInterstitialAdWrapper == null) {
                            isRequest = true
                        } else {
                            isRequest =
                                    AdLogUtil.isSameTime(
                                            ad.expireTime,
                                            InitContractImpl.memoryCache.getGoogleNativeInterstitial(gId)?.time.toString(),
                                    ) && !googleNativeInterstitialAdWrapper.isLoading
                        }
                        if (isRequest) {
                            InitContractImpl.memoryCache.put(
                                    gId, GoogleNativeInterstitialAdWrapper(isLoading = true)
                            )
                            AdLogUtil.log(
                                    "cacheInterstitialAd:request google NativeInterstitialAd $gId",
                                    logTag
                            )
                            GoogleNativeInterstitialAdLoader().loadAd(
                                    scene,
                                    gId,
                                    appId,
                                    ad.sdkDebug,
                                    AdCallbackFactory.googleNativeCallback().invoke(gId, googleNativeInterstitialAdWrapper != null) as AdCallback<AdWrapper>
                            )
                        }
                    }
                }
            }

            // A source containing 'w' or 'W', for example "fw", also refreshes the WkAdCache entry
            // for this scene.
            if (ad.source!!.contains(
                            'w',
                            ignoreCase = true
                    )
            ) {
                var request: Boolean
                val cacheWrapper = WkAdCache.get(scene)
                // With no cached entry the scene is marked loading and the miss is recorded as
                // "reqcacheunhit"; request is false, so the splash callback is told nothing was
                // replaced.
                if (cacheWrapper == null) {
                    request = false
                    WkAdCache.markLoading(scene, true)
                    InitContractImpl.wkAdModel.record("reqcacheunhit")
                    InitContractImpl.wkAdModel.loadAd(
                            scene, null, appId, ad.sdkDebug,
                            AdCallbackFactory.splashCallback().invoke(scene, request) as AdCallback<AdWrapper>
                    )
                } else {
                    // An existing entry is reloaded only when isSameTime flags it as expired; a
                    // fresh entry is left as is and nothing is requested.
                    if (AdLogUtil.isSameTime(ad.expireTime, cacheWrapper.time)) {
                        // 已过期，继续请求
                        request = true
                        // The stale entry is removed before the scene is marked loading, so the
                        // scene is in the loading state while the new request runs, as in the miss
                        // branch.
                        WkAdCache.remove(scene)
                        WkAdCache.markLoading(scene, true)
                        InitContractImpl.wkAdModel.record("reqcacheexpire")
                        InitContractImpl.wkAdModel.loadAd(
                                scene, null, appId, ad.sdkDebug,
                                AdCallbackFactory.splashCallback().invoke(scene, request) as AdCallback<AdWrapper>
                        )
                    }
                }
            }
        }
    }

    /**
     * Failure of the configuration request only logs the code and message; no cache entries change
     * and no loads start.
     */
    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.log("cacheInterstitialAd:InterstitialAd loadFailed errorCode=$errorCode,message:$message", logTag)
    }
}
