/*
 * Shows a Facebook interstitial only if the activity is still running and the ad is loaded and not
 * invalidated, then tells the listener it opened.
 */
package com.elbebex.wms.ads.interstitialad

import android.app.Activity
import com.elbebex.wms.ads.listener.InterstitialAdListener
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Shows a loaded Facebook interstitial over the activity.
 */
internal class FacebookInterstitialAdView {
    fun show(ad: com.facebook.ads.InterstitialAd, activity: Activity, listener: InterstitialAdListener?, reqId: String?) {
        if (activity.isFinishing || !ad.isAdLoaded || ad.isAdInvalidated) {
            // A show that cannot happen is reported through onAdFailedToLoad with 100006.
            listener?.onAdFailedToLoad(100006, "facebook interstitial is not ready to show.")
            return
        }
        AdLogUtil.info("show facebook interstitial ${ad.placementId} reqId=$reqId")
        ad.show()
        listener?.onAdOpened()
    }
}
