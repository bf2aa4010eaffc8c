/*
 * Maps Snapshot entities to rows of the snapshots SQLite table for greenDAO's AbstractDao. Writes
 * go through either bindValues overload, which puts the five fields into statement parameters;
 * reads go through readKey and the two readEntity methods, which take the same columns from a
 * cursor at an offset. Only the id may be null; the other four columns are NOT NULL, and pkid is
 * also UNIQUE. After an insert, updateKeyAfterInsert records the new row id on the entity.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Snapshot;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "snapshots".
 */
public class SnapshotDao extends AbstractDao<Snapshot, Long> {

    /**
     * The literal "snapshots" is repeated in createTable and dropTable, so all three change
     * together.
     */
    public static final String TABLENAME = "snapshots";

    /**
     * Properties of entity Snapshot.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Snapshot_id = new Property(0, Long.class, "snapshot_id", true, "snapshot_id");
        /**
         * Pkid is a primitive-backed NOT NULL UNIQUE column, so each pkid value can appear in one
         * row only.
         */
        public final static Property Pkid = new Property(1, Long.class, "pkid", false, "pkid");
        public final static Property Snap_path = new Property(2, String.class, "snap_path", false, "snap_path");
        /**
         * Width and Height are doubles stored in REAL columns.
         */
        public final static Property Width = new Property(3, double.class, "width", false, "width");
        public final static Property Height = new Property(4, double.class, "height", false, "height");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes null to the
     * entity.
     */
    private DaoSession daoSession;


    public SnapshotDao(DaoConfig config) {
        super(config);
    }
    
    public SnapshotDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on pkid makes inserting a second row with an existing pkid fail.
        db.execSQL("CREATE TABLE " + constraint + "\"snapshots\" (" +
                "\"snapshot_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: snapshot_id
                "\"pkid\" INTEGER NOT NULL UNIQUE ," + // 1: pkid
                "\"snap_path\" TEXT NOT NULL ," + // 2: snap_path
                "\"width\" REAL NOT NULL ," + // 3: width
                "\"height\" REAL NOT NULL );"); // 4: height
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"snapshots\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Snapshot entity) {
        // Clearing resets the parameters to NULL, so a null id left unbound is stored as NULL and
        // the AUTOINCREMENT key assigns a new row id.
        stmt.clearBindings();

        Long snapshot_id = entity.getSnapshot_id();
        if (snapshot_id != null) {
            stmt.bindLong(1, snapshot_id);
        }
        // Pkid and snap_path are bound with no null branch, so the entity must carry a non-null
        // path, since the column is NOT NULL.
        stmt.bindLong(2, entity.getPkid());
        stmt.bindString(3, entity.getSnap_path());
        stmt.bindDouble(4, entity.getWidth());
        stmt.bindDouble(5, entity.getHeight());
    }
    
    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Snapshot entity) {
    	stmt.clearBindings();
    	 
        Long snapshot_id = entity.getSnapshot_id();
        if (snapshot_id != null) {
            stmt.bindLong(1, snapshot_id);
        }
        stmt.bindLong(2, entity.getPkid());
        stmt.bindString(3, entity.getSnap_path());
        stmt.bindDouble(4, entity.getWidth());
        stmt.bindDouble(5, entity.getHeight());
    }

    @Override
    protected final void attachEntity(Snapshot entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Snapshot readEntity(Cursor cursor, int offset) {
        // Only the id is checked for NULL; the other columns are read directly because the table
        // declares them NOT NULL, and with offset 4 width comes from cursor column 7.
        Snapshot entity = new Snapshot(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // snapshot_id
            cursor.getLong(offset + 1), // pkid
            cursor.getString(offset + 2), // snap_path
            cursor.getDouble(offset + 3), // width
            cursor.getDouble(offset + 4) // height
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Snapshot entity, int offset) {
        // Refreshes an existing entity from the same columns as the constructor path, so the two
        // readEntity methods must stay aligned.
        entity.setSnapshot_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkid(cursor.getLong(offset + 1));
        entity.setSnap_path(cursor.getString(offset + 2));
        entity.setWidth(cursor.getDouble(offset + 3));
        entity.setHeight(cursor.getDouble(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Snapshot entity, long rowId) {
        // Stores SQLite's row id on the entity; for rowId 15, snapshot_id becomes 15 and 15 is
        // returned.
        entity.setSnapshot_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Snapshot entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getSnapshot_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Snapshot entity) {
        // Calls the getter directly, so the entity must not be null.
        return entity.getSnapshot_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write new row ids back through updateKeyAfterInsert
        // after an insert.
        return true;
    }
    
}
