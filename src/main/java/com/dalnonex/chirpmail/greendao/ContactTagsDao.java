/*
 * Maps ContactTags entities to a one-column SQLite table whose only column, the tag name, is also
 * the key, for greenDAO's generic insert, load, update and delete paths. The static createTable
 * and dropTable build and remove the schema. bindValues writes an entity into a prepared
 * statement, and readKey and readEntity rebuild a key or an entity from a cursor row. Because the
 * key is a string the caller supplies, insert generates nothing, and attachEntity hands each
 * entity the session stored by the two-argument constructor.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.ContactTags;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contact_tags".
 */
public class ContactTagsDao extends AbstractDao<ContactTags, String> {

    public static final String TABLENAME = "contact_tags";

    /**
     * Properties of entity ContactTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Tag_name = new Property(0, String.class, "tag_name", true, "tag_name");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;


    public ContactTagsDao(DaoConfig config) {
        super(config);
    }
    
    public ContactTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "contact_tags"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The tag name is the key, so insertOrReplace of an existing tag keeps a single row.
        db.execSQL("CREATE TABLE " + constraint + "\"contact_tags\" (" +
                "\"tag_name\" TEXT PRIMARY KEY NOT NULL);"); // 0: tag_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contact_tags\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactTags entity) {
        // Clearing first means any parameter skipped below is NULL rather than the value left from
        // the statement's previous use.
        stmt.clearBindings();
 
        String tag_name = entity.getTag_name();
        // A null tag name leaves parameter 1 NULL, which the NOT NULL key column rejects.
        if (tag_name != null) {
            stmt.bindString(1, tag_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactTags entity) {
        stmt.clearBindings();
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(1, tag_name);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ContactTags entity, long rowId) {
        return entity.getTag_name();
    }
    
    @Override
    public String getKey(ContactTags entity) {
        if(entity != null) {
            return entity.getTag_name();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactTags entity) {
        // Unlike getKey this dereferences entity without a check, so it needs a non-null argument.
        return entity.getTag_name() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(ContactTags entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the tag name is read
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ContactTags readEntity(Cursor cursor, int offset) {
        ContactTags entity = new ContactTags(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // tag_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactTags entity, int offset) {
        // Overwrites the name of an existing object from the row instead of building a new one;
        // the read position is the same as in the constructor version above.
        entity.setTag_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
}
