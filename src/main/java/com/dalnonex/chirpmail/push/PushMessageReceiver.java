/*
 * Logs each push-channel callback and forwards it to HandlePushMessage: a notification's extra map
 * goes to handleNotice, and a pass-through message's title and content go to handleMessage. The
 * receiver keeps no state, so each callback is handled on its own.
 */
package com.dalnonex.chirpmail.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.Map;

/**
 * Receives what the push channel delivers. A pass-through message carries its type in the title
 * and its JSON in the content; a notification carries the new-mail mailbox in its extras.
 */
public class PushMessageReceiver extends MessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtil.log(TAG, "onNotification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        HandlePushMessage.handleNotice(extraMap);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtil.log(TAG, "onMessage, title: " + cPushMessage.getTitle() + ", content: " + cPushMessage.getContent());
        // The title is passed first as the message type and the content second as its JSON body.
        HandlePushMessage.handleMessage(cPushMessage.getTitle(), cPushMessage.getContent());
    }
}
