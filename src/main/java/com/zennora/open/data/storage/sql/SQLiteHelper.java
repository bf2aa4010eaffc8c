/*
 * Keeps one shared writable SQLite database open across callers by counting hand-outs.
 * getWritableDatabase opens it lazily and counts each hand-out, and releaseWritableDatabase counts
 * each return. When the count reaches zero, a delayed task is scheduled that closes the database
 * only if nobody has taken it again meanwhile. closeWritableDatabase closes it at once and zeroes
 * the count. Create, upgrade and open hooks go to the optional callback; without one, onOpen sets
 * the journal mode itself.
 */
package com.zennora.open.data.storage.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennora.open.data.log.WKLog;
import com.zennora.open.data.storage.utils.TaskExecutor;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Passed to the superclass, which calls onUpgrade when a stored database has a lower version.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Number of outstanding hand-outs of mWritableDatabase, changed only inside methods
     * synchronized on this helper.
     */
    private AtomicInteger mWritableCounter;
    private SQLiteTemplate.SQLiteOpenHelperCallback mCallback;
    private DelayCloseDbTask mCloseDbTask;
    private Future<?> mCloseFuture;
    private SQLiteDatabase mWritableDatabase;

    /**
     * Closes the shared writable database once no caller holds it any more.
     */
    private class DelayCloseDbTask implements Runnable {
        private DelayCloseDbTask() {
        }

        @Override
        public void run() {
            synchronized (SQLiteHelper.this) {
                // Re-checks the count under the same lock as getWritableDatabase, so a database
                // taken again during the delay stays open: get (1), release (0, schedule), get
                // (1), then the task sees 1 and does nothing.
                if (SQLiteHelper.this.mWritableCounter.get() == 0 && SQLiteHelper.this.mWritableDatabase != null) {
                    SQLiteHelper.this.mWritableDatabase.close();
                    SQLiteHelper.this.mWritableDatabase = null;
                }
            }
        }
    }

    SQLiteHelper(Context context, String name, SQLiteTemplate.SQLiteOpenHelperCallback callback) {
        super(context, name, null, DATABASE_VERSION);
        this.mWritableCounter = new AtomicInteger();
        this.mCloseDbTask = new DelayCloseDbTask();
        this.mCallback = callback;
    }

    synchronized void closeWritableDatabase() {
        if (this.mWritableDatabase != null) {
            // Drops all outstanding hand-outs; a release after this takes the count to -1, and
            // only a release that reaches exactly 0 schedules a close.
            this.mWritableCounter.set(0);
            try {
                this.mWritableDatabase.close();
            } catch (Throwable th) {
                WKLog.wtf(th);
            }
            this.mWritableDatabase = null;
        }
    }

    void closeCursor(Cursor cousor) {
        if (cousor != null) {
            try {
                cousor.close();
            } catch (Throwable e) {
                WKLog.wtf(e, "close sql cursor error");
            }
        }
    }

    synchronized void releaseWritableDatabase(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        try {
            if (this.mWritableCounter.decrementAndGet() == 0) {
                // Cancels an earlier pending close without interrupting it, so only the newest
                // scheduled close, with delay argument 30000, remains.
                if (this.mCloseFuture != null) {
                    this.mCloseFuture.cancel(false);
                }
                this.mCloseFuture = TaskExecutor.getInstance().schedule(null, this.mCloseDbTask, 30000);
            }
        } catch (Throwable th) {
            WKLog.w(th, "close db error");
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            if (this.mWritableDatabase == null) {
                this.mWritableDatabase = super.getWritableDatabase();
            }
            if (this.mWritableDatabase == null) {
                WKLog.wtf("getWritableDatabase return null");
            }
            // Reached only when opening did not throw; on a throw the count is unchanged and the
            // current field is returned.
            this.mWritableCounter.incrementAndGet();
        } catch (Throwable e) {
            WKLog.wtf(e, "getWritableDb error");
        }
        return this.mWritableDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (this.mCallback != null) {
            this.mCallback.onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (this.mCallback != null) {
            this.mCallback.onOpen(db);
        } else {
            Cursor cursor = null;
            try {
                // Runs only when there is no callback, switching the journal to DELETE mode; a
                // failure is logged at debug level and opening continues.
                cursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
            } catch (Throwable th) {
                WKLog.d(th, "set delete mode error");
            } finally {
                closeCursor(null);
            }
            closeCursor(cursor);
            super.onOpen(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a callback, an upgrade does nothing and the existing schema is kept.
        if (this.mCallback != null) {
            this.mCallback.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
