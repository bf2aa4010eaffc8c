/*
 * Starts a new conversation by choosing the sending mailbox and then opening the conversation
 * detail screen. newChat checks that at least one mailbox is stored and asks selectSendAddress for
 * a sender. It then adds that sender to the participant set, builds the talk key from the sender
 * and the set, and starts ConversationDetailActivity. With one mailbox, selectSendAddress uses it
 * directly; with several, it reuses the mailbox of the most recent conversation that already
 * exists with these participants, and otherwise lets the user choose in a popup. Every failed
 * branch in these callbacks is empty, so callers only ever hear about success.
 */
package com.dalnonex.chirpmail.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.contacts.select.SelectMailboxPopUpWindowForCreateConversation;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CreateConversationUtil {

    //创建新的会话
    public static void newChat(final Host host, View view, final Set<String> addresses, final ChirpOperationCallback<Boolean, String> callback) {
        // With no stored mailbox, this returns without calling the callback, so the caller gets no
        // result at all.
        if (ListUtil.isEmpty(MailBoxesDaoUtil.getInstance().loadAll())) {
            LogUtil.logError("have not valid mailbox");
            return;
        }
        selectSendAddress(host, view, addresses, new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String result) {
                // This adds the sender to the caller's own set, so the talk key and the
                // participant extra both include the sender, and the caller sees the change
                // afterwards.
                addresses.add(result);
                String talkKey = MailHeaderUtil.buildTalkKey(result, addresses);
                CreateConversationUtil.jumpToConversationDetail(result, talkKey, host, addresses);
                // Reports true even when jumpToConversationDetail returned early because the
                // sender or talk key was empty.
                callback.succeeded(true);
            }

            @Override
            public void failed(String failedMessage) {
            }
        });
    }

    //跳转到会话详情
    private static void jumpToConversationDetail(String sendAddress, String talkKey,
                                                 Host host, Set<String> addresses) {
        if (TextUtils.isEmpty(sendAddress) || TextUtils.isEmpty(talkKey)) {
            LogUtil.logError("sendAddress or talkKey is empty");
            return;
        }

        Intent intent = new Intent(host.getContextWithinHost(), ConversationDetailActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail activity in the task and closes the
        // activities above it, rather than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The detail activity must read these same string keys: talk key, sender address, and the
        // participants joined by appendStringByDot.
        intent.putExtra("316", talkKey);
        intent.putExtra("317", sendAddress);
        intent.putExtra("318", MailHeaderUtil.appendStringByDot(new ArrayList<>(addresses)));

        host.startActivityWithinHost(intent);
    }

    //选择发送地址
    public static void selectSendAddress(Host host, View view, Set<String> addresses,
                                         final ChirpOperationCallback<String, String> callback) {
        // The mailboxes are loaded again here because this method is public and can be called
        // without going through newChat.
        List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
        if (ListUtil.isEmpty(mailBoxesList)) {
            LogUtil.logError("have not valid mailbox");
            return;
        }
        // With exactly one mailbox there is nothing to choose, so no conversation lookup or popup
        // happens.
        if (mailBoxesList.size() == 1) {
            MailBoxes mailBoxes = mailBoxesList.get(0);
            callback.succeeded(mailBoxes.address);
        } else {
            List<Conversations> conversationsList = new ArrayList<>();
            for (MailBoxes mailBox : mailBoxesList) {
                // Each mailbox gets its own copy of the participants, so the caller's set stays
                // unchanged and each candidate key holds only that mailbox as sender. For example,
                // participants {a} with mailboxes m1 and m2 give the keys for (m1, {a, m1}) and
                // (m2, {a, m2}).
                Set<String> addressList = new HashSet<>(addresses);
                addressList.add(mailBox.address);
                String talk_key = MailHeaderUtil.buildTalkKey(mailBox.address, addressList);
                Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talk_key);
                if (conversations != null) {
                    conversationsList.add(conversations);

                }
            }
            // No existing conversation with these participants from any mailbox, so the user has
            // to pick the sender.
            if (conversationsList.size() == 0) {
                showSelectSendAddressWindow(host, view, new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String result) {
                        // An empty selection is dropped, and the callback is not called.
                        if (!TextUtils.isEmpty(result)) {
                            callback.succeeded(result);
                        }
                    }

                    @Override
                    public void failed(String failedMessage) {
                    }
                });

            } else {
                // Keeps the newest conversation by timestamp. The comparison is strict, so on a
                // tie the earlier list entry wins: timestamps 5, 9, 9 select the first 9.
                Conversations maxConversations = conversationsList.get(0);
                for (Conversations conversations1 : conversationsList) {
                    if (conversations1.timestamp > maxConversations.timestamp) {
                        maxConversations = conversations1;
                    }
                }
                // The mailbox is resolved from the in-memory cache by id, and its address becomes
                // the sender.
                MailBoxes mailBox = MailboxCache.getMailboxById(maxConversations.mailbox_id);
                callback.succeeded(mailBox.address);
            }
        }
    }

    //选择发送地址弹出框
    private static void showSelectSendAddressWindow(Host host, View view, final ChirpOperationCallback<String, String> callback) {
        // The popup hands back a whole MailBoxes object; only its address is passed on.
        SelectMailboxPopUpWindowForCreateConversation sendAddressPopupImagView = new SelectMailboxPopUpWindowForCreateConversation(host, view, new ChirpOperationCallback<MailBoxes, String>() {
            @Override
            public void succeeded(MailBoxes address) {
                callback.succeeded(address.address);
            }

            @Override
            public void failed(String failedMessage) {
            }
        });
        // Returns at once; the selected address arrives later through the callback.
        sendAddressPopupImagView.show();
    }
}
