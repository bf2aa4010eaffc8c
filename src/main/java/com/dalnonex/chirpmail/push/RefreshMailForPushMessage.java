/*
 * Refreshes a set of mail folders in parallel through BusinessFlow, merges the new headers,
 * averages per-folder progress into one percentage and reports a single final result. refreshMail
 * starts a run: it increments runId, so callbacks from older runs are ignored, resets the shared
 * results and stores the caller's callbacks. Each folder completion adds a placeholder to a
 * per-run list; when its size reaches the folder count, checkFinish reports success, or failure
 * with collected errors, then drops the callbacks, so later progress or completions become no-ops.
 * isFinished asserts the main thread, so completion and progress callbacks are expected there.
 */
package com.dalnonex.chirpmail.push;

import android.os.Looper;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class RefreshMailForPushMessage {

    /**
     * Headers collected in the current run; the same list instance goes to the caller, and the
     * next refreshMail clears it.
     */
    private List<MailHeaders> refreshMailHeaders = new ArrayList<>();
    /**
     * Errors keyed by mailbox address, so a second error for the same mailbox replaces the first.
     */
    private Map<String, ChirpError> errorMap = new ConcurrentHashMap<>();
    final private String LOG_TAG = "refresh_mail_for_push";
    private ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> refreshCallback;
    private ChirpSingleCallback<Integer> progressCallBack;
    /**
     * Incremented per refreshMail; callbacks compare their captured value to drop results from
     * superseded runs.
     */
    private int runId;

    /**
     * notNullHeaders only counts finished folders through its null placeholders; e.g. with 3
     * folders, the third completion triggers the report.
     */
    private void checkFinish(int totalCount, List notNullHeaders) {
        if (isFinished()) {
            return;
        }

        if (totalCount == notNullHeaders.size()) {
            // Any recorded error fails the whole run, but the failure still carries the headers
            // from folders that succeeded.
            if (errorMap.size() > 0) {
                RefreshErrorBean refreshErrorBean = new RefreshErrorBean();
                refreshErrorBean.mailHeaders = refreshMailHeaders;
                refreshErrorBean.errorMap = errorMap;
                refreshCallback.failed(refreshErrorBean);
                LogUtil.log(LOG_TAG, "checkFinish-failed");
            } else {
                refreshCallback.succeeded(refreshMailHeaders);
                LogUtil.log(LOG_TAG, "checkFinish-succeeded");
            }
            // Dropping the callbacks is what makes isFinished return true, so the result is
            // reported at most once per run.
            refreshCallback = null;
            progressCallBack = null;
        }
    }

    /**
     * Averages the latest percent of each folder over all folders, counting unreported ones as 0;
     * e.g. two folders at 100 and 50 give 150 / 2 = 75, with integer division truncating.
     */
    private synchronized void handleProgress(Map<String, Integer> progressMap, int totalCount) {
        int percent = 0;
        for (Integer folderPercent : progressMap.values()) {
            percent += folderPercent;
        }
        updateProgress(percent / totalCount);
    }

    private boolean isFinished() {
        Assertion.assertTrue(Looper.myLooper() == Looper.getMainLooper(), "This is supposed to be in main thread.");
        if (progressCallBack == null || refreshCallback == null) {
            LogUtil.log(LOG_TAG, "Already finished");
            return true;
        } else {
            return false;
        }
    }

    private void startRefresh(List<Folders> list) {
        final int totalCount = list.size();
        // Captured so each callback can tell whether a newer refreshMail has replaced this run.
        final int run = runId;
        // Keyed by folder id, so each new progress value overwrites that folder's previous one.
        final Map<String, Integer> progressMap = new ConcurrentHashMap<>(totalCount);
        final List<MailHeaders> notNullHeaders = new ArrayList<>();
        for (final Folders folder : list) {
            // The mailbox is looked up per folder; its address is used in logs and as the error
            // key.
            final MailBoxes mailBox = MailBoxesDaoUtil.getInstance().getMailboxesById(folder.mailbox_id);
            LogUtil.log(LOG_TAG, "startRefresh(" + mailBox.address + "-" + folder.name + ")");
            BusinessFlow.addRefreshMailFlow(folder,
                    new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
                        @Override
                        public void failed(ChirpError chirpError) {
                            if (run != runId) {
                                return;
                            }
                            LogUtil.log(LOG_TAG, "refreshFailed(" + mailBox.address + "-" + folder.name + ")");
                            // Only inbox failures with a non-null error are recorded; other
                            // failures count as finished without failing the run.
                            if (chirpError != null && folder.isInbox()) {
                                errorMap.put(mailBox.address, chirpError);
                            }
                            notNullHeaders.add(null);
                            checkFinish(totalCount, notNullHeaders);
                        }

                        @Override
                        public void succeeded(List<MailHeaders> headersList) {
                            if (run != runId) {
                                return;
                            }
                            LogUtil.log(LOG_TAG, "refreshSucceeded(" + mailBox.address + "-" + folder.name + ")");
                            if (!ListUtil.isEmpty(headersList)) {
                                refreshMailHeaders.addAll(headersList);
                                // A list refresh is posted as each folder brings new headers,
                                // before the whole run ends.
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                            }
                            notNullHeaders.add(null);
                            checkFinish(totalCount, notNullHeaders);
                        }
                    },
                    new ChirpSingleCallback<Integer>() {

                        @Override
                        public void callBack(Integer percent) {
                            if (run != runId) {
                                return;
                            }
                            progressMap.put(folder.folder_id + "", percent);
                            handleProgress(progressMap, totalCount);
                        }
                    });
        }
    }

    private void updateProgress(int percent) {
        // Progress after the run has finished is dropped.
        if (isFinished()) {
            return;
        }
        LogUtil.log(LOG_TAG, "percent-" + percent);
        progressCallBack.callBack(percent);
    }

    public void refreshMail(List<Folders> folders, ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> refreshCallback, ChirpSingleCallback<Integer> progressCallBack) {
        // Bumped before anything else, so callbacks from any earlier run are ignored from here on.
        runId++;
        this.refreshCallback = refreshCallback;
        this.progressCallBack = progressCallBack;
        refreshMailHeaders.clear();
        errorMap.clear();
        // With no folders, full progress and an empty success are reported at once, without
        // starting any flow.
        if (ListUtil.isEmpty(folders)) {
            this.progressCallBack.callBack(100);
            this.refreshCallback.succeeded(new ArrayList<>());
        } else {
            startRefresh(folders);
        }
    }
}
