/*
 * Names the ad_config table and builds its content URI, whose authority is the app's package name
 * plus ".wkad.provider".
 */
package com.elbebex.wms.ads.cache.db.provider.contract

import android.net.Uri
import com.elbebex.wms.ads.AdSdk

/**
 * Contract of the stored ad configs (one row per ad space) in the SDK's content provider.
 */
object AdConfigAgent {
    const val TABLE = "ad_config"

    @JvmStatic
    fun getContentUri(): Uri =
        Uri.parse("content://${AdSdk.instance.context?.packageName}.wkad.provider/$TABLE")
}
