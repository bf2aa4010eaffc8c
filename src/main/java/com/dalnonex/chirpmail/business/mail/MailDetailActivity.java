/*
 * Shows one email on a detail screen. The mail is either a stored message loaded from the local
 * database by primary key, or a favorited copy carried in the launching intent. fromFavorite() (a
 * non-null favoriteMailBody) decides which source every display method reads. onCreate runs
 * initIntent to fill the header, uid, folder, mailbox and attachment fields before the presenters
 * and views are built. The body is then loaded off the main thread, and refreshView wraps it in an
 * HTML page for the WebView. Once the page commits, images referenced by cid URLs are swapped for
 * local files, downloading them first when needed.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.InnerAttachmentBean;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.ReportResp;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.autoletter.AutoLetterDialog;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.conversation.detail.ShareData;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteDataModule;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteUtil;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.libcommon.utils.MainHandlerUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.ColorThemeUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.ReplyUtil;
import com.dalnonex.chirpmail.util.SignatureUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.UpdateAppUtil;
import com.dalnonex.chirpmail.util.WebViewUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanText;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTag;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.CustomScrollView;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.NoScrollWebView;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.dalnonex.chirpmail.view.imageWatcher.DecorationLayout;
import com.dalnonex.chirpmail.view.imageWatcher.GlideSimpleLoader;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both MailDetailPresenter and WriteMailPresenter, so quick replies reuse the
 * compose presenter, which reads its reply fields (subject, recipients, body) from this activity's
 * mailHeaders.
 */
public class MailDetailActivity extends HPBaseActivity implements IMailDetailView, IWriteMailView, View.OnClickListener {
	private CustomScrollView scrollView;
	private LinearLayout ll_container;
	private ImageView mBack;

	private TextView mSubject;
	private ChirpAvatarView avatarView;
	private TextView mFromName;
	private TextView mFromAddress;
	private TextView mTime;
	private TextView mDetail;
	private TextView mbCount;
	private TextView mTo;
	private TextView mCC;
	private TextView mBCC;
	private LinearLayout mAttachmentsContenner;
	private View mExpandLayout;
	private ImageView mExpandIcon;
	private ImageView mDelete;
	private ImageView mMore;
	private ImageView mReport;
	private NoScrollWebView mMailDetailView;
	private View mDividerQuickReply;
	private LinearLayout mLLQuickReply;
	private RecyclerView mRvQuickReply;
	private QuickReplyAdapter mReplyAdapter;

	// 横屏切换
	private ImageView mChangeScreenOrientation;

	/**
	 * Shared Glide options for attachment thumbnails: a loading placeholder while decoding and an
	 * error placeholder when the file can't be loaded.
	 */
	private RequestOptions options_img =
			new RequestOptions()
					.placeholder(R.drawable.image_loading_placeholder_square)
					.error(R.drawable.image_error_placeholder_square);

	/**
	 * Non-inline attachments of the stored mail, filled by initIntent; the same list object is
	 * cleared and refilled, and getmMailAttachments hands out this instance.
	 */
	private List<MailAttachments> mMailAttachments = new ArrayList<>();

	/**
	 * Set only on the database path of initIntent and stays null for favorites, which is why the
	 * write-mail getters check it before use.
	 */
	private MailHeaders mailHeaders;

	private MailUids mMailUids;

	private Folders mFolders;
	private MailContents mailContent;
	/**
	 * Attachment rows shown while collapsed; with 8 attachments the first 6 are listed and the
	 * expand row appears, with 6 or fewer all are listed and the row is hidden.
	 */
	private final int expandedSize = 6;// 展开列表默认显示个数
	/**
	 * True when every attachment row is shown; addAttachments resets it and the expand click flips
	 * it after redrawing.
	 */
	private boolean isExpanded = false;// 是否展开列表
	private MailBoxes mMailboxes;
	private MailDetailPresenter mailDetailPresenter;
	private WriteMailPresenter writeMailPresenter;
	/**
	 * Key from the PKID extra, -1 when absent; stays null for favorites and is forwarded to the
	 * in-app browser and the reply compose screen.
	 */
	private Long pkid;

	// favorite data
	private FavoriteDataModule.MailBody favoriteMailBody;
	/**
	 * The first meta whose contentId is "-1"; showContent reads it as the stored HTML body file
	 * rather than listing it as an attachment.
	 */
	private FavoriteDataModule.Meta favoriteMailMeta;
	/**
	 * HTML read from that body file on a background thread; empty when there is no body meta.
	 */
	private String favoriteMailString;
	/**
	 * Mailbox address the favorite belongs to, used for the sent-to-me check and attachment
	 * handling.
	 */
	private String favoriteAddress;
	/**
	 * Combined with each meta hash to locate downloaded favorite files and to key their download
	 * flows.
	 */
	private String favoriteId;
	// ad
	private AdView adView;
	/**
	 * Stays hidden unless an ad actually loads.
	 */
	private FrameLayout adViewContainer;

	//横屏图标相关数据
	private boolean showIconForScreenOrientation = false;

	/**
	 * Anchor view for the reply/forward popup.
	 */
	private View rootView;

	/**
	 * Created in onCreate before the views; onBackPressed lets it consume back presses first.
	 */
	private ImageWatcherHelper imageWatcherHelper;

	/**
	 * Favorite metas shown as attachment rows: everything that is neither the body file nor an
	 * inline image.
	 */
	private List<FavoriteDataModule.Meta> favoriteFileList = new ArrayList<>();

	/**
	 * Inline image metas of a favorite; never listed as rows, only used to replace cid image
	 * sources in the page.
	 */
	private List<FavoriteDataModule.Meta> favoriteInnerFileList = new ArrayList<>();

    /**
     * Text of the last quick reply; sendText sets it before sendMail so getBody can place it
     * inside the chirp_focus div.
     */
    private String replyText = "";

	/**
	 * Client for the body WebView, handling inline image replacement, page scaling and every link
	 * tap.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onPageCommitVisible(WebView view, String url) {
			// Replaces cid image sources as soon as the page is committed for drawing, without
			// waiting for all resources to finish loading.
			super.onPageCommitVisible(view, url);
			replaceInnerAttachmentCids();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (null == mMailDetailView) {
				return;
			}
			// Calls startScale from the injected scripts on the cz-content wrapper built by
			// buildNewHtml; the returned value is only logged.
			mMailDetailView.evaluateJavascript("javascript: startScale('cz-content')", value -> LogUtil.log("value js", value));
		}

		// Returning true keeps the tapped URL out of this WebView, so the mail page stays loaded.
		// Checks run in order: app-market links, URLs meant for the system browser, http(s) links,
		// then mailto or bare addresses, which open compose. Anything else returns false and the
		// WebView loads it itself.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			String url = request.getUrl().toString();
			if (UpdateAppUtil.openAppMarketWithUrl(getContextWithinHost(), url)) {
				return true;
			}
			if (H5Fragment.needOpenUrlWithSystemBrowser(url)) {
				H5Fragment.openUrlWithSystem(getContextWithinHost(), url);
				return true;
			}
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// The mailbox address falls back to empty for favorites; openH5Fragment runs only
				// if processMailBodyUrl invokes the callback.
				JaltaBexUtils.INSTANCE.processMailBodyUrl(getActivityWithinHost(), mMailboxes == null ? "" : mMailboxes.address, mFolders, url, () -> {
					openH5Fragment(url);
				});
				return true;
			} else if (url.startsWith("mailto:") || StringUtil.isEmail(url)) {
				jumpToWriteMail(url, mMailboxes == null ? "" : mMailboxes.address);

				return true;
			}
			return false;
		}
	};

	/**
	 * Rebuilds the attachment rows from scratch for the given, possibly truncated, list. Each row
	 * shows an icon, a download or open indicator, and a progress ring while downloading.
	 */
	private void addAttachmentView(List<MailAttachments> attachmentList) {
		mAttachmentsContenner.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (MailAttachments attachments : attachmentList) {
			// Inflated without a parent, so the row takes its width from the MATCH_PARENT params
			// passed to addView.
			View attachmentView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.attachment_item_mail_detail, null);
			ImageView iv_attachment_icon = attachmentView.findViewById(R.id.iv_attachment_icon);
			ImageView iv_attachment_download = attachmentView.findViewById(R.id.iv_attachment_download);
			ImageView iv_attachment_play = attachmentView.findViewById(R.id.iv_attachment_play);
			CircleProgressBar circle_progress = attachmentView.findViewById(R.id.circle_progress);
			circle_progress.setAngleColor(getContextWithinHost().getResources().getColor(R.color.color_888888));
			TextView tv_attachment_name = attachmentView.findViewById(R.id.tv_attachment_name);
			TextView tv_attachment_size = attachmentView.findViewById(R.id.tv_attachment_size);
			// An empty filename gets a generated temporary name, used for display only.
			if (TextUtils.isEmpty(attachments.filename)) {
				tv_attachment_name.setText(AttachmentUtil.createTempFileName());
			} else {
				tv_attachment_name.setText(attachments.filename);
			}
			tv_attachment_size.setText(StringUtil.formatFileSize(attachments.size));
			int resourceId = MimeTypeUtil.getAttachmentIcon(attachments.mime_type);
			int type = MimeTypeUtil.getAttachmentType(attachments.mime_type);
			if (type == 1) {//如果是图片
				// A missing file on a received mail shows the loading placeholder; otherwise the
				// local path is loaded, and options_img supplies the error image if it can't be
				// read.
				if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())
						&& !isSendByMe()) {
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
				iv_attachment_icon.setImageResource(resourceId);
			}
			// Mail sent by this account is treated as available as well, so no download arrow is
			// offered for it.
			if (!AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())
					|| isSendByMe()) {
				//路径有效，代表附件已经下载下来了，不需要重复下载
				iv_attachment_download.setVisibility(View.INVISIBLE);
				iv_attachment_play.setVisibility(View.VISIBLE);
				circle_progress.setVisibility(View.INVISIBLE);
			} else {
				iv_attachment_download.setVisibility(View.VISIBLE);
				iv_attachment_play.setVisibility(View.INVISIBLE);
				circle_progress.setVisibility(View.INVISIBLE);
			}
			// The path is checked again at tap time because a download may have finished since the
			// row was built; the tap either starts a download or opens the preview.
			attachmentView.setOnClickListener(view -> {
				if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())
						&& !isSendByMe()) {
					iv_attachment_download.setVisibility(View.INVISIBLE);
					iv_attachment_play.setVisibility(View.INVISIBLE);
					circle_progress.setVisibility(View.VISIBLE);
					// Passes false as the second argument, whereas inline image downloads in
					// downloadInnerAttachment pass true; progress percentages drive the ring.
					BusinessFlow.addDownloaderAttachmentFlow(attachments, false, new ChirpOperationCallback<MailAttachments, ChirpError>() {
						@Override
						public void succeeded(MailAttachments data) {
							// Stores the downloaded path back on this row's attachment object, so
							// the next tap opens the preview instead of downloading again.
							attachments.setRelativePath(data.getAbsolutePath());
							iv_attachment_download.setVisibility(View.INVISIBLE);
							iv_attachment_play.setVisibility(View.VISIBLE);
							circle_progress.setVisibility(View.INVISIBLE);
							if (MimeTypeUtil.getAttachmentType(attachments.mime_type) == 1) {
								Glide.with(GlobalCache.getContext())
										.load(attachments.getAbsolutePath())
										.apply(options_img)
										.into(iv_attachment_icon);
							}
							// Posts the downloaded attachment under
							// SYNC_ATTACHMENT_DOWNLOAD_STATUS for any EventBus subscribers.
							EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS, data));
						}

						@Override
						public void failed(ChirpError error) {
							// Failure hands the error to MailboxErrorManager and restores the
							// download arrow so the user can tap again.
							MailboxErrorManager.newInstance().reportMailboxError(null, error);
							iv_attachment_download.setVisibility(View.VISIBLE);
							iv_attachment_play.setVisibility(View.INVISIBLE);
							circle_progress.setVisibility(View.INVISIBLE);
						}
					}, new ChirpSingleCallback<Integer>() {
						@Override
						public void callBack(Integer integer) {
							circle_progress.setPercent(integer);
						}
					});
				} else {
					// Also reached for sent mail; when the file isn't on disk there is nothing to
					// preview, so a toast is shown instead.
					if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())) {
						ToastUtil.showToast(R.string.attachment_has_been_deleted);
						return;
					}
					if (mMailboxes != null) {
						if (mailHeaders != null) {
							// The preview needs both the mailbox and the headers, and
							// processMailAttachment decides whether the preview callback runs.
							JaltaBexUtils.INSTANCE.processMailAttachment(this, mMailboxes.address, mFolders, mailHeaders.from_address, () -> PreviewFileActivity.actionStart(getContextWithinHost(), attachments));
						}
					}
				}
			});
			mAttachmentsContenner.addView(attachmentView, layoutParams);
			// When FlowManager already holds a flow under this attachment's key, a click is posted
			// after layout. It normally takes the download branch, showing the progress ring and
			// passing this row's callbacks to addDownloaderAttachmentFlow.
			String attachmentKey = BusinessFlow.createDownloaderAttachmentKey(attachments);
			if (FlowManager.getInstance().hasFlow(attachmentKey)) {
				attachmentView.post(new Runnable() {
					@Override
					public void run() {
						attachmentView.performClick();
					}
				});
			}
		}
	}

	/**
	 * Same row layout as addAttachmentView, but files are located by favoriteId and meta hash,
	 * with no sent-by-me exception: a row counts as downloaded only when that path is valid.
	 */
	private void addAttachmentViewForFavorite(List<FavoriteDataModule.Meta> attachmentList) {
		mAttachmentsContenner.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (FavoriteDataModule.Meta meta : attachmentList) {
			View attachmentView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.attachment_item_mail_detail, null);
			ImageView iv_attachment_icon = attachmentView.findViewById(R.id.iv_attachment_icon);
			ImageView iv_attachment_download = attachmentView.findViewById(R.id.iv_attachment_download);
			ImageView iv_attachment_play = attachmentView.findViewById(R.id.iv_attachment_play);
			CircleProgressBar circle_progress = attachmentView.findViewById(R.id.circle_progress);
			circle_progress.setAngleColor(getContextWithinHost().getResources().getColor(R.color.color_888888));
			TextView tv_attachment_name = attachmentView.findViewById(R.id.tv_attachment_name);
			TextView tv_attachment_size = attachmentView.findViewById(R.id.tv_attachment_size);
			// Computed once per row and captured by the click listener, so a finished download is
			// found at the same path on the next tap.
			String localPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
			if (TextUtils.isEmpty(meta.name)) {
				// Falls back to the hash as the display name.
				tv_attachment_name.setText(meta.hash);
			} else {
				tv_attachment_name.setText(meta.name);
			}
			tv_attachment_size.setText(StringUtil.formatFileSize(meta.size));
			int resourceId = MimeTypeUtil.getAttachmentIcon(meta.mime);
			int type = MimeTypeUtil.getAttachmentType(meta.mime);
			if (type == 1) {//如果是图片
				if (AttachmentUtil.pathIsInvalid(localPath)) {
					Glide.with(GlobalCache.getContext())
							.load(R.drawable.image_loading_placeholder_square)
							.into(iv_attachment_icon);
				} else {
					Glide.with(GlobalCache.getContext())
							.load(localPath)
							.apply(options_img)
							.into(iv_attachment_icon);
				}
			} else {
				iv_attachment_icon.setImageResource(resourceId);
			}
			if (AttachmentUtil.pathIsInvalid(localPath)) {
				iv_attachment_download.setVisibility(View.VISIBLE);
				iv_attachment_play.setVisibility(View.INVISIBLE);
				circle_progress.setVisibility(View.INVISIBLE);
			} else {
				iv_attachment_download.setVisibility(View.INVISIBLE);
				iv_attachment_play.setVisibility(View.VISIBLE);
				circle_progress.setVisibility(View.INVISIBLE);
			}
			attachmentView.setOnClickListener(view -> {
				if (AttachmentUtil.pathIsInvalid(localPath)) {
					iv_attachment_download.setVisibility(View.INVISIBLE);
					iv_attachment_play.setVisibility(View.INVISIBLE);
					circle_progress.setVisibility(View.VISIBLE);
					// Downloads by the meta uri; the success callback receives the local file path
					// as a string.
					BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash,
							new ChirpOperationCallback<String, ChirpError>() {
								@Override
								public void succeeded(String data) {
									iv_attachment_download.setVisibility(View.INVISIBLE);
									iv_attachment_play.setVisibility(View.VISIBLE);
									circle_progress.setVisibility(View.INVISIBLE);
									if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
										Glide.with(GlobalCache.getContext()).load(data).apply(options_img).into(iv_attachment_icon);
									}
								}

								@Override
								public void failed(ChirpError error) {
									// The failure toast names the file by its hash.
									ToastUtil.showToast(String.format(getString(R.string.s_download_failed), meta.hash));
									iv_attachment_download.setVisibility(View.VISIBLE);
									iv_attachment_play.setVisibility(View.INVISIBLE);
									circle_progress.setVisibility(View.INVISIBLE);
								}
							}, new ChirpSingleCallback<Integer>() {
								@Override
								public void callBack(Integer integer) {
									// Null progress values are skipped.
									if (integer != null) {
										circle_progress.setPercent(integer);
									}
								}
							});
				} else {
					// The sender address is empty when the favorite has no sender; localPath is
					// wrapped into a MailAttachments so PreviewFileActivity can open it.
					String fromAddress = null == favoriteMailBody.from || null == favoriteMailBody.from.address ? "" : favoriteMailBody.from.address;
					JaltaBexUtils.INSTANCE.processMailAttachment(this, null == favoriteAddress ? "" : favoriteAddress, mFolders, fromAddress, () -> PreviewFileActivity.actionStart(getContextWithinHost(), AttachmentUtil.pathToMailAttachment(localPath, false)));
				}
			});
			mAttachmentsContenner.addView(attachmentView, layoutParams);
			// Uses the favorite download key (favoriteId plus uri), so a running download is
			// re-joined in the same way as in addAttachmentView.
			String attachmentKey = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
			if (FlowManager.getInstance().hasFlow(attachmentKey)) {
				attachmentView.post(new Runnable() {
					@Override
					public void run() {
						attachmentView.performClick();
					}
				});
			}
		}
	}

	/**
	 * Chooses the collapsed or full attachment list for the current source and resets isExpanded
	 * to match. An empty list hides both the container and the expand row. refreshView calls this,
	 * so every reload of the body rebuilds the rows collapsed.
	 */
	private void addAttachments() {
		if (fromFavorite()) {
			if (!ListUtil.isEmpty(favoriteFileList)) {
				mAttachmentsContenner.setVisibility(View.VISIBLE);
				if (favoriteFileList.size() > expandedSize) {
					isExpanded = false;
					addAttachmentViewForFavorite(favoriteFileList.subList(0, expandedSize));
					mExpandLayout.setVisibility(View.VISIBLE);
					mExpandIcon.setImageResource(R.drawable.icon_arrow_list_down);
				} else {
					isExpanded = true;
					addAttachmentViewForFavorite(favoriteFileList);
					mExpandLayout.setVisibility(View.GONE);
				}
			} else {
				isExpanded = true;
				mExpandLayout.setVisibility(View.GONE);
				mAttachmentsContenner.setVisibility(View.GONE);
			}
		} else {
			if (!ListUtil.isEmpty(mMailAttachments)) {
				mAttachmentsContenner.setVisibility(View.VISIBLE);
				if (mMailAttachments.size() > expandedSize) {
					isExpanded = false;
					addAttachmentView(mMailAttachments.subList(0, expandedSize));
					mExpandLayout.setVisibility(View.VISIBLE);
					mExpandIcon.setImageResource(R.drawable.icon_arrow_list_down);
				} else {
					isExpanded = true;
					addAttachmentView(mMailAttachments);
					mExpandLayout.setVisibility(View.GONE);
				}
			} else {
				isExpanded = true;
				mExpandLayout.setVisibility(View.GONE);
				mAttachmentsContenner.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Wraps the body in a full page: the mail HTML goes inside div cz-content, assets supply the
	 * CSS and two scripts, and a footer closes the content. A fresh nonce per call is put in the
	 * Content-Security-Policy and on both script tags, so only scripts carrying it may run. For
	 * stored mail, mailContent must be set before this is called.
	 */
	@NonNull
	private String buildNewHtml() {
		String html = "";
		if (fromFavorite()) {
			html = null == favoriteMailString ? "" : favoriteMailString;
		} else {
			html = null == mailContent.full ? "" : mailContent.full;
		}

		LogUtil.log("original html", html);
		String css_js = FileUtil.readAssetsFile(GlobalCache.getContext(), "chirp_mail_adapt.js");
		String css_js_2 = FileUtil.readAssetsFile(GlobalCache.getContext(), "mail_content.js");
		// A UUID with its hyphens removed gives a 32 hex character nonce.
		String nonce = UUID.randomUUID().toString().replace("-", "");
		return "<!DOCTYPE html>" +
				"<html>" +
				"<head>" +
				"<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'nonce-" + nonce + "'\">" +
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1," +
				"maximum-scale=3, user-scalable=yes\">" +
				"<style>" +
				FileUtil.readAssetsFile(GlobalCache.getContext(), "mail_detail.css") +
				"</style>" +
				"</head>" +
				"<body id=\"chirp-mail-body\" " +
				"style=\"background-color: #FCFDFF !important;\">" +
				"<main id=\"chirp-mail-content\">" +
				"    <div id=\"cz-content\">" + html + "</div>" +
				"    <div style=\"height: 15px;\"></div>" +
				"</main>" +
				"        " +
				"    <div style=\"height: 43px;\">" +
				"                <footer id=\"chirp-mail-footer\">" +
				"                    <span class=\"chirp-mail-footer-divider\"></span>" +
				"                    <span class=\"chirp-mail-footer-text\"> "
				+ getStringWithinHost(R.string.end_of_content) + "</span>" +
				"                    <span class=\"chirp-mail-footer-divider\"></span>" +
				"                </footer>" +
				"            </div>" +
				"<script nonce=\"" + nonce + "\">" + css_js_2 + "</script>" +
				"<script nonce=\"" + nonce + "\">" + css_js + "</script>" +
				"</body>" +
				"</html>";
	}

	/**
	 * Asks for confirmation. On confirm it posts DELETE_MAIL with the headers, passes this
	 * message's uid to DalnonexApi.deleteMail and closes the screen without waiting for a result.
	 */
	private void deleteMail() {
		String message = getStringWithinHost(R.string.delete_mail_tips);
		DeleteTipDialog deleteTipDialog = new DeleteTipDialog();
		deleteTipDialog.setCallBack(message, new DialogResponseListener() {
			@Override
			public void response() {
				EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DELETE_MAIL, getMailHeaders()));
				List<MailUids> uidList = new ArrayList<>();
				uidList.add(getmMailUids());

				DalnonexApi.newInstance().deleteMail(uidList);

				finishCurrent();
			}
		}, null);
		deleteTipDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
	}

	private Set<String> getAllSendAddress() {
		Set<String> allAddress = new HashSet<>();
		if (fromFavorite()) {
			if (!ListUtil.isEmpty(favoriteMailBody.to)) {
				allAddress.addAll(favoriteMailBody.to);
			}
			if (!ListUtil.isEmpty(favoriteMailBody.cc)) {
				allAddress.addAll(favoriteMailBody.cc);
			}
			if (!ListUtil.isEmpty(favoriteMailBody.bcc)) {
				allAddress.addAll(favoriteMailBody.bcc);
			}
		} else {
			if (!TextUtils.isEmpty(mailHeaders.m_to)) {
				allAddress.addAll(Arrays.asList(mailHeaders.m_to.toLowerCase().split(",")));
			}
			if (!TextUtils.isEmpty(mailHeaders.cc)) {
				allAddress.addAll(Arrays.asList(mailHeaders.cc.toLowerCase().split(",")));
			}
			if (!TextUtils.isEmpty(mailHeaders.bcc)) {
				allAddress.addAll(Arrays.asList(mailHeaders.bcc.toLowerCase().split(",")));
			}
		}

		return allAddress;
	}

	/**
	 * Links the watcher and its decoration both ways: the layout becomes the watcher's overlay,
	 * listens for page changes and keeps a reference back.
	 */
	private void initImageWatcher() {
		DecorationLayout decorationLayout = new DecorationLayout(this);
		imageWatcherHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
		imageWatcherHelper.setOtherView(decorationLayout);
		imageWatcherHelper.addOnPageChangeListener(decorationLayout);
		decorationLayout.attachImageWatcher(imageWatcherHelper);
	}

	/**
	 * Chooses the mode. A FAVORITE_MAIL_BODY extra means everything comes from the intent.
	 * Otherwise a PKID is required, and the header, uid, folder, mailbox and non-inline
	 * attachments are read from the database on the calling thread.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (null == intent) {
			finishCurrent();
			return;
		}
		Serializable serializable = intent.getSerializableExtra(Constants.FAVORITE_MAIL_BODY);
		if (null != serializable) {
			favoriteMailBody = (FavoriteDataModule.MailBody) serializable;
			favoriteAddress = intent.getStringExtra(Constants.FAVORITE_ADDRESS);
			favoriteId = intent.getStringExtra(Constants.FAVORITE_ID);
			Serializable serializableExtra = intent.getSerializableExtra(Constants.FAVORITE_MAIL_META);
			if (null != serializableExtra) {
				List<FavoriteDataModule.Meta> metaList = (List<FavoriteDataModule.Meta>) serializableExtra;
				for (FavoriteDataModule.Meta meta : metaList) {
					// Sorts metas in one pass: the first "-1" contentId becomes the body file,
					// inline images go to favoriteInnerFileList, and every other meta, including a
					// second "-1" entry, becomes a listed attachment.
					if ("-1".equals(meta.contentId) && null == favoriteMailMeta) {
						favoriteMailMeta = meta;
						continue;
					}
					// inline is a boxed Boolean, so it is null-checked before unboxing.
					if (null != meta.inline && meta.inline && 1 == MimeTypeUtil.getAttachmentType(meta.mime)) {
						favoriteInnerFileList.add(meta);
						continue;
					}
					favoriteFileList.add(meta);
				}
			}
		} else {
			pkid = intent.getLongExtra(Constants.PKID, -1);
			LogUtil.log("TRACE9", "maildetail,pkid:" + pkid);
			if (pkid < 0) {
				finishCurrent();
				return;
			}
			mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
			// Each lookup builds on the previous one: the header pkid gives the uid, whose
			// folder_id and mailbox_id give the folder and mailbox.
			mMailUids = MailUidsDaoUtil.getInstance().queryMailUid(mailHeaders.pkid);
			mFolders = FoldersDaoUtil.getInstance().queryFolder(mMailUids.folder_id);
			mMailboxes = MailBoxesDaoUtil.getInstance().getMailboxesById(mMailUids.mailbox_id);
			List<MailAttachments> mailAttachmentsList = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(mailHeaders.pkid);
			mMailAttachments.clear();
			mMailAttachments.addAll(mailAttachmentsList);
		}
	}

	private void jumpToWriteMail(String mailString, String discussAddress) {
		String mailLowerString = mailString.toLowerCase();
		String subjectEncode = StringUtil.getUrlValueByKey(mailLowerString, "subject");
		String bodyEncode = StringUtil.getUrlValueByKey(mailLowerString, "body");
		String toEncode = StringUtil.getUrlValueByKey(mailLowerString, "to");
		String ccEncode = StringUtil.getUrlValueByKey(mailLowerString, "cc");
		String bccEncode = StringUtil.getUrlValueByKey(mailLowerString, "bcc");
		String to = mailLowerString.replace("mailto:", "");
		if (to.contains("?")) {
			int index = to.indexOf("?");
			to = to.substring(0, index);
		}
		LogUtil.log("mail", to);
		CleanTextTag.jumpToWriteMail(to, this, discussAddress, subjectEncode, bodyEncode, toEncode, ccEncode, bccEncode);
	}

	/**
	 * When WiFiAdsConfig says no mail detail ad, hides the container and the quick-reply divider
	 * and returns. Otherwise it builds a banner AdView and starts attempt 1; the view joins the
	 * container only after a successful load.
	 */
	private void loadAd() {
		LogUtil.log(TAG, "loadAd");
		if (!WiFiAdsConfig.needShowMailDetailAd()) {
			LogUtil.log(TAG, "NoNeedShowMailDetailAd");
			mDividerQuickReply.setVisibility(View.GONE);
			adViewContainer.setVisibility(View.GONE);
			return;
		}

		adView = new AdView(this);
		String adUnitId = WiFiAdsConfig.getMailDetailAdUnitId();
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(AdSize.BANNER);
		loadAdByNumber(1);
	}

	/**
	 * Each call installs a new listener and sends a fresh request. A failed attempt 1 (count 1 <
	 * 2) schedules attempt 2 after 300 ms, and a failed attempt 2 stops. Retrying and display both
	 * stop once the activity is finishing or destroyed.
	 */
	private void loadAdByNumber(int count) {
		Log.d(TAG, "loadAdByNumber() called with: count = [" + count + "]");
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				Log.d(TAG, "onAdFailedToLoad() called with:" + "count:" + count + ",loadAdError = [" + loadAdError + "]");
				if (count < 2 && !isDestroyed() && !isFinishing()) {
					MainHandlerUtils.INSTANCE.postDelayed(() -> MailDetailActivity.this.loadAdByNumber(count + 1), 300);
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d(TAG, "onAdLoaded()");
				if (isDestroyed() || isFinishing()) {
					return;
				}
				// The divider appears together with the ad; clearing the container first keeps a
				// single AdView child if onAdLoaded fires again.
				mDividerQuickReply.setVisibility(View.VISIBLE);
				adViewContainer.setVisibility(View.VISIBLE);
				adViewContainer.removeAllViews();
				adViewContainer.addView(adView);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	/**
	 * Favorites open links in a plain H5Fragment, while stored mail uses ChirpBrowserFragment with
	 * the mailbox address and pkid; both are added under H5Fragment.TAG.
	 */
	private void openH5Fragment(String url) {
		if (fromFavorite()) {
			H5Fragment fragment = H5Fragment.newInstance(url, "");
			FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG);
		} else {
			ChirpBrowserFragment fragment = ChirpBrowserFragment.newInstance(url, "", mMailboxes.address, pkid);
			FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG);
		}
	}

	private void replaceImageSrcFromCidToPath(String modifyFilePath, String contentId) {
		String mUrl = "file://" + modifyFilePath;
		String originalUrl = "cid:" + contentId;
		String json = GsonUtils.newInstance().getGson().toJson(new InnerAttachmentBean(mUrl, contentId, originalUrl));
		mMailDetailView.evaluateJavascript("CZ.replaceImageSrc(" + json + ")", null);
	}

	/**
	 * Works in two passes. First every inline attachment (or inline favorite meta) is replaced or
	 * downloaded. Then the page is asked which image sources use cid, and non-inline attachments
	 * whose content id matches one of them are handled too. This covers images the mail references
	 * without marking them inline.
	 */
	private void replaceInnerAttachmentCids() {
		if (fromFavorite()) {
			if (!ListUtil.isEmpty(favoriteInnerFileList)) {
				for (FavoriteDataModule.Meta meta : favoriteInnerFileList) {
					replaceOrDownloadFavoriteInnerFile(meta);
				}
			}
		} else {
			List<MailAttachments> inline = MailAttachmentsDaoUtil.getInstance().queryAttachmentsInline(mMailUids.pkid);
			for (MailAttachments attachments : inline) {
				if (attachments == null)
					continue;

				replaceOrDownloadInnerAttachments(attachments);
			}
		}
		// The script comes from getHtmlImgSrcsContainCid. Its result arrives JSON-encoded, and an
		// absent value comes back as the text "null".
		mMailDetailView.evaluateJavascript(mailDetailPresenter.getHtmlImgSrcsContainCid(), s -> {
			try {
				LogUtil.log("ImageCidList", s);
				if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
					return;
				}
				// Strips the outer quotes and the escaping backslashes, turning "[\"cid:img1\"]"
				// into ["cid:img1"], which Gson then parses as a string list.
				s = StringUtil.trimFirstAndLastChar(s, "\"");
				s = s.replace("\\", "");
				List<String> cids = new Gson().fromJson(s, new TypeToken<List<String>>() {
				}.getType());
				if (!ListUtil.isEmpty(cids)) {
					if (fromFavorite()) {
						if (!ListUtil.isEmpty(favoriteFileList)) {
							for (String cid : cids) {
								// Both cid and x-mailcore-image: sources are matched on the text
								// after the first colon, compared case-insensitively, so
								// "cid:IMG1" matches content id "img1".
								if (cid.startsWith("cid") || cid.startsWith("x-mailcore-image:")) {
									String cidString = cid.substring(cid.indexOf(":") + 1);
									for (FavoriteDataModule.Meta meta : favoriteFileList) {
										if (cidString.equalsIgnoreCase(meta.contentId)) {
											replaceOrDownloadFavoriteInnerFile(meta);
										}
									}
								}
							}
						}
					} else {
						List<MailAttachments> attHasContentIdNotInline = MailAttachmentsDaoUtil.getInstance().queryAttHasContentIdNotInline(mailHeaders.pkid);
						if (!ListUtil.isEmpty(attHasContentIdNotInline)) {
							for (String cid : cids) {
								if (cid.startsWith("cid") || cid.startsWith("x-mailcore-image:")) {
									String cidString = cid.substring(cid.indexOf(":") + 1);
									for (MailAttachments attachments : attHasContentIdNotInline) {
										if (cidString.equalsIgnoreCase(attachments.content_id)) {
											replaceOrDownloadInnerAttachments(attachments);
										}
									}
								}
							}
						}

					}
				}
			} catch (Exception e) {
				// Any parse or lookup failure is logged, and the remaining images stay as they
				// are.
				LogUtil.logError(e);
			}
		});
	}

	/**
	 * Uses the local copy when it exists; otherwise it starts a favorite download flow and swaps
	 * the source on success, ignoring progress.
	 */
	private void replaceOrDownloadFavoriteInnerFile(FavoriteDataModule.Meta meta) {
		String localPath = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
		if (AttachmentUtil.pathIsInvalid(localPath)) {
			BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, meta.uri, meta.hash,
					new ChirpOperationCallback<String, ChirpError>() {
						@Override
						public void failed(ChirpError error) {
							ToastUtil.showToast(String.format(getContextWithinHost().getString(R.string.s_download_failed), meta.hash));
						}

						@Override
						public void succeeded(String data) {
							replaceImageSrcFromCidToPath(data, meta.contentId);
						}
					}, integer -> {
					});
		} else {
			replaceImageSrcFromCidToPath(localPath, meta.contentId);
		}
	}

	/**
	 * Follows the same rule as the attachment rows: a missing file is downloaded unless the mail
	 * was sent by this account, in which case the stored path is used as it is.
	 */
	private void replaceOrDownloadInnerAttachments(MailAttachments attachments) {
		if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())
				&& !isSendByMe()) {
			downloadInnerAttachment(attachments);
		} else {
			replaceImageSrcFromCidToPath(attachments.getAbsolutePath(), attachments.content_id);
		}
	}

	/**
	 * Sends a report built from this mail. Recipients are To plus Cc joined with a comma, and the
	 * body lists talk key, message id, subject, attachment count and full content on
	 * CRLF-separated lines. A non-cancelable progress dialog covers the request. blockSender only
	 * changes the success message; the blocking contact deletion happens in showReportDialog.
	 */
	@SuppressLint("CheckResult")
	private void report(boolean blockSender) {
		String receipts = mailHeaders.m_to;
		if (!TextUtils.isEmpty(mailHeaders.cc)) {
			receipts = receipts + "," + mailHeaders.cc;
		}
		String body = "TALKKEY:" + mailHeaders.talk_key + "\r\nMESSAGE-ID:" + mailHeaders.message_id + "\r\n"
				+ "SUBJECT:" + mailHeaders.subject + "\r\n"
				+ "ATTACHMENTS:" + mailHeaders.attachment_count + "\r\n"
				+ "BODY:" + (null == mailContent ? "" : mailContent.full) + "\r\n" + "\r\n";
		Progress progress = ProgressManager.showProgress(this, "", false);
		ApiService.report(mailHeaders.from_name, mailHeaders.from_address, receipts, body, "")
				.subscribe(new Consumer<ReportResp>() {
					@Override
					public void accept(ReportResp reportResp) {
						progress.dismiss();
						if (blockSender) {
							ToastUtil.showMessage(getStringWithinHost(R.string.report_and_block_success_tips));
						} else {
							ToastUtil.showMessage(getStringWithinHost(R.string.report_success_tips));
						}
					}
				}, error -> {
					progress.dismiss();
					ToastUtil.showToast(ServerErrorUtil.getErrorMsg(error));
				});

	}

	/**
	 * Posted so the work runs after the new configuration's layout: the page is rebuilt and nudged
	 * with zoomBy(0.1) to re-fit, and the scroll view returns to the top.
	 */
	private void resizeView(boolean isVertical) {
		if (mMailDetailView != null) {
			mMailDetailView.post(new Runnable() {
				@Override
				public void run() {
					refreshView();
					mMailDetailView.zoomBy(0.1F);
				}
			});
		}
		if (scrollView != null) {
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(View.FOCUS_UP);
				}
			});
		}
	}

	/**
	 * Sends a quick reply straight from this screen. The text is kept for getBody, the presenter
	 * gets the mailbox and, when one exists, the conversation id, and sendMail replies to this
	 * message_id with no attachments.
	 */
	private void sendText(String text) {
		if (mailHeaders == null || null == mMailboxes) {
			return;
		}
        this.replyText = text;
		String message_id = mailHeaders.message_id;
		writeMailPresenter.setCurrentMailBoxes(mMailboxes);
		String conversationId = ShareData.getConvId(mailHeaders, mMailboxes.address);
		if (!TextUtils.isEmpty(conversationId)) {
			writeMailPresenter.setConversationId(conversationId);
		}
		writeMailPresenter.sendMail(getBody(), new ArrayList<>(), message_id, -1);
	}

	/**
	 * Loads the body on RxJava's single background thread and continues on the main thread.
	 * Favorites read the HTML file named by favoriteMailMeta, or an empty body when there is none.
	 * Stored mail queries MailContents; if nothing is cached, the presenter fetches the body
	 * behind a cancelable progress dialog and nothing is rendered here.
	 */
	@SuppressLint("CheckResult")
	private void showContent() {
		if (fromFavorite()) {
			Observable.create((ObservableEmitter<String> emitter) -> {
				if (null == favoriteMailMeta) {
					emitter.onNext("");
				} else {
					String localPath = FavoriteUtil.getDownloadPath(favoriteId, favoriteMailMeta.hash);
					String html = FileUtil.readFile(localPath);
					emitter.onNext(html);
				}
				emitter.onComplete();
			}).subscribeOn(Schedulers.single())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((html) -> {
						favoriteMailString = html;
						refreshView();
					}, LogUtil::logError);
		} else {
			// Copied on the main thread so the background query uses a fixed key.
			Long pkid = mailHeaders.pkid;
			Observable.create((ObservableEmitter<String> emitter) -> {
				mailContent = MailContentsDaoUtil.getInstance().queryMailContent(pkid);
				emitter.onNext("");
				emitter.onComplete();
			}).subscribeOn(Schedulers.single())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((html) -> {
						if (null == mailContent) {
							Progress progress = ProgressManager.showProgress(this, "", true);
							mailDetailPresenter.getMailBody(getMailHeaders(), progress);
						} else {
							refreshView();
						}
					}, LogUtil::logError);
		}
	}

	/**
	 * Always adds the parentheses, so a missing address shows as " ()".
	 */
	private void showFromAddress() {
		String fromAddress = "";
		if (fromFavorite()) {
			if (null != favoriteMailBody.from && !TextUtils.isEmpty(favoriteMailBody.from.address)) {
				fromAddress = favoriteMailBody.from.address;
			}
		} else {
			if (!TextUtils.isEmpty(mailHeaders.from_address)) {
				fromAddress = mailHeaders.from_address;
			}
		}
		mFromAddress.setText(String.format(" (%s)", fromAddress));
	}

	private void showFromName() {
		String fromName = "";
		if (fromFavorite()) {
			if (null != favoriteMailBody.from && !TextUtils.isEmpty(favoriteMailBody.from.name)) {
				fromName = favoriteMailBody.from.name;
			}
		} else {
			if (!TextUtils.isEmpty(mailHeaders.from_name)) {
				fromName = mailHeaders.from_name;
			}
		}
		mFromName.setText(fromName);
	}

	/**
	 * Shown when the detail link is tapped. To, Cc and Bcc each become visible only when they have
	 * entries; they are lowercased, and Cc and Bcc get their label and a colon as a prefix.
	 */
	private void showMailHeaderInfo() {
		if (fromFavorite()) {
			if (!ListUtil.isEmpty(favoriteMailBody.to)) {
				mTo.setVisibility(View.VISIBLE);
				String to = TextUtils.join(",", favoriteMailBody.to).toLowerCase();
				mTo.setText(to);
			}
			if (!ListUtil.isEmpty(favoriteMailBody.cc)) {
				mCC.setVisibility(View.VISIBLE);
				String cc = getStringWithinHost(R.string.cc) + ":" + TextUtils.join(",", favoriteMailBody.cc).toLowerCase();
				mCC.setText(cc);
			}

			if (!ListUtil.isEmpty(favoriteMailBody.bcc)) {
				mBCC.setVisibility(View.VISIBLE);
				String bcc = getStringWithinHost(R.string.bcc) + ":" + TextUtils.join(",", favoriteMailBody.bcc).toLowerCase();
				mBCC.setText(bcc);
			}
		} else {
			if (!TextUtils.isEmpty(mailHeaders.m_to)) {
				mTo.setVisibility(View.VISIBLE);
				mTo.setText(mailHeaders.m_to.toLowerCase());
			}
			if (!TextUtils.isEmpty(mailHeaders.cc)) {
				mCC.setVisibility(View.VISIBLE);
				String cc = getStringWithinHost(R.string.cc) + ":" + mailHeaders.cc.toLowerCase();
				mCC.setText(cc);
			}

			if (!TextUtils.isEmpty(mailHeaders.bcc)) {
				mBCC.setVisibility(View.VISIBLE);
				String bcc = getStringWithinHost(R.string.bcc) + ":" + mailHeaders.bcc.toLowerCase();
				mBCC.setText(bcc);
			}
		}
	}

	private void showMbCount() {
		String send_to_me = getStringWithinHost(R.string.send_to_me);
		String send_to_me_and_others = getStringWithinHost(R.string.send_to_me_and_other_people);
		String send_to_s = getStringWithinHost(R.string.send_to_s);
		String send_to_s_and_others = getStringWithinHost(R.string.send_to_s_and_other);

		Set<String> allSendAddress = getAllSendAddress();

		String address = "";

		if (fromFavorite()) {
			address = favoriteAddress;
		} else {
			address = mMailboxes.address;
		}

		if (allSendAddress.size() > 1) {
			if (allSendAddress.contains(address.toLowerCase())) {
				mbCount.setText(String.format(send_to_me_and_others, allSendAddress.size()));
			} else {
				mbCount.setText(String.format(send_to_s_and_others, allSendAddress.size()));
			}
		} else if (allSendAddress.size() == 1) {
			if (allSendAddress.contains(address.toLowerCase())) {
				mbCount.setText(send_to_me);
			} else {
				String name = ContactsManager.getShowName(new ArrayList<>(allSendAddress).get(0));
				mbCount.setText(String.format(send_to_s, name));
			}
		}
	}

	/**
	 * Shows the rotate icon 600 ms after being asked, so it reappears shortly after a touch ends,
	 * and hides it at once when the content doesn't qualify.
	 */
	private void showOrHideScreenOrientationIcon() {
		if (mChangeScreenOrientation == null) {
			return;
		}
		if (showIconForScreenOrientation) {
			if (mChangeScreenOrientation.getVisibility() != View.VISIBLE) {
				mChangeScreenOrientation.postDelayed(new Runnable() {
					@Override
					public void run() {
						mChangeScreenOrientation.setVisibility(View.VISIBLE);
					}
				}, 600);
			}
		} else {
			if (mChangeScreenOrientation.getVisibility() == View.VISIBLE) {
				mChangeScreenOrientation.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Offers report or report-and-block, each followed by a confirmation; report-and-block first
	 * deletes the sender's contact via ContactsManager and then sends the same report.
	 */
	private void showReportDialog() {
		ReportOrBlockDialog reportOrBlockDialog = ReportOrBlockDialog.newInstance();
		reportOrBlockDialog.setCallBack(new DialogResponseListener() {
			@Override
			public void response() {
				String sure = getStringWithinHost(R.string.report);
				String cancel = getStringWithinHost(R.string.cancel);
				String message = getStringWithinHost(R.string.report_dialog_tips);

				DialogManager.showExecuteDialog(MailDetailActivity.this, null, message, cancel, sure, () -> {
					report(false);
				}, null);
			}
		}, new DialogResponseListener() {
			@Override
			public void response() {
				String sure = getStringWithinHost(R.string.report);
				String cancel = getStringWithinHost(R.string.cancel);
				String message = getStringWithinHost(R.string.report_and_block_dialog_tips);

				DialogManager.showExecuteDialog(MailDetailActivity.this, null, message, cancel, sure, () -> {
					ContactsManager.deleteContacts(ContactsDaoUtil.getInstance().queryContacts(mailHeaders.from_address), true);
					report(true);
				}, null);
			}
		});
		reportOrBlockDialog.show(getSupportFragmentManager(), "ReportOrBlockDialog");
	}

	/**
	 * Decides whether rotation is offered: a favorite's body must parse through CleanText as type
	 * "rich", and stored mail qualifies when summary_type is 5.
	 */
	private void showScreenOrientationIcon() {
		if (fromFavorite()) {
			CleanText cleanText = new CleanText(null == favoriteMailString ? "" : favoriteMailString, false, 0);
			String type = cleanText.parsed().type;
			showIconForScreenOrientation = "rich".equalsIgnoreCase(type);
		} else {
			if (mailContent != null && mailContent.summary_type.intValue() == 5) {
				showIconForScreenOrientation = true;
			} else {
				showIconForScreenOrientation = false;
			}
		}
		showOrHideScreenOrientationIcon();
	}

	/**
	 * Falls back to the no_subject text and applies the theme colour only for stored mail. CRLF
	 * pairs are removed, so "Hello\r\nWorld" shows as "HelloWorld".
	 */
	private void showSubject() {
		String subject = getStringWithinHost(R.string.no_subject);
		if (fromFavorite()) {
			if (!TextUtils.isEmpty(favoriteMailBody.subject)) {
				subject = favoriteMailBody.subject;
			}
		} else {
			if (!TextUtils.isEmpty(mailHeaders.subject)) {
				subject = mailHeaders.subject;
			}
			ColorThemeUtil.setTextColor(this, mSubject, mailHeaders);
		}
		mSubject.setText(subject.replace("\r\n", ""));
	}

	/**
	 * Favorite timestamps are multiplied by 1000 before formatting, so 1700000000 becomes
	 * 1700000000000; header timestamps are passed unchanged.
	 */
	private void showTime() {
		long timestamp = 0;
		if (fromFavorite()) {
			timestamp = favoriteMailBody.javaTimestamp() * 1000L;
		} else {
			timestamp = mailHeaders.timestamp;
		}
		String time = TimeUtil.getTimeString(timestamp);
		mTime.setText(time);
	}

	/**
	 * Hides the rotate icon while a finger moves and re-evaluates it on up or cancel; the event
	 * always continues through normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {

				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (mChangeScreenOrientation != null) {
					if (mChangeScreenOrientation.getVisibility() == View.VISIBLE) {
						mChangeScreenOrientation.setVisibility(View.GONE);
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				showOrHideScreenOrientationIcon();
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Downloads an inline image with the second flag set to true. On success it swaps the page
	 * image and posts SYNC_ATTACHMENT_DOWNLOAD_STATUS; failures go to MailboxErrorManager, and
	 * progress is ignored.
	 */
	private void downloadInnerAttachment(MailAttachments attachments) {
		BusinessFlow.addDownloaderAttachmentFlow(attachments, true, new ChirpOperationCallback<MailAttachments, ChirpError>() {
			@Override
			public void succeeded(MailAttachments data) {
				replaceImageSrcFromCidToPath(data.getAbsolutePath(), data.content_id);
				EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS, data));
			}

			@Override
			public void failed(ChirpError error) {
				MailboxErrorManager.newInstance().reportMailboxError(null, error);
			}
		}, new ChirpSingleCallback<Integer>() {
			@Override
			public void callBack(Integer integer) {
			}
		});
	}

	/**
	 * Queried from the database on every call, which includes one or two calls per attachment row
	 * and one per tap.
	 */
	private boolean isSendByMe() {
		return MailUidsDaoUtil.getInstance().isSendByMe(mailHeaders.pkid);
	}

	/**
	 * 是否来自收藏页面的跳转
	 *
	 * @return 来自收藏
	 */
	@Override
	public boolean fromFavorite() {
		return null != favoriteMailBody;
	}

	/**
	 * back
	 */
	@Override
	public void onBackPressed() {
		// The image watcher gets the first chance to handle back.
		if (imageWatcherHelper.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Builds the reply HTML: a chirp_focus div holding replyText, five line breaks of spacing, the
	 * signature HTML when its type is 2, then the quoted original from
	 * SendMailManager.setReplyQuote.
	 */
	@Override
	public String getBody() {
		String signature = "<br><br><br><br><br>";
		SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
		if (signatureBean.type == 2) {
			signature = "<br><br><br><br><br>" + signatureBean.html + "<br>";
		}
		String focus = "<div id=\"chirp_focus\"><div>" + (replyText == null ? "" : replyText) + "</div></div>";
		return focus + signature + SendMailManager.setReplyQuote(mailHeaders, true, 1);
	}

	@Override
	public String getMailBcc() {
		return TextUtils.join(",", getMailBccList());
	}

	/**
	 * Bcc recipients passed through removeTargetAddress with the viewing mailbox and split on
	 * commas; an empty result gives an empty list. It reads mMailboxes whenever mailHeaders is
	 * set.
	 */
	@Override
	public List<String> getMailBccList() {
		List<String> receipts = new ArrayList<>();
		if (null == mailHeaders)
			return receipts;
		String bccOri = MailHeaderUtil.removeTargetAddress(mailHeaders.bcc, mMailboxes.address);
		if (!TextUtils.isEmpty(bccOri)) {
			receipts.addAll(Arrays.asList(bccOri.split(",")));
		}
		return receipts;
	}

	@Override
	public String getMailCc() {
		return TextUtils.join(",", getMailCcList());
	}

	@Override
	public List<String> getMailCcList() {
		List<String> receipts = new ArrayList<>();
		if (null == mailHeaders)
			return receipts;
		String ccOri = MailHeaderUtil.removeTargetAddress(mailHeaders.cc, mMailboxes.address);
		if (!TextUtils.isEmpty(ccOri)) {
			receipts.addAll(Arrays.asList(ccOri.split(",")));
		}
		return receipts;
	}

	/**
	 * Writes the no_subject text back into mailHeaders when the subject is empty, then prefixes
	 * re_upper to the subject returned by StringKit.extractSubject.
	 */
	@Override
	public String getMailSubject() {
		if (null == mailHeaders)
			return "";
		if (TextUtils.isEmpty(mailHeaders.subject)) {
			mailHeaders.subject = getStringWithinHost(R.string.no_subject);
		}
		String tempSubject = StringKit.extractSubject(mailHeaders.subject);
		return getStringWithinHost(R.string.re_upper) + tempSubject;
	}

	@Override
	public String getMailTo() {
		return TextUtils.join(",", getMailToList());
	}

	@Override
	public List<String> getMailToList() {
		List<String> receipts = new ArrayList<>();
		if (null == mailHeaders)
			return receipts;
		String receiptsOri = MailHeaderUtil.removeTargetAddress(mailHeaders.from_address + "," + mailHeaders.m_to, mMailboxes.address);
		if (!TextUtils.isEmpty(receiptsOri)) {
			receipts.addAll(Arrays.asList(receiptsOri.split(",")));
		}
		return receipts;
	}

	@SuppressLint("CheckResult")
	@Override
	public void initData() {
		try {
			showAvatar();
			showSubject();
			showFromName();
			showFromAddress();
			showTime();
			showMbCount();
			showContent();
			ll_container.post(() -> {
				MailboxUtils.setWatermarkForJaltabex(ll_container);
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initH5View(WebView webView) {
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		WebSettings webSettings = webView.getSettings();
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
		WebViewUtil.setTheme(getContextWithinHost(), webSettings);
	}

	@Override
	public void initListener() {
		scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
			@Override
			public void onTop() {

			}

			@Override
			public void onBottom() {

			}
		});
		// Flips between forced landscape and portrait through DoubleClickUtil, then nudges the
		// zoom so the page re-fits.
		mChangeScreenOrientation.setOnClickListener(view -> {
			DoubleClickUtil.newInstance().onClick(v -> {
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				mMailDetailView.zoomBy(0.1F);
			});
		});
		// Quick reply items are pairs. A first value of 0 opens AutoLetterDialog quoting the mail
		// summary; its text launches WriteMailActivity as an in-reply, with newlines turned into
		// <br />. Any other item sends its string resource (the second value) at once, logging its
		// 1-based position.
		mReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
			TwoTuple<Integer, Integer> item = (TwoTuple<Integer, Integer>) adapter.getItem(position);
			if (item.getFirst() == 0) {
				AutoLetterDialog dialog = AutoLetterDialog.Companion.getInstance(2, "quick_reply");
				dialog.setQuote(SummaryUtil.getSummary(mailContent));
				dialog.setCallback(text -> {
					Intent intent = new Intent(getContextWithinHost(), WriteMailActivity.class);
					intent.putExtra(Constants.IN_REPLY_TYPE, InReplyType.InReply);
					intent.putExtra(Constants.PKID, pkid);
					if (!TextUtils.isEmpty(text)) {
						intent.putExtra(Constants.BODY, text.replace("\n", "<br />"));
					}
					startActivityWithinHost(intent);
					return null;
				});
				dialog.show(getSupportFragmentManager(), "AutoLetterDialog");
			} else {
				AnalyticsUtil.logEventFastReply("mail_detail", position + 1);
				String text = getStringWithinHost(item.getSecond());
				LogUtil.log(TAG, "setOnItemClickListener:" + text);
				// Html.toHtml turns the plain text into escaped HTML before it goes into the reply
				// body.
				sendText(Html.toHtml(new SpannableString(text)));
			}
		});
	}

	/**
	 * Runs after initIntent, so the quick replies are built for the mailbox already loaded (an
	 * empty address for favorites). Favorites hide delete, report, more and quick reply, because
	 * those act on a stored message.
	 */
	@Override
	public void initView() {
		rootView = findViewById(R.id.root_view);
		scrollView = findViewById(R.id.custom_scroll_view);
		ll_container = findViewById(R.id.ll_container);
		mBack = findViewById(R.id.iv_back);
		mDelete = findViewById(R.id.iv_delete);
		mReport = findViewById(R.id.iv_report);
		mSubject = findViewById(R.id.tv_subject);
		avatarView = findViewById(R.id.avatar_view);
		mMore = findViewById(R.id.iv_more);
		mFromName = findViewById(R.id.tv_from_name);
		mFromAddress = findViewById(R.id.tv_from_address);
		mTime = findViewById(R.id.tv_time);
		mDetail = findViewById(R.id.tv_detail);
		mbCount = findViewById(R.id.tv_mb_count);
		mTo = findViewById(R.id.tv_to);
		mCC = findViewById(R.id.tv_cc);
		mBCC = findViewById(R.id.tv_bcc);
		adViewContainer = findViewById(R.id.ad_view_container);
		mAttachmentsContenner = findViewById(R.id.ll_attachments);
		mExpandLayout = findViewById(R.id.ll_expand_layout);
		mExpandIcon = findViewById(R.id.iv_expand);
		mChangeScreenOrientation = findViewById(R.id.iv_change_screen_orientation);
		mMailDetailView = findViewById(R.id.wv_mail_detail);
		mMailDetailView.setScrollView(scrollView);
		initH5View(mMailDetailView);
		mMailDetailView.setWebViewClient(webViewClient);
		mLLQuickReply = findViewById(R.id.ll_quick_reply);
		mRvQuickReply = findViewById(R.id.rv_quick_reply);
		mDividerQuickReply = findViewById(R.id.divider_quick_reply);
		LinearLayoutManager mManager = new LinearLayoutManager(this);
		mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvQuickReply.setLayoutManager(mManager);
		mReplyAdapter = new QuickReplyAdapter(ReplyUtil.getReplyList(mMailboxes != null ? mMailboxes.address : ""));
		mRvQuickReply.setAdapter(mReplyAdapter);
		mRvQuickReply.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				int count = state.getItemCount();
				int position = parent.getChildAdapterPosition(view);
				if (position == count - 1) {
					outRect.set(DensityUtil.dp2px(getApplicationContext(), 10), 0, DensityUtil.dp2px(getApplicationContext(), 10), 0);
				} else {
					outRect.set(DensityUtil.dp2px(getApplicationContext(), 10), 0, 0, 0);
				}

			}
		});
		if (fromFavorite()) {
			mDelete.setVisibility(View.GONE);
			mReport.setVisibility(View.GONE);
			mMore.setVisibility(View.GONE);
			mLLQuickReply.setVisibility(View.GONE);
		}
		mBack.setOnClickListener(this);
		mDelete.setOnClickListener(this);
		mReport.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		mDetail.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mExpandLayout.setOnClickListener(this);
		AnalyticsUtil.logEvent(AnalyticsEvent.mailDetailPage);
	}

	@Override
	public void onClick(View v) {
		// ButtonClickTimer.canClick drops repeated taps on the same view.
		if (!ButtonClickTimer.canClick(v)) {
			return;
		}
		switch (v.getId()) {
			case R.id.iv_back:
				finishCurrent();
				break;
			case R.id.iv_delete:
				deleteMail();
				break;
			case R.id.avatar_view:
				if (mailHeaders != null) {
					Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
					intent.putExtra(Constants.ADDRESS, mailHeaders.from_address);
					startActivity(intent);
				}
				break;
			case R.id.iv_report:
				showReportDialog();
				break;
			case R.id.tv_detail:
				mDetail.setVisibility(View.GONE);
				showMailHeaderInfo();
				break;
			case R.id.iv_more:
				InReplyOrForwardPopUpWindow popUpWindow = new InReplyOrForwardPopUpWindow(this, rootView, mailHeaders.pkid);
				popUpWindow.show();
				break;
			// Toggles between the first expandedSize rows and the full list. The toggle row is
			// visible only when the list is longer than expandedSize, so the subList bound stays
			// in range.
			case R.id.ll_expand_layout:
				if (isExpanded) {
					mExpandIcon.setImageResource(R.drawable.icon_arrow_list_down);
					if (fromFavorite()) {
						addAttachmentViewForFavorite(favoriteFileList.subList(0, expandedSize));
					} else {
						addAttachmentView(mMailAttachments.subList(0, expandedSize));
					}
				} else {
					mExpandIcon.setImageResource(R.drawable.icon_arrow_list_up);
					if (fromFavorite()) {
						addAttachmentViewForFavorite(favoriteFileList);
					} else {
						addAttachmentView(mMailAttachments);
					}
				}
				isExpanded = !isExpanded;
				break;
		}
	}

	/**
	 * Sets the icon to match the new orientation and re-renders the page through resizeView.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mChangeScreenOrientation.setImageResource(R.drawable.screen_orientation_portrait);
			resizeView(true);
		} else {
			mChangeScreenOrientation.setImageResource(R.drawable.screen_orientation_landscape);
			resizeView(false);
		}
	}

	/**
	 * Order matters: initIntent fills the mail fields before the presenters, the image watcher and
	 * the views are created. loadAd runs after createView because it uses the ad container and
	 * divider views.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initIntent();
		mailDetailPresenter = new MailDetailPresenter(this);
		writeMailPresenter = new WriteMailPresenter(this);
		initImageWatcher();
		createView();
		loadAd();
	}

	/**
	 * Unregisters from EventBus, releases the AdView, and stops the WebView, clearing its history
	 * and its cache, disk files included.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (null != adView) {
			adView.destroy();
		}
		if (null != mMailDetailView) {
			mMailDetailView.stopLoading();
			mMailDetailView.clearHistory();
			mMailDetailView.clearCache(true);
		}
	}

	/**
	 * Only SEND_MAIL_SUCC is acted on, with a short sent toast; other events pass through
	 * unhandled.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		String action = event.getMessage();
		switch (action) {
			case MessageEvent.SEND_MAIL_SUCC:
				ToastUtil.showShortMessage(R.string.message_sent);
				break;
		}
	}

	/**
	 * Pauses the ad along with the activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	/**
	 * Resumes the ad along with the activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * 邮件为纯文本 和 HTML，都走这里，根据不同的情况进行内容的填充.
	 */
	@Override
	public void refreshView() {
		mMailDetailView.loadDataWithBaseURL(null, buildNewHtml(), "text/html", "utf-8", null);
		addAttachments();
		showScreenOrientationIcon();
	}

	/**
	 * Favorites pass the address, avatar URL and name to the view, while stored mail passes only
	 * the address; both return early when there is no sender.
	 */
	public void showAvatar() {
		String address = "";
		String displayName = "";
		String icon = "";
		if (fromFavorite()) {
			FavoriteDataModule.From from = favoriteMailBody.from;
			if (null == from) {
				return;
			}
			address = null == from.address ? "" : from.address;
			displayName = null == from.name ? "" : from.name;
			icon = null == from.avatar ? "" : from.avatar;
			avatarView.setUrlAndName(address, icon, displayName);
		} else {
			if (TextUtils.isEmpty(mailHeaders.from_address))
				return;
			address = mailHeaders.from_address;
			avatarView.setAddress(address);
		}
	}

	@Override
	public MailHeaders getMailHeaders() {
		return mailHeaders;
	}

	@Override
	public MailUids getmMailUids() {
		return mMailUids;
	}

	@Override
	public Folders getmFolders() {
		return mFolders;
	}

	@Override
	public List<MailAttachments> getmMailAttachments() {
		return mMailAttachments;
	}

	@Override
	public Host host() {
		return this;
	}

	@Override
	public int setLayout() {
		return R.layout.activity_mail_detail;
	}

	/**
	 * Only stores the body supplied through the view interface; rendering is triggered separately.
	 */
	@Override
	public void setMailContent(MailContents mailContents) {
		mailContent = mailContents;
	}

	@Override
	public Progress showProgress(String text, boolean cancelable) {
		return ProgressManager.showProgress(this, text, cancelable);
	}
}
