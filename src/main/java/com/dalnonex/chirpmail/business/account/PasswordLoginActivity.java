/*
 * Lets the user sign in with the phone number passed in the launching intent plus a typed
 * password, and links to password recovery and to code-based login. onCreate creates the
 * LoginSuccessPresenter, reads the intent extras, then calls createView. The login button starts
 * disabled, and a text watcher enables it once the trimmed input is non-empty. Tapping it checks
 * connectivity, shows a progress dialog, calls the password login API and hands a successful
 * response to the presenter. Analytics events tagged with from and phone are logged when the
 * screen opens and at each stage of the login request.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

/**
 * One click listener serves all four tappable views; onClick dispatches on the view id.
 */
public class PasswordLoginActivity extends HPBaseActivity implements View.OnClickListener {


    private TitleBar mTitle;
    private TextView mForgetPassword;
    private ImageView mShowHidePassword;
    private EditText mInputPassword;
    private TextView mLogin;
    private TextView mLoginAuthCode;
    /**
     * Phone number from the intent; it is sent with the password and forwarded to the recovery and
     * code-login screens.
     */
    private String phone;
    /**
     * Origin tag from the intent, used here only as the source field of analytics events.
     */
    private String from;
    /**
     * Whether the password is shown as plain text; the eye icon mirrors it through its selected
     * state.
     */
    private boolean showPassword = false;
    private LoginSuccessPresenter loginSuccessPresenter;

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_password_login;
    }

    /**
     * An empty or missing phone calls finish(), which only schedules closing, so from is still
     * read and the rest of onCreate still runs.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra(Constants.PHONE);
            if (TextUtils.isEmpty(phone)) {
                finish();
            }
            from = intent.getStringExtra(Constants.FROM);
        }
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mForgetPassword = findViewById(com.dalnonex.chirpmail.R.id.tv_forget_password);
        mShowHidePassword = findViewById(com.dalnonex.chirpmail.R.id.iv_show_hide_password);
        mInputPassword = findViewById(com.dalnonex.chirpmail.R.id.et_input_password);
        mLogin = findViewById(com.dalnonex.chirpmail.R.id.tv_login);
        mLoginAuthCode = findViewById(com.dalnonex.chirpmail.R.id.tv_login_auth_code);
        mForgetPassword.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mLoginAuthCode.setOnClickListener(this);
        mShowHidePassword.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Disabled because the field starts empty; the watcher in initListener enables it.
        mLogin.setEnabled(false);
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
        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The local named phone holds the trimmed password text, so input of only spaces,
                // e.g. "   ", trims to empty and keeps login disabled.
                String phone = mInputPassword.getText().toString().trim();
                mLogin.setEnabled(!TextUtils.isEmpty(phone));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that ButtonClickTimer.canClick rejects are dropped before any dispatch.
        if (!ButtonClickTimer.canClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Recovery opens on top of this screen, which stays on the back stack.
            case com.dalnonex.chirpmail.R.id.tv_forget_password:
                Intent intent = new Intent(getContextWithinHost(),
                        ForgetPasswordActivity.class);
                intent.putExtra(Constants.PHONE, phone);
                startActivity(intent);
                break;
            case com.dalnonex.chirpmail.R.id.iv_show_hide_password:
                showPassword = !showPassword;
                mShowHidePassword.setSelected(showPassword);
                if (showPassword) {
                    mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the last character so further typing appends after the
                // input type changes.
                mInputPassword.setSelection(mInputPassword.getText().length());
                break;
            case com.dalnonex.chirpmail.R.id.tv_login:
                loginWithPassword();
                break;
            case com.dalnonex.chirpmail.R.id.tv_login_auth_code:
                Intent intent1 = new Intent(getContextWithinHost(),
                        AuthCodeLoginActivity.class);
                intent1.putExtra(Constants.PHONE, phone);
                startActivity(intent1);
                // Code login replaces this screen, so Back from it does not return here.
                finish();
                break;
        }
    }

    /**
     * The Disposable returned by subscribe is discarded; the annotation silences the lint warning
     * about that ignored return value.
     */
    @SuppressLint("CheckResult")
    private void loginWithPassword() {
        // Offline, the method shows the message for error 10002 and returns before any progress
        // dialog or analytics event.
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }

        // Trimmed the same way as in the watcher, so leading and trailing spaces are never sent.
        String password = mInputPassword.getText().toString().trim();
        // The dialog stays up until one of the two callbacks below closes it.
        ProgressManager.showProgress(this, "", false);
        AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_password_login_begin, from, phone);
        ApiService.loginWithPassword(phone, password).subscribe((LoginResp loginResp) -> {
            AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_password_login_succ, from, phone);
            // The presenter handles the response before the dialog is closed.
            loginSuccessPresenter.loginSuccess(loginResp, PasswordLoginActivity.this);
            ProgressManager.closeProgress(this);
        }, throwable -> {
            // The failure event carries the throwable; the toast text comes from ServerErrorUtil
            // for that same throwable.
            AnalyticsUtil.logEventWithFrom(AnalyticsEvent.request_password_login_fail, from, phone, throwable);
            ProgressManager.closeProgress(this);
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable, true));
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter and intent extras are set before createView, so they exist before the user
        // can tap login.
        super.onCreate(savedInstanceState);
        loginSuccessPresenter = new LoginSuccessPresenter();
        initIntent();
        createView();
        AnalyticsUtil.logEventWithFrom(AnalyticsEvent.passwordLogin, from, phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard returns after coming back from recovery.
        autoShowKeyBoard();
    }

    private void autoShowKeyBoard(){
        // Posting on the field's own queue with a 200 ms delay runs the keyboard request after
        // onResume has returned.
        mInputPassword.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mInputPassword), 200);
    }
}
