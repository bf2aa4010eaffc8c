/*
 * Sends one-time install, first-binding and retention events through AnalyticsUtil. Each event is
 * guarded by a boolean flag in Store so it is sent at most once while the flag stays set. A flag
 * is written only after its event call returns.
 */
package com.dalnonex.chirpmail.util.analytics;

import android.content.Context;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

/**
 * 激活统计
 */
public class InstallAnalytics {

    /**
     * 首次绑定成功
     *
     * @param context
     */
    public static void analyticsFirstBindingSuccess(Context context, String mailboxAddress) {
        try {
            // Flag "122" is written after logging, so an exception before that point leaves the
            // event free to be sent again later.
            boolean isAnalysed = Store.getBoolean(context, "122", false);
            if (isAnalysed) {
                return;
            }
            AnalyticsUtil.logEvent(AnalyticsEvent.firstBindingSucc, mailboxAddress);
            Store.putBoolean(context, "122", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首次统计
     *
     * @param context 上下文
     */
    public static void analyticsInstallInfo(Context context) {
        if (Store.getBoolean(context, "115", false)) {
            return;
        }
        String deviceCode = ChirpDeviceUtil.getDeviceCode();
        // An empty device code makes the helper log nothing, yet the flag below is still set, so
        // the install event is not retried.
        AnalyticsUtil.logEventWithDeviceCode(AnalyticsEvent.appNewInstall, deviceCode);
        Store.putBoolean(context, "115", true);
    }

    /**
     * 留存统计，2/7/30日
     *
     * @param context
     */
    public static void analyticsRetention(Context context) {
        try {
            // The install time is read from key "116". Zero or below means it is unknown, and no
            // retention event is sent.
            long installTime = Store.getLong(GlobalCache.getContext(), "116");
            if (installTime <= 0) {
                return;
            }
            long today = System.currentTimeMillis();
            // Each branch fires only on its exact day: install time plus 6 days landing on today
            // means day 7, and plus 29 days means day 30. Flags "118", "119" and "120" are kept
            // separately, and missed days are not caught up.
            if (TimeUtil.isYesterday(installTime)) {
                boolean isAnalysed = Store.getBoolean(context, "118", false);
                if (isAnalysed) {
                    return;
                }
                AnalyticsUtil.logEvent(AnalyticsEvent.retention2Day);
                Store.putBoolean(context, "118", true);
            } else if (TimeUtil.isSameDay(installTime + 6L * TimeUtil.dayInMilliSeconds, today)) {
                boolean isAnalysed = Store.getBoolean(context, "119", false);
                if (isAnalysed) {
                    return;
                }
                AnalyticsUtil.logEvent(AnalyticsEvent.retention7Day);
                Store.putBoolean(context, "119", true);
            } else if (TimeUtil.isSameDay(installTime + 29L * TimeUtil.dayInMilliSeconds, today)) {
                boolean isAnalysed = Store.getBoolean(context, "120", false);
                if (isAnalysed) {
                    return;
                }
                AnalyticsUtil.logEvent(AnalyticsEvent.retention30Day);
                Store.putBoolean(context, "120", true);
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }
}
