/*
 * Listens to Facebook interstitial events for an ad delivered to FacebookInterstitialLoadCallback.
 * It reports click, close and impression through dcReport with source "f", the first Facebook id
 * and the request's reqId. Click and close are also forwarded to the app's adListener. On dismiss
 * it destroys the Facebook ad, and when AdLogUtil.shouldReload accepts the wrapper's expireTime it
 * starts a fresh load of the first id through the interstitial's Facebook model. Load, error and
 * display events are left empty.
 */
package com.elbebex.wms.ads.interstitialad

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil

internal class FacebookInterstitialListener(
    private val loadCallback: FacebookInterstitialLoadCallback,
    private val facebookAd: com.facebook.ads.InterstitialAd
) : InterstitialAdListener {
    override fun onAdClicked(ad: Ad?) {
        // DC-Report
        dcReport(loadCallback.adSpaceId, "adclick", "f", loadCallback.facebookIds[0], reqId = loadCallback.interstitialAd.reqId)

        loadCallback.interstitialAd.adListener?.onAdClicked()
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        // After destroy, the rest of this method reads only loadCallback fields and never the
        // destroyed ad.
        facebookAd.destroy()
        // DC-Report
        dcReport(loadCallback.adSpaceId, "adclose", "f", loadCallback.facebookIds[0], reqId = loadCallback.interstitialAd.reqId)
        loadCallback.interstitialAd.adListener?.onAdClosed()

        // 关闭后，自己重新加载广告，使下次进入时有广告缓存
        if (AdLogUtil.shouldReload(loadCallback.adWrapper.expireTime)) {
            loadCallback.interstitialAd.facebookInterstitialAdModel
                .loadAd(
                    loadCallback.adSpaceId,
                    loadCallback.facebookIds[0],
                    loadCallback.interstitialAd.reqId,
                    loadCallback.interstitialAd.sdkDebug,
                    AdCallbackFactory.facebookInterstitialCallback().invoke(
                        loadCallback.facebookIds[0],
                        false
                    )
                )
        }

    }

    override fun onLoggingImpression(ad: Ad?) {
        // DC-Report
        dcReport(loadCallback.adSpaceId, "adinviewshow", "f", loadCallback.facebookIds[0], reqId = loadCallback.interstitialAd.reqId)
    }

    override fun onAdLoaded(ad: Ad?) {
    }

    override fun onError(ad: Ad?, error: AdError?) {
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
    }
}
