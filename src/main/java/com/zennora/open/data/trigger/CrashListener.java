/*
 * Puts itself in front of the previous default uncaught-exception handler when constructed. On a
 * crash it first fires the CRASH policy through TriggerSource, then passes the same thread and
 * throwable on to that earlier handler.
 */
package com.zennora.open.data.trigger;

import com.zennora.open.data.log.WKLog;

/**
 * Sends the CRASH policy on an uncaught exception, then hands the crash to the handler installed
 * before it.
 */
class CrashListener implements Thread.UncaughtExceptionHandler {
    private final TriggerSource triggerSource;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashListener(TriggerSource source) {
        this.triggerSource = source;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A failure while triggering is only logged, so the earlier handler still receives the
        // original crash.
        try {
            triggerSource.triggerPolicy("CRASH");
        } catch (Throwable th) {
            WKLog.wtf(th);
        }
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
