/*
 * Loads native ads for the views attached to it. loadAd and feedLoad build a queue of (network,
 * id) pairs, and loadNext takes ids from its head one at a time. A Google id goes through
 * AdLoader; a Facebook id goes through NativeAd or, for several ads, NativeAdsManager. Success
 * goes to the network's view, and failure goes to fail, which loads the next id or reports the
 * last error. loadedAds lets destroy release every ad, and the destroyed flag stops late SDK
 * callbacks.
 */
package com.elbebex.wms.ads.nativead

import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.constant.AdOptions
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.INativeAdContract
import com.elbebex.wms.ads.listener.NativeAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener as FacebookNativeAdListener
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.UUID

/**
 * Loads native ads of an ad space from the networks named in its config, one third-party id after
 * the other in the order of the config's rt ("g" Google, "f" Facebook). One ad requested is a
 * single native ad; more are a feed from one id. The first fill goes to its view; when the last
 * id fails, its error goes to the view of its network.
 */
internal class NativeAdPresenter : INativeAdContract.INativeAdPresenter {
    /**
     * Views are looked up when a result is delivered, so a view attached after the request started
     * still gets it; destroy clears them.
     */
    private var wkView: INativeAdContract.IWkNativeAdView? = null
    private var googleView: INativeAdContract.IGoogleNativeAdView? = null
    private var facebookView: INativeAdContract.IFacebookNativeAdView? = null

    /**
     * Holds every ad object handed out or still loading, of either network type, until destroy.
     */
    private val loadedAds = ArrayList<Any>()
    private var destroyed = false

    /**
     * State of one load: the queue shrinks as ids are tried, and a numAds above 1 asks for a feed
     * from a single id.
     */
    private class Request(
        val adWrapper: AdWrapper?,
        val queue: MutableList<Pair<Char, String>>,
        val reqId: String,
        val adOptions: AdOptions?,
        val numAds: Int
    )

    override fun attachWkNativeAdView(view: INativeAdContract.IWkNativeAdView) {
        wkView = view
    }

    override fun attachGoogleNativeAdView(view: INativeAdContract.IGoogleNativeAdView) {
        googleView = view
    }

    override fun attachFacebookNativeAdView(view: INativeAdContract.IFacebookNativeAdView) {
        facebookView = view
    }

    override fun feedLoad(source: String, thirdAdIds: List<String>?, esi: String?) {
        val queue = ArrayList<Pair<Char, String>>()
        // Each distinct g or f in source gets all the ids, in source order; e.g. source "fgx" with
        // ids [a, b] gives f-a, f-b, g-a, g-b.
        source.lowercase().toList().distinct().filter { it == 'g' || it == 'f' }.forEach { network ->
            thirdAdIds?.forEach { queue.add(network to it) }
        }
        if (queue.isEmpty()) {
            AdLogUtil.logError("feedLoad: no network or id in source=$source ids=$thirdAdIds esi=$esi")
            return
        }
        // No config, no options and one ad per id, so results come through the single-ad view
        // calls.
        loadNext(Request(null, queue, UUID.randomUUID().toString(), null, 1))
    }

    override fun loadAd(adUnitId: String, listener: NativeAdListener?, adOptions: AdOptions?, numAdsRequested: Int) {
        val reqId = UUID.randomUUID().toString()
        // The request is reported before the config checks, so failed checks are counted too.
        dcReport(adUnitId, "adrequest", reqId = reqId)
        val adWrapper = AdConfigCache.getAdWrapper(adUnitId)
        if (adWrapper == null) {
            listener?.onAdFailedToLoad(100004, "NativeAd config of $adUnitId is null.")
            return
        }
        if (adWrapper.source.isNullOrEmpty() || !AdLogUtil.isInPercent(adWrapper.percent)) {
            listener?.onAdFailedToLoad(100008, "NativeAd source is null or percent not enable.")
            return
        }
        // The network order is rt with "gf" appended and duplicates removed; e.g. rt "f" queues
        // Facebook ids before Google ids, and other letters add nothing.
        val queue = ArrayList<Pair<Char, String>>()
        (adWrapper.rt.lowercase() + "gf").toList().distinct().forEach { network ->
            when (network) {
                'g' -> adWrapper.googleAdArray?.forEach { queue.add('g' to it) }
                'f' -> adWrapper.facebookAdArray?.forEach { queue.add('f' to it) }
            }
        }
        if (queue.isEmpty()) {
            listener?.onAdFailedToLoad(100009, "NativeAd has no third-party id.")
            return
        }
        // A numAdsRequested below 1 is raised to 1.
        loadNext(Request(adWrapper, queue, reqId, adOptions, numAdsRequested.coerceAtLeast(1)))
    }

    private fun loadNext(request: Request) {
        // After destroy no further id is tried and nothing is reported.
        if (destroyed) {
            return
        }
        // Callers reach this only with a non-empty queue, so removeAt(0) always has an element;
        // the id leaves the queue even if its load fails.
        val (network, id) = request.queue.removeAt(0)
        val context = AdSdk.instance.context
        if (context == null) {
            // A missing context counts as this id failing, so the next id is tried the same way.
            fail(network, request, -2, "AdSdk is not initialised.")
            return
        }
        if (network == 'g') {
            loadGoogle(context, id, request)
        } else {
            loadFacebook(context, id, request)
        }
    }

    private fun loadGoogle(context: android.content.Context, id: String, request: Request) {
        val ads = ArrayList<UnifiedNativeAd>()
        var loader: AdLoader? = null
        val builder = AdLoader.Builder(context, id)
            .forUnifiedNativeAd { ad ->
                if (destroyed) {
                    // An ad that arrives after destroy is released at once and not delivered.
                    ad.destroy()
                    return@forUnifiedNativeAd
                }
                loadedAds.add(ad)
                // With one ad requested, each arriving ad goes straight to the view.
                if (request.numAds == 1) {
                    googleView?.receiveGoogleAdSuccess(ad, id, request.reqId, request.adWrapper)
                } else {
                    ads.add(ad)
                    // A feed is handed over once the request has ended (all ads it got).
                    if (ads.size >= request.numAds || loader?.isLoading == false) {
                        googleView?.receiveGoogleFeedsAdSuccess(ArrayList(ads), id, request.reqId)
                    }
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // In a feed, once any ad has arrived a later error is ignored rather than
                    // moving on to the next id.
                    if (destroyed || ads.isNotEmpty()) return
                    AdLogUtil.logError("NativeAd Google id $id errorCode=${loadAdError.code},message:${loadAdError.message}")
                    fail('g', request, loadAdError.code, loadAdError.message)
                }
            })
        request.adOptions?.let {
            builder.withNativeAdOptions(NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(it.startMuted).build()).build())
        }
        loader = builder.build()
        if (request.numAds == 1) {
            loader.loadAd(AdRequest.Builder().build())
        } else {
            // loadAds asks for numAds ads at once; e.g. with numAds 3 the feed goes out at the
            // third ad, or earlier if an ad arrives after loading has stopped.
            loader.loadAds(AdRequest.Builder().build(), request.numAds)
        }
    }

    private fun loadFacebook(context: android.content.Context, id: String, request: Request) {
        if (request.numAds > 1) {
            // Several Facebook ads come from one NativeAdsManager, and this path runs only when
            // numAds exceeds 1.
            val manager = NativeAdsManager(context, id, request.numAds)
            manager.setListener(object : NativeAdsManager.Listener {
                override fun onAdsLoaded() {
                    if (destroyed) return
                    val ads = ArrayList<NativeAd>()
                    // uniqueNumAds bounds how many ads are pulled, and null results from
                    // nextNativeAd are skipped, so the list may be shorter than numAds.
                    repeat(manager.uniqueNumAds) { manager.nextNativeAd()?.let { ads.add(it) } }
                    loadedAds.addAll(ads)
                    facebookView?.receiveFacebookFeedsAdSuccess(ads, id, request.reqId)
                }

                override fun onAdError(adError: AdError?) {
                    if (destroyed) return
                    AdLogUtil.logError("NativeAd Facebook feeds id $id errorCode=${adError?.errorCode},message:${adError?.errorMessage}")
                    fail('f', request, adError?.errorCode, adError?.errorMessage)
                }
            })
            manager.loadAds()
            return
        }
        val nativeAd = NativeAd(context, id)
        // Added before loading, so destroy also releases an ad whose load is still running.
        loadedAds.add(nativeAd)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(object : FacebookNativeAdListener {
            override fun onAdLoaded(ad: Ad?) {
                if (!destroyed) {
                    facebookView?.receiveFacebookAdSuccess(nativeAd, id, request.reqId, request.adWrapper)
                }
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                if (destroyed) return
                AdLogUtil.logError("NativeAd Facebook id $id errorCode=${adError?.errorCode},message:${adError?.errorMessage}")
                fail('f', request, adError?.errorCode, adError?.errorMessage)
            }

            override fun onMediaDownloaded(ad: Ad?) {
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }).build())
    }

    /** The last id's failure goes to its network's view; before that the next id is tried. */
    private fun fail(network: Char, request: Request, errorCode: Int?, message: String?) {
        // Each failure consumes one queue entry, so the chain ends after at most one attempt per
        // queued id.
        if (request.queue.isNotEmpty()) {
            loadNext(request)
            return
        }
        // Only the last tried id's network decides which view hears the error; e.g. if g-a and
        // then f-b both fail, the error goes to facebookView.
        when (network) {
            'g' -> googleView?.receiveGoogleAdFailed(errorCode, message)
            else -> facebookView?.receiveFacebookAdFailed(errorCode, message)
        }
    }

    fun destroy() {
        // Set first, so SDK callbacks still in flight see it and return without delivering.
        destroyed = true
        loadedAds.forEach {
            when (it) {
                is UnifiedNativeAd -> it.destroy()
                is NativeAd -> it.destroy()
            }
        }
        loadedAds.clear()
        wkView = null
        googleView = null
        facebookView = null
    }
}
