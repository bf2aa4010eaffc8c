package com.dalnonex.chirpmail.business.conversation.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for the pinned-conversation strip.
 */
public class PinConversationListAdapter extends BaseQuickAdapter<ConversationListModule, BaseViewHolder> {
    private IConversationListView view;

    public PinConversationListAdapter(int layoutResId, @Nullable List<ConversationListModule> data, IConversationListView view) {
        super(layoutResId, data);
        this.view = view;
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift.
     */
    private void setUnReadNumber(ConversationListModule module, View view) {
        if (module.unreadCount <= 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConversationListModule item) {
        // Rows without an item or a talk_key are left exactly as the recycled holder had them.
        if (item == null || item.talk_key == null) {
            return;
        }
        TextView tv_title = helper.getView(R.id.tv_title);
        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        View tv_unread_icon = helper.getView(R.id.tv_unread_icon);
        // Each branch sets all three views' visibility, because holders are reused across row
        // types.
        if (item.type == ConversationListType.Groups) {
            tv_title.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            // item.addresses must not be null. "a,b" gives two avatars. The copy makes the list
            // resizable, which Arrays.asList alone is not.
            List<String> addresses = new ArrayList<>(Arrays.asList(item.addresses.split(",")));
            avatarView.setAddressList(addresses);
            tv_title.setText(item.title);
            setUnReadNumber(item, tv_unread_icon);
        } else if (item.type == ConversationListType.Contacts) {
            tv_title.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setAddress(item.with_address);
            tv_title.setText(ContactsManager.getShowName(item.with_address));
            setUnReadNumber(item, tv_unread_icon);
        } else if (item.type == ConversationListType.OpenPin){
            tv_title.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            tv_unread_icon.setVisibility(View.INVISIBLE);
        } else {
            // Unknown types keep their slot but show nothing.
            tv_title.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            tv_unread_icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item that moves to another position gets a different id.
        return position;
    }
}
