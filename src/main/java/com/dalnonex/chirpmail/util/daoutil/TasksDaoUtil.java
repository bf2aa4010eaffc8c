/*
 * Stores the task list from the server and answers time-window queries on it. A JSON array is
 * parsed into Tasks and upserted by id. The query methods then select by the start and end columns
 * and the signin flag, comparing them with a millisecond timestamp that TaskUtil supplies. Most
 * methods catch and log their own exceptions, returning null or an empty list instead of throwing.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.greendao.TasksDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.TaskUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TasksDaoUtil {

    private static TasksDaoUtil daoUtil;

    /**
     * Same lazy single-instance pattern as TaskItemDaoUtil.
     */
    public static TasksDaoUtil getInstance() {
        if (daoUtil == null) {
            synchronized (TasksDaoUtil.class) {
                if (daoUtil == null) {
                    daoUtil = new TasksDaoUtil();
                }
            }
        }
        return daoUtil;
    }

    private TasksDaoUtil() {
    }

    private TasksDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getTasksDao();
    }

    public void insertTasks(String result) {
        // An empty or null string writes nothing; a malformed JSON array is caught below and also
        // writes nothing.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // The TypeToken keeps the generic element type, so Gson builds Tasks objects rather
            // than maps.
            List<Tasks> tasksList = GsonUtils.newInstance().getGson().fromJson(result, new TypeToken<List<Tasks>>() {
            }.getType());
            insertTasks(tasksList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts already parsed tasks by id, as the server's task list hands them over. A null or
     * empty list writes nothing.
     */
    public void insertTasks(List<Tasks> tasksList) {
        try {
            if (!ListUtil.isEmpty(tasksList)) {
                for (Tasks tasks : tasksList) {
                    Tasks existTask = getDaoSession().queryBuilder().where(TasksDao.Properties.Id.eq(tasks.id)).unique();
                    //Dao添加tasks, 有则更新，无则新增.
                    if (existTask != null) {
                        LogUtil.log("JACK8", "+++++++++++++update Task");
                        // Only these fields are overwritten on an existing row; any other stored
                        // column keeps its earlier value.
                        existTask.serial_no = tasks.serial_no;
                        existTask.subject = tasks.subject;
                        existTask.gift_price = tasks.gift_price;
                        existTask.market_price = tasks.market_price;
                        existTask.currency_sign = tasks.currency_sign;
                        existTask.currency_unit = tasks.currency_unit;
                        existTask.dates = tasks.dates;
                        existTask.start = tasks.start;
                        existTask.end = tasks.end;
                        existTask.banner_sm = tasks.banner_sm;
                        existTask.banner_md = tasks.banner_md;
                        existTask.banner_lg = tasks.banner_lg;
                        existTask.update();
                    } else {
                        LogUtil.log("JACK8", "+++++++++++++insert Task");
                        getDaoSession().insert(tasks);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, but tasks written in earlier iterations stay saved.
            e.printStackTrace();
        }
    }

    public List<Tasks> loadAll() {
        try {
            return getDaoSession().queryBuilder().list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            // Callers get an empty list rather than null on a database error.
            return new ArrayList<>();
        }
    }

    public Tasks getTaskById(long id) {
        try {
            return getDaoSession().queryBuilder().where(TasksDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }


    public Tasks queryGoingTask(long timestamp) {
        try {
            // The timestamp is a long, so it is concatenated into the raw clause unquoted; both
            // bounds are inclusive, so a task whose end equals the timestamp still counts.
            String sql = "WHERE start <= "+timestamp +" AND end >= "+timestamp+" ORDER BY start";
            // unique() returns null for no match and throws when several tasks overlap the
            // timestamp; that exception is logged and null is returned.
            return getDaoSession().queryRawCreate(sql).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    // signin: 1:签到历史, 其他:活动历史.
    public List<Tasks> queryHistoryTask(int signin) {
        try {
            long currentTimeStamp = TaskUtil.getTimeStamp();
            // signin 1 lists every sign-in task, running ones included; any other value lists
            // every task that has already ended, sign-in or not; both order newest start first.
            String sql = signin==1? "WHERE signin = 1":"WHERE end<"+currentTimeStamp;
            sql+=" ORDER BY start desc";
            return getDaoSession().queryRawCreate(sql).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        // Unlike loadAll, a failure here returns null.
        return null;
    }

    public Tasks querySignGoingTask(long timestamp) {
        try {
            // Same window as queryGoingTask restricted to sign-in tasks, with the same null result
            // for no match or several matches.
            String sql = "WHERE signin = 1 AND start <= "+timestamp +" AND end >= "+timestamp+" ORDER BY start";
            return getDaoSession().queryRawCreate(sql).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public void updateTask(Tasks currentTask) {
        // Writes every column of the given entity back by its key.
        getDaoSession().update(currentTask);
    }
}
