/*
 * Binds each contact row by its address: the shown name comes from ContactsManager, the address is
 * printed raw, and the avatar view is keyed by the same address.
 */
package com.dalnonex.chirpmail.business.contacts;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class ContactListSimpleInfoAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Contacts item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_address = helper.getView(R.id.tv_address);
        tv_name.setText(ContactsManager.getShowName(item.address));
        tv_address.setText(item.address);
        ChirpAvatarView avatar_view = helper.getView(R.id.avatar_view);
        avatar_view.setAddress(item.address);
    }

    /**
     * layoutResId is the row layout whose tv_name, tv_address and avatar_view convert looks up.
     */
    public ContactListSimpleInfoAdapter(int layoutResId, @Nullable List<Contacts> data) {
        super(layoutResId, data);
    }
}
