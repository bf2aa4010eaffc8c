/*
 * Carries out a tap on an audio attachment once DoubleClickUtil invokes it. It either pauses the
 * clip already playing in this row or starts playback through the adapter's playAudio. Everything
 * it uses (holder, seek bar, text view, container, flag, attachment and detail) comes from the
 * AudioClickListener that built it. Starting playback also marks an unread attachment as read: its
 * text turns grey, is_read becomes 1 and the row is saved through MailAttachmentsDaoUtil.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;

class AudioClickCallback implements ChirpSingleCallback<Boolean> {

    final AudioClickListener listener;

    AudioClickCallback(AudioClickListener listener){
        this.listener = listener;
    }

    @Override
    public void callBack(Boolean aBoolean) {
        // A tap acts as pause only when the player reports playing and this row's layout position
        // equals playingAudioPosition; any other row, or a stopped player, falls through to start
        // playback.
        if (AudioPlayManager.getInstance().isPlaying() &&
                listener.holder.getLayoutPosition() == listener.adapter.playingAudioPosition) {
            AudioPlayManager.getInstance().pause();
            return;
        }
        LogUtil.log("JACK8","seekbar_progress:" + listener.bar.getProgress());
        // JaltaBex mailboxes process the attachment first and play once that is done
        if (listener.bar.getProgress() == 0
                && JaltaBexUtils.INSTANCE.isJaltaBexDomain(listener.adapter.context,
                listener.detail.mailboxes.address)) {
            // Processing runs only when the seek bar sits at 0 and the mailbox address passes the
            // JaltaBex check, and the mailbox, folder and sender address go to
            // processMailAttachment.
            JaltaBexUtils.INSTANCE.processMailAttachment(listener.adapter.iView.host(),
                    listener.detail.mailboxes.address,
                    listener.detail.folders,
                    listener.detail.mailHeaders.from_address,
                    () -> {
                        // is_read is tested here before it is changed, so playAudio receives the
                        // state from before this tap.
                        listener.adapter.playAudio(listener.holder, listener.attachments,
                                listener.bar, listener.view, listener.container, listener.flag,
                                listener.attachments.is_read == 1);
                        // The read marking happens once, because an is_read of 1 skips both the
                        // colour change and the database update.
                        if (listener.attachments.is_read == 0) {
                                listener.view.setTextColor(
                                        listener.adapter.context.getResources().getColor(R.color.color_888888));
                                listener.attachments.is_read = 1;
                                MailAttachmentsDaoUtil.getInstance()
                                        .updateAttachments(listener.attachments);
                        }
                    }
                    );
            // Returning keeps the immediate playback below from also running, so on this path
            // audio starts only from the completion lambda.
            return;

        }


        // These are the same steps as the deferred block, used when no JaltaBex processing is
        // needed.
        listener.adapter.playAudio(listener.holder, listener.attachments, listener.bar,
                listener.view, listener.container, listener.flag,
                listener.attachments.is_read == 1);
        // After this update later taps pass true to playAudio, since is_read is now stored as 1.
        if (listener.attachments.is_read == 0) {
            listener.view.setTextColor(
                    listener.adapter.context.getResources().getColor(R.color.color_888888));
            listener.attachments.is_read = 1;
            MailAttachmentsDaoUtil.getInstance().updateAttachments(listener.attachments);
        }
    }
}
