/*
 * Records one tracked event: an action name, the app, system and build versions, the OS and
 * install source, device details, a timestamp and a list of extra parameters. Values come in
 * through the full constructor or the setters and are read back through getters, with no checks or
 * conversion. A ZenTracksDao comes from __setDaoSession, and delete, refresh and update work only
 * after that has happened. Otherwise they throw DaoException.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.bean.server.module.JaltaBexParam;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.ZenTracksDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ZenTracks {
    /**
     * Unlike the other fields, id is public, so it can be read or set directly as well as through
     * getId and setId.
     */
    public Long id;
    private String action;
    private String app_version;
    private String sys_version;
    private String build_version;
    private String os;
    private String install_src;
    //手机品牌
    private String device_brand;
    //手机型号
    private String device_model;
    //手机系统语言
    private String device_language;
    //手机所在地区
    private String device_region;
    /**
     * Because this is a primitive long, a record made with the empty constructor holds 0 here
     * rather than null.
     */
    private long timestamp;
    /**
     * The constructor and setParams keep the list passed in as is, so later changes to that list
     * show through this record.
     */
    private List<JaltaBexParam> params;

    /**
     * Assigns every field from its argument in order; no argument is validated.
     */
    public ZenTracks(Long id, String action, String app_version,
            String sys_version, String build_version, String os,
            String install_src, String device_brand, String device_model,
            String device_language, String device_region, long timestamp,
            List<JaltaBexParam> params) {
        this.id = id;
        this.action = action;
        this.app_version = app_version;
        this.sys_version = sys_version;
        this.build_version = build_version;
        this.os = os;
        this.install_src = install_src;
        this.device_brand = device_brand;
        this.device_model = device_model;
        this.device_language = device_language;
        this.device_region = device_region;
        this.timestamp = timestamp;
        this.params = params;
    }

    /**
     * Leaves every reference field null and timestamp at 0.
     */
    public ZenTracks() {
    }

    public List<JaltaBexParam> getParams() {
        return params;
    }

    public void setParams(List<JaltaBexParam> params) {
        this.params = params;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSys_version() {
        return this.sys_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public String getBuild_version() {
        return this.build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getInstall_src() {
        return this.install_src;
    }

    public void setInstall_src(String install_src) {
        this.install_src = install_src;
    }

    public String getDevice_brand() {
        return this.device_brand;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_language() {
        return this.device_language;
    }

    public void setDevice_language(String device_language) {
        this.device_language = device_language;
    }

    public String getDevice_region() {
        return this.device_region;
    }

    public void setDevice_region(String device_region) {
        this.device_region = device_region;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Must be called before delete, refresh or update. Passing null detaches the record again,
     * because myDao becomes null.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getZenTracksDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            // All three DAO calls are guarded the same way, so a record built with new and never
            // attached fails here rather than inside the DAO.
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Marked transient so that serialization of the record's data leaves out the session and the
     * DAO.
     */
    private transient DaoSession daoSession;

    private transient ZenTracksDao myDao;
}
