/*
 * Binds each mailbox to a settings row showing its address, its icon and a status line. The status
 * shows "deactivated" in red when flag is 1, otherwise "login failed" in red when
 * MailboxErrorManager reports a failed login, and otherwise the display name in grey.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;

import java.util.List;

public class MailboxesAdapterForSetting extends BaseQuickAdapter<MailBoxes, BaseViewHolder> {

    /**
     * Used to load the icon and resolve the text colours.
     */
    private Context context;

    public MailboxesAdapterForSetting(Context context, int layoutResId, @Nullable List<MailBoxes> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MailBoxes item) {
        // A null item leaves the recycled row showing whatever it last held.
        if (item == null) {
            return;
        }
        // A row that is selected when bound loses the selection after 500 ms, so the highlight
        // shows only briefly.
        if (holder.itemView.isSelected()) {
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setSelected(false);
                }
            }, 500);
        }
        holder.setText(R.id.tv_address, item.address);
        ImageView ivMailboxIcon = holder.getView(R.id.iv_mailbox_icon);
        MailboxUtils.setMailboxIcon(context, ivMailboxIcon, item);
        //根据是否被注销修改颜色。
        if (item.flag == 1) {
            holder.setText(R.id.tv_mail_display_name, R.string.deactivate);
            holder.setTextColor(R.id.tv_mail_display_name, context.getResources().getColor(R.color.color_e83e33));

        } else if (MailboxErrorManager.newInstance().isLoginFailed(item.address)) {
            holder.setText(R.id.tv_mail_display_name, GlobalCache.getContext().getString(R.string.login_failed));
            holder.setTextColor(R.id.tv_mail_display_name, context.getResources().getColor(R.color.color_e83e33));
        } else {
            holder.setText(R.id.tv_mail_display_name, item.display_name);
            holder.setTextColor(R.id.tv_mail_display_name, context.getResources().getColor(R.color.color_888888));
        }
    }
}
