/*
 * Maps MailAttachments entities to the eighteen-column "mail_attachments" table, whose
 * attachment_id is an autoincrement Long key assigned by SQLite and whose other columns hold text,
 * integer and real values. bindValues writes fields in Properties ordinal order and readEntity
 * reads them back at the same positions, so Properties, the CREATE TABLE column list, both
 * bindValues overloads and both readEntity methods have to change together. After an insert with
 * no key, updateKeyAfterInsert copies the row id onto the entity so later updates and deletes can
 * find the row through getKey. attachEntity gives each entity the session passed to the
 * two-argument constructor.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MailAttachments;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mail_attachments".
 */
public class MailAttachmentsDao extends AbstractDao<MailAttachments, Long> {

    public static final String TABLENAME = "mail_attachments";

    /**
     * Properties of entity MailAttachments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based cursor positions and statement parameters are one-based: Width
         * has ordinal 12, so it is bound with bindDouble at parameter 13 and read with getDouble
         * at offset + 12.
         */
        public final static Property Attachment_id = new Property(0, Long.class, "attachment_id", true, "attachment_id");
        public final static Property Pkid = new Property(1, Long.class, "pkid", false, "pkid");
        public final static Property Eid = new Property(2, String.class, "eid", false, "eid");
        public final static Property Unique_id = new Property(3, String.class, "unique_id", false, "unique_id");
        public final static Property Content_id = new Property(4, String.class, "content_id", false, "content_id");
        public final static Property Filename = new Property(5, String.class, "filename", false, "filename");
        public final static Property Mime_type = new Property(6, String.class, "mime_type", false, "mime_type");
        /**
         * Inline, Encoding, Is_read and File_type are primitive ints, so their columns are NOT
         * NULL and an unset field is stored as 0.
         */
        public final static Property Inline = new Property(7, int.class, "inline", false, "inline");
        /**
         * Size and Duration are boxed Longs, so unlike the int columns they can be NULL in the
         * table and null on the entity.
         */
        public final static Property Size = new Property(8, Long.class, "size", false, "size");
        public final static Property Part_id = new Property(9, String.class, "part_id", false, "part_id");
        public final static Property Encoding = new Property(10, int.class, "encoding", false, "encoding");
        public final static Property Path = new Property(11, String.class, "path", false, "path");
        /**
         * Width and Height are primitive doubles stored in REAL NOT NULL columns; an unset field
         * is written as 0.0.
         */
        public final static Property Width = new Property(12, double.class, "width", false, "width");
        public final static Property Height = new Property(13, double.class, "height", false, "height");
        public final static Property Duration = new Property(14, Long.class, "duration", false, "duration");
        public final static Property Thumb = new Property(15, String.class, "thumb", false, "thumb");
        public final static Property Is_read = new Property(16, int.class, "is_read", false, "is_read");
        public final static Property File_type = new Property(17, int.class, "file_type", false, "file_type");
    }

    /**
     * Set only by the two-argument constructor; otherwise null, and attachEntity passes that null
     * on.
     */
    private DaoSession daoSession;


    public MailAttachmentsDao(DaoConfig config) {
        super(config);
    }
    
    public MailAttachmentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only attachment_id is UNIQUE, so rows with equal unique_id, content_id or part_id values
        // are all accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"mail_attachments\" (" +
                "\"attachment_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: attachment_id
                "\"pkid\" INTEGER," + // 1: pkid
                "\"eid\" TEXT," + // 2: eid
                "\"unique_id\" TEXT," + // 3: unique_id
                "\"content_id\" TEXT," + // 4: content_id
                "\"filename\" TEXT," + // 5: filename
                "\"mime_type\" TEXT," + // 6: mime_type
                "\"inline\" INTEGER NOT NULL ," + // 7: inline
                "\"size\" INTEGER," + // 8: size
                "\"part_id\" TEXT," + // 9: part_id
                "\"encoding\" INTEGER NOT NULL ," + // 10: encoding
                "\"path\" TEXT," + // 11: path
                "\"width\" REAL NOT NULL ," + // 12: width
                "\"height\" REAL NOT NULL ," + // 13: height
                "\"duration\" INTEGER," + // 14: duration
                "\"thumb\" TEXT," + // 15: thumb
                "\"is_read\" INTEGER NOT NULL ," + // 16: is_read
                "\"file_type\" INTEGER NOT NULL);"); // 17: file_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mail_attachments\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailAttachments entity) {
        // Clearing first makes each parameter skipped by a null check NULL rather than a value
        // from the previous use of the statement.
        stmt.clearBindings();
 
        Long attachment_id = entity.getAttachment_id();
        // A null attachment_id leaves parameter 1 NULL, so SQLite assigns the id for the
        // AUTOINCREMENT key; a set id is written as given.
        if (attachment_id != null) {
            stmt.bindLong(1, attachment_id);
        }
 
        Long pkid = entity.getPkid();
        // A null pkid is stored as SQL NULL and read back as null, not 0.
        if (pkid != null) {
            stmt.bindLong(2, pkid);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }
 
        String unique_id = entity.getUnique_id();
        if (unique_id != null) {
            stmt.bindString(4, unique_id);
        }
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(5, content_id);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(6, filename);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(7, mime_type);
        }
        // inline is bound with no null branch because it is a primitive int.
        stmt.bindLong(8, entity.getInline());
 
        Long size = entity.getSize();
        // A null size leaves parameter 9 NULL, which readEntity turns back into null, distinct
        // from a size of 0.
        if (size != null) {
            stmt.bindLong(9, size);
        }
 
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(10, part_id);
        }
        // encoding sits between the nullable part_id and path, so its parameter 11 matches ordinal
        // 10.
        stmt.bindLong(11, entity.getEncoding());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(12, path);
        }
        // width and height go through bindDouble to match their REAL columns, and are always
        // written.
        stmt.bindDouble(13, entity.getWidth());
        stmt.bindDouble(14, entity.getHeight());
 
        Long duration = entity.getDuration();
        if (duration != null) {
            // A null duration leaves parameter 15 NULL rather than 0.
            stmt.bindLong(15, duration);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(16, thumb);
        }
        stmt.bindLong(17, entity.getIs_read());
        // file_type is the last parameter, 18, matching its ordinal 17 and the eighteenth column
        // of CREATE TABLE.
        stmt.bindLong(18, entity.getFile_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailAttachments entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // the two must bind the same parameters in the same order or the two paths will store
        // different rows.
        stmt.clearBindings();
 
        Long attachment_id = entity.getAttachment_id();
        if (attachment_id != null) {
            stmt.bindLong(1, attachment_id);
        }
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(2, pkid);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }
 
        String unique_id = entity.getUnique_id();
        if (unique_id != null) {
            stmt.bindString(4, unique_id);
        }
 
        String content_id = entity.getContent_id();
        if (content_id != null) {
            stmt.bindString(5, content_id);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(6, filename);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(7, mime_type);
        }
        stmt.bindLong(8, entity.getInline());
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(9, size);
        }
 
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(10, part_id);
        }
        stmt.bindLong(11, entity.getEncoding());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(12, path);
        }
        stmt.bindDouble(13, entity.getWidth());
        stmt.bindDouble(14, entity.getHeight());
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(15, duration);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(16, thumb);
        }
        stmt.bindLong(17, entity.getIs_read());
        stmt.bindLong(18, entity.getFile_type());
    }

    @Override
    protected final Long updateKeyAfterInsert(MailAttachments entity, long rowId) {
        // rowId equals attachment_id for this INTEGER PRIMARY KEY column; if the largest id ever
        // used is 299, an insert with a null id gets 300 and the entity's attachment_id becomes
        // 300.
        entity.setAttachment_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MailAttachments entity) {
        if(entity != null) {
            return entity.getAttachment_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailAttachments entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; false means no
        // attachment_id is set yet.
        return entity.getAttachment_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(MailAttachments entity) {
        super.attachEntity(entity);
        // Passes the stored session to the entity, which is null when the one-argument constructor
        // built this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, mapping SQL NULL to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MailAttachments readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal; the NOT NULL int and REAL columns use getInt and
        // getDouble with no isNull check, while nullable Long and String columns map SQL NULL to
        // null.
        MailAttachments entity = new MailAttachments(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // attachment_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pkid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unique_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mime_type
            cursor.getInt(offset + 7), // inline
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // size
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // part_id
            cursor.getInt(offset + 10), // encoding
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // path
            cursor.getDouble(offset + 12), // width
            cursor.getDouble(offset + 13), // height
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // duration
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // thumb
            cursor.getInt(offset + 16), // is_read
            cursor.getInt(offset + 17) // file_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MailAttachments entity, int offset) {
        // Overwrites every field of an existing object from the row instead of building a new one,
        // at the same positions as the constructor version above.
        entity.setAttachment_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnique_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMime_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // inline is read with getInt and no isNull check because its column is NOT NULL.
        entity.setInline(cursor.getInt(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPart_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEncoding(cursor.getInt(offset + 10));
        entity.setPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // width and height are read with getDouble and no isNull check, matching their REAL NOT
        // NULL columns.
        entity.setWidth(cursor.getDouble(offset + 12));
        entity.setHeight(cursor.getDouble(offset + 13));
        entity.setDuration(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setThumb(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIs_read(cursor.getInt(offset + 16));
        // file_type is the last value, read at offset + 17, the same position the constructor
        // version uses.
        entity.setFile_type(cursor.getInt(offset + 17));
     }
    
}
