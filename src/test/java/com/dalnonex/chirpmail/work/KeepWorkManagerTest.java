package com.dalnonex.chirpmail.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class KeepWorkManagerTest {

    private Context context;

    @Before
    public void initWorkManager() {
        context = RuntimeEnvironment.getApplication();
        GlobalCache.getInstance().registerContext((Application) context);
        try {
            WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
            // one WorkManager per process
        }
    }

    @Test
    public void startEnqueuesThePeriodicKeepWork() throws Exception {
        KeepWorkManager.start(context);

        List<WorkInfo> infos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(KeepWorkManager.WORK_NAME).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains(KeepWorkManager.TAG));
    }

    @Test
    public void workManagerRunsKeepWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(KeepWorker.class);
        WorkManager.getInstance(context).enqueue(request).getResult().get();

        long end = System.currentTimeMillis() + 20000;
        WorkInfo.State state = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            state = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
            if (state.isFinished()) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
