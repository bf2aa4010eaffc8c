/*
 * Binds mail attachments to rows of a selectable list. Each row gets position-based margins, the
 * file name and formatted size, and an icon. Image attachments show a Glide thumbnail of the local
 * file; other attachments show an icon picked by MIME type. Rows whose local file is missing and
 * that were not sent by the user show a download area instead of the selection mark. If a download
 * flow for such a row is already registered, the row clicks itself after binding.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import java.util.List;

public class SelectAttachmentForFavoriteAdapter extends BaseQuickAdapter<MailAttachments, BaseViewHolder> {

    /**
     * Shown while a thumbnail loads and when loading fails.
     */
    private RequestOptions options_img = new RequestOptions()
            .placeholder(R.drawable.image_loading_placeholder_square)
            .error(R.drawable.image_error_placeholder_square);

    public SelectAttachmentForFavoriteAdapter(int layoutResId, @Nullable List<MailAttachments> data) {
        super(layoutResId, data);
    }

    /**
     * Margins are in pixels and are applied only when the layout params support margins; otherwise
     * the view is left as is. requestLayout makes the change take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MailAttachments mailAttachments) {

        if (mailAttachments == null) {
            return;
        }

        // Looked up through the DAO on every bind; attachments sent by the user are treated as
        // available even when their local path is invalid.
        boolean isSendByMe = MailUidsDaoUtil.getInstance().isSendByMe(mailAttachments.pkid);
        ImageView ivAttachmentIcon = holder.getView(R.id.iv_attachment_icon);
        TextView tvAttachmentName = holder.getView(R.id.tv_attachment_name);
        TextView tvAttachmentSize = holder.getView(R.id.tv_attachment_size);

        final View itemView = holder.itemView;
        int layoutPosition = holder.getLayoutPosition();

        // Every branch sets all four margins, so a recycled view never keeps margins from an old
        // position. First row uses 10 dp top and 5 dp bottom, the last row swaps them, and others
        // use 5 dp for both, with 14 dp sides. A single-row list takes the first branch.
        if (layoutPosition == 0) {

            setMargins(itemView,
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 10),
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 5));

        } else if (layoutPosition == getData().size() - 1) {

            setMargins(itemView,
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 5),
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 10));

        } else {
            setMargins(itemView,
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 5),
                    DensityUtil.dp2px(GlobalCache.getContext(), 14),
                    DensityUtil.dp2px(GlobalCache.getContext(), 5));

        }

        tvAttachmentName.setText(mailAttachments.filename);
        // size is unboxed here, so it must be set on every attachment shown.
        tvAttachmentSize.setText(StringUtil.formatFileSize(mailAttachments.size.longValue()));

        int attachmentIcon = MimeTypeUtil.getAttachmentIcon(mailAttachments.mime_type);
        // type 1: image attachment
        if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 1) {
            // A missing file not sent by the user gets only the loading placeholder, and its path
            // is never loaded.
            if (AttachmentUtil.pathIsInvalid(mailAttachments.getAbsolutePath()) && !isSendByMe) {
                Glide.with(GlobalCache.getContext())
                        .load(R.drawable.image_loading_placeholder_square)
                        .into(ivAttachmentIcon);
            } else {
                Glide.with(GlobalCache.getContext())
                        .load(mailAttachments.getAbsolutePath())
                        .apply(options_img)
                        .into(ivAttachmentIcon);
            }
        } else {
            ivAttachmentIcon.setImageResource(attachmentIcon);
        }
        View reDownload = holder.getView(R.id.re_download);
        ImageView ivAttachmentDownload = holder.getView(R.id.iv_attachment_download);
        CircleProgressBar cpb = holder.getView(R.id.circle_progress);
        cpb.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));
        ImageView ivSelectItem = holder.getView(R.id.iv_select_item);
        // The mark mirrors the model's selected flag, so a changed flag shows only after the row
        // is rebound.
        ivSelectItem.setSelected(mailAttachments.selected);
        // The tag is the attachment id as text; any lookup of this bar by tag must use the same
        // string form.
        cpb.setTag("" + mailAttachments.attachment_id);

        // Same availability test as the thumbnail uses, so both parts of the row agree.
        if (AttachmentUtil.pathIsInvalid(mailAttachments.getAbsolutePath())
                && !isSendByMe) {

            ivSelectItem.setVisibility(View.INVISIBLE);
            reDownload.setVisibility(View.VISIBLE);
            ivAttachmentDownload.setVisibility(View.VISIBLE);
            cpb.setVisibility(View.INVISIBLE);
            // If a flow with this attachment's download key is already registered, a row click is
            // posted so it runs after this bind returns.
            String flowKey = BusinessFlow.createDownloaderAttachmentKey(mailAttachments);
            boolean hasFlow = FlowManager.getInstance().hasFlow(flowKey);
            if (ivAttachmentDownload.getVisibility() == View.VISIBLE && hasFlow) {
                ivAttachmentDownload.post(new Runnable() {
                    @Override
                    public void run() {
                        itemView.performClick();
                    }
                });
            }

        } else {
            // Available files show the selection mark and hide the download area.
            ivSelectItem.setVisibility(View.VISIBLE);
            reDownload.setVisibility(View.INVISIBLE);
        }
    }

}
