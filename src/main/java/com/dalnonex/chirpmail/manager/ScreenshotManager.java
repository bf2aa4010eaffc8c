/*
 * Captures a preview image of stored mail bodies one at a time, using a single WebView that is
 * never attached to a window. Main-thread callers queue a pkid with doStart. doNext takes the head
 * of the queue, loads its MailContents on a background scheduler, wraps the HTML with asset CSS
 * and scripts, and loads it. Capture starts either 100 ms after the page finishes or when a
 * 5-second timeout fires; it measures the body height with JavaScript, draws the view into a
 * bitmap, writes a PNG on the io scheduler and inserts a Snapshot row. Every path ends in
 * onSuccess or onFailed, which drop the pkid and post the next doNext; currentPkid and the WebView
 * tag let late callbacks from an earlier item recognise themselves and return.
 */
package com.dalnonex.chirpmail.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ScreenUtils;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.Snapshot;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.SnapshotDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ScreenshotManager {
    /**
     * Maximum number of queued pkids; once the queue reaches this size, doStart evicts one entry
     * before adding.
     */
    private static final int QUEUE_LIMIT_COUNT = 10;
    /**
     * Lazily created by getInstance.
     */
    private static ScreenshotManager screenshotManager;
    /**
     * Offscreen view reused across items; createWebView builds it and clearWebView(0) releases it
     * only when no item is in progress.
     */
    WebView mWebView;
    Context context = GlobalCache.getContext();
    /**
     * The pkid being captured, or null when idle. It stays in queue until removeCurrentPkid, so
     * isCapturing still reports it. Async callbacks copy it first and compare on return to drop
     * results for an item that already ended.
     */
    Long currentPkid;
    /**
     * Set by loadContent; non-null means content for currentPkid was already loaded, which
     * doNext's subscriber checks so it does not load twice.
     */
    private MailContents mailContent;
    private List<Long> queue = Collections.synchronizedList(new ArrayList<Long>());
    /**
     * loadingFinished and redirect track navigation, so that a finish event from a page replaced
     * by an override load does not trigger capture.
     */
    private boolean loadingFinished;
    private boolean redirect;
    /**
     * True once the load timeout fired; the file then gets a temporary name and the delayed
     * capture from onPageFinished is skipped.
     */
    boolean tempScreenshot;
    /**
     * Handle of the load-timeout timer, cancelled by disposeTimer.
     */
    private Disposable timerSubscribe;

    /**
     * Seconds to wait for onPageFinished before capturing whatever has rendered.
     */
    private static final int WEBVIEW_LOAD_TIMEOUT = 5;
    /**
     * Idle seconds before clearWebView destroys the WebView.
     */
    private static final int WEBVIEW_SPARE_TIME = 60;

    private ScreenshotManager() {
    }

    /**
     * Synchronizes on the class on every call, so concurrent first calls create only one instance.
     */
    public static ScreenshotManager getInstance() {
        synchronized (ScreenshotManager.class) {
            if (screenshotManager == null) {
                screenshotManager = new ScreenshotManager();
            }
        }
        return screenshotManager;
    }

    @SuppressLint("CheckResult")
    private void doNext() {
        Assertion.assertMainThread();
        // Starts an item only when none is in progress. The head is the right pick because
        // doStart's eviction never removes the current pkid and new pkids are appended at the end.
        if (currentPkid == null && queue.size() != 0) {
            disposeTimer();
            currentPkid = queue.get(0);
            loadingFinished = false;
            redirect = false;
            tempScreenshot = false;
            // Background and offline both fail at once; onFailed removes the pkid and posts
            // doNext, so queued pkids are tried and dropped in turn until the queue empties.
            if (GlobalCache.getInstance().appIsBack()) {
                LogUtil.log("screenshot", currentPkid + "-app is background");
                onFailed(ChirpError.buildCustomError(10005));
                return;
            }
            if (!NetworkUtil.isConnected(context)) {
                LogUtil.log("screenshot", currentPkid + "-network unavailable");
                onFailed(ChirpError.buildCustomError(10002));
                return;
            }
            // Primitive copy of the pkid; the comparison below unboxes currentPkid, so it matches
            // by value and rejects results that arrive after another item began.
            long lockPkid = currentPkid;
            Observable.create((ObservableOnSubscribe<MailContents>) e -> {
                MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(lockPkid);
                e.onNext(mailContents);
                e.onComplete();
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mailContents -> {
                        if (currentPkid == null || lockPkid != currentPkid || mailContent != null) {
                            return;
                        }
                        loadContent(mailContents);
                    }, throwable -> {
                        onFailed(ChirpError.buildCustomError(10005));
                    });

            return;
        }
        // Reached when busy or when the queue is empty; schedules a check in 60 seconds, and
        // clearWebView(0) then destroys the view only if no item is in progress at that moment.
        clearWebView(WEBVIEW_SPARE_TIME);
    }

    private void clearWebView(int seconds) {
        // A positive value only defers. The timer subscription is not kept, so it cannot be
        // cancelled, and each call leads to exactly one later check.
        if (seconds > 0) {
            Observable.timer(seconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> clearWebView(0));
            return;
        }
        // Skipped while an item is in progress, so an item that started after a pending timer was
        // set keeps its view.
        if (mWebView != null && currentPkid == null) {
            mWebView.stopLoading();
            mWebView.setWebViewClient(null);               // 避免回调
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // After this the next item gets a fresh view from createWebView.
            mWebView.onPause();
            mWebView = null;
            LogUtil.log("screenshot", "webview has been destroyed.");
        }
    }

    private void loadContent(MailContents mailContents) {
        Assertion.assertMainThread();
        mailContent = mailContents;
        // A missing row and a null full body both fail the item.
        if (mailContent == null || mailContent.full == null) {
            LogUtil.log("screenshot", currentPkid + "-mailContent is null");
            onFailed(ChirpError.buildCustomError(10005));
        } else {
            createWebView();
            // Posts the same refresh event that onSuccess and onFailed post, here when loading
            // begins.
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL));
            // Timeout capture: if onPageFinished has not led to a capture within 5 seconds,
            // tempScreenshot marks the result as temporary and the page is captured as it stands.
            timerSubscribe = Observable.timer(WEBVIEW_LOAD_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            tempScreenshot = true;
                            startScreenshot();
                        }
                    });
            // The tag holds the same Long object as currentPkid; isCurrentView compares them by
            // reference, and removeCurrentPkid clears the tag so late callbacks are ignored.
            mWebView.setTag(currentPkid);
            mWebView.loadDataWithBaseURL(null, buildNewHtml(), "text/html", "utf-8", null);
        }
    }

    private void createWebView() {
        if (mWebView == null) {
            // Inflated with no parent and never attached, so layoutView sizes it to the screen to
            // give the page a width to render at.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.screenshot, null, false);
            mWebView = relativeLayout.findViewById(R.id.wv_screen_shot);
            layoutView(mWebView, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            initWebView(mWebView);
            mWebView.setWebViewClient(webViewClient);
        }
    }

    /**
     * Shared by every load of the view; each callback first checks isCurrentView so events from a
     * previous item are dropped.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @SuppressLint("CheckResult")
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isCurrentView(view)) {
                return;
            }

            // When redirect is set, this finish belongs to a page that an override load replaced,
            // so only the flag is cleared and the next finish triggers capture.
            if (!redirect) {
                loadingFinished = true;
                // The 100 ms delay lets the page draw after it finishes. If the timeout has
                // already captured (tempScreenshot), nothing more happens; otherwise the timeout
                // is cancelled before capturing.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (!tempScreenshot && isCurrentView(view)) {
                                disposeTimer();
                                startScreenshot();
                            }
                        });
            } else {
                redirect = false;
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!isCurrentView(view)) {
                return;
            }
            loadingFinished = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!isCurrentView(view)) {
                return false;
            }
            // A navigation before the current page finished counts as a redirect, and the
            // following onPageFinished is skipped by the check above.
            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            if (mWebView != null) {
                // Loads the target in this same view and returns true, so navigation never leaves
                // the WebView and the flags above stay in control.
                mWebView.loadUrl(request.getUrl().toString());
            }
            return true;
        }
    };

    private void removeCurrentPkid() {
        // Removes every occurrence of currentPkid, comparing by value.
        for (ListIterator<Long> iterator = queue.listIterator(); iterator.hasNext(); ) {
            Long lock = iterator.next();
            if (lock.equals(currentPkid)) {
                iterator.remove();
                LogUtil.log("screenshot", lock + "-has removed");
            }
        }
        // After this, stale async results fail their currentPkid comparisons and clearWebView(0)
        // is allowed to destroy the view.
        currentPkid = null;
        mailContent = null;
        if (mWebView != null) {
            mWebView.setTag(null);
        }
    }

    private String buildNewHtml() {
        String template = mailContent.full;
        LogUtil.log("original html", template);
        // A fresh random nonce for each page. The Content-Security-Policy allows only scripts that
        // carry it, so scripts inside the mail body do not run, while the two asset scripts
        // appended below do.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String chirpStyle = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'nonce-" + nonce + "'\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\"><style>"
                + FileUtil.readAssetsFile(context, "mail_detail.css") + "</style></head><body id=\"chirp-mail-body\" style=\"background-color: #FCFDFF !important;\">";
        String chirpJs = FileUtil.readAssetsFile(context, "chirp_mail_adapt.js");
        String chirpContentJs = FileUtil.readAssetsFile(context, "mail_content.js");
        // The body id chirp-mail-body set above is the element getWebViewContentHeight measures;
        // the 15 px spacer adds to that height.
        String content = "<main id=\"chirp-mail-content\">" +
                "    <div id=\"cz-content\">" +
                template +
                "</div>" +
                "    <div style=\"height: 15px;\"></div>" +
                "</main>";
        String end = "<script nonce=\"" + nonce + "\">" + chirpContentJs + "</script>" +
                "<script nonce=\"" + nonce + "\">" + chirpJs + "</script>" +
                "</body></html>";
        template = chirpStyle + content + end;
        // Rewritten after wrapping, so every cid reference in the whole page becomes a file path.
        template = replaceInnerAttachmentCids(template);
        LogUtil.log("new html", template);
        return template;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both for the nonce scripts and for evaluateJavascript in
        // startScreenshot.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
    }

    private boolean isCurrentView(WebView webView) {
        // All three must hold: the same view instance, an item in progress, and the tag still
        // being that item's Long object.
        return webView == mWebView && currentPkid != null && webView.getTag() == currentPkid;
    }

    /**
     * Ends the current item with an error. After removeCurrentPkid, currentPkid is null, so
     * clearWebView(0) destroys the view at once; triggerNext then moves on asynchronously.
     */
    final void onFailed(ChirpError chirpError) {
        Assertion.assertMainThread();
        LogUtil.logError(chirpError.getErrorMessage());
        disposeTimer();
        removeCurrentPkid();
        clearWebView(0);
        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.REFRESH_CONVERSATION_DETAIL));
        triggerNext();
        AnalyticsUtil.logEventError(AnalyticsEvent.snapshotError, chirpError.getErrorMessage());
    }

    /**
     * Unlike onFailed, keeps the WebView so the next item reuses it; only the idle timer releases
     * it.
     */
    private void onSuccess(String entityPath) {
        Assertion.assertMainThread();
        disposeTimer();
        removeCurrentPkid();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL));
        triggerNext();
    }

    public Long getCurrentPkid() {
        return currentPkid;
    }

    /**
     * Main thread only; ignores null and already queued pkids. Example: with ten entries and the
     * first one being captured, adding k removes the second entry and appends k, so the size stays
     * at ten.
     */
    public void doStart(Long pkid) {
        Assertion.assertMainThread();
        if (pkid == null || queue.contains(pkid)) {
            return;
        }
        if (queue.size() == QUEUE_LIMIT_COUNT) {
            for (ListIterator<Long> iterator = queue.listIterator(); iterator.hasNext(); ) {
                Long id = iterator.next();
                if (id.equals(currentPkid)) {
                    continue;
                }
                iterator.remove();
                LogUtil.log("screenshot", id + "-has been removed");
                break;
            }
        }
        queue.add(pkid);
        LogUtil.log("screenshot", "queue size" + queue.size());
        // If an item is already in progress, doNext only schedules the idle check.
        doNext();
    }

    /**
     * True from doStart until the item succeeds, fails or is evicted, including while it is being
     * captured.
     */
    public boolean isCapturing(Long pkid) {
        Assertion.assertMainThread();
        return queue.contains(pkid);
    }

    private String replaceInnerAttachmentCids(String template) {
        // Queried on the calling thread for currentPkid. String.replace swaps every occurrence of
        // each cid reference; null entries are skipped.
        List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsInline(currentPkid);
        for (MailAttachments attachment : mailAttachments) {
            if (attachment == null) {
                continue;
            }
            template = template.replace("cid:" + attachment.content_id, "file://" + attachment.getAbsolutePath());
        }
        return template;
    }

    /**
     * Measures with exact specs and lays out again with the measured size, so the detached view
     * has real dimensions before draw is called.
     */
    private void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void startScreenshot() {
        // Also catches the timeout firing after the item ended or the view was released.
        if (!isCurrentView(mWebView)) {
            onFailed(ChirpError.buildCustomError(10005));
            return;
        }
        long lockPkid = currentPkid;
        // Stops further loading so the page does not change between measuring and drawing.
        mWebView.stopLoading();
        mWebView.evaluateJavascript(getWebViewContentHeight(), new ValueCallback<String>() {
            @SuppressLint("CheckResult")
            @Override
            public void onReceiveValue(String value) {
                if (currentPkid == null || currentPkid != lockPkid) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(value)) {
                        LogUtil.log("screenshot", currentPkid + "-get content height failed");
                        onFailed(ChirpError.buildCustomError(10005));
                        return;
                    }

                    // The script returns scrollHeight as text; a non-numeric value throws here and
                    // lands in the catch below, which fails the item.
                    int contentHeightInt = Integer.valueOf(value);
                    // scrollHeight is in CSS pixels; it is treated as dp and converted to device
                    // pixels.
                    int contentHeight = DensityUtil.dp2px(context, contentHeightInt);   // px
                    LogUtil.log("contentHeight", String.valueOf(contentHeight));

                    int width = ScreenUtils.getScreenWidth(context);
                    int height = contentHeight;
                    // Limits the image to a square of screen width. Example: width 1080 px and
                    // content 500 dp at density 3 give 1500 px, clamped to 1080; 200 dp gives 600
                    // px and is kept. A non-positive height also becomes 1080.
                    if (height <= 0 || height >= width) {
                        height = width;
                    }

                    Bitmap bitmap = captureView(mWebView, width, height);
                    if (bitmap == null) {
                        onFailed(ChirpError.buildCustomError(10005));
                        return;
                    }
                    Observable.create((ObservableOnSubscribe<ChirpMailFile>) emitter -> {
                        // Read on the io thread when the file is written.
                        boolean tempFlag = tempScreenshot;
                        // 已有截图时删除旧记录并生成正式截图
                        Snapshot snapshot = SnapshotDaoUtil.getInstance().querySnapshot(lockPkid);
                        if (snapshot != null) {
                            SnapshotDaoUtil.getInstance().deleteSnapshots(lockPkid);
                            tempFlag = false;
                        }
                        // The temporary prefix applies only when the timeout fired and no snapshot
                        // existed yet.
                        String fileName = AttachmentUtil.createScreenshotName(lockPkid) + ".png";
                        if (tempFlag) {
                            fileName = "temp" + fileName;
                        }
                        ChirpMailFile entity = FileDirectoryManager.getScreenshotDir().appendPathComponent(fileName);
                        LogUtil.log("screenshot", lockPkid + "-path:" + entity.getAbsoluteFilePath());
                        boolean result = FileUtil.bitmap2File(bitmap, entity);
                        if (!result) {
                            entity = null;
                        }
                        emitter.onNext(entity);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ChirpMailFile>() {
                                @Override
                                public void accept(ChirpMailFile entity) {
                                    // Drops the result if the item ended or another began while
                                    // the file was being written.
                                    Long lockPkid2 = currentPkid;
                                    if (lockPkid2 == null || lockPkid2 != lockPkid) {
                                        return;
                                    }
                                    if (entity != null) {
                                        insertDb(bitmap, entity);
                                    } else {
                                        LogUtil.log("screenshot", currentPkid + "-to file failed");
                                        onFailed(ChirpError.buildCustomError(10005));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    if (currentPkid == null || currentPkid != lockPkid) {
                                        return;
                                    }
                                    LogUtil.log("screenshot", throwable.getMessage());
                                    onFailed(ChirpError.buildCustomError(10005));
                                }
                            });
                } catch (Exception e) {
                    LogUtil.log("screenshot", e.getMessage());
                    onFailed(ChirpError.buildCustomError(10005));
                }
            }
        });
    }

    private String getWebViewContentHeight() {
        return "javascript:(function(){return document.getElementById('chirp-mail-body').scrollHeight;})()";
    }

    /**
     * RGB_565 has no alpha channel. The view is drawn from its top-left corner, so content below
     * height is cut off.
     */
    final Bitmap captureView(View view, int width, int height) {
        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        return screenshot;
    }

    @SuppressLint("CheckResult")
    final void insertDb(Bitmap bitmap, ChirpMailFile entity) {
        // Precondition: called on the main thread while the item from startScreenshot is still
        // current.
        Assertion.assertTrue(isCurrentView(mWebView), "must be same pkid & webview");
        LogUtil.log("screenshot", currentPkid + "-to file success");
        long lockPkid = currentPkid;
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                Snapshot snapshot = new Snapshot();
                snapshot.pkid = currentPkid;
                snapshot.setRelativePath(entity.getAbsoluteFilePath());
                // The size comes from the bitmap, so it is the clamped capture size.
                snapshot.width = bitmap.getWidth();
                snapshot.height = bitmap.getHeight();
                // A negative id is treated as failure below.
                long result = SnapshotDaoUtil.getInstance().insertSnapshot(snapshot);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    if (currentPkid == null || currentPkid != lockPkid) {
                        return;
                    }
                    if (id < 0) {
                        // 存数据库失败
                        LogUtil.log("screenshot", currentPkid + "-insert db failed");
                        onFailed(ChirpError.buildCustomError(10005));
                    } else {
                        String filePath = entity.getAbsoluteFilePath();
                        // onSuccess removes the pkid and posts the next item.
                        onSuccess(filePath);
                    }
                }, throwable -> {
                    LogUtil.log("screenshot", throwable.getMessage());
                    onFailed(ChirpError.buildCustomError(10005));
                });

    }

    /**
     * Posting instead of calling doNext directly keeps onFailed, which doNext itself calls when
     * the app is in the background or offline, from recursing; the next item starts after the
     * current callback returns.
     */
    private void triggerNext() {
        // 在主线程的下一轮处理队列
        new Handler(Looper.getMainLooper()).post(() -> doNext());
    }

    /**
     * Cancels the load timeout if it is still pending and always drops the handle, so a later call
     * does nothing.
     */
    private void disposeTimer() {
        if (timerSubscribe != null && !timerSubscribe.isDisposed()) {
            timerSubscribe.dispose();
        }
        timerSubscribe = null;
    }
}
