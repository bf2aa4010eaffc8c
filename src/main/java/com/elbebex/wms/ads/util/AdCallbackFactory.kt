/*
 * Each factory returns a function from (id, refresh flag) to a fresh AdCallback, so preload code
 * can build one callback per id it loads. All of them go through cacheCallback, which logs and
 * then hands the ad or the error code to a lambda that writes the matching wrapper under the same
 * id. Different ad kinds land in different WkAdCache slots: splash ads in their own maps,
 * interstitials through put, the other kinds through putAd, and SSP ads through WkAdCache.putWkAd
 * keyed by scene. The refresh flag only appears in the log, so storing works the same either way.
 */
package com.elbebex.wms.ads.util

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookBannerAdWrapper
import com.elbebex.wms.ads.bean.FacebookFeedsAdWrapper
import com.elbebex.wms.ads.bean.FacebookInterstitialAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeBannerAdWrapper
import com.elbebex.wms.ads.bean.FacebookRewardVideoAdWrapper
import com.elbebex.wms.ads.bean.FacebookSplashAdWrapper
import com.elbebex.wms.ads.bean.GoogleBannerAdWrapper
import com.elbebex.wms.ads.bean.GoogleFeedsAdWrapper
import com.elbebex.wms.ads.bean.GoogleInterstitialAdWrapper
import com.elbebex.wms.ads.bean.GoogleNativeAdWrapper
import com.elbebex.wms.ads.bean.GoogleRewardAdWrapper
import com.elbebex.wms.ads.bean.GoogleSplashAdWrapper
import com.elbebex.wms.ads.bean.MoPubBannerAdWrapper
import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.iinterface.AdCallback
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jaltabex.ssp.openrtb.AdxRspProto
import com.mopub.mobileads.MoPubView

/**
 * The callbacks that put a preloaded ad into the memory cache. Each factory takes the ad id (or
 * the scene for own ads) and whether the load refreshes an expired entry; a loaded ad is stored
 * with the current time, a failed load replaces the loading placeholder by an entry with the
 * error code (not loading, no ad), so the next preload pass requests the id again.
 */
internal object AdCallbackFactory {
    /**
     * This tag appears in brackets inside the common log line through AdLogUtil.log.
     */
    private const val TAG = "AdCache"

    /**
     * A getter rather than a stored field, so each use asks WkAdCache.getInstance() again instead
     * of this object holding the instance.
     */
    private val cache: WkAdCache
        get() = WkAdCache.getInstance()

    /**
     * A is the ad object handed to loadSuccess, such as NativeAd, or List<UnifiedNativeAd> for
     * feeds. The failed lambda gets only the error code; the message is logged and then dropped.
     */
    private fun <A> cacheCallback(kind: String, id: String, isRefresh: Boolean, loaded: (A) -> Unit, failed: (Int?) -> Unit) =
        object : AdCallback<A> {
            override fun loadSuccess(ad: A) {
                AdLogUtil.log("$kind $id cached, refresh=$isRefresh", TAG)
                loaded(ad)
            }

            // errorCode may be null, and it is passed on unchanged into the error wrapper.
            override fun loadFailed(errorCode: Int?, message: String?) {
                AdLogUtil.log("$kind $id failed errorCode=$errorCode,message:$message, refresh=$isRefresh", TAG)
                failed(errorCode)
            }
        }

    /**
     * Wall-clock millis. AdLogUtil.isExpired later compares this stored time against expireTime
     * given in seconds.
     */
    private fun now() = System.currentTimeMillis()

    /**
     * Splash ads have their own cache slots, which SplashAdPresenter reads back with
     * getFacebookSplashAd and getGoogleSplashAd and clears after showing.
     */
    fun facebookSplashCallback(): (String, Boolean) -> AdCallback<NativeAd> = { id, refresh ->
        cacheCallback("fb splash", id, refresh,
            { ad -> cache.putFacebookSplashAd(id, FacebookSplashAdWrapper(ad = ad, time = now())) },
            { code -> cache.putFacebookSplashAd(id, FacebookSplashAdWrapper(errorCode = code)) })
    }

    fun googleSplashCallback(): (String, Boolean) -> AdCallback<UnifiedNativeAd> = { id, refresh ->
        cacheCallback("google splash", id, refresh,
            { ad -> cache.putGoogleSplashAd(id, GoogleSplashAdWrapper(ad = ad, time = now())) },
            { code -> cache.putGoogleSplashAd(id, GoogleSplashAdWrapper(errorCode = code)) })
    }

    fun facebookRewardCallback(): (String, Boolean) -> AdCallback<RewardedVideoAd> = { id, refresh ->
        cacheCallback("fb reward", id, refresh,
            { ad -> cache.putAd(id, FacebookRewardVideoAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, FacebookRewardVideoAdWrapper(errorCode = code)) })
    }

    fun googleRewardCallback(): (String, Boolean) -> AdCallback<RewardedAd> = { id, refresh ->
        cacheCallback("google reward", id, refresh,
            { ad -> cache.putAd(id, GoogleRewardAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, GoogleRewardAdWrapper(errorCode = code)) })
    }

    /**
     * A feeds callback stores the whole list of ads from one request under a single id.
     */
    fun facebookFeedsCallback(): (String, Boolean) -> AdCallback<List<NativeAd>> = { id, refresh ->
        cacheCallback("fb feeds", id, refresh,
            { ads -> cache.putAd(id, FacebookFeedsAdWrapper(ad = ads, time = now())) },
            { code -> cache.putAd(id, FacebookFeedsAdWrapper(errorCode = code)) })
    }

    fun googleFeedsCallback(): (String, Boolean) -> AdCallback<List<UnifiedNativeAd>> = { id, refresh ->
        cacheCallback("google feeds", id, refresh,
            { ads -> cache.putAd(id, GoogleFeedsAdWrapper(ad = ads, time = now())) },
            { code -> cache.putAd(id, GoogleFeedsAdWrapper(errorCode = code)) })
    }

    fun facebookNativeCallback(): (String, Boolean) -> AdCallback<NativeAd> = { id, refresh ->
        cacheCallback("fb native", id, refresh,
            { ad -> cache.putAd(id, FacebookNativeAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, FacebookNativeAdWrapper(errorCode = code)) })
    }

    fun googleNativeCallback(): (String, Boolean) -> AdCallback<UnifiedNativeAd> = { id, refresh ->
        cacheCallback("google native", id, refresh,
            { ad -> cache.putAd(id, GoogleNativeAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, GoogleNativeAdWrapper(errorCode = code)) })
    }

    /**
     * Both SDKs name their class InterstitialAd, so both are written fully qualified, since
     * importing both would clash.
     */
    fun facebookInterstitialCallback(): (String, Boolean) -> AdCallback<com.facebook.ads.InterstitialAd> = { id, refresh ->
        cacheCallback("fb interstitial", id, refresh,
            { ad -> cache.put(id, FacebookInterstitialAdWrapper(ad = ad, time = now())) },
            { code -> cache.put(id, FacebookInterstitialAdWrapper(errorCode = code)) })
    }

    fun googleInterstitialCallback(): (String, Boolean) -> AdCallback<com.google.android.gms.ads.InterstitialAd> = { id, refresh ->
        cacheCallback("google interstitial", id, refresh,
            { ad -> cache.put(id, GoogleInterstitialAdWrapper(ad = ad, time = now())) },
            { code -> cache.put(id, GoogleInterstitialAdWrapper(errorCode = code)) })
    }

    /**
     * The same name clash applies to banners, where both SDKs call the class AdView.
     */
    fun facebookBannerCallback(): (String, Boolean) -> AdCallback<com.facebook.ads.AdView> = { id, refresh ->
        cacheCallback("fb banner", id, refresh,
            { ad -> cache.putAd(id, FacebookBannerAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, FacebookBannerAdWrapper(errorCode = code)) })
    }

    fun facebookNativeBannerCallback(): (String, Boolean) -> AdCallback<NativeBannerAd> = { id, refresh ->
        cacheCallback("fb native banner", id, refresh,
            { ad -> cache.putAd(id, FacebookNativeBannerAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, FacebookNativeBannerAdWrapper(errorCode = code)) })
    }

    fun googleBannerCallback(): (String, Boolean) -> AdCallback<com.google.android.gms.ads.AdView> = { id, refresh ->
        cacheCallback("google banner", id, refresh,
            { ad -> cache.putAd(id, GoogleBannerAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, GoogleBannerAdWrapper(errorCode = code)) })
    }

    /**
     * A MoPub banner is cached as the loaded MoPubView itself.
     */
    fun moPubBannerCallback(): (String, Boolean) -> AdCallback<MoPubView> = { id, refresh ->
        cacheCallback("mopub banner", id, refresh,
            { ad -> cache.putAd(id, MoPubBannerAdWrapper(ad = ad, time = now())) },
            { code -> cache.putAd(id, MoPubBannerAdWrapper(errorCode = code)) })
    }

    /** The SSP's own ad of a scene: stored with its time, or the loading marker cleared. */
    fun wkCallback(): (String, Boolean) -> AdCallback<AdxRspProto.Adspace> = { scene, refresh ->
        cacheCallback("wk", scene, refresh,
            { adspace -> WkAdCache.putWkAd(scene, adspace) },
            { _ -> WkAdCache.putWkAd(scene, false) })
    }

    /**
     * splashCallback and wkAdCallback each return a new wkCallback function. SSP splash ads and
     * other SSP ads therefore share one store keyed by scene and differ only in the name used to
     * get them.
     */
    fun splashCallback(): (String, Boolean) -> AdCallback<AdxRspProto.Adspace> = wkCallback()

    fun wkAdCallback(): (String, Boolean) -> AdCallback<AdxRspProto.Adspace> = wkCallback()

    /** The strategy of an ad space arrived (or not): logged; the preloads read the config cache. */
    fun getAdStrategyCallback(): (String) -> AdCallback<AdWrapper> = { adspaceid ->
        object : AdCallback<AdWrapper> {
            // Only logs the source and the Google and Facebook id lists. Nothing is written to any
            // cache here.
            override fun loadSuccess(ad: AdWrapper) {
                AdLogUtil.log("strategy of $adspaceid: source=${ad.source} gIds=${ad.googleAdArray} fIds=${ad.facebookAdArray}", TAG)
            }

            override fun loadFailed(errorCode: Int?, message: String?) {
                // A failed strategy fetch is only logged; this callback neither retries nor writes
                // a cache entry.
                AdLogUtil.log("strategy of $adspaceid failed errorCode=$errorCode,message:$message", TAG)
            }
        }
    }
}
