/*
 * Lists the mailboxes a mail can be sent from, showing display name and address, and marks the
 * row's selection icon when its address equals the presenter's current mailbox.
 */
package com.dalnonex.chirpmail.business.mail;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;

import java.util.List;

public class SelectSendMailboxesAdapter extends BaseQuickAdapter<MailBoxes, BaseViewHolder> {
    private WriteMailPresenter writeMailPresenter;

    public SelectSendMailboxesAdapter(int layoutResId, @Nullable List<MailBoxes> data, WriteMailPresenter writeMailPresenter) {
        super(layoutResId, data);
        this.writeMailPresenter = writeMailPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailBoxes item) {
        helper.setText(R.id.tv_mailbox_name, item.display_name);
        helper.setText(R.id.tv_mailbox_address, item.address);

        ImageView imageView = helper.getView(R.id.iv_select_item);
        // The comparison is exact and case-sensitive, and the presenter is asked on every bind, so
        // rows re-render correctly only after the list is re-bound following a mailbox change.
        if (item.address.equals(writeMailPresenter.getCurrentMailBoxes().address)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }
}
