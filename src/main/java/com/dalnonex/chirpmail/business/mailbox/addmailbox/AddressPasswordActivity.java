/*
 * Collects a mailbox address and password and hands them to CheckMailBoxPasswordPresenter. The
 * presenter reads and writes the form through the getters and setters of
 * ICheckMailBoxPasswordView. Watchers keep Next enabled only while both fields are non-empty, and
 * they refresh address suggestions from the presenter. Next checks email format and network before
 * calling presenter.checkAddress. The second button either starts the auth code flow for mobileme
 * or opens ServerConfigurationActivity with the stored MailConfig. Google sign-in returns through
 * onActivityResult, and OAuth tokens from the parent class go to the presenter.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationActivity;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.libcommon.utils.MD4Utils;
import com.dalnonex.chirpmail.util.SimpleTextWatcher;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddressPasswordActivity extends OAuthActivity implements View.OnClickListener, ICheckMailBoxPasswordView {

    private TitleBar mTitle;
    private EditText mAddress;
    private EditText mPassword;
    private String mspName;
    private TextView mNext;
    private ImageView mShowHide;
    /**
     * Whether the password is shown as plain text. It flips on each tap of the eye icon and is
     * mirrored in the icon's selected state.
     */
    private boolean showPassword = false;
    private RecyclerView mRvSelectMailBox;
    private SelectMailboxesAdapter selectMailboxesAdapter;
    private TextView mAdvancedSettings;
    private TextView mGetAuthCodeTips;
    /**
     * Set by the presenter through setIsBindWithOtherAccount and forwarded unchanged to the server
     * configuration screen.
     */
    private boolean isBindWithOtherAccount;
    private CheckMailBoxPasswordPresenter presenter;
    /**
     * Server settings stored by the presenter. It stays null until setMailConfig is called, and
     * while it is null the configuration screen gets no server extras.
     */
    private MailConfig mailConfig;

    private GoogleSignInClient googleSignInClient;
    /**
     * Request code for the Google sign-in intent. onActivityResult ignores results that carry any
     * other code.
     */
    private static final int SIGN_IN_REQUEST_CODE = 0x1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData or the address watcher runs, because both call
        // into it.
        googleSignInClient = GoogleSignInHelper.initGoogleSignedIn(this);
        presenter = new CheckMailBoxPasswordPresenter(this);
        createView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back when the user returns from another
        // activity.
        autoShowKeyBoard();
    }

    @Override
    public void autoShowKeyBoard() {
        // Focuses the address field when it is empty and the password field otherwise. The
        // keyboard is requested 200 ms later, posted on that field.
        if (TextUtils.isEmpty(getAddress())) {
            mAddress.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mAddress), 200);
        } else {
            mPassword.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mPassword), 200);
        }
    }

    @Override
    public void doAuthorization(String mspName, String mspEmail) {
        super.doAuth(mspName, mspEmail);
    }

    @Override
    public String getPassword() {

        // Returns the trimmed text. For addresses that JaltaBexUtils marks as its exchange type,
        // it returns the MD4 hash of that text instead, so setNextEnabled and jumpToConfigMsp also
        // get the hashed form for those addresses.
        String password = mPassword.getText().toString().trim();

        if (JaltaBexUtils.INSTANCE.isJaltaBexExchange(getAddress())) {

            return MD4Utils.INSTANCE.getMD4(password);
        }

        return password;
    }

    @Override
    public String getAddress() {
        return mAddress.getText().toString().trim().toLowerCase();
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public MailConfig getMailConfig() {
        return mailConfig;
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    public boolean isBindWithOtherAccount() {
        return isBindWithOtherAccount;
    }

    @Override
    public void onOAuthTokenSuccess(String msp, Tokens tokens) {
        // Tokens from the OAuth flow in OAuthActivity are passed to presenter.onTokenSuccess
        // together with the provider name.
        presenter.onTokenSuccess(msp, tokens);
    }

    @Override
    public void setAddress(String address) {
        mAddress.setText(address);
    }

    @Override
    public void setIsBindWithOtherAccount(boolean isBindWithOtherAccount) {
        this.isBindWithOtherAccount = isBindWithOtherAccount;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_address_password;
    }

    @Override
    public void setMailConfig(MailConfig mailConfig) {
        this.mailConfig = mailConfig;
    }

    @Override
    public void setPassword(String password) {
        mPassword.setText(password);
    }

    @Override
    public void showConfigMspButton() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras are written by start(). A missing or empty address leaves the field
        // untouched.
        String account = intent.getStringExtra(Constants.ADDRESS);

        mspName = intent.getStringExtra(Constants.MSP_NAME);
        if (!TextUtils.isEmpty(account)) {
            setAddress(account);
        }
        // Only mobileme gets the auth code variant: the button is relabelled and the tip becomes
        // HTML formatted with the presenter's name for icloud. Any other provider, including a
        // null name, gets the manual setup label and a hidden tip.
        if ("mobileme".equals(mspName)) {
            mAdvancedSettings.setText(R.string.get_authorization_code);
            mGetAuthCodeTips.setText(Html.fromHtml(
                    String.format(getStringWithinHost(R.string.get_auth_code_tips),
                            presenter.getProviderName("icloud")))
            );
            mGetAuthCodeTips.setVisibility(View.VISIBLE);
        } else {
            mAdvancedSettings.setText(R.string.setup_account_manually);
            mGetAuthCodeTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mNext.setOnClickListener(this);
        mAdvancedSettings.setOnClickListener(this);
        mShowHide.setOnClickListener(this);
        mGetAuthCodeTips.setOnClickListener(this);
        // Tapping a suggestion replaces the whole address and moves the cursor to its end. This
        // edit fires the address watcher again.
        selectMailboxesAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getData().get(position);
            mAddress.setText(item);
            mAddress.setSelection(mAddress.getText().length());
        });
        mAddress.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit of the address, keeping Next in step with both fields.
                setNextEnabled();


                // Suggestions are rebuilt from the presenter for the current address. The list is
                // hidden when the address or the result is empty; otherwise it scrolls back to the
                // first entry.
                if (!TextUtils.isEmpty(getAddress())) {
                    List<String> mailBoxList = presenter.getMailBoxList(getAddress());
                    MailboxDiffCallBack callBack = new MailboxDiffCallBack(mailBoxList);
                    selectMailboxesAdapter.setNewDiffData(callBack, true);
                    selectMailboxesAdapter.notifyDataSetChanged();
                    if (ListUtil.isEmpty(mailBoxList)) {
                        mRvSelectMailBox.setVisibility(View.GONE);
                    } else {
                        mRvSelectMailBox.setVisibility(View.VISIBLE);

                        mRvSelectMailBox.smoothScrollToPosition(0);

                    }
                } else {
                    mRvSelectMailBox.setVisibility(View.GONE);
                }
            }
        });
        mPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setNextEnabled();
            }
        });

    }

    // 当用户输入邮箱和密码后，登录按钮可点
    private void setNextEnabled() {
        mNext.setEnabled(!TextUtils.isEmpty(getAddress()) && !TextUtils.isEmpty(getPassword()));
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mAddress = findViewById(R.id.et_address);
        mPassword = findViewById(R.id.et_password);
        mNext = findViewById(R.id.tv_next);
        mShowHide = findViewById(R.id.iv_show_hide);
        mAdvancedSettings = findViewById(R.id.tv_advanced_settings);
        mGetAuthCodeTips = findViewById(R.id.tv_get_auth_code_tips);
        mRvSelectMailBox = findViewById(R.id.rv_select_mailbox);
        // Vertical, non-reversed list, filled by the address watcher. The adapter starts out with
        // an empty list.
        mRvSelectMailBox.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectMailboxesAdapter = new SelectMailboxesAdapter(R.layout.item_select_mailbox_address, new ArrayList<>());
        mRvSelectMailBox.setAdapter(selectMailboxesAdapter);
    }

    /**
     * Launcher for other screens. The address may be empty, and msp decides in initData whether
     * the mobileme variant is shown.
     */
    public static void start(Context from, String address, String msp) {
        Intent intent = new Intent(from, AddressPasswordActivity.class);
        intent.putExtra(Constants.ADDRESS, address);
        intent.putExtra(Constants.MSP_NAME, msp);
        from.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_hide:
                // The input type switches between visible and hidden password within the text
                // class. The selection is then moved to the end, so the cursor stays after the
                // last character.
                showPassword = !showPassword;
                mShowHide.setSelected(showPassword);
                if (showPassword) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.tv_advanced_settings:
                // For mobileme this button opens the auth code page instead of manual setup. A
                // returned code goes to presenter.nextForiCloud, and a failure leaves the screen
                // unchanged.
                if ("mobileme".equals(mspName)) {
                    KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword);
                    presenter.jumpToGetAuthCodeFragment(
                            getAddress(),
                            mspName,
                            new ChirpOperationCallback<String, String>() { // 进入AuthCode页面的回调函数

                                @Override
                                public void succeeded(String returnCode) {
                                    presenter.nextForiCloud(returnCode);
                                }

                                @Override
                                public void failed(String errorMsg) {
                                }
                            }
                    );
                } else {
                    jumpToConfigMsp();
                }
                break;
            case R.id.tv_get_auth_code_tips:
                // The keyboard is hidden before the guide fragment slides over the form.
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mPassword);
                onlineGuide();
                break;
            case R.id.tv_next:
                doNext();
                break;
        }
    }

    /**
     * Checks run in order: email format first, then connectivity, and each failure stops with a
     * toast. Only after both pass does the presenter check the address, with a null argument.
     */
    private void doNext() {
        if (!StringUtil.isEmail(getAddress())) {
            ToastUtil.showToast(getStringWithinHost(R.string.invalid_email_address));
            return;
        }
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        presenter.checkAddress(null);
    }

    @Override
    public void jumpToConfigMsp() {
        Intent intent = new Intent(getContextWithinHost(), ServerConfigurationActivity.class);
        intent.putExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, isBindWithOtherAccount);
        intent.putExtra(Constants.USERNAME, getAddress());
        // The password is taken as getPassword returns it, so it may be the hashed form.
        intent.putExtra(Constants.PASSWORD, getPassword());
        // Only the first IMAP, SMTP and Exchange entries are forwarded, each only when its list is
        // non-empty. Without a MailConfig, only the bind flag, username and password are sent.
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

    private void onlineGuide() {

        // The provider domain stays empty unless the provider is mobileme, which gives a guide URL
        // with an empty domain parameter.
        String provider = "";

        if ("mobileme".equals(mspName)) {
            provider = "icloud.com";
        }

        String language = StringUtil.getDefaultLocale();
        // Whole hours since the epoch: 7,200,000 ms becomes 7,200 s and then 2. The timetag, and
        // so the URL, changes only once an hour.
        long timestamp = (System.currentTimeMillis() / 1000) / (60 * 60);

        // The URL has the form guide?domain=icloud.com&lang=locale&timetag=hours, and the fragment
        // is added under H5Fragment.TAG.
        JoinQQGroupFragment f = JoinQQGroupFragment.newInstance(
                H5Url.guide + "?domain=" + provider + "&lang=" + language + "&timetag=" + timestamp,
                ""
        );

        FragmentController.addFragment(getSupportFragmentManager(),
                f, H5Fragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(TAG, "onActivityResult:" + requestCode + " -- " + resultCode);
        // Only the Google sign-in request is handled. A cancelled result or a null result is
        // logged as unfinished, and nothing else happens.
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            if (RESULT_OK == resultCode && data != null) {
                handleGoogleSignInResult(data);
            } else {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_unfinished");
            }
        }
    }

    @Override
    public void signInGoogleSdk() {
        if (googleSignInClient == null) {
            return;
        }
        // The shared remoteMailboxId is reset to 0 each time sign-in starts, before any result
        // arrives.
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
        GoogleSignInHelper.remoteMailboxId = 0L;
        AnalyticsUtil.logEventGoogleSignIn("sign_in_start");
    }

    private void handleGoogleSignInResult(@NotNull Intent intent) {
        GoogleSignInHelper.handleSignInResult(intent, new ChirpOperationCallback<TwoTuple<String, String>, String>() {

            @Override
            public void failed(String s) {
                // A "no mail scope" failure, in any letter case, shows a permission dialog whose
                // confirm action restarts sign-in. Any other message is shown as a toast.
                if ("no mail scope".equalsIgnoreCase(s)) {
                    AnalyticsUtil.logEventGoogleSignIn("scope_alert");
                    GoogleSignInHelper.dialogNoMailPermission(getActivityWithinHost(), () -> {
                        AnalyticsUtil.logEventGoogleSignIn("scope_ok");
                        signInGoogleSdk();
                    });
                } else {
                    ToastUtil.showToast(s);
                }
            }

            @Override
            public void succeeded(TwoTuple<String, String> twoTuple) {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_success");
                String authCode = twoTuple.getFirst();
                String emailAddress = twoTuple.getSecond();
                // The Google address is lowercased and then replaces the typed one. A mismatch
                // with a non-empty typed address is only logged, not blocked.
                emailAddress = emailAddress.toLowerCase();
                if (!TextUtils.isEmpty(getAddress())) {
                    if (!emailAddress.equalsIgnoreCase(getAddress())) {
                        AnalyticsUtil.logEventGoogleSignIn("different_mailbox");
                    }
                }
                setAddress(emailAddress);
                presenter.nextForGoogleSign(authCode, emailAddress);
            }
        });
    }
}
