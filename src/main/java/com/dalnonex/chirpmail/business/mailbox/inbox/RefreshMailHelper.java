/*
 * Runs one mail refresh over a list of folders and reports a single result and a combined progress
 * value to the caller. refreshMail stores the two caller callbacks and clears state. At most once
 * per 18 hours it first waits for a contact and account-summary sync, capped by a 6-second timer;
 * then startRefresh launches one async job per mailbox or folder. Each job adds one entry to a
 * shared signal list and calls checkFinish, which reports once the count matches the launch total,
 * then clears the callbacks and queues header and folder fetches. Per-job progress is stored in a
 * map and averaged by handleProgress.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.os.Looper;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.LoadMailProgress;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RefreshMailHelper {

    private final String LOG_TAG = "refresh_mail";

    /**
     * Set in refreshMail and set to null by checkFinish; a null value here or in progressCallBack
     * is how isFinished tells that the run has already reported.
     */
    private ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> refreshCallback;
    private ChirpSingleCallback<Integer> progressCallBack;

    /**
     * Collects headers from successful folder refreshes and is handed to the callback as is, so
     * the next refreshMail call clears that same list object.
     */
    private List<MailHeaders> refreshMailHeaders = new ArrayList<>();
    /**
     * Keyed by mailbox address, so a second error for one address replaces the first. Any entry
     * makes the run report failure and stops header and folder fetching for that mailbox.
     */
    private Map<String, ChirpError> errorMap = new ConcurrentHashMap<>();

    /**
     * Set by the 6-second timer in refreshMail; while true, the contact-sync callback returns
     * without starting the refresh, so only the timer's start applies.
     */
    private boolean syncContactsTimeout = false;

    /**
     * Records whether the app was in the background when startRefresh ran; showError compares it
     * with the current state.
     */
    private boolean isBackgroundStarted = false;

    /**
     * Counts new mails per sender among headers that have a talk_key and a from_address, then
     * splits the counts by contact weight. For addresses [a, a, b], contact a with weight 3 (3 & 2
     * = 2) adds 2 to important and contact b with weight 1 adds 1 to not important. Senders with
     * no contact row are not counted.
     */
    public static void analyticsConversationNewMail(List<MailHeaders> headers) {
        if (ListUtil.isEmpty(headers)) return;
        List<String> addresses = new ArrayList<>();
        for (MailHeaders h : headers) {
            if (h != null
                    && !TextUtils.isEmpty(h.talk_key)
                    && !TextUtils.isEmpty(h.from_address)) {
                addresses.add(h.from_address);
            }
        }
        if (addresses.isEmpty()) return;
        List<Contacts> contactsList = ContactsDaoUtil.getInstance().queryContactsInTarget(new HashSet<>(addresses));
        if (ListUtil.isEmpty(contactsList)) return;

        long importantMailCount = 0;
        long notImportantMailCount = 0;

        for (Contacts c : contactsList) {
            if (c == null) continue;
            // Matches by exact string equality, so each duplicate address in the list counts as
            // one mail.
            int mailCount = Collections.frequency(addresses, c.address);
            if ((c.weight & 2) > 0) {
                importantMailCount += mailCount;
            } else {
                notImportantMailCount += mailCount;
            }
        }
        AnalyticsUtil.logEventConvNewMail(importantMailCount, notImportantMailCount);
    }

    /**
     * For headers with a talk_key and a from_address, gathers sender domains and in_reply_to
     * values and logs the comma-joined domains plus the reply count. The event is skipped only
     * when both lists are empty.
     */
    public static void analyticsReceivedMail(List<MailHeaders> headers) {
        if (ListUtil.isEmpty(headers)) return;
        List<String> fromAddresses = new ArrayList<>();
        List<String> inReplyTos = new ArrayList<>();
        for (MailHeaders h : headers) {
            if (h != null
                    && !TextUtils.isEmpty(h.talk_key)
                    && !TextUtils.isEmpty(h.from_address)) {
                String domain = StringKit.extractDomain(h.from_address);
                if (!TextUtils.isEmpty(domain)) {
                    fromAddresses.add(domain);
                }
                if (!TextUtils.isEmpty(h.in_reply_to)) {
                    inReplyTos.add(h.in_reply_to);
                }
            }
        }
        if (fromAddresses.isEmpty() && inReplyTos.isEmpty()) return;
        AnalyticsUtil.logEventReceivedMail(TextUtils.join(",", fromAddresses), inReplyTos.size());
    }

    /**
     * signal works as a completion counter: each job adds one element. The run ends when the count
     * equals size, and with size 0 it ends on the first call. The result is failure if any job
     * recorded an error, else success with the collected headers.
     */
    private void checkFinish(int size, List signal) {
        if (isFinished()) {
            return;
        }
        if (size == signal.size()) {
            if (errorMap.size() > 0) {
                RefreshErrorBean errorBean = new RefreshErrorBean();
                errorBean.mailHeaders = refreshMailHeaders;
                errorBean.errorMap = errorMap;

                refreshCallback.failed(errorBean);

                LogUtil.log(LOG_TAG, "checkFinish-failed");
            } else {
                refreshCallback.succeeded(refreshMailHeaders);

                LogUtil.log(LOG_TAG, "checkFinish-succeeded");
            }

            // Clearing both callbacks makes isFinished true, so late progress reports or extra
            // completions become no-ops.
            refreshCallback = null;
            progressCallBack = null;

            fetchFolderOrHeader();

            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        }
    }

    /**
     * Queues a header fetch for every stored mailbox without a recorded error. It also queues a
     * folder fetch for each of them when more than 24 hours (86,400,000 ms) have passed since the
     * stored time. With the default "0", the first run always fetches folders.
     */
    private void fetchFolderOrHeader() {
        String tempTime = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.FETCH_FOLDER_TIME, "0");
        // A stored value that is not a number makes parseLong throw NumberFormatException.
        long lastTime = Long.parseLong(tempTime);
        long l = System.currentTimeMillis();

        boolean localTagFetchFolder = false;
        if (l - lastTime > 24 * 60 * 60 * 1000l) {
            localTagFetchFolder = true;
        }

        if (localTagFetchFolder){
            // The new time is stored before any fetch is queued, so folder fetches that fail still
            // wait another 24 hours.
            ConfigDaoUtil.getInstance().updateConfig(Constants.FETCH_FOLDER_TIME, String.valueOf(l));
        }

        List<MailBoxes> mailboxes = MailBoxesDaoUtil.getInstance().loadAll();

        // if mail loading failed, we won't fetch header and folder
        for (MailBoxes mb : mailboxes) {
            // Only mailbox loads and inbox refresh failures put an address here, so a failed
            // non-inbox folder does not block these fetches.
            if (errorMap.containsKey(mb.address)) {
                String err = errorMap.get(mb.address).getErrorMessage();
                LogUtil.log("fetchHeader", String.format("skip fetching header/folder for %s due to error (%s)", mb.address, err));
                continue;
            }

            BusinessFlow.addFetchHeaderFlow(mb, new ChirpOperationCallback<List<MailUids>, ChirpError>() {
                @Override
                public void failed(ChirpError errorBean) {
                    LogUtil.log("fetchHeader", String.format("failed fetching header for %s (%s)", mb.address, errorBean.getErrorMessage()));
                }

                @Override
                public void succeeded(List<MailUids> headers) {
                    LogUtil.log("fetchHeader", String.format("finished fetching header for %s", mb.address));
                    // The analytics run on a computation thread, and the emitted object is not
                    // used.
                    if (!ListUtil.isEmpty(headers)){
                        //检查是否有新邮件或新对话
                        Observable.create(emitter -> {
                            AnalyticsUtil.logEventNumberAndUUID(AnalyticsEvent.fetchNewMail,headers.size());
                            List<MailHeaders> mailHeaders = MailHeaderUtil.getMailHeaders(headers);
                            if(!ListUtil.isEmpty(mailHeaders)){
                                analyticsConversationNewMail(mailHeaders);
                                analyticsReceivedMail(mailHeaders);
                            }
                            emitter.onNext(new Object());
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }
            });

            if (localTagFetchFolder) {
                BusinessFlow.addFetchFolderFlow(mb, new ChirpOperationCallback<MailBoxes, ChirpError>() {
                    @Override
                    public void failed(ChirpError errorBean) {
                        LogUtil.log("fetchFolder", String.format("failed fetching folder for %s (%s)", mb.address, errorBean.getErrorMessage()));
                    }

                    @Override
                    public void succeeded(MailBoxes mailBoxes) {
                        LogUtil.log("fetchFolder", String.format("finished fetching folder for %s", mb.address));
                    }
                });
            }
        }

    }

    /**
     * Adds up the latest percent for each job and divides by the total job count, so jobs that
     * have not reported yet count as 0. With size 3 and {a: 100, b: 50}, 150 / 3 gives 50, and
     * integer division drops any remainder. size is never 0 here, because startRefresh returns
     * before launching anything when it is 0.
     */
    private synchronized void handleProgress(Map<String, Integer> map, int size) {
        int percentLeft = 0;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            percentLeft += entry.getValue();
        }
        int percent = percentLeft / size;
        updateProgress(percent);
    }

    /**
     * Asserts the caller is on the main thread, then treats a missing callback as "already
     * reported".
     */
    private boolean isFinished() {
        Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "This is supposed to be in main thread.");
        if (progressCallBack == null || refreshCallback == null) {
            LogUtil.log(LOG_TAG, "Already finished");
            return true;
        }
        return false;
    }

    /**
     * If the refresh began in the background and the app is now in the foreground, it posts
     * ACTIVE_NEXT_REFRESH with 100L instead of reporting. Otherwise it checks the account status
     * and logs the error code and message.
     */
    private void showError(ChirpError errorBean, MailBoxes mailboxes) {
        if (isBackgroundStarted && !GlobalCache.getInstance().appIsBack()) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ACTIVE_NEXT_REFRESH, 100L));
        } else {
            MailboxErrorManager.newInstance().checkAccountStatus(mailboxes.address, errorBean);
            AnalyticsUtil.logEventRefreshMailError(AnalyticsEvent.refreshMailFailed, mailboxes.address, errorBean.getErrorCode(), errorBean.getErrorMessage());
        }
    }

    /**
     * Sorts the folders into two groups. If the folder's mailbox has folders not sent by the user,
     * that folder is refreshed on its own. Otherwise the whole mailbox is loaded once. For
     * example, the inboxes of A (which has folder rows) and B (which has none) give refreshFolder
     * [A inbox], refreshMailbox [B] and size 2. Null folders and folders whose mailbox is missing
     * are skipped.
     */
    private void startRefresh(List<Folders> list) {
        isBackgroundStarted = GlobalCache.getInstance().appIsBack();
        if (isBackgroundStarted) {
            AnalyticsUtil.logEvent(AnalyticsEvent.backgroundFetch);
        }
        List<MailBoxes> refreshMailbox = new ArrayList<>();
        refreshMailbox.clear();
        List<Folders> refreshFolder = new ArrayList<>();
        refreshFolder.clear();

        for (Folders folders : list) {
            if (folders == null) {
                continue;
            }
            final MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folders.mailbox_id);
            if (mailboxes == null) {
                continue;
            }
            // mailboxes without folders are loaded as a whole, otherwise the folder itself is refreshed
            List<Folders> folderslist = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailboxes.mailbox_id);
            if (!ListUtil.isEmpty(folderslist)) {
                refreshFolder.add(folders);
                continue;
            }

            // Relies on List.contains and therefore MailBoxes.equals, so several folders of one
            // folderless mailbox lead to a single load.
            if (refreshMailbox.contains(mailboxes)) continue;

            refreshMailbox.add(mailboxes);
        }

        // The total is fixed before any job starts; every callback path below must add exactly one
        // element to signal, or the run never finishes.
        final int size = refreshMailbox.size() + refreshFolder.size();
        final Map<String, Integer> map = new ConcurrentHashMap<>(size);
        final List signal = new ArrayList();
        // With nothing to launch, progress jumps to 100 and checkFinish reports success at once,
        // since errorMap was cleared in refreshMail.
        if (size == 0) {
            updateProgress(100);
            checkFinish(size, signal);
            return;
        }
        for (final MailBoxes mb : refreshMailbox) {
            LogUtil.log(LOG_TAG, "startLoadMail(" + mb.address + ")");

            LoadMailProgress.newInstance().loadMail(mb, new ChirpOperationCallback<MailBoxes, ChirpError>() {
                @Override
                public void failed(ChirpError errorBean) {
                    LogUtil.log(LOG_TAG, "loadMailFailed(" + mb.address + ")");

                    errorMap.put(mb.address, errorBean);

                    showError(errorBean, mb);

                    signal.add(null);
                    checkFinish(size, signal);
                }

                @Override
                public void succeeded(MailBoxes mailBoxes) {
                    LogUtil.log(LOG_TAG, "loadMailSucceeded(" + mb.address + ")");

                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));

                    signal.add(null);
                    checkFinish(size, signal);
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer percent) {
                    // Mailbox loads are keyed by address and folder refreshes by folder_id, so
                    // each job keeps only its latest percent.
                    map.put(mb.address, percent);
                    handleProgress(map, size);
                }
            });
        }

        for (final Folders folders : refreshFolder) {
            // Looked up again by id; during sorting this lookup returned a non-null mailbox.
            final MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folders.mailbox_id);
            LogUtil.log(LOG_TAG, "startRefresh(" + mailboxes.address + "-" + folders.name + ")");

            BusinessFlow.addRefreshMailFlow(folders, new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
                @Override
                public void failed(ChirpError errorBean) {
                    LogUtil.log(LOG_TAG, "refreshFailed(" + mailboxes.address + "-" + folders.name + ")");

                    // A null error or a failure in a non-inbox folder is not recorded. Such a job
                    // still counts as done but does not make the run fail.
                    if (errorBean != null) {
                        if (folders.isInbox()) {
                            errorMap.put(mailboxes.address, errorBean);

                            showError(errorBean, mailboxes);
                        }
                    }

                    signal.add(null);
                    checkFinish(size, signal);
                }

                @Override
                public void succeeded(List<MailHeaders> headers) {
                    LogUtil.log(LOG_TAG, "refreshSucceeded(" + mailboxes.address + "-" + folders.name + ")");

                    if (!ListUtil.isEmpty(headers)) {
                        refreshMailHeaders.addAll(headers);
                        // Posts an early list refresh only while at least one other job is still
                        // running. With size 3, the first success sees 3 - 0 = 3 and posts; the
                        // last sees 3 - 2 = 1 and leaves the post to checkFinish.
                        if (folders.isInbox() && (size - signal.size()) > 1) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));
                        }
                    }

                    signal.add(null);
                    checkFinish(size, signal);
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer percent) {
                    map.put(folders.folder_id + "", percent);
                    handleProgress(map, size);
                }
            });
        }
    }

    /**
     * Forwards the average to the caller unless the run has already reported.
     */
    private void updateProgress(int percent) {
        if (isFinished()) {
            return;
        }
        LogUtil.log(LOG_TAG, "percent-" + percent);
        progressCallBack.callBack(percent);
    }

    /**
     * Entry point: resets the per-run state and stores the callbacks. An empty or null list
     * reports 100 and an empty success at once. Otherwise it starts the refresh immediately, or
     * after a contact sync when the last sync is 18 hours old or more.
     */
    public void refreshMail(final List<Folders> list
            , ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> callback
            , ChirpSingleCallback<Integer> splitBackProgress) {
        this.refreshCallback = callback;
        this.progressCallBack = splitBackProgress;

        refreshMailHeaders.clear();
        errorMap.clear();

        if (ListUtil.isEmpty(list)) {
            progressCallBack.callBack(100);
            refreshCallback.succeeded(new ArrayList<>());
            return;
        }

        // 18小时同步一次联系人 和 账户总结
        String tempTime = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.SYNC_CONTACTS_TIME, "0");
        long lastTime = Long.parseLong(tempTime);
        long l = System.currentTimeMillis();
        // 18 hours is 64,800,000 ms; the default "0" always forces a sync on first use.
        if (l - lastTime < 18 * 60 * 60 * 1000l) {
            startRefresh(list);
        } else {
            // The time is stored before the sync runs, so a failed sync is not retried for another
            // 18 hours.
            ConfigDaoUtil.getInstance().updateConfig(Constants.SYNC_CONTACTS_TIME, String.valueOf(System.currentTimeMillis()));

            // The timer and the sync race to start the refresh. If the timer fires first, it sets
            // the flag so the sync callback returns. If the sync finishes first, it disposes the
            // timer. The timer's start runs on the main thread.
            final Disposable subscribe = Observable.timer(6, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            syncContactsTimeout = true;
                            startRefresh(list);
                        }
                    });

            LogUtil.log(LOG_TAG, "sync contact");
            ContactsManager.syncContactsAndAccountSummaries(ts -> {
                if (syncContactsTimeout) {
                    return;
                }
                if (!subscribe.isDisposed()) {
                    subscribe.dispose();
                }
                startRefresh(list);
            });
        }
    }

}
