/*
 * Wraps a Google native ad in a UnifiedNativeAdView whose child column holds headline, body and
 * call-to-action button, each registered as the matching asset view. The file also holds the
 * colour parser that both splash views use.
 */
package com.elbebex.wms.ads.splashad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elbebex.wms.ads.listener.SplashAdListener
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Splash view of a Google native ad: headline, body and the call-to-action button in btnColor.
 * A tap on the button is the ad's click.
 */
@SuppressLint("ViewConstructor")
internal class GoogleSplashAdView(
    context: Context,
    ad: UnifiedNativeAd,
    listener: SplashAdListener?,
    isWifiPre: Boolean?,
    btnColor: String?
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val adView = UnifiedNativeAdView(context)
        val content = LinearLayout(context).apply { orientation = VERTICAL }
        adView.addView(content)
        // Assigning headlineView, bodyView and callToActionView before setNativeAd lets the Google
        // SDK bind these views as the ad's assets for click and impression tracking.
        content.addView(TextView(context).apply { text = ad.headline; adView.headlineView = this })
        content.addView(TextView(context).apply { text = ad.body; adView.bodyView = this })
        content.addView(Button(context).apply {
            text = ad.callToAction
            splashButtonColor(btnColor)?.let { setBackgroundColor(it) }
            setOnClickListener { listener?.onAdClicked() }
            adView.callToActionView = this
        })
        adView.setNativeAd(ad)
        addView(adView)
    }
}

/** The configured button colour, or null when it is no colour ("#23c031" style). */
internal fun splashButtonColor(btnColor: String?): Int? =
    try {
        // Color.parseColor throws IllegalArgumentException on text it cannot read, such as "#12",
        // and the catch maps that to null. The isNullOrEmpty check covers null and empty input the
        // same way.
        if (btnColor.isNullOrEmpty()) null else Color.parseColor(btnColor)
    } catch (e: IllegalArgumentException) {
        null
    }
