/*
 * Acts as the callback for a native-ad configuration request and, once a usable configuration
 * arrives, preloads ads into the shared caches. loadSuccess rejects configurations with an empty
 * source or a percent that AdLogUtil.checkPercent refuses, then on AdLogUtil.runAsync walks the
 * Facebook and Google id lists, choosing feeds loaders when cacheCount exceeds 1 and single native
 * loaders otherwise. For each id it reads InitContractImpl.memoryCache, stores a placeholder
 * wrapper with isLoading set, and starts a load whose AdCallbackFactory callback gets false on a
 * cache miss and true on an expired reload. When the source contains 'w' in any case, the
 * per-scene WkAdCache entry is refreshed the same way through InitContractImpl.wkAdModel.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookFeedsAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeAdWrapper
import com.elbebex.wms.ads.bean.GoogleFeedsAdWrapper
import com.elbebex.wms.ads.bean.GoogleNativeAdWrapper
import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.constant.AdOptions
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Holds the request context (log tag, scene, app id) passed to every loader and report; options
 * reach only the Google feeds, Facebook native and Google native loaders, since the Facebook feeds
 * loader is never given them.
 */
internal class CacheNativeCallback(
    private val tag: String,
    private val scene: String,
    private val appId: String,
    private val options: AdOptions?
) : AdCallback<AdWrapper> {
    override fun loadSuccess(ad: AdWrapper) {
        // Both checks guard the whole preload: a null or empty source or a refused percent reports
        // adpreloadedfailure with the code -3 and returns, so no cache entry is read or written
        // and no loader starts.
        if (ad.source.isNullOrEmpty() || !AdLogUtil.checkPercent(ad.percent)) {
            AdLogUtil.log("source is null or ad no eable.", tag)
            dcReport(scene, "adpreloadedfailure", "w", null, (-3).toString(), null, appId, ad.sdkDebug)
            return
        }
        val cacheCount = ad.cacheCount
        AdLogUtil.log("gIds=${ad.googleAdArray},fIds=${ad.facebookAdArray},cacheCount=$cacheCount", tag)
            // The loading work runs through AdLogUtil.runAsync rather than on the caller;
            // cacheCount is read beforehand and captured by the block.
            AdLogUtil.runAsync {
                // More than one ad per id is cached as feeds ads, otherwise as single native ads
                if (cacheCount > 1) {
                    // Feeds branch, taken only when cacheCount is above 1; each id is handled on
                    // its own, so a fresh cached entry is skipped while other ids may still load.
                    // For example, with cacheCount 3 an uncached Facebook id gets a
                    // FacebookFeedsLoader with cache count 3 and is requested with the flag false.
                    ad.facebookAdArray?.forEach { fbId ->
                        val fbAdBean = InitContractImpl.memoryCache.getFacebookFeedsAd(fbId)
                        val feedsLoader = FacebookFeedsLoader()
                        feedsLoader.setCacheCount(cacheCount)
                        feedsLoader.setLoadType(1)
                        // Writing the isLoading placeholder before loadAd means a later pass over
                        // the same id finds a non-null entry whose isLoading flag blocks the
                        // reload branch, so no second request starts while this one is pending.
                        if (fbAdBean == null) {
                            InitContractImpl.memoryCache.putAd(fbId, FacebookFeedsAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheNativeAd:data is null, request fb FeedsAd $fbId", tag)
                            feedsLoader.loadAd(scene, fbId, appId, ad.sdkDebug, AdCallbackFactory.facebookFeedsCallback()(fbId, false))
                        } else {
                            // Expiry compares the configured ad.expireTime with the cached entry's
                            // time, which is re-read from the cache and passed to
                            // AdLogUtil.isExpired as a string.
                            val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getFacebookFeedsAd(fbId)?.time.toString())
                            AdLogUtil.log("cacheNativeAd:data is not null, fb FeedsAd $fbId", tag)
                            // An expired, idle entry is replaced by a fresh placeholder and
                            // reloaded with the flag true; an entry still loading is left alone
                            // even when expired, and a fresh entry needs no work.
                            if (isExpired && !fbAdBean.isLoading) {
                                InitContractImpl.memoryCache.putAd(fbId, FacebookFeedsAdWrapper(isLoading = true))
                                AdLogUtil.log("cacheNativeAd:FeedsAd hadExpired, request fb FeedsAd $fbId", tag)
                                feedsLoader.loadAd(scene, fbId, appId, ad.sdkDebug, AdCallbackFactory.facebookFeedsCallback()(fbId, true))
                            }
                        }
                    }
                    // Google feeds ids follow the same miss and expiry rules as the Facebook ids
                    // above, and their loader also receives options.
                    ad.googleAdArray?.forEach { googleId ->
                        val googleFeedsAdBean = InitContractImpl.memoryCache.getGoogleFeedsAd(googleId)
                        val googleFeedsLoader = GoogleFeedsLoader()
                        googleFeedsLoader.setCacheCount(cacheCount)
                        googleFeedsLoader.setOptions(options)
                        googleFeedsLoader.setLoadType(1)
                        if (googleFeedsAdBean == null) {
                            InitContractImpl.memoryCache.putAd(googleId, GoogleFeedsAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheNativeAd:data is null, request google FeedsAd $googleId", tag)
                            googleFeedsLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleFeedsCallback()(googleId, false))
                        } else {
                            val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getGoogleFeedsAd(googleId)?.time.toString())
                            AdLogUtil.log("cacheNativeAd:data is not null, google FeedsAd $googleId", tag)
                            if (isExpired && !googleFeedsAdBean.isLoading) {
                                InitContractImpl.memoryCache.putAd(googleId, GoogleFeedsAdWrapper(isLoading = true))
                                AdLogUtil.log("cacheNativeAd:FeedsAd hadExpired, request google FeedsAd $googleId", tag)
                                googleFeedsLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleFeedsCallback()(googleId, true))
                            }
                        }
                    }
                } else {
                    // Native branch, taken when cacheCount is 1 or less, including 0 or negative
                    // values: one native loader per id, with no cache count set.
                    ad.facebookAdArray?.forEach { fbId ->
                        val fbAdBean = InitContractImpl.memoryCache.getFacebookNativeAd(fbId)
                        val loader = FacebookNativeLoader()
                        loader.setOptions(options)
                        loader.setLoadType(1)
                        if (fbAdBean == null) {
                            InitContractImpl.memoryCache.putAd(fbId, FacebookNativeAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheNativeAd:data is null, request fb nativeAd $fbId", tag)
                            loader.loadAd(scene, fbId, appId, ad.sdkDebug, AdCallbackFactory.facebookNativeCallback()(fbId, false))
                        } else {
                            val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getFacebookNativeAd(fbId)?.time.toString())
                            AdLogUtil.log("cacheNativeAd:data is not null, fb nativeAd $fbId", tag)
                            if (isExpired && !fbAdBean.isLoading) {
                                InitContractImpl.memoryCache.putAd(fbId, FacebookNativeAdWrapper(isLoading = true))
                                AdLogUtil.log("cacheNativeAd:NativeAd hadExpired, request fb nativeAd $fbId", tag)
                                loader.loadAd(scene, fbId, appId, ad.sdkDebug, AdCallbackFactory.facebookNativeCallback()(fbId, true))
                            }
                        }
                    }
                    // Google native ids repeat the Facebook native steps, with their own cache
                    // getter and GoogleNativeAdWrapper placeholder.
                    ad.googleAdArray?.forEach { googleId ->
                        val googleNativeAdBean = InitContractImpl.memoryCache.getGoogleNativeAd(googleId)
                        val googleNativeAdLoader = GoogleNativeLoader()
                        googleNativeAdLoader.setOptions(options)
                        googleNativeAdLoader.setLoadType(1)
                        if (googleNativeAdBean == null) {
                            InitContractImpl.memoryCache.putAd(googleId, GoogleNativeAdWrapper(isLoading = true))
                            AdLogUtil.log("cacheNativeAd:data is null, request google nativeAd $googleId", tag)
                            googleNativeAdLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleNativeCallback()(googleId, false))
                        } else {
                            val isExpired = AdLogUtil.isExpired(ad.expireTime, InitContractImpl.memoryCache.getGoogleNativeAd(googleId)?.time.toString())
                            AdLogUtil.log("cacheNativeAd:data is not null, google nativeAd $googleId", tag)
                            if (isExpired && !googleNativeAdBean.isLoading) {
                                InitContractImpl.memoryCache.putAd(googleId, GoogleNativeAdWrapper(isLoading = true))
                                AdLogUtil.log("cacheNativeAd:NativeAd hadExpired, request google nativeAd $googleId", tag)
                                googleNativeAdLoader.loadAd(scene, googleId, appId, ad.sdkDebug, AdCallbackFactory.googleNativeCallback()(googleId, true))
                            }
                        }
                    }
                }
                // Independently of the id lists, a source containing 'w' (case-insensitive) also
                // refreshes the scene's entry in WkAdCache; the !! holds because the early return
                // already rejected a null source.
                if (ad.source!!.contains('w', true)) {
                    val wkAdBean = WkAdCache.getWkAd(scene)
                    if (wkAdBean == null) {
                        // Storing an entry for the scene before loadAd lets the next pass see a
                        // non-null bean and go to the expiry check instead of requesting again;
                        // the miss is reported as reqcacheunhit.
                        WkAdCache.putWkAd(scene, true)
                        InitContractImpl.wkAdModel.reportEvent("reqcacheunhit")
                        InitContractImpl.wkAdModel.loadAd(scene, null, appId, ad.sdkDebug, AdCallbackFactory.wkCallback()(scene, false))
                    } else {
                        // An expired scene entry is removed and re-put before the reload, which is
                        // reported as reqcacheexpire and uses the flag true; a fresh entry is left
                        // as is.
                        val isExpired = AdLogUtil.isExpired(ad.expireTime, wkAdBean.time)
                        if (isExpired) {
                            WkAdCache.removeWkAd(scene)
                            WkAdCache.putWkAd(scene, true)
                            InitContractImpl.wkAdModel.reportEvent("reqcacheexpire")
                            InitContractImpl.wkAdModel.loadAd(scene, null, appId, ad.sdkDebug, AdCallbackFactory.wkCallback()(scene, true))
                        }
                    }
                }
            }
    }

    /**
     * Called when the configuration request itself fails; a null errorCode is reported as the
     * string "null", and unlike the early-return report no sdkDebug value is passed.
     */
    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.log("cacheNativeAd:NativeAd loadFailed errorCode=$errorCode,message:$message", tag)
        dcReport(scene, "adpreloadedfailure", "w", null, errorCode.toString(), null, appId)
    }

}
