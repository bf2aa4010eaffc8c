// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.UnifiedNativeAd): the type only; the stand-in loads no ad.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
