// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): MessageReceiver, the broadcast receiver an app extends to get pushes.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A notification is shown here before onNotification runs; opening it starts the popup activity
 * the sender named, with the title, summary and extras AndroidPopupActivity reads.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "alibaba_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(PushChannel.EXTRA_TITLE);
        String content = intent.getStringExtra(PushChannel.EXTRA_CONTENT);
        if (PushChannel.ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(title, content));
        } else if (PushChannel.ACTION_NOTIFICATION.equals(action)) {
            Bundle ext = intent.getBundleExtra(PushChannel.EXTRA_EXT);
            Map<String, String> extraMap = new HashMap<>();
            if (ext != null) {
                for (String key : ext.keySet()) {
                    extraMap.put(key, ext.getString(key));
                }
            }
            showNotification(context, intent.getStringExtra(PushChannel.EXTRA_ID), title, content, ext,
                    intent.getStringExtra(PushChannel.EXTRA_POPUP));
            onNotification(context, title, content, extraMap);
        }
    }

    /**
     * The SDK's receiver also has callbacks such as onNotificationOpened and
     * onNotificationRemoved; here tapping a notification only starts an activity, and no receiver
     * method runs.
     */
    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    private static void showNotification(Context context, String id, String title, String summary, Bundle ext,
                                         String popupActivity) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open;
        if (popupActivity != null) {
            open = new Intent().setComponent(new ComponentName(context.getPackageName(), popupActivity));
            open.putExtra(AndroidPopupActivity.EXTRA_TITLE, title);
            open.putExtra(AndroidPopupActivity.EXTRA_SUMMARY, summary);
            open.putExtra(AndroidPopupActivity.EXTRA_EXT, ext);
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        int requestCode = id == null ? 0 : id.hashCode();
        PendingIntent contentIntent = open == null ? null : PendingIntent.getActivity(context, requestCode,
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(requestCode, builder.build());
    }
}
