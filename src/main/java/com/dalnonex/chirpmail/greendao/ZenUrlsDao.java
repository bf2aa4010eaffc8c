/*
 * Maps ZenUrls entities onto the two-column zen_urls table for greenDAO, with the same layout as
 * the senders table. createTable and dropTable manage the schema, the bindValues overloads fill a
 * prepared statement from an entity, and readKey and readEntity turn a cursor row back into one.
 * The domain text is both primary key and entity key, so no SQLite rowid ever becomes a key. Table
 * column order, Property ordinals, 1-based bind indices and cursor offsets have to stay aligned.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.ZenUrls;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "zen_urls".
 */
public class ZenUrlsDao extends AbstractDao<ZenUrls, String> {

    public static final String TABLENAME = "zen_urls";

    /**
     * Properties of entity ZenUrls.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the ordinal doubles as the cursor offset and is
         * one below the bind index.
         */
        public final static Property Domain = new Property(0, String.class, "domain", true, "domain");
        public final static Property Catagory = new Property(1, int.class, "catagory", false, "catagory");
    }

    /**
     * Null when the one-argument constructor built the DAO, in which case attachEntity gives
     * entities a null session.
     */
    private DaoSession daoSession;


    public ZenUrlsDao(DaoConfig config) {
        super(config);
    }
    
    public ZenUrlsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The domain is the key, so insertOrReplace moves a domain between categories instead of
        // adding a second row.
        db.execSQL("CREATE TABLE " + constraint + "\"zen_urls\" (" +
                "\"domain\" TEXT PRIMARY KEY NOT NULL," + // 0: domain
                "\"catagory\" INTEGER NOT NULL);"); // 1: catagory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"zen_urls\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZenUrls entity) {
        // Bindings survive between uses of a reused statement, so they are cleared first; a null
        // domain then stays NULL and fails the NOT NULL key constraint.
        stmt.clearBindings();
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(1, domain);
        }
        stmt.bindLong(2, entity.getCatagory());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZenUrls entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(1, domain);
        }
        stmt.bindLong(2, entity.getCatagory());
    }

    @Override
    protected final String updateKeyAfterInsert(ZenUrls entity, long rowId) {
        // The key is the domain already on the entity, so rowId plays no part.
        return entity.getDomain();
    }
    
    @Override
    public String getKey(ZenUrls entity) {
        if(entity != null) {
            return entity.getDomain();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZenUrls entity) {
        // A null domain means no key; a null entity throws here, whereas getKey returns null for
        // it.
        return entity.getDomain() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(ZenUrls entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so offset + 0 is the
        // domain.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ZenUrls readEntity(Cursor cursor, int offset) {
        ZenUrls entity = new ZenUrls(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // domain
            cursor.getInt(offset + 1) // catagory
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZenUrls entity, int offset) {
        entity.setDomain(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // catagory uses getInt with no null check, as its column is NOT NULL.
        entity.setCatagory(cursor.getInt(offset + 1));
     }
    
}
