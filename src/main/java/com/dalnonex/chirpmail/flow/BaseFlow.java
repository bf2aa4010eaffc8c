/*
 * Runs one keyed operation and shares its result with every caller that registers for the same
 * key. The first callback added posts run on the main thread; later callbacks only join the list.
 * Subclasses end a run with finishFlowOnSuccess or finishFlowOnFailed. Both move to the main
 * thread, notify all callbacks, remove the flow from FlowManager by key and mark it finished,
 * except that a failure may schedule run again instead.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseFlow<T, K> {
    /**
     * With this value the first failure already lowers the count to 0, so a flow built with it is
     * not rerun.
     */
    protected static final int DEFAULT_RETRY_COUNT = 1;
    private List<ChirpOperationCallback<T, K>> callBackList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counts down once per failure. A failure reruns the flow only if the count is still above 0
     * after that decrement.
     */
    private int retryCount = 0;

    private final String key;

    private boolean finished = false;

    protected BaseFlow(String key, int retryCount) {
        this(key);
        this.retryCount = retryCount;
    }

    protected BaseFlow(String key) {
        Assertion.assertFalse(TextUtils.isEmpty(key), "key must be set");

        this.key = key;
    }

    abstract void run();

    private void removeFlow() {
        FlowManager.getInstance().removeFlow(key);
    }

    protected boolean shouldRetry() {
        return true;
    }

    @SuppressLint("CheckResult")
    protected void finishFlowOnFailed(K error) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> BaseFlow.this.finishFlowOnFailed(error));
            return;
        }
        Assertion.assertFalse(isFinished(), "unexpected call to finish with failure");
        Assertion.assertMainThread();
        // Example: a flow built with retryCount 3 reruns after 500 ms on the first failure
        // (leaving 2) and the second (leaving 1). The third failure leaves 0 and reports the
        // error.
        retryCount--;
        // A subclass can return false from shouldRetry to report this failure at once, whatever
        // count remains.
        if (!shouldRetry()) {
            retryCount = 0;
        }
        if (retryCount > 0) {
            LogUtil.log("retryFlow_" + getClass().getSimpleName());
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> run());
        } else {
            for (ChirpOperationCallback<T, K> callback : callBackList) {
                callback.failed(error);
            }
            removeFlow();
            finished = true;
        }
    }

    protected void finishFlowOnSuccess(T result) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> BaseFlow.this.finishFlowOnSuccess(result));
            return;
        }
        Assertion.assertFalse(isFinished(), "call finish multiple times");
        Assertion.assertMainThread();
        retryCount = 0;
        for (ChirpOperationCallback<T, K> callback : callBackList) {
            callback.succeeded(result);
        }
        removeFlow();
        finished = true;
    }

    /**
     * Must be called on the main thread. Only the call that brings the list size to 1 posts run,
     * so callbacks added while the flow is running wait for the same result.
     */
    synchronized void addCallback(ChirpOperationCallback<T, K> callback) {
        Assertion.assertMainThread();

        callBackList.add(callback);
        if (callBackList == null || callBackList.size() <= 1) {
            new Handler(Looper.getMainLooper()).post(() -> BaseFlow.this.run());
        }
    }

    protected String getKey() {
        return key;
    }

    protected boolean isFinished() {
        return finished;
    }
}
