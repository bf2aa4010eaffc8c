/*
 * Keeps an in-memory view of the stored config: the experiment, group and bucket ids and the
 * config version from ConfigPrefs, plus the config map read from ConfigDatabase. Constructing the
 * singleton also initializes ConfigPrefs. applyConfigResponse writes a server response to the
 * database and to prefs, then forwards it to ConfigManager. reload refreshes the cached fields and
 * the map.
 */
package com.elbebex.taichi.c;

import android.content.Context;

import com.elbebex.taichi.TCConstants;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.b.ConfigData;
import com.elbebex.taichi.config.ConfigManager;
import com.elbebex.taichi.log.TCLog;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.util.List;
import java.util.Map;

public class ConfigStoreManager {
    private ConfigDatabase configDb;

    /**
     * Null until reload runs, and null again whenever the table is empty or the read fails.
     */
    public Map<String, ConfigData> configMap;
    /**
     * Changed only by loadCachedIds and resetConfigVersion; applyConfigResponse saves new values
     * to prefs but leaves these fields as they are.
     */
    private long expId, groupId, bucketId, configVersion;

    private static volatile ConfigStoreManager instance;
    private ConfigStoreManager(Context context) {
        configDb = ConfigDatabase.getInstance(context);
        ConfigPrefs.init(context);
    }

    public void reload() {
        loadCachedIds();
        configMap = getAllData();
    }

    public void loadCachedIds() {
        expId = ConfigPrefs.getExpId();
        groupId = ConfigPrefs.getGroupId();
        bucketId = ConfigPrefs.getBucketId();
        configVersion = ConfigPrefs.getConfigVersion();
        TCLog.d("ExpID=%s GroupID=%s BucketID=%s ConfigVersion=%s", expId, groupId, bucketId, configVersion);
    }

    /**
     * applyConfigResponse rejects version 1, so after a reset any response above 1 differs from
     * the stored version and is applied.
     */
    public void resetConfigVersion() {
        configVersion = 1L;
        ConfigPrefs.setPrevAppVersionCode(TCConstants.sVerCode);
        ConfigPrefs.resetConfigVersion();
    }

    public Map<String, ConfigData> getAllData() {
        Map<String, ConfigData> all = configDb.getAllData();
        TCLog.i("TCStoreManager getAllData=%s", all == null? "" : all.size());
        return all;
    }

    public static ConfigStoreManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStoreManager.class) {
                if (instance == null) {
                    instance = new ConfigStoreManager(context);
                }
            }
        }
        return instance;
    }

    // 返回0: 未更新
    // 返回1: 更新成功
    // 返回3: 实验id变化了
    public int applyConfigResponse(TaichiConfigResponseBean response) {
        if (null == response) {
            return 0;
        }

        if (response.getVersion() <= 1) {
            return 0;
        }

        boolean result = true;
        List<TaichiConfigResponseBean.Config> configList = response.getConfigsList();
        if (configList != null && !configList.isEmpty()) {
            result = configDb.replaceConfigs(response.getAll(), configList);
        }
        if (ConfigPrefs.getConfigVersion() != response.getVersion() && result) {
            final long preExpId = expId;
            ConfigPrefs.saveExpInfo(response.getExpId(), response.getGroupId(), response.getBucketId(),
                    response.getVersion());
            ConfigManager.getInstance(TaiChiApi.appContext).applyConfig(response);
            if (preExpId != response.getExpId()) {
                return 3;
            } else {
                return 1;
            }
        }
        return 0;
    }

    public long getExpId() {
        return expId;
    }

    public long getConfigVersion() {
        return configVersion;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getBucketId() {
        return bucketId;
    }
}
