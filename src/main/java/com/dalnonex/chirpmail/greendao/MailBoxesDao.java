/*
 * Maps MailBoxes entities to rows of the mailboxes table for greenDAO's AbstractDao, which calls
 * these hooks for inserts, updates, loads and key handling. The fifteen columns keep one order
 * throughout: Properties ordinals 0 to 14, the CREATE TABLE column list, bind indexes 1 to 15 and
 * cursor positions offset+0 to offset+14. Adding or moving a column therefore means changing all
 * of these places together. Nullable columns map to boxed Long or String fields, which are left
 * unbound when null on write and read back as null. NOT NULL columns map to int values or the
 * address string and are read without a null check.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MailBoxes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mailboxes".
 */
public class MailBoxesDao extends AbstractDao<MailBoxes, Long> {

    /**
     * Table name as greenDAO reports it; the CREATE and DROP statements below spell it literally,
     * so a rename must touch them too.
     */
    public static final String TABLENAME = "mailboxes";

    /**
     * Properties of entity MailBoxes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals the cursor position
         * after offset and is one less than the bind index; the true flag marks mailbox_id as the
         * primary key.
         */
        public final static Property Mailbox_id = new Property(0, Long.class, "mailbox_id", true, "mailbox_id");
        public final static Property Address = new Property(1, String.class, "address", false, "address");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property Password = new Property(3, String.class, "password", false, "password");
        public final static Property Display_name = new Property(4, String.class, "display_name", false, "display_name");
        public final static Property Msi_in = new Property(5, Long.class, "msi_in", false, "msi_in");
        public final static Property Msi_out = new Property(6, Long.class, "msi_out", false, "msi_out");
        public final static Property Token_id = new Property(7, Long.class, "token_id", false, "token_id");
        /**
         * The flag-like columns declared int.class are NOT NULL in the schema, so they never hold
         * null and are read without an isNull check.
         */
        public final static Property Is_default = new Property(8, int.class, "is_default", false, "is_default");
        public final static Property Flag = new Property(9, int.class, "flag", false, "flag");
        public final static Property Msp_name = new Property(10, String.class, "msp_name", false, "msp_name");
        public final static Property Is_exchange = new Property(11, int.class, "is_exchange", false, "is_exchange");
        public final static Property Is_enterprise = new Property(12, int.class, "is_enterprise", false, "is_enterprise");
        public final static Property Remote_mailbox_id = new Property(13, Long.class, "remote_mailbox_id", false, "remote_mailbox_id");
        public final static Property Is_chirp_mailbox = new Property(14, int.class, "is_chirp_mailbox", false, "is_chirp_mailbox");
    }

    /**
     * Session handed to each attached entity; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity passes null to every entity it attaches.
     */
    public MailBoxesDao(DaoConfig config) {
        super(config);
    }
    
    public MailBoxesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "mailboxes"
        // (...), so calling it when the table already exists does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // mailbox_id is INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid, and
        // AUTOINCREMENT keeps ids from being reused; address is NOT NULL UNIQUE, so inserting a
        // second mailbox with the same address fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"mailboxes\" (" +
                "\"mailbox_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: mailbox_id
                "\"address\" TEXT NOT NULL UNIQUE ," + // 1: address
                "\"username\" TEXT," + // 2: username
                "\"password\" TEXT," + // 3: password
                "\"display_name\" TEXT," + // 4: display_name
                "\"msi_in\" INTEGER," + // 5: msi_in
                "\"msi_out\" INTEGER," + // 6: msi_out
                "\"token_id\" INTEGER," + // 7: token_id
                "\"is_default\" INTEGER NOT NULL ," + // 8: is_default
                "\"flag\" INTEGER NOT NULL ," + // 9: flag
                "\"msp_name\" TEXT," + // 10: msp_name
                "\"is_exchange\" INTEGER NOT NULL ," + // 11: is_exchange
                "\"is_enterprise\" INTEGER NOT NULL ," + // 12: is_enterprise
                "\"remote_mailbox_id\" INTEGER," + // 13: remote_mailbox_id
                "\"is_chirp_mailbox\" INTEGER NOT NULL );"); // 14: is_chirp_mailbox
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mailboxes\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailBoxes entity) {
        // Bindings are cleared first because the statement is reused across entities; a parameter
        // skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long mailbox_id = entity.getMailbox_id();
        // A null id is left unbound and so inserted as NULL, which lets SQLite assign the next
        // rowid that updateKeyAfterInsert then copies back.
        if (mailbox_id != null) {
            stmt.bindLong(1, mailbox_id);
        }
        // Address is bound without a null check because the column is NOT NULL; the entity must
        // carry an address before it is written.
        stmt.bindString(2, entity.getAddress());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        Long msi_in = entity.getMsi_in();
        if (msi_in != null) {
            stmt.bindLong(6, msi_in);
        }
 
        Long msi_out = entity.getMsi_out();
        if (msi_out != null) {
            stmt.bindLong(7, msi_out);
        }
 
        Long token_id = entity.getToken_id();
        if (token_id != null) {
            stmt.bindLong(8, token_id);
        }
        // Bind index is the Property ordinal plus one: is_default has ordinal 8 and binds at 9,
        // flag has ordinal 9 and binds at 10.
        stmt.bindLong(9, entity.getIs_default());
        stmt.bindLong(10, entity.getFlag());
 
        String msp_name = entity.getMsp_name();
        if (msp_name != null) {
            stmt.bindString(11, msp_name);
        }
        stmt.bindLong(12, entity.getIs_exchange());
        stmt.bindLong(13, entity.getIs_enterprise());
 
        Long remote_mailbox_id = entity.getRemote_mailbox_id();
        if (remote_mailbox_id != null) {
            stmt.bindLong(14, remote_mailbox_id);
        }
        stmt.bindLong(15, entity.getIs_chirp_mailbox());
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * must be edited together or the two write paths will fill different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailBoxes entity) {
        stmt.clearBindings();
 
        Long mailbox_id = entity.getMailbox_id();
        if (mailbox_id != null) {
            stmt.bindLong(1, mailbox_id);
        }
        stmt.bindString(2, entity.getAddress());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(5, display_name);
        }
 
        Long msi_in = entity.getMsi_in();
        if (msi_in != null) {
            stmt.bindLong(6, msi_in);
        }
 
        Long msi_out = entity.getMsi_out();
        if (msi_out != null) {
            stmt.bindLong(7, msi_out);
        }
 
        Long token_id = entity.getToken_id();
        if (token_id != null) {
            stmt.bindLong(8, token_id);
        }
        stmt.bindLong(9, entity.getIs_default());
        stmt.bindLong(10, entity.getFlag());
 
        String msp_name = entity.getMsp_name();
        if (msp_name != null) {
            stmt.bindString(11, msp_name);
        }
        stmt.bindLong(12, entity.getIs_exchange());
        stmt.bindLong(13, entity.getIs_enterprise());
 
        Long remote_mailbox_id = entity.getRemote_mailbox_id();
        if (remote_mailbox_id != null) {
            stmt.bindLong(14, remote_mailbox_id);
        }
        stmt.bindLong(15, entity.getIs_chirp_mailbox());
    }

    /**
     * Called after an insert with the new rowid; since mailbox_id aliases the rowid, writing it
     * back makes the entity's id match its row so later updates and deletes find it.
     */
    @Override
    protected final Long updateKeyAfterInsert(MailBoxes entity, long rowId) {
        entity.setMailbox_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(MailBoxes entity) {
        if(entity != null) {
            return entity.getMailbox_id();
        } else {
            return null;
        }
    }

    /**
     * A null id means the entity has not been inserted; unlike getKey this does not accept a null
     * entity.
     */
    @Override
    public boolean hasKey(MailBoxes entity) {
        return entity.getMailbox_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The superclass registers the entity first, then the stored session is handed to it.
     */
    @Override
    protected final void attachEntity(MailBoxes entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * offset is where this entity's columns start in the cursor, so in a query that selects other
     * columns first the key sits further right.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailBoxes readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in column order; address and the int columns skip the
        // isNull check because the schema declares them NOT NULL.
        MailBoxes entity = new MailBoxes(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mailbox_id
            cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // display_name
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // msi_in
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // msi_out
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // token_id
            cursor.getInt(offset + 8), // is_default
            cursor.getInt(offset + 9), // flag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // msp_name
            cursor.getInt(offset + 11), // is_exchange
            cursor.getInt(offset + 12), // is_enterprise
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // remote_mailbox_id
            cursor.getInt(offset + 14) // is_chirp_mailbox
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same positions and null rules as the
     * constructor-based overload; keep both in step.
     */
    @Override
    public void readEntity(Cursor cursor, MailBoxes entity, int offset) {
        entity.setMailbox_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplay_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsi_in(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMsi_out(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setToken_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIs_default(cursor.getInt(offset + 8));
        entity.setFlag(cursor.getInt(offset + 9));
        entity.setMsp_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_exchange(cursor.getInt(offset + 11));
        entity.setIs_enterprise(cursor.getInt(offset + 12));
        entity.setRemote_mailbox_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIs_chirp_mailbox(cursor.getInt(offset + 14));
     }
    
}
