/*
 * Persists ZenTracks records in the zen_tracks table through greenDAO. Each row holds an action
 * name, app, system and device details, a required timestamp and a list of JaltaBexParam stored as
 * one text column. The id is an AUTOINCREMENT integer key, so an entity inserted with a null id
 * gets its key from SQLite, and updateKeyAfterInsert writes it back onto the entity. Writing goes
 * through two identical bindValues overloads and reading through readEntity, and both pass params
 * through the same converter. The table's column order, Property ordinals, bind indices (ordinal
 * plus one) and cursor offsets must change together.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.bean.server.module.JaltaBexParam;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexParamConverter;
import com.dalnonex.chirpmail.dbmodule.ZenTracks;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "zen_tracks".
 */
public class ZenTracksDao extends AbstractDao<ZenTracks, Long> {

    public static final String TABLENAME = "zen_tracks";

    /**
     * Properties of entity ZenTracks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so an entity that was never inserted can have no key; the true flag marks
         * it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Action = new Property(1, String.class, "action", false, "action");
        public final static Property App_version = new Property(2, String.class, "app_version", false, "app_version");
        public final static Property Sys_version = new Property(3, String.class, "sys_version", false, "sys_version");
        public final static Property Build_version = new Property(4, String.class, "build_version", false, "build_version");
        public final static Property Os = new Property(5, String.class, "os", false, "os");
        public final static Property Install_src = new Property(6, String.class, "install_src", false, "install_src");
        public final static Property Device_brand = new Property(7, String.class, "device_brand", false, "device_brand");
        public final static Property Device_model = new Property(8, String.class, "device_model", false, "device_model");
        public final static Property Device_language = new Property(9, String.class, "device_language", false, "device_language");
        public final static Property Device_region = new Property(10, String.class, "device_region", false, "device_region");
        /**
         * A primitive long matching its NOT NULL column, so there is always a value to bind and to
         * read back.
         */
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "timestamp");
        /**
         * Declared with String.class because text is the stored form; the entity itself holds the
         * converted list.
         */
        public final static Property Params = new Property(12, String.class, "params", false, "params");
    }

    /**
     * One converter serves both directions, convertToDatabaseValue when binding and
     * convertToEntityProperty when reading, so any change to its text format must still read the
     * rows already stored.
     */
    private final JaltaBexParamConverter paramsConverter = new JaltaBexParamConverter();
    /**
     * Null when the config-only constructor is used; attachEntity hands it on as it is.
     */
    private DaoSession daoSession;


    public ZenTracksDao(DaoConfig config) {
        super(config);
    }
    
    public ZenTracksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again; every column
        // except id and timestamp may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"zen_tracks\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"action\" TEXT," + // 1: action
                "\"app_version\" TEXT," + // 2: app_version
                "\"sys_version\" TEXT," + // 3: sys_version
                "\"build_version\" TEXT," + // 4: build_version
                "\"os\" TEXT," + // 5: os
                "\"install_src\" TEXT," + // 6: install_src
                "\"device_brand\" TEXT," + // 7: device_brand
                "\"device_model\" TEXT," + // 8: device_model
                "\"device_language\" TEXT," + // 9: device_language
                "\"device_region\" TEXT," + // 10: device_region
                "\"timestamp\" INTEGER NOT NULL ," + // 11: timestamp
                "\"params\" TEXT);"); // 12: params
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"zen_tracks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZenTracks entity) {
        // Clearing is needed because the statement is reused: a field left null below would
        // otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL so SQLite picks the next id; a set id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(3, app_version);
        }
 
        String sys_version = entity.getSys_version();
        if (sys_version != null) {
            stmt.bindString(4, sys_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(5, build_version);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(6, os);
        }
 
        String install_src = entity.getInstall_src();
        if (install_src != null) {
            stmt.bindString(7, install_src);
        }
 
        String device_brand = entity.getDevice_brand();
        if (device_brand != null) {
            stmt.bindString(8, device_brand);
        }
 
        String device_model = entity.getDevice_model();
        if (device_model != null) {
            stmt.bindString(9, device_model);
        }
 
        String device_language = entity.getDevice_language();
        if (device_language != null) {
            stmt.bindString(10, device_language);
        }
 
        String device_region = entity.getDevice_region();
        if (device_region != null) {
            stmt.bindString(11, device_region);
        }
        // Bound without a check, since the primitive cannot be null and the column is NOT NULL.
        stmt.bindLong(12, entity.getTimestamp());
 
        // A null list is stored as NULL without calling the converter; an empty list still goes
        // through the converter.
        List<JaltaBexParam> params = entity.getParams();
        if (params != null) {
            stmt.bindString(13, paramsConverter.convertToDatabaseValue(params));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZenTracks entity) {
        // Same bindings as the DatabaseStatement overload, used when the base class works on a raw
        // SQLiteStatement; every index and null rule here must match the one above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(3, app_version);
        }
 
        String sys_version = entity.getSys_version();
        if (sys_version != null) {
            stmt.bindString(4, sys_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(5, build_version);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(6, os);
        }
 
        String install_src = entity.getInstall_src();
        if (install_src != null) {
            stmt.bindString(7, install_src);
        }
 
        String device_brand = entity.getDevice_brand();
        if (device_brand != null) {
            stmt.bindString(8, device_brand);
        }
 
        String device_model = entity.getDevice_model();
        if (device_model != null) {
            stmt.bindString(9, device_model);
        }
 
        String device_language = entity.getDevice_language();
        if (device_language != null) {
            stmt.bindString(10, device_language);
        }
 
        String device_region = entity.getDevice_region();
        if (device_region != null) {
            stmt.bindString(11, device_region);
        }
        stmt.bindLong(12, entity.getTimestamp());
 
        List<JaltaBexParam> params = entity.getParams();
        if (params != null) {
            stmt.bindString(13, paramsConverter.convertToDatabaseValue(params));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ZenTracks entity, long rowId) {
        // id is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so rowId
        // is the new key; it is stored on the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZenTracks entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZenTracks entity) {
        // A null id means the entity has not been inserted; unlike getKey, a null entity throws
        // here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(ZenTracks entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL id as null rather than turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZenTracks readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset + 0 to offset + 12; timestamp is read
        // without a null check because its column is NOT NULL, and params is decoded only when its
        // text is not NULL.
        ZenTracks entity = new ZenTracks(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sys_version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // build_version
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // os
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // install_src
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // device_brand
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // device_model
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // device_language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // device_region
            cursor.getLong(offset + 11), // timestamp
            cursor.isNull(offset + 12) ? null : paramsConverter.convertToEntityProperty(cursor.getString(offset + 12)) // params
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZenTracks entity, int offset) {
        // Refreshes an existing entity in place with the same mapping as the constructor form
        // above, so both readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSys_version(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuild_version(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInstall_src(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDevice_brand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDevice_model(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDevice_language(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDevice_region(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        // A NULL params column sets the list to null; other text goes through the converter, and
        // anything the converter throws is not caught here.
        entity.setParams(cursor.isNull(offset + 12) ? null : paramsConverter.convertToEntityProperty(cursor.getString(offset + 12)));
     }
    
}
