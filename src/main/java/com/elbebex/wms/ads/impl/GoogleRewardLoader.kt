/*
 * Creates a Google rewarded ad for the unit and starts its load, forwarding success as the ad
 * itself and failure as the error's code and message.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads a Google rewarded ad.
 */
internal class GoogleRewardLoader : ThirdAdLoader<RewardedAd>("g") {
    override fun request(context: Context, unitId: String, loaded: (RewardedAd) -> Unit, failed: (Int?, String?) -> Unit) {
        // A new RewardedAd is made for each request, so each call loads its own ad.
        val ad = RewardedAd(context, unitId)
        ad.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() = loaded(ad)
            override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError.code, loadAdError.message)
        })
    }
}
