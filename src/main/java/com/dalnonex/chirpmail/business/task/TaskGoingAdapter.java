/*
 * Binds going task rows: a countdown to the task end, the small banner, a title built from serial
 * number and subject, the gift price with currency unit and sign, the market price struck through,
 * and an action label. The tv_action click is registered as a child click for the host. The
 * countdown is computed when the row is bound, so it only moves when the host rebinds the row.
 */
package com.dalnonex.chirpmail.business.task;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.utils.DateUtils;
import com.dalnonex.chirpmail.util.TaskUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskGoingAdapter extends BaseQuickAdapter<Tasks, BaseViewHolder> {

    public TaskGoingAdapter( @Nullable List<Tasks> data) {
        super(R.layout.item_task_going, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,  Tasks item) {
        helper.addOnClickListener(R.id.tv_action);
        setDate(helper, item);

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(helper.itemView).load(item.banner_sm).into(iv_pic);

        ((TextView)helper.getView(R.id.tv_title)).setText(String.format("【%s】%s" , StringUtils.defaultString(item.serial_no), StringUtils.defaultString(item.subject)));
        helper.setText(R.id.tv_currency , item.currency_unit + item.currency_sign);
        helper.setText(R.id.tv_gift_price , item.gift_price);
        TextView tv_market = helper.getView(R.id.tv_market_price);
        SpannableString sp = new SpannableString(item.currency_sign + item.market_price);
        // The strikethrough covers the whole sign-plus-price text.
        sp.setSpan(new StrikethroughSpan(), 0 ,sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_market.setText(sp);

        // The label asks the user to sign in until the task is signed in, then offers more
        // tickets.
        if(!item.isSignIn()){
            helper.setText(R.id.tv_action , R.string.task_signin_now);
        }else{
            helper.setText(R.id.tv_action, R.string.task_more_ticket);
        }
    }

    /**
     * Same countdown as the detail header: negative remaining time is clamped to 0, whole days go
     * to tv_date as two digits and the remainder goes to tv_time. For example, 2 × ONE_DAY_MS +
     * 5000 gives "02" and the HMS text of 5000 ms. Unlike the detail screen, the day field is
     * still shown when it is "00".
     */
    private void setDate(BaseViewHolder helper, Tasks tasks) {
        long time = TaskUtil.getTimeStamp();
        long remainTime = tasks.end - time;
        if(remainTime < 0){
            remainTime = 0;
        }
        int day = (int) (remainTime / Constants.ONE_DAY_MS);
        int leftTime = (int) (remainTime - day * Constants.ONE_DAY_MS);
        helper.setText(R.id.tv_date , String.format("%02d" , day));
        helper.setText(R.id.tv_time, DateUtils.INSTANCE.millsecondsToHMS(leftTime));
    }
}
