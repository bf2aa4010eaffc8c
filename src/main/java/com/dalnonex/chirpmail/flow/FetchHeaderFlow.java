/*
 * Fetches missing message headers for one mailbox and stores them locally, over Exchange or IMAP
 * depending on the mailbox. startFetch checks preconditions, then reads up to LIMIT_COUNT uids
 * that lack headers on a background thread. It splits them into pages of about PAGE_LIMIT and
 * sends one request per page once a session is obtained. Every page completion, successful or not,
 * adds one entry to a shared result list and calls checkResult, which finishes the flow when that
 * list reaches the page count. A stored uid marker, kept per mailbox, bounds the next run's query
 * and is advanced on success or after repeated failed runs.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.GetMessageResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The success result is the list of uids this run requested; failures carry a ChirpError.
 */
public class FetchHeaderFlow extends BaseFlow<List<MailUids>, ChirpError> {
    /**
     * Number of failed runs per mailbox, counted in the cache's fetch map, after which checkResult
     * writes the marker anyway and clears the count.
     */
    private static final int MAX_FAILED_COUNT = 6;
    /**
     * Target page size: 120 uids give 120 / 50 = 2 with remainder 20, so 3 requests.
     */
    private static final int PAGE_LIMIT = 50;
    /**
     * Most uids read per run, so at most 400 / 50 = 8 requests.
     */
    private static final int LIMIT_COUNT = 400;
    private MailBoxes mailBox;
    /**
     * Set by getValidMailUidList before any page is sent, and read by checkResult when it writes
     * the marker.
     */
    private String configKey;
    /**
     * Uids of the current run. checkResult writes the uid of its first element as the marker, so
     * it must be non-empty whenever checkResult finishes a run.
     */
    private List<MailUids> uidList = new ArrayList<>();
    /**
     * First error seen across the pages of the current run; it is cleared when the last page
     * reports, so the next run starts with none.
     */
    private ChirpError pageError;

    protected FetchHeaderFlow(String key, MailBoxes mailBox) {
        super(key);
        this.mailBox = mailBox;
    }

    @Override
    void run() {
        startFetch();
    }

    /**
     * Called once for each page. Only the call that brings the count to total (lastRequest)
     * finishes the flow, and it reports the first error passed by any page of the run. Synchronized
     * because callbacks from different pages all land here.
     */
    synchronized final void checkResult(boolean lastRequest, ChirpError chirpError) {
        // Later errors are dropped; only the first one reaches finishFlowOnFailed.
        if(pageError == null) {
            pageError = chirpError;
        }
        if(lastRequest) {
            chirpError = pageError;
            pageError = null;
            // The failed-run counts live in ChirpMailCache, keyed by mailbox id, rather than in
            // this flow instance.
            Map<Long, Integer> fetchMap = ChirpMailCache.newInstance().getFetchMap();
            if(chirpError == null) {
                // On success the marker becomes the first uid of this run, and the next run passes
                // it to the uid query as its bound; the failure count is cleared.
                ConfigDaoUtil.getInstance().updateConfig(configKey, uidList.get(0).uid + "");
                fetchMap.remove(mailBox.mailbox_id);
                finishFlowOnSuccess(uidList);
            } else {
                // Counting trace: the first failure stores 1, later failures store 2 to 5, and the
                // sixth reaches MAX_FAILED_COUNT. That writes the marker as on success and removes
                // the entry, yet the flow still reports failure. A null stored count counts as 1.
                if(fetchMap.containsKey(mailBox.mailbox_id)) {
                    Integer fetchCount = fetchMap.get(mailBox.mailbox_id);
                    fetchCount = fetchCount == null ? 1 : fetchCount + 1;
                    if(fetchCount >= MAX_FAILED_COUNT) {
                        ConfigDaoUtil.getInstance().updateConfig(configKey, uidList.get(0).uid + "");
                        fetchMap.remove(mailBox.mailbox_id);
                    } else {
                        fetchMap.put(mailBox.mailbox_id, fetchCount);
                    }
                } else {
                    fetchMap.put(mailBox.mailbox_id, 1);
                }
                finishFlowOnFailed(chirpError);
            }
        }
    }

    /**
     * Builds one IndexSet from a page's uids and fetches their headers. The page counts as done
     * only after the headers are stored or the fetch or the store fails, and each path adds to
     * resultList exactly once.
     */
    private void getHeaderForImap(List<MailUids> uids, IMAPSession session,
                                       Folders folders, List<Boolean> resultList, int total) {
        IndexSet indexSet = new IndexSet();
        for(MailUids uid : uids) {
            indexSet.addIndex(uid.uid);
        }

        MailCoreApi.getHeader(session, folders.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
            //headers are stored on a single background thread, the result is reported on the main thread

            @SuppressLint("CheckResult")
            @Override
            public void succeeded(List<IMAPMessage> imapMessages) {
                // An empty answer still completes the page; otherwise resultList would never reach
                // total and the flow would never finish.
                if(ListUtil.isEmpty(imapMessages)) {
                    resultList.add(true);
                    checkResult(resultList.size() == total, null);
                    return;
                }
                // Inserts run on RxJava's single shared thread, so header writes from different
                // pages run one at a time.
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    MailHeadersDaoUtil.getInstance().insertMailHeaders(imapMessages, folders);
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((object) -> {
                            resultList.add(true);
                            checkResult(resultList.size() == total, null);
                        }, (Throwable throwable) -> {
                            // A storage failure completes the page with custom error 10005.
                            LogUtil.logError(throwable);
                            resultList.add(true);
                            checkResult(resultList.size() == total,
                                    ChirpError.buildCustomError(10005));
                        });
            }

            @Override
            public void failed(ChirpError chirpError) {
                resultList.add(true);
                checkResult(resultList.size() == total, chirpError);
            }
        });
    }

    /**
     * Reads the marker for this mailbox. If none is stored, it seeds the marker from the smallest
     * uid that already has a header and persists it; with no marker and no such uid the bound
     * stays 0. Returns up to LIMIT_COUNT header-less uids bounded by the marker.
     */
    private List<MailUids> getValidMailUidList(Folders folders) {
        configKey = getConfigKey(mailBox.mailbox_id);
        String uid = ConfigDaoUtil.getInstance().queryConfigByKey(configKey, "");
        long headerUid = 0;
        if(TextUtils.isEmpty(uid)) {
            MailUids mailUid = MailUidsDaoUtil.getInstance().queryMinUidHasHeader(folders);
            if(mailUid != null) {
                headerUid = mailUid.uid;
                ConfigDaoUtil.getInstance().updateConfig(configKey, headerUid + "");
            }
        } else {
            // Long.valueOf throws on a non-numeric stored value. Inside Observable.create that
            // throw reaches the subscriber's error handler, which fails the flow with 10005.
            headerUid = Long.valueOf(uid);
        }
        return MailUidsDaoUtil.getInstance().queryNewMailUidsDescNoMailHeader(
                folders.mailbox_id, folders.folder_id, LIMIT_COUNT, headerUid);
    }

    /**
     * 先查出来所有待更新头部的uid，封装成IndexSet，再查出数据
     */
    @SuppressLint("CheckResult")
    private void startFetch() {
        //前置校验
        if(mailBox == null || mailBox.mailbox_id == null) {
            finishFlowOnFailed(ChirpError.buildCustomError(10005));
            return;
        }

        // No fetch runs while the app is in the background or offline; the flow fails with custom
        // error 10002.
        if(GlobalCache.getInstance().appIsBack() || !NetworkUtil.isConnected(GlobalCache.getContext())) {
            finishFlowOnFailed(ChirpError.buildCustomError(10002));
            return;
        }
        // Looks up the folder by the value 16 and this mailbox id; if none is found, the flow
        // fails.
        Folders folders = FoldersDaoUtil.getInstance().queryFolder(16,
                mailBox.mailbox_id);

        if(folders == null) {
            finishFlowOnFailed(ChirpError.buildCustomError(10005));
            return;
        }

        //查出来相关uid
        Observable.create((ObservableEmitter<List<MailUids>> emitter ) -> {
            // Database reads run off the main thread, and the result is handled on the main
            // thread.
            emitter.onNext(getValidMailUidList(folders));
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<MailUids> uidListForRequest) -> {
                    // With nothing to fetch the flow succeeds with an empty list, leaving the
                    // marker and the fetch map unchanged.
                    if(ListUtil.isEmpty(uidListForRequest)) {
                        LogUtil.log(mailBox.address + "-not have need fetched uid");
                        finishFlowOnSuccess(new ArrayList<>());
                        return;
                    }

                    //update the valid uid arrays
                    uidList.clear();
                    // uidList is replaced rather than appended to, because checkResult reads its
                    // first element for the marker.
                    uidList.addAll(uidListForRequest);

                    int pageCount = uidList.size() / PAGE_LIMIT;
                    // Ceiling of size / PAGE_LIMIT: 101 uids give 2 + 1 = 3 requests, and
                    // ListUtil.averageAssign is asked to split them into that many lists.
                    final int requestCount = uidList.size() % PAGE_LIMIT != 0 ? pageCount + 1 : pageCount;
                    List<List<MailUids>> lists = ListUtil.averageAssign(uidList, requestCount);
                    // Shared by every page callback of this run. Its size is the number of
                    // finished pages and is compared with requestCount.
                    List<Boolean> resultList = new ArrayList<>();

                    // is_exchange == 1 selects Exchange; any other value uses IMAP.
                    if(mailBox.is_exchange == 1) {
                        SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(mailBox.mailbox_id);
                        SessionManager.getInstance().getExchangeSessionByKey(sessionKey,
                                new ChirpOperationCallback<ExchangeSession, ChirpError>() {

                                    @Override
                                    public void succeeded(final ExchangeSession exchangeSession) {
                                        // The loop variable shadows the uidList field and holds
                                        // one page.
                                        for(List<MailUids> uidList : lists) {
                                            if(ListUtil.isEmpty(uidList)) {
                                                resultList.add(true);
                                                checkResult(resultList.size() == requestCount, null);
                                                continue;
                                            }
                                            String uids = XmlBuildUtils.buildUidsForExchange(uidList);
                                            // A page whose uid string builds empty is counted as
                                            // done without sending a request.
                                            if(TextUtils.isEmpty(uids)) {
                                                resultList.add(true);
                                                checkResult(resultList.size() == requestCount, null);
                                            } else {
                                                getMessagesForExchange(exchangeSession.getSession(), uids, folders, resultList, requestCount);
                                            }
                                        }
                                    }

                                    @Override
                                    public void failed(ChirpError error) {
                                        // A session failure ends the run at once with no page
                                        // sent. uidList is already filled at this point, so
                                        // checkResult can read its first uid.
                                        checkResult(true, error);
                                    }
                                });
                    } else {
                        SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(mailBox.mailbox_id);
                        SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
                            @Override
                            public void succeeded(final IMAPSession imapSession) {
                                for(List<MailUids> uidList : lists) {
                                    if(ListUtil.isEmpty(uidList)) {
                                        resultList.add(true);
                                        checkResult(resultList.size() == requestCount, null);
                                        continue;
                                    }
                                    // Each non-empty page becomes one IMAP header request.
                                    getHeaderForImap(uidList, imapSession, folders, resultList, requestCount);
                                }
                            }

                            @Override
                            public void failed(ChirpError chirpError) {
                                checkResult(true, chirpError);
                            }
                        });
                    }
                }, (error) -> {
                    LogUtil.logError(error);
                    // Covers any failure while reading uids, including a bad stored marker.
                    finishFlowOnFailed(ChirpError.buildCustomError(10005));
                });
    }

    private String getConfigKey(Long mailBoxId) {
        // One marker key per mailbox id, so mailbox 7 uses "marked_uid_for_7".
        return "marked_uid_for_" + mailBoxId;
    }

    /**
     * Exchange counterpart of getHeaderForImap: it sends one request with the page's uid string
     * and stores the returned messages on the single scheduler. Each path adds to resultList
     * exactly once.
     */
    private void getMessagesForExchange(long session, String uids, Folders folders,
                                        final List<Boolean> resultList, final int total) {
        ExchangeApi.getMessages(session, uids, 1L,
                new ChirpOperationCallback<GetMessageResponseForExchange, ChirpError>() {

                    @Override
                    @SuppressLint("CheckResult")
                    public void succeeded(GetMessageResponseForExchange getMessageResponseForExchange) {
                        // A null response or an empty message list completes the page without
                        // error.
                        if(getMessageResponseForExchange == null) {
                            resultList.add(true);
                            checkResult(resultList.size() == total, null);
                            return;
                        }

                        final List messages = getMessageResponseForExchange.messages;
                        if(ListUtil.isEmpty(messages)) {
                            resultList.add(true);
                            checkResult(resultList.size() == total, null);
                            return;
                        }
                        Observable.create((ObservableEmitter<Object> emitter) -> {
                            MailHeadersDaoUtil.getInstance().insertMailHeadersForExchange(messages, folders);
                            emitter.onNext(new Object());
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((object) -> {
                                    resultList.add(true);
                                    checkResult(resultList.size() == total, null);
                                }, (Throwable throwable) -> {
                                    LogUtil.logError(throwable);
                                    resultList.add(true);
                                    checkResult(resultList.size() == total,
                                            ChirpError.buildCustomError(10005));
                                });
                    }

                    @Override
                    public void failed(ChirpError chirpError) {
                        resultList.add(true);
                        checkResult(resultList.size() == total, chirpError);
                    }
                });
    }

 }
