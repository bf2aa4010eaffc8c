/*
 * Adapter for the row of selected contacts. It binds each contact's address to the avatar view in
 * the given layout and does nothing else per item.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class SelectAvatarAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {
    public SelectAvatarAdapter(int layoutResId, @Nullable List<Contacts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contacts item) {
        // Null entries in the data list are skipped, which leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        avatarView.setAddress(item.address);
    }
}
