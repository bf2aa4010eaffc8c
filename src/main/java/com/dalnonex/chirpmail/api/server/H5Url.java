/*
 * Builds the URLs of the app's web pages from a host chosen by build environment. The privacy,
 * terms and cancellation helpers add lang and m query parameters from the device locale and
 * country.
 */
package com.dalnonex.chirpmail.api.server;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;

import java.util.Locale;

public class H5Url {

    private static final String HOST_RELEASE = "https://www.webapp.example/";
    private static final String HOST_DEV = "https://testing.webapp.example/";
    /**
     * Chosen once when the class loads. Every constant below that starts with HOST inherits that
     * choice.
     */
    public static final String HOST = Config.isProduct() ? HOST_RELEASE : HOST_DEV;
    public static final String terms_zh = HOST + "permission_policy";
    public static final String terms_en = "https://www.legal-site.example/terms";
    public static final String privacy_zh = HOST + "privacy_policy";
    public static final String privacy_en = "https://www.legal-site.example/privacy-policy";
    public static final String faq =  HOST + "app/page/faq";
    public static final String opinion =  HOST + "app/page/opinion";
    public static final String about = HOST + "app/page/about";
    public static final String guide = HOST + "app/page/guide";
    public static final String landing =  HOST + "app/page/landing_page";
    public static final String cancellation =  HOST + "app/page/cancellation_agreement";
    /**
     * A format template with eight placeholders, seven %s and one %d.
     */
    public static final String survey = "https://www.survey-site.example/survey/%s/q0p18g2swh?diuu=%d&app_language=%s&app_version=%s&device_id=%s&device_os=%s&domains=%s&runtime=%s";

    /**
     * Returns the current locale's language code, or null if there is no locale. Callers compare
     * it as "zh".equals(...), so null falls through to the non-Chinese branch.
     */
    public static String getLang() {
        Locale locale = StringUtil.getLocale();
        if (locale != null) {
            return locale.getLanguage();
        }
        return null;
    }

    /**
     * Returns "1" when the country code equals CN in any case, and "0" otherwise.
     */
    public static String getM() {
        if ("CN".equalsIgnoreCase(StringUtil.getCountryCode(GlobalCache.getContext()))) {
            return "1";
        }
        return "0";
    }

    /**
     * For a "zh" language, this gives privacy_zh + "?lang=" + the default locale + "&m=" + getM().
     * For any other language, the same suffix goes on privacy_en.
     */
    public static String getPricacyUrl(){
        String url;
        if("zh".equals(getLang())){
            url = privacy_zh;
        }else{
            url = privacy_en;
        }
        url += "?lang=";
        url += StringUtil.getDefaultLocale();
        url += "&m=" + getM();
        return url;
    }
    public static String getTermsUrl(){
        String url;
        if("zh".equals(getLang())){
            url = terms_zh;
        }else{
            url = terms_en;
        }
        url += "?lang=";
        url += StringUtil.getDefaultLocale();
        url += "&m=" + getM();
        return url;
    }

    /**
     * Only the input is lowercased, so matching ignores case as long as HOST is all lowercase,
     * which both host constants are.
     */
    public static boolean isDalnonexUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        return url.toLowerCase().startsWith(HOST + "app/page");
    }

    /**
     * Always uses the HOST page, whatever the language, with the same lang and m suffix as the
     * other helpers.
     */
    public static String getCancellationUrl(){
        String url = cancellation;
        url+="?lang=";
        url+=StringUtil.getDefaultLocale();
        url+="&m="+getM();
        return url;
    }
}
