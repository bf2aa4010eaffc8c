/*
 * Binds each provider tuple to an item_add_mailbox_provider row, showing the logo and the label.
 * The first value, the suffix, is not drawn here.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.util.tuple.ThreeTuple;

import java.util.List;

/**
 * The provider icons on the add-mailbox screen. Each entry holds the domain suffix, the logo and
 * the label; a click fills the suffix into the address field.
 */
public class MailboxAdapter extends BaseQuickAdapter<ThreeTuple<String, Integer, Integer>, BaseViewHolder> {

    public MailboxAdapter(@Nullable List<ThreeTuple<String, Integer, Integer>> data) {
        super(R.layout.item_add_mailbox_provider, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeTuple<String, Integer, Integer> item) {
        // The second and third values are resource ids (a drawable and a string), so each must
        // name an existing resource or binding fails.
        helper.setImageResource(R.id.iv_logo, item.getSecond());
        helper.setText(R.id.tv_name, item.getThird());
    }
}
