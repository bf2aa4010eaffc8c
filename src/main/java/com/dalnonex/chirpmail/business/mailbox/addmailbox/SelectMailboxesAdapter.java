/*
 * Shows each mailbox string in the tv_mailbox_name view of the supplied row layout;
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;

import java.util.List;

public class SelectMailboxesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectMailboxesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_mailbox_name, item);
    }
}
