/*
 * Shows a Google interstitial only if the activity is not finishing and the ad has loaded, then
 * calls onAdOpened right after show.
 */
package com.elbebex.wms.ads.interstitialad

import android.app.Activity
import com.elbebex.wms.ads.listener.InterstitialAdListener
import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Shows a loaded Google interstitial over the activity.
 */
internal class GoogleInterstitialAdView {
    fun show(ad: com.google.android.gms.ads.InterstitialAd, activity: Activity, listener: InterstitialAdListener?, reqId: String?) {
        if (activity.isFinishing || !ad.isLoaded) {
            // The refusal reaches the listener as load failure 100006.
            listener?.onAdFailedToLoad(100006, "google interstitial is not ready to show.")
            return
        }
        AdLogUtil.info("show google interstitial ${ad.adUnitId} reqId=$reqId")
        ad.show()
        listener?.onAdOpened()
    }
}
