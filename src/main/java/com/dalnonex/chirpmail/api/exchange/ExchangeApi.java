/*
 * Wraps a native Exchange client, reached through JniUtils, in RxJava pipelines and turns its JSON
 * replies into typed response beans for a ChirpOperationCallback. A caller builds an
 * ExchangeSession, opens a native session with newSession to get a session id, passes that id to
 * the operation methods, and ends with deleteSession. Each operation runs the blocking native call
 * on the io scheduler, parses the reply with Gson, and hands the result to the callback on the
 * Android main thread. Failures are sorted into a login failure, a server-reported error carrying
 * its message, or an unknown error for empty replies and exceptions.
 */
package com.dalnonex.chirpmail.api.exchange;

import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.DeleteMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.DownLoadAttachmentsResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.GetFolderResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetUidsResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ResolveNameResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.SendMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.UpdateMessageResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.ProxyManager;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Holds no state and has only static methods; the one thing shared between calls is the native
 * session named by the id that callers pass in.
 */
public class ExchangeApi {

    /**
     * Serves both as the logged text and as the message of the LOGIN_FAILED error, so the log and
     * the ChirpError carry the same string.
     */
    public static final String EXCHANGE_LOGIN_FAILED = "exchange login failed";

    /**
     * Opens a native session from the session's uri, address, password and domain, then looks up
     * the proxy for the session's EWS host and applies it to that same session. setProxy needs the
     * id that newSession returns, so the two native calls cannot swap places. The returned id is
     * the sessionId every operation method below expects, and deleteSession takes it when the
     * caller is done.
     */
    public static long newSession(ExchangeSession session) {
        long sessionId = JniUtils.newSession(session.uri, session.address, session.password,
                session.domain);
        // getFirst is the proxy and getSecond its auth string; both go to setProxy exactly as
        // ProxyManager returned them for this host.
        TwoTuple<String, String> proxyTuple = ProxyManager.getExchangeProxy(session.getEwsHost());
        String proxy = proxyTuple.getFirst();
        String proxyAuth = proxyTuple.getSecond();
        JniUtils.setProxy(sessionId, proxy, proxyAuth);
        return sessionId;
    }

    /**
     * Only constructs the session bean and logs its uri, address and domain, leaving the password
     * out of the log line; no native call happens here, so newSession is still needed to get a
     * usable id.
     */
    public static ExchangeSession buildExchangeSession(String hostName, String userName, String
            password, String smtpAddress, Tokens tokens) {
        ExchangeSession exchangeSession = new ExchangeSession(hostName, userName, password, smtpAddress, tokens);
        LogUtil.log("exchangeSession", "\nuri:" + exchangeSession.uri
                + "\naddress:" + exchangeSession.address + "\ndomain:" + exchangeSession.domain);
        return exchangeSession;
    }

    /**
     * Checks the account for an already opened session. The same shape is shared by every
     * operation below: the create lambda runs the native call on Schedulers.io(), an empty reply
     * becomes the data-is-empty Error, a non-empty reply is parsed with Gson and emitted once, and
     * the subscriber on the main thread inspects the flags. Disposing the returned Disposable
     * stops delivery, so the callback is not invoked afterwards.
     */
    public static Disposable checkAccount(long sessionId, long accountId, ChirpOperationCallback<CheckAccountResponseForExchange,
            ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<CheckAccountResponseForExchange>) e -> {
            String checkAccountResult = JniUtils.checkAccount(sessionId, accountId);
            // TextUtils.isEmpty is true for both null and a zero-length reply; the Error raised
            // here reaches the throwable handler below and is reported as UNKNOWN_ERROR, not as an
            // Exchange error.
            if (TextUtils.isEmpty(checkAccountResult)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("checkAccount", checkAccountResult);
                // Malformed JSON makes Gson throw inside the lambda; Observable.create routes that
                // exception to onError, so it also ends as UNKNOWN_ERROR.
                CheckAccountResponseForExchange checkAccountResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(checkAccountResult, CheckAccountResponseForExchange.class);
                e.onNext(checkAccountResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(checkAccountResponseForExchange -> {
            // auth_error is tested before error, so a reply with both flags set is reported as
            // LOGIN_FAILED with the fixed EXCHANGE_LOGIN_FAILED text rather than the server's
            // error_message.
            if (checkAccountResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (checkAccountResponseForExchange.error) {
                LogUtil.logError(checkAccountResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        checkAccountResponseForExchange.error_message));
            } else {
                callback.succeeded(checkAccountResponseForExchange);
            }
        }, throwable -> {
            // Receives every failure in the pipeline, including the empty-reply Error and parse
            // exceptions; the original message is only logged, and the callback always gets the
            // generic UNKNOWN_ERROR.
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Fetches the folder list for the account, with the same flow and error mapping as
     * checkAccount and GetFolderResponseForExchange as the parsed type.
     */
    public static Disposable getFolders(long sessionId, long accountId, ChirpOperationCallback<GetFolderResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<GetFolderResponseForExchange>) e -> {
            String folders = JniUtils.getFolders(sessionId, accountId);
            if (TextUtils.isEmpty(folders)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("folders", folders);
                GetFolderResponseForExchange getFolderResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(folders, GetFolderResponseForExchange.class);
                e.onNext(getFolderResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getFolderResponseForExchange -> {
            if (getFolderResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (getFolderResponseForExchange.error) {
                LogUtil.logError(getFolderResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        getFolderResponseForExchange.error_message));
            } else {
                callback.succeeded(getFolderResponseForExchange);
            }
        }, throwable -> {
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });

    }

    /**
     * Lists message uids in folderId, passing baseUid and limit unchanged to the native call; the
     * reply is handled as in checkAccount.
     */
    public static Disposable getUids(long sessionId, String folderId, long baseUid, long limit,
                                     ChirpOperationCallback<GetUidsResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<GetUidsResponseForExchange>) e -> {
            LogUtil.log("base_uid", baseUid + "");
            String uids = JniUtils.getUids(sessionId, folderId, baseUid, limit);
            if (TextUtils.isEmpty(uids)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("uids", uids);
                GetUidsResponseForExchange getUidsResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(uids, GetUidsResponseForExchange.class);
                e.onNext(getUidsResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUidsResponseForExchange -> {
                    if (getUidsResponseForExchange.auth_error) {
                        LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
                    } else if (getUidsResponseForExchange.error) {
                        LogUtil.logError(getUidsResponseForExchange.error_message);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                                getUidsResponseForExchange.error_message));
                    } else {
                        callback.succeeded(getUidsResponseForExchange);
                    }
                }, throwable -> {
                    LogUtil.logError(throwable.getMessage());
                    callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
                });

    }

    /**
     * Fetches messages for the uids in uidsXml, with flag passed through unchanged. Unlike the
     * other operations the native side returns raw bytes, which are decoded explicitly as UTF-8
     * rather than with the platform default charset before Gson parses them.
     */
    public static Disposable getMessages(long sessionId, String uidsXml, long flag, ChirpOperationCallback<GetMessageResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<GetMessageResponseForExchange>) e -> {
            byte[] messagesByte = JniUtils.getMessages(sessionId, uidsXml, flag);
            // A zero-length array is the empty-reply case here and takes the else branch to the
            // data-is-empty Error.
            if (messagesByte.length > 0) {
                // The charset-name constructor declares UnsupportedEncodingException; it may be
                // thrown here because the create lambda can throw any Exception, which is then
                // routed to onError.
                String messages = new String(messagesByte, "UTF-8");
                LogUtil.log("messages", messages);
                GetMessageResponseForExchange getMessageResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(messages, GetMessageResponseForExchange.class);
                e.onNext(getMessageResponseForExchange);
                e.onComplete();
            } else {
                e.onError(buildEmptyDataError());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMessageResponseForExchange -> {
                    if (getMessageResponseForExchange.auth_error) {
                        LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
                    } else if (getMessageResponseForExchange.error) {
                        LogUtil.logError(getMessageResponseForExchange.error_message);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                                getMessageResponseForExchange.error_message));
                    } else {
                        callback.succeeded(getMessageResponseForExchange);
                    }
                }, throwable -> {
                    LogUtil.logError(throwable.getMessage());
                    callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
                });
    }

    /**
     * Deletes the messages in uidsXml; hard and accountId go to the native call unchanged, and the
     * reply gets the same parse and error mapping as checkAccount.
     */
    public static Disposable deleteMessages(long sessionId, String uidsXml, long hard, long accountId, ChirpOperationCallback<DeleteMessageResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<DeleteMessageResponseForExchange>) e -> {
            String deleteMessage = JniUtils.deleteMessages(sessionId, uidsXml, hard, accountId);
            if (TextUtils.isEmpty(deleteMessage)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("deleteMessages", deleteMessage);
                DeleteMessageResponseForExchange deleteMessageResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(deleteMessage, DeleteMessageResponseForExchange.class);
                e.onNext(deleteMessageResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(deleteMessageResponseForExchange -> {
            if (deleteMessageResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (deleteMessageResponseForExchange.error) {
                LogUtil.logError(deleteMessageResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        deleteMessageResponseForExchange.error_message));
            } else {
                callback.succeeded(deleteMessageResponseForExchange);
            }
        }, throwable -> {
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Applies flags to the messages in uidsXml for the account, with the same reply handling as
     * the other operations.
     */
    public static Disposable updateMessages(long sessionId, String uidsXml, long flags, long accountId,
                                            ChirpOperationCallback<UpdateMessageResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<UpdateMessageResponseForExchange>) e -> {
            String updateMessages = JniUtils.updateMessages(sessionId, uidsXml, flags, accountId);
            if (TextUtils.isEmpty(updateMessages)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("updateMessages", updateMessages);
                UpdateMessageResponseForExchange updateMessageResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(updateMessages, UpdateMessageResponseForExchange.class);
                e.onNext(updateMessageResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(updateMessageResponseForExchange -> {
            if (updateMessageResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (updateMessageResponseForExchange.error) {
                LogUtil.logError(updateMessageResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        updateMessageResponseForExchange.error_message));
            } else {
                callback.succeeded(updateMessageResponseForExchange);
            }
        }, throwable -> {
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Sends name to the native resolveNames call and parses the reply into
     * ResolveNameResponseForExchange, mapping errors as in checkAccount.
     */
    public static Disposable resolveNames(long sessionId, String name, long accountId,
                                          ChirpOperationCallback<ResolveNameResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<ResolveNameResponseForExchange>) e -> {
            String resolveNames = JniUtils.resolveNames(sessionId, name, accountId);
            if (TextUtils.isEmpty(resolveNames)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("resolveNames", resolveNames);
                ResolveNameResponseForExchange resolveNameResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(resolveNames, ResolveNameResponseForExchange.class);
                e.onNext(resolveNameResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resolveNameResponseForExchange -> {
                    if (resolveNameResponseForExchange.auth_error) {
                        LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
                    } else if (resolveNameResponseForExchange.error) {
                        LogUtil.logError(resolveNameResponseForExchange.error_message);
                        callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                                resolveNameResponseForExchange.error_message));
                    } else {
                        callback.succeeded(resolveNameResponseForExchange);
                    }
                }, throwable -> {
                    LogUtil.logError(throwable.getMessage());
                    callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
                });
    }

    /**
     * The xml is logged on the calling thread before the Observable is built, so it shows in the
     * log even if the Disposable is disposed before the native send starts.
     */
    public static Disposable sendMessage(long sessionId, String xml, long accountId, ChirpOperationCallback<SendMessageResponseForExchange, ChirpError> callback) {
        LogUtil.log("buildMessage_xml", xml);
        return Observable.create((ObservableOnSubscribe<SendMessageResponseForExchange>) e -> {
            String sendMessage = JniUtils.sendMessage(sessionId, xml, accountId);
            if (TextUtils.isEmpty(sendMessage)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                LogUtil.log("sendMessage", sendMessage);
                SendMessageResponseForExchange sendMessageResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(sendMessage, SendMessageResponseForExchange.class);
                e.onNext(sendMessageResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(sendMessageResponseForExchange -> {
            if (sendMessageResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (sendMessageResponseForExchange.error) {
                LogUtil.logError(sendMessageResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        sendMessageResponseForExchange.error_message));
            } else {
                callback.succeeded(sendMessageResponseForExchange);
            }
        }, throwable -> {
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Downloads the attachment under downloadId, the same id that downloadProgress polls, so both
     * can run together while this call occupies an io thread. Unlike the other operations the
     * reply is not logged before parsing.
     */
    public static Disposable downloadAttachment(long sessionId, String attachmentId, long downloadId, long accountId,
                                                ChirpOperationCallback<DownLoadAttachmentsResponseForExchange, ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<DownLoadAttachmentsResponseForExchange>) e -> {
            String downloadAttachment = JniUtils.downloadAttachment(sessionId, attachmentId, downloadId, accountId);
            if (TextUtils.isEmpty(downloadAttachment)) {
                e.onError(buildEmptyDataError());
                e.onComplete();
            } else {
                DownLoadAttachmentsResponseForExchange downLoadAttachmentsResponseForExchange = GsonUtils.newInstance().getGson()
                        .fromJson(downloadAttachment, DownLoadAttachmentsResponseForExchange.class);
                e.onNext(downLoadAttachmentsResponseForExchange);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(downLoadAttachmentsResponseForExchange -> {
            if (downLoadAttachmentsResponseForExchange.auth_error) {
                LogUtil.logError(EXCHANGE_LOGIN_FAILED);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.LOGIN_FAILED, EXCHANGE_LOGIN_FAILED));
            } else if (downLoadAttachmentsResponseForExchange.error) {
                LogUtil.logError(downLoadAttachmentsResponseForExchange.error_message);
                callback.failed(ChirpError.buildExchangeError(ExchangeError.OTHER_ERROR,
                        downLoadAttachmentsResponseForExchange.error_message));
            } else {
                callback.succeeded(downLoadAttachmentsResponseForExchange);
            }
        }, throwable -> {
            LogUtil.logError(throwable.getMessage());
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Synchronous, unlike the operations above: the native lookup runs on the calling thread.
     * Returns null both for an empty input and for an empty native result, so callers must handle
     * null.
     */
    public static String getSMTPAddress(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress)) {
            return null;
        }
        String smtpAddress = JniUtils.getSmtpAddress(emailAddress);
        if (TextUtils.isEmpty(smtpAddress)) {
            return null;
        }
        // Callers receive the lowercased form, so a native result of "User@Host" comes back as
        // "user@host".
        LogUtil.log("smtpAddress", smtpAddress.toLowerCase());
        return smtpAddress.toLowerCase();
    }

    /**
     * Pairs with newSession; a plain synchronous native call with no callback.
     */
    public static void deleteSession(long sessionId) {
        JniUtils.delSession(sessionId);
    }

    /**
     * Polls the native progress value for downloadId and delivers each reading to
     * callback.succeeded on the main thread. Observable.interval never completes, so polling goes
     * on until the caller disposes the returned Disposable.
     */
    public static Disposable downloadProgress(long sessionId, long downloadId, ChirpOperationCallback<Long, ChirpError>
            callback) {

        // There is no subscribeOn: interval ticks on RxJava's computation scheduler, so
        // JniUtils.downloadProgress is called there. The first reading comes after 100 ms and then
        // one every 100 ms, about 10 callbacks per second.
        return Observable.interval(100, TimeUnit.MILLISECONDS).map(aLong -> {
            long progress = JniUtils.downloadProgress(sessionId, downloadId);
            LogUtil.log("downloadProgress", progress + "");
            return progress;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::succeeded, throwable -> {
            callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
        });
    }

    /**
     * Runs the native discover call with the given credentials and timeout on the io scheduler and
     * passes its raw string to callback.succeeded with no parsing and no empty check, so an empty
     * result counts as success. A null result is rejected by onNext and reaches the failure branch
     * as UNKNOWN_ERROR.
     */
    public static Disposable discover(String userName, String password, long timeout, ChirpOperationCallback<String,
            ChirpError> callback) {
        return Observable.create((ObservableOnSubscribe<String>) e -> {
            String discover = JniUtils.discover(userName, password, "", timeout);
            LogUtil.log("discover", discover);
            e.onNext(discover);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::succeeded,
                throwable -> {
                    callback.failed(ChirpError.buildCustomError(CustomError.UNKNOWN_ERROR));
                });
    }

    /**
     * It is a java.lang.Error, not an Exception, yet onError accepts any Throwable, so it reaches
     * the throwable handlers and ends as UNKNOWN_ERROR.
     */
    private static Error buildEmptyDataError() {
        return new Error("data is empty");
    }
}
