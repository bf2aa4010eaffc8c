/*
 * Runs the keep work once by hand and checks its effect on the server. WorkManager's singletons
 * are cleared so the push set-up builds one for this test's application. The unique work the
 * set-up enqueues is looked up by name, and starting it by id must make the server record a stay
 * time for this device's uuid.
 */
package com.dalnonex.chirpmail.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.alibaba.sdk.android.push.PushChannel;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The push set-up starts KeepWorkManager on the app's own WorkManager; a run of the keep
 * work sends the Stay report to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepWorkManagerTest extends DaoTestBase {

    @Test
    public void keepWorkSendsTheStayReport() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager keeps one instance per process; this test's app starts its own on demand.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // This uuid is the key that the server's stay record is looked up by below.
        String uuid = AccountTestSupport.deviceWithUuid();
        PushChannel.reset();
        MailApplication.initCloudChannel(app);
        // Idling runs what the push set-up posted to the main looper before the work is queried.
        ShadowLooper.idleMainLooper();

        List<WorkInfo> keep = WorkManager.getInstance(app).getWorkInfosForUniqueWork(KeepWorkManager.WORK_NAME).get();
        // Unique work under WORK_NAME must exist exactly once.
        assertEquals(1, keep.size());
        // What JobScheduler does when the period is due.
        WorkManagerImpl.getInstance(app).startWork(keep.get(0).getId().toString());
        // The report may reach the server after startWork returns, so until polls the server state
        // for a stay time above 0.
        assertTrue(AccountTestSupport.until(() -> ApiServerStub.state().stayAt(uuid) > 0));
    }
}
