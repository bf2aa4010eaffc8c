/*
 * Pairs per-source native views with a presenter that loads either one ad or a feed. Single
 * results carry the AdWrapper config in use, and feed results carry a list.
 */
package com.elbebex.wms.ads.iinterface

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.constant.AdOptions
import com.elbebex.wms.ads.listener.NativeAdListener
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.jaltabex.ssp.openrtb.AdxRspProto

/**
 * Native ad: the presenter loads single ads or feeds (several at once) from the networks and
 * hands each network's result to its view.
 */
interface INativeAdContract {

    interface IWkNativeAdView {
        /**
         * Single-ad success includes the AdWrapper, while the feed variant below passes a list and
         * no wrapper.
         */
        fun receiveWkAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, adWrapper: AdWrapper?)

        fun receiveWkFeedsAdSuccess(ads: List<AdxRspProto.Adspace>?, reqId: String?)

        fun receiveWkAdFailed(errorCode: Int, message: String?)
    }

    interface IGoogleNativeAdView {
        /**
         * Google and Facebook results also carry thirdId, the third-party id that was requested.
         */
        fun receiveGoogleAdSuccess(unifiedNativeAd: UnifiedNativeAd?, thirdId: String?, reqId: String?, adWrapper: AdWrapper?)

        fun receiveGoogleFeedsAdSuccess(ads: List<UnifiedNativeAd>?, thirdId: String?, reqId: String?)

        /**
         * Third-party failure codes may be null, while the SDK's own view always gets an Int code.
         */
        fun receiveGoogleAdFailed(errorCode: Int?, message: String?)
    }

    interface IFacebookNativeAdView {
        fun receiveFacebookAdSuccess(nativeAd: NativeAd?, thirdId: String?, reqId: String?, adWrapper: AdWrapper?)

        fun receiveFacebookFeedsAdSuccess(ads: List<NativeAd>?, thirdId: String?, reqId: String?)

        fun receiveFacebookAdFailed(errorCode: Int?, message: String?)
    }

    interface INativeAdPresenter {
        fun attachWkNativeAdView(view: IWkNativeAdView)

        fun attachGoogleNativeAdView(view: IGoogleNativeAdView)

        fun attachFacebookNativeAdView(view: IFacebookNativeAdView)

        /** Loads one ad from the given networks ("g", "f") and third-party ids, without a config. */
        fun feedLoad(source: String, thirdAdIds: List<String>?, esi: String?)

        /**
         * numAdsRequested is a plain Int with no default, and listener and adOptions may be null.
         */
        fun loadAd(adUnitId: String, listener: NativeAdListener?, adOptions: AdOptions?, numAdsRequested: Int)
    }
}
