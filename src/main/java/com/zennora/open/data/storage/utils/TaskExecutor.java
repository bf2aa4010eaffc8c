/*
 * Hands out one instance created at class load, and runs delayed work on it one task at a time.
 * schedule is synchronized, so cancelling the older Future, submitting the new task and updating
 * the map happen as one step for a key. Each task is wrapped so any Throwable is logged inside the
 * worker. That keeps the single thread alive for later tasks, and the returned Future completes
 * normally even when the task failed.
 */
package com.zennora.open.data.storage.utils;

import com.zennora.open.data.log.WKLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the storage's delayed work (closing idle databases).
 */
public class TaskExecutor {
    private static final TaskExecutor ourInstance = new TaskExecutor();

    private final ScheduledThreadPoolExecutor executor;
    /**
     * Pending tasks by key; scheduling under a key again cancels the one still waiting.
     */
    private final Map<Object, Future<?>> keyedTasks = new HashMap<>();

    private TaskExecutor() {
        // With one core thread, due tasks run one after another, never in parallel.
        executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "zennora-storage");
                // A daemon thread, so a task still waiting never keeps the process from exiting.
                thread.setDaemon(true);
                return thread;
            }
        });
        // A cancelled task leaves the queue at once instead of waiting there until its delay runs
        // out.
        executor.setRemoveOnCancelPolicy(true);
    }

    public static TaskExecutor getInstance() {
        return ourInstance;
    }

    /**
     * Runs the task after delayMs. key may be null (no replacing). Errors of the task are logged.
     */
    public synchronized Future<?> schedule(Object key, final Runnable task, long delayMs) {
        if (key != null) {
            Future<?> old = keyedTasks.remove(key);
            if (old != null) {
                // cancel(false) does not interrupt a task that has already started; it only drops
                // one still waiting.
                old.cancel(false);
            }
        }
        Future<?> future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    WKLog.e(e, "scheduled task error");
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
        if (key != null) {
            keyedTasks.put(key, future);
        }
        return future;
    }
}
