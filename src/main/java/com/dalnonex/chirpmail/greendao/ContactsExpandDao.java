/*
 * Maps ContactsExpand objects to rows of the three-column contacts_expand table keyed by
 * contact_id, with greenDAO's AbstractDao supplying the generic insert, load, update and delete
 * logic. DaoMaster calls the static createTable and dropTable when the schema is built or torn
 * down. AbstractDao calls the instance methods to bind an entity's fields to a prepared statement
 * and to turn cursor rows back into entities. The Properties ordinals, the CREATE TABLE column
 * order, bind indexes and cursor offsets all follow one ordering, so they must change together.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.ContactsExpand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contacts_expand".
*/
public class ContactsExpandDao extends AbstractDao<ContactsExpand, Long> {

    public static final String TABLENAME = "contacts_expand";

    /**
     * Properties of entity ContactsExpand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; a property with ordinal n is bound at
         * statement index n+1 and read at cursor position offset+n, e.g. Display_name_spell is
         * bound at 2 and read at offset+1.
         */
        public final static Property Contact_id = new Property(0, Long.class, "contact_id", true, "contact_id");
        public final static Property Display_name_spell = new Property(1, String.class, "display_name_spell", false, "display_name_spell");
        public final static Property Nick_name_spell = new Property(2, String.class, "nick_name_spell", false, "nick_name_spell");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null on to entities.
     */
    private DaoSession daoSession;


    public ContactsExpandDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsExpandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // contact_id is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid; it has no
        // AUTOINCREMENT, and bindValues always binds it from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"contacts_expand\" (" +
                "\"contact_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: contact_id
                "\"display_name_spell\" TEXT," + // 1: display_name_spell
                "\"nick_name_spell\" TEXT);"); // 2: nick_name_spell
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contacts_expand\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsExpand entity) {
        // Statements are reused for many entities, and clearing resets every parameter to NULL;
        // without it, a spelling bound for the previous entity would be written for an entity
        // whose field is null.
        stmt.clearBindings();
 
        // The key is bound without a null check, so it must be set before insert; e.g. id 42 with
        // a null nick name binds 1=42, 2=the display spelling, and leaves 3 as NULL.
        stmt.bindLong(1, entity.getContact_id());
 
        String display_name_spell = entity.getDisplay_name_spell();
        if (display_name_spell != null) {
            stmt.bindString(2, display_name_spell);
        }
 
        String nick_name_spell = entity.getNick_name_spell();
        if (nick_name_spell != null) {
            stmt.bindString(3, nick_name_spell);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsExpand entity) {
        // Same mapping as the DatabaseStatement overload, for the raw Android statement type; a
        // change to one must be made to the other.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getContact_id());
 
        String display_name_spell = entity.getDisplay_name_spell();
        if (display_name_spell != null) {
            stmt.bindString(2, display_name_spell);
        }
 
        String nick_name_spell = entity.getNick_name_spell();
        if (nick_name_spell != null) {
            stmt.bindString(3, nick_name_spell);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactsExpand entity, long rowId) {
        // Because contact_id aliases the rowid, rowId equals the key that was bound, e.g.
        // inserting id 42 returns 42 and writes 42 back.
        entity.setContact_id(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column starts in the cursor row, so the key sits at
        // offset+0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactsExpand readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity; the nullable TEXT columns are checked with isNull so a NULL
        // column yields null.
        ContactsExpand entity = new ContactsExpand(
            cursor.getLong(offset + 0), // contact_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // display_name_spell
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nick_name_spell
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsExpand entity, int offset) {
        // Fills an existing instance in place instead of allocating one, with the same column
        // mapping as the constructor form.
        entity.setContact_id(cursor.getLong(offset + 0));
        entity.setDisplay_name_spell(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick_name_spell(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactsExpand entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getContact_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactsExpand entity) {
        // Always throws, so any caller that asks whether a ContactsExpand has a key fails here;
        // the key is treated as always present.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected void attachEntity(ContactsExpand entity) {
        super.attachEntity(entity);
        // Gives each entity that AbstractDao attaches the same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }
    
}
