/*
 * Besides the load outcome, delivers ad data for the app to render, as one item or as a feed list,
 * and reports clicks.
 */
package com.elbebex.wms.ads.listener

import com.elbebex.wms.ads.bean.NativeUnifiedAdData

/**
 * Result of a native ad load. With "sdk_render" the SDK shows the ad and calls onAdLoaded; with
 * "app_render" the app gets the ad's data to draw (renderAdUi), and feeds come as a list
 * (renderFeedsAdUi).
 */
interface NativeAdListener : AdListener {
    fun renderAdUi(data: NativeUnifiedAdData)

    fun renderFeedsAdUi(list: List<NativeUnifiedAdData>)

    fun onAdClicked()
}
