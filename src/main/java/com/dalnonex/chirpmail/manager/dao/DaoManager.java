/*
 * Holds one process-wide greenDAO connection to the mail database. getDaoSession lazily builds a
 * DaoMaster over a per-user database file (through GreenDaoContext and MailSQLiteOpenHelper),
 * opens a session with no identity cache, and sizes SQLite's page cache by device memory. The
 * master, helper and session are static and guarded by one reentrant lock, so lazy creation,
 * closeConnection and hasConnection see a consistent state. init must be called with a Context
 * before the first session request. The transaction helpers reuse the current thread's transaction
 * when that thread holds the database lock, and otherwise start a new one.
 */
package com.dalnonex.chirpmail.manager.dao;

import android.app.ActivityManager;
import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.dalnonex.chirpmail.application.ChirpDualCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.greendao.DaoMaster;
import com.dalnonex.chirpmail.greendao.DaoSession;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoManager {

    /**
     * Shared by all callers. It is null until the first getDaoSession and again after
     * closeConnection, which makes the next request reopen the database.
     */
    private static DaoMaster mDaoMaster;
    // 数据库名
    private static final String DB_NAME = "mail.db";

    private static MailSQLiteOpenHelper mHelper;
    private static DaoSession mDaoSession;
    private static volatile DaoManager mInstance;
    /**
     * The lock is reentrant, so getDaoSession can call getDaoMaster while already holding it.
     * Every lockConnection must be matched by one unlockConnection on the same thread.
     */
    private static ReentrantLock mConnectionLock = new ReentrantLock();
    /**
     * Set by init and read by getDaoMaster and setSessionCache, so init must come before the first
     * getDaoSession.
     */
    private Context context;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each
     * constructing one.
     */
    public static DaoManager getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * 获取DaoMaster
     */
    private DaoMaster getDaoMaster() {
        try {
            lockConnection();
            //如果不存在则创建
            if (mDaoMaster == null) {
                // The uuid read here picks the directory that holds the database file, so after
                // closeConnection a changed uuid opens a different database.
                String uuid = Store.getString(context, Constants.UUID);
                if (TextUtils.isEmpty(uuid)) {
                    // With no uuid, all data goes to a shared "tmp" directory instead of a
                    // per-user one.
                    uuid = "tmp";
                    LogUtil.logError("Temporary database is created, check your code!");
                }
                GreenDaoContext contextDB = new GreenDaoContext(context, uuid);
                mHelper = new MailSQLiteOpenHelper(contextDB, DB_NAME, null);
                // getWritableDatabase opens the file at once, so the helper's onCreate, onUpgrade
                // or onDowngrade runs before the master is assigned.
                mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            }
        } finally {
            unlockConnection();
        }
        return mDaoMaster;
    }

    /**
     * 获取dao 的session
     */
    public DaoSession getDaoSession() {
        try {
            lockConnection();
            if (mDaoSession == null) {
                if (mDaoMaster == null) {
                    mDaoMaster = getDaoMaster();
                }
                // gen session
                mDaoSession = setSessionCache(mDaoMaster.newSession(IdentityScopeType.None));
                Config.isDebugging();
            }
        } finally {
            unlockConnection();
        }
        return mDaoSession;
    }

    private DaoSession setSessionCache(DaoSession dbSession) {
        // database caches: PRAGMA cache_size, sized by total device memory
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        long totalM = outInfo.totalMem / 1024 / 1024;
        long cache_size;
        if (totalM > 4096) {
            cache_size = 20000;
        } else if (totalM > 2048) {
            cache_size = 10000;
        } else {
            cache_size = 6000;
        }
        try {
            // negative values represent memory in KB
            dbSession.getDatabase().execSQL(String.format("PRAGMA cache_size=-%d;", cache_size));
            Log.d("DaoManager", String.format("Cache set to %dKB", cache_size));
        } catch (SQLException e) {
            Log.e("DaoManager", e.getMessage());
        }

        return dbSession;
    }

    public static void lockConnection() {
        mConnectionLock.lock();
    }

    public static void unlockConnection() {
        // isLocked reports whether any thread holds the lock; ReentrantLock.unlock still throws if
        // the calling thread is not the holder.
        Assertion.assertTrue(mConnectionLock.isLocked(), "unlock can only be called when locked");
        mConnectionLock.unlock();
    }

    public void closeConnection() {
        try {
            lockConnection();
            // The helper is closed before the session is cleared. mDaoMaster is then nulled so
            // that both getDaoMaster and getDaoSession rebuild on the next request.
            closeHelper();
            closeDaoSession();
            mDaoMaster = null;
        } finally {
            unlockConnection();
        }
    }

    /**
     * 关闭session
     */
    private void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 关闭helper
     */
    private void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public boolean hasConnection() {
        lockConnection();
        // Connected means both objects exist. Because getDaoMaster sets only the master, this
        // stays false until getDaoSession has run.
        final boolean connected = mDaoMaster != null && mDaoSession != null;
        unlockConnection();
        return connected;
    }

    public void execSQL(String sql) throws Exception {
        ArrayList<String> sqlList = new ArrayList<>();
        sqlList.add(sql);
        execSQL(sqlList);
    }

    public void execSQL(final ArrayList<String> sqlList) throws Exception {
        // An empty list returns before any session is requested, so no database gets opened.
        if (ListUtil.isEmpty(sqlList)) {
            return;
        }
        DaoManager instance = DaoManager.getInstance();
        DaoSession thisSession = instance.getDaoSession();
        final Database database = thisSession.getDatabase();
        // All statements run in one transaction, either the one this thread already holds or a new
        // one. In a new one, a throwing statement leaves the transaction unmarked as successful,
        // so greenDAO rolls back the earlier statements and the exception propagates.
        callInTx(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String item : sqlList) {
                    database.execSQL(item);
                }
                return true;
            }
        });
    }

    /**
     * Runs the callable directly if this thread already holds the database lock,
     * otherwise inside a new transaction.
     */
    public <V> V callInTx(Callable<V> callable) throws Exception {
        AbstractDaoSession session = getDaoSession();
        // This avoids starting a nested transaction when this thread already holds the lock; the
        // callable then joins the outer transaction and shares its commit or rollback.
        if (session.getDatabase().isDbLockedByCurrentThread()) {
            return callable.call();
        } else {
            return session.callInTx(callable);
        }
    }

    public static void bark() throws SQLException {
        throw new SQLException();
    }

    /**
     * Shared by the insert, update and delete helpers. When this thread already holds the lock, it
     * applies the single-entity callback to each entity inside the caller's transaction. Otherwise
     * it hands the whole Iterable to the batch callback, whose InTx method opens its own
     * transaction.
     */
    private <T, K> void callInTxFor(AbstractDao<T, K> dao, Iterable<T> entities,
                                    ChirpDualCallback<AbstractDao<T, K>, T> singleTCallback,
                                    ChirpDualCallback<AbstractDao<T, K>, Iterable<T>> batchTCallback) {
        Assertion.assertTrue(dao != null, "session can't be null");
        if (getDaoSession().getDatabase().isDbLockedByCurrentThread()) {
            for (T entity : entities) {
                singleTCallback.callBack(dao, entity);
            }
        } else {
            batchTCallback.callBack(dao, entities);
        }
    }

    public <T, K> void insertInTxFor(AbstractDao<T, K> dao, Iterable<T> entities) {
        callInTxFor(dao, entities,
                (session, entity) -> session.insert(entity),
                (session, entities1) -> {
                    session.insertInTx(entities1);
                });
    }

    public <T, K> void updateInTxFor(AbstractDao<T, K> dao, Iterable<T> entities) {
        callInTxFor(dao, entities,
                (session, entity) -> session.update(entity),
                (session, entities1) -> {
                    session.updateInTx(entities1);
                });
    }

    public <T, K> void deleteInTxFor(AbstractDao<T, K> dao, Iterable<T> entities) {
        callInTxFor(dao, entities,
                (session, entity) -> session.delete(entity),
                (session, entities1) -> {
                    session.deleteInTx(entities1);
                });
    }

    /**
     * Wraps any checked exception from callInTx in a RuntimeException, keeping the original as its
     * cause, so lambdas and callers without throws clauses can use it.
     */
    public <V> V callInTxUnchecked(java.util.concurrent.Callable<V> c) { try { return callInTx(c); } catch (Exception e) { throw new RuntimeException(e); } }
}
