/*
 * Loads one splash ad through a SplashAdPresenter and later shows it inside a caller-supplied
 * container. The presenter reports results back through three callback interfaces, one per ad
 * source: an AdxRspProto.Adspace, a Google UnifiedNativeAd or a Facebook NativeAd. A success
 * callback stores the ad in splashAd, sets isAdLoaded and notifies splashAdListener. The required
 * order is: construct with adUnitId, call loadAd, wait for onAdLoaded, call show, and finally call
 * destroyAd. show wraps the stored ad in a matching child view, adds this view to the container
 * and updates the show counters in AdSpUtil.
 */
package com.elbebex.wms.ads.splashad

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.ISplashAdContract
import com.elbebex.wms.ads.listener.SplashAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.elbebex.wms.ads.util.AdSpUtil
import com.jaltabex.ssp.openrtb.AdxRspProto
import java.io.File

/**
 * @description:  开屏广告View
 */
class SplashAdView : FrameLayout, ISplashAdContract.IWkSplashAdView,
    ISplashAdContract.IGoogleSplashAdView, ISplashAdContract.IFacebookSplashAdView {

    /**
     * Only the adUnitId constructor calls init, which creates this presenter, so destroyAd checks
     * isInitialized before using it.
     */
    private lateinit var presenter: ISplashAdContract.ISplashAdPresenter
    private var splashAdListener: SplashAdListener? = null
    private var adUnitId: String? = null
    /**
     * Holds whichever ad type the last success callback delivered, and show and destroyAd branch
     * on that runtime type.
     */
    private var splashAd: Any? = null
    /**
     * Only the Google and Facebook callbacks set isWifiPre and btnColor, and both are passed
     * unchanged to the matching child view.
     */
    private var isWifiPre: Boolean? = false
    private var btnColor: String? = null
    /**
     * Only WkSplashAdView receives reqId at show time, and every source passes it to dcReport.
     */
    private var reqId: String? = null

    var isAdLoaded = false
        private set

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, adUnitId: String) : super(context) {
        this.adUnitId = adUnitId
        init()
    }

    /**
     * Reports onAdLoaded only once the first image of the Adspace is in Glide's disk cache, and
     * the blocking get() calls run on AdLogUtil's executor. The listener gets exactly one result:
     * onAdLoaded, or failure 100002 if the download throws.
     */
    private fun cacheImageThenReportLoaded(adspace: AdxRspProto.Adspace) {
        AdLogUtil.executor().submit {
            var imagePath: File? = null
            try {
                val image = adspace.ad.nativead.getImage(0)
                val url = image.url
                // With onlyRetrieveFromCache set, get() throws when the image is not cached yet,
                // so the catch leaves imagePath null and the download path runs.
                imagePath = Glide.with(context).downloadOnly().load(url)
                    .apply(RequestOptions().onlyRetrieveFromCache(true)).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AdLogUtil.postToMain {
                if (imagePath != null) {
                    splashAdListener?.onAdLoaded()
                } else {
                    // not cached yet: download it, then report loaded only on success
                    AdLogUtil.executor().submit {
                        try {
                            val image = adspace.ad.nativead.getImage(0)
                            val url = image.url
                            Glide.with(context).downloadOnly().load(url)
                                .submit().get()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AdLogUtil.postToMain {
                                splashAdListener?.onAdFailedToLoad(100002, e.message)
                            }
                            // Returning here skips the onAdLoaded post, so a failed download never
                            // also reports success.
                            return@submit
                        }

                        AdLogUtil.postToMain {
                            splashAdListener?.onAdLoaded()
                        }
                    }
                }
            }
        }
    }

    private fun init() {
        presenter = SplashAdPresenter()
        presenter.attachWkSplashAdView(this)
        presenter.attachGoogleSplashAdView(this)
        presenter.attachFacebookSplashAdView(this)
    }

    fun destroyAd() {
        AdLogUtil.runOnMain {
            // Runs on the main thread. An Adspace has no destroy call here, so it is only dropped
            // by nulling the reference.
            if (::presenter.isInitialized) (presenter as SplashAdPresenter).destroy()
            when (splashAd) {
                is UnifiedNativeAd -> (splashAd as UnifiedNativeAd).destroy()
                is NativeAd -> (splashAd as NativeAd).destroy()
                is AdxRspProto.Adspace -> splashAd = null
            }
        }
    }

    fun loadAd(listener: SplashAdListener?, isLoadCache: Boolean) {
        // A null listener leaves nothing to report to, so the call only logs the problem.
        if (listener == null) {
            AdLogUtil.logInfo("SplashAdListener can't is null.")
            return
        }
        this.splashAdListener = listener
        // An empty adUnitId is rejected the same way as a null one, with code -1.
        if (adUnitId.isNullOrEmpty()) {
            listener.onAdFailedToLoad(-1, "SplashAd adUnitId is null.")
            return
        }
        //请求缓存
        presenter.loadAdCache(adUnitId!!, listener, isLoadCache)
    }

    /*关于IWkSplashAdView回调*/
    override fun receiveWkAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, adWrapper: AdWrapper?) {
        if (adspace == null) {
            splashAdListener?.onAdFailedToLoad(-7, "Adspace is null.")
            return
        }
        //广告填充(adfill)
        dcReport(adUnitId, "adfill", "w", null, null, null, reqId)

        splashAd = adspace
        this.isAdLoaded = true
        this.reqId = reqId

        adspace.ad.nativead.getImage(0).url
        cacheImageThenReportLoaded(adspace)
    }

    /**
     * Failures from this source are not forwarded to splashAdListener.
     */
    override fun receiveWkAdFailed(failCode: Int, message: String?) {
        // no implement
    }
    //关于IWkSplashAdView回调

    /*关于IGoogleSplashAdView回调*/
    override fun receiveGoogleAdSuccess(ad: UnifiedNativeAd?, thirdId: String?, isWifiPre: Boolean?, btnColor: String?, reqId: String?) {
        if (ad == null) {
            splashAdListener?.onAdFailedToLoad(-7, "google Splashad is null.")
            return
        }
        //广告填充(adfill)
        dcReport(adUnitId, "adfill", "g", thirdId, null, null, reqId)

        this.splashAd = ad
        this.isWifiPre = isWifiPre
        this.btnColor = btnColor
        this.isAdLoaded = true
        this.reqId = reqId
        splashAdListener?.onAdLoaded()
    }

    override fun receiveGoogleAdFailed(errorCode: Int?, message: String?) {
        splashAdListener?.onAdFailedToLoad(errorCode, message)
    }
    //关于IGoogleSplashAdView回调

    /*关于IFacebookSplashAdView回调*/
    override fun receiveFacebookAdSuccess(ad: NativeAd?, isWifiPre: Boolean?, btnColor: String?, reqId: String?) {
        if (ad == null) {
            splashAdListener?.onAdFailedToLoad(-7, "facebook Splashad is null.")
            return
        }
        // An invalidated Facebook ad is reported as 100007 and is not stored, so splashAd and
        // isAdLoaded keep their earlier values.
        if (ad.isAdInvalidated) {
            AdLogUtil.logInfo("isAdInvalidated")
            splashAdListener?.onAdFailedToLoad(100007, "the ad is already expired or invalidated. ")
            return
        }
        //广告填充(adfill)
        dcReport(adUnitId, "adfill", "f", ad.placementId, null, null, reqId)

        this.splashAd = ad
        this.isWifiPre = isWifiPre
        this.btnColor = btnColor
        this.isAdLoaded = true
        this.reqId = reqId
        splashAdListener?.onAdLoaded()
    }

    override fun receiveFacebookAdFailed(errorCode: Int?, message: String?) {
        splashAdListener?.onAdFailedToLoad(errorCode, message)
    }
    //关于IFacebookSplashAdView回调

    fun show(splashAdContainerLayout: ViewGroup?) {
        // The guards run in this order: listener, then container, then loaded state. Only the last
        // two can tell the caller why show did nothing.
        if (splashAdListener == null) {
            AdLogUtil.logInfo("show:splashAdListener can't is null")
            return
        }
        if (splashAdContainerLayout == null) {
            splashAdListener?.onAdFailedToLoad(100014, "show:splashAdContainerLayout can't is null")
            return
        }
        // Only the receive success callbacks set isAdLoaded to true.
        if (!isAdLoaded) {
            splashAdListener?.onAdFailedToLoad(100006, "show:SplashAdView is loading.")
            return
        }
        // Any exception thrown inside the block goes to the second lambda and is reported as
        // 100002. For example, if this view already has a parent, addView throws
        // IllegalStateException and the caller receives 100002.
        AdLogUtil.runOnMain ({
            // Clears the previous child so that a repeated show holds only one ad view.
            removeAllViews()
            when (splashAd) {
                is UnifiedNativeAd -> {
                    addView(GoogleSplashAdView(context, (splashAd as UnifiedNativeAd),
                        splashAdListener, isWifiPre, btnColor))
                    splashAdContainerLayout.addView(this@SplashAdView)
                }
                is NativeAd -> {
                    addView(FacebookSplashAdView(context, (splashAd as NativeAd), splashAdListener, isWifiPre, btnColor))
                    splashAdContainerLayout.addView(this@SplashAdView)
                }
                is AdxRspProto.Adspace -> {
                    addView(WkSplashAdView(context, splashAd as AdxRspProto.Adspace, splashAdListener, reqId))
                    splashAdContainerLayout.addView(this@SplashAdView)
                }
                else -> {
                    splashAdListener?.onAdFailedToLoad(100003, "show:splashad type not support.")
                    // Leaving the block here also skips the counter update, so an unsupported type
                    // is not counted as a show.
                    return@runOnMain
                }
            }
            //更新展示时的控制信息
            val showTimes = AdSpUtil.getInt("show_times")
            // Counts every successful show: a stored value of 3 becomes 4, and last_show_time
            // records the moment in epoch milliseconds.
            AdSpUtil.put("show_times", showTimes + 1)
            AdSpUtil.put("last_show_time", System.currentTimeMillis())
        },
            {e:Exception -> splashAdListener?.onAdFailedToLoad(100002, e.message)})
    }
}
