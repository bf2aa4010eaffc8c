/*
 * Builds the two halves of a push message's sign check. toSignString gives the text the sign
 * covers, and deSign opens a sign with the key and IV from WKCommon to get back the MD5 it
 * carries.
 */
package com.zennora.open.config.util;

import android.text.TextUtils;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.AESUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Signing of pushed config messages: the signed text is every member but "sign", sorted by name,
 * as name=value joined by '&' (values in their JSON text); the "sign" member is the MD5 of that
 * text sealed with the app's SDK key (WKCommon).
 */
public class MsgUtils {

    private MsgUtils() {
    }

    public static String toSignString(JSONObject message) {
        List<String> names = new ArrayList<>();
        Iterator<String> keys = message.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            if (!"sign".equals(name)) {
                names.add(name);
            }
        }
        // Collections.sort compares UTF-16 code units, so upper-case names come before lower-case
        // ones.
        Collections.sort(names);
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Example: {"b":2,"a":"x","sign":"s"} gives "a=x&b=2". A nested object is appended as
            // its JSON text, and a message holding only "sign" gives "".
            builder.append(name).append('=').append(message.opt(name));
        }
        return builder.toString();
    }

    /**
     * The MD5 a sign carries, or null when it cannot be opened.
     */
    public static String deSign(String sign) {
        // A null or empty sign returns null without touching the key.
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        WKCommon common = WKCommon.getInstance();
        return AESUtils.decrypt(sign, common.getAesKey(), common.getAesIv());
    }
}
