/*
 * Read-only state for a single Facebook NativeAd, with a nullable time and error code beside
 * isLoading.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.NativeAd

data class FacebookNativeAdWrapper(
	val ad: NativeAd? = null,
	val time: Long? = null, val isLoading: Boolean = false, val errorCode: Int? = null
)
