/*
 * Screen that sends an SMS code to the phone number passed in the launching intent, then submits
 * that code with a new password through ApiService.loginWithAuthCode. onCreate builds the
 * LoginSuccessPresenter and reads the phone number before createView. The views found in initView
 * are wired to this activity's onClick, which routes to the password toggle, the send step or the
 * submit step. A shared TextWatcher keeps the submit button enabled only while both fields hold
 * text. On a successful login the response goes to LoginSuccessPresenter.loginSuccess, which
 * decides where the app goes next; on failure the server message is shown as a toast.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.view.TitleBar;

/**
 * 手机号验证码登录
 */
public class ForgetPasswordActivity extends HPBaseActivity implements View.OnClickListener {
    private TextView mPhoneNumber;
    private TextView mGetAuthCode;
    private EditText mInputAuthCode;
    private ImageView mShowHidePassword;
    private EditText mInputPassword;
    private TextView mSettingAndLogin;
    private TitleBar mTitle;
    /**
     * Phone number from the intent extra Constants.PHONE; it is sent unchanged to both
     * sendAuthCode and loginWithAuthCode and shown in mPhoneNumber.
     */
    private String phone; // 手机号
    /**
     * Current visibility of the password field; it starts hidden and flips on each tap of
     * mShowHidePassword.
     */
    private boolean showPassword = false;
    private LoginSuccessPresenter loginSuccessPresenter;

    /**
     * Registered on both the password and auth code fields, so an edit in either one rechecks
     * both. Whitespace-only input counts as empty because of trim: a password of three spaces
     * keeps the button disabled.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = mInputPassword.getText().toString().trim();
            String authCode = mInputAuthCode.getText().toString().trim();
            mSettingAndLogin.setEnabled(!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(authCode));
        }
    };

    /**
     * Finishes the screen when the phone extra is missing or empty; finish() does not return early
     * from onCreate, so createView still runs afterwards.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra(Constants.PHONE);
            if (TextUtils.isEmpty(phone)) {
                finish();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loginWithAuthCode() {
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        // Values are trimmed the same way the TextWatcher checks them, so the button state matches
        // what is sent.
        String authCode = mInputAuthCode.getText().toString().trim();
        String password = mInputPassword.getText().toString().trim();
        ProgressManager.showProgress(this, "", false);
        // The progress dialog is closed in both the success and the error branch; on success it
        // closes only after loginSuccess returns, which may already have started another screen.
        ApiService.loginWithAuthCode(phone, authCode, password)
                .subscribe(resp -> {
                    loginSuccessPresenter.loginSuccess(resp, this);
                    ProgressManager.closeProgress(this);
                }, e -> {
                    ProgressManager.closeProgress(this);
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                });
    }

    @Override
    public void initData() {
        mPhoneNumber.setText(phone);
        // Starts disabled; only the TextWatcher enables it once both fields have text.
        mSettingAndLogin.setEnabled(false);
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
        mInputPassword.addTextChangedListener(textWatcher);
        mInputAuthCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mPhoneNumber = findViewById(R.id.tv_phone_number);
        mGetAuthCode = findViewById(R.id.tv_get_auth_code);
        mInputAuthCode = findViewById(R.id.et_input_auth_code);
        mShowHidePassword = findViewById(R.id.iv_show_hide_password);
        mInputPassword = findViewById(R.id.et_input_password);
        mSettingAndLogin = findViewById(R.id.tv_setting_and_login);
        mGetAuthCode.setOnClickListener(this);
        mShowHidePassword.setOnClickListener(this);
        mSettingAndLogin.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void sendAuthCode() {
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        ProgressManager.showProgress(this, "", false);
        ApiService.sendAuthCode(phone)
                .subscribe(resp -> {
                    ProgressManager.closeProgress(this);
                    // Local lockout of the resend button for 1000 * 60 ms, with one tick every
                    // 1000 ms. A tick with millisUntilFinished of 42500 shows the count_down text
                    // followed by 42, because integer division drops the remainder.
                    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mGetAuthCode.setEnabled(false);
                            mGetAuthCode.setText(getStringWithinHost(R.string.count_down) + " " + millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            // After the full minute the button becomes clickable again and shows
                            // its original label.
                            mGetAuthCode.setEnabled(true);
                            mGetAuthCode.setText(getStringWithinHost(R.string.get_sms_code));
                        }
                    };
                    countDownTimer.start();
                    // The keyboard is reopened on the code field in both outcomes, so the user can
                    // type the code or retry.
                    autoShowKeyBoard();
                }, e -> {
                    ProgressManager.closeProgress(this);
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                    autoShowKeyBoard();
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonClickTimer.canClick rejects are dropped for every button.
        if (ButtonClickTimer.canClick(v)) {
            switch (v.getId()) {
                case R.id.iv_show_hide_password:
                    showPassword = !showPassword;
                    // The selected state lets the icon reflect the current mode.
                    mShowHidePassword.setSelected(showPassword);
                    if (showPassword) {
                        mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Puts the cursor back at the end of the text after the input type change.
                    mInputPassword.setSelection(mInputPassword.getText().length());
                    break;
                case R.id.tv_get_auth_code:
                    sendAuthCode();
                    break;
                case R.id.tv_setting_and_login:
                    loginWithAuthCode();
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and the phone number are set before createView, so the view setup and
        // later clicks find them in place.
        loginSuccessPresenter = new LoginSuccessPresenter();
        initIntent();
        createView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reopens the keyboard on the auth code field.
        autoShowKeyBoard();
    }

    private void autoShowKeyBoard() {
        // The keyboard is shown after a 200 ms delay, posted through the field's own message queue
        // rather than shown at once.
        mInputAuthCode.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mInputAuthCode), 200);
    }

}
