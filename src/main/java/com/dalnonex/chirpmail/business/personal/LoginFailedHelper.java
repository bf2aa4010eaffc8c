/*
 * Recovers a mailbox whose login failed by sending the user to one of three screens: re-fetching a
 * token, entering an auth code, or editing server settings by hand. configMsp picks the path from
 * the stored token row and the mailbox's provider. The token paths end in syncMBToken, which sends
 * the token to the server; only after the server accepts it does updateLocalToken rewrite the
 * local row and rebuild the mailbox's sessions. The host and mailbox given to the constructor are
 * shared by every instance method. The static logout clears sessions, caches, database files and
 * stored account keys, then opens the welcome screen.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.IcloudInfo;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxPasswordActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GetAuthCodeFragment;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GetTokenFragment;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GoogleSignInHelper;
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationActivity;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.manager.dao.GreenDaoContext;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

import org.greenrobot.eventbus.EventBus;

public class LoginFailedHelper {
    /**
     * Supplies the fragment manager, context and activity for every dialog, fragment and activity
     * started here.
     */
    private Host host;
    /**
     * The mailbox being recovered; its address is used for database lookups and to check that a
     * returned token belongs to it.
     */
    private MailBoxes mailboxes;

    public LoginFailedHelper(Host host, MailBoxes mailboxes) {
        this.host = host;
        this.mailboxes = mailboxes;
    }

    /**
     * Keeps outside code from building a helper without a host and mailbox; logout is static and
     * needs no instance.
     */
    private LoginFailedHelper() {
    }

    /**
     * Reloads the mailbox by address so that token_id, msp_name and the server ids come from the
     * stored row, not the caller's copy. No token row means the mailbox has no token login:
     * providers with auth codes get a choice dialog, and the rest open server settings with
     * auto-check off. An existing token row leads to re-fetching the token.
     */
    public void configMsp() {
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mailboxes.address);
        Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailbox.token_id);
        if (tokens == null) {
            if (CheckMailBoxPasswordActivity.hasAuthCodeByMspName(mailbox.msp_name)) {
                showSelectDialog(mailbox);
            } else {
                jumpToServerConfigActivity(mailbox, false);
            }
        } else {
            jumpToGetTokenFragment(tokens);
        }
    }

    /**
     * The fragment slides in from the bottom. A successful result becomes the mailbox password,
     * and server settings open with auto-check on so the new code is tried at once. A failure does
     * nothing and leaves the fragment to the user.
     */
    private void jumpToGetAuthCodeFragment(final MailBoxes mailbox) {
        final GetAuthCodeFragment fragment = GetAuthCodeFragment.newInstance(mailbox.address, mailbox.msp_name);
        fragment.setCallback(new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String s) {
                // For "mobileme" the result is JSON, and only the code field of the parsed
                // IcloudInfo is kept. For other providers the raw string is the password. Only the
                // in-memory mailbox is changed here, not the database.
                if ("mobileme".equalsIgnoreCase(mailbox.msp_name)) {
                    IcloudInfo icloudInfo = GsonUtils.newInstance().getGson().fromJson(s, IcloudInfo.class);
                    mailbox.password = icloudInfo.code;
                } else {
                    mailbox.password = s;
                }
                jumpToServerConfigActivity(mailbox, true);
            }

            @Override
            public void failed(String msg) {

            }
        });
        FragmentController.addFragment(host.getFragmentManagerWithinHost(), fragment,
                GetAuthCodeFragment.TAG, R.anim.translate_bottom_in,
                R.anim.translate_bottom_out);
    }

    /**
     * The first listener opens server settings with the current password and auto-check off. The
     * second opens the auth-code fragment.
     */
    private void showSelectDialog(final MailBoxes mailbox) {
        final SelectAuthCodeDialog dialog = SelectAuthCodeDialog.newInstance();
        dialog.setCallBack(new DialogResponseListener() {
            @Override
            public void response() {
                jumpToServerConfigActivity(mailbox, false);
            }
        }, new DialogResponseListener() {
            @Override
            public void response() {
                jumpToGetAuthCodeFragment(mailbox);
            }
        });
        dialog.show(host.getFragmentManagerWithinHost(), "SelectAuthCodeDialog");
    }

    /**
     * Auto-check follows isAuthCode, and is_enterprise becomes true only when it equals 1.
     * Exchange mailboxes read only the msi_in server row and pass its URL and domain. Other
     * mailboxes read both msi_in and msi_out and pass them as separate IMAP and SMTP services,
     * each with its connection type mapped through ConnectionTypeUtil.
     */
    private void jumpToServerConfigActivity(MailBoxes mailbox, boolean isAuthCode) {
        Intent intent = new Intent(host.getContextWithinHost(), ServerConfigurationActivity.class);
        intent.putExtra(Constants.AUTO_CHECK_CONFIG, isAuthCode);
        intent.putExtra(Constants.USERNAME, mailbox.address);
        intent.putExtra(Constants.PASSWORD, mailbox.password);
        intent.putExtra(Constants.IS_ENTERPRISE, (mailbox.is_enterprise == 1));
        if (mailbox.is_exchange == 1) {
            MspServers mspServers = MspServersDaoUtil.getInstance().queryMspServerById(mailbox.msi_in);
            MspService mspService = new MspService();
            mspService.msp_name = mailbox.msp_name;
            mspService.exchange_url = mspServers.exchange_url;
            mspService.exchange_domain = mspServers.domain;
            intent.putExtra(Constants.MSP_EXCHANGE, mspService);
        } else {
            MspServers inServer = MspServersDaoUtil.getInstance().queryMspServerById(mailbox.msi_in);
            MspServers outServer = MspServersDaoUtil.getInstance().queryMspServerById(mailbox.msi_out);
            MspService inService = new MspService();
            inService.msp_name = mailbox.msp_name;
            inService.host = inServer.host;
            inService.port = inServer.port;
            inService.connection_type = ConnectionTypeUtil.getConnectionType(inServer.connection_type);
            MspService outService = new MspService();
            outService.msp_name = mailbox.msp_name;
            outService.host = outServer.host;
            outService.port = outServer.port;
            outService.connection_type = ConnectionTypeUtil.getConnectionType(outServer.connection_type);
            intent.putExtra(Constants.MSP_IMAP, inService);
            intent.putExtra(Constants.MSP_SMTP, outService);
        }
        host.startActivityWithinHost(intent);
        // Android applies overridePendingTransition to the transition just started, so it must
        // come right after startActivityWithinHost.
        host.getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
    }

    /**
     * The fragment gets the stored provider identifier and the mailbox address, and it dismisses
     * itself on success. The token's email must match the mailbox address, ignoring case;
     * otherwise a toast shows and nothing is saved, so a token for another account is never stored
     * against this mailbox. Failure does nothing.
     */
    private void jumpToGetTokenFragment(final Tokens tokens) {
        final GetTokenFragment fragment = GetTokenFragment.newInstance(tokens.identifier, mailboxes.address);
        fragment.setCallback(new ChirpOperationCallback<Tokens, String>() {
            @Override
            public void succeeded(Tokens tokens) {
                fragment.dismissSelf();
                if (mailboxes.address.equalsIgnoreCase(tokens.tokenEmail)) {
                    // false marks this as not a Google SDK token, so refresh_type becomes 0, or 2
                    // when the identifier is "yahoo".
                    syncMBToken(tokens, false);
                } else {
                    ToastUtil.showToast(R.string.invalid_email_address);
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
        FragmentController.addFragment(host.getFragmentManagerWithinHost(), fragment,
                GetTokenFragment.TAG, R.anim.translate_bottom_in,
                R.anim.translate_bottom_out);
    }

    /**
     * Checks the signed-in email against the mailbox address, ignoring case, before any network
     * call. On a match, a progress dialog covers the refresh-token fetch, and analytics events
     * record the start, the failure or the success. The progress is dismissed on both outcomes. A
     * success goes to syncMBToken with isGoogle true.
     */
    public void googleSdkSignIn(String identifier, String email) {
        if (mailboxes.address.equalsIgnoreCase(email)) {
            final Progress progress = ProgressManager.showProgress(host, "", false);
            AnalyticsUtil.logEventGoogleSignIn("fetch_token_start");
            GoogleSignInHelper.getRefreshToken(identifier, email, new ChirpOperationCallback<Tokens, String>() {
                @Override
                public void failed(String msg) {
                    AnalyticsUtil.logEventGoogleSignIn("fetch_token_failed");
                    progress.dismiss();
                    ToastUtil.showToast(msg);
                }

                @Override
                public void succeeded(Tokens tokens) {
                    AnalyticsUtil.logEventGoogleSignIn("fetch_token_success");
                    progress.dismiss();
                    syncMBToken(tokens, true);
                }
            });
        } else {
            ToastUtil.showToast(R.string.invalid_email_address);
        }
    }

    @SuppressLint("CheckResult")
    public void syncMBToken(final Tokens tokens, boolean isGoogle) {
        MBToken mbToken = new MBToken();
        mbToken.mailbox_id = mailboxes.remote_mailbox_id;
        mbToken.identify = tokens.identifier;
        mbToken.token = tokens.access_token;
        mbToken.refresh_token = tokens.refresh_token;
        // Fixed at 20 * 60 = 1200, computed as a long.
        mbToken.expire_time_interval = 20 * 60L;
        if ("yahoo".equalsIgnoreCase(tokens.identifier)) {
            mbToken.refresh_type = 2;
        } else {
            mbToken.refresh_type = isGoogle ? 1 : 0;
        }
        Progress progress = ProgressManager.showProgress(host, "", false);
        if (isGoogle) {
            AnalyticsUtil.logEventGoogleSignIn("set_mb_token_start");
        }
        ApiService.setMBToken(mbToken).subscribe(
                result -> {
                    if (isGoogle) {
                        AnalyticsUtil.logEventGoogleSignIn("set_mb_token_success");
                    }
                    progress.dismiss();
                    // Local state changes only after the server accepts the token; a server error
                    // leaves the local token row and sessions untouched.
                    if (!updateLocalToken(tokens)) {
                        ToastUtil.showToast(R.string.fail_to_setting);
                    }
                },
                throwable -> {
                    progress.dismiss();
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                    if (isGoogle) {
                        AnalyticsUtil.logEventGoogleSignIn("set_mb_token_failed");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void syncAuthCode(final MailBoxes mailBoxes, final Progress progress) {
        MBConfig mbConfig = new MBConfig();
        mbConfig.mailbox_id = mailBoxes.remote_mailbox_id;
        mbConfig.password = mailBoxes.password;
        ApiService.setMBConfig(mbConfig).subscribe(
                result -> {
                    progress.dismiss();
                    if (!updateLocalConfig(mailBoxes)) {
                        ToastUtil.showToast(R.string.fail_to_setting);
                    }
                },
                throwable -> {
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
                    progress.dismiss();
                });
    }

    /**
     * Clears the login-failed state and posts the refresh event before any database work, so both
     * happen even when a later step returns false. False is also returned when there is no stored
     * token row, when the update fails, or when anything throws; an exception is logged.
     */
    private boolean updateLocalToken(Tokens tokens) {
        try {
            MailboxErrorManager.newInstance().loginSuccess(mailboxes.address);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS));
            Tokens oldTokens = TokensDaoUtil.getInstance().queryTokens(mailboxes.token_id);
            if (oldTokens == null) {
                return false;
            }
            // Only the access token, refresh token and date are copied onto the stored row. Its
            // identifier and other fields stay as stored.
            oldTokens.access_token = tokens.access_token;
            oldTokens.refresh_token = tokens.refresh_token;
            oldTokens.date = tokens.date;
            if (!TokensDaoUtil.getInstance().updateTokens(oldTokens)) {
                return false;
            }
            // Sessions are rebuilt from the updated row and registered under keys derived from the
            // local mailbox_id. Exchange mailboxes get one Exchange session; the others get an
            // IMAP and an SMTP session.
            if (mailboxes.is_exchange == 1) {
                ExchangeSession ex = SessionManager.getInstance().buildExchangeSession(mailboxes, oldTokens);
                SessionManager.getInstance().addExchangeSession(SessionKey.getExchangeSessionKeyOne(mailboxes.mailbox_id), ex, true);
            } else {
                IMAPSession imapSession = SessionManager.getInstance().buildImapSession(mailboxes, oldTokens);
                SessionManager.getInstance().addImapSession(SessionKey.getIMAPSessionKeyOne(mailboxes.mailbox_id), imapSession, true);
                SMTPSession smtpSession = SessionManager.getInstance().buildSmtpSession(mailboxes, oldTokens);
                SessionManager.getInstance().addSmtpSession(SessionKey.getSMTPSessionKeyOne(mailboxes.mailbox_id), smtpSession);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Clears the login-failed state for this helper's mailbox address, then saves the given
     * record. It re-reads the record by address so that sessions are built from the stored row,
     * passing null as the token. It returns false on a failed update, a missing row or any
     * exception.
     */
    private boolean updateLocalConfig(MailBoxes mailBoxes) {
        try {
            MailboxErrorManager.newInstance().loginSuccess(mailboxes.address);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS));
            if (!MailBoxesDaoUtil.getInstance().updateMailboxes(mailBoxes)) {
                return false;
            }
            MailBoxes mb = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mailBoxes.address);
            if (mb == null) {
                return false;
            }
            if (mb.is_exchange == 1) {
                ExchangeSession ex = SessionManager.getInstance().buildExchangeSession(mb, null);
                SessionManager.getInstance().addExchangeSession(SessionKey.getExchangeSessionKeyOne(mb.mailbox_id), ex, true);
            } else {
                IMAPSession imapSession = SessionManager.getInstance().buildImapSession(mb, null);
                SMTPSession smtpSession = SessionManager.getInstance().buildSmtpSession(mb, null);
                SessionManager.getInstance().addImapSession(SessionKey.getIMAPSessionKeyOne(mb.mailbox_id), imapSession, true);
                SessionManager.getInstance().addSmtpSession(SessionKey.getSMTPSessionKeyOne(mb.mailbox_id), smtpSession);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * lockConnection comes first, and unlockConnection sits in finally, so the lock is released
     * whether logout succeeds or throws. Sessions and the mailbox cache are cleared, and the
     * database is closed, before its files are deleted. Then the account keys are removed, the
     * host's activity is passed to AppCache, and WelcomeActivity starts from the host context. If
     * any step throws, onLogoutFailed gets the exception message, which may be null, and the steps
     * already done stay done.
     */
    public static void logout(Host host, OnLogoutCallback callback) {
        try {
            LogUtil.log("JACK8", "++++++++lockConnection");
            DaoManager.lockConnection();
            LogUtil.log("JACK8", "++++++++清除session 11");
            SessionManager.getInstance().clearAll();
            MailboxCache.clearCache();
            LogUtil.log("JACK8", "++++++++清除db");
            DaoManager.getInstance().closeConnection();
            // The UUID must be read before it is removed below, because it locates the account's
            // database directory to delete.
            String address = Store.getString(GlobalCache.getContext(), Constants.UUID);
            FileUtil.deleteAllFile(GreenDaoContext.getDBParentFile(GlobalCache.getContext(), address), true);
            LogUtil.log("JACK8", "++++++++清除account");
            Store.remove(GlobalCache.getContext(), Constants.ACCOUNT_INFO);
            Store.remove(GlobalCache.getContext(), Constants.DIUU);
            Store.remove(GlobalCache.getContext(), Constants.UUID);
            LogUtil.log("JACK8", "++++++++清除session 22");
            SessionManager.getInstance().clearAll();
            MailboxCache.clearCache();
            LogUtil.log("JACK8", "++++++++closeConnection");
            DaoManager.getInstance().closeConnection();
            LogUtil.log("JACK8", "++++++++finishOtherActivity");
            AppCache.getInstance().finishOtherActivity(host.getActivityWithinHost());
            LogUtil.log("JACK8", "++++++++start ChooseLoginTypeActivity");
            Intent intent = new Intent(host.getContextWithinHost(), WelcomeActivity.class);
            host.getContextWithinHost().startActivity(intent);
            callback.onLogoutSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLogoutFailed(e.getMessage());
        } finally {
            DaoManager.unlockConnection();
        }
    }

    /**
     * onLogoutSuccess is called after the welcome screen starts. onLogoutFailed is called with the
     * exception message when a step throws.
     */
    public interface OnLogoutCallback {
        void onLogoutSuccess();

        void onLogoutFailed(String msg);
    }
}
