/*
 * Builds each row of the conversation list from a ConversationListModule, with one view type per
 * ConversationListType ordinal and ad rows on their own layout. convert first sends ad rows to
 * convertAd. Every other row fills the same layout: avatar or type icon, title, time, summary,
 * unread badge, mute, pin and send status. Selection and activation come from the
 * IConversationListView passed in: its select mode decides whether the check mark shows, and its
 * clicked item decides which row is activated. Stable ids come from the talk key, so rows can keep
 * their identity when the list reorders.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of the conversation list: conversations with a contact or a group, the aggregate rows
 * (strangers, e-sign senders, meetings, reminders) and ad rows. The view type is the ordinal of
 * the row's ConversationListType.
 */
public class ConversationListAdapter extends BaseMultiItemQuickAdapter<ConversationListModule, BaseViewHolder> {
    private static final String TAG = "ConversationListAdapter";
    /**
     * The list screen, asked on every bind for the current select mode and the last clicked item;
     * it may be null, which hides the check marks and activates no row.
     */
    private IConversationListView view;

    public ConversationListAdapter(List<ConversationListModule> data, IConversationListView view) {
        super(data);
        this.view = view;
        // Six of the seven types share item_conversation_list, and convert tells them apart by
        // item.type; a type not registered here has no layout to inflate.
        addItemType(ConversationListType.Contacts.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.Groups.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.Stranger.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.EleSign.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.Meeting.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.Reminder.ordinal(), R.layout.item_conversation_list);
        addItemType(ConversationListType.AD.ordinal(), R.layout.item_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationListModule item) {
        // A row with no type cannot be matched to any branch below, so it is left as the recycled
        // view last drew it.
        if (item == null || item.type == null) {
            return;
        }
        if (item.isAd()) {
            convertAd(helper, item);
            return;
        }
        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        ImageView ivTypeIcon = helper.getView(R.id.iv_type_icon);
        ImageView ivSelect = helper.getView(R.id.iv_select_item);
        // Only Contacts and Groups are real conversations; the aggregate rows (Stranger, EleSign,
        // Meeting, Reminder) take the icon branch and never show mute, pin or send status.
        boolean conversation = item.type == ConversationListType.Contacts || item.type == ConversationListType.Groups;

        // Only conversation rows can be selected, so only they show the check mark.
        if (conversation && view != null && view.getSelectStatusType() == SelectStatusType.Selected) {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setSelected(item.selected);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        if (conversation) {
            avatarView.setVisibility(View.VISIBLE);
            ivTypeIcon.setVisibility(View.GONE);
            if (item.type == ConversationListType.Groups) {
                // addresses holds the members comma-separated, so "a@x,b@y" becomes a two-entry
                // list that the avatar view draws together; a group's title is its stored title,
                // not a contact name.
                List<String> addresses = new ArrayList<>(Arrays.asList(item.addresses.split(",")));
                avatarView.setAddressList(addresses);
                helper.setText(R.id.tv_title, item.title);
            } else {
                // A one-to-one conversation is drawn and titled from with_address, and the title
                // is the name ContactsManager shows for it.
                avatarView.setAddress(item.with_address);
                helper.setText(R.id.tv_title, ContactsManager.getShowName(item.with_address));
            }
        } else {
            avatarView.setVisibility(View.GONE);
            ivTypeIcon.setVisibility(View.VISIBLE);
            switch (item.type) {
                case Stranger:
                    ivTypeIcon.setImageResource(R.drawable.icon_conversation_stranger);
                    helper.setText(R.id.tv_title, R.string.stranger_messages);
                    break;
                case EleSign:
                    ivTypeIcon.setImageResource(R.drawable.icon_smart_inbox_elesign);
                    helper.setText(R.id.tv_title, R.string.esign);
                    break;
                case Meeting:
                    ivTypeIcon.setImageResource(R.drawable.icon_conversation_meeting);
                    helper.setText(R.id.tv_title, R.string.meeting);
                    break;
                case Reminder:
                    ivTypeIcon.setImageResource(R.drawable.icon_conversation_reminder);
                    helper.setText(R.id.tv_title, R.string.reminders);
                    break;
                // Contacts and Groups never reach this switch, because they took the branch above.
                default:
                    break;
            }
        }

        // A null or zero timestamp leaves the time empty instead of formatting zero.
        helper.setText(R.id.tv_time, item.timestamp == null || item.timestamp == 0 ? "" : TimeUtil.getTimeString(item.timestamp));
        helper.setText(R.id.tv_summary, getSummary(item));

        TextView tvUnread = helper.getView(R.id.tv_unread_icon);
        if (item.unreadCount > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            // Muted rows only get a dot, without the number.
            tvUnread.setText(item.muted ? "" : (item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount)));
            // Unread rows get a bold title; the else branch must set it back, because recycled
            // views keep the bold face of the row they showed before.
            helper.setTypeface(R.id.tv_title, Typeface.DEFAULT_BOLD);
        } else {
            tvUnread.setVisibility(View.GONE);
            helper.setTypeface(R.id.tv_title, Typeface.DEFAULT);
        }

        helper.setGone(R.id.iv_mute, conversation && item.muted);
        // pin is a number, and only the value 1 counts as pinned.
        helper.setGone(R.id.iv_pin, conversation && item.pin == 1);
        ImageView ivSendStatus = helper.getView(R.id.iv_send_status);
        // sendStatus 1 shows the sending icon and 2 the failed icon; any other value, or any
        // aggregate row, hides the icon.
        if (conversation && item.sendStatus == 1) {
            ivSendStatus.setVisibility(View.VISIBLE);
            ivSendStatus.setImageResource(R.drawable.icon_conversation_sending);
        } else if (conversation && item.sendStatus == 2) {
            ivSendStatus.setVisibility(View.VISIBLE);
            ivSendStatus.setImageResource(R.drawable.icon_conversation_send_failed);
        } else {
            ivSendStatus.setVisibility(View.GONE);
        }

        // The row opened last stays marked until the list clears the clicked item.
        ConversationListModule clicked = view == null ? null : view.getClickedItem();
        // Rows are matched by talk_key, not by object identity, so a rebuilt module for the same
        // conversation stays activated.
        helper.itemView.setActivated(clicked != null && TextUtils.equals(clicked.talk_key, item.talk_key));
    }

    /**
     * The summary line: a draft first, then the body summary (once loaded), then the aggregate
     * row's own text.
     */
    private String getSummary(ConversationListModule item) {
        // Only Contacts and Groups use draft and mailContents; Meeting and Reminder take the
        // summary of their own attached object, and Stranger and EleSign show no summary.
        switch (item.type) {
            case Contacts:
            case Groups:
                if (!TextUtils.isEmpty(item.draft)) {
                    // A draft wins over the last mail, so the row shows the unsent text wrapped in
                    // the draft_s string.
                    return mContext.getString(R.string.draft_s, item.draft);
                }
                // A null mailContents means the body is not loaded yet, and the row shows an empty
                // summary rather than a placeholder.
                if (item.mailContents != null) {
                    String summary = SummaryUtil.getSummary(item.mailContents);
                    return summary == null ? "" : summary.trim();
                }
                return "";
            case Meeting:
                return item.meetingEvent == null || item.meetingEvent.summary == null ? "" : item.meetingEvent.summary;
            case Reminder:
                return item.reminder == null || item.reminder.summary == null ? "" : item.reminder.summary;
            default:
                return "";
        }
    }

    /**
     * The native ad view is kept on the row and tagged with its talk_key, so a recycled container
     * can tell whether it still holds this row's ad.
     */
    private void convertAd(BaseViewHolder helper, ConversationListModule item) {
        FrameLayout container = helper.getView(R.id.ad_view_container);
        NativeAdView adView = item.nativeAdView;
        // With no ad view loaded yet, the container is emptied so it does not go on showing
        // another row's ad.
        if (adView == null) {
            container.removeAllViews();
            return;
        }
        // If the container already holds this ad view, nothing is changed, so rebinding the same
        // row does not detach and reattach the ad.
        if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
            return;
        }
        LogUtil.log(TAG, "convertAd,talkkey:" + item.talk_key);
        // An Android view can have only one parent, so the ad is taken out of the container that
        // held it before it is added here.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.setTag(item.talk_key);
        // The container is cleared first, so it only ever holds one ad view.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Stable ids follow the talk key, so a row keeps its id when it moves.
     */
    @Override
    public long getItemId(int position) {
        ConversationListModule item = getItem(position);
        if (item == null || item.talk_key == null) {
            // Rows without a talk key fall back to their position, so such a row's id changes when
            // it moves.
            return position;
        }
        return item.talk_key.hashCode();
    }
}
