/*
 * Maps Tokens objects to rows of the SQLite table tokens and back, as a greenDAO AbstractDao whose
 * Long key is the token_id column. Each row holds an access token, a refresh token, an identifier
 * and a date, all stored as TEXT with no conversion. Properties, createTable, both bindValues
 * overloads and both readEntity methods share the column order token_id, access_token,
 * refresh_token, identifier, date, so a change in one must be carried into all. New rows get their
 * key back through updateKeyAfterInsert, and attached entities receive the DAO session.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Tokens;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tokens".
 */
public class TokensDao extends AbstractDao<Tokens, Long> {

    public static final String TABLENAME = "tokens";

    /**
     * Properties of entity Tokens.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 makes token_id the first column read from a row, and its true flag marks it as
         * the only primary key.
         */
        public final static Property Token_id = new Property(0, Long.class, "token_id", true, "token_id");
        public final static Property Access_token = new Property(1, String.class, "access_token", false, "access_token");
        public final static Property Refresh_token = new Property(2, String.class, "refresh_token", false, "refresh_token");
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "identifier");
        public final static Property Date = new Property(4, String.class, "date", false, "date");
    }

    private DaoSession daoSession;


    public TokensDao(DaoConfig config) {
        super(config);
    }
    
    public TokensDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "tokens" (...),
        // which leaves an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // token_id is INTEGER PRIMARY KEY, so it aliases the SQLite row id and is filled in on
        // insert when left unbound. AUTOINCREMENT keeps new values above any used before. No other
        // column is unique, so several rows may share an identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"tokens\" (" +
                "\"token_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: token_id
                "\"access_token\" TEXT," + // 1: access_token
                "\"refresh_token\" TEXT," + // 2: refresh_token
                "\"identifier\" TEXT," + // 3: identifier
                "\"date\" TEXT);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tokens\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tokens entity) {
        // Clearing first keeps null fields NULL, rather than keeping a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        Long token_id = entity.getToken_id();
        if (token_id != null) {
            // Parameters count from 1, one above each ordinal: token_id is 1 and date is 5.
            stmt.bindLong(1, token_id);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(3, refresh_token);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(4, identifier);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tokens entity) {
        // Same binding as the SQLiteStatement overload, done through greenDAO's statement wrapper;
        // keep both in step.
        stmt.clearBindings();
 
        Long token_id = entity.getToken_id();
        if (token_id != null) {
            stmt.bindLong(1, token_id);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(3, refresh_token);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(4, identifier);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Tokens entity, long rowId) {
        // Copies the row id the database assigned into token_id. For example, the third insert
        // into a new table with token_id unset gets 3.
        entity.setToken_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tokens entity) {
        if(entity != null) {
            return entity.getToken_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tokens entity) {
        return entity.getToken_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Tokens entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Tokens readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i; with offset 0, access_token is column 1 and date is
        // column 4. The isNull tests keep SQL NULL as null, where getLong would give 0 for
        // token_id.
        Tokens entity = new Tokens(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // token_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // access_token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refresh_token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tokens entity, int offset) {
        entity.setToken_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccess_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefresh_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
