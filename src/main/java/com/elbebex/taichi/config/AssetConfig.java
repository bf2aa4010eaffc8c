/*
 * Loads the bundled asset config.dat once per process as a JSON object and answers key lookups
 * from it with caller-supplied defaults. A missing asset, read error, empty text, invalid JSON,
 * absent key or value of the wrong type each leave the default in place rather than throwing.
 */
package com.elbebex.taichi.config;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 assets 下 config.dat
 */
public class AssetConfig {

    private static AssetConfig instance;
    private JSONObject configJson;

    private AssetConfig(Context context) {
        String configStr = null;
        AssetManager assetManager = context.getAssets();
        InputStream configStream;
        try {
            configStream = assetManager.open("config.dat");
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // copyStream closes the asset stream as well as bout. If open or decoding throws,
            // configStr stays null and parseConfig leaves configJson null, so every getter returns
            // its default.
            StreamUtils.copyStream(configStream, bout);
            configStr = new String(bout.toByteArray(), "UTF-8");
        } catch (IOException e) {
        }
        parseConfig(configStr);
    }

    public String getString(String key, String defVal) {
        return configJson != null && configJson.has(key) ? parseStringValue(key, defVal) : defVal;
    }

    public int getInt(String key, int defVal) {
        return configJson != null && configJson.has(key) ? parseIntValue(key, defVal) : defVal;
    }

    private String parseStringValue(String key, String defVal) {
        try {
            return configJson.getString(key);
        } catch (JSONException e) {
            return defVal;
        }
    }

    private int parseIntValue(String key, int defVal) {
        try {
            // Catching Exception rather than only JSONException turns any failure of getInt into
            // defVal.
            return configJson.getInt(key);
        } catch (Exception e) {
            return defVal;
        }
    }

    private void parseConfig(String config) {
        if (config == null || config.length() == 0) {
            return;
        }
        try {
            configJson = new JSONObject(config);
        } catch (JSONException e) {
        }
    }

    public static AssetConfig getInstance(Context context) {
        // The first caller's context decides which assets are read; later calls reuse the instance
        // and ignore their argument.
        if (instance == null) {
            instance = new AssetConfig(context.getApplicationContext());
        }
        return instance;
    }
}
