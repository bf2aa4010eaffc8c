/*
 * Reads a string setting from TaiChiApi, or returns the given default in debug builds without
 * calling it.
 */
package com.dalnonex.chirpmail.util;

import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.elbebex.taichi.TaiChiApi;

public class TaiChiUtil {
    public static String getString(String key, String defaultValue) {
        if (Config.isDebugging()) {
            return defaultValue;
        }
        return TaiChiApi.getString(key, defaultValue);
    }
}
