/*
 * Carries one conversation row as a greenDAO entity: its mailbox, talk key, ordering fields and
 * per-conversation flags, plus delete, refresh and update on itself. When the DAO loads or inserts
 * the object it calls __setDaoSession, which caches ConversationsDao in myDao. The three
 * persistence methods then forward to that DAO, and throw DaoException before attaching or after a
 * null session. The field initializers run for both constructors, but the full constructor then
 * overwrites every field with its arguments.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.ConversationsDao;
import com.dalnonex.chirpmail.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 会话
 * One conversation per talk key. weight is a bit set taken from the contacts (1 stranger, 2
 * contact); pin, deleted and muted are 0 or 1. deleted and muted start at 0 so new rows match
 * the deleted = 0 queries.
 */
public class Conversations extends BusinessBean {
    /**
     * Boxed, so a conversation that has not been stored yet can leave its id null.
     */
    public Long conversation_id;
    public Long mailbox_id;
    /**
     * A plain string with no checks here; a null or duplicate key is not rejected by this class.
     */
    public String talk_key;
    public Long pkid;
    /**
     * Read as bits, so test one kind with a mask: weight 3 holds both, since 3 & 1 = 1 and 3 & 2 =
     * 2, while weight 2 gives 2 & 1 = 0 and so is not a stranger.
     */
    public int weight;
    /**
     * Primitive, so it is never null; an object from the no-argument constructor holds 0 until
     * set, which places it before every real timestamp.
     */
    public long timestamp;
    public String title;
    /**
     * Primitive int, so pin starts at 0 on a new object; subject_as_title is also a primitive int
     * and starts at 0 the same way.
     */
    public int pin;
    public String with_address;
    public String addresses;
    /**
     * Boxed Integers, unlike the int pin, so they can hold null as well as 0 or 1, and a caller
     * that unboxes them must allow for that.
     */
    public Integer deleted = 0;
    public Integer muted = 0;
    public String md_address;
    /**
     * Boxed and nullable, unlike timestamp; unboxing it without a null check throws
     * NullPointerException.
     */
    public Long md_timestamp;
    public String group_id;
    public int subject_as_title;

    /**
     * Takes every column in the order of the field declarations, so a new field needs a matching
     * parameter in the same place.
     */
    public Conversations(Long conversation_id, Long mailbox_id, String talk_key, Long pkid,
            int weight, long timestamp, String title, int pin, String with_address,
            String addresses, Integer deleted, Integer muted, String md_address, Long md_timestamp,
            String group_id, int subject_as_title) {
        this.conversation_id = conversation_id;
        this.mailbox_id = mailbox_id;
        this.talk_key = talk_key;
        this.pkid = pkid;
        this.weight = weight;
        this.timestamp = timestamp;
        this.title = title;
        this.pin = pin;
        this.with_address = with_address;
        this.addresses = addresses;
        // Replaces the 0 from the field initializer with whatever is passed, so a null argument
        // leaves deleted null rather than 0; muted below behaves the same way.
        this.deleted = deleted;
        this.muted = muted;
        this.md_address = md_address;
        this.md_timestamp = md_timestamp;
        this.group_id = group_id;
        this.subject_as_title = subject_as_title;
    }

    public Conversations() {
    }

    public Long getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(Long conversation_id) {
        this.conversation_id = conversation_id;
    }

    public Long getMailbox_id() {
        return mailbox_id;
    }

    public void setMailbox_id(Long mailbox_id) {
        this.mailbox_id = mailbox_id;
    }

    public String getTalk_key() {
        return talk_key;
    }

    public void setTalk_key(String talk_key) {
        this.talk_key = talk_key;
    }

    public Long getPkid() {
        return pkid;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public String getWith_address() {
        return with_address;
    }

    public void setWith_address(String with_address) {
        this.with_address = with_address;
    }

    public String getAddresses() {
        return addresses;
    }

    public void setAddresses(String addresses) {
        this.addresses = addresses;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getMuted() {
        return muted;
    }

    public void setMuted(Integer muted) {
        this.muted = muted;
    }

    public String getMd_address() {
        return md_address;
    }

    public void setMd_address(String md_address) {
        this.md_address = md_address;
    }

    public Long getMd_timestamp() {
        return md_timestamp;
    }

    public void setMd_timestamp(Long md_timestamp) {
        this.md_timestamp = md_timestamp;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getSubject_as_title() {
        return subject_as_title;
    }

    public void setSubject_as_title(int subject_as_title) {
        this.subject_as_title = subject_as_title;
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session yields its ConversationsDao once; a null session clears myDao as well, and
        // myDao is the field the three persistence methods test.
        myDao = daoSession != null ? daoSession.getConversationsDao() : null;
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
        // Reloads every column from the stored row, so unsaved changes to title, pin, muted and
        // the rest are overwritten.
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
        // Writes all current fields back to the row with this object's key.
        myDao.update(this);
    }

    /**
     * Transient, so Java serialization skips both links; if the object is serialized, the copy is
     * detached until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    private transient ConversationsDao myDao;
}
