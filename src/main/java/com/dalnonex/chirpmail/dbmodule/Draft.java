/*
 * Keeps one conversation's unsent subject and body as a greenDAO entity that can delete, reload or
 * save itself. When the DAO loads or inserts the object it calls __setDaoSession, which stores
 * DraftDao in myDao. delete, refresh and update forward to that DAO and throw DaoException while
 * myDao is null.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.DraftDao;

import org.greenrobot.greendao.DaoException;

/**
 * 草稿
 * Unsent reply text of a conversation, found by its talk key.
 */
public class Draft extends BusinessBean {
    /**
     * Boxed, so a draft that has not been stored yet can leave it null.
     */
    public Long draft_id;
    /**
     * Ties the draft to its conversation by the talk key string rather than by conversation_id, so
     * both sides must use exactly the same key text.
     */
    public String talk_key;
    public String d_subject;
    public String d_body;

    public Draft(Long draft_id, String talk_key, String d_subject, String d_body) {
        this.draft_id = draft_id;
        this.talk_key = talk_key;
        this.d_subject = d_subject;
        this.d_body = d_body;
    }

    public Draft() {
    }

    public Long getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(Long draft_id) {
        this.draft_id = draft_id;
    }

    public String getTalk_key() {
        return talk_key;
    }

    public void setTalk_key(String talk_key) {
        this.talk_key = talk_key;
    }

    public String getD_subject() {
        return d_subject;
    }

    public void setD_subject(String d_subject) {
        this.d_subject = d_subject;
    }

    public String getD_body() {
        return d_body;
    }

    public void setD_body(String d_body) {
        this.d_body = d_body;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDraftDao() : null;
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
        // Replaces subject and body with the stored text, discarding any unsaved edits held in
        // this object.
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
        // Writes the current subject and body back to the row this object was loaded from or
        // inserted as.
        myDao.update(this);
    }

    /**
     * Transient, so Java serialization leaves both links out; if the object is serialized, the
     * copy is detached until it is attached again.
     */
    private transient DaoSession daoSession;

    private transient DraftDao myDao;
}
