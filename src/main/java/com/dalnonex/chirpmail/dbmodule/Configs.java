/*
 * A greenDAO entity for one setting, stored as a key and value string pair with getters and
 * setters over public fields. The instance-level delete, refresh and update work only after
 * __setDaoSession has attached a session. They then forward to that session's ConfigsDao.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ConfigsDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Key/value setting row. The key is the primary key; RetrofitHelper also uses this class as a
 * plain header name/value pair.
 */
public class Configs extends BusinessBean {
    public String key;
    public String value;

    /**
     * Sets both fields. The new object stays detached, so delete, refresh and update throw until
     * __setDaoSession attaches a session.
     */
    public Configs(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Configs() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session's DAO is fetched once here and reused by every call below.
        myDao = daoSession != null ? daoSession.getConfigsDao() : null;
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
        // Overwrites this object's value with the one stored for its key.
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
        // Writes both fields to the row whose key matches this object's key.
        myDao.update(this);
    }

    /**
     * Transient: left out if this object is serialized, so a copy rebuilt from that form arrives
     * detached.
     */
    private transient DaoSession daoSession;

    private transient ConfigsDao myDao;
}
