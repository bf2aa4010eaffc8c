/*
 * Holds the process-wide configuration state: a ConfigStoreManager for persisted data and ids, an
 * in-memory map of key to ConfigData, and listeners for changes and request events. Loading and
 * network fetching run on one shared background HandlerThread, so loadConfigData's reload finishes
 * before the fetch it schedules. A fetch is throttled by the last fetch time, sends the stored
 * config version and experiment id, and on status 1 parses a protobuf response, hands it to the
 * store and may notify the change listener.
 */
package com.elbebex.taichi.config;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.elbebex.taichi.TCConstants;
import com.elbebex.taichi.b.ConfigData;
import com.elbebex.taichi.c.ConfigPrefs;
import com.elbebex.taichi.c.ConfigStoreManager;
import com.elbebex.taichi.d.ConfigJsonFormatter;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.taichi.listener.ConfigChangeListener;
import com.elbebex.taichi.listener.OnConfigRequestListener;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.network.ConfigRequester;
import com.elbebex.taichi.network.HttpRequest;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigManager {
    /**
     * The thread is started in the static block before handler is built, because getLooper returns
     * null for a thread that was never started.
     */
    private static HandlerThread handlerThread = new HandlerThread("TaichiExecutor_HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
    static {
        handlerThread.start();
    }
    public static Handler handler = new Handler(handlerThread.getLooper());
    private static volatile ConfigManager instance = null;

    private ConfigStoreManager store;
    private Map<String, ConfigData> values;
    private ConfigChangeListener configChangeListener;
    private List<OnConfigRequestListener> requestListeners;

    private Context appContext;

    /**
     * Double-checked creation on the volatile field; the context of the first call is the one
     * kept.
     */
    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    public static ConfigManager getInstance() {
        if (instance != null) return instance;
        throw new IllegalStateException("Must call getInstance with param Context first");
    }

    private ConfigManager(Context context) {
        store = ConfigStoreManager.getInstance(context);
        requestListeners = new ArrayList<>();
        if (context != null) appContext = context.getApplicationContext();
    }

    public ConfigStoreManager getStore() {
        return store;
    }

    public void checkAndRequestConfig() {
        TCLog.i("----checkAndRequestConfig---- current thread:" + Thread.currentThread());
        handler.post(fetchRunnable);
    }

    private final Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            long lastFetchTime = ConfigPrefs.getLastFetchConfigTime(0);
            long curTime = System.currentTimeMillis();
            int intervalTime = AssetConfig.getInstance((TaiChiApi.sContext)).getInt("abtest_interval", 0);
            // The fetch is skipped while the elapsed milliseconds are below the interval. The
            // asset key abtest_interval wins when it is positive, otherwise the library default
            // applies. With interval 60000 and a last fetch 30000 ms ago, the task returns at
            // once. With no stored time, the default 0 makes the elapsed time the whole current
            // time.
            if(curTime - lastFetchTime < (intervalTime > 0 ? intervalTime : TCConstants.DEFAULT_CONFIG_FETCH_TIME_INTERVAL)) {
                return;
            }

            TCLog.i("----启动获取网络配置任务----");
            // A changed app version resets the config version first, because
            // store.getConfigVersion() below is evaluated only when requestConfig is called.
            if (!ConfigPrefs.getPrevAppVersionCode().equals(TCConstants.sVerCode)) {
                store.resetConfigVersion();
            }

            ConfigRequester.requestConfig(new HttpRequest.ResponseCallback() {
                @Override
                public void onResponse(int statusCode, String msg, Object jsonObject) {
                    TCLog.d("http: statusCode=" + statusCode + " msg=" + msg);
                    if (statusCode == 1) {
                        // The fetch time is recorded before parsing, so a response that fails to
                        // parse still counts toward the throttle.
                        ConfigPrefs.setLastFetchConfigTime(System.currentTimeMillis());
                        TaichiConfigResponseBean taichiconfigresponse = null;
                        try {
                            taichiconfigresponse = TaichiConfigResponseBean.parseFrom((byte[]) jsonObject);
                            if (taichiconfigresponse != null) {
                                int configChk = store.applyConfigResponse(taichiconfigresponse);
                                // applyConfigResponse returns bit flags: bit 1 decides whether the
                                // listener is told, and bit 2 is passed on as its argument. A
                                // result of 3 notifies with true, 1 notifies with false, and 2
                                // alone notifies nobody.
                                if ((configChk & 1) != 0) {
                                    if (configChangeListener != null) {
                                        configChangeListener.onConfigChanged((configChk & 2) != 0);
                                    }
                                }
                                TCLog.d("服务端返回配置信息 : " + ConfigJsonFormatter.toJsonLog(taichiconfigresponse));
                            }
                        } catch (InvalidProtocolBufferException e) {
                            TCLog.e(e);
                        }
                    }
                }
            }, store.getConfigVersion(), store.getExpId());
        }
    };

    /**
     * Each entry becomes one line in the form [key, value, type], so an entry a with value 1 and
     * type 2 gives "[a, 1, long]\n". An unloaded or empty map yields "", never null.
     */
    public String getAllValues() {
        if (values == null || values.isEmpty()) {
            TCLog.i(" getAllValues not data");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ConfigData> entry : values.entrySet()) {
            sb.append('[');
            sb.append(entry.getKey());
            sb.append(", ");
            sb.append(entry.getValue().value);
            sb.append(", ");
            sb.append(typeName(entry.getValue().type));
            sb.append(']');
            sb.append("\n");
        }
        return sb.toString();
    }

    public void setConfigChangeListener(ConfigChangeListener configChangeListener) {
        this.configChangeListener = configChangeListener;
    }

    /**
     * The type argument is only logged. The value is looked up by key alone, and null is returned
     * when the map is not loaded or lacks the key.
     */
    public String fetchConfig(String key, int type) {
        TCLog.i("----fetchConfig---- key=" + key + " type=" + type);
        if (values == null || !values.containsKey(key)) {
            return null;
        }
        ConfigData data = values.get(key);
        return data != null ? data.value : null;
    }

    /**
     * The response is only checked for null; the map is replaced with the store's full data and
     * the cached ids are reloaded.
     */
    public void applyConfig(TaichiConfigResponseBean response) {
        if (response == null) {
            return;
        }
        this.values = store.getAllData();
        store.loadCachedIds();
        TCLog.i("----configStartUse----");
    }

    public void addRequestListener(OnConfigRequestListener listener) {
        if (listener == null) {
            return;
        }

        // Null listeners and ones already present are ignored, so each listener is called at most
        // once per notification.
        synchronized (requestListeners) {
            if (!requestListeners.contains(listener)) {
                requestListeners.add(listener);
            }
        }
    }

    public void notifyRequest() {
        synchronized (requestListeners) {
            for (OnConfigRequestListener listener : requestListeners) {
                listener.onRequest();
            }
        }
    }

    public void notifyRequestSuccess() {
        synchronized (requestListeners) {
            for (OnConfigRequestListener listener : requestListeners) {
                listener.onRequestSuccess();
            }
        }
    }

    public void notifyRequestFail(int errorCode, String errorMsg) {
        synchronized (requestListeners) {
            for (OnConfigRequestListener listener : requestListeners) {
                listener.onRequestFail(errorCode, errorMsg);
            }
        }
    }

    public void removeRequestListener(OnConfigRequestListener listener) {
        synchronized (requestListeners) {
            requestListeners.remove(listener);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public String typeName(long valueType) {
        if (valueType == 3) {
            return "boolean";
        } else if (valueType == 1 || valueType == 4) {
            return "string";
        } else if (valueType == 2) {
            return "long";
        }
        return "unknownType";
    }

    public void loadConfigData() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the handler thread. The fetch posted by checkAndRequestConfig
                // queues behind this runnable on the same looper, so the reload, the map swap and
                // status 2 all come first.
                store.reload();
                values = store.configMap;
                TaiChiApi.setInitialStatus(2);
                TCLog.d("-----loadConfigData------ " + (values == null ? "" : values.size()));
                checkAndRequestConfig();
            }
        });
    }
}
