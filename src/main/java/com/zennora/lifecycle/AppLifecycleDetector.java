/*
 * Singleton entry point that wires page and foreground/background tracking into the application.
 * initialize builds it once, and getInstance throws until then. The constructor registers a
 * buffering listener first, replays any resume seen by activityOnResumed, installs the crash
 * handler, and only then subscribes to activity callbacks. The first registerListener call
 * delivers the buffered events to the real listener and then drops the buffer.
 */
package com.zennora.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.zennora.open.data.log.WKLog;

import java.util.Set;

public class AppLifecycleDetector {
    /**
     * Assigned only inside initialize under the class lock.
     */
    private static AppLifecycleDetector ourInstance;
    private Context mCtx;

    private LifecycleCallbackImpl callback;
    /**
     * Registered first, so it receives the replayed resume and every event until a real listener
     * arrives.
     */
    private PendingLifecycleListener pendingLifecycleListener = new PendingLifecycleListener();

    // 由于ActivityOnResume需要尽早执行，但此时callback还未初始化，因此设定静态变量，传递到callback中解决此问题
    static boolean hasResumedActivity;
    /**
     * Together with the hash code, this forms the page key used by the callback.
     */
    static String lastResumedActivityName;
    static int lastResumedActivityHashCode;

    public static AppLifecycleDetector getInstance() {
        if (ourInstance == null) {
            throw new IllegalStateException("#lifecycle# Must be initialized before getInstance");
        }
        return ourInstance;
    }

    public static void initialize(Application application) {
        // Keeps automatic filtering on and adds no names to the skip set.
        initialize(application, true);
    }

    /**
     * 对于某些特定activity不做页面时长统计
     *
     * @param skipActivityNames activity全类名集合
     */
    public static void initialize(Application application, Set<String> skipActivityNames) {
        // Passing a name set turns automatic filtering off, so only these names are ignored. The
        // names are added even when the instance already exists, but autoFilter only takes effect
        // on the first build.
        initialize(application, false);
        ActivityUtils.skipActivityNames.addAll(skipActivityNames);

    }

    public static void initialize(Application application, boolean autoFilter) {
        // A null application is only logged, and execution continues.
        if (application == null) {
            WKLog.e("#lifecycle# Argument application is null when initialize!");
        }
        // The repeated check under the lock lets only the first call build the instance. Later
        // calls, and their autoFilter value, change nothing.
        if (ourInstance == null) {
            synchronized (AppLifecycleDetector.class) {
                if (ourInstance == null) {
                    ourInstance = new AppLifecycleDetector(application);
                    ActivityUtils.autoFilter = autoFilter;
                }
            }
        }
    }

    /**
     * 主动调用关闭App
     */
    public void appManualClose() {
        // A synchronous write of the last active time. The next launch compares it with the stored
        // open time to report how the session ended.
        PersistMgr.getInstance(mCtx).saveActiveTimestamps(System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    private AppLifecycleDetector(Application application) {
        mCtx = application.getApplicationContext();
        // PersistMgr is first created here with the application context, so later getInstance
        // calls reuse it.
        callback = new LifecycleCallbackImpl(PersistMgr.getInstance(mCtx));
        callback.registerListener(pendingLifecycleListener);
        // Replays any resume recorded by activityOnResumed before this callback existed, so its
        // events reach the pending listener.
        if (hasResumedActivity) {
            callback.onActivityResumed(lastResumedActivityName, lastResumedActivityHashCode);
        }
        CrashMgr.getInstance().init(mCtx);
        // Registered last, so live callbacks start only after the replayed resume.
        application.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * For activities resumed before initialize. Only the latest non-ignored one is kept, and it is
     * replayed once when the callback is built, after the pending listener is registered.
     */
    public static void activityOnResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        if (ActivityUtils.shouldIgnoreActivity(activity)) {
            return;
        }
        // Each call overwrites the previous values, so only the latest counted activity survives.
        hasResumedActivity = true;
        lastResumedActivityName = activity.getClass().getCanonicalName();
        lastResumedActivityHashCode = activity.hashCode();
    }

    public void registerListener(AppLifecycleListener listener) {
        if (listener != null) {
            callback.registerListener(listener);
            if (pendingLifecycleListener != null) {
                // Buffered events reach this listener in arrival order. The buffer is then
                // unregistered, so later listeners get live events only.
                pendingLifecycleListener.consumePendingCallbacks(listener);
                unregisterListener(pendingLifecycleListener);
            }
        }
    }

    public boolean unregisterListener(AppLifecycleListener listener) {
        if (listener == null) {
            return false;
        }
        // Returns whether the listener was found and removed.
        return callback.unregisterListener(listener);
    }

}
