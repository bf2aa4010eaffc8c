/*
 * Binds each Tasks row of a history list: banner image, a bracketed serial-number title, currency
 * text and market price. A lottery marker is shown only in the "my" list (type 1), and only for
 * tasks whose isResult() is true.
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

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskHistoryAdapter extends BaseQuickAdapter<Tasks, BaseViewHolder> {

    private int type;

    public TaskHistoryAdapter(int type, @Nullable List<Tasks> data) {
        super(R.layout.item_task_history, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Tasks item) {
        // Makes taps on tv_action reach the owner's item-child click listener.
        helper.addOnClickListener(R.id.tv_action);
        // Every branch sets iv_lottery explicitly because recycled rows keep their last
        // visibility.
        if (type == 1) {
            if (item.isResult()) {
                helper.setVisible(R.id.iv_lottery, true);
            } else {
                helper.setVisible(R.id.iv_lottery, false);
            }
        } else {
            helper.setVisible(R.id.iv_lottery, false);
        }
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(helper.itemView).load(item.banner_sm).into(iv_pic);
        TextView tv_title = helper.getView(R.id.tv_title);
        // defaultString turns a null part into empty text, so a null serial number with subject X
        // shows as 【】X.
        tv_title.setText(String.format("【%s】%s", StringUtils.defaultString(item.serial_no), StringUtils.defaultString(item.subject)));
        helper.setText(R.id.tv_currency, item.currency_unit + item.currency_sign);
        helper.setText(R.id.tv_market_price, item.market_price);
    }
}
