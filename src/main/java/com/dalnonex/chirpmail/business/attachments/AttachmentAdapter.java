/*
 * Binds the rows of a sectioned attachment list. Header rows show their title. Item rows look up
 * the owning mail's header, uid record and mailbox by the attachment's pkid, then show the file
 * name, mailbox address, time, size and a sent-or-received arrow. Image attachments get a Glide
 * thumbnail from the local file, and other types get an icon chosen by MIME type. The
 * SelectAttachmentsType given at construction decides whether the right-hand select or download
 * area appears. In Select mode, a received attachment with no valid local file shows a download
 * button, and that button is clicked again from code when a download flow for it already exists.
 */
package com.dalnonex.chirpmail.business.attachments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import java.util.List;

public class AttachmentAdapter extends BaseSectionQuickAdapter<AttachmentsSection, BaseViewHolder> {

    /**
     * Used only when a real file path is loaded: the square placeholder shows while decoding, and
     * the error drawable shows if the path cannot be loaded.
     */
    private RequestOptions options_img = new RequestOptions()
            .placeholder(R.drawable.image_loading_placeholder_square)
            .error(R.drawable.image_error_placeholder_square);
    /**
     * Display mode, fixed for the adapter's lifetime; only Select shows the selection column, and
     * Show or any other value hides it.
     */
    private SelectAttachmentsType type;

    public AttachmentAdapter(int layoutResId, int sectionHeadResId, List<AttachmentsSection> data, SelectAttachmentsType type) {
        super(layoutResId, sectionHeadResId, data);
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AttachmentsSection item) {
        // The header text is the section title, which AttachmentPresenter fills with the yyyy-MM
        // month key.
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AttachmentsSection item) {
        if (item == null) {
            return;
        }
        MailAttachments attachments = item.t;
        if (attachments == null) {
            return;
        }
        // All four lookups key on the attachment's pkid, so every bind of a row runs these
        // database queries again.
        boolean isSendByMe = MailUidsDaoUtil.getInstance().isSendByMe(attachments.pkid);
        MailHeaders headers = MailHeadersDaoUtil.getInstance().queryMailHeaders(attachments.pkid);
        MailUids uids = MailUidsDaoUtil.getInstance().queryMailUid(attachments.pkid.longValue());
        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(uids.mailbox_id);

        ImageView iv_attachment_icon = helper.getView(R.id.iv_attachment_icon);
        ImageView iv_send_or_from = helper.getView(R.id.iv_send_or_from);
        TextView tv_attachment_name = helper.getView(R.id.tv_attachment_name);
        TextView tv_attachment_mailbox = helper.getView(R.id.tv_attachment_mailbox);
        TextView tv_attachment_time = helper.getView(R.id.tv_attachment_time);
        TextView tv_attachment_size = helper.getView(R.id.tv_attachment_size);
        tv_attachment_name.setText(attachments.filename);
        tv_attachment_mailbox.setText(mailBoxes.address);
        tv_attachment_time.setText(TimeUtil.getTimeStringSimple(headers.timestamp));
        tv_attachment_size.setText(StringUtil.formatFileSize(attachments.size));
        // The sender is compared with the mailbox's own address, ignoring case: a mail sent from
        // the mailbox's address gets the send arrow, and any other sender gets the from arrow.
        if (headers.from_address.equalsIgnoreCase(mailBoxes.address)) {
            iv_send_or_from.setImageDrawable(mContext.getDrawable(R.drawable.arrow_send));
        } else {
            iv_send_or_from.setImageDrawable(mContext.getDrawable(R.drawable.arrow_from));
        }

        int iconId = MimeTypeUtil.getAttachmentIcon(attachments.mime_type);
        // This local shadows the adapter field, which is why the mode checks below must use
        // this.type.
        int type = MimeTypeUtil.getAttachmentType(attachments.mime_type);
        // 1 = image attachment
        if (type == 1) {
            // A received attachment with no valid local file only shows the placeholder, with no
            // load attempted; a file sent by the current user is always loaded by path, falling
            // back to the error drawable if that fails.
            if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath()) && !isSendByMe) {
                Glide.with(GlobalCache.getContext())
                        .load(R.drawable.image_loading_placeholder_square)
                        .into(iv_attachment_icon);
            } else {
                Glide.with(GlobalCache.getContext())
                        .load(attachments.getAbsolutePath())
                        .apply(options_img)
                        .into(iv_attachment_icon);
            }
        } else {
            // Every non-image type, media included, gets a static icon rather than a thumbnail.
            iv_attachment_icon.setImageResource(iconId);
        }

        View re_right_select = helper.getView(R.id.re_right_select);
        View re_download = helper.getView(R.id.re_download);
        ImageView iv_attachment_download = helper.getView(R.id.iv_attachment_download);
        CircleProgressBar circle_progress = helper.getView(R.id.circle_progress);

        circle_progress.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));

        ImageView iv_select_item = helper.getView(R.id.iv_select_item);
        iv_select_item.setSelected(attachments.selected);
        // The ring is tagged with the attachment id as text (id 42 gives "42"), so it can be
        // matched to its attachment whatever position the recycled row holds.
        circle_progress.setTag(attachments.attachment_id + "");
        // Both child clicks are registered on every bind, even while the view is hidden, so they
        // reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_attachment_download);
        helper.addOnClickListener(R.id.iv_select_item);

        View ll_att_info = helper.getView(R.id.ll_att_info);

        if (this.type == SelectAttachmentsType.Show) {
            re_right_select.setVisibility(View.GONE);
            tv_attachment_time.setVisibility(View.VISIBLE);
            // With the selection column gone, a 14dp right padding keeps the info text off the row
            // edge.
            ll_att_info.setPadding(0, 0, DensityUtil.dp2px(GlobalCache.getContext(), 14), 0);
        } else if (this.type == SelectAttachmentsType.Select) {

            re_right_select.setVisibility(View.VISIBLE);
            tv_attachment_time.setVisibility(View.GONE);
            ll_att_info.setPadding(0, 0, 0, 0);

            // This is the same not-downloaded-and-not-sent test as the thumbnail, so a row that
            // shows the placeholder also shows the download button.
            if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath()) && !isSendByMe) {
                // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does
                // not shift between the download and select states.
                iv_select_item.setVisibility(View.INVISIBLE);
                re_download.setVisibility(View.VISIBLE);
                iv_attachment_download.setVisibility(View.VISIBLE);
                circle_progress.setVisibility(View.INVISIBLE);
                String key = BusinessFlow.createDownloaderAttachmentKey(attachments);
                boolean hasProcedure = FlowManager.getInstance().hasFlow(key);
                // When FlowManager already holds a flow under this attachment's downloader key,
                // the button is clicked through post. The click then runs after this bind returns
                // and goes through the same child-click handling as a user tap.
                if (iv_attachment_download.getVisibility() == View.VISIBLE && hasProcedure) {
                    iv_attachment_download.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_attachment_download.performClick();
                        }
                    });
                }

            } else {
                // The file is local or was sent by the current user, so the row can be selected
                // and the download area is hidden.
                iv_select_item.setVisibility(View.VISIBLE);
                re_download.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any mode other than Show or Select is laid out exactly like Show.
            re_right_select.setVisibility(View.GONE);
            tv_attachment_time.setVisibility(View.VISIBLE);
            ll_att_info.setPadding(0, 0, DensityUtil.dp2px(GlobalCache.getContext(), 14), 0);
        }
    }
}
