package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MailBoxesDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 账号库
 */
@Entity
public class MailBoxes extends BusinessBean {

    @Id()
    @Index(value = "mailbox_id", unique = true)
    public Long mailbox_id;

    @NotNull
    @Index
    public String address;

    public String username;
    public String password;
    public String display_name;
    public Long msi_in;
    public Long msi_out;
    @NotNull
    public Long token_id;

    public int is_default = 0;

    public int flag = 0;

    public String msp_name;
    public int is_exchange = 0;

    public int is_enterprise = 0;
    public Long remote_mailbox_id;
    public int is_chirp_mailbox = 0;

    public MailBoxes(Long mailbox_id, String address, String username,
                     String password, String display_name, Long msi_in,
                     Long msi_out, Long token_id, int is_default, int flag, String msp_name, int is_exchange,
                     int is_enterprise, Long remote_mailbox_id, int is_chirp_mailbox) {
        this.mailbox_id = mailbox_id;
        this.address = address;
        this.username = username;
        this.password = password;
        this.display_name = display_name;
        this.msi_in = msi_in;
        this.msi_out = msi_out;
        this.token_id = token_id;
        this.is_default = is_default;
        this.flag = flag;
        this.msp_name = msp_name;
        this.is_exchange = is_exchange;
        this.is_enterprise = is_enterprise;
        this.remote_mailbox_id = remote_mailbox_id;
        this.is_chirp_mailbox = is_chirp_mailbox;
    }

    @Generated(hash = 133231872)
    public MailBoxes() {
    }

    @Override
    public boolean equals(Object obj) {
        final MailBoxes other = (MailBoxes) obj;
        return address.equalsIgnoreCase(other.address);
    }

    @Override
    public int hashCode() {
        return address.toLowerCase().hashCode();
    }

    public String getAddress() {
        return address;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getFlag() {
        return flag;
    }

    public int getIs_chirp_mailbox() {
        return is_chirp_mailbox;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public Long getMailbox_id() {
        return mailbox_id;
    }

    public Long getMsi_in() {
        return msi_in;
    }

    public Long getMsi_out() {
        return msi_out;
    }

    public String getMsp_name() {
        return msp_name;
    }

    public String getPassword() {
        return password;
    }

    public Long getRemote_mailbox_id() {
        return remote_mailbox_id;
    }

    public Long getToken_id() {
        return token_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIs_chirp_mailbox(int is_chirp_mailbox) {
        this.is_chirp_mailbox = is_chirp_mailbox;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_enterprise(int is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public void setMailbox_id(Long mailbox_id) {
        this.mailbox_id = mailbox_id;
    }

    public void setMsi_in(Long msi_in) {
        this.msi_in = msi_in;
    }

    public void setMsi_out(Long msi_out) {
        this.msi_out = msi_out;
    }

    public void setMsp_name(String msp_name) {
        this.msp_name = msp_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemote_mailbox_id(Long remote_mailbox_id) {
        this.remote_mailbox_id = remote_mailbox_id;
    }

    public void setToken_id(Long token_id) {
        this.token_id = token_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 选择功能
     */
    @Transient
    public boolean selected = false;

    @Generated(hash = 1879267675)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailBoxesDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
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
     * Convenient call for {@link AbstractDao#refresh(Object)}.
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
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Generated(hash = 360753919)
    private transient DaoSession daoSession;

    @Generated(hash = 1158256380)
    private transient MailBoxesDao myDao;
}
