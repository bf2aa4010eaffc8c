/*
 * Maps Reminders entities to rows of the reminders SQLite table for greenDAO's AbstractDao, which
 * drives all of these methods. On a write, one of the two bindValues overloads copies the entity's
 * ten fields into statement parameters in column order, leaving nullable fields that are null as
 * SQL NULL. On a read, readKey, or one of the two readEntity methods, takes the same columns from
 * a cursor starting at an offset, turning NULL back into null and the stored notify integer back
 * into a boolean. After an insert, updateKeyAfterInsert stores the new row id, and attachEntity
 * links the entity to the session. The column order in Properties, createTable, bindValues and
 * readEntity must stay identical.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Reminders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "reminders".
 */
public class RemindersDao extends AbstractDao<Reminders, Long> {

    /**
     * The literal "reminders" is repeated in createTable and dropTable, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "reminders";

    /**
     * Properties of entity Reminders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the only primary key; its Long type allows null before insert, which lets
         * SQLite pick the id.
         */
        public final static Property Reminder_id = new Property(0, Long.class, "reminder_id", true, "reminder_id");
        public final static Property Remote_id = new Property(1, String.class, "remote_id", false, "remote_id");
        /**
         * Uid and Remind_at are Long so they can hold null, matching INTEGER columns without NOT
         * NULL; only Flag and Notify are primitives with NOT NULL columns.
         */
        public final static Property Uid = new Property(2, Long.class, "uid", false, "uid");
        public final static Property Message_id = new Property(3, String.class, "message_id", false, "message_id");
        public final static Property From_address = new Property(4, String.class, "from_address", false, "from_address");
        public final static Property Talk_key = new Property(5, String.class, "talk_key", false, "talk_key");
        public final static Property Remind_at = new Property(6, Long.class, "remind_at", false, "remind_at");
        public final static Property Summary = new Property(7, String.class, "summary", false, "summary");
        public final static Property Flag = new Property(8, int.class, "flag", false, "flag");
        /**
         * Notify is a boolean but lives in an INTEGER column as 1 or 0.
         */
        public final static Property Notify = new Property(9, boolean.class, "notify", false, "notify");
    }

    /**
     * Left null by the one-argument constructor, in which case attachEntity passes null on to each
     * entity.
     */
    private DaoSession daoSession;


    public RemindersDao(DaoConfig config) {
        super(config);
    }
    
    public RemindersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "reminders", so a
        // repeated call on an existing table is harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"reminders\" (" +
                "\"reminder_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: reminder_id
                "\"remote_id\" TEXT," + // 1: remote_id
                "\"uid\" INTEGER," + // 2: uid
                "\"message_id\" TEXT," + // 3: message_id
                "\"from_address\" TEXT," + // 4: from_address
                "\"talk_key\" TEXT," + // 5: talk_key
                "\"remind_at\" INTEGER," + // 6: remind_at
                "\"summary\" TEXT," + // 7: summary
                "\"flag\" INTEGER NOT NULL ," + // 8: flag
                "\"notify\" INTEGER NOT NULL );"); // 9: notify
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not treated as an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"reminders\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Reminders entity) {
        // Clearing resets all ten parameters to NULL, so every null field skipped below is stored
        // as NULL instead of inheriting a value from the previous entity bound to this statement.
        stmt.clearBindings();

        Long reminder_id = entity.getReminder_id();
        // A null id keeps parameter 1 NULL so that the AUTOINCREMENT key assigns a new row id.
        if (reminder_id != null) {
            stmt.bindLong(1, reminder_id);
        }
 
        String remote_id = entity.getRemote_id(); 
        if(remote_id != null)
        {
            stmt.bindString(2, remote_id);
        }

        // Parameter indices are Property positions plus one, so uid (position 2) binds at 3 and
        // summary (position 7) at 8.
        Long uid = entity.getUid(); 
        if(uid != null)
        {
            stmt.bindLong(3, uid);
        }

        String message_id = entity.getMessage_id(); 
        if(message_id != null)
        {
            stmt.bindString(4, message_id);
        }

        String from_address = entity.getFrom_address(); 
        if(from_address != null)
        {
            stmt.bindString(5, from_address);
        }

        String talk_key = entity.getTalk_key(); 
        if(talk_key != null)
        {
            stmt.bindString(6, talk_key);
        }

        Long remind_at = entity.getRemind_at(); 
        if(remind_at != null)
        {
            stmt.bindLong(7, remind_at);
        }

        String summary = entity.getSummary(); 
        if(summary != null)
        {
            stmt.bindString(8, summary);
        }
        // Flag and notify have no null branch because they are primitives and their columns are
        // NOT NULL.
        stmt.bindLong(9, entity.getFlag());
        // true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getNotify() ? 1L: 0L);
    }
    
    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two must
     * be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Reminders entity) {
    	stmt.clearBindings();
    	 
        Long reminder_id = entity.getReminder_id();
        if (reminder_id != null) {
            stmt.bindLong(1, reminder_id);
        }
 
        String remote_id = entity.getRemote_id(); 
        if(remote_id != null)
        {
            stmt.bindString(2, remote_id);
        }

        Long uid = entity.getUid(); 
        if(uid != null)
        {
            stmt.bindLong(3, uid);
        }

        String message_id = entity.getMessage_id(); 
        if(message_id != null)
        {
            stmt.bindString(4, message_id);
        }

        String from_address = entity.getFrom_address(); 
        if(from_address != null)
        {
            stmt.bindString(5, from_address);
        }

        String talk_key = entity.getTalk_key(); 
        if(talk_key != null)
        {
            stmt.bindString(6, talk_key);
        }

        Long remind_at = entity.getRemind_at(); 
        if(remind_at != null)
        {
            stmt.bindLong(7, remind_at);
        }

        String summary = entity.getSummary(); 
        if(summary != null)
        {
            stmt.bindString(8, summary);
        }
        stmt.bindLong(9, entity.getFlag());
        stmt.bindLong(10, entity.getNotify() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Reminders entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null rather than 0 for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Reminders readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so NULL becomes null instead of
        // whatever getLong or getString return for NULL; with offset 2, summary is taken from
        // cursor column 9 and notify from column 11, where any non-zero value reads as true.
        Reminders entity = new Reminders(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // reminder_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remote_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from_address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // talk_key
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // remind_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // summary
            cursor.getInt(offset + 8), // flag
            cursor.getShort(offset + 9) != 0 // notify
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Reminders entity, int offset) {
        // Refreshes an existing entity from the same columns and conversions as the constructor
        // path; both readEntity methods must change together.
        entity.setReminder_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMessage_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom_address(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTalk_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemind_at(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFlag(cursor.getInt(offset + 8));
        entity.setNotify(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Reminders entity, long rowId) {
        // Stores the row id SQLite assigned; for rowId 7 the entity's reminder_id becomes 7 and 7
        // is returned as the key.
        entity.setReminder_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Reminders entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getReminder_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Reminders entity) {
        // Calls the getter directly, so the entity must not be null.
        return entity.getReminder_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write new row ids back through updateKeyAfterInsert
        // after inserts.
        return true;
    }
    
}
