/*
 * Lets the user enter IMAP/SMTP or Exchange server settings for one mail address and sends them to
 * a presenter to be checked. Values from the launching intent are read first in onCreate, ahead of
 * the presenter and createView. Two radio buttons switch a container between an IMAP fragment and
 * an Exchange fragment, each created once and reused. Tapping the title bar's right button reads
 * the visible fragment's session and passes it to ServerConfigurationPresenter.checkSession. The
 * presenter reads address, enterprise flag, provider name and mode back through the view
 * interface.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

/**
 * 配置邮箱服务协议和服务器的Activity
 */
public class ServerConfigurationActivity extends HPBaseActivity implements IServerConfigurationView {

    private TitleBar                     mTitleBar;
    /**
     * 配置类型
     */
    public static final String           CONFIG_TYPE_ADD = "add";
    public static final String           CONFIG_TYPE_SET = "set";
    /**
     * Holds CONFIG_TYPE_ADD when no stored mailbox matches the address and CONFIG_TYPE_SET when
     * one does. It is assigned in initIntent and read when building the view and the Exchange
     * fragment.
     */
    private             String           configType;
    private             String           address;
    private             boolean          isEnterPrise;
    /**
     * 是否绑定了其他邮箱
     */
    private             boolean          isBindWithOtherAccount;
    /**
     * 是否自动检测配置
     */
    private             boolean          autoCheckConfig;
    /**
     * Provider descriptors passed as serializable intent extras; any of them may be null. A
     * non-null exchangeMsp selects the Exchange tab at start and takes precedence in getMspName.
     */
    private             MspService       imapMsp;
    private             MspService       smtpMsp;
    private             MspService       exchangeMsp;
    private             String           password;
    private             RadioGroup       mRg;
    private             LinearLayout     tabLayout;
    private             ConfigImapFragment   configImapFragment;
    private             ConfigExchangeFragment configExchangeFragment;
    private             FrameLayout          mContainer;
    private             RadioButton          mConfigImap;
    private             RadioButton          mConfigExchange;
    private             ServerConfigurationPresenter serverConfigurationPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        serverConfigurationPresenter = new ServerConfigurationPresenter(this);
        createView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Each boolean extra defaults to false when the intent lacks it.
        isBindWithOtherAccount = intent.getBooleanExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, false);
        autoCheckConfig = intent.getBooleanExtra(Constants.AUTO_CHECK_CONFIG, false);
        address = intent.getStringExtra(Constants.USERNAME);
        password = intent.getStringExtra(Constants.PASSWORD);
        isEnterPrise = intent.getBooleanExtra(Constants.IS_ENTERPRISE, false);
        imapMsp = (MspService) intent.getSerializableExtra(Constants.MSP_IMAP);
        smtpMsp = (MspService) intent.getSerializableExtra(Constants.MSP_SMTP);
        exchangeMsp = (MspService) intent.getSerializableExtra(Constants.MSP_EXCHANGE);
        // The mode depends only on whether the mailbox DAO already has an entry for this address.
        if (MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address) == null) {
            configType = CONFIG_TYPE_ADD;
        } else {
            configType = CONFIG_TYPE_SET;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_config_protocol_and_server;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mRg = findViewById(R.id.rg_config_protocol_and_server);
        tabLayout = findViewById(R.id.ll_tab_layout);
        mContainer = findViewById(R.id.fl_config_container);
        mConfigImap = findViewById(R.id.rb_config_imap);
        mConfigExchange = findViewById(R.id.rb_config_exchange);
        // The starting tab follows the intent: Exchange when an Exchange descriptor came in,
        // otherwise IMAP. The matching fragment is placed in the container at once.
        if (exchangeMsp != null) {
            mRg.check(R.id.rb_config_exchange);
            replaceExchangeFragment();
        } else {
            mRg.check(R.id.rb_config_imap);
            replaceConfigImapFragment();
        }
        // When editing a stored mailbox, the protocol tabs are hidden, so the user stays on the
        // tab chosen above.
        if (configType.equals(CONFIG_TYPE_SET)) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // With auto-check on, a tap on the right title button is simulated 500 ms after setup.
        // This runs the same validation and check as a real tap.
        if (autoCheckConfig && mTitleBar != null) {
            mTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTitleBar.tvRight.performClick();
                }
            }, 500);
        }
    }

    @Override
    public void initListener() {
        mTitleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Only the fragment for the checked tab is read. When its password is empty, the
                // handler logs and returns before hideSoftInput, so no check runs and the keyboard
                // stays open.
                switch (mRg.getCheckedRadioButtonId()) {
                    case R.id.rb_config_imap:
                        String password = configImapFragment.getImapSession().password();
                        if (TextUtils.isEmpty(password)) {
                            LogUtil.log(TAG, "imap password is empty,return");
                            return;
                        }
                        updateMailConfig();
                        break;
                    case R.id.rb_config_exchange:
                        ExchangeSession exchangeSession = configExchangeFragment.getExchangeSession();
                        if (TextUtils.isEmpty(exchangeSession.password)) {
                            LogUtil.log(TAG, "exchange password is empty,return");
                            return;
                        }
                        // The Exchange check passes null for both IMAP and SMTP sessions with the
                        // flag true. The IMAP path in updateMailConfig passes a null Exchange
                        // session with the flag false.
                        serverConfigurationPresenter.checkSession(null, null, exchangeSession, true);
                        break;
                }
                //收起软键盘
                HPBaseActivity.hideSoftInput(ServerConfigurationActivity.this);
            }

            @Override
            public void onTitleClick() {

            }
        });

        // Switching tabs swaps the container's fragment. Each swap reapplies the intent's address
        // and password through setOldData.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_config_imap:
                    replaceConfigImapFragment();
                    break;
                case R.id.rb_config_exchange:
                    replaceExchangeFragment();
                    break;
            }
        });
    }


    private void replaceConfigImapFragment() {
        if (configImapFragment == null) {
            configImapFragment = ConfigImapFragment.newInstance();
        }
        // Both the IMAP and SMTP descriptors go to the IMAP fragment, which later supplies both
        // sessions.
        configImapFragment.setOldData(this.address, this.password,imapMsp, smtpMsp);
        FragmentController.replaceFragment(getFragmentManagerWithinHost(), configImapFragment, ConfigImapFragment.TAG, mContainer.getId());
    }

    private void replaceExchangeFragment() {
        if (configExchangeFragment == null) {
            configExchangeFragment = ConfigExchangeFragment.newInstance();
        }
        // For a JaltaBex Exchange address already stored (set mode), the fragment gets an empty
        // password instead of the one from the intent. The right-title check then returns early
        // until a password is entered.
        if (CONFIG_TYPE_SET.equals(configType) && JaltaBexUtils.INSTANCE.isJaltaBexExchange(address)) {
            // An empty string is passed in place of the intent's password in this case.
            configExchangeFragment.setOldData(this.address, "",exchangeMsp);
        } else {
            configExchangeFragment.setOldData(this.address, this.password, exchangeMsp);
        }
        FragmentController.replaceFragment(getFragmentManagerWithinHost(), configExchangeFragment, ConfigExchangeFragment.TAG, mContainer.getId());
    }


    /**
     * 更新imap设置信息
     */
    private void updateMailConfig() {
        // The IMAP and SMTP sessions both come from the IMAP fragment, so it must already exist.
        // It always does when the IMAP tab is checked, because checking that tab creates it.
        IMAPSession imapSession = configImapFragment.getImapSession();
        SMTPSession smtpSession = configImapFragment.getSmtpSession();
        serverConfigurationPresenter.checkSession(imapSession, smtpSession, null, false);
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    public void finish() {
        // finish and finishCurrent both apply the same exit animation right after closing.
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public void finishCurrent() {
        super.finishCurrent();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public String getAddress() {
        // A missing address extra is reported as an empty string, never null.
        return address == null ? "" : address;
    }

    @Override
    public boolean isEnterPrise() {
        return isEnterPrise;
    }

    @Override
    public String getMspName() {
        // Precedence is Exchange, then IMAP, then SMTP. For example, an intent carrying only an
        // SMTP descriptor yields that descriptor's msp_name. With no descriptor the result is an
        // empty string.
        if(exchangeMsp != null) {
            return exchangeMsp.msp_name;
        } else if(imapMsp != null) {
            return imapMsp.msp_name;
        } else if(smtpMsp != null) {
            return smtpMsp.msp_name;
        } else {
            return "";
        }
    }

    @Override
    public boolean isBindWithOtherAccount() {
        return isBindWithOtherAccount;
    }

    @Override
    public String getConfigType() {
        // Returns CONFIG_TYPE_ADD or CONFIG_TYPE_SET as decided in initIntent.
        return configType;
    }

}
