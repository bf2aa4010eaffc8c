/*
 * Maps MailHeaders objects to and from rows of the mail_headers table by filling in the hooks of
 * greenDAO's AbstractDao, which runs the actual inserts, updates, queries and caching. Column
 * order is the contract every part shares. The Properties ordinals, the CREATE TABLE column list,
 * the 1-based parameter indexes in both bindValues overloads and the cursor offsets in both
 * readEntity overloads must stay in step. Adding or moving a column therefore means editing all of
 * them together. The primary key pkid is bound from the entity on every write, and the DaoSession
 * held here is handed to each entity the DAO attaches.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mail_headers".
*/
public class MailHeadersDao extends AbstractDao<MailHeaders, Long> {

    /**
     * Must match the table name that createTable and dropTable write out directly, since neither
     * of them reads this constant.
     */
    public static final String TABLENAME = "mail_headers";

    /**
     * Properties of entity MailHeaders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only key column, since the fourth argument is true. Its ordinal is
         * also the cursor offset that readKey reads.
         */
        public final static Property Pkid = new Property(0, Long.class, "pkid", true, "pkid");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "message_id");
        public final static Property In_reply_to = new Property(2, String.class, "in_reply_to", false, "in_reply_to");
        public final static Property From_name = new Property(3, String.class, "from_name", false, "from_name");
        public final static Property From_address = new Property(4, String.class, "from_address", false, "from_address");
        public final static Property M_to = new Property(5, String.class, "m_to", false, "m_to");
        public final static Property Cc = new Property(6, String.class, "cc", false, "cc");
        public final static Property Bcc = new Property(7, String.class, "bcc", false, "bcc");
        public final static Property Subject = new Property(8, String.class, "subject", false, "subject");
        public final static Property M_references = new Property(9, String.class, "m_references", false, "m_references");
        /**
         * Declared with primitive int.class to match its NOT NULL column, its unconditional bind
         * and its plain getInt read. The same holds for attachment_count, attachment_size and
         * mailbox_count at ordinals 13 to 15.
         */
        public final static Property Flags = new Property(10, int.class, "flags", false, "flags");
        public final static Property Date = new Property(11, String.class, "date", false, "date");
        /**
         * timestamp and item_type use boxed Long, and status, mark and style use boxed Integer, so
         * these fields can carry SQL NULL. The column names given here are what QueryBuilder
         * conditions put into SQL.
         */
        public final static Property Timestamp = new Property(12, Long.class, "timestamp", false, "timestamp");
        public final static Property Attachment_count = new Property(13, int.class, "attachment_count", false, "attachment_count");
        public final static Property Attachment_size = new Property(14, int.class, "attachment_size", false, "attachment_size");
        public final static Property Mailbox_count = new Property(15, int.class, "mailbox_count", false, "mailbox_count");
        public final static Property Talk_key = new Property(16, String.class, "talk_key", false, "talk_key");
        public final static Property Item_type = new Property(17, Long.class, "item_type", false, "item_type");
        public final static Property Status = new Property(18, Integer.class, "status", false, "status");
        public final static Property Mark = new Property(19, Integer.class, "mark", false, "mark");
        public final static Property Style = new Property(20, Integer.class, "style", false, "style");
    }

    /**
     * Handed to entities in attachEntity. It stays null when the one-argument constructor is used,
     * so entities attached by such a DAO receive a null session.
     */
    private DaoSession daoSession;


    public MailHeadersDao(DaoConfig config) {
        super(config);
    }
    
    public MailHeadersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes right after CREATE TABLE, so with ifNotExists true an existing table is
        // left as it is instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // pkid is INTEGER PRIMARY KEY, so in SQLite it is the rowid itself, which is why
        // updateKeyAfterInsert can copy the insert's row id into it. The columns marked NOT NULL
        // here are exactly the ones bound and read without null checks elsewhere in this class.
        db.execSQL("CREATE TABLE " + constraint + "\"mail_headers\" (" + //
                "\"pkid\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: pkid
                "\"message_id\" TEXT," + // 1: message_id
                "\"in_reply_to\" TEXT," + // 2: in_reply_to
                "\"from_name\" TEXT," + // 3: from_name
                "\"from_address\" TEXT," + // 4: from_address
                "\"m_to\" TEXT," + // 5: m_to
                "\"cc\" TEXT," + // 6: cc
                "\"bcc\" TEXT," + // 7: bcc
                "\"subject\" TEXT," + // 8: subject
                "\"m_references\" TEXT," + // 9: m_references
                "\"flags\" INTEGER NOT NULL ," + // 10: flags
                "\"date\" TEXT," + // 11: date
                "\"timestamp\" INTEGER," + // 12: timestamp
                "\"attachment_count\" INTEGER NOT NULL ," + // 13: attachment_count
                "\"attachment_size\" INTEGER NOT NULL ," + // 14: attachment_size
                "\"mailbox_count\" INTEGER NOT NULL ," + // 15: mailbox_count
                "\"talk_key\" TEXT," + // 16: talk_key
                "\"item_type\" INTEGER," + // 17: item_type
                "\"status\" INTEGER," + // 18: status
                "\"mark\" INTEGER," + // 19: mark
                "\"style\" INTEGER);"); // 20: style
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mail_headers\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement through greenDAO's Database abstraction, and the
     * SQLiteStatement overload below must bind identically. Parameter n holds Property ordinal
     * n-1, so subject (ordinal 8) goes to parameter 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MailHeaders entity) {
        // Statements can be reused across entities, and a field skipped because it is null must
        // come out as SQL NULL rather than the previous entity's value. Clearing first resets
        // every parameter to NULL.
        stmt.clearBindings();
 
        // Bound without a null check because the column is NOT NULL, so the row's key always comes
        // from the entity.
        stmt.bindLong(1, entity.getPkid());
 
        // Each nullable field is bound only when present. A parameter left untouched after
        // clearBindings stores NULL.
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }
 
        String in_reply_to = entity.getIn_reply_to();
        if (in_reply_to != null) {
            stmt.bindString(3, in_reply_to);
        }
 
        String from_name = entity.getFrom_name();
        if (from_name != null) {
            stmt.bindString(4, from_name);
        }
 
        String from_address = entity.getFrom_address();
        if (from_address != null) {
            stmt.bindString(5, from_address);
        }
 
        String m_to = entity.getM_to();
        if (m_to != null) {
            stmt.bindString(6, m_to);
        }
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(7, cc);
        }
 
        String bcc = entity.getBcc();
        if (bcc != null) {
            stmt.bindString(8, bcc);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }
 
        String m_references = entity.getM_references();
        if (m_references != null) {
            stmt.bindString(10, m_references);
        }
        // flags and the three counters below are bound unconditionally because their columns are
        // NOT NULL.
        stmt.bindLong(11, entity.getFlags());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        // Boxed numbers follow the same rule as strings: a null timestamp leaves parameter 13
        // unbound, so the column is NULL, not 0.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
        stmt.bindLong(14, entity.getAttachment_count());
        stmt.bindLong(15, entity.getAttachment_size());
        stmt.bindLong(16, entity.getMailbox_count());
 
        String talk_key = entity.getTalk_key();
        if (talk_key != null) {
            stmt.bindString(17, talk_key);
        }
 
        Long item_type = entity.getItem_type();
        if (item_type != null) {
            stmt.bindLong(18, item_type);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }
 
        Integer mark = entity.getMark();
        if (mark != null) {
            stmt.bindLong(20, mark);
        }
 
        Integer style = entity.getStyle();
        if (style != null) {
            stmt.bindLong(21, style);
        }
    }

    /**
     * Does the same binding as the Database overload, for statements in Android's SQLiteStatement
     * form. Any change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailHeaders entity) {
        // Same reason as in the other overload: clearing keeps null fields from inheriting values
        // bound for an earlier entity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPkid());
 
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }
 
        String in_reply_to = entity.getIn_reply_to();
        if (in_reply_to != null) {
            stmt.bindString(3, in_reply_to);
        }
 
        String from_name = entity.getFrom_name();
        if (from_name != null) {
            stmt.bindString(4, from_name);
        }
 
        String from_address = entity.getFrom_address();
        if (from_address != null) {
            stmt.bindString(5, from_address);
        }
 
        String m_to = entity.getM_to();
        if (m_to != null) {
            stmt.bindString(6, m_to);
        }
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(7, cc);
        }
 
        String bcc = entity.getBcc();
        if (bcc != null) {
            stmt.bindString(8, bcc);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(9, subject);
        }
 
        String m_references = entity.getM_references();
        if (m_references != null) {
            stmt.bindString(10, m_references);
        }
        stmt.bindLong(11, entity.getFlags());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }
        stmt.bindLong(14, entity.getAttachment_count());
        stmt.bindLong(15, entity.getAttachment_size());
        stmt.bindLong(16, entity.getMailbox_count());
 
        String talk_key = entity.getTalk_key();
        if (talk_key != null) {
            stmt.bindString(17, talk_key);
        }
 
        Long item_type = entity.getItem_type();
        if (item_type != null) {
            stmt.bindLong(18, item_type);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }
 
        Integer mark = entity.getMark();
        if (mark != null) {
            stmt.bindLong(20, mark);
        }
 
        Integer style = entity.getStyle();
        if (style != null) {
            stmt.bindLong(21, style);
        }
    }

    /**
     * Reads the key from the first of this entity's columns, with no NULL check, matching the NOT
     * NULL pkid. The offset lets those columns start anywhere in the cursor row, for example after
     * another table's columns in a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailHeaders readEntity(Cursor cursor, int offset) {
        // Arguments follow the MailHeaders constructor's parameter order, which must match the
        // column order. Each nullable column is checked with isNull, so a NULL in timestamp,
        // item_type, status, mark or style becomes null rather than a number read by getLong or
        // getInt. For example, with offset 3, subject is read from cursor index 11.
        MailHeaders entity = new MailHeaders( //
            cursor.getLong(offset + 0), // pkid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // in_reply_to
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // from_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from_address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // m_to
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bcc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subject
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // m_references
            cursor.getInt(offset + 10), // flags
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // timestamp
            cursor.getInt(offset + 13), // attachment_count
            cursor.getInt(offset + 14), // attachment_size
            cursor.getInt(offset + 15), // mailbox_count
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // talk_key
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // item_type
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // mark
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // style
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MailHeaders entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // form above, including the key, so both readEntity overloads must change together.
        entity.setPkid(cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIn_reply_to(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrom_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom_address(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setM_to(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBcc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setM_references(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFlags(cursor.getInt(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAttachment_count(cursor.getInt(offset + 13));
        entity.setAttachment_size(cursor.getInt(offset + 14));
        entity.setMailbox_count(cursor.getInt(offset + 15));
        entity.setTalk_key(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setItem_type(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setMark(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setStyle(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MailHeaders entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPkid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MailHeaders entity) {
        // Any call throws UnsupportedOperationException. The key column is NOT NULL and bound on
        // every write, so this DAO has no keyless state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(MailHeaders entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // for a DAO built with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
    @Override
    protected final Long updateKeyAfterInsert(MailHeaders entity, long rowId) {
        // SQLite returns the new row id after an insert. Because pkid is the rowid column, this is
        // the same value that was bound, so inserting pkid 42 yields rowId 42, and writing it back
        // keeps the entity and the row in agreement.
        entity.setPkid(rowId);
        return rowId;
    }
    
}
