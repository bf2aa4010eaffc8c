/*
 * Runs the screen where the user enters a mail address to add. Provider icons and typed text fill
 * the address field, and each edit asks the presenter for completion suggestions and re-checks
 * whether Next is enabled. Next validates the address and network, then hands off to
 * presenter.checkAddress. The presenter reads and writes the shared password, mailConfig and bind
 * flag through the view interface. The Google Sign-In button launches the sign-in activity, and a
 * successful result fills the address and calls presenter.nextForGoogleSign.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.tuple.ThreeTuple;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CheckMailBoxActivity extends OAuthActivity implements ICheckMailBoxPasswordView, View.OnClickListener {
    private EditText mAddress;
    private TextView mNext;
    private TitleBar mTitle;
    private CheckMailBoxPasswordPresenter presenter;
    /**
     * password and mailConfig are filled by the presenter through the setters and reset to null
     * before each new attempt, so values from an earlier attempt do not carry over.
     */
    private String password;
    private MailConfig mailConfig;
    private RecyclerView mRvSelectMailBox;
    private SelectMailboxesAdapter selectMailboxesAdapter;
    private RecyclerView rv_mailbox;
    /**
     * Read from the launching intent. When true, leaving this screen relaunches the app's launch
     * activity.
     */
    private boolean isMustAddMailbox;
    private boolean isBindWithOtherAccount = false;
    private boolean fromShare;
    private GoogleSignInClient googleSignInClient;
    private View signInButton;
    private ImageView iv_add_mailbox_tip;
    /**
     * Matched in onActivityResult to pick out the Google Sign-In result (0x1000 is 4096).
     */
    private static final int SIGN_IN_REQUEST_CODE = 0x1000;

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after finishing, so every exit plays the alpha-in /
        // slide-to-bottom animation.
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_box;
    }

    @Override
    public void initView() {
        mAddress = findViewById(R.id.et_address);
        mNext = findViewById(R.id.tv_next);
        mTitle = findViewById(R.id.title_bar);
        iv_add_mailbox_tip = findViewById(R.id.iv_add_mailbox_tip);
        mNext.setOnClickListener(this);

        signInButton = findViewById(R.id.sign_in);
        // When the API is unavailable the button is hidden. Its click listener is still attached
        // in initListener but cannot be reached.
        if (!GoogleSignInHelper.googleApiIsAvailable(getContextWithinHost())) {
            signInButton.setVisibility(View.GONE);
        }

        mRvSelectMailBox = findViewById(R.id.rv_select_mailbox);
        mRvSelectMailBox.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectMailboxesAdapter = new SelectMailboxesAdapter(R.layout.item_select_mailbox, new ArrayList<>());
        mRvSelectMailBox.setAdapter(selectMailboxesAdapter);

        rv_mailbox = findViewById(R.id.rv_mailbox);

        // Each tuple holds a domain suffix, a logo drawable and a name string. Both branches add
        // the same four domains in the same order and differ only in the logo drawables.
        List<ThreeTuple<String, Integer, Integer>> listMailBoxes = new ArrayList<>();
        if (ThemeUtils.INSTANCE.isDarkMode(this)) {
            listMailBoxes.add(new ThreeTuple<>("@gmail.com", R.drawable.logo_gmail_dark, R.string.mail_gmail));
            listMailBoxes.add(new ThreeTuple<>("@outlook.com", R.drawable.logo_outlook_dark, R.string.mail_outlook));
            listMailBoxes.add(new ThreeTuple<>("@yahoo.com", R.drawable.logo_yahoo_dark, R.string.mail_yahoo));
            listMailBoxes.add(new ThreeTuple<>("@icloud.com", R.drawable.logo_icloud_dark, R.string.mail_icloud));
        } else {
            listMailBoxes.add(new ThreeTuple<>("@gmail.com", R.drawable.logo_gmail, R.string.mail_gmail));
            listMailBoxes.add(new ThreeTuple<>("@outlook.com", R.drawable.logo_outlook, R.string.mail_outlook));
            listMailBoxes.add(new ThreeTuple<>("@yahoo.com", R.drawable.logo_yahoo, R.string.mail_yahoo));
            listMailBoxes.add(new ThreeTuple<>("@icloud.com", R.drawable.logo_icloud, R.string.mail_icloud));
        }
        initMailboxList(rv_mailbox, listMailBoxes);
    }

    private void initMailboxList(RecyclerView recyclerView, List<ThreeTuple<String, Integer,Integer>> listMailBoxes) {
        // The span count equals the list size, so all provider icons sit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContextWithinHost(), listMailBoxes.size()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Converts a 10 dp top gap for every icon to pixels.
                outRect.top = DensityUtil.dp2px(getContextWithinHost(), 10);
            }
        });
        BaseQuickAdapter adapter = new MailboxAdapter(listMailBoxes);
        // Clears any earlier password and mail config before applying the tapped domain to the
        // address.
        adapter.setOnItemClickListener((a, v, pos) -> {
            password = null;
            mailConfig = null;
            onClickProviderIcon(listMailBoxes.get(pos).getFirst());
        });
        recyclerView.setAdapter(adapter);
    }

    private void onBack() {
        // Back confirmation: one of the two callbacks does nothing and the other calls
        // onBackPressed, so the hardware back key and the title's left button leave the screen
        // through this dialog.
        DialogManager.showExecuteDialog(this, "", getString(R.string.stop_binding_mailbox_tip), getString(R.string.yes),
                getString(R.string.no), () -> {
                }, () -> onBackPressed());
    }

    private void onClickProviderIcon(String mailDomain) {
        String address = getAddress();
        if (TextUtils.isEmpty(address)) {
            setAddress(mailDomain);
            mAddress.setSelection(0, 0);
        } else if (address.contains("@")) {
            int pos = address.indexOf("@");
            address = address.substring(0, pos);
            address += mailDomain;
            setAddress(address);
            mAddress.setSelection(pos, pos);
        } else {
            setAddress(address + mailDomain);
        }
        mAddress.requestFocus();
    }

    @Override
    public void autoShowKeyBoard() {
        // Posted on the field with a 200 ms delay; onResume calls this and onPause hides the
        // keyboard again.
        mAddress.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mAddress), 200);
    }

    @Override
    public void initData() {
        // The starting state of Next matches any prefilled text; the text watcher keeps it in sync
        // afterwards.
        mNext.setEnabled(StringUtil.isEmail(getAddress()));

        if (fromShare) {
            // Posted to the view's message queue, so the toast is shown after the current setup
            // step returns.
            mNext.post(() -> ToastUtil.showToast(R.string.your_account_have_not_mail_go_to_add_mail));
        }
        GoogleSignInHelper.signedOutGoogleAccount(getContextWithinHost(), googleSignInClient);
    }

    @Override
    public void initListener() {
        // Same reset of earlier state as the Next and provider-icon paths, logged under the name
        // "gmail" before sign-in starts.
        signInButton.setOnClickListener(v -> {
            password = null;
            mailConfig = null;
            Bundle params = new Bundle();
            params.putString("name", "gmail");
            AnalyticsUtil.logEvent(AnalyticsEvent.clickMailboxNext, params);
            signInGoogleSdk();
        });
        iv_add_mailbox_tip.setOnClickListener(v -> AddMailboxTipDialog.newInstance().show(getFragmentManagerWithinHost(), AddMailboxTipDialog.TAG));
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                CheckMailBoxActivity.this.onBack();
            }
        });
        selectMailboxesAdapter.setOnItemClickListener((adapter, view, position) -> {
            String mailbox = (String) adapter.getData().get(position);
            mAddress.setText(mailbox);
            // Puts the cursor after the chosen suggestion.
            mAddress.setSelection(mAddress.getText().length());
        });

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only while the trimmed, lowercased text is a valid email.
                String input = getAddress();
                boolean isInputNull = TextUtils.isEmpty(input);
                mNext.setEnabled(StringUtil.isEmail(input));
                // Suggestions are hidden for empty text or text starting with '@'; otherwise the
                // presenter's list for the input is diffed in, and an empty list also hides the
                // panel.
                if (isInputNull || input.startsWith("@")) {
                    mRvSelectMailBox.setVisibility(View.GONE);
                } else {
                    List<String> mailBoxes = presenter.getMailBoxList(input);
                    MailboxDiffCallBack diffCallBack = new MailboxDiffCallBack(mailBoxes);
                    selectMailboxesAdapter.setNewDiffData(diffCallBack, true);
                    selectMailboxesAdapter.notifyDataSetChanged();
                    if (ListUtil.isEmpty(mailBoxes)) {
                        mRvSelectMailBox.setVisibility(View.GONE);
                    } else {
                        mRvSelectMailBox.setVisibility(View.VISIBLE);
                        // Scrolls back to the top so the first suggestion is visible after each
                        // update.
                        mRvSelectMailBox.smoothScrollToPosition(0);
                    }

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(TAG, "onActivityResult:" + requestCode + " -- " + resultCode);
        // Other request codes are only logged. A cancelled result or missing data logs
        // sign_in_unfinished and leaves the screen unchanged.
        if (SIGN_IN_REQUEST_CODE == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                handleGoogleSignInResult(data);
            } else {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_unfinished");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When adding a mailbox is required, the launch activity is restarted as a fresh task
        // before this screen finishes.
        if (isMustAddMailbox) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (null != intent) {
                ComponentName componentName = intent.getComponent();
                startActivity(Intent.makeRestartActivityTask(componentName));
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ButtonClickTimer.canClick are ignored.
        if (ButtonClickTimer.canClick()) {
            switch (v.getId()) {
                case R.id.tv_next:
                    // Order: reset earlier state, log the tap, reject an invalid address, reject
                    // when offline (message for error 10002), and only then ask the presenter to
                    // check the address.
                    password = null;
                    mailConfig = null;
                    Bundle params = new Bundle();
                    params.putString("name", "next");
                    AnalyticsUtil.logEvent(AnalyticsEvent.clickMailboxNext, params);

                    if (!StringUtil.isEmail(getAddress())) {
                        ToastUtil.showToast(getStringWithinHost(R.string.invalid_email_address));
                        return;
                    }

                    if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
                        ToastUtil.showToast(CustomError.getErrorMessage(10002));
                        return;
                    }

                    presenter.checkAddress(null);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sign-in client, intent flags and presenter are assigned before createView; initData,
        // the sign-in button and the text watcher read them.
        googleSignInClient = GoogleSignInHelper.initGoogleSignedIn(this);
        initIntent();
        presenter = new CheckMailBoxPasswordPresenter(this);
        createView();
        AnalyticsUtil.logEvent(AnalyticsEvent.pageInputMailbox);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key (returns true) and shows the confirmation instead of
        // leaving at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mAddress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoShowKeyBoard();
    }

    private void initIntent() {
        Intent intent = getIntent();

        // Without an intent, both flags stay false.
        if (intent == null) {
            return;
        }

        isMustAddMailbox = intent.getBooleanExtra(Constants.IS_MUST_ADD_MAILBOX, false);
        fromShare = intent.getBooleanExtra(Constants.FROM_SHARE, false);
    }

    @Override
    public void signInGoogleSdk() {
        // Without a sign-in client the button does nothing. remoteMailboxId is reset to 0 each
        // time sign-in is launched.
        if (googleSignInClient == null) return;
        startActivityForResult(googleSignInClient.getSignInIntent(), SIGN_IN_REQUEST_CODE);
        GoogleSignInHelper.remoteMailboxId = 0L;
        AnalyticsUtil.logEventGoogleSignIn("sign_in_start");
    }

    private void handleGoogleSignInResult(@NotNull Intent data) {
        GoogleSignInHelper.handleSignInResult(data, new ChirpOperationCallback<TwoTuple<String, String>, String>() {
            @Override
            public void failed(String error) {
                // A "no mail scope" error (any letter case) shows a permission dialog whose
                // confirm action restarts sign-in; any other error is shown as a toast as is.
                if ("no mail scope".equalsIgnoreCase(error)) {
                    AnalyticsUtil.logEventGoogleSignIn("scope_alert");
                    GoogleSignInHelper.dialogNoMailPermission(CheckMailBoxActivity.this,
                            () -> {
                                AnalyticsUtil.logEventGoogleSignIn("scope_ok");
                                signInGoogleSdk();
                            });
                } else {
                    ToastUtil.showToast(error);
                }
            }

            @Override
            public void succeeded(TwoTuple<String, String> data) {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_success");
                // The first value is the access token and the second is the account address, which
                // is lowercased. A mismatch with an address the user had typed is only logged; the
                // signed-in address then replaces the field.
                String accessToken = data.getFirst();
                String emailAddress = data.getSecond().toLowerCase();
                if (!TextUtils.isEmpty(getAddress()) && !emailAddress.equalsIgnoreCase(getAddress())){
                    AnalyticsUtil.logEventGoogleSignIn("different_mailbox");
                }
                setAddress(emailAddress);
                presenter.nextForGoogleSign(accessToken, emailAddress);
            }
        });
    }

    @Override
    public void doAuthorization(String address, String provider) {
        // Forwards to the OAuth flow in OAuthActivity; its token comes back through
        // onOAuthTokenSuccess and is handed to the presenter.
        super.doAuth(address, provider);
    }

    @Override
    public void onOAuthTokenSuccess(String address, Tokens token) {
        presenter.onTokenSuccess(address, token);
    }

    @Override
    public void jumpToConfigMsp() {

    }

    @Override
    public void showConfigMspButton() {

    }

    @Override
    public Host host() {
        return this;
    }


    @Override
    public void setMailConfig(MailConfig mailConfig) {
        this.mailConfig = mailConfig;
    }

    @Override
    public MailConfig getMailConfig() {
        return mailConfig;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getAddress() {
        return mAddress.getText().toString().trim().toLowerCase();
    }

    @Override
    public void setAddress(String address) {
        mAddress.setText(address);
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        // Returns the compositeDisposable field of the superclass, so the presenter's
        // subscriptions are held there.
        return compositeDisposable;
    }

    @Override
    public boolean isBindWithOtherAccount() {
        return isBindWithOtherAccount;
    }

    @Override
    public void setIsBindWithOtherAccount(boolean isBindWithOtherAccount) {
        this.isBindWithOtherAccount = isBindWithOtherAccount;
    }
}
