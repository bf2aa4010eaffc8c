/*
 * Binds each contact search hit to a row with three parts: the display name ContactsManager
 * resolves for the contact's address, the raw address itself, and an avatar view set from that
 * same address. The name and the avatar are therefore derived from the address rather than from
 * other fields of the contact.
 */
package com.dalnonex.chirpmail.business.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class SearchContactsAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {
    public SearchContactsAdapter(int layoutResId, List<Contacts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contacts item) {
        helper.setText(R.id.tv_name, ContactsManager.getShowName(item.address));
        helper.setText(R.id.tv_address, item.address);
        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        avatarView.setAddress(item.address);
    }
}
