/*
 * Keeps preloaded ads in memory so that a later show call can take them without a new request.
 * Third-party wrappers live in one inner map per wrapper class, created on first use, so each kind
 * has its own id space and the typed get, put and remove members only pick the kind. The SSP's own
 * ads sit in a separate static map keyed by scene and shared by every caller. All maps are
 * concurrent, so single reads and writes need no outer lock, but a get followed by a put is two
 * separate steps.
 */
package com.elbebex.wms.ads.cache

import com.elbebex.wms.ads.bean.FacebookBannerAdWrapper
import com.elbebex.wms.ads.bean.FacebookFeedsAdWrapper
import com.elbebex.wms.ads.bean.FacebookInterstitialAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeBannerAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeInterstitialAdWrapper
import com.elbebex.wms.ads.bean.FacebookRewardVideoAdWrapper
import com.elbebex.wms.ads.bean.FacebookSplashAdWrapper
import com.elbebex.wms.ads.bean.GoogleBannerAdWrapper
import com.elbebex.wms.ads.bean.GoogleFeedsAdWrapper
import com.elbebex.wms.ads.bean.GoogleInterstitialAdWrapper
import com.elbebex.wms.ads.bean.GoogleNativeAdWrapper
import com.elbebex.wms.ads.bean.GoogleNativeInterstitialAdWrapper
import com.elbebex.wms.ads.bean.GoogleRewardAdWrapper
import com.elbebex.wms.ads.bean.GoogleSplashAdWrapper
import com.elbebex.wms.ads.bean.MoPubBannerAdWrapper
import com.jaltabex.ssp.openrtb.AdxRspProto
import java.util.concurrent.ConcurrentHashMap

/**
 * Memory cache of preloaded ads. Third-party ads are kept per kind, keyed by the third-party ad
 * id; the SSP's own ads (companion) per scene / ad space. An entry with isLoading set marks a load
 * in flight.
 */
class WkAdCache private constructor() {
    /**
     * Outer key is the wrapper's class, inner key the third-party ad id; e.g. a Google banner and
     * a Google splash with the same id are kept apart.
     */
    private val kinds = ConcurrentHashMap<Class<*>, ConcurrentHashMap<String, Any>>()

    /**
     * getOrPut on a ConcurrentMap keeps the first inner map when two threads race, so no entry is
     * lost to a replaced map.
     */
    private fun kind(type: Class<*>): ConcurrentHashMap<String, Any> =
        kinds.getOrPut(type) { ConcurrentHashMap() }

    /**
     * The reified type chooses the inner map; a missing id gives null, and the safe cast never
     * throws.
     */
    private inline fun <reified T : Any> read(id: String): T? = kind(T::class.java)[id] as? T

    /**
     * Stores under the static type of wrapper, so each put overload and its getter meet in the
     * same map; a new wrapper for an id replaces the old one.
     */
    private inline fun <reified T : Any> write(id: String, wrapper: T) {
        kind(T::class.java)[id] = wrapper
    }

    internal fun getGoogleSplashAd(id: String): GoogleSplashAdWrapper? = read(id)
    internal fun putGoogleSplashAd(id: String, wrapper: GoogleSplashAdWrapper) = write(id, wrapper)
    /**
     * Takes the entry out, so a preloaded splash ad is handed out only once.
     */
    internal fun removeGoogleSplashAd(id: String): GoogleSplashAdWrapper? =
        kind(GoogleSplashAdWrapper::class.java).remove(id) as? GoogleSplashAdWrapper

    internal fun getFacebookSplashAd(id: String): FacebookSplashAdWrapper? = read(id)
    internal fun putFacebookSplashAd(id: String, wrapper: FacebookSplashAdWrapper) = write(id, wrapper)
    internal fun removeFacebookSplashAd(id: String): FacebookSplashAdWrapper? =
        kind(FacebookSplashAdWrapper::class.java).remove(id) as? FacebookSplashAdWrapper

    internal fun getFacebookRewardAd(id: String): FacebookRewardVideoAdWrapper? = read(id)
    internal fun getGoogleRewardAd(id: String): GoogleRewardAdWrapper? = read(id)
    internal fun getFacebookFeedsAd(id: String): FacebookFeedsAdWrapper? = read(id)
    internal fun getGoogleFeedsAd(id: String): GoogleFeedsAdWrapper? = read(id)
    internal fun getFacebookNativeAd(id: String): FacebookNativeAdWrapper? = read(id)
    internal fun getGoogleNativeAd(id: String): GoogleNativeAdWrapper? = read(id)
    internal fun getFacebookInterstitial(id: String): FacebookInterstitialAdWrapper? = read(id)
    internal fun getFacebookNativeInterstitial(id: String): FacebookNativeInterstitialAdWrapper? = read(id)
    internal fun getGoogleInterstitial(id: String): GoogleInterstitialAdWrapper? = read(id)
    internal fun getGoogleNativeInterstitial(id: String): GoogleNativeInterstitialAdWrapper? = read(id)
    internal fun getFbBanner(id: String): FacebookBannerAdWrapper? = read(id)
    internal fun getFbNativeBanner(id: String): FacebookNativeBannerAdWrapper? = read(id)
    internal fun getGoogleBanner(id: String): GoogleBannerAdWrapper? = read(id)
    internal fun getMoPubBanner(id: String): MoPubBannerAdWrapper? = read(id)

    /**
     * The overload is picked by the wrapper's type at compile time.
     */
    internal fun putAd(id: String, wrapper: FacebookRewardVideoAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: GoogleRewardAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: FacebookFeedsAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: GoogleFeedsAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: FacebookNativeAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: GoogleNativeAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: FacebookBannerAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: FacebookNativeBannerAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: GoogleBannerAdWrapper) = write(id, wrapper)
    internal fun putAd(id: String, wrapper: MoPubBannerAdWrapper) = write(id, wrapper)

    /**
     * Same store as putAd; only the name differs.
     */
    internal fun put(id: String, wrapper: FacebookInterstitialAdWrapper) = write(id, wrapper)
    internal fun put(id: String, wrapper: FacebookNativeInterstitialAdWrapper) = write(id, wrapper)
    internal fun put(id: String, wrapper: GoogleInterstitialAdWrapper) = write(id, wrapper)
    internal fun put(id: String, wrapper: GoogleNativeInterstitialAdWrapper) = write(id, wrapper)

    /**
     * The SSP's own ad of a scene: the ad space once loaded, the time it was stored (millis, as
     * text, for AdLogUtil.isExpired), or a loading marker without either.
     */
    class WkAdEntry(val adspace: AdxRspProto.Adspace?, val time: String?, val isLoading: Boolean)

    companion object {
        // Created on first getInstance, thread-safe through lazy's default.
        private val INSTANCE by lazy { WkAdCache() }
        // Static and outside INSTANCE, so own ads are shared by all callers and stay until
        // removed.
        private val wkAds = ConcurrentHashMap<String, WkAdEntry>()

        @JvmStatic
        fun getInstance(): WkAdCache = INSTANCE

        fun getWkAd(scene: String): WkAdEntry? = wkAds[scene]

        /** Marks a load of the scene's own ad in flight (isLoading) or ended without an ad. */
        fun putWkAd(scene: String, isLoading: Boolean) {
            // Replaces whatever the scene held, so marking a load also drops an ad already stored
            // for it.
            wkAds[scene] = WkAdEntry(null, null, isLoading)
        }

        /** Stores the loaded own ad of the scene with the current time. */
        fun putWkAd(scene: String, adspace: AdxRspProto.Adspace) {
            // isLoading is false, so storing an ad also ends the loading mark.
            wkAds[scene] = WkAdEntry(adspace, System.currentTimeMillis().toString(), false)
        }

        // Returns the entry taken out, or null when the scene had none.
        fun removeWkAd(scene: String): WkAdEntry? = wkAds.remove(scene)

        // get, put, markLoading and remove are other names for getWkAd, putWkAd and removeWkAd and
        // work on the same map.
        fun get(scene: String): WkAdEntry? = getWkAd(scene)

        fun put(scene: String, isLoading: Boolean) = putWkAd(scene, isLoading)

        fun markLoading(scene: String, isLoading: Boolean) = putWkAd(scene, isLoading)

        fun remove(scene: String): WkAdEntry? = removeWkAd(scene)
    }
}
