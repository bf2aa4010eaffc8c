/*
 * Puts ConfigSDK's config sources behind one instance per process: a sealed local copy read by
 * ConfigByLocal, pushed messages checked by ConfigByPush, and a server fetch done by
 * ConfigByServer. A pushed message is also kept in its own preferences file until saveConfig
 * writes the merged config, so loadConfigFromPushLocal can bring it back after a restart. Each
 * load method returns a Config and falls back to an empty one on any failure.
 */
package com.zennora.open.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zennora.open.data.log.WKLog;
import com.zennora.openapi.common.WKCommon;

import java.util.Map;

/**
 * Where ConfigSDK's config comes from and goes to: the sealed local copy, pushed messages (the
 * last one kept until it has been merged into the local copy) and the config server.
 */
class ConfigMgr {
    private static final String SP_FILE = "__wk_agent_push_cfg";
    private static final String KEY_PUSH_MSG = "m";

    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    private static ConfigMgr ourInstance;

    private final Context mCtx;

    private ConfigMgr(Context context) {
        // The application context is held, so the singleton does not keep an activity alive.
        mCtx = context.getApplicationContext();
        // WKCommon is initialised with the application context while the singleton is built,
        // before any load or save goes through it.
        WKCommon.getInstance().init(mCtx);
    }

    static synchronized ConfigMgr getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ConfigMgr(context);
        }
        return ourInstance;
    }

    void loadConfigFromServer(Map<String, String> securityData, ConfigByServer.ConfigCallback callback) {
        // The result arrives only through the callback; nothing is stored here.
        ConfigByServer.fetch(securityData, callback);
    }

    Config loadConfigFromLocal() {
        try {
            return new ConfigByLocal(mCtx);
        } catch (Throwable e) {
            WKLog.e(e, "#ConfigSDK# load local config error");
            return new Config();
        }
    }

    /**
     * The pushed message kept by loadConfigFromPush(msg, true), if any.
     */
    Config loadConfigFromPushLocal() {
        String msg = getSp().getString(KEY_PUSH_MSG, "");
        if (TextUtils.isEmpty(msg)) {
            return new Config();
        }
        // save is false, so reading the kept message does not write it again.
        return loadConfigFromPush(msg, false);
    }

    /**
     * A pushed message, checked against its sign; a bad one gives an empty config. With save the
     * message is kept so that it is applied again at the next start if the process ends before it
     * was saved with the config.
     */
    Config loadConfigFromPush(String msg, boolean save) {
        if (save) {
            // commit() writes synchronously, so the message is on disk before it is parsed.
            getSp().edit().putString(KEY_PUSH_MSG, msg).commit();
        }
        try {
            Config config = ConfigByPush.create(msg);
            return config != null ? config : new Config();
        } catch (SignException e) {
            // A sign failure logs a warning and any other failure logs an error; both end in the
            // empty Config below.
            WKLog.w(e, "#ConfigSDK# push config sign error");
        } catch (Throwable e) {
            WKLog.e(e, "#ConfigSDK# push config error");
        }
        return new Config();
    }

    /**
     * Seals the whole config into the local copy; a kept push message is then part of it.
     */
    void saveConfig(Config config) {
        // The local copy is written first and the kept message removed after it. A stop between
        // the two leaves the message to be applied again.
        ConfigByLocal.flush(config, mCtx);
        getSp().edit().remove(KEY_PUSH_MSG).commit();
    }

    private SharedPreferences getSp() {
        return mCtx.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }
}
