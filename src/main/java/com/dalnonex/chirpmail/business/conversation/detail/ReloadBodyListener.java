/*
 * Starts reloading a message body when its view is clicked. The message's pkid is added to the
 * adapter's reloadingSet, the list is refreshed, and BusinessFlow fetches the body and reports to
 * a ReloadBodyCallback that removes the pkid again.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;

import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.flow.BusinessFlow;

class ReloadBodyListener implements View.OnClickListener {
    final ConversationDetailAdapter adapter;
    final MultiItemConversationDetail detail;

    ReloadBodyListener(ConversationDetailAdapter adapter,MultiItemConversationDetail detail){
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The pkid is added before notifyRv so the refresh already includes this message in
        // reloadingSet.
        adapter.reloadingSet.add(detail.mailHeaders.pkid);
        adapter.iView.notifyRv();
        BusinessFlow.addGetMailBodyFlow(detail.mailHeaders, new ReloadBodyCallback(this));
    }
}
