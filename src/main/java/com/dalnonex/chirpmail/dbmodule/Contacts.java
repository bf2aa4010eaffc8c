/*
 * A greenDAO entity for one contact, with public fields, getters and setters, and an identity
 * based on the address. equals ignores case, hashCode lowercases first, and compareTo sorts by
 * address. Field defaults mark a new object as unsynced, with a zero remote id and a zero
 * timestamp. The instance-level delete, refresh and update require a session attached through
 * __setDaoSession.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ContactsDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 通讯录
 * Addresses are stored lowercase and are unique. weight is a bit set (1 meeting or mail
 * contact, 2 added as contact, 0 blocked); flag 2 pins the contact; change_status 1 marks a row
 * not yet synced to the server. Equality and order go by address.
 */
public class Contacts extends BusinessBean implements Comparable<Contacts> {
    public Long contact_id;
    /**
     * Starts at 0 rather than null on a new object, though the full constructor can still pass
     * null.
     */
    public Long remote_contact_id = 0L;
    public Long diuu;
    public String address;
    public String display_name;
    public String nick_name;
    public String tag_ids;
    public String telphone;
    public int weight;
    public int flag;
    public int deleted;
    /**
     * Defaults to 1, so an object made with the no-arg constructor counts as not yet synced.
     */
    public int change_status = 1;
    /**
     * Starts at 0 unless a constructor sets it.
     */
    public Long timestamp = 0L;

    /**
     * Selection state of list screens; not stored.
     */
    public boolean selected;

    /**
     * Copies every stored field; selected is left false.
     */
    public Contacts(Long contact_id, Long remote_contact_id, Long diuu, String address,
            String display_name, String nick_name, String tag_ids, String telphone, int weight,
            int flag, int deleted, int change_status, Long timestamp) {
        this.contact_id = contact_id;
        this.remote_contact_id = remote_contact_id;
        this.diuu = diuu;
        this.address = address;
        this.display_name = display_name;
        this.nick_name = nick_name;
        this.tag_ids = tag_ids;
        this.telphone = telphone;
        this.weight = weight;
        this.flag = flag;
        this.deleted = deleted;
        this.change_status = change_status;
        this.timestamp = timestamp;
    }

    public Contacts() {
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public Long getRemote_contact_id() {
        return remote_contact_id;
    }

    public void setRemote_contact_id(Long remote_contact_id) {
        this.remote_contact_id = remote_contact_id;
    }

    public Long getDiuu() {
        return diuu;
    }

    public void setDiuu(Long diuu) {
        this.diuu = diuu;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * A starred contact: flag 2.
     */
    public boolean isImportant() {
        // Only the exact value 2 counts, so a flag of 3 is not important.
        return flag == 2;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getChange_status() {
        return change_status;
    }

    public void setChange_status(int change_status) {
        this.change_status = change_status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Contacts o) {
        // A null address sorts as empty, ahead of all others. Unlike equals, case matters here:
        // "B@x" sorts before "a@x" because uppercase letters have lower char codes.
        String a = address == null ? "" : address;
        String b = o.address == null ? "" : o.address;
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contacts)) {
            return false;
        }
        final Contacts other = (Contacts) obj;
        // Two null addresses are equal, while a null and a non-null address never are.
        if (address == null || other.address == null) {
            return address == other.address;
        }
        // All other fields are ignored, so two rows whose addresses differ only in case are one
        // contact in sets and maps.
        return address.equalsIgnoreCase(other.address);
    }

    @Override
    public int hashCode() {
        // Lowercasing first keeps hashCode in step with the case-insensitive equals, so "A@x" and
        // "a@x" hash alike.
        return address == null ? 0 : address.toLowerCase().hashCode();
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is fetched once per attach and reused by the calls below.
        myDao = daoSession != null ? daoSession.getContactsDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the row directly. deleted and change_status are not touched, so nothing here
        // records the removal for syncing.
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
        // Reloads every stored field from the database, including change_status and timestamp.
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
        // Writes change_status as the object holds it; it is not set to 1 here.
        myDao.update(this);
    }

    /**
     * Transient: a serialized copy arrives detached.
     */
    private transient DaoSession daoSession;

    private transient ContactsDao myDao;
}
