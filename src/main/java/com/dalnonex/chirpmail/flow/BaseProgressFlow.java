/*
 * Adds progress reporting to a flow. Progress callbacks are kept beside the result callbacks and
 * receive integer progress values on the main thread until the flow finishes.
 */
package com.dalnonex.chirpmail.flow;

import android.os.Handler;
import android.os.Looper;

import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseProgressFlow<T, K> extends BaseFlow<T, K> {
    private List<ChirpSingleCallback<Integer>> progressCallbackList = Collections.synchronizedList(new ArrayList<>());

    protected BaseProgressFlow(String key, int retryCount) {
        super(key, retryCount);
    }

    @Override
    protected void finishFlowOnSuccess(T result) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> BaseProgressFlow.this.finishFlowOnSuccess(result));
            return;
        }
        // Sends 100 before the base class marks the flow finished, because updateProgress refuses
        // to report once isFinished is true.
        updateProgress(100);
        super.finishFlowOnSuccess(result);
        Assertion.assertTrue(isFinished(), "finished!");
    }

    /**
     * Registers the progress listener before addCallback, which may post run, so the listener is
     * in place before the flow starts.
     */
    synchronized void addProgressCallback(ChirpOperationCallback<T, K> callback, ChirpSingleCallback<Integer> progressCallback) {
        progressCallbackList.add(progressCallback);
        super.addCallback(callback);
    }

    protected void updateProgress(int progress) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> BaseProgressFlow.this.updateProgress(progress));
            return;
        }
        if (isFinished()) {
            Assertion.bark("Do not call updateProgress after calling finish.");
        } else {
            // Iterates over a copy so that a callback added during delivery does not disturb the
            // loop.
            for (ChirpSingleCallback<Integer> callback : new ArrayList<>(progressCallbackList)) {
                callback.callBack(progress);
            }
        }
    }
}
