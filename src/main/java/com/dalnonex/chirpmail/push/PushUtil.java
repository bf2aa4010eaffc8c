/*
 * Reports push-device activity to the app server, binds the stored user identifier to the cloud
 * push account, and pulls server-side settings (stranger push option, account mute, group names,
 * pinned state and per-conversation mute) into the local cache and conversation database. Binding
 * state lives in two static flags that are only changed inside methods synchronized on the class.
 * The push callback chain retries a failed bind before clearing the in-flight flag. Each sync
 * method follows the same path: an ApiService request whose response is written to the database on
 * an io thread, then EventBus refresh events posted on the main thread.
 */
package com.dalnonex.chirpmail.push;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.GroupKeyInfo;
import com.dalnonex.chirpmail.bean.server.module.TalkKeyInfo;
import com.dalnonex.chirpmail.bean.server.resp.ActiveResp;
import com.dalnonex.chirpmail.bean.server.resp.GetAccountMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.GetGroupKeyInfoListResp;
import com.dalnonex.chirpmail.bean.server.resp.GetStrangerPushOptResp;
import com.dalnonex.chirpmail.bean.server.resp.GetTalkKeyInfoListResp;
import com.dalnonex.chirpmail.bean.server.resp.GetTalkKeyMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.StayResp;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushUtil {
    /**
     * Set once the push service reports a successful bind; while true, non-forced bind calls
     * return immediately.
     */
    private static boolean bindAccountSuccess;
    /**
     * True while a bind attempt chain is waiting for its callback, so overlapping calls do not
     * start a second chain.
     */
    private static boolean bindingAccount;
    /**
     * Retries allowed after the first failed attempt, so with 3 the bind is attempted up to four
     * times in total.
     */
    private static final int RETRY_COUNT = 3;

    @SuppressLint("CheckResult")
    public static void active() {
        // Needs both a stored user UUID and a push device id; without either, nothing is sent and
        // nothing is logged.
        if (TextUtils.isEmpty(Store.getString(GlobalCache.getContext(), Constants.UUID))) {
            return;
        }
        String deviceId = Store.getString(GlobalCache.getContext(), Constants.PUSH_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The analytics event is recorded before the request, so it is counted even when the
        // server call fails.
        AnalyticsUtil.logEvent(AnalyticsEvent.active);
        ApiService.active(deviceId)
                .subscribe((ActiveResp activeResp) -> {
                            LogUtil.log("active success");
                        },
                        (Throwable throwable) -> {
                            ServerErrorUtil.getErrorMsg(throwable);
                        });
    }

    /**
     * Starts at most one bind chain at a time for the stored user; force discards both flags first
     * so a new chain can start even after success or while an older chain is still pending.
     */
    public synchronized static void bindAccount(boolean force) {
        // The older chain is not cancelled, so its callbacks can still set the flags when they
        // arrive.
        if (force) {
            bindAccountSuccess = false;
            bindingAccount = false;
        }
        if (bindAccountSuccess || bindingAccount) {
            return;
        }
        String userAddress = Store.getString(GlobalCache.getContext(), Constants.UUID);
        if (TextUtils.isEmpty(userAddress)) {
            return;
        }
        // Set before the asynchronous call; only bindAccountSuccess(), bindAccountFailed() or a
        // forced call clear it again.
        bindingAccount = true;
        bindAccount(userAddress, 0);
    }

    /**
     * Runs from the push service callback; it uses the same class lock as bindAccount(boolean), so
     * the flag pair is updated together.
     */
    private synchronized static void bindAccountSuccess() {
        bindAccountSuccess = true;
        bindingAccount = false;
    }

    /**
     * Reached only after every retry has failed; it clears both flags so the next non-forced call
     * can try again.
     */
    private synchronized static void bindAccountFailed() {
        bindAccountSuccess = false;
        bindingAccount = false;
    }

    @SuppressLint("CheckResult")
    public static void getStrangerPushOpt() {
        // A cached config counts as already fetched, so the server is asked only while the cache
        // returns null.
        GetStrangerPushOptResp resp = ChirpMailCache.newInstance().getStrangerPushConfig();
        if (resp != null) {
            return;
        }
        ApiService.getStrangerPushOpt()
                .subscribe((GetStrangerPushOptResp getStrangerPushOptResp) -> {
                    ChirpMailCache.newInstance().saveStrangerPushConfig(getStrangerPushOptResp);
                }, ServerErrorUtil::getErrorMsg);
    }

    @SuppressLint("CheckResult")
    public static void syncAccountMute() {
        ApiService.getAccountMute()
                .subscribe(new Consumer<GetAccountMuteResp>() {
                    @Override
                    public void accept(GetAccountMuteResp getAccountMuteResp) throws Exception {
                        // The server value replaces the cached mute flag; failures leave the cache
                        // unchanged.
                        ChirpMailCache.newInstance().setAccountMute(getAccountMuteResp.muted);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ServerErrorUtil.getErrorMsg(throwable);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void syncGroupName(List<String> groupKeys) {
        if (ListUtil.isEmpty(groupKeys)) {
            return;
        }
        ApiService.getGroupKeyInfoList(groupKeys)
                .subscribe((GetGroupKeyInfoListResp getGroupKeyInfoListResp) -> {
                    if (getGroupKeyInfoListResp == null) {
                        return;
                    }
                    Observable.create((ObservableEmitter<Object> emitter) -> {
                        // The keys are recorded as synced before the database update; a failed
                        // request clears the whole set, not just these keys.
                        ChirpMailCache.newInstance().getGroupKeysSyncedGroupName().addAll(groupKeys);
                        List<Conversations> list = new ArrayList<>();
                        for (GroupKeyInfo groupKeyInfo : getGroupKeyInfoListResp.list) {
                            List<Conversations> tempList = ConversationsDaoUtil.getInstance()
                                    .queryConversationsForSyncGroupName(groupKeyInfo.groupKey);
                            if (ListUtil.isEmpty(tempList)) {
                                continue;
                            }
                            for (Conversations conversations : tempList) {
                                conversations.title = groupKeyInfo.name;
                                // The modifier address is lowercased, and lastModifiedAt is scaled
                                // by 1000 in long arithmetic, e.g. 1500 becomes 1500000.
                                conversations.md_address = groupKeyInfo.lastModifiedBy.toLowerCase();
                                conversations.md_timestamp = groupKeyInfo.lastModifiedAt * 1000L;
                                list.add(conversations);
                            }
                        }

                        // All matching conversations are written in one batch; an empty batch
                        // still emits and posts the refresh events.
                        ConversationsDaoUtil.getInstance().updateConversationsList(list);
                        emitter.onNext(new Object());
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Object o) -> {
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
                            }, LogUtil::logError);
                }, (Throwable throwable) -> {
                    ServerErrorUtil.getErrorMsg(throwable);
                    ChirpMailCache.newInstance().getGroupKeysSyncedGroupName().clear();
                });
    }

    @SuppressLint("CheckResult")
    public static void syncTalkKeyInfo(List<String> talkKeys) {
        // Unlike syncGroupName, there is no empty-list guard here; the keys go to the server as
        // given.
        ApiService.getTalkKeyInfoList(talkKeys)
                .subscribe((GetTalkKeyInfoListResp getTalkKeyInfoListResp) -> {
                    if (getTalkKeyInfoListResp == null) {
                        return;
                    }
                    Observable.create((ObservableEmitter<Object> emitter) -> {
                        List<Conversations> list = new ArrayList<>();
                        for (TalkKeyInfo talkKeyInfo : getTalkKeyInfoListResp.list) {
                            // Server entries with no local conversation are skipped.
                            Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKeyInfo.talkKey);
                            if (conversations == null) {
                                continue;
                            }
                            // Only the exact, case-sensitive string "Top" pins the conversation;
                            // any other value, including null, unpins it.
                            conversations.pin = "Top".equals(talkKeyInfo.stickTop) ? 1 : 0;
                            list.add(conversations);
                        }

                        ConversationsDaoUtil.getInstance().updateConversationsList(list);
                        emitter.onNext(new Object());
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Object o) -> {
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                            }, LogUtil::logError);
                }, ServerErrorUtil::getErrorMsg);
    }

    @SuppressLint("CheckResult")
    public static void syncTalkKeyMute(List<String> talkKeys) {
        // Runs in two modes, depending on whether talkKeys is empty.
        ApiService.getTalkKeyMute(talkKeys)
                .subscribe((GetTalkKeyMuteResp getTalkKeyMuteResp) -> {
                    if (getTalkKeyMuteResp == null) {
                        return;
                    }
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            // With no keys given, every conversation in the server mute list is
                            // set to muted and none is unmuted; false is emitted, so no refresh
                            // event is posted.
                            if (ListUtil.isEmpty(talkKeys)) {
                                List<Conversations> list = new ArrayList<>();
                                for (String talkKey : getTalkKeyMuteResp.mute_talkkeys) {
                                    Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
                                    if (conversations == null) {
                                        continue;
                                    }
                                    conversations.muted = 1;
                                    list.add(conversations);
                                }
                                ConversationsDaoUtil.getInstance().updateConversationsList(list);
                                emitter.onNext(false);
                            } else {
                                List<Conversations> list = new ArrayList<>();
                                for (String talkKey : talkKeys) {
                                    Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
                                    if (conversations == null) {
                                        continue;
                                    }
                                    // In targeted mode each requested conversation is first reset
                                    // to unmuted, so keys absent from the server list end up
                                    // unmuted.
                                    conversations.muted = 0;
                                    for (String muteTalkKey : getTalkKeyMuteResp.mute_talkkeys) {
                                        // Matching is by substring: a talkKey "abc123" is muted by
                                        // a mute entry "abc".
                                        if (talkKey.contains(muteTalkKey)) {
                                            conversations.muted = 1;
                                        }
                                    }
                                    list.add(conversations);
                                }
                                ConversationsDaoUtil.getInstance().updateConversationsList(list);
                                emitter.onNext(true);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    // Refresh events are posted only in targeted mode, where true
                                    // was emitted.
                                    if (aBoolean) {
                                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
                                    }
                                }
                            }, LogUtil::logError);
                }, ServerErrorUtil::getErrorMsg);
    }

    public static void stay() {
        // Same preconditions as active(), but no analytics event is logged.
        if (TextUtils.isEmpty(Store.getString(GlobalCache.getContext(), Constants.UUID))) {
            return;
        }
        String deviceId = Store.getString(GlobalCache.getContext(), Constants.PUSH_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        ApiService.stay(deviceId)
                .subscribe((StayResp stayResp) -> {
                            LogUtil.log("stay success");
                        },
                        (Throwable throwable) -> {
                            ServerErrorUtil.getErrorMsg(throwable);
                        });
    }

    /**
     * One bind attempt; alreadyRetryCount counts the attempts already made in this chain, starting
     * at 0.
     */
    private static void bindAccount(String userAddress, int alreadyRetryCount) {
        final int nextRetryCount = alreadyRetryCount + 1;
        // The bound account is the value JniUtils.czuuidHashR derives from the address and its
        // getBytes() length, not the raw address.
        PushServiceFactory.getCloudPushService().bindAccount(JniUtils.czuuidHashR(userAddress, userAddress.getBytes().length), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                bindAccountSuccess();
                LogUtil.log("bindAccount success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Trace: attempts run with alreadyRetryCount 0, 1, 2 and 3; after the fourth
                // failure, nextRetryCount is 4 > 3, so the chain stops and the flags are cleared.
                if (nextRetryCount > RETRY_COUNT) {
                    bindAccountFailed();
                    LogUtil.logError("bindAccount failed -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
                } else {
                    bindAccount(userAddress, nextRetryCount);
                }
            }
        });
    }
}
