package com.elbebex.wms.ads.http

import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Reports one ad event (e.g. "jumpshop", "jumpapp", "jumpother") of an ad unit: the source ("w"
 * for the SDK's own web ads) and the creative id. The report goes to the ad log.
 */
fun dcReport(adUnitId: String?, event: String, source: String, crId: String?) {
    AdLogUtil.info("dcReport event=$event source=$source adUnitId=$adUnitId crId=$crId")
}
