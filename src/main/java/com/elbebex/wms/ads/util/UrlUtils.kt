/*
 * Tells whether a url mentions a creative id with a case-sensitive substring search, without
 * parsing the url.
 */
package com.elbebex.wms.ads.util

object UrlUtils {
    /**
     * True when the url names the creative: both are present and the url contains the creative
     * id, e.g. as its app id parameter.
     */
    fun matches(url: String?, crId: String?): Boolean {
        if (url.isNullOrEmpty() || crId.isNullOrEmpty()) {
            return false
        }
        return url.contains(crId)
    }
}
