/*
 * Installs itself as the default uncaught-exception handler. On a crash it writes the active
 * timestamps synchronously, then hands the exception to the handler that was installed before it.
 */
package com.zennora.lifecycle;

import android.content.Context;
import android.os.SystemClock;

class CrashMgr implements Thread.UncaughtExceptionHandler {
    private static final CrashMgr ourInstance = new CrashMgr();

    private Context mCtx;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean isInit = false;

    private CrashMgr() {
    }

    static CrashMgr getInstance() {
        return ourInstance;
    }

    void init(Context application) {
        // Setup runs at most once, and is skipped if this handler is already the default.
        if (isInit) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        this.mCtx = application;
        // Kept so the crash can be passed on after the timestamps are saved.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        isInit = true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 记录崩溃时的最后活跃时间
        try {
            // A synchronous write, because the process is about to end.
            PersistMgr.getInstance(mCtx).saveActiveTimestamps(System.currentTimeMillis(), SystemClock.elapsedRealtime());
            // 调用原来的处理类处理该异常
            if (mDefaultHandler != null && mDefaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
                mDefaultHandler.uncaughtException(t, e);
            }
        } catch (Throwable ignored) {

        }
    }
}
