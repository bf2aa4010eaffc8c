/*
 * Sets the launcher icon's unread count by broadcasting BADGE_COUNT_UPDATE with the count and the
 * package and class of the app's launch activity. It keeps no state and looks the launch activity
 * up again on each call.
 */
package com.dalnonex.chirpmail.util.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

/**
 * The unread count on the launcher icon, sent with the badge broadcast that launchers supporting
 * icon counts listen to. A count below 0 is sent as 0, which removes the badge.
 */
public class BadgeUtil {
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void changeBadger(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launchIntent == null ? null : launchIntent.getComponent();
        // The broadcast names the launch activity's component; with no launch intent or no
        // component there is none to name, so the call only logs and returns.
        if (component == null) {
            LogUtil.log("BadgeUtil", "no launcher activity for the badge");
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are sent as 0; for example, -3 becomes 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        // A runtime failure while sending is logged rather than thrown, so the caller carries on.
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            LogUtil.logError("BadgeUtil", e);
        }
    }
}
