/*
 * A greenDAO entity with a single string column, the tag name, which is also the only value that
 * identifies a tag. Renaming a tag through setTag_name changes that identity, so contacts whose
 * tag_ids hold the old name no longer match it. The instance-level delete, refresh and update need
 * a session attached through __setDaoSession.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ContactTagsDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 联系人标签
 * One row per tag name; contacts refer to tags by name in tag_ids.
 */
public class ContactTags extends BusinessBean {
    public String tag_name;

    public ContactTags(String tag_name) {
        this.tag_name = tag_name;
    }

    public ContactTags() {
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attach once; the DAO reference is reused by delete, refresh and update.
        myDao = daoSession != null ? daoSession.getContactTagsDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the stored tag only; contacts that list it in tag_ids are not changed here.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    private transient DaoSession daoSession;

    /**
     * Transient, so it never travels with a serialized copy.
     */
    private transient ContactTagsDao myDao;
}
