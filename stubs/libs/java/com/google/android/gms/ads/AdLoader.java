// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): loads native ads. It loads none: every loadAd ends in the listener's onAdFailedToLoad (no fill) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for up to maxNumberOfAds ads in one request; no fill ends it as loadAd does. */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        loadAd(adRequest);
    }

    /** The stand-in's request ends at once (no fill), so it is never loading afterwards. */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped here, and so is the one given to forUnifiedNativeAd; the real
         * builder calls it with each loaded ad.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder forUnifiedNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
