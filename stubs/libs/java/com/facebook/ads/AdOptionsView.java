// Stand-in for Facebook Audience Network (com.facebook.ads.AdOptionsView): the AdChoices icon of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public enum Orientation { HORIZONTAL }

    /**
     * Every argument but the context is ignored and nothing is drawn, where the library's view
     * shows the ad's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout, Orientation orientation, int iconSizeDp) {
        super(context);
    }
}
