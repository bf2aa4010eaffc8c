/*
 * Pairs one view interface per banner source with a presenter that takes those views through its
 * attach methods and starts the load. Each source reports to its own view by a success or a
 * failure call.
 */
package com.elbebex.wms.ads.iinterface

import com.elbebex.wms.ads.listener.DcAdListener
import com.facebook.ads.NativeBannerAd
import com.jaltabex.ssp.openrtb.AdxRspProto
import com.mopub.mobileads.MoPubView

/**
 * Banner ad: the presenter loads from the networks of the ad space's config and hands each
 * network's result to its view.
 */
interface IBannerAdContract {

    interface IWkBannerAdView {
        /**
         * Only the SDK's own source passes a non-null sdkDebug and a non-null failure code.
         */
        fun receiveWkBannerAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, sdkDebug: String)

        fun receiveWkBannerAdFailed(errorCode: Int, message: String?)
    }

    /**
     * The Google view receives the network's own loaded AdView object plus the request id.
     */
    interface IGoogleBannerAdView {
        fun receiveGoogleBannerAdSuccess(adView: com.google.android.gms.ads.AdView?, reqId: String?)

        fun receiveGoogleBannerAdFailed(errorCode: Int?, message: String?)
    }

    interface IFacebookBannerAdView {
        fun receiveFacebookBannerAdSuccess(adView: com.facebook.ads.AdView?, reqId: String?)

        fun receiveFacebookBannerAdFailed(errorCode: Int?, message: String?)
    }

    interface IFacebookNativeBannerAdView {
        fun receiveFacebookNativeBannerAdSuccess(nativeBannerAd: NativeBannerAd?, reqId: String?)

        fun receiveFacebookNativeBannerAdFailed(errorCode: Int?, message: String?)
    }

    /**
     * MoPub results arrive as a MoPubView, and its failure code is nullable like those of the
     * other third-party views.
     */
    interface IMoPubBannerAdView {
        fun receiveMoPubBannerAdSuccess(adView: MoPubView?, reqId: String?)

        fun receiveMoPubBannerAdFailed(errorCode: Int?, message: String?)
    }

    interface IBannerAdPresenter {
        fun attachWkBannerAdView(view: IWkBannerAdView)

        fun attachGoogleBannerAdView(view: IGoogleBannerAdView)

        fun attachFacebookBannerAdView(view: IFacebookBannerAdView)

        fun attachFacebookNativeBannerAdView(view: IFacebookNativeBannerAdView)

        fun attachMoPubBannerAdView(view: IMoPubBannerAdView)

        /**
         * adUnitId is required, while listener and pageUrl may be null.
         */
        fun load(adUnitId: String, listener: DcAdListener?, pageUrl: String?)
    }
}
