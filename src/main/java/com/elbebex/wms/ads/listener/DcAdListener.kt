/*
 * Adds the shown banner's opened and clicked events to the load outcome.
 */
package com.elbebex.wms.ads.listener

/**
 * Result of a banner load and the events of the shown banner.
 */
interface DcAdListener : AdListener {
    fun onAdOpened()

    fun onAdClicked()
}
