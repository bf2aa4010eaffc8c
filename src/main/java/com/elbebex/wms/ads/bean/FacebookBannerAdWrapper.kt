/*
 * Read-only state for one Facebook AdView; every field has a default, so an empty instance starts
 * with isLoading false.
 */
package com.elbebex.wms.ads.bean

import com.facebook.ads.AdView

data class FacebookBannerAdWrapper(
	val ad: AdView? = null,
	val time: Long? = null, val isLoading: Boolean = false, val errorCode: Int? = null
)
