/*
 * Signs CDN image paths by appending an auth_key query parameter. A full URL on the current or
 * deprecated CDN host is cut down to its path and signed again by recursion. A URL that already
 * carries auth_key, or that is not root-relative, is returned unchanged. The key joins an expiry
 * timestamp rounded to 30-day steps, a user id hash, and an MD5 over the path, that prefix and a
 * key decrypted through JniUtils.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.MD5Util;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.jniutil.JniUtils;

public class CDNUtil {

    /**
     * Passed to JniUtils.czcryptoDecrypt with authSalt on every signing call.
     */
    private static final String authPrivateKeyA = "=01U-ZhwY9NxtTDNNiDAKgl-zkT8r9hhkrEpJP4raM7rM3bPSCbPMRedoCIcRH7GJrzmQf=";
    private static final String authKeyField = "auth_key=";
    private static final String authSalt = "AuthKeyA";

    private static final String currentHost = "https://image1.cdn-host.example";
    private static final String deprecatedHost = "https://image.cdn-host.example";

    /**
     * @return the CDN url with an auth_key parameter appended
     */
    public static String fullUrl(String originHost) {
        if (TextUtils.isEmpty(originHost)) {
            return "";
        }

        //already has auth key.
        if (originHost.contains(authKeyField)) {
            return originHost;
        }

        // Both hosts are stripped, but signed URLs are always built on currentHost, so a URL on
        // deprecatedHost comes back on currentHost.
        String[] preRemoveHost = {currentHost, deprecatedHost};
        for (String temp : preRemoveHost) {
            if (originHost.startsWith(temp)) {
                String cdnUrl = originHost.substring(temp.length());
                return fullUrl(cdnUrl);
            }
        }

        // Only root-relative paths are signed. Any other string, such as a URL on an unrelated
        // host, passes through unchanged.
        if (originHost.charAt(0) != '/') {
            return originHost;
        }

        // A month is counted as 30 days. Adding two months and then flooring to a multiple of 30
        // days keeps the timestamp constant within each 30-day window. It lands more than 30 and
        // at most 60 days ahead.
        long SEC_IN_MONTH = 60 * 60 * 24 * 30L;

        long ts = (System.currentTimeMillis() / 1000 + SEC_IN_MONTH * 2);
        ts = (ts / SEC_IN_MONTH) * SEC_IN_MONTH;

        // A stored id is MD5-hashed. When nothing is stored, a fixed fallback string is used
        // unhashed.
        String sign_uid = Store.getString(GlobalCache.getContext(), "100");
        if (TextUtils.isEmpty(sign_uid)) {
            sign_uid = "539b10354fg0bhOHs23";
        } else {
            sign_uid = MD5Util.getMD5(sign_uid);
        }
        sign_uid = "" + sign_uid;
        String KEY_NAME_PREFIX = ts + "-" + sign_uid + "-0";
        String key = JniUtils.czcryptoDecrypt(authSalt, authPrivateKeyA, authPrivateKeyA.getBytes().length);
        String hashKeyName = originHost + "-" + KEY_NAME_PREFIX + "-" + key;
        String md5 = MD5Util.getMD5(hashKeyName);

        String authKey = KEY_NAME_PREFIX + "-" + md5;
        // The final parameter reads ts-uid-0-md5. The separator is "&" when the path already has a
        // query string and "?" otherwise.
        String cdnPath = currentHost + originHost + (originHost.contains("?") ? "&" : "?") + authKeyField + authKey;

        return cdnPath;
    }


}
