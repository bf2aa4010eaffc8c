/*
 * Binds each Contacts item of a list to a row view, showing the contact's display name and avatar,
 * both derived from the contact's address.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class AvatarAdapterConversationSetting extends BaseQuickAdapter<Contacts, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Contacts item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // The name shown is resolved through ContactsManager from the address, not read from a
        // name field on the item.
        tv_name.setText(ContactsManager.getShowName(item.address));

        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        avatarView.setAddress(item.address);
    }

    /**
     * The layout must contain views with ids tv_name and avatar_view, because convert looks both
     * up on every bind.
     */
    public AvatarAdapterConversationSetting(int layoutResId, @Nullable List<Contacts> data) {
        super(layoutResId, data);
    }
}
