// Stand-in for Facebook Audience Network (com.facebook.ads.RewardedVideoAdListener): rewarded video callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
