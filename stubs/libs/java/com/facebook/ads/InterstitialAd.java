// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd): a full-screen ad. It loads none: every loadAd ends in the listener's onError with AdError.NO_FILL on the main thread, so no instance is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Never loaded, so there is nothing to show. */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Fixed at false and nothing appears, where the library shows a loaded ad full screen and
     * returns true.
     */
    public boolean show() {
        return false;
    }
}
