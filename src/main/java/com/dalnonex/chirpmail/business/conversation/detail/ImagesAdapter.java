/*
 * Shows the image attachments of one message as grid cells and fetches missing files before
 * drawing them. Each bind picks one of four paths: a hidden filler cell, a file already on disk
 * drawn with Glide, a sent image with no file that shows the error drawable, or a received image
 * that starts a download. Download and progress callbacks can arrive after the cell has been
 * recycled, so the attachment id is written into the item view's tag and every callback compares
 * against it before touching the views.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.util.AttachmentUtil;

import java.util.List;

/**
 * Grid of the images of one message in the conversation detail. A cell whose file is not on disk
 * yet downloads it first (received mail only), then draws it with Glide.
 */
public class ImagesAdapter extends BaseQuickAdapter<MailAttachments, BaseViewHolder> {
    /**
     * An attachment with this id is a filler cell that keeps the grid's shape; it stays hidden and
     * opens nothing.
     */
    public static Long emptyImgAttachmentId = -1L;

    /**
     * Used only when a file path is loaded; the plain drawable loads below skip it, so they are
     * not center-cropped.
     */
    private final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.image_loading_placeholder_square)
            .error(R.drawable.image_error_placeholder_square)
            .centerCrop();
    /**
     * Decides whether a missing local file is downloaded (received) or shown as an error (sent).
     */
    private final boolean isSendByMe;

    public ImagesAdapter(int layoutResId, @Nullable List<MailAttachments> data, boolean isSendByMe) {
        super(layoutResId, data);
        this.isSendByMe = isSendByMe;
    }

    @Override
    protected void convert(BaseViewHolder helper, MailAttachments item) {
        View itemView = helper.itemView;
        ImageView img = helper.getView(R.id.round_img);
        View progressView = helper.getView(R.id.progress_circular_layout);
        CircleProgressBar progress = helper.getView(R.id.progress_circular_multi_img);
        // Set on every bind because the bar is reused across recycled cells.
        progress.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));

        if (emptyImgAttachmentId.equals(item.attachment_id)) {
            img.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.GONE);
            return;
        }
        // A recycled cell may last have been a filler that was hidden, so visibility is restored
        // here.
        img.setVisibility(View.VISIBLE);
        // The tag ties the recycled cell to its attachment; download callbacks check it before
        // touching the views.
        String tag = String.valueOf(item.attachment_id);
        itemView.setTag(tag);

        if (!AttachmentUtil.pathIsInvalid(item.getAbsolutePath())) {
            progressView.setVisibility(View.GONE);
            Glide.with(GlobalCache.getContext()).load(item.getAbsolutePath()).apply(options).into(img);
            return;
        }
        if (isSendByMe) {
            // A sent image whose local file is gone cannot be fetched again here.
            progressView.setVisibility(View.GONE);
            Glide.with(GlobalCache.getContext()).load(R.drawable.image_error_placeholder_square).into(img);
            return;
        }
        // The progress ring's visibility is left as it was until the first progress callback
        // arrives.
        Glide.with(GlobalCache.getContext()).load(R.drawable.image_loading_placeholder_square).into(img);
        BusinessFlow.addDownloaderAttachmentFlow(item, false, new ChirpOperationCallback<MailAttachments, ChirpError>() {
            @Override
            public void succeeded(MailAttachments result) {
                // The downloaded path is written back to the bound item, so later binds can see
                // that the file exists.
                if (item.attachment_id.equals(result.attachment_id)) {
                    item.setRelativePath(result.getAbsolutePath());
                }
                // Example: a cell bound to attachment 7 is recycled for attachment 9, so its tag
                // becomes "9". The late callback for 7 compares against "7", matches nothing, and
                // leaves the views alone.
                if (TextUtils.equals((String) itemView.getTag(), tag)) {
                    progressView.setVisibility(View.GONE);
                    Glide.with(GlobalCache.getContext()).load(result.getAbsolutePath()).apply(options).into(img);
                }
            }

            @Override
            public void failed(ChirpError error) {
                if (TextUtils.equals((String) itemView.getTag(), tag)) {
                    progressView.setVisibility(View.GONE);
                    Glide.with(GlobalCache.getContext()).load(R.drawable.image_error_placeholder_square).into(img);
                }
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer percent) {
                if (TextUtils.equals((String) itemView.getTag(), tag)) {
                    // The ring appears only while the download is partway done. At 45 it shows 45
                    // percent; at 0 or 100 it is hidden.
                    if (percent > 0 && percent < 100) {
                        progressView.setVisibility(View.VISIBLE);
                        progress.setPercent(percent);
                    } else {
                        progressView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
