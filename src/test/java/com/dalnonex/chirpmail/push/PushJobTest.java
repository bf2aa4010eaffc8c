/*
 * Runs a push notice end to end: the channel is initialised and its device id checked against the
 * stored value, then sendNotice posts a notification. The notification's content intent is used to
 * build ThirdPushPopupActivity, and the test checks that the next activity started is
 * WelcomeActivity and that the popup is finishing. Robolectric shadows stand in for
 * NotificationManager and PendingIntent so the posted notification and its saved intent can be
 * read back.
 */
package com.dalnonex.chirpmail.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.PushChannel;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The push channel registers the device, a notification it delivers is shown and opens
 * ThirdPushPopupActivity, which starts the welcome page when no screen of the app is open.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends DaoTestBase {

    @Test
    public void noticeIsShownAndItsPopupOpensTheWelcomePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Screens other tests left open in this sandbox would count as open.
        AppCache.getInstance().finishAllActivity();
        // reset, init and idle must run in this order so that registration posted to the main
        // looper completes before the device id is read.
        PushChannel.reset();
        MailApplication.initCloudChannel(app);
        ShadowLooper.idleMainLooper();
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The device id must equal the string stored under "103" after registration.
        assertEquals(deviceId, Store.getString(app, "103"));

        // The extras map and the activity class name travel with the notice, and the popup is
        // later built from the intent they produce.
        assertTrue(PushChannel.sendNotice(app, "New mail", "1 new mail", Collections.singletonMap("mailbox_id", "7"),
                ThirdPushPopupActivity.class.getName()));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, which is why the screens and channel state from
        // earlier tests are cleared first.
        assertEquals(1, notifications.size());
        ShadowPendingIntent pending = shadowOf(notifications.get(0).contentIntent);
        // The saved intent is what a tap would deliver, so building the popup from it carries the
        // same component and extras.
        Intent open = pending.getSavedIntent();
        assertEquals(ThirdPushPopupActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ThirdPushPopupActivity> popup =
                Robolectric.buildActivity(ThirdPushPopupActivity.class, open).create();
        Intent started = shadowOf(popup.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(popup.get().isFinishing());
    }
}
