package com.dalnonex.chirpmail.dbmodule;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MailAttachmentsDao;
import com.dalnonex.chirpmail.util.FileDirectoryManager;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 邮件附件库
 */
@Entity
public class MailAttachments extends BusinessBean {
    @Id(autoincrement = true)
    @Index(value = "attachment_id", unique = true)
    public Long attachment_id;

    public Long pkid;

    public int is_read;
    public String eid;
    public String unique_id;

    public String filename;
    public String mime_type;

    public String method;

    public int inline;
    public Long size = 0L;
    public int encoding;

    private String path;

    public String thumb;
    public double width;
    public double height;
    public Long duration;

    public String content_id;
    public String part_id;

    @Index
    public int file_type;

    @Transient
    public boolean selected;
    @Transient
    public int mStatus;
    @Transient
    public String mUid;

    @Transient
    public String oEid;
    @Transient
    public String oEkey;

    @Generated(hash = 453457700)
    public MailAttachments(Long attachment_id, Long pkid, String eid,
                           String unique_id, String content_id, String filename,
                           String mime_type, int inline, Long size, String part_id,
                           int encoding, String path, double width, double height, Long duration, String thumb, int is_read, int file_type) {
        this.attachment_id = attachment_id;
        this.pkid = pkid;
        this.eid = eid;
        this.unique_id = unique_id;
        this.content_id = content_id;
        this.filename = filename;
        this.mime_type = mime_type;
        this.inline = inline;
        this.size = size;
        this.part_id = part_id;
        this.encoding = encoding;
        this.path = path;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.thumb = thumb;
        this.is_read = is_read;
        this.file_type = file_type;
    }

    @Generated(hash = 639582812)
    public MailAttachments() {
    }

    public String getAbsolutePath() {
        return FileDirectoryManager.getFileAbsolutePath(path);
    }

    public String getAbsoluteThumbPath() {
        if (TextUtils.isEmpty(thumb)) {
            return "";
        }
        return FileDirectoryManager.getFileAbsolutePath(thumb);
    }

    public Long getAttachment_id() {
        return attachment_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public Long getDuration() {
        return duration;
    }

    public String getEid() {
        return eid;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getFilename() {
        return filename;
    }

    public double getHeight() {
        return height;
    }

    public int getInline() {
        return inline;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getMime_type() {
        return mime_type;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getPath() {
        return path;
    }

    public Long getPkid() {
        return pkid;
    }

    public Long getSize() {
        return size;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public double getWidth() {
        return width;
    }

    public boolean isImage() {
        return file_type == 4;
    }

    public boolean isMeeting() {
        return file_type == 5;
    }

    public boolean isVideo() {
        return file_type == 3;
    }

    public void setAttachment_id(Long attachment_id) {
        this.attachment_id = attachment_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setInline(int inline) {
        this.inline = inline;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setRelativePath(String path) {
        this.path = FileDirectoryManager.getChirpFile(path).getRelativeFilePath();
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        final MailAttachments other = (MailAttachments) obj;
        if (other.attachment_id != null && attachment_id != null) {
            return other.attachment_id.equals(attachment_id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return attachment_id == null ? super.hashCode() : attachment_id.hashCode();
    }

    @Generated(hash = 369276556)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailAttachmentsDao() : null;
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

    @Generated(hash = 2013530299)
    private transient DaoSession daoSession;

    @Generated(hash = 388188765)
    private transient MailAttachmentsDao myDao;
}
