/*
 * Reads files bundled in the app's assets in three ways: copying one to a filesystem path,
 * decoding one as UTF-8 text, or loading one into a byte array. Failures are printed and reported
 * as false or null instead of being thrown.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetUtils {
    /**
     * Returns true only after every byte has been written and flushed; any exception, from a
     * missing asset to an unwritable destination, yields false. An existing file at destFilePath
     * is overwritten, because FileOutputStream opens it in truncate mode.
     */
    fun copyAssets(context: Context, fileName: String, destFilePath: String): Boolean {
        var inputStream: InputStream? = null
        var saveFile: FileOutputStream? = null

        try {
            inputStream = context.resources.assets.open(fileName)
            saveFile = FileOutputStream(destFilePath)

            val buffer = ByteArray(1024)
            var length = 0

            // read returns -1 at the end of the stream, which ends the loop. With the 1 KB buffer,
            // a 2,500-byte asset is copied in three writes of 1024, 1024 and 452 bytes.
            while ((inputStream.read(buffer).also { length = it }) > 0) {
                saveFile.write(buffer, 0, length)
            }

            saveFile.flush()

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (saveFile != null) {
                try {
                    saveFile.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun readAssets(context: Context, fileName: String): String? {
        try {
            val `is` = context.assets.open(fileName)
            val buffer = `is`.readBytes()
            `is`.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    @Throws(IOException::class)
    fun toBytes(context: Context, fileName: String): ByteArray? {
        try {
            val inputStream = context.assets.open(
                fileName
            )
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            return outputStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
