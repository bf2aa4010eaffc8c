/*
 * Manages Snapshot rows keyed by pkid through greenDAO: insert-or-replace, lookup of one or many
 * rows by pkid, and deletion of one, several or all rows. Deletion by pkid first queries the
 * matching rows, then hands that list to DaoManager.deleteInTxFor. Exceptions are logged and
 * turned into false, -1, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Snapshot;
import com.dalnonex.chirpmail.greendao.SnapshotDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class SnapshotDaoUtil {

    public static SnapshotDaoUtil getInstance() {
        // Creation happens inside a lock on the class object, so two threads making the first call
        // together still create only one instance.
        synchronized (SnapshotDaoUtil.class) {
            if (snapshotDaoUtil == null) {
                snapshotDaoUtil = new SnapshotDaoUtil();
            }
        }
        return snapshotDaoUtil;
    }

    private SnapshotDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getSnapshotDao();
    }

    private static SnapshotDaoUtil snapshotDaoUtil;

    private SnapshotDaoUtil() {
    }


    public boolean deleteAllSnapshots() {
        try {
            // Removes every row in the table.
            getDaoSession().deleteAll();
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * 删除多个离线邮件缓存体
     * @param pkids
     * @return
     */
    public boolean deleteSnapshots(List<Long> pkids) {
        try {
            // querySnapshots returns an empty list when its query fails. In that case nothing is
            // deleted, but this method still returns true.
            List<Snapshot> list = querySnapshots(pkids);
            DaoManager.getInstance().deleteInTxFor(getDaoSession(), list);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }


    /**
     * 同步新的邮件缓存
     * @param snapshot
     * @return
     */
    public long insertSnapshot(Snapshot snapshot) {
        try {
            // Overwrites any row that has the same primary key, and returns the row id.
            return getDaoSession().insertOrReplace(snapshot);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    public Snapshot querySnapshot(Long pkid) {
        try {
            // unique() throws when more than one row has this pkid; that is caught and reported as
            // null.
            return getDaoSession().queryBuilder()
                    .where(SnapshotDao.Properties.Pkid.eq(pkid))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public List<Snapshot> querySnapshots(List<Long> pkids) {
        try {
            // Returns every row whose pkid is in the given list.
            return getDaoSession().queryBuilder()
                    .where(SnapshotDao.Properties.Pkid.in(pkids))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Wraps the single id in a one-element list and follows the same query-then-delete path as the
     * list overload.
     */
    public boolean deleteSnapshots(Long pkid) {
        try {
            List<Long> list = new ArrayList<>();
            list.add(pkid);
            List<Snapshot> snapshotList = querySnapshots(list);
            DaoManager.getInstance().deleteInTxFor(getDaoSession(), snapshotList);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }
}
