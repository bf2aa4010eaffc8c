package com.dalnonex.chirpmail.baselibrary.utils.dialog;

import android.app.Activity;
import android.content.Context;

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
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        Progress progress = PROGRESS_MAP.get(context);
        if (progress == null) {
            progress = new Progress(context);
            PROGRESS_MAP.put(context, progress);
            final Progress created = progress;
            progress.setOnDismissListener(dialog -> {
                if (PROGRESS_MAP.get(context) == created) {
                    PROGRESS_MAP.remove(context);
                }
            });
        }
        progress.setMessage(message);
        progress.setCancelable(cancelable);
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
        Progress progress = PROGRESS_MAP.remove(context);
        if (progress != null && progress.isShowing()) {
            try {
                progress.dismiss();
            } catch (RuntimeException e) {
                LogUtil.logError(TAG, e);
            }
        }
    }

    private static Context contextOf(Host host) {
        if (host == null) {
            return null;
        }
        Activity activity = host.getActivityWithinHost();
        return activity != null ? activity : host.getContextWithinHost();
    }
}
