// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd): the type only; the stand-in loads no ad.
package com.google.android.gms.ads;

public class InterstitialAd {
}
