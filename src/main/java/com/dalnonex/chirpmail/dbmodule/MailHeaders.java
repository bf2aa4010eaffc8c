package com.dalnonex.chirpmail.dbmodule;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.business.mailbox.IAdItem;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MailHeadersDao;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 邮件摘要库
 */
@Entity
public class MailHeaders extends BusinessBean implements Comparable<MailHeaders>, MultiItemEntity,
        IAdItem {

    @Id
    @Index(value = "pkid", unique = true)
    public Long pkid;

    @Index
    public String message_id;
    public String in_reply_to;
    public String from_name;
    public String from_address;
    public String m_to;
    public String cc;
    public String bcc;
    public String subject;
    public String m_references;
    public int flags = 0;
    public String date;
    @Index
    public Long timestamp;

    public int attachment_count = 0;
    public int attachment_size = 0;
    public int mailbox_count = 0;

    public String talk_key;
    public Long item_type;
    public Integer status = 0;
    public Integer mark = 0;
    public Integer style = -1;

    @Transient
    public MailContents mailContents;

    @Transient
    public boolean isLoadingAd = false;
    @Transient
    public String adUnitId;
    @Transient
    public int adPosition;
    @Transient
    public long lastLoadAdTime = 0;
    //原生广告数据
    @Transient
    public NativeAdView nativeAdView;

    @Transient
    public boolean selected;

    public MailHeaders(Long pkid, String message_id, String in_reply_to,
                       String from_name, String from_address, String m_to,
                       String cc, String bcc, String subject,
                       String m_references,
                       int flags, String date, Long timestamp, int attachment_count, int attachment_size,
                       int mailbox_count,
                       String talk_key, Long item_type, Integer status, Integer mark, Integer style) {
        this.pkid = pkid;
        this.message_id = message_id;
        this.in_reply_to = in_reply_to;
        this.from_name = from_name;
        this.from_address = from_address;
        this.m_to = m_to;
        this.cc = cc;
        this.bcc = bcc;
        this.subject = subject;
        this.m_references = m_references;
        this.flags = flags;
        this.date = date;
        this.timestamp = timestamp;
        this.attachment_count = attachment_count;
        this.attachment_size = attachment_size;
        this.mailbox_count = mailbox_count;
        this.talk_key = talk_key;
        this.item_type = item_type;
        this.status = status;
        this.mark = mark;
        this.style = style;
    }

    @Generated(hash = 2068843605)
    public MailHeaders() {
    }

    public int getAttachment_count() {
        return attachment_count;
    }

    public int getAttachment_size() {
        return attachment_size;
    }

    public String getBcc() {
        return bcc;
    }

    public String getCc() {
        return cc;
    }

    public String getDate() {
        return date;
    }

    public int getFlags() {
        return flags;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getIn_reply_to() {
        return in_reply_to;
    }

    public Long getItem_type() {
        return item_type;
    }

    public String getM_references() {
        return m_references;
    }

    public String getM_to() {
        return m_to;
    }

    public int getMailbox_count() {
        return mailbox_count;
    }

    public Integer getMark() {
        return mark;
    }

    public String getMessage_id() {
        return message_id;
    }

    public Long getPkid() {
        return pkid;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStyle() {
        return style;
    }

    public String getSubject() {
        return subject;
    }

    public String getTalk_key() {
        return talk_key;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MailHeaders)) {
            return false;
        }
        final MailHeaders other = (MailHeaders) obj;
        return this.pkid != null && this.pkid.equals(other.pkid);
    }

    @Override
    public int hashCode() {
        return pkid.hashCode();
    }

    /**
     * 是否已读
     * 0: read
     */
    public boolean isRead() {
        return (flags & 0x1) == 0x1;
    }

    public void setAttachment_count(int attachment_count) {
        this.attachment_count = attachment_count;
    }

    public void setAttachment_size(int attachment_size) {
        this.attachment_size = attachment_size;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setIn_reply_to(String in_reply_to) {
        this.in_reply_to = in_reply_to;
    }

    public void setItem_type(Long item_type) {
        this.item_type = item_type;
    }

    public void setM_references(String m_references) {
        this.m_references = m_references;
    }

    public void setM_to(String m_to) {
        this.m_to = m_to;
    }

    public void setMailbox_count(int mailbox_count) {
        this.mailbox_count = mailbox_count;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTalk_key(String talk_key) {
        this.talk_key = talk_key;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 标记是否已读
     */
    public void setRead(boolean read) {
        if (read) {
            flags |= 0x1;
        } else {
            flags &= ~0x1;
        }
    }

    @Generated(hash = 1613744316)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailHeadersDao() : null;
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

    @Override
    public int compareTo(MailHeaders another) {
        return another.getTimestamp().compareTo(this.timestamp);
    }

    @Generated(hash = 505042036)
    private transient DaoSession daoSession;

    @Generated(hash = 1490055082)
    private transient MailHeadersDao myDao;

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(adUnitId) ? 1 : 2;
    }

    @Override
    public boolean isLoadingAd() {
        return isLoadingAd;
    }

    @Override
    public void setLoadingAd(boolean loadingAd) {
        isLoadingAd = loadingAd;
    }

    @Override
    public void updateLastLoadAdTime() {
        lastLoadAdTime = System.currentTimeMillis();
    }

    // 设置广告的时候 需要将原来的释放掉 然后更新
    @Override
    public void setNativeAdView(NativeAdView nativeAdView) {
        if (this.nativeAdView != null){
            this.nativeAdView.destroy();
        }
        this.nativeAdView = nativeAdView;
    }

    @Override
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public boolean isAd() {
        return getItemType() == 2;
    }

}
