/*
 * Maps Folders entities to the nine-column "folders" table, whose folder_id is an autoincrement
 * Long key assigned by SQLite. bindValues writes fields in Properties ordinal order and readEntity
 * reads them back at the same positions, so Properties, the CREATE TABLE column list, both
 * bindValues overloads and both readEntity methods have to change together. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity so getKey can find the row for later
 * updates and deletes. attachEntity gives each entity the session from the two-argument
 * constructor.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Folders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "folders".
 */
public class FoldersDao extends AbstractDao<Folders, Long> {

    public static final String TABLENAME = "folders";

    /**
     * Properties of entity Folders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based cursor positions and statement parameters are one-based: Eid has
         * ordinal 7, so it is bound at parameter 8 and read at offset + 7.
         */
        public final static Property Folder_id = new Property(0, Long.class, "folder_id", true, "folder_id");
        public final static Property Mailbox_id = new Property(1, Long.class, "mailbox_id", false, "mailbox_id");
        public final static Property Path = new Property(2, String.class, "path", false, "path");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        /**
         * Count, Folder_type and Sort are primitive ints, so their columns are NOT NULL and an
         * unset field is stored as 0.
         */
        public final static Property Count = new Property(4, int.class, "count", false, "count");
        public final static Property Folder_type = new Property(5, int.class, "folder_type", false, "folder_type");
        public final static Property Sort = new Property(6, int.class, "sort", false, "sort");
        public final static Property Eid = new Property(7, String.class, "eid", false, "eid");
        public final static Property Ekey = new Property(8, String.class, "ekey", false, "ekey");
    }

    /**
     * Set only by the two-argument constructor; otherwise null, and attachEntity passes that null
     * to the entity.
     */
    private DaoSession daoSession;


    public FoldersDao(DaoConfig config) {
        super(config);
    }
    
    public FoldersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column but folder_id is UNIQUE, so several rows may share the same mailbox_id, path
        // or name.
        db.execSQL("CREATE TABLE " + constraint + "\"folders\" (" +
                "\"folder_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: folder_id
                "\"mailbox_id\" INTEGER," + // 1: mailbox_id
                "\"path\" TEXT," + // 2: path
                "\"name\" TEXT," + // 3: name
                "\"count\" INTEGER NOT NULL ," + // 4: count
                "\"folder_type\" INTEGER NOT NULL ," + // 5: folder_type
                "\"sort\" INTEGER NOT NULL ," + // 6: sort
                "\"eid\" TEXT," + // 7: eid
                "\"ekey\" TEXT);"); // 8: ekey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"folders\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folders entity) {
        // Clearing first makes each parameter skipped by a null check NULL rather than the value
        // from the previous use of the statement.
        stmt.clearBindings();
 
        Long folder_id = entity.getFolder_id();
        // A null folder_id leaves parameter 1 NULL, so SQLite assigns the id for the AUTOINCREMENT
        // key; a set id is written as given.
        if (folder_id != null) {
            stmt.bindLong(1, folder_id);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        // A null mailbox_id is stored as SQL NULL and comes back as null, not 0.
        if (mailbox_id != null) {
            stmt.bindLong(2, mailbox_id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The three ints are bound unconditionally because primitives cannot be null.
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getFolder_type());
        stmt.bindLong(7, entity.getSort());
 
        String eid = entity.getEid();
        // eid and ekey are nullable text; a null field leaves its parameter NULL.
        if (eid != null) {
            stmt.bindString(8, eid);
        }
 
        String ekey = entity.getEkey();
        if (ekey != null) {
            stmt.bindString(9, ekey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folders entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // the two must bind the same parameters in the same order.
        stmt.clearBindings();
 
        Long folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindLong(1, folder_id);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(2, mailbox_id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getFolder_type());
        stmt.bindLong(7, entity.getSort());
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(8, eid);
        }
 
        String ekey = entity.getEkey();
        if (ekey != null) {
            stmt.bindString(9, ekey);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Folders entity, long rowId) {
        // rowId equals folder_id for this INTEGER PRIMARY KEY column; if the largest id ever used
        // is 9, an insert with a null id gets 10 and the entity's folder_id becomes 10.
        entity.setFolder_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Folders entity) {
        if(entity != null) {
            return entity.getFolder_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Folders entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; false means no
        // folder_id is set yet.
        return entity.getFolder_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Folders entity) {
        super.attachEntity(entity);
        // Passes the stored session to the entity, which is null when the one-argument constructor
        // was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, mapping SQL NULL to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Folders readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal; count, folder_type and sort use getInt with no
        // isNull check because their columns are NOT NULL.
        Folders entity = new Folders(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // folder_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailbox_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // count
            cursor.getInt(offset + 5), // folder_type
            cursor.getInt(offset + 6), // sort
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // eid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ekey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Folders entity, int offset) {
        // Overwrites every field of an existing object from the row, at the same positions as the
        // constructor version above.
        entity.setFolder_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMailbox_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setFolder_type(cursor.getInt(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setEid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEkey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
}
