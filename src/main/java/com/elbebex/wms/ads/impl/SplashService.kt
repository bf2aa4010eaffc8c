/*
 * loadAd builds a protobuf request, reports it, posts its bytes through AdHttpClient and hands the
 * outcome to the callback on the main thread. record and report are aliases of reportEvent.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.http.AdHttpClient
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.AdCallback
import com.elbebex.wms.ads.util.AdAppUtil
import com.elbebex.wms.ads.util.AdLogUtil
import com.jaltabex.ssp.openrtb.AdxRspProto
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The SSP's own ads ("w" source): asks the SSP for one ad of a scene (an openrtb AdRequest) and
 * hands the first ad space with an ad to the callback (an AdCallback of AdxRspProto.Adspace);
 * an answer without one is a no-fill (-7). Cache events are reported under "w".
 */
internal class SplashService {

    fun reportEvent(event: String) {
        // These events carry no placement id and are filed under the w source.
        dcReport(null, event, "w")
    }

    fun record(event: String) = reportEvent(event)

    fun report(event: String) = reportEvent(event)

    fun loadAd(placementId: String, unitId: String?, appKey: String?, sdkDebug: String?, callback: AdCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val typed = callback as AdCallback<AdxRspProto.Adspace>
        val context = AdSdk.instance.context
        if (context == null) {
            typed.loadFailed(-2, "AdSdk is not initialised.")
            return
        }
        // The appKey argument doubles as the request id; without it a fresh id is generated.
        val reqId = appKey ?: AdAppUtil.generateRequestId()
        val request = AdxRspProto.AdRequest.newBuilder()
            .setReqid(reqId)
            .addAdslotid(placementId)
            .setBundleId(context.packageName)
            .setAppversion(AdAppUtil.getAppVersion(context).toString())
            .setSdkver(AdAppUtil.getSdkVersion(context))
            .setIfa(AdAppUtil.getAdvertisingId(context))
            .setOs("android")
            .setCount("1")
            .build()
        // Reported before the post, so a request is counted even when the network call fails.
        dcReport(placementId, "adrequest", "w", reqId = reqId, sdkDebug = sdkDebug)
        // The release or test endpoint is chosen by AdSdk.instance.isTest. Both callbacks below
        // hand their result to the main thread through postToMain, and a transport error becomes
        // -3.
        AdHttpClient.getInstance().post(if (AdSdk.instance.isTest) TEST_URL else URL, request.toByteArray(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AdLogUtil.logError("wk ad of $placementId failed: ${e.message}")
                AdLogUtil.postToMain { typed.loadFailed(-3, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a non-successful status or a missing body leaves bytes
                // null.
                val bytes = response.use { if (it.isSuccessful) it.body?.bytes() else null }
                val adspace = try {
                    // The first ad space that has an ad wins. Unparsable bytes, no spaces or no
                    // filled space all end as null and so as -7.
                    bytes?.let { AdxRspProto.AdResponse.parseFrom(it) }?.adspacesList?.firstOrNull { it.hasAd() }
                } catch (e: IOException) {
                    null
                }
                AdLogUtil.postToMain {
                    if (adspace == null) {
                        typed.loadFailed(-7, "wk ad of $placementId: no fill.")
                    } else {
                        typed.loadSuccess(adspace)
                    }
                }
            }
        })
    }

    companion object {
        /** The SSP's ad request endpoints (release, test), beside the config server's. */
        private const val URL = "https://adx.adconf.example/adx?proto=1"
        private const val TEST_URL = "https://dev.adconf.example/adx-req/adx?proto=1"
    }
}
