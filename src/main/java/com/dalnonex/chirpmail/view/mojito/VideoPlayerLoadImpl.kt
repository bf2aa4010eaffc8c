/*
 * Shows one video page in the media viewer, from plain URLs or from a mail attachment that may
 * first have to be downloaded. init must run first, because it inflates the layout, fills every
 * lateinit view field and hands the thumbnail and video path to the player. loadAnimFinish later
 * chooses between playing, showing the error icon, or showing the download controls. originUrl and
 * targetUrl are shared state: needDownload and the download success callback both overwrite them
 * with the attachment's local thumbnail and video paths. During a download, downloadLayout's tag
 * holds the attachment id, so each callback can check that the views still belong to that
 * attachment.
 */
package com.dalnonex.chirpmail.view.mojito

import android.content.Context
import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.dalnonex.ChirpError
import com.dalnonex.chirpmail.application.ChirpOperationCallback
import com.dalnonex.chirpmail.application.ChirpSingleCallback
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent
import com.dalnonex.chirpmail.dbmodule.MailAttachments
import com.dalnonex.chirpmail.flow.BusinessFlow
import com.dalnonex.chirpmail.flow.FlowManager
import com.dalnonex.chirpmail.manager.MailboxErrorManager
import com.dalnonex.chirpmail.util.AttachmentUtil
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader
import com.dalnonex.chirpmail.view.mojito.loader.OnLongTapCallback
import com.dalnonex.chirpmail.view.mojito.loader.OnTapCallback
import com.dalnonex.chirpmail.view.mojito.ui.ImageMojitoActivity
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd
import com.dalnonex.chirpmail.view.videoPlayer.JzvdMojito

import org.greenrobot.eventbus.EventBus

class VideoPlayerLoadImpl : ContentLoader {
    lateinit var context: Context

    lateinit var frameLayout: View

    /**
     * The player starts GONE in init and is made visible only once a playable path is known.
     */
    lateinit var videoView: JzvdMojito

    /**
     * Returned by providerRealView, and made invisible with FIT_CENTER scaling once the entry
     * animation ends.
     */
    lateinit var coverIv: AppCompatImageView

    /**
     * Shown when no playable video exists; its click runs the tap callback and then releases all
     * videos.
     */
    lateinit var errorIv: AppCompatImageView

    /**
     * Its tag is the attachment id as a String, which every download callback compares against
     * before touching the views.
     */
    lateinit var downloadLayout: View
    lateinit var progressBarLayout: View
    lateinit var progressBar: CircleProgressBar
    lateinit var downloadIcon: ImageView
    lateinit var fragmentConfig: FragmentConfig

    /**
     * originUrl is the thumbnail source and targetUrl is the video source given to setUp; both may
     * change after init.
     */
    var originUrl: String? = null
    var targetUrl: String? = null

    /**
     * Does nothing without an attachment. If a downloader flow with this attachment's key already
     * exists, progress is shown at once and videoDownload is called again to follow it; otherwise
     * the icon waits for a click.
     */
    private fun handleDownloadLayout(fragmentConfig: FragmentConfig) {
        val currentData = fragmentConfig.attachment ?: return

        downloadLayout.visibility = View.VISIBLE
        // The tag must be set before videoDownload registers callbacks, because they cast it to
        // String and compare it with the id.
        downloadLayout.tag = "${currentData.attachment_id}"
        val currentFlowKey = BusinessFlow.createDownloaderAttachmentKey(currentData)
        if (FlowManager.getInstance().hasFlow(currentFlowKey)) {
            progressBarLayout.visibility = View.VISIBLE
            downloadIcon.visibility = View.GONE
            //重新执行进度
            videoDownload(
                downloadLayout,
                progressBarLayout,
                downloadIcon,
                currentData,
                progressBar
            )
        } else {
            progressBarLayout.visibility = View.GONE
            downloadIcon.visibility = View.VISIBLE
            downloadIcon.setOnClickListener {
                videoDownload(
                    downloadLayout,
                    progressBarLayout,
                    downloadIcon,
                    currentData,
                    progressBar
                )
            }
        }
    }

    /**
     * Returns true only when originUrl and the attachment's absolutePath are both invalid, pkid
     * and attachment_id are set, the mail uid and folder rows exist, and the folder is not
     * sent-by-me. For example, with originUrl invalid and absolutePath valid, it switches the
     * player to the local files and returns false.
     */
    private fun needDownload(fragmentConfig: FragmentConfig): Boolean {
        val currentData = fragmentConfig.attachment ?: return false
        if (AttachmentUtil.pathIsInvalid(originUrl)) {
            //path = null or not exists
            if (AttachmentUtil.pathIsInvalid(currentData.absolutePath)) {
                val pkId = currentData.pkid
                val attachmentId = currentData.attachment_id
                if (attachmentId != null && pkId != null) {
                    // A missing uid or folder row gives false, so loadAnimFinish falls through to
                    // its own targetUrl check.
                    val mailUids = MailUidsDaoUtil.getInstance().queryMailUid(pkId.toLong())
                        ?: return false
                    val folder =
                        FoldersDaoUtil.getInstance().queryFolder(mailUids.folder_id)
                            ?: return false
                    return if (folder.isSentByMe()) {
                        false
                    } else {
                        true
                    }
                }
            } else {
                // Updating the shared paths lets loadAnimFinish's later targetUrl check see a
                // valid path and start playback.
                originUrl = currentData.absoluteThumbPath
                targetUrl = currentData.absolutePath
                videoView.visibility = View.VISIBLE
                //文件已存在，没必要下载
                Glide.with(GlobalCache.getContext()).load(originUrl).into(videoView.thumbImageView)
                videoView.setUp(targetUrl, "")
                return false
            }
        } else {
            //path is ok
            return false
        }

        // Reached when pkid or attachment_id is null.
        return false
    }

    /**
     * Plays only on the page the viewer opened on, and only once per activity. The static
     * hasPlayVideo flag is set before starting, so later page swaps never autoplay.
     */
    private fun startVideo() {
        if (fragmentConfig.initPosition == fragmentConfig.position) {
            if (!ImageMojitoActivity.hasPlayVideo) {
                ImageMojitoActivity.hasPlayVideo = true
                videoView.startVideo()
            }
        }
    }

    /**
     * 根据所需的信息，执行相关的下载
     * @param downloadLayout 容器，主要用于区分当前的holder是否复用到了正确的MailAttachments
     * @param progressBarLayout 可控制 进度条总布局 的 显示 与 隐藏
     * @param mDownload 可控制 下载的图标 的 显示 与 隐藏
     * @param attachments 下载的文件
     * @param progressBar 显示下载进度
     */
    private fun videoDownload(
        downloadLayout: View,
        progressBarLayout: View,
        mDownload: ImageView,
        attachments: MailAttachments,
        progressBar: CircleProgressBar
    ) {
        // Progress is shown before the flow is registered, so the icon disappears even before the
        // first progress callback arrives.
        progressBarLayout.visibility = View.VISIBLE
        mDownload.visibility = View.GONE
        //注册刷新附件的即时监听
        BusinessFlow.addDownloaderAttachmentFlow(attachments, attachments.inline == 1,
            object :
                ChirpOperationCallback<MailAttachments, ChirpError> {
                // The error is reported and the icon restored only if the views still show this
                // attachment.
                override fun failed(chirpError: ChirpError?) {
                    val currentIdentify =
                        downloadLayout.tag as String
                    if (TextUtils.equals(currentIdentify, "${attachments.attachment_id}")) {
                        MailboxErrorManager.newInstance().reportMailboxError("", chirpError)
                        progressBarLayout.visibility = View.GONE
                        mDownload.visibility = View.VISIBLE

                    }
                }

                override fun succeeded(mailAttachments: MailAttachments?) {
                    if (mailAttachments == null) {
                        return
                    }

                    // Copies the download results into the captured attachment, so later reads of
                    // it see the local path and metadata.
                    if (attachments.attachment_id == mailAttachments.attachment_id) {//如果相等，更新path，以便多次重复更新
                        attachments.setRelativePath(mailAttachments.path)
                        attachments.duration = mailAttachments.duration
                        attachments.thumb = mailAttachments.thumb
                        attachments.width = mailAttachments.width
                        attachments.height = mailAttachments.height
                    }
                    val currentIdentify =
                        downloadLayout.tag as String
                    // The UI is switched to playback only when both the ids and the view tag
                    // match.
                    if (attachments.attachment_id == mailAttachments.attachment_id
                        && TextUtils.equals(currentIdentify, "${attachments.attachment_id}")
                    ) {
                        progressBarLayout.visibility = View.GONE
                        mDownload.visibility = View.GONE
                        downloadLayout.visibility = View.GONE
                        originUrl = mailAttachments.absoluteThumbPath
                        targetUrl = mailAttachments.absolutePath
                        videoView.visibility = View.VISIBLE
                        Glide.with(GlobalCache.getContext()).load(originUrl)
                            .into(videoView.thumbImageView)
                        videoView.setUp(targetUrl, "")
                    }

                    // Posted on every non-null success, even when the views no longer match this
                    // attachment.
                    EventBus.getDefault()
                        .post(MessageEvent<MailAttachments>("27", mailAttachments))
                }

            }, object : ChirpSingleCallback<Int> {
                // Values outside 1..99 (for example 0 or 100) are ignored. Hiding the progress at
                // the end is left to succeeded.
                override fun callBack(integer: Int?) {
                    if (integer == null) {
                        return
                    }
                    val currentIdentify =
                        downloadLayout.tag as String
                    if (TextUtils.equals(
                            currentIdentify,
                            "${attachments.attachment_id}"
                        ) && (1..99).contains(
                            integer
                        )
                    ) {
                        mDownload.visibility = View.GONE
                        progressBarLayout.visibility = View.VISIBLE

                        progressBar.setPercent(integer)
                    }
                }
            })
    }

    override fun init(
        context: Context,
        fragmentConfig: FragmentConfig,
        originUrl: String,
        targetUrl: String?
    ) {
        this.context = context
        this.originUrl = originUrl
        this.targetUrl = targetUrl
        this.fragmentConfig = fragmentConfig

        // Inflated without a parent; the viewer attaches it through providerView.
        frameLayout =
            LayoutInflater.from(context).inflate(R.layout.video_layout, null)
        videoView = frameLayout.findViewById(R.id.video_preview)
        coverIv = frameLayout.findViewById(R.id.coverIv)
        // The mute state is read from a static activity flag, so every page created while it is
        // set starts muted.
        if (ImageMojitoActivity.muteVideo) {
            videoView.mute()
        }
        errorIv = frameLayout.findViewById(R.id.errorIv)
        errorIv.visibility = View.GONE
        videoView.visibility = View.GONE
        coverIv.scaleType = ImageView.ScaleType.CENTER_CROP
        downloadLayout = frameLayout.findViewById(R.id.download_layout)
        downloadIcon = frameLayout.findViewById(R.id.iv_download_video)
        progressBarLayout = frameLayout.findViewById(R.id.progress_circular_layout)
        progressBar = frameLayout.findViewById(R.id.progress_circular_video)
        progressBar.setAngleColor(context.getColor(R.color.white))
        progressBar.setBigCircleColor(context.getColor(R.color.transparent))
        // Resets the progress to 0 so the page never shows a stale percentage.
        progressBar.setPercent(0)
        downloadLayout.visibility = View.GONE
        // Plain URLs are skipped only when empty, while attachment paths are checked with
        // pathIsInvalid. As a result, a missing local file never reaches the player.
        if (fragmentConfig.attachment == null) {
            if (!TextUtils.isEmpty(originUrl)) {
                Glide.with(context).load(originUrl).into(videoView.thumbImageView)
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                videoView.setUp(targetUrl, "")
            }
        } else {
            //附件，先处理缩率图，再处理下载和播放
            if (!AttachmentUtil.pathIsInvalid(originUrl)) {
                Glide.with(context).load(originUrl).into(videoView.thumbImageView)
            }
            if (!AttachmentUtil.pathIsInvalid(targetUrl)) {
                videoView.setUp(targetUrl, "")
            }
        }
    }

    override fun providerView(): View {
        return frameLayout
    }

    override fun providerRealView(): View {
        return coverIv
    }

    /**
     * This loader handles its own cover view instead of a transition API.
     */
    override fun useTransitionApi() = false

    override fun backToNormal() {

    }

    /**
     * Hiding the page releases every player through the static Jzvd call, not only this one.
     */
    override fun pageChange(isHidden: Boolean) {
        if (isHidden) {
            Jzvd.releaseAllVideos()
        }
    }

    /**
     * Returns false, so touch events are never consumed here.
     */
    override fun dispatchTouchEvent(
        isDrag: Boolean,
        isActionUp: Boolean,
        isDown: Boolean,
        isRight: Boolean
    ): Boolean {
        return false
    }

    override fun dragging(width: Int, height: Int, ratio: Float) {

    }

    /**
     * Releases every player whatever isResetSize is.
     */
    override fun beginBackToMin(isResetSize: Boolean) {
        Jzvd.releaseAllVideos()
    }

    /**
     * Runs after the entry animation. The cover is hidden so the player underneath becomes
     * visible.
     */
    override fun loadAnimFinish() {
        coverIv.scaleType = ImageView.ScaleType.FIT_CENTER
        coverIv.visibility = View.INVISIBLE
        if (fragmentConfig.attachment == null) {
            //普通视频，直接播放
            if (!TextUtils.isEmpty(targetUrl)) {
                videoView.visibility = View.VISIBLE
                startVideo()
            } else {
                errorIv.visibility = View.VISIBLE
            }
        } else {
            //附件，先检测是否有视频可放，有就放着
            //没有再检测是否需要下载
            //最后在判断是否下载，下载完成就立马播放
            if (needDownload(fragmentConfig)) {
                handleDownloadLayout(fragmentConfig)
            } else {
                if (!AttachmentUtil.pathIsInvalid(targetUrl)) {
                    videoView.visibility = View.VISIBLE
                    startVideo()
                } else {
                    errorIv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {
        // The long tap is forwarded with zero coordinates, because the player's listener does not
        // supply a position.
        videoView.setOnVideoLongPressListener {
            onLongTapCallback.onLongTap(videoView, 0F, 0F)
        }
    }

    override fun onTapCallback(onTapCallback: OnTapCallback) {
        // Only the error icon reacts to a tap. It notifies the viewer, then releases playback as
        // the page shrinks.
        errorIv.setOnClickListener {
            onTapCallback.onTap(it, 0F, 0F)
            beginBackToMin(true)
        }
    }

    /**
     * Videos are never treated as long images, and the size is never rebuilt.
     */
    override fun isLongImage(width: Int, height: Int): Boolean {
        return false
    }

    /**
     * Returns an empty rectangle, since no display bounds are tracked for video.
     */
    override fun getDisplayRect(): RectF {
        return RectF()
    }

    override fun needReBuildSize(): Boolean {
        return false
    }
}
