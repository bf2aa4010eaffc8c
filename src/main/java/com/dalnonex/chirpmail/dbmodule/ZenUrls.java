/*
 * Holds one URL domain and its list category as a greenDAO entity with delete, refresh and update
 * on itself. Like ZenSenders it extends no BusinessBean and keeps just the two columns plus the
 * DAO links. Those methods forward to the ZenUrlsDao that __setDaoSession caches in myDao, and
 * throw DaoException until that has happened with a non-null session.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.ZenUrlsDao;

import org.greenrobot.greendao.DaoException;

/**
 * URL domain of the JaltaBex lists, keyed by domain. catagory is 1 for safe and 2 for spam.
 */
public class ZenUrls {
    /**
     * Being the key, each domain has at most one row and so exactly one category.
     */
    public String domain;
    /**
     * Primitive int that starts at 0 on an object from the no-argument constructor, a value that
     * matches neither category.
     */
    public int catagory;

    public ZenUrls(String domain, int catagory) {
        this.domain = domain;
        this.catagory = catagory;
    }

    public ZenUrls() {
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getCatagory() {
        return catagory;
    }

    public void setCatagory(int catagory) {
        this.catagory = catagory;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZenUrlsDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        // Writes the current category back to the row of this domain.
        myDao.update(this);
    }

    /**
     * Both links are transient, so Java serialization leaves them out; if the object is
     * serialized, the copy must be attached again before it can delete, refresh or update.
     */
    private transient DaoSession daoSession;

    private transient ZenUrlsDao myDao;
}
