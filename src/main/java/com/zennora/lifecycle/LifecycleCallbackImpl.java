/*
 * Turns counted activity resumes and pauses into page start/end events and app
 * foreground/background events. A counter rises on each resume and falls on each pause. The first
 * rise and the drop to zero each post a message that the main looper handles 300 ms later, and the
 * opposite transition within that window cancels it, so moving between activities reports nothing.
 * While isBoot holds, persisted timestamps from the previous run reveal a session that ended
 * without a background report.
 */
package com.zennora.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.zennora.open.data.log.WKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * Called in registration order. A listener registered twice is called twice.
     */
    final List<AppLifecycleListener> listeners = new ArrayList<>();

    /**
     * A resume that follows a pause within this many milliseconds cancels the pending background
     * report.
     */
    private static final int UI_VISIBILITY_DELAY_MS = 300;
    private static final int WHAT_UI_VISIBLE = 0;
    private static final int WHAT_UI_HIDDEN = 1;

    private Handler mUiVisibilityHandler;
    private boolean mUiVisible; // visibility flag
    /**
     * The number of counted activities currently resumed and not yet paused.
     */
    private int mVisibilityCounter;

    /**
     * True until the first foreground dispatch. It gates the previous-session check and is passed
     * to onSwitchToForeground.
     */
    private boolean isBoot = true;

    /**
     * Keyed by name#hash. Wall-clock start times here are passed to listeners, and the
     * elapsedRealtime copy in the next map gives durations that clock changes do not skew.
     */
    private final Map<String, Long> startPages = new HashMap<>();
    private final Map<String, Long> startPagesFromBoot = new HashMap<>();

    /**
     * Captured at the transition itself and copied into openTs only when the delayed message
     * fires.
     */
    private long tmpOpenTs;
    private long tmpOpenTsFromBoot;
    private long openTs;
    private long openTsFromBoot;
    private long tmpLeaveTs;
    private long tmpLeaveTsFromBoot;
    private PersistMgr persistMgr;

    LifecycleCallbackImpl(PersistMgr persistMgr) {
        this.persistMgr = persistMgr;
        // Uses the main looper, so dispatchVisibilityChange always runs on the main thread.
        mUiVisibilityHandler = new Handler(Looper.getMainLooper(), new UpdateUiVisibilityHandlerCallback());
    }

    private class UpdateUiVisibilityHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            dispatchVisibilityChange(msg.what == WHAT_UI_VISIBLE);
            return true;
        }
    }

    private String getActivityPageKey(String pageName, int hashCode) {
        // Example: "com.example.Main#123". The hash keeps two instances of one class apart.
        return pageName + "#" + hashCode;
    }

    void onActivityResumed(String pageName, int hashCode) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // Example: stored open (1000, 200) and active (61000, 60200) differ, so listeners get
        // duration 60200 - 200 = 60000. Equal wall-clock values mean nothing happened after the
        // foreground was persisted, and nothing is reported.
        if (isBoot && persistMgr.hasPersistedState()) {
            Pair<Long, Long> last = persistMgr.getActiveTimestamps();
            Pair<Long, Long> lastOpen = persistMgr.getOpenTimestamps();
            if (lastOpen.first > 0 && last.first.longValue() != lastOpen.first.longValue()) {
                long duration = last.second - lastOpen.second;
                WKLog.i("#lifecycle# [onSwitchToBackground(abnormal)] lastOpenTs[%s] lastLeaveTs[%s] duration[%s]",
                        lastOpen.first, last.first, duration);
                for (AppLifecycleListener listener : listeners) {
                    listener.onLastAbnormalSwitchToBackground(lastOpen.first, last.first, duration);
                }
            }
            // Clearing makes hasPersistedState false, so this check fires at most once per launch.
            persistMgr.clear();
        }
        try {
            long now = System.currentTimeMillis();
            long nowFromBoot = SystemClock.elapsedRealtime();
            WKLog.d("#lifecycle# [onResumed] %s#%s startTs[%s]", pageName, hashCode, now);
            String key = getActivityPageKey(pageName, hashCode);
            startPages.put(key, now);
            startPagesFromBoot.put(key, nowFromBoot);
            for (AppLifecycleListener listener : listeners) {
                listener.onPageStart(pageName, hashCode, now);
            }

            incrementUiCounter(now, nowFromBoot);
            // Marks the last moment the app was active, for the next launch's check.
            persistMgr.saveActiveTimestampsAsync(now, nowFromBoot);
        } catch (Throwable e) {

        }
    }

    //ms
    private synchronized void incrementUiCounter(long now, long fromBoot) {
        // Only the step from hidden to visible schedules a message. A pending WHAT_UI_HIDDEN is
        // removed instead: the background report has not fired, so the foreground goes on.
        mVisibilityCounter++;
        if (!mUiVisible) {
            // The foreground time is the resume moment, not the moment the message fires 300 ms
            // later.
            tmpOpenTs = now;
            tmpOpenTsFromBoot = fromBoot;
            mUiVisible = true;
            if (mUiVisibilityHandler.hasMessages(WHAT_UI_HIDDEN)) {
                mUiVisibilityHandler.removeMessages(WHAT_UI_HIDDEN);
            } else {
                mUiVisibilityHandler.sendEmptyMessageDelayed(WHAT_UI_VISIBLE, UI_VISIBILITY_DELAY_MS);
            }
        }
    }

    //ms
    private synchronized void decrementUiCounter(long now, long fromBoot) {
        mVisibilityCounter--;
        if (mVisibilityCounter <= 0) {
            // A count below zero means a pause arrived without a counted resume. It is reset to
            // zero.
            if (mVisibilityCounter < 0) {
                WKLog.e("#lifecycle# ActivityLifecycleCallbacks must be register before activity on resume!!!");
                mVisibilityCounter = 0;
            }
            // Only the first drop to zero schedules the hidden message and records the leave time.
            // A pending WHAT_UI_VISIBLE is removed instead, as no foreground was reported.
            if (mUiVisible) {
                // The leave time is the pause moment, not the moment the message fires.
                tmpLeaveTs = now;
                tmpLeaveTsFromBoot = fromBoot;
                mUiVisible = false;
                if (mUiVisibilityHandler.hasMessages(WHAT_UI_VISIBLE)) {
                    mUiVisibilityHandler.removeMessages(WHAT_UI_VISIBLE);
                } else {
                    mUiVisibilityHandler.sendEmptyMessageDelayed(WHAT_UI_HIDDEN, UI_VISIBILITY_DELAY_MS);
                }
            }
        }
    }

    protected void dispatchVisibilityChange(boolean visible) {
        if (visible) {
            openTs = tmpOpenTs;
            openTsFromBoot = tmpOpenTsFromBoot;
            // Stored open timestamps mark the session as running until a normal background report
            // clears them.
            persistMgr.saveOpenTimestampsAsync(openTs, openTsFromBoot);
            WKLog.i("#lifecycle# [onSwitchToForeground] openTs[%s] isBoot[%s]", openTs, isBoot);
            for (AppLifecycleListener listener : listeners) {
                listener.onSwitchToForeground(openTs, isBoot);
            }
            // Reset after the listeners run, so only the first foreground reports isBoot true.
            isBoot = false;
        } else {
            long leaveTs = tmpLeaveTs;
            long leaveTsFromBoot = tmpLeaveTsFromBoot;
            // Skipped while no foreground has been dispatched, since openTs is still 0. Example:
            // open 10000 and leave 70000 (elapsedRealtime) give a duration of 60000.
            if (openTs > 0 && openTsFromBoot > 0) {
                WKLog.i("#lifecycle# [onSwitchToBackground] openTs[%s] leaveTs[%s] duration[%s]", openTs, leaveTs, leaveTsFromBoot - openTsFromBoot);

                for (AppLifecycleListener listener : listeners) {
                    listener.onSwitchToBackground(openTs, leaveTs, leaveTsFromBoot - openTsFromBoot);
                }
                // session ended normally, clear persisted state
                persistMgr.clear();
            }
        }
    }

    private String getActivityName(Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    public synchronized void registerListener(AppLifecycleListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean unregisterListener(AppLifecycleListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the same filter as onActivityPaused, so counted resumes and pauses pair up.
        if (ActivityUtils.shouldIgnoreActivity(activity)) {
            return;
        }

        onActivityResumed(getActivityName(activity), activity.hashCode());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            return;
        }
        if (ActivityUtils.shouldIgnoreActivity(activity)) {
            return;
        }
        try {
            String name = getActivityName(activity);
            int hashCode = activity.hashCode();
            String key = getActivityPageKey(name, hashCode);
            long now = System.currentTimeMillis();
            long nowFromBoot = SystemClock.elapsedRealtime();

            // Removing the entry pairs each resume with one pause. With no entry, listeners get
            // startTs -1, and the duration stays 0 unless a boot-clock start exists.
            Long start = startPages.remove(key);
            if (start == null) {
                start = -1L;
                WKLog.w("#lifecycle# No onResumed activity is found for onPaused, may be ActivityLifecycleCallbacks is not register before activity on resume.");
            }
            Long start_fromBoot = startPagesFromBoot.remove(key);
            long duration = 0;
            if (start_fromBoot != null && nowFromBoot != 0) {
                duration = nowFromBoot - start_fromBoot;
            }


            WKLog.d("#lifecycle# [onPaused] %s startTs[%s] endTs[%s]", key, start, now);
            for (AppLifecycleListener listener : listeners) {
                listener.onPageEnd(name, hashCode, start, now,duration);
            }
            // Runs after onPageEnd, so the page end is reported before any background transition
            // is scheduled.
            decrementUiCounter(now, nowFromBoot);
            persistMgr.saveActiveTimestampsAsync(now, nowFromBoot);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity == null) {
            return;
        }
        // Reported for every destroyed activity, without the ignore filter.
        for(AppLifecycleListener listener : listeners) {
            listener.onActivityDestroyed(this.getActivityName(activity), activity.hashCode());
        }
    }
}
