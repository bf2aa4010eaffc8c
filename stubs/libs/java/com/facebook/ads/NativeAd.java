// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd): a native ad; loads none (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Ties the ad to its views for clicks and impressions; the stand-in fills no ad, so there is nothing to record. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }
}
