// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd): the type only; the stand-in loads no ad.
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}
