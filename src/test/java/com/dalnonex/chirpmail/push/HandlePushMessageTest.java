/*
 * Sends chirp_event messages built with Gson to HandlePushMessage, either through PushChannel
 * after initCloudChannel or by calling handleMessage directly, and then reads the reminders table
 * through ReminderDaoUtil. Before each test, RxJava's io scheduler is replaced by trampoline so
 * work scheduled on io runs on the test thread, and after each test it is reset.
 * ShadowLooper.idleMainLooper then drains whatever was posted to the main looper before the
 * assertions read the database.
 */
package com.dalnonex.chirpmail.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.sdk.android.push.PushChannel;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The chirp_event paths of HandlePushMessage: plain and ciphered payloads reach their category,
 * events for another account are dropped, and bad input is swallowed.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlePushMessageTest extends DaoTestBase {

    @Before
    public void runIoInline() {
        // Trampoline runs each task on the calling thread, so database writes finish before the
        // next idle and assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Clears the scheduler override so it does not carry into later test classes in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Only id varies between tests, so each test finds its own reminder by (id, uid 42,
     * message_id). remind_at is given in seconds.
     */
    private static JsonObject remindPayload(String id) {
        JsonObject payload = new JsonObject();
        payload.addProperty("category", "chirp_remind");
        payload.addProperty("talkkey", "tk-1");
        payload.addProperty("from", "ann@mail.example");
        payload.addProperty("message_id", "<m1@mail.example>");
        payload.addProperty("uid", 42L);
        payload.addProperty("id", id);
        payload.addProperty("remind_at", 1700000000L);
        payload.addProperty("summary", "Call back");
        return payload;
    }

    /**
     * The payload goes in as a string property, not a nested object, so ciphered and plain
     * payloads share one shape. diuus is written only when diuu is non-null, and null produces an
     * event without that field.
     */
    private static String event(String payload, boolean ciphered, Long diuu) {
        JsonObject event = new JsonObject();
        event.addProperty("version", 1);
        event.addProperty("ciphered", ciphered);
        event.addProperty("payload", payload);
        if (diuu != null) {
            JsonArray diuus = new JsonArray();
            diuus.add(diuu);
            event.add("diuus", diuus);
        }
        return event.toString();
    }

    @Test
    public void remindFromThePushChannelIsStoredWithMilliseconds() {
        Application app = RuntimeEnvironment.getApplication();
        // reset, init and idle must run in this order so that the registration posted to the main
        // looper has finished before a message is sent.
        PushChannel.reset();
        MailApplication.initCloudChannel(app);
        ShadowLooper.idleMainLooper();

        PushChannel.sendMessage(app, "chirp_event", event(remindPayload("r1").toString(), false, null));
        ShadowLooper.idleMainLooper();

        Reminders reminder = ReminderDaoUtil.getInstance().queryReminders("r1", 42L, "<m1@mail.example>");
        assertNotNull(reminder);
        // The 1700000000 seconds in the payload are stored as 1700000000 × 1000 = 1700000000000
        // milliseconds.
        assertEquals(Long.valueOf(1700000000000L), reminder.remind_at);
        assertEquals("tk-1", reminder.talk_key);
    }

    @Test
    public void cipheredPayloadIsDecryptedBeforeItsCategoryIsRead() {
        String plain = remindPayload("r2").toString();
        // The plain payload is encrypted with JniUtils.czcryptoEncrypt, passing the topic name and
        // the payload's byte length; the payload is ASCII, so that length equals its character
        // count. The category is then readable only after decryption.
        String ciphered = JniUtils.czcryptoEncrypt("chirp_event", plain, plain.getBytes().length);

        HandlePushMessage.handleMessage("chirp_event", event(ciphered, true, null));
        ShadowLooper.idleMainLooper();

        assertNotNull(ReminderDaoUtil.getInstance().queryReminders("r2", 42L, "<m1@mail.example>"));
    }

    @Test
    public void eventForAnotherAccountIsDropped() {
        // Stores 5 under "106" while the event below lists 6 in diuus; this mismatch is what the
        // test expects to cause the drop.
        Store.putLong(RuntimeEnvironment.getApplication(), "106", 5L);

        HandlePushMessage.handleMessage("chirp_event", event(remindPayload("r3").toString(), false, 6L));
        ShadowLooper.idleMainLooper();

        assertNull(ReminderDaoUtil.getInstance().queryReminders("r3", 42L, "<m1@mail.example>"));
    }

    @Test
    public void malformedMessagesAreSwallowed() {
        // This test has no assertions, so it passes only if none of these three calls throws: text
        // that is not JSON, a payload without category, and another topic with a mailbox_id that
        // is not numeric.
        HandlePushMessage.handleMessage("chirp_event", "not json");
        HandlePushMessage.handleMessage("chirp_event", event("{\"summary\":\"no category\"}", false, null));
        HandlePushMessage.handleMessage("Chirpmailapp", "{\"mailbox_id\":\"abc\"}");
    }
}
