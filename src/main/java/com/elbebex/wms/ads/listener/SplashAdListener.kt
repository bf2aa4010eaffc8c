/*
 * Adds the clicked and closed events of the shown splash ad to the load outcome.
 */
package com.elbebex.wms.ads.listener

/**
 * Result of a splash ad load and the events of the shown splash ad.
 */
interface SplashAdListener : AdListener {
    fun onAdClicked()

    fun onAdClosed()
}
