/*
 * Binds the folder list in the inbox side panel. Each row shows the folder's display name and an
 * icon chosen by folder kind, and the item's selected flag is mirrored onto the container and the
 * label. With the smart switch off, an inbox folder that is the all-mailbox or default-selected
 * entry is shown as the conversation row instead. That row carries an unread badge fed by
 * setUnreadCountForConversation.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.util.FolderUtil;

import java.util.List;

public class LeftFoldersAdapter extends BaseQuickAdapter<Folders, BaseViewHolder> {

    private Context context;
    private InboxFragment inboxFragment;
    /**
     * Read only for the conversation row; 0 until set, which hides the badge.
     */
    private long unReadCountForConversation;

    public LeftFoldersAdapter(int layoutResId, @Nullable List<Folders> data, Context context, InboxFragment inboxFragment) {
        super(layoutResId, data);
        this.context = context;
        this.inboxFragment = inboxFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Folders item) {
        // An empty resolved display name falls back to "Unknown" in the non-conversation branch.
        String type = FolderUtil.getShowFolderName(GlobalCache.getContext(), item.name);
        LinearLayout ll_container = helper.getView(R.id.ll_container);
        TextView tv_folder_name = helper.getView(R.id.tv_folder_name);
        TextView tv_unread_numbers = helper.getView(R.id.tv_unread_numbers);
        ll_container.setSelected(item.selected);
        // Conversation row: an inbox, smart switch off, and either the all-mailbox or the
        // default-selected inbox. Every other row hides the badge, so recycled views do not keep a
        // count.
        if (item.isInbox() && !inboxFragment.isSmartSwitchIsOpen() && (item.isAllMailBox || item.isDefaultSelected)) {
            tv_folder_name.setText(R.string.conversation);
            // 更新未读数目
            long unread = unReadCountForConversation;
            if (unread > 0) {
                String unreadStr;
                // Caps the badge text: 150 shows "99+", 99 shows "99", and 0 or a negative count
                // hides it.
                if (unread > 99) {
                    unreadStr = "99+";
                } else {
                    unreadStr = String.valueOf(unread);
                }
                tv_unread_numbers.setVisibility(View.VISIBLE);
                tv_unread_numbers.setText(unreadStr);
            } else {
                tv_unread_numbers.setVisibility(View.GONE);
            }
        } else {
            tv_folder_name.setText(TextUtils.isEmpty(type) ? "Unknown" : type);
            tv_unread_numbers.setVisibility(View.GONE);
        }
        // Fallback icon for folders matching none of the kinds below; the kinds are tested in
        // order and the first match wins.
        int icon = R.drawable.select_folder_others;

        if (item.isInbox()) {
            // Negation of the conversation-row test, since && binds tighter than ||: the inbox
            // icon unless this row is the conversation row.
            if (inboxFragment.isSmartSwitchIsOpen() || !item.isAllMailBox && !item.isDefaultSelected) {
                icon = R.drawable.select_folder_inbox;
            } else {
                icon = R.drawable.select_folder_conversation;
            }
        } else if (item.isSent()) {
            icon = R.drawable.select_folder_send;
        } else if (item.isDrafts()) {
            icon = R.drawable.select_folder_drafts;
        } else if (item.isTrash()) {
            icon = R.drawable.select_folder_trash;
        } else if (item.isJunk()) {
            icon = R.drawable.select_folder_junk;
        } else if (item.isAttachment()) {
            icon = R.drawable.select_folder_attachments;
        } else if (item.isContacts()) {
            icon = R.drawable.select_folder_contacts;
        }

        Drawable drawable = ContextCompat.getDrawable(context, icon);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_folder_name.setCompoundDrawables(drawable, null, null, null);
        tv_folder_name.setSelected(item.selected);
    }

    /**
     * Redraws the whole list, because only the conversation row uses the count and its position is
     * not tracked here.
     */
    public void setUnreadCountForConversation(long unreadCountForConversation) {
        this.unReadCountForConversation = unreadCountForConversation;
        notifyDataSetChanged();
    }

}
