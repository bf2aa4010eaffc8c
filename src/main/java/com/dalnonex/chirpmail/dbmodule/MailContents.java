package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MailContentsDao;
import com.dalnonex.chirpmail.util.FileDirectoryManager;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 邮件内容库
 */
@Entity()
public class MailContents extends BusinessBean {
    @Id
    public Long pkid;
    public String summary;
    public Integer summary_type = 0;
    public String full;

    private String path;

    @Generated(hash = 1017103302)
    public MailContents(Long pkid, String summary, Integer summary_type, String full,
                        String path) {
        this.pkid = pkid;
        this.summary = summary;
        this.summary_type = summary_type;
        this.full = full;
        this.path = path;
    }

    @Generated(hash = 430902574)
    public MailContents() {
    }

    public String getAbsolutePath() {
        return FileDirectoryManager.getFileAbsolutePath(path);
    }

    public String getFull() {
        return full;
    }

    public String getPath() {
        return path;
    }

    public Long getPkid() {
        return pkid;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getSummary_type() {
        return summary_type;
    }

    public void setFull(String full) {
        this.full = full;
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

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary_type(Integer summary_type) {
        this.summary_type = summary_type;
    }

    @Generated(hash = 237155597)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailContentsDao() : null;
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

    @Generated(hash = 788050282)
    private transient DaoSession daoSession;

    @Generated(hash = 220520229)
    private transient MailContentsDao myDao;

}
