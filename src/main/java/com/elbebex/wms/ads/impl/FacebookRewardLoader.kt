/*
 * Creates a Facebook rewarded video for the unit, attaches its listener and starts the load.
 * loaded receives that RewardedVideoAd once it is ready.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

/**
 * Loads a Facebook rewarded video ad.
 */
internal class FacebookRewardLoader : ThirdAdLoader<RewardedVideoAd>("f") {
    override fun request(context: Context, unitId: String, loaded: (RewardedVideoAd) -> Unit, failed: (Int?, String?) -> Unit) {
        val ad = RewardedVideoAd(context, unitId)
        ad.setAdListener(object : RewardedVideoAdListener {
            override fun onAdLoaded(loadedAd: Ad?) = loaded(ad)
            // The error code and message come from AdError and are null when it is null.
            // Completion, close, click and impression events are not forwarded.
            override fun onError(failedAd: Ad?, adError: AdError?) = failed(adError?.errorCode, adError?.errorMessage)
            override fun onAdClicked(clickedAd: Ad?) {}
            override fun onLoggingImpression(shownAd: Ad?) {}
            override fun onRewardedVideoCompleted() {}
            override fun onRewardedVideoClosed() {}
        })
        ad.loadAd()
    }
}
