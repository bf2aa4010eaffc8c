/*
 * Maps MeetingEvents objects to rows of the SQLite table meeting_events through greenDAO's
 * AbstractDao, using the Long meetingEventId as key. Properties gives each of the 33 columns an
 * ordinal from 0 to 32, and that ordinal fixes three things: the column's place in the CREATE
 * TABLE statement, its 1-based bind slot (ordinal + 1) in both bindValues overloads, and its
 * cursor column (offset + ordinal) in both readEntity methods, so all of them must change
 * together. On insert, a null key is left unbound so SQLite assigns the row id, and
 * updateKeyAfterInsert copies that id back into the object. Entities that pass through
 * attachEntity are then linked to the DAO session held here.
 */
package com.dalnonex.chirpmail.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalnonex.chirpmail.dbmodule.MeetingEvents;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "meeting_events".
*/
public class MeetingEventsDao extends AbstractDao<MeetingEvents, Long> {

    /**
     * The same quoted table name is written out again inside createTable and dropTable, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "meeting_events";

    /**
     * Properties of entity MeetingEvents.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. It is a boxed Long so that null
         * can mark an entity that has not been inserted yet.
         */
        public final static Property MeetingEventId = new Property(0, Long.class, "meetingEventId", true, "meeting_event_id");
        public final static Property MailboxId = new Property(1, Long.class, "mailboxId", false, "mailbox_id");
        public final static Property Pkid = new Property(2, Long.class, "pkid", false, "pkid");
        public final static Property AttachmentId = new Property(3, Long.class, "attachmentId", false, "attachment_id");
        public final static Property Identifier = new Property(4, String.class, "identifier", false, "identifier");
        public final static Property RecurrenceId = new Property(5, Long.class, "recurrenceId", false, "recurrence_id");
        public final static Property Organizer = new Property(6, String.class, "organizer", false, "organizer");
        public final static Property Attendee = new Property(7, String.class, "attendee", false, "attendee");
        public final static Property Method = new Property(8, String.class, "method", false, "method");
        public final static Property DtStart = new Property(9, Long.class, "dtStart", false, "dt_start");
        public final static Property DtEnd = new Property(10, Long.class, "dtEnd", false, "dt_end");
        /**
         * Declared as primitive int, so status can never hold null. That matches the NOT NULL on
         * its column and is why bindValues and readEntity skip the null check for it.
         */
        public final static Property Status = new Property(11, int.class, "status", false, "status");
        public final static Property EventUid = new Property(12, String.class, "eventUid", false, "event_uid");
        public final static Property Summary = new Property(13, String.class, "summary", false, "summary");
        public final static Property Description = new Property(14, String.class, "description", false, "description");
        public final static Property Location = new Property(15, String.class, "location", false, "location");
        public final static Property Alarm = new Property(16, Long.class, "alarm", false, "alarm");
        public final static Property RRule = new Property(17, String.class, "rRule", false, "r_rule");
        public final static Property RFreq = new Property(18, String.class, "rFreq", false, "r_freq");
        public final static Property RUntil = new Property(19, Long.class, "rUntil", false, "r_until");
        /**
         * rCount, rInterval and toCal are primitive ints like status, backed by NOT NULL columns
         * and always bound.
         */
        public final static Property RCount = new Property(20, int.class, "rCount", false, "r_count");
        public final static Property RInterval = new Property(21, int.class, "rInterval", false, "r_interval");
        public final static Property RByDay = new Property(22, String.class, "rByDay", false, "r_by_day");
        public final static Property RByMonthDay = new Property(23, String.class, "rByMonthDay", false, "r_by_month_day");
        public final static Property RByYearDay = new Property(24, String.class, "rByYearDay", false, "r_by_year_day");
        public final static Property RByWeekNo = new Property(25, String.class, "rByWeekNo", false, "r_by_week_no");
        public final static Property RByMonth = new Property(26, String.class, "rByMonth", false, "r_by_month");
        public final static Property RBySetPos = new Property(27, String.class, "rBySetPos", false, "r_by_set_pos");
        public final static Property RWkst = new Property(28, String.class, "rWkst", false, "r_wkst");
        public final static Property ToCal = new Property(29, int.class, "toCal", false, "to_cal");
        public final static Property OccurAt = new Property(30, Long.class, "occurAt", false, "occur_at");
        public final static Property ExpiredAt = new Property(31, Long.class, "expiredAt", false, "expired_at");
        /**
         * Ordinal 32 is the last one, giving 33 columns and bind slots 1 through 33.
         */
        public final static Property UpdatedAt = new Property(32, Long.class, "updatedAt", false, "updated_at");
    }

    /**
     * Set only by the two-argument constructor. With the single-argument constructor it stays
     * null, and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities it attaches get no session reference.
     */
    public MeetingEventsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can hand it to every entity this DAO loads or inserts.
     */
    public MeetingEventsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true yields CREATE TABLE IF NOT EXISTS "meeting_events"
        // (...), which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay aligned with the Properties ordinals. The four NOT NULL
        // columns (status, r_count, r_interval, to_cal) are exactly the ones mapped to primitive
        // int fields. AUTOINCREMENT lets SQLite pick the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_events\" (" + //
                "\"meeting_event_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: meetingEventId
                "\"mailbox_id\" INTEGER," + // 1: mailboxId
                "\"pkid\" INTEGER," + // 2: pkid
                "\"attachment_id\" INTEGER," + // 3: attachmentId
                "\"identifier\" TEXT," + // 4: identifier
                "\"recurrence_id\" INTEGER," + // 5: recurrenceId
                "\"organizer\" TEXT," + // 6: organizer
                "\"attendee\" TEXT," + // 7: attendee
                "\"method\" TEXT," + // 8: method
                "\"dt_start\" INTEGER," + // 9: dtStart
                "\"dt_end\" INTEGER," + // 10: dtEnd
                "\"status\" INTEGER NOT NULL ," + // 11: status
                "\"event_uid\" TEXT," + // 12: eventUid
                "\"summary\" TEXT," + // 13: summary
                "\"description\" TEXT," + // 14: description
                "\"location\" TEXT," + // 15: location
                "\"alarm\" INTEGER," + // 16: alarm
                "\"r_rule\" TEXT," + // 17: rRule
                "\"r_freq\" TEXT," + // 18: rFreq
                "\"r_until\" INTEGER," + // 19: rUntil
                "\"r_count\" INTEGER NOT NULL ," + // 20: rCount
                "\"r_interval\" INTEGER NOT NULL ," + // 21: rInterval
                "\"r_by_day\" TEXT," + // 22: rByDay
                "\"r_by_month_day\" TEXT," + // 23: rByMonthDay
                "\"r_by_year_day\" TEXT," + // 24: rByYearDay
                "\"r_by_week_no\" TEXT," + // 25: rByWeekNo
                "\"r_by_month\" TEXT," + // 26: rByMonth
                "\"r_by_set_pos\" TEXT," + // 27: rBySetPos
                "\"r_wkst\" TEXT," + // 28: rWkst
                "\"to_cal\" INTEGER NOT NULL ," + // 29: toCal
                "\"occur_at\" INTEGER," + // 30: occurAt
                "\"expired_at\" INTEGER," + // 31: expiredAt
                "\"updated_at\" INTEGER);"); // 32: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = false, dropping a table that is not there throws from execSQL. With
        // true, the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_events\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction. The
     * SQLiteStatement overload below must write the same slots in the same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingEvents entity) {
        // Statements are reused between rows. Without clearing, a slot skipped because the field
        // is null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long meetingEventId = entity.getMeetingEventId();
        // A null key leaves slot 1 as NULL, so on insert the AUTOINCREMENT column receives a fresh
        // row id, which updateKeyAfterInsert then writes into the entity.
        if (meetingEventId != null) {
            stmt.bindLong(1, meetingEventId);
        }
 
        Long mailboxId = entity.getMailboxId();
        // Every nullable field follows this pattern: bind only when non-null, otherwise the
        // cleared slot stays NULL in the row.
        if (mailboxId != null) {
            stmt.bindLong(2, mailboxId);
        }
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(3, pkid);
        }
 
        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(4, attachmentId);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(5, identifier);
        }
 
        Long recurrenceId = entity.getRecurrenceId();
        if (recurrenceId != null) {
            stmt.bindLong(6, recurrenceId);
        }
 
        String organizer = entity.getOrganizer();
        if (organizer != null) {
            stmt.bindString(7, organizer);
        }
 
        String attendee = entity.getAttendee();
        if (attendee != null) {
            stmt.bindString(8, attendee);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(9, method);
        }
 
        Long dtStart = entity.getDtStart();
        if (dtStart != null) {
            stmt.bindLong(10, dtStart);
        }
 
        Long dtEnd = entity.getDtEnd();
        if (dtEnd != null) {
            stmt.bindLong(11, dtEnd);
        }
        // status is a primitive int and its column is NOT NULL, so it is always bound with no null
        // check. An unset value is stored as 0.
        stmt.bindLong(12, entity.getStatus());
 
        String eventUid = entity.getEventUid();
        if (eventUid != null) {
            stmt.bindString(13, eventUid);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
 
        Long alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindLong(17, alarm);
        }
 
        String rRule = entity.getRRule();
        if (rRule != null) {
            stmt.bindString(18, rRule);
        }
 
        String rFreq = entity.getRFreq();
        if (rFreq != null) {
            stmt.bindString(19, rFreq);
        }
 
        Long rUntil = entity.getRUntil();
        if (rUntil != null) {
            stmt.bindLong(20, rUntil);
        }
        // rCount and rInterval land in slots 21 and 22, one past their ordinals 20 and 21, and are
        // always bound because they are primitive.
        stmt.bindLong(21, entity.getRCount());
        stmt.bindLong(22, entity.getRInterval());
 
        String rByDay = entity.getRByDay();
        if (rByDay != null) {
            stmt.bindString(23, rByDay);
        }
 
        String rByMonthDay = entity.getRByMonthDay();
        if (rByMonthDay != null) {
            stmt.bindString(24, rByMonthDay);
        }
 
        String rByYearDay = entity.getRByYearDay();
        if (rByYearDay != null) {
            stmt.bindString(25, rByYearDay);
        }
 
        String rByWeekNo = entity.getRByWeekNo();
        if (rByWeekNo != null) {
            stmt.bindString(26, rByWeekNo);
        }
 
        String rByMonth = entity.getRByMonth();
        if (rByMonth != null) {
            stmt.bindString(27, rByMonth);
        }
 
        String rBySetPos = entity.getRBySetPos();
        if (rBySetPos != null) {
            stmt.bindString(28, rBySetPos);
        }
 
        String rWkst = entity.getRWkst();
        if (rWkst != null) {
            stmt.bindString(29, rWkst);
        }
        // toCal, ordinal 29, goes to slot 30 and is always bound for the same reason as status.
        stmt.bindLong(30, entity.getToCal());
 
        Long occurAt = entity.getOccurAt();
        if (occurAt != null) {
            stmt.bindLong(31, occurAt);
        }
 
        Long expiredAt = entity.getExpiredAt();
        if (expiredAt != null) {
            stmt.bindLong(32, expiredAt);
        }
 
        // updatedAt is ordinal 32 and therefore the final slot, 33.
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(33, updatedAt);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * added, removed or reordered column must be changed in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingEvents entity) {
        // Cleared for the same reason as in the other overload, so null fields do not inherit the
        // previous row's values.
        stmt.clearBindings();
 
        Long meetingEventId = entity.getMeetingEventId();
        if (meetingEventId != null) {
            stmt.bindLong(1, meetingEventId);
        }
 
        Long mailboxId = entity.getMailboxId();
        if (mailboxId != null) {
            stmt.bindLong(2, mailboxId);
        }
 
        Long pkid = entity.getPkid();
        if (pkid != null) {
            stmt.bindLong(3, pkid);
        }
 
        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(4, attachmentId);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(5, identifier);
        }
 
        Long recurrenceId = entity.getRecurrenceId();
        if (recurrenceId != null) {
            stmt.bindLong(6, recurrenceId);
        }
 
        String organizer = entity.getOrganizer();
        if (organizer != null) {
            stmt.bindString(7, organizer);
        }
 
        String attendee = entity.getAttendee();
        if (attendee != null) {
            stmt.bindString(8, attendee);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(9, method);
        }
 
        Long dtStart = entity.getDtStart();
        if (dtStart != null) {
            stmt.bindLong(10, dtStart);
        }
 
        Long dtEnd = entity.getDtEnd();
        if (dtEnd != null) {
            stmt.bindLong(11, dtEnd);
        }
        // Primitive status is bound unconditionally here too, keeping this overload in step with
        // the other one.
        stmt.bindLong(12, entity.getStatus());
 
        String eventUid = entity.getEventUid();
        if (eventUid != null) {
            stmt.bindString(13, eventUid);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(14, summary);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
 
        Long alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindLong(17, alarm);
        }
 
        String rRule = entity.getRRule();
        if (rRule != null) {
            stmt.bindString(18, rRule);
        }
 
        String rFreq = entity.getRFreq();
        if (rFreq != null) {
            stmt.bindString(19, rFreq);
        }
 
        Long rUntil = entity.getRUntil();
        if (rUntil != null) {
            stmt.bindLong(20, rUntil);
        }
        // Slots 21 and 22 for the two primitive recurrence counters, matching the other overload.
        stmt.bindLong(21, entity.getRCount());
        stmt.bindLong(22, entity.getRInterval());
 
        String rByDay = entity.getRByDay();
        if (rByDay != null) {
            stmt.bindString(23, rByDay);
        }
 
        String rByMonthDay = entity.getRByMonthDay();
        if (rByMonthDay != null) {
            stmt.bindString(24, rByMonthDay);
        }
 
        String rByYearDay = entity.getRByYearDay();
        if (rByYearDay != null) {
            stmt.bindString(25, rByYearDay);
        }
 
        String rByWeekNo = entity.getRByWeekNo();
        if (rByWeekNo != null) {
            stmt.bindString(26, rByWeekNo);
        }
 
        String rByMonth = entity.getRByMonth();
        if (rByMonth != null) {
            stmt.bindString(27, rByMonth);
        }
 
        String rBySetPos = entity.getRBySetPos();
        if (rBySetPos != null) {
            stmt.bindString(28, rBySetPos);
        }
 
        String rWkst = entity.getRWkst();
        if (rWkst != null) {
            stmt.bindString(29, rWkst);
        }
        // toCal in slot 30, as in the other overload.
        stmt.bindLong(30, entity.getToCal());
 
        Long occurAt = entity.getOccurAt();
        if (occurAt != null) {
            stmt.bindLong(31, occurAt);
        }
 
        Long expiredAt = entity.getExpiredAt();
        if (expiredAt != null) {
            stmt.bindLong(32, expiredAt);
        }
 
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(33, updatedAt);
        }
    }

    /**
     * Runs the base class's attach step first, then gives the entity a reference to this DAO's
     * session. That reference is null when the single-argument constructor was used.
     */
    @Override
    protected final void attachEntity(MeetingEvents entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. A NULL there yields null, not 0, because
        // of the isNull check.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingEvents readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinals 0 to 32 and must match the order of the MeetingEvents
        // constructor's parameters. Nullable columns go through isNull so they come back as null,
        // while the four int columns are read directly with getInt.
        MeetingEvents entity = new MeetingEvents( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // meetingEventId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailboxId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pkid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // attachmentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // identifier
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // recurrenceId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // organizer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // attendee
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // method
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // dtStart
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // dtEnd
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // eventUid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // summary
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // location
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // alarm
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rRule
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rFreq
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // rUntil
            cursor.getInt(offset + 20), // rCount
            cursor.getInt(offset + 21), // rInterval
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rByDay
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // rByMonthDay
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rByYearDay
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // rByWeekNo
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rByMonth
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // rBySetPos
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // rWkst
            cursor.getInt(offset + 29), // toCal
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // occurAt
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // expiredAt
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32) // updatedAt
        );
        // Returns a fresh, unattached object; attaching it to the session is left to the caller in
        // the base class.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingEvents entity, int offset) {
        // Same column-to-field mapping as the constructor call above, written through setters
        // instead of constructor arguments.
        entity.setMeetingEventId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMailboxId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPkid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAttachmentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdentifier(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecurrenceId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOrganizer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAttendee(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMethod(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDtStart(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDtEnd(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // No isNull check for status, rCount, rInterval or toCal, since their columns are NOT
        // NULL.
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setEventUid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSummary(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlarm(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setRRule(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRFreq(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRUntil(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setRCount(cursor.getInt(offset + 20));
        entity.setRInterval(cursor.getInt(offset + 21));
        entity.setRByDay(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRByMonthDay(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRByYearDay(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRByWeekNo(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRByMonth(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRBySetPos(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRWkst(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setToCal(cursor.getInt(offset + 29));
        entity.setOccurAt(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setExpiredAt(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setUpdatedAt(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingEvents entity, long rowId) {
        entity.setMeetingEventId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingEvents entity) {
        // Null-safe: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getMeetingEventId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingEvents entity) {
        // Unlike getKey, this method has no null guard, so the entity passed in must be non-null.
        // It returns false for an entity whose key is still unset, that is, one not yet inserted.
        return entity.getMeetingEventId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that MeetingEvents objects may be modified in place, which the base class relies
        // on when it writes the key or refreshed values back into an existing object.
        return true;
    }
    
}
