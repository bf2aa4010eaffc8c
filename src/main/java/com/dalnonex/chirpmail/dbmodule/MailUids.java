package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MailUidsDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * uid库
 */
@Entity
public class MailUids extends BusinessBean {
    @Id(autoincrement = true)
    @Index(value = "pkid", unique = true)
    public Long pkid;

    @Index
    public Long uid;

    @Index
    public Long mailbox_id;

    @Index
    public Long folder_id;

    public String eid;
    public String ekey;

    public int deleted = 0;

    @Generated(hash = 111128248)
    public MailUids(Long pkid, Long uid, Long mailbox_id, Long folder_id,
                    String eid, String ekey, int deleted) {
        this.pkid = pkid;
        this.uid = uid;
        this.mailbox_id = mailbox_id;
        this.folder_id = folder_id;
        this.eid = eid;
        this.ekey = ekey;
        this.deleted = deleted;
    }

    @Generated(hash = 3599917)
    public MailUids() {
    }

    public int getDeleted() {
        return deleted;
    }

    public String getEid() {
        return eid;
    }

    public String getEkey() {
        return ekey;
    }

    public Long getFolder_id() {
        return folder_id;
    }

    public Long getMailbox_id() {
        return mailbox_id;
    }

    public Long getPkid() {
        return pkid;
    }

    public Long getUid() {
        return uid;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEkey(String ekey) {
        this.ekey = ekey;
    }

    public void setFolder_id(Long folder_id) {
        this.folder_id = folder_id;
    }

    public void setMailbox_id(Long mailbox_id) {
        this.mailbox_id = mailbox_id;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Generated(hash = 202800402)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailUidsDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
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
    @Generated(hash = 1942392019)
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
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Generated(hash = 2110190991)
    private transient DaoSession daoSession;

    @Generated(hash = 1165071956)
    private transient MailUidsDao myDao;

}
