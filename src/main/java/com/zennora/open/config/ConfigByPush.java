/*
 * Parses a pushed configuration message and accepts it only when its signature matches. create
 * reverses the transport encoding: URL-safe Base64 without wrapping, then GZip, then UTF-8 text.
 * The constructor reads the sign field, takes the MD5 of MsgUtils.toSignString over the message
 * and compares it with MsgUtils.deSign of the signature, throwing SignException on a missing sign
 * or a mismatch. Only after that check are the other top-level keys loaded as domains.
 */
package com.zennora.open.config;

import android.text.TextUtils;
import android.util.Base64;

import com.zennora.open.config.util.GZipUtils;
import com.zennora.open.config.util.Md5Util;
import com.zennora.open.config.util.MsgUtils;
import com.zennora.open.data.log.WKLog;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigByPush extends Config {
    /**
     * The message as received, still including its sign key.
     */
    public final JSONObject pushJson;
    public final String md5;
    public final String sign;

    public ConfigByPush(String pushMsg) throws SignException, JSONException {
        this(new JSONObject(pushMsg));
    }

    public ConfigByPush(JSONObject pushJson) throws SignException, JSONException {
        WKLog.v("#ConfigSDK# Push config with sign[%s]", pushJson.toString());
        this.pushJson = pushJson;
        sign = pushJson.optString("sign");
        if (TextUtils.isEmpty(sign)) {
            throw new SignException();
        }
        // md5 is computed and checked before the domain loop, so an unsigned or mismatched message
        // never fills domainConfigs.
        md5 = Md5Util.md5(MsgUtils.toSignString(pushJson));
        if (!isValid()) {
            throw new SignException();
        }
        WKLog.v("#ConfigSDK# Push config sign is VALID");
        Iterator<String> iterator = pushJson.keys();
        while (iterator.hasNext()) {
            String domain = iterator.next();
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            if ("sign".equals(domain)) {
                // 已经签名校验过了，不做校验了
                continue;
            }
            // Every other key must map to a JSON object, otherwise getJSONObject throws
            // JSONException from the constructor.
            domainConfigs.put(domain, pushJson.getJSONObject(domain));
        }
    }

    /**
     * Returns null for blank input or blank decoded text. Input that is not valid Base64 surfaces
     * as IllegalArgumentException from Base64.decode.
     */
    public static ConfigByPush create(String pushMsg) throws SignException, JSONException {
        if (TextUtils.isEmpty(pushMsg) || TextUtils.isEmpty(pushMsg.trim())) {
            return null;
        }
        byte[] unGZip = GZipUtils.unGZip(Base64.decode(pushMsg, Base64.URL_SAFE | Base64.NO_WRAP));
        try {
            String plainMsg = new String(unGZip, "UTF-8");
            if (TextUtils.isEmpty(plainMsg) || TextUtils.isEmpty(plainMsg.trim())) {
                return null;
            }
            return new ConfigByPush(plainMsg);
        } catch (UnsupportedEncodingException e) {
            WKLog.w(e, "error config msg");
        }
        return null;
    }

    /**
     * The comparison ignores case, so hex digests in either case match; an empty md5 fails before
     * any comparison.
     */
    private boolean isValid() {
        String deSign = MsgUtils.deSign(sign);
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        return md5.equalsIgnoreCase(deSign);
    }

}
