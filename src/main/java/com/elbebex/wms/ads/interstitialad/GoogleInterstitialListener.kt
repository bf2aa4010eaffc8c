/*
 * Forwards a shown Google interstitial's SDK events to the data reporter and to the app's
 * InterstitialAdListener, and may start a fresh load after the close.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil
import com.google.android.gms.ads.AdListener

/**
 * Reports click, close and impression of a shown Google interstitial under
 * loadCallback.googleIds[0]; after the close a new one is loaded when the config caches ads.
 */
internal class GoogleInterstitialListener(private val loadCallback: GoogleInterstitialLoadCallback) : AdListener() {
    override fun onAdClicked() {
        // Every event reads googleIds[0], so the list must not be empty.
        dcReport(loadCallback.adSpaceId, "adclick", "g", loadCallback.googleIds[0], reqId = loadCallback.interstitialAd.reqId)
        loadCallback.interstitialAd.adListener?.onAdClicked()
    }

    override fun onAdClosed() {
        dcReport(loadCallback.adSpaceId, "adclose", "g", loadCallback.googleIds[0], reqId = loadCallback.interstitialAd.reqId)
        loadCallback.interstitialAd.adListener?.onAdClosed()
        // The report and the app's onAdClosed come first, then a reload if AdLogUtil.shouldReload
        // accepts the wrapper's expireTime.
        if (AdLogUtil.shouldReload(loadCallback.adWrapper.expireTime)) {
            // The reload reuses the interstitial's reqId and sdkDebug, so its events share the
            // shown ad's request id.
            loadCallback.interstitialAd.googleInterstitialAdModel.loadAd(
                loadCallback.adSpaceId,
                loadCallback.googleIds[0],
                loadCallback.interstitialAd.reqId,
                loadCallback.interstitialAd.sdkDebug,
                AdCallbackFactory.googleInterstitialCallback().invoke(loadCallback.googleIds[0], false)
            )
        }
    }

    override fun onAdImpression() {
        dcReport(loadCallback.adSpaceId, "adinviewshow", "g", loadCallback.googleIds[0], reqId = loadCallback.interstitialAd.reqId)
    }
}
