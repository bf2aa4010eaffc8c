/*
 * Prefetches banner ads into shared caches whenever a placement config arrives through
 * loadSuccess, so later displays can draw from memory. After a guard on the config's source and
 * percent, three `when` blocks run one after another, keyed by fbAdType, googleAdType and
 * mobPubAdType, and a final block handles sources containing 'w'. For each listed unit id, the
 * code checks InitContractImpl.memoryCache. When there is no entry, or the entry is expired and
 * not loading, it writes an isLoading placeholder and then starts the matching loader with a
 * callback from AdCallbackFactory. The WK path does the same per placementId through WkAdCache,
 * and loadFailed only logs.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.FacebookBannerAdWrapper
import com.elbebex.wms.ads.bean.FacebookNativeBannerAdWrapper
import com.elbebex.wms.ads.bean.GoogleBannerAdWrapper
import com.elbebex.wms.ads.bean.MoPubBannerAdWrapper
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Receives the result of a config request and turns it into prefetch requests; the three
 * constructor values are passed unchanged to every loader and to every log line, so all requests
 * started from one config share the same placement and app key.
 */
class CacheBannerCallback(
    private val logTag: String,
    private val placementId: String,
    private val appKey: String
) : AdCallback<AdWrapper> {

    /**
     * Does nothing on the calling path except the guard and one log line; every cache read,
     * placeholder write and loader call happens inside the AdLogUtil.execute lambda. The network
     * blocks are independent, so one config can start Facebook, Google, MoPub and WK requests
     * together.
     */
    override fun loadSuccess(ad: AdWrapper) {
        // Stops before any request when source is null or empty, or when AdLogUtil.checkPercent
        // rejects ad.percent. This guard is also what keeps the later ad.source!! from throwing.
        if (ad.source.isNullOrEmpty() || !AdLogUtil.checkPercent(
                ad.percent
            )
        ) {
            AdLogUtil.log("source is null or ad no eable.", logTag)
            return
        }
        // A null id array is concatenated as the text "null", so the log shows which networks have
        // no units configured.
        AdLogUtil.log(
            "gIds=" + ad.googleAdArray + ",fIds="
                    + ad.facebookAdArray + ",mIds=" + ad.moPubAdArray, logTag
        )
        // request every banner ad that is not cached yet or has expired
        AdLogUtil.execute {
            // "0" and "2" both use the plain banner cache and FacebookBannerAdLoader and differ
            // only in the loader argument (1 vs 2); "1" uses the native banner cache and loader.
            // Any other value, or a null facebookAdArray, requests nothing. Example with "0" and
            // ids [a, b]: a is not cached, so it gets a placeholder and a loader call with flag
            // false; b is cached, expired and idle, so it gets the same with flag true. A second
            // call while both are pending skips them, because their entries now have isLoading
            // set.
            when (ad.fbAdType) {
                "0" -> {
                    //banner ad
                    ad.facebookAdArray?.forEach { facebookUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getFbBanner(
                                facebookUnitId
                            )
                        // A non-null entry is either a loaded ad or a placeholder from an earlier
                        // pass; the isLoading check below tells them apart.
                        if (adSource != null) {
                            // Both conditions must hold: an expired but loading entry is left
                            // alone so no duplicate request starts. The time is read again from
                            // the cache instead of from adSource. If that second read finds no
                            // entry, the safe call and toString pass the text "null" to isExpired.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getFbBanner(
                                        facebookUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // The placeholder replaces the expired ad before the request
                                // starts, so the old ad is no longer returned by getFbBanner and
                                // any overlapping pass sees isLoading and skips this unit.
                                InitContractImpl.memoryCache.putAd(
                                    facebookUnitId, FacebookBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request fb bannerAd $facebookUnitId",
                                    logTag
                                )
                                // The callback is built per unit id with flag true, marking the
                                // expired-refresh path; the miss path below passes false for the
                                // same factory.
                                FacebookBannerAdLoader(1).loadAd(
                                    placementId = placementId,
                                    unitId = facebookUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.facebookBannerCallback().invoke(facebookUnitId, true)
                                )
                            }
                        } else {
                            // Cache-miss path: no expiry check is needed, so the placeholder is
                            // written and the request starts at once, in the same order as the
                            // refresh path.
                            InitContractImpl.memoryCache.putAd(
                                facebookUnitId, FacebookBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request fb bannerAd $facebookUnitId",
                                logTag
                            )
                            // Same loader argument as the refresh branch; only the callback flag
                            // differs (false).
                            FacebookBannerAdLoader(1).loadAd(
                                placementId = placementId,
                                unitId = facebookUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.facebookBannerCallback().invoke(facebookUnitId, false)
                            )
                        }
                    }
                }
                "1" -> {
                    //native ad
                    ad.facebookAdArray?.forEach { facebookUnitId ->
                        val adSource = InitContractImpl.memoryCache.getFbNativeBanner(
                            facebookUnitId
                        )
                        // Same rules as the banner branch, but both the lookup and the placeholder
                        // use the native banner wrapper type for this unit id.
                        if (adSource != null) {
                            // The expiry time is read from getFbNativeBanner again, so a banner
                            // entry stored under the same id is not consulted here.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getFbNativeBanner(
                                        facebookUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // Marks the unit as loading before the request so repeated configs
                                // do not start parallel native loads for it.
                                InitContractImpl.memoryCache.putAd(
                                    facebookUnitId, FacebookNativeBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request fb bannerNativeAd $facebookUnitId",
                                    logTag
                                )
                                // FacebookNativeBannerAdLoader takes no constructor argument,
                                // unlike the banner loaders; the refresh path passes flag true.
                                FacebookNativeBannerAdLoader().loadAd(
                                    placementId = placementId,
                                    unitId = facebookUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.facebookNativeBannerCallback().invoke(
                                        facebookUnitId, true
                                    )
                                )
                            }
                        } else {
                            // First request for this native unit: placeholder first, then log and
                            // load.
                            InitContractImpl.memoryCache.putAd(
                                facebookUnitId, FacebookNativeBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request fb bannerNativeAd $facebookUnitId",
                                logTag
                            )
                            // Miss path, so the callback flag is false.
                            FacebookNativeBannerAdLoader().loadAd(
                                placementId = placementId,
                                unitId = facebookUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.facebookNativeBannerCallback().invoke(
                                    facebookUnitId, false
                                )
                            )
                        }
                    }
                }
                "2" -> {
                    // Identical to the "0" branch, including cache, wrapper and callback factory,
                    // except that the loader is built with 2.
                    ad.facebookAdArray?.forEach { facebookUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getFbBanner(
                                facebookUnitId
                            )
                        // An existing entry only triggers a reload when it is expired and idle.
                        if (adSource != null) {
                            // Same double read of the cache as in the other branches; the
                            // isLoading test uses the first read.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getFbBanner(
                                        facebookUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // Placeholder before the load, for the same duplicate-request
                                // reason as above.
                                InitContractImpl.memoryCache.putAd(
                                    facebookUnitId, FacebookBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request fb bannerAd $facebookUnitId",
                                    logTag
                                )
                                // Loader argument 2 is the only difference from the "0" branch;
                                // the callback flag is true for a refresh.
                                FacebookBannerAdLoader(2).loadAd(
                                    placementId = placementId,
                                    unitId = facebookUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.facebookBannerCallback().invoke(
                                        facebookUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Miss path for this type.
                            InitContractImpl.memoryCache.putAd(
                                facebookUnitId, FacebookBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request fb bannerAd $facebookUnitId",
                                logTag
                            )
                            // Same loader argument, with callback flag false.
                            FacebookBannerAdLoader(2).loadAd(
                                placementId = placementId,
                                unitId = facebookUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.facebookBannerCallback().invoke(
                                    facebookUnitId, false
                                )
                            )
                        }
                    }
                }
            }
            // Every Google branch uses getGoogleBanner and GoogleBannerAdWrapper, so all types
            // share one cache slot per unit id. The loader argument does not follow the type
            // string: "0" uses 1, "1" uses 3 and "2" uses 2. Other values, or a null
            // googleAdArray, request nothing.
            when (ad.googleAdType) {
                "0" -> {
                    //banner ad
                    ad.googleAdArray?.forEach { googleUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getGoogleBanner(
                                googleUnitId
                            )
                        // Non-null means a loaded ad or an in-flight placeholder for this Google
                        // unit.
                        if (adSource != null) {
                            // A reload needs the entry to be expired and not already loading.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getGoogleBanner(
                                        googleUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // The placeholder overwrites the expired ad before the load
                                // starts.
                                InitContractImpl.memoryCache.putAd(
                                    googleUnitId, GoogleBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request google bannerAd $googleUnitId",
                                    logTag
                                )
                                // Type "0" maps to loader argument 1; flag true marks the refresh
                                // path.
                                GoogleBannerAdLoader(1).loadAd(
                                    placementId = placementId,
                                    unitId = googleUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.googleBannerCallback().invoke(
                                        googleUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Cache-miss path: placeholder, then log and request.
                            InitContractImpl.memoryCache.putAd(
                                googleUnitId, GoogleBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request google bannerAd $googleUnitId",
                                logTag
                            )
                            // Flag false on the miss path.
                            GoogleBannerAdLoader(1).loadAd(
                                placementId = placementId,
                                unitId = googleUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.googleBannerCallback().invoke(
                                    googleUnitId, false
                                )
                            )
                        }
                    }
                }
                "1" -> {
                    // Type "1" differs from "0" only in building the loader with 3.
                    ad.googleAdArray?.forEach { googleUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getGoogleBanner(
                                googleUnitId
                            )
                        // Same existence, expiry and loading rules as the other Google branches.
                        if (adSource != null) {
                            // The expiry time comes from a second cache read.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getGoogleBanner(
                                        googleUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // Marks the unit as loading before the request.
                                InitContractImpl.memoryCache.putAd(
                                    googleUnitId, GoogleBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request google bannerAd $googleUnitId",
                                    logTag
                                )
                                // Loader argument 3 for type "1"; refresh flag true.
                                GoogleBannerAdLoader(3).loadAd(
                                    placementId = placementId,
                                    unitId = googleUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.googleBannerCallback().invoke(
                                        googleUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Miss path for type "1".
                            InitContractImpl.memoryCache.putAd(
                                googleUnitId, GoogleBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request google bannerAd $googleUnitId",
                                logTag
                            )
                            // Argument 3 again, with flag false.
                            GoogleBannerAdLoader(3).loadAd(
                                placementId = placementId,
                                unitId = googleUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.googleBannerCallback().invoke(
                                    googleUnitId, false
                                )
                            )
                        }
                    }
                }
                "2" -> {
                    // Type "2" builds the loader with 2; everything else matches "0".
                    ad.googleAdArray?.forEach { googleUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getGoogleBanner(
                                googleUnitId
                            )
                        // Only expired, idle entries are reloaded.
                        if (adSource != null) {
                            // Same double-read expiry test as above.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getGoogleBanner(
                                        googleUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // Placeholder before the request.
                                InitContractImpl.memoryCache.putAd(
                                    googleUnitId, GoogleBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                AdLogUtil.log(
                                    "cacheBannerAd:request google bannerAd $googleUnitId",
                                    logTag
                                )
                                // Loader argument 2, refresh flag true.
                                GoogleBannerAdLoader(2).loadAd(
                                    placementId = placementId,
                                    unitId = googleUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.googleBannerCallback().invoke(
                                        googleUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Miss path for type "2".
                            InitContractImpl.memoryCache.putAd(
                                googleUnitId, GoogleBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            AdLogUtil.log(
                                "cacheBannerAd:request google bannerAd $googleUnitId",
                                logTag
                            )
                            // Argument 2, with flag false.
                            GoogleBannerAdLoader(2).loadAd(
                                placementId = placementId,
                                unitId = googleUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.googleBannerCallback().invoke(
                                    googleUnitId, false
                                )
                            )
                        }
                    }
                }
            }
            // Only "0" (loader 1) and "1" (loader 2) are handled, so type "2" or any other value
            // requests no MoPub ads. Unlike the other networks, these branches log nothing before
            // they request.
            when (ad.mobPubAdType) {
                "0" -> {
                    // MoPub ad banner
                    ad.moPubAdArray?.forEach { mPubUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getMoPubBanner(mPubUnitId)
                        // The same existence check against the MoPub banner cache.
                        if (adSource != null) {
                            // Reload only when the entry is expired and not loading; the time
                            // comes from a second getMoPubBanner read.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getMoPubBanner(
                                        mPubUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // The placeholder is written before loading so overlapping passes
                                // skip this unit.
                                InitContractImpl.memoryCache.putAd(
                                    mPubUnitId, MoPubBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                // Type "0" uses loader argument 1; refresh flag true.
                                MoPubBannerAdLoader(1).loadAd(
                                    placementId = placementId,
                                    unitId = mPubUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.moPubBannerCallback().invoke(
                                        mPubUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Miss path: placeholder, then request, with no log line.
                            InitContractImpl.memoryCache.putAd(
                                mPubUnitId, MoPubBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            // Flag false on the miss path.
                            MoPubBannerAdLoader(1).loadAd(
                                placementId = placementId,
                                unitId = mPubUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.moPubBannerCallback().invoke(
                                    mPubUnitId, false
                                )
                            )
                        }
                    }
                }
                "1" -> {
                    // Type "1" mirrors "0" with loader argument 2.
                    ad.moPubAdArray?.forEach { mPubUnitId ->
                        val adSource =
                            InitContractImpl.memoryCache.getMoPubBanner(mPubUnitId)
                        // The entry exists: check expiry and loading state.
                        if (adSource != null) {
                            // Same two conditions as every other branch.
                            if (AdLogUtil.isExpired(
                                    ad.expireTime,
                                    InitContractImpl.memoryCache.getMoPubBanner(
                                        mPubUnitId
                                    )?.time.toString()
                                ) && !adSource.isLoading
                            ) {
                                // Placeholder before the load.
                                InitContractImpl.memoryCache.putAd(
                                    mPubUnitId, MoPubBannerAdWrapper(
                                        isLoading = true
                                    )
                                )
                                // Loader argument 2, refresh flag true.
                                MoPubBannerAdLoader(2).loadAd(
                                    placementId = placementId,
                                    unitId = mPubUnitId,
                                    appKey = appKey,
                                    sdkDebug = ad.sdkDebug,
                                    callback = AdCallbackFactory.moPubBannerCallback().invoke(
                                        mPubUnitId, true
                                    )
                                )
                            }
                        } else {
                            // Miss path for type "1".
                            InitContractImpl.memoryCache.putAd(
                                mPubUnitId, MoPubBannerAdWrapper(
                                    isLoading = true
                                )
                            )
                            // Argument 2, with flag false.
                            MoPubBannerAdLoader(2).loadAd(
                                placementId = placementId,
                                unitId = mPubUnitId,
                                appKey = appKey,
                                sdkDebug = ad.sdkDebug,
                                callback = AdCallbackFactory.moPubBannerCallback().invoke(
                                    mPubUnitId, false
                                )
                            )
                        }
                    }
                }
            }
            // WkAdCache
            if (ad.source!!.contains('w', true)) {
                // Runs when source contains 'w' in either case. This cache is keyed by
                // placementId, not by a unit id, and the request below passes unitId null.
                val value = WkAdCache.get(placementId)
                // No entry for this placement: treated as a cache miss.
                if (value == null) {
                    // An entry is written before the request, so a later config for the same
                    // placement finds a value and only reloads after that entry expires.
                    WkAdCache.put(placementId, true)
                    // Reports the miss before the load starts.
                    InitContractImpl.wkAdModel.report("reqcacheunhit")
                    // Miss path, so the callback flag is false.
                    InitContractImpl.wkAdModel.loadAd(
                        placementId = placementId,
                        unitId = null,
                        appKey = appKey,
                        sdkDebug = ad.sdkDebug,
                        callback = AdCallbackFactory.wkAdCallback().invoke(placementId, false)
                    )
                } else {
                    // A non-expired entry leaves everything unchanged. Unlike the network branches
                    // there is no isLoading test here: a pending request is not told apart from a
                    // loaded ad, only by its time.
                    if (AdLogUtil.isExpired(ad.expireTime, value.time)) {
                        // The old entry is removed and a new marker is written before the reload,
                        // in the same order as the miss path.
                        WkAdCache.remove(placementId)
                        WkAdCache.put(placementId, true)
                        // Reports that the reload was caused by expiry rather than by a miss.
                        InitContractImpl.wkAdModel.report("reqcacheexpire")
                        // The refresh path passes flag true for the same placement id.
                        InitContractImpl.wkAdModel.loadAd(
                            placementId = placementId,
                            unitId = null,
                            appKey = appKey,
                            sdkDebug = ad.sdkDebug,
                            callback = AdCallbackFactory.wkAdCallback().invoke(placementId, true)
                        )
                    }
                }
            }
        }
    }

    /**
     * A failed config load only logs: no placeholder is written and nothing is retried, so caches
     * keep whatever entries they already held.
     */
    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.log("cacheBannerAd:BannerAd loadFailed errorCode=$errorCode,message:$message", logTag)
    }

}
