/*
 * Records one check-in of a task on one date as a greenDAO entity that can delete, reload or save
 * itself. pkid and id are separate boxed Longs, so either can be null on an object that has not
 * been filled in yet. delete, refresh and update forward to the TaskItemDao that __setDaoSession
 * caches in myDao, and throw DaoException while none is cached.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.TaskItemDao;

import org.greenrobot.greendao.DaoException;

/**
 * One check-in of a task on one day: id is the task id, date is "yyyy-MM-dd" and serial_no is
 * the number the server gave the check-in (empty on placeholders that were never stored).
 */
public class TaskItem extends BusinessBean {
    /**
     * Both are boxed, so a freshly built item may hold null in either until it is filled.
     */
    public Long pkid;
    public Long id;
    /**
     * Kept as text; because the format is fixed width with the year first, comparing two such
     * strings orders them by date.
     */
    public String date;
    /**
     * A placeholder holds an empty string, so tell it from a stored check-in with an emptiness
     * test, not only a null check.
     */
    public String serial_no;
    /**
     * Boxed and nullable; unboxing it without a check throws NullPointerException.
     */
    public Long trans_datetime;

    public TaskItem(Long pkid, Long id, String date, String serial_no, Long trans_datetime) {
        this.pkid = pkid;
        this.id = id;
        this.date = date;
        this.serial_no = serial_no;
        this.trans_datetime = trans_datetime;
    }

    public TaskItem() {
    }

    public Long getPkid() {
        return pkid;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public Long getTrans_datetime() {
        return trans_datetime;
    }

    public void setTrans_datetime(Long trans_datetime) {
        this.trans_datetime = trans_datetime;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTaskItemDao() : null;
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
        // Reloads the stored values into this object, discarding any unsaved changes held in
        // memory.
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

    /**
     * Transient, so Java serialization leaves both links out; if the object is serialized, the
     * copy must be attached again before it can delete, refresh or update.
     */
    private transient DaoSession daoSession;

    private transient TaskItemDao myDao;
}
