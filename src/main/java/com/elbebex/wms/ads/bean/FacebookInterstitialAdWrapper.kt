/*
 * Read-only state for one Facebook InterstitialAd; since all properties are val, the data class
 * copy() gives updated instances.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.InterstitialAd

data class FacebookInterstitialAdWrapper(
	val ad: InterstitialAd? = null, val time: Long? = null,
	val isLoading: Boolean = false, val errorCode: Int? = null
)
