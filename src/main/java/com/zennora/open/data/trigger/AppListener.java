/*
 * Forwards app lifecycle callbacks to a TriggerSource as named policies: going to the foreground
 * or background and destroying an activity each fire one policy, and the first page start calls
 * onFirstActivityStart. Each forward is wrapped so a thrown error is logged and never reaches the
 * lifecycle detector.
 */
package com.zennora.open.data.trigger;

import com.zennora.lifecycle.AppLifecycleListener;
import com.zennora.open.data.log.WKLog;

import java.util.concurrent.atomic.AtomicBoolean;

class AppListener implements AppLifecycleListener {

    /**
     * Set on the first page start and never cleared, so onFirstActivityStart runs at most once for
     * this listener; later pages skip it.
     */
    private AtomicBoolean firstActivityOpen = new AtomicBoolean(false);

    private TriggerSource triggerSource;

    AppListener(TriggerSource source) {
        this.triggerSource = source;
    }

    @Override
    public void onSwitchToForeground(long launchTime, boolean fromBackground) {
        try {
            triggerSource.triggerPolicy("APP_FOREGROUND");
        } catch (Throwable e) {
            WKLog.wtf(e);
        }
    }

    @Override
    public void onSwitchToBackground(long switchTime, long launchTime, long firstPageSwitchTime) {

        try {
            triggerSource.triggerPolicy("APP_BACKGROUND");
        } catch (Throwable e) {
            WKLog.wtf(e);
        }

    }


    @Override
    public void onLastAbnormalSwitchToBackground(long lastLaunchTime, long lastEnterBackgroundTime, long currentLaunchTime) {

    }

    @Override
    public void onPageStart(String activityName, int pageId, long now) {
        try {
            // A plain read followed by a set, not compareAndSet, guards the once-only call.
            if (firstActivityOpen.get() == false) {
                firstActivityOpen.set(true);
                triggerSource.onFirstActivityStart();
            }
        } catch (Throwable e) {
            WKLog.wtf(e);
        }
    }

    @Override
    public void onPageEnd(String activityName, int pageId, long activityStartTime, long activityEndTime, long processStartTime) {

    }


    @Override
    public void onActivityDestroyed(String activityName, int activityUuid) {

        try {
            triggerSource.triggerPolicy("ACTIVITY_DESTROY");
        } catch (Throwable e) {
            WKLog.wtf(e);
        }


    }
}
