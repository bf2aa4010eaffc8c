/*
 * Stores string settings by key in the Configs table, fetching the table's DAO afresh through
 * DaoManager on each call. Reads fall back to a default supplied by the caller. Writes update an
 * existing row or insert a new one. Database errors are logged and swallowed rather than thrown.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Configs;
import com.dalnonex.chirpmail.greendao.ConfigsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

public class ConfigDaoUtil {

    private static ConfigDaoUtil configDaoUtil;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static ConfigDaoUtil getInstance() {
        if (configDaoUtil == null) {
            configDaoUtil = new ConfigDaoUtil();
        }
        return configDaoUtil;
    }

    /**
     * A null key returns at once; delete errors are logged, not thrown.
     */
    public void deleteConfigByKey(String key) {
        if (key == null) return;
        try {
            getDaoSession().deleteByKey(key);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Returns defaultValue in four cases: a null key, no row, a null or empty stored value, or a
     * database error; e.g. a row storing "" with default "x" yields "x".
     */
    public String queryConfigByKey(String key, String defaultValue) {
        if (key == null) return defaultValue;
        try {
            Configs config = getDaoSession().load(key);
            if (config == null) return defaultValue;
            return TextUtils.isEmpty(config.value)
                    ? defaultValue : config.value;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return defaultValue;
    }

    /**
     * A null key returns without writing anything.
     */
    public void updateConfig(String key, String value) {
        if (key == null) return;
        try {
            Configs config = new Configs();
            config.key = key;
            config.value = value;
            // Existence is tested by loading the row directly, so a row holding an empty or null
            // value takes the update branch, not the insert.
            Configs existing = getDaoSession().load(key);
            if (existing == null) {
                // insertConfig runs inside this try, so its insert errors are logged here as well.
                insertConfig(key, value);
                return;
            }
            getDaoSession().update(config);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    private void insertConfig(String key, String value) {
        Configs config = new Configs();
        config.key = key;
        config.value = value;
        getDaoSession().insert(config);
    }

    private ConfigDaoUtil() {
    }

    /**
     * Returns the Configs table DAO from the shared session, looked up again on every call.
     */
    private ConfigsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getConfigsDao();
    }
}
