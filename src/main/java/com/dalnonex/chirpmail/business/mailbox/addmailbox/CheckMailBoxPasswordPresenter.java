/*
 * Drives the add-mailbox screen. It looks an address up on the server, then sends it down one of
 * two routes: a token route (OAuth tokens from Google sign-in or a token page, ending in
 * bindMailBox) or a password route (doNext, then discover or startTask, parallel Exchange, IMAP
 * and SMTP account checks, then checkResult and bindMailBoxes). The view supplies the address,
 * password and MailConfig, and the presenter writes back to it with dialogs, fragments and
 * navigation as the flow moves on. The password route shares mutable state across asynchronous
 * callbacks: config, per-protocol finish and success flags, failure counts, the best error per
 * protocol and the winning services. That state stays coherent only because doService resets it
 * before each round, and a null mailTask marks that no check run is live.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.ChirpErrorType;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.bean.server.resp.CheckMailBoxResp;
import com.dalnonex.chirpmail.business.account.LoginSuccessPresenter;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.bean.IcloudInfo;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.DomainDBManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.analytics.InstallAnalytics;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.retry.MailTask;
import com.dalnonex.chirpmail.util.retry.MailWorker;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.libmailcore.Address;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Implements MailWorker through doService, the per-attempt entry that startTask calls to reset
 * state and launch the three protocol checks.
 */
public class CheckMailBoxPasswordPresenter implements ICheckMaiBoxPasswordPresenter, MailWorker {

    /**
     * Maps a lowercase domain label to a display name. It is filled once in the constructor and
     * read only by getProviderName.
     */
    private Map<String, String> providerMap = new HashMap<>();
    /**
     * Set to true only in doNext when the view has no MailConfig. From then on, checkResult
     * answers certificate failures by widening the candidate list through hasNewMspConfig instead
     * of stopping. Once set, it stays set for this presenter.
     */
    private boolean isDefaultProvider = false;
    /**
     * The MailConfig the password checks run against. It comes from the view in doNext or is built
     * by discover. hasNewMspConfig appends candidates to its imaps and smtps lists in place.
     */
    private MailConfig config;
    private ICheckMailBoxPasswordView view;
    /**
     * Loading screen added by doNext and bindMailBox. Many later paths call dismissSelf or
     * setCheckingSuccess on it without a null check, so one of those two methods must run first.
     */
    private CheckOutLoadingFragment checkOutLoadingFragment;
    private GetAuthCodeFragment getAuthCodeFragment;

    /**
     * The session and service of the first candidate that passed its check, per protocol.
     * buildMbConfig(boolean) reads only the three services.
     */
    private ExchangeSession currentExchangeSession;
    private IMAPSession currentIMAPSession;
    private SMTPSession currentSMTPSession;
    private MspService currentExchangeMspService;
    private MspService currentImapMspService;
    private MspService currentSmtpMspService;
    /**
     * The most telling failure seen per protocol in the current attempt. The failed callbacks keep
     * it by priority, checkResult uses it to branch, and showError uses it to pick what to report.
     */
    private ChirpError exchangeError;
    private ChirpError imapError;
    private ChirpError smtpError;

    /**
     * A protocol is finished when one candidate succeeded or every candidate failed. checkResult
     * acts only on finished protocols.
     */
    private boolean exchangeFinish;
    private boolean imapFinish;
    private boolean smtpFinish;
    private boolean exchangeSucceeded;
    private boolean imapSucceeded;
    private boolean smtpSucceeded;

    /**
     * Number of failed candidates per protocol. When it reaches the list size, that protocol is
     * finished without success.
     */
    private int exchangeFinishCount;
    private int imapFinishCount;
    private int smtpFinishCount;

    /**
     * Pending check operations, kept so a winning candidate or an Exchange success can cancel the
     * rest.
     */
    private List<IMAPOperation> imapOperations = new ArrayList<>();
    private List<SMTPOperation> smtpOperations = new ArrayList<>();

    /**
     * Non-null only while a password check run is live. checkResult drops callbacks when it is
     * null, and it is cleared on success or final failure so late results from that run are
     * ignored.
     */
    private MailTask mailTask;

    /**
     * Token page from the most recent jumpToGetTokenFragment call. The token success paths dismiss
     * it.
     */
    private GetTokenFragment getTokenFragment;

    public CheckMailBoxPasswordPresenter(ICheckMailBoxPasswordView view) {
        this.view = view;

        // Fills providerMap before any lookup can use it.
        initProviderData();
    }

    /**
     * Builds a guessed config for a domain. It holds four IMAP and four SMTP candidates, SSL first
     * and then STARTTLS, each on the imap./smtp. host and then on the mail. host. For
     * "example.com" the IMAP order is imap.example.com:993 SSL, mail.example.com:993 SSL,
     * imap.example.com:143 STARTTLS, mail.example.com:143 STARTTLS. The first argument becomes the
     * Exchange URL: callers pass an Exchange host or URL there, not a mail address.
     */
    public static MailConfig buildDefaultConfig(String mail, String domain) {
        MailConfig config = new MailConfig();
        config.is_exchange = false;
        config.is_enterprise = false;
        config.require_imap_enabled = false;
        // An empty tokenizer sends checkMailboxType down the password route, so a guessed config
        // never asks for tokens.
        config.password_type = "";
        config.tokenizer = "";

        //msp_imap_services
        MspService imapsService = new MspService();
        imapsService.host = "imap." + domain;
        imapsService.port = 993;
        imapsService.connection_type = "ConnectionSsl";
        imapsService.service_type = "ServiceImap";
        imapsService.msp_service_id = 0;
        imapsService.msp_name = "";

        MspService smtpsService = new MspService();
        smtpsService.host = "smtp." + domain;
        smtpsService.port = 465;
        smtpsService.connection_type = "ConnectionSsl";
        smtpsService.service_type = "ServiceSmtp";
        smtpsService.msp_service_id = 0;
        smtpsService.msp_name = "";

        MspService imapsService1 = new MspService();
        imapsService1.host = "mail." + domain;
        imapsService1.port = 993;
        imapsService1.connection_type = "ConnectionSsl";
        imapsService1.service_type = "ServiceImap";
        imapsService1.msp_service_id = 0;
        imapsService1.msp_name = "";

        MspService smtpsService1 = new MspService();
        smtpsService1.host = "mail." + domain;
        smtpsService1.port = 465;
        smtpsService1.connection_type = "ConnectionSsl";
        smtpsService1.service_type = "ServiceSmtp";
        smtpsService1.msp_service_id = 0;
        smtpsService1.msp_name = "";

        MspService imapService = new MspService();
        imapService.host = "imap." + domain;
        imapService.port = 143;
        imapService.connection_type = "ConnectionStarttls";
        imapService.service_type = "ServiceImap";
        imapService.msp_service_id = 0;
        imapService.msp_name = "";

        MspService smtpService = new MspService();
        smtpService.host = "smtp." + domain;
        smtpService.port = 587;
        smtpService.connection_type = "ConnectionStarttls";
        smtpService.service_type = "ServiceSmtp";
        smtpService.msp_service_id = 0;
        smtpService.msp_name = "";

        MspService imapService1 = new MspService();
        imapService1.host = "mail." + domain;
        imapService1.port = 143;
        imapService1.connection_type = "ConnectionStarttls";
        imapService1.service_type = "ServiceImap";
        imapService1.msp_service_id = 0;
        imapService1.msp_name = "";

        MspService smtpService1 = new MspService();
        smtpService1.host = "mail." + domain;
        smtpService1.port = 587;
        smtpService1.connection_type = "ConnectionStarttls";
        smtpService1.service_type = "ServiceSmtp";
        smtpService1.msp_service_id = 0;
        smtpService1.msp_name = "";

        // All candidates are checked in parallel, so this order only sets launch order. It also
        // decides which entry buildMbConfig(String, MailConfig) takes as get(0).
        List<MspService> imaps = new ArrayList<>();
        List<MspService> smtps = new ArrayList<>();

        imaps.add(imapsService);
        imaps.add(imapsService1);
        imaps.add(imapService);
        imaps.add(imapService1);

        smtps.add(smtpsService);
        smtps.add(smtpsService1);
        smtps.add(smtpService);
        smtps.add(smtpService1);

        config.imaps = imaps;
        config.smtps = smtps;

        // With a non-empty first argument, exchangeCheck gets a single candidate that races the
        // IMAP and SMTP checks; with an empty one, exchanges stays unset and exchangeCheck
        // finishes at once.
        if (!TextUtils.isEmpty(mail)) {
            MspService service = new MspService();
            service.service_type = "ServiceExchange";
            service.exchange_domain = "";
            service.exchange_url = mail;
            service.msp_service_id = 0;
            service.msp_name = "";

            List<MspService> services = new ArrayList<>();
            services.add(service);
            config.exchanges = services;
            config.is_exchange = true;
        }

        return config;
    }

    /**
     * Several domains share one display name. For example, both "icloud" and "me" map to "iCloud",
     * and "aol", "verizon" and "netscape" all map to "AOL".
     */
    private void initProviderData() {
        providerMap.put("qq", "QQ");
        providerMap.put("foxmail", "Foxmail");
        providerMap.put("163", "163");
        providerMap.put("126", "126");
        providerMap.put("yeah", "Yeah");
        providerMap.put("icloud", "iCloud");
        providerMap.put("me", "iCloud");
        providerMap.put("yahoo", "Yahoo!");
        providerMap.put("rogers", "Yahoo!");
        providerMap.put("aol", "AOL");
        providerMap.put("verizon", "AOL");
        providerMap.put("netscape", "AOL");
    }

    /**
     * Used when a token page succeeds. If the token reports a different email, the view address is
     * replaced first, because checkAddress reads the address back from the view. The check then
     * runs against the token's email.
     */
    public void onTokenSuccess(String address, Tokens token) {
        if (!TextUtils.isEmpty(token.tokenEmail) && !token.tokenEmail.equals(address)) {
            view.setAddress(token.tokenEmail);
        }

        if (getTokenFragment != null) {
            getTokenFragment.dismissSelf();
        }
        checkAddress(token);
    }

    @Override
    public void checkAddress(Tokens token) {
        String address = view.getAddress();
        // Stops here when the address is already stored locally; mailboxHasExist shows its own
        // dialog.
        if (mailboxHasExist(address)) return;
        // This progress is handed to check, which dismisses it in both its success and error
        // callbacks.
        Progress progress = ProgressManager.showProgress(view.host(), "", false);
        check(address, token, progress);
    }

    @Override
    public void doNext() {
        // The loading screen is added before any network work, so every later failure path can
        // dismiss it.
        checkOutLoadingFragment = CheckOutLoadingFragment.newInstance(view.getAddress());
        checkOutLoadingFragment.setIsBindWithOtherAccount(view.isBindWithOtherAccount());
        FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), checkOutLoadingFragment, CheckOutLoadingFragment.TAG);
        config = view.getMailConfig();
        // With no config from the view, discover builds one and then calls startTask itself.
        // Otherwise the checks start at once.
        if (config == null) {
            isDefaultProvider = true;
            discover();
        } else {
            startTask();
        }
    }

    @Override
    public void doService() {
        // Clears the previous attempt's flags before sessionCheck. An empty protocol list calls
        // checkResult right away, and stale flags from an earlier attempt would otherwise let that
        // early call decide. Errors are cleared only here, so they describe one attempt.
        exchangeFinish = false;
        imapFinish = false;
        smtpFinish = false;
        exchangeSucceeded = false;
        imapSucceeded = false;
        smtpSucceeded = false;
        imapError = null;
        smtpError = null;
        exchangeError = null;
        if (checkOutLoadingFragment != null && mailTask != null) {
            // After one failed attempt, for example, the loading screen shows attempt 2.
            int attempt = mailTask.getFailedCount() + 1;                                    //失败次数加1
            checkOutLoadingFragment.updateAttemptCount(attempt);
        }
        sessionCheck();
    }

    @Override
    public List<String> getMailBoxList(String mail) {
        List<String> mailBoxList = new ArrayList<>();

        if (TextUtils.isEmpty(mail)) return new ArrayList<>();

        //如果auto complete frame layout出现且是标准邮箱，则不显示auto complete
        if (StringUtil.isEmail(mail)) {
            return new ArrayList<>();
        }

        // Without a usable "@", every stored domain is offered. Any "@" is stripped first, so
        // "bob@" and "@bob" both become "bob".
        if (!mail.contains("@") || mail.startsWith("@") || mail.endsWith("@")) {
            List<String> Domains = DomainDBManager.getInstance().query("");
            if (mail.contains("@")) mail = mail.replace("@", "");
            for (String domain : Domains) {
                mailBoxList.add(mail + domain);
            }
        } else {
            // Only the text between the first and second "@" is used as the domain query. For
            // "bob@gm" the query is "gm" and each result is appended to "bob".
            String[] arrays = mail.split("@");
            List<String> Domains = DomainDBManager.getInstance().query(arrays[1]);
            for (String domain : Domains) {
                mailBoxList.add(arrays[0] + domain);
            }
        }

        return mailBoxList;
    }

    @Override
    public String getProvider(String address) {
        String domain = StringKit.extractDomain(address);
        String[] arrays = domain.split("\\.");
        List<String> providerList = new ArrayList<>(Arrays.asList(arrays));
        // split drops trailing empty strings, so a domain made only of dots yields no labels and
        // falls through to "".
        if (!ListUtil.isEmpty(providerList)) {
            if (arrays.length <= 2) {
                String provider = arrays[0];
                return provider;
            } else {
                providerList.remove(providerList.size() - 1);
                return TextUtils.join(".", providerList);
            }
        }
        return "";
    }

    @Override
    public String getProviderName(String provider) {
        if (TextUtils.isEmpty(provider)) return "";
        if (providerMap.containsKey(provider.toLowerCase())) {
            return providerMap.get(provider.toLowerCase());
        }
        return provider;
    }

    public void dismissAuthCodeFragment() {
        if (getAuthCodeFragment != null) {
            // Clearing the field makes repeat calls harmless and lets jumpToGetAuthCodeFragment
            // call this first.
            getAuthCodeFragment.dismissSelf();
            getAuthCodeFragment = null;
        }
    }

    /**
     * Token route for a bare token type. "gmail" is handed to the view's own authorization. Any
     * other type opens a token page whose success goes through onTokenSuccess, and so back through
     * checkAddress. Failure is only logged and the page stays open.
     */
    public void jumpToGetTokenFragment(String address, String tokenType) {
        if ("gmail".equalsIgnoreCase(tokenType)) {
            //弹出授权窗口
            view.doAuthorization(tokenType, address);
            return;
        }
        getTokenFragment = GetTokenFragment.newInstance(tokenType, address);
        getTokenFragment.setCallback(new ChirpOperationCallback<Tokens, String>() {
            @Override
            public void succeeded(Tokens tokens) {
                onTokenSuccess(address, tokens);
            }

            @Override
            public void failed(String err) {
                LogUtil.log("DEV8", "failed:" + err);
            }
        });
        FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), getTokenFragment, GetTokenFragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    public void jumpToGetAuthCodeFragment(String address, String provider, ChirpOperationCallback<String, String> callback) {
        // Dismisses any earlier auth-code page first, so at most one is tracked.
        dismissAuthCodeFragment();
        getAuthCodeFragment = GetAuthCodeFragment.newInstance(address, provider);
        getAuthCodeFragment.setCallback(callback);
        FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), getAuthCodeFragment, GetAuthCodeFragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    @SuppressLint("CheckResult")
    public void bindMailBox(String address, Tokens tokens, MailConfig mailConfig, boolean isGoogleSignIn) {
        checkOutLoadingFragment = CheckOutLoadingFragment.newInstance(address);
        checkOutLoadingFragment.setIsBindWithOtherAccount(view.isBindWithOtherAccount());
        FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), checkOutLoadingFragment, CheckOutLoadingFragment.TAG);
        // buildMbConfig needs either a non-empty exchanges list or non-empty imaps and smtps
        // lists; otherwise get(0) throws.
        MBConfig mbConfig = buildMbConfig(address, mailConfig);
        MBToken mbToken = buildMbToken(tokens, mailConfig, isGoogleSignIn);

        if (isGoogleSignIn) {
            AnalyticsUtil.logEventGoogleSignIn("bind_mailbox_start");
        }

        ApiService.bindMailBox(mbConfig, mbToken).subscribe(resp -> {
            // Stores the server's diuu value under Constants.DIUU on every successful bind;
            // bindMailBoxes does the same.
            Store.putLong(GlobalCache.getContext(), Constants.DIUU, resp.diuu);
            mbConfig.mailbox_id = resp.mailbox_id;
            mbToken.mailbox_id = resp.mailbox_id;

            addMailbox(address, mbConfig, mbToken, tokens, mailConfig);

            if (mbConfig.is_enterprise) {
                AnalyticsUtil.logEvent(AnalyticsEvent.enterpriseMailDone, mbConfig.address);
            } else {
                AnalyticsUtil.logEvent(AnalyticsEvent.bindingMailboxDone, mbConfig.address);
            }

            if (isGoogleSignIn) {
                AnalyticsUtil.logEventGoogleSignIn("bind_mailbox_success");
            }

            InstallAnalytics.analyticsFirstBindingSuccess(GlobalCache.getContext(), mbConfig.address);
        }, err -> {
            checkOutLoadingFragment.dismissSelf();
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(err));

            if (isGoogleSignIn) {
                AnalyticsUtil.logEventGoogleSignIn("bind_mailbox_failed");
            }
        });
    }

    /**
     * Continues the iCloud flow with what the authorization-code page returned: JSON holding the
     * mailbox and its app-specific password. The mailbox replaces the typed address when present.
     */
    public void nextForiCloud(String returnCode) {
        IcloudInfo icloudInfo = GsonUtils.newInstance().getGson().fromJson(returnCode, IcloudInfo.class);
        // A JSON literal null or a missing code ends the flow silently, with no message to the
        // user.
        if (icloudInfo == null || TextUtils.isEmpty(icloudInfo.code)) {
            return;
        }
        if (!TextUtils.isEmpty(icloudInfo.mailbox)) {
            view.setAddress(icloudInfo.mailbox);
        }
        view.setPassword(icloudInfo.code);
        // doNext reads the address and password back from the view, so both must be set first.
        doNext();
    }

    @SuppressLint("CheckResult")
    public void nextForGoogleSign(String token, String address) {
        if (mailboxHasExist(address)) return;

        Progress progress = ProgressManager.showProgress(view.host(), "", false);
        AnalyticsUtil.logEvent(AnalyticsEvent.startGetMailboxConfig, address);
        AnalyticsUtil.logEventGoogleSignIn("check_mailbox_start");

        ApiService.checkMailBox(address).subscribe(resp -> {
            progress.dismiss();
            AnalyticsUtil.logEvent(AnalyticsEvent.getMailboxConfigSucc, address);
            AnalyticsUtil.logEventGoogleSignIn("check_mailbox_success");

            // This runs only after the server check has succeeded, so resp.config is available to
            // bindMailBox.
            Runnable runnable = () -> {
                Progress loading = ProgressManager.showProgress(view.host(), "", false);
                AnalyticsUtil.logEventGoogleSignIn("fetch_token_start");
                GoogleSignInHelper.getRefreshToken(token, address, new ChirpOperationCallback<Tokens, String>() {
                    @Override
                    public void succeeded(Tokens tokens) {
                        AnalyticsUtil.logEventGoogleSignIn("fetch_token_success");
                        loading.dismiss();
                        bindMailBox(address, tokens, resp.config, true);
                    }

                    @Override
                    public void failed(String s) {
                        AnalyticsUtil.logEventGoogleSignIn("fetch_token_failed");
                        loading.dismiss();
                        ToastUtil.showToast(s);
                    }
                });
            };

            // The other-account flag is true only when the mailbox already exists and belongs to a
            // normal account. check sets it by the same rule.
            if (resp.is_exist && resp.is_normal_account) {
                view.setIsBindWithOtherAccount(true);
            } else {
                view.setIsBindWithOtherAccount(false);
            }
            // For an address already bound elsewhere, binding continues only if the dialog invokes
            // the callback.
            if (resp.is_exist) {
                AnalyticsUtil.logEventGoogleSignIn("mailbox_is_occupied");
                showDialogHasBind(resp, new ChirpSingleCallback<Object>() {
                    @Override
                    public void callBack(Object data) {
                        runnable.run();
                    }
                });
            } else {
                runnable.run();
            }
        }, err -> {
            progress.dismiss();
            LogUtil.logError(err.getMessage());
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(err));
            AnalyticsUtil.logEventGoogleSignIn("check_mailbox_failed");
        });
    }

    @SuppressLint("CheckResult")
    private void discover() {
        String mail = view.getAddress();
        String password = view.getPassword();

        String domain = StringKit.extractDomain(mail);

        ExchangeApi.discover(mail, password, 1, new ChirpOperationCallback<String, ChirpError>() {
            @Override
            public void succeeded(String exchange) {
                // A discovered Exchange endpoint becomes the config's single Exchange candidate,
                // next to the guessed IMAP and SMTP ones.
                config = buildDefaultConfig(exchange, domain);
                view.setMailConfig(config);
                startTask();
            }

            @Override
            public void failed(ChirpError chirpError) {
                ApiService.autoDiscover(domain).subscribe(s -> {
                    // The autoDiscover result itself is not read; any success gives a config with
                    // no Exchange candidate.
                    config = buildDefaultConfig(null, domain);
                    view.setMailConfig(config);
                    startTask();
                }, err -> {
                    LogUtil.logError(err);
                    String exchange = null;
                    // Only an HTTP 401 from autoDiscover adds a guessed Exchange host: for
                    // "example.com" it is "mail.example.com". Any other error leaves Exchange out.
                    if ((err instanceof HttpException) && 401 == ((HttpException) err).code()) {
                        exchange = "mail." + domain;
                    }
                    config = buildDefaultConfig(exchange, domain);
                    view.setMailConfig(config);
                    startTask();
                });
            }
        });
    }

    /**
     * Each call makes a new MailTask, so the failed-attempt count and the attempt number on the
     * loading screen start again. This includes the re-run after hasNewMspConfig.
     */
    private void startTask() {
        mailTask = new MailTask(this, 2);
        doService();
    }

    /**
     * All three checks are launched without waiting. Each reports through checkResult, which does
     * nothing until enough flags are set.
     */
    private void sessionCheck() {
        exchangeCheck();
        imapCheck();
        smtpCheck();
    }

    /**
     * Checks every Exchange candidate in parallel and keeps the first success. An empty list marks
     * Exchange as finished and failed at once, which lets IMAP and SMTP decide alone.
     */
    private void exchangeCheck() {
        List<MspService> exchanges = config.exchanges;
        exchangeFinishCount = 0;
        exchangeFinish = false;
        exchangeSucceeded = false;
        if (ListUtil.listIsEmpty(exchanges)) {
            exchangeFinish = true;
            checkResult();
            return;
        }
        for (MspService service : exchanges) {
            // The credentials are read from the view for each candidate, so all candidates in a
            // round use the same address and password.
            ExchangeSession session = ExchangeApi.buildExchangeSession(service.exchange_url, view.getAddress(), view.getPassword(), service.exchange_domain, null);
            ExchangeApi.checkAccount(session.getSession(), 2, new ChirpOperationCallback<CheckAccountResponseForExchange, ChirpError>() {
                @Override
                public void succeeded(CheckAccountResponseForExchange checkAccountResponseForExchange) {
                    // A second success arriving after the first is ignored.
                    if (exchangeFinish) return;
                    exchangeFinish = true;
                    exchangeSucceeded = true;
                    currentExchangeSession = session;
                    currentExchangeMspService = service;
                    checkResult();
                }

                @Override
                public void failed(ChirpError chirpError) {
                    exchangeFinishCount++;
                    // Keeps the first failure, but replaces it with any Exchange auth error so
                    // showError can report the credential problem.
                    if (exchangeError == null || isExchangeAuthError(chirpError)) {
                        exchangeError = chirpError;
                    }
                    // Failures are counted even after another candidate succeeded. The count then
                    // stays below the list size and does not override that success.
                    if (exchangeFinishCount == exchanges.size()) {
                        exchangeFinish = true;
                        exchangeSucceeded = false;
                        checkResult();
                    }
                }
            });
        }
    }

    /**
     * Checks every IMAP candidate in parallel, each with a timeout of 15, and keeps the first one
     * to pass. Clearing imapOperations drops the previous round's operations before new ones are
     * stored.
     */
    private void imapCheck() {
        List<MspService> imaps = config.imaps;
        imapFinishCount = 0;
        imapFinish = false;
        imapSucceeded = false;
        imapOperations.clear();
        if (ListUtil.listIsEmpty(imaps)) {
            imapFinish = true;
            checkResult();
            return;
        }
        for (MspService service : imaps) {
            IMAPSession session = MailCoreApi.buildImapSession(view.getAddress(), view.getPassword(), service.host, service.port, ConnectionTypeUtil.getConnectionType(service.connection_type), null);
            session.setTimeout(15);
            // The operation stored here is what a later success or an Exchange success cancels.
            IMAPOperation operation = session.checkAccountOperation();
            imapOperations.add(operation);
            MailCoreApi.checkAccountImap(session, new ChirpOperationCallback<IMAPOperation, ChirpError>() {
                @Override
                public void succeeded(IMAPOperation imapOperation) {
                    // Cancellation runs before the finished guard, so every success, even a late
                    // one, cancels all stored IMAP operations.
                    for (IMAPOperation operation : imapOperations) {
                        operation.cancel();
                    }
                    if (imapFinish) return;
                    imapFinish = true;
                    imapSucceeded = true;
                    currentIMAPSession = session;
                    currentImapMspService = service;
                    checkResult();
                }

                @Override
                public void failed(ChirpError chirpError) {
                    imapFinishCount++;
                    // Error priority: keep the first error; any auth error replaces it; a
                    // certificate error replaces it unless an auth error is already kept. Failures
                    // in the order other, certificate, auth, certificate end with the auth error
                    // kept. Failures in the order other, certificate end with the certificate
                    // error.
                    if (imapError == null || isMailCoreAuthError(chirpError) || (!isMailCoreAuthError(imapError) && isMailCoreCertError(chirpError))) {
                        imapError = chirpError;
                    }
                    if (imapFinishCount == imaps.size()) {
                        imapFinish = true;
                        imapSucceeded = false;
                        checkResult();
                    }
                }
            });
        }
    }

    /**
     * Same scheme as imapCheck for SMTP candidates, each with a timeout of 15. The typed address
     * is set as the mailbox of the Address used for the account check.
     */
    private void smtpCheck() {
        List<MspService> smtps = config.smtps;
        smtpFinishCount = 0;
        smtpFinish = false;
        smtpSucceeded = false;
        smtpOperations.clear();
        if (ListUtil.listIsEmpty(smtps)) {
            smtpFinish = true;
            checkResult();
            return;
        }
        for (MspService service : smtps) {
            SMTPSession session = MailCoreApi.buildSmtpSession(view.getAddress(), view.getPassword(), service.host, service.port, ConnectionTypeUtil.getConnectionType(service.connection_type), null);
            session.setTimeout(15);
            Address address = new Address();
            address.setMailbox(view.getAddress());
            SMTPOperation operation = session.checkAccountOperation(address);
            smtpOperations.add(operation);
            MailCoreApi.checkAccountSmtp(session, new ChirpOperationCallback<SMTPOperation, ChirpError>() {
                @Override
                public void succeeded(SMTPOperation smtpOperation) {
                    for (SMTPOperation operation : smtpOperations) {
                        operation.cancel();
                    }
                    if (smtpFinish) return;
                    smtpFinish = true;
                    smtpSucceeded = true;
                    currentSMTPSession = session;
                    currentSmtpMspService = service;
                    checkResult();
                }

                @Override
                public void failed(ChirpError chirpError) {
                    smtpFinishCount++;
                    // Same priority as for IMAP: auth beats certificate, and certificate beats any
                    // other error.
                    if (smtpError == null || isMailCoreAuthError(chirpError) || (!isMailCoreAuthError(smtpError) && isMailCoreCertError(chirpError))) {
                        smtpError = chirpError;
                    }
                    if (smtpFinishCount == smtps.size()) {
                        smtpFinish = true;
                        smtpSucceeded = false;
                        checkResult();
                    }
                }
            });
        }
    }

    /**
     * Decides a password check run once enough protocols have finished. An Exchange success wins
     * at once and cancels the IMAP and SMTP work. Otherwise a result needs all three finished.
     * IMAP and SMTP both passing binds them even though Exchange failed or was absent. Any other
     * outcome counts as a failed attempt.
     */
    private void checkResult() {
        // A null mailTask means the run already ended, so callbacks still arriving are dropped.
        if (mailTask == null) return;
        if (exchangeFinish) {
            if (exchangeSucceeded) {
                mailTask.succeed();
                for (IMAPOperation operation : imapOperations) {
                    operation.cancel();
                }
                for (SMTPOperation operation : smtpOperations) {
                    operation.cancel();
                }
                bindMailBoxes(true);
            } else if (imapFinish && smtpFinish) {
                if (imapSucceeded && smtpSucceeded) {
                    mailTask.succeed();
                    bindMailBoxes(false);
                } else {
                    mailTask.failed();
                    // When retries are not exhausted, nothing more happens here; any further
                    // attempt comes through MailTask.
                    if (mailTask.isRetryFinish()) {
                        // Cleared before branching so late callbacks from this run are ignored.
                        // The certificate branch below starts a fresh MailTask if it re-runs.
                        mailTask = null;
                        // Auth failures stop the flow at once: the error is reported and the
                        // manual server-config button is offered.
                        if (isMailCoreAuthError(imapError) || isMailCoreAuthError(smtpError)) {
                            checkOutLoadingFragment.dismissSelf();
                            ChirpError error = showError();
                            if (error != null) {
                                AnalyticsUtil.logEventBindingMailboxFailed(view.getAddress(), error.getErrorMessage());
                            }
                            view.showConfigMspButton();
                            return;
                        } else if (isMailCoreCertError(imapError) || isMailCoreCertError(smtpError)) {
                            // For a config guessed by discover, a certificate failure first tries
                            // the STARTTLS candidates that hasNewMspConfig adds. Only when nothing
                            // new can be added does the user get the error and the manual-config
                            // screen.
                            if (isDefaultProvider) {
                                //hasNewMspConfig是用于在discover和autoDiscover都没有返回数据的情况，使用默认MspConfig的端口服务
                                if (hasNewMspConfig()) {
                                    startTask();
                                } else {
                                    checkOutLoadingFragment.dismissSelf();
                                    ChirpError error = showError();
                                    if (error != null) {
                                        AnalyticsUtil.logEventBindingMailboxFailed(view.getAddress(), error.getErrorMessage());
                                    }
                                    view.showConfigMspButton();
                                    view.jumpToConfigMsp();
                                }
                            } else {
                                checkOutLoadingFragment.dismissSelf();
                                ChirpError error = showError();
                                if (error != null) {
                                    AnalyticsUtil.logEventBindingMailboxFailed(view.getAddress(), error.getErrorMessage());
                                }
                                view.showConfigMspButton();
                            }
                        } else {
                            checkOutLoadingFragment.dismissSelf();
                            ChirpError error = showError();
                            if (error != null) {
                                AnalyticsUtil.logEventBindingMailboxFailed(view.getAddress(), error.getErrorMessage());
                            }
                            view.showConfigMspButton();
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends any of six STARTTLS candidates that are missing: IMAP on port 143 and SMTP on ports
     * 25 and 587, each on the imap./smtp. host and on the mail. host. It returns true only if a
     * list grew. After buildDefaultConfig, only the two port-25 SMTP entries are new, so smtps
     * grows from 4 to 6 and it returns true; a second call adds nothing and returns false, which
     * ends the retry loop.
     */
    private boolean hasNewMspConfig() {
        // Each flag records that the matching candidate is already in config; a false flag means
        // it gets appended.
        boolean gg = false;
        boolean mg = false;
        boolean qg = false;
        boolean mq = false;
        boolean g = false;
        boolean m = false;
        String domain = StringKit.extractDomain(view.getAddress());
        // Sizes are taken before appending, so growth can be detected at the end.
        int mspImapSize = config.imaps.size();
        int mspSmtpSize = config.smtps.size();

        MspService gService = new MspService();
        gService.host = "imap." + domain;
        gService.port = 143;
        gService.connection_type = "ConnectionStarttls";
        gService.service_type = "ServiceImap";
        gService.msp_service_id = 0;
        gService.msp_name = "";

        MspService qService = new MspService();
        qService.host = "smtp." + domain;
        qService.port = 25;
        qService.connection_type = "ConnectionStarttls";
        qService.service_type = "ServiceSmtp";
        qService.msp_service_id = 0;
        qService.msp_name = "";

        MspService mgService = new MspService();
        mgService.host = "mail." + domain;
        mgService.port = 143;
        mgService.connection_type = "ConnectionStarttls";
        mgService.service_type = "ServiceImap";
        mgService.msp_service_id = 0;
        mgService.msp_name = "";

        MspService mqService = new MspService();
        mqService.host = "mail." + domain;
        mqService.port = 25;
        mqService.connection_type = "ConnectionStarttls";
        mqService.service_type = "ServiceSmtp";
        mqService.msp_service_id = 0;
        mqService.msp_name = "";

        MspService qser = new MspService();
        qser.host = "smtp." + domain;
        qser.port = 587;
        qser.connection_type = "ConnectionStarttls";
        qser.service_type = "ServiceSmtp";
        qser.msp_service_id = 0;
        qser.msp_name = "";

        MspService mqser = new MspService();
        mqser.host = "mail." + domain;
        mqser.port = 587;
        mqser.connection_type = "ConnectionStarttls";
        mqser.service_type = "ServiceSmtp";
        mqser.msp_service_id = 0;
        mqser.msp_name = "";

        for (MspService imaps : config.imaps) {
            // A candidate matches on host, port and connection type together. port is an object
            // type here, so equals compares values.
            if (gService.host.equals(imaps.host) && gService.port.equals(imaps.port) && gService.connection_type.equals(imaps.connection_type)) {
                gg = true;
            }
            if (mgService.host.equals(imaps.host) && mgService.port.equals(imaps.port) && mgService.connection_type.equals(imaps.connection_type)) {
                mg = true;
            }
        }
        for (MspService smtps : config.smtps) {
            if (qService.host.equals(smtps.host) && qService.port.equals(smtps.port) && qService.connection_type.equals(smtps.connection_type)) {
                qg = true;
            }
            if (mqService.host.equals(smtps.host) && mqService.port.equals(smtps.port) && mqService.connection_type.equals(smtps.connection_type)) {
                mq = true;
            }
            if (qser.host.equals(smtps.host) && qser.port.equals(smtps.port) && qser.connection_type.equals(smtps.connection_type)) {
                g = true;
            }
            if (mqser.host.equals(smtps.host) && mqser.port.equals(smtps.port) && mqser.connection_type.equals(smtps.connection_type)) {
                m = true;
            }
        }
        if (!gg) config.imaps.add(gService);
        if (!mg) config.imaps.add(mgService);
        if (!qg) config.smtps.add(qService);
        if (!mq) config.smtps.add(mqService);
        if (!g) config.smtps.add(qser);
        if (!m) config.smtps.add(mqser);

        if (mspImapSize != config.imaps.size() || mspSmtpSize != config.smtps.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks one error to report and returns it for the failure analytics. The order is IMAP auth,
     * SMTP auth, Exchange auth, IMAP certificate, SMTP certificate, then any IMAP, SMTP or
     * Exchange error. Only when all three errors are null does it show a toast itself and return a
     * built custom error, so the return value is never null.
     */
    private ChirpError showError() {
        if (isMailCoreAuthError(imapError)) {
            MailboxErrorManager.newInstance().reportMailboxError(null, imapError);
            return imapError;
        } else if (isMailCoreAuthError(smtpError)) {
            MailboxErrorManager.newInstance().reportMailboxError(null, smtpError);
            return smtpError;
        } else if (isExchangeAuthError(exchangeError)) {
            MailboxErrorManager.newInstance().reportMailboxError(null, exchangeError);
            return exchangeError;
        } else if (isMailCoreCertError(imapError)) {
            MailboxErrorManager.newInstance().reportMailboxError(null, imapError);
            return imapError;
        } else if (isMailCoreCertError(smtpError)) {
            MailboxErrorManager.newInstance().reportMailboxError(null, smtpError);
            return smtpError;
        } else if (imapError != null) {
            MailboxErrorManager.newInstance().reportMailboxError(null, imapError);
            return imapError;
        } else if (smtpError != null) {
            MailboxErrorManager.newInstance().reportMailboxError(null, smtpError);
            return smtpError;
        } else if (exchangeError != null) {
            MailboxErrorManager.newInstance().reportMailboxError(null, exchangeError);
            return exchangeError;
        } else {
            String errMsg = CustomError.getErrorMessage(10004);
            ToastUtil.showToast(errMsg);
            return ChirpError.buildCustomError(10004);
        }
    }

    /**
     * The retry button calls doNext, which adds a new loading screen and reads the config from the
     * view again.
     */
    private void showRetryDialog() {
        String tips = view.host().getStringWithinHost(R.string.tips);
        String ok = view.host().getStringWithinHost(R.string.retry);
        String exit = view.host().getStringWithinHost(R.string.close);
        String desc = view.host().getStringWithinHost(R.string.failed_to_add_this_email_account);
        DialogManager.showExecuteDialog(view.host(), tips, desc, exit, ok, () -> {
            doNext();
        }, null);
    }

    /**
     * Password route: stores the bound mailbox locally. On success it fetches folders and then
     * marks the loading screen done, whether the fetch succeeded or failed. On failure it closes
     * the loading screen and offers a retry.
     */
    private void addMailbox(MBConfig mbConfig) {
        boolean success = LoginSuccessPresenter.handleMBConfig(mbConfig, null);
        if (success) {
            fetchFolder(mbConfig.address, s -> {
                checkOutLoadingFragment.setCheckingSuccess();
            });
        } else {
            checkOutLoadingFragment.dismissSelf();
            showRetryDialog();
        }
    }

    /**
     * Token route counterpart: on a failed store it only shows a toast and offers no retry dialog.
     */
    private void addMailbox(String address, MBConfig mbConfig, MBToken mbToken, Tokens tokens, MailConfig mailConfig) {
        boolean success = LoginSuccessPresenter.handleMBConfig(mbConfig, mbToken);
        if (success) {
            fetchFolder(mbConfig.address, s -> {
                checkOutLoadingFragment.setCheckingSuccess();
            });
        } else {
            checkOutLoadingFragment.dismissSelf();
            ToastUtil.showToast(view.host().getStringWithinHost(R.string.failed_to_add_this_email_account));
        }
    }

    @SuppressLint("CheckResult")
    private void bindMailBoxes(boolean isExchange) {
        AnalyticsUtil.logEventCheckMailboxSucc(AnalyticsEvent.checkMailboxSucc, view.getAddress(), isExchange);

        mailTask = null;
        MBConfig mbConfig = buildMbConfig(isExchange);
        ApiService.bindMailBox(mbConfig, null).subscribe(resp -> {
            Store.putLong(GlobalCache.getContext(), Constants.DIUU, resp.diuu);
            // The server's mailbox id must be set before addMailbox stores the config locally.
            mbConfig.mailbox_id = resp.mailbox_id;
            addMailbox(mbConfig);

            if (mbConfig.is_enterprise) {
                AnalyticsUtil.logEvent(AnalyticsEvent.enterpriseMailDone, mbConfig.address);
            } else {
                AnalyticsUtil.logEvent(AnalyticsEvent.bindingMailboxDone, mbConfig.address);
            }

            InstallAnalytics.analyticsFirstBindingSuccess(GlobalCache.getContext(), mbConfig.address);
        }, err -> {
            checkOutLoadingFragment.dismissSelf();
            LogUtil.logError(err.getMessage());
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(err));
            showRetryDialog();
        });
    }

    /**
     * Used to prefer this error when keeping Exchange failures and when choosing what to report. A
     * null argument gives false.
     */
    private boolean isExchangeAuthError(ChirpError err) {
        return err != null && (ChirpErrorType.EXCHANGE == err.getErrorType() && 20001 == err.getErrorCode());
    }

    /**
     * Treats MailCore codes 5 and 34 as the auth group that stops retrying in checkResult. It
     * returns false for null, so unset errors can be passed directly.
     */
    private boolean isMailCoreAuthError(ChirpError err) {
        return err != null
                && (ChirpErrorType.MAIL_CORE == err.getErrorType())
                && (5 == err.getErrorCode()
                || 34 == err.getErrorCode());
    }

    /**
     * Treats MailCore codes 2 and 4 as the certificate group. checkResult consults it only after
     * the auth test fails.
     */
    private boolean isMailCoreCertError(ChirpError err) {
        return err != null
                && (ChirpErrorType.MAIL_CORE == err.getErrorType())
                && (4 == err.getErrorCode()
                || 2 == err.getErrorCode());
    }

    /**
     * Shows one of four already-bound dialogs, chosen by whether a signed-in account is stored
     * locally and whether the mailbox belongs to a normal account. Each dialog's first action
     * calls the callback so the caller's flow continues. Only the no-account, normal-account
     * variant adds a listener, which opens UnifiedAccountActivity with a bottom-in animation.
     */
    private void showDialogHasBind(CheckMailBoxResp resp, ChirpSingleCallback<Object> callBack) {
        Account account = (Account) Store.getObject(view.host().getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);

        if (account == null) {
            if (resp.is_normal_account) {
                String cancel = view.host().getStringWithinHost(R.string.add_anyway);
                String ok = view.host().getStringWithinHost(R.string.sync_accounts_recommended);
                String create = String.format(view.host().getStringWithinHost(R.string.bind_by_other_account), resp.account_desc, resp.account_desc);
                DialogManager.showExecuteVerticalDialog(view.host(), "", create, ok, cancel, () -> {
                    callBack.callBack("");
                }, new DialogResponseListener() {
                    @Override
                    public void response() {
                        Intent intent = new Intent(view.host().getContextWithinHost(), UnifiedAccountActivity.class);
                        view.host().startActivityWithinHost(intent);
                        view.host().getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                    }
                });
            } else {
                String cancel = view.host().getStringWithinHost(R.string.add_anyway);
                String ok = view.host().getStringWithinHost(R.string.cancel);
                // This message template receives account_desc three times, while the other three
                // variants receive it twice.
                String create = String.format(view.host().getStringWithinHost(R.string.bind_by_other_device), resp.account_desc, resp.account_desc, resp.account_desc);
                DialogManager.showExecuteVerticalDialog(view.host(), "", create, ok, cancel, () -> {
                    callBack.callBack("");
                }, null);
            }
        } else {
            if (resp.is_normal_account) {
                String cancel = view.host().getStringWithinHost(R.string.add_anyway);
                String ok = view.host().getStringWithinHost(R.string.cancel);
                String create = String.format(view.host().getStringWithinHost(R.string.bind_by_other_account_simple), resp.account_desc, resp.account_desc);
                DialogManager.showExecuteVerticalDialog(view.host(), "", create, ok, cancel, () -> {
                    callBack.callBack("");
                }, null);
            } else {
                String cancel = view.host().getStringWithinHost(R.string.add_anyway);
                String ok = view.host().getStringWithinHost(R.string.cancel);
                String create = String.format(view.host().getStringWithinHost(R.string.bind_by_other_device_simple), resp.account_desc, resp.account_desc);
                DialogManager.showExecuteVerticalDialog(view.host(), "", create, ok, cancel, () -> {
                    callBack.callBack("");
                }, null);
            }
        }
    }

    /**
     * Asks the server about the address. The server has no usable config when the config is null
     * or all three candidate lists are empty; in that case it tries Exchange discovery before
     * continuing. The callback then stores the config on the view, shows the already-bound dialog
     * if needed, and routes through checkMailboxType. The subscription is added to the view's
     * CompositeDisposable.
     */
    private void check(String address, Tokens tokens, Progress progress) {
        AnalyticsUtil.logEvent(AnalyticsEvent.startGetMailboxConfig, address);

        Disposable disposable = ApiService.checkMailBox(address).subscribe(resp -> {
            // Deferred so it can run either at once or after the Exchange discovery below. Either
            // way resp.config has its final value when it runs.
            Runnable callback = () -> {
                progress.dismiss();
                if (resp.is_exist && resp.is_normal_account) {
                    view.setIsBindWithOtherAccount(true);
                } else {
                    view.setIsBindWithOtherAccount(false);
                }
                view.setMailConfig(resp.config);
                if (resp.is_exist) {                                                                                    //已绑定
                    showDialogHasBind(resp, new ChirpSingleCallback<Object>() {
                        @Override
                        public void callBack(Object data) {
                            checkMailboxType(address, tokens, resp);
                        }
                    });
                } else {
                    checkMailboxType(address, tokens, resp);
                }
            };

            // For example, a config whose exchanges, imaps and smtps lists are all empty counts as
            // no config and is logged with "config" set to 0.
            boolean hasMSPConfig = !((resp.config == null) ||
                    (ListUtil.isEmpty(resp.config.exchanges) && ListUtil.isEmpty(resp.config.imaps) && ListUtil.isEmpty(resp.config.smtps)));
            Bundle bundle = new Bundle();
            bundle.putInt("config", hasMSPConfig ? 1 : 0);
            AnalyticsUtil.logEventWithMailbox(AnalyticsEvent.getMailboxConfigSucc, address, bundle);

            if (!hasMSPConfig) {
                // A single newline string is passed where discover passes the typed password.
                ExchangeApi.discover(address, "\n", 1, new ChirpOperationCallback<String, ChirpError>() {
                    @Override
                    public void succeeded(String s) {
                        // A non-empty discovery result turns resp.config into an Exchange-only
                        // enterprise config: the guessed IMAP and SMTP lists are cleared, and both
                        // is_exchange and is_enterprise are set through the chained assignment.
                        if (!TextUtils.isEmpty(s)) {
                            resp.config = buildDefaultConfig(s, StringKit.extractDomain(address));
                            resp.config.imaps.clear();
                            resp.config.smtps.clear();
                            resp.config.is_exchange = resp.config.is_enterprise = true;
                        }
                        callback.run();
                    }

                    @Override
                    public void failed(ChirpError e) {
                        callback.run();
                    }
                });
            } else {
                callback.run();
            }
        }, err -> {
            progress.dismiss();
            LogUtil.logError(err.getMessage());
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(err));
        });
        // Lets the view dispose this request with its other subscriptions.
        view.getCompositeDisposable().add(disposable);
    }

    /**
     * Routes an address by its server config. With no candidates, or with an empty tokenizer, it
     * takes the password route: the password page when the view has no password, doNext when it
     * does. With a tokenizer, it takes the token route: bind directly if a token is already in
     * hand, otherwise start Google sign-in or a token page.
     */
    private void checkMailboxType(String address, Tokens token, CheckMailBoxResp resp) {
        MailConfig config = resp.config;

        if (config != null && config.is_enterprise != null && config.is_enterprise) {
            AnalyticsUtil.logEvent(AnalyticsEvent.enterpriseMailBegin, address);
        } else {
            AnalyticsUtil.logEvent(AnalyticsEvent.bindingMailboxStart, address);
        }

        if (config == null || (ListUtil.isEmpty(config.exchanges) && ListUtil.isEmpty(config.imaps) && ListUtil.isEmpty(config.smtps))) {
            if (TextUtils.isEmpty(view.getPassword())) {
                jumpToPassword(address, null);
            } else {
                doNext();
            }
            return;
        }

        // An Exchange config whose first URL is outlook.office365.com and that has no tokenizer is
        // given the "office365" tokenizer, so it takes the token route. This changes resp.config
        // in place.
        if (config.is_exchange != null && config.is_exchange && !ListUtil.isEmpty(config.exchanges)
                && "outlook.office365.com".equals(config.exchanges.get(0).exchange_url)
                && TextUtils.isEmpty(config.tokenizer)) {
            config.tokenizer = "office365";
        }

        if (TextUtils.isEmpty(config.tokenizer)) {
            if (TextUtils.isEmpty(view.getPassword())) {
                // The config is forwarded so the password page can reuse it instead of discovering
                // again.
                jumpToPassword(address, config);
            } else {
                doNext();
            }
            return;
        }

        // The Google SDK is used only when the Google APIs are available. Otherwise a "gmail"
        // tokenizer reaches jumpToGetTokenFragment, which hands it to the view's own
        // authorization.
        if ("gmail".equalsIgnoreCase(config.tokenizer) && GoogleSignInHelper.googleApiIsAvailable(view.host().getContextWithinHost())) {
            if (token == null) {
                view.signInGoogleSdk();
            } else {
                bindMailBox(address, token, config, false);
            }
        } else {
            if (token == null) {
                jumpToGetTokenFragment(address, config);
            } else {
                bindMailBox(address, token, config, false);
            }
        }
    }

    /**
     * Returns true when the address is already stored locally and shows a dialog that clears the
     * address field and reopens the keyboard. Every caller stops when it returns true.
     */
    private boolean mailboxHasExist(String address) {
        if (MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address) != null) {
            DialogManager.showExecuteDialogSingle(view.host(), R.string.tips, R.string.the_mail_already_exist, R.string.ok, () -> {
                view.setAddress("");
                view.autoShowKeyBoard();
            });
            return true;
        }
        return false;
    }

    /**
     * Looks the mailbox up by address, so it must already be stored by handleMBConfig. The
     * callback receives an empty string on both success and failure, which lets the loading screen
     * finish either way.
     */
    private void fetchFolder(String mail, ChirpSingleCallback<String> callback) {
        LogUtil.log("DEV8", "fetchFolder() called with: address = [" + mail + "]");
        BusinessFlow.addFetchFolderFlow(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mail), new ChirpOperationCallback<MailBoxes, ChirpError>() {
            @Override
            public void succeeded(MailBoxes mailBoxes) {
                LogUtil.log("DEV8", "FetchFolderFlow succeeded() called with: mailbox = [" + mail + "]");
                callback.callBack("");
            }

            @Override
            public void failed(ChirpError chirpError) {
                LogUtil.log("DEV8", "FetchFolderFlow failed() called with: chirpError = [" + chirpError + "]");
                callback.callBack("");
            }
        });
    }

    /**
     * Opens the password page with the address and the bind flag. The config is added only when
     * present, and putExtra accepts it only because MailConfig is Serializable or Parcelable.
     */
    private void jumpToPassword(String address, MailConfig config) {
        Intent intent = new Intent(view.host().getContextWithinHost(), CheckMailBoxPasswordActivity.class);
        intent.putExtra(Constants.ADDRESS, address);
        intent.putExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, view.isBindWithOtherAccount());
        if (config != null) {
            intent.putExtra(Constants.MAIL_CONFIG, config);
        }
        view.host().startActivityWithinHost(intent);
    }

    /**
     * Variant used from checkMailboxType, with the tokenizer as the token type. On success it
     * adopts the token's email if it differs, re-checks local existence for that email, and binds
     * directly without a second server lookup.
     */
    private void jumpToGetTokenFragment(String address, MailConfig config) {
        if ("gmail".equalsIgnoreCase(config.tokenizer)) {
            //弹出授权窗口
            view.doAuthorization(config.tokenizer, address);
            return;
        }
        getTokenFragment = GetTokenFragment.newInstance(config.tokenizer, address);
        getTokenFragment.setCallback(new ChirpOperationCallback<Tokens, String>() {
            @Override
            public void succeeded(Tokens tokens) {
                String mailbox = address;
                if (!TextUtils.isEmpty(tokens.tokenEmail) && !tokens.tokenEmail.equals(address)) {
                    view.setAddress(tokens.tokenEmail);
                    mailbox = tokens.tokenEmail;
                }

                if (getTokenFragment != null) {
                    getTokenFragment.dismissSelf();
                }
                if (mailboxHasExist(mailbox)) return;
                bindMailBox(mailbox, tokens, config, false);
            }

            @Override
            public void failed(String err) {
                LogUtil.log("DEV8", "failed:" + err);
            }
        });
        FragmentController.addFragment(view.host().getFragmentManagerWithinHost(), getTokenFragment, GetTokenFragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    /**
     * Token route config: it has no password and takes only the first candidate of each list. When
     * an Exchange candidate exists it serves as both incoming and outgoing; otherwise imaps and
     * smtps must be non-empty or get(0) throws.
     */
    private MBConfig buildMbConfig(String address, MailConfig mailConfig) {
        MBConfig mbConfig = new MBConfig();
        mbConfig.address = address;
        mbConfig.password = "";
        mbConfig.is_enterprise = mailConfig.is_enterprise;
        if (!ListUtil.isEmpty(mailConfig.exchanges)) {
            mbConfig.is_exchange = true;
            mbConfig.in = mailConfig.exchanges.get(0);
            mbConfig.out = mailConfig.exchanges.get(0);
        } else {
            mbConfig.is_exchange = false;
            mbConfig.in = mailConfig.imaps.get(0);
            mbConfig.out = mailConfig.smtps.get(0);
        }
        return mbConfig;
    }

    /**
     * Password route config built from the winning services and the typed credentials.
     * is_enterprise is false when config or its flag is null.
     */
    @NonNull
    private MBConfig buildMbConfig(boolean isExchange) {
        MBConfig mbConfig = new MBConfig();
        mbConfig.address = view.getAddress();
        mbConfig.password = view.getPassword();
        mbConfig.is_exchange = isExchange;
        mbConfig.is_enterprise = this.config != null && Boolean.TRUE.equals(this.config.is_enterprise);
        if (isExchange) {
            mbConfig.in = currentExchangeMspService;
            mbConfig.out = currentExchangeMspService;
        } else {
            mbConfig.in = currentImapMspService;
            mbConfig.out = currentSmtpMspService;
        }
        return mbConfig;
    }

    /**
     * The token expires after 3600 - 2400 = 1200. refresh_type is chosen from the token's
     * identifier, not from the tokenizer: "yahoo" gives 2, and any other identifier gives 1 with
     * the SDK or 0 without. A Google SDK sign-in, for example, gives 1.
     */
    private MBToken buildMbToken(Tokens tokens, MailConfig config, boolean isUseSdk) {
        MBToken mbToken = new MBToken();
        mbToken.identify = config.tokenizer;
        mbToken.token = tokens.access_token;
        mbToken.refresh_token = tokens.refresh_token;
        mbToken.expire_time_interval = 3600L - 2400L;                                       //3600 - 2400
        if ("yahoo".equalsIgnoreCase(tokens.identifier)) {
            mbToken.refresh_type = 2;
        } else {
            mbToken.refresh_type = isUseSdk ? 1 : 0;
        }
        return mbToken;
    }
}
