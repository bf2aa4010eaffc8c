/*
 * Runs the SMS verification-code login screen for a phone number passed in through the launching
 * Intent. onCreate reads the extras and creates the LoginSuccessPresenter before calling
 * createView, so phone, from and the auto-send flag are set before the view is built. The code
 * field enables the login button once it holds non-blank text. Sending a code starts a countdown
 * in GetAuthCodeCountDownTimer that drives the text and enabled state of the send button. Login
 * posts the phone and code through ApiService and passes the returned data to the presenter. The
 * password-login link hands phone and from to PasswordLoginActivity and closes this screen.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

/**
 * FileName: AuthCodeLoginActivity
 * Description: 短信验证码登陆页
 */

public class AuthCodeLoginActivity extends HPBaseActivity implements View.OnClickListener {
    private TitleBar mTitle;
    /**
     * Required phone number from the Intent; both the send-code and the login requests use it, and
     * an empty value makes initIntent finish the screen.
     */
    private String phone;
    private EditText mInputAuthCode;
    private TextView mLogin, mLoginPassword, mGetAuthCode, mLoginTips;

    /**
     * Read once in initIntent; when false, initData only reattaches a countdown that is already
     * running instead of sending a new code.
     */
    private boolean isAutoSendSmsCode;//是否自动发送验证码

    private LoginSuccessPresenter loginSuccessPresenter;
    /**
     * Source tag from the Intent, forwarded to every analytics event here and to the password
     * login screen.
     */
    private String from;

    /**
     * A missing Intent or an empty phone calls finishCurrent and returns early, leaving
     * isAutoSendSmsCode false and from null; onCreate still goes on to build the view after this
     * returns.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }
        phone = intent.getStringExtra(Constants.PHONE);//手机号
        if (TextUtils.isEmpty(phone)) {
            finishCurrent();
            return;
        }
        isAutoSendSmsCode = intent.getBooleanExtra(Constants.IS_AUTO_SEND_SMS_CODE, false);//是否自动发送短信验证码,false：不自动发;true：自动发
        from = intent.getStringExtra(Constants.FROM);
    }

    /**
     * 验证码登陆
     */
    @SuppressLint("CheckResult")
    private void loginWithAuthCode() {
        // Connectivity is checked before the progress dialog opens, so an offline tap only shows
        // the CustomError message and leaves no dialog behind.
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        // Trimmed before sending; the TextWatcher only enables login for non-blank trimmed text,
        // so this is normally not empty.
        String inputAuthCode = mInputAuthCode.getText().toString().trim();
        ProgressManager.showProgress(this, "", false);
        AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_auth_login_begin, from, phone);
        // On success the presenter handles the returned account data before the dialog closes; on
        // failure the dialog closes and the server error text from ServerErrorUtil is shown.
        ApiService.loginWithAuthCode(phone, inputAuthCode, null)
                .subscribe(
                        data -> {
                            AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_auth_login_succ, from, phone);
                            loginSuccessPresenter.loginSuccess(data, AuthCodeLoginActivity.this);
                            ProgressManager.closeProgress(AuthCodeLoginActivity.this);
                        }, throwable -> {
                            AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_auth_login_fail, from, phone, throwable);
                            ProgressManager.closeProgress(AuthCodeLoginActivity.this);
                            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                        });
    }

    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    private void sendAuthCode() {
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        GetAuthCodeCountDownTimer.newInstance().clearCountDown();//清除之前未完成的倒计时
        ProgressManager.showProgress(this, "", false);
        // On success the countdown starts and the keyboard is raised; on failure only the keyboard
        // is raised and an error toast is shown, with no countdown started.
        ApiService.sendAuthCode(phone).subscribe(sendAuthCodeResp -> {
                    AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_auth_code_succ, from, phone);
                    ProgressManager.closeProgress(AuthCodeLoginActivity.this);
                    countDown();
                    autoShowKeyBoard();
                }
                , throwable -> {
                    AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_auth_code_fail, from, phone, throwable);
                    ProgressManager.closeProgress(AuthCodeLoginActivity.this);
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                    autoShowKeyBoard();
                });
    }


    private void showLoginTips() {
        // The first-login tip is visible only when no Account object is saved under ACCOUNT_INFO,
        // and hidden otherwise.
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO
                , Account.class);
        if (account == null) {//未登录过
            mLoginTips.setVisibility(View.VISIBLE);
        } else {
            mLoginTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_auth_code_login;
    }


    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mGetAuthCode = findViewById(com.dalnonex.chirpmail.R.id.tv_get_auth_code);
        mInputAuthCode = findViewById(com.dalnonex.chirpmail.R.id.et_input_auth_code);
        mLogin = findViewById(com.dalnonex.chirpmail.R.id.tv_login);
        mLoginPassword = findViewById(com.dalnonex.chirpmail.R.id.tv_login_password);
        mLoginTips = findViewById(com.dalnonex.chirpmail.R.id.tv_login_tips);
        mGetAuthCode.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mLoginPassword.setOnClickListener(this);
    }


    @Override
    public void initData() {
        showLoginTips();
        // Login starts disabled; the TextWatcher in initListener enables it once the code field
        // holds non-blank text.
        mLogin.setEnabled(false);
        if (isAutoSendSmsCode) {//需要自动发送验证码
            sendAuthCode();
        } else {//不需要自动发送验证码
            // If GetAuthCodeCountDownTimer reports a countdown still in progress, countDown binds
            // this screen's send button to it, so the button shows the remaining time instead of
            // being clickable.
            if (GetAuthCodeCountDownTimer.newInstance().isCountingDown()) {
                countDown();
            }
        }
    }


    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });

        mInputAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank code enables login, with no length check: "  " keeps the button
                // disabled, while " 1234" enables it.
                String account = mInputAuthCode.getText().toString().trim();
                mLogin.setEnabled(!TextUtils.isEmpty(account));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on all three buttons are ignored unless ButtonClickTimer.canClick accepts them
        // for this view.
        if (ButtonClickTimer.canClick(v)) {
            switch (v.getId()) {
                case com.dalnonex.chirpmail.R.id.tv_get_auth_code://获取验证码
                    sendAuthCode();
                    break;
                case com.dalnonex.chirpmail.R.id.tv_login://验证码登陆
                    loginWithAuthCode();
                    break;
                case com.dalnonex.chirpmail.R.id.tv_login_password://密码登陆
                    AnalyticsUtil.logEvent(AnalyticsEvent.click_password_login);
                    // Password login receives the same phone and from, and this screen finishes,
                    // so going back does not return to it.
                    Intent intent = new Intent(getContextWithinHost(), PasswordLoginActivity.class);
                    intent.putExtra(Constants.PHONE, phone);
                    intent.putExtra(Constants.FROM, from);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first, so the fields they fill are already set when createView runs.
        initIntent();
        loginSuccessPresenter = new LoginSuccessPresenter();
        createView();
        AnalyticsUtil.logEventWithFrom(AnalyticsEvent.authCodeLogin, from);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is raised on every resume, not only when the screen is first shown.
        autoShowKeyBoard();
    }

    /**
     * 弹起键盘
     */
    private void autoShowKeyBoard() {
        // The keyboard request is posted to the input view and runs after a 200 ms delay rather
        // than at once.
        mInputAuthCode.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mInputAuthCode), 200);
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Each tick passes the remaining milliseconds, and integer division by 1000 shows whole
        // seconds: 59800 ms shows the countdown label followed by "59". failed restores the
        // enabled get-code button.
        GetAuthCodeCountDownTimer.newInstance().countDown(new ChirpOperationCallback<Long, Boolean>() {
            @Override
            public void succeeded(Long obj) {
                mGetAuthCode.setEnabled(false);
                mGetAuthCode.setText(getStringWithinHost(com.dalnonex.chirpmail.R.string.count_down) + " " + (obj / 1000));
            }

            @Override
            public void failed(Boolean obj) {
                mGetAuthCode.setEnabled(true);
                mGetAuthCode.setText(getStringWithinHost(com.dalnonex.chirpmail.R.string.get_sms_code));
            }
        });
    }

}
