/*
 * Carries a nullable user ID and token, and both must be passed explicitly.
 */
package com.elbebex.wms.ads.bean

data class RewardVerify(val userID: String?, val token: String?)
