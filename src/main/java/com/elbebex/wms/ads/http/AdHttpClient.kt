/*
 * Shares one OkHttp client with 15-second connect and read timeouts across the SDK. get and post
 * enqueue the call and return at once, and the callback later runs on an OkHttp worker thread, not
 * the main thread.
 */
package com.elbebex.wms.ads.http

import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * HTTP client of the ad SDK (config and ad requests), answering on OkHttp's threads.
 */
class AdHttpClient private constructor() {
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    fun get(url: String, callback: Callback) {
        client.newCall(Request.Builder().url(url).get().build()).enqueue(callback)
    }

    /** POSTs body (a protobuf message) to url. */
    fun post(url: String, body: ByteArray, callback: Callback) {
        val requestBody = body.toRequestBody("application/x-protobuf".toMediaType())
        client.newCall(Request.Builder().url(url).post(requestBody).build()).enqueue(callback)
    }

    companion object {
        /**
         * Built lazily on the first getInstance, so every caller reuses the same client and its
         * connection pool.
         */
        private val INSTANCE by lazy { AdHttpClient() }

        @JvmStatic
        fun getInstance(): AdHttpClient = INSTANCE
    }
}
