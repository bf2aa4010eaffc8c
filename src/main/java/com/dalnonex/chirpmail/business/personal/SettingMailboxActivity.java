/*
 * Lets the user manage one mail account: its display name, its server or Google sign-in setup, its
 * per-mailbox push options, and its deletion. The activity loads the mailbox row by the address
 * passed in the intent and closes itself when no row is found. refreshView then works out every
 * label and disabled overlay from that row, the two switches, the system notification state and
 * the account mute flag. The switches stay passive until the server's notify info has been
 * fetched; after that, each toggle sends one request, and a failure flips the switch back without
 * sending again. Deleting unbinds the mailbox on the server first, and only then wipes local files
 * and database rows on an IO thread.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NotificationUtils;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.GetMailboxNotifyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMailboxMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.SetPushDetailResp;
import com.dalnonex.chirpmail.bean.server.resp.UnBindMailboxResp;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GoogleSignInHelper;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.OAuthActivity;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DBUtil;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Extends the OAuth base class so that onOAuthTokenSuccess and doAuth are available for sign-in
 * without the Google SDK. Taps on the name row, the server-config row and the delete button all
 * route through onClick.
 */
public class SettingMailboxActivity extends OAuthActivity implements View.OnClickListener {

    private static final String TAG = SettingMailboxActivity.class.getSimpleName();
    /**
     * Intent extra used as the lookup key for the mailbox row. It is also sent next to the remote
     * mailbox id in the mute and push-detail requests.
     */
    private String address;
    private LinearLayout mDisplayNameLayout;
    private TextView mDisplayName;
    private LinearLayout mMspConfigLayout;
    private TextView mMspStatus;
    /**
     * Overlay views that gray out a settings row; only refreshView decides whether they are shown.
     */
    private View unableShadowMailboxName;
    private View unableShadowConfigServer;
    private View unableShadowMailboxMute;
    private View unableShadowPushDetail;
    private TextView mDeleteMailBox;
    private TextView mClosePushTips;
    private Switch mSwitchNewEmailNotice;
    private Switch mSwitchShowEmailSummary;
    private TitleBar mTitle;
    /**
     * Mailbox row read from the database. Null means the address matched nothing, and onCreate
     * then finishes before any view is built.
     */
    private MailBoxes mailboxes;
    /**
     * Stays false until the notify info request returns, whether it succeeds or fails. Until then,
     * switch changes send nothing to the server, including the changes that the response itself
     * applies.
     */
    private boolean hasSyncMuteStatus = false;
    /**
     * Raised by a failed mute request just before the switch is flipped back, so the resulting
     * change event clears the flag instead of sending another request.
     */
    private boolean muteNewMailFailed = false;
    /**
     * Same role as muteNewMailFailed, but for the summary switch and setPushDetail.
     */
    private boolean muteSummaryFailed = false;

    /**
     * 登录成功后，获取 email 地址的请求码
     */
    private static final int SIGN_IN_REQUEST_CODE = 4096;

    /**
     * Google SDK 获取 email 地址的客户端
     */
    private GoogleSignInClient googleSignInClient;



    @Override
    public int setLayout() {
        return R.layout.activity_setting_mailbox;
    }

    @Override
    public void onClick(View v) {
        // A tap is handled only when ButtonClickTimer allows it for this view; otherwise it is
        // ignored.
        if (ButtonClickTimer.canClick(v)) {
            switch (v.getId()) {
                case R.id.ll_display_name:
                    updateMailboxDisplayName();
                    break;

                case R.id.ll_msp_config:
                    AnalyticsUtil.logEvent(AnalyticsEvent.meMailConfig);
                    // Routing: with no token, or a token whose identifier is not gmail (case
                    // ignored), the user goes to manual server setup through LoginFailedHelper. A
                    // gmail token uses the Google SDK when the helper reports the API available,
                    // and the base class OAuth flow otherwise.
                    Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailboxes.token_id);
                    if (tokens == null || !"gmail".equalsIgnoreCase(tokens.identifier)) {
                        LoginFailedHelper loginFailedHelper = new LoginFailedHelper(SettingMailboxActivity.this, mailboxes);
                        loginFailedHelper.configMsp();
                    } else {
                        if (GoogleSignInHelper.googleApiIsAvailable(getContextWithinHost())) {
                            signInGoogleSdk();
                        } else {
                            doAuth(tokens.identifier, mailboxes.address);
                        }
                    }
                    break;
                case R.id.tv_delete_mailbox:
                    AnalyticsUtil.logEvent(AnalyticsEvent.deleteMailboxStart, address);

                    String continueDelete = getStringWithinHost(R.string.continue_delete);
                    String cancel = getStringWithinHost(R.string.cancel);
                    // Deletion starts only from the confirm button, which logs a second event.
                    // Cancelling just closes the dialog.
                    DialogManager.showExecuteDialog(SettingMailboxActivity.this, "",
                            getStringWithinHost(R.string.delete_mailbox_and_all_emails), cancel,
                            continueDelete, () -> {
                                AnalyticsUtil.logEvent(AnalyticsEvent.deleteMailboxConfirmed, address);
                                deleteMailbox();
                            }, null);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init sdk
        googleSignInClient = GoogleSignInHelper.initGoogleSignedIn(this);
        // Registering before the mailbox check keeps onDestroy's unregister paired with it, even
        // when the activity finishes without building its views.
        EventBus.getDefault().register(this);
        initIntent();
        // initIntent may already have called finish for an empty address. Either way, a null
        // mailbox must stop here, because refreshView dereferences it.
        if (mailboxes == null) {
            finish();
            return;
        }
        createView();
    }

    @Override
    public void initView() {
        // Expects mailboxes to be non-null; onCreate guarantees that before createView.
        mTitle = findViewById(R.id.title_bar);
        mTitle.setMiddleTitle(address);
        mDisplayNameLayout = findViewById(R.id.ll_display_name);
        mDisplayName = findViewById(R.id.tv_mail_display_name);
        mMspConfigLayout = findViewById(R.id.ll_msp_config);
        mMspStatus = findViewById(R.id.tv_msp_status);
        unableShadowMailboxName = findViewById(R.id.unable_shadow_mailbox_name);
        unableShadowConfigServer = findViewById(R.id.unable_shadow_config_server);
        unableShadowMailboxMute = findViewById(R.id.unable_shadow_mailbox_muted);
        unableShadowPushDetail = findViewById(R.id.unable_shadow_push_detail);
        mDeleteMailBox = findViewById(R.id.tv_delete_mailbox);
        mClosePushTips = findViewById(R.id.tv_close_mailbox_notice_tips);
        mSwitchNewEmailNotice = findViewById(R.id.switch_new_email_notice);
        mSwitchShowEmailSummary = findViewById(R.id.switch_show_email_summary);


        mDisplayNameLayout.setOnClickListener(this);
        mMspConfigLayout.setOnClickListener(this);
        mDeleteMailBox.setOnClickListener(this);

        // This first paint uses the switches' layout state, because the notify info request has
        // not returned yet.
        refreshView();
    }

    /**
     * A mailbox whose flag equals 1 skips the notify info request. hasSyncMuteStatus then stays
     * false, so its switches never send changes, and refreshView grays those rows for the same
     * flag.
     */
    @Override
    public void initData() {
        if (mailboxes.flag != 1) {
            getMailboxNoticeInfo();
        }
        // The helper's sign-out call runs each time data is initialised, before the user can start
        // any SDK sign-in from this screen.
        GoogleSignInHelper.signedOutGoogleAccount(getContextWithinHost(), googleSignInClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(TAG, "onActivityResult:" + requestCode + " -- " + resultCode);
        // Only the Google sign-in request code is handled. A result that is not OK, or that
        // carries no data, is only logged as unfinished.
        if (SIGN_IN_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                handleGoogleSignInResult(data);
            } else {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_unfinished");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Database repair runs on every close, including the early finish from onCreate, and
        // happens before EventBus is unregistered.
        DBUtil.fixErrorData();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                SettingMailboxActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {
            }
        });

        // Both switch listeners call refreshView first, so the overlays follow the switch at once
        // even before sync. They then decide whether to contact the server.
        mSwitchNewEmailNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSwitchNewEmailNotice.setChecked(isChecked);
                refreshView();

                // 在获取通知信息的请求结束之前不调用
                if (!hasSyncMuteStatus) {
                    return;
                }
                // Example: the user turns notices off, so isChecked is false and
                // setMailboxMute(true) is sent. If it fails, the error handler raises
                // muteNewMailFailed and checks the switch again. That change lands here with the
                // flag set, so the flag is cleared and no second request goes out.
                if (!muteNewMailFailed) {
                    // The switch means notices are on, so the server's muted value is its inverse.
                    setMailboxMute(!isChecked);
                } else {
                    muteNewMailFailed = false;
                }
            }
        });

        mSwitchShowEmailSummary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSwitchShowEmailSummary.setChecked(isChecked);
                refreshView();
                // 在获取通知信息的请求结束之前不调用
                if (!hasSyncMuteStatus) {
                    return;
                }
                if (!muteSummaryFailed) {
                    // Unlike the mute switch, the checked state maps straight to push_detail.
                    setPushDetail(isChecked);
                } else {
                    muteSummaryFailed = false;
                }

            }
        });
    }

    @Override
    public void onOAuthTokenSuccess(String loginEmail, Tokens tokens) {
        // The token is accepted only when its email matches this mailbox's address, ignoring case.
        // A token for another account leaves the mailbox untouched and shows an invalid-address
        // toast.
        if (mailboxes.address.equalsIgnoreCase(tokens.tokenEmail)) {
            LoginFailedHelper loginFailedHelper = new LoginFailedHelper(SettingMailboxActivity.this,
                    mailboxes);
            loginFailedHelper.syncMBToken(tokens, false);
        } else {
            ToastUtil.showToast(R.string.invalid_email_address);
        }

    }

    /**
     * Leaves mailboxes null when the intent is missing, the address extra is empty, or no row
     * matches; onCreate checks for that.
     */
    private void initIntent() {
        Intent i = getIntent();
        if (i != null) {
            address = i.getStringExtra(Constants.ADDRESS);
            if (TextUtils.isEmpty(address)) {
                finish();
                return;
            }
            mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        }
    }

    /**
     * Rules run in order, and later ones override earlier ones. The name shows the stored display
     * name, then the login-failed text, then the deactivate text when flag equals 1. The
     * push-detail overlay first follows the notice switch, is then forced visible when system
     * notifications are off or the account is muted, and is forced again by flag 1. No overlay
     * except push detail is ever hidden here, so one that is shown stays shown while the screen is
     * open.
     */
    @SuppressLint("SetTextI18n")
    private void refreshView() {
        mDisplayName.setText(mailboxes.display_name);
        if (MailboxErrorManager.newInstance().isLoginFailed(address)) {
            mDisplayName.setText(getStringWithinHost(R.string.login_failed));
        }

        if (mSwitchNewEmailNotice.isChecked()) {
            unableShadowPushDetail.setVisibility(View.GONE);
        } else {
            unableShadowPushDetail.setVisibility(View.VISIBLE);
        }

        if (!NotificationUtils.isNotificationEnabled(getContextWithinHost()) || ChirpMailCache.newInstance().getAccountMute()) {
            unableShadowMailboxMute.setVisibility(View.VISIBLE);
            unableShadowPushDetail.setVisibility(View.VISIBLE);
        }

        if (mailboxes.flag == 1) {
            mDisplayName.setText(getStringWithinHost(R.string.deactivate));
            unableShadowMailboxName.setVisibility(View.VISIBLE);
            unableShadowConfigServer.setVisibility(View.VISIBLE);
            unableShadowMailboxMute.setVisibility(View.VISIBLE);
            unableShadowPushDetail.setVisibility(View.VISIBLE);
            mClosePushTips.setEnabled(false);
        }

        // For an Exchange mailbox whose SMTP address differs from the stored address (case
        // ignored), the tip gets an alert appended after three line breaks. The {smtpAddress} and
        // {currentAddress} placeholders are filled in. A null SMTP address leaves the tip as it
        // is.
        if (mailboxes.is_exchange == 1) {
            String smtpAddress = ExchangeApi.getSMTPAddress(mailboxes.address);
            if (smtpAddress != null && !smtpAddress.equalsIgnoreCase(mailboxes.address)) {
                String alert = getStringWithinHost(R.string.exchange_address_alert_in_setting);
                alert = alert.replace("{smtpAddress}", smtpAddress).replace("{currentAddress}", mailboxes.address);
                mClosePushTips.setText(getStringWithinHost(R.string.close_mailbox_notice_tips) + "\n\n\n" + alert);
            }
        }
    }

    /**
     * Shows a progress dialog that either callback dismisses. On failure, the switch is set to the
     * value of muted. Since the switch means not muted, this restores the state from before the
     * user's tap, and the flag raised first stops that change from sending again.
     */
    @SuppressLint("CheckResult")
    private void setMailboxMute(boolean muted) {
        final Progress progress = ProgressManager.showProgress(SettingMailboxActivity.this, "", false);
        ApiService.setMailboxMute(mailboxes.remote_mailbox_id,address,muted).subscribe(new Consumer<SetMailboxMuteResp>() {
            @Override
            public void accept(SetMailboxMuteResp setMailboxMuteResp) {
                muteNewMailFailed = false;
                progress.dismiss();
                LogUtil.log("setMailboxMute success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                muteNewMailFailed = true;
                String toast = ServerErrorUtil.getErrorMsg(throwable);
                ToastUtil.showToast(toast);
                mSwitchNewEmailNotice.setChecked(muted);
                refreshView();
                progress.dismiss();
            }
        });
    }

    /**
     * On failure, the switch is set to !detail, the value from before the tap, after
     * muteSummaryFailed is raised so that the listener swallows the change.
     */
    @SuppressLint("CheckResult")
    private void setPushDetail(boolean detail) {
        final Progress progress = ProgressManager.showProgress(SettingMailboxActivity.this, "", false);
        ApiService.setPushDetail(mailboxes.remote_mailbox_id,address,detail).subscribe(new Consumer<SetPushDetailResp>() {
            @Override
            public void accept(SetPushDetailResp setPushDetailResp) {
                muteSummaryFailed = false;
                progress.dismiss();
                LogUtil.log("setPushDetail success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                muteSummaryFailed = true;
                String toast = ServerErrorUtil.getErrorMsg(throwable);
                ToastUtil.showToast(toast);
                mSwitchShowEmailSummary.setChecked(!detail);
                refreshView();
                progress.dismiss();
            }
        });
    }

    /**
     * On success, the notice switch gets the inverse of muted and the summary switch gets
     * push_detail. Only after that is hasSyncMuteStatus set; reversing the order would make these
     * two setChecked calls send the same values back to the server. On failure, the switches keep
     * their current state, but syncing is still enabled, so later taps do send requests.
     */
    @SuppressLint("CheckResult")
    private void getMailboxNoticeInfo() {
        final Progress progress = ProgressManager.showProgress(SettingMailboxActivity.this, "", false);
        ApiService.getMailboxNotifyInfo(mailboxes.remote_mailbox_id).subscribe(new Consumer<GetMailboxNotifyInfoResp>() {
            @Override
            public void accept(GetMailboxNotifyInfoResp getMailboxNotifyInfoResp) {
                LogUtil.log("getMailboxNotifyInfo success");
                progress.dismiss();
                mSwitchNewEmailNotice.setChecked(!getMailboxNotifyInfoResp.muted);
                mSwitchShowEmailSummary.setChecked(getMailboxNotifyInfoResp.push_detail);
                refreshView();
                hasSyncMuteStatus = true;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                progress.dismiss();
                String toast = throwable.getMessage();
                ToastUtil.showToast(toast);

                // get mutedStatus failed, but still set hasSyncMuteStatus to true
                toast = ServerErrorUtil.getErrorMsg(throwable);
                hasSyncMuteStatus = true;
            }
        });
    }

    /**
     * Reloads the row from the database before opening the edit fragment. On success the callback
     * only updates the label and posts REFRESH_ACCOUNT_INFO; a failure changes nothing here.
     */
    private void updateMailboxDisplayName() {
        mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        EditStringInfoFragment editStringInfoFragment = EditStringInfoFragment.newInstance(Constants.EDIT_MAILBOX_DISPLAY_NAME,
                getStringWithinHost(R.string.name), "", address);
        editStringInfoFragment.setSuccessListener(new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String value) {
                mDisplayName.setText(value);
                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.REFRESH_ACCOUNT_INFO));
            }

            @Override
            public void failed(String errorMsg) {

            }
        });
        FragmentController.addFragment(getFragmentManagerWithinHost(), editStringInfoFragment, EditStringInfoFragment.TAG);

    }

    /**
     * Delivered on the main thread by EventBus; every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginStatus(MessageEvent messageEvent) {
        if (MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS.equals(messageEvent.getMessage())) {
            refreshView();
        }
    }

    /**
     * The server unbind comes first. If it fails, nothing local is removed and the server's error
     * message is shown. After it succeeds, sessions, files and rows are removed on an IO thread,
     * and the result comes back on the main thread, where four refresh events are posted before
     * the activity closes. A local failure only logs and shows a toast, leaving the screen open.
     * The local variable re-reads the row and shadows the field.
     */
    @SuppressLint("CheckResult")
    private void deleteMailbox() {
        MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        final Progress progress = ProgressManager.showProgress(SettingMailboxActivity.this, "", false);
        ApiService.unBindMailBox(mailboxes.remote_mailbox_id).subscribe(new Consumer<UnBindMailboxResp>() {
            @Override
            public void accept(UnBindMailboxResp unBindMailboxResp) {
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        SessionManager.getInstance().removeSession(mailboxes.mailbox_id);
                        deleteDB(mailboxes);
                        SessionManager.getInstance().removeSession(mailboxes.mailbox_id);
                        emitter.onNext(new Object());
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                // Posted only after the local wipe has finished, so listeners
                                // reload from a database that no longer holds this mailbox.
                                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.REFRESH_ACCOUNT_INFO));
                                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.RELOAD_EMAIL));
                                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.REFRESH_CONVERSATION_LIST));
                                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.REFRESH_WATERMARK));
                                progress.dismiss();
                                AnalyticsUtil.logEvent(AnalyticsEvent.deleteMailboxDone, address);
                                finishCurrent();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                progress.dismiss();
                                LogUtil.logError(throwable.getMessage());
                                ToastUtil.showToast(throwable.getMessage());
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                progress.dismiss();
                LogUtil.logError(throwable.getMessage());
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
            }
        });
    }


    /**
     * Mail uid primary keys are collected before anything is deleted, because attachments, meeting
     * events, contents and headers are all removed by that list. This runs on the IO thread, so
     * the sleeps below do not block the UI.
     */
    private void deleteDB(MailBoxes mailbox) {
        try {
            Long mailboxId = mailbox.mailbox_id;
            List<MailUids> mailUids = MailUidsDaoUtil.getInstance().queryMailUids(mailboxId);
            List<Long> pkIds = new ArrayList<>();
            for(MailUids uid : mailUids) {
                pkIds.add(uid.pkid);
            }
            List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().queryAttachments(pkIds);
            // Attachments with an invalid path are skipped. A file whose delete returns false is
            // tried once more after one second, and a second failure is ignored.
            if (!ListUtil.isEmpty(attachments)) {
                List<String> failedPath = new ArrayList<>();
                for (MailAttachments attachment : attachments) {
                    if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                        continue;
                    }
                    boolean deleted = FileUtil.deleteFile(attachment.getAbsolutePath());
                    if (!deleted) {
                        failedPath.add(attachment.getAbsolutePath());
                    }
                }
                // 删除失败的文件稍后重试一次
                if (!ListUtil.isEmpty(failedPath)) {
                    SystemClock.sleep(1000);
                    for (String path : failedPath) {
                        FileUtil.deleteFile(path);
                    }
                }
            }
            MailAttachmentsDaoUtil.getInstance().deleteAttachments(pkIds);
            MeetingEventsDaoUtil.getInstance().deleteMeetingEvents(pkIds);
            MailContentsDaoUtil.getInstance().deleteMailContent(pkIds);
            boolean deletedConversation = ConversationsDaoUtil.getInstance().deleteConversations(mailboxId);
            MailHeadersDaoUtil.getInstance().deleteMailHeaders(pkIds);
            MailUidsDaoUtil.getInstance().deleteMailUids(mailboxId);
            FoldersDaoUtil.getInstance().deleteFolders(mailboxId);
            // The incoming and outgoing server rows and the token row are removed by the ids
            // stored on the mailbox row.
            MspServersDaoUtil.getInstance().deleteMspServer(mailbox.msi_in);
            MspServersDaoUtil.getInstance().deleteMspServer(mailbox.msi_out);
            TokensDaoUtil.getInstance().deleteTokens(mailbox.token_id);
            // mailboxes ลำดับสุดท้าย
            boolean deletedMailbox = MailBoxesDaoUtil.getInstance().deleteMailbox(mailboxId);
            // If either the conversation delete or the mailbox delete reports false, both are
            // retried once after 500 ms, and their results are not checked again.
            if (!deletedConversation || !deletedMailbox) {
                SystemClock.sleep(500);
                MailBoxesDaoUtil.getInstance().deleteMailbox(mailboxId);
                ConversationsDaoUtil.getInstance().deleteConversations(mailboxId);
            }
        } catch (Exception e) {
            // Any exception in the sequence is logged, and the mailbox and conversation deletes
            // are still attempted once more.
            LogUtil.logError(e.getMessage());
            MailBoxesDaoUtil.getInstance().deleteMailbox(mailbox.mailbox_id);
            ConversationsDaoUtil.getInstance().deleteConversations(mailbox.mailbox_id);
        }
    }

    //**************** sign in ***********************


    /**
     * GMail 登录，使用 Google SDK 取得 Email 地址
     */
    public void signInGoogleSdk() {
        // Without a client, nothing happens. The remote mailbox id is stored in
        // GoogleSignInHelper's static field for the token callback, falling back to 0 when no
        // mailbox is loaded. The sign-in result arrives later through onActivityResult.
        if (googleSignInClient == null) {
            return;
        }
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
        // 为 Token 回调设置 mailbox Id
        long mailboxId = (mailboxes == null) ? 0 : mailboxes.remote_mailbox_id;
        GoogleSignInHelper.remoteMailboxId = mailboxId;

        AnalyticsUtil.logEventGoogleSignIn("sign_in_start");
    }

    /**
     * On success, the email is lowercased and handed, together with the Google token, to
     * LoginFailedHelper for this mailbox. A "no mail scope" error (case ignored) shows a
     * permission dialog whose confirm button restarts SDK sign-in; any other error is shown as a
     * toast.
     */
    private void handleGoogleSignInResult(@NotNull Intent data) {
        GoogleSignInHelper.handleSignInResult(data, new ChirpOperationCallback<TwoTuple<String, String>, String>() {
            @Override
            public void succeeded(TwoTuple<String, String> account) {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_success");
                String googleToken = account.getFirst();
                String email = account.getSecond().toLowerCase();
                LoginFailedHelper loginFailedHelper = new LoginFailedHelper(SettingMailboxActivity.this, mailboxes);
                loginFailedHelper.googleSdkSignIn(googleToken, email);
            }

            @Override
            public void failed(String errorMessage) {
                if ("no mail scope".equalsIgnoreCase(errorMessage)) {
                    AnalyticsUtil.logEventGoogleSignIn("scope_alert");
                    GoogleSignInHelper.dialogNoMailPermission(SettingMailboxActivity.this, () -> {
                        AnalyticsUtil.logEventGoogleSignIn("scope_ok");
                        signInGoogleSdk();
                    });
                } else {
                    ToastUtil.showToast(errorMessage);
                }
            }
        });
    }


}
