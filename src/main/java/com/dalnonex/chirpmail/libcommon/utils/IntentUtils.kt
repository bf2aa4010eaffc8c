/*
 * Starts other apps with implicit intents, either to open a web address or to prefill a text
 * message. Both methods return quietly on a null context. Both add NEW_TASK so that a context
 * which is not an Activity can start them. When no app handles the intent, they log the error
 * instead of throwing.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Hands a job to another app.
 */
object IntentUtils {
    private const val TAG = "IntentUtils"

    /**
     * Opens the address in the user's browser.
     */
    fun openWeb(context: Context?, url: String?) {
        // A null or empty url does nothing. Any other string is passed to Uri.parse as is.
        if (context == null || url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no app opens $url", e)
        }
    }

    /**
     * Opens the messaging app with the number and text filled in; the user sends it.
     */
    fun sendSMS(context: Context?, phoneNumber: String, message: String) {
        if (context == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        // "sms_body" is the extra that messaging apps read as the prefilled text.
        intent.putExtra("sms_body", message)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no app sends SMS", e)
        }
    }
}
