/*
 * Stores per-section reminder flags and a first-open flag as booleans through Store.
 */
package com.dalnonex.chirpmail.util;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.libcommon.utils.ApkUtils;

public class RedDotUtil {
    /**
     * The key includes the app version name, so isFirstOpen is true again after each version
     * change until updateFirstOpen(false) is called. The key is fixed when the class loads.
     */
    static String firstOpenKey = ApkUtils.INSTANCE.getAppVersionName(GlobalCache.getContext()) + "_first_open";

    public static boolean isHasRemind(String section) {
        String key = section + "_has_remind";
        return Store.getBoolean(GlobalCache.getContext(), key, false);
    }

    public static void updateHasRemind(String section, boolean remind) {
        String key = section + "_has_remind";
        Store.putBoolean(GlobalCache.getContext(), key, remind);
    }

    public static boolean isFirstOpen() {
        return Store.getBoolean(GlobalCache.getContext(), firstOpenKey, true);
    }

    public static void updateFirstOpen(boolean first) {
        Store.putBoolean(GlobalCache.getContext(), firstOpenKey, first);
    }
}
