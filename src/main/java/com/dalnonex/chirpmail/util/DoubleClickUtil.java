/*
 * Tells single clicks from double clicks through one shared instance. A second click within 200 ms
 * of the first reports true at once. A lone click reports false after a 200 ms RxJava timer, which
 * fires on the main thread. firstClickTime and isDoubleClick are shared by every caller of the
 * instance, so clicks from different views are timed against each other.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.application.ChirpSingleCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class DoubleClickUtil {

    private static DoubleClickUtil instance = new DoubleClickUtil();

    private long firstClickTime = 0;//判断是否为第一次点击
    private boolean isDoubleClick;

    private DoubleClickUtil() {

    }

    @SuppressLint("CheckResult")
    public void onClick(ChirpSingleCallback<Boolean> chirpSingleCallback) {
        //双击间隔
        if (firstClickTime > 0 && System.currentTimeMillis() - firstClickTime < 200) {
            chirpSingleCallback.callBack(true);
            firstClickTime = 0;
            isDoubleClick = true;
            return;
        }
        firstClickTime = System.currentTimeMillis();
        isDoubleClick = false;
        // When the timer fires it clears firstClickTime, and reports false only if no second click
        // set isDoubleClick during the wait.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((l) -> {
                    firstClickTime = 0;
                    if (!isDoubleClick) {
                        chirpSingleCallback.callBack(false);
                    }
                });
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static DoubleClickUtil newInstance() {
        return instance;
    }
}
