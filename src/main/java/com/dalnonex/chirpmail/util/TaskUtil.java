/*
 * Decides whether the task feature is shown and runs the daily sign-in flow against the local task
 * tables. canShowTask gates requestLotteryCode. requestLotteryCode finds the sign-in task running
 * now and checks that today is one of its dates and that no serial number is stored for today. It
 * then asks the server for one and saves it. hasFinishTodayTask runs the same checks on whichever
 * task is running, without the sign-in filter, to tell callers whether anything is left to do
 * today. Days are keyed as yyyy-MM-dd strings built from getTimeStamp.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.GetPremiumResp;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.TaskItem;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.utils.DateUtils;
import com.dalnonex.chirpmail.libcommon.utils.LanguageUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.TaskItemDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TasksDaoUtil;

import org.greenrobot.eventbus.EventBus;

public class TaskUtil {

    /**
     * Shown only when task_all is 1 or 2. Value 2 also hides it when the app language is zh-CN,
     * and task_zm 1 hides it while MailboxCache.getMailboxForJaltabex() returns a mailbox. Any other
     * task_all value hides it.
     */
    public static boolean canShowTask(){
        GetPremiumResp premiumInfo = AccountInfoManager.getPremiumInfo();
        if(premiumInfo.task_all==1||premiumInfo.task_all==2){
            if(premiumInfo.task_all==2){//指定APP语言中文就屏蔽
                if(LanguageUtils.INSTANCE.isZhCN()){
                    LogUtil.log("JACK8","isZhCN return");
                    return false;
                }
            }
            if(premiumInfo.task_zm==1){//存在Zenmen邮箱时屏蔽
                if (MailboxCache.getMailboxForJaltabex() != null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns today as a yyyy-MM-dd string, the same key used for task dates and task item rows.
     */
    public static String getCurrentDateTimeStr() {
        long timeStamp = getTimeStamp();
        return DateUtils.INSTANCE.format(timeStamp,"yyyy-MM-dd");
    }


    public static boolean hasFinishTodayTask() {
        try {
            LogUtil.log("JACK11", "hasFinishTodayTask() called");
            long timestamp = TaskUtil.getTimeStamp();
            String today = DateUtils.INSTANCE.format(timestamp, "yyyy-MM-dd");

            // Any running task counts here, not only sign-in ones; with none running there is
            // nothing to finish, so the answer is true.
            Tasks goingTask = TasksDaoUtil.getInstance().queryGoingTask(timestamp);
            if (goingTask == null) {
                LogUtil.log("JACK11", "hasFinishTodayTask()11 called");
                return true;
            }
            // A running task that is not a sign-in task skips this block and ends at false.
            if ( goingTask.isSignIn()) {
                //列表: dates 不包含:今日
                if (!goingTask.dates.contains(today)) {
                    LogUtil.log("JACK11", "hasFinishTodayTask()12 called");
                    return true;
                }
                TaskItem taskItem = TaskItemDaoUtil.getInstance().getTaskItem(goingTask.id, today);
                // A row whose serial_no is empty still counts as unfinished; only a non-empty
                // serial number marks today done.
                if (taskItem != null && !TextUtils.isEmpty(taskItem.serial_no)) {
                    LogUtil.log("JACK11", "hasFinishTodayTask()13 called");
                    return true;
                }
                LogUtil.log("JACK11", "hasFinishTodayTask()14 called");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void requestLotteryCode() {
        try {
            LogUtil.log("JACK11", "requestLotteryCode()10 called");
            // Nothing is requested while the feature is hidden, so no serial number gets stored in
            // that case.
            if(!canShowTask()){
                LogUtil.log("JACK11", "requestLotteryCode(),!canShowTask");
                return;
            }

            // today is fixed here, before the request, so a reply that arrives after midnight is
            // still saved under this day.
            long timestamp = getTimeStamp();
            String today = DateUtils.INSTANCE.format(timestamp, "yyyy-MM-dd");

            Tasks goingTask = TasksDaoUtil.getInstance().querySignGoingTask(timestamp);
            if (goingTask == null) {
                LogUtil.log("JACK11", "requestLotteryCode()11 called");
                return;
            }
            //列表: dates 不包含:今日
            if (!goingTask.dates.contains(today)) {
                LogUtil.log("JACK11", "requestLotteryCode()12 called");
                return;
            }
            TaskItem existTaskItem = TaskItemDaoUtil.getInstance().getTaskItem(goingTask.id, today);
            // A non-empty serial means today's code was already fetched; returning here avoids a
            // second request for the same day.
            if (existTaskItem != null && !TextUtils.isEmpty(existTaskItem.serial_no)) {
                LogUtil.log("JACK11", "requestLotteryCode()13 called");
                return;
            }
            // The request runs asynchronously and only the setup is inside the try, so server or
            // network errors reach the error consumer below, not the catch.
            LogUtil.log("JACK11", "requestLotteryCode()14 called");
            // 请求服务端，获取序列号
            ApiService.getSerialNo(goingTask.id)
                    .subscribe(signInTipResp -> {
                                //保存到本地
                                AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.get_signin_code_succ, goingTask.id);
                                // Reuses the row found before the request when there is one, so a
                                // task id and date keep a single row; otherwise a new row is
                                // written.
                                if(existTaskItem!=null){
                                    existTaskItem.serial_no = signInTipResp.serial_no;
                                    existTaskItem.trans_datetime = System.currentTimeMillis();
                                    TaskItemDaoUtil.getInstance().updateTaskItem(existTaskItem);
                                }else{
                                    TaskItemDaoUtil.getInstance().insertTaskItem(goingTask.id, today, signInTipResp.serial_no);
                                }
                                ToastUtil.showMessageCenter(R.string.task_send_mail_ok);
                                // Posted only after the row has been updated or inserted.
                                EventBus.getDefault().post(new MessageEvent<>("51"));
                            }, throwable -> {
                                // On failure nothing is saved locally, so a later call repeats the
                                // request.
                                AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.get_signin_code_failed, goingTask.id);
                                LogUtil.logError(throwable);
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single source of the current time for task checks; the queries compare it directly against
     * the start and end columns.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }


}
