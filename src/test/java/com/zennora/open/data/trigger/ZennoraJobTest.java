/*
 * Checks a config flow and a trigger flow, plus lifecycle and storage behaviour, under
 * Robolectric. Config comes from a local config server, is written into the local copy with
 * ConfigByLocal.flush and read back. Activity resume and pause reach AppLifecycleDetector, which
 * should turn them into foreground and background events. TriggerSource then passes those to a
 * StoringTrigger, whose inserts are read back in firing order. An @After hook clears the
 * detector's static state, so every test starts with no detector.
 */
package com.zennora.open.data.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.stubs.server.ZennoraConfigServer;
import com.zennora.lifecycle.AppLifecycleDetector;
import com.zennora.lifecycle.AppLifecycleListener;
import com.zennora.open.config.Config;
import com.zennora.open.config.ConfigByLocal;
import com.zennora.open.config.ConfigByServer;
import com.zennora.open.data.storage.annotation.Column;
import com.zennora.open.data.storage.annotation.Table;
import com.zennora.open.data.storage.sql.SQLiteTemplate;
import com.zennora.openapi.common.WKCommon;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Zennora SDK: config fetched from its server stand-in is sealed into the local copy and
 * read back; the lifecycle detector's foreground/background reach TriggerSource, whose worker runs
 * a trigger that stores each policy through SQLiteTemplate.
 */
@RunWith(RobolectricTestRunner.class)
public class ZennoraJobTest {

    /**
     * Row type for SQLiteTemplate: the annotations map it to a table with an auto-increment long
     * key and a required policy column.
     */
    @Table("zn_trigger_event")
    public static class TriggerEvent {
        @Column(primaryKey = true, autoIncrement = true)
        public long id;
        @Column(notNull = true)
        public String policy;
    }

    /**
     * Same layout but with an int key, so the tests can check that insert fills an int field with
     * the new row id.
     */
    @Table("zn_trigger_note")
    public static class TriggerNote {
        @Column(primaryKey = true, autoIncrement = true)
        public int id;
        @Column
        public String note;
    }

    /**
     * Minimal activity whose resume and pause drive the lifecycle detector in the tests.
     */
    public static class ShownActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("inbox");
            setContentView(text);
        }
    }

    /**
     * Stores each fired policy and also queues it, so the test thread can wait with a timeout for
     * calls made on another thread.
     */
    static class StoringTrigger extends Trigger {
        final SQLiteTemplate template;
        final BlockingQueue<String> fired = new LinkedBlockingQueue<>();

        StoringTrigger(SQLiteTemplate template) {
            this.template = template;
        }

        @Override
        public void trigger(Context ctx, String policy, int triggerCode) {
            TriggerEvent event = new TriggerEvent();
            event.policy = policy;
            // The insert comes before the queue add, so once the test takes a policy from the
            // queue its row is already stored; the final query relies on this.
            template.insert(event);
            fired.add(policy);
        }
    }

    @Test
    public void serverConfigIsKeptAndAppStateTriggersAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Application metadata is set on the shadow package info before any init call below, so
        // code that reads it during init sees these entries.
        Bundle meta = new Bundle();
        meta.putString("com.zennora.APP_ID", "chirp-test");
        meta.putString("com.zennora.AES_KEY", "0123456789abcdef");
        meta.putString("com.zennora.AES_IV", "fedcba9876543210");
        meta.putString("com.zennora.MD5_KEY", "test-md5-key");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        // The server's MD5 key is set to the same value as the metadata entry, and it serves one
        // config whose sync_minutes is 15.
        ZennoraConfigServer.setMd5Key("test-md5-key");
        ZennoraConfigServer.setConfigs(new JSONObject("{\"app_cfg\":{\"_seq\":3,\"sync_minutes\":15}}"));
        ZennoraConfigServer.start();

        MailApplication.initFirebase(app);
        WKCommon.getInstance().init(app);
        BlockingQueue<Config> fromServer = new LinkedBlockingQueue<>();
        // The fetch reports its result through a callback; the queue hands it to this thread, and
        // poll returns null after 20 seconds, which fails the next assertion.
        ConfigByServer.fetch(Collections.singletonMap("device", "robolectric"), fromServer::add);
        Config config = fromServer.poll(20, TimeUnit.SECONDS);
        assertNotNull(config);
        ConfigByLocal.flush(config, app);
        // A new ConfigByLocal reads what flush wrote, so reading back 15 shows the fetched config
        // was kept.
        assertEquals(15, new ConfigByLocal(app).getConfig("app_cfg").getInt("sync_minutes"));

        SQLiteTemplate template = new SQLiteTemplate(app, "zennora_job_test.db");
        StoringTrigger trigger = new StoringTrigger(template);
        // Maps the trigger to the set of policy names it should receive; no other policies are
        // subscribed.
        Map<Trigger, Set<String>> triggers = Collections.singletonMap(trigger,
                new HashSet<>(Arrays.asList("APP_FOREGROUND", "APP_BACKGROUND")));
        // The instance is not referenced again; the test keeps it only for the constructor's
        // effect.
        new TriggerSource(app, triggers);

        ActivityController<ShownActivity> controller = Robolectric.buildActivity(ShownActivity.class).setup();
        // The main looper is paused in Robolectric, so this runs the work posted within the next
        // 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // poll waits up to 10 seconds for the worker and returns null on timeout, which fails this
        // assertion.
        assertEquals("APP_FOREGROUND", trigger.fired.poll(10, TimeUnit.SECONDS));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("APP_BACKGROUND", trigger.fired.poll(10, TimeUnit.SECONDS));

        // Ordering by the auto-increment id gives insert order, so foreground must come before
        // background.
        List<TriggerEvent> rows = template.queryForList(TriggerEvent.class, null, "id");
        assertEquals(2, rows.size());
        assertEquals("APP_FOREGROUND", rows.get(0).policy);
        assertEquals("APP_BACKGROUND", rows.get(1).policy);
        // Only reached when every assertion passes.
        ZennoraConfigServer.stop();
    }

    /** Records what a registered lifecycle listener receives. */
    static class LifecycleEvents implements AppLifecycleListener {
        /**
         * Only these four callbacks are recorded; page end and destroy are ignored.
         */
        final List<String> pageStarts = new ArrayList<>();
        final List<Long> abnormalDurations = new ArrayList<>();
        final List<Long> foregroundOpens = new ArrayList<>();
        final List<Long> backgroundOpens = new ArrayList<>();

        @Override public void onSwitchToForeground(long openTs, boolean isBoot) {
            foregroundOpens.add(openTs);
        }
        @Override public void onSwitchToBackground(long openTs, long leaveTs, long duration) {
            backgroundOpens.add(openTs);
        }
        @Override public void onLastAbnormalSwitchToBackground(long lastOpenTs, long lastLeaveTs, long duration) {
            abnormalDurations.add(duration);
        }
        @Override public void onPageStart(String activityName, int hashCode, long startTs) {
            pageStarts.add(activityName);
        }
        @Override public void onPageEnd(String activityName, int hashCode, long startTs, long endTs, long duration) { }
        @Override public void onActivityDestroyed(String activityName, int hashCode) { }
    }

    /** The detector is a process singleton bound to one test's application: each test leaves none behind. */
    @After
    public void forgetLifecycleDetector() throws Exception {
        // Reflection clears the private statics because the detector keeps them across tests in
        // one process.
        setStatic(AppLifecycleDetector.class, "ourInstance", null);
        setStatic(AppLifecycleDetector.class, "hasResumedActivity", false);
        // PersistMgr is loaded by name and reset as well.
        setStatic(Class.forName("com.zennora.lifecycle.PersistMgr"), "ourInstance", null);
    }

    /**
     * Static fields take a null target; a renamed field throws NoSuchFieldException and fails the
     * hook.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void resumeBeforeInitializeReachesFirstListenerWithLastAbnormalEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // The previous process was opened at 1000 and last active at 61000, then ended without a background.
        app.getSharedPreferences("__wk_agent___l", Context.MODE_PRIVATE).edit()
                .putLong("__o", 1000).putLong("__ob", 1000).putLong("__a", 61000).putLong("__ab", 61000).commit();
        ShownActivity shown = Robolectric.buildActivity(ShownActivity.class).setup().get();

        // The resume is reported before initialize and before any listener exists.
        AppLifecycleDetector.activityOnResumed(shown);
        AppLifecycleDetector.initialize(app);
        LifecycleEvents events = new LifecycleEvents();
        // Registering a listener this late still has to deliver the earlier page start and the
        // previous run's abnormal end.
        AppLifecycleDetector.getInstance().registerListener(events);

        // From the stored values, 61000 minus 1000 gives the expected 60000.
        assertEquals(Collections.singletonList(60000L), events.abnormalDurations);
        assertEquals(Collections.singletonList(ShownActivity.class.getCanonicalName()), events.pageStarts);
    }

    @Test
    public void activitiesReplacedWithin300MsKeepOneForeground() {
        AppLifecycleDetector.initialize(RuntimeEnvironment.getApplication());
        LifecycleEvents events = new LifecycleEvents();
        AppLifecycleDetector.getInstance().registerListener(events);

        // The first activity resumes and pauses, then the second resumes, all before the foreground fires.
        Robolectric.buildActivity(ShownActivity.class).setup().pause();
        // Two resumes happen within 300 ms, yet only one foreground should fire after idling.
        ActivityController<ShownActivity> second = Robolectric.buildActivity(ShownActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The earlier pause has not produced a separate foreground and background pair.
        assertEquals(1, events.foregroundOpens.size());
        second.pause();
        ActivityController<ShownActivity> third = Robolectric.buildActivity(ShownActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        third.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Each background repeats the open timestamp of its foreground, so equal lists show the
        // events came in matched pairs.
        assertEquals(events.foregroundOpens, events.backgroundOpens);
    }

    @Test
    public void insertWithIntKeySucceedsAndGetsItsKey() {
        SQLiteTemplate template = new SQLiteTemplate(RuntimeEnvironment.getApplication(), "zennora_note_test.db");
        TriggerNote note = new TriggerNote();
        note.note = "first";

        // On a new database the first insert returns 1 and writes the generated id 1 back into the
        // int field.
        assertEquals(1, template.insert(note));
        assertEquals(1, note.id);
        assertEquals(1, template.countAll(TriggerNote.class));
    }

    @Test
    public void updateStoresNullTextAsNull() {
        SQLiteTemplate template = new SQLiteTemplate(RuntimeEnvironment.getApplication(), "zennora_note_update_test.db");
        TriggerNote note = new TriggerNote();
        note.note = "first";
        template.insert(note);
        // Clearing the field before update checks that a null string is written as SQL NULL and
        // not as text.
        note.note = null;

        assertEquals(1, template.update(note));
        // Only one row exists, so get(0) is the updated note.
        assertNull(template.queryForList(TriggerNote.class, null, "id").get(0).note);
    }
}
