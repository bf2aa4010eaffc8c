/*
 * Buffers lifecycle callbacks until a real listener exists. Each callback is saved as a closure
 * holding its arguments in a FIFO queue. consumePendingCallbacks replays them in arrival order
 * against the given listener and removes each one, so a later call finds the queue empty. Saving
 * and replaying share the instance lock, so no callback from another thread is queued in the
 * middle of a replay.
 */
package com.zennora.lifecycle;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 缓存真正的监听者注册之前发生的所有lifecycle回调。
 * 在真正的监听者注册时，取消注册本PendingLifecycleListener，并消耗所有缓存的lifecycle回调，模拟出真实的lifecycle回调发生。
 */
public class PendingLifecycleListener implements AppLifecycleListener {

    private interface PendingCallback {
        void run(AppLifecycleListener listener);
    }

    /**
     * Unbounded, so offer never rejects a callback.
     */
    private final Queue<PendingCallback> pendingCallbackQueue = new LinkedBlockingQueue<>();

    private synchronized void savePendingCallback(PendingCallback callback) {
        pendingCallbackQueue.offer(callback);
    }

    public synchronized void consumePendingCallbacks(AppLifecycleListener listener) {
        // With nothing queued, the listener is not called at all.
        if (pendingCallbackQueue.isEmpty()) {
            return;
        }
        PendingCallback callback;
        // poll removes each callback before it runs, so every buffered event is delivered once.
        while ((callback = pendingCallbackQueue.poll()) != null) {
            callback.run(listener);
        }
    }


    @Override
    public void onActivityDestroyed(final String activityName, final int hashCode) {
        // The arguments are captured at event time, so a replay passes the original timestamps
        // rather than the replay time.
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onActivityDestroyed(activityName, hashCode);
            }
        });
    }

    @Override
    public void onLastAbnormalSwitchToBackground(final long lastOpenTs, final long lastLeaveTs, final long sessionDuration) {
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onLastAbnormalSwitchToBackground(lastOpenTs, lastLeaveTs, sessionDuration);
            }
        });
    }

    @Override
    public void onPageEnd(final String name, final int hashCode, final long startTs, final long endTs, final long duration) {
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onPageEnd(name, hashCode, startTs, endTs, duration);
            }
        });
    }

    @Override
    public void onPageStart(final String name, final int hashCode, final long ts) {
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onPageStart(name, hashCode, ts);
            }
        });
    }

    @Override
    public void onSwitchToBackground(final long openTs, final long leaveTs, final long duration) {
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onSwitchToBackground(openTs, leaveTs, duration);
            }
        });
    }

    @Override
    public void onSwitchToForeground(final long ts, final boolean isBoot) {
        savePendingCallback(new PendingCallback() {
            @Override
            public void run(AppLifecycleListener listener) {
                listener.onSwitchToForeground(ts, isBoot);
            }
        });
    }

}
