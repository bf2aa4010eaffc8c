/*
 * Reads this app's own package info and hands a package file to the system installer. Both version
 * getters ask PackageManager for the context's own package with no flags, and turn
 * NameNotFoundException into "" or 0. installApk turns the file into a content URI through
 * FileProvider and starts a view activity that is allowed to read it.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * The installed app's version and installing a downloaded package.
 */
object ApkUtils {

    /**
     * versionName of this app, "" when the package manager does not know it.
     */
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * versionCode of this app, 0 when the package manager does not know it.
     */
    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Long {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and later, longVersionCode also carries versionCodeMajor in its upper 32
            // bits. Older systems only have the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }

    /**
     * Hands the package file to the system installer, through the app's FileProvider of the given
     * authority.
     */
    fun installApk(context: Context, file: File, authority: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // FileProvider throws IllegalArgumentException when the file is outside the paths
        // configured for this authority.
        val uri: Uri = FileProvider.getUriForFile(context, authority, file)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // The read grant lets the installer open the content URI. NEW_TASK lets a context that is
        // not an Activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
