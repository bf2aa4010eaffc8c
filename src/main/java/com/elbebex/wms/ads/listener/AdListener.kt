/*
 * Two load outcomes shared by the listeners below; errorCode and message are nullable.
 */
package com.elbebex.wms.ads.listener

/**
 * Result of an ad load, shared by the SDK's ad listeners.
 */
interface AdListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(errorCode: Int?, message: String?)
}
