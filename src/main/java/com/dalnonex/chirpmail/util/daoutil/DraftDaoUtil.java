/*
 * Wraps greenDAO's DraftDao to save, update, delete and look up drafts by talk key. Any exception
 * is logged and reported as false, -1 or null.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.greendao.DraftDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.List;

public class DraftDaoUtil {
    private static DraftDaoUtil draftDaoUtil;

    private DraftDaoUtil() {
    }

    private DraftDao getDaoSession(){
        return DaoManager.getInstance().getDaoSession().getDraftDao();
    }

    /**
     * Takes the class lock on every call, so concurrent first calls still create only one
     * instance.
     */
    public static DraftDaoUtil getInstance() {
        synchronized (DraftDaoUtil.class) {
            if (draftDaoUtil == null) {
                draftDaoUtil = new DraftDaoUtil();
            }
        }
        return draftDaoUtil;
    }

    public boolean deleteDraft(Draft draft) {
        try {
            getDaoSession().delete(draft);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * insertOrReplace overwrites a row with the same primary key instead of failing, and returns
     * the row id.
     */
    public long insertDraft(Draft draft) {
        try {
            return getDaoSession().insertOrReplace(draft);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * limit(1) returns only the first row for the talk key, so several drafts with one key give
     * one result without an error. Returns null when nothing matches or the query fails.
     */
    public Draft queryDraft(String talkKey){
        try {
            List<Draft> listDraft = getDaoSession().queryBuilder()
                    .where(DraftDao.Properties.Talk_key.eq(talkKey))
                    .limit(1)
                    .list();
            if (!ListUtil.isEmpty(listDraft)) {
                return listDraft.get(0);
            }
        }catch (Exception e){
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public boolean updateDraft(Draft draft) {
        try {
            getDaoSession().update(draft);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }
}
