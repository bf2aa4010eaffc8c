/*
 * Pairs a required id with untyped data; thirdId is optional, while reqId is nullable but must be
 * passed.
 */
package com.elbebex.wms.ads.bean

data class NativeUnifiedAdData(val id: String, val data: Any, val thirdId: String? = null, val reqId: String?)
