/*
 * Immutable holder for an optional AdView plus a time, a loading flag and an error code, all
 * defaulted.
 */
package com.elbebex.wms.ads.bean

import com.google.android.gms.ads.AdView

data class GoogleBannerAdWrapper (
        val ad: AdView? = null,
        val time: Long? = null,
        val isLoading: Boolean = false,
        val errorCode: Int? = null
)
