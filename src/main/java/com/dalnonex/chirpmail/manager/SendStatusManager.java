/*
 * Tracks which mailboxes have a send in progress and shows a one-time tip about sending if a send
 * is still pending a moment later. Callers add a mailbox id with addStatus and remove it with
 * removeStatus. toastSendTips schedules a one-second check that reads that shared set. The tip
 * text comes from getSendTips, which limits how often it returns and counts displays in persistent
 * storage.
 */
package com.dalnonex.chirpmail.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SendStatusManager {
    private static SendStatusManager sendStatusManager;

    private Set<Long> statusList = new HashSet<>();
    private long timestamp = 0;
    private SendStatusManager() {
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still get
     * the same object.
     */
    public static SendStatusManager newInstance() {
        synchronized (SendStatusManager.class) {
            if (sendStatusManager == null) {
                sendStatusManager = new SendStatusManager();
            }
        }
        return sendStatusManager;
    }

    public synchronized void addStatus(Long mailboxId) {
        statusList.add(mailboxId);
    }

    /**
     * Returns the tip only when more than 10000 ms have passed since it was last returned and the
     * stored count, raised to at least 1, is below 2. A stored 0 or 1 gives count 1, writes 2 and
     * returns the text. After that, count is 2 and every later call returns null.
     */
    public String getSendTips() {
        synchronized (SendStatusManager.class) {
            if (System.currentTimeMillis() - timestamp > 10000) {
                int count = Math.max(Store.getInt(GlobalCache.getContext(), Constants.DISPLAY_SEND_TIPS), 1);
                if (count < 2) {
                    Store.putInt(GlobalCache.getContext(), Constants.DISPLAY_SEND_TIPS, count + 1);
                    timestamp = System.currentTimeMillis();
                    return GlobalCache.getContext().getString(R.string.first_send_mail_tips);
                }
            }
            return null;
        }
    }

    /**
     * Returns the live set, not a copy, so later addStatus and removeStatus calls show up in it.
     */
    public synchronized Set<Long> getStatusList() {
        return this.statusList;
    }

    public synchronized void removeStatus(Long mailboxId) {
        statusList.remove(mailboxId);
    }

    @SuppressLint("CheckResult")
    public void toastSendTips(Long mailboxId) {
        // Checks after one second, so a send whose id is removed within that time shows no tip.
        // The tip is also skipped while the app is in the background.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (GlobalCache.getInstance().appIsBack()) {
                        return;
                    }
                    if (!getStatusList().contains(mailboxId)) {
                        return;
                    }
                    String tips = getSendTips();
                    if (TextUtils.isEmpty(tips)) {
                        return;
                    }
                    ToastUtil.showMessage(tips);
                });
    }
}
