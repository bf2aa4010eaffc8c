/*
 * Builds a UnifiedNativeAdView holding headline, body and call-to-action views from a loaded
 * Google native ad. The file also defines nativeButtonColor, which the Facebook view uses too.
 */
package com.elbebex.wms.ads.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.listener.NativeAdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * SDK-rendered Google native ad: headline, body and the call-to-action button in the config's
 * button colour. A tap on the button is the ad's click.
 */
@SuppressLint("ViewConstructor")
internal class GoogleNativeAdView(
    context: Context,
    ad: UnifiedNativeAd,
    adWrapper: AdWrapper?,
    thirdId: String?,
    reqId: String?,
    listener: NativeAdListener?
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val adView = UnifiedNativeAdView(context)
        val content = LinearLayout(context).apply { orientation = VERTICAL }
        adView.addView(content)
        // Each asset view is assigned to its slot on the UnifiedNativeAdView so the SDK knows
        // which view shows which asset.
        content.addView(TextView(context).apply { text = ad.headline; adView.headlineView = this })
        content.addView(TextView(context).apply { text = ad.body; adView.bodyView = this })
        content.addView(Button(context).apply {
            text = ad.callToAction
            nativeButtonColor(adWrapper)?.let { setBackgroundColor(it) }
            setOnClickListener { listener?.onAdClicked() }
            adView.callToActionView = this
        })
        // setNativeAd follows the asset assignments, so the ad is bound to views that are already
        // in place.
        adView.setNativeAd(ad)
        addView(adView)
    }
}

/** The config's button colour, or null when it is none. */
internal fun nativeButtonColor(adWrapper: AdWrapper?): Int? =
    try {
        // e.g. "#FF0000" gives opaque red; a null wrapper or a null btnColor gives null.
        adWrapper?.btnColor?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        // Color.parseColor throws on an unknown colour string, which here maps to no colour.
        null
    }
