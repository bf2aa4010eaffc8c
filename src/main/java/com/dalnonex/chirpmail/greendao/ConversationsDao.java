/*
 * Maps Conversations objects to the sixteen-column conversations table through greenDAO's
 * AbstractDao, which calls these methods to bind fields for insert and update and to rebuild
 * entities from cursor rows. The key, conversation_id, is nullable and AUTOINCREMENT, so a new
 * entity can be inserted without an id. SQLite then assigns the id and updateKeyAfterInsert copies
 * it back into the entity. talk_key is a required, unique second identifier. The Properties
 * ordinals, the CREATE TABLE column order, bind indexes (ordinal+1) and cursor positions
 * (offset+ordinal) all share one ordering. The two bindValues overloads and the two readEntity
 * overloads must keep the same mapping.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.Conversations;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "conversations".
*/
public class ConversationsDao extends AbstractDao<Conversations, Long> {

    public static final String TABLENAME = "conversations";

    /**
     * Properties of entity Conversations.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long flagged as primary key, so null can mean "not yet inserted",
         * which hasKey relies on.
         */
        public final static Property Conversation_id = new Property(0, Long.class, "conversation_id", true, "conversation_id");
        public final static Property Mailbox_id = new Property(1, Long.class, "mailbox_id", false, "mailbox_id");
        /**
         * A String that bindValues never checks for null, paired with a NOT NULL UNIQUE column.
         */
        public final static Property Talk_key = new Property(2, String.class, "talk_key", false, "talk_key");
        public final static Property Pkid = new Property(3, Long.class, "pkid", false, "pkid");
        /**
         * Weight, Timestamp, Pin and Subject_as_title use primitive types, so they are always
         * bound and read without null checks, matching their NOT NULL columns.
         */
        public final static Property Weight = new Property(4, int.class, "weight", false, "weight");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "timestamp");
        public final static Property Title = new Property(6, String.class, "title", false, "title");
        public final static Property Pin = new Property(7, int.class, "pin", false, "pin");
        public final static Property With_address = new Property(8, String.class, "with_address", false, "with_address");
        public final static Property Addresses = new Property(9, String.class, "addresses", false, "addresses");
        /**
         * Deleted and Muted are boxed Integers, so a null field is stored as SQL NULL rather than
         * 0.
         */
        public final static Property Deleted = new Property(10, Integer.class, "deleted", false, "deleted");
        public final static Property Muted = new Property(11, Integer.class, "muted", false, "muted");
        public final static Property Md_address = new Property(12, String.class, "md_address", false, "md_address");
        public final static Property Md_timestamp = new Property(13, Long.class, "md_timestamp", false, "md_timestamp");
        public final static Property Group_id = new Property(14, String.class, "group_id", false, "group_id");
        public final static Property Subject_as_title = new Property(15, int.class, "subject_as_title", false, "subject_as_title");
    }

    /**
     * Set only by the two-argument constructor and handed to entities in attachEntity; it stays
     * null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public ConversationsDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ids larger than any ever used in this table, so the id
        // of a deleted conversation is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"conversations\" (" +
                "\"conversation_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: conversation_id
                "\"mailbox_id\" INTEGER," + // 1: mailbox_id
                "\"talk_key\" TEXT NOT NULL UNIQUE ," + // 2: talk_key
                "\"pkid\" INTEGER," + // 3: pkid
                "\"weight\" INTEGER NOT NULL ," + // 4: weight
                "\"timestamp\" INTEGER NOT NULL ," + // 5: timestamp
                "\"title\" TEXT," + // 6: title
                "\"pin\" INTEGER NOT NULL ," + // 7: pin
                "\"with_address\" TEXT," + // 8: with_address
                "\"addresses\" TEXT," + // 9: addresses
                "\"deleted\" INTEGER," + // 10: deleted
                "\"muted\" INTEGER," + // 11: muted
                "\"md_address\" TEXT," + // 12: md_address
                "\"md_timestamp\" INTEGER," + // 13: md_timestamp
                "\"group_id\" TEXT," + // 14: group_id
                "\"subject_as_title\" INTEGER NOT NULL );"); // 15: subject_as_title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversations\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversations entity) {
        // Reused statements keep earlier bindings; clearing resets every parameter to NULL, so
        // each skipped null field below is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // When the id is null the parameter stays NULL, and SQLite assigns the next id for the
        // INTEGER PRIMARY KEY column.
        Long conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindLong(1, conversation_id);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(2, mailbox_id);
        }
        // Bound unconditionally, so every entity must carry a talk_key before insert or update.
        stmt.bindString(3, entity.getTalk_key());
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(4, pkid);
        }
        // Primitive getters are bound directly; e.g. weight 3 and pin 1 go to indexes 5 and 8,
        // which are ordinals 4 and 7 plus one.
        stmt.bindLong(5, entity.getWeight());
        stmt.bindLong(6, entity.getTimestamp());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getPin());
 
        String with_address = entity.getWith_address();
        if (with_address != null) {
            stmt.bindString(9, with_address);
        }
 
        String addresses = entity.getAddresses();
        if (addresses != null) {
            stmt.bindString(10, addresses);
        }
 
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
 
        Integer muted = entity.getMuted();
        if (muted != null) {
            stmt.bindLong(12, muted);
        }
 
        String md_address = entity.getMd_address();
        if (md_address != null) {
            stmt.bindString(13, md_address);
        }
 
        Long md_timestamp = entity.getMd_timestamp();
        if (md_timestamp != null) {
            stmt.bindLong(14, md_timestamp);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(15, group_id);
        }
        // Index 16 is ordinal 15 plus one, the last column in the CREATE TABLE order.
        stmt.bindLong(16, entity.getSubject_as_title());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversations entity) {
        // Same mapping as the DatabaseStatement overload, for the raw Android statement type; any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long conversation_id = entity.getConversation_id();
        if (conversation_id != null) {
            stmt.bindLong(1, conversation_id);
        }
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(2, mailbox_id);
        }
        stmt.bindString(3, entity.getTalk_key());
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(4, pkid);
        }
        stmt.bindLong(5, entity.getWeight());
        stmt.bindLong(6, entity.getTimestamp());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getPin());
 
        String with_address = entity.getWith_address();
        if (with_address != null) {
            stmt.bindString(9, with_address);
        }
 
        String addresses = entity.getAddresses();
        if (addresses != null) {
            stmt.bindString(10, addresses);
        }
 
        Integer deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted);
        }
 
        Integer muted = entity.getMuted();
        if (muted != null) {
            stmt.bindLong(12, muted);
        }
 
        String md_address = entity.getMd_address();
        if (md_address != null) {
            stmt.bindString(13, md_address);
        }
 
        Long md_timestamp = entity.getMd_timestamp();
        if (md_timestamp != null) {
            stmt.bindLong(14, md_timestamp);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(15, group_id);
        }
        stmt.bindLong(16, entity.getSubject_as_title());
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversations entity, long rowId) {
        // The key aliases the rowid, so rowId is the new conversation_id; e.g. if the largest id
        // ever used is 7, inserting with a null id returns 8 and stores 8 in the entity.
        entity.setConversation_id(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as a null Long instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversations readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+ordinal, so with an offset of 3, group_id (ordinal 14) comes
        // from cursor column 17.
        Conversations entity = new Conversations(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // conversation_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailbox_id
            cursor.getString(offset + 2), // talk_key
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pkid
            cursor.getInt(offset + 4), // weight
            cursor.getLong(offset + 5), // timestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.getInt(offset + 7), // pin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // with_address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addresses
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // deleted
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // muted
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // md_address
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // md_timestamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // group_id
            cursor.getInt(offset + 15) // subject_as_title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversations entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the constructor
        // form above.
        entity.setConversation_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMailbox_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTalk_key(cursor.getString(offset + 2));
        entity.setPkid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWeight(cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPin(cursor.getInt(offset + 7));
        entity.setWith_address(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddresses(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeleted(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMuted(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMd_address(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMd_timestamp(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setGroup_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSubject_as_title(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversations entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getConversation_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversations entity) {
        // A null id marks an entity not yet stored; greenDAO's save uses this to choose between
        // insert and update.
        return entity.getConversation_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected void attachEntity(Conversations entity) {
        super.attachEntity(entity);
        // Gives each entity that AbstractDao attaches the same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }
    
}
