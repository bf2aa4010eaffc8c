/*
 * Maps MspServers entities to rows of the msp_services SQLite table for greenDAO's AbstractDao,
 * which calls every method here. Writes go through one of the two bindValues overloads, which put
 * the entity's fields into a statement's parameters in column order. Reads go through readKey and
 * the two readEntity methods, which pull the same columns back from a cursor starting at a given
 * offset. After an insert the base class passes the new row id to updateKeyAfterInsert, and
 * attachEntity links each managed entity to the session. Column order must match across
 * Properties, createTable, bindValues and readEntity.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MspServers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "msp_services".
 */
public class MspServersDao extends AbstractDao<MspServers, Long> {

    /**
     * The same table name is repeated as a literal in createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "msp_services";

    /**
     * Properties of entity MspServers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column position, so Msp_service_id (0) is read at
         * cursor offset+0 and bound at statement index 1; it is the only property flagged as
         * primary key, and being a Long it can be null until the row is inserted.
         */
        public final static Property Msp_service_id = new Property(0, Long.class, "msp_service_id", true, "msp_service_id");
        public final static Property Host = new Property(1, String.class, "host", false, "host");
        /**
         * Port, Connection_type, Service_type and Remote_msp_service_id are primitive int to match
         * their NOT NULL INTEGER columns, while Host, Domain and Exchange_url are nullable TEXT.
         */
        public final static Property Port = new Property(2, int.class, "port", false, "port");
        public final static Property Connection_type = new Property(3, int.class, "connection_type", false, "connection_type");
        public final static Property Service_type = new Property(4, int.class, "service_type", false, "service_type");
        public final static Property Domain = new Property(5, String.class, "domain", false, "domain");
        public final static Property Exchange_url = new Property(6, String.class, "exchange_url", false, "exchange_url");
        public final static Property Remote_msp_service_id = new Property(7, int.class, "remote_msp_service_id", false, "remote_msp_service_id");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public MspServersDao(DaoConfig config) {
        super(config);
    }
    
    public MspServersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "msp_services", so
        // running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"msp_services\" (" +
                "\"msp_service_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: msp_service_id
                "\"host\" TEXT," + // 1: host
                "\"port\" INTEGER NOT NULL ," + // 2: port
                "\"connection_type\" INTEGER NOT NULL ," + // 3: connection_type
                "\"service_type\" INTEGER NOT NULL ," + // 4: service_type
                "\"domain\" TEXT," + // 5: domain
                "\"exchange_url\" TEXT," + // 6: exchange_url
                "\"remote_msp_service_id\" INTEGER NOT NULL );"); // 7: remote_msp_service_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"msp_services\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MspServers entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long msp_service_id = entity.getMsp_service_id();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key receives a fresh
        // row id on insert.
        if (msp_service_id != null) {
            stmt.bindLong(1, msp_service_id);
        }
 
        String host = entity.getHost(); 
        if(host != null)
        {
            stmt.bindString(2, host);
        }

        // Statement parameters count from 1 while Property positions count from 0, so port
        // (position 2) goes to index 3.
        stmt.bindLong(3, entity.getPort());
        stmt.bindLong(4, entity.getConnection_type());
        stmt.bindLong(5, entity.getService_type());
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(6, domain);
        }
 
        String exchange_url = entity.getExchange_url();
        if (exchange_url != null) {
            stmt.bindString(7, exchange_url);
        }
        stmt.bindLong(8, entity.getRemote_msp_service_id());
    }
    
    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MspServers entity) {
    	stmt.clearBindings();
    	 
        Long msp_service_id = entity.getMsp_service_id();
        if (msp_service_id != null) {
            stmt.bindLong(1, msp_service_id);
        }
 
        String host = entity.getHost(); 
        if(host != null)
        {
            stmt.bindString(2, host);
        }

        stmt.bindLong(3, entity.getPort());
        stmt.bindLong(4, entity.getConnection_type());
        stmt.bindLong(5, entity.getService_type());
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(6, domain);
        }
 
        String exchange_url = entity.getExchange_url();
        if (exchange_url != null) {
            stmt.bindString(7, exchange_url);
        }
        stmt.bindLong(8, entity.getRemote_msp_service_id());
    }

    @Override
    protected final void attachEntity(MspServers entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column, returning null for a NULL id rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MspServers readEntity(Cursor cursor, int offset) {
        // Offsets are relative to this entity's first column, so with offset 3 the host comes from
        // cursor column 4; the int columns are read without a NULL check because the table
        // declares them NOT NULL.
        MspServers entity = new MspServers(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msp_service_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // host
            cursor.getInt(offset + 2), // port
            cursor.getInt(offset + 3), // connection_type
            cursor.getInt(offset + 4), // service_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // domain
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exchange_url
            cursor.getInt(offset + 7) // remote_msp_service_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MspServers entity, int offset) {
        // Refreshes an existing entity in place from the same columns as the constructor path, so
        // the two readEntity methods must change together.
        entity.setMsp_service_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPort(cursor.getInt(offset + 2));
        entity.setConnection_type(cursor.getInt(offset + 3));
        entity.setService_type(cursor.getInt(offset + 4));
        entity.setDomain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExchange_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemote_msp_service_id(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MspServers entity, long rowId) {
        // Writes the id SQLite assigned back into the entity; for rowId 42 the entity's
        // msp_service_id becomes 42 and 42 is returned as its key.
        entity.setMsp_service_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MspServers entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMsp_service_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MspServers entity) {
        // Unlike getKey this calls the getter directly, so the entity must not be null.
        return entity.getMsp_service_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the new row id back through
        // updateKeyAfterInsert after an insert.
        return true;
    }
    
}
