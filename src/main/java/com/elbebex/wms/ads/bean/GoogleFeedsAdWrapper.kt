/*
 * Holds a nullable list of UnifiedNativeAd, so several native ads share one time, one isLoading
 * and one errorCode.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.formats.UnifiedNativeAd

data class GoogleFeedsAdWrapper(
        val ad: List<UnifiedNativeAd>? = null,
        val time: Long? = null,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
