/*
 * Formats one ad event into a single log line, appending each optional field only when it is
 * non-null.
 */
package com.elbebex.wms.ads.http

import com.elbebex.wms.ads.util.AdLogUtil

/**
 * Reports one ad event (e.g. "adfill", "adclick", "jumpshop", "jumpapp", "jumpother") of an ad
 * unit: the source ("w" for the SDK's own web ads, "g" Google, "f" Facebook), the creative or
 * third-party id, and where given the error code, the esi, the request id and the sdk debug flag.
 * The report goes to the ad log.
 */
fun dcReport(
    adUnitId: String?,
    event: String,
    source: String = "w",
    crId: String? = null,
    errorCode: String? = null,
    esi: String? = null,
    reqId: String? = null,
    sdkDebug: String? = null
) {
    // crId sits in the fixed part of the line and prints "null" when absent. Example:
    // dcReport("a1", "adfill", errorCode = "3") logs "dcReport event=adfill source=w adUnitId=a1
    // crId=null errorCode=3".
    val extra = StringBuilder()
    errorCode?.let { extra.append(" errorCode=").append(it) }
    esi?.let { extra.append(" esi=").append(it) }
    reqId?.let { extra.append(" reqId=").append(it) }
    sdkDebug?.let { extra.append(" sdkDebug=").append(it) }
    AdLogUtil.info("dcReport event=$event source=$source adUnitId=$adUnitId crId=$crId$extra")
}
