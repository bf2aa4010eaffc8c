/*
 * Settings screen with two switches, stored as "1"/"0" strings in the config table, and four rows
 * that each open a sub-settings screen. initView reads each stored flag with its own default and
 * sets the switch to match: the audio prompt is off when unset and the unstable-network option is
 * on. The switch listeners in initListener write every change back and log it as a boolean
 * analytics event. Row clicks go through ButtonClickTimer before an activity is started.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

public class GeneralSettingActivity extends HPBaseActivity implements View.OnClickListener {

    private TitleBar mTitle;
    private LinearLayout mThemeStyle;
    private LinearLayout mTextSize;
    private LinearLayout mMailSignature;
    private LinearLayout mStorage;
    private Switch switchConfirmBeforeSendAudio;
    private Switch switchOnUnstableNetwork;


    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_general_setting;
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mThemeStyle = findViewById(com.dalnonex.chirpmail.R.id.ll_theme_style);
        mTextSize = findViewById(com.dalnonex.chirpmail.R.id.ll_text_size);
        mMailSignature = findViewById(com.dalnonex.chirpmail.R.id.ll_mail_signature);
        mStorage = findViewById(com.dalnonex.chirpmail.R.id.ll_storage);
        switchConfirmBeforeSendAudio = findViewById(com.dalnonex.chirpmail.R.id.switch_confirm_before_send_audio);
        // "203": confirm before sending audio
        String sendAudioConfirmFlag = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.CONFIRM_BEFORE_SEND_AUDIO, "0");
        // Only the exact string "1" turns the switch on; the default "0" and any other value leave
        // it off.
        if ("1".equals(sendAudioConfirmFlag)) {
            switchConfirmBeforeSendAudio.setChecked(true);
        } else {
            switchConfirmBeforeSendAudio.setChecked(false);
        }
        switchOnUnstableNetwork = findViewById(com.dalnonex.chirpmail.R.id.switch_on_unstable_network);
        // "209": switch on unstable network
        String onUnstableNetworkFlag = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.TUNNEL_CONNECTIONS_ON_UNSTABLE_NETWORK, "1");
        // Only the exact string "0" turns this switch off, so an unset key, read as the default
        // "1", shows it on.
        if ("0".equals(onUnstableNetworkFlag)) {
            switchOnUnstableNetwork.setChecked(false);
        } else {
            switchOnUnstableNetwork.setChecked(true);
        }
        mThemeStyle.setOnClickListener(this);
        mTextSize.setOnClickListener(this);
        mMailSignature.setOnClickListener(this);
        mStorage.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                /* 返回按钮 */
                finishCurrent();
            }

            @Override
            public void onRightClick() {

            }
        });
        switchConfirmBeforeSendAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Stores the state as "1" or "0", the same strings initView checks when the
                    // screen is next opened.
                    ConfigDaoUtil.getInstance().updateConfig(Constants.CONFIRM_BEFORE_SEND_AUDIO, "1");
                } else {
                    ConfigDaoUtil.getInstance().updateConfig(Constants.CONFIRM_BEFORE_SEND_AUDIO, "0");
                }
                AnalyticsUtil.logEventBoolean(AnalyticsEvent.settingsVoicePrompt, isChecked);
            }
        });

        switchOnUnstableNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Uses the same "1"/"0" format, and "0" is the only value initView treats as
                    // off.
                    ConfigDaoUtil.getInstance().updateConfig(Constants.TUNNEL_CONNECTIONS_ON_UNSTABLE_NETWORK, "1");
                } else {
                    ConfigDaoUtil.getInstance().updateConfig(Constants.TUNNEL_CONNECTIONS_ON_UNSTABLE_NETWORK, "0");
                }
                AnalyticsUtil.logEventBoolean(AnalyticsEvent.settingsTunnel, isChecked);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView is called only after super.onCreate has run.
        createView();
    }

    @Override
    public void onClick(View view) {
        // Clicks that ButtonClickTimer rejects for this view are dropped without starting any
        // screen.
        if (ButtonClickTimer.canClick(view)) {
            // Each of the four rows opens its own settings activity; an id not listed here does
            // nothing.
            switch (view.getId()) {
                case com.dalnonex.chirpmail.R.id.ll_theme_style:
                    startActivity(new Intent(getContextWithinHost(), ThemeStyleActivity.class));
                    break;
                case com.dalnonex.chirpmail.R.id.ll_text_size:
                    startActivity(new Intent(getContextWithinHost(), TextSizeActivity.class));
                    break;
                case com.dalnonex.chirpmail.R.id.ll_mail_signature:
                    startActivity(new Intent(getContextWithinHost(), MailSignatureActivity.class));
                    break;
                case com.dalnonex.chirpmail.R.id.ll_storage:
                    startActivity(new Intent(getContextWithinHost(), StorageActivity.class));
                    break;
            }
        }
    }
}
