/*
 * Holds a MoPubView banner with a time, a loading flag and an error code, each defaulting to null
 * or false.
 */
package com.elbebex.wms.ads.bean

import com.mopub.mobileads.MoPubView

internal data class MoPubBannerAdWrapper(
    val ad: MoPubView? = null,
    val time: Long? = null,
    val isLoading: Boolean = false,
    val errorCode: Int? = null
)
