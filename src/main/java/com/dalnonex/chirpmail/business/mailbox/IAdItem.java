/*
 * Contract for an item holding a native ad view, its loading flag and last ad-load time.
 */
package com.dalnonex.chirpmail.business.mailbox;

import com.google.android.gms.ads.nativead.NativeAdView;

public interface IAdItem {

    void updateLastLoadAdTime();

    NativeAdView getNativeAdView();

    void setNativeAdView(NativeAdView nativeAdView);

    boolean isLoadingAd();

    void setLoadingAd(boolean isLoadingAd);
}
