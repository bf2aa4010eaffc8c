/*
 * Binds the per-day rows of a single task. A row with a serial number shows that code; any other
 * row shows a date line or a ready marker, chosen from the task's state and the current time. The
 * task comes from setTask, which must be called before a row without a serial number is bound,
 * because that branch reads t. The view fields are reassigned on every bind, so they only hold the
 * most recently bound row's views.
 */
package com.dalnonex.chirpmail.business.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.dbmodule.TaskItem;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.utils.DateUtils;
import com.dalnonex.chirpmail.util.TaskUtil;

import java.util.Date;
import java.util.List;

public class TaskItemAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    private Tasks t;
    private LinearLayout ll_code;
    private LinearLayout ll_ready;
    private LinearLayout ll_date;
    private TextView tv_code;
    private TextView tv_date;

    public TaskItemAdapter(@Nullable List<TaskItem> data) {
        super(R.layout.item_task_date, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskItem item) {
        ll_code = helper.getView(R.id.ll_code);
        ll_ready = helper.getView(R.id.ll_ready);
        ll_date = helper.getView(R.id.ll_date);
        tv_code = helper.getView(R.id.tv_code);
        tv_date = helper.getView(R.id.tv_date);
        // A serial number takes priority: the code block is shown and both the date and ready
        // blocks are hidden.
        if (!TextUtils.isEmpty(item.serial_no)) {
            ll_code.setVisibility(View.VISIBLE);
            ll_date.setVisibility(View.GONE);
            ll_ready.setVisibility(View.GONE);
            tv_code.setText(item.serial_no);
        } else {
            ll_code.setVisibility(View.GONE);
            try {
                // Appending 23:59:59 makes the deadline the last second of the row's day, so a row
                // counts as open until its day ends.
                Date date = DateUtils.INSTANCE.parse(item.date + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                if (t.isForecast()) {
                    String formatStr = String.format(GlobalCache.getContext().getString(R.string.task_code_available),
                            DateUtils.INSTANCE.format(date.getTime(), GlobalCache.getContext().getString(R.string.task_code_format)));
                    tv_date.setText(formatStr);
                    ll_ready.setVisibility(View.GONE);
                    ll_date.setVisibility(View.VISIBLE);
                } else if (t.isGoing()) {
                    // The current time is past that day's end, so the day is reported as missed.
                    if (TaskUtil.getTimeStamp() > date.getTime()) {//已过签到期限
                        String formatStr = String.format(GlobalCache.getContext().getString(R.string.task_code_missed),
                                DateUtils.INSTANCE.format(date.getTime(), GlobalCache.getContext().getString(R.string.task_code_format)));
                        tv_date.setText(formatStr);
                        ll_ready.setVisibility(View.GONE);
                        ll_date.setVisibility(View.VISIBLE);
                    } else {
                        // Ready is shown only when the task is signed in and TimeUtil.isSameDay
                        // says the row's day is today. A future day, or today without sign-in,
                        // shows the available date instead.
                        if (t.isSignIn() && TimeUtil.isSameDay(TaskUtil.getTimeStamp(), date.getTime())) {
                            ll_ready.setVisibility(View.VISIBLE);
                            ll_date.setVisibility(View.GONE);
                        } else {
                            String formatStr = String.format(GlobalCache.getContext().getString(R.string.task_code_available),
                                    DateUtils.INSTANCE.format(date.getTime(), GlobalCache.getContext().getString(R.string.task_code_format)));
                            tv_date.setText(formatStr);
                            ll_ready.setVisibility(View.GONE);
                            ll_date.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (t.isHistory()) {
                    // Ended tasks report every row without a code as missed, whatever its date.
                    String formatStr = String.format(GlobalCache.getContext().getString(R.string.task_code_missed),
                            DateUtils.INSTANCE.format(date.getTime(), GlobalCache.getContext().getString(R.string.task_code_format)));
                    tv_date.setText(formatStr);
                    ll_ready.setVisibility(View.GONE);
                    ll_date.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A date that fails to parse is only printed. ll_code is already hidden, and the
                // other two blocks keep their previous visibility.
                e.printStackTrace();
            }
        }
    }

    public void setTask(Tasks t) {
        this.t = t;
    }
}
