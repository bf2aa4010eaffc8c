// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd, the older API): a rewarded ad. It loads none: every loadAd ends in onRewardedAdFailedToLoad (no fill) on the main thread.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onRewardedAdFailedToLoad(com.google.android.gms.ads.LoadAdError.noFill());
            }
        });
    }
}
