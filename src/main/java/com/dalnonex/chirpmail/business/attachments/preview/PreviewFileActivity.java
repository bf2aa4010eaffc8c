/*
 * Shows one mail attachment full-screen and picks a viewer from the numeric type that MimeTypeUtil
 * returns for its MIME type: a web view for images and text, a video player, an audio player with
 * a progress bar, a PDF view, or a file-info panel with an open-with-other-app link. onCreate
 * reads the attachment and the preview-only flag from the launching intent before the views are
 * set up, and initData then reads that state to fill the chosen viewer. The title bar's right
 * action opens a dialog to forward, favorite, save or share the file. Audio progress is polled
 * every 100 ms through an RxJava interval. A screen orientation toggle icon is shown only for
 * images, PDFs and text; it hides while a finger moves and reappears after release.
 */
package com.dalnonex.chirpmail.business.attachments.preview;

import com.dalnonex.chirpmail.application.Constants;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.business.conversation.detail.FavoriteProgress;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteFlowForFile;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.ForwardUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.OpenFileUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.audio.IAudioPlayListener;
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd;
import com.dalnonex.chirpmail.view.videoPlayer.JzvdStd;
import com.github.barteksc.pdfviewer.PDFView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PreviewFileActivity extends HPBaseActivity {
    private View rootView;
    /**
     * Intent extra keys shared by both actionStart overloads and initIntent; the sender and the
     * reader must use the same strings.
     */
    private static final String KEY_ATTACHMENT = "330";
    private static final String KEY_ONLY_PREVIEW = "335";

    private TitleBar mTitleBar;
    private MailAttachments attachment;

    // 文件信息显示
    private RelativeLayout fileInfoLayout;
    private ImageView icon;
    private TextView fileName;
    private TextView fileSize;
    private TextView openWithOtherApp;

    //视频播放
    private JzvdStd jzvdStd;

    // 播放音频
    private RelativeLayout audioLayout;
    private ImageView iconPlayAudio;
    private TextView duration;
    private SeekBar seekBarAudio;
    /**
     * When true, the title bar's right action is hidden, so the forward, favorite and share dialog
     * cannot be opened; it stays false when the extra is missing.
     */
    private boolean onlyPreview;

    // PDF
    private PDFView pdfView;

    // 显示WEBV WEB VIEW
    private WebView webView;

    /**
     * Set by each branch of initData: true for image, PDF and text attachments, false otherwise.
     * showOrHideScreenOrientationIcon reads it.
     */
    private boolean showIconForScreenOrientation = false;
    // 改变屏幕方向
    private ImageView mChangeScreenOrientation;

    /**
     * A null attachment starts nothing. This overload adds no preview-only extra, so initIntent
     * falls back to false and the title bar's right action stays visible.
     */
    public static void actionStart(Context context, MailAttachments attachment) {
        if (attachment == null) {
            return;
        }
        Intent intent = new Intent(context, PreviewFileActivity.class);
        intent.putExtra(KEY_ATTACHMENT, attachment);
        context.startActivity(intent);
    }
    /**
     * Same as the overload above, but also passes onlyPreview so the title bar's right action can
     * be hidden.
     */
    public static void actionStart(Context context, MailAttachments attachment, boolean onlyPreview) {
        if (attachment == null) {
            return;
        }
        Intent intent = new Intent(context, PreviewFileActivity.class);
        intent.putExtra(KEY_ATTACHMENT, attachment);
        intent.putExtra(KEY_ONLY_PREVIEW, onlyPreview);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed before createView, because initView and initData read onlyPreview
        // and attachment.
        initIntent();
        createView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player and stops the shared audio player when the screen leaves the
        // foreground; onStop stops the audio again.
        Jzvd.releaseAllVideos();
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_preview_file;
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }
        // A null extra, or a path that AttachmentUtil rejects, shows a deleted-attachment toast
        // and finishes the activity. onlyPreview is read only when the attachment is usable.
        attachment = (MailAttachments) intent.getSerializableExtra(KEY_ATTACHMENT);
        if (attachment == null || AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
            ToastUtil.showToast(R.string.attachment_has_been_deleted);
            finishCurrent();
        } else {
            onlyPreview = intent.getBooleanExtra(KEY_ONLY_PREVIEW, false);
        }
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        mTitleBar = findViewById(R.id.title_bar);
        // Hides the right action that opens the forward, favorite and share dialog.
        if (onlyPreview)
            mTitleBar.tvRight.setVisibility(View.GONE);

        fileInfoLayout = findViewById(R.id.ll_file_info);
        icon = findViewById(R.id.iv_file_icon);
        fileName = findViewById(R.id.tv_file_name);
        fileSize = findViewById(R.id.tv_file_size);
        openWithOtherApp = findViewById(R.id.tv_open_with_other_app);

        jzvdStd = findViewById(R.id.video_preview);

        // 播放音频
        audioLayout = findViewById(R.id.re_preview_audio);
        iconPlayAudio = findViewById(R.id.iv_play_audio);
        duration = findViewById(R.id.tv_duration);
        seekBarAudio = findViewById(R.id.seek_bar_preview_audio);
        // The audio seek bar only displays progress; it cannot be dragged or focused, and
        // getAudioPlayProgress moves it.
        setSeekBarClickable(seekBarAudio, false);

        // PDF
        pdfView = findViewById(R.id.pdf_view);

        webView = findViewById(R.id.wv_preview_file);
        // The settings are applied here, before initData loads any file URL into this view.
        initWebView(webView);

        mChangeScreenOrientation = findViewById(R.id.iv_change_screen_orientation);
    }

    /**
     * Clickable, enabled and focusable are always switched together to the same value.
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

    @Override
    public void initData() {
        mTitleBar.setMiddleTitle(attachment.filename);
        // attachment types: 1 image, 2 video, 3 audio, 4 text, 5 pdf
        if (1 == MimeTypeUtil.getAttachmentType(attachment.mime_type)) {
            showIconForScreenOrientation = true;
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl("file://" + attachment.getAbsolutePath());
        } else if (2 == MimeTypeUtil.getAttachmentType(attachment.mime_type)) {
            showIconForScreenOrientation = false;
            jzvdStd.setVisibility(View.VISIBLE);
            // The video gets an empty title and a Glide-loaded thumbnail, and then starts playing
            // right away.
            jzvdStd.setUp(attachment.getAbsolutePath(), "");
            Glide.with(this)
                    .load(attachment.getAbsoluteThumbPath())
                    .into(jzvdStd.thumbImageView);
            jzvdStd.startVideo();
        } else if (3 == MimeTypeUtil.getAttachmentType(attachment.mime_type)) {
            showIconForScreenOrientation = false;
            audioLayout.setVisibility(View.VISIBLE);
            // The full length from attachment.duration, in milliseconds, is shown before playback
            // starts. playAudio runs after a 500 ms delay posted on the audio layout.
            duration.setText(TimeUtil.formatMillSecondClock(attachment.duration));
            audioLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAudio();
                }
            },500);
        } else if (5 == MimeTypeUtil.getAttachmentType(attachment.mime_type)) {
            showIconForScreenOrientation = true;
            pdfView.setVisibility(View.VISIBLE);
            // Opens on the first page. A load error only shows a toast, and the PDF view stays
            // visible.
            pdfView.fromFile(new File(attachment.getAbsolutePath()))
                    .defaultPage(0)
                    .onError(t -> {
                        // Error handle
                        ToastUtil.showToast(getStringWithinHost(R.string.failed_to_load_the_attachment));
                    })
                    .load();
        } else if (4 == MimeTypeUtil.getAttachmentType(attachment.mime_type)) {
            showIconForScreenOrientation = true;
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl("file://" + attachment.getAbsolutePath());
        } else {
            // Any other type code: every viewer is hidden and only the icon, name and formatted
            // size are shown, along with the open-with-other-app link.
            showIconForScreenOrientation = false;
            jzvdStd.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);

            fileInfoLayout.setVisibility(View.VISIBLE);
            int resourceId = MimeTypeUtil.getAttachmentIcon(attachment.mime_type);
            icon.setImageResource(resourceId);
            fileName.setText(attachment.filename);
            fileSize.setText(StringUtil.formatFileSize(attachment.size));

        }
        // Applies the flag set by the branch above to the orientation icon.
        showOrHideScreenOrientationIcon();
    }

    @Override
    public void initListener() {
        mTitleBar.setTitleClickListener(new TitleBar.TitleClickListener() {

            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Pauses audio that is playing in the visible audio layout, so it does not keep
                // playing under the dialog.
                if (audioLayout != null && audioLayout.getVisibility() == View.VISIBLE &&
                        AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().pause();
                }
                clickMore();
            }

            @Override
            public void onTitleClick() {
            }
        });

        openWithOtherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFileUtil.openFile(attachment.getAbsolutePath());
            }
        });

        iconPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback. When nothing is playing, playAudio calls startPlay with the
                // same file again.
                if (AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().pause();
                } else {
                    playAudio();
                }
            }
        });

        // Switches to portrait only when landscape is the current request. Any other requested
        // orientation, including unspecified, switches to landscape. onConfigurationChanged then
        // updates the icon.
        mChangeScreenOrientation.setOnClickListener(view ->
                DoubleClickUtil.newInstance().onClick(reqFlag -> {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    else
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }));
    }

    public void initWebView(WebView v) {
        WebSettings settings = v.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        settings.setAllowUniversalAccessFromFileURLs(false);//webview访问文件权限
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * The dialog receives the attachment and reports the chosen action as a HandlePreviewType;
     * each case below handles one action.
     */
    private void clickMore() {
        HandlePreviewFileDialog handleFileDialog = HandlePreviewFileDialog.newInstance();
        handleFileDialog.setCallBack(new HandlePreviewFileDialog.DialogHandlePreviewFileListener() {
            @Override
            public void response(HandlePreviewFileDialog.HandlePreviewType type) {
                switch (type) {
                    // Forwards a one-item list holding this attachment, with null and empty-string
                    // values for the other arguments.
                    case ForWord:
                        List<MailAttachments> list = new ArrayList<>();
                        list.add(attachment);
                        new ForwardUtil(PreviewFileActivity.this, rootView).forwardAttachments(
                                list,
                                null,
                                "",
                                ""
                        );
                        break;
                    case Favorite:
                        // The account is read from Store. If no account is stored, a login dialog
                        // is shown instead and nothing is favorited.
                        Account account = Store.getObject(GlobalCache.getContext(), Constants.ACCOUNT_INFO, Account.class);
                        if (account == null) {
                            FavoriteUtil.showDialogToLogin(getFragmentManagerWithinHost(), getActivityWithinHost());
                            return;
                        }
                        favoriteFile(attachment);
                        break;
                    case SaveImage:
                        if (FileUtil.saveImageToGallery(getContextWithinHost(), attachment.getAbsolutePath()))
                            ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                        else
                            ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                        break;
                    case SaveVideo:
                        // The current time is passed as the media timestamp, and a null duration
                        // is passed as 0.
                        if (FileUtil.insertVideoToMediaStore(getContextWithinHost(),
                                attachment.getAbsolutePath(),
                                System.currentTimeMillis(),
                                attachment.duration == null ? 0 : attachment.duration,
                                attachment.mime_type))
                            ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                        else
                            ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                        break;
                    case OpenInOtherApp:
                        Intent intent = new Intent();
                        setShareIntent(intent);
                        // Above API 28 the system chooser is used directly. On older versions the
                        // chooser is built only from other apps, skipping any package whose name
                        // contains this app's package name.
                        if (Build.VERSION.SDK_INT > 28) {
                            Intent chooser = Intent.createChooser(intent, getStringWithinHost(R.string.share_to));
                            startActivity(chooser);
                        } else {
                            // Build the chooser from other apps only, excluding this app
                            List<Intent> targetShareIntents = new ArrayList<>();
                            PackageManager pm = getPackageManager();
                            List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
                            if (!resInfos.isEmpty()) {
                                for (ResolveInfo resInfo : resInfos) {
                                    String packageName = resInfo.activityInfo.packageName;
                                    if (!packageName.toLowerCase().contains("com.dalnonex.chirpmail")) {
                                        Intent targeted = new Intent();
                                        setShareIntent(targeted);
                                        targeted.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                                        targeted.setPackage(packageName);
                                        targetShareIntents.add(targeted);
                                    }
                                }
                                if (!targetShareIntents.isEmpty()) {
                                    // The first remaining target becomes the chooser's base intent
                                    // and the rest go in as EXTRA_INITIAL_INTENTS. For example,
                                    // three matching apps give one base intent and two initial
                                    // intents. If the query returns no activities at all, nothing
                                    // happens and no toast is shown.
                                    Intent chooser = Intent.createChooser(targetShareIntents.remove(0), getStringWithinHost(R.string.share_to));
                                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[0]));
                                    startActivity(chooser);
                                } else {
                                    ToastUtil.showToast("No Apps can perform your task");
                                }
                            }
                        }
                        break;
                }
            }
        }, attachment);
        handleFileDialog.show(getSupportFragmentManager(), "HandlePreviewFileDialog");
    }

    private void setShareIntent(Intent intent) {
        // The content URI is built by OpenFileUtil from this intent and the attachment file. The
        // action, stream extra and MIME type are then set on the same intent.
        Uri uri = OpenFileUtil.getUri(intent, new File(attachment.getAbsolutePath()));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(getShareIntentType());
    }

    private String getShareIntentType() {
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
            return "image/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 2) {
            return "video/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 3) {
            return "audio/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type)  == 4) {
            return "text/*";
        } else {
            return "*/*";
        }
    }

    private void favoriteFile(MailAttachments mailAttachment) {
        // Finds the mail record through the attachment's pkid. If none is found, the method
        // returns silently and no progress dialog is shown.
        MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(mailAttachment.pkid);
        if (mailUids == null) return;
        FavoriteProgress progress = FavoriteProgress.newInstance();
        progress.show(getFragmentManagerWithinHost(), FavoriteProgress.TAG);
        MailBoxes mailBoxes = MailboxCache.getMailboxById(mailUids.mailbox_id);
        // On failure the progress dialog is dismissed and a toast is shown. On success the dialog
        // shows its success state and is dismissed 1 second later through rootView. Null progress
        // values are ignored.
        new FavoriteFlowForFile(mailBoxes, mailAttachment,
                new ChirpOperationCallback<String, String>() {
                    @Override
                    public void failed(String s) {
                        progress.dismissAllowingStateLoss();
                        ToastUtil.showToast(R.string.failed_to_add_to_favorites);
                    }

                    @Override
                    public void succeeded(String s) {
                        progress.success();
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismissAllowingStateLoss();
                            }
                        }, 1000);
                    }
                },
                new ChirpSingleCallback<Integer>() {
                    @Override
                    public void callBack(Integer progressValue) {
                        if (progressValue != null) {
                            progress.updateProgress(progressValue);
                        }
                    }
                }
        ).start();
    }

    /**
     * Plays the attachment file through the shared AudioPlayManager. The listener swaps the play
     * and stop icons and owns the progress-polling subscription.
     */
    private void playAudio() {
        Uri uri = Uri.fromFile(new File(attachment.getAbsolutePath()));
        AudioPlayManager.getInstance().startPlay(getContextWithinHost(), uri, new IAudioPlayListener() {
            // Each playAudio call creates a new listener with its own subscription. It is created
            // in onStart and disposed in onComplete or onStop. onPause does not dispose it, so
            // polling goes on while playback is paused.
            private Disposable disposable;

            @Override
            public void onStart(Uri audioUri, MediaPlayer player) {
                LogUtil.log("start", audioUri.getPath());
                iconPlayAudio.setImageDrawable(getDrawableWithinHost(R.drawable.preview_file_stop_audio));
                disposable = getAudioPlayProgress(player);
            }

            @Override
            public void onPause(Uri audioUri) {
                LogUtil.log("Pause", audioUri.getPath());
                iconPlayAudio.setImageDrawable(getDrawableWithinHost(R.drawable.preview_file_play_audio));
            }

            @Override
            public void onComplete(Uri audioUri) {
                iconPlayAudio.setImageDrawable(getDrawableWithinHost(R.drawable.preview_file_play_audio));
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
                // After playback completes, the bar resets to 0 and the label goes back to the
                // full duration.
                seekBarAudio.setProgress(0);
                duration.setText(TimeUtil.formatMillSecondClock(attachment.duration));
            }

            @Override
            public void onStop(Uri audioUri) {
                LogUtil.log("stop", audioUri.getPath());
                iconPlayAudio.setImageDrawable(getDrawableWithinHost(R.drawable.preview_file_play_audio));
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
                seekBarAudio.setProgress(0);
            }
        });
    }

    /**
     * The total length is read once, when playback starts. Every 100 ms the position becomes an
     * integer percentage: for example, 30000 ms of 120000 gives 30000 * 100 / 120000 = 25. The
     * result is delivered on the main thread, and errors are only logged.
     */
    private Disposable getAudioPlayProgress(MediaPlayer player) {
        int totalDuration = player.getDuration();
        return Observable.interval(100, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Integer>() {

                    @Override
                    public Integer apply(Long aLong) {
                        int position = player.getCurrentPosition();
                        return position * 100 / totalDuration;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        if (integer == null)
                            integer = 0;
                        // Percentages outside 0 to 100 are dropped, so the bar and the label keep
                        // their last values.
                        if (integer < 0 || integer > 100)
                            return;
                        seekBarAudio.setProgress(integer);
                        // remaining time, rounded up by one second and capped at the full duration
                        long currentDuration = (100 - integer) * attachment.duration / 100 + 1000;
                        if (currentDuration > attachment.duration) {
                            currentDuration = attachment.duration;
                        }
                        duration.setText(TimeUtil.formatMillSecondClock(currentDuration));
                    }
                }, e -> LogUtil.logError(e.getMessage()));
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    // 监听屏幕方向,手动改变
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The icon shows the new orientation. Portrait resets the PDF zoom, and landscape zooms it
        // in.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mChangeScreenOrientation.setImageResource(R.drawable.screen_orientation_portrait);
            resizeView(true);
        } else {
            mChangeScreenOrientation.setImageResource(R.drawable.screen_orientation_landscape);
            resizeView(false);
        }
    }

    /**
     * Acts only while the PDF view is visible. refresh true resets the zoom, and false zooms to
     * the view's maximum zoom.
     */
    private void resizeView(boolean refresh) {
        if (pdfView != null && pdfView.getVisibility() == View.VISIBLE) {
            float scale = pdfView.getMaxZoom();
            if (refresh) {
                pdfView.resetZoom();
            } else {
                pdfView.zoomTo(scale);
            }
        }
    }

    /**
     * The null check covers a call made before initView has found the icon. The icon is shown
     * after a 600 ms delay, and only if it is not already visible; it is hidden immediately when
     * the flag is false.
     */
    private void showOrHideScreenOrientationIcon() {
        if (mChangeScreenOrientation == null) return;
        if (showIconForScreenOrientation) {
            if (mChangeScreenOrientation.getVisibility() != View.VISIBLE)
                mChangeScreenOrientation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mChangeScreenOrientation.setVisibility(View.VISIBLE);
                    }
                }, 600);
        } else {
            if (mChangeScreenOrientation.getVisibility() == View.VISIBLE)
                mChangeScreenOrientation.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A moving finger hides the orientation icon. Lifting or cancelling the touch shows or
        // hides it again according to the flag. The event is always passed on to the default
        // dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (mChangeScreenOrientation != null && mChangeScreenOrientation.getVisibility() == View.VISIBLE)
                    mChangeScreenOrientation.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                showOrHideScreenOrientationIcon();
                break;
            case MotionEvent.ACTION_CANCEL:
                showOrHideScreenOrientationIcon();
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
