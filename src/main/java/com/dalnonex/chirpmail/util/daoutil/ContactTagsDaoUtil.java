/*
 * Gives access to the ContactTags table: insert-or-replace of a tag, a full listing, and lookup by
 * tag name. Errors are logged and reported as -1, an empty list or null, so callers never see an
 * exception.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.greendao.ContactTagsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class ContactTagsDaoUtil {

    private static ContactTagsDaoUtil contactTagsDaoUtil;

    public static ContactTagsDaoUtil getInstance() {
        if (contactTagsDaoUtil == null) {
            contactTagsDaoUtil = new ContactTagsDaoUtil();
        }
        return contactTagsDaoUtil;
    }

    /**
     * 插入标签
     */
    public long insertContactTags(ContactTags contactTags) {
        try {
            // A row with the same key is replaced instead of rejected.
            return getDaoSession().insertOrReplace(contactTags);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    /**
     * 查询所有标签
     */
    public List<ContactTags> loadAllContactTags() {
        try {
            // Returns every tag row; a failed read yields a new empty list, never null.
            return getDaoSession().loadAll();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询指定标签名的标签
     */
    public ContactTags queryContactTags(String name) {
        try {
            // Returns null when no tag has this name, when several do (unique() fails and is
            // caught), or on any other error.
            return getDaoSession().queryBuilder()
                    .where(ContactTagsDao.Properties.Tag_name.eq(name))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    private ContactTagsDaoUtil() {
    }

    private ContactTagsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getContactTagsDao();
    }
}
