/*
 * Holds an optional NativeAd with a time, isWifiPre, a loading flag and an error code; isWifiPre
 * is the only nullable Boolean and defaults to false, not null.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.NativeAd

data class FacebookSplashAdWrapper(
        val ad: NativeAd? = null,
        val time: Long? = null,
        val isWifiPre: Boolean? = false,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
