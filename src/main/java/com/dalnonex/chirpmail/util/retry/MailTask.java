/*
 * Retries a piece of mail work with a growing delay until it succeeds or a failure limit is
 * reached. The caller reports each outcome through failed() or succeed(). failed() raises the
 * count and, while it is under the limit, schedules the worker's doService on the Android main
 * thread after failedCount seconds. succeed(), or reaching the limit, disposes any pending timer
 * and resets status to UNKNOWN.
 */
package com.dalnonex.chirpmail.util.retry;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MailTask {

    private int status = MailTaskStatus.UNKNOWN;
    private int failedCount = 0;
    /**
     * Default limit of 3, used by the one-argument constructor.
     */
    private int maxFailedCount = 3;
    private Disposable subscribe;
    private MailWorker mailWorker;

    public MailTask(MailWorker mailWorker, int maxFailedCount) {
        this.mailWorker = mailWorker;
        this.maxFailedCount = maxFailedCount;
    }

    public MailTask(MailWorker mailWorker) {
        this.mailWorker = mailWorker;
    }

    private void cancelTimer() {
        status = MailTaskStatus.UNKNOWN;
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    private void execute() {
        switch (status) {
            case MailTaskStatus.SUCCESS:
                cancelTimer();
                break;
            case MailTaskStatus.FAIL:
                failedCount++;
                // With the default limit of 3, the first failure waits 1 s and the second waits 2
                // s. The third failure reaches 3 and stops, after which isRetryFinish() returns
                // true.
                if (failedCount >= maxFailedCount) {
                    cancelTimer();
                } else {
                    subscribe = Observable.timer(failedCount, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (index) -> {
                                        mailWorker.doService();
                                    },
                                    throwable -> {
                                        LogUtil.logError(throwable.getMessage());
                                    }

                            );
                }
                break;
            default:
                break;
        }
    }

    public int getFailedCount() {
        return failedCount;
    }

    public boolean isRetryFinish() {
        return failedCount >= maxFailedCount;
    }

    public void failed() {
        status = MailTaskStatus.FAIL;
        execute();
    }

    public void succeed() {
        status = MailTaskStatus.SUCCESS;
        execute();
    }

}
