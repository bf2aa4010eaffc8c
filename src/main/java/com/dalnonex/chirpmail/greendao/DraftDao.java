/*
 * Maps Draft entities to rows of the drafts table, which has four columns with draft_id as the
 * autoincrement primary key. The Properties ordinals, the column order in createTable, the 1-based
 * bind indexes and the cursor offsets all follow the same order, so adding or moving a column
 * means changing all four together. Inserts bind whatever fields are non-null and read the
 * generated row id back into the entity. Entities that are loaded get the session attached.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Draft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "drafts".
 */
public class DraftDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "drafts";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true; greenDAO uses this column as the Long
         * key that getKey and readKey return.
         */
        public final static Property Draft_id = new Property(0, Long.class, "draft_id", true, "draft_id");
        public final static Property Talk_key = new Property(1, String.class, "talk_key", false, "talk_key");
        public final static Property D_subject = new Property(2, String.class, "d_subject", false, "d_subject");
        public final static Property D_body = new Property(3, String.class, "d_body", false, "d_body");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands a
     * null session to each entity.
     */
    private DaoSession daoSession;

    public DraftDao(DaoConfig config) {
        super(config);
    }
    
    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS drafts, so it
        // can run against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"drafts\" (" + //
                "\"draft_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: draft_id
                "\"talk_key\" TEXT," + // 1: talk_key
                "\"d_subject\" TEXT," + // 2: d_subject
                "\"d_body\" TEXT);"); // 3: d_body
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"drafts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Prepared statements are reused across entities, so old bindings are cleared first.
        // Otherwise a field that is null on this entity would keep the value bound for the
        // previous entity instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // A null draft_id is left unbound, so on insert SQLite assigns the next autoincrement id.
        // Bind index 1 is Properties ordinal 0 plus one, and the same shift holds for indexes 2 to
        // 4.
        Long draft_id = entity.getDraft_id();
        if (draft_id != null) {
            stmt.bindLong(1, draft_id);
        }
 
        String talk_key = entity.getTalk_key();
        if (talk_key != null) {
            stmt.bindString(2, talk_key);
        }
 
        String d_subject = entity.getD_subject();
        if (d_subject != null) {
            stmt.bindString(3, d_subject);
        }
 
        String d_body = entity.getD_body();
        if (d_body != null) {
            stmt.bindString(4, d_body);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        // Same binding as the DatabaseStatement overload above, but for the Android
        // SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long draft_id = entity.getDraft_id();
        if (draft_id != null) {
            stmt.bindLong(1, draft_id);
        }
 
        String talk_key = entity.getTalk_key();
        if (talk_key != null) {
            stmt.bindString(2, talk_key);
        }
 
        String d_subject = entity.getD_subject();
        if (d_subject != null) {
            stmt.bindString(3, d_subject);
        }
 
        String d_body = entity.getD_body();
        if (d_body != null) {
            stmt.bindString(4, d_body);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // Writes the generated id into the entity so that hasKey and getKey see it afterwards. For
        // example, a draft inserted with a null id that gets row 7 then returns 7 from
        // getDraft_id().
        entity.setDraft_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Draft entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDraft_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Draft entity) {
        // Unlike getKey, this reads the id directly, so entity must not be null.
        return entity.getDraft_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that Draft objects can be filled in place by the readEntity overload that
        // takes an existing entity.
        return true;
    }
    
    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // offset is the index of draft_id within the cursor row, so the four columns are read at
        // offset through offset + 3. A NULL column becomes a null field rather than 0 or an empty
        // string.
        Draft entity = new Draft( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draft_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // talk_key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // d_subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // d_body
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setDraft_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTalk_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setD_subject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setD_body(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the draft_id column at offset, giving null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    protected final void attachEntity(Draft entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then hands the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

}
