/*
 * Handles the result of loading one Google interstitial id for an InterstitialAd request. On
 * success it creates the Google view if needed, assigns a GoogleInterstitialListener as the ad's
 * adListener and reports a fill. It then shows the ad, unless the request has already timed out,
 * in which case it reports and signals failure code 100015. On failure it ends the request when
 * isLastId says currentId is the last Google id. Otherwise nextOrderByRt receives googleIds
 * without its head and facebookIds unchanged.
 */
package com.elbebex.wms.ads.interstitialad

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdLogUtil

internal class GoogleInterstitialLoadCallback(
    val interstitialAd: InterstitialAd,
    val adSpaceId: String,
    val googleIds: List<String>,
    val adWrapper: AdWrapper,
    val currentId: String,
    val facebookIds: List<String>
) : AdCallback<com.google.android.gms.ads.InterstitialAd> {
    override fun loadSuccess(ad: com.google.android.gms.ads.InterstitialAd) {
        if (interstitialAd.googleInterstitialAdView == null) {
            interstitialAd.googleInterstitialAdView = GoogleInterstitialAdView()
        }
        // The listener is set before show, so events raised during display reach it.
        ad.adListener = GoogleInterstitialListener(this)
        // DC-Report
        dcReport(adSpaceId, "adfill", "g", googleIds[0], reqId = interstitialAd.reqId)

        // The fill is reported before the timeout check, so a late fill is counted as adfill and
        // then again as adshowfail with 100015.
        if (interstitialAd.isTimeOut().not()) {
            interstitialAd.googleInterstitialAdView?.show(
                ad,
                interstitialAd.activity,
                interstitialAd.adListener,
                interstitialAd.reqId
            )
        } else {
            // DC-Report
            dcReport(adSpaceId, "adshowfail", "g", googleIds[0], 100015.toString(), reqId = interstitialAd.reqId, sdkDebug = interstitialAd.sdkDebug)

            interstitialAd.adListener?.onAdFailedToLoad(100015, "googleInterstitialAdView show timeout.")
        }
    }

    override fun loadFailed(errorCode: Int?, message: String?) {
        AdLogUtil.logError("Error: InterstitialAd Google id ${googleIds[0]} errorCode=$errorCode,messsage:$message")
        if (AdLogUtil.isLastId(currentId, googleIds)) {
            // DC-Report
            dcReport(adSpaceId, "adshowfail", "g", googleIds[0], errorCode.toString(), reqId = interstitialAd.reqId, sdkDebug = interstitialAd.sdkDebug)
            interstitialAd.adListener?.onAdFailedToLoad(errorCode, message)
        } else {
            // For googleIds [a, b] the next round receives [b]; each failure shortens the Google
            // list by one.
            interstitialAd.nextOrderByRt(adWrapper, adSpaceId, currentId, AdLogUtil.removeIndex(googleIds, 0), facebookIds)
        }
    }
}
