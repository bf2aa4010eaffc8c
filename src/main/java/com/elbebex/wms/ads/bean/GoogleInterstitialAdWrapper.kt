/*
 * Immutable holder for an optional InterstitialAd with a time, a loading flag and an error code; a
 * no-argument instance holds no ad.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.InterstitialAd

data class GoogleInterstitialAdWrapper (
        val ad: InterstitialAd? = null,
        val time: Long? = null,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
