/*
 * Holds the spelled names of one contact as a greenDAO entity that can delete, reload or save
 * itself. When the DAO loads or inserts an object it calls __setDaoSession, which caches the
 * matching ContactsExpandDao in myDao. delete, refresh and update only forward to that cached DAO,
 * so they work only after this attach step has run with a non-null session.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ContactsExpandDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 通讯录扩展信息
 * Pinyin spellings of a contact's names, keyed by the contact's contact_id.
 */
public class ContactsExpand extends BusinessBean {
    /**
     * A primitive long, so it can never be null; an object made with the no-argument constructor
     * carries 0 until a real contact id is assigned.
     */
    public long contact_id;
    public String display_name_spell;
    public String nick_name_spell;

    public ContactsExpand(long contact_id, String display_name_spell, String nick_name_spell) {
        this.contact_id = contact_id;
        this.display_name_spell = display_name_spell;
        this.nick_name_spell = nick_name_spell;
    }

    public ContactsExpand() {
    }

    public long getContact_id() {
        return contact_id;
    }

    public void setContact_id(long contact_id) {
        this.contact_id = contact_id;
    }

    public String getDisplay_name_spell() {
        return display_name_spell;
    }

    public void setDisplay_name_spell(String display_name_spell) {
        this.display_name_spell = display_name_spell;
    }

    public String getNick_name_spell() {
        return nick_name_spell;
    }

    public void setNick_name_spell(String nick_name_spell) {
        this.nick_name_spell = nick_name_spell;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once here, so each later delete, refresh or update reuses it
        // instead of asking the session again.
        myDao = daoSession != null ? daoSession.getContactsExpandDao() : null;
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
        // Overwrites both spellings with the stored values, so any change made in memory and not
        // yet saved is lost.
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
     * Both links are transient, so Java serialization leaves them out; if the object is
     * serialized, the copy comes back detached and must be attached again before delete, refresh
     * or update.
     */
    private transient DaoSession daoSession;

    private transient ContactsExpandDao myDao;
}
