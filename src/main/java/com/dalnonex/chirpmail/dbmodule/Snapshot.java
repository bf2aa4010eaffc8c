/*
 * Holds one snapshot row (its own id, a pkid, a stored path, and a width and height) and links it
 * to a greenDAO session for delete, refresh and update, which throw DaoException until
 * __setDaoSession gets a non-null session. The path is private and passes through
 * FileDirectoryManager in both directions: setRelativePath converts an input path before storing
 * it, and getAbsolutePath resolves the stored value when it is read.
 */
package com.dalnonex.chirpmail.dbmodule;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.SnapshotDao;
import com.dalnonex.chirpmail.util.FileDirectoryManager;

import org.greenrobot.greendao.DaoException;

public class Snapshot extends BusinessBean {
    private transient DaoSession daoSession;
    private transient SnapshotDao myDao;
    public Long snapshot_id;
    public Long pkid;
    /**
     * Private, unlike the other fields, so writes go through setSnap_path, which stores the text
     * unchanged, or through setRelativePath, which converts it first.
     */
    private String snap_path;
    public double width;
    public double height;

    public Snapshot(Long snapshot_id, Long pkid, String snap_path, double width, double height) {
        this.snapshot_id = snapshot_id;
        this.pkid = pkid;
        this.snap_path = snap_path;
        this.width = width;
        this.height = height;
    }

    public Snapshot() {
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSnapshotDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public String getAbsolutePath() {
        // Returns "" for a null or empty path without asking FileDirectoryManager to resolve it,
        // so this branch never yields null.
        if (TextUtils.isEmpty(snap_path)) return "";
        return FileDirectoryManager.getFileAbsolutePath(snap_path);
    }

    public double getHeight() {
        return this.height;
    }

    public Long getPkid() {
        return this.pkid;
    }

    public String getSnap_path() {
        return this.snap_path;
    }

    public Long getSnapshot_id() {
        return this.snapshot_id;
    }

    public double getWidth() {
        return this.width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setRelativePath(String path) {
        // Stores the result of getRelativeFilePath on the file built from path, not path itself,
        // and getAbsolutePath later resolves that stored form.
        snap_path = FileDirectoryManager.getChirpFile(path).getRelativeFilePath();
    }

    public void setSnap_path(String snap_path) {
        this.snap_path = snap_path;
    }

    public void setSnapshot_id(Long snapshot_id) {
        this.snapshot_id = snapshot_id;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
