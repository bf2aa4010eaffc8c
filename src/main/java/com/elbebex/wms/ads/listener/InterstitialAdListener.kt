/*
 * Adds the opened, clicked and closed events of a shown interstitial to the load outcome.
 */
package com.elbebex.wms.ads.listener

/**
 * Result of an interstitial load and the events of the shown interstitial.
 */
interface InterstitialAdListener : AdListener {
    fun onAdOpened()

    fun onAdClicked()

    fun onAdClosed()
}
