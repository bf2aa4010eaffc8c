/*
 * Reports a strategy request, then answers with the ad space's AdWrapper from AdConfigCache or
 * with error 100004.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback

/**
 * Loads an ad space's strategy (its config as an AdWrapper) for a business step, e.g. "reqinit"
 * when a new config arrived; the step is reported with the request.
 */
internal class AdStrategyModel {
    /**
     * Kept across calls until set again. When it was never set, reports use "reqstrategy".
     */
    private var businessType: String? = null

    fun setBusinessType(businessType: String) {
        this.businessType = businessType
    }

    fun loadAd(adspaceid: String, unitId: String?, reqId: String?, sdkDebug: String?, adCallback: AdCallback<AdWrapper>) {
        // The report goes out before the lookup, so a request whose config is missing is still
        // reported. unitId is logged as crId.
        dcReport(adspaceid, businessType ?: "reqstrategy", "w", unitId, reqId = reqId, sdkDebug = sdkDebug)
        val adWrapper = AdConfigCache.getAdWrapper(adspaceid)
        if (adWrapper == null) {
            adCallback.loadFailed(100004, "config of $adspaceid is null.")
        } else {
            adCallback.loadSuccess(adWrapper)
        }
    }
}
