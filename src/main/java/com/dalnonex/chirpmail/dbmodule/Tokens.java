/*
 * Holds one stored token record (an access and refresh token, an identifier, a date string and an
 * email) as a greenDAO entity. Once a DaoSession is attached through __setDaoSession, delete,
 * refresh and update forward to the TokensDao. Before that, or after null is attached, each of
 * them throws DaoException. longDate turns the stored date text into a number.
 */
package com.dalnonex.chirpmail.dbmodule;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.TokensDao;

import org.greenrobot.greendao.DaoException;

public class Tokens extends BusinessBean {
    private transient DaoSession daoSession;
    private transient TokensDao myDao;
    public Long token_id;
    public String access_token;
    public String refresh_token;
    public String identifier;
    public String date;
    public String tokenEmail;

    /**
     * Copies the six data fields from another record, or leaves them all null when given null. The
     * DAO session is not copied, so the copy stays detached until a session is attached.
     */
    public Tokens(Tokens tokens) {
        if (tokens != null) {
            this.token_id = tokens.token_id;
            this.access_token = tokens.access_token;
            this.refresh_token = tokens.refresh_token;
            this.identifier = tokens.identifier;
            this.date = tokens.date;
            this.tokenEmail = tokens.tokenEmail;
        }
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which puts the entity back into the detached state that the
        // three DAO methods reject.
        this.myDao = daoSession != null ? daoSession.getTokensDao() : null;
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

    /**
     * Returns 0 for a null or empty date; otherwise it parses the text with minute precision using
     * the pattern yyyy-MM-dd HH:mm.
     */
    public long longDate() {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        } else {
            return TimeUtil.getLongByTime(date, "yyyy-MM-dd HH:mm");
        }
    }
/**
 * Leaves tokenEmail null.
 */
public Tokens(Long token_id, String access_token, String refresh_token,
        String identifier, String date) {
    this.token_id = token_id;
    this.access_token = access_token;
    this.refresh_token = refresh_token;
    this.identifier = identifier;
    this.date = date;
}
public Tokens() {
}
public String getAccess_token() {
    return this.access_token;
}
public String getDate() {
    return this.date;
}
public String getIdentifier() {
    return this.identifier;
}
public String getRefresh_token() {
    return this.refresh_token;
}
public Long getToken_id() {
    return this.token_id;
}
public void setAccess_token(String access_token) {
    this.access_token = access_token;
}
public void setDate(String date) {
    this.date = date;
}
public void setIdentifier(String identifier) {
    this.identifier = identifier;
}
public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
}
public void setToken_id(Long token_id) {
    this.token_id = token_id;
}
}
