/*
 * Mutable slot for one AdWrapper, null until a caller assigns it.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper

/**
 * Holds the config (AdWrapper) an ad is being shown with.
 */
internal class AdWrapperHolder {
    var adWrapper: AdWrapper? = null
}
