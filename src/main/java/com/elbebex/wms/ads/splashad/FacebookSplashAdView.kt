/*
 * Lays out a Facebook native ad as a column of headline, body text and call-to-action button. It
 * then registers the view with the ad, so the Facebook SDK tracks the impression and treats the
 * button as the click target.
 */
package com.elbebex.wms.ads.splashad

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elbebex.wms.ads.listener.SplashAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd

/**
 * Splash view of a Facebook native ad: headline, body text and the call-to-action button in
 * btnColor. A tap on the button is the ad's click.
 */
@SuppressLint("ViewConstructor")
internal class FacebookSplashAdView(
    context: Context,
    ad: NativeAd,
    listener: SplashAdListener?,
    isWifiPre: Boolean?,
    btnColor: String?
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = ad.adHeadline })
        addView(TextView(context).apply { text = ad.adBodyText })
        val ctaButton = Button(context).apply {
            text = ad.adCallToAction
            // An empty or unreadable btnColor yields null, so the button keeps its default
            // background.
            splashButtonColor(btnColor)?.let { setBackgroundColor(it) }
            setOnClickListener { listener?.onAdClicked() }
        }
        addView(ctaButton)
        // This must run after the button exists, because only the views in the list become
        // clickable for the SDK.
        ad.registerViewForInteraction(this, MediaView(context), listOf(ctaButton))
    }
}
