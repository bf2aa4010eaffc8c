// Stand-in for com.libmailcore.Operation (MailCore2 Java binding; native library, not served).
// Work runs on a background executor; the callback is delivered on the Android main looper, as
// MailCore2 does.
package com.libmailcore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Operation {
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService SHARED = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mailcore-op-" + THREADS.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private volatile boolean cancelled;
    private OperationCallback callback;

    /** Runs the operation's work on the calling (background) thread. */
    abstract void runOperation() throws MailException;

    ExecutorService executor() {
        return SHARED;
    }

    public void start(OperationCallback callback) {
        this.callback = callback;
        executor().execute(() -> {
            MailException error = null;
            try {
                runOperation();
            } catch (MailException e) {
                error = e;
            } catch (RuntimeException e) {
                error = MailException.fromThrowable(e, ErrorCode.ErrorConnection);
            }
            final MailException result = error;
            if (cancelled) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                OperationCallback cb = Operation.this.callback;
                if (cancelled || cb == null) {
                    return;
                }
                if (result == null) {
                    cb.succeeded();
                } else {
                    cb.failed(result);
                }
            });
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
