// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView): the view a native ad is shown in, with its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private View headlineView;
    private View bodyView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    /**
     * The ad is only stored here; the real view also uses it to make the asset views clickable and
     * to count impressions.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** Drops the ad and its asset views. */
    public void destroy() {
        nativeAd = null;
        iconView = null;
        headlineView = null;
        bodyView = null;
        removeAllViews();
    }
}
