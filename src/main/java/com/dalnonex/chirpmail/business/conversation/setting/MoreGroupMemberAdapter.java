/*
 * Binds each contact to one member row with a display name, the raw address and an avatar. All
 * three are derived from the contact's address field.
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

public class MoreGroupMemberAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {


    public MoreGroupMemberAdapter(int layoutResId, @Nullable List<Contacts> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row. The name comes from ContactsManager.getShowName for the address, so
     * it can differ from the address line shown under it. The avatar view is keyed by that same
     * address.
     */
    @Override
    protected void convert(BaseViewHolder helper, Contacts item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        tvName.setText(ContactsManager.getShowName(item.address));
        tvAddress.setText(item.address);

        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        String address = item.address;
        avatarView.setAddress(address);
    }
}
