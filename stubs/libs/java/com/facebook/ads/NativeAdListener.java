// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdListener): native ad load callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
