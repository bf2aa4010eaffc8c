/*
 * Shows the push notification settings. The main switch means "not muted" and mirrors the account
 * mute flag held in ChirpMailCache, saved to the server through ApiService.setAccountMute. A row
 * opens the stranger-message settings screen, and its summary text is rebuilt from the cached
 * stranger push config on every onResume. When the server call fails, the switch is set back to
 * its previous state, and the syncPushNotificationFailed flag stops that rollback from being sent
 * to the server as a new change.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.NotificationUtils;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.resp.GetStrangerPushOptResp;
import com.dalnonex.chirpmail.bean.server.resp.SetAccountMuteResp;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.functions.Consumer;

public class PushNotificationsActivity extends HPBaseActivity {
    private TitleBar titleBar;
    private Switch mSwitchPushNotification;
    private View mMessageStranger;
    /**
     * Set true just before the error handler rolls the switch back. The next checked-change
     * callback sees it, clears it and skips the server call, so the rollback is not sent again as
     * a new mute request.
     */
    private boolean syncPushNotificationFailed = false;
    private TextView mStrangerPushType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_push_notifications;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }
        });
        // Checked means notifications on, so the server is sent mute = !isChecked. Turning the
        // switch on sends setAccountMute(false).
        mSwitchPushNotification.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch already has this state, so this setChecked does not fire the listener
                // again.
                mSwitchPushNotification.setChecked(isChecked);
                if (!syncPushNotificationFailed) {
                    syncAccountMute(!isChecked);
                } else {
                    syncPushNotificationFailed = false;
                }
            }
        });

        mMessageStranger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContextWithinHost(), StrangerMessageNotificationActivity.class);
                startActivityWithinHost(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the system has notifications turned off, the switch is forced off. Once the listener
        // is attached, turning off a switch that was on fires it and sends a mute request.
        if (!NotificationUtils.isNotificationEnabled(getContextWithinHost())) {
            mSwitchPushNotification.setChecked(false);
        }
        setStrangerPushType();
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mSwitchPushNotification = findViewById(R.id.switch_push_notification);
        // The initial state is the inverse of the cached mute flag, and it is always off while
        // system notifications are disabled.
        setSwitchNewMessageNotice();

        mMessageStranger = findViewById(R.id.ll_message_strangers);
        mStrangerPushType = findViewById(R.id.tv_stranger_push_type);
    }

    private void setStrangerPushType() {
        GetStrangerPushOptResp strangerPushConfig = ChirpMailCache.newInstance().getStrangerPushConfig();
        if(null != strangerPushConfig) {
            switch (strangerPushConfig.opt) {
                case "ON":
                    mStrangerPushType.setText(getStringWithinHost(R.string.turn_on_notification));
                    break;
                case "OFF":
                    mStrangerPushType.setText(getStringWithinHost(R.string.turn_off_notification));
                    break;
                case "BEFORE_AT":
                    // In BEFORE_AT mode, the stored before_at value is turned into a number of
                    // days by StrangerMessageNotificationActivity, and that number fills the
                    // conditional text.
                    long beforeAtToOffDays = StrangerMessageNotificationActivity.beforeAtToOffDays(strangerPushConfig.before_at);
                    mStrangerPushType.setText(String.format(getStringWithinHost(R.string.conditional_notification), beforeAtToOffDays));
                    break;
                // Unknown options, and a missing config, both leave the summary blank.
                default:
                    mStrangerPushType.setText("");
            }
        }else{
            mStrangerPushType.setText("");
        }
    }

    private void setSwitchNewMessageNotice() {
        if (NotificationUtils.isNotificationEnabled(getContextWithinHost())) {
            ChirpMailCache chirpMailCache = ChirpMailCache.newInstance();
            boolean isMute = chirpMailCache.getAccountMute();
            mSwitchPushNotification.setChecked(!isMute);
        } else {
            mSwitchPushNotification.setChecked(false);
        }
    }

    @SuppressLint("CheckResult")
    private void syncAccountMute(final boolean mute) {
        ProgressManager.showProgress(this,"", false);
        ApiService.setAccountMute(mute).subscribe(new Consumer<SetAccountMuteResp>() {
            @Override
            public void accept(SetAccountMuteResp setAccountMuteResp) {
                LogUtil.log("setAccountMute success");
                syncPushNotificationFailed = false;
                ChirpMailCache.newInstance().setAccountMute(mute);
                ProgressManager.closeProgress(PushNotificationsActivity.this);
                // Unmuting on the server is not enough if the system blocks notifications. A
                // dialog then offers to open the system notification settings, and its cancel
                // action is null.
                if (!mute) {
                    if (!NotificationUtils.isNotificationEnabled(getContextWithinHost())) {
                        String title = getStringWithinHost(R.string.tips);
                        String confirmStr = getStringWithinHost(R.string.setting);
                        String cancelStr = getStringWithinHost(R.string.cancel);
                        String text = getStringWithinHost(R.string.require_system_notification);
                        DialogManager.showExecuteDialog(PushNotificationsActivity.this, title, text, cancelStr, confirmStr,
                              new DialogResponseListener() {
                                  @Override
                                  public void response() {
                                      NotificationUtils.jumpToNotificationSetting(getContextWithinHost());
                                  }
                             }, null);

                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Example: the user turns the switch on, so mute is false. The request fails, the
                // flag is set, and setChecked(false) turns the switch off again. The listener then
                // clears the flag without calling the server.
                syncPushNotificationFailed = true;
                mSwitchPushNotification.setChecked(mute);
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                ProgressManager.closeProgress(PushNotificationsActivity.this);
            }
        });
    }

}
