/*
 * Wraps the libmailcore IMAP and SMTP clients in static helpers. Two builders set up sessions with
 * credentials, host, port, timeouts, certificate checks, an optional OAuth2 token and a proxy.
 * Most other methods start one asynchronous libmailcore operation on such a session and pass its
 * outcome to a ChirpOperationCallback. Most public entry points assert the main thread, return
 * silently on a null callback, and report null or empty arguments as an UNKNOWN_ERROR custom error
 * before any request. Some flows chain operations inside callbacks: getFolder may fetch the
 * namespace before listing folders, and deleteMails copies, flags as deleted, then expunges. No
 * state is held between calls.
 */
package com.dalnonex.chirpmail.api.mailcore;

import android.text.TextUtils;
import android.util.Log;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.mailcore.IMAPSessionWithToken;
import com.dalnonex.chirpmail.bean.mailcore.SMTPSessionWithTokens;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.manager.ProxyManager;
import com.libmailcore.Address;
import com.libmailcore.AuthType;
import com.libmailcore.IMAPFetchContentOperation;
import com.libmailcore.IMAPFetchFoldersOperation;
import com.libmailcore.IMAPFetchMessagesOperation;
import com.libmailcore.IMAPFolder;
import com.libmailcore.IMAPFolderInfo;
import com.libmailcore.IMAPFolderInfoOperation;
import com.libmailcore.IMAPIdentity;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPMessagesRequestKind;
import com.libmailcore.IMAPMessageRenderingOperation;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSearchExpression;
import com.libmailcore.IMAPSearchOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.IMAPStoreFlagsRequestKind;
import com.libmailcore.IndexSet;
import com.libmailcore.MailException;
import com.libmailcore.MessageBuilder;
import com.libmailcore.MessageFlag;
import com.libmailcore.OperationCallback;
import com.libmailcore.Range;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stateless holder of static helpers; every request is driven by the session and callback passed
 * in, so callers own session lifetime and reuse.
 */
public class MailCoreApi {

    /**
     * Cap passed to setMaximumConnections in buildImapSession; SMTP sessions get no such cap.
     */
    public static final int MAX_IMAP_CONNECTIONS = 2;
    /**
     * Values handed to setTimeout on new sessions: IMAP sessions get IMAP_TIME_OUT and SMTP
     * sessions the longer SMTP_TIME_OUT.
     */
    public static final long IMAP_TIME_OUT = 30;
    public static final long SMTP_TIME_OUT = 90;
    public static final long IMAP_TIME_OUT_LOGIN = 15;
    public static final long SMTP_TIME_OUT_LOGIN = 15;

    /**
     * Builds an IMAP session ready for any of the IMAP helpers below. With a null token it relies
     * on username and password alone; with a token it also sets the OAuth2 access token and picks
     * the auth type from the token's identifier. The session is logged before being returned.
     */
    public static IMAPSession buildImapSession(String username, String password, String hostname,
                                               int serviceProvider, int connectionType, Tokens token) {
        // The session subclass keeps the token, even when it is null, alongside the standard
        // settings.
        IMAPSession session = new IMAPSessionWithToken(token);
        session.setUsername(username);
        session.setPassword(password);
        session.setHostname(hostname);
        // The serviceProvider argument is what becomes the port, so callers must pass a port
        // number here.
        session.setPort(serviceProvider);
        session.setConnectionType(connectionType);
        session.setTimeout(IMAP_TIME_OUT);
        session.setMaximumConnections(MAX_IMAP_CONNECTIONS);
        session.setCheckCertificateEnabled(true);

        if (token != null) {
            session.setOAuth2Token(token.access_token);
            // Only the exact string "outlook" selects the Outlook variant of XOAuth2; every other
            // identifier gets the generic XOAuth2 type.
            switch (token.identifier) {
                case "outlook":
                    session.setAuthType(AuthType.AuthTypeXOAuth2Outlook);
                    break;
                default:
                    session.setAuthType(AuthType.AuthTypeXOAuth2);
                    break;
            }
        }
        // Client identity reported to the server: fixed vendor and name strings plus the running
        // app's version name from AppCache.
        IMAPIdentity imapIdentity = session.clientIdentity();
        imapIdentity.setVendor("Dalnonex");
        imapIdentity.setName("MailBus");
        imapIdentity.setVersion(AppCache.getInstance().getAppVersionName());

        // Proxy setup runs after all other settings; it receives the token's longDate as a Date,
        // or null when there is no token.
        ProxyManager.setDalnonexProxy(session, token == null ? null : new Date(token.longDate()));
        logImapSession("buildImapSession", session);
        return session;
    }


    /**
     * Builds an SMTP session the same way as buildImapSession, but with the longer SMTP timeout,
     * no connection cap and no client identity.
     */
    public static SMTPSession buildSmtpSession(String username, String password, String hostname,
                                               int serviceProvider, int connectionType, Tokens token) {
        SMTPSession session = new SMTPSessionWithTokens(token);
        session.setUsername(username);
        session.setPassword(password);
        session.setHostname(hostname);
        session.setPort(serviceProvider);
        session.setConnectionType(connectionType);
        session.setTimeout(SMTP_TIME_OUT);
        session.setCheckCertificateEnabled(true);

        if (token != null) {
            session.setOAuth2Token(token.access_token);
            switch (token.identifier) {
                case "outlook":
                    session.setAuthType(AuthType.AuthTypeXOAuth2Outlook);
                    break;
                default:
                    session.setAuthType(AuthType.AuthTypeXOAuth2);
                    break;
            }
        }

        ProxyManager.setDalnonexProxy(session, token == null ? null : new Date(token.longDate()));
        logSmtpSession("buildSmtpSession", session);
        return session;
    }

    /**
     * Writes each session setting on its own line under the given tag; callers pass their own
     * method name as the tag, so the log shows which step built or used the session.
     */
    public static void logImapSession(String tag, IMAPSession session) {
        IMAPIdentity imapIdentity = session.clientIdentity();
        LogUtil.log(tag,
                "\nusername:" + session.username() +
                        "\nhost:" + session.hostname() +
                        "\nport:" + session.port() +
                        "\nconnection_type:" + session.connectionType() +
                        "\nauthType:" + session.authType() +
                        "\ntimeOut:" + session.timeout() +
                        // the token itself is a secret and is never written to the log
                        "\nauthToken:" + (TextUtils.isEmpty(session.OAuth2Token()) ? "" : "<hidden>") +
                        "\nimapIdentity"
                        + "(vendor:" + imapIdentity.vendor() + " name:" + imapIdentity.name() + " version:" + imapIdentity.version() + ")");
    }

    /**
     * SMTP counterpart of logImapSession; it prints timeout before connection type and has no
     * identity block.
     */
    public static void logSmtpSession(String tag, SMTPSession session) {
        LogUtil.log(tag,
                "\nusername:" + session.username() +
                        "\nhost:" + session.hostname() +
                        "\nport:" + session.port() +
                        "\ntimeOut:" + session.timeout() +
                        "\nconnection_type:" + session.connectionType() +
                        "\nauthType:" + session.authType() +
                        // the token itself is a secret and is never written to the log
                        "\nauthToken:" + (TextUtils.isEmpty(session.OAuth2Token()) ? "" : "<hidden>")

        );
    }


    /**
     * Verifies the SMTP credentials by asking the server to accept the session's own username as a
     * sender address; on success the callback receives the finished operation itself rather than a
     * value.
     */
    public static void checkAccountSmtp(final SMTPSession session, final ChirpOperationCallback<SMTPOperation, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // The Address gets only a mailbox, taken from the session username, so the check assumes
        // the username is a full email address.
        Address emailAdd = new Address();
        emailAdd.setMailbox(session.username());
        final SMTPOperation op = session.checkAccountOperation(emailAdd);
        if (op == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        logSmtpSession("checkAccountSmtp", session);
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded_checkAccountOperation_smtp");
                callback.succeeded(op);
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(session.username() + "\n" + e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }


    /**
     * Checks if a server connection can be established with the IMAP credentials of the session.
     */
    public static void checkAccountImap(final IMAPSession session, final ChirpOperationCallback<IMAPOperation, ChirpError> callback) {
        // On both outcomes the callback runs first and the elapsed time is logged afterwards, so a
        // slow or throwing callback does not delay the result.
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        final IMAPOperation op = session.checkAccountOperation();
        if (op == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        logImapSession("checkAccountImap", session);
        // Captured just before start, so the measured time covers connecting and logging in.
        final long startTime = System.currentTimeMillis();
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {

                callback.succeeded(op);
                final long endTime = System.currentTimeMillis();
                // Whole seconds by integer division: 2500 ms logs as duration=2, and anything
                // under 1000 ms logs as 0.
                final long duration = endTime - startTime;
                LogUtil.log(session.username() + "\n(duration=" + duration / 1000 + ")");

            }

            @Override
            public void failed(MailException e) {
                callback.failed(ChirpError.buildMailCoreError(e));

                final long endTime = System.currentTimeMillis();
                final long duration = endTime - startTime;
                LogUtil.logError(session.username() + "\n(duration=" + duration / 1000 + ")\n" + e.getMessage());

            }
        });
    }

    /**
     * Gets the IMAP folder list.
     */
    public static void getFolder(final IMAPSession session, final ChirpOperationCallback<List<IMAPFolder>, ChirpError> callback) {
        // A non-null defaultNamespace means the session already knows its namespace, so folders
        // are listed directly; otherwise the namespace is fetched first.
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        boolean defaultNamespace = session.defaultNamespace() != null;
        if (defaultNamespace) {
            getFolderHasNamespace(session, callback);
        } else {
            getNamespace(session, callback);
        }
    }

    /**
     * Both outcomes continue to the folder listing; a namespace failure is only logged, so the
     * listing still runs without a namespace.
     */
    private static void getNamespace(final IMAPSession session, final ChirpOperationCallback<List<IMAPFolder>, ChirpError> callback) {
        session.fetchNamespaceOperation().start(new OperationCallback() {
            @Override
            public void succeeded() {
                getFolderHasNamespace(session, callback);
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                getFolderHasNamespace(session, callback);
            }
        });
    }

    /**
     * Repeats the null checks because it is also reached from the namespace callback; on success
     * the callback gets op.folders().
     */
    private static void getFolderHasNamespace(final IMAPSession session, final ChirpOperationCallback<List<IMAPFolder>, ChirpError> callback) {
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        final IMAPFetchFoldersOperation op = session.fetchAllFoldersOperation();
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getFolder");
                callback.succeeded(op.folders());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Runs a UID-based sync for folderPath with the given kind, UID set and modSeq, passed through
     * unchanged. There is no callback, main-thread assertion or argument check: each message's
     * flags, modSeq and UID, the vanished ranges and any failure go only to the debug log under
     * TRACE8.
     */
    public static void syncMessages(final IMAPSession session, final String folderPath, int kind,
                                    final IndexSet uids, final long modSeq
    ) {

        final IMAPFetchMessagesOperation op = session.syncMessagesByUIDOperation(folderPath, kind, uids, modSeq);
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                List<IMAPMessage> list = op.messages();
                for (IMAPMessage message : list) {
                    Log.d("TRACE8", "succeeded() called:"
                            + message.flags()
                            + "," + message.modSeqValue()
                            + "," + message.uid()
                    );
                }
                // vanishedMessages may be null or empty; both cases skip the range logging.
                IndexSet vanishedMessages = op.vanishedMessages();
                if (vanishedMessages != null && vanishedMessages.count() > 0) {
                    Log.d("TRACE8", "syncMessages succeeded() called:"
                            + vanishedMessages.count()
                            + "," + vanishedMessages.rangesCount()
                    );
                    // Each range is logged with its bounds plus its raw length and location
                    // fields.
                    List<Range> allRanges = vanishedMessages.allRanges();
                    if (allRanges != null && allRanges.size() > 0) {
                        allRanges.forEach(range -> {
                                    Log.d("TRACE8", "syncMessages succeeded() called:"
                                            + range.leftBound()
                                            + "," + range.rightBound()
                                            + "," + range.length
                                            + "," + range.location
                                    );
                                }
                        );
                    }
                }
            }

            @Override
            public void failed(MailException e) {
                Log.d("TRACE8", "failed() called with: " + "e = [" + e + "]");
            }
        });
    }

    /**
     * Sets the Seen flag on every UID in indexSetUid within folderPath; a null session, empty
     * folderPath or null index set fails before any request is sent.
     */
    public static void readMails(final IMAPSession session, final String folderPath,
                                 IndexSet indexSetUid, final ChirpOperationCallback<Object, ChirpError> callback) {

        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null
                || (TextUtils.isEmpty(folderPath))
                || indexSetUid == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // The kind is passed as a raw number. The callback gets a placeholder Object, because the
        // operation has no result to return.
        session.storeFlagsByUIDOperation(folderPath, indexSetUid,
                0,
                MessageFlag.MessageFlagSeen).start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("read mail succeeded");
                callback.succeeded(new Object());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Moves messages out of folder: unless the folder is trash or junk, the UIDs are first copied
     * to destinationPath, and only a successful copy leads on to flagging and expunging them in
     * the source. A failed copy leaves the source untouched; a failure after the copy leaves the
     * messages in both folders.
     */
    public static void deleteMails(final IMAPSession session, final Folders folder, final String destinationPath, final IndexSet indexSet,
                                   final ChirpOperationCallback<Object, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (folder == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(destinationPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (indexSet == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }

        // 1.复制到 目标文件夹；   2.标记删除原文件夹邮件；  3.清除原文件夹中的邮件；
        if (folder.isTrash() || folder.isJunk()) {
            deleteMailNotCopyMessages(session, folder.path, indexSet, callback);
        } else {
            session.copyMessagesOperation(folder.path, indexSet, destinationPath).start(new OperationCallback() {
                @Override
                public void succeeded() {
                    deleteMailNotCopyMessages(session, folder.path, indexSet, callback);
                }

                @Override
                public void failed(MailException e) {
                    LogUtil.logError(e.getMessage());
                    callback.failed(ChirpError.buildMailCoreError(e));
                }
            });
        }

    }

    /**
     * Stores the Deleted flag on the given UIDs, then expunges the folder; the callback gets a
     * placeholder Object only after both steps succeed, and either failure is reported with the
     * mail library error.
     */
    private static void deleteMailNotCopyMessages(IMAPSession session, final String strFolderPathOfDeleteMail,
                                                  IndexSet indexSetUid, final ChirpOperationCallback<Object, ChirpError> callback) {

        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if ((TextUtils.isEmpty(strFolderPathOfDeleteMail))) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (indexSetUid == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // Changing the kind or the flag changes what is stored on every UID in indexSetUid.
        session.storeFlagsByUIDOperation(strFolderPathOfDeleteMail, indexSetUid,
                IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindSet,
                MessageFlag.MessageFlagDeleted).start(new OperationCallback() {
            @Override
            public void succeeded() {
                // Expunge runs only after the flags are stored, because it removes what is flagged
                // deleted; under standard IMAP it acts on the whole folder, so other messages
                // already flagged deleted there are removed too.
                session.expungeOperation(strFolderPathOfDeleteMail).start(new OperationCallback() {
                    @Override
                    public void failed(MailException e) {
                        LogUtil.logError(e.getMessage());
                        callback.failed(ChirpError.buildMailCoreError(e));
                    }

                    @Override
                    public void succeeded() {
                        LogUtil.log("delete mail succeeded");
                        callback.succeeded(new Object());
                    }
                });
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Gets IMAP folder info such as uidvalidity.
     */
    public static void getFolderInfo(final IMAPSession session, String folderPath,
                                     final ChirpOperationCallback<IMAPFolderInfo, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(folderPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // On success the callback receives op.info(), the folder's status as returned by the
        // server.
        final IMAPFolderInfoOperation op = session.folderInfoOperation(folderPath);
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getFolderInfo");
                callback.succeeded(op.info());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Fetches messages by UID using the numeric kind 537 and delivers op.messages() to the
     * callback.
     */
    public static void getHeader(final IMAPSession session, final String folderPath, final IndexSet indexSet,
                                 final ChirpOperationCallback<List<IMAPMessage>, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(folderPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (indexSet == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        IMAPFetchMessagesOperation operation = session.fetchMessagesByUIDOperation(
                folderPath, 537, indexSet);
        // Asks the server for one extra header besides the fields the kind selects, so it can be
        // read from the returned messages.
        operation.setExtraHeaders(Arrays.asList("X-CATMAIL-STYLE"));
        operation.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getHeader");
                callback.succeeded(operation.messages());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Unlike getHeader and getStructure, this fetches by message sequence number, so indexSet must
     * hold numbers, not UIDs; the kind is passed as 0.
     */
    public static void getUid(final IMAPSession session, final String folderPath, final IndexSet indexSet,
                              final ChirpOperationCallback<List<IMAPMessage>, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(folderPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (indexSet == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        final IMAPFetchMessagesOperation op = session.fetchMessagesByNumberOperation(folderPath, 0, indexSet);
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getUid");
                callback.succeeded(op.messages());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Shares getHeader's argument checks and callback handling; only the fetch kind differs.
     */
    public static void getStructure(final IMAPSession session, final String folderPath, final IndexSet indexSet,
                                    final ChirpOperationCallback<List<IMAPMessage>, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(folderPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (indexSet == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // Fetches by UID with a different kind than getHeader, so the returned messages carry
        // different attributes.
        final IMAPFetchMessagesOperation operation = session.fetchMessagesByUIDOperation(folderPath,
                IMAPMessagesRequestKind.IMAPMessagesRequestKindStructure, indexSet);
        operation.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getStructure");
                callback.succeeded(operation.messages());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Renders the message body as HTML and passes the string to the callback; the message must
     * come from folderPath, as the rendering operation is given both.
     */
    public static void getBody(final IMAPSession session, final String folderPath, final IMAPMessage message,
                               final ChirpOperationCallback<String, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (TextUtils.isEmpty(folderPath)) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        if (message == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        final IMAPMessageRenderingOperation operation = session.htmlBodyRenderingOperation(message, folderPath);
        operation.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("succeeded--getBody");
                String result = operation.result();
                // Only a preview goes to the log: a 500-character result logs characters 0 to 119,
                // while a 90-character result logs whole.
                LogUtil.log("result:" + (result.length() > 120 ? result.substring(0, 120) : result));
                callback.succeeded(result);

            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }


    /**
     * Starts a content-fetch operation the caller has already built on a session and passes its
     * raw bytes from data() to the callback; this method does not check folder, UID or part.
     */
    public static void downLoadAttachment(final IMAPFetchContentOperation operation,
                                          final ChirpOperationCallback<byte[], ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (operation == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }

        operation.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("download_attachment_succeeded");
                callback.succeeded(operation.data());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * Searches folderPath for unread messages and passes the matching UIDs as an IndexSet; there
     * are no argument checks here, so session, folderPath and callback must all be non-null.
     */
    public static void searchUnReadMessages(final IMAPSession session, String folderPath,
                                            final ChirpOperationCallback<IndexSet, ChirpError> callback) {
        Assertion.assertMainThread();
        final IMAPSearchOperation op = session.searchOperation(folderPath, IMAPSearchExpression.searchUnread());
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                callback.succeeded(op.uids());
            }

            @Override
            public void failed(MailException e) {
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));
            }
        });
    }

    /**
     * @param session SMTP Session
     * @param builder Easy way to create a mime message for sending.
     */
    public static void sendMail(final SMTPSession session, final MessageBuilder builder, final ChirpOperationCallback<SMTPOperation, ChirpError> callback) {
        Assertion.assertMainThread();
        if (callback == null) {
            return;
        }
        if (session == null || builder == null) {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
            return;
        }
        // builder.data() serializes the MIME message at this point, so changes made to the builder
        // afterwards do not affect what is sent.
        final SMTPOperation op = session.sendMessageOperation(builder.data());
        op.start(new OperationCallback() {
            @Override
            public void succeeded() {
                LogUtil.log("sendMail succeeded");
                callback.succeeded(op);


            }

            @Override
            public void failed(MailException e) {
                // The server's protocol error code and text are logged in addition to the
                // exception message.
                LogUtil.logError(e.protocolErrorCode() + "\n" + e.protocolError());
                LogUtil.logError(e.getMessage());
                callback.failed(ChirpError.buildMailCoreError(e));

            }
        });
    }


}
