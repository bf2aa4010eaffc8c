/*
 * Reads the email claim from a JWT-style ID token without verifying its signature.
 */
package com.dalnonex.chirpmail.util;

import android.util.Base64;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class TokenUtil {

    public static String getEmailFromIdToken(String idToken) {
        try {
            // The second dot-separated segment is decoded as URL-safe Base64 and parsed as a JSON
            // object. A missing email claim gives "" from optString. A null token, too few
            // segments, bad Base64 or bad JSON are logged and also give "".
            String[] parts = idToken.split("\\.");
            byte[] decodedBytes = Base64.decode(parts[1], Base64.URL_SAFE);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(decodedString);
            return jsonObject.optString("email");
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return "";
        }
    }
}
