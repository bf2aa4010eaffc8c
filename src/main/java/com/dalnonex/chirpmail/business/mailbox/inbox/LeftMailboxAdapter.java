/*
 * Binds the mailbox list in the inbox side panel: each row shows the mailbox logo, mirrors the
 * selected flag onto the row and the logo, and flags mailboxes in an error state.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;

import java.util.List;

public class LeftMailboxAdapter extends BaseQuickAdapter<MailBoxes, BaseViewHolder> {

    /**
     * Used to load each mailbox logo.
     */
    private Context context;

    public LeftMailboxAdapter(int layoutResId, @Nullable List<MailBoxes> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailBoxes item) {
        RelativeLayout rl_mailbox = helper.getView(R.id.rl_mailbox);
        rl_mailbox.setSelected(item.selected);
        ImageView iv_mailbox = helper.getView(R.id.iv_mailbox);
        MailboxUtils.setMailboxLogo(context, iv_mailbox, item);
        // The logo is activated when the mailbox has a nonzero flag or MailboxErrorManager reports
        // a failed login for its address. Both branches set the state explicitly, so a recycled
        // row is reset.
        if (item.flag!=0 || MailboxErrorManager.newInstance().isLoginFailed(item.address)){
            iv_mailbox.setActivated(true);
        }else {
            iv_mailbox.setActivated(false);
        }
        iv_mailbox.setSelected(item.selected);
    }
}
