/*
 * Stores two timestamp pairs in private SharedPreferences: the last active time and the session
 * open time, each as wall clock and elapsedRealtime. A new launch uses them to tell whether the
 * last session ended with a background report. Async writes run on one worker thread in submission
 * order. clear wipes every key, which ends that state.
 */
package com.zennora.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class PersistMgr {
    private static PersistMgr ourInstance;
    /**
     * With a core size of 0 and an unbounded queue, at most one thread runs, so queued writes
     * apply one at a time in order. The thread exits after 60 s idle.
     */
    private static ExecutorService executorService = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new
            LinkedBlockingQueue<Runnable>());

    private Context mCtx;

    /**
     * Active time and its elapsedRealtime twin are rewritten on every counted resume or pause, on
     * manual close and on crash.
     */
    private static final String ACTIVE_TS_KEY = "__a";
    private static final String ACTIVE_TS_FROM_BOOT_KEY = "__ab";
    /**
     * Open time and its twin are written when a foreground is dispatched.
     */
    private static final String OPEN_TS_KEY = "__o";
    private static final String OPEN_TS_FROM_BOOT_KEY = "__ob";

    /**
     * The first caller's context is kept, and contexts passed later are ignored.
     */
    static PersistMgr getInstance(Context ctx) {
        if (ourInstance == null) {
            synchronized (PersistMgr.class) {
                if (ourInstance == null) {
                    ourInstance = new PersistMgr(ctx);
                }
            }
        }
        return ourInstance;
    }

    private PersistMgr(Context ctx) {
        this.mCtx = ctx;
    }

    private SharedPreferences sharedPreferences;

    private SharedPreferences getSp() {
        if (sharedPreferences == null) {
            synchronized (PersistMgr.class) {
                if (sharedPreferences == null) {
                    // Opened lazily on first use under the class lock.
                    sharedPreferences = mCtx.getSharedPreferences("__wk_agent___l", Context.MODE_PRIVATE);
                }
            }
        }
        return sharedPreferences;
    }


    void clear() {
        SharedPreferences.Editor editor = getSp().edit();
        // Removes all keys in the file, so both pairs read -1 afterwards. apply updates memory at
        // once and writes to disk in the background.
        editor.clear();
        editor.apply();
    }

    void saveOpenTimestampsAsync(final long openTs, final long openTsFromBoot) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences.Editor editor = getSp().edit();
                    editor.putLong(OPEN_TS_FROM_BOOT_KEY, openTsFromBoot);
                    editor.putLong(OPEN_TS_KEY, openTs);
                    // commit writes synchronously, on the worker thread.
                    editor.commit();
                } catch (Throwable e) {

                }
            }
        });
    }

    Pair<Long, Long> getActiveTimestamps() {
        // -1 stands for a key that was never written or was cleared.
        long lastWrite = getSp().getLong(ACTIVE_TS_KEY, -1);
        long lastWriteFromBoot = getSp().getLong(ACTIVE_TS_FROM_BOOT_KEY, -1);
        return Pair.create(lastWrite, lastWriteFromBoot);
    }

    void saveActiveTimestampsAsync(final long ts, final long fromBoot) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                saveActiveTimestamps(ts, fromBoot);
            }
        });
    }

    Pair<Long, Long> getOpenTimestamps() {
        long openTs = getSp().getLong(OPEN_TS_KEY, -1);
        long openTsFromBoot = getSp().getLong(OPEN_TS_FROM_BOOT_KEY, -1);
        return Pair.create(openTs, openTsFromBoot);
    }

    /**
     * Synchronous. Called directly on crash and manual close, and through the executor otherwise.
     */
    void saveActiveTimestamps(long ts, long fromBoot) {
        try {
            SharedPreferences.Editor editor = getSp().edit();
            editor.putLong(ACTIVE_TS_KEY, ts);
            editor.putLong(ACTIVE_TS_FROM_BOOT_KEY, fromBoot);
            editor.commit();
        } catch (Throwable e) {
        }
    }

    boolean hasPersistedState() {
        // Both wall-clock values must be present; if only one has been written, the result is
        // false.
        return getActiveTimestamps().first != -1 && getOpenTimestamps().first != -1;
    }


}
