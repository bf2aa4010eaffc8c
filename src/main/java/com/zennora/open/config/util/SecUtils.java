/*
 * A pair of calls into AESUtils that always pass the key and IV held by the WKCommon singleton,
 * read again on each call, so both directions use the same values.
 */
package com.zennora.open.config.util;

import com.zennora.openapi.common.WKCommon;
import com.zennora.openapi.common.utils.AESUtils;

/**
 * Seals the locally kept config with the app's SDK key (WKCommon). Without a key nothing is
 * sealed or opened: both give null.
 */
public class SecUtils {

    private SecUtils() {
    }

    public static String encrypt(String plainText) {
        WKCommon common = WKCommon.getInstance();
        return AESUtils.encrypt(plainText, common.getAesKey(), common.getAesIv());
    }

    public static String decrypt(String cipherText) {
        WKCommon common = WKCommon.getInstance();
        return AESUtils.decrypt(cipherText, common.getAesKey(), common.getAesIv());
    }
}
