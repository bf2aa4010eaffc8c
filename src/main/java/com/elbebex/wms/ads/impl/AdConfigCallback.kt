/*
 * Reads the ad-configuration HTTP response as a protobuf AdSourceConfig and turns a missing body,
 * an empty body or an empty config list into an IOException passed to onFailure, which only logs
 * it. A usable response stamps last_request_time and hands a non-empty request interval and
 * incentive verify URL to background tasks. A final background task deletes every row behind
 * AdConfigAgent's content URI, then stores each config that has an adspaceid. The delete and the
 * saves run in order inside that one task.
 */
package com.elbebex.wms.ads.impl

import android.content.Context
import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.cache.AdConfigCache
import com.elbebex.wms.ads.cache.db.provider.contract.AdConfigAgent
import com.elbebex.wms.ads.util.AdLogUtil
import com.elbebex.wms.ads.util.AdSpUtil
import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AdConfigCallback(private val context: Context) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        AdLogUtil.logError("init config failed, errorCode = 100001, message = ${e.message}")
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        if (response == null) {
            onFailure(call, IOException("config Response is null"))
            return
        }
        val responseBody = response.body
        if (responseBody == null) {
            onFailure(call, IOException("config ResponseBody is null"))
            return
        }
        // bytes() reads the whole body into memory, and an OkHttp body can be read only once.
        val responseByte = responseBody.bytes()
        if (responseByte.isEmpty()) {
            onFailure(call, IOException("config responseBody.bytes() is null"))
            return
        }
        // A malformed payload makes parseFrom throw a protobuf exception, which is an IOException,
        // so it leaves onResponse instead of reaching onFailure.
        val adConfig = AdSourceConfigOuterClass.AdSourceConfig.parseFrom(responseByte)
        val configs = adConfig.configsList
        if (configs.isNullOrEmpty()) {
            onFailure(call, IOException("config data configs is null"))
            return
        }
        if (AdSdk.instance.isDebugOn) {
            AdLogUtil.logDebug(configs.toString(), "AdConfig")
        }
        // The timestamp is written only after a non-empty config list was parsed, so failed
        // responses leave the previous value in place.
        AdSpUtil.instance.putLong("last_request_time", System.currentTimeMillis())
        // 请求间隔
        adConfig.reqInterval.let {
            if (it.isNotEmpty()) {
                AdLogUtil.runAsync(ReqIntervalTask(it))
            }
        }
        // 激励广告验证域名
        adConfig.incentiveVerifyUrl.let {
            if (it.isNotEmpty()) {
                AdLogUtil.runAsync(IncentiveVerifyTask(it))
            }
        }

        // 缓存策略
        AdLogUtil.runAsync {
            // 清空数据库策略
            context.contentResolver?.delete(AdConfigAgent.getContentUri(), null, null)

            // Configs with a null or empty adspaceid are skipped; each remaining one is saved to
            // AdConfigCache before its strategy is updated.
            configs.forEach {
                val adspaceid = it.adspaceid
                if (adspaceid.isNullOrEmpty().not()) {
                    AdConfigCache.saveConfig(it)
                    InitContractImpl.updateAdStrategy(it)
                }
            }
        }
    }
}
