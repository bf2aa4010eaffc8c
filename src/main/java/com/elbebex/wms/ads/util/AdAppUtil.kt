/*
 * Stateless helpers that read request values from a UUID, the package manager, the SDK's version
 * constant and the SDK's stored preferences.
 */
package com.elbebex.wms.ads.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.elbebex.wms.ads.AdSdk
import java.util.UUID

/**
 * App facts the ad requests carry: request ids, app and SDK versions, the advertising id.
 */
object AdAppUtil {

    /**
     * Dropping the dashes leaves 32 hex characters.
     */
    fun generateRequestId(): String = UUID.randomUUID().toString().replace("-", "")

    /** The app's version code, 0 when the package is unknown. */
    fun getAppVersion(context: Context): Long =
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 on. Older devices use the int versionCode,
            // widened to Long.
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }

    fun getSdkVersion(context: Context): String = AdSdk.SDK_VERSION

    /** The advertising id kept by the SDK, empty when none is known. */
    fun getAdvertisingId(context: Context): String = AdSpUtil.getString("ifa")
}
