/*
 * Each loadAdCache call gets a fresh request id and reports adrequest, then checks the ad space's
 * config, source and traffic percent before anything loads. It may serve a preloaded ad from
 * WkAdCache. Otherwise it builds one queue of (network, id) pairs that loadNext consumes front to
 * back, each failure callback calling loadNext again until an ad arrives or the queue runs out.
 * Results reach only views attached beforehand. The destroyed flag, checked in every callback,
 * keeps late SDK callbacks from reaching views or starting further loads.
 */
package com.elbebex.wms.ads.splashad

import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.ISplashAdContract
import com.elbebex.wms.ads.listener.SplashAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import java.util.UUID

/**
 * Loads a splash ad of an ad space: first from the memory cache of preloaded ads (when asked),
 * else from the networks named in the ad space's config, one third-party id after the other in
 * the order of the config's rt ("g" Google, "f" Facebook). The first fill goes to its view; when
 * the last id fails, its error goes to the view of its network.
 */
internal class SplashAdPresenter : ISplashAdContract.ISplashAdPresenter {
    /**
     * The views are nullable, so a network whose view was never attached has its results dropped
     * through the safe calls.
     */
    private var wkView: ISplashAdContract.IWkSplashAdView? = null
    private var googleView: ISplashAdContract.IGoogleSplashAdView? = null
    private var facebookView: ISplashAdContract.IFacebookSplashAdView? = null

    private var facebookAd: NativeAd? = null
    /**
     * Set only by destroy and never cleared, so an instance does not load again after destroy.
     */
    private var destroyed = false

    override fun attachWkSplashAdView(view: ISplashAdContract.IWkSplashAdView) {
        wkView = view
    }

    override fun attachGoogleSplashAdView(view: ISplashAdContract.IGoogleSplashAdView) {
        googleView = view
    }

    override fun attachFacebookSplashAdView(view: ISplashAdContract.IFacebookSplashAdView) {
        facebookView = view
    }

    override fun loadAdCache(adUnitId: String, listener: SplashAdListener, isLoadCache: Boolean) {
        // One request id per call ties the adrequest report to the request id later handed to the
        // views.
        val reqId = UUID.randomUUID().toString()
        dcReport(adUnitId, "adrequest", reqId = reqId)
        // Without a config the ad space names no network to ask.
        val adWrapper = AdConfigCache.getAdWrapper(adUnitId)
        if (adWrapper == null) {
            listener.onAdFailedToLoad(100004, "SplashAd config of $adUnitId is null.")
            return
        }
        // isInPercent draws at random, so with percent "30" about three calls in ten pass. A null
        // or non-numeric percent always fails here.
        if (adWrapper.source.isNullOrEmpty() || !AdLogUtil.isInPercent(adWrapper.percent)) {
            listener.onAdFailedToLoad(100008, "SplashAd source is null or percent not enable.")
            return
        }
        if (isLoadCache && showFromCache(adWrapper, reqId)) {
            return
        }
        val queue = orderByRt(adWrapper)
        if (queue.isEmpty()) {
            listener.onAdFailedToLoad(100009, "SplashAd has no third-party id.")
            return
        }
        loadNext(adUnitId, adWrapper, queue, reqId)
    }

    /** Hands a cached, unexpired ad to its view and takes it out of the cache (shown once). */
    private fun showFromCache(adWrapper: AdWrapper, reqId: String): Boolean {
        val cache = WkAdCache.getInstance()
        // Google ids are searched before Facebook ids whatever rt says, and the first unexpired
        // entry in array order wins.
        adWrapper.googleAdArray?.forEach { id ->
            val cached = cache.getGoogleSplashAd(id)
            // cached.time is in millis and expireTime in seconds. With expireTime "600", an entry
            // older than ten minutes is passed over but stays in the cache.
            if (cached?.ad != null && !AdLogUtil.isExpired(adWrapper.expireTime, cached.time.toString())) {
                cache.removeGoogleSplashAd(id)
                googleView?.receiveGoogleAdSuccess(cached.ad, id, cached.isWifiPre, adWrapper.btnColor, reqId)
                return true
            }
        }
        adWrapper.facebookAdArray?.forEach { id ->
            val cached = cache.getFacebookSplashAd(id)
            if (cached?.ad != null && !AdLogUtil.isExpired(adWrapper.expireTime, cached.time.toString())) {
                cache.removeFacebookSplashAd(id)
                facebookView?.receiveFacebookAdSuccess(cached.ad, cached.isWifiPre, adWrapper.btnColor, reqId)
                return true
            }
        }
        return false
    }

    /** (network, id) pairs: networks in the order of rt, then the rest; "w" is the SSP's own. */
    private fun orderByRt(adWrapper: AdWrapper): MutableList<Pair<Char, String>> {
        // Appending "gf" and taking distinct keeps rt's order, then adds any network rt left out.
        // For example, rt "F" gives f then g, and rt "" gives g then f. Other letters such as 'w'
        // match no branch of the when and add no ids.
        val order = (adWrapper.rt.lowercase() + "gf").toList().distinct()
        val queue = ArrayList<Pair<Char, String>>()
        order.forEach { network ->
            when (network) {
                'g' -> adWrapper.googleAdArray?.forEach { queue.add('g' to it) }
                'f' -> adWrapper.facebookAdArray?.forEach { queue.add('f' to it) }
            }
        }
        return queue
    }

    private fun loadNext(adUnitId: String, adWrapper: AdWrapper, queue: MutableList<Pair<Char, String>>, reqId: String) {
        val context = AdSdk.instance.context
        if (destroyed) {
            return
        }
        // Taking the head removes it, so the queue shared by all callbacks shrinks by one per
        // attempt and each id is tried at most once. Callers reach here only with a non-empty
        // queue: loadAdCache checks isEmpty, and fail calls next only when the id was not the
        // last.
        val (network, id) = queue.removeFirstItem()
        // This is computed before the asynchronous load, so the callback knows whether a fallback
        // id remains.
        val isLast = queue.isEmpty()
        if (context == null) {
            // Without a context, every remaining id fails the same way in turn, and the error
            // reaches the view of the last id's network.
            fail(network, isLast, -2, "AdSdk is not initialised.") { loadNext(adUnitId, adWrapper, queue, reqId) }
            return
        }
        when (network) {
            'g' -> {
                // Once an ad has been delivered, a failure reported by the same loader neither
                // falls back to the next id nor reaches the view.
                var loaded = false
                AdLoader.Builder(context, id)
                    .forUnifiedNativeAd { ad ->
                        loaded = true
                        if (destroyed) {
                            // After destroy, a late Google ad is released instead of shown.
                            ad.destroy()
                        } else {
                            googleView?.receiveGoogleAdSuccess(ad, id, false, adWrapper.btnColor, reqId)
                        }
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            if (loaded || destroyed) return
                            AdLogUtil.logError("SplashAd Google id $id errorCode=${loadAdError.code},message:${loadAdError.message}")
                            fail('g', isLast, loadAdError.code, loadAdError.message) { loadNext(adUnitId, adWrapper, queue, reqId) }
                        }
                    })
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
            else -> {
                val ad = NativeAd(context, id)
                // Only the most recent Facebook ad is held here, and that is the one destroy
                // releases.
                facebookAd = ad
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                    override fun onAdLoaded(loaded: Ad?) {
                        if (!destroyed) {
                            facebookView?.receiveFacebookAdSuccess(ad, false, adWrapper.btnColor, reqId)
                        }
                    }

                    override fun onError(failed: Ad?, adError: AdError?) {
                        if (destroyed) return
                        AdLogUtil.logError("SplashAd Facebook id $id errorCode=${adError?.errorCode},message:${adError?.errorMessage}")
                        fail('f', isLast, adError?.errorCode, adError?.errorMessage) { loadNext(adUnitId, adWrapper, queue, reqId) }
                    }

                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    override fun onAdClicked(ad: Ad?) {
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }
                }).build())
            }
        }
    }

    /** The last id's failure goes to its network's view; before that the next id is tried. */
    private fun fail(network: Char, isLast: Boolean, errorCode: Int?, message: String?, next: () -> Unit) {
        // Before the last id, a failure only moves on to the next id, so the view never hears of
        // intermediate errors.
        if (!isLast) {
            next()
            return
        }
        when (network) {
            'g' -> googleView?.receiveGoogleAdFailed(errorCode, message)
            else -> facebookView?.receiveFacebookAdFailed(errorCode, message)
        }
    }

    private fun <T> MutableList<T>.removeFirstItem(): T = removeAt(0)

    fun destroy() {
        destroyed = true
        // Releasing the Facebook ad and dropping the view references lets them be collected. A
        // Google ad that arrives later is destroyed in its own callback instead.
        facebookAd?.destroy()
        facebookAd = null
        wkView = null
        googleView = null
        facebookView = null
    }
}
