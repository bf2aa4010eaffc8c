/*
 * Refreshes the access and refresh tokens carried by IMAP, SMTP and Exchange mail sessions once
 * their stored expiry has passed. Each checkToken overload passes the current session straight
 * back while its token is unexpired. Otherwise it loads the mailbox row and asks ApiService for a
 * new token by remote mailbox id. It then writes that token into the shared Tokens row, builds a
 * fresh session from it and checks that session against the server. Only then does it store the
 * session in SessionManager under the same SessionKey. The invalidateToken overloads back-date a
 * session's token date by one day so that a later checkToken takes the refresh path.
 */
package com.dalnonex.chirpmail.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.mailcore.IMAPSessionWithToken;
import com.dalnonex.chirpmail.bean.mailcore.SMTPSessionWithTokens;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

/**
 * Has no state; every member is static, and the invalidateToken overloads synchronize on the class
 * while checkToken does not.
 */
public class TokenManager {


    /**
     * IMAP variant. A null callback fails the assertion rather than returning, and a null session
     * fails with code 10005. The session is cast to IMAPSessionWithToken without a check, so it
     * must be one.
     */
    @SuppressLint("CheckResult")
    public static void checkToken(final SessionKey sessionKey, final IMAPSession sessionBase,
                                   final ChirpOperationCallback<IMAPSession, ChirpError> callback) {
        Assertion.assertFalse(callback == null, "callback can't be null");

        if (sessionBase == null) {
            callback.failed(ChirpError.buildCustomError(10005));
            LogUtil.logError("checkToken--" + sessionKey.toString() + " session is null");
            return;
        }

        // A session with no Tokens is treated as needing no refresh and is returned unchanged.
        // Otherwise it is reused while the current time is still before the expiry from
        // longDate().
        Tokens tokens = ((IMAPSessionWithToken) sessionBase).getTokens();
        if (tokens == null || System.currentTimeMillis() < tokens.longDate()) {
            callback.succeeded(sessionBase);
            return;
        }

        // The IMAP path reads the mailbox from MailboxCache, while the SMTP and Exchange paths
        // read it from the database. Either way the row must still belong to the session's
        // username, or the call fails with 10005.
        MailBoxes dbMailbox = MailboxCache.getMailboxById(sessionKey.mailbox_id);
        if (dbMailbox == null || !dbMailbox.address.equals(sessionBase.username())) {
            callback.failed(ChirpError.buildCustomError(10005));
            LogUtil.logError("checkToken--" + sessionBase.username() + " mailbox is null");
            return;
        }

        // The mailbox and the session must point at the same Tokens row, because the refresh below
        // overwrites that row in place.
        Assertion.assertTrue(dbMailbox.token_id.equals(tokens.token_id), "toke id must be equal");

        ApiService.getMBToken(dbMailbox.remote_mailbox_id)
                .subscribe(getMBTokenResp -> {
                    final MBToken mbToken = getMBTokenResp.token;
                    // The new token is taken only if it is non-empty and not flagged is_illegal,
                    // and its expire_time_interval is at least -86400 seconds, that is, expired by
                    // no more than a day. A value such as -600 is still accepted; it stores a past
                    // date, so the next check refreshes again.
                    if (mbToken != null && !TextUtils.isEmpty(mbToken.token) &&
                            !mbToken.is_illegal && mbToken.expire_time_interval >= -3600 * 24) {

                        // Expiry is kept as a minute-precision string: an interval of 3600 seconds
                        // gives now plus 3,600,000 ms, formatted yyyy-MM-dd HH:mm.
                        tokens.date = TimeUtil.getTime(System.currentTimeMillis() +
                                getMBTokenResp.token.expire_time_interval * 1000L, "yyyy-MM-dd HH:mm");
                        tokens.access_token = mbToken.token;
                        tokens.refresh_token = mbToken.refresh_token;
                        // The row is saved before the new session is verified, so the database
                        // keeps the new tokens even when the account check below fails.
                        TokensDaoUtil.getInstance().updateTokens(tokens);

                        // A new session is built rather than the old one being patched; the old
                        // one stays in SessionManager until the check succeeds.
                        final IMAPSession newSession = SessionManager.getInstance().buildImapSession(dbMailbox, tokens);

                        MailCoreApi.checkAccountImap(newSession,new ChirpOperationCallback<IMAPOperation, ChirpError>() {
                            @Override
                            public void succeeded(IMAPOperation operation) {
                                // Only a session that passed the server check replaces the cached
                                // one under the caller's key.
                                SessionManager.getInstance().addImapSession(sessionKey, newSession, false);
                                callback.succeeded(newSession);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                callback.failed(error);
                            }
                        });
                    } else {
                        // A rejected token response ends with code 10006 and leaves the Tokens row
                        // untouched.
                        callback.failed(ChirpError.buildCustomError(10006));
                    }
                }, throwable -> {
                    // The ServerErrorUtil result is discarded; every subscription error is
                    // reported to the caller as code 10003.
                    ServerErrorUtil.getErrorMsg(throwable);
                    callback.failed(ChirpError.buildCustomError(10003));
                });
    }

    /**
     * Sets the token date to one day ago, in the format checkToken writes, so the next checkToken
     * on this session sees an expired token and refreshes it. A null session is ignored.
     */
    public static synchronized void invalidateToken(final IMAPSession session) {
        if (session != null) {
            ((IMAPSessionWithToken) session).setTokensDate(yesterday());
        }
    }

    public static synchronized void invalidateToken(final SMTPSession session) {
        if (session != null) {
            ((SMTPSessionWithTokens) session).setTokensDate(yesterday());
        }
    }

    public static synchronized void invalidateToken(final ExchangeSession session) {
        if (session != null) {
            session.setTokensDate(yesterday());
        }
    }

    /**
     * SMTP variant of the same flow. Unlike the IMAP one, a null callback makes it return
     * silently, and the mailbox is read through MailBoxesDaoUtil rather than the cache.
     */
    @SuppressLint("CheckResult")
    public static void checkToken(final SessionKey sessionKey, final SMTPSession sessionBase,
                                   final ChirpOperationCallback<SMTPSession, ChirpError> callback) {
        if (callback == null) {
            return;
        }

        if (sessionBase == null) {
            callback.failed(ChirpError.buildCustomError(10005));
            LogUtil.logError("checkToken--" + sessionKey.toString() + " session is null");
            return;
        }

        Tokens tokens = ((SMTPSessionWithTokens) sessionBase).getTokens();
        if (tokens == null || System.currentTimeMillis() < tokens.longDate()) {
            callback.succeeded(sessionBase);
            return;
        }

        MailBoxes dbMailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(sessionKey.mailbox_id);
        if (dbMailbox == null || !dbMailbox.address.equals(sessionBase.username())) {
            callback.failed(ChirpError.buildCustomError(10005));
            LogUtil.logError("checkToken--" + sessionBase.username() + " mailbox is null");
            return;
        }

        Assertion.assertTrue(dbMailbox.token_id.equals(tokens.token_id), "token id must be eqjal");

        ApiService.getMBToken(dbMailbox.remote_mailbox_id)
                .subscribe(getMBTokenResp -> {
                    final MBToken mbToken = getMBTokenResp.token;
                    if (mbToken != null && !TextUtils.isEmpty(mbToken.token) &&
                            !mbToken.is_illegal && mbToken.expire_time_interval >= -3600 * 24) {
                        tokens.date = TimeUtil.getTime(System.currentTimeMillis() +
                                getMBTokenResp.token.expire_time_interval * 1000L, "yyyy-MM-dd HH:mm");
                        tokens.access_token = mbToken.token;
                        tokens.refresh_token = mbToken.refresh_token;
                        TokensDaoUtil.getInstance().updateTokens(tokens);

                        final SMTPSession newSession = SessionManager.getInstance().buildSmtpSession(dbMailbox, tokens);

                        // On success the session is cached through addSmtpSession, which takes no
                        // extra flag, unlike the IMAP and Exchange calls.
                        MailCoreApi.checkAccountSmtp(newSession,new ChirpOperationCallback<SMTPOperation, ChirpError>() {
                            @Override
                            public void succeeded(SMTPOperation operation) {
                                SessionManager.getInstance().addSmtpSession(sessionKey, newSession);
                                callback.succeeded(newSession);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                callback.failed(error);
                            }
                        });
                    } else {
                        callback.failed(ChirpError.buildCustomError(10006));
                    }
                }, throwable -> {
                    ServerErrorUtil.getErrorMsg(throwable);
                    callback.failed(ChirpError.buildCustomError(10003));
                });
    }

    /**
     * Exchange variant. Callback and session are both asserted non-null up front, so there is no
     * separate 10005 path for a null session. The owner check compares the session's address field
     * instead of a username.
     */
    @SuppressLint("CheckResult")
    public static void checkToken(final SessionKey sessionKey, final ExchangeSession sessionBase,
                                   final ChirpOperationCallback<ExchangeSession, ChirpError> callback) {
        Assertion.assertFalse(callback == null || sessionBase == null, "both can't be null");

        Tokens tokens = sessionBase.getTokens();

        if (tokens == null || System.currentTimeMillis() < tokens.longDate()) {
            callback.succeeded(sessionBase);
            return;
        }

        MailBoxes dbMailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(sessionKey.mailbox_id);
        if (dbMailbox == null || !dbMailbox.address.equals(sessionBase.address)) {
            callback.failed(ChirpError.buildCustomError(10005));
            LogUtil.logError("checkToken--" + sessionBase.address + " mailbox is null");
            return;
        }

        Assertion.assertTrue(dbMailbox.token_id.equals(tokens.token_id), "token id must be equal");

        ApiService.getMBToken(dbMailbox.remote_mailbox_id)
                .subscribe(getMBTokenResp -> {
                    final MBToken mbToken = getMBTokenResp.token;
                    if (mbToken != null && !TextUtils.isEmpty(mbToken.token) &&
                            !mbToken.is_illegal && mbToken.expire_time_interval >= -3600 * 24) {
                        tokens.date = TimeUtil.getTime(System.currentTimeMillis() +
                                getMBTokenResp.token.expire_time_interval * 1000L, "yyyy-MM-dd HH:mm");
                        tokens.access_token = mbToken.token;
                        tokens.refresh_token = mbToken.refresh_token;
                        TokensDaoUtil.getInstance().updateTokens(tokens);

                        final ExchangeSession newSession = SessionManager.getInstance().buildExchangeSession(dbMailbox, tokens);

                        // Exchange sessions are verified with ExchangeApi.checkAccount on the
                        // wrapped session, passing 2L as given.
                        ExchangeApi.checkAccount(newSession.getSession(), 2L, new ChirpOperationCallback<CheckAccountResponseForExchange, ChirpError>() {
                            @Override
                            public void succeeded(CheckAccountResponseForExchange data) {
                                SessionManager.getInstance().addExchangeSession(sessionKey, newSession, false);
                                callback.succeeded(newSession);

                            }

                            @Override
                            public void failed(ChirpError error) {
                                callback.failed(error);
                            }
                        });
                    } else {
                        callback.failed(ChirpError.buildCustomError(10006));
                    }
                }, throwable -> {
                    ServerErrorUtil.getErrorMsg(throwable);
                    callback.failed(ChirpError.buildCustomError(10003));
                });
    }

    /**
     * 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int, so subtracting it from the long
     * time needs no widening first.
     */
    private static String yesterday() {
        return TimeUtil.getTime(System.currentTimeMillis() - 24 * 3600 * 1000, "yyyy-MM-dd HH:mm");
    }
}
