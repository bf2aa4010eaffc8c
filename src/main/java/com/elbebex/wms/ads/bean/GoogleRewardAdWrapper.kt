/*
 * Holds a RewardedAd in the same shape; as a data class, updates are made through copy().
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.rewarded.RewardedAd

internal data class GoogleRewardAdWrapper(
    val ad: RewardedAd? = null,
    val time: Long? = null,
    val isLoading: Boolean = false,
    val errorCode: Int? = null
)
