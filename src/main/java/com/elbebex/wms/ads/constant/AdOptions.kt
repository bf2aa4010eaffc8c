package com.elbebex.wms.ads.constant

/**
 * Options of a native ad request: whether video ads start muted.
 */
class AdOptions @JvmOverloads constructor(val startMuted: Boolean = true)
