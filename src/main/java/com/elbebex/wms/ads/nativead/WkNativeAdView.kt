/*
 * Builds a vertical view of one SSP native ad from the response protobuf: a title text above an
 * image that Glide fills asynchronously from the first image URL. The whole view is the click
 * target, and each tap reports adclick with the ad space id, creative id and request id before
 * notifying the listener.
 */
package com.elbebex.wms.ads.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.listener.NativeAdListener
import com.jaltabex.ssp.openrtb.AdxRspProto

/**
 * SDK-rendered own ad of the SSP: its title and first image; a tap is the click and is reported
 * with the creative id.
 */
@SuppressLint("ViewConstructor")
internal class WkNativeAdView(
    context: Context,
    adspace: AdxRspProto.Adspace,
    reqId: String?,
    adWrapper: AdWrapper?,
    listener: NativeAdListener?
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val nativead = adspace.ad.nativead
        addView(TextView(context).apply { text = nativead.title })
        val imageView = ImageView(context).apply { adjustViewBounds = true }
        addView(imageView)
        // Without this count check, getImage(0) on an ad with no images would throw. In that case
        // the ImageView simply stays empty.
        if (nativead.imageCount > 0) {
            Glide.with(context).load(nativead.getImage(0).url).into(imageView)
        }
        setOnClickListener {
            dcReport(adspace.id, "adclick", "w", adspace.ad.crid, reqId = reqId, sdkDebug = adWrapper?.sdkDebug)
            listener?.onAdClicked()
        }
    }
}
