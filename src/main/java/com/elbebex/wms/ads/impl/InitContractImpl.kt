/*
 * Starts ad preloads and fetches the remote ad configuration from one singleton. Each cache method
 * ignores a null unit id, makes a fresh request id and passes the load to the shared cache model,
 * paired with a callback for its ad format. initConfig throttles the config fetch using a stored
 * interval and the last request time, then sends an HTTP GET whose callback receives the context.
 * updateAdStrategy acts only when the strategy checker approves, then clears the slot's stored
 * state and starts a strategy load.
 */
package com.elbebex.wms.ads.impl

import com.elbebex.wms.ads.AdSdk
import com.elbebex.wms.ads.bean.AdWrapper
import com.elbebex.wms.ads.cache.WkAdCache
import com.elbebex.wms.ads.constant.AdOptions
import com.elbebex.wms.ads.data.AdStrategyChecker
import com.elbebex.wms.ads.data.db.provider.contract.AdAidModel
import com.elbebex.wms.ads.http.AdHttpClient
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.iinterface.IContract
import com.elbebex.wms.ads.iinterface.IInitContract
import com.elbebex.wms.ads.util.AdAppUtil
import com.elbebex.wms.ads.util.AdCallbackFactory
import com.elbebex.wms.ads.util.AdLogUtil
import com.elbebex.wms.ads.util.AdSpUtil
import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass

/**
 * 初始化策略
 */
internal object InitContractImpl : IInitContract {

    private const val AD_CONFIG = "AdConfig"

    /**
     * Built on first use; all five cache methods share this one instance, so they differ only in
     * the callback they pass.
     */
    private val cacheModel: IContract.IAdModel<AdWrapper> by lazy { CacheAdModel() }
    private val adStrategyModel by lazy { AdStrategyModel() }

    /**
     * -1 means not yet read: initConfig loads it once from preferences (default 60000 ms) and
     * keeps it for the life of the object, so later preference changes are not seen.
     */
    private var defaultRequestInterval = -1L
    internal val wkAdModel by lazy { SplashServiceFactory.FACTORY() }

    internal val memoryCache = WkAdCache.getInstance()

    override fun cacheInterstitialAd(adUnitId: String?) {
        AdLogUtil.log("adUnitId=$adUnitId", "cacheInterstitialAd")
        if (adUnitId != null) {
            val reqId = AdAppUtil.generateRequestId()
            cacheModel.loadAd(adUnitId, null, reqId, null, CacheInterstitialAdCallback("cacheInterstitialAd", adUnitId, reqId))
        }
    }

    override fun cacheBannerAd(adUnitId: String?) {
        AdLogUtil.log("adUnitId=$adUnitId", "cacheBannerAd")
        if (adUnitId != null) {
            val reqId = AdAppUtil.generateRequestId()
            cacheModel.loadAd(adUnitId, null, reqId, null, CacheBannerCallback("cacheBannerAd", adUnitId, reqId))
        }
    }

    override fun cacheNativeAd(adUnitId: String?, adOptions: AdOptions?) {
        AdLogUtil.log("adUnitId=$adUnitId", "cacheNativeAd")
        if (adUnitId != null) {
            val reqId = AdAppUtil.generateRequestId()
            // Only native preloads send this event before loading, and it carries the same reqId
            // that the callback receives.
            dcReport(adUnitId, "adpreloadedrequest", reqId = reqId)
            cacheModel.loadAd(adUnitId, null, reqId, null, CacheNativeCallback("cacheNativeAd", adUnitId, reqId, adOptions))
        }
    }

    override fun cacheSplashAd(adUnitId: String?) {
        AdLogUtil.log("adUnitId=$adUnitId", "cacheSplashAd")
        if (adUnitId != null) {
            val reqId = AdAppUtil.generateRequestId()
            cacheModel.loadAd(adUnitId, null, reqId, null, SplashAdCallback("cacheSplashAd", adUnitId, reqId))
        }
    }

    override fun cacheRewardVideoAd(adUnitId: String?) {
        AdLogUtil.log("adUnitId=$adUnitId", "cacheRewardVideoAd")
        if (adUnitId != null) {
            val reqId = AdAppUtil.generateRequestId()
            cacheModel.loadAd(adUnitId, null, reqId, null, CacheRewardVideoCallback("cacheRewardVideoAd", adUnitId, reqId))
        }
    }

    override fun initConfig() {
        val context = AdSdk.instance.context ?: return
        if (defaultRequestInterval == -1L) {
            defaultRequestInterval = AdSpUtil.getLong("req_interval", 1000L * 60)
        }
        val lastUpdateTime = AdSpUtil.getLong("last_request_time", 0L)
        // Example: interval 60000, last request at 100000, now 150000, so the gap of 50000 is at
        // most 60000 and the fetch is skipped. A stored time of 0 lets the first call through.
        if (System.currentTimeMillis() - lastUpdateTime <= defaultRequestInterval) {
            AdLogUtil.info("requestInterval is $defaultRequestInterval , this interval is ${System.currentTimeMillis() - lastUpdateTime}")
            AdStrategyChecker.onConfigSkipped()
            return
        }
        val finalUrl = if (AdSdk.instance.isTest) {
            "https://dev.adconf.example/adx-conf/adconf?bundleid=%s&avn=%s&svn=%s&proto=1"
        } else {
            "https://conf.adconf.example/adconf?bundleid=%s&avn=%s&svn=%s&proto=1"
        }
        // The %s slots are filled in order with the package name, the app version and the SDK
        // version.
        var configUrl = String.format(finalUrl, context.packageName, AdAppUtil.getAppVersion(context).toString(), AdAppUtil.getSdkVersion(context))
        val ifa = AdAppUtil.getAdvertisingId(context)
        // The advertising id is added only when it is non-empty, so the URL keeps the same form
        // without it.
        if (ifa.isNotEmpty()) {
            configUrl = "$configUrl&ifa=$ifa"
        }
        AdLogUtil.debug("ConfigsUrl:$configUrl")
        AdHttpClient.getInstance().get(configUrl, AdConfigCallback(context))
    }

    /** 请求广告内容的入口 */
    override fun updateAdStrategy(config: AdSourceConfigOuterClass.AdSourceConfig.Config?) {
        // A null config or a refusal from the checker leaves stored values, aid records and the
        // model untouched.
        if (config != null && AdStrategyChecker.shouldUpdate(config.adspaceid, config.reqStrategyInterval)) {
            // The slot id is used as the preference key for its skip time.
            AdSpUtil.putString(config.adspaceid, config.skipTime)
            // 删除该广告位的aid记录
            AdSdk.instance.context?.contentResolver?.delete(AdAidModel.getContentUri(), "adspaceid=?", arrayOf(config.adspaceid))
            // The model is a shared singleton, so this business type stays set on it until
            // something changes it.
            adStrategyModel.setBusinessType("reqinit")
            adStrategyModel.loadAd(config.adspaceid, null, AdAppUtil.generateRequestId(), config.sdkDebug,
                    adCallback = AdCallbackFactory.getAdStrategyCallback().invoke(config.adspaceid))
        }
    }
}
