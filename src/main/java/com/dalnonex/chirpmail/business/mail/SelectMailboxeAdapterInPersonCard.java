/*
 * Binds each mailbox to a list row by setting only its address text, using whatever row layout and
 * mailbox list the constructor is given.
 */
package com.dalnonex.chirpmail.business.mail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;

import java.util.List;

public class SelectMailboxeAdapterInPersonCard extends BaseQuickAdapter<MailBoxes, BaseViewHolder> {
    public SelectMailboxeAdapterInPersonCard(int layoutResId, @Nullable List<MailBoxes> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailBoxes item) {
        helper.setText(R.id.tv_mailbox_address, item.address);
    }
}
