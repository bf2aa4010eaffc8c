/*
 * Holds one meeting event row for a mailbox, with its time span, people, texts, alarm and a set of
 * r-prefixed recurrence fields, and links it to a greenDAO session so it can write itself. Fields
 * are public and mirrored by plain getters and setters. The only derived value is isRuleMeeting,
 * which looks at rFreq alone. delete, refresh and update all go through the DAO taken from the
 * session passed to __setDaoSession, so an instance must be attached before any of them is called,
 * or they throw DaoException.
 */
package com.dalnonex.chirpmail.dbmodule;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.MeetingEventsDao;

import org.greenrobot.greendao.DaoException;

/**
 * mail meeting.
 */
public class MeetingEvents extends BusinessBean {
    /**
     * Kept so the session link travels with the entity; every database call in this class goes
     * through myDao instead.
     */
    private transient DaoSession daoSession;
    /**
     * Stays null until __setDaoSession receives a non-null session; delete, refresh and update
     * check it first and refuse to run while it is null.
     */
    private transient MeetingEventsDao myDao;
    public Long meetingEventId;
    public Long mailboxId;
    public Long pkid;
    public Long attachmentId;
    public String identifier;
    /**
     * Starts at 0 rather than null only for instances built with the no-arg constructor; the full
     * constructor replaces it with whatever is passed, null included.
     */
    public Long recurrenceId = 0l;
    public String organizer;
    public String attendee;
    public String method;
    public Long dtStart;
    public Long dtEnd;
    public int status;
    public String eventUid;
    public String summary;
    public String description;
    public String location;
    public Long alarm;
    public String rRule;
    public String rFreq;
    public Long rUntil;
    public int rCount;
    /**
     * Defaults to 1 only for the no-arg constructor; the full constructor overwrites it, so
     * passing 0 there leaves 0.
     */
    public int rInterval = 1;
    /**
     * Neither flag is a constructor parameter, so both stay false after either constructor and
     * change only through direct field writes, since no getter or setter for them appears here.
     */
    public boolean replaying = false;
    public boolean replayFailed = false;
    public String rByDay;
    public String rByMonthDay;
    public String rByYearDay;
    public String rByWeekNo;
    public String rByMonth;
    public String rBySetPos;
    /**
     * The default of "MO" applies only to the no-arg constructor; the full constructor stores the
     * passed value even when it is null.
     */
    public String rWkst = "MO";
    public int toCal = 0;
    public Long occurAt;
    public Long expiredAt;
    /**
     * Like recurrenceId, starts at 0 rather than null for the no-arg constructor, and toCal above
     * likewise starts at 0.
     */
    public Long updatedAt = 0l;

    /**
     * Copies each argument straight into its field with no checks, so the field defaults above do
     * not apply to instances built here, while replaying and replayFailed keep their false initial
     * values.
     */
    public MeetingEvents(Long meetingEventId, Long mailboxId, Long pkid, Long attachmentId, String identifier,
                         Long recurrenceId, String organizer, String attendee, String method, Long dtStart, Long dtEnd,
                         int status, String eventUid, String summary, String description, String location, Long alarm,
                         String rRule, String rFreq, Long rUntil, int rCount, int rInterval, String rByDay, String rByMonthDay,
                         String rByYearDay, String rByWeekNo, String rByMonth, String rBySetPos, String rWkst, int toCal,
                         Long occurAt, Long expiredAt, Long updatedAt) {
        this.meetingEventId = meetingEventId;
        this.mailboxId = mailboxId;
        this.pkid = pkid;
        this.attachmentId = attachmentId;
        this.identifier = identifier;
        this.recurrenceId = recurrenceId;
        this.organizer = organizer;
        this.attendee = attendee;
        this.method = method;
        this.dtStart = dtStart;
        this.dtEnd = dtEnd;
        this.status = status;
        this.eventUid = eventUid;
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.alarm = alarm;
        this.rRule = rRule;
        this.rFreq = rFreq;
        this.rUntil = rUntil;
        this.rCount = rCount;
        this.rInterval = rInterval;
        this.rByDay = rByDay;
        this.rByMonthDay = rByMonthDay;
        this.rByYearDay = rByYearDay;
        this.rByWeekNo = rByWeekNo;
        this.rByMonth = rByMonth;
        this.rBySetPos = rBySetPos;
        this.rWkst = rWkst;
        this.toCal = toCal;
        this.occurAt = occurAt;
        this.expiredAt = expiredAt;
        this.updatedAt = updatedAt;
    }

    public MeetingEvents() {
    }

    /**
     * Caches both the session and its MeetingEventsDao so later calls need no lookup; passing null
     * detaches the entity, and the three DAO-backed methods start throwing again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMeetingEventsDao() : null;
    }

    /**
     * Removes this entity through the attached DAO; the guard turns a detached entity into a
     * DaoException instead of a call on a null DAO.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity's fields from the database through the DAO, so values changed through
     * the setters but not yet saved are replaced by the stored ones.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes the current field values back through the DAO, after the same detached check as
     * delete.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public Long getAlarm() {
        return this.alarm;
    }

    public Long getAttachmentId() {
        return this.attachmentId;
    }

    public String getAttendee() {
        return this.attendee;
    }

    public String getDescription() {
        return this.description;
    }

    public Long getDtEnd() {
        return this.dtEnd;
    }

    public Long getDtStart() {
        return this.dtStart;
    }

    public String getEventUid() {
        return this.eventUid;
    }

    public Long getExpiredAt() {
        return this.expiredAt;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getLocation() {
        return this.location;
    }

    public Long getMailboxId() {
        return this.mailboxId;
    }

    public Long getMeetingEventId() {
        return this.meetingEventId;
    }

    public String getMethod() {
        return this.method;
    }

    public Long getOccurAt() {
        return this.occurAt;
    }

    public String getOrganizer() {
        return this.organizer;
    }

    public Long getPkid() {
        return this.pkid;
    }

    public String getRByDay() {
        return this.rByDay;
    }

    public String getRByMonth() {
        return this.rByMonth;
    }

    public String getRByMonthDay() {
        return this.rByMonthDay;
    }

    public String getRBySetPos() {
        return this.rBySetPos;
    }

    public String getRByWeekNo() {
        return this.rByWeekNo;
    }

    public String getRByYearDay() {
        return this.rByYearDay;
    }

    public int getRCount() {
        return this.rCount;
    }

    public String getRFreq() {
        return this.rFreq;
    }

    public int getRInterval() {
        return this.rInterval;
    }

    public String getRRule() {
        return this.rRule;
    }

    public Long getRUntil() {
        return this.rUntil;
    }

    public String getRWkst() {
        return this.rWkst;
    }

    public Long getRecurrenceId() {
        return this.recurrenceId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getToCal() {
        return this.toCal;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Uses TextUtils.isEmpty, so a null or "" rFreq gives false and any other text gives true;
     * rRule and the other r-fields are not consulted, so an event with only rRule set counts as
     * not recurring.
     */
    public boolean isRuleMeeting() {
        return !TextUtils.isEmpty(rFreq);
    }

    public void setAlarm(Long alarm) {
        this.alarm = alarm;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setAttendee(String attendee) {
        this.attendee = attendee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDtEnd(Long dtEnd) {
        this.dtEnd = dtEnd;
    }

    public void setDtStart(Long dtStart) {
        this.dtStart = dtStart;
    }

    public void setEventUid(String eventUid) {
        this.eventUid = eventUid;
    }

    public void setExpiredAt(Long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMailboxId(Long mailboxId) {
        this.mailboxId = mailboxId;
    }

    public void setMeetingEventId(Long meetingEventId) {
        this.meetingEventId = meetingEventId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOccurAt(Long occurAt) {
        this.occurAt = occurAt;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public void setRByDay(String rByDay) {
        this.rByDay = rByDay;
    }

    public void setRByMonth(String rByMonth) {
        this.rByMonth = rByMonth;
    }

    public void setRByMonthDay(String rByMonthDay) {
        this.rByMonthDay = rByMonthDay;
    }

    public void setRBySetPos(String rBySetPos) {
        this.rBySetPos = rBySetPos;
    }

    public void setRByWeekNo(String rByWeekNo) {
        this.rByWeekNo = rByWeekNo;
    }

    public void setRByYearDay(String rByYearDay) {
        this.rByYearDay = rByYearDay;
    }

    public void setRCount(int rCount) {
        this.rCount = rCount;
    }

    public void setRFreq(String rFreq) {
        this.rFreq = rFreq;
    }

    public void setRInterval(int rInterval) {
        this.rInterval = rInterval;
    }

    public void setRRule(String rRule) {
        this.rRule = rRule;
    }

    public void setRUntil(Long rUntil) {
        this.rUntil = rUntil;
    }

    public void setRWkst(String rWkst) {
        this.rWkst = rWkst;
    }

    public void setRecurrenceId(Long recurrenceId) {
        this.recurrenceId = recurrenceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setToCal(int toCal) {
        this.toCal = toCal;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
