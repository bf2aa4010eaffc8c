/*
 * Creates and versions the SQLite database behind the SDK's content provider. WkAdProvider opens
 * it and deletes rows from its two tables, whose names come from AdConfigAgent and AdAidModel.
 */
package com.elbebex.wms.ads.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elbebex.wms.ads.cache.db.provider.contract.AdConfigAgent
import com.elbebex.wms.ads.data.db.provider.contract.AdAidModel

/**
 * Opens wkad.db with the two tables of the SDK's content provider: the stored ad configs (one row
 * per ad space) and the aid rows of each ad space. Both are keyed by the column adspaceid.
 */
class WkAdDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Each table holds only an autoincrement _id and the adspaceid text, and IF NOT EXISTS
        // leaves an existing table as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS ${AdConfigAgent.TABLE} (_id INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_ADSPACEID TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS ${AdAidModel.TABLE} (_id INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_ADSPACEID TEXT)")
    }

    /**
     * Any version change drops both tables with their rows and rebuilds them empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ${AdConfigAgent.TABLE}")
        db.execSQL("DROP TABLE IF EXISTS ${AdAidModel.TABLE}")
        onCreate(db)
    }

    companion object {
        const val DB_NAME = "wkad.db"
        private const val DB_VERSION = 1
        const val COLUMN_ADSPACEID = "adspaceid"
    }
}
