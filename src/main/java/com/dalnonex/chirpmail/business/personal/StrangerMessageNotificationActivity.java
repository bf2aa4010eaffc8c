/*
 * Lets the user choose how push notifications for messages from strangers behave: OFF, ON,
 * BEFORE_AT (on for a number of days) or NONE. The current choice is loaded from ChirpMailCache,
 * or from the server when nothing is cached. pushOpt and offDays hold the pending choice, row
 * clicks change them, and refreshView redraws the check icons and hint text from them. The right
 * title button sends the choice to the server only if it differs from the cached config; on
 * success it caches what was sent and closes the screen. BEFORE_AT is stored as an absolute
 * epoch-seconds timestamp and shown as a day count, using the two conversion helpers.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.bean.server.resp.GetStrangerPushOptResp;
import com.dalnonex.chirpmail.bean.server.resp.SetStrangerPushOptResp;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.functions.Consumer;

public class StrangerMessageNotificationActivity extends HPBaseActivity
{
    private TitleBar mTitleBar;
    private TextView mTvConditional, mClickToIncrement, mSetTips;
    private View mTurnOffLayout, mTurnOnLayout, mConditionalLayout;
    private ImageView mSelectIconTurnOff, mSelectIconTurnOn, mSelectIconConditional;

    /**
     * Step in days for the conditional option. offDays starts at 7, and each further click on the
     * already selected conditional row adds 7 (7 → 14 → 21).
     */
    private static final long INTERVAL_DAYS = 7;
    /**
     * 60 × 60 × 24 = 86400 seconds per day. Both conversions and the end-date preview divide or
     * multiply by it.
     */
    static long secondsPerDay = 60 * 60 * 24;
    /**
     * Stays "NONE" until a config is parsed. In that state refreshView hides all three check
     * icons.
     */
    private String pushOpt = "NONE";
    private long offDays = INTERVAL_DAYS;

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout ()
    {
        return R.layout.activity_stranger_message_notification;
    }

    @Override
    public void initView ()
    {
        mTitleBar = findViewById(R.id.title_bar);
        mTurnOffLayout = findViewById(R.id.ll_turn_off_notification);
        mTurnOnLayout = findViewById(R.id.ll_turn_on_notification);
        mConditionalLayout = findViewById(R.id.ll_conditional_notification);
        mSelectIconTurnOff = findViewById(R.id.iv_select_turn_off_notification);
        mSelectIconTurnOn = findViewById(R.id.iv_select_turn_on_notification);
        mSelectIconConditional = findViewById(R.id.iv_select_conditional_notification);
        mTvConditional = findViewById(R.id.tv_conditional_notification);
        mClickToIncrement = findViewById(R.id.tv_click_to_increment);
        mSetTips = findViewById(R.id.tv_set_notification_tips);
    }

    @Override
    public void initData ()
    {
        getStrangerPushOpt();
    }

    @Override
    public void initListener ()
    {
        mTitleBar.setTitleClickListener(new TitleBar.TitleClickListener()
        {
            @Override
            public void onLeftClick ()
            {
                finishCurrent();
            }

            @Override
            public void onRightClick ()
            {
                // Logs even when nothing changed and the screen just closes. The NONE choice is
                // not logged at all.
                logEvent();
                //判断当前pushOpt 和缓存的配置是否一致
                boolean changed = true;
                GetStrangerPushOptResp pushConfig = ChirpMailCache.newInstance().getStrangerPushConfig();
                if (pushConfig != null)
                {
                    if ("OFF".equals(pushOpt) && "OFF".equals(pushConfig.opt))
                        changed = false;
                    if ("ON".equals(pushOpt) && "ON".equals(pushConfig.opt))
                        changed = false;
                    if ("BEFORE_AT".equals(pushOpt) && "BEFORE_AT".equals(pushConfig.opt) && offDays == beforeAtToOffDays(pushConfig.before_at))
                        changed = false;
                    if ("NONE".equals(pushOpt) && "NONE".equals(pushConfig.opt))
                        changed = false;
                }
                if (changed)
                {
                    setStrangerPushOpt();
                }
                else
                    finishCurrent();
            }

            @Override
            public void onTitleClick ()
            {

            }
        });

        mTurnOffLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                pushOpt = "OFF";
                refreshView();
            }
        });
        mTurnOnLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                pushOpt = "ON";
                refreshView();
            }
        });
        mConditionalLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // The first click only selects the conditional mode; offDays grows only on clicks
                // while it is already selected.
                if ("BEFORE_AT".equals(pushOpt))
                {
                    offDays += INTERVAL_DAYS;
                }
                pushOpt = "BEFORE_AT";
                refreshView();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getStrangerPushOpt ()
    {
        GetStrangerPushOptResp pushConfig = ChirpMailCache.newInstance().getStrangerPushConfig();
        // The server is asked only when the cache is empty. Its response is parsed, shown and then
        // stored, so later visits read the cache.
        if (pushConfig == null)
        {
            ProgressManager.showProgress(this, "", false);
            ApiService.getStrangerPushOpt().subscribe(it -> {
                ProgressManager.closeProgress(this);
                parsePushConfigData(it);
                refreshView();
                ChirpMailCache.newInstance().saveStrangerPushConfig(it);
            }, throwable -> {
                ProgressManager.closeProgress(this);
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                // On failure the screen falls back to NONE, so no option appears selected.
                pushOpt = "NONE";
                refreshView();
            });
        }
        else
        {
            parsePushConfigData(pushConfig);
            refreshView();
        }
    }

    private void logEvent ()
    {
        // Unrecognised values and NONE match no case, so nothing is logged for them.
        switch (pushOpt)
        {
            case "ON":
                AnalyticsUtil.logEventStrangerPush(AnalyticsEvent.strangerPush, "on");
                break;
            case "OFF":
                AnalyticsUtil.logEventStrangerPush(AnalyticsEvent.strangerPush, "off");
                break;
            case "BEFORE_AT":
                AnalyticsUtil.logEventStrangerPush(AnalyticsEvent.strangerPush, "days");
                break;
        }
    }

    private void parsePushConfigData (GetStrangerPushOptResp getStrangerPushOptResp)
    {
        // An unrecognised opt leaves pushOpt and offDays unchanged. offDays is only overwritten
        // for BEFORE_AT.
        switch (getStrangerPushOptResp.opt)
        {
            case "OFF":
                pushOpt = "OFF";
                break;
            case "ON":
                pushOpt = "ON";
                break;
            case "BEFORE_AT":
                pushOpt = "BEFORE_AT";
                offDays = beforeAtToOffDays(getStrangerPushOptResp.before_at);
                break;
            case "NONE":
                pushOpt = "NONE";
                break;
        }
    }

    /**
     * Rounds to the nearest whole day by adding half a day before the integer division. For
     * example, 10 days 13 hours ahead is 910800 s; adding 43200 gives 954000, and dividing by
     * 86400 gives 11. A time in the past or less than half a day away gives 0 or less, which is
     * raised to 1.
     */
    public static long beforeAtToOffDays(long beforeAt)
    {
        long currentTimestamp = System.currentTimeMillis() / 1000;
        long difference = beforeAt - currentTimestamp;

        //四舍五入
        long roundedDays = (difference + secondsPerDay / 2) / secondsPerDay;

        if (roundedDays <= 0)
            roundedDays = 1;

        return roundedDays;
    }

    /**
     * Inverse of beforeAtToOffDays, counting from the current time in seconds. For example, 7 days
     * gives now + 604800.
     */
    private long offDaysToBeforeAt(long offDays)
    {
        long currentTimestamp = System.currentTimeMillis() / 1000;
        return currentTimestamp + offDays * secondsPerDay;
    }

    private void refreshView ()
    {
        // Updated for every mode, so the conditional row always shows the current offDays even
        // when that row is not selected.
        mTvConditional.setText(String.format(getStringWithinHost(R.string.conditional_notification), offDays));
        if ("OFF".equals(pushOpt))
        {
            mSelectIconTurnOff.setVisibility(View.VISIBLE);
            mSelectIconTurnOn.setVisibility(View.GONE);
            mSelectIconConditional.setVisibility(View.GONE);
            mClickToIncrement.setVisibility(View.GONE);
            mSetTips.setText(R.string.you_will_not_receive_notification_for_mfs);
        }
        else if ("ON".equals(pushOpt))
        {
            mSelectIconTurnOff.setVisibility(View.GONE);
            mSelectIconTurnOn.setVisibility(View.VISIBLE);
            mSelectIconConditional.setVisibility(View.GONE);
            mClickToIncrement.setVisibility(View.GONE);
            mSetTips.setText(R.string.you_will_receive_notification_for_mfs);
        }
        else if ("BEFORE_AT".equals(pushOpt))
        {
            mSelectIconTurnOff.setVisibility(View.GONE);
            mSelectIconTurnOn.setVisibility(View.GONE);
            mSelectIconConditional.setVisibility(View.VISIBLE);
            mClickToIncrement.setVisibility(View.VISIBLE);
            // Works in milliseconds because currentTimeMillis is used here. For example, 14 days
            // is 14 × 86400 × 1000 = 1209600000 ms ahead, shown as yyyy/MM/dd.
            long endTime = System.currentTimeMillis() + offDays * secondsPerDay * 1000;
            String date = TimeUtil.getTime(endTime, "yyyy/MM/dd");
            mSetTips.setText(String.format(getStringWithinHost(R.string.notification_end_time), date));
        }
        else //none
        {
            mSelectIconTurnOff.setVisibility(View.GONE);
            mSelectIconTurnOn.setVisibility(View.GONE);
            mSelectIconConditional.setVisibility(View.GONE);
            mClickToIncrement.setVisibility(View.GONE);
            mSetTips.setText(R.string.sets_whether_to_receive_push_notifications_for_mfs);
        }
    }

    @SuppressLint("CheckResult")
    private void setStrangerPushOpt ()
    {
        // beforeAt stays 0 for every mode except BEFORE_AT, and any unexpected pushOpt is sent as
        // NONE.
        String opt = "NONE";
        long beforeAt = 0;
        if ("OFF".equals(pushOpt))
            opt = "OFF";
        else if ("ON".equals(pushOpt))
            opt = "ON";
        else if ("BEFORE_AT".equals(pushOpt))
        {
            opt = "BEFORE_AT";
            beforeAt = offDaysToBeforeAt(offDays);
        }
        ProgressManager.showProgress(this, "", false);
        // Effectively final copies, so the anonymous Consumer can capture the values that were
        // sent.
        String finalOpt = opt;
        long finalBeforeAt = beforeAt;
        ApiService.setStrangerPushOpt(opt, beforeAt).subscribe(new Consumer<SetStrangerPushOptResp>()
        {
            @Override
            public void accept (SetStrangerPushOptResp getStrangerPushOptResp) throws Exception
            {
                ProgressManager.closeProgress(StrangerMessageNotificationActivity.this);
                // The cache is filled from the values that were sent, not from the server reply.
                // Because before_at is an absolute time, reopening the screen later shows a
                // smaller, rounded day count.
                GetStrangerPushOptResp getStrangerPushOptResp1 = new GetStrangerPushOptResp();
                getStrangerPushOptResp1.opt = finalOpt;
                getStrangerPushOptResp1.before_at = finalBeforeAt;
                ChirpMailCache.newInstance().saveStrangerPushConfig(getStrangerPushOptResp1);
                finishCurrent();
            }
        }, throwable -> {
            ProgressManager.closeProgress(StrangerMessageNotificationActivity.this);
            // On error the screen stays open and the cache is untouched, so the user can tap save
            // again.
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
        });
    }

}
