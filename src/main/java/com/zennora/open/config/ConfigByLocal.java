/*
 * Reads and writes the whole config set as one encrypted JSON string under a single key in a
 * private SharedPreferences file. The constructor decrypts the stored string and puts each
 * non-empty top-level key in as a domain with its object. flush does the reverse: it serialises
 * every domain of any Config into one JSON object, encrypts it with SecUtils and commits it under
 * the same key.
 */
package com.zennora.open.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zennora.open.config.util.SecUtils;
import com.zennora.open.data.log.WKLog;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigByLocal extends Config {

    private static final String KEY = "k";
    private static final String SP_FILE = "__wk_agent_cfg02";

    /**
     * A missing or empty stored value, or an empty decrypt result, leaves the map empty. Malformed
     * JSON, or a domain value that is not an object, throws JSONException out of the constructor.
     */
    public ConfigByLocal(Context context) throws JSONException {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        String keyValue = sp.getString(KEY, "");
        if (!TextUtils.isEmpty(keyValue)) {
            String plainText = SecUtils.decrypt(keyValue);
            if (!TextUtils.isEmpty(plainText)) {
                JSONObject jsonObj = new JSONObject(plainText);
                Iterator<String> iterator = jsonObj.keys();
                while (iterator.hasNext()) {
                    String domain = iterator.next();
                    if (TextUtils.isEmpty(domain)) {
                        continue;
                    }
                    domainConfigs.put(domain, jsonObj.getJSONObject(domain));
                }
            }
        }
    }

    public static void flush(Config config, Context context) {
        WKLog.d("#ConfigSDK# Start save config[%s]", config);
        JSONObject jsonObj = new JSONObject();
        Set<String> domains = config.getAllConfigDomain();
        for (String domain : domains) {
            try {
                // putOpt does nothing for a null value, so a domain that getConfig no longer finds
                // is left out of the saved object.
                jsonObj.putOpt(domain, config.getConfig(domain));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String ret = SecUtils.encrypt(jsonObj.toString());
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(KEY, ret);
        // commit writes synchronously, blocking the calling thread until the preferences are
        // stored.
        edit.commit();
        WKLog.d("#ConfigSDK# Save config success!");
    }
}
