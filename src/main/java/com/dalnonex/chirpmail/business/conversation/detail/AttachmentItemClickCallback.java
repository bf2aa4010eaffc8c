/*
 * Runs the action for a tapped attachment item in a conversation detail list once DoubleClickUtil
 * invokes it, opening that attachment's image or video preview. The flag, RecyclerView, detail and
 * ConversationDetailAdapter it needs are read from the AttachmentItemClickListener that built it.
 * It then passes the item and its thumbnail view to the adapter's previewImageAndVideo.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.AttachmentUtil;

class AttachmentItemClickCallback implements ChirpSingleCallback<Boolean> {
    final AttachmentItemClickListener listener;
    final BaseQuickAdapter quickAdapter;
    final int position;
    AttachmentItemClickCallback(AttachmentItemClickListener listener,
                                         BaseQuickAdapter quickAdapter,   int position){
        this.listener = listener;
        this.quickAdapter = quickAdapter;
        this.position = position;
    }


    @Override
    public void callBack(Boolean aBoolean) {
        // The item is looked up when the callback runs rather than when the click happened, so
        // position must still index the adapter's data; a null item ends the callback.
        final MailAttachments attachments = (MailAttachments) quickAdapter.getItem(position);
        if (attachments == null){
            return;
        }
        // The placeholder entry marked with ImagesAdapter.emptyImgAttachmentId has no file to
        // preview.
        if (attachments.attachment_id == ImagesAdapter.emptyImgAttachmentId){
            return;
         }
        // When the listener's flag is set and the attachment's local path fails the AttachmentUtil
        // check, a toast says the attachment was deleted and no preview opens.
        if ((AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())) &&
                listener.flag){
            ToastUtil.showToast(R.string.attachment_has_been_deleted);
            return;
        }
        // The round_img view at this position goes to previewImageAndVideo with the item, and the
        // cast assumes that view is an ImageView.
        ImageView imageView = (ImageView) quickAdapter.getViewByPosition(
                listener.recyclerView, position, R.id.round_img);

        listener.adapter.previewImageAndVideo(listener.detail, attachments, imageView, false);
    }
}
