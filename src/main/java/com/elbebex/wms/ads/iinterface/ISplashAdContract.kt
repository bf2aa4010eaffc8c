/*
 * Pairs per-source splash views with a presenter whose single entry, loadAdCache, takes a required
 * listener and isLoadCache to load from the cache or the networks.
 */
package com.elbebex.wms.ads.iinterface

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.listener.SplashAdListener
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.jaltabex.ssp.openrtb.AdxRspProto

/**
 * Splash ad: the presenter loads from the cache or the networks and hands each network's result
 * to its view.
 */
interface ISplashAdContract {

    interface IWkSplashAdView {
        /**
         * The SDK's own splash view gets the ad space, the request id and its AdWrapper, and its
         * failure code is non-null.
         */
        fun receiveWkAdSuccess(adspace: AdxRspProto.Adspace?, reqId: String?, adWrapper: AdWrapper?)

        fun receiveWkAdFailed(failCode: Int, message: String?)
    }

    interface IGoogleSplashAdView {
        /**
         * Third-party splash results add isWifiPre and btnColor, both nullable, and only Google's
         * also carries thirdId.
         */
        fun receiveGoogleAdSuccess(ad: UnifiedNativeAd?, thirdId: String?, isWifiPre: Boolean?, btnColor: String?, reqId: String?)

        fun receiveGoogleAdFailed(errorCode: Int?, message: String?)
    }

    interface IFacebookSplashAdView {
        fun receiveFacebookAdSuccess(ad: NativeAd?, isWifiPre: Boolean?, btnColor: String?, reqId: String?)

        fun receiveFacebookAdFailed(errorCode: Int?, message: String?)
    }

    interface ISplashAdPresenter {
        fun attachWkSplashAdView(view: IWkSplashAdView)

        fun attachGoogleSplashAdView(view: IGoogleSplashAdView)

        fun attachFacebookSplashAdView(view: IFacebookSplashAdView)

        fun loadAdCache(adUnitId: String, listener: SplashAdListener, isLoadCache: Boolean)
    }
}
