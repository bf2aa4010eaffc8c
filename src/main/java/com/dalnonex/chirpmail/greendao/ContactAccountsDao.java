/*
 * Maps ContactAccounts objects to the contact_accounts table for greenDAO: it creates and drops
 * the table, binds the five fields into statements by position and reads them back from cursors.
 * diuu is both the entity key and the table's INTEGER PRIMARY KEY, so SQLite treats it as the
 * rowid. After an insert, greenDAO passes the new rowid to updateKeyAfterInsert, which writes it
 * into diuu so the object and the row share the same key. A new column has to go in the same
 * position in createTable, Properties, both bindValues methods and both readEntity methods.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.ContactAccounts;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "contact_accounts".
 */
public class ContactAccountsDao extends AbstractDao<ContactAccounts, Long> {

    public static final String TABLENAME = "contact_accounts";

    /**
     * Properties of entity ContactAccounts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Diuu is flagged as primary key; the other four are plain nullable text columns.
         * Ordinals 0 to 4 match cursor offsets offset + 0 to offset + 4 and bind indexes 1 to 5.
         */
        public final static Property Diuu = new Property(0, Long.class, "diuu", true, "diuu");
        public final static Property Username = new Property(1, String.class, "username", false, "username");
        public final static Property Username_spell = new Property(2, String.class, "username_spell", false, "username_spell");
        public final static Property Avatar_url = new Property(3, String.class, "avatar_url", false, "avatar_url");
        public final static Property Signature = new Property(4, String.class, "signature", false, "signature");
    }

    private DaoSession daoSession;


    public ContactAccountsDao(DaoConfig config) {
        super(config);
    }
    
    public ContactAccountsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // diuu is the server account id and the rowid. It is not autoincremented: callers supply it,
        // and insertOrReplace overwrites the row of the same account.
        db.execSQL("CREATE TABLE " + constraint + "\"contact_accounts\" (" +
                "\"diuu\" INTEGER PRIMARY KEY," + // 0: diuu
                "\"username\" TEXT," + // 1: username
                "\"username_spell\" TEXT," + // 2: username_spell
                "\"avatar_url\" TEXT," + // 3: avatar_url
                "\"signature\" TEXT);"); // 4: signature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"contact_accounts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactAccounts entity) {
        // Null fields are skipped below, so without this clear a null field would keep the value
        // bound for the previous object.
        stmt.clearBindings();
 
        Long diuu = entity.getDiuu();
        if (diuu != null) {
            // A null diuu is left unbound, so the insert writes NULL into the INTEGER PRIMARY KEY
            // and SQLite chooses the rowid itself.
            stmt.bindLong(1, diuu);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String username_spell = entity.getUsername_spell();
        if (username_spell != null) {
            stmt.bindString(3, username_spell);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(5, signature);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a plain Android SQLiteStatement; a change to
     * one binding must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactAccounts entity) {
        stmt.clearBindings();
 
        Long diuu = entity.getDiuu();
        if (diuu != null) {
            stmt.bindLong(1, diuu);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String username_spell = entity.getUsername_spell();
        if (username_spell != null) {
            stmt.bindString(3, username_spell);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(4, avatar_url);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(5, signature);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactAccounts entity, long rowId) {
        // E.g. an account inserted with diuu 5021 gets rowId 5021 back, so the value is unchanged;
        // one inserted with a null diuu receives whatever rowid SQLite picked.
        entity.setDiuu(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContactAccounts entity) {
        if(entity != null) {
            return entity.getDiuu();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactAccounts entity) {
        return entity.getDiuu() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(ContactAccounts entity) {
        super.attachEntity(entity);
        // Lets a loaded or inserted ContactAccounts reach its DAO through the session; that
        // session is the one given to the two-argument constructor and is null with the
        // one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL key column into a null Long instead of reading it as a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContactAccounts readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the constructor parameters must stay in the order
        // diuu, username, username_spell, avatar_url, signature.
        ContactAccounts entity = new ContactAccounts(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // diuu
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username_spell
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // signature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactAccounts entity, int offset) {
        // Updates an existing object in place; each NULL column sets its field to null, so no
        // stale value survives a refresh.
        entity.setDiuu(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername_spell(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
}
