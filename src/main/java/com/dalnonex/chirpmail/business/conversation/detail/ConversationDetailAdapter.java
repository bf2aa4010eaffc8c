/*
 * Binds the message rows and keeps the UI state that outlives a bind: the pkids being reloaded and
 * the position of the row playing audio. convert sends ad rows to convertAd and mail rows through
 * a fixed chain of convert steps, each of which shows or hides its own part of the recycled view.
 * Attachments not on disk are fetched through BusinessFlow; the callbacks check a view tag or
 * layout position before touching views, since the view may show another message by then. Previews
 * and the clicked item go through iView; time labels are recorded in the presenter's
 * showTimePkids.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.meeting.MeetingViewInConversationDetail;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.Snapshot;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SendStatusManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.SnapshotDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.audio.IAudioPlayListener;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The messages of one conversation, newest first (the list is laid out reversed, so index 0 is at
 * the bottom). Received and sent messages have their own row; each row holds the text bubble and,
 * as the message carries them, an image grid, a voice clip, a video, a file and a meeting card.
 */
public class ConversationDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemConversationDetail, BaseViewHolder> {
    private static final String TAG = "ConversationDetailAdapter";
    /**
     * A time line is shown above a message when the older one is more than this far away.
     */
    private static final long SHOW_TIME_GAP = 5 * 60 * 1000L;
    /**
     * "[quote=sender]text[/quote]" as CleanTextTagQuote writes it.
     */
    private static final Pattern QUOTE_PATTERN = Pattern.compile("\\[quote=([\\s\\S]*?)]([\\s\\S]*?)\\[/quote]");

    final Context context;
    public final IConversationDetailView iView;
    /**
     * pkids of messages whose body is being fetched again after a failed load.
     */
    final Set<Long> reloadingSet = new HashSet<>();
    /**
     * Layout position of the row whose voice clip is playing, -1 when none.
     */
    int playingAudioPosition = -1;
    private final boolean showAds;

    /**
     * Registers one layout for each itemType value of MultiItemConversationDetail; when showAds is
     * false, ad rows bind empty.
     */
    public ConversationDetailAdapter(Context context, List<MultiItemConversationDetail> data,
                                     IConversationDetailView iView, boolean showAds) {
        super(data);
        this.context = context;
        this.iView = iView;
        this.showAds = showAds;
        addItemType(MultiItemConversationDetail.TYPE_RECEIVED, R.layout.item_conversation_detail_received);
        addItemType(MultiItemConversationDetail.TYPE_SENT, R.layout.item_conversation_detail_sent);
        addItemType(MultiItemConversationDetail.TYPE_AD, R.layout.item_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemConversationDetail item) {
        if (item == null) {
            return;
        }
        if (item.isAd()) {
            convertAd(helper, item);
            return;
        }
        // A row built from a null header has no mailHeaders, and every later step reads it, so
        // such a row is skipped.
        if (item.mailHeaders == null) {
            return;
        }
        boolean isSendByMe = item.itemType == MultiItemConversationDetail.TYPE_SENT;
        // Index into mData: the layout position minus the header rows, used to find the older
        // neighbour and passed to the meeting card.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        // Every step runs on every bind and sets its own visibility, so a recycled view is reset
        // part by part; dropping a step would leave the previous message's part showing.
        convertTime(helper, item, position);
        convertSender(helper, item, isSendByMe);
        convertContent(helper, item);
        convertImages(helper, item, isSendByMe);
        convertAudio(helper, item, isSendByMe);
        convertVideo(helper, item, isSendByMe);
        convertFile(helper, item, isSendByMe);
        convertMeeting(helper, item, isSendByMe, position);
        // Send state only applies to the user's own messages.
        if (isSendByMe) {
            convertSendStatus(helper, item);
        }

        // Clicks and long clicks on these ids are delivered to the adapter's item child click
        // listeners rather than handled here.
        helper.addOnClickListener(R.id.avatar_view, R.id.tv_summary, R.id.ll_more_details, R.id.ll_content,
                R.id.iv_rich_screenshot);
        helper.addOnLongClickListener(R.id.ll_content, R.id.ll_has_download, R.id.ll_not_download,
                R.id.iv_rich_screenshot, R.id.iv_play_video, R.id.iv_video_bg, R.id.tv_summary,
                R.id.iv_download_video, R.id.ll_more_details);
    }

    private void convertAd(BaseViewHolder helper, MultiItemConversationDetail item) {
        FrameLayout container = helper.getView(R.id.ad_view_container);
        AdView adView = item.adView;
        // With ads off or no ad view, the container is emptied, so a recycled ad row shows
        // nothing.
        if (!showAds || adView == null) {
            container.removeAllViews();
            return;
        }
        // The view is already attached to this container, and re-adding it would only detach and
        // reattach the same view.
        if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
            return;
        }
        // A view can have only one parent, so it is first taken out of any other container it was
        // shown in; addView throws otherwise.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * The newest-first list puts the older neighbour at position + 1 (ads skipped). The choice is
     * kept in the presenter's showTimePkids.
     */
    private void convertTime(BaseViewHolder helper, MultiItemConversationDetail item, int position) {
        Long timestamp = item.mailHeaders.timestamp;
        MultiItemConversationDetail older = null;
        // The i >= 1 bound stops the search when position is negative; older then stays null and
        // the time shows.
        for (int i = position + 1; i >= 1 && i < mData.size(); i++) {
            MultiItemConversationDetail candidate = mData.get(i);
            if (candidate != null && !candidate.isAd() && candidate.mailHeaders != null) {
                older = candidate;
                break;
            }
        }
        // Hidden when this message has no timestamp. Shown when there is no older message, when
        // the older one has no timestamp, or when the gap exceeds SHOW_TIME_GAP (300000 ms): 10:00
        // after 09:54 shows, while 10:00 after 09:57 does not.
        boolean showTime = timestamp != null && (older == null || older.mailHeaders.timestamp == null
                || Math.abs(timestamp - older.mailHeaders.timestamp) > SHOW_TIME_GAP);
        // getShowTimePkids must return the presenter's live list, because it is changed in place
        // here.
        List<Long> showTimePkids = iView.getPresenter().getShowTimePkids();
        Long pkid = item.mailHeaders.pkid;
        // The presenter's list is kept in step with what is drawn; the contains check stops a pkid
        // being added twice when a row is bound again.
        if (showTime) {
            if (pkid != null && !showTimePkids.contains(pkid)) {
                showTimePkids.add(pkid);
            }
            helper.setText(R.id.tv_time, TimeUtil.getTimeString(timestamp));
        } else {
            // remove with a Long argument removes that value, not an index; a null pkid removes a
            // null entry if there is one.
            showTimePkids.remove(pkid);
        }
        // setGone takes a visible flag: true shows the label and false hides it.
        helper.setGone(R.id.tv_time, showTime);
    }

    private void convertSender(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe) {
        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        avatarView.setAddress(item.mailHeaders.from_address);
        TextView fromName = helper.getView(R.id.tv_from_name);
        // In a group the sender's name is written above each received message.
        if (!isSendByMe && iView.isGroupTalk()) {
            fromName.setVisibility(View.VISIBLE);
            fromName.setText(ContactsManager.getShowName(item.mailHeaders.from_address));
        } else {
            fromName.setVisibility(View.GONE);
        }
    }

    /**
     * The text bubble. Without a body the row offers a reload; a rich body shows its screenshot;
     * a shortened one offers more details.
     */
    private void convertContent(BaseViewHolder helper, MultiItemConversationDetail item) {
        View reloadLayout = helper.getView(R.id.ll_reload);
        View reloading = helper.getView(R.id.pb_reload);
        TextView tvReload = helper.getView(R.id.tv_reload);
        TextView tvSummary = helper.getView(R.id.tv_summary);
        TextView tvQuote = helper.getView(R.id.tv_quote_content);
        ImageView ivRich = helper.getView(R.id.iv_rich_screenshot);
        View moreDetails = helper.getView(R.id.ll_more_details);

        // No body yet: only the reload control shows, with a spinner in place of the link while
        // the pkid is in reloadingSet.
        if (item.mailContents == null) {
            reloadLayout.setVisibility(View.VISIBLE);
            tvSummary.setVisibility(View.GONE);
            tvQuote.setVisibility(View.GONE);
            ivRich.setVisibility(View.GONE);
            moreDetails.setVisibility(View.GONE);
            boolean isReloading = reloadingSet.contains(item.mailHeaders.pkid);
            reloading.setVisibility(isReloading ? View.VISIBLE : View.GONE);
            tvReload.setVisibility(isReloading ? View.GONE : View.VISIBLE);
            // The listener is cleared while reloading, so a second tap cannot start another fetch.
            tvReload.setOnClickListener(isReloading ? null : new ReloadBodyListener(this, item));
            return;
        }
        reloadLayout.setVisibility(View.GONE);
        // Removes any reload listener left over from an earlier bind of this view.
        tvReload.setOnClickListener(null);

        // The summary type decides the rich screenshot and the more-details parts below.
        String summaryType = SummaryUtil.getSummaryType(item.mailContents.summary_type);
        String summary = SummaryUtil.getSummary(item);
        // Url tags are reduced to plain text before the quote tags are read; a null summary
        // becomes empty.
        summary = summary == null ? "" : new CleanTextTagUrl().getSimpleText(summary);
        // Quote tags hold the quoted earlier message: shown below the text when the presenter
        // decided the quote is worth showing, dropped otherwise.
        StringBuilder quote = new StringBuilder();
        Matcher matcher = QUOTE_PATTERN.matcher(summary);
        // The lazy groups make each [quote=...]...[/quote] pair match on its own, across line
        // breaks; each pair becomes "sender: text" on its own line, so [quote=a] hi [/quote] gives
        // "a: hi".
        while (matcher.find()) {
            if (quote.length() > 0) {
                quote.append('\n');
            }
            quote.append(matcher.group(1)).append(": ").append(matcher.group(2).trim());
        }
        // A fresh matcher strips every quote tag, because the loop above has already used up the
        // first matcher.
        summary = QUOTE_PATTERN.matcher(summary).replaceAll("").trim();
        // The subject stands in only when no text is left and no quote will show, so a message
        // with only a quote shows just that quote.
        if (TextUtils.isEmpty(summary) && (quote.length() == 0 || !item.willShowQuote)) {
            // An empty body still gets the subject, so the bubble is never blank.
            summary = TextUtils.isEmpty(item.mailHeaders.subject) ? "" : item.mailHeaders.subject;
        }
        tvSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        tvSummary.setText(summary);

        if (item.willShowQuote && quote.length() > 0) {
            tvQuote.setVisibility(View.VISIBLE);
            tvQuote.setText(quote.toString());
        } else {
            tvQuote.setVisibility(View.GONE);
        }

        // Rich bodies show the stored screenshot while its file still exists; otherwise the image
        // is hidden, but more details still shows.
        if (SummaryUtil.RICH.equals(summaryType)) {
            // The snapshot is queried again on every bind of a rich row.
            Snapshot snapshot = SnapshotDaoUtil.getInstance().querySnapshot(item.mailHeaders.pkid);
            if (snapshot != null && !AttachmentUtil.pathIsInvalid(snapshot.getAbsolutePath())) {
                ivRich.setVisibility(View.VISIBLE);
                Glide.with(context).load(snapshot.getAbsolutePath()).into(ivRich);
            } else {
                ivRich.setVisibility(View.GONE);
            }
        } else {
            ivRich.setVisibility(View.GONE);
        }

        // More details shows for rich bodies, and for shortened ones until the full summary is
        // shown.
        boolean shortened = !item.isFullSummary && SummaryUtil.SHORTEN.equals(summaryType);
        moreDetails.setVisibility(shortened || SummaryUtil.RICH.equals(summaryType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Scans only not-inline attachments and returns a new list on every call, empty when nothing
     * matches.
     */
    private List<MailAttachments> getByFileType(MultiItemConversationDetail item, int fileType) {
        List<MailAttachments> result = new ArrayList<>();
        for (MailAttachments attachment : item.attachmentsNotInline) {
            if (attachment.file_type == fileType) {
                result.add(attachment);
            }
        }
        return result;
    }

    /**
     * Images (file_type 4) in a grid of three columns.
     */
    private void convertImages(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe) {
        RecyclerView rvImages = helper.getView(R.id.rv_images);
        List<MailAttachments> images = getByFileType(item, 4);
        if (ListUtil.isEmpty(images)) {
            rvImages.setVisibility(View.GONE);
            return;
        }
        rvImages.setVisibility(View.VISIBLE);
        // Columns follow the count: one image gives one column, two or four give two (a square for
        // four), and any other count gives three, so five images make rows of three and two.
        int spanCount = images.size() == 1 ? 1 : (images.size() == 2 || images.size() == 4 ? 2 : 3);
        // A new layout manager and a new adapter are made on every bind, so nothing carries over
        // from the message this view showed before.
        rvImages.setLayoutManager(new GridLayoutManager(context, spanCount));
        ImagesAdapter imagesAdapter = new ImagesAdapter(R.layout.item_img, images, isSendByMe);
        imagesAdapter.setOnItemClickListener(new AttachmentItemClickListener(this, isSendByMe, rvImages, item));
        rvImages.setAdapter(imagesAdapter);
    }

    /**
     * The first voice clip of the message: ll_has_download with its seek bar once the clip is on
     * disk (or was sent from here), ll_not_download until then. A tap on either plays it,
     * downloading first when needed.
     */
    private void convertAudio(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe) {
        View hasDownload = helper.getView(R.id.ll_has_download);
        View notDownload = helper.getView(R.id.ll_not_download);
        if (ListUtil.isEmpty(item.audioList)) {
            hasDownload.setVisibility(View.GONE);
            notDownload.setVisibility(View.GONE);
            return;
        }
        MailAttachments audio = item.audioList.get(0);
        // Sent clips count as on disk without a file check; a missing file is reported when the
        // clip is played.
        boolean onDisk = isSendByMe || !AttachmentUtil.pathIsInvalid(audio.getAbsolutePath());
        hasDownload.setVisibility(onDisk ? View.VISIBLE : View.GONE);
        notDownload.setVisibility(onDisk ? View.GONE : View.VISIBLE);
        View container = onDisk ? hasDownload : notDownload;
        // Only the on-disk layout shows this seek bar; the not-downloaded layout has its own
        // duration label.
        SeekBar bar = helper.getView(R.id.sb_audio);
        TextView tvDuration = helper.getView(onDisk ? R.id.tv_audio_duration : R.id.tv_audio_duration_not_download);
        // A missing duration shows as 0, formatted as a clock.
        long duration = audio.duration == null ? 0 : audio.duration;
        tvDuration.setText(TimeUtil.formatMillSecondClock(duration));
        // Unplayed clips on received mail keep the highlighted colour until first played.
        if (audio.is_read == 0 && !isSendByMe) {
            tvDuration.setTextColor(context.getResources().getColor(R.color.color_007aff));
        } else {
            tvDuration.setTextColor(context.getResources().getColor(R.color.color_888888));
        }
        // Whether a row is playing is decided by layout position, so a rebind of the playing row
        // keeps it selected and keeps its progress, while every other row is reset to 0.
        boolean playing = AudioPlayManager.getInstance().isPlaying() && helper.getLayoutPosition() == playingAudioPosition;
        container.setSelected(playing);
        if (!playing) {
            bar.setProgress(0);
        }
        // The listener is replaced on each bind, so it always holds this row's clip and views.
        container.setOnClickListener(new AudioClickListener(this, helper, bar, item, audio, tvDuration,
                container, isSendByMe));
    }

    /**
     * Plays a voice clip, downloading it first when it is not on disk. flag: the mail was sent by
     * me, so a missing file cannot be fetched. A clip already heard resumes where its seek bar
     * stands; an unheard one starts from the beginning.
     */
    void playAudio(BaseViewHolder holder, MailAttachments attachment, SeekBar bar, TextView view,
                   View container, boolean flag, boolean isRead) {
        if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
            if (flag) {
                ToastUtil.showToast(R.string.attachment_has_been_deleted);
                return;
            }
            // The position is captured before the download, so the callback can tell whether the
            // holder has since been rebound to another row.
            final int position = holder.getLayoutPosition();
            BusinessFlow.addDownloaderAttachmentFlow(attachment, true, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                @Override
                public void succeeded(MailAttachments result) {
                    // The downloaded path is stored on the attachment object, so later checks find
                    // the file.
                    attachment.setRelativePath(result.getAbsolutePath());
                    // Played only if the row still shows this message; the rebind swaps in the
                    // downloaded clip with its seek bar.
                    if (holder.getLayoutPosition() == position) {
                        notifyItemChanged(position);
                        startAudio(holder, attachment, bar, container, isRead);
                    }
                }

                @Override
                public void failed(ChirpError error) {
                    LogUtil.log(TAG, "download audio failed");
                    ToastUtil.showToast(R.string.download_failed);
                }
            }, percent -> {
                // The row shows no progress for this download.
            });
            return;
        }
        startAudio(holder, attachment, bar, container, isRead);
    }

    private void startAudio(BaseViewHolder holder, MailAttachments attachment, SeekBar bar, View container, boolean resume) {
        // Only one clip plays at a time, so any clip already playing is stopped first.
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
        playingAudioPosition = holder.getLayoutPosition();
        // resume starts from the bar: with progress at 4000 ms of a 10000 ms clip, playback seeks
        // to 4000, while an unheard clip starts at 0.
        final int startAt = resume ? bar.getProgress() : 0;
        Uri uri = Uri.fromFile(new File(attachment.getAbsolutePath()));
        AudioPlayManager.getInstance().startPlay(context, uri, new IAudioPlayListener() {
            // Polls the player every 200 ms to move the seek bar, and stops rescheduling once the
            // player is gone or no longer playing.
            private final Runnable progressTask = new Runnable() {
                @Override
                public void run() {
                    MediaPlayer player = mediaPlayer;
                    if (player != null && AudioPlayManager.getInstance().isPlaying()) {
                        try {
                            bar.setProgress(player.getCurrentPosition());
                        } catch (IllegalStateException e) {
                            return;
                        }
                        bar.postDelayed(this, 200);
                    }
                }
            };
            private MediaPlayer mediaPlayer;

            @Override
            public void onStart(Uri uri, MediaPlayer mediaPlayer) {
                this.mediaPlayer = mediaPlayer;
                container.setSelected(true);
                iView.keepScreenOn(true);
                // The max is at least 1, so a clip of zero length still has a usable bar.
                bar.setMax(Math.max(mediaPlayer.getDuration(), 1));
                // Seeks only to a point inside the clip; a stored progress at or past the end
                // starts from 0.
                if (startAt > 0 && startAt < mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(startAt);
                }
                // The first tick is posted to the bar's thread, and later ticks reschedule
                // themselves.
                bar.post(progressTask);
            }

            @Override
            public void onStop(Uri uri) {
                finish(true);
            }

            @Override
            public void onComplete(Uri uri) {
                finish(true);
            }

            @Override
            public void onPause(Uri uri) {
                // Pause keeps the bar where it stopped so the next play can resume from it; stop
                // and complete rewind it to 0.
                finish(false);
            }

            // Shared end path: it stops the polling, unselects the row, lets the screen sleep
            // again and clears playingAudioPosition.
            private void finish(boolean rewind) {
                mediaPlayer = null;
                bar.removeCallbacks(progressTask);
                container.setSelected(false);
                iView.keepScreenOn(false);
                playingAudioPosition = -1;
                if (rewind) {
                    bar.setProgress(0);
                }
            }
        });
    }

    /**
     * The first video of the message: its thumbnail, and a play or download button.
     */
    private void convertVideo(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe) {
        View videoLayout = helper.getView(R.id.fl_video);
        if (ListUtil.isEmpty(item.videoList)) {
            videoLayout.setVisibility(View.GONE);
            return;
        }
        videoLayout.setVisibility(View.VISIBLE);
        MailAttachments video = item.videoList.get(0);
        ImageView ivBg = helper.getView(R.id.iv_video_bg);
        ImageView ivPlay = helper.getView(R.id.iv_play_video);
        ImageView ivDownload = helper.getView(R.id.iv_download_video);
        CircleProgressBar progressBar = helper.getView(R.id.circle_progress_video);
        progressBar.setAngleColor(context.getResources().getColor(R.color.color_888888));
        // The ring starts hidden on each bind; only a tap that starts a download shows it.
        progressBar.setVisibility(View.GONE);

        String thumb = video.getAbsoluteThumbPath();
        // The thumbnail is preferred, then the video file itself as the image source, and then a
        // placeholder.
        if (!AttachmentUtil.pathIsInvalid(thumb)) {
            Glide.with(context).load(thumb).into(ivBg);
        } else if (!AttachmentUtil.pathIsInvalid(video.getAbsolutePath())) {
            Glide.with(context).load(video.getAbsolutePath()).into(ivBg);
        } else {
            ivBg.setImageResource(R.drawable.image_loading_placeholder_square);
        }

        boolean onDisk = !AttachmentUtil.pathIsInvalid(video.getAbsolutePath());
        // Sent videos show the play button even when the file is gone, and the tap then reports
        // the file as deleted.
        ivPlay.setVisibility(onDisk || isSendByMe ? View.VISIBLE : View.GONE);
        ivDownload.setVisibility(onDisk || isSendByMe ? View.GONE : View.VISIBLE);

        String tag = String.valueOf(video.attachment_id);
        // The tag marks which video this view shows; the download callbacks compare it before
        // touching views, since a recycled view may show another message by then.
        videoLayout.setTag(tag);
        // One listener serves play, download and thumbnail: off disk it downloads a received video
        // or shows a toast for a sent one, and on disk it opens the preview.
        View.OnClickListener playListener = v -> {
            if (AttachmentUtil.pathIsInvalid(video.getAbsolutePath())) {
                if (isSendByMe) {
                    ToastUtil.showToast(R.string.attachment_has_been_deleted);
                    return;
                }
                ivDownload.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                BusinessFlow.addDownloaderAttachmentFlow(video, true, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                    @Override
                    public void succeeded(MailAttachments result) {
                        video.setRelativePath(result.getAbsolutePath());
                        // After a successful download only the play button comes back; the preview
                        // is not opened on its own.
                        if (TextUtils.equals((String) videoLayout.getTag(), tag)) {
                            progressBar.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failed(ChirpError error) {
                        // Failures are reported against the mailbox, so the report is skipped when
                        // the row has no mailbox.
                        if (item.mailboxes != null) {
                            MailboxErrorManager.newInstance().reportMailboxError(item.mailboxes.address, error);
                        }
                        if (TextUtils.equals((String) videoLayout.getTag(), tag)) {
                            progressBar.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.VISIBLE);
                        }
                    }
                }, percent -> {
                    // Only values strictly between 0 and 100 move the ring; the ends are left to
                    // the success and failure paths.
                    if (TextUtils.equals((String) videoLayout.getTag(), tag) && percent > 0 && percent < 100) {
                        progressBar.setPercent(percent);
                    }
                });
                return;
            }
            previewImageAndVideo(item, video, ivBg, false);
        };
        ivPlay.setOnClickListener(playListener);
        ivDownload.setOnClickListener(playListener);
        ivBg.setOnClickListener(playListener);
    }

    /**
     * The first attachment that is no image, voice, video or meeting. A tap opens it, downloading
     * it first when it is not on disk yet.
     */
    private void convertFile(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe) {
        View fileLayout = helper.getView(R.id.ll_file);
        MailAttachments file = null;
        for (MailAttachments attachment : item.attachmentsNotInline) {
            // Types 2 to 5 have their own views, so the first attachment of any other type becomes
            // the file card, and at most one file card shows per message.
            if (attachment.file_type != 2 && attachment.file_type != 3 && attachment.file_type != 4
                    && attachment.file_type != 5) {
                file = attachment;
                break;
            }
        }
        if (file == null) {
            fileLayout.setVisibility(View.GONE);
            return;
        }
        fileLayout.setVisibility(View.VISIBLE);
        final MailAttachments attachment = file;
        // A missing filename is replaced, for display only, by a generated temporary name.
        String name = TextUtils.isEmpty(attachment.filename) ? AttachmentUtil.createTempFileName() : attachment.filename;
        // A null size shows as 0.
        String size = StringUtil.formatFileSize(attachment.size == null ? 0 : attachment.size);
        int icon = MimeTypeUtil.getAttachmentIcon(attachment.mime_type);
        boolean onDisk = !AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath());
        helper.setText(R.id.tv_file_name, name);
        helper.setText(R.id.tv_file_size, size);
        helper.setImageResource(R.id.iv_file_icon, icon);
        CircleProgressBar progressBar = helper.getView(R.id.circle_progress_file);
        progressBar.setAngleColor(context.getResources().getColor(R.color.color_888888));
        progressBar.setVisibility(View.GONE);
        View downloadIcon = helper.getView(R.id.iv_file_download);
        // The download arrow shows only for received files that are not yet on disk.
        downloadIcon.setVisibility(onDisk || isSendByMe ? View.GONE : View.VISIBLE);

        String tag = String.valueOf(attachment.attachment_id);
        fileLayout.setTag(tag);
        // The long click is set directly on the layout and passes the current layout position,
        // rather than going through the adapter's child long-click ids.
        fileLayout.setOnLongClickListener(v -> {
            iView.showMenuOptionPopupWindow(v, item, helper.getLayoutPosition());
            return true;
        });
        fileLayout.setOnClickListener(v -> {
            // A file on disk opens at once, with the row recorded as the clicked item first.
            if (!AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                iView.setClickedItem(item);
                PreviewFileActivity.actionStart(context, attachment);
                return;
            }
            if (isSendByMe) {
                ToastUtil.showToast(R.string.attachment_has_been_deleted);
                return;
            }
            downloadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            BusinessFlow.addDownloaderAttachmentFlow(attachment, true, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                @Override
                public void succeeded(MailAttachments result) {
                    attachment.setRelativePath(result.getAbsolutePath());
                    // The presenter is told about the new path; the file is not opened after the
                    // download, so a second tap is needed.
                    iView.getPresenter().syncAttachmentDownloadStatus(attachment);
                    if (TextUtils.equals((String) fileLayout.getTag(), tag)) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(ChirpError error) {
                    if (item.mailboxes != null) {
                        MailboxErrorManager.newInstance().reportMailboxError(item.mailboxes.address, error);
                    }
                    if (TextUtils.equals((String) fileLayout.getTag(), tag)) {
                        progressBar.setVisibility(View.GONE);
                        downloadIcon.setVisibility(View.VISIBLE);
                    }
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer percent) {
                    // The same tag guard as for the video, so progress for another file is ignored
                    // once the view has been rebound.
                    if (TextUtils.equals((String) fileLayout.getTag(), tag) && percent > 0 && percent < 100) {
                        progressBar.setPercent(percent);
                    }
                }
            });
        });
    }

    /**
     * A meeting invitation (file_type 5) shows as the meeting card.
     */
    private void convertMeeting(BaseViewHolder helper, MultiItemConversationDetail item, boolean isSendByMe, int position) {
        View downloadView = helper.getView(R.id.meeting_download);
        View infoView = helper.getView(R.id.meeting_info);
        MailAttachments meeting = null;
        // Searched in all attachments, inline ones included, unlike the image, voice, video and
        // file parts.
        for (MailAttachments attachment : item.allAttachmentsList) {
            if (attachment.file_type == 5) {
                meeting = attachment;
                break;
            }
        }
        if (meeting == null) {
            downloadView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            return;
        }
        // A new helper object is made on every bind, and it fills both meeting views itself.
        new MeetingViewInConversationDetail(context, this, helper, isSendByMe).handleMeeting(meeting, item, position);
    }

    private void convertSendStatus(BaseViewHolder helper, MultiItemConversationDetail item) {
        // Pending sends come from SendStatusManager; a nonzero header status counts as a failure
        // only when the pkid is not still sending.
        boolean sending = SendStatusManager.newInstance().getStatusList().contains(item.mailHeaders.pkid);
        boolean failed = !sending && item.mailHeaders.status != null && item.mailHeaders.status != 0;
        helper.setGone(R.id.pb_sending, sending);
        helper.setGone(R.id.iv_send_error, failed);
        // A click on the error icon goes to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_send_error);
    }

    /**
     * Opens the preview of an image or video of this message. Received files not on disk are
     * fetched first; a sent one whose file is gone cannot be shown.
     */
    void previewImageAndVideo(MultiItemConversationDetail detail, MailAttachments attachment, View view, boolean mute) {
        // The clicked item is set first, even if the download that follows fails.
        iView.setClickedItem(detail);
        // A sent file that is off disk is not downloaded and goes straight to iView.
        if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())
                && detail.itemType == MultiItemConversationDetail.TYPE_RECEIVED) {
            BusinessFlow.addDownloaderAttachmentFlow(attachment, true, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                @Override
                public void succeeded(MailAttachments result) {
                    attachment.setRelativePath(result.getAbsolutePath());
                    // The preview opens directly once the download finishes.
                    iView.previewImageAndVideo(attachment, view, mute);
                }

                @Override
                public void failed(ChirpError error) {
                    ToastUtil.showToast(R.string.download_failed);
                }
            }, percent -> {
                // The row shows no progress for this download.
            });
            return;
        }
        iView.previewImageAndVideo(attachment, view, mute);
    }

    /**
     * A row whose height changed after binding (a meeting card filled in late) pulls the list back
     * to the bottom when it is the newest message.
     */
    public void checkNeedScrollToBottom(BaseViewHolder helper) {
        // Index 0 of mData is the newest message, because the list runs newest first; header rows
        // are subtracted before the check.
        if (helper != null && helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            iView.scrollToBottom();
        }
    }

    /**
     * Opens the whole mail of a message.
     */
    public void jumpToConversationDetail(MultiItemConversationDetail detail) {
        if (detail == null || detail.mailHeaders == null) {
            return;
        }
        // Records the clicked item before leaving, then passes only the pkid to
        // MailDetailActivity.
        iView.setClickedItem(detail);
        Intent intent = new Intent(context, MailDetailActivity.class);
        intent.putExtra(Constants.PKID, detail.mailHeaders.pkid);
        context.startActivity(intent);
    }

    /**
     * Ids follow the message, so a row keeps its id when older pages are appended.
     */
    @Override
    public long getItemId(int position) {
        int index = position - getHeaderLayoutCount();
        // With one header row, position 0 falls here and gets Integer.MIN_VALUE (-2147483648), far
        // below any id given to an ad row.
        if (index < 0 || index >= mData.size()) {
            // Header, footer and load-more rows get negative ids, apart from every pkid.
            return Integer.MIN_VALUE - (long) position;
        }
        MultiItemConversationDetail item = mData.get(index);
        if (item == null || item.isAd() || item.mailHeaders == null || item.mailHeaders.pkid == null) {
            // Rows without a pkid get -1 minus their index, so index 3 gives -4; such ids stay
            // negative and differ from each other, but they change when the row's index changes.
            return -1L - index;
        }
        return item.mailHeaders.pkid;
    }
}
