/*
 * Builds a vertical layout of headline, body and a call-to-action button from a loaded Facebook
 * NativeAd, then registers the layout with the ad for interaction.
 */
package com.elbebex.wms.ads.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.listener.NativeAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd

/**
 * SDK-rendered Facebook native ad: headline, body text and the call-to-action button in the
 * config's button colour. A tap on the button is the ad's click.
 */
@SuppressLint("ViewConstructor")
internal class FacebookNativeAdView(
    context: Context,
    ad: NativeAd,
    adWrapper: AdWrapper?,
    thirdId: String?,
    reqId: String?,
    listener: NativeAdListener?
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = ad.adHeadline })
        addView(TextView(context).apply { text = ad.adBodyText })
        val ctaButton = Button(context).apply {
            text = ad.adCallToAction
            // No colour is set when the config gives none or an unparsable one.
            nativeButtonColor(adWrapper)?.let { setBackgroundColor(it) }
            setOnClickListener { listener?.onAdClicked() }
        }
        addView(ctaButton)
        // Registration comes after the views are added, and the button is the only view passed as
        // clickable.
        ad.registerViewForInteraction(this, MediaView(context), listOf(ctaButton))
    }
}
