/*
 * Renders a Facebook NativeBannerAd inside this FrameLayout. The public constructor stores the ad
 * and listener, then inflateAdView inflates the layout into this view and puts an AdOptionsView in
 * its choices container. bindAdViews then fills the title, social line and call-to-action and
 * registers them with the ad for interaction.
 */
package com.elbebex.wms.ads.bannerad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.elbebex.wms.ads.R
import com.elbebex.wms.ads.listener.DcAdListener

/**
 * Facebook NativeBannerAd View.
 */
class FacebookNativeBannerAdView : FrameLayout {

    private var nativeAdLayout: NativeAdLayout? = null
    private var nativeBannerAd: NativeBannerAd? = null

    private var dcAdListener: DcAdListener? = null

    /**
     * Private, so every instance goes through the public constructor, which is what triggers
     * inflation.
     */
    private constructor(context: Context) : super(context)

    constructor(
        context: Context,
        facebookNativeBannerAd: NativeBannerAd?,
        dcAdListener: DcAdListener?
    ) : this(context) {
        nativeBannerAd?.destroy()
        nativeBannerAd = null
        nativeBannerAd = facebookNativeBannerAd
        this.dcAdListener = dcAdListener
        inflateAdView()
    }

    private fun inflateAdView() {
        // A null ad is reported as -7 and leaves the view empty.
        if (nativeBannerAd == null) {
            dcAdListener?.onAdFailedToLoad(-7, "FacebookNativeBannerAdView:nativeBannerAd is null.")
            return
        }
        // Inflate Native Banner Ad into Container
        val adView = (context?.let { LayoutInflater.from(it) }?.inflate(R.layout.layout_native_ad_view_facebook_banner, this, true) ?: run {
            dcAdListener?.onAdFailedToLoad(100005, "FacebookNativeBannerAdView:ad view create failure.")
            return
        })

        nativeAdLayout = adView.findViewById(R.id.native_banner_ad_container)
        // Add the AdOptionsView
        val adOptionsContainer = adView.findViewById<FrameLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(context, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20)
        adOptionsContainer?.removeAllViews()
        adOptionsContainer?.addView(adOptionsView)

        bindAdViews(nativeBannerAd!!, adView)
        // The listener returns false, so touches are not consumed and continue through normal view
        // handling.
        nativeBannerAd?.setOnTouchListener { _, _ -> false }
    }

    private fun bindAdViews(ad: NativeBannerAd, adView: View) {
        // Set the Text.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        // Media (Icon) View
        val nativeIconView = adView.findViewById<MediaView>(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdCallToAction.text = ad.adCallToAction
        // The text is assigned even when the button is hidden. An ad without a call to action
        // hides the button, yet the button stays in the clickable list.
        nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.GONE

        nativeAdTitle.text = ad.advertiserName
        val adSocialContext = ad.adSocialContext
        // Falls back to the sponsored label when the social context is null or empty.
        nativeAdSocialContext.text = if (adSocialContext.isNullOrEmpty()) ad.sponsoredTranslation else adSocialContext

        // Register the CTA button to listen for clicks.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdCallToAction)

        // Only the call-to-action button is registered as clickable. The icon view is passed as
        // the ad's media view, and nativeAdLayout is the container found in inflateAdView.
        ad.registerViewForInteraction(nativeAdLayout, nativeIconView, clickableViews)
    }
}
