/*
 * Entry point for interstitials. loadAd checks the ad space's cached config, then nextOrderByRt
 * hands the first id to the Google or Facebook loader with a load callback that carries both id
 * lists. The load callbacks and GoogleInterstitialListener read reqId, sdkDebug, adListener and
 * the loader fields of this object. Each loadAd starts a new request id and restarts the timeout
 * clock.
 */
package com.elbebex.wms.ads.interstitialad

import android.app.Activity
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.impl.FacebookInterstitialAdLoader
import com.elbebex.wms.ads.impl.GoogleInterstitialAdLoader
import com.elbebex.wms.ads.listener.InterstitialAdListener
import com.elbebex.wms.ads.util.AdAppUtil
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Interstitial ad of an ad space: loads the Google and Facebook interstitial ids of its config,
 * one after the other in the order of rt, and shows the first fill on activity unless the load
 * ran past the config's loadTimeOut (seconds).
 */
class InterstitialAd(val activity: Activity, private val adUnitId: String) {
    var adListener: InterstitialAdListener? = null

    /**
     * Replaced by every loadAd, even one that fails its config checks afterwards.
     */
    var reqId: String? = null
        private set
    var sdkDebug: String? = null
        private set

    /**
     * Created once per InterstitialAd and reused for every id it tries.
     */
    internal val facebookInterstitialAdModel: FacebookInterstitialAdLoader = FacebookInterstitialAdLoaderFactory.FACTORY()
    internal val googleInterstitialAdModel: GoogleInterstitialAdLoader = GoogleInterstitialAdLoaderFactory.FACTORY()
    private val adWrapperHolder = AdWrapperHolderFactory.FACTORY()

    internal var facebookInterstitialAdView: FacebookInterstitialAdView? = null
    internal var googleInterstitialAdView: GoogleInterstitialAdView? = null

    /**
     * Both stay zero until loadAd passes its checks, so isTimeOut is true before the first load.
     */
    private var startTime = 0L
    private var timeOutMillis = 0L

    fun loadAd() {
        if (adUnitId.isEmpty()) {
            adListener?.onAdFailedToLoad(-1, "InterstitialAd adUnitId is null.")
            return
        }
        // The id and the adrequest report come before the config lookup, so even a call with no
        // config is reported.
        val requestId = AdAppUtil.generateRequestId()
        reqId = requestId
        dcReport(adUnitId, "adrequest", reqId = requestId)
        val adWrapper = AdConfigCache.getAdWrapper(adUnitId)
        if (adWrapper == null) {
            adListener?.onAdFailedToLoad(100004, "InterstitialAd config of $adUnitId is null.")
            return
        }
        sdkDebug = adWrapper.sdkDebug
        adWrapperHolder.adWrapper = adWrapper
        // Stops before any network load when the config names no source or AdLogUtil.isInPercent
        // rejects its percent.
        if (adWrapper.source.isNullOrEmpty() || !AdLogUtil.isInPercent(adWrapper.percent)) {
            adListener?.onAdFailedToLoad(100008, "InterstitialAd source is null or percent not enable.")
            return
        }
        startTime = System.currentTimeMillis()
        // loadTimeOut is in seconds; e.g. 5 gives 5000 ms, and isTimeOut turns true once more than
        // 5000 ms have passed since startTime.
        timeOutMillis = adWrapper.loadTimeOut * 1000L
        nextOrderByRt(adWrapper, adUnitId, "", adWrapper.googleAdArray.orEmpty(), adWrapper.facebookAdArray.orEmpty())
    }

    /** True when the load has run longer than the config's loadTimeOut. */
    fun isTimeOut(): Boolean = System.currentTimeMillis() - startTime > timeOutMillis

    /**
     * Loads the head of the first id list in the order of rt ("g" Google, "f" Facebook) that is
     * not empty; with both empty the load fails with 100009. currentId is the id that failed
     * before.
     */
    internal fun nextOrderByRt(adWrapper: AdWrapper, adSpaceId: String, currentId: String, googleIds: List<String>, facebookIds: List<String>) {
        AdLogUtil.info("InterstitialAd next after '$currentId' google=$googleIds facebook=$facebookIds")
        (adWrapper.rt.lowercase() + "gf").forEach { network ->
            if (network == 'g' && googleIds.isNotEmpty()) {
                // Appending "gf" to rt makes Google then Facebook the fallback order; e.g. rt "F"
                // with no Facebook ids gives "fgf", so the first Google id loads.
                googleInterstitialAdModel.loadAd(adSpaceId, googleIds[0], reqId, sdkDebug,
                    GoogleInterstitialLoadCallback(this, adSpaceId, googleIds, adWrapper, googleIds[0], facebookIds))
                return
            }
            if (network == 'f' && facebookIds.isNotEmpty()) {
                facebookInterstitialAdModel.loadAd(adSpaceId, facebookIds[0], reqId, sdkDebug,
                    FacebookInterstitialLoadCallback(this, adSpaceId, facebookIds, adWrapper, facebookIds[0], googleIds))
                return
            }
        }
        adListener?.onAdFailedToLoad(100009, "InterstitialAd has no third-party id.")
    }
}
