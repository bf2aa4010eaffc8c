/*
 * Maps TaskItem objects to rows of the SQLite table task_item and back, as a greenDAO AbstractDao
 * keyed by the Long pkid column. Properties, createTable, both bindValues overloads and both
 * readEntity methods share one column order: pkid, id, date, serial_no, trans_datetime. A column
 * added or moved in one of them must be changed in all of them. After an insert,
 * updateKeyAfterInsert gives the entity its new key, and attachEntity passes the DAO session to
 * each entity the base class attaches.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.TaskItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "task_item".
 */
public class TaskItemDao extends AbstractDao<TaskItem, Long> {

    public static final String TABLENAME = "task_item";

    /**
     * Properties of entity TaskItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used by the cursor reads below. pkid is the
         * only property whose primary-key flag is true, which is where the DAO's Long key comes
         * from.
         */
        public final static Property Pkid = new Property(0, Long.class, "pkid", true, "pkid");
        public final static Property Id = new Property(1, Long.class, "id", false, "id");
        public final static Property Date = new Property(2, String.class, "date", false, "date");
        public final static Property Serial_no = new Property(3, String.class, "serial_no", false, "serial_no");
        public final static Property Trans_datetime = new Property(4, Long.class, "trans_datetime", false, "trans_datetime");
    }

    private DaoSession daoSession;


    public TaskItemDao(DaoConfig config) {
        super(config);
    }
    
    public TaskItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "task_item" (...),
        // so an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // pkid is INTEGER PRIMARY KEY, so SQLite uses it as the row id and fills it in when an
        // insert leaves it unbound. AUTOINCREMENT keeps each new value above any value used
        // before.
        db.execSQL("CREATE TABLE " + constraint + "\"task_item\" (" +
                "\"pkid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: pkid
                "\"id\" INTEGER," + // 1: id
                "\"date\" TEXT," + // 2: date
                "\"serial_no\" TEXT," + // 3: serial_no
                "\"trans_datetime\" INTEGER);"); // 4: trans_datetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"task_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskItem entity) {
        // Clearing first leaves every null field as NULL, rather than keeping a value bound for an
        // earlier entity when the statement is reused.
        stmt.clearBindings();
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            // Bind parameters count from 1, one above each Property ordinal: pkid (ordinal 0) is
            // parameter 1 and trans_datetime (ordinal 4) is parameter 5.
            stmt.bindLong(1, pkid);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String serial_no = entity.getSerial_no();
        if (serial_no != null) {
            stmt.bindString(4, serial_no);
        }
 
        Long trans_datetime = entity.getTrans_datetime();
        if (trans_datetime != null) {
            stmt.bindLong(5, trans_datetime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskItem entity) {
        // Same binding as the SQLiteStatement overload, done through greenDAO's Database statement
        // wrapper; a change to one must be made to both.
        stmt.clearBindings();
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(1, pkid);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String serial_no = entity.getSerial_no();
        if (serial_no != null) {
            stmt.bindString(4, serial_no);
        }
 
        Long trans_datetime = entity.getTrans_datetime();
        if (trans_datetime != null) {
            stmt.bindLong(5, trans_datetime);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskItem entity, long rowId) {
        // rowId is the SQLite row id of the new row, which pkid aliases. For example, the
        // in-memory entity gets pkid 42 when 41 was the largest value used before.
        entity.setPkid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskItem entity) {
        if(entity != null) {
            return entity.getPkid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskItem entity) {
        return entity.getPkid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(TaskItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public TaskItem readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so the entity's columns need not start a row; with
        // offset 3, pkid comes from column 3 and trans_datetime from column 7. The isNull tests
        // keep SQL NULL as a null field, where getLong would return 0.
        TaskItem entity = new TaskItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pkid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serial_no
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // trans_datetime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskItem entity, int offset) {
        entity.setPkid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSerial_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrans_datetime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
