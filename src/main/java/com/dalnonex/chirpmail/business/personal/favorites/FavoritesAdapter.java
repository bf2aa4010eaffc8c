/*
 * Binds favorite items into a RecyclerView list. Each row shows a sender/time line and a title and
 * summary chosen by the item's type, then one media block chosen by subtype (single image, image
 * grid, audio or video) and a list of other attached files. Each file's local path is built from
 * the favorite id and the file hash. When that path is invalid, the row either starts a
 * BusinessFlow download during bind (single image, audio) or shows a download icon, and it
 * switches to progress when FlowManager already holds a flow for that file (video, other files).
 * Asynchronous callbacks compare a view tag of favoriteId plus the file uri with the bound item
 * before touching views, so results that arrive after a row has been recycled are dropped. Audio
 * plays through the shared AudioPlayManager: a 100 ms ticker pushes progress into whichever
 * visible row carries the playing file's tag, and playingAudioPosition lets a second tap pause
 * instead of restart.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.roundimage.RoundedImageView;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.audio.IAudioPlayListener;
import com.dalnonex.chirpmail.view.waveForm.SimpleWaveformView;
import com.dalnonex.chirpmail.view.waveForm.SoundFile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * BaseQuickAdapter calls convert for every bind, and the holder it passes is recycled. Each
 * handler therefore sets every visibility it relies on, on both branches, instead of relying on
 * the layout defaults or the previous item's state.
 */
public class FavoritesAdapter extends BaseQuickAdapter<FavoritesViewModule, BaseViewHolder> {
    /**
     * Shared by all adapter instances. The video and rectangle options crop the image to fill the
     * view that setViewLayoutParams has sized. The square options add no crop and are used for the
     * small attachment icons.
     */
    private static RequestOptions optionsVideo = new RequestOptions().placeholder(R.drawable.image_loading_placeholder_rectangle).error(R.drawable.image_error_placeholder_rectangle).centerCrop();
    private static RequestOptions optionsImageRectangle = new RequestOptions().placeholder(R.drawable.image_loading_placeholder_rectangle).error(R.drawable.image_error_placeholder_rectangle).centerCrop();
    private static RequestOptions optionsImageSquare = new RequestOptions().placeholder(R.drawable.image_loading_placeholder_square).error(R.drawable.image_error_placeholder_square);
    /**
     * Host screen callbacks: image and video previews, the long-press popup, keeping the screen
     * on, and access to the RecyclerView for audio progress updates.
     */
    IFavoritesView iView;

    /**
     * Layout position of the row whose audio playAudio last started, or -1 before any. It is not
     * reset when playback ends, so the audio click handler pairs it with
     * AudioPlayManager.isPlaying to choose between pause and play.
     */
    int playingAudioPosition = -1;

    /**
     * layoutResId is the single row layout used for every subtype. convert shows or hides its
     * blocks per item.
     */
    public FavoritesAdapter(int layoutResId, @Nullable List<FavoritesViewModule> data, IFavoritesView iView) {
        super(layoutResId, data);

        this.iView = iView;
    }

    /**
     * Rebuilds one child row per meta inside llAttachment. Removing all views first matters
     * because the container belongs to a recycled holder and would otherwise keep the previous
     * item's rows. Each row is tagged with favoriteId + meta.uri so the download callbacks can
     * tell whether the view still shows that file. A long press opens the popup for the whole
     * favorite with its summary; a tap goes through handleOtherFileClick.
     */
    private void addOtherFileView(final FavoritesViewModule favoritesViewModule, final @NonNull String favoriteId, final @NonNull List<FavoriteDataModule.Meta> metaList, final LinearLayout llAttachment, final String summary) {
        llAttachment.removeAllViews();
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        for (final FavoriteDataModule.Meta meta : metaList) {
            // Inflated without a parent, so the LayoutParams passed to addView at the end of the
            // loop decide the row's size.
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.attachment_item_mail_detail, null);
            itemView.setTag(favoriteId + meta.uri);
            final ImageView ivAttachmentIcon = itemView.findViewById(R.id.iv_attachment_icon);
            final ImageView downloadView = itemView.findViewById(R.id.iv_attachment_download);
            final ImageView playView = itemView.findViewById(R.id.iv_attachment_play);
            final CircleProgressBar progressBar = itemView.findViewById(R.id.circle_progress);
            progressBar.setAngleColor(mContext.getResources().getColor(R.color.color_888888));
            TextView attachmentName = itemView.findViewById(R.id.tv_attachment_name);
            TextView attachmentSize = itemView.findViewById(R.id.tv_attachment_size);
            final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
            // Falls back to the hash when the name is null or empty. The hash is also the value
            // shown in the download-failed toast.
            if (TextUtils.isEmpty(meta.name)) {
                attachmentName.setText(meta.hash);
            } else {
                attachmentName.setText(meta.name);
            }
            String size = StringUtil.formatFileSize(meta.size);
            attachmentSize.setText(size);
            int attachmentIcon = MimeTypeUtil.getAttachmentIcon(meta.mime);

            // MimeTypeUtil type 1 gets a thumbnail of the file itself instead of a generic icon.
            // Before the file is downloaded, only the loading placeholder is shown.
            if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
                if (AttachmentUtil.pathIsInvalid(downloadPath)) {
                    Glide.with(GlobalCache.getContext()).load(R.drawable.image_loading_placeholder_square).into(ivAttachmentIcon);
                } else {
                    Glide.with(GlobalCache.getContext()).load(downloadPath).apply(optionsImageSquare).into(ivAttachmentIcon);
                }
            } else {
                ivAttachmentIcon.setImageResource(attachmentIcon);
            }

            // Three states. If the file is missing and a flow is registered under the download
            // key, the row shows progress and passes its views to a download call. If the file is
            // missing with no flow, the row shows the download icon and waits for a tap. If the
            // file is present, the row shows the open icon.
            if (AttachmentUtil.pathIsInvalid(downloadPath)) {
                // The flow key is built from the uri, while the local path is built from the hash.
                String key = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
                if (FlowManager.getInstance().hasFlow(key)) {
                    downloadView.setVisibility(View.INVISIBLE);
                    playView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Passes this freshly inflated row's views, so the progress and result
                    // callbacks update them rather than views from an earlier bind.
                    downloadOtherAttachment(favoriteId, meta, itemView, ivAttachmentIcon, downloadView, playView, progressBar);
                } else {
                    downloadView.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                downloadView.setVisibility(View.INVISIBLE);
                playView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
                    Glide.with(GlobalCache.getContext()).load(downloadPath).into(ivAttachmentIcon);
                }
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    iView.showPopupWindow(v, favoritesViewModule, summary);
                    return true;
                }
            });
            final View finalDownloadView = downloadView;
            View.OnClickListener clickListener;
            // Routed through the static handleOtherFileClick, which forwards this row's views to
            // onOtherFileClick.
            clickListener = v -> handleOtherFileClick(this, downloadPath, downloadView, playView, progressBar, favoriteId, meta, itemView, ivAttachmentIcon, v);
            itemView.setOnClickListener(clickListener);
            // Checks the flow again once the listeners are in place. If the download icon is
            // showing while a flow exists, a click is posted, so it runs after this bind pass has
            // added the row to llAttachment and takes the same path as a user tap.
            if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                String key = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
                boolean hasFlow = FlowManager.getInstance().hasFlow(key);
                if (finalDownloadView.getVisibility() == View.VISIBLE && hasFlow) {
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            itemView.performClick();
                        }
                    });
                }
            }

            // Each row takes the full width and wraps its content height.
            llAttachment.addView(itemView, lllp);
        }
    }

    /**
     * Builds the line as label, two spaces, name, two spaces, the address in parentheses, two
     * spaces, then the creation time. The label part is added only when info has a non-empty name
     * or address. Example: a name, no address and a positive createAt give label + "  " + name + "
     * " + formatted time. With no info and createAt of zero or less, the result is empty and
     * convert hides the view.
     */
    @NonNull
    private String buildNameAndTimeString(FavoritesViewModule model, FavoriteDataModule.Content content) {
        StringBuilder nameAndTime = new StringBuilder();
        FavoriteDataModule.Info info = content.info;
        if (info != null && (!TextUtils.isEmpty(info.from_name) || !TextUtils.isEmpty(info.from_address))) {
            nameAndTime.append(mContext.getString(R.string.favorite_from));
            nameAndTime.append("  ");
            if (!TextUtils.isEmpty(info.from_name)) {
                nameAndTime.append(info.from_name);
                nameAndTime.append("  ");
            }
            if (!TextUtils.isEmpty(info.from_address)) {
                nameAndTime.append("(");
                nameAndTime.append(info.from_address);
                nameAndTime.append(")");
                nameAndTime.append("  ");
            }
        }
        long createAt = model.createAt;
        if (createAt > 0) {
            // createAt is treated as seconds and multiplied by 1000 to get the milliseconds
            // TimeUtil receives; for example, 1,000,000 becomes 1,000,000,000.
            nameAndTime.append(TimeUtil.getTimeStringSimple(createAt * 1000));
        }
        return nameAndTime.toString();
    }

    /**
     * Picks the title and summary from the body that matches type. Type 4 reads url_body (title,
     * url), 2 reads mail_body (subject, body), 1 reads only txt_body.plain, and 3 reads note. Both
     * values start empty and are replaced only by non-empty fields, so neither is ever null, and
     * an unknown type yields two empty strings that convert hides.
     */
    @NonNull
    private TwoTuple<String, String> buildTitleAndSummary(int type, FavoriteDataModule.Content content) {
        String title = "";
        String summary = "";
        switch (type) {
            case 4:
                FavoriteDataModule.UrlBody url_body = content.url_body;
                if (url_body != null) {
                    if (!TextUtils.isEmpty(url_body.title)) {
                        title = url_body.title;
                    }
                    if (!TextUtils.isEmpty(url_body.url)) {
                        summary = url_body.url;
                    }
                }
                break;
            case 2:
                FavoriteDataModule.MailBody mail_body = content.mail_body;
                if (mail_body != null) {
                    if (!TextUtils.isEmpty(mail_body.subject)) {
                        title = mail_body.subject;
                    }
                    if (!TextUtils.isEmpty(mail_body.body)) {
                        summary = mail_body.body;
                    }
                }
                break;
            case 1:
                FavoriteDataModule.TxtBody txt_body = content.txt_body;
                if (txt_body != null) {
                    if (!TextUtils.isEmpty(txt_body.plain)) {
                        summary = txt_body.plain;
                    }
                }
                break;
            case 3:
                // note may be null; the check below turns null or empty into an empty string.
                summary = content.note;
                if (TextUtils.isEmpty(summary)) {
                    summary = "";
                }

                break;
            default:
                break;
        }
        return new TwoTuple<>(title, summary);
    }

    /**
     * Registers a BusinessFlow download for the audio file with a result callback and a progress
     * callback. Success switches the row to its downloaded layout. Failure shows a toast and
     * brings back the download icon, whose listener in handleAudio calls this method again.
     */
    private void downloadAudio(final String favoriteId, final FavoriteDataModule.Meta meta, final View itemView, final LinearLayout llHasDownload, final LinearLayout llNotDownload, final TextView tvDuration, final ImageView ivDownload, final CircleProgressBar progressBar, final SimpleWaveformView waveform, final ImageView ivThumb, final View wave_layout) {
        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash, new ChirpOperationCallback<String, ChirpError>() {
            @Override
            public void succeeded(String operationResult) {
                String tag = (String) itemView.getTag();
                // The path comparison ignores a result for a different file. The tag comparison
                // ignores a row that has since been rebound to another item.
                if (downloadPath.equals(operationResult) && TextUtils.equals(tag, favoriteId + meta.uri)) {
                    showHasDownloadAudioLayout(favoriteId, meta, itemView, llHasDownload, llNotDownload, tvDuration, waveform, ivThumb, wave_layout);
                }
            }

            @Override
            public void failed(ChirpError error) {
                if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                    ToastUtil.showToast(String.format(mContext.getString(R.string.s_download_failed), meta.hash));
                    ivDownload.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {
                if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                    // Only values strictly between 0 and 100 move the bar, so 0 and 100 leave the
                    // last shown percent in place.
                    if (integer > 0 && integer < 100) {
                        progressBar.setPercent(integer);
                    }
                }
            }
        });

    }

    /**
     * Same download protocol as downloadAudio, applied to an attachment row. On success the
     * download icon becomes the open icon and type 1 files get their thumbnail. On failure a toast
     * appears and the download icon returns so the row can be tapped again.
     */
    private void downloadOtherAttachment(String favoriteId, FavoriteDataModule.Meta meta, View itemView, ImageView ivAttachmentIcon, ImageView downloadView, ImageView playView, CircleProgressBar progressBar) {
        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash, new ChirpOperationCallback<String, ChirpError>() {
            @Override
            public void succeeded(String operationResult) {
                String tag = (String) itemView.getTag();
                if (downloadPath.equals(operationResult) && TextUtils.equals(tag, favoriteId + meta.uri)) {
                    downloadView.setVisibility(View.INVISIBLE);
                    playView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
                        Glide.with(GlobalCache.getContext()).load(downloadPath).apply(optionsImageSquare).into(ivAttachmentIcon);
                    }
                }
            }

            @Override
            public void failed(ChirpError error) {
                if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                    ToastUtil.showToast(String.format(mContext.getString(R.string.s_download_failed), meta.hash));
                    downloadView.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {
                if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                    // Out-of-range ticks such as 0 or 100 are ignored; the success callback hides
                    // the bar.
                    if (integer > 0 && integer < 100) {
                        progressBar.setPercent(integer);
                    }
                }
            }
        });
    }

    /**
     * 获取音频播放进度
     */
    private Disposable getAudioPlayProgress(final String favoriteId, final FavoriteDataModule.Meta audioMeta, final MediaPlayer mediaPlayer) {
        // Polls the MediaPlayer every 100 ms and turns its position into a whole percent of the
        // duration, which is read once at start; for example, 15000 ms of 60000 ms gives 25. The
        // interval runs on RxJava's computation scheduler, and each percent is delivered on the
        // main thread to updateAudioProgressOrPlayComplete. The caller holds the returned
        // Disposable and must dispose it when playback stops, or the ticks keep coming.
        final int duration = mediaPlayer.getDuration();
        Disposable progressListener = Observable.interval(100L, TimeUnit.MILLISECONDS).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) {
                // Integer arithmetic multiplies before dividing, so the percent truncates: 59999
                // ms of 60000 ms gives 99, not 100.
                int percent = mediaPlayer.getCurrentPosition() * 100 / duration;
                return percent;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer percent) {
                // A null percent is passed on as 0.
                updateAudioProgressOrPlayComplete(favoriteId, audioMeta, false, percent == null ? 0 : percent);
            }
        }, e -> LogUtil.logError(e.getMessage()));
        return progressListener;
    }

    /**
     * Maps a duration in milliseconds to a waveform width in dp. Under 2 whole seconds gives 50,
     * over 30 gives 150, and anything else gives 50 plus 3 per whole second. Example: 10500 ms is
     * 10 s and gives 80; 30900 ms is 30 s and gives 140; 31000 ms gives 150. A null duration also
     * gives 50.
     */
    private int getWaveWidth(Long duration) {
        int waveWidth = 50;
        if (duration != null) {
            if (duration / 1000 < 2) {
                waveWidth = 50;
            } else {
                if (duration / 1000 > 30) {
                    waveWidth = 150;
                } else {
                    waveWidth = 50 + (int) (3 * (duration / 1000));
                }
            }
        }
        return waveWidth;
    }

    /**
     * Binds the audio block for one file. A missing file starts downloading right away during
     * bind, with the download icon hidden and the progress circle at 0; a present file goes
     * straight to showHasDownloadAudioLayout. The seek bar starts hidden and disabled, becomes
     * visible only through playback progress and pause, and nothing here enables it for user
     * input.
     */
    private void handleAudio(final BaseViewHolder holder, final String favoriteId, final FavoriteDataModule.Meta meta) {
        final View itemView = holder.itemView;
        // The tag sits on the whole itemView, which is what updateAudioProgressOrPlayComplete
        // matches when it looks for the playing row.
        itemView.setTag(favoriteId + meta.uri);
        final LinearLayout llHasDownload = holder.getView(R.id.ll_has_download);
        final LinearLayout llNotDownload = holder.getView(R.id.ll_not_download);
        // Long presses on both the downloaded and the pending layout are forwarded to the
        // adapter's child long-click listener.
        holder.addOnLongClickListener(R.id.ll_has_download);
        holder.addOnLongClickListener(R.id.ll_not_download);
        final TextView tvDuration = holder.getView(R.id.tv_duration);
        final ImageView ivDownload = holder.getView(R.id.iv_download_audio);
        ivDownload.setVisibility(View.GONE);
        final View wave_layout = holder.getView(R.id.wave_layout);
        final SimpleWaveformView waveform = holder.getView(R.id.simple_waveform);
        final ImageView ivThumb = holder.getView(R.id.iv_wave_thumb);

        final CircleProgressBar progressBar = holder.getView(R.id.progress_circular_audio);
        progressBar.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setPercent(0);
        final SeekBar seekBar = holder.getView(R.id.seek_bar_audio);
        setSeekBarClickable(seekBar, false);
        seekBar.setVisibility(View.INVISIBLE);

        String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        if (AttachmentUtil.pathIsInvalid(downloadPath)) {
            llHasDownload.setVisibility(View.GONE);
            llNotDownload.setVisibility(View.VISIBLE);
            //下载
            downloadAudio(favoriteId, meta, itemView, llHasDownload, llNotDownload, tvDuration, ivDownload, progressBar, waveform, ivThumb, wave_layout);
        } else {
            //已经下载了
            showHasDownloadAudioLayout(favoriteId, meta, itemView, llHasDownload, llNotDownload, tvDuration, waveform, ivThumb, wave_layout);
        }

        // Retries after a failed download. Only downloadAudio's failure callback makes this icon
        // visible again.
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDownload.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                downloadAudio(favoriteId, meta, itemView, llHasDownload, llNotDownload, tvDuration, ivDownload, progressBar, waveform, ivThumb, wave_layout);

            }
        });

        llHasDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean) {
                        // Pauses only when something is playing and this row is the one playAudio
                        // recorded. Otherwise it calls playAudio for this row's file.
                        if (AudioPlayManager.getInstance().isPlaying() && holder.getLayoutPosition() == playingAudioPosition) {
                            AudioPlayManager.getInstance().pause();
                        } else {
                            playAudio(holder, favoriteId, meta, seekBar, tvDuration, itemView);
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the single-image block. A missing file is downloaded right away during bind, while a
     * rectangle placeholder at the default 163x115 dp size is shown. Once the file is present,
     * showImageSuccess sizes the view from the image's aspect ratio. A tap opens the preview only
     * when the file exists, so tapping during the download does nothing.
     */
    private void handleImg(BaseViewHolder holder, final String favoriteId, final FavoriteDataModule.Meta meta) {
        final RoundedImageView roundImg = holder.getView(R.id.round_img);
        holder.addOnLongClickListener(R.id.round_img);
        final View itemView = holder.itemView;
        itemView.setTag(favoriteId + meta.uri);
        final CircleProgressBar progressBar = holder.getView(R.id.progress_circular_single_img);
        progressBar.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));
        progressBar.setVisibility(View.GONE);
        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        roundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.newInstance().onClick(onClick -> {
                    if (!AttachmentUtil.pathIsInvalid(downloadPath)) {
                        List<FavoriteDataModule.Meta> metaList = new ArrayList<>();
                        metaList.add(meta);
                        // The one-element list limits the preview to this image, and roundImg is
                        // passed as the view the preview starts from.
                        iView.previewImageAndVideo(favoriteId, metaList, meta, roundImg);
                    }
                });
            }
        });
        if (AttachmentUtil.pathIsInvalid(downloadPath)) {
            setViewLayoutParams(roundImg, null);
            Glide.with(GlobalCache.getContext()).load(R.drawable.image_loading_placeholder_rectangle).into(roundImg);
            BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash, new ChirpOperationCallback<String, ChirpError>() {
                @Override
                public void succeeded(String operationResult) {

                    String tag = (String) itemView.getTag();
                    if (downloadPath.equals(operationResult) && TextUtils.equals(tag, favoriteId + meta.uri)) {
                        showImageSuccess(operationResult, meta, progressBar, roundImg);
                    }
                }

                @Override
                public void failed(ChirpError error) {
                    if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                        ToastUtil.showToast(String.format(mContext.getString(R.string.s_download_failed), meta.hash));
                        progressBar.setVisibility(View.GONE);
                        Glide.with(GlobalCache.getContext()).load(R.drawable.image_error_placeholder_rectangle).into(roundImg);
                    }
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer integer) {
                    if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                        // Progress outside 1..99 hides the circle, so it disappears at 0 and at
                        // 100.
                        if (integer > 0 && integer < 100) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setPercent(integer);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            //已经下载好了
            showImageSuccess(downloadPath, meta, progressBar, roundImg);
        }
    }

    /**
     * Shows several images in a nested grid driven by FavoriteImagesAdapter over a copy of metas.
     * A list of 5 gets a sixth placeholder meta with emptyImgUri so the three-column grid fills
     * two rows. Lists of 2 or 4 use two columns, and every other count uses three. Example: 4
     * images make a 2x2 grid, 3 make one row of three, and 5 make two rows of three whose last
     * cell is the placeholder.
     */
    private void handleMultiImg(BaseViewHolder holder, FavoritesViewModule favoritesViewModule, final String favoriteId, final List<FavoriteDataModule.Meta> metas, final String summary) {
        final RecyclerView recyclerView = holder.getView(R.id.rv_img);
        // A copy, so adding the placeholder leaves the model's list untouched; the preview below
        // still receives the original metas.
        List<FavoriteDataModule.Meta> imgList = new ArrayList<>(metas);
        if (imgList.size() == 5) {
            FavoriteDataModule.Meta emptyImgMeta = new FavoriteDataModule.Meta();
            emptyImgMeta.uri = FavoriteImagesAdapter.emptyImgUri;
            imgList.add(emptyImgMeta);
        }
        if (imgList.size() == 2 || imgList.size() == 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(GlobalCache.getContext(), 2, RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(GlobalCache.getContext(), 3, RecyclerView.VERTICAL, false));
        }
        final BaseQuickAdapter<FavoriteDataModule.Meta, BaseViewHolder> adapter = new FavoriteImagesAdapter(R.layout.item_img, imgList, favoriteId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean) {
                        FavoriteDataModule.Meta clickMeta = (FavoriteDataModule.Meta) adapter.getItem(position);
                        if (clickMeta == null) {
                            return;
                        }


                        // The padding cell does nothing when tapped.
                        if (FavoriteImagesAdapter.emptyImgUri.equals(clickMeta.uri)) {
                            return;
                        }
                        // Each tapped image has its own path, so a cell whose file has not been
                        // downloaded yet does not open the preview.
                        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, clickMeta.hash);
                        if (!AttachmentUtil.pathIsInvalid(downloadPath)) {

                            // The tapped cell's ImageView is passed to the preview as the view it
                            // starts from, while the full original list lets the viewer page
                            // through all images.
                            ImageView clickImg = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.round_img);

                            iView.previewImageAndVideo(favoriteId, metas, clickMeta, clickImg);
                        }
                    }
                });
            }
        });
        // A long press on any grid cell opens the same popup as the rest of the favorite, with its
        // summary.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                iView.showPopupWindow(view, favoritesViewModule, summary);
                return true;
            }
        });
    }

    /**
     * Binds the video block; the recycling tag is set on re_video, not on itemView. Before the
     * download, the label shows the file size and the thumbnail is a placeholder at the default
     * size. Once downloaded, showVideoSuccess swaps these for the duration and the real thumbnail.
     * Tapping the background forwards to whichever of the download and play icons is visible.
     */
    private void handleVideo(BaseViewHolder holder, final RelativeLayout re_video, final String favoriteId, final FavoriteDataModule.Meta meta) {
        re_video.setTag(favoriteId + meta.uri);
        final RoundedImageView ivThumb = holder.getView(R.id.iv_thumb);
        final RoundedImageView ivVideoBg = holder.getView(R.id.iv_video_bg);
        final ImageView ivDownload = holder.getView(R.id.iv_download_video);
        final ImageView ivPlay = holder.getView(R.id.iv_play_video);
        //初始时
        final View progressCircularLayout = holder.getView(R.id.progress_circular_layout);
        final CircleProgressBar progressBar = holder.getView(R.id.progress_circular_video);
        progressBar.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.white));
        progressBar.setBigCircleColor(GlobalCache.getContext().getResources().getColor(R.color.transparent));
        progressBar.setPercent(0);
        final TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);

        holder.addOnLongClickListener(R.id.iv_download_video);
        holder.addOnLongClickListener(R.id.iv_play_video);
        holder.addOnLongClickListener(R.id.iv_video_bg);

        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);

        final String thumbPath = FavoriteUtil.getThumbPath(downloadPath);
        // Same three states as the other attachments. A missing file with a running flow shows
        // progress and has callbacks attached; a missing file without one shows the download icon;
        // a present file shows the play state.
        if (AttachmentUtil.pathIsInvalid(downloadPath)) {

            String key = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
            boolean hasFlow = FlowManager.getInstance().hasFlow(key);
            if (hasFlow) {
                progressCircularLayout.setVisibility(View.VISIBLE);
                ivDownload.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);

                videoDownload(favoriteId, meta, progressCircularLayout, ivDownload, ivPlay, re_video, tvVideoDuration, ivThumb, progressBar);
            } else {
                progressCircularLayout.setVisibility(View.GONE);
                ivDownload.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);
            }
            String size = StringUtil.formatFileSize(meta.size);
            tvVideoDuration.setText(size);
            // With null meta, both views get the default 163x115 dp until the real dimensions are
            // known.
            setViewLayoutParams(re_video, null);
            setViewLayoutParams(ivThumb, null);
            Glide.with(GlobalCache.getContext()).load(R.drawable.image_loading_placeholder_rectangle).into(ivThumb);
        } else {
            showVideoSuccess(favoriteId, downloadPath, thumbPath, meta, progressCircularLayout, ivDownload, ivPlay, tvVideoDuration, re_video, ivThumb);
        }
        // A tap moves the row into progress through videoDownload, which hides both icons itself.
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean) {
                        videoDownload(favoriteId, meta, progressCircularLayout, ivDownload, ivPlay, re_video, tvVideoDuration, ivThumb, progressBar);
                    }
                });
            }
        });
        // Opens the preview only when the file exists, with a one-element list so the viewer shows
        // just this video.
        View.OnClickListener playOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean) {
                        if (!AttachmentUtil.pathIsInvalid(downloadPath)) {
                            List<FavoriteDataModule.Meta> metaList = new ArrayList<>();
                            metaList.add(meta);
                            iView.previewImageAndVideo(favoriteId, metaList, meta, ivThumb);
                        }
                    }
                });
            }
        };
        ivPlay.setOnClickListener(playOnClickListener);
        ivVideoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each state set in this file leaves at most one of the two icons visible, so at
                // most one click is forwarded; during progress neither is visible and the tap does
                // nothing.
                if (ivDownload.getVisibility() == View.VISIBLE) {
                    ivDownload.performClick();
                }
                if (ivPlay.getVisibility() == View.VISIBLE) {
                    ivPlay.performClick();
                }
            }
        });
        // Checks the flow again after the listeners are set. If the download icon is showing while
        // a flow exists, a click on the icon is posted, so videoDownload runs through its normal
        // listener after this bind pass.
        if (TextUtils.equals((String) re_video.getTag(), favoriteId + meta.uri)) {
            String key = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
            boolean hasFlow = FlowManager.getInstance().hasFlow(key);
            if (ivDownload.getVisibility() == View.VISIBLE && hasFlow) {
                ivDownload.post(new Runnable() {
                    @Override
                    public void run() {
                        ivDownload.performClick();
                    }
                });
            }
        }
    }

    /**
     * Fills in what the video row needs from the downloaded file. It creates a thumbnail at
     * thumbPath if none exists, reads width and height from that thumbnail when meta lacks
     * positive values, and measures the duration in seconds when it is missing. It changes and
     * returns the same meta object, so later binds reuse the values. showVideoSuccess calls it off
     * the main thread.
     */
    private FavoriteDataModule.Meta parseVideoThumb(String downloadPath, String thumbPath, FavoriteDataModule.Meta meta) {
        if (AttachmentUtil.pathIsInvalid(thumbPath)) {
            if (!FavoriteUtil.createVideoThumb(downloadPath)) {
                //文件可能下载不全，再次创建缩略图
                FavoriteUtil.createVideoThumb(downloadPath);
            }
        }
        if (meta.width == null || meta.height == null || meta.width <= 0 || meta.height <= 0) {
            // Dimensions come from the thumbnail image. A null result leaves width and height as
            // they were, so setViewLayoutParams falls back to 163x115 dp.
            TwoTuple<Integer, Integer> widthAndHeight = FavoriteUtil.getImageWidthAndHeight(thumbPath);
            if (widthAndHeight != null) {
                meta.width = widthAndHeight.getFirst().doubleValue();
                meta.height = widthAndHeight.getSecond().doubleValue();
            }
        }
        if (meta.duration == null || meta.duration <= 0) {
            // getDuration's milliseconds are stored as seconds: 95500 becomes 95.5.
            meta.duration = AttachmentUtil.getDuration(downloadPath) / 1000.0;
        }
        return meta;
    }

    /**
     * 播放音频
     */
    final void playAudio(final BaseViewHolder holder, final String favoriteId, final FavoriteDataModule.Meta audioMeta, final SeekBar seekBar, TextView tvDuration, final View itemView) {
        // Plays this row's downloaded file through AudioPlayManager and records the row position.
        // The listener keeps the screen on while playing and drives the progress ticker. The
        // ticker is created on the first onStart only, so a start after a pause reuses it instead
        // of adding a second, and onComplete and onStop dispose it. A missing file shows a toast
        // and leaves playingAudioPosition unchanged.
        String audioPath = FavoriteUtil.getDownloadPath(favoriteId, audioMeta.hash);
        LogUtil.log("audio_path", audioPath);
        if (AttachmentUtil.pathIsInvalid(audioPath)) {
            ToastUtil.showToast(R.string.attachment_has_been_deleted);
        } else {
            // Recorded before playback starts, so the audio click handler can match this row on
            // its next tap.
            playingAudioPosition = holder.getLayoutPosition();
            Uri audioUri = Uri.fromFile(new File(audioPath));

            AudioPlayManager.getInstance().startPlay(mContext, audioUri, new IAudioPlayListener() {
                Disposable disposable;

                @Override
                public void onComplete(Uri uri) {
                    iView.keepScreenOn(false);
                    // true with percent 0 resets the playing row's seek bar and duration label.
                    // Percent 0 also makes other visible audio rows with a visible duration label
                    // rebind.
                    updateAudioProgressOrPlayComplete(favoriteId, audioMeta, true, 0);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                @Override
                public void onPause(Uri uri) {
                    LogUtil.log("Pause", uri.getPath());
                    iView.keepScreenOn(false);
                    // The seek bar is shown on pause so the last progress stays on screen.
                    seekBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStart(Uri uri, MediaPlayer mediaPlayer) {
                    LogUtil.log("start", uri.getPath());
                    iView.keepScreenOn(true);
                    // The null check keeps one ticker per listener across pause and resume.
                    if (disposable == null) {
                        disposable = getAudioPlayProgress(favoriteId, audioMeta, mediaPlayer);
                    }
                }

                @Override
                public void onStop(Uri uri) {
                    LogUtil.log("stop", uri.getPath());

                    iView.keepScreenOn(false);
                    seekBar.setVisibility(View.INVISIBLE);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    // Progress goes back to 0, so the next start begins from an empty bar.
                    seekBar.setProgress(0);
                }
            });
        }
    }

    /**
     * Writes the waveform snapshot to the thumbnail file on the IO scheduler, so later binds can
     * load it instead of decoding the audio again. Failures are only logged. CheckResult is
     * suppressed because the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void saveWaveThumb(Bitmap bitmap, String thumbPath) {
        Observable.just(bitmap).observeOn(Schedulers.io()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                FileUtil.bitmap2File(bitmap, FileDirectoryManager.getChirpFile(thumbPath));
            }
        }, throwable -> LogUtil.logError(throwable));
    }

    /**
     * Sets click, enabled and focus together; false makes the bar display-only.
     */
    private void setSeekBarClickable(SeekBar seekBar, boolean clickable) {
        if (clickable) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setFocusable(false);
        }
    }

    /**
     * Sizes a media view so its longer side is 163 dp, keeping meta's aspect ratio; without a
     * positive width and height it uses 163x115 dp. Example: 1920x1080 is landscape, so the width
     * is 163 dp and the height is 163 dp times 0.5625; 1080x1920 gives a height of 163 dp and a
     * width of 163 dp times 0.5625. A square image takes the else branch and becomes 163 dp on
     * both sides. Returns without change for a null view or one with no layout params.
     */
    private void setViewLayoutParams(View view, FavoriteDataModule.Meta meta) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams ivThumbLayoutParams = view.getLayoutParams();
        if (ivThumbLayoutParams == null) {
            return;
        }
        if (meta != null && meta.width != null && meta.height != null && meta.width > 0 && meta.height > 0) {
            if (meta.width > meta.height) {
                ivThumbLayoutParams.width = DensityUtil.dp2px(mContext, 163);
                // The int cast truncates, dropping any fractional pixel.
                ivThumbLayoutParams.height = (int) (ivThumbLayoutParams.width * (meta.height / meta.width));
            } else {
                ivThumbLayoutParams.height = DensityUtil.dp2px(mContext, 163);
                ivThumbLayoutParams.width = (int) (ivThumbLayoutParams.height * (meta.width / meta.height));
            }
        } else {
            ivThumbLayoutParams.width = DensityUtil.dp2px(mContext, 163);
            ivThumbLayoutParams.height = DensityUtil.dp2px(mContext, 115);
        }
        view.setLayoutParams(ivThumbLayoutParams);
    }

    /**
     * Switches the audio block to its downloaded state. It fills the duration label, widens the
     * waveform area by duration through getWaveWidth and shows a waveform thumbnail. A cached
     * thumbnail file is loaded directly. Otherwise the audio is decoded into a SoundFile on the IO
     * scheduler, then on the main thread it is drawn into the waveform view, snapshotted into a
     * bitmap, shown and saved through saveWaveThumb.
     */
    private void showHasDownloadAudioLayout(final String favoriteId, final FavoriteDataModule.Meta meta, final View itemView, LinearLayout llHasDownload, LinearLayout llNotDownload, TextView tvDuration, final SimpleWaveformView waveform, ImageView ivThumb, View wave_layout) {
        llHasDownload.setVisibility(View.VISIBLE);
        llNotDownload.setVisibility(View.GONE);
        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        final String thumbPath = FavoriteUtil.getThumbPath(downloadPath);
        long durationMillis;
        // meta.duration is kept in seconds. When it is absent it is measured from the file in
        // milliseconds and cached back on meta. Otherwise longValue drops the fraction, so 12.7 s
        // shows as 12000 ms.
        if (meta.duration == null || meta.duration <= 0) {
            durationMillis = AttachmentUtil.getDuration(downloadPath);
            meta.duration = durationMillis / 1000.0;
        } else {
            durationMillis = meta.duration.longValue() * 1000;
        }
        long duration = durationMillis;
        tvDuration.setText(TimeUtil.formatMillSecondClock(duration));
        tvDuration.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        // The cast requires wave_layout's params to be LinearLayout.LayoutParams; the width is
        // changed only when params exist.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wave_layout.getLayoutParams();
        if (layoutParams != null) {
            LogUtil.log("waveLayoutWidth", layoutParams.width + "");
            int waveWidth = getWaveWidth(duration);
            LogUtil.log("waveWidth", waveWidth + "");
            layoutParams.width = DensityUtil.dp2px(mContext, waveWidth);
            wave_layout.setLayoutParams(layoutParams);
        }

        // Using the current drawable as the placeholder keeps the old image on screen while Glide
        // loads the new one.
        RequestOptions options = new RequestOptions().placeholder(ivThumb.getDrawable()).fitCenter();
        if (AttachmentUtil.pathIsInvalid(thumbPath)) {
            Glide.with(GlobalCache.getContext()).load(R.drawable.audio_thumb_placeholder).into(ivThumb);
            //创建波形图缩略图
            Observable.create(new ObservableOnSubscribe<SoundFile>() {
                @Override
                public void subscribe(ObservableEmitter<SoundFile> emitter) throws Exception {
                    emitter.onNext(SoundFile.create(downloadPath, new SoundFile.ProgressListener() {
                        @Override
                        public boolean reportProgress(double fractionComplete) {
                            return true;
                        }
                    }));
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoundFile>() {
                @Override
                public void accept(SoundFile soundFile) {
                    // Decoding can finish after the row has been rebound; the tag check keeps the
                    // waveform off another item's row.
                    if (TextUtils.equals((String) itemView.getTag(), favoriteId + meta.uri)) {
                        waveform.setAudioFile(soundFile);

                        // The bitmap is taken right after setAudioFile; the same bitmap is both
                        // displayed and saved as the thumbnail.
                        Bitmap bitmap = FileUtil.getBitmapFromView(waveform);
                        Glide.with(GlobalCache.getContext()).load(bitmap).apply(options).into(ivThumb);
                        saveWaveThumb(bitmap, thumbPath);
                    }
                }
            }, throwable -> LogUtil.logError(throwable));
        } else {
            Glide.with(GlobalCache.getContext()).load(thumbPath).apply(options).into(ivThumb);
        }
    }

    /**
     * Fills a missing width and height from the downloaded image file, hides the progress circle,
     * sizes roundImg from those dimensions and loads the file with cropping. meta is updated in
     * place, so later binds skip the measurement.
     */
    private void showImageSuccess(String downloadPath, FavoriteDataModule.Meta meta, CircleProgressBar progressBar, RoundedImageView roundImg) {
        if (meta.width == null || meta.height == null || meta.width <= 0 || meta.height <= 0) {
            TwoTuple<Integer, Integer> widthAndHeight = FavoriteUtil.getImageWidthAndHeight(downloadPath);
            if (widthAndHeight != null) {
                meta.width = widthAndHeight.getFirst().doubleValue();
                meta.height = widthAndHeight.getSecond().doubleValue();
            }
        }
        progressBar.setVisibility(View.GONE);
        setViewLayoutParams(roundImg, meta);
        Glide.with(GlobalCache.getContext()).load(downloadPath).apply(optionsImageRectangle).into(roundImg);
    }

    /**
     * Runs parseVideoThumb on the computation scheduler, then on the main thread switches the row
     * to its playable state, provided re_video still carries this file's tag. The label shows the
     * duration when it is known and the formatted size otherwise. CheckResult is suppressed
     * because the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void showVideoSuccess(final String favoriteId, final String downloadPath, final String thumbPath, final FavoriteDataModule.Meta meta, final View progressCircularLayout, final ImageView ivDownload, final ImageView ivPlay, final TextView tvVideoDuration, final RelativeLayout re_video, final RoundedImageView ivThumb) {

        Observable.create(new ObservableOnSubscribe<FavoriteDataModule.Meta>() {
            @Override
            public void subscribe(ObservableEmitter<FavoriteDataModule.Meta> emitter) {
                emitter.onNext(parseVideoThumb(downloadPath, thumbPath, meta));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(videoMeta -> {
            // videoMeta is the same object as meta, so this compares against the uri this row was
            // bound with.
            boolean equals = TextUtils.equals((String) re_video.getTag(), favoriteId + videoMeta.uri);
            if (equals) {
                progressCircularLayout.setVisibility(View.GONE);
                ivDownload.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                if (videoMeta.duration == null) {
                    String fileSize = StringUtil.formatFileSize(videoMeta.size);
                    tvVideoDuration.setText(fileSize);
                } else {
                    // duration is in seconds; longValue drops the fraction before the conversion
                    // to ms, so 95.5 s becomes 95000.
                    tvVideoDuration.setText(TimeUtil.formatMillSecondClock(videoMeta.duration.longValue() * 1000));
                }
                setViewLayoutParams(re_video, videoMeta);
                setViewLayoutParams(ivThumb, videoMeta);
                Glide.with(GlobalCache.getContext()).load(thumbPath).apply(optionsVideo).into(ivThumb);
            }
        });
    }

    /**
     * Pushes playback state straight into the visible rows instead of rebinding the playing row.
     * After posting to the list, it walks the visible positions of a LinearLayoutManager
     * (GridLayoutManager is one too) and finds the row whose itemView tag is favoriteId + uri.
     * That row gets seek bar progress and a countdown, or a reset when playComplete is true. Other
     * visible rows are rebound with notifyItemChanged when percent is 0 and their duration label
     * is visible.
     */
    private void updateAudioProgressOrPlayComplete(String favoriteId, FavoriteDataModule.Meta audioMeta, boolean playComplete, int percent) {
        try {
            final RecyclerView rv = iView.getRv();
            if (rv == null) {
                return;
            }
            final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Posting defers the walk until the list has finished its current layout pass, so the
            // visible positions reflect the laid-out children.
            rv.post(() -> {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstPosition; i <= lastPosition; i++) {
                        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                        // nothing is visible, so negative indices are skipped.
                        if (i >= 0) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null) {
                                if (!TextUtils.equals((String) view.getTag(), favoriteId + audioMeta.uri)) {
                                    // Percent 0 comes from completion and from ticks before
                                    // playback has advanced a whole percent. Rebinding lets
                                    // handleAudio reset those rows' seek bars and duration labels.
                                    if (percent == 0) {
                                        TextView tvDuration = view.findViewById(R.id.tv_duration);
                                        if (tvDuration != null && tvDuration.getVisibility() == View.VISIBLE) {
                                            notifyItemChanged(i);
                                            LogUtil.log("notifyItemChanged(i)");
                                        }
                                    }
                                    continue;
                                }
                                SeekBar seekBar = view.findViewById(R.id.seek_bar_audio);
                                TextView tvDuration = view.findViewById(R.id.tv_duration);
                                if (seekBar != null && tvDuration != null) {
                                    // meta.duration is filled by showHasDownloadAudioLayout when
                                    // missing, and the play tap is only wired on that layout.
                                    long duration = audioMeta.duration.longValue() * 1000;
                                    if (playComplete) {
                                        seekBar.setVisibility(View.INVISIBLE);
                                        seekBar.setProgress(0);
                                        tvDuration.setText(TimeUtil.formatMillSecondClock(duration));
                                    } else {
                                        if (percent > 0 && percent < 100) {
                                            if (seekBar.getVisibility() != View.VISIBLE) {
                                                seekBar.setVisibility(View.VISIBLE);
                                            }
                                            seekBar.setProgress(percent);
                                            // Remaining time plus one second, capped at the full
                                            // duration. Example: at 25% of 60000 ms, 75 * 60000 /
                                            // 100 + 1000 gives 46000 ms. At 1% of 500 ms the sum
                                            // is 1495, which exceeds 500, so 500 is shown.
                                            long reDuration = (100 - percent) * duration / 100 + 1000;
                                            if (reDuration <= duration) {
                                                duration = reDuration;
                                            }
                                            tvDuration.setText(TimeUtil.formatMillSecondClock(duration));
                                        } else {
                                            if (seekBar.getVisibility() == View.VISIBLE) {
                                                seekBar.setVisibility(View.INVISIBLE);
                                            }
                                            seekBar.setProgress(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }

    /**
     * Shows the progress circle and hides both icons before registering the download, so the row
     * looks busy even before the first progress tick. Success hands the reported path to
     * showVideoSuccess. Failure shows a toast and restores the download icon for another try.
     */
    private void videoDownload(final String favoriteId, final FavoriteDataModule.Meta meta, final View progressCircularLayout, final ImageView ivDownload, final ImageView ivPlay, final RelativeLayout re_video, final TextView tvVideoDuration, final RoundedImageView ivThumb, final CircleProgressBar progressBar) {
        progressCircularLayout.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.INVISIBLE);
        ivPlay.setVisibility(View.INVISIBLE);

        final String downloadPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        final String thumbPath = FavoriteUtil.getThumbPath(downloadPath);
        BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash, new ChirpOperationCallback<String, ChirpError>() {
            @Override
            public void succeeded(String operationResult) {
                String tag = (String) re_video.getTag();
                if (downloadPath.equals(operationResult) && TextUtils.equals(tag, favoriteId + meta.uri)) {
                    showVideoSuccess(favoriteId, operationResult, thumbPath, meta, progressCircularLayout, ivDownload, ivPlay, tvVideoDuration, re_video, ivThumb);
                }
            }

            @Override
            public void failed(ChirpError error) {
                if (TextUtils.equals((String) re_video.getTag(), favoriteId + meta.uri)) {
                    ToastUtil.showToast(String.format(mContext.getString(R.string.s_download_failed), meta.hash));
                    progressCircularLayout.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.INVISIBLE);
                }
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {
                if (TextUtils.equals((String) re_video.getTag(), favoriteId + meta.uri)) {
                    // Each tick between 1 and 99 sets the busy state again and moves the bar; 0
                    // and 100 are ignored.
                    if (integer > 0 && integer < 100) {
                        ivDownload.setVisibility(View.INVISIBLE);
                        ivPlay.setVisibility(View.INVISIBLE);
                        progressCircularLayout.setVisibility(View.VISIBLE);
                        progressBar.setPercent(integer);
                    }
                }
            }
        });

    }

    /**
     * Binds one favorite. It returns early, leaving the recycled views as they were, when the
     * model, its data or its content is null. Otherwise it fills the name/time line, title and
     * summary, shows the link block only for type 4, picks a media block by subtype (1 single
     * image, 2 image grid, 3 audio, 4 video, anything else none) and finally builds the
     * other-files list. The content, title, summary and link views report clicks and long clicks
     * to the adapter's child listeners.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, final FavoritesViewModule model) {
        if (model == null) {
            return;
        }
        FavoriteDataModule dataModule = model.data;
        if (dataModule == null) {
            return;
        }

        final int type = dataModule.type;
        int subtype = dataModule.subtype;
        final FavoriteDataModule.Content content = dataModule.content;
        if (content == null) {
            return;
        }


        holder.addOnClickListener(R.id.ll_content);
        holder.addOnLongClickListener(R.id.ll_content);

        final TextView txtTitle = holder.getView(R.id.tv_title);
        TextView tvSummary = holder.getView(R.id.tv_summary);
        final TextView tvNameAndTime = holder.getView(R.id.tv_name_and_time);
        View linkLayout = holder.getView(R.id.link_layout);


        holder.addOnClickListener(R.id.tv_title);
        holder.addOnClickListener(R.id.tv_summary);
        holder.addOnClickListener(R.id.link_layout);
        holder.addOnLongClickListener(R.id.tv_title);
        holder.addOnLongClickListener(R.id.tv_summary);
        holder.addOnLongClickListener(R.id.link_layout);

        final RelativeLayout reVideo = holder.getView(R.id.re_video);
        final RelativeLayout reAudio = holder.getView(R.id.re_audio);
        final RelativeLayout reImg = holder.getView(R.id.re_image);
        final RecyclerView rvImg = holder.getView(R.id.rv_img);

        final LinearLayout llAttachment = holder.getView(R.id.ll_attachments);

        //姓名、时间
        String nameAndTime = buildNameAndTimeString(model, content);
        if (TextUtils.isEmpty(nameAndTime)) {
            tvNameAndTime.setVisibility(View.GONE);
        } else {
            tvNameAndTime.setVisibility(View.VISIBLE);
            tvNameAndTime.setText(nameAndTime);
        }

        TwoTuple<String, String> tuple = buildTitleAndSummary(type, content);
        String title = tuple.getFirst();
        String summary = tuple.getSecond();

        //标题
        if (TextUtils.isEmpty(title)) {
            // Without a title the summary becomes the headline and is drawn black; with a title it
            // is grey beneath it.
            txtTitle.setVisibility(View.GONE);
            tvSummary.setTextColor(mContext.getColor(R.color.black));
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
            tvSummary.setTextColor(mContext.getColor(R.color.color_888888));
        }

        //摘要
        if (TextUtils.isEmpty(summary)) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(summary);
        }


        if (type == 4) {
            linkLayout.setVisibility(View.VISIBLE);
        } else {
            linkLayout.setVisibility(View.GONE);
        }
        //具体类型初始化View
        switch (subtype) {
            case 1:
                // Each subtype branch sets all four media containers, so a recycled row never
                // keeps a block from its previous item.
                reVideo.setVisibility(View.GONE);
                reAudio.setVisibility(View.GONE);
                reImg.setVisibility(View.VISIBLE);
                rvImg.setVisibility(View.GONE);

                handleImg(holder, model.favoriteId, model.imageFile);
                break;
            case 2:
                reVideo.setVisibility(View.GONE);
                reAudio.setVisibility(View.GONE);
                reImg.setVisibility(View.GONE);
                rvImg.setVisibility(View.VISIBLE);
                // summary is passed so a long press on the grid opens the same popup content as
                // the rest of the row.
                handleMultiImg(holder, model, model.favoriteId, model.imageFileList, summary);
                break;
            case 3:
                reVideo.setVisibility(View.GONE);
                reAudio.setVisibility(View.VISIBLE);
                reImg.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                //绑定其他布局数据

                handleAudio(holder, model.favoriteId, model.audioFile);
                break;
            case 4:
                reVideo.setVisibility(View.VISIBLE);
                reAudio.setVisibility(View.GONE);
                reImg.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
                handleVideo(holder, reVideo, model.favoriteId, model.videoFile);
                break;
            default:
                reVideo.setVisibility(View.GONE);
                reAudio.setVisibility(View.GONE);
                reImg.setVisibility(View.GONE);
                rvImg.setVisibility(View.GONE);
        }
        //其他文件
        if (ListUtil.isEmpty(model.otherFileList)) {
            // With no other files the container is hidden and its old child rows stay until the
            // next time addOtherFileView rebuilds it.
            llAttachment.setVisibility(View.GONE);
        } else {
            llAttachment.setVisibility(View.VISIBLE);
            addOtherFileView(model, model.favoriteId, model.otherFileList, llAttachment, summary);
        }
    }

    /**
     * Static entry point used by the attachment rows' click lambda; it forwards to
     * onOtherFileClick on the given adapter.
     */
    public static void handleOtherFileClick(FavoritesAdapter favoritesAdapter, String downloadPath, ImageView downloadView, ImageView playView, CircleProgressBar progressBar, String favoriteId, FavoriteDataModule.Meta meta, View itemView, ImageView attachmentIcon, View v) {
        favoritesAdapter.onOtherFileClick(downloadPath, downloadView, playView, progressBar, favoriteId, meta, itemView, attachmentIcon, v);
    }

    /**
     * Handles a tap on an attachment row through DoubleClickUtil. A missing file switches the row
     * to progress and starts downloadOtherAttachment. A present type 1 file opens the image and
     * video preview with a one-element list. Any other present file opens PreviewFileActivity with
     * the path converted by AttachmentUtil.pathToMailAttachment.
     */
    private void onOtherFileClick(String downloadPath, ImageView downloadView, ImageView playView, CircleProgressBar progressBar, String favoriteId, FavoriteDataModule.Meta meta, View itemView, ImageView attachmentIcon, View clickView) {
        DoubleClickUtil.newInstance().onClick(octet -> {
            if (AttachmentUtil.pathIsInvalid(downloadPath)) {
                downloadView.setVisibility(View.INVISIBLE);
                playView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                downloadOtherAttachment(favoriteId, meta, itemView, attachmentIcon, downloadView, playView, progressBar);
            } else {
                if (AttachmentUtil.pathIsInvalid(downloadPath)) {
                    ToastUtil.showToast(R.string.attachment_has_been_deleted);
                } else {
                    if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
                        List<FavoriteDataModule.Meta> metaList = new ArrayList<>();
                        metaList.add(meta);
                        // The attachment's icon view is passed as the view the preview starts
                        // from.
                        iView.previewImageAndVideo(favoriteId, metaList, meta, attachmentIcon);
                    } else {
                        PreviewFileActivity.actionStart(mContext, AttachmentUtil.pathToMailAttachment(downloadPath, false));
                    }
                }
            }
        });
    }
}
