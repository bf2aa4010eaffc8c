/*
 * Static entry point that owns the process-wide merged Config and keeps it current from local
 * storage, push broadcasts and the server. init runs once and only in the main process. It asks
 * ConfigMgr for a server fetch, starts a thread that loads the stored and stored-push configs, and
 * registers a receiver for push broadcasts. Server and push results go through updateConfig, which
 * merges by version, tells listeners about each changed domain and saves the set when something
 * changed. getConfig loads local data on the calling thread if that load has not finished.
 */
package com.zennora.open.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zennora.open.config.util.Utils;
import com.zennora.open.data.log.WKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigSDK {

    /**
     * Runs loadCfgSync on the current thread; init calls it from a new thread so init itself does
     * not wait for it.
     */
    static void loadCfgAsync() {
        loadCfgSync();
    }

    /**
     * May block while the local load runs. Before init, configMgr is null, so the load fails
     * inside its catch and the lookup sees an empty set. Returns null for an unknown domain.
     */
    public static JSONObject getConfig(String domain) {
        if (!isLocalConfigLoaded.get()) {
            loadCfgSync();
        }
        return config.getConfig(domain);
    }

    /**
     * Set only at the end of init, after the receiver is registered.
     */
    private static boolean isInited;
    private static ConfigMgr configMgr;
    private static List<ConfigUpdateListener> listeners = new ArrayList<ConfigUpdateListener>();

    /**
     * The single merged set shared by all readers; it changes only through merge.
     */
    private static Config config = new Config();

    /**
     * Becomes true only after a local load completes without error, so a failed load is retried on
     * the next getConfig.
     */
    private static AtomicBoolean isLocalConfigLoaded = new AtomicBoolean(false);

    public synchronized static void init(Context context) {
        init(context, null);
    }

    public synchronized static void init(Context context, Map<String, String> securityData) {
        if (context == null) {
            WKLog.e("#ConfigSDK# init error context is null");
            return;
        }
        // Using the application context ties the receiver registration to the application rather
        // than to the caller's component.
        context = context.getApplicationContext();

        // Other processes return here without fetching, loading or listening.
        if (!Utils.isMainProcess(context)) {
            return;
        }

        WKLog.d("#ConfigSDK# init start");
        // init is synchronized and isInited is set last, so a repeat call returns here without a
        // second fetch or a second receiver registration.
        if (isInited) {
            return;
        }

        configMgr = ConfigMgr.getInstance(context);

        configMgr.loadConfigFromServer(securityData, new ConfigByServer.ConfigCallback() {
            @Override
            public void onConfig(Config config) {
                updateConfig(config, "Server");

            }
        });

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCfgAsync();
                }
            }).start();
        } catch (Throwable t) {

        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zennora.open.Config");
        context.registerReceiver(pushReceiver, filter);
        WKLog.d("#ConfigSDK# Listen config change from push");
        isInited = true;
    }

    /**
     * synchronized together with the flag check, so concurrent callers load once; a later caller
     * waits, then returns early.
     */
    private static synchronized void loadCfgSync() {
        if (isLocalConfigLoaded.get()) {
            return;
        }
        try {
            // Stored data is merged first with fromLocal true and never counts as a change. Stored
            // push data then goes through the version check, and only the domains it advances make
            // the set worth saving.
            config.merge(configMgr.loadConfigFromLocal(), true);
            List<String> mergedList = config.merge(configMgr.loadConfigFromPushLocal(), false);
            if (mergedList.size() > 0) {
                configMgr.saveConfig(config);
            } else {
                WKLog.d("#ConfigSDK# Config not change no need save");
            }
            isLocalConfigLoaded.set(true);
        } catch (Throwable e) {
            WKLog.e(e, "#ConfigSDK# sync load error");
        }
    }

    private static BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                WKLog.d("#ConfigSDK# Receive msg of action[%s]", action);
                if ("com.zennora.open.Config".equals(action)) {
                    String msg = intent.getStringExtra("push_msg");
                    WKLog.d("#ConfigSDK# Receive config msg[%s]", msg);
                    if (TextUtils.isEmpty(msg)) {
                        WKLog.i("#ConfigSDK# Push msg is empty");
                        return;
                    }
                    // Any exception from loading or merging the push is caught below and logged,
                    // so onReceive never throws.
                    updateConfig(configMgr.loadConfigFromPush(msg, true), "Push");
                }
            } catch (Throwable e) {
                WKLog.e(e, "#ConfigSDK# receive push error");
            }
        }
    };

    public static void register(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    public static void unregister(ConfigUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called once for each changed domain, in the merged set's iteration order, and
     * receive the stored object after the merge. When nothing changed, no listener is called and
     * nothing is saved.
     */
    private static void updateConfig(Config newConfg, String action) {
        WKLog.v("#ConfigSDK# [%s] %s", action, newConfg.toString());
        List<String> mergedList = config.merge(newConfg, false);
        if (mergedList.size() == 0) {
            WKLog.d("#ConfigSDK# No config change");
        }
        // 更新通知
        for (ConfigUpdateListener listener : listeners) {
            Set<String> domains = config.getAllConfigDomain();
            for (String domain : domains) {
                if (mergedList.contains(domain)) {
                    listener.onConfig(domain, config.getConfig(domain));
                }
            }
        }

        if (mergedList.size() > 0) {
            configMgr.saveConfig(config);
        }

    }

    public interface ConfigUpdateListener {
        void onConfig(String domain, JSONObject jsonObject);
    }

    /**
     * Passes only app_cfg notifications on, forwarding that domain's object to the one-argument
     * onConfig.
     */
    public abstract class AppConfigListener implements ConfigUpdateListener {

        @Override
        public void onConfig(String domain, JSONObject jsonObject) {
            if ("app_cfg".equals(domain)) {
                onConfig(jsonObject);
            }
        }

        public abstract void onConfig(JSONObject jsonObject);

    }
}
