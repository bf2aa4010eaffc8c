/*
 * Collects the password or authorization code for the mailbox address passed in by intent, then
 * hands verification to CheckMailBoxPasswordPresenter through the ICheckMailBoxPasswordView
 * methods this activity implements. onCreate reads the intent extras before it builds the
 * presenter and calls createView, so the address, bind flag and MailConfig are already set when
 * the view is set up. For providers accepted by hasAuthCodeByMspName, the input is hidden until
 * the user taps the enter-code link. A code obtained through the presenter fills the field and
 * submits on its own. The advanced-settings link passes the same credentials and the first server
 * entries to ServerConfigurationActivity.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.bean.IcloudInfo;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationActivity;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.libcommon.utils.MD4Utils;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.disposables.CompositeDisposable;

public class CheckMailBoxPasswordActivity extends HPBaseActivity implements View.OnClickListener, ICheckMailBoxPasswordView {

    /**
     * Read from the intent, may be replaced by the presenter through setIsBindWithOtherAccount,
     * and forwarded to ServerConfigurationActivity.
     */
    private boolean isBindWithOtherAccount;
    private String mAddress;
    /**
     * Null when the intent carries no MAIL_CONFIG extra; initData and jumpToConfigMsp check for
     * null before reading it.
     */
    private MailConfig mailConfig;

    private TitleBar mTitle;
    private TextView mGetAuthCode;
    private LinearLayout mInputLayout;
    private EditText mPassword;
    private TextView mNext;
    private ImageView mShowHide;
    private TextView mGetAuthCodeTips;
    private TextView mEnterAuthCode;
    private TextView mForgetAuthCode;
    private TextView mAdvancedSettings;
    private TextView mRequireImapEnable;

    private CheckMailBoxPasswordPresenter presenter;
    /**
     * Toggled by the show/hide icon; it decides which password input type the field gets.
     */
    private boolean showPassword = false;

    /**
     * Takes msp_name from the first IMAP entry, else the first SMTP entry, else the first Exchange
     * entry. It returns an empty string when all three lists are empty, and hasAuthCodeByMspName
     * rejects that value. It reads mailConfig without a null check, so mailConfig must be set
     * before it is called.
     */
    private String getMspName() {
        if (!ListUtil.isEmpty(mailConfig.imaps)) {
            return mailConfig.imaps.get(0).msp_name;
        } else if (!ListUtil.isEmpty(mailConfig.smtps)) {
            return mailConfig.smtps.get(0).msp_name;
        } else if (!ListUtil.isEmpty(mailConfig.exchanges)) {
            return mailConfig.exchanges.get(0).msp_name;
        } else {
            return "";
        }
    }

    /**
     * onCreate keeps going after this method returns, even when the address was missing and
     * finishCurrent was called, so later code must cope with a null mAddress, as getAddress does.
     */
    private void initIntent() {
        final Intent intent = getIntent();
        isBindWithOtherAccount = intent.getBooleanExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, false);
        mAddress = intent.getStringExtra(Constants.ADDRESS);
        mailConfig = (MailConfig) intent.getSerializableExtra(Constants.MAIL_CONFIG);
        if (mAddress == null) {
            ToastUtil.showToast(getStringWithinHost(R.string.email_cannot_be_empty));
            finishCurrent();
        }
    }

    private void next() {
        // When offline, shows CustomError's message for code 10002 and returns before hiding the
        // keyboard or calling the presenter.
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        HPBaseActivity.hideSoftInput(this);
        presenter.doNext();
    }

    private void onlineGuide() {
        String domain = getMspName();
        // Whole hours since the epoch, so the URL changes once an hour; for example 7,200,000 ms
        // gives 7,200 s, which gives 2.
        long timetag = System.currentTimeMillis() / 1000 / 3600;
        String lang = StringUtil.getDefaultLocale();
        String url;

        // Two provider names open a fixed external help page. Every other provider gets the guide
        // URL, and there domain is overwritten with the domain of the address instead of the msp
        // name.
        if ("mailru".equalsIgnoreCase(domain) || "internet.ru".equalsIgnoreCase(domain)) {
            url = "https://help.mail.ru/mail/mailer/2fa";
        } else {
            domain = StringKit.extractDomain(mAddress);
            url = H5Url.guide + "?domain=" + domain + "&lang=" + lang + "&timetag=" + timetag;
        }


        // The fragment is added under H5Fragment.TAG and slides in and out from the bottom.
        JoinQQGroupFragment fragment = JoinQQGroupFragment.newInstance(url,"");
        FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);



    }

    private void setGetAuthCodeTips() {
        String domain = presenter.getProviderName(presenter.getProvider(mAddress));
        // The provider name comes from the presenter's lookup on the address and is formatted into
        // the resource string, which is then parsed as HTML, so any markup in the resource is
        // rendered.
        String text = String.format(getStringWithinHost(R.string.get_auth_code_tips), domain);
        mGetAuthCodeTips.setText(Html.fromHtml(text));
    }

    @Override
    public String getAddress() {
        if (mAddress == null) {
            return "";
        }
        return mAddress.trim().toLowerCase();
    }

    @Override
    public String getPassword() {

        String _pwd = mPassword.getText().toString().trim();

        // For addresses that JaltaBexUtils marks as its exchange type, the MD4 hash of the trimmed
        // text is returned instead of the text, so every caller gets the hash, jumpToConfigMsp
        // included.
        if (JaltaBexUtils.INSTANCE.isJaltaBexExchange(getAddress())) {
            return MD4Utils.INSTANCE.getMD4(_pwd);
        }

        return _pwd;
    }

    @Override
    public void initData() {

        mTitle.tvMiddle.setText(mAddress);
        // Next starts enabled only if the field already holds non-blank text.
        mNext.setEnabled(!TextUtils.isEmpty(mPassword.getText().toString().trim()));

        if (mailConfig != null) {
            // The IMAP-required notice takes precedence. The fixed Chinese notice shows only for
            // the msp name "qqbiz" when the locale language is zh.
            if (mailConfig.require_imap_enabled) {
                mRequireImapEnable.setVisibility(View.VISIBLE);
                mRequireImapEnable.setText(getStringWithinHost(R.string.require_imap_enable_tips));
            } else if ("qqbiz".equals(getMspName()) && "zh".equalsIgnoreCase(StringUtil.getLocale().getLanguage())) {
                mRequireImapEnable.setVisibility(View.VISIBLE);
                mRequireImapEnable.setText("* 腾讯企业邮箱需要在网页端完成首次登录。");
            } else {
                mRequireImapEnable.setVisibility(View.GONE);
            }
        } else {
            mRequireImapEnable.setVisibility(View.GONE);
        }

        // Auth-code providers start with the input and Next hidden. The user has to tap the
        // enter-code link, handled in onClick, to reveal them.
        if (mailConfig != null && hasAuthCodeByMspName(getMspName())) {
            setGetAuthCodeTips();

            mPassword.setHint(getStringWithinHost(R.string.input_authorization_code));
            mGetAuthCode.setVisibility(View.VISIBLE);
            mGetAuthCodeTips.setVisibility(View.VISIBLE);
            mEnterAuthCode.setVisibility(View.VISIBLE);

            mInputLayout.setVisibility(View.GONE);
            mNext.setVisibility(View.GONE);
        }

        // The keyboard follows the input's visibility, so it stays hidden while the auth-code
        // links are shown.
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            autoShowKeyBoard();
        } else {
            autoHideKeyBoard();
        }
    }


    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Hides the keyboard before the tips pop-up opens, anchored to the title bar.
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword);
                new AddMailTipsHelper(getContextWithinHost(), CheckMailBoxPasswordActivity.this).showTipsPopWindow(mTitle);
            }

            @Override
            public void onTitleClick() {

            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPassword.getText().toString().trim();
                mNext.setEnabled(!TextUtils.isEmpty(password));
                // Advanced settings appears once the trimmed text reaches 4 characters. Nothing
                // here hides it again if the text is later shortened.
                if (password.length() >= 4) {
                    mAdvancedSettings.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mGetAuthCode = findViewById(R.id.tv_get_auth_code);
        mInputLayout = findViewById(R.id.ll_input_layout);
        mPassword = findViewById(R.id.et_password);
        mNext = findViewById(R.id.tv_next);
        mShowHide = findViewById(R.id.iv_show_hide);
        mGetAuthCodeTips = findViewById(R.id.tv_get_auth_code_tips);
        mEnterAuthCode = findViewById(R.id.tv_enter_auth_code);
        mForgetAuthCode = findViewById(R.id.tv_forget_auth_code);
        mAdvancedSettings = findViewById(R.id.tv_advanced_settings);
        mRequireImapEnable = findViewById(R.id.tv_require_imap_enabled);

        // Every clickable view routes to onClick, which tells them apart by view id.
        mGetAuthCode.setOnClickListener(this);
        mShowHide.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mGetAuthCodeTips.setOnClickListener(this);
        mEnterAuthCode.setOnClickListener(this);
        mForgetAuthCode.setOnClickListener(this);
        mAdvancedSettings.setOnClickListener(this);
    }

    @Override
    public void jumpToConfigMsp() {
        Intent intent = new Intent(getContextWithinHost(), ServerConfigurationActivity.class);
        intent.putExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, isBindWithOtherAccount);
        intent.putExtra(Constants.USERNAME, getAddress());
        intent.putExtra(Constants.PASSWORD, getPassword());
        if (mailConfig != null) {
            intent.putExtra(Constants.IS_ENTERPRISE, mailConfig.is_enterprise);
            if (!ListUtil.isEmpty(mailConfig.imaps)) {
                intent.putExtra(Constants.MSP_IMAP, mailConfig.imaps.get(0));
            }
            if (!ListUtil.isEmpty(mailConfig.smtps)) {
                intent.putExtra(Constants.MSP_SMTP, mailConfig.smtps.get(0));
            }
            if (!ListUtil.isEmpty(mailConfig.exchanges)) {
                intent.putExtra(Constants.MSP_EXCHANGE, mailConfig.exchanges.get(0));
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
    }

    @Override
    public void onClick(View v) {
        // Throttles every button: a tap that ButtonClickTimer rejects is dropped.
        if (!ButtonClickTimer.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_auth_code:
            case R.id.tv_forget_auth_code:
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword);
                jumpToGetAuthCodeFragment();
                break;
            case R.id.iv_show_hide:
                showPassword = !showPassword;
                mShowHide.setSelected(showPassword);
                if (showPassword) {
                    // Switches between visible and masked password input. The following
                    // setSelection puts the cursor back at the end of the text after the type
                    // change.
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_get_auth_code_tips:
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword);
                onlineGuide();
                break;
            case R.id.tv_enter_auth_code:
                // Reveals the input, Next and the forget link, and hides the two links that led
                // here.
                mEnterAuthCode.setVisibility(View.GONE);
                mGetAuthCode.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.VISIBLE);
                mNext.setVisibility(View.VISIBLE);
                mForgetAuthCode.setVisibility(View.VISIBLE);
                autoShowKeyBoard();
                break;
            case R.id.tv_advanced_settings:
                jumpToConfigMsp();
                break;
            default:
                break;
        }
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_check_mail_box_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        // The presenter is built after the intent is read and before createView, so view callbacks
        // can use it.
        presenter = new CheckMailBoxPasswordPresenter(this);
        createView();
    }

    private void autoHideKeyBoard() {
        // Posted on the field's queue with a 200 ms delay instead of running at once;
        // autoShowKeyBoard does the same.
        mPassword.postDelayed(() -> KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword), 200);
    }

    /**
     * Returns true only for a fixed set of provider names, and those providers use authorization
     * codes instead of plain passwords. mspName must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    public static boolean hasAuthCodeByMspName(String mspName) {
        switch (mspName) {
            case "sina-free":
            case "qq":
            case "netease":
            case "yahoo":
            case "netease-126":
            case "netease-vip126":
            case "netease-yeah":
            case "rogers.com":
            case "verizon.net":
            case "netease-188":
            case "netease-vip163":
            case "aol":
            case "mailru":
            case "internet.ru":
            case "mobileme":
                return true;
            default:
                return false;
        }
    }

    private void jumpToGetAuthCodeFragment() {
        // On success, a "mobileme" result is JSON parsed into IcloudInfo: its mailbox replaces
        // mAddress and its code fills the field. Any other result fills the field as it is. next
        // is posted so the text-change handling runs first. Failures are ignored here.
        presenter.jumpToGetAuthCodeFragment(mAddress, getMspName(), new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String password) {
                if ("mobileme".equalsIgnoreCase(getMspName())) {
                    IcloudInfo icloudInfo = GsonUtils.newInstance().getGson().fromJson(password, IcloudInfo.class);
                    mAddress = icloudInfo.mailbox;
                    mPassword.setText(icloudInfo.code);
                } else {
                    mPassword.setText(password);
                }
                mPassword.post(() -> {
                    next();
                });
            }

            @Override
            public void failed(String errMsg) {

            }
        });
    }

    @Override
    public void signInGoogleSdk() {

    }

    @Override
    public void autoShowKeyBoard() {
        mPassword.postDelayed(() -> {
            KeyboardUtil.showKeyboard(getContextWithinHost(), mPassword);
        }, 200);
    }

    @Override
    public void setIsBindWithOtherAccount(boolean isBind) {
        isBindWithOtherAccount = isBind;
    }

    @Override
    public void setMailConfig(MailConfig checkMailConfig) {
        mailConfig = checkMailConfig;
    }

    @Override
    public MailConfig getMailConfig() {
        return mailConfig;
    }

    @Override
    public void setAddress(String address) {

    }

    @Override
    public void setPassword(String password) {
        // Setting the text fires the text watcher, which updates Next and may reveal advanced
        // settings.
        mPassword.setText(password);
    }

    @Override
    public void showConfigMspButton() {
        mAdvancedSettings.setVisibility(View.VISIBLE);
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        // Exposes the inherited compositeDisposable to the presenter through the view interface.
        return compositeDisposable;
    }

    @Override
    public boolean isBindWithOtherAccount() {
        return isBindWithOtherAccount;
    }

    @Override
    public void doAuthorization(String address, String password) {

    }
}
