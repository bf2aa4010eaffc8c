/*
 * The callback contract for lifecycle observers: page events follow single activity instances, and
 * switch events follow the app as a whole.
 */
package com.zennora.lifecycle;

/**
 * App lifecycle events from AppLifecycleDetector. Times are System.currentTimeMillis() values,
 * durations are measured on the boot clock (ms).
 */
public interface AppLifecycleListener {

    /**
     * The app became visible (300 ms after the first counted resume). isBoot is true for the first
     * time in this process.
     */
    void onSwitchToForeground(long openTs, boolean isBoot);

    /**
     * No counted activity has been resumed for 300 ms.
     */
    void onSwitchToBackground(long openTs, long leaveTs, long duration);

    /**
     * The previous process ended while in the foreground (crash or kill); reported once, on the
     * first resume of this process.
     */
    void onLastAbnormalSwitchToBackground(long lastOpenTs, long lastLeaveTs, long sessionDuration);

    /**
     * Sent for each counted resume, keyed by activity name and identity hash code.
     */
    void onPageStart(String activityName, int hashCode, long startTs);

    /**
     * startTs is -1 and duration is 0 when no start was recorded for this instance.
     */
    void onPageEnd(String activityName, int hashCode, long startTs, long endTs, long duration);

    /**
     * Sent for every destroyed activity, including those left out of page events.
     */
    void onActivityDestroyed(String activityName, int hashCode);
}
