/*
 * Read-only state for a list of Facebook NativeAd objects, kept with a time, a loading flag and an
 * error code.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.NativeAd

data class FacebookFeedsAdWrapper(
	val ad: List<NativeAd>? = null, val time: Long? = null,
	val isLoading: Boolean = false, val errorCode: Int? = null
)
