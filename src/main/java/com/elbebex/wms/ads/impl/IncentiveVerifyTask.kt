/*
 * Runnable that, when run, passes url to AdSpUtil.putString under the key incentive_verify_url.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.util.AdSpUtil

/**
 * Stores the address rewarded ads are verified at (the config's incentiveVerifyUrl).
 */
internal class IncentiveVerifyTask(private val url: String) : Runnable {
    override fun run() {
        AdSpUtil.putString("incentive_verify_url", url)
    }
}
