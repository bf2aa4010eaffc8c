/*
 * Holds a UnifiedNativeAd with time, loading and error fields, plus isWifiPre, which is nullable
 * but defaults to false.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.formats.UnifiedNativeAd

internal data class GoogleSplashAdWrapper(
    val ad: UnifiedNativeAd? = null,
    val time: Long? = null,
    val isWifiPre: Boolean? = false,
    val isLoading: Boolean = false,
    val errorCode: Int? = null
)
