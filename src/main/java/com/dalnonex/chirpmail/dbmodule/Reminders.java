/*
 * Holds one reminder row (remote id, uid, message id, sender address, talk key, time to remind,
 * summary, an integer flag and a notify switch) and links it to a greenDAO session so it can write
 * itself. Fields are public and exposed through plain getters and setters. delete, refresh and
 * update each require __setDaoSession to have supplied a non-null session first, and throw
 * DaoException otherwise.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.RemindersDao;

import org.greenrobot.greendao.DaoException;

public class Reminders extends BusinessBean {
    private transient DaoSession daoSession;
    private transient RemindersDao myDao;
    /**
     * A boxed Long, so it may be null, unlike the primitive flag and notify fields.
     */
    public Long reminder_id;
    public String remote_id;
    public Long uid;
    public String message_id;
    public String from_address;
    public String talk_key;
    /**
     * A boxed Long, so a reminder can carry no time at all; readers of getRemind_at must handle
     * null before unboxing.
     */
    public Long remind_at;
    public String summary;
    /**
     * The default of 0 applies only to the no-arg constructor; notify has no initializer and so
     * starts false there.
     */
    public int flag = 0;
    public boolean notify;

    /**
     * Assigns every argument as given; no field is checked or defaulted.
     */
    public Reminders(Long reminder_id, String remote_id, Long uid, String message_id,
            String from_address, String talk_key, Long remind_at, String summary, int flag,
            boolean notify) {
        this.reminder_id = reminder_id;
        this.remote_id = remote_id;
        this.uid = uid;
        this.message_id = message_id;
        this.from_address = from_address;
        this.talk_key = talk_key;
        this.remind_at = remind_at;
        this.summary = summary;
        this.flag = flag;
        this.notify = notify;
    }

    public Reminders() {
    }

    /**
     * Caching the RemindersDao here lets the three database methods use it directly, and a null
     * session resets it to null.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRemindersDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public int getFlag() {
        return this.flag;
    }

    public String getFrom_address() {
        return this.from_address;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    /**
     * Uses the get prefix rather than is, and returns the primitive, so the result is never null.
     */
    public boolean getNotify() {
        return this.notify;
    }

    public Long getRemind_at() {
        return this.remind_at;
    }

    public Long getReminder_id() {
        return this.reminder_id;
    }

    public String getRemote_id() {
        return this.remote_id;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTalk_key() {
        return this.talk_key;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setRemind_at(Long remind_at) {
        this.remind_at = remind_at;
    }

    public void setReminder_id(Long reminder_id) {
        this.reminder_id = reminder_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTalk_key(String talk_key) {
        this.talk_key = talk_key;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
