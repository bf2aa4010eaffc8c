/*
 * Handles item clicks on an attachment list by wrapping each click in a new
 * AttachmentItemClickCallback and passing it to DoubleClickUtil. Its fields hold the conversation
 * adapter, flag, RecyclerView and detail, which the callback reads back when it runs.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.util.DoubleClickUtil;

class AttachmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ConversationDetailAdapter adapter;
    final boolean flag;
    final RecyclerView recyclerView;
    final MultiItemConversationDetail detail;

    AttachmentItemClickListener(ConversationDetailAdapter adapter, boolean flag,
                                RecyclerView recyclerView, MultiItemConversationDetail detail){
        this.adapter = adapter;
        this.flag = flag;
        this.recyclerView = recyclerView;
        this.detail = detail;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The callback uses the clicked list's own adapter and position to fetch the item, not the
        // outer ConversationDetailAdapter.
        DoubleClickUtil.newInstance().onClick(new AttachmentItemClickCallback(this, adapter, position));

    }
}
