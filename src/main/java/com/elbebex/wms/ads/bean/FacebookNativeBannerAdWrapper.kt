/*
 * Read-only state for one Facebook NativeBannerAd; ad, time and errorCode default to null.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.NativeBannerAd

data class FacebookNativeBannerAdWrapper(
	val ad: NativeBannerAd? = null,
	val time: Long? = null, val isLoading: Boolean = false, val errorCode: Int? = null
)
