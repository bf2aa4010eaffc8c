/*
 * Binds each Winner to an item_task_winner row, filling tv_user with its user and tv_serial_no
 * with its serial number.
 */
package com.dalnonex.chirpmail.business.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.server.module.Winner;

import java.util.List;

public class TaskWinnerAdapter extends BaseQuickAdapter<Winner, BaseViewHolder> {


    public TaskWinnerAdapter(@Nullable List<Winner> data) {
        super(R.layout.item_task_winner, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Winner item) {
        // Unlike the activity header, the values go to setText unchanged, with no defaultString.
        helper.setText(R.id.tv_user, item.user);
        helper.setText(R.id.tv_serial_no, item.serial_no);
    }
}
