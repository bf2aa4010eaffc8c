/*
 * Groups the model contracts. IAdModel is the generic loader that CacheAdModel implements with
 * AdWrapper, answering through an AdCallback.
 */
package com.elbebex.wms.ads.iinterface

/**
 * Contracts of the SDK's models.
 */
interface IContract {

    /**
     * Loads what an ad space (placementId) needs: its config or a network's ad for unitId.
     * appKey carries the request id, sdkDebug the config's debug flag.
     */
    interface IAdModel<T> {
        fun loadAd(placementId: String, unitId: String?, appKey: String?, sdkDebug: String?, callback: AdCallback<T>)
    }
}
