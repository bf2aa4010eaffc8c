/*
 * Handles the result of loading one Facebook interstitial id for an InterstitialAd request. On
 * success it creates the Facebook view if needed, attaches a FacebookInterstitialListener and
 * reports a fill. It then shows the ad, unless the request has already timed out, in which case it
 * reports and signals failure code 100015. On failure it ends the request when isLastId says
 * currentId is the last Facebook id. Otherwise nextOrderByRt receives facebookIds without its head
 * and googleIds unchanged.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdLogUtil

class FacebookInterstitialLoadCallback(
    val interstitialAd: InterstitialAd,
    val adSpaceId: String,
    val facebookIds: List<String>,
    val adWrapper: AdWrapper,
    val currentId: String,
    val googleIds: List<String>
) : AdCallback<com.facebook.ads.InterstitialAd> {
    override fun loadSuccess(ad: com.facebook.ads.InterstitialAd) {
        if (interstitialAd.facebookInterstitialAdView == null) {
            interstitialAd.facebookInterstitialAdView = FacebookInterstitialAdView()
        }
        // The listener is attached before show, so clicks, closes and impressions during display
        // reach it.
        ad.setAdListener(FacebookInterstitialListener(this, ad))
        // DC-Report
        dcReport(adSpaceId, "adfill", "f", facebookIds[0], reqId = interstitialAd.reqId)

        // The fill is reported before the timeout check, so a late fill is counted as adfill and
        // then again as adshowfail with 100015.
        if (interstitialAd.isTimeOut().not()) {
            interstitialAd.facebookInterstitialAdView?.show(
                ad,
                interstitialAd.activity,
                interstitialAd.adListener,
                interstitialAd.reqId
            )
        } else {
            // DC-Report
            dcReport(adSpaceId, "adshowfail", "f", facebookIds[0], 100015.toString(), reqId = interstitialAd.reqId, sdkDebug = interstitialAd.sdkDebug)
            interstitialAd.adListener?.onAdFailedToLoad(100015, "facebookInterstitialAdView is timeout.")
        }
    }

    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.logError("Error: InterstitialAd Facebook id ${facebookIds[0]} errorCode=$errorCode,messsage:$message")
        if (AdLogUtil.isLastId(currentId, facebookIds)) {
            // DC-Report
            dcReport(adSpaceId, "adshowfail", "f", facebookIds[0], errorCode.toString(), reqId = interstitialAd.reqId, sdkDebug = interstitialAd.sdkDebug)
            interstitialAd.adListener?.onAdFailedToLoad(errorCode, message)
        } else {
            // For facebookIds [a, b] the next round receives [b]; each failure shortens the
            // Facebook list by one.
            interstitialAd.nextOrderByRt(adWrapper, adSpaceId, currentId, googleIds, AdLogUtil.removeIndex(facebookIds, 0))
        }
    }
}
