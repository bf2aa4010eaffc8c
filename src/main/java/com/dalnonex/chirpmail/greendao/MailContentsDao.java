/*
 * Maps MailContents entities to the mail_contents table for greenDAO's AbstractDao, which drives
 * these hooks for writes, loads and key lookups. Its five columns keep one order: Properties
 * ordinals 0 to 4, the CREATE TABLE list, bind indexes 1 to 5 and cursor positions offset+0 to
 * offset+4. The key pkid is bound on every write with no null branch, so each entity must carry
 * its id before it is stored. All other columns are nullable and map NULL to Java null.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MailContents;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mail_contents".
 */
public class MailContentsDao extends AbstractDao<MailContents, Long> {

    public static final String TABLENAME = "mail_contents";

    /**
     * Properties of entity MailContents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Pkid = new Property(0, Long.class, "pkid", true, "pkid");
        public final static Property Summary = new Property(1, String.class, "summary", false, "summary");
        /**
         * summary_type is a boxed Integer, so a NULL column reads back as null rather than a
         * number.
         */
        public final static Property Summary_type = new Property(2, Integer.class, "summary_type", false, "summary_type");
        public final static Property Full = new Property(3, String.class, "full", false, "full");
        public final static Property Path = new Property(4, String.class, "path", false, "path");
    }

    /**
     * Session passed to attached entities; it is null when the DAO is built with the one-argument
     * constructor.
     */
    private DaoSession daoSession;


    public MailContentsDao(DaoConfig config) {
        super(config);
    }
    
    public MailContentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // pkid is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, so it aliases the rowid and
        // inserting a row whose pkid already exists fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"mail_contents\" (" +
                "\"pkid\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: pkid
                "\"summary\" TEXT," + // 1: summary
                "\"summary_type\" INTEGER," + // 2: summary_type
                "\"full\" TEXT," + // 3: full
                "\"path\" TEXT);"); // 4: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mail_contents\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailContents entity) {
        stmt.clearBindings();
        // pkid is bound with no null branch, so the entity's own value becomes the row key as it
        // stands.
        stmt.bindLong(1, entity.getPkid());
 
        // Null optional values are skipped and stay NULL after clearBindings.
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
 
        Integer summary_type = entity.getSummary_type();
        if (summary_type != null) {
            // The Integer summary_type is widened to long for binding; readEntity reads it back
            // with getInt.
            stmt.bindLong(3, summary_type);
        }
 
        String full = entity.getFull();
        if (full != null) {
            stmt.bindString(4, full);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    /**
     * Android SQLiteStatement twin of the overload above; both must bind the same values at the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailContents entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPkid());
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
 
        Integer summary_type = entity.getSummary_type();
        if (summary_type != null) {
            stmt.bindLong(3, summary_type);
        }
 
        String full = entity.getFull();
        if (full != null) {
            stmt.bindString(4, full);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    /**
     * Because pkid aliases the rowid, the rowid returned by the insert equals the pkid that was
     * bound, so this write-back leaves the value as it was.
     */
    @Override
    protected final Long updateKeyAfterInsert(MailContents entity, long rowId) {
        entity.setPkid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MailContents entity) {
        if(entity != null) {
            return entity.getPkid();
        } else {
            return null;
        }
    }

    /**
     * Always throws, so callers cannot use hasKey on this entity to tell whether it has been
     * stored.
     */
    @Override
    public boolean hasKey(MailContents entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * After the superclass registers the entity, it receives the stored session.
     */
    @Override
    protected final void attachEntity(MailContents entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check here because pkid is NOT NULL in the schema.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailContents readEntity(Cursor cursor, int offset) {
        // Every column but pkid goes through isNull so database NULLs become Java nulls; with
        // offset 3, for example, summary_type is read from cursor column 5.
        MailContents entity = new MailContents(
            cursor.getLong(offset + 0), // pkid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summary
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // summary_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // full
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // path
        );
        return entity;
    }
     
    /**
     * In-place counterpart of the constructor-based overload; its positions must match it.
     */
    @Override
    public void readEntity(Cursor cursor, MailContents entity, int offset) {
        entity.setPkid(cursor.getLong(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFull(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
}
