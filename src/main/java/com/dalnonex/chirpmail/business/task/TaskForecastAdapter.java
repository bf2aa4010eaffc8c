/*
 * Binds forecast task rows: the start time as "MM/dd HH:mm" with a begin label, the small banner,
 * the subject, and a remind button. Clicks on the button are registered as child clicks, so the
 * hosting screen handles them.
 */
package com.dalnonex.chirpmail.business.task;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.utils.DateUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskForecastAdapter extends BaseQuickAdapter<Tasks, BaseViewHolder> {

    public TaskForecastAdapter( @Nullable List<Tasks> data) {
        super(R.layout.item_task_forecast, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,  Tasks item) {
        helper.addOnClickListener(R.id.tv_action);
        helper.setText(R.id.tv_datetime , DateUtils.INSTANCE.format(item.start, "MM/dd HH:mm"));
        helper.setText(R.id.tv_datetime_tip, R.string.task_begin);

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(helper.itemView).load(item.banner_sm).into(iv_pic);

        ((TextView)helper.getView(R.id.tv_title)).setText(StringUtils.defaultString(item.subject));

        TextView tv_action = helper.getView(R.id.tv_action);
        // Both the label and the selected state follow isRemind, so the button's selected style
        // marks a reminder that is already set.
        if(!item.isRemind()){
            tv_action.setText(R.string.task_remind);
            tv_action.setSelected(false);
        }else{
            tv_action.setText(R.string.task_remind_set);
            tv_action.setSelected(true);
        }
    }
}
