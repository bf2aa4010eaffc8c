/*
 * Names the ad_aid table and builds its content URI on the same package-based authority as
 * AdConfigAgent.
 */
package com.elbebex.wms.ads.data.db.provider.contract

import android.net.Uri
import com.elbebex.wms.ads.AdSdk

/**
 * Contract of the stored ad ids (aid rows, column adspaceid) in the SDK's content provider.
 */
object AdAidModel {
    const val TABLE = "ad_aid"

    @JvmStatic
    fun getContentUri(): Uri =
        Uri.parse("content://${AdSdk.instance.context?.packageName}.wkad.provider/$TABLE")
}
