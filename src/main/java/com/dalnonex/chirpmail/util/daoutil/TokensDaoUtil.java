/*
 * Creates, reads, updates and deletes Tokens rows by token id through greenDAO. The singleton is
 * created under a class lock, and delete and query return early on a null id. Each method looks up
 * the DAO from DaoManager per call and turns exceptions into a logged message plus false, -1 or
 * null.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.greendao.TokensDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

/**
 * Description: Tokens表的数据库管理类
 */
public class TokensDaoUtil {


    /**
     * 获取实例
     * @return TokensDaoUtil
     */
    public static TokensDaoUtil getInstance() {
        // Creation happens inside a lock on the class object, so concurrent first calls still
        // create only one instance.
        synchronized (TokensDaoUtil.class) {
            if (tokensDaoUtil == null) {
                tokensDaoUtil = new TokensDaoUtil();
            }
        }
        return tokensDaoUtil;
    }

    private TokensDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getTokensDao();
    }

    private static TokensDaoUtil tokensDaoUtil;

    private TokensDaoUtil() {
    }

    /**
     *   删除Tokens
     * @param tokenId
     * @return
     */
    public boolean deleteTokens(Long tokenId) {
        try {
            // A null id returns false before any database call.
            if (tokenId == null) {
                return false;
            }
            getDaoSession().deleteByKey(tokenId);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * 插入或替换Tokens
     * @param tokens
     * @return
     */
    public long insertTokens(Tokens tokens) {
        try {
            // Overwrites any row that has the same primary key, and returns the row id.
            return getDaoSession().insertOrReplace(tokens);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    public Tokens queryTokens(Long tokenId) {
        try {
            // A null id, no match and a failed query all return null, so callers cannot tell these
            // cases apart.
            if (tokenId == null) {
                return null;
            }
            return getDaoSession().queryBuilder()
                    .where(TokensDao.Properties.Token_id.eq(tokenId))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public boolean updateTokens(Tokens tokens) {
        try {
            // update() is keyed on the entity's primary key. True means only that no exception was
            // thrown.
            getDaoSession().update(tokens);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }
}
