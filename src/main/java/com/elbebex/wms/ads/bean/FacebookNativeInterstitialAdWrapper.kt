/*
 * Read-only state for one Facebook NativeAd, with the same fields as FacebookNativeAdWrapper but
 * as a separate type.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.NativeAd

data class FacebookNativeInterstitialAdWrapper(
	val ad: NativeAd? = null, val time: Long? = null,
	val isLoading: Boolean = false, val errorCode: Int? = null
)
