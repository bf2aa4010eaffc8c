/*
 * A greenDAO entity holding one server account's name, the spelling of that name used for search,
 * the avatar URL and the signature, under the diuu key. Getters and setters wrap the public
 * fields. delete, refresh and update go through the ContactAccountsDao taken from the session that
 * __setDaoSession attached, and they throw while none is attached.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ContactAccountsDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 通讯录账户
 * Server account summary of a contact, keyed by diuu. username_spell is the lowercase pinyin
 * of username, used by contact search.
 */
public class ContactAccounts extends BusinessBean {
    /**
     * A boxed Long, so the key may be null on an object whose diuu has not been set.
     */
    public Long diuu;
    public String username;
    /**
     * Stored separately from username; setting one never updates the other, so a changed username
     * needs its spelling set as well.
     */
    public String username_spell;
    public String avatar_url;
    public String signature;

    /**
     * Copies every stored field as given; nothing is derived, so username_spell must already be
     * computed.
     */
    public ContactAccounts(Long diuu, String username, String username_spell, String avatar_url,
            String signature) {
        this.diuu = diuu;
        this.username = username;
        this.username_spell = username_spell;
        this.avatar_url = avatar_url;
        this.signature = signature;
    }

    public ContactAccounts() {
    }

    public Long getDiuu() {
        return diuu;
    }

    public void setDiuu(Long diuu) {
        this.diuu = diuu;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername_spell() {
        return username_spell;
    }

    public void setUsername_spell(String username_spell) {
        this.username_spell = username_spell;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up once per attach and kept for the calls below.
        myDao = daoSession != null ? daoSession.getContactAccountsDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row with this diuu; the fields of this object are left as they were.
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
        // Reloads the four non-key fields from the stored row with this diuu.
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
        // Writes every field of this object to the row with the same diuu.
        myDao.update(this);
    }

    /**
     * Transient: not part of a serialized copy, which therefore arrives detached.
     */
    private transient DaoSession daoSession;

    /**
     * Set together with daoSession by __setDaoSession and cleared with it.
     */
    private transient ContactAccountsDao myDao;
}
