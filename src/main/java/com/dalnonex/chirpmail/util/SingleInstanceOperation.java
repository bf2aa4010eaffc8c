/*
 * Runs a task on the calling thread so that a new start waits while an earlier run is still marked
 * as working. The callable's return value becomes the working flag: true means the work continues
 * until some other code calls done(). While the flag is set, each start replaces any pending retry
 * with a timer that calls start again after pipelineInterval on the given scheduler. All flag and
 * timer changes happen under the instance lock.
 */
package com.dalnonex.chirpmail.util;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class SingleInstanceOperation {

    private boolean isWorking = false;
    private Disposable postponeTimer;
    /**
     * Retry delay in milliseconds. The constructor with an argument accepts only positive values.
     */
    private long pipelineInterval = 500;

    public SingleInstanceOperation() {
    }

    public SingleInstanceOperation(long pipelineInterval) {
        Assertion.assertTrue(pipelineInterval > 0, "interval must be positive value");
        this.pipelineInterval = pipelineInterval;
    }


    /**
     * Must be called once the work started by a callable that returned true has finished; until
     * then every start is postponed.
     */
    public void done() {
        synchronized (this){
            isWorking = false;
        }
    }

    /**
     * The scheduler chosen here is used only for postponed retries. A start that runs at once runs
     * the callable on the current thread.
     */
    public void startOnIoThread(Callable<Boolean> callable) {
        Assertion.assertSubThread();
        start(callable, Schedulers.io());
    }

    public void startOnSingleThread(Callable<Boolean> callable) {
        Assertion.assertSubThread();
        start(callable, Schedulers.single());
    }

    public void startOnCustomThread(Callable<Boolean> callable, Scheduler schedulers) {
        Assertion.assertTrue(schedulers != null, "schedulers can not be null");
        start(callable, schedulers);
    }

    public void startOnMainThread(Callable<Boolean> callable) {
        Assertion.assertMainThread();
        start(callable, AndroidSchedulers.mainThread());
    }

    /**
     * Only the most recent start is kept: a pending timer is disposed first. With the default 500
     * ms, a start during a busy period retries every 500 ms until done() clears the flag, then
     * runs once.
     */
    private void start(Callable<Boolean> callable, Scheduler schedulers) {
        synchronized (this) {
            if (postponeTimer != null) {
                postponeTimer.dispose();
                postponeTimer = null;
            }

            //set a timer if not done
            //postpone start until done
            if (isWorking) {
                postponeTimer = Observable.timer(pipelineInterval, TimeUnit.MILLISECONDS)
                        .observeOn(schedulers)
                        .subscribe(aLong -> {
                            start(callable, schedulers);
                        });
                return;
            }

            try {
                // Runs inside the lock, so other starts and done() wait for the callable to
                // return. An exception counts as not working, so the next start runs immediately.
                isWorking = callable.call();
            } catch (Exception e) {
                e.printStackTrace();
                isWorking = false;
            }
        }
    }
}
