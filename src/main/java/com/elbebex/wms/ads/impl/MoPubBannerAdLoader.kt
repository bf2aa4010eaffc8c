/*
 * Creates a MoPub banner view for the unit, sets a listener that reports load success or failure,
 * and starts the load.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

/**
 * Loads a MoPub banner. size: 1 banner, 2 medium rectangle (the size is the ad unit's own at MoPub).
 */
internal class MoPubBannerAdLoader(private val size: Int) : ThirdAdLoader<MoPubView>("m") {
    override fun request(context: Context, unitId: String, loaded: (MoPubView) -> Unit, failed: (Int?, String?) -> Unit) {
        val view = MoPubView(context)
        view.setAdUnitId(unitId)
        view.setBannerAdListener(object : MoPubView.BannerAdListener {
            override fun onBannerLoaded(banner: MoPubView) = loaded(banner)
            // The MoPub error's int code and its string form become the failure's code and
            // message.
            override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) = failed(errorCode.intCode, errorCode.toString())
            // Click, expand and collapse events are not acted on here.
            override fun onBannerClicked(banner: MoPubView) {}
            override fun onBannerExpanded(banner: MoPubView) {}
            override fun onBannerCollapsed(banner: MoPubView) {}
        })
        view.loadAd()
    }
}
