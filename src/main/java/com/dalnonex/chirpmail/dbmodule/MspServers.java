/*
 * Holds one server entry (host, port, domain, exchange URL, and integer connection and service
 * types) and links it to a greenDAO session so it can delete, refresh or update its own row.
 * Fields are public, with matching getters and setters. The three database methods work only after
 * __setDaoSession has been given a non-null session, and throw DaoException otherwise.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MspServersDao;

import org.greenrobot.greendao.DaoException;

public class MspServers extends BusinessBean {
    private transient DaoSession daoSession;
    private transient MspServersDao myDao;
    /**
     * A boxed Long and so nullable, while remote_msp_service_id and the other int fields are
     * primitives that read 0 on an instance made with the no-arg constructor.
     */
    public Long msp_service_id;
    public String host;
    public int port;
    public int connection_type;
    public int service_type;
    public String domain;
    public String exchange_url;
    public int remote_msp_service_id;

    /**
     * Copies each argument into its field as given, with no range check on port or on the integer
     * type codes.
     */
    public MspServers(Long msp_service_id, String host, int port, int connection_type,
                      int service_type, String domain, String exchange_url,
                      int remote_msp_service_id) {
        this.msp_service_id = msp_service_id;
        this.host = host;
        this.port = port;
        this.connection_type = connection_type;
        this.service_type = service_type;
        this.domain = domain;
        this.exchange_url = exchange_url;
        this.remote_msp_service_id = remote_msp_service_id;
    }

    public MspServers() {
    }

    /**
     * A null session leaves myDao null, which detaches the entity again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMspServersDao() : null;
    }

    /**
     * Checks for a detached entity before handing itself to the DAO; refresh and update below
     * repeat the same check.
     */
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

    public int getConnection_type() {
        return this.connection_type;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getExchange_url() {
        return this.exchange_url;
    }

    public String getHost() {
        return this.host;
    }

    public Long getMsp_service_id() {
        return this.msp_service_id;
    }

    public int getPort() {
        return this.port;
    }

    public int getRemote_msp_service_id() {
        return this.remote_msp_service_id;
    }

    public int getService_type() {
        return this.service_type;
    }

    public void setConnection_type(int connection_type) {
        this.connection_type = connection_type;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMsp_service_id(Long msp_service_id) {
        this.msp_service_id = msp_service_id;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRemote_msp_service_id(int remote_msp_service_id) {
        this.remote_msp_service_id = remote_msp_service_id;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }
}
