/*
 * Stores reminders in the reminders table through greenDAO and answers several lookups on them.
 * insertReminder removes duplicates through queryReminders using remote id, uid and message id.
 * Inserting the same reminder twice therefore returns the id of the stored row. The other queries
 * find reminders that are due or flagged to notify, reminders for a talk key, and reminders whose
 * sender address is wrapped in quote or bracket characters. Exceptions are logged and turned into
 * -1, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.greendao.RemindersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class ReminderDaoUtil {

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static ReminderDaoUtil getInstance() {
        if (reminderDaoUtil == null) {
            reminderDaoUtil = new ReminderDaoUtil();
        }
        return reminderDaoUtil;
    }

    private RemindersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getRemindersDao();
    }

    private static ReminderDaoUtil reminderDaoUtil;

    private ReminderDaoUtil() {
    }


    /**
     * 删除提醒
     * @param reminderId
     * @return
     */
    public long deleteReminder(Long reminderId) {
        try {
            // A null id returns -1 before any database call.
            if (reminderId == null) {
                return -1;
            }

            getDaoSession().deleteByKey(reminderId);

        } catch (Exception e) {
            LogUtil.logError(e);
            return -1;
        }

        // On success the deleted id itself is returned, which callers can tell apart from the -1
        // failure value.
        return reminderId;
    }

    /**
     * 添加提醒，已存在时返回已有的id
     * @param reminders
     * @return
     */

    public long insertReminder(Reminders reminders) {
        try {
            if (reminders == null) {
                return -1;
            }
            // The existing-row lookup uses the same three keys as queryReminders. If that lookup
            // fails, it returns null, and the insert goes ahead.
            Reminders remindersInDB =
                    queryReminders(reminders.remote_id, reminders.uid, reminders.message_id);
            if (remindersInDB == null) {
                return getDaoSession().insert(reminders);
            } else {
                // When a match exists, the argument is not written, so none of its other field
                // values reach the database.
                return remindersInDB.reminder_id;
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return -1;
    }

    public List<Reminders> queryInvalidReminders() {
        try {
            return getDaoSession().queryBuilder()
                    .whereOr(RemindersDao.Properties.From_address.like("'%'"),
                            RemindersDao.Properties.From_address.like("\"%\""),
                            RemindersDao.Properties.From_address.like("<%>"),
                            RemindersDao.Properties.From_address.like("(%)"),
                            RemindersDao.Properties.From_address.like("[%]"))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return new ArrayList<>();
    }

    public Reminders queryReminders(String remoteId, Long uid, String messageId) {
        try {
            List<Reminders> remindersList = getDaoSession().queryBuilder()
                    .where(RemindersDao.Properties.Remote_id.eq(remoteId), RemindersDao.Properties.Uid.eq(uid),
                            RemindersDao.Properties.Message_id.eq(messageId))
                    .distinct().list();
            // Only the first matching row is returned, even when several share the same keys.
            if (!ListUtil.isEmpty(remindersList)) {
                return remindersList.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return null;
    }

    public List<Reminders> queryRemindersByTalkKey(String talkKey) {
        try {
            return getDaoSession().queryBuilder().where(RemindersDao.Properties.Talk_key.eq(talkKey)).list();
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return new ArrayList<>();
    }

    public List<Reminders> queryValidReminders() {
        try {
            long now = System.currentTimeMillis();
            // The OR group alone selects rows due now or flagged to notify. With now = 1000, a
            // reminder at 900 is included, one at 2000 with notify false is excluded, and one at
            // 2000 with notify true is included. The earliest remind_at comes first.
            List<Reminders> remindersList = getDaoSession().queryBuilder()
                    .whereOr(RemindersDao.Properties.Remind_at.le(now), RemindersDao.Properties.Notify.eq(true))
                    .distinct()
                    .orderAsc(RemindersDao.Properties.Remind_at)
                    .list();
            // An empty result and a failed query both yield a new empty list.
            if (!ListUtil.isEmpty(remindersList)) {
                return remindersList;
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }

        return new ArrayList<>();
    }

    /**
     * Failures are only logged; this method has no return value for callers to check.
     */
    public void updateReminder(Reminders reminders) {
        try {
            getDaoSession().update(reminders);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    /**
     * The list is handed to DaoManager.updateInTxFor with this DAO. Errors are only logged.
     */
    public void updateReminders(List<Reminders> list) {
        try {
            DaoManager.getInstance().updateInTxFor(getDaoSession(), list);
        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }
}
