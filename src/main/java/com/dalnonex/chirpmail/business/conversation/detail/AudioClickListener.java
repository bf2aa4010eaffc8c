/*
 * Click listener for an audio attachment row that keeps the row's holder, seek bar, text view,
 * container, the attachment and the conversation detail in final fields. On each click it hands a
 * new AudioClickCallback to DoubleClickUtil, and the callback reads these fields directly, so it
 * acts on the holder and views given at construction.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.DoubleClickUtil;

class AudioClickListener implements View.OnClickListener {
    final ConversationDetailAdapter adapter;
    final BaseViewHolder holder;
    final SeekBar bar;
    final MultiItemConversationDetail detail;
    final MailAttachments attachments;
    final TextView view;
    final View container;
    final boolean flag;

    AudioClickListener(ConversationDetailAdapter adapter, BaseViewHolder holder, SeekBar bar,
                       MultiItemConversationDetail detail,
                       MailAttachments attachments, TextView view,
                       View container, boolean flag){
        this.adapter = adapter;
        this.holder = holder;
        this.bar = bar;
        this.detail = detail;
        this.attachments = attachments;
        this.view = view;
        this.container = container;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // A fresh callback is built per click, but all of them share this listener's attachment
        // object, whose is_read the callback may set.
        DoubleClickUtil.newInstance().onClick(new AudioClickCallback(this));

    }
}
