/*
 * Requests one Google native ad for the unit and passes the first ad that arrives to loaded; load
 * errors go to failed with the SDK's code and message.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Loads a Google native ad shown as native interstitial.
 */
internal class GoogleNativeInterstitialAdLoader : ThirdAdLoader<UnifiedNativeAd>("g") {
    override fun request(context: Context, unitId: String, loaded: (UnifiedNativeAd) -> Unit, failed: (Int?, String?) -> Unit) {
        // Guards loaded so that it runs at most once, even if the SDK delivers more than one ad.
        var done = false
        val builder = AdLoader.Builder(context, unitId)
            .forUnifiedNativeAd { ad ->
                if (!done) {
                    done = true
                    loaded(ad)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = failed(loadAdError.code, loadAdError.message)
            })
        builder.build().loadAd(AdRequest.Builder().build())
    }
}
