/*
 * Reads and writes per-day task rows, each identified by a task id plus a yyyy-MM-dd date and
 * holding the serial number fetched for that day. TaskUtil uses getTaskItem, insertTaskItem and
 * updateTaskItem during sign-in. getTaskItemsByTask builds one entry per date of a task, stored or
 * not.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.TaskItem;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.greendao.TaskItemDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskItemDaoUtil {

    private static TaskItemDaoUtil daoUtil;

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads from both creating it.
     */
    public static TaskItemDaoUtil getInstance() {
        if (daoUtil == null) {
            synchronized (TaskItemDaoUtil.class) {
                if (daoUtil == null) {
                    daoUtil = new TaskItemDaoUtil();
                }
            }
        }
        return daoUtil;
    }

    private TaskItemDaoUtil() {
    }

    private TaskItemDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getTaskItemDao();
    }

    /**
     * Both id and date must match; returns null when no row exists.
     */
    public TaskItem getTaskItem(long taskId, String date) {
        return getDaoSession().queryBuilder().where(TaskItemDao.Properties.Id.eq(taskId)
                , TaskItemDao.Properties.Date.eq(date)).unique();
    }

    public void updateTaskItem(TaskItem taskItem) {
        taskItem.update();
    }

    /**
     * id is the task id, not a row key; trans_datetime records when the serial was saved.
     */
    public void insertTaskItem(long id, String today, String serial_no) {
        TaskItem taskItem = new TaskItem();
        taskItem.id = id;
        taskItem.date = today;
        taskItem.serial_no = serial_no;
        taskItem.trans_datetime = System.currentTimeMillis();
        getDaoSession().insert(taskItem);
    }

    public List<TaskItem> getTaskItemsByTask(Tasks task) {
        List<TaskItem> taskItemList = new ArrayList<>();
        try {
            for (String date : task.dates) {
                TaskItem taskItem = getDaoSession().queryBuilder().where(TaskItemDao.Properties.Id.eq(task.id)
                        , TaskItemDao.Properties.Date.eq(date)).unique();
                // Dates with no stored row get an unsaved placeholder whose serial_no is empty, so
                // the list has one entry per date in task.dates.
                if (taskItem == null) {
                    taskItem = new TaskItem();
                    taskItem.id = task.id;
                    taskItem.date = date;
                    taskItem.serial_no = "";
                }
                taskItemList.add(taskItem);
            }
        } catch (Exception e) {
            // On failure the entries built so far are still sorted and returned.
            LogUtil.logError(e.getMessage());
        }
        Collections.sort(taskItemList, new Comparator<TaskItem>() {
            @Override
            public int compare(TaskItem o1, TaskItem o2) {
                // Plain string order, which is chronological for yyyy-MM-dd dates.
                return o1.date.compareTo(o2.date);
            }
        });
        return taskItemList;
    }

}
