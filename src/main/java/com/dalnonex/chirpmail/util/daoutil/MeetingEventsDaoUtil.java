/*
 * Reads and writes meeting_events rows through greenDAO. Each public method fetches the DAO from
 * DaoManager, runs one query or write, and logs any exception instead of throwing it, returning
 * false, -1, null or an empty list. The listing queries share one base filter: the method equals
 * the iCalendar REQUEST value, the event UID is non-null, and the row's mailbox has flag 0 in
 * mailboxes. They differ in whether expiry lies in the future or the past and in which status
 * codes qualify. Inserts first look for a row with the same mailbox, pkid and attachment id.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.greendao.MeetingEventsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

import net.fortuna.ical4j.model.property.Method;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Description: 事件数据库操作封装类
 */
public class MeetingEventsDaoUtil {

    /**
     * 获取实例
     * @return MeetingEventsDaoUtil
     */
    public static MeetingEventsDaoUtil getInstance() {
        // The instance is created lazily on the first call and the same object is returned on
        // every later call.
        if (meetingEventsDaoUtil == null) {
            meetingEventsDaoUtil = new MeetingEventsDaoUtil();
        }
        return meetingEventsDaoUtil;
    }

    /**
     *
     * @return MeetingEventsDao
     */
    private MeetingEventsDao getDaoSession() {
        // The DAO is looked up through DaoManager on every call rather than kept in a field.
        return DaoManager.getInstance().getDaoSession().getMeetingEventsDao();
    }

    private static MeetingEventsDaoUtil meetingEventsDaoUtil;

    // 是否已经存在
    private boolean hasMeetingEvent(Long mailboxId, Long pkid, Long attachmentId) {
        try {
            // All three keys must match together; a row that differs in any one of them does not
            // count as a duplicate.
            List<MeetingEvents> list = getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.MailboxId.eq(mailboxId),
                            MeetingEventsDao.Properties.Pkid.eq(pkid),
                            MeetingEventsDao.Properties.AttachmentId.eq(attachmentId))
                    .list();
            return !ListUtil.isEmpty(list);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            // A failed lookup reports "not present", so insertMeetingEvents then goes on to
            // attempt the insert.
            return false;
        }
    }

    /**
     *  删除事件
     * @param pkids
     * @return
     */
    public boolean deleteMeetingEvents(List<Long> pkids) {
        try {
            // The ids are joined into a comma-separated SQL list. For example, [3, 7, 9] becomes
            // "DELETE FROM meeting_events WHERE pkid IN ( 3,7,9 );".
            String strValue = TextUtils.join(",", pkids);
            String sql = String.format("DELETE FROM %s WHERE pkid IN ( %s );", "meeting_events", strValue);
            // The statement runs as raw SQL through DaoManager instead of the DAO. True means only
            // that no exception was thrown.
            DaoManager.getInstance().execSQL(sql);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     *  查询最新的事件
     * @return MeetingEvents
     */
    public MeetingEvents fetchLatestOne() {
        try {
            // Only status values 1 and 2 are accepted here; queryInvalidMeetingList uses 3 to 6.
            List<Integer> statusList = new ArrayList<>();
            statusList.add(Integer.valueOf(1));
            statusList.add(Integer.valueOf(2));
            long nowTimeStamp = System.currentTimeMillis();
            // The T alias is greenDAO's name for the queried table, so the raw condition keeps
            // only rows whose mailbox has flag 0. Sorting by updated_at descending with limit 1
            // returns the most recently updated unexpired REQUEST event.
            List<MeetingEvents> meetingEventsList = getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.ExpiredAt.gt(nowTimeStamp),
                            MeetingEventsDao.Properties.Method.eq(Method.REQUEST.getValue()),
                            MeetingEventsDao.Properties.EventUid.isNotNull(),
                            MeetingEventsDao.Properties.Status.in(statusList),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes WHERE flag = 0 )"))
                    .orderDesc(MeetingEventsDao.Properties.UpdatedAt)
                    .limit(1)
                    .list();
            if (!ListUtil.isEmpty(meetingEventsList)) {
                return meetingEventsList.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        // Returns null both when nothing matches and when the query fails.
        return null;
    }

    /**
     * 添加event实例
     * @param meetingEvents
     * @return
     */
    public long insertMeetingEvents(MeetingEvents meetingEvents) {
        try {
            // On a duplicate, the method returns the meetingEventId already set on the argument,
            // not an id read from the stored row. Nothing is written in that case.
            if (hasMeetingEvent(meetingEvents.mailboxId, meetingEvents.pkid, meetingEvents.attachmentId)) {
                return meetingEvents.meetingEventId;
            }
            // Returns the row id that greenDAO assigns to the new row.
            return getDaoSession().insert(meetingEvents);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            // A return of -1 means failure. A duplicate returns the caller's own id field instead.
            return -1;
        }
    }

    /**
     *  查询无效的事件实例
     * @return
     */
    public List<MeetingEvents> queryInvalidMeetingList() {
        try {
            long nowTimeStamp = System.currentTimeMillis();
            // The where() conditions are ANDed, and whereOr adds one OR group that is ANDed with
            // them. A row matches when it passes the base filter and either its expiry is before
            // now or its status is 3, 4, 5 or 6. For example, status 1 expiring yesterday matches,
            // while status 1 expiring tomorrow does not.
            return getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.Method.eq(Method.REQUEST.getValue()),
                            MeetingEventsDao.Properties.EventUid.isNotNull(),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes WHERE flag = 0 )"))
                    .whereOr(MeetingEventsDao.Properties.ExpiredAt.lt(nowTimeStamp),
                            MeetingEventsDao.Properties.Status.in(Integer.valueOf(4),
                                    Integer.valueOf(3),
                                    Integer.valueOf(5),
                                    Integer.valueOf(6)))
                    .distinct()
                    .orderDesc(MeetingEventsDao.Properties.UpdatedAt)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        // On failure the method returns a new empty list, never null.
        return new ArrayList<>();
    }

    /**
     *  通过id查询事件实例
     * @param meetingEventId
     * @return
     */
    public MeetingEvents queryMeetingEventById(String meetingEventId) {
        try {
            // unique() throws if more than one row matches. That exception is caught here, so the
            // caller gets null, the same as for no match.
            return getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.MeetingEventId.eq(meetingEventId))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * 通过pkid查询事件
     * @param pkid
     * @return
     */
    public List<MeetingEvents> queryMeetingEventByPkid(Long pkid) {
        try {
            return getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.Pkid.eq(pkid))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询事件
     * @param mailboxId
     * @param recurrenceId
     * @param uid
     * @return
     */
    public List<MeetingEvents> queryMeetingEventDesc(Long mailboxId, Long recurrenceId, String uid) {
        // A null recurrence id is matched as 0, so a caller passing null finds the rows stored
        // with recurrence id 0.
        recurrenceId = recurrenceId == null ? new Long(0) : recurrenceId;
        try {
            // Results are ordered by pkid, highest first.
            return getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.MailboxId.eq(mailboxId),
                            MeetingEventsDao.Properties.RecurrenceId.eq(recurrenceId),
                            MeetingEventsDao.Properties.EventUid.eq(uid))
                    .orderDesc(MeetingEventsDao.Properties.Pkid)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }


    /**
     * Uses the same unexpired-REQUEST filter as fetchLatestOne but a single exact status. It
     * applies no ordering or limit, and distinct() removes duplicate rows.
     */
    public List<MeetingEvents> queryMeetingList(int status) {
        try {
            long now = System.currentTimeMillis();
            return getDaoSession().queryBuilder()
                    .where(MeetingEventsDao.Properties.ExpiredAt.gt(now),
                            MeetingEventsDao.Properties.Method.eq(Method.REQUEST.getValue()),
                            MeetingEventsDao.Properties.EventUid.isNotNull(),
                            MeetingEventsDao.Properties.Status.eq(status),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes WHERE flag = 0 )"))
                    .distinct()
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 更新单个事件
     * @param meetingEvents
     * @return
     */
    public boolean updateMeetingEvent(MeetingEvents meetingEvents) {
        try {
            // update() matches on the entity's primary key, so the entity must already carry the
            // key of a stored row.
            getDaoSession().update(meetingEvents);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }


    /**
     * 更新多个事件实例
     * @param list
     * @return
     */
    public boolean updateMeetingEvent(List<MeetingEvents> list) {
        try {
            // The whole list is handed to DaoManager.updateInTxFor together with this DAO. True
            // means only that no exception reached this method.
            DaoManager.getInstance().updateInTxFor(getDaoSession(), list);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * A private constructor, so instances come only from getInstance.
     */
    private MeetingEventsDaoUtil() {
    }
}
