/*
 * Exposes wkad.db through a content provider that supports only deletes. onCreate maps the two
 * table paths under the package-based authority to codes, and delete resolves a URI to its table
 * through tableOf and removes rows on the writable database. query, insert and update throw
 * UnsupportedOperationException. The authority built here must equal the one in the AdConfigAgent
 * and AdAidModel URIs, or tableOf rejects them.
 */
package com.elbebex.wms.ads.data.db.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.elbebex.wms.ads.cache.db.provider.contract.AdConfigAgent
import com.elbebex.wms.ads.data.db.WkAdDbHelper
import com.elbebex.wms.ads.data.db.provider.contract.AdAidModel

/**
 * The SDK's content provider at the package name plus ".wkad.provider", with the paths of
 * AdConfigAgent (ad_config) and AdAidModel (ad_aid). The SDK only clears rows through it: all
 * configs when new ones arrive, and an ad space's aid rows when its strategy is updated.
 */
class WkAdProvider : ContentProvider() {

    /**
     * This is set only when onCreate finds a context, and delete before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dbHelper: WkAdDbHelper
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {
        val ctx = context ?: return false
        val authority = "${ctx.packageName}.wkad.provider"
        uriMatcher.addURI(authority, AdConfigAgent.TABLE, CODE_AD_CONFIG)
        uriMatcher.addURI(authority, AdAidModel.TABLE, CODE_AD_AID)
        dbHelper = WkAdDbHelper(ctx)
        return true
    }

    /** Deletes the rows of the uri's table that match selection (all rows when it is null). */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Returns the count of removed rows. A URI matching neither path throws
        // IllegalArgumentException from tableOf.
        return dbHelper.writableDatabase.delete(tableOf(uri), selection, selectionArgs)
    }

    /**
     * No MIME type is declared for either path.
     */
    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        throw UnsupportedOperationException("query is not supported: $uri")

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("insert is not supported: $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("update is not supported: $uri")

    /**
     * Maps the URI path to its table name through the codes registered in onCreate.
     */
    private fun tableOf(uri: Uri): String = when (uriMatcher.match(uri)) {
        CODE_AD_CONFIG -> AdConfigAgent.TABLE
        CODE_AD_AID -> AdAidModel.TABLE
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    companion object {
        private const val CODE_AD_CONFIG = 1
        private const val CODE_AD_AID = 2
    }
}
