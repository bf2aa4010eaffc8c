/*
 * Immutable holder pairing a UnifiedNativeAd with a time, a loading flag and an error code; every
 * field defaults to null or false.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.formats.UnifiedNativeAd

internal data class GoogleNativeInterstitialAdWrapper(
    val ad: UnifiedNativeAd? = null,
    val time: Long? = null,
    val isLoading: Boolean = false,
    val errorCode: Int? = null
)
