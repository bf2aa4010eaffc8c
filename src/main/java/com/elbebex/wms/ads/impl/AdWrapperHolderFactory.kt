/*
 * Callable as a function that returns a fresh, unshared AdWrapperHolder on each invoke.
 */
package com.elbebex.wms.ads.impl

/**
 * Singleton factory that hands each caller a new AdWrapperHolder.
 */
internal object AdWrapperHolderFactory : () -> AdWrapperHolder {
    override fun invoke(): AdWrapperHolder = AdWrapperHolder()
}
