/*
 * Receives the result of the mail body fetch started by ReloadBodyListener and updates the state
 * it shares with the adapter. Both outcomes remove the message's pkid from reloadingSet and
 * refresh the list. On failure the error is also reported against the mailbox address. On success
 * the rebuilt contents and attachment lists are copied into the existing detail object.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;

class ReloadBodyCallback implements ChirpOperationCallback<MailHeaders, ChirpError> {


    final ReloadBodyListener listener;

    ReloadBodyCallback(ReloadBodyListener listener){
        this.listener = listener;
    }
    @Override
    public void failed(ChirpError e) {
        // The pkid comes from the listener's original detail, the same value ReloadBodyListener
        // added, so the entry is cleared even when the fetch fails.
        listener.adapter.reloadingSet.remove(listener.detail.mailHeaders.pkid);
        listener.adapter.iView.notifyRv();
        MailboxErrorManager.newInstance().reportMailboxError(
                listener.detail.mailboxes.address, e);

    }

    @Override
    public void succeeded(MailHeaders mailHeaders) {
        listener.adapter.reloadingSet.remove(listener.detail.mailHeaders.pkid);
        // The fetched headers are wrapped in a temporary detail only to build its contents and
        // attachment lists, and the list keeps the original detail, which receives just the three
        // fields copied below.
        MultiItemConversationDetail multiItemConversationDetail =
                new MultiItemConversationDetail(mailHeaders);
        // The presenter may fetch more summary for the temporary object before its fields are
        // copied across.
        if (listener.adapter.iView.getPresenter().needMoreSummary(multiItemConversationDetail)) {
            listener.adapter.iView.getPresenter().moreSummary(multiItemConversationDetail);
        }
        listener.detail.mailContents = multiItemConversationDetail.mailContents;
        listener.detail.attachmentsNotInline = multiItemConversationDetail.attachmentsNotInline;
        listener.detail.attachmentsInline = multiItemConversationDetail.attachmentsInline;
        listener.adapter.iView.notifyRv();



    }
}
