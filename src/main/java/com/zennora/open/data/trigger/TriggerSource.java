/*
 * Gathers device and app events and turns each into named policies that are handed to a
 * TriggerWorker. Lifecycle events arrive through AppListener, screen, unlock and connectivity
 * broadcasts through a receiver, and timed checks through a background handler. The handler runs
 * MAX_DELAY every Def.TRIGGER_CHECK_INTERVAL and fires one-off checks three seconds after the
 * first activity starts or the screen turns on. Each triggerPolicy call queues a task on a
 * single-thread executor, so dispatches run one at a time in the order they were requested.
 */
package com.zennora.open.data.trigger;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.zennora.lifecycle.AppLifecycleDetector;
import com.zennora.open.data.log.WKLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All Trigger start at this class.
 * Register below listeners to trigger Trigger.
 * <p/>
 * 1)SCREEN_ON
 * 2)SCREEN_OFF
 * 3)USER_PRESENT
 * 4)NETWORK_CHANGE
 * 5)APP_FOREGROUND
 * 6)APP_BACKGROUND
 * 7)CRASH
 */
@SuppressWarnings("all")
class TriggerSource {
    /**
     * Message codes for the background handler; any code other than the two delayed checks is
     * treated as the periodic MAX_DELAY check.
     */
    static final int MSG_MAX_DELAY = 1;// max check time
    static final int MSG_START_DELAY_3_SECONDS = 2;// check 3 seconds after first start
    static final int MSG_SCREEN_ON_3_SECONDS = 3;// check 3 seconds after screen on

    private final TriggerWorker triggerWorker;
    private final CrashListener crashListener;
    private final AppLifecycleDetector detector;
    private Handler handler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();


    TriggerSource(Application application, Map<Trigger, Set<String>> triggerset) {

        AppLifecycleDetector.initialize(application);
        detector = AppLifecycleDetector.getInstance();

        detector.registerListener(new AppListener(this));

        crashListener = new CrashListener(this);

        Context appContext = application.getApplicationContext();
        triggerWorker = new TriggerWorker(appContext, triggerset);

        HandlerThread handlerThread = new HandlerThread("com.zennora.open.data.trigger", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        // A Handler on a dedicated background HandlerThread, so timed checks never run on the main
        // thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (triggerWorker == null) {
                    return;
                }
                int what = msg.what;
                // The three-second checks are one-shot: they fire their policy and do not
                // reschedule.
                if (what == MSG_START_DELAY_3_SECONDS) {
                    triggerPolicy(new String[]{"START_DELAY_3_SECONDS"});
                    return;
                } else if (what == MSG_SCREEN_ON_3_SECONDS) {
                    triggerPolicy(new String[]{"SCREEN_ON_3_SECONDS"});
                    return;
                }

                try {
                    triggerPolicy(new String[]{"MAX_DELAY"});
                    // The periodic check reschedules itself after each run; triggerPolicy only
                    // queues work, so the next message is posted right away.
                    sendEmptyMessageDelayed(MSG_MAX_DELAY, Def.TRIGGER_CHECK_INTERVAL);
                } catch (Throwable e) {
                    WKLog.wtf(e);
                }
            }
        };

        // Starts the periodic cycle; the first MAX_DELAY check comes one interval after
        // construction.
        handler.sendEmptyMessageDelayed(MSG_MAX_DELAY, Def.TRIGGER_CHECK_INTERVAL);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        appContext.registerReceiver(receiver, filter);
    }

    void onFirstActivityStart() {
        triggerPolicy(new String[]{"FIRST_ACTIVITY_START"});
        // Three seconds after the first activity starts, a second START_DELAY_3_SECONDS check
        // follows the immediate FIRST_ACTIVITY_START one.
        handler.sendEmptyMessageDelayed(MSG_START_DELAY_3_SECONDS, 3 * 1000);
    }


    /**
     * once trigger check all Trigger policy
     */
    public void triggerPolicy(final int triggerCode, final String... policies) {
        if (triggerWorker != null) {

            // Single-thread executor keeps dispatches serial, so TriggerWorker.dispatchTriggers
            // never runs twice at the same time from this source.
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Copying into a set merges duplicate policy names; the set's iteration
                        // order decides which policy a trigger tries first.
                        Set<String> setPolicies = new HashSet<>();
                        setPolicies.addAll(Arrays.asList(policies));
                        triggerWorker.dispatchTriggers(triggerCode, setPolicies);
                    } catch (Throwable e) {
                        WKLog.e(e);
                    }
                }
            });

        }

    }

    public void triggerPolicy(String... policies) {
        // Events without their own code use -1 as the trigger code.
        triggerPolicy(-1, policies);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String action = intent.getAction();

                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    triggerPolicy("SCREEN_OFF");
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    triggerPolicy("SCREEN_ON");
                    handler.sendEmptyMessageDelayed(MSG_SCREEN_ON_3_SECONDS, 3 * 1000);
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    triggerPolicy("USER_PRESENT");
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    // Disconnects and a missing active network fire nothing; only a live
                    // connection counts.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        return;
                    }

                    // Wi-Fi and mobile links each fire their own policy plus NETWORK_CONNECT in
                    // one dispatch; other network types fire nothing.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        triggerPolicy("WIFI_CONNECT", "NETWORK_CONNECT");
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        triggerPolicy("MOBILE_CONNECT", "NETWORK_CONNECT");
                    }
                }
            } catch (Throwable e) {
                WKLog.wtf(e);
            }

        }
    };


}
