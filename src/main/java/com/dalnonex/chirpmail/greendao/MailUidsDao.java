/*
 * Maps MailUids objects to the mail_uids table through greenDAO's AbstractDao hooks. The same
 * column order must hold across Properties, createTable, both bindValues overloads and both
 * readEntity overloads. pkid is a nullable AUTOINCREMENT key: an entity without one is inserted
 * with that parameter left NULL so SQLite assigns the id, and updateKeyAfterInsert copies it back.
 * A unique index over mailbox_id, folder_id and uid keeps any such triple from appearing twice.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MailUids;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mail_uids".
*/
public class MailUidsDao extends AbstractDao<MailUids, Long> {

    public static final String TABLENAME = "mail_uids";

    /**
     * Properties of entity MailUids.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Pkid = new Property(0, Long.class, "pkid", true, "pkid");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "uid");
        public final static Property Mailbox_id = new Property(2, Long.class, "mailbox_id", false, "mailbox_id");
        public final static Property Folder_id = new Property(3, Long.class, "folder_id", false, "folder_id");
        public final static Property Eid = new Property(4, String.class, "eid", false, "eid");
        public final static Property Ekey = new Property(5, String.class, "ekey", false, "ekey");
        /**
         * deleted is a primitive int with a NOT NULL column, so it is always bound and read
         * without a null check. Every other non-key field is nullable.
         */
        public final static Property Deleted = new Property(6, int.class, "deleted", false, "deleted");
    }

    /**
     * Null when the DAO is built with the one-argument constructor. attachEntity passes whatever
     * is held here to each attached entity.
     */
    private DaoSession daoSession;


    public MailUidsDao(DaoConfig config) {
        super(config);
    }
    
    public MailUidsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick ids that are never reused, even after deletes, whenever
        // pkid is inserted as NULL. The same IF NOT EXISTS prefix also applies to the following
        // index statement. That index is UNIQUE over (mailbox_id, folder_id, uid): a second row
        // with the same three values fails its insert, while rows with NULL in any of them never
        // conflict, since SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"mail_uids\" (" + //
                "\"pkid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: pkid
                "\"uid\" INTEGER," + // 1: uid
                "\"mailbox_id\" INTEGER," + // 2: mailbox_id
                "\"folder_id\" INTEGER," + // 3: folder_id
                "\"eid\" TEXT," + // 4: eid
                "\"ekey\" TEXT," + // 5: ekey
                "\"deleted\" INTEGER NOT NULL );"); // 6: deleted
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "mailbox_id_uid_idx ON \"mail_uids\"" +
                " (\"mailbox_id\" ASC,\"folder_id\" ASC,\"uid\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mail_uids\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n carries Property ordinal n-1, so ekey (ordinal 5) goes to parameter 6. The
     * SQLiteStatement overload below must match this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MailUids entity) {
        // Clearing resets all parameters to NULL, so fields skipped below do not keep values from
        // an entity bound earlier.
        stmt.clearBindings();
 
        // A null pkid leaves parameter 1 as NULL, which makes SQLite generate the key on insert.
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(1, pkid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(3, mailbox_id);
        }
 
        Long folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindLong(4, folder_id);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(5, eid);
        }
 
        String ekey = entity.getEkey();
        if (ekey != null) {
            stmt.bindString(6, ekey);
        }
        // Bound unconditionally because the deleted column is NOT NULL.
        stmt.bindLong(7, entity.getDeleted());
    }

    /**
     * Mirrors the Database overload for Android's SQLiteStatement, and the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailUids entity) {
        stmt.clearBindings();
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(1, pkid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(3, mailbox_id);
        }
 
        Long folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindLong(4, folder_id);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(5, eid);
        }
 
        String ekey = entity.getEkey();
        if (ekey != null) {
            stmt.bindString(6, ekey);
        }
        stmt.bindLong(7, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL in the cursor, so it is checked and mapped to a null Long
        // rather than read directly.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailUids readEntity(Cursor cursor, int offset) {
        // Arguments follow the MailUids constructor order, so with offset 2, ekey is read from
        // cursor index 7.
        MailUids entity = new MailUids( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pkid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mailbox_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // folder_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ekey
            cursor.getInt(offset + 6) // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MailUids entity, int offset) {
        // Refreshes the object in place using the same mapping as the constructor form above.
        entity.setPkid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMailbox_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFolder_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEkey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleted(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MailUids entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so one inserted with a null pkid
        // ends up holding its generated key; a rowId of 17 becomes pkid 17.
        entity.setPkid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MailUids entity) {
        if(entity != null) {
            return entity.getPkid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MailUids entity) {
        // An entity counts as keyed only once pkid is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getPkid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(MailUids entity) {
        // The base attach runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
