/*
 * Maps Contacts entities to the thirteen-column "contacts" table, whose contact_id is an
 * autoincrement Long key assigned by SQLite. Entity fields go out through bindValues in the order
 * of the Properties ordinals and come back through readEntity at the same positions, so
 * Properties, the CREATE TABLE column list, both bindValues overloads and both readEntity methods
 * have to change together. After an insert, updateKeyAfterInsert copies the new row id onto the
 * entity so later updates and deletes can find the row through getKey. attachEntity gives each
 * entity the session passed to the two-argument constructor.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Contacts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contacts".
 */
public class ContactsDao extends AbstractDao<Contacts, Long> {

    public static final String TABLENAME = "contacts";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based and match cursor positions, while statement parameters are
         * one-based: Address has ordinal 3, so it is bound at parameter 4 and read at offset + 3.
         */
        public final static Property Contact_id = new Property(0, Long.class, "contact_id", true, "contact_id");
        public final static Property Remote_contact_id = new Property(1, Long.class, "remote_contact_id", false, "remote_contact_id");
        public final static Property Diuu = new Property(2, Long.class, "diuu", false, "diuu");
        public final static Property Address = new Property(3, String.class, "address", false, "address");
        public final static Property Display_name = new Property(4, String.class, "display_name", false, "display_name");
        public final static Property Nick_name = new Property(5, String.class, "nick_name", false, "nick_name");
        public final static Property Tag_ids = new Property(6, String.class, "tag_ids", false, "tag_ids");
        public final static Property Telphone = new Property(7, String.class, "telphone", false, "telphone");
        /**
         * Weight, Flag, Deleted and Change_status are primitive ints, so their columns are NOT
         * NULL and an unset field is stored as 0, never NULL.
         */
        public final static Property Weight = new Property(8, int.class, "weight", false, "weight");
        public final static Property Flag = new Property(9, int.class, "flag", false, "flag");
        public final static Property Deleted = new Property(10, int.class, "deleted", false, "deleted");
        public final static Property Change_status = new Property(11, int.class, "change_status", false, "change_status");
        public final static Property Timestamp = new Property(12, Long.class, "timestamp", false, "timestamp");
    }

    /**
     * Set only by the two-argument constructor; otherwise null, and attachEntity passes that null
     * on.
     */
    private DaoSession daoSession;


    public ContactsDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time fails because "contacts"
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // address is NOT NULL UNIQUE: one row per lowercased address, which queryContacts reads with
        // unique().
        db.execSQL("CREATE TABLE " + constraint + "\"contacts\" (" +
                "\"contact_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: contact_id
                "\"remote_contact_id\" INTEGER," + // 1: remote_contact_id
                "\"diuu\" INTEGER," + // 2: diuu
                "\"address\" TEXT NOT NULL UNIQUE ," + // 3: address
                "\"display_name\" TEXT," + // 4: display_name
                "\"nick_name\" TEXT," + // 5: nick_name
                "\"tag_ids\" TEXT," + // 6: tag_ids
                "\"telphone\" TEXT," + // 7: telphone
                "\"weight\" INTEGER NOT NULL ," + // 8: weight
                "\"flag\" INTEGER NOT NULL ," + // 9: flag
                "\"deleted\" INTEGER NOT NULL ," + // 10: deleted
                "\"change_status\" INTEGER NOT NULL ," + // 11: change_status
                "\"timestamp\" INTEGER);"); // 12: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contacts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacts entity) {
        // Clearing first makes every parameter skipped by a null check below NULL instead of a
        // value from the statement's previous use.
        stmt.clearBindings();
 
        Long contact_id = entity.getContact_id();
        // A null contact_id leaves parameter 1 NULL, so SQLite picks the id for the INTEGER
        // PRIMARY KEY AUTOINCREMENT column; a set id is written as given.
        if (contact_id != null) {
            stmt.bindLong(1, contact_id);
        }
 
        Long remote_contact_id = entity.getRemote_contact_id();
        if (remote_contact_id != null) {
            stmt.bindLong(2, remote_contact_id);
        }
 
        Long diuu = entity.getDiuu();
        if (diuu != null) {
            stmt.bindLong(3, diuu);
        }
        // address has no null branch, matching its NOT NULL column, so the entity must carry an
        // address before it is inserted or updated.
        stmt.bindString(4, entity.getAddress());
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(6, nick_name);
        }
 
        String tag_ids = entity.getTag_ids();
        if (tag_ids != null) {
            stmt.bindString(7, tag_ids);
        }
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(8, telphone);
        }
        // The four int fields are bound unconditionally because a primitive cannot be null; a
        // contact built without setting weight stores 0.
        stmt.bindLong(9, entity.getWeight());
        stmt.bindLong(10, entity.getFlag());
        stmt.bindLong(11, entity.getDeleted());
        stmt.bindLong(12, entity.getChange_status());
 
        Long timestamp = entity.getTimestamp();
        // A null timestamp stays NULL in the column, distinct from 0.
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacts entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // both must bind the same parameters in the same order or inserts through one path will
        // differ from the other.
        stmt.clearBindings();
 
        Long contact_id = entity.getContact_id();
        if (contact_id != null) {
            stmt.bindLong(1, contact_id);
        }
 
        Long remote_contact_id = entity.getRemote_contact_id();
        if (remote_contact_id != null) {
            stmt.bindLong(2, remote_contact_id);
        }
 
        Long diuu = entity.getDiuu();
        if (diuu != null) {
            stmt.bindLong(3, diuu);
        }
        stmt.bindString(4, entity.getAddress());
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(6, nick_name);
        }
 
        String tag_ids = entity.getTag_ids();
        if (tag_ids != null) {
            stmt.bindString(7, tag_ids);
        }
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(8, telphone);
        }
        stmt.bindLong(9, entity.getWeight());
        stmt.bindLong(10, entity.getFlag());
        stmt.bindLong(11, entity.getDeleted());
        stmt.bindLong(12, entity.getChange_status());
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Contacts entity, long rowId) {
        // rowId is the row id of the insert, which for this INTEGER PRIMARY KEY column equals
        // contact_id; if the largest id ever used is 41, an insert with a null id gets 42 and the
        // entity's contact_id becomes 42.
        entity.setContact_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Contacts entity) {
        if(entity != null) {
            return entity.getContact_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contacts entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; a false result
        // means no contact_id is set yet.
        return entity.getContact_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Contacts entity) {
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
    public Contacts readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal; the NOT NULL columns, address and the
        // four ints, skip the isNull check, while every nullable Long or String column maps SQL
        // NULL to null.
        Contacts entity = new Contacts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // contact_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remote_contact_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // diuu
            cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // display_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nick_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag_ids
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // telphone
            cursor.getInt(offset + 8), // weight
            cursor.getInt(offset + 9), // flag
            cursor.getInt(offset + 10), // deleted
            cursor.getInt(offset + 11), // change_status
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // Overwrites every field of an existing object from the row instead of building a new one;
        // positions match the constructor version above, so a column change has to be made in
        // both.
        entity.setContact_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_contact_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDiuu(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAddress(cursor.getString(offset + 3));
        entity.setDisplay_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNick_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag_ids(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTelphone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeight(cursor.getInt(offset + 8));
        entity.setFlag(cursor.getInt(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
        entity.setChange_status(cursor.getInt(offset + 11));
        entity.setTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
}
