/*
 * Reports a one-time "first_open" install event to the backend's Google ad collect endpoint. The
 * request is built once from the stored install time, serialized to JSON and kept under key "125".
 * That saved JSON is what gets sent, both as the body and inside the signature. Each call first
 * fetches the server's current time, then signs and posts the saved JSON. On success it sets key
 * "124", so later calls return early; a static flag keeps overlapping calls from running at once.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.JaltaBexUrl;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.MD5Util;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.req.GoogleAdCollectReq;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ReportS2SDataUtil {

    private static final String TAG = "reportS2SData";

    /**
     * Set on entry and cleared on every exit path, including inside both async callbacks, so the
     * flag stays true until the network chain finishes; if any path skipped the reset, every later
     * call would log "reporting" and do nothing.
     */
    private static boolean reporting;

    @SuppressLint("CheckResult")
    public static void reportS2SData(String rdid, boolean lat) {
        try {
            if (reporting) {
                LogUtil.log(TAG, "reporting");
                return;
            }

            reporting = true;
            LogUtil.log(TAG, "start report");

            // Key "124" is set true only after the server returns retCode 0, so a failed attempt
            // leaves it false and the next call retries with the same saved JSON.
            boolean s2sReported = Store.getBoolean(GlobalCache.getContext(), "124", false);
            LogUtil.log(TAG, "s2sReported: " + s2sReported);
            if (s2sReported) {
                reporting = false;
                return;
            }

            long appInstallTime = Store.getLong(GlobalCache.getContext(), "116");
            LogUtil.log(TAG, "appInstallTime: " + appInstallTime);
            // A missing or non-positive install time stops the report before anything is built or
            // sent.
            if (appInstallTime <= 0) {
                reporting = false;
                return;
            }

            // Key "123" gates building the request; saveGoogleAdCollectReqJson clears it after
            // writing, so the request is built at most once per time the flag is set.
            boolean needSave = Store.getBoolean(GlobalCache.getContext(), "123", false);
            LogUtil.log(TAG, "needSave: " + needSave);
            if (needSave) {
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
                symbols.setDecimalSeparator('.');
                // Divides by 1000 and keeps six decimals with a '.' separator whatever the device
                // locale, e.g. 1500 becomes "1.500000".
                String timeStampFormat = new DecimalFormat("0.000000", symbols).format(appInstallTime * 1000 / 1000000.0);
                LogUtil.log(TAG, "timeStampFormat: " + timeStampFormat);

                GoogleAdCollectReq googleAdCollectReq = buildGoogleAdCollectReq(rdid, timeStampFormat, lat);
                saveGoogleAdCollectReqJson(GlobalCache.getContext(), googleAdCollectReq);
            }

            // Read back rather than using the object just built, because a request saved on an
            // earlier call may be all there is to send.
            String saveData = Store.getString(GlobalCache.getContext(), "125");
            LogUtil.log(TAG, "getSaveData: " + saveData);
            if (TextUtils.isEmpty(saveData)) {
                reporting = false;
                return;
            }

            ApiService
                    .getCurrentTimeMill()
                    .subscribe(
                            retData -> {
                                LogUtil.log(TAG, "getCurrentTimeMill--retCode: " + retData.retCode + " retMsg: " + retData.retMsg + " data: " + retData.data);
                                if (retData.retCode != 0) {
                                    reporting = false;
                                    return ;
                                }

                                // The signature uses the server's time, not the device clock, so
                                // both sides sign the same value.
                                String requestUrl = buildRequestUrl(saveData, retData.data);
                                LogUtil.log(TAG, "requestUrl: " + requestUrl);

                                Gson gson = GsonUtils.newInstance().getGson();
                                // The body is parsed from the same string that was signed, so the
                                // two stay in step.
                                GoogleAdCollectReq req = gson.fromJson(saveData, GoogleAdCollectReq.class);

                                if (!TextUtils.isEmpty(requestUrl) && req != null) {
                                    ApiService
                                            .googleAdCollect(requestUrl, req)
                                            .subscribe(
                                                    data -> {
                                                        LogUtil.log(TAG, "googleAdCollect--retCode: " + data.retCode + " retMsg: " + data.retMsg);
                                                        if (data.retCode == 0) {
                                                            LogUtil.log(TAG, "report success");
                                                            Store.putBoolean(GlobalCache.getContext(), "124", true);
                                                            // Only on retCode 0; any other code clears the flag
                                                            // without setting "124", leaving the report to be
                                                            // retried on a later call.
                                                            AnalyticsUtil.logEventS2s(MD5Util.getMD5(req.appEventType
                                                                    + req.appVersion
                                                                    + req.idType
                                                                    + req.lat
                                                                    + req.osVersion
                                                                    + req.rdid
                                                                    + req.sdkVersion
                                                                    + req.timestamp
                                                                    + req.userAgent));
                                                        }

                                                        reporting = false;
                                                    },
                                                    throwable -> {
                                                        LogUtil.logError(throwable);
                                                        LogUtil.log(TAG, "report failed");
                                                        reporting = false;
                                                        AnalyticsUtil.logEvent(AnalyticsEvent.s2sFailed);
                                                    }
                                            );
                                } else {
                                    // Reached when the URL is empty or the saved JSON parses to
                                    // null; nothing is sent and "124" stays false.
                                    reporting = false;
                                }
                            },
                            throwable -> {
                                LogUtil.logError(throwable);
                                LogUtil.log(TAG, "getCurrentTimeMill failed");
                                reporting = false;
                            }
                    );
        } catch (Exception e) {
            LogUtil.logError(e);
            LogUtil.log(TAG, e.getMessage());
            reporting = false;
        }
    }

    private static GoogleAdCollectReq buildGoogleAdCollectReq(String rdid, String timestamp, boolean lat) {
        // Builds a user agent of the form "AdMob/7.10.1 (Android <release>; <locale>; <model>;
        // Build/<build id>; Proxy)" from the device's build values.
        String ua = Build.VERSION.RELEASE;
        String appName = "AdMob";
        String appVersionName = "7.10.1";
        String os = "Android " + ua;
        String appTarget = "Build/" + Build.ID;
        String userAgent = String.format("%s/%s (%s; %s; %s; %s; Proxy)",
                appName,
                appVersionName,
                os,
                StringUtil.getDefaultLocale(),
                Build.MODEL,
                appTarget
        );
        GoogleAdCollectReq googleAdCollectReq = new GoogleAdCollectReq();
        googleAdCollectReq.appEventType = "first_open";
        googleAdCollectReq.rdid = rdid;
        googleAdCollectReq.idType = "advertisingid";
        // The boolean lat is sent as 1 or 0.
        googleAdCollectReq.lat = lat ? 1 : 0;
        googleAdCollectReq.appVersion = AppCache.getInstance().getAppVersionName();
        googleAdCollectReq.osVersion = Build.VERSION.RELEASE;
        // sdkVersion is given the app's version name, the same value as appVersion.
        googleAdCollectReq.sdkVersion = googleAdCollectReq.appVersion;
        googleAdCollectReq.timestamp = timestamp;
        googleAdCollectReq.userAgent = userAgent;
        return googleAdCollectReq;
    }

    private static String buildRequestUrl(String data, long time) {
        String appId = "YOUR_APP_ID";
        String secureKey = "YOUR_SECURE_KEY";
        // The MD5 input joins app id, key, server time and the exact saved JSON with '@'; any
        // change to the JSON text, even whitespace, gives a different sign.
        String sign = MD5Util.getMD5(appId + "@" + secureKey + "@" + time + "@" + data);
        return JaltaBexUrl.HOST + "/googlead/collect?appId=" + appId + "&sign=" + sign + "&time=" + time;
    }

    /**
     * Writes only when nothing is saved under "125" yet, so the first request built is the one
     * kept and later builds are dropped.
     */
    private static void saveGoogleAdCollectReqJson(Context context, GoogleAdCollectReq googleAdCollectReq) {
        if (googleAdCollectReq == null) {
            return;
        }

        String saveData = Store.getString(context, "125");
        if (!TextUtils.isEmpty(saveData)) {
            return;
        }

        Gson gson = GsonUtils.newInstance().getGson();
        String json = gson.toJson(googleAdCollectReq);
        Store.putString(context, "125", json);
        LogUtil.log(TAG, "saveData: " + json);
        // Cleared only after the JSON is written, so the request is not rebuilt on later calls; if
        // "125" already held data, the early return leaves this flag set.
        Store.putBoolean(GlobalCache.getContext(), "123", false);
    }
}
