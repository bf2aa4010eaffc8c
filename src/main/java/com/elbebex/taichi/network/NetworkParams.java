/*
 * Builds the two JSON parameter sets of a config request as UTF-8 bytes: who is asking (app key,
 * package, version code) and on what device (OS, OS release, model, locale).
 */
package com.elbebex.taichi.network;

import android.content.Context;
import android.os.Build;

import com.elbebex.taichi.TCConstants;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.log.TCLog;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters sent with every config request, as UTF-8 JSON. The common params travel in
 * plain text in front of the encoded payload; the body params travel inside it.
 */
public class NetworkParams {

    /**
     * Null before TaiChiApi.init, so no request can be built without an app context.
     */
    public static byte[] getCommonParams() {
        Context context = TaiChiApi.appContext;
        if (context == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("app_key", TCConstants.APP_KEY);
            object.put("package", context.getPackageName());
            // Empty text when init could not read the package info.
            object.put("version_code", TCConstants.sVerCode);
        } catch (JSONException e) {
            // A put error is only logged; the rest of the object is still sent.
            TCLog.e(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] getBodyParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("os", "android");
            object.put("os_version", Build.VERSION.RELEASE);
            object.put("model", Build.MODEL);
            // Locale.toString, e.g. en_US; all device values are read again on every call.
            object.put("locale", Locale.getDefault().toString());
        } catch (JSONException e) {
            TCLog.e(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }
}
