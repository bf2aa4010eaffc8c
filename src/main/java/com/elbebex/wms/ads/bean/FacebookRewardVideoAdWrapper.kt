/*
 * Immutable holder pairing an optional RewardedVideoAd with a time, a loading flag and an error
 * code; every field has a default, so a no-argument instance holds no ad.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.RewardedVideoAd

data class FacebookRewardVideoAdWrapper(
        val ad: RewardedVideoAd? = null,
        val time: Long? = null,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
