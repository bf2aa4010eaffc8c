/*
 * Performs each periodic run that KeepWorkManager schedules, calling PushUtil.stay() on
 * WorkManager's background thread.
 */
package com.dalnonex.chirpmail.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.push.PushUtil;

public class KeepWorker extends Worker {

    private static final String TAG = "KeepWorker";

    public KeepWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtil.log(TAG, "doWork() called" + ":" + Thread.currentThread().getName());
        // Exceptions from the push call are logged and swallowed rather than failing the work.
        try {
            PushUtil.stay();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log(TAG, "doWork() exception" + ":" + e);
        }
        // Success is reported even after an exception, so WorkManager waits for the next period
        // instead of retrying.
        return Result.success();
    }
}
