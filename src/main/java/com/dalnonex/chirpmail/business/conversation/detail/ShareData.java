/*
 * Keeps two process-wide caches for matching mail to threads. The first is a set of
 * topic-and-message-id keys: learn adds to it, knew reads it, and prefetch fills it in the
 * background from up to 400 stored headers. The second maps a topic id to a conversation id and is
 * filled by getConvId and rememberConvId. The set is guarded by the class lock and the map by its
 * own lock, so the two never block each other.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareData {

    /**
     * Each entry is the topic id, a colon and the cleaned message id; nothing in this class ever
     * removes an entry.
     */
    private static Set<String> knownMessageIDs = new HashSet<>();
    /**
     * Maps talk_key to conversation id; the first id stored for a topic is kept for good.
     */
    private static Map<String, String> knownConversationIDs = new HashMap<>();

    public static String getConvId(MailHeaders header, String account) {
        // An empty topic or account gives an empty id and caches nothing.
        if (TextUtils.isEmpty(header.talk_key) || TextUtils.isEmpty(account)) {
            return "";
        }
        // The lock covers only the lookup, so two threads may both compute an id for one topic;
        // rememberConvId keeps the first and asserts that the second matches.
        synchronized (knownConversationIDs) {
            String convId = knownConversationIDs.get(header.talk_key);
            if (!TextUtils.isEmpty(convId)) {
                return convId;
            }
        }
        // The key joins account, sender, To and Cc with commas; a missing To or Cc becomes empty,
        // while a null sender is joined as the text "null".
        String kv = account + "," + header.from_address + "," + (null == header.m_to ? "" : header.m_to) + "," + (null == header.cc ? "" : header.cc);
        String groupKey = MailHeaderUtil.buildGroupKey(kv);
        String convId = StringKit.buildConversationID(groupKey);
        rememberConvId(convId, header.talk_key);
        return convId;
    }

    public static boolean knew(String messageId, String topicId) {
        // Empty values and the placeholder id "temp" are never stored, so knew is always false for
        // them.
        if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(messageId) || "temp".equals(messageId)) {
            return false;
        }
        // knew and learn build this key the same way, so the two formats must stay identical.
        String key = String.format("%s:%s", topicId, StringKit.cleanMessageID(messageId));
        synchronized (ShareData.class) {
            return knownMessageIDs.contains(key);
        }
    }

    public static void learn(String messageId, String topicId) {
        if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(messageId) || "temp".equals(messageId)) {
            return;
        }
        String key = String.format("%s:%s", topicId, StringKit.cleanMessageID(messageId));
        synchronized (ShareData.class) {
            knownMessageIDs.add(key);
        }
    }

    /**
     * CheckResult is suppressed because the returned Disposable is dropped, so the load cannot be
     * cancelled once started.
     */
    @SuppressLint("CheckResult")
    public static void prefetch() {
        Observable.create(new ObservableOnSubscribe<List<MailHeaders>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MailHeaders>> emitter) throws Exception {
                // Runs on RxJava's single scheduler; each header with a topic is learned, and the
                // list is emitted only so its size can be logged on the main thread.
                List<MailHeaders> headers = MailHeadersDaoUtil.getInstance().fetch(400);
                if (headers != null) {
                    for (MailHeaders header : headers) {
                        String topicId = header.talk_key;
                        if (!TextUtils.isEmpty(topicId)) {
                            learn(header.message_id, topicId);
                        }
                    }
                }
                emitter.onNext(headers);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MailHeaders>>() {
                    @Override
                    public void accept(List<MailHeaders> headers) {
                        if (headers != null) {
                            LogUtil.log("Prefetched Known MessageIDs:", "" + headers.size());
                        }
                    }
                }, LogUtil::logError);
    }

    public static void rememberConvId(String convId, String topicId) {
        if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(convId)) {
            return;
        }
        // How a failed check behaves is decided by Assertion.
        Assertion.assertTrue(StringKit.isConversationID(convId), "Invalid convId:" + convId);
        synchronized (knownConversationIDs) {
            // An existing mapping is never replaced; a different id for the same topic fails the
            // assertion instead.
            if (knownConversationIDs.containsKey(topicId)) {
                Assertion.assertTrue(convId.equals(knownConversationIDs.get(topicId)), "Impossible");
            } else {
                knownConversationIDs.put(topicId, convId);
            }
        }
    }
}
