/*
 * Binds each attachment search hit to a list row. It uses the attachment's pkid to look up the
 * owning mail's header and the mailbox that mail belongs to. It then fills in the file name, the
 * mailbox address, the mail time and the formatted size. The icon is either a Glide-loaded preview
 * of the downloaded file or a resource icon chosen from the mime type.
 */
package com.dalnonex.chirpmail.business.search;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import java.util.List;

public class SearchAttachmentAdapter extends BaseQuickAdapter<MailAttachments, BaseViewHolder> {

    public SearchAttachmentAdapter(int layoutResId, @Nullable List<MailAttachments> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailAttachments item) {
        // A null item binds nothing, so the row's views are left untouched.
        if (item == null) return;
        // Both database lookups run for every bound row. The mailbox id comes from the mail's uid
        // record, which is keyed by the same pkid as the header.
        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(item.pkid);
        MailBoxes mailBoxes = MailboxCache.getMailboxById(MailUidsDaoUtil.getInstance()
                .queryMailUid(item.pkid.longValue()).mailbox_id);
        ImageView ivAttachmentIcon = helper.getView(R.id.iv_attachment_icon);
        TextView tvAttachmentName = helper.getView(R.id.tv_attachment_name);
        TextView tvAttachmentMailbox = helper.getView(R.id.tv_attachment_mailbox);
        TextView tvAttachmentTime = helper.getView(R.id.tv_attachment_time);
        TextView tvAttachmentSize = helper.getView(R.id.tv_attachment_size);
        tvAttachmentName.setText(item.filename);
        tvAttachmentMailbox.setText(mailBoxes.address);
        tvAttachmentTime.setText(TimeUtil.getTimeStringSimple(mailHeaders.timestamp));
        tvAttachmentSize.setText(StringUtil.formatFileSize(item.size));

        // Computed up front so that both non-preview branches share the same mime-type fallback
        // icon.
        int resId = MimeTypeUtil.getAttachmentIcon(item.mime_type);
        // Without a local path there is no file to preview, so only the mime-type icon can be
        // shown.
        if (!TextUtils.isEmpty(item.getAbsolutePath())) {
            int type = MimeTypeUtil.getAttachmentType(item.mime_type);
            // Type 1: show a preview of the local file instead of the generic icon
            if (type == 1) {
                Glide.with(GlobalCache.getContext()).load(item.getAbsolutePath()).into(ivAttachmentIcon);
            } else {
                ivAttachmentIcon.setImageResource(resId);
            }
        } else {
            ivAttachmentIcon.setImageResource(resId);
        }
    }
}
