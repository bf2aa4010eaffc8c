/*
 * Binds one attendee row: the display name from ContactsManager for the contact's address, the raw
 * address beneath it, and an avatar keyed by the same address.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.util.List;

public class MeetingAttendeeAdapter extends BaseQuickAdapter<Contacts, BaseViewHolder> {

    public MeetingAttendeeAdapter(int layoutResId, @Nullable List<Contacts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contacts contacts) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        // Every field in the row is derived from the address alone; no other Contacts field is
        // read.
        String showName = ContactsManager.getShowName(contacts.address);
        tvName.setText(showName);
        tvAddress.setText(contacts.address);

        ChirpAvatarView avatar = helper.getView(R.id.avatar_view);
        avatar.setAddress(contacts.address);
    }
}
