/*
 * Holds the latest config per ad space and turns it into a fresh AdWrapper on every read. Writes
 * and reads share the object's lock, so a reader never sees the map mid-update.
 */
package com.elbebex.wms.ads.cache

import com.elbebex.wms.ads.bean.AdWrapper
import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass

/**
 * The ad configs of the config server in memory, one per ad space id. The loaders read an ad
 * space's sources, third-party ids and display rules from here as an AdWrapper.
 */
object AdConfigCache {
    private val configs = HashMap<String, AdSourceConfigOuterClass.AdSourceConfig.Config>()

    /** Keeps config under its ad space id; a config without one is dropped. */
    @Synchronized
    fun saveConfig(config: AdSourceConfigOuterClass.AdSourceConfig.Config) {
        if (config.adspaceid.isNullOrEmpty()) {
            return
        }
        // A later config for the same id replaces the earlier one whole; fields are never merged.
        configs[config.adspaceid] = config
    }

    /** The config of the ad space as an AdWrapper, or null when none arrived for it. */
    @Synchronized
    fun getAdWrapper(adspaceid: String): AdWrapper? {
        // Null means saveConfig has not yet stored a config for this id.
        val config = configs[adspaceid] ?: return null
        // A default AdWrapper supplies the fallback of each text field whose protobuf value is
        // empty.
        val defaults = AdWrapper()
        // Protobuf strings are empty rather than null when unset, so such fields become null or
        // AdWrapper's default; cacheCount and loadTimeOut are parsed as numbers, so "3" gives 3
        // and "" or "3s" the default. moPubAdArray is not passed and keeps AdWrapper's default,
        // and source stays as sent, possibly empty.
        return AdWrapper(
            adId = config.adspaceid,
            source = config.source,
            expireTime = config.cacheTime.ifEmpty { null },
            googleAdArray = config.gidsList.toList(),
            facebookAdArray = config.fbidsList.toMutableList(),
            googleAdType = config.gadtype.ifEmpty { null },
            fbAdType = config.fbadtype.ifEmpty { null },
            percent = config.percent.ifEmpty { defaults.percent },
            ncrt = config.ncrt.ifEmpty { null },
            frequencyDay = config.frequencyDay.ifEmpty { defaults.frequencyDay },
            intervalSec = config.intervalSec.ifEmpty { defaults.intervalSec },
            pre = config.pre.ifEmpty { defaults.pre },
            rt = config.rt.ifEmpty { defaults.rt },
            btnColor = config.btnColor.ifEmpty { defaults.btnColor },
            timeLoad = config.timeLoad.ifEmpty { defaults.timeLoad },
            enableClose = config.enableClose.ifEmpty { defaults.enableClose },
            timeShow = config.timeShow.ifEmpty { defaults.timeShow },
            cacheCount = config.cacheCount.toIntOrNull() ?: defaults.cacheCount,
            sdkDebug = config.sdkDebug.ifEmpty { defaults.sdkDebug },
            loadTimeOut = config.loadTimeout.toIntOrNull() ?: defaults.loadTimeOut,
            experimentSwitch = config.experimentSwitch.ifEmpty { defaults.experimentSwitch },
            onlyCtaClick = config.onlyCtxClick.ifEmpty { defaults.onlyCtaClick },
            cacheStrategy = config.cacheStrategy.ifEmpty { defaults.cacheStrategy }
        )
    }
}
