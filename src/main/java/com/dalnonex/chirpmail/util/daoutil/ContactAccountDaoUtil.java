/*
 * Wraps the ContactAccounts table DAO with three calls: insert-or-replace, lookup by diuu, and
 * update. Each call logs failures instead of throwing. Failures come back as -1, null or false, so
 * callers must check the returned value.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.ContactAccounts;
import com.dalnonex.chirpmail.greendao.ContactAccountsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

public class ContactAccountDaoUtil {

    private static ContactAccountDaoUtil contactAccountDaoUtil;

    public static ContactAccountDaoUtil getInstance() {
        if (contactAccountDaoUtil == null) {
            contactAccountDaoUtil = new ContactAccountDaoUtil();
        }
        return contactAccountDaoUtil;
    }

    /**
     * 插入通讯录账户
     */
    public long insertContactAccount(ContactAccounts contactAccounts) {
        try {
            // insertOrReplace overwrites a row with the same key; the returned row id becomes -1
            // if the write fails.
            return getDaoSession().insertOrReplace(contactAccounts);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    /**
     * 查询通讯录账户
     */
    public ContactAccounts queryContactAccounts(Long diuu) {
        // Null, zero and negative diuu values return null without a query.
        if (diuu == null || diuu <= 0) return null;
        try {
            // unique() fails when more than one row matches, and that failure also ends in null
            // through the catch.
            return getDaoSession().queryBuilder()
                    .where(ContactAccountsDao.Properties.Diuu.eq(diuu))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * 更新通讯录账户
     */
    public boolean updateContactAccount(ContactAccounts contactAccounts) {
        try {
            getDaoSession().update(contactAccounts);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    private ContactAccountDaoUtil() {
    }

    private ContactAccountsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getContactAccountsDao();
    }
}
