/*
 * Turns a sender domain into a CDN logo url when the domain or its root domain passes the native
 * well-known test, and returns an empty string otherwise.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.cleantext.StringKit;

public class WellKnownUtil {

    public static String getWellKnownLogoUrl(String domain) {


        if (TextUtils.isEmpty(domain)) {
            return "";
        }

        // Domains of one or two characters never get a logo.
        if (domain.length() <= 2) {
            return "";
        }

        String rootDomain = StringKit.extractRootDomain(domain);

        // The full domain may match even under a government root. A root match alone is ignored
        // when the root contains ".gov".
        if (isWellKnown(domain)
                || (isWellKnown(rootDomain) && !rootDomain.contains(".gov"))) {

            // Dots become underscores, so a root of example.co.uk yields example_co_uk.png. Every
            // root ending in _gov_cn shares the single gov_cn image.
            String cdnDomain = rootDomain.replace(".", "_");

            if (cdnDomain.endsWith("_gov_cn")) {
                cdnDomain = "gov_cn";
            }

            String fullUrl = CDNUtil.fullUrl("/wellknown/" + cdnDomain + ".png");

            LogUtil.log("fullUrl", fullUrl);

            return fullUrl;
        }

        return "";
    }


    /**
     * 判断 WellKnown Domain
     */
    public static boolean isWellKnown(String word) {
        if (TextUtils.isEmpty(word)) {
            return false;
        }

        // Lowercases before the native test and treats any nonzero result as a match.
        return JniUtils.wellKnownTest(word.toLowerCase()) != 0;
    }

}
