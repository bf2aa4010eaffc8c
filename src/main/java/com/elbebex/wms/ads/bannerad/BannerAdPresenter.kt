/*
 * Runs a waterfall over the third-party ids of one ad space. load checks the config cache and the
 * traffic share, builds a queue of network and id pairs and starts loadNext. Each loadNext takes
 * the head of the queue, creates that network's ad object and lets its listener either hand the
 * filled ad to the attached view or call fail, which starts the next id. The views are attached
 * beforehand; destroy stops the chain and releases the ad objects and views.
 */
package com.elbebex.wms.ads.bannerad

import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.IBannerAdContract
import com.elbebex.wms.ads.listener.DcAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import java.util.UUID

/**
 * Loads a banner of an ad space from the networks named in its config, one third-party id after
 * the other in the order of the config's rt ("g" Google, "f" Facebook, "m" MoPub). adSize: 1
 * banner, 2 medium rectangle, 3 full-width banner. The first fill goes to its view; when the
 * last id fails, its error goes to the view of its network.
 */
internal class BannerAdPresenter(private val adSize: Int) : IBannerAdContract.IBannerAdPresenter {
    /**
     * A null view means that network's fills and failures are dropped.
     */
    private var wkView: IBannerAdContract.IWkBannerAdView? = null
    private var googleView: IBannerAdContract.IGoogleBannerAdView? = null
    private var facebookView: IBannerAdContract.IFacebookBannerAdView? = null
    private var facebookNativeView: IBannerAdContract.IFacebookNativeBannerAdView? = null
    private var moPubView: IBannerAdContract.IMoPubBannerAdView? = null

    /**
     * Kept only so destroy can release them; each new attempt of a network replaces the reference
     * of the one before.
     */
    private var googleAd: com.google.android.gms.ads.AdView? = null
    private var facebookAd: Ad? = null
    private var moPubAd: MoPubView? = null
    /**
     * Set once by destroy; loadNext and every listener check it, so a late callback does nothing.
     */
    private var destroyed = false

    override fun attachWkBannerAdView(view: IBannerAdContract.IWkBannerAdView) {
        wkView = view
    }

    override fun attachGoogleBannerAdView(view: IBannerAdContract.IGoogleBannerAdView) {
        googleView = view
    }

    override fun attachFacebookBannerAdView(view: IBannerAdContract.IFacebookBannerAdView) {
        facebookView = view
    }

    override fun attachFacebookNativeBannerAdView(view: IBannerAdContract.IFacebookNativeBannerAdView) {
        facebookNativeView = view
    }

    override fun attachMoPubBannerAdView(view: IBannerAdContract.IMoPubBannerAdView) {
        moPubView = view
    }

    override fun load(adUnitId: String, listener: DcAdListener?, pageUrl: String?) {
        // One request id per load call ties the adrequest report to the success callback of
        // whichever id fills.
        val reqId = UUID.randomUUID().toString()
        dcReport(adUnitId, "adrequest", reqId = reqId)
        val adWrapper = AdConfigCache.getAdWrapper(adUnitId)
        if (adWrapper == null) {
            // Codes 100004, 100008 and 100009 go only to the listener; once the queue starts,
            // results go to the views instead.
            listener?.onAdFailedToLoad(100004, "BannerAd config of $adUnitId is null.")
            return
        }
        if (adWrapper.source.isNullOrEmpty() || !AdLogUtil.isInPercent(adWrapper.percent)) {
            listener?.onAdFailedToLoad(100008, "BannerAd source is null or percent not enable.")
            return
        }
        // Appending gfm and keeping the first of each letter puts the networks named in rt first
        // and the rest after in g, f, m order; other letters are ignored. E.g. rt "FG" gives f, g,
        // m, and with Google ids g1, g2, Facebook id f1 and no MoPub list the queue is f1, g1, g2.
        val queue = ArrayList<Pair<Char, String>>()
        (adWrapper.rt.lowercase() + "gfm").toList().distinct().forEach { network ->
            when (network) {
                'g' -> adWrapper.googleAdArray?.forEach { queue.add('g' to it) }
                'f' -> adWrapper.facebookAdArray?.forEach { queue.add('f' to it) }
                'm' -> adWrapper.moPubAdArray?.forEach { queue.add('m' to it) }
            }
        }
        // Reached when every id list is null or empty.
        if (queue.isEmpty()) {
            listener?.onAdFailedToLoad(100009, "BannerAd has no third-party id.")
            return
        }
        // The queue is non-empty here, which loadNext needs for its first removeAt.
        loadNext(adWrapper, queue, reqId)
    }

    private fun loadNext(adWrapper: AdWrapper, queue: MutableList<Pair<Char, String>>, reqId: String) {
        if (destroyed) {
            return
        }
        // Each call consumes the head; the queue is shared through the next closure, so the chain
        // moves forward one id per failure.
        val (network, id) = queue.removeAt(0)
        // Fixed after the removal: with one entry left before the call, isLast is true.
        val isLast = queue.isEmpty()
        val next = { loadNext(adWrapper, queue, reqId) }
        val context = AdSdk.instance.context
        // Without a context every remaining id fails the same way in turn, and the last one's view
        // gets -2.
        if (context == null) {
            fail(network, adWrapper, isLast, -2, "AdSdk is not initialised.", next)
            return
        }
        when (network) {
            'g' -> {
                val adView = com.google.android.gms.ads.AdView(context)
                googleAd = adView
                adView.adUnitId = id
                // Only size 2 gets the medium rectangle; 1, 3 and any other value get the standard
                // banner.
                adView.adSize = if (adSize == 2) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER
                adView.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // A fill ends the chain: next is not called, and the remaining ids stay
                        // unused.
                        if (!destroyed) googleView?.receiveGoogleBannerAdSuccess(adView, reqId)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (destroyed) return
                        AdLogUtil.logError("BannerAd Google id $id errorCode=${loadAdError.code},message:${loadAdError.message}")
                        // fail either starts the next id or, for the last one, reports this error
                        // to the Google view.
                        fail('g', adWrapper, isLast, loadAdError.code, loadAdError.message, next)
                    }
                })
                adView.loadAd(AdRequest.Builder().build())
            }
            'f' -> {
                val fbListener = object : NativeAdListener {
                    override fun onAdLoaded(ad: Ad?) {
                        if (destroyed) return
                        // The ad's runtime type picks the view, matching the object created below
                        // from fbAdType.
                        when (ad) {
                            is NativeBannerAd -> facebookNativeView?.receiveFacebookNativeBannerAdSuccess(ad, reqId)
                            is com.facebook.ads.AdView -> facebookView?.receiveFacebookBannerAdSuccess(ad, reqId)
                        }
                    }

                    override fun onError(ad: Ad?, adError: AdError?) {
                        if (destroyed) return
                        AdLogUtil.logError("BannerAd Facebook id $id errorCode=${adError?.errorCode},message:${adError?.errorMessage}")
                        // Both values are nullable because the Facebook error may be missing; fail
                        // passes them on as they are.
                        fail('f', adWrapper, isLast, adError?.errorCode, adError?.errorMessage, next)
                    }

                    override fun onMediaDownloaded(ad: Ad?) {
                    }

                    override fun onAdClicked(ad: Ad?) {
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                    }
                }
                // fbAdType "1" is the native banner, the others the banner view.
                if (adWrapper.fbAdType == "1") {
                    val ad = NativeBannerAd(context, id)
                    facebookAd = ad
                    ad.loadAd(ad.buildLoadAdConfig().withAdListener(fbListener).build())
                } else {
                    // Height 250 for size 2, otherwise height 50.
                    val size = if (adSize == 2) com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250 else com.facebook.ads.AdSize.BANNER_HEIGHT_50
                    val ad = com.facebook.ads.AdView(context, id, size)
                    facebookAd = ad
                    ad.loadAd(ad.buildLoadAdConfig().withAdListener(fbListener).build())
                }
            }
            else -> {
                // Any network letter but g and f lands here; the queue only ever holds g, f or m.
                val ad = MoPubView(context)
                moPubAd = ad
                ad.setAdUnitId(id)
                ad.setBannerAdListener(object : MoPubView.BannerAdListener {
                    override fun onBannerLoaded(banner: MoPubView) {
                        if (!destroyed) moPubView?.receiveMoPubBannerAdSuccess(banner, reqId)
                    }

                    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
                        if (destroyed) return
                        AdLogUtil.logError("BannerAd MoPub id $id errorCode=${errorCode.intCode},message:$errorCode")
                        // intCode is the numeric MoPub code, and the error's toString serves as
                        // the message.
                        fail('m', adWrapper, isLast, errorCode.intCode, errorCode.toString(), next)
                    }

                    override fun onBannerClicked(banner: MoPubView) {
                    }

                    override fun onBannerExpanded(banner: MoPubView) {
                    }

                    override fun onBannerCollapsed(banner: MoPubView) {
                    }
                })
                ad.loadAd()
            }
        }
    }

    /** The last id's failure goes to its network's view; before that the next id is tried. */
    private fun fail(network: Char, adWrapper: AdWrapper, isLast: Boolean, errorCode: Int?, message: String?, next: () -> Unit) {
        // Failures before the last id reach no view; only the last id's error does, even when
        // earlier ids came from other networks.
        if (!isLast) {
            next()
            return
        }
        when (network) {
            'g' -> googleView?.receiveGoogleBannerAdFailed(errorCode, message)
            'f' -> if (adWrapper.fbAdType == "1") {
                facebookNativeView?.receiveFacebookNativeBannerAdFailed(errorCode, message)
            } else {
                facebookView?.receiveFacebookBannerAdFailed(errorCode, message)
            }
            else -> moPubView?.receiveMoPubBannerAdFailed(errorCode, message)
        }
    }

    fun destroy() {
        // destroyed is set before the ads are destroyed, so any callback they fire during teardown
        // is ignored.
        destroyed = true
        googleAd?.destroy()
        facebookAd?.destroy()
        moPubAd?.destroy()
        googleAd = null
        facebookAd = null
        moPubAd = null
        // Dropping the views releases them, so nothing is delivered even if a callback still
        // arrives.
        wkView = null
        googleView = null
        facebookView = null
        facebookNativeView = null
        moPubView = null
    }
}
