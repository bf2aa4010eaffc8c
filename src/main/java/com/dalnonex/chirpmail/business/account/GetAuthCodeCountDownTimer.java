/*
 * Keeps one process-wide 60-second countdown and passes each tick to every registered
 * ChirpOperationCallback, so several callers can follow the same timer. countDown always adds the
 * callback, and it starts a new CountDownTimer only when isCountingDown is false. Each tick calls
 * succeeded with the milliseconds left. The end calls failed(true) on each callback, then
 * clearCountDown resets the state and drops all callbacks.
 */
package com.dalnonex.chirpmail.business.account;

import android.os.CountDownTimer;

import com.dalnonex.chirpmail.application.ChirpOperationCallback;

import java.util.ArrayList;
import java.util.List;

public class GetAuthCodeCountDownTimer {
    private static GetAuthCodeCountDownTimer getAuthCodeCountDownTimer = null;
    private boolean isCountingDown = false;
    private volatile List<ChirpOperationCallback<Long, Boolean>> callbackList = new ArrayList<>();
    private CountDownTimer countDownTimer;

    private GetAuthCodeCountDownTimer() {
    }

    /**
     * Lazily creates the single instance under the class lock; every call returns the same object.
     */
    public static GetAuthCodeCountDownTimer newInstance() {
        synchronized (GetAuthCodeCountDownTimer.class) {
            if (getAuthCodeCountDownTimer == null) {
                getAuthCodeCountDownTimer = new GetAuthCodeCountDownTimer();
            }
        }
        return getAuthCodeCountDownTimer;
    }

    /**
     * Cancels any running timer and empties callbackList, so callers must register again through
     * countDown.
     */
    public void clearCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        isCountingDown = false;
        callbackList.clear();
    }

    public void countDown(ChirpOperationCallback<Long, Boolean> callback) {
        callbackList.add(callback);
        if (isCountingDown) {
            return;
        }
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is set on each tick rather than when start() is called.
                isCountingDown = true;
                for (ChirpOperationCallback<Long, Boolean> callback : callbackList) {
                    callback.succeeded(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                for (ChirpOperationCallback<Long, Boolean> callback : callbackList) {
                    callback.failed(true);
                }
                clearCountDown();
            }
        };
        countDownTimer.start();
    }

    public boolean isCountingDown() {
        return isCountingDown;
    }
}
