// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): the channel from the push server to this device. What the start or a test sends through it reaches the app's MessageReceiver as a broadcast, as the real channel delivers.
package com.alibaba.sdk.android.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;

/**
 * Holds the device's registration (a device id kept in the stand-in's own preferences) and the
 * bound account. A device that has not registered receives nothing.
 */
public final class PushChannel {
    static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    static final String ACTION_NOTIFICATION = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    static final String EXTRA_ID = "push_id";
    static final String EXTRA_TITLE = "push_title";
    static final String EXTRA_CONTENT = "push_content";
    static final String EXTRA_EXT = "push_ext";
    static final String EXTRA_POPUP = "push_popup_activity";

    private static String deviceId = "";
    private static int sequence;

    private PushChannel() {
    }

    static synchronized String register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("alibaba_push_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            // The id is made locally and reused from preferences, whereas the SDK gets it by
            // registering with the push server.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
        return id;
    }

    static synchronized String deviceId() {
        return deviceId;
    }

    /** Forgets registration (a new device). */
    public static synchronized void reset() {
        deviceId = "";
    }

    /**
     * A pass-through message: the app's MessageReceiver.onMessage gets title and content.
     * False when the device has not registered or the app declares no MessageReceiver.
     */
    public static boolean sendMessage(Context context, String title, String content) {
        if (deviceId().isEmpty()) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(EXTRA_ID, nextId());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        return deliver(context, intent);
    }

    /**
     * A notification: shown by the receiver, then MessageReceiver.onNotification gets it. Opening
     * it starts popupActivity (a class name, as the real server's AndroidPopupActivity parameter),
     * or the app's launcher when null.
     */
    public static boolean sendNotice(Context context, String title, String summary, Map<String, String> ext,
                                     String popupActivity) {
        if (deviceId().isEmpty()) {
            return false;
        }
        Bundle extBundle = new Bundle();
        if (ext != null) {
            for (Map.Entry<String, String> entry : ext.entrySet()) {
                extBundle.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent(ACTION_NOTIFICATION);
        intent.putExtra(EXTRA_ID, nextId());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, summary);
        intent.putExtra(EXTRA_EXT, extBundle);
        intent.putExtra(EXTRA_POPUP, popupActivity);
        return deliver(context, intent);
    }

    /**
     * Sends the intent to every MessageReceiver the app's manifest declares, by component, as the
     * SDK addresses the app's receiver. False when the app declares none.
     */
    private static boolean deliver(Context context, Intent intent) {
        PackageInfo info;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.receivers == null) {
            return false;
        }
        boolean delivered = false;
        for (ActivityInfo receiver : info.receivers) {
            Class<?> type;
            try {
                type = Class.forName(receiver.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (MessageReceiver.class.isAssignableFrom(type)) {
                context.sendBroadcast(new Intent(intent).setComponent(
                        new ComponentName(context.getPackageName(), receiver.name)));
                delivered = true;
            }
        }
        return delivered;
    }

    private static synchronized String nextId() {
        return String.valueOf(++sequence);
    }
}
