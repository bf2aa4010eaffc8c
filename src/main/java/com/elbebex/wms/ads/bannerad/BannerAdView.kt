/*
 * Hosts a banner ad in a FrameLayout and renders whatever ad the presenter hands back through the
 * five view callback interfaces it implements. The view builds a BannerAdPresenter from adSize and
 * attaches itself as the callback target for every network. load then passes the presenter the
 * unit id, listener and page URL. Each success callback rejects a null ad with -7, reports an
 * "adfill" event tagged with a network letter, notifies the listener, and replaces the container's
 * children with the new ad view. The Google, Facebook, native Facebook and MoPub failure callbacks
 * pass the code and message straight to the listener.
 */
package com.elbebex.wms.ads.bannerad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.facebook.ads.NativeBannerAd
import com.elbebex.wms.ads.R
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.IBannerAdContract
import com.elbebex.wms.ads.listener.DcAdListener
import com.elbebex.wms.ads.util.AdLogUtil
import com.mopub.mobileads.MoPubView
import com.jaltabex.ssp.openrtb.AdxRspProto

class BannerAdView : FrameLayout, IBannerAdContract.IWkBannerAdView, IBannerAdContract.IGoogleBannerAdView,
    IBannerAdContract.IFacebookBannerAdView, IBannerAdContract.IFacebookNativeBannerAdView,
    IBannerAdContract.IMoPubBannerAdView {

    /**
     * Programmatic constructor. It sets the unit id and size before initPresenter because the
     * presenter is built from adSize. It does not call load, so callers set the listener and page
     * URL and then call load themselves.
     */
    @Keep
    constructor(context: Context, adUnitId: String, adSize: Int) : super(context) {
        this.adUnitId = adUnitId
        this.adSize = adSize
        initPresenter()
    }

    private var adUnitId: String? = null
    /**
     * Size code: 1 and 2 pick fixed dimension pairs, and 3 fills the width with a
     * density-dependent height. Any other value leaves the Wk ad without layout params. It
     * defaults to 1 here and in the XML attribute.
     */
    private var adSize: Int = 1
    private var pageUrl: String? = null

    private lateinit var presenter: IBannerAdContract.IBannerAdPresenter

    /**
     * Receives every load outcome. All calls on it are null-safe, so outcomes go unreported while
     * it is unset.
     */
    private var dcAdListener: DcAdListener? = null

    fun setDcAdListener(dcAdListener: DcAdListener?) {
        this.dcAdListener = dcAdListener
    }

    fun setPageUrl(pageUrl: String?) {
        this.pageUrl = pageUrl
    }

    override fun receiveWkBannerAdFailed(errorCode: Int, message: String?) {
    }

    /**
     * This is the only callback whose layout depends on adSize. It reports adfill before
     * onAdLoaded, which is the reverse of the order in the other success callbacks.
     */
    override fun receiveWkBannerAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, sdkDebug: String) {
        if (adspace == null) {
            dcAdListener?.onAdFailedToLoad(-7, "Adspace is null.")
            return
        }
        dcReport(adUnitId, "adfill", "w", reqId = reqId)
        dcAdListener?.onAdLoaded()
        val layoutParams: FrameLayout.LayoutParams? = when (adSize) {
            1 -> {
                val width = context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_width)
                val height = context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_height)
                FrameLayout.LayoutParams(width, height)
            }
            2 -> {
                val width =
                    context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_medium_width)
                val height =
                    context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_medium_height)
                FrameLayout.LayoutParams(width, height)
            }
            3 -> {
                // Vertical dpi picks the height: below 400 gives the low value, above 720 the high
                // value, and otherwise the standard banner height. For example, ydpi 320 gives
                // wk_ad_banner_l_height, 800 gives wk_ad_banner_h_height, and exactly 400 or 720
                // gives wk_ad_banner_height.
                val py = context.resources.displayMetrics.ydpi
                val height: Int
                height = if (py < 400) {
                    context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_l_height)
                } else {
                    if (py > 720) {
                        context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_h_height)
                    } else {
                        context.resources.getDimensionPixelSize(R.dimen.wk_ad_banner_height)
                    }
                }
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            }
            else -> null
        }
        // Centres the banner horizontally; the safe call skips this when no size case matched.
        layoutParams?.gravity = Gravity.CENTER_HORIZONTAL
        // Clearing first leaves exactly one ad child afterwards. The second lambda receives the
        // error from the block and reports it as code 100002.
        AdLogUtil.execute({
            removeAllViews()
            val wkBannerAdView =
                WkBannerAdView(context, adspace, dcAdListener, reqId, sdkDebug)
            wkBannerAdView.layoutParams = layoutParams
            addView(wkBannerAdView)
        }, {
            dcAdListener?.onAdFailedToLoad(100002, it.message)
        })
    }

    /**
     * Reads the unit id and size from the BannerAdView styleable when the view is inflated from
     * XML. With null attrs the field defaults stay. Recycling releases the typed array.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.resources.obtainAttributes(it, R.styleable.BannerAdView)
            adUnitId = ta.getString(R.styleable.BannerAdView_adBannerUnitId)
            adSize = ta.getInt(R.styleable.BannerAdView_adBannerSize, 1)
            ta.recycle()
        }
    }

    /**
     * The cast holds because initPresenter always creates a BannerAdPresenter. Unlike the render
     * paths, no failure handler is passed here.
     */
    @Keep
    fun destroyAd() {
        AdLogUtil.execute {
            (presenter as BannerAdPresenter).destroy()
        }
    }

    /**
     * XML constructor. Attributes must be read before initPresenter so the presenter gets the
     * configured size. load runs immediately, before any listener or page URL can be set on the
     * view.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        initPresenter()
        load()
    }

    /**
     * A single presenter serves all networks, and this view is attached as the callback target for
     * each of the five network interfaces.
     */
    private fun initPresenter() {
        presenter = BannerAdPresenter(adSize)
        presenter.attachWkBannerAdView(this)
        presenter.attachGoogleBannerAdView(this)
        presenter.attachFacebookBannerAdView(this)
        presenter.attachFacebookNativeBannerAdView(this)
        presenter.attachMoPubBannerAdView(this)
    }

    @Keep
    fun load() {
        // A null or empty unit id fails with -1 and never reaches the presenter. This check is
        // also what keeps the !! below from throwing.
        if (adUnitId.isNullOrEmpty()) {
            dcAdListener?.onAdFailedToLoad(-1, "BannerAd:adUnitId is null.")
            return
        }
        presenter.load(adUnitId!!, dcAdListener, pageUrl)
    }

    override fun receiveGoogleBannerAdSuccess(adView: com.google.android.gms.ads.AdView?, reqId: String?) {
        if (adView == null) {
            dcAdListener?.onAdFailedToLoad(-7, "BannerAd:google AdView is null.")
            return
        }
        dcAdListener?.onAdLoaded()
        dcReport(adUnitId, "adfill", "g", adView.adUnitId, reqId = reqId)
        // Google and MoPub also report "adinviewshow" and call onAdOpened once the view is
        // attached; the Facebook paths do not.
        AdLogUtil.execute({
            removeAllViews()
            addView(adView)
            dcReport(
                adUnitId,
                "adinviewshow",
                "g",
                adView.adUnitId,
                reqId = reqId
            )
            dcAdListener?.onAdOpened()
        }, {
            dcAdListener?.onAdFailedToLoad(100002, it.message)
        })
    }

    override fun receiveGoogleBannerAdFailed(errorCode: Int?, message: String?) {
        dcAdListener?.onAdFailedToLoad(errorCode, message)
    }

    override fun receiveFacebookBannerAdSuccess(adView: com.facebook.ads.AdView?, reqId: String?) {
        if (adView == null) {
            dcAdListener?.onAdFailedToLoad(
                -7,
                "BannerAd:facebook AdView is null."
            )
            return
        }
        dcAdListener?.onAdLoaded()
        dcReport(
            adUnitId,
            "adfill",
            "f",
            adView.placementId,
            reqId = reqId
        )
        AdLogUtil.execute({
            removeAllViews()
            addView(adView)
        }, {
            dcAdListener?.onAdFailedToLoad(100002, it.message)
        })
    }

    override fun receiveFacebookBannerAdFailed(errorCode: Int?, message: String?) {
        dcAdListener?.onAdFailedToLoad(errorCode, message)
    }

    override fun receiveMoPubBannerAdSuccess(adView: MoPubView?, reqId: String?) {
        if (adView == null) {
            dcAdListener?.onAdFailedToLoad(-7, "BannerAd:MoPub AdView is null.")
            return
        }
        dcAdListener?.onAdLoaded()
        dcReport(adUnitId, "adfill", "m", adView.adUnitId, reqId = reqId)
        AdLogUtil.execute({
            removeAllViews()
            addView(adView)
            dcReport(
                adUnitId,
                "adinviewshow",
                "m",
                adView.adUnitId,
                reqId = reqId
            )
            dcAdListener?.onAdOpened()
        }, {
            dcAdListener?.onAdFailedToLoad(100002, it.message)
        })
    }

    override fun receiveMoPubBannerAdFailed(errorCode: Int?, message: String?) {
        dcAdListener?.onAdFailedToLoad(errorCode, message)
    }

    override fun receiveFacebookNativeBannerAdSuccess(
        nativeBannerAd: NativeBannerAd?,
        reqId: String?
    ) {
        if (nativeBannerAd == null) {
            dcAdListener?.onAdFailedToLoad(
                -7,
                "BannerAd:facebook native AdView is null."
            )
            return
        }
        dcAdListener?.onAdLoaded()
        dcReport(
            adUnitId,
            "adfill",
            "f",
            nativeBannerAd.placementId,
            reqId = reqId
        )
        AdLogUtil.execute({
            removeAllViews()
            addView(FacebookNativeBannerAdView(context, nativeBannerAd, dcAdListener))
        }, {
            dcAdListener?.onAdFailedToLoad(100002, it.message)
        })
    }

    override fun receiveFacebookNativeBannerAdFailed(errorCode: Int?, message: String?) {
        dcAdListener?.onAdFailedToLoad(errorCode, message)
    }
}
