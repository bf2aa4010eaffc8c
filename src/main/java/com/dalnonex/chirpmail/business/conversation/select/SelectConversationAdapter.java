/*
 * Binds one conversation per row. It looks up the conversation's mailbox by id, then shows a
 * title, a line with the mailbox address and member count, and an avatar built from the
 * conversation's comma-separated member addresses.
 */
package com.dalnonex.chirpmail.business.conversation.select;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SelectConversationAdapter extends BaseQuickAdapter<Conversations, BaseViewHolder> {
    public SelectConversationAdapter(int layoutResId, @Nullable List<Conversations> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversations conversations) {

        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(conversations.mailbox_id);
        String[] talkAddressArray = conversations.addresses.split(",");
        // The member count is the number of comma-separated entries, so "a@x,b@y,c@z" gives 3.
        int memberCount = talkAddressArray.length;

        // When md_address is empty, the title is generated from the mailbox and the member set;
        // the HashSet drops repeated addresses first. Otherwise the stored title is shown
        // unchanged.
        String title = TextUtils.isEmpty(conversations.md_address)?
                ConversationsDaoUtil.buildConversationTitle(mailBoxes, new HashSet<>(Arrays.asList(conversations.addresses.split(",")))):
                conversations.title;
        // Conversation Name
        helper.setText(R.id.tv_conversation_name, title);

        // Send Address
        String sendAddress = mailBoxes.address + " " + memberCount +
                GlobalCache.getContext().getResources().getString(R.string.people);
        // With mailbox address a@x and three members, the line reads "a@x 3" followed directly by
        // the people string, with no space before it.
        helper.setText(R.id.tv_send_address, sendAddress);

        // set the avatar view

        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        // The avatar gets the raw split list, so any repeated address is passed twice, unlike the
        // title's de-duplicated set.
        avatarView.setAddressList(new ArrayList<>(Arrays.asList(conversations.addresses.split(","))));

    }
}
