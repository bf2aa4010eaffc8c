/*
 * Refreshes one mail folder by fetching the UIDs and headers of messages newer than the highest
 * UID already stored, using IMAP or Exchange depending on the owning mailbox. Each network call
 * takes a callback. Database work runs on RxJava background schedulers and its result comes back
 * on the Android main thread, where the next stage starts. Progress is tracked as three named
 * steps (folder, uid, header). Finishing the third step, or any early empty result, ends the flow
 * successfully with the headers collected so far. Any failed step ends it with a ChirpError and
 * updates the mailbox's error record.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.GetMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetUidsResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.UidInfoForExchange;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.LoadMailProgress;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.IMAPFolderInfo;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;
import com.libmailcore.Range;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

/**
 * Reports a list of MailHeaders on success or a ChirpError on failure through the base flow's
 * finish methods.
 */
public class RefreshMailFlow extends BaseProgressFlow<List<MailHeaders>, ChirpError> {
    private static final String STEP_FOLDER = "f";
    private static final String STEP_UID = "u";
    private static final String STEP_HEADER = "h";
    /**
     * Number of distinct step keys that make up a full refresh, so integer progress moves through
     * 33, 66 and 100.
     */
    private static final int TARGET_STEP = 3;

    /**
     * Caps both the size of the first IMAP message window and how many new UIDs have their headers
     * fetched in one refresh.
     */
    private final int limitCount = 40;
    private int progress = 0;
    /**
     * Headers collected during the current run and handed to finishFlowOnSuccess; only the header
     * step adds to it.
     */
    private List<MailHeaders> refreshMailHeaders = new ArrayList<>();
    private MailBoxes mailbox;
    private Folders folder;
    private boolean exchange = false;
    /**
     * Holds the step keys already completed; its size drives the progress value, so repeating a
     * step does not advance progress.
     */
    private Set<String> stepSet = new HashSet<>(TARGET_STEP);

    protected RefreshMailFlow(String mTag, Folders folder) {
        super(mTag, 2);
        this.folder = folder;
    }

    @Override
    protected boolean shouldRetry() {
        // Retry depends only on the mailbox's error state held by MailboxErrorManager; mailbox is
        // the field set in startRefresh.
        if (MailboxErrorManager.newInstance().canRetry(mailbox)) {
            return true;
        }
        return false;
    }

    @Override
    void run() {
        refreshMail();
    }

    private void refreshMail() {
        // Drops headers left from an earlier run of this instance so a new result does not carry
        // stale entries.
        refreshMailHeaders.clear();
        // Every later stage reads folder fields (mailbox_id, folder_id, path, eid), so a null
        // folder is rejected before any work starts.
        Assertion.assertFalse(folder == null, "folder is not provided");
        startRefresh();
    }

    /**
     * Sends a sent-count analytics event only for a sent folder with a positive count, and not
     * while LoadMailProgress reports that this mailbox is still loading.
     */
    private void reportSentCount(int sentCount) {
        if (mailbox != null && folder != null && sentCount > 0) {
            if (LoadMailProgress.checkHasLoadingMailbox(mailbox.address)) {
                return;
            }

            if (folder.isSent()) {
                AnalyticsUtil.logEventSentCount(mailbox.address, sentCount);
            }
        }
    }

    private void startRefresh() {
        // The mailbox is stored in a field because shouldRetry, reportSentCount and
        // handleRefreshFinish all read it later.
        mailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(folder.mailbox_id);
        if (mailbox == null) {
            LogUtil.log("refresh_failed_mailbox_not_exist", String.format("mailbox_id=%d",
                    folder.mailbox_id));
            handleRefreshFinish(ChirpError.buildCustomError(10005));
            return;
        }

        // Only an is_exchange value of exactly 1 selects the Exchange path; any other value uses
        // IMAP.
        exchange = mailbox.is_exchange == 1;
        if (exchange) {
            checkAccountForExchangeRefresh();
        } else {
            checkAccountForRefresh();
        }
    }

    private void checkAccountForRefresh() {
        // Uses the first IMAP session key for listing and fetching; the second key is only
        // prepared after the UID step succeeds.
        SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(folder.mailbox_id);
        SessionManager.getInstance().getImapSessionByKey(sessionKey,
                new ChirpOperationCallback<IMAPSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError e) {
                        handleStepFailed(e);
                    }

                    @Override
                    public void succeeded(IMAPSession session) {
                        getFolderInfoForRefresh(session);
                    }
                });
    }

    private void checkAccountForExchangeRefresh() {
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(folder.mailbox_id);
        SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            @SuppressLint("CheckResult")
            public void succeeded(ExchangeSession r) {
                Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) {
                        // Reads the highest locally stored UID on the io scheduler; with no stored
                        // UID the Exchange request starts from 0.
                        MailUids mailUids = MailUidsDaoUtil.getInstance().getMaxMailUid(folder.mailbox_id, folder.folder_id);
                        long lastUId = 0;
                        if (mailUids != null) {
                            lastUId = mailUids.uid;
                        }
                        emitter.onNext(lastUId);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long lastUId) {
                                // The folder step is recorded before the UID request, so progress
                                // reaches 33 as soon as the starting UID is known.
                                handleStepSuccess(null, STEP_FOLDER);
                                getUidForExchangeRefresh(r.getSession(), lastUId);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil.logError(throwable);
                                handleStepFailed(ChirpError.buildCustomError(10005));
                            }
                        });
            }
        });
    }

    private void getFolderInfoForRefresh(final IMAPSession session) {
        MailCoreApi.getFolderInfo(session, folder.path, new ChirpOperationCallback<IMAPFolderInfo, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            @SuppressLint("CheckResult")
            public void succeeded(IMAPFolderInfo r) {
                Assertion.assertFalse(r == null, "can't callback with a null object");

                // A folder that reports no messages ends the refresh as a success with an empty
                // header list, before any database read.
                final int messagesCount = r.messageCount();
                if (messagesCount <= 0) {
                    handleRefreshFinish(null);
                    return;
                }

                Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> emitter) {
                        MailUids mailUids = MailUidsDaoUtil.getInstance().getMaxMailUid(folder.mailbox_id, folder.folder_id);
                        // Emits 0 when the folder has no stored UID, so every UID the server
                        // returns counts as new.
                        emitter.onNext(mailUids != null ? mailUids.uid : Long.valueOf(0L));
                    }
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long lastUId) {
                                // Works out the newest window of at most limitCount message
                                // sequence numbers, ending at the folder's message count.
                                long maxMessage = messagesCount;
                                long minMessage = 1;
                                if (maxMessage > limitCount) {
                                    minMessage = maxMessage - limitCount + 1;
                                }
                                long limitCountOffset = limitCount - 1;

                                if (maxMessage > limitCount) {
                                    // The second Range argument is a length, not an end. With 100
                                    // messages: min 61, length 39, covering 61..100. With 10
                                    // messages: min 1, length 9, covering 1..10.
                                    maxMessage = limitCountOffset;
                                } else {
                                    maxMessage = maxMessage - 1;
                                }
                                Range givenRange = new Range(minMessage, maxMessage);
                                IndexSet givenIndexSet = new IndexSet();
                                givenIndexSet.addRange(givenRange);
                                // The folder step is marked done before the UID request, so a
                                // later failure still reports progress up to this point.
                                handleStepSuccess(null, STEP_FOLDER);

                                List<IMAPMessage> result = new ArrayList<>();
                                result.clear();
                                // result is shared by every recursive getUidForRefresh call and
                                // collects UIDs from all windows fetched for this refresh.
                                getUidForRefresh(messagesCount, session, lastUId, minMessage, limitCount, givenIndexSet, result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil.logError(throwable);
                                handleStepFailed(ChirpError.buildCustomError(10005));
                            }
                        });
            }
        });
    }

    private void getUidForRefresh(final int messageCount,
                                  final IMAPSession session,
                                  final long lastUId,
                                  final long msgStartPos,
                                  final long msgStep,
                                  IndexSet indexSet, final List<IMAPMessage> result) {
        // Asks the server for the UIDs of the messages in indexSet, which holds sequence numbers
        // rather than UIDs.
        MailCoreApi.getUid(session, folder.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            @SuppressLint("CheckResult")
            public void succeeded(List<IMAPMessage> imapMessages) {
                // An empty UID response ends the refresh as a success with whatever headers have
                // been gathered, which at this stage is none.
                if (ListUtil.isEmpty(imapMessages)) {
                    handleRefreshFinish(null);
                    return;
                }

                // Sorts ascending by UID so that index 0 holds the lowest UID in this window,
                // which the check below compares with lastUId.
                Collections.sort(imapMessages, new Comparator<IMAPMessage>() {
                    @Override
                    public int compare(IMAPMessage lhs, IMAPMessage rhs) {
                        if (lhs.uid() > rhs.uid()) {
                            return 1;
                        }
                        if (lhs.uid() < rhs.uid()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                result.addAll(imapMessages);
                // Older messages may still be newer than the last known uid: fetch a doubled window before the current start
                if (msgStartPos != 1 && imapMessages.get(0).uid() > lastUId) {
                    long minMessage = 1;

                    // The next window is twice the current step and lies just below msgStartPos.
                    // With 500 messages, start 461 and step 40: size 80, min 381, length 79,
                    // covering 381..460. With start 61 instead, 61 is not above 80, so min is 1
                    // and length is 60, covering 1..60.
                    long rangeSize = msgStep * 2;
                    if (msgStartPos > rangeSize) {
                        minMessage = msgStartPos - rangeSize;
                    }

                    if (msgStartPos > rangeSize) {
                        rangeSize = rangeSize - 1;
                    } else {
                        rangeSize = msgStartPos - 1;
                    }

                    Range range = new Range(minMessage, rangeSize);
                    IndexSet uidRangeToFetch = new IndexSet();
                    uidRangeToFetch.addRange(range);
                    // Recurses with the doubled step, so each further window doubles again until
                    // it reaches sequence 1 or its lowest UID is not above lastUId.
                    getUidForRefresh(messageCount, session, lastUId, minMessage, msgStep * 2, uidRangeToFetch, result);
                } else {
                    Observable.create(new ObservableOnSubscribe<List<MailUids>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<MailUids>> emitter) {
                            // Runs inside one database transaction so that reading the max UID,
                            // filtering and inserting happen together.
                            DaoManager.getInstance().callInTxUnchecked(new Callable<Object>() {
                                @Override
                                public Object call() {
                                    long lastUid = lastUId;
                                    // Reads the max stored UID again because it may have grown
                                    // since lastUId was read, which keeps already stored UIDs from
                                    // being inserted twice.
                                    MailUids lastMailUids = MailUidsDaoUtil.getInstance().getMaxMailUid(folder.mailbox_id, folder.folder_id);
                                    if (lastMailUids != null) {
                                        lastUid = lastMailUids.uid;
                                    }
                                    // The TreeSet removes UIDs that appear in more than one
                                    // fetched window and keeps the rest in ascending order for the
                                    // insert.
                                    Set<Long> deDuplicatedResultSet = new TreeSet<Long>();
                                    for (IMAPMessage imapMessage : result) {
                                        if (imapMessage.uid() <= lastUid) {
                                            continue;
                                        }
                                        deDuplicatedResultSet.add(imapMessage.uid());
                                    }

                                    MailUidsDaoUtil.getInstance().insertMailUids(
                                            new ArrayList<Long>(deDuplicatedResultSet), folder);
                                    // Only UIDs that were actually newly inserted are counted for
                                    // the sent-count event.
                                    reportSentCount(deDuplicatedResultSet.size());
                                    return null;
                                }
                            });
                            // The query is passed limitCount and the lastUId read before this
                            // refresh, not the one re-read inside the transaction.
                            List<MailUids> resultToFilter = MailUidsDaoUtil.getInstance().queryNewMailUidsDescNoMailHeader(folder.mailbox_id, folder.folder_id, limitCount, lastUId);
                            emitter.onNext(resultToFilter);
                        }
                    }).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<MailUids>>() {
                                @Override
                                public void accept(List<MailUids> list) {
                                    // With no rows from the query, there are no headers to fetch,
                                    // so the refresh ends as a success with an empty list.
                                    if (ListUtil.isEmpty(list)) {
                                        handleRefreshFinish(null);
                                        return;
                                    }
                                    // The UID step is recorded (progress 66) before the header
                                    // request starts. The second IMAP session is prepared only
                                    // after that request has been issued.
                                    handleStepSuccess(null, STEP_UID);
                                    getHeaderForRefresh(list, session);
                                    SessionKey sessionKey = SessionKey.getIMAPSessionKeyTwo(folder.mailbox_id);
                                    SessionManager.getInstance().prepareImapSessionByKey(sessionKey);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    LogUtil.logError(throwable);
                                    handleStepFailed(ChirpError.buildCustomError(10005));
                                }
                            });
                }
            }
        });
    }

    private void getHeaderForRefresh(final List<MailUids> uids, IMAPSession session) {
        // Unlike the UID step, this IndexSet holds UIDs taken from the stored rows.
        IndexSet uidsToFetch = new IndexSet();
        for (MailUids uid : uids) {
            uidsToFetch.addIndex(uid.uid);
        }
        MailCoreApi.getHeader(session, folder.path, uidsToFetch, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            @SuppressLint("CheckResult")
            public void succeeded(final List<IMAPMessage> imapMessages) {
                if (ListUtil.isEmpty(imapMessages)) {
                    handleRefreshFinish(null);
                    return;
                }
                Observable.create(new ObservableOnSubscribe<List<MailHeaders>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MailHeaders>> emitter) {
                        // Headers are inserted before the query so the query by pkid returns the
                        // rows just written.
                        MailHeadersDaoUtil.getInstance().insertMailHeaders(imapMessages, folder);
                        List<Long> pkids = new ArrayList<>();
                        // Rows with a null pkid, and null rows, are skipped. Only stored rows can
                        // be matched to their headers.
                        for (MailUids uid : uids) {
                            if (uid != null && uid.pkid != null) {
                                pkids.add(uid.pkid);
                            }
                        }
                        List<MailHeaders> headers = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkids);
                        emitter.onNext(headers);
                    }
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<MailHeaders>>() {
                            @Override
                            public void accept(List<MailHeaders> list) {
                                // This third step brings progress to 100, and handleStepSuccess
                                // then finishes the flow with these headers.
                                handleStepSuccess(list, STEP_HEADER);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil.logError(throwable);
                                handleStepFailed(ChirpError.buildCustomError(10005));
                            }
                        });
            }
        });
    }

    private void getUidForExchangeRefresh(final long sessionId, final long lastUId) {
        // Requests Exchange UIDs for the folder's eid, starting after lastUId, with 0L as the
        // final numeric argument.
        ExchangeApi.getUids(sessionId, folder.eid, lastUId, 0L, new ChirpOperationCallback<GetUidsResponseForExchange, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            @SuppressLint("CheckResult")
            public void succeeded(GetUidsResponseForExchange r) {
                Assertion.assertFalse(r == null, "can't callback with a null object");

                final List<UidInfoForExchange> uids = r.uids;
                if (ListUtil.isEmpty(uids)) {
                    handleRefreshFinish(null);
                    return;
                }

                Observable.create(new ObservableOnSubscribe<List<MailUids>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MailUids>> emitter) {
                        DaoManager.getInstance().callInTxUnchecked(new Callable<Object>() {
                            @Override
                            public Object call() {
                                long lastUid = lastUId;
                                MailUids lastMailUids = MailUidsDaoUtil.getInstance().getMaxMailUid(folder.mailbox_id, folder.folder_id);
                                if (lastMailUids != null) {
                                    lastUid = lastMailUids.uid;
                                }

                                // The TreeSet orders and removes duplicates using
                                // UidInfoForExchange's own natural ordering, because no comparator
                                // is given.
                                Set<UidInfoForExchange> deDuplicatedResultSet = new TreeSet<UidInfoForExchange>();
                                for (UidInfoForExchange uidInfo : uids) {
                                    if (uidInfo.uid <= lastUid) {
                                        continue;
                                    }
                                    deDuplicatedResultSet.add(uidInfo);
                                }

                                MailUidsDaoUtil.getInstance().insertMailUidsForExchange(
                                        new ArrayList<UidInfoForExchange>(deDuplicatedResultSet), folder);
                                // Reports only the UIDs that were above the stored maximum.
                                reportSentCount(deDuplicatedResultSet.size());
                                return null;
                            }
                        });
                        // As on the IMAP path, the query uses limitCount and the lastUId read
                        // before the request.
                        List<MailUids> resultToFilter = MailUidsDaoUtil.getInstance().queryNewMailUidsDescNoMailHeader(folder.mailbox_id, folder.folder_id, limitCount, lastUId);
                        emitter.onNext(resultToFilter);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<MailUids>>() {
                            @Override
                            public void accept(List<MailUids> list) {
                                if (ListUtil.isEmpty(list)) {
                                    handleRefreshFinish(null);
                                    return;
                                }
                                // The selected UIDs are serialized to the XML form that the
                                // Exchange message request takes.
                                String uidsXml = XmlBuildUtils.buildUidsForExchange(list);
                                handleStepSuccess(null, STEP_UID);
                                getHeaderForExchangeRefresh(sessionId, uidsXml, list);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtil.logError(throwable);
                                handleStepFailed(ChirpError.buildCustomError(10005));
                            }
                        });
            }
        });
    }

    private void getHeaderForExchangeRefresh(final long sessionId, final String uids, final List<MailUids> mailUids) {
        ExchangeApi.getMessages(sessionId, uids, 0L, new ChirpOperationCallback<GetMessageResponseForExchange, ChirpError>() {
            @Override
            public void failed(ChirpError e) {
                handleStepFailed(e);
            }

            @Override
            public void succeeded(GetMessageResponseForExchange r) {
                // The messages list is untyped here and is passed as-is to the Exchange header
                // insert.
                final List messages = r.messages;
                if (ListUtil.isEmpty(messages)) {
                    handleRefreshFinish(null);
                    return;
                }
                Observable.create(new ObservableOnSubscribe<List<MailHeaders>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MailHeaders>> emitter) {
                        // Inserts first so that the pkid query below sees the new header rows.
                        MailHeadersDaoUtil.getInstance().insertMailHeadersForExchange(messages, folder);
                        List<Long> pkids = new ArrayList<>();
                        for (MailUids uid : mailUids) {
                            if (uid != null && uid.pkid != null) {
                                pkids.add(uid.pkid);
                            }
                        }
                        List<MailHeaders> headers = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkids);
                        emitter.onNext(headers);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<MailHeaders>>() {
                            @Override
                            public void accept(List<MailHeaders> list) {
                                handleStepSuccess(list, STEP_HEADER);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleStepFailed(ChirpError.buildCustomError(10005));
                            }
                        });
            }
        });
    }

    /**
     * Synchronized on this flow, so step bookkeeping and the finish decision happen one call at a
     * time. Only the header step passes a non-empty list, so headers are collected once.
     */
    private synchronized void handleStepSuccess(List<MailHeaders> headers, String step) {
        if (!ListUtil.isEmpty(headers)) {
            // A non-empty header list for a step that is already recorded would add the same
            // headers twice, so it trips the assertion.
            Assertion.assertFalse(stepSet.contains(step),
                    "this is impossible");

            refreshMailHeaders.addAll(headers);
        }
        stepSet.add(step);
        // Progress is an integer percentage of completed steps: 1, 2 and 3 steps give 33, 66 and
        // 100.
        progress = stepSet.size() * 100 / TARGET_STEP;
        LogUtil.log("refreshProgress", progress + "");
        // Reaching all three steps ends the flow as a success with the accumulated
        // refreshMailHeaders.
        if (progress >= 100) {
            handleRefreshFinish(null);
        }
        else {
            // Below 100 percent, no step should have delivered headers, because headers only
            // arrive with the final step.
            Assertion.assertTrue(ListUtil.isEmpty(headers),
                    "we havn't finished yet");
            updateProgress(progress);
        }
    }

    /**
     * Every failure path goes through here, so the finish logic for failures runs under the same
     * lock as step success.
     */
    private synchronized void handleStepFailed(ChirpError error) {
        handleRefreshFinish(error);
    }

    /**
     * Handles both outcomes: a non-null error ends the flow as a failure, and null ends it as a
     * success with the headers collected so far, which may be empty.
     */
    private void handleRefreshFinish(ChirpError error) {
        if (error != null) {
            if (folder != null) {
                LogUtil.log("refresh_failed_folder", folder.name);
            }
            if (mailbox != null) {
                LogUtil.log("refresh_failed_mailbox", mailbox.address);
                // The error is recorded against the mailbox address. shouldRetry later reads this
                // mailbox's error state through MailboxErrorManager.
                MailboxErrorManager.newInstance().updateAuthFailedCount(mailbox.address, error);
            }
            LogUtil.log("refresh_failed_reason", error.getErrorMessage());
            finishFlowOnFailed(error);
        } else {
            if (folder != null) {
                LogUtil.log("refresh_success_folder", folder.name);
            }
            if (mailbox != null) {
                LogUtil.log("refresh_success_mailbox", mailbox.address);
            }
            // Success can be reached early, for example when there are no messages or no new UIDs,
            // and then the list passed on is empty.
            finishFlowOnSuccess(refreshMailHeaders);
        }
    }
}
