/*
 * Decides whether an activity's resume and pause are left out of page timing. With autoFilter off,
 * only a canonical class name listed in skipActivityNames is ignored. With it on, the activity is
 * also ignored when an earlier check cached it, its window is 1x1, its content ViewGroup has no
 * children, or either window dimension is between 1 and 19 px. The weak map remembers the 1x1 and
 * empty-content verdicts without keeping the activity alive.
 */
package com.zennora.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zennora.open.data.log.WKLog;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityUtils {
    /**
     * Matched against getCanonicalName(), so entries must be full canonical class names.
     */
    public static Set<String> skipActivityNames = new HashSet<>();
    /**
     * Set by AppLifecycleDetector.initialize; true by default.
     */
    public static boolean autoFilter = true;
    /**
     * Only key presence is read. Weak keys let a collected activity drop out on its own.
     */
    private static WeakHashMap<Activity, Boolean> ignoredActivities = new WeakHashMap<>();

    /**
     * 部分Activity小窗显示时，不作为页面统计。
     * ignore activity in this situation: 1px*1px; contentview is empty; width or height below 20px
     * <p/>
     * when autoFilter is off, only activities in skipActivityNames are ignored
     */
    static boolean shouldIgnoreActivity(Activity activity) {
        // The class lock serializes reads and writes of the static set and map across callers.
        synchronized (ActivityUtils.class) {
            if (activity == null) {
                return false;
            }
            try {
                if (!autoFilter) {
                    return skipActivityNames.contains(activity.getClass().getCanonicalName());
                }
                if (skipActivityNames.contains(activity.getClass().getCanonicalName())) {
                    return true;
                }
                // Layout params may hold negative constants such as match_parent (-1), which the
                // later "> 0" tests keep from counting as small.
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                WKLog.v("#lifecycle# check is ignore activity[%s] info[%sx%s]", activity.toString(), attrs.height,
                        attrs.width);

                // A cached verdict keeps an activity ignored even if its content gains children
                // before the pause check, so its resume and pause are filtered alike.
                if (ignoredActivities.containsKey(activity)) {
                    WKLog.d("#lifecycle# ignore cached ignore activity[%s]", activity);
                    return true;
                }
                if (attrs.height == 1 && attrs.width == 1) {
                    WKLog.d("#lifecycle# ignore one pixel activity[%s]", activity);
                    ignoredActivities.put(activity, true);
                    return true;
                }
                View contentView;
                try {
                    contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                } catch (Throwable e) {
                    WKLog.wtf(e, "#lifecycle# get contentView error");
                    contentView = null;
                }
                // instanceof already rejects null; a non-ViewGroup content view skips this test.
                if (contentView != null && contentView instanceof ViewGroup) {
                    if (((ViewGroup) contentView).getChildCount() == 0) {
                        WKLog.d("#lifecycle# ignore contentView empty activity[%s]", activity);
                        ignoredActivities.put(activity, true);
                        return true;
                    }
                }
                // This verdict is not cached and is checked again on each call. Example: a 10x500
                // window is ignored, while -1x-1 passes.
                if (( attrs.height > 0 && attrs.height < 20) || (attrs.width > 0 && attrs.width < 20)){
                    WKLog.d("#lifecycle# ignore small pixel activity[%s]", activity);
                    return true;
                }
            } catch (Throwable e) {
                WKLog.wtf(e, "check activity error");
            }
            return false;
        }
    }


}
