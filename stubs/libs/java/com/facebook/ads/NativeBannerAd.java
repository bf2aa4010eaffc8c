// Stand-in for Facebook Audience Network (com.facebook.ads.NativeBannerAd): a native banner ad; loads none (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Empty here, so no view is tied to the ad, where the library records clicks and impressions
     * on these views.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
