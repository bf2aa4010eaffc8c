/*
 * Keeps at most one Progress per context in a WeakHashMap, so a context that is no longer
 * referenced drops out of the map. showProgress turns the host into its activity, or into its
 * context when it has none, then reuses or creates that context's indicator. For an activity it
 * also registers lifecycle callbacks that forget the entry when the activity is destroyed. The
 * dismiss listener and those callbacks both clear the entry and unregister the callbacks,
 * whichever runs first, so a later call starts afresh. closeProgress removes the entry before
 * dismissing, so a second call finds nothing and does nothing.
 */
package com.dalnonex.chirpmail.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One busy indicator per activity. A fragment host shares the indicator of its activity, so
 * closeProgress on either closes what either showed.
 */
public class ProgressManager {
    private static final String TAG = "ProgressManager";
    /**
     * WeakHashMap is not synchronised, so all calls must come from the main thread, which is also
     * where dialogs are shown.
     */
    private static final Map<Context, Progress> PROGRESS_MAP = new WeakHashMap<>();

    /**
     * Shows the indicator with the message (or updates the one already showing) and returns it.
     * With cancelable, back closes it. Returns null when the host has no live activity.
     */
    public static Progress showProgress(Host host, String message, boolean cancelable) {
        Context context = contextOf(host);
        if (context == null) {
            return null;
        }
        // A finishing or destroyed activity has no usable window for a new dialog; nothing is
        // shown and null is returned.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        Progress progress = PROGRESS_MAP.get(context);
        if (progress == null) {
            progress = new Progress(context);
            PROGRESS_MAP.put(context, progress);
            // Captures this one instance, so the dismiss listener removes the entry only while it
            // still maps to this indicator and not to a newer one made after the entry was
            // cleared.
            final Progress created = progress;
            // Registered once for each new indicator. It is kept so the dismiss listener can
            // unregister it, instead of leaving one callback behind per indicator.
            final Application.ActivityLifecycleCallbacks cleanup = context instanceof Activity
                    ? releaseOnDestroy((Activity) context) : null;
            progress.setOnDismissListener(dialog -> {
                if (PROGRESS_MAP.get(context) == created) {
                    PROGRESS_MAP.remove(context);
                }
                if (cleanup != null) {
                    ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(cleanup);
                }
            });
        }
        // An existing indicator gets the new message and cancel rule even while it is showing, so
        // a second call updates the text in place.
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        // show can still throw if the window went away after the check above; the error is logged
        // and the indicator is returned anyway.
        try {
            if (!progress.isShowing()) {
                progress.show();
            }
        } catch (RuntimeException e) {
            LogUtil.logError(TAG, e);
        }
        return progress;
    }

    /**
     * Closes the host's indicator if one is showing.
     */
    public static void closeProgress(Host host) {
        Context context = contextOf(host);
        if (context == null) {
            return;
        }
        // Removing first means the dismiss listener's own remove finds nothing. An indicator in
        // the map that is not showing is dropped without a dismiss.
        Progress progress = PROGRESS_MAP.remove(context);
        if (progress != null && progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (RuntimeException e) {
                LogUtil.logError(TAG, e);
            }
        }
    }

    /**
     * Registered on the application, so it hears every activity and acts only on the given one. On
     * that activity's destroy it drops the entry and unregisters itself, which covers an indicator
     * that was never dismissed.
     */
    private static Application.ActivityLifecycleCallbacks releaseOnDestroy(Activity activity) {
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    PROGRESS_MAP.remove(activity);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    private static Context contextOf(Host host) {
        if (host == null) {
            return null;
        }
        Activity activity = host.getActivityWithinHost();
        // A fragment host that has an activity resolves to it, so the fragment and its activity
        // share one key.
        return activity != null ? activity : host.getContextWithinHost();
    }
}
