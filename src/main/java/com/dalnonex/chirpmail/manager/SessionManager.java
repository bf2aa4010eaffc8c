/*
 * Keeps the live IMAP, SMTP and Exchange sessions for each mailbox in maps keyed by the string
 * form of a SessionKey. Sessions are built from stored rows (MailBoxes, MspServers, Tokens),
 * either all at once by initSessionFromDB or one at a time through the add methods, and each add
 * also starts an account check. The get*ByKey methods run four checks on the stored session. A
 * session passes when it exists, its cached mailbox has the same address, the mailbox flag is 0
 * and login has not been marked failed. It then goes through TokenManager.checkToken before it
 * reaches the caller. Requests for the same key are merged on the main thread: callbacks queue in
 * a ConcurrentCallbackMap, only the first one starts a token check, and its outcome goes to every
 * queued callback. A session must be added before it is requested, or the request fails with error
 * 10005.
 */
package com.dalnonex.chirpmail.manager;

import android.os.Handler;
import android.os.Looper;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.ChirpErrorType;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.mailcore.IMAPSessionWithToken;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton. The three session maps are ConcurrentHashMaps, so sessions can be added and removed
 * from any thread. The callback maps must only be touched on the main thread, which their
 * assertions enforce.
 */
public class SessionManager {
    private static SessionManager sessionManager = null;
    /**
     * Keyed by SessionKey.toString(), so keys with equal string forms share one entry. A put under
     * an existing key replaces the older session.
     */
    private Map<String, IMAPSession> imapSessionMap = new ConcurrentHashMap<>();
    private Map<String, SMTPSession> smtpSessionMap = new ConcurrentHashMap<>();
    private Map<String, ExchangeSession> exchangeSessionMap = new ConcurrentHashMap<>();

    /**
     * Holds the callbacks still waiting on a token check, per key. IMAP, SMTP and Exchange each
     * have their own instance, so requests for one protocol never join a queue for another.
     */
    private ConcurrentCallbackMap<IMAPSession> checkAccountImapMap =
            new ConcurrentCallbackMap<>();
    private ConcurrentCallbackMap<SMTPSession> checkAccountSmtpMap =
            new ConcurrentCallbackMap<>();
    private ConcurrentCallbackMap<ExchangeSession> checkAccountExchangeMap =
            new ConcurrentCallbackMap<>();

    private SessionManager() {
    }

    /**
     * Every call takes the class lock, not only the first, so the instance is created exactly once
     * even under concurrent first calls.
     */
    public static SessionManager getInstance() {
        synchronized (SessionManager.class) {
            if (sessionManager == null) {
                sessionManager = new SessionManager();
            }
        }

        return sessionManager;
    }


    /**
     * Stores the session under sessionKey. When shouldAddDuplicatedSession is true, it also builds
     * a second, separate session from the same uri, address, password, domain and tokens and
     * stores it under the key's "two" form. shouldAddDuplicatedSession is a Boolean, so passing
     * null makes the unboxing at the if throw.
     */
    public void addExchangeSession(SessionKey sessionKey, final ExchangeSession exchangeSession,
                                   Boolean shouldAddDuplicatedSession) {
        // ConcurrentHashMap rejects null values, so this assertion comes before the put and
        // reports the null with a readable message.
        Assertion.assertFalse(exchangeSession == null, "exchangeSession can't be null");
        exchangeSessionMap.put(sessionKey.toString(), exchangeSession);

        if (shouldAddDuplicatedSession) {
            // duplicateForTwo is only called from a "one" key, so the pair is always one and two
            // for the same mailbox.
            Assertion.assertTrue(sessionKey.isOne(), "only add second session for session one");
            ExchangeSession exchangeSession2 = ExchangeApi.buildExchangeSession(
                    exchangeSession.uri, exchangeSession.address, exchangeSession.password,exchangeSession.domain, exchangeSession.getTokens());
            exchangeSessionMap.put(sessionKey.duplicateForTwo().toString(), exchangeSession2);
            // The account check runs only on the second session. A failure reports the session
            // address and error to MailboxErrorManager.updateAuthFailedCount.
            checkAccountExchange(exchangeSession2);
        }
    }

    public void addImapSession(SessionKey sessionKey, IMAPSession imapSession,
                               Boolean shouldAddDuplicatedSession) {
        Assertion.assertFalse(imapSession == null, "imapSession can't be null");
        imapSessionMap.put(sessionKey.toString(), imapSession);
        if (shouldAddDuplicatedSession) {
            Assertion.assertTrue(sessionKey.isOne(), "only add second session for session one");
            // The cast requires any IMAP session added with duplication to be an
            // IMAPSessionWithToken; a plain IMAPSession throws ClassCastException here.
            Tokens tokens = ((IMAPSessionWithToken) imapSession).getTokens();
            // Copies username, password, host, port, connection type and tokens, so the "two"
            // session is a separate object with the same settings.
            IMAPSession imapSession2 = MailCoreApi.buildImapSession(imapSession.username(),
                    imapSession.password(), imapSession.hostname(),
                    imapSession.port(), imapSession.connectionType(), tokens);
            imapSessionMap.put(sessionKey.duplicateForTwo().toString(), imapSession2);
            checkAccountImap(imapSession2);
        }
    }

    /**
     * SMTP keeps one session per key and has no duplicate. Each add starts an account check posted
     * to the main thread.
     */
    public void addSmtpSession(SessionKey sessionKey, SMTPSession smtpSession) {
        Assertion.assertFalse(smtpSession == null, "smtpSession can't be null");
        smtpSessionMap.put(sessionKey.toString(), smtpSession);
        checkAccountSmtp(smtpSession);
    }

    /**
     * A non-null tokens argument is used as given. Otherwise the tokens are loaded by the
     * mailbox's token_id. The server row comes from msi_in and supplies the Exchange URL and
     * domain. A null mailbox returns null, which addExchangeSession would then refuse through its
     * assertion.
     */
    public ExchangeSession buildExchangeSession(MailBoxes mailBoxes, Tokens tokens) {
        if (mailBoxes == null) {
            return null;
        }

        MspServers mspServers = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);

        Tokens mailboxTokens = null;

        if (tokens == null) {
            mailboxTokens = TokensDaoUtil.getInstance().queryTokens(mailBoxes.token_id);
        }else{
            mailboxTokens = tokens;
        }

        return ExchangeApi.buildExchangeSession(mspServers.exchange_url,
                mailBoxes.address, mailBoxes.password, mspServers.domain, mailboxTokens);
    }

    /**
     * Same lookup as the Exchange builder, but it uses the incoming server's host, port and
     * connection type, and the mailbox address as the username.
     */
    public IMAPSession buildImapSession(MailBoxes mailBoxes, Tokens tokens) {
        if (mailBoxes == null) {
            return null;
        }

        MspServers mspServers = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);

        Tokens mailboxTokens = null;

        if (tokens == null) {
            mailboxTokens = TokensDaoUtil.getInstance().queryTokens(mailBoxes.token_id);
        }else{
            mailboxTokens = tokens;
        }

        return MailCoreApi.buildImapSession(mailBoxes.address,
                mailBoxes.password, mspServers.host, mspServers.port,
                mspServers.connection_type, mailboxTokens);
    }

    /**
     * Unlike the IMAP and Exchange builders, it reads the outgoing server (msi_out), so SMTP can
     * use a different host and port from IMAP for the same mailbox.
     */
    public SMTPSession buildSmtpSession(MailBoxes mailBoxes, Tokens tokens) {
        if (mailBoxes == null) {
            return null;
        }

        MspServers mspServers = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_out);
        Tokens mailboxTokens = null;

        if (tokens == null) {
            mailboxTokens = TokensDaoUtil.getInstance().queryTokens(mailBoxes.token_id);
        }else{
            mailboxTokens = tokens;
        }

        return MailCoreApi.buildSmtpSession(mailBoxes.address,
                mailBoxes.password, mspServers.host, mspServers.port,
                mspServers.connection_type, mailboxTokens);
    }

    /**
     * Empties only the three session maps; callbacks already queued in the check maps are not
     * touched. Later get calls fail with 10005 until sessions are added again.
     */
    public void clearAll() {
        imapSessionMap.clear();
        smtpSessionMap.clear();
        exchangeSessionMap.clear();

    }

    /**
     * Checks are applied in order, and the first failure rejects the request. No stored session
     * gives 10005, a missing or different-address mailbox gives 10005, a non-zero flag gives
     * 10007, and a failed login gives 10008. rejectCallback posts the failure, so the callback
     * always runs later on the main thread, even when the request fails at once.
     */
    public void getExchangeSessionByKey(final SessionKey sessionKey,
                                        final ChirpOperationCallback<ExchangeSession,
                                                ChirpError> chirpOperationCallback) {
        Assertion.assertTrue(chirpOperationCallback != null, "callback can't be null");
        // The session is read once and captured by the lambda below. The token check uses this
        // object even if the map entry changes before the post runs.
        final ExchangeSession exchangeSession = exchangeSessionMap.get(sessionKey.toString());
        if (exchangeSession == null) {
            checkAccountExchangeMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getExchangeSessionByKey--" + sessionKey.toString() + " session is null");
            return;
        }

        MailBoxes mailBoxes = MailboxCache.getMailboxById(sessionKey.mailbox_id);
        // The cached mailbox must exist and its address must equal the session's address; a
        // session whose mailbox address no longer matches is refused like a missing one.
        if (mailBoxes == null || !mailBoxes.address.equals(exchangeSession.address)) {
            checkAccountExchangeMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getExchangeSessionByKey--" + exchangeSession.address + " mailbox is null");
            return;
        } else {
            if (mailBoxes.flag != 0) {
                checkAccountExchangeMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10007));
                return;
            }

            if (MailboxErrorManager.newInstance().isLoginFailed(exchangeSession.address)) {
                checkAccountExchangeMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10008));
                return;
            }
        }

        // Posting to the main looper is needed because add, succeeded and failed assert that they
        // run on the main thread.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    int size = checkAccountExchangeMap.add(sessionKey, chirpOperationCallback);
                    // Example: three calls for the same key before the check returns get sizes 1,
                    // 2 and 3. Only the first calls checkToken, and when it completes all three
                    // callbacks receive the same result in the order they were added.
                    if (size > 1) {
                        LogUtil.log("checkToken", "Already pending for " + sessionKey);
                        return;
                    }

                    TokenManager.checkToken(sessionKey, exchangeSession,
                            new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                                @Override
                                public void failed(ChirpError error) {
                                    // Draining the queue before anything else means a request
                                    // arriving after this starts a fresh token check instead of
                                    // joining a finished one.
                                    checkAccountExchangeMap.failed(sessionKey, error);

                                    if (ChirpErrorType.EXCHANGE == error.getErrorType()) {
                                        if (20001 == error.getErrorCode()) {
                                            // Re-reads the map instead of using the captured
                                            // session, so it invalidates whatever is stored under
                                            // the key now. If the key was removed meanwhile, it
                                            // passes null.
                                            TokenManager.invalidateToken(exchangeSessionMap.get(sessionKey.toString()));
                                        }
                                    }

                                    LogUtil.log("checkToken", "Failed " + sessionKey);
                                }

                                @Override
                                public void succeeded(ExchangeSession exchangeSession) {
                                    // Forwards the session that checkToken returned to every
                                    // queued callback, then clears the queue through getAndRemove.
                                    checkAccountExchangeMap.succeeded(sessionKey, exchangeSession);
                                    LogUtil.log("checkToken", "Succeeded " + sessionKey);
                                }
                            });
                });

    }

    public void getImapSessionByKey(final SessionKey sessionKey,
                                    final ChirpOperationCallback<IMAPSession,
                                            ChirpError> chirpOperationCallback) {
        Assertion.assertTrue(chirpOperationCallback != null, "callback can't be null");
        final IMAPSession imapSession = imapSessionMap.get(sessionKey.toString());

        if (imapSession == null) {
            checkAccountImapMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getImapSessionByKey--" + sessionKey.toString() + " session is null");
            return;
        }

        MailBoxes mailBoxes = MailboxCache.getMailboxById(sessionKey.mailbox_id);
        // For IMAP the mailbox address is compared with the session username, which
        // buildImapSession sets from the same address.
        if (mailBoxes == null || !mailBoxes.address.equals(imapSession.username())) {
            checkAccountImapMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getImapSessionByKey--" + imapSession.username() + " mailbox is null");
            return;
        } else {
            if (mailBoxes.flag != 0) {
                checkAccountImapMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10007));
                return;
            }

            if (MailboxErrorManager.newInstance().isLoginFailed(mailBoxes.address)) {
                checkAccountImapMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10008));
                return;
            }
        }

        new Handler(Looper.getMainLooper())
                .post(() -> {
                    // Same merging as in the Exchange path, but with the IMAP queue; an SMTP
                    // request for the same account runs its own check.
                    int size = checkAccountImapMap.add(sessionKey, chirpOperationCallback);
                    if (size > 1) {
                        LogUtil.log("checkToken", "Already pending for " + sessionKey);
                        return;
                    }

                    TokenManager.checkToken(sessionKey, imapSession,
                            new ChirpOperationCallback<IMAPSession, ChirpError>() {
                                @Override
                                public void failed(ChirpError error) {
                                    checkAccountImapMap.failed(sessionKey, error);

                                    // Only a MAIL_CORE error with code 5 invalidates the token;
                                    // every other failure just fails the queued callbacks.
                                    if (ChirpErrorType.MAIL_CORE == error.getErrorType()) {
                                        if (5 == error.getErrorCode()) {
                                            TokenManager.invalidateToken(imapSessionMap.get(sessionKey.toString()));
                                        }
                                    }

                                    LogUtil.log("checkToken", "Failed " + sessionKey);
                                }

                                @Override
                                public void succeeded(IMAPSession imapSession) {
                                    checkAccountImapMap.succeeded(sessionKey, imapSession);
                                    LogUtil.log("checkToken", "Succeeded " + sessionKey);
                                }
                            });
                });
    }

    public void getSmtpSessionByKey(final SessionKey sessionKey,
                                    final ChirpOperationCallback<SMTPSession,
                                            ChirpError> chirpOperationCallback) {
        Assertion.assertTrue(chirpOperationCallback != null, "callback can't be null");
        // Same pattern as IMAP, but there is only ever a "one" SMTP session per mailbox unless one
        // is added under another key directly.
        final SMTPSession smtpSession = smtpSessionMap.get(sessionKey.toString());
        if (smtpSession == null) {
            checkAccountSmtpMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getSmtpSessionByKey--" + sessionKey.toString() + " session is null");
            return;
        }

        MailBoxes mailBoxes = MailboxCache.getMailboxById(sessionKey.mailbox_id);

        if (mailBoxes == null || !mailBoxes.address.equals(smtpSession.username())) {
            checkAccountSmtpMap.rejectCallback(chirpOperationCallback,
                    ChirpError.buildCustomError(10005));
            LogUtil.logError("getSmtpSessionByKey--" + smtpSession.username() + " mailbox is null");
            return;
        } else {
            if (mailBoxes.flag != 0) {
                checkAccountSmtpMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10007));
                return;
            }

            if (MailboxErrorManager.newInstance().isLoginFailed(mailBoxes.address)) {
                checkAccountSmtpMap.rejectCallback(chirpOperationCallback,
                        ChirpError.buildCustomError(10008));
                return;
            }
        }
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    // The size counts callbacks already waiting for this key, this one included.
                    // Anything above 1 means a check is already running.
                    int size = checkAccountSmtpMap.add(sessionKey, chirpOperationCallback);

                    if (size > 1) {
                        LogUtil.log("checkToken", "Already pending for " + sessionKey);
                        return;
                    }
                    TokenManager.checkToken(sessionKey, smtpSession,
                            new ChirpOperationCallback<SMTPSession, ChirpError>() {
                                @Override
                                public void failed(ChirpError error) {
                                    checkAccountSmtpMap.failed(sessionKey, error);
                                    if (ChirpErrorType.MAIL_CORE == error.getErrorType()) {
                                        if (5 == error.getErrorCode()) {
                                            // Reads the SMTP map at failure time, so a session
                                            // replaced during the check is the one whose token is
                                            // invalidated.
                                            TokenManager.invalidateToken(smtpSessionMap.get(sessionKey.toString()));
                                        }
                                    }
                                    LogUtil.log("checkToken", "Failed " + sessionKey);
                                }

                                @Override
                                public void succeeded(SMTPSession smtpSession) {
                                    checkAccountSmtpMap.succeeded(sessionKey, smtpSession);
                                    LogUtil.log("checkToken", "Succeeded " + sessionKey);
                                }
                            });
                });
    }

    /**
     * Rebuilds every session from the database, with tokens loaded per mailbox. An empty or null
     * list does nothing, and null rows are skipped.
     */
    public void initSessionFromDB() {
        List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
        if (!ListUtil.isEmpty(mailBoxesList)) {
            for (MailBoxes mailBoxes : mailBoxesList) {
                if (mailBoxes == null) {
                    continue;
                }
                // Only is_exchange equal to 1 means Exchange; any other value, including 0, gets
                // an IMAP pair and one SMTP session.
                if (mailBoxes.is_exchange == 1) {
                    ExchangeSession exchangeSession = buildExchangeSession(mailBoxes, null);
                    // Passing true stores both the "one" and "two" Exchange sessions and runs an
                    // account check on the second.
                    addExchangeSession(
                            SessionKey.getExchangeSessionKeyOne(mailBoxes.mailbox_id),
                            exchangeSession, true);
                } else {
                    IMAPSession imapSession = buildImapSession(mailBoxes, null);
                    // Adds both IMAP keys; the second session is built from the first, so the
                    // first must carry its tokens.
                    addImapSession(
                            SessionKey.getIMAPSessionKeyOne(mailBoxes.mailbox_id),
                            imapSession, true);

                    SMTPSession smtpSession = buildSmtpSession(mailBoxes, null);
                    addSmtpSession(
                            SessionKey.getSMTPSessionKeyOne(mailBoxes.mailbox_id),
                            smtpSession);
                }
            }
        }
    }

    /**
     * Removes the "one" and "two" keys for all three protocols whatever kind the mailbox is.
     * Removing a key that is absent does nothing, so the call is safe to repeat.
     */
    public void removeSession(Long mailbox_id) {
        imapSessionMap.remove(SessionKey.getIMAPSessionKeyOne(mailbox_id).toString());
        imapSessionMap.remove(SessionKey.getIMAPSessionKeyTwo(mailbox_id).toString());

        smtpSessionMap.remove(SessionKey.getSMTPSessionKeyOne(mailbox_id).toString());
        smtpSessionMap.remove(SessionKey.getSMTPSessionKeyTwo(mailbox_id).toString());

        exchangeSessionMap.remove(SessionKey.getExchangeSessionKeyOne(mailbox_id).toString());
        exchangeSessionMap.remove(SessionKey.getExchangeSessionKeyTwo(mailbox_id).toString());
    }

    /**
     * Posts the IMAP account check to the main looper, so it starts after the current main-thread
     * work ends, whichever thread added the session.
     */
    private void checkAccountImap(IMAPSession session) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MailCoreApi.checkAccountImap(session, new ChirpOperationCallback<IMAPOperation, ChirpError>() {

                @Override
                public void succeeded(IMAPOperation imapOperation) {

                }

                @Override
                public void failed(ChirpError error) {
                }
            });
        });

    }

    /**
     * Like the IMAP check, the SMTP check is posted to the main looper and its outcome is not
     * passed back to the caller.
     */
    private void checkAccountSmtp(SMTPSession session) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MailCoreApi.checkAccountSmtp(session, new ChirpOperationCallback<SMTPOperation, ChirpError>() {

                @Override
                public void succeeded(SMTPOperation smtpOperation) {

                }

                @Override
                public void failed(ChirpError error) {
                }
            });
        });
    }

    /**
     * Unlike the IMAP and SMTP checks, this one is called directly on the caller's thread. It uses
     * the session's inner object from getSession() and passes 2L as its second argument.
     */
    private void checkAccountExchange(ExchangeSession session) {
        ExchangeApi.checkAccount(session.getSession(), 2L,
                new ChirpOperationCallback<CheckAccountResponseForExchange, ChirpError>() {
                    @Override
                    public void failed(ChirpError error) {
                        LogUtil.log("CheckAccount", "failed()");

                        // The failure is recorded per address, together with the error, in
                        // MailboxErrorManager.
                        MailboxErrorManager
                                .newInstance()
                                .updateAuthFailedCount(session.address, error);
                    }

                    @Override
                    public void succeeded(CheckAccountResponseForExchange checkAccountResponse) {
                        LogUtil.log("CheckAccount", "succeeded()");
                    }
                });
    }

    /**
     * Runs the full validation and token check for the IMAP key with a callback that only logs the
     * outcome. Any real requests for the key made meanwhile join the same check.
     */
    public void prepareImapSessionByKey(SessionKey key) {
        getImapSessionByKey(key, new ChirpOperationCallback<IMAPSession, ChirpError>() {
            @Override
            public void succeeded(IMAPSession session) {
                LogUtil.log("prepareSession", "IMAP session ready " + key.toString());

            }

            @Override
            public void failed(ChirpError error) {
                LogUtil.log("prepareSession", "IMAP session broken " + key.toString());

            }
        });
    }

    /**
     * SMTP version of the warm-up: a request whose result is only logged.
     */
    public void prepareSmtpSessionByKey(SessionKey key) {
        getSmtpSessionByKey(key, new ChirpOperationCallback<SMTPSession, ChirpError>() {
            @Override
            public void succeeded(SMTPSession session) {
                LogUtil.log("prepareSession", "SMTP session ready " + key.toString());
            }

            @Override
            public void failed(ChirpError error) {
                LogUtil.log("prepareSession", "SMTP session broken " + key.toString());
            }
        });
    }

    /**
     * Exchange version of the warm-up, sharing the Exchange queue with real requests.
     */
    public void prepareExchangeSessionByKey(SessionKey key) {
        getExchangeSessionByKey(key, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
            @Override
            public void succeeded(ExchangeSession session) {
                LogUtil.log("prepareSession", "Exchange session ready " + key.toString());
            }

            @Override
            public void failed(ChirpError error) {
                LogUtil.log("prepareSession", "Exchange session broken " + key.toString());
            }
        });
    }

    /**
     * A per-key callback queue keyed by SessionKey string. The add that returns 1 tells the caller
     * to start the work. succeeded or failed take the queued list, reset the entry, then call each
     * callback. All methods except rejectCallback assert that they run on the main thread.
     */
    private class ConcurrentCallbackMap<T> {
        private Map<String, List<ChirpOperationCallback<T, ChirpError>>>
                callbackMap = new ConcurrentHashMap<String, List<ChirpOperationCallback<T, ChirpError>>>();

        /**
         * Reads the list, then resets the entry through remove. The caller owns the returned list,
         * and any later add starts a new batch at size 1.
         */
        private List<ChirpOperationCallback<T, ChirpError>> getAndRemove(SessionKey key) {
            Assertion.assertTrue(key != null && key.isValid(), "key must be valid.");
            Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "This is supposed to happen in main thread.");
            List<ChirpOperationCallback<T, ChirpError>> list = callbackMap.get(key.toString());
            remove(key);
            // remove stores an empty list rather than deleting the key, so this check passes on an
            // empty list, not on a missing entry.
            Assertion.assertTrue(ListUtil.isEmpty(callbackMap.get(key.toString())), "Must have been removed.");
            return list;
        }

        // Returns the size of the list.
        public int add(SessionKey key, ChirpOperationCallback<T, ChirpError> callback) {
            Assertion.assertTrue(key != null && key.isValid() && callback != null, "Both args can't be null");
            Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "This is supposed to happen in main thread.");
            // After a reset the entry is an empty list rather than null, so it is reused and the
            // next add still returns 1.
            List<ChirpOperationCallback<T, ChirpError>> callbackList = callbackMap.get(key.toString());
            if (callbackList == null) {
                callbackList = new ArrayList<ChirpOperationCallback<T, ChirpError>>();
                callbackMap.put(key.toString(), callbackList);
            }
            callbackList.add(callback);
            return callbackList.size();
        }

        public void failed(SessionKey key, ChirpError error) {
            Assertion.assertMainThread();
            // Each queued callback gets the same error, in the order it was added. An empty or
            // missing queue does nothing.
            List<ChirpOperationCallback<T, ChirpError>> callbackList = getAndRemove(key);
            if (!ListUtil.isEmpty(callbackList)) {
                for (ChirpOperationCallback callback : callbackList) {
                    callback.failed(error);
                }
            }
        }

        /**
         * Does not touch the queue: a rejected callback is never stored and so is never counted by
         * add.
         */
        public void rejectCallback(ChirpOperationCallback<T, ChirpError> callback, ChirpError error) {
            Assertion.assertTrue(error != null, "error must be provided");
            // Just to make sure the callback is called in main thread as the rest.
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.failed(error));
        }

        public void remove(SessionKey key) {
            Assertion.assertTrue(key != null && key.isValid(), "key must be valid.");
            Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "This is supposed to happen in main thread.");
            // Resets the entry to a fresh empty list instead of removing the key. The old list is
            // no longer in the map, so callbacks being delivered from it cannot be re-delivered by
            // a later batch.
            callbackMap.put(key.toString(), new ArrayList<ChirpOperationCallback<T, ChirpError>>());
        }

        public void succeeded(SessionKey key, T result) {
            Assertion.assertMainThread();
            // Delivers the same result object to every queued callback, in the order they were
            // added.
            List<ChirpOperationCallback<T, ChirpError>> callbackList = getAndRemove(key);
            if (!ListUtil.isEmpty(callbackList)) {
                for (ChirpOperationCallback callback : callbackList) {
                    callback.succeeded(result);
                }
            }
        }
    }
}
