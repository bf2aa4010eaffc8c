/*
 * Maps Configs objects to the configs key/value table for greenDAO: it creates and drops the
 * table, binds an object's fields into statements and builds or refills objects from cursor rows.
 * The string key is both the entity key and the primary key, so no generated row id ever flows
 * back into the object. Columns are addressed by position, so createTable, Properties, the bind
 * indexes and the cursor offsets must keep the same column order.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Configs;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "configs".
 */
public class ConfigsDao extends AbstractDao<Configs, String> {

    public static final String TABLENAME = "configs";

    /**
     * Properties of entity Configs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets offset + 0 and offset + 1 and the bind indexes
         * 1 and 2; the true flag marks key as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
    }

    private DaoSession daoSession;


    public ConfigsDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on a table that already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is the primary key, so load(key) finds a row and a second insert of the same key
        // fails; ConfigDaoUtil updates instead.
        db.execSQL("CREATE TABLE " + constraint + "\"configs\" (" +
                "\"key\" TEXT PRIMARY KEY NOT NULL," + // 0: key
                "\"value\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"configs\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Configs entity) {
        // The statement is reused between objects, so clearing first makes a null field stay NULL
        // instead of keeping the value bound for the previous object.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement; a
     * change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Configs entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(Configs entity, long rowId) {
        // The key is text and not the rowid, so the rowId from the insert is ignored and the key
        // already on the object is returned.
        return entity.getKey();
    }
    
    @Override
    public String getKey(Configs entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Configs entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Configs entity) {
        super.attachEntity(entity);
        // Hands the session to the object after the base class has attached it; with the
        // one-argument constructor daoSession is null, so the object stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code reads a
        // plain row at offset 0 or a wider joined row further along.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Configs readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the Configs constructor must take key first and value
        // second.
        Configs entity = new Configs(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Configs entity, int offset) {
        // Refills an existing object in place, as refresh needs; a NULL column sets the field to
        // null rather than leaving the old value.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
}
