/*
 * Holds one optional UnifiedNativeAd with a time, a loading flag and an error code; the generated
 * copy() changes single fields and leaves the others as they were.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.formats.UnifiedNativeAd

data class GoogleNativeAdWrapper(
        val ad: UnifiedNativeAd? = null,
        val time: Long? = null,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
