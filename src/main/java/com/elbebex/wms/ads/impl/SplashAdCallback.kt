/*
 * Prefetches splash ads into InitContractImpl.memoryCache for every Facebook and Google id listed
 * in a received AdWrapper. Before each load starts, a placeholder wrapper with isLoading = true is
 * stored under that id. A later pass therefore sees the entry and reloads it only once it is both
 * expired and no longer loading. All loads run inside AdLogUtil.runCacheTask, Facebook ids first
 * and then Google ids. Each load gets a callback from AdCallbackFactory whose second argument is
 * false for a first fetch and true for a refresh.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookSplashAdWrapper
import com.elbebex.wms.ads.bean.GoogleSplashAdWrapper
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

internal class SplashAdCallback(
    private val TAG_SOURCE: String,
    private val adScene: String,
    private val reqId: String
) : AdCallback<AdWrapper> {

    /**
     * 配置广告缓存
     */
    override fun loadSuccess(ad: AdWrapper) {
        // When source is empty or isInPercent returns false, the whole wrapper is dropped and no
        // id is prefetched.
        if (ad.source.isNullOrEmpty() || AdLogUtil.isInPercent(ad.percent).not()) {
            AdLogUtil.log("source is null or percent no eable.", TAG_SOURCE)
            return
        }
        AdLogUtil.log("gIds=${ad.googleAdArray},fIds=${ad.facebookAdArray}", TAG_SOURCE)

        AdLogUtil.runCacheTask {
            // Facebook
            ad.facebookAdArray?.forEach {
                // A null entry means the id has no cache slot yet; the placeholder is stored
                // before loadAd, so a repeated loadSuccess for the same id finds the entry and
                // does not start a second first fetch.
                val cached = InitContractImpl.memoryCache.getFacebookSplashAd(it)
                if (cached == null) {
                    // 该条广告不存在，去下载缓存
                    InitContractImpl.memoryCache.putFacebookSplashAd(
                        it,
                        FacebookSplashAdWrapper(isLoading = true)
                    )
                    AdLogUtil.log("cacheSplashAd:request fb splashAd $it", TAG_SOURCE)
                    FacebookSplashLoader().loadAd(adScene, it, reqId, ad.sdkDebug, AdCallbackFactory.facebookSplashCallback().invoke(it, false))
                } else {
                    // 该条广告存在，判断更新时间，是否去缓存
                    // 判断广告是否过期
                    val expireTime = ad.expireTime
                    // The entry is looked up again and its time is turned into a string; if the
                    // lookup or its time is null, toString yields the text "null", which isExpired
                    // receives unchanged.
                    val cachedTime = InitContractImpl.memoryCache.getFacebookSplashAd(it)?.time.toString()
                    // An entry still marked isLoading is left alone even when expired, so requests
                    // for one id do not stack up.
                    if (AdLogUtil.isExpired(expireTime, cachedTime) && cached.isLoading.not()) {
                        InitContractImpl.memoryCache.putFacebookSplashAd(
                            it,
                            FacebookSplashAdWrapper(isLoading = true)
                        )
                        AdLogUtil.log("cacheSplashAd:request fb splashAd $it", TAG_SOURCE)
                        FacebookSplashLoader().loadAd(adScene, it, reqId, ad.sdkDebug, AdCallbackFactory.facebookSplashCallback().invoke(it, true))
                    }
                }
            }
            // Google
            ad.googleAdArray?.forEach {
                // Same flow as the Facebook branch, using the Google cache map and
                // GoogleSplashLoader.
                val cached = InitContractImpl.memoryCache.getGoogleSplashAd(it)
                if (cached == null) {
                    // 该条广告不存在，去下载缓存
                    InitContractImpl.memoryCache.putGoogleSplashAd(
                        it,
                        GoogleSplashAdWrapper(isLoading = true)
                    )
                    AdLogUtil.log("cacheSplashAd:request google splashAd $it", TAG_SOURCE)
                    GoogleSplashLoader().loadAd(adScene, it, reqId, ad.sdkDebug, AdCallbackFactory.googleSplashCallback().invoke(it, false))
                } else {
                    // 该条广告存在，判断更新时间，是否去缓存
                    // 判断广告是否过期
                    val expireTime = ad.expireTime
                    val cachedTime = InitContractImpl.memoryCache.getGoogleSplashAd(it)?.time.toString()
                    if (AdLogUtil.isExpired(expireTime, cachedTime) && cached.isLoading.not()) {
                        InitContractImpl.memoryCache.putGoogleSplashAd(
                            it,
                            GoogleSplashAdWrapper(isLoading = true)
                        )
                        AdLogUtil.log("cacheSplashAd:request google splashAd $it", TAG_SOURCE)
                        GoogleSplashLoader().loadAd(adScene, it, reqId, ad.sdkDebug, AdCallbackFactory.googleSplashCallback().invoke(it, true))
                    }
                }
            }
        }

    }

    /**
     * A failure only logs; no cache entry is added or cleared.
     */
    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.log("cacheSplashAd:SplashAd loadFailed errorCode=$errorCode,message:$message", TAG_SOURCE)
    }
}
