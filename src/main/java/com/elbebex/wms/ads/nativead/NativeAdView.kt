/*
 * Hosts a native ad in a FrameLayout and passes load requests to a NativeAdPresenter. It turns
 * each ad network's success or failure callback into listener calls and "adfill" or "adshowfail"
 * reports. For single ads, renderType decides whether the raw ad goes to the app through
 * renderAdUi or this view's children are replaced by a network-specific ad view. Feed callbacks
 * always go to renderFeedsAdUi, trimmed to adCount. load stores adUnitId and adCount, which the
 * callbacks read later, so reports sent before any load carry a null adUnitId.
 */
package com.elbebex.wms.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.bean.NativeUnifiedAdData
import com.elbebex.wms.ads.constant.AdOptions
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.INativeAdContract
import com.elbebex.wms.ads.listener.AdListener
import com.elbebex.wms.ads.listener.NativeAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.jaltabex.ssp.openrtb.AdxRspProto

//原生广告容器View，负责三方及自有广告的加载结果分发与渲染
class NativeAdView : FrameLayout, INativeAdContract.IWkNativeAdView, INativeAdContract.IGoogleNativeAdView, INativeAdContract.IFacebookNativeAdView {
    private var esi: String? = null
    private var adCount: Int = 1
    private var adUnitId: String? = null
    private var renderType = "sdk_render"
    private var adOptions: AdOptions? = null

    /**
     * Only initPresenter assigns this, and only the two multi-argument constructors call it, so
     * load or destroyAd on a view built with the Context-only constructor would touch an
     * uninitialized property.
     */
    private lateinit var presenter: INativeAdContract.INativeAdPresenter

    /**
     * Becomes true only after an SDK-rendered ad view is added and onAdLoaded has run. The
     * app_render and feed paths never set it, and nothing resets it to false.
     */
    private var adShowSuccess = false

    //是否完成了广告view的build
    val isAdShowSuccess: Boolean
        get() = adShowSuccess

    //监听广告加载的各种状态
    private var nativeAdListener: NativeAdListener? = null

    constructor(context: Context) : super(context)

    //传入source时直接开始加载广告
    constructor(context: Context, source: String?, thirdAdIds: List<String>?, esi: String?) : super(context) {
        this.esi = esi
        initPresenter()
        // A null source skips the feed load. This constructor leaves nativeAdListener null and
        // does not attach the view for Wk callbacks, so every listener call made later is skipped.
        source?.let {
            presenter.feedLoad(it, thirdAdIds, esi)
        }
    }

    //指定监听和渲染方式，同时接入自有广告
    constructor(context: Context, nativeAdListener: NativeAdListener, renderType: String) : super(context) {
        this.nativeAdListener = nativeAdListener
        this.renderType = renderType
        initPresenter()
        // Only this constructor registers the view for Wk callbacks, so receiveWk* is reached only
        // for views built with a listener.
        presenter.attachWkNativeAdView(this)
    }

    private fun initPresenter() {
        presenter = NativeAdPresenter()
        presenter.attachGoogleNativeAdView(this)
        presenter.attachFacebookNativeAdView(this)
    }

    fun destroyAd() {
        // The presenter is cast to the concrete NativeAdPresenter to reach destroy, and the call
        // runs inside safeRun.
        AdLogUtil.safeRun {
            (presenter as NativeAdPresenter).destroy()
        }
    }

    /**
     * 使用这个方法加载广告
     *
     * @param adUnitId 加载广告的唯一标识
     * @param numAdsRequested  流广告的数量
     */
    fun load(adUnitId: String?, numAdsRequested: Int = 1) {
        // A null or empty id is reported as code -1, and the adUnitId and adCount from the
        // previous call stay unchanged.
        if (adUnitId.isNullOrEmpty()) {
            nativeAdListener?.onAdFailedToLoad(-1, "Illegal Argument: NativeAdView adUnitId is null.")
            return
        }
        this.adUnitId = adUnitId
        // Caps later feed results: requesting 3 when 5 ads arrive yields 3 items.
        this.adCount = numAdsRequested
        presenter.loadAd(adUnitId, nativeAdListener, adOptions, numAdsRequested)
    }

    /**
     * Read only when load is called, so options set after load do not affect the request already
     * in flight.
     */
    fun setAdOptions(adOptions: AdOptions?) {
        this.adOptions = adOptions
    }

    override fun receiveFacebookAdFailed(errorCode: Int?, message: String?) {
        nativeAdListener?.onAdFailedToLoad(errorCode, message)
    }

    override fun receiveFacebookAdSuccess(nativeAd: NativeAd?, thirdId: String?, reqId: String?, adWrapper: AdWrapper?) {
        // A null ad fails with -7 before any fill report is sent.
        if (null == nativeAd) {
            nativeAdListener?.onAdFailedToLoad(-7, "NativeAd is null.")
            return
        }
        AdLogUtil.i("fb adFill")
        dcReport(adUnitId, "adfill", "f", thirdId, null, esi, reqId)
        // Any renderType other than "app_render", including the default "sdk_render", takes the
        // SDK-rendering branch.
        when (renderType) {
            "app_render" -> {
                //app渲染自己渲染
                val adId = AdLogUtil.adToString(nativeAd)
                nativeAdListener?.renderAdUi(NativeUnifiedAdData(adId, nativeAd, thirdId, reqId))
            }
            else -> {
                //sdk渲染
                AdLogUtil.runCatchingError({
                    // Clearing first keeps a single ad child, so a later success replaces the
                    // earlier ad view instead of stacking on it.
                    removeAllViews()
                    addView(FacebookNativeAdView(context, nativeAd, adWrapper, thirdId, reqId, nativeAdListener))
                    nativeAdListener?.onAdLoaded()
                    adShowSuccess = true
                }, {
                    // Runs if building or adding the view throws; it reports code 100002, and
                    // adShowSuccess keeps its earlier value.
                    dcReport(
                        adUnitId, "adshowfail", "f", thirdId, 100002.toString(),
                        esi, reqId, adWrapper?.sdkDebug
                    )
                    nativeAdListener?.onAdFailedToLoad(100002, it.message)
                })
            }
        }
    }

    override fun receiveFacebookFeedsAdSuccess(ads: List<NativeAd>?, thirdId: String?, reqId: String?) {
        if (ads.isNullOrEmpty()) {
            nativeAdListener?.onAdFailedToLoad(-7, "List<NativeAd> ads no data.")
            return
        }
        //下发成功
        dcReport(adUnitId, "adfill", "f", thirdId, null, esi, reqId)
        // The cap is stored back into adCount, so it shrinks for good. With adCount 3 and 2 ads it
        // becomes 2, and later feed results are capped at 2 until load sets adCount again.
        if (adCount > ads.size) {
            adCount = ads.size
        }
        // The capacity of 5 is only an initial size; the list still grows to adCount entries.
        val list = ArrayList<NativeUnifiedAdData>(5)
        for (i in 0 until adCount) {
            val adId = AdLogUtil.adToString(ads[i])
            list.add(NativeUnifiedAdData(adId, ads[i], thirdId, reqId))
        }
        nativeAdListener?.renderFeedsAdUi(list)
    }

    override fun receiveGoogleAdFailed(errorCode: Int?, message: String?) {
        nativeAdListener?.onAdFailedToLoad(errorCode, message)
    }

    override fun receiveGoogleAdSuccess(unifiedNativeAd: UnifiedNativeAd?, thirdId: String?, reqId: String?, adWrapper: AdWrapper?) {
        // An invalidated ad is treated like a null one but reported with code 100007 rather than
        // -7.
        if (null == unifiedNativeAd || AdLogUtil.isInvalidated(unifiedNativeAd)) {
            nativeAdListener?.onAdFailedToLoad(100007, "UnifiedNativeAd is null or is Invalidated.")
            return
        }
        dcReport(adUnitId, "adfill", "g", thirdId, null, esi, reqId)
        when (renderType) {
            "app_render" -> {
                //app渲染自己渲染
                val adId = AdLogUtil.adToString(unifiedNativeAd)
                nativeAdListener?.renderAdUi(NativeUnifiedAdData(adId, unifiedNativeAd, thirdId, reqId))
            }
            else -> {
                //sdk渲染
                AdLogUtil.runCatchingError({
                    removeAllViews()
                    addView(GoogleNativeAdView(context, unifiedNativeAd, adWrapper, thirdId, reqId, nativeAdListener))
                    nativeAdListener?.onAdLoaded()
                    adShowSuccess = true
                }, {
                    dcReport(
                        adUnitId, "adshowfail", "g", thirdId, 100002.toString(),
                        esi, reqId, adWrapper?.sdkDebug
                    )
                    nativeAdListener?.onAdFailedToLoad(100002, it.message)
                })
            }
        }
    }

    override fun receiveGoogleFeedsAdSuccess(ads: List<UnifiedNativeAd>?, thirdId: String?, reqId: String?) {
        // Null and empty lists both fail with -7, and no fill report is sent.
        if (ads.isNullOrEmpty()) {
            nativeAdListener?.onAdFailedToLoad(-7, "List<UnifiedNativeAd> ads no data.")
            return
        }
        //下发成功
        dcReport(adUnitId, "adfill", "g", thirdId, null, esi, reqId)
        // Same permanent shrinking of adCount as in the Facebook feed path.
        if (adCount > ads.size) {
            adCount = ads.size
        }
        val list = ArrayList<NativeUnifiedAdData>(5)
        for (i in 0 until adCount) {
            val adId = AdLogUtil.adToString(ads[i])
            list.add(NativeUnifiedAdData(adId, ads[i], thirdId, reqId))
        }
        nativeAdListener?.renderFeedsAdUi(list)
    }

    override fun receiveWkAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, adWrapper: AdWrapper?) {
        // A null adspace fails with -7 before any report is sent.
        if (null == adspace) {
            nativeAdListener?.onAdFailedToLoad(-7, "Adspace is null.")
            return
        }
        //上报下发成功
        dcReport(adUnitId, "adfill", "w", null, null, null, reqId)
        when (renderType) {
            "app_render" -> {
                //app渲染自己渲染
                val adId = AdLogUtil.adToString(adspace)
                nativeAdListener?.renderAdUi(NativeUnifiedAdData(adId, adspace, null, reqId))
            }
            else -> {
                //sdk渲染
                AdLogUtil.runCatchingError({
                    removeAllViews()
                    // WkNativeAdView takes reqId before adWrapper, an argument order that differs
                    // from the Facebook and Google views.
                    addView(WkNativeAdView(context, adspace, reqId, adWrapper, nativeAdListener))
                    nativeAdListener?.onAdLoaded()
                    adShowSuccess = true
                }, {
                    // A render failure here also reports with a null esi.
                    dcReport(
                        adUnitId, "adshowfail", "w", null, 100002.toString(),
                        null, reqId, adWrapper?.sdkDebug
                    )
                    nativeAdListener?.onAdFailedToLoad(100002, it.message)
                })
            }
        }
    }

    override fun receiveWkFeedsAdSuccess(ads: List<AdxRspProto.Adspace>?, reqId: String?) {
        // Null and empty lists both fail with -7 without a fill report.
        if (ads.isNullOrEmpty()) {
            nativeAdListener?.onAdFailedToLoad(-7, "List<Adspace> ads no data.")
            return
        }
        //下发成功
        dcReport(adUnitId, "adfill", "w", null, null, null, reqId)
        // Like the other feed paths, this trims adCount for later calls as well.
        if (adCount > ads.size) {
            adCount = ads.size
        }
        val list = ArrayList<NativeUnifiedAdData>(5)
        for (i in 0 until adCount) {
            val adId = AdLogUtil.adToString(ads[i])
            list.add(NativeUnifiedAdData(adId, ads[i], null, reqId))
        }
        nativeAdListener?.renderFeedsAdUi(list)
    }

    /**
     * The empty body means Wk load failures never reach nativeAdListener, so the listener gets
     * neither a load nor a failure callback for them.
     */
    override fun receiveWkAdFailed(errorCode: Int, message: String?) {
    }
}
