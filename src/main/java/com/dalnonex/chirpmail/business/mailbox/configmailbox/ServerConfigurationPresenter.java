/*
 * Checks a mailbox's server settings, then either binds a new mailbox to the account or saves
 * changed settings for an existing one. checkSession stores the sessions, shows a loading screen
 * and starts the check. The check is either one Exchange account check, or an IMAP check followed
 * by an SMTP check. The view's config type picks the path. "add" shows CheckOutLoadingFragment and
 * calls bindMailBox after a passing check, while "set" shows a progress dialog and calls
 * setMBMspService. Both paths build the request from the stored sessions through buildMBConfig,
 * and a failed bind offers a dialog that reruns checkSession with the same sessions.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.bean.server.resp.BindMailboxResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMBMspServiceResp;
import com.dalnonex.chirpmail.business.account.LoginSuccessPresenter;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckOutLoadingFragment;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.analytics.InstallAnalytics;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.retry.MailTask;
import com.dalnonex.chirpmail.util.retry.MailWorker;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class ServerConfigurationPresenter implements IServerConfigurationPresenter, MailWorker {

    private IServerConfigurationView view;
    /**
     * The session fields are written only by checkSession and are read later by the async
     * callbacks, buildMBConfig, the retry dialog and the database update, so they must stay the
     * ones that were checked.
     */
    private IMAPSession imapSession;
    private SMTPSession smtpSession;
    private ExchangeSession exchangeSession;
    /**
     * Recreated on every checkSession call with this presenter and the value 2, so a retry from
     * the dialog starts from a new task rather than a used one.
     */
    private MailTask mailTask;
    /**
     * Selects the Exchange path over IMAP/SMTP in doService, buildMBConfig and
     * updateMspServerAndMailboxesToDB.
     */
    private boolean isExchange;
    /**
     * Created only when the config type is "add"; under "set" it stays null, and the "set"
     * branches use progress instead.
     */
    private CheckOutLoadingFragment checkOutLoadingFragment;
    /**
     * Created only when the config type is "set"; the "add" branches never touch it.
     */
    private Progress progress;

    public ServerConfigurationPresenter(IServerConfigurationView view) {
        this.view = view;
    }

    /**
     * Must run before any check, because the callbacks read these fields and the loading UI has to
     * exist before a success or failure tries to update or dismiss it.
     */
    @Override
    public void checkSession(IMAPSession imapSession,
                             SMTPSession smtpSession,
                             ExchangeSession exchangeSession,
                             boolean isExchange) {
        this.imapSession = imapSession;
        this.smtpSession = smtpSession;
        this.exchangeSession = exchangeSession;
        this.isExchange = isExchange;
        showCheckOutLoadingFragment();
        mailTask = new MailTask(this, 2);
        doService();
    }

    @Override
    public void doService() {
        if (isExchange) {
            exchangeCheck();
        } else {
            imapCheck();
        }
    }


    private void exchangeCheck() {
        // Exchange needs a single check, so its success goes straight to mailTask.succeed and
        // checkOutSuccess; 2L is passed to ExchangeApi as given.
        ExchangeApi.checkAccount(exchangeSession.getSession(), 2L, new ChirpOperationCallback<CheckAccountResponseForExchange, ChirpError>() {
            @Override
            public void succeeded(CheckAccountResponseForExchange checkAccountResponseForExchange) {
                mailTask.succeed();
                checkOutSuccess();
            }
            @Override
            public void failed(ChirpError error) {
                // Each failure is recorded, but the loading UI is dismissed and the error reported
                // only once mailTask says its retries are finished; before that this callback does
                // nothing further.
                mailTask.failed();
                if (mailTask.isRetryFinish()) {
                    checkOutFailed(error);
                }
            }
        });
    }


    private void imapCheck() {
        MailCoreApi.checkAccountImap(imapSession, new ChirpOperationCallback<IMAPOperation, ChirpError>() {
            @Override
            public void succeeded(IMAPOperation iApiOperate) {
                // SMTP is checked only after IMAP passes, and mailTask.succeed is not called here,
                // so success is recorded once, after both checks.
                smtpCheck();
            }
            @Override
            public void failed(ChirpError error) {
                mailTask.failed();
                if (mailTask.isRetryFinish()) {
                    checkOutFailed(error);
                }
            }
        });
    }


    private void smtpCheck() {
        MailCoreApi.checkAccountSmtp(smtpSession, new ChirpOperationCallback<SMTPOperation, ChirpError>() {
            @Override
            public void succeeded(SMTPOperation iApiOperate) {
                mailTask.succeed();
                checkOutSuccess();
            }
            @Override
            public void failed(ChirpError error) {
                // The same gate as the IMAP failure applies, so an SMTP failure after a passing
                // IMAP check is reported only when retries are finished.
                mailTask.failed();
                if (mailTask.isRetryFinish()) {
                    checkOutFailed(error);
                }
            }
        });
    }

    /**
     * Dismisses whichever loading UI showCheckOutLoadingFragment created for the same config type;
     * any other type dismisses nothing. A null error skips the error report and the analytics
     * event.
     */
    private void checkOutFailed(ChirpError error) {
        switch (view.getConfigType()) {
            case "add":
                checkOutLoadingFragment.dismissSelf();
                break;
            case "set":
                progress.dismiss();
                break;
        }
        if (error != null) {
            MailboxErrorManager.newInstance().reportMailboxError(null, error);
            AnalyticsUtil.logEventBindingMailboxFailed(view.getAddress(), error.getErrorMessage());
        }
    }

    private void checkOutSuccess() {
        // A passing check under any config type other than "add" or "set" leads to no further
        // step.
        switch (view.getConfigType()) {
            case "add":
                bindMailBox();
                break;
            case "set":
                setMBMspService();
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void setMBMspService() {
        final MBConfig mbConfig = buildMBConfig();
        ApiService.setMBMspService(mbConfig).subscribe(new Consumer<SetMBMspServiceResp>() {
            @Override
            public void accept(SetMBMspServiceResp bindMailboxResp) {
                // The progress dialog is dismissed on both the success and the error path, so the
                // "set" screen never stays blocked after the call returns.
                progress.dismiss();
                // The local records must update as well before the login is marked successful and
                // the screen closes; otherwise only the toast for code 10005 appears and the
                // screen stays open.
                if (updateMspServerAndMailboxesToDB()) {
                    MailboxErrorManager.newInstance().loginSuccess(mbConfig.address);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS));
                    view.host().getActivityWithinHost().finishCurrent();
                } else {
                    ToastUtil.showToast(CustomError.getErrorMessage(10005));
                }
            }
        }, e -> {
            // A server error only shows a toast; unlike bindMailBox, no retry dialog is offered
            // here.
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
            progress.dismiss();
        });
    }


    @SuppressLint("CheckResult")
    private void bindMailBox() {
        // The success analytics event is logged as soon as the check passes, before the bind
        // request, so it is logged even if binding then fails.
        final MBConfig mbConfig = buildMBConfig();
        AnalyticsUtil.logEventCheckMailboxSucc(AnalyticsEvent.checkMailboxSucc, mbConfig.address, isExchange);
        ApiService.bindMailBox(mbConfig, null).subscribe(new Consumer<BindMailboxResp>() {
            @Override
            public void accept(BindMailboxResp bindMailboxResp) {

                // Stores the diuu from the response in Store under Constants.DIUU.
                Store.putLong(GlobalCache.getContext(), Constants.DIUU, bindMailboxResp.diuu);

                // The server-assigned id replaces any id buildMBConfig copied from a local record,
                // so handleMBConfig saves the mailbox under the id from this bind.
                mbConfig.mailbox_id = bindMailboxResp.mailbox_id;
                addMailbox(mbConfig);

                if (mbConfig.is_enterprise) {
                    AnalyticsUtil.logEvent(AnalyticsEvent.enterpriseMailDone, mbConfig.address);
                } else {
                    AnalyticsUtil.logEvent(AnalyticsEvent.bindingMailboxDone, mbConfig.address);
                }
                InstallAnalytics.analyticsFirstBindingSuccess(GlobalCache.getContext(), (mbConfig.address));
            }
        }, e-> {
            // On a server error the loading fragment is closed first, then the error toast and the
            // retry dialog appear over the configuration screen.
            checkOutLoadingFragment.dismissSelf();
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
            showRetryDialog();
        });
    }


    private void addMailbox(MBConfig mbConfig) {
        // handleMBConfig's boolean result decides the outcome: true marks the loading fragment as
        // successful, false closes it and offers a retry.
        boolean handleDBResult = LoginSuccessPresenter.handleMBConfig(mbConfig, null);
        if (handleDBResult) {
            checkOutLoadingFragment.setCheckingSuccess();
        } else {
            checkOutLoadingFragment.dismissSelf();
            showRetryDialog();
        }
    }

    /**
     * Builds the request from the stored sessions, reusing fields from an existing local record
     * for the same address. For example, a new address with no record gets no mailbox_id or
     * service ids, takes its provider name from the view, and sends is_enterprise as false.
     */
    private MBConfig buildMBConfig() {

        MspService in = new MspService();
        MspService out = new MspService();
        MBConfig mbConfig = new MBConfig();

        if (isExchange) {

            // If the address already has a local record, its remote mailbox id, enterprise flag,
            // provider name and the remote ids of its inbound and outbound servers are reused; a
            // missing server record leaves that id unset.
            MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(exchangeSession.address);
            if (mailBoxes != null) {
                mbConfig.mailbox_id = mailBoxes.remote_mailbox_id;
                mbConfig.is_enterprise = mailBoxes.is_enterprise == 1;
                in.msp_name = mailBoxes.msp_name;
                MspServers mspServersIn = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);
                if (mspServersIn != null) {
                    in.msp_service_id = mspServersIn.remote_msp_service_id;
                }
                out.msp_name = mailBoxes.msp_name;
                MspServers mspServersOut = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_out);
                if (mspServersOut != null) {
                    out.msp_service_id = mspServersOut.remote_msp_service_id;
                }
            }

            // Inbound and outbound carry the same Exchange URL and domain, and they differ only in
            // any reused service id.
            in.exchange_url = exchangeSession.uri;
            in.exchange_domain = exchangeSession.domain;
            in.service_type = "ServiceExchange";
            // The view's provider name is used only when the local record gave no name or there
            // was no record.
            if (TextUtils.isEmpty(in.msp_name)) {
                in.msp_name = view.getMspName();
            }
            out.exchange_url = exchangeSession.uri;
            out.exchange_domain = exchangeSession.domain;
            out.service_type = "ServiceExchange";
            if (TextUtils.isEmpty(out.msp_name)) {
                out.msp_name = view.getMspName();
            }

            mbConfig.address = exchangeSession.address;
            mbConfig.password = exchangeSession.password;

            mbConfig.is_exchange = true;
            mbConfig.in = in;
            mbConfig.out = out;

        } else {

            // For IMAP accounts the IMAP username serves as the mailbox address, both for this
            // lookup and for mbConfig.address below.
            MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(imapSession.username());
            if (mailBoxes != null) {
                mbConfig.mailbox_id = mailBoxes.remote_mailbox_id;
                mbConfig.is_enterprise = mailBoxes.is_enterprise == 1;
                in.msp_name = mailBoxes.msp_name;
                MspServers mspServersIn = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);
                if (mspServersIn != null) {
                    in.msp_service_id = mspServersIn.remote_msp_service_id;
                }
                out.msp_name = mailBoxes.msp_name;
                MspServers mspServersOut = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_out);
                if (mspServersOut != null) {
                    out.msp_service_id = mspServersOut.remote_msp_service_id;
                }
            }

            in.host = imapSession.hostname();
            in.port = imapSession.port();
            in.service_type = "ServiceImap";
            // The request gets the connection type converted by ConnectionTypeUtil, while
            // updateMspServerAndMailboxesToDB stores the session's raw connectionType.
            in.connection_type = ConnectionTypeUtil.getConnectionType(imapSession.connectionType());
            if (TextUtils.isEmpty(in.msp_name)) {
                in.msp_name = view.getMspName();
            }

            // The outbound side comes from the SMTP session, but the address and password come
            // from the IMAP session only.
            out.host = smtpSession.hostname();
            out.port = smtpSession.port();
            out.service_type = "ServiceSmtp";
            out.connection_type = ConnectionTypeUtil.getConnectionType(smtpSession.connectionType());
            if (TextUtils.isEmpty(out.msp_name)) {
                out.msp_name = view.getMspName();
            }

            mbConfig.address = imapSession.username();
            mbConfig.password = imapSession.password();

            mbConfig.is_exchange = false;
            mbConfig.in = in;
            mbConfig.out = out;
        }

        // is_enterprise is set only when a local record exists, so without one it reaches here as
        // null and is sent as false.
        if (mbConfig.is_enterprise == null) {
            mbConfig.is_enterprise = false;
        }

        return mbConfig;
    }

    private void showCheckOutLoadingFragment() {
        // The UI created here must match the config type, because checkOutFailed, bindMailBox and
        // setMBMspService dismiss the matching one without a null check.
        switch (view.getConfigType()) {
            case "add":
                checkOutLoadingFragment = CheckOutLoadingFragment.newInstance(view.getAddress());
                checkOutLoadingFragment.setIsBindWithOtherAccount(view.isBindWithOtherAccount());
                FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), checkOutLoadingFragment, CheckOutLoadingFragment.TAG);
                break;
            case "set":
                progress = ProgressManager.showProgress(view.host(), "", false);
                break;
        }
    }

    private void showRetryDialog() {
        // Builds the dialog's title, message and button texts from the host's string resources.
        String message = view.host().getStringWithinHost(R.string.failed_to_add_this_email_account);
        String positiveText = view.host().getStringWithinHost(R.string.retry);
        String negativeText = view.host().getStringWithinHost(R.string.close);
        String title = view.host().getStringWithinHost(R.string.tips);
        // The positive button reruns checkSession with the sessions from the failed attempt. That
        // shows a new loading fragment and creates a new MailTask before checking again.
        DialogManager.showExecuteDialog(view.host(), title, message, negativeText, positiveText,
                () -> checkSession(imapSession, smtpSession, exchangeSession, isExchange), null);
    }


    /**
     * Writes the checked settings into the local mailbox and server records and then registers the
     * sessions. It returns false without registering anything if the callInTx call throws.
     */
    private boolean updateMspServerAndMailboxesToDB() {
        try {
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call() {
                    // Exchange updates only the password and the inbound server's URL and domain;
                    // the outbound server record is not changed.
                    if (isExchange) {
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(exchangeSession.address);
                        if (mailBoxes == null) DaoManager.bark();
                        mailBoxes.password = exchangeSession.password;
                        if (!MailBoxesDaoUtil.getInstance().updateMailboxes(mailBoxes)) {
                            DaoManager.bark();
                        }
                        MspServers mspServersIn = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);
                        if (mspServersIn == null) DaoManager.bark();
                        mspServersIn.exchange_url = exchangeSession.uri;
                        mspServersIn.domain = exchangeSession.domain;
                        if (!MspServersDaoUtil.getInstance().updateMspServer(mspServersIn)) {
                            DaoManager.bark();
                        }
                    } else {
                        // IMAP/SMTP updates the password and the host, port and raw connection
                        // type of both server records, the inbound one from the IMAP session and
                        // the outbound one from the SMTP session.
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(imapSession.username());
                        if (mailBoxes == null) DaoManager.bark();
                        mailBoxes.password = imapSession.password();
                        if (!MailBoxesDaoUtil.getInstance().updateMailboxes(mailBoxes)) {
                            DaoManager.bark();
                        }
                        MspServers mspServersIn = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);
                        if (mspServersIn == null) DaoManager.bark();
                        mspServersIn.host = imapSession.hostname();
                        mspServersIn.port = imapSession.port();
                        mspServersIn.connection_type = imapSession.connectionType();
                        if (!MspServersDaoUtil.getInstance().updateMspServer(mspServersIn)) {
                            DaoManager.bark();
                        }
                        MspServers mspServersOut = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_out);
                        if (mspServersOut == null) DaoManager.bark();
                        mspServersOut.host = smtpSession.hostname();
                        mspServersOut.port = smtpSession.port();
                        mspServersOut.connection_type = smtpSession.connectionType();
                        if (!MspServersDaoUtil.getInstance().updateMspServer(mspServersOut)) {
                            DaoManager.bark();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // Any exception from the transaction is logged and turned into false, which
            // setMBMspService shows as the toast for code 10005.
            LogUtil.logError(e.getMessage());
            return false;
        }
        // Re-reads the mailbox so that the sessions are keyed by its local mailbox_id. The true
        // flag is passed for the Exchange and IMAP sessions, while the SMTP session is added
        // without it.
        if (isExchange) {
            MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(exchangeSession.address);
            SessionManager.getInstance().addExchangeSession(SessionKey.getExchangeSessionKeyOne(mailBoxes.mailbox_id), exchangeSession, true);
        } else {
            MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(imapSession.username());
            SessionManager.getInstance().addImapSession(SessionKey.getIMAPSessionKeyOne(mailBoxes.mailbox_id), imapSession, true);
            SessionManager.getInstance().addSmtpSession(SessionKey.getSMTPSessionKeyOne(mailBoxes.mailbox_id), smtpSession);
        }
        return true;
    }
}
