/*
 * Fetches the config set over HTTPS and wraps the returned JSON as a Config. fetch starts a
 * background thread that builds a signed URL with createURL, sends a POST and reads the whole
 * body. When the envelope's retCd is "0", it parses the data string into a ConfigByServer and
 * passes it to the callback. createURL encrypts the caller's params with AES using keys from
 * WKCommon, adds fixed fields and a millisecond timestamp, then appends a signature that getSign
 * computes from the other values.
 */
package com.zennora.open.config;

import android.text.TextUtils;

import com.zennora.open.data.log.WKLog;
import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.AESUtils;
import com.zennora.openapi.common.utils.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigByServer extends Config {

    /**
     * The parsed data object, kept alongside the per-domain map built from it.
     */
    public final JSONObject serverJson;

    /**
     * Each non-empty top-level key must hold a JSON object, or the constructor throws
     * JSONException.
     */
    public ConfigByServer(JSONObject serverJson) throws JSONException {
        WKLog.v("#ConfigSDK# Server config [%s]", serverJson.toString());
        this.serverJson = serverJson;
        Iterator<String> iterator = serverJson.keys();
        while (iterator.hasNext()) {
            String domain = iterator.next();
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            domainConfigs.put(domain, serverJson.getJSONObject(domain));
        }
    }

    /**
     * The caller's params travel only inside the encrypted ed value; a null map is sent as {}.
     */
    private static String createURL(Map<String, String> params) {
        Map<String, String> s_params = new HashMap<String, String>();
        s_params.put("appId", WKCommon.getInstance().getAppId());
        s_params.put("pid", "secConfigService");
        s_params.put(
                "ed",
                AESUtils.encrypt(params != null ? new JSONObject(params).toString() : "{}",
                        WKCommon.getInstance().getAesKey(), WKCommon.getInstance().getAesIv()));
        s_params.put("st", "m");
        s_params.put("et", "a");
        s_params.put("ts", String.valueOf(System.currentTimeMillis()));
        // sign must be added last, because getSign reads the map at that moment and would not
        // cover a field added after it.
        s_params.put("sign", getSign(s_params));

        StringBuilder builder = new StringBuilder();
        builder.append("https://h-risk-api.config.example/risk-api/sed.do");
        boolean first = true;
        // Values are appended in HashMap iteration order, which is unspecified; the signature does
        // not depend on that order because getSign sorts the keys.
        for (String key : s_params.keySet()) {
            String s = first ? "?" : "&";
            first = false;

            builder.append(s);
            builder.append(key);
            builder.append("=");
            builder.append(s_params.get(key));

        }
        return builder.toString();
    }

    /**
     * Returns at once. The callback runs on the worker thread and is never called on a non-200
     * status, a retCd other than "0", malformed JSON or any other error; those are only printed.
     */
    public static void fetch(final Map<String, String> params, final ConfigCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        URL realURL = new URL(createURL(params));
                        connection = (HttpURLConnection) realURL.openConnection();
                        // The request has no body; every parameter is in the query string.
                        connection.setRequestMethod("POST");
                        int code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            // Reads in 1024-byte chunks until end of stream, so the whole body is
                            // buffered before parsing.
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                            String str = new String(outputStream.toString("UTF-8"));
                            WKLog.v("#ConfigSDK# Server config [%s]", str);
                            try {
                                JSONObject jo = new JSONObject(str);
                                String retCode = jo.getString("retCd");
                                if (retCode.equals("0")) {
                                    // data is read as a string and parsed a second time into the
                                    // object that ConfigByServer receives.
                                    String data = jo.getString("data");
                                    JSONObject config = new JSONObject(data);
                                    callback.onConfig(new ConfigByServer(config));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (connection != null) {
                                // Disconnecting in finally releases the connection after success,
                                // after an error and after a non-200 response.
                                connection.disconnect();
                            }
                        } catch (Throwable e) {
                        }

                    }
                }
            }).start();
        } catch (Throwable t) {
        }

    }

    /**
     * Keys are sorted so the digest does not depend on map order. Blank values are skipped, and
     * the rest are joined with no separator before the MD5 key is appended. Example: {a=x, b=" ",
     * c=y} hashes "xy" followed by the key.
     */
    private static String getSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (isBlank(params.get(key))) {
                continue;
            }
            builder.append(params.get(key));
        }
        return Md5Util.md5(builder.toString() + WKCommon.getInstance().getMd5Key());
    }

    private static boolean isBlank(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return TextUtils.isEmpty(value.trim());
    }

    /**
     * Receives the parsed server config on the background fetch thread.
     */
    public interface ConfigCallback {
        void onConfig(Config config);
    }
}
