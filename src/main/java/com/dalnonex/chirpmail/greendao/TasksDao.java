/*
 * Maps Tasks objects to rows of the SQLite table tasks and back, as a greenDAO AbstractDao keyed
 * by the Long pkid column. Most fields are stored as they are, but two kinds are converted. The
 * dates list becomes one TEXT value and back through a TaskConverter, and the three Boolean flags
 * are stored as INTEGER 1 or 0. Properties, createTable, both bindValues overloads and both
 * readEntity methods share one order of seventeen columns, so an added or moved column must be
 * changed in all of them. Inserted entities get their new key through updateKeyAfterInsert, and
 * attached ones receive the DAO session.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.business.task.TaskConverter;
import com.dalnonex.chirpmail.dbmodule.Tasks;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tasks".
 */
public class TasksDao extends AbstractDao<Tasks, Long> {

    public static final String TABLENAME = "tasks";

    /**
     * Properties of entity Tasks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 give each column's position in a query row, and the ordinal plus one is
         * its bind parameter. pkid is the only property flagged as primary key.
         */
        public final static Property Pkid = new Property(0, Long.class, "pkid", true, "pkid");
        public final static Property Id = new Property(1, Long.class, "id", false, "id");
        public final static Property Serial_no = new Property(2, String.class, "serial_no", false, "serial_no");
        public final static Property Subject = new Property(3, String.class, "subject", false, "subject");
        public final static Property Gift_price = new Property(4, String.class, "gift_price", false, "gift_price");
        public final static Property Market_price = new Property(5, String.class, "market_price", false, "market_price");
        public final static Property Currency_sign = new Property(6, String.class, "currency_sign", false, "currency_sign");
        public final static Property Currency_unit = new Property(7, String.class, "currency_unit", false, "currency_unit");
        /**
         * The Property type is the column's String type, not the entity's List<String>, because
         * the column holds the text produced by datesConverter.
         */
        public final static Property Dates = new Property(8, String.class, "dates", false, "dates");
        public final static Property Start = new Property(9, Long.class, "start", false, "start");
        public final static Property End = new Property(10, Long.class, "end", false, "end");
        public final static Property Banner_sm = new Property(11, String.class, "banner_sm", false, "banner_sm");
        public final static Property Banner_md = new Property(12, String.class, "banner_md", false, "banner_md");
        public final static Property Banner_lg = new Property(13, String.class, "banner_lg", false, "banner_lg");
        /**
         * The three flags are Boolean properties over INTEGER columns, which hold 1, 0 or NULL.
         */
        public final static Property Signin = new Property(14, Boolean.class, "signin", false, "signin");
        public final static Property Remind = new Property(15, Boolean.class, "remind", false, "remind");
        public final static Property Result = new Property(16, Boolean.class, "result", false, "result");
    }

    /**
     * A single converter instance per DAO handles every bind and read of the dates column; the
     * text format comes from TaskConverter alone.
     */
    private final TaskConverter datesConverter = new TaskConverter();
    /**
     * This is null when the one-argument constructor is used, and attachEntity then passes a null
     * session to entities.
     */
    private DaoSession daoSession;


    public TasksDao(DaoConfig config) {
        super(config);
    }
    
    public TasksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "tasks" (...),
        // which leaves an existing table untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // pkid is the SQLite row id, and id is also UNIQUE: inserting a second row with id 7 fails
        // with a constraint error. Any number of rows may have id NULL, because SQLite treats
        // NULLs as distinct under UNIQUE. Column names are quoted, which also lets the keyword end
        // serve as a name.
        db.execSQL("CREATE TABLE " + constraint + "\"tasks\" (" +
                "\"pkid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: pkid
                "\"id\" INTEGER UNIQUE ," + // 1: id
                "\"serial_no\" TEXT," + // 2: serial_no
                "\"subject\" TEXT," + // 3: subject
                "\"gift_price\" TEXT," + // 4: gift_price
                "\"market_price\" TEXT," + // 5: market_price
                "\"currency_sign\" TEXT," + // 6: currency_sign
                "\"currency_unit\" TEXT," + // 7: currency_unit
                "\"dates\" TEXT," + // 8: dates
                "\"start\" INTEGER," + // 9: start
                "\"end\" INTEGER," + // 10: end
                "\"banner_sm\" TEXT," + // 11: banner_sm
                "\"banner_md\" TEXT," + // 12: banner_md
                "\"banner_lg\" TEXT," + // 13: banner_lg
                "\"signin\" INTEGER," + // 14: signin
                "\"remind\" INTEGER," + // 15: remind
                "\"result\" INTEGER);"); // 16: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tasks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tasks entity) {
        // Clearing first means every null field below stays NULL, instead of keeping a value bound
        // for an earlier entity when the statement is reused.
        stmt.clearBindings();
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            // Bind parameters count from 1, one above each Property ordinal: pkid is 1, dates is 9
            // and result is 17.
            stmt.bindLong(1, pkid);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String serial_no = entity.getSerial_no();
        if (serial_no != null) {
            stmt.bindString(3, serial_no);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String gift_price = entity.getGift_price();
        if (gift_price != null) {
            stmt.bindString(5, gift_price);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(6, market_price);
        }
 
        String currency_sign = entity.getCurrency_sign();
        if (currency_sign != null) {
            stmt.bindString(7, currency_sign);
        }
 
        String currency_unit = entity.getCurrency_unit();
        if (currency_unit != null) {
            stmt.bindString(8, currency_unit);
        }
 
        List<String> dates = entity.getDates();
        if (dates != null) {
            // A null list leaves the column NULL without calling the converter. Any non-null list,
            // empty ones included, goes through convertToDatabaseValue and is stored as the text
            // it returns.
            stmt.bindString(9, datesConverter.convertToDatabaseValue(dates));
        }
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(10, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(11, end);
        }
 
        String banner_sm = entity.getBanner_sm();
        if (banner_sm != null) {
            stmt.bindString(12, banner_sm);
        }
 
        String banner_md = entity.getBanner_md();
        if (banner_md != null) {
            stmt.bindString(13, banner_md);
        }
 
        String banner_lg = entity.getBanner_lg();
        if (banner_lg != null) {
            stmt.bindString(14, banner_lg);
        }
 
        Boolean signin = entity.getSignin();
        if (signin != null) {
            // A true flag is stored as 1 and a false one as 0, while a null flag stays NULL, so
            // the table keeps all three states apart.
            stmt.bindLong(15, signin ? 1L: 0L);
        }
 
        Boolean remind = entity.getRemind();
        if (remind != null) {
            stmt.bindLong(16, remind ? 1L: 0L);
        }
 
        Boolean result = entity.getResult();
        if (result != null) {
            stmt.bindLong(17, result ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tasks entity) {
        // Same binding as the SQLiteStatement overload, done through greenDAO's Database statement
        // wrapper; the two must be changed together.
        stmt.clearBindings();
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(1, pkid);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String serial_no = entity.getSerial_no();
        if (serial_no != null) {
            stmt.bindString(3, serial_no);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String gift_price = entity.getGift_price();
        if (gift_price != null) {
            stmt.bindString(5, gift_price);
        }
 
        String market_price = entity.getMarket_price();
        if (market_price != null) {
            stmt.bindString(6, market_price);
        }
 
        String currency_sign = entity.getCurrency_sign();
        if (currency_sign != null) {
            stmt.bindString(7, currency_sign);
        }
 
        String currency_unit = entity.getCurrency_unit();
        if (currency_unit != null) {
            stmt.bindString(8, currency_unit);
        }
 
        List<String> dates = entity.getDates();
        if (dates != null) {
            stmt.bindString(9, datesConverter.convertToDatabaseValue(dates));
        }
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(10, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(11, end);
        }
 
        String banner_sm = entity.getBanner_sm();
        if (banner_sm != null) {
            stmt.bindString(12, banner_sm);
        }
 
        String banner_md = entity.getBanner_md();
        if (banner_md != null) {
            stmt.bindString(13, banner_md);
        }
 
        String banner_lg = entity.getBanner_lg();
        if (banner_lg != null) {
            stmt.bindString(14, banner_lg);
        }
 
        Boolean signin = entity.getSignin();
        if (signin != null) {
            stmt.bindLong(15, signin ? 1L: 0L);
        }
 
        Boolean remind = entity.getRemind();
        if (remind != null) {
            stmt.bindLong(16, remind ? 1L: 0L);
        }
 
        Boolean result = entity.getResult();
        if (result != null) {
            stmt.bindLong(17, result ? 1L: 0L);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Tasks entity, long rowId) {
        // rowId is the SQLite row id of the new row, which pkid aliases. For example, the entity
        // gets pkid 12 when 11 was the largest value used before.
        entity.setPkid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tasks entity) {
        // Returns null both for a null entity and for one whose pkid was never set.
        if(entity != null) {
            return entity.getPkid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tasks entity) {
        return entity.getPkid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Tasks entity) {
        super.attachEntity(entity);
        // Passes the session kept by the two-argument constructor to the entity, after the base
        // class step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Tasks readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so other columns may come first in the row; with offset
        // 17, pkid comes from column 17 and result from column 33. The isNull tests keep SQL NULL
        // as null, where getLong or getShort would return 0. A non-null dates text is turned back
        // into a list by the converter. A flag reads as true for any nonzero value, for example 2.
        Tasks entity = new Tasks(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pkid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serial_no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gift_price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // market_price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currency_sign
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // currency_unit
            cursor.isNull(offset + 8) ? null : datesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // dates
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // start
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // end
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // banner_sm
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // banner_md
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // banner_lg
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // signin
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // remind
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // result
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tasks entity, int offset) {
        // Overwrites every field of an existing entity from the same columns, nulls included,
        // using the same conversions as the constructing readEntity.
        entity.setPkid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSerial_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGift_price(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarket_price(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrency_sign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrency_unit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL dates column sets the list to null without calling the converter.
        entity.setDates(cursor.isNull(offset + 8) ? null : datesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setStart(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setEnd(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setBanner_sm(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBanner_md(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBanner_lg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSignin(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setRemind(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setResult(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the pkid column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
