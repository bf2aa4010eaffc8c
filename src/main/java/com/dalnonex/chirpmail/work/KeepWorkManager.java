/*
 * Schedules KeepWorker through WorkManager as one named periodic job that repeats every INTERVAL
 * minutes.
 */
package com.dalnonex.chirpmail.work;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class KeepWorkManager {

    public static final String TAG = "keep";

    public static final String WORK_NAME = "keep_work";

    public static final int INTERVAL = 60;

    /**
     * Cancels every WorkManager job the app has queued, not only the job tagged TAG.
     */
    public static void cancelAllWork(Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    public static void start(Context context) {
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(KeepWorker.class, INTERVAL, TimeUnit.MINUTES)
                        .addTag(TAG)
                        .build();

        // REPLACE drops any job already queued under WORK_NAME, so repeated start calls leave a
        // single schedule.
        WorkManager.getInstance(context).
                enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }


}
