/*
 * Two-outcome callback for a load, and loadFailed's errorCode may be null.
 */
package com.elbebex.wms.ads.iinterface

/**
 * Result of one load: the loaded ad (or config), or the error code and message.
 */
interface AdCallback<T> {
    fun loadSuccess(ad: T)

    fun loadFailed(errorCode: Int?, message: String?)
}
