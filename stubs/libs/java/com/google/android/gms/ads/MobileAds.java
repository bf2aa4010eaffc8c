// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): SDK start-up. Nothing to start: the stand-in loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
