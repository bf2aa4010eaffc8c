/*
 * Runs once per process: onCreate registers the global context, opens the database and records the
 * first install time, then starts tracking foreground state and the meeting kit. The third-party
 * SDKs start from onCreate only when the stored agreement flag is set. The init methods are public
 * static and take a Context, so they can also run outside onCreate. BackgroundTracker counts
 * started activities so GlobalCache knows when no screen is visible.
 */
package com.dalnonex.chirpmail.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.meeting.MeetingKit;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.work.KeepWorkManager;
import com.elbebex.taichi.TaiChiApi;
import com.elbebex.wms.ads.AdSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.zennora.open.config.ConfigSDK;

/**
 * The application. It registers the global context and the database, tracks whether the app is
 * in the background, and starts the SDKs once the user has agreed to the terms ("138").
 */
public class MailApplication extends Application implements Configuration.Provider {

    /**
     * True once the user has agreed to the terms and privacy policy.
     */
    public static boolean isSign = false;

    /**
     * Number of activities between onStart and onStop; lifecycle callbacks run on the main thread,
     * so it needs no locking.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else, so code that reaches the context through
        // GlobalCache.getContext, such as exitApp, finds it.
        GlobalCache.getInstance().registerContext(this);
        DaoManager.getInstance().init(this);
        ChirpDeviceUtil.createSecretCode();
        // Written only when no positive value is stored, so the first launch's time survives later
        // launches; WiFiAdsConfig counts no-ad days from it.
        if (Store.getLong(this, Constants.APP_INSTALL_TIME) <= 0) {
            Store.putLong(this, Constants.APP_INSTALL_TIME, System.currentTimeMillis());
        }
        registerActivityLifecycleCallbacks(new BackgroundTracker());
        MeetingKit.startUp();

        // Read from storage on every start, so agreement given in an earlier session starts the
        // SDKs here without asking again.
        isSign = Store.getBoolean(this, Constants.AGREEMENT, false);
        if (isSign) {
            initFirebase(this);
            initTJ(this);
            initCloudChannel(this);
            initGoogleAds(this);
        }
    }

    /**
     * WorkManager starts on demand with this configuration (KeepWorker, MailWorker).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration; providing it through Configuration.Provider lets WorkManager
        // set itself up from this class when first used.
        return new Configuration.Builder().build();
    }

    /**
     * Analytics (Firebase and App Center).
     */
    public static void initFirebase(Context context) {
        FirebaseAnalytics.getInstance(context);
        // AppCenter.start needs the Application object, so the context is turned into its
        // application context before the cast.
        AppCenter.start((Application) context.getApplicationContext(), Analytics.class);
        ConfigSDK.init(context);
    }

    /**
     * Remote config.
     */
    public static void initTJ(Context context) {
        TaiChiApi.init(context);
    }

    /**
     * Push channel.
     */
    public static void initCloudChannel(Context context) {
        PushServiceFactory.init(context);
        CloudPushService service = PushServiceFactory.getCloudPushService();
        // Registration answers asynchronously; the device id is stored and the account bound only
        // in onSuccess, so later steps in this method cannot rely on either.
        service.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Store.putString(context, Constants.PUSH_DEVICE_ID, service.getDeviceId());
                PushUtil.bindAccount(false);
                PushUtil.active();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.logError("push register failed -- " + errorCode + " -- " + errorMessage);
            }
        });
        // Started right after asking to register, without waiting for the result.
        KeepWorkManager.start(context);
    }

    /**
     * Ads.
     */
    public static void initGoogleAds(Context context) {
        MobileAds.initialize(context);
        AdSdk.getInstance().init(context, false, false);
    }

    public static void exitApp() {
        AppCache.getInstance().appExit(GlobalCache.getContext());
    }

    private class BackgroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Any started activity means a screen is visible, so the flag is cleared at once.
            startedActivities++;
            GlobalCache.getInstance().setAppIsBack(false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            // Backgrounded only when the count reaches zero; moving from screen A to B starts B
            // before A stops, so the count goes 1, 2, 1 and the app never looks backgrounded.
            GlobalCache.getInstance().setAppIsBack(startedActivities <= 0);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
