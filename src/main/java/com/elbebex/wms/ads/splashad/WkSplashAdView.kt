/*
 * Shows the SSP ad's first image, cropped to fill the whole frame and loaded through Glide. A tap
 * anywhere reports adclick with the ad space id, creative id and request id, then tells the
 * listener.
 */
package com.elbebex.wms.ads.splashad

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.listener.SplashAdListener
import com.jaltabex.ssp.openrtb.AdxRspProto

/**
 * Splash view of the SSP's own ad: its first image (already in Glide's cache when shown), a tap
 * is the click and is reported with the creative id.
 */
@SuppressLint("ViewConstructor")
internal class WkSplashAdView(
    context: Context,
    adspace: AdxRspProto.Adspace,
    listener: SplashAdListener?,
    reqId: String?
) : FrameLayout(context) {
    init {
        val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The ad must carry at least one image, since getImage(0) on an empty image list throws.
        Glide.with(context).load(adspace.ad.nativead.getImage(0).url).into(imageView)
        setOnClickListener {
            dcReport(adspace.id, "adclick", "w", adspace.ad.crid, reqId = reqId)
            listener?.onAdClicked()
        }
    }
}
