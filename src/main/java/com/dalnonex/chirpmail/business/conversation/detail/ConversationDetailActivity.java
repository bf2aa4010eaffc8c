/*
 * Shows one mail conversation as a chat. The talk key in the intent selects a stored conversation,
 * or a new in-memory one is built from address extras. ConversationDetailPresenter owns the item
 * list and the adapter and does the loading. This activity draws the items in a reversed
 * RecyclerView, so index 0, the newest item, sits at the bottom. The bottom composer switches
 * between typed text, hold-to-talk recording and an attachment panel, and sends through the
 * presenter as HTML. EventBus events, the proximity sensor, a headphone-unplug receiver and a
 * proximity wake lock feed back into list refreshes and playback, and leaving through back saves a
 * draft.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Range;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.MenuPopupWindowUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.SoftKeyBoardListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;
import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryType;
import com.dalnonex.chirpmail.business.attachments.AttachmentsFragment;
import com.dalnonex.chirpmail.business.autoletter.AutoLetterDialog;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.conversation.list.ConversationGuideDialog;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.conversation.setting.ConversationSettingActivity;
import com.dalnonex.chirpmail.business.conversation.setting.GroupAvatarActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mail.QuickReplyAdapter;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteFlowForFile;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteFlowForMail;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteUtil;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.libcommon.views.guide.Guide;
import com.dalnonex.chirpmail.libcommon.views.guide.GuidePage;
import com.dalnonex.chirpmail.libcommon.views.guide.SimpleGuideCallback;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.DraftUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.ForwardUtil;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.OpenFileUtil;
import com.dalnonex.chirpmail.util.ReplyUtil;
import com.dalnonex.chirpmail.util.ScreenshotUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.SpanData;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DraftDaoUtil;
import com.dalnonex.chirpmail.util.tuple.FourTuple;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.ChirpGlideEngine;
import com.dalnonex.chirpmail.view.CustomLoadMoreView;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.audio.AudioRecordManager;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.dalnonex.chirpmail.view.mojito.Mojito;
import com.dalnonex.chirpmail.view.mojito.MojitoView;
import com.dalnonex.chirpmail.view.mojito.SketchImageLoadFactory;
import com.dalnonex.chirpmail.view.mojito.VideoLoadFactory;
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.MultiContentLoader;
import com.dalnonex.chirpmail.view.mojito.ui.ImageMojitoActivity;
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the IConversationDetailView for ConversationDetailPresenter. The presenter holds the
 * data; this class holds the views, the input modes and the platform listeners. It answers
 * presenter callbacks such as notifyRv, notifyInsertItem and completeLoading by posting adapter
 * updates onto the list's message queue, so they run on the main thread after the layout work
 * already queued.
 */
public class ConversationDetailActivity extends HPBaseActivity implements View.OnClickListener, IConversationDetailView {

    /**
     * Request codes matched in onActivityResult: camera capture, the media picker and the system
     * file picker each have their own branch there.
     */
    public static final int REQUEST_CODE_OPEN_CAMERA = 10001;
    public static final int REQUEST_CODE_SELECT_PICTURE = 10002;
    public static final int REQUEST_CODE_FILE = 10003;
    /**
     * Upper length, in characters, of a quote that quote() inserts. Longer text keeps its first 97
     * characters plus three dots, so the quote is exactly 100 characters.
     */
    public static final int maxQuoteCount = 100;
    private ImageView mMute;
    private ImageView mTurnOffSpeaker;
    private TextView mTitle;
    private TextView mSubTitle;
    private ImageView mBack;
    private ImageView mMore;
    private TextView mNewMessageIcon;
    private ImageView mWriteFullMail;
    public LinearLayout mRootView;
    private RecyclerView mRvConversation;
    private MyLinearLayoutManager mLinearLayoutManager;
    private ImageView mSwitchToAudio;
    private ImageView mSwitchToKeyBoard;
    private View mSubjectLayout;
    private EditText mReplySubject;
    private ImageView mClearSubjectInput;
    private EditText mInputContent;
    private TextView mEnter;
    private TextView mFromAddress;
    private TextView mHoldToTalk;
    private ImageView mAddMore;
    private LinearLayout mLlAddMore;
    private TextView mAttachment;
    private TextView mFile;
    private TextView mTakePhoto;
    private TextView mPicture;
    private LinearLayout mLLQuickReply;
    private RecyclerView mRvQuickReply;
    private PopupWindow mPopupWindow;
    private ChirpAvatarView iv_avatar;
    private AdView adView;
    private ConversationGuideDialog conversationGuideDialog;
    /**
     * Records whether loudspeaker mode was on at the last refreshTitle. When the phone moves away
     * from the ear, the proximity listener turns the speaker back on only if this is true.
     */
    private boolean isSpeakerOn;
    private SensorManager sensorManager;
    private Sensor sensor;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private RxPermissions rxPermissions;
    private Guide guide;
    private PopupWindow audioGuidePop;
    private ObjectAnimator audioGuideTranslationY;
    public ConversationDetailPresenter presenter;
    private ConversationDetailAdapter adapter;
    /**
     * True between the presenter's loading() call and completeLoading() or endLoading(). It is
     * only read and written on the main thread, which the assertions in those methods check.
     */
    private boolean isLoading;
    /**
     * The item the presenter marks as clicked, read back through getClickedItem. onResume clears
     * it 500 ms after the page comes back.
     */
    private MultiItemConversationDetail clickedItem;
    /**
     * Conversation key taken from the intent. It keys the database lookups, the draft and the
     * preview data. An empty key makes initIntent close the page.
     */
    private String talkKey;
    /**
     * Header pkid of a message to jump to when the page opens. The default extra is 0, which means
     * the newest page is loaded instead.
     */
    private long targetPkid;
    public Conversations conversations;
    /**
     * Set only when the conversation is not stored yet. onResume then taps the keyboard button so
     * the user can type at once. Nothing in this class resets the flag, so this happens on each
     * resume.
     */
    private boolean autoShowKeyboard = false;
    private QuickReplyAdapter mReplyAdapter;

    /**
     * Marks the first onResume after creation. That resume skips the delayed full-list refresh
     * that later resumes do.
     */
    private boolean bFirst = true;

    @Override
    public int setLayout() {
        return R.layout.activity_conversation_detail;
    }

    /**
     * Binds the views and sets up the conversation list. With reverse layout, adapter position 0
     * is drawn at the bottom edge, so scrolling to position 0 means scrolling to the newest item.
     * The adapter is taken from the presenter, so presenter must already exist when this runs.
     */
    @Override
    public void initView() {
        mRootView = findViewById(R.id.root_view);
        iv_avatar = findViewById(R.id.iv_avatar);
        mBack = findViewById(R.id.iv_back);
        mMore = findViewById(R.id.iv_more);
        mTitle = findViewById(R.id.tv_title);
        mSubTitle = findViewById(R.id.tv_sub_title);
        mMute = findViewById(R.id.iv_mute);
        mTurnOffSpeaker = findViewById(R.id.iv_turn_off_speaker);
        mNewMessageIcon = findViewById(R.id.tv_more_new_messages);
        mWriteFullMail = findViewById(R.id.iv_write_full_mail);
        mRvConversation = findViewById(R.id.rv_conversation_detail);
        // The constructor already asks for reverse layout. The setters below set orientation and
        // reverse again and add stack-from-end, and together they decide how a short list is
        // anchored.
        mLinearLayoutManager = new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, true);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLinearLayoutManager.setStackFromEnd(true);
        mLinearLayoutManager.setReverseLayout(true);
        mRvConversation.setLayoutManager(mLinearLayoutManager);
        adapter = presenter.getAdapter();
        // Stable ids let RecyclerView match rows by id across the frequent notifyDataSetChanged
        // calls in notifyRv and onResume, instead of treating every row as new.
        adapter.setHasStableIds(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRvConversation.setAdapter(adapter);
        // A fixed size means item changes do not trigger a new measure of the RecyclerView itself;
        // only its content is laid out again.
        mRvConversation.setHasFixedSize(true);
        // Avoid the flicker of change animations on notifyItemChanged
        RecyclerView.ItemAnimator itemAnimator = mRvConversation.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mSwitchToAudio = findViewById(R.id.iv_switch_to_audio);
        mSwitchToKeyBoard = findViewById(R.id.iv_switch_to_keyboard);
        mSubjectLayout = findViewById(R.id.ll_subject_layout);
        mReplySubject = findViewById(R.id.et_reply_subject);
        mClearSubjectInput = findViewById(R.id.iv_clear_subject_input);
        mInputContent = findViewById(R.id.et_input_content);
        mEnter = findViewById(R.id.tv_enter);
        mFromAddress = findViewById(R.id.tv_from_address);
        mHoldToTalk = findViewById(R.id.tv_hold_to_talk);
        mAddMore = findViewById(R.id.iv_add_more);
        mLlAddMore = findViewById(R.id.ll_add_more);
        mAttachment = findViewById(R.id.tv_attachment);
        mFile = findViewById(R.id.tv_file);
        mTakePhoto = findViewById(R.id.tv_take_photo);
        mPicture = findViewById(R.id.tv_picture);

        mLLQuickReply = findViewById(R.id.ll_quick_reply);
        mRvQuickReply = findViewById(R.id.rv_quick_reply);

        mBack.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mSwitchToAudio.setOnClickListener(this);
        mSwitchToKeyBoard.setOnClickListener(this);
        mClearSubjectInput.setOnClickListener(this);
        mEnter.setOnClickListener(this);
        mFromAddress.setOnClickListener(this);
        mAddMore.setOnClickListener(this);
        mAttachment.setOnClickListener(this);
        mFile.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mPicture.setOnClickListener(this);
        mNewMessageIcon.setOnClickListener(this);
        mWriteFullMail.setOnClickListener(this);
    }

    /**
     * Sets up the shared AudioRecordManager. The maximum voice duration handed over is 180.
     * makeFilePath runs on a temp path ending in "noname" before its directory becomes the save
     * path, so that directory exists before any recording is written. The record listener comes
     * from AudioRecordUtil, bound to this activity.
     */
    private void initAudio() {
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(180);
        ChirpMailFile noname = FileDirectoryManager.getTempDir().appendPathComponent("noname");
        FileUtil.makeFilePath(noname);
        AudioRecordManager.getInstance(this).setAudioSavePath(noname.getDirComponent());
        AudioRecordManager.getInstance(this).setAudioRecordListener(AudioRecordUtil.newInstance().getAudioRecordListener(this));
    }

    /**
     * Wires the list, input and gesture listeners. It uses adapter, which initView sets, and
     * mReplyAdapter, which is only created in initData. Both must have run before this method, or
     * these calls throw NullPointerException.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        // Scrolling up to the load-more row asks the presenter for older messages. completeLoading
        // or endLoading later resets the adapter's load-more state.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadOldData();
            }
        }, mRvConversation);

        // Any touch on the list collapses the keyboard and the add-more panel. Returning false
        // still lets scrolling and child clicks receive the event.
        mRvConversation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEnterMessageKeyboard();
                return false;
            }
        });

        // The clear button is visible only while the subject has focus. Focusing the subject also
        // closes the add-more panel so the two do not overlap.
        mReplySubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideAddMore();
                    mClearSubjectInput.setVisibility(View.VISIBLE);
                } else {
                    mClearSubjectInput.setVisibility(View.INVISIBLE);
                }
            }
        });

        mReplySubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getSubject())) {
                    mClearSubjectInput.setVisibility(View.INVISIBLE);
                } else {
                    if (mReplySubject.hasFocus()) {
                        mClearSubjectInput.setVisibility(View.VISIBLE);
                    } else {
                        mClearSubjectInput.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // An opening keyboard shrinks the list, so the list is scrolled back to the newest item.
        // Both show and hide check the full-mail icon again, since that icon needs the keyboard to
        // be showing.
        SoftKeyBoardListener.setListener(getActivityWithinHost(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                scrollToBottom();
                showOrHideWriteFullMailIcon();
            }

            @Override
            public void keyBoardHide(int height) {
                showOrHideWriteFullMailIcon();
            }
        });

        mRvConversation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bodies of the visible rows are requested only when scrolling stops, not for
                // every scroll step of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Handles child clicks. The avatar opens the sender's card, body views tell single taps
        // from double taps, and the error icon offers a resend. getItem can return null for a
        // position with no data item, so the guard returns early.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            MultiItemConversationDetail item = (MultiItemConversationDetail) adapter.getItem(i);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.avatar_view:
                    // Opens the contact card for the message's from address, whoever sent it.
                    Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                    intent.putExtra(Constants.ADDRESS, item.mailHeaders.from_address);
                    startActivity(intent);
                    break;
                case R.id.tv_summary:
                case R.id.ll_more_details:
                case R.id.ll_content:
                case R.id.iv_rich_screenshot:
                    // A "shorten" summary that is not yet full expands on either kind of tap. A
                    // double tap on anything else opens the full mail. A single tap opens the mail
                    // only for a "rich" summary. Example: a "shorten" item that is already full
                    // opens the mail on a double tap, but a single tap does nothing.
                    DoubleClickUtil.newInstance().onClick(isDoubleClick -> {
                        if (isDoubleClick) {
                            if (!item.isFullSummary && item.mailContents != null && "shorten".equals(SummaryUtil.getSummaryType(item.mailContents.summary_type))) {
                                presenter.moreSummary(item);
                                // notifyItemChanged rebinds only this row so the longer summary
                                // appears. Change animations were turned off in initView, so the
                                // row does not flicker.
                                adapter.notifyItemChanged(i);
                            } else {
                                jumpToConversationDetail(item);
                            }
                        } else {
                            if (!item.isFullSummary && item.mailContents != null && "shorten".equals(SummaryUtil.getSummaryType(item.mailContents.summary_type))) {
                                presenter.moreSummary(item);
                                adapter.notifyItemChanged(i);
                            }
                            if (item.mailContents != null && "rich".equals(SummaryUtil.getSummaryType(item.mailContents.summary_type))) {
                                jumpToConversationDetail(item);
                            }
                        }
                    });
                    break;
                case R.id.iv_send_error:
                    // The callback ignores isDoubleClick, so a single tap and a double tap both
                    // show the resend dialog. Confirming passes the item to presenter.reSend.
                    DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean isDoubleClick) {
                            String title = getStringWithinHost(R.string.tips);
                            String sure = getStringWithinHost(R.string.resend);
                            String cancel = getStringWithinHost(R.string.cancel);
                            String message = getStringWithinHost(R.string.resend_this_message);
                            DialogManager.showExecuteDialog(ConversationDetailActivity.this, title, message, cancel, sure,
                                    () -> presenter.reSend(item), null);
                        }
                    });
                    break;
                default:
                    break;
            }
        });

        // Returns true only for the children that open the menu. Any other child returns false and
        // keeps its default long-press handling.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {
                MultiItemConversationDetail item = (MultiItemConversationDetail) adapter.getItem(i);
                if (item == null) {
                    return false;
                }
                View view1 = null;
                // A long press on the play button anchors the menu at the video background
                if (view.getId() == R.id.iv_play_video) {
                    // getViewByPosition returns null when the row has no bound view. The play
                    // button then stays the anchor, and it is also in the menu list below.
                    view1 = adapter.getViewByPosition(i, R.id.iv_video_bg);
                    if (view1 != null) {
                        view = view1;
                    }
                }
                switch (view.getId()) {
                    case R.id.ll_content:
                    case R.id.round_img:
                    case R.id.ll_has_download:
                    case R.id.ll_not_download:
                    case R.id.iv_rich_screenshot:
                    case R.id.iv_play_video:
                    case R.id.iv_video_bg:
                    case R.id.tv_summary:
                    case R.id.iv_download_video:
                    case R.id.ll_more_details:
                        showMenuOptionPopupWindow(view, item, i);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });

        // Handles quick-reply chips. The chip whose first value is 0 opens AutoLetterDialog with
        // the presenter's summary as its quote. Any other chip sends its string resource, held in
        // the second value, straight away.
        mReplyAdapter.setOnItemClickListener((adapter, view, i) -> {
            TwoTuple<Integer, Integer> twoTuple = (TwoTuple<Integer, Integer>) adapter.getItem(i);
            if (twoTuple.getFirst() == 0) {
                AutoLetterDialog instance = AutoLetterDialog.Companion.getInstance(1, "quick_reply");
                instance.setQuote(presenter.getSummary());
                instance.setCallback(s -> {
                    mInputContent.setText(s);
                    mInputContent.setSelection(mInputContent.getText().length());
                    // Filling the input from the dialog does not move focus, so text mode is
                    // entered by hand: quick replies hide and the keyboard opens.
                    onInputFoucsChange(true);
                    return null;
                });
                instance.show(getSupportFragmentManager(), "AutoLetterDialog");

            } else {
                // Logs the chip's 1-based position. Example: the chip at index 2 is logged as 3.
                AnalyticsUtil.logEventFastReply("conversation_detail", i + 1);
                String s = getStringWithinHost(twoTuple.getSecond());
                presenter.sendText(Html.toHtml(new SpannableString(s)));
            }
        });

        // Hold-to-talk gesture. Pressing starts a recording, moving checks whether the finger has
        // left the cancel zone, and releasing or cancelling stops and then destroys the recording.
        // Returning true keeps the whole gesture on this view.
        mHoldToTalk.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtil.log("action_down");
                    // Any audio that is playing stops first, so playback and recording never run
                    // at the same time.
                    if (AudioPlayManager.getInstance().isPlaying()) {
                        AudioPlayManager.getInstance().stopPlay();
                    }
                    // Keeps the screen on for the length of the recording; the release branch
                    // below clears it.
                    keepScreenOn(true);
                    mHoldToTalk.setSelected(true);
                    AudioRecordManager.getInstance(getContextWithinHost()).startRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.log("action_move");
                    if (isCancelled(view, motionEvent)) {
                        AudioRecordManager.getInstance(getContextWithinHost()).willCancelRecord();
                    } else {
                        AudioRecordManager.getInstance(getContextWithinHost()).continueRecord();
                    }
                    break;
                // ACTION_UP has no break, so it falls through into ACTION_CANCEL and both run the
                // same stop sequence.
                case MotionEvent.ACTION_UP:
                    LogUtil.log("action_up");
                case MotionEvent.ACTION_CANCEL:
                    LogUtil.log("action_cancel");
                    keepScreenOn(false);
                    mHoldToTalk.setSelected(false);
                    AudioRecordManager.getInstance(getContextWithinHost()).stopRecord();
                    AudioRecordManager.getInstance(getContextWithinHost()).destroyRecord();
                    break;
            }
            return true;
        });

        // After each edit this switches between the send and add-more buttons and checks the
        // full-mail icon, which needs a newline in the text.
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switchSendButton();
                showOrHideWriteFullMailIcon();
            }
        });

        // Focus on the input enters text mode and hides quick replies; losing focus shows the
        // quick replies again.
        mInputContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onInputFoucsChange(hasFocus);
            }
        });

        // Deleting next to a quote selects the whole quote first
        mInputContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keys other than delete go on to the EditText unchanged.
                if (keyCode != KeyEvent.KEYCODE_DEL) {
                    return false;
                }
                // On a delete key-down with a collapsed caret, the text must contain both the open
                // and the close quote tags. If the caret falls inside a tag range, the whole range
                // is selected and the key is consumed, so the next delete removes the quote in one
                // step. Otherwise false lets the normal delete happen.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    String inputText = mInputContent.getText().toString();
                    if (!TextUtils.isEmpty(inputText) && inputText.contains(new CleanTextTagQuote().openTag()) && inputText.contains(new CleanTextTagQuote().closeTag())) {
                        int start = mInputContent.getSelectionStart();
                        int end = mInputContent.getSelectionEnd();
                        if (start == end) {
                            Range<Integer> range = new CleanTextTagQuote().findTagRange(start, inputText);
                            if (range != null) {
                                mInputContent.setSelection(range.getLower(), range.getUpper());
                                return true;
                            }
                        }
                    }
                    return false;
                }
                // Delete events that are not key-down, such as key-up, are consumed here.
                return true;
            }
        });

        // Posted, so the watermark is applied after the list has gone through its pending layout.
        getRv().post(() -> {
            MailboxUtils.setWatermarkForJaltabex(getRv());
        });
    }

    /**
     * Fills the header, the "send as" line, the subject hint and text, and the quick-reply row. It
     * then either jumps to targetPkid or loads the newest page and restores the draft, so a draft
     * is not restored when the page opens at a target message. MailboxCache must know
     * conversations.mailbox_id, since the address is read from the result without a null check.
     */
    @Override
    public void initData() {
        refreshTitle();

        MailBoxes mailboxes = MailboxCache.getMailboxById(conversations.mailbox_id);
        mFromAddress.setText(String.format(getStringWithinHost(R.string.type_and_send_as_s), mailboxes.address));

        String showName = ContactsManager.getShowName(mailboxes.address);
        // The hint names the mailbox owner's display name and shows only while the subject field
        // is empty.
        mReplySubject.setHint(String.format(getStringWithinHost(R.string.message_from), showName));
        mReplySubject.setText(presenter.buildSubject());

        mRvQuickReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Quick replies depend on the mailbox address, so they are built here rather than in
        // initView.
        mReplyAdapter = new QuickReplyAdapter(ReplyUtil.getReplyList(mailboxes.address));
        mRvQuickReply.setAdapter(mReplyAdapter);
        // Every chip gets a 10 dp left gap, and the last chip also gets 10 dp on the right so the
        // row ends with padding. Example: with 4 chips, positions 0 to 2 get (10, 0, 0, 0) and
        // position 3 gets (10, 0, 10, 0), converted to pixels.
        mRvQuickReply.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int count = state.getItemCount();
                if (parent.getChildAdapterPosition(view) == (count - 1)) {
                    outRect.set(DensityUtil.dp2px(getApplicationContext(), 10), 0, DensityUtil.dp2px(getApplicationContext(), 10), 0);
                } else {
                    outRect.set(DensityUtil.dp2px(getApplicationContext(), 10), 0, 0, 0);
                }
            }
        });

        // A positive pkid means a deep link to one message; the presenter loads around it instead
        // of the newest page.
        if (targetPkid > 0) {
            presenter.focusTargetItem(targetPkid);
        } else {
            presenter.loadOldData();
            showDraft();
        }
        AnalyticsUtil.logEvent(AnalyticsEvent.messPage);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // ButtonClickTimer throttles repeated taps on each view; a tap it rejects does nothing.
        if (!ButtonClickTimer.canClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                // Back saves the draft, and saveDraft also finishes the page.
                saveDraft();
                break;
            case R.id.iv_more:
                // Reads the conversation again by key. If it is not stored yet (a new
                // conversation), the in-memory object goes to GroupAvatarActivity. Otherwise the
                // freshly read stored copy goes to the settings page.
                Conversations readConversations = ConversationsDaoUtil.getInstance().queryConversations(conversations.talk_key);
                if (readConversations == null) {
                    Intent intent = new Intent(getContextWithinHost(), GroupAvatarActivity.class);
                    intent.putExtra(Constants.CONVERSATION, conversations);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContextWithinHost(), ConversationSettingActivity.class);
                    intent.putExtra(Constants.CONVERSATION, readConversations);
                    startActivity(intent);
                }
                break;
            case R.id.iv_switch_to_audio:
                // Voice mode is entered inside requestPermission, and only after RECORD_AUDIO is
                // granted.
                requestPermission();
                AnalyticsUtil.logEvent(AnalyticsEvent.messVoice);
                break;
            case R.id.iv_switch_to_keyboard:
                switchToEnterMessage();
                AnalyticsUtil.logEvent(AnalyticsEvent.messInput);
                break;
            case R.id.iv_clear_subject_input:
                clearSubject();
                break;
            case R.id.tv_enter:
                // Invalid quote markup is stripped, the trimmed text is turned into HTML from a
                // plain SpannableString and sent, and then the input is cleared. The logged count
                // is the length of the cleaned text, before HTML conversion.
                String trim = new CleanTextTagQuote().removeInvalidTag(getInputText());
                presenter.sendText(Html.toHtml(new SpannableString(trim)));
                mInputContent.setText("");
                AnalyticsUtil.logEventCountAndUUID(AnalyticsEvent.messSend, trim.length());
                break;
            case R.id.tv_from_address:
                switchToEnterMessage();
                break;
            case R.id.iv_add_more:
                if (mLlAddMore.getVisibility() == View.VISIBLE) {
                    switchToEnterMessage();
                } else {
                    // The add-more button toggles the panel: an open panel returns to text mode, a
                    // closed one opens.
                    showAddMore();
                }
                break;
            case R.id.tv_attachment:
                AnalyticsUtil.logEvent(AnalyticsEvent.messAttachment);
                AttachmentsFragment fragment = AttachmentsFragment.newInstance(SelectAttachmentsType.Select, AttachmentCategoryType.TYPE_ALL, "", "");
                fragment.setCallback(new ChirpOperationCallback<List<MailAttachments>, String>() {
                    @Override
                    public void succeeded(List<MailAttachments> result) {
                        if (ListUtil.isEmpty(result)) {
                            return;
                        }
                        List<MailAttachments> attachments = new ArrayList<>();
                        // Videos (type 2) and audios (type 3) each go out in their own
                        // sendAttachments call as the loop reaches them. Everything else is
                        // collected and sent together in one final call. Example: image, video,
                        // pdf sends the video alone, then the image and the pdf together.
                        for (MailAttachments mailAttachment : result) {
                            if (mailAttachment == null) {
                                continue;
                            }
                            // Videos and audios are sent one by one
                            if (MimeTypeUtil.getAttachmentType(mailAttachment.mime_type) == 2) {
                                List<MailAttachments> videos = new ArrayList<>();
                                videos.add(mailAttachment);
                                presenter.sendAttachments(videos);
                            } else if (MimeTypeUtil.getAttachmentType(mailAttachment.mime_type) == 3) {
                                List<MailAttachments> audios = new ArrayList<>();
                                audios.add(mailAttachment);
                                presenter.sendAttachments(audios);
                            } else {
                                attachments.add(mailAttachment);
                            }
                        }
                        if (!ListUtil.isEmpty(attachments)) {
                            presenter.sendAttachments(attachments);
                        }
                    }

                    @Override
                    public void failed(String s) {

                    }
                });
                // The picker is added as a fragment over this page, and its callback above
                // receives the selection.
                FragmentController.addFragment(getSupportFragmentManager(), fragment, AttachmentsFragment.TAG);
                break;
            case R.id.tv_file:
                AnalyticsUtil.logEvent(AnalyticsEvent.messFile);
                // The system picker returns one openable file of any type under REQUEST_CODE_FILE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_FILE);
                break;
            case R.id.tv_take_photo:
                AnalyticsUtil.logEvent(AnalyticsEvent.messCamera);
                // The camera needs both CAMERA and RECORD_AUDIO; requestEachCombined reports
                // granted only when every permission in the set is granted.
                rxPermissions.requestEachCombined("android.permission.CAMERA", "android.permission.RECORD_AUDIO").subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent1 = new Intent(getContextWithinHost(), CameraActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_OPEN_CAMERA);
                    } else {
                        ToastUtil.showToast(getString(R.string.refuse_camera_permission_tips));
                    }
                }, e -> {
                    LogUtil.log(e.getMessage());
                });
                break;
            case R.id.tv_picture:
                AnalyticsUtil.logEvent(AnalyticsEvent.messAlbum);
                String[] permissions;
                // API 33 and newer ask for the media-images permission; older versions ask for the
                // legacy storage pair.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                } else {
                    permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                }
                rxPermissions.requestEachCombined(permissions)
                        .doOnError(LogUtil::logError)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // Matisse lets the user pick up to 6 images or videos in a
                                // 4-column grid, numbers the selection, allows original files and
                                // writes compressed copies to the temp dir. The paths come back
                                // under REQUEST_CODE_SELECT_PICTURE.
                                Matisse.from(this)
                                        .choose(MimeType.ofAll(), false)
                                        .theme(R.style.Matisse_Zhihu)
                                        .countable(true)
                                        .maxSelectable(6)
                                        .spanCount(4)
                                        .showPreview(true)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new ChirpGlideEngine())
                                        .originalEnable(true)
                                        .compressPath(FileDirectoryManager.getTempDir().getAbsoluteFilePath())
                                        .forResult(REQUEST_CODE_SELECT_PICTURE);
                            } else {
                                ToastUtil.showToast(getString(R.string.refuse_storage_permission_tips));
                            }
                        }, LogUtil::logError);
                break;
            case R.id.tv_more_new_messages:
                presenter.newMessageIconClick();
                break;
            case R.id.iv_write_full_mail:
                // The current text gets the same cleaning and HTML conversion as send and goes to
                // the presenter's full-mail path. The input is not cleared here.
                String s = new CleanTextTagQuote().removeInvalidTag(getInputText());
                presenter.writeFullMail(Html.toHtml(new SpannableString(s)));
                break;
            default:
                break;
        }
    }

    /**
     * Shared focus handler. It is called by the input's focus listener and after AutoLetterDialog
     * fills the text, so both paths switch to text mode the same way.
     */
    private void onInputFoucsChange(boolean hasFocus) {
        if (hasFocus) {
            switchToEnterMessage();
            mLLQuickReply.setVisibility(View.GONE);
        } else {
            mLLQuickReply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the header, the speaker indicator and the mute icon from conversations. More than
     * two known contacts is treated as a group: the title shows the conversation title, or a
     * not-set placeholder when md_address is empty, plus the contact count, and the avatar and
     * subtitle hide. Example: 3 contacts with an empty md_address gives the placeholder followed
     * by " (3)".
     */
    private void refreshTitle() {
        if (ContactsManager.getContacts(conversations.addresses).size() > 2) {
            String title = (TextUtils.isEmpty(conversations.md_address) ? getStringWithinHost(R.string.not_set_name)
                    : conversations.title) + " (" + ContactsManager.getContacts(conversations.addresses).size() + ")";
            mTitle.setText(title);
            mSubTitle.setVisibility(View.GONE);
            iv_avatar.setVisibility(View.GONE);
        } else {
            // A one-to-one talk shows the peer's display name as the title and the raw address as
            // the subtitle.
            mTitle.setText(ContactsManager.getShowName(conversations.with_address));
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(conversations.with_address);
            iv_avatar.setAddress(conversations.with_address);
        }
        // The earpiece indicator shows when speaker mode is off. isSpeakerOn records the mode for
        // the proximity listener, so any mode change must be followed by this method.
        if (AudioPlayManager.getInstance().isSpeakerMode()) {
            mTurnOffSpeaker.setVisibility(View.GONE);
            isSpeakerOn = true;
        } else {
            mTurnOffSpeaker.setVisibility(View.VISIBLE);
            isSpeakerOn = false;
        }
        // muted is unboxed, so a null value would throw here; 1 shows the mute icon.
        if (conversations.muted.intValue() == 1) {
            mMute.setVisibility(View.VISIBLE);
        } else {
            mMute.setVisibility(View.GONE);
        }
    }

    /**
     * Full refresh requested by the presenter or by events. It is posted so it runs on the main
     * thread after queued layout work. It then resets the subject from presenter.buildSubject and
     * asks for the bodies of the visible rows.
     */
    @Override
    public void notifyRv() {
        LogUtil.log("TRACE9", "+++++++++notifyRv()");
        mRvConversation.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                mReplySubject.setText(presenter.buildSubject());
                getVisibleItem(mRvConversation);
            }
        });
    }

    /**
     * Position 0 is the newest item at the bottom of the reversed list, so scrolling to it with
     * offset 0 shows the latest message. The 100 ms delay runs it after the layout changes queued
     * by the caller.
     */
    @Override
    public void scrollToBottom() {
        mRvConversation.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("TRACE9", "scrollToPositionWithOffset");
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }, 100L);
    }

    @Override
    public void loading() {
        Assertion.assertMainThread();
        isLoading = true;
    }

    /**
     * More pages may follow, so load-more is reset for another round. Both completion paths then
     * try to add the ad.
     */
    @Override
    public void completeLoading() {
        LogUtil.log(TAG, "completeLoading() called");
        Assertion.assertMainThread();
        isLoading = false;
        adapter.loadMoreComplete();
        loadAd();
    }

    @Override
    public void endLoading() {
        LogUtil.log(TAG, "endLoading() called");
        Assertion.assertMainThread();
        // No older data: loadMoreEnd shows the end state and stops further load-more requests.
        adapter.loadMoreEnd();
        isLoading = false;
        loadAd();
    }

    /**
     * Loads the banner ad once and inserts it into the conversation list.
     */
    private void loadAd() {
        LogUtil.log(TAG, "loadAd()called");
        // Ads switched off in config means no ad view is created at all.
        if (!WiFiAdsConfig.needShowBubbleAd()) {
            LogUtil.log(TAG, "noNeedShowBubbleAd");
            return;
        }
        // adView also works as a once-only flag. After the first attempt, even a failed one, this
        // page never creates another ad.
        if (adView != null) {
            LogUtil.log(TAG, "adView!=null");
            return;
        }
        LogUtil.log(TAG, "loadAd()22 called");
        adView = new AdView(getContextWithinHost());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(WiFiAdsConfig.getBubbleAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG, "Conversation,onAdFailedToLoad() called with: loadAdError = [" + loadAdError + "]");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "Conversation,onAdLoaded() called");
                LogUtil.log(TAG, "loadAd()44 called");
                // The ad goes in at index 1, just above the newest message in the reversed list.
                // An empty list gets no ad, and the ad view is then not inserted at all.
                if (adapter.getItemCount() >= 1) {
                    adapter.addData(1, MultiItemConversationDetail.adItem(adView));
                    LogUtil.log(TAG, "loadAd()55 called");
                    scrollToBottom();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        LogUtil.log(TAG, "loadAd()33 called");
    }

    /**
     * Counts the comma-separated entries of the raw addresses string, where more than two means a
     * group. Example: "a,b,c" gives 3, so true; "a,b" gives false.
     */
    @Override
    public boolean isGroupTalk() {
        String[] items = conversations.addresses.split(",");
        return items.length > 2;
    }

    /**
     * Opens the full-screen viewer over every image and video the presenter collects for this
     * conversation, starting at the clicked one. mute starts videos silently and is used by the
     * silent-play menu option. Any audio that is playing stops first.
     */
    @Override
    public void previewImageAndVideo(MailAttachments attachment, View originalItemView, boolean mute) {
        Assertion.assertMainThread();
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }

        final View anchorView;
        // While the keyboard is showing, no anchor view is passed, so the viewer opens without an
        // animation from the item.
        if (KeyboardUtil.isSoftShowing(this)) {
            anchorView = null;
        } else {
            anchorView = originalItemView;
        }

        FourTuple<List<String>, List<String>, List<MailAttachments>, Integer> data = presenter.buildDataForPreviewImageAndVideo(getTalkKey(), attachment);
        // null from the presenter means the preview list could not be built, so a generic error
        // toast is shown.
        if (data == null) {
            ToastUtil.showToast(R.string.unknown_error);
            return;
        }

        List<String> picUrls = data.getFirst();
        List<String> thumbUrls = data.getSecond();
        List<MailAttachments> attachments = data.getThird();
        Integer pos = data.getFourth();
        // A missing start index falls back to the first attachment.
        int position = pos == null ? 0 : pos.intValue();

        // Only the clicked item gets a view for the enter animation
        View[] views = new View[attachments.size()];
        // Only the clicked index gets the anchor view; every other page opens without an animation
        // source.
        for (int i = 0; i < attachments.size(); i++) {
            if (position == i) {
                views[i] = anchorView;
            } else {
                views[i] = null;
            }
        }

        Mojito.with(getContextWithinHost())
                .urls(picUrls, thumbUrls)
                .attachments(attachments)
                .setMuteVideo(mute)
                .views(views)
                .position(position, 0)
                .setMultiContentLoader(new MultiContentLoader() {

                    @Override
                    public boolean providerEnableTargetLoad(int position) {
                        MailAttachments attachment = attachments.get(position);
                        return !attachment.isVideo();
                    }

                    @Override
                    public @NotNull ImageViewLoadFactory providerLoader(int position) {
                        MailAttachments attachment = attachments.get(position);
                        if (attachment.isVideo()) {
                            return new VideoLoadFactory();
                        } else {
                            return new SketchImageLoadFactory();
                        }
                    }
                })
                .setOnMojitoListener(new OnMojitoListener() {

                    // A long press in the viewer opens the action sheet for that page's
                    // attachment, shown on the viewer's own fragment manager.
                    @Override
                    public void onLongClick(@Nullable FragmentActivity fragmentActivity, @Nullable FragmentConfig fragmentConfig, @NotNull View view, float x, float y, int position) {
                        if (fragmentConfig == null) {
                            return;
                        }
                        MailAttachments attachment = fragmentConfig.getAttachment();
                        if (attachment == null) {
                            return;
                        }
                        showHandleImageWatcherDialog(attachment, fragmentActivity);
                    }

                    @Override
                    public void onShowFinish(@NotNull MojitoView view, boolean showByEnter) {
                    }

                    @Override
                    public void onMojitoViewFinish() {
                    }

                    @Override
                    public void onDrag(@NotNull MojitoView mojitoView, float x, float y) {

                    }

                    @Override
                    public void onClick(@NotNull View view, float x, float y, int position) {

                    }
                })
                .start();
    }

    /**
     * Offers save, favorite, find-in-chat, forward and open-with actions for a previewed
     * attachment. Nothing is shown when the attachment's local path is invalid.
     */
    private void showHandleImageWatcherDialog(MailAttachments attachment, FragmentActivity fragmentActivity) {
        if(AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
            return;
        }
        HandleImageWatcherDialog handleImageWatcherDialog = HandleImageWatcherDialog.newInstance();
        handleImageWatcherDialog.setCallBack(new HandleImageWatcherDialog.DialogHandleImageWatcherListener() {
                                                 @Override
                                                 public void response(HandleImageWatcherDialog.HandleImageWatcherType type) {
                                                     switch (type) {
                                                         case SaveImage:
                                                             // Images are saved to the gallery. Videos are added
                                                             // to the MediaStore with the current time, their
                                                             // duration and their MIME type.
                                                             if (FileUtil.saveImageToGallery(getContextWithinHost(), attachment.getAbsolutePath())) {
                                                                 ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                                                             } else {
                                                                 ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                                                             }
                                                             return;
                                                         case SaveVideo:
                                                             if (FileUtil.insertVideoToMediaStore(getContextWithinHost(), attachment.getAbsolutePath(), System.currentTimeMillis(), attachment.duration, attachment.mime_type)) {
                                                                 ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                                                             } else {
                                                                 ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                                                             }
                                                             return;
                                                         case Favorite: {
                                                             // Favoriting needs a stored account object; without
                                                             // one, a login prompt opens on the viewer.
                                                             Account account = Store.getObject(GlobalCache.getContext(), Constants.ACCOUNT_INFO, Account.class);
                                                             if (account != null) {
                                                                 favoriteFile(attachment, fragmentActivity.getSupportFragmentManager());
                                                             } else {
                                                                 FavoriteUtil.showDialogToLogin(fragmentActivity.getSupportFragmentManager(), fragmentActivity);
                                                             }
                                                         }
                                                         return;
                                                         case FindInChat: {
                                                             // The image viewer is closed first, then this list
                                                             // moves to the attachment's message through its
                                                             // pkid.
                                                             if (fragmentActivity instanceof ImageMojitoActivity) {
                                                                 ImageMojitoActivity activity = (ImageMojitoActivity) fragmentActivity;
                                                                 activity.finishView();
                                                             }
                                                             presenter.focusTargetItem(attachment.pkid);
                                                         }
                                                         return;
                                                         case ForWord: {
                                                             // The forward page gets the attachment itself, and a
                                                             // custom bottom-in transition replaces the default
                                                             // one.
                                                             Intent intent = new Intent(getContextWithinHost(), ForwardAttachmentActivity.class);
                                                             intent.putExtra(Constants.FORWARD_ATTACHMENT, attachment);
                                                             startActivityWithinHost(intent);
                                                             overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                                                         }
                                                         return;
                                                         case OpenInOtherApp: {
                                                             Intent intent = new Intent();
                                                             setShareIntent(intent, attachment);
                                                             // Above Android P the system chooser is used as it
                                                             // is.
                                                             if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                                                 intent = Intent.createChooser(intent, getStringWithinHost(R.string.share_to));
                                                                 startActivity(intent);
                                                                 return;
                                                             }
                                                             // Older systems: build the chooser without this app itself
                                                             List<Intent> targetedShareIntents = new ArrayList<>();
                                                             // Every resolved activity outside this app's own
                                                             // package gets its own explicit copy of the share
                                                             // intent. The first copy becomes the chooser's main
                                                             // intent and the rest become its initial intents.
                                                             // Example: matches A, this app and B give a chooser
                                                             // on A with B as an extra.
                                                             List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(intent, 0);
                                                             if (!resInfos.isEmpty()) {
                                                                 for (ResolveInfo resolveInfo : resInfos) {
                                                                     String packageName = resolveInfo.activityInfo.packageName;
                                                                     if (packageName.toLowerCase().contains("com.dalnonex.chirpmail")) {
                                                                         continue;
                                                                     }
                                                                     Intent targetedShareIntent = new Intent();
                                                                     setShareIntent(targetedShareIntent, attachment);
                                                                     targetedShareIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                                                                     targetedShareIntent.setPackage(packageName);
                                                                     targetedShareIntents.add(targetedShareIntent);
                                                                 }


                                                                 Intent chooserIntent;
                                                                 if (!targetedShareIntents.isEmpty()) {
                                                                     chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getStringWithinHost(R.string.share_to));
                                                                     chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                                                                     startActivity(chooserIntent);
                                                                 } else {
                                                                     // Only this app matched the intent, so a toast is
                                                                     // shown instead of a chooser.
                                                                     ToastUtil.showToast("No Apps can perform your task");
                                                                 }
                                                             }
                                                         }
                                                     }
                                                 }
                                             },
                MimeTypeUtil.getAttachmentType(attachment.mime_type),
                false);
        handleImageWatcherDialog.show(fragmentActivity.getSupportFragmentManager(), "HandleImageWatcherDialog");
    }

    /**
     * Shows the full-mail button only for multi-line input while the keyboard is open.
     */
    private void showOrHideWriteFullMailIcon() {
        if (mWriteFullMail == null || mInputContent == null) {
            return;
        }

        // Checked 50 ms later, after the current events are handled. The icon needs a visible
        // input, non-empty text containing a newline and an open keyboard. Example: "hi\nthere"
        // with the keyboard up shows it; the same text after the keyboard hides removes it.
        mWriteFullMail.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean showKeyboard = KeyboardUtil.isSoftShowing(ConversationDetailActivity.this);
                String input = mInputContent.getText().toString();
                if (mInputContent.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(input) && input.contains("\n") && showKeyboard) {
                    mWriteFullMail.setVisibility(View.VISIBLE);
                } else {
                    mWriteFullMail.setVisibility(View.GONE);
                }
            }
        }, 50L);
    }

    /**
     * Collapses the composer. The keyboard is hidden from both fields, and the layout changes wait
     * 100 ms if it was open. An empty text input is swapped for the "send as" line, but typed text
     * stays visible. The add-more panel always closes.
     */
    private void hideEnterMessageKeyboard() {
        long delay = 0;
        // Wait for the keyboard to close before changing the layout
        if (KeyboardUtil.isSoftShowing(this)) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mReplySubject);
            delay = 100;
        }
        mInputContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputContent.getVisibility() == View.VISIBLE) {
                    String content = getInputText();
                    if (TextUtils.isEmpty(content)) {
                        mHoldToTalk.setVisibility(View.GONE);
                        mFromAddress.setVisibility(View.VISIBLE);
                        mInputContent.setVisibility(View.GONE);
                        mSubjectLayout.setVisibility(View.GONE);
                    }
                }
                switchSendButton();
                hideAddMore();
            }
        }, delay);
        showOrHideWriteFullMailIcon();
    }

    private void hideAddMore() {
        mLlAddMore.setVisibility(View.GONE);
    }

    /**
     * Opens the attachment panel once the keyboard has gone. Empty input collapses to the "send
     * as" line, while non-empty input stays visible with its subject. The list then scrolls to the
     * newest item so the panel does not cover it.
     */
    private void showAddMore() {
        long delay = 0;
        if (KeyboardUtil.isSoftShowing(this)) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mReplySubject);
            delay = 100;
        }
        mInputContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHoldToTalk.setVisibility(View.GONE);
                String input = getInputText();
                if (TextUtils.isEmpty(input)) {
                    mInputContent.setVisibility(View.GONE);
                    mFromAddress.setVisibility(View.VISIBLE);
                    mSubjectLayout.setVisibility(View.GONE);
                } else {
                    mInputContent.setVisibility(View.VISIBLE);
                    mFromAddress.setVisibility(View.GONE);
                    mSubjectLayout.setVisibility(View.VISIBLE);
                }
                switchSendButton();
                mLlAddMore.setVisibility(View.VISIBLE);
                scrollToBottom();
            }
        }, delay);
        showOrHideWriteFullMailIcon();
    }

    /**
     * Text mode: shows the input and the subject, and hides the voice button and the panel.
     * Opening the keyboard is posted so it happens after the input has become visible.
     */
    private void switchToEnterMessage() {
        mSwitchToAudio.setVisibility(View.VISIBLE);
        mSwitchToKeyBoard.setVisibility(View.GONE);
        mHoldToTalk.setVisibility(View.GONE);
        mFromAddress.setVisibility(View.GONE);
        mInputContent.setVisibility(View.VISIBLE);
        mSubjectLayout.setVisibility(View.VISIBLE);
        hideAddMore();
        switchSendButton();
        // The keyboard request is posted, so it runs after the input has been set visible.
        mInputContent.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(getContextWithinHost(), mInputContent);
            }
        });
        showOrHideWriteFullMailIcon();
    }

    /**
     * Voice mode. After the keyboard closes, the hold-to-talk button shows, and the input,
     * subject, panel and send button hide. In this class it is called only after RECORD_AUDIO is
     * granted.
     */
    private void switchToAudio() {
        long delay = 0l;
        if (KeyboardUtil.isSoftShowing(this)) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mReplySubject);
            delay = 100l;
        }
        mInputContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwitchToAudio.setVisibility(View.GONE);
                mSwitchToKeyBoard.setVisibility(View.VISIBLE);
                mHoldToTalk.setVisibility(View.VISIBLE);
                mFromAddress.setVisibility(View.GONE);
                mInputContent.setVisibility(View.GONE);
                mSubjectLayout.setVisibility(View.GONE);
                hideAddMore();
                mEnter.setVisibility(View.GONE);
                mAddMore.setVisibility(View.VISIBLE);
            }
        }, delay);
        showOrHideWriteFullMailIcon();
    }

    /**
     * Shows the send button when there is text to send, otherwise the add-more button.
     */
    private void switchSendButton() {
        // A hidden input counts as empty, so voice mode always shows add-more even when text is
        // stored in the field.
        if (mInputContent.getVisibility() != View.VISIBLE || TextUtils.isEmpty(getInputText())) {
            mEnter.setVisibility(View.GONE);
            mAddMore.setVisibility(View.VISIBLE);
        } else {
            mEnter.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
        }
    }

    /**
     * Trimmed text, so input made only of whitespace counts as empty for send, draft and button
     * logic.
     */
    private String getInputText() {
        return mInputContent.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_OPEN_CAMERA:
                if (data == null) {
                    return;
                }
                // The camera page returns the saved file's path in the URL extra; a missing path
                // sends nothing.
                String absoluteFilePath = data.getStringExtra(Constants.URL);
                if (TextUtils.isEmpty(absoluteFilePath)) {
                    return;
                }
                List<MailAttachments> attachments = new ArrayList<>();
                MailAttachments mailAttachments = AttachmentUtil.pathToMailAttachment(absoluteFilePath, false);
                if (mailAttachments == null) {
                    return;
                }
                attachments.add(mailAttachments);
                presenter.sendAttachments(attachments);
                break;
            case REQUEST_CODE_SELECT_PICTURE:
                if (data == null) {
                    return;
                }
                List<String> pictures = Matisse.obtainPathResult(data);
                if (ListUtil.isEmpty(pictures)) {
                    return;
                }
                // Videos are each sent on their own as the loop reaches them, and images are
                // collected into one batch. Example: img1, vid, img2 sends the video first, then
                // img1 and img2 together.
                List<MailAttachments> pictureAndVideo = new ArrayList<>();
                for (String path : pictures) {
                    MailAttachments mailAttachment = AttachmentUtil.pathToMailAttachment(path, false);
                    if (mailAttachment == null) {
                        continue;
                    }
                    // Videos are sent one by one
                    if (MimeTypeUtil.getAttachmentType(mailAttachment.mime_type) == 2) {
                        List<MailAttachments> videos = new ArrayList<>();
                        videos.add(mailAttachment);
                        presenter.sendAttachments(videos);
                    } else {
                        pictureAndVideo.add(mailAttachment);
                    }
                }
                if (!ListUtil.isEmpty(pictureAndVideo)) {
                    presenter.sendAttachments(pictureAndVideo);
                }
                break;
            case REQUEST_CODE_FILE:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // A Uri that cannot be turned into an attachment is ignored without a message.
                MailAttachments mailAttachments1 = AttachmentUtil.uriToMailAttachment(uri, false);
                if (mailAttachments1 == null) {
                    return;
                }
                // The size is converted with StringUtil.formatFileSize(size, 3) and compared with
                // 30, the same number shown in the limit message. A larger file is not sent, and
                // its toast appears one second later.
                if (StringUtil.formatFileSize(mailAttachments1.size.longValue(), 3) > 30.0) {
                    String content = String.format(getStringWithinHost(R.string.file_size_excceeds_limit),
                            30);
                    mRvConversation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(content);
                        }
                    }, 1000L);
                    return;
                }
                List<MailAttachments> files = new ArrayList<>();
                files.add(mailAttachments1);
                presenter.sendAttachments(files);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters. An open full-screen video takes the back press first, then any back-stack
        // fragment is popped. Only on the bare page does back save the draft and finish.
        if (Jzvd.backPress()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            saveDraft();
        }
    }

    /**
     * Saves the unsent subject and text as a draft and closes the page.
     */
    private void saveDraft() {
        String subject = getSubject();
        String inputText = getInputText();
        // A failed save is only printed, and the page still finishes.
        try {
            DraftUtil.saveDraft(getTalkKey(), subject, Html.toHtml(new SpannableString(inputText)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishCurrent();
    }

    @Override
    public void clearSubject() {
        mReplySubject.setText("");
    }

    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getContextWithinHost().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Appends a bubble's text to the input as a tagged quote. Nested quotes are removed, the page
     * enters text mode, and the text is cut to maxQuoteCount and wrapped with the sender. A
     * newline goes before it only when the input already has text, and one always goes after it.
     * Example: 150 characters become the first 97 plus "...".
     */
    public void quote(TextView textView, String quoteFrom) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleRef);

        // Reads the view's displayed text and its span tag, so quoted parts inside the bubble are
        // not quoted again.
        String quoteText = removeQuoteText(textView);
        switchToEnterMessage();
        if (quoteText.length() > maxQuoteCount) {
            quoteText = StringUtil.substring(quoteText, 0, maxQuoteCount - 3) + "...";
        }
        String quoteText1 = new CleanTextTagQuote().wrapText(quoteText, quoteFrom);

        String input = mInputContent.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            quoteText1 = "\n" + quoteText1;
        }
        quoteText1 += "\n";
        mInputContent.append(quoteText1);
        showOrHideWriteFullMailIcon();
    }

    /**
     * Returns the text of the view without the parts that are themselves quotes.
     */
    private String removeQuoteText(TextView textView) {
        String text = textView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Object tag = textView.getTag();
        // The view's tag may hold the span list from rendering, and spans of type 2 are removed. A
        // boolean mask over the trimmed text marks each index in such a span, and the unmarked
        // characters are kept in order. Example: "abcdef" with a type-2 span from 1 to 3 gives
        // "adef".
        if (tag instanceof List) {
            List<SpanData> spanDataList = (List<SpanData>) tag;
            if (!ListUtil.isEmpty(spanDataList)) {
                boolean[] removed = new boolean[text.length()];
                for (Object o : spanDataList) {
                    if (o instanceof SpanData) {
                        SpanData spanData = (SpanData) o;
                        if (spanData.type == 2) {
                            for (int i = spanData.startIndex; i < spanData.endIndex; i++) {
                                removed[i] = true;
                            }
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    if (!removed[i]) {
                        builder.append(text.charAt(i));
                    }
                }
                text = builder.toString();
            }
        }
        // Replacement does not overlap, so each pair of newlines becomes one. Example: three
        // newlines in a row become two.
        text = text.replace("\n\n", "\n");
        return text;
    }

    /**
     * Shows the long-press menu next to the view. Playback stops first, and the content is built
     * for this item and view. MenuPopupWindowUtil works out the top-left position from the view,
     * the content and the host's screen point. mPopupWindow is kept so each menu action can
     * dismiss it.
     */
    @Override
    public void showMenuOptionPopupWindow(View v, MultiItemConversationDetail item, int position) {
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
        View contentView = getPopupWindowContentView(item, v, position);
        // Focusable, with a background drawable, so a touch outside the popup or back dismisses
        // it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int[] popPos = MenuPopupWindowUtil.calculatePopWindowPos(v, contentView,
                getActivityWithinHost().point.x, getActivityWithinHost().point.y);
        mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, popPos[0], popPos[1]);
    }

    /**
     * Builds the menu rows. Items without mailContents lose detail, forward, remind and favorite,
     * while delete is always offered. Copy, quote, silent play and the speaker toggle are added
     * only for the view types and states checked below.
     */
    @NonNull
    private View getPopupWindowContentView(MultiItemConversationDetail item, View v, int position) {
        View contentView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_popup_conversation_detail_long_click, null, false);
        TextView mDetail = contentView.findViewById(R.id.tv_detail);
        TextView mForward = contentView.findViewById(R.id.tv_forward);
        TextView mRemind = contentView.findViewById(R.id.tv_remind);
        TextView mFavorite = contentView.findViewById(R.id.tv_favorite);
        TextView mDelete = contentView.findViewById(R.id.tv_delete);
        TextView mCopy = contentView.findViewById(R.id.tv_copy);
        TextView mQuote = contentView.findViewById(R.id.tv_quote);

        TextView mSilentPlay = contentView.findViewById(R.id.tv_silent_play);
        TextView mTurnOffSpeaker = contentView.findViewById(R.id.tv_turn_off_speaker);
        TextView mTurnOnSpeaker = contentView.findViewById(R.id.tv_turn_on_speaker);

        if (item.mailContents == null) {
            mDetail.setVisibility(View.GONE);
            mForward.setVisibility(View.GONE);
            mRemind.setVisibility(View.GONE);
            mFavorite.setVisibility(View.GONE);
        }
        mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToConversationDetail(item);
            }
        });
        mForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doForward(item);
            }
        });
        mRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRemind(item);
            }
        });
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFavorite(item);
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMail(item, position);
            }
        });

        // Copy and quote appear only for a summary view whose trimmed text is neither empty nor
        // the no-content placeholder.
        if (v.getId() == R.id.tv_summary) {
            TextView summary = (TextView) v;
            String string = summary.getText().toString().trim();
            if (TextUtils.isEmpty(string) || getStringWithinHost(R.string.no_content).equals(string)) {
            } else {
                mCopy.setVisibility(View.VISIBLE);
                mQuote.setVisibility(View.VISIBLE);
                mCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleCop);
                        copy(string);
                    }
                });
                mQuote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // quote receives the long-pressed summary view, so it can read the span
                        // tag, not just the trimmed string.
                        quote((TextView) v, item.mailHeaders.from_address);
                    }
                });
            }
        }

        if (v.getId() == R.id.iv_play_video || v.getId() == R.id.iv_video_bg) {
            // Silent-play analytics is logged whenever the menu opens on a video, whether or not
            // the option ends up visible.
            AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleSil);
            if (!ListUtil.isEmpty(item.videoList)) {
                // Only offered when the video file is available locally
                if (!AttachmentUtil.pathIsInvalid(item.videoList.get(0).getAbsolutePath())) {
                    mSilentPlay.setVisibility(View.VISIBLE);
                    mSilentPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                            previewImageAndVideo(item.videoList.get(0), v, true);
                        }
                    });
                }
            }
        }

        if (v.getId() == R.id.ll_has_download) {
            if (!ListUtil.isEmpty(item.audioList)) {
                // The toggle shows the opposite of the current mode: off while the speaker is on,
                // on while it is off.
                if (!AttachmentUtil.pathIsInvalid(item.audioList.get(0).getAbsolutePath())) {
                    boolean speakerMode = AudioPlayManager.getInstance().isSpeakerMode();
                    if (speakerMode) {
                        mTurnOffSpeaker.setVisibility(View.VISIBLE);
                        mTurnOnSpeaker.setVisibility(View.GONE);
                    } else {
                        mTurnOffSpeaker.setVisibility(View.GONE);
                        mTurnOnSpeaker.setVisibility(View.VISIBLE);
                    }
                    mTurnOffSpeaker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                            // refreshTitle follows each mode change so the header icon and
                            // isSpeakerOn match the new mode.
                            AudioPlayManager.getInstance().changeToEarpieceMode(true);
                            ToastUtil.showMessage(R.string.speaker_mode_off);
                            refreshTitle();
                        }
                    });

                    mTurnOnSpeaker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                            AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleSpk);
                            AudioPlayManager.getInstance().changeToSpeakerMode(true);
                            ToastUtil.showMessage(R.string.speaker_mode_on);
                            refreshTitle();
                        }
                    });
                }
            }
        }

        return contentView;
    }

    public void doForward(MultiItemConversationDetail item) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleFor);

        // The keyboard is hidden before the forward flow starts.
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
        ForwardUtil forwardUtil = new ForwardUtil(ConversationDetailActivity.this, mRootView);
        // Forwards the whole mail, selected by its header pkid.
        forwardUtil.forwardMail(item.mailHeaders.pkid, 1, null, "", "");
    }

    public void doRemind(MultiItemConversationDetail item) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
        RemindSelectDialog remindSelectDialog = RemindSelectDialog.newInstance();
        remindSelectDialog.setCallBack(new ChirpSingleCallback<Long>() {
            @Override
            public void callBack(Long time) {
                // A null time from the dialog means no reminder is added.
                if (time != null) {
                    presenter.addReminder(time, item);
                }
            }
        }, null);
        remindSelectDialog.show(getFragmentManagerWithinHost(), "RemindSelectDialog");
    }

    public void doFavorite(MultiItemConversationDetail item) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);

        Account account = Store.getObject(GlobalCache.getContext(), Constants.ACCOUNT_INFO, Account.class);
        // Favoriting needs a stored account; without one, a login dialog is shown instead.
        if (account != null) {
            favoriteMail(item);
        } else {
            FavoriteUtil.showDialogToLogin(getFragmentManagerWithinHost(), getActivityWithinHost());
        }
    }

    /**
     * After confirmation, the item is removed from the presenter's list, the row removal is
     * animated, and a server delete is sent for its uids. position comes from the long press, so
     * it must still be the item's index when the dialog answers.
     */
    public void deleteMail(MultiItemConversationDetail item, int position) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleDel);

        String content = getStringWithinHost(R.string.delete_mail_tips);
        DeleteTipDialog deleteTipDialog = new DeleteTipDialog();
        deleteTipDialog.setCallBack(content, new DialogResponseListener() {
            @Override
            public void response() {
                // The list is changed before notifyItemRemoved, as RecyclerView requires.
                presenter.getMultiItemList().remove(item);
                adapter.notifyItemRemoved(position);
                List<MailUids> uids = new ArrayList<>();
                uids.add(item.uids);
                DalnonexApi.newInstance().deleteMail(uids);
            }
        }, null);
        deleteTipDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
    }

    public void jumpToConversationDetail(MultiItemConversationDetail conversationDetail) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        AnalyticsUtil.logEvent(AnalyticsEvent.messBubbleDet);

        Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
        // The mail detail page is opened by the message's header pkid.
        intent.putExtra(Constants.PKID, conversationDetail.mailHeaders.pkid);
        startActivity(intent);
    }

    /**
     * A progress dialog follows the flow's progress callback. On success it shows its success
     * state and closes one second later; on failure it closes and a toast appears. The file is
     * favorited under this conversation's mailbox.
     */
    private void favoriteFile(MailAttachments attachment, FragmentManager fragmentManager) {
        FavoriteProgress favoriteProgress = FavoriteProgress.newInstance();
        favoriteProgress.show(fragmentManager, FavoriteProgress.TAG);

        MailBoxes mailbox = MailboxCache.getMailboxById(getConversations().mailbox_id);
        FavoriteFlowForFile flowForFile = new FavoriteFlowForFile(mailbox, attachment, new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String result) {
                favoriteProgress.success();
                getRv().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favoriteProgress.dismissAllowingStateLoss();
                    }
                }, 1000);
            }

            @Override
            public void failed(String errorMsg) {
                favoriteProgress.dismissAllowingStateLoss();
                ToastUtil.showToast(R.string.failed_to_add_to_favorites);
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer progress) {
                if (progress != null) {
                    favoriteProgress.updateProgress(progress);
                }
            }
        });
        // Nothing starts until start(), so the progress dialog is already on screen before the
        // first callback.
        flowForFile.start();
    }

    /**
     * A mail without attachments is favorited at once with an empty list. With attachments, the
     * user first picks which ones to include.
     */
    private void favoriteMail(MultiItemConversationDetail item) {
        if (ListUtil.isEmpty(item.allAttachmentsList)) {
            favoriteMail(null, item.mailboxes, item.mailHeaders, item.mailContents, new ArrayList<>());
        } else {
            FavoriteSelectAttachmentsDialog favoriteDialog = FavoriteSelectAttachmentsDialog.newInstance();
            favoriteDialog.setCallBack(new FavoriteSelectAttachmentsDialog.FavoriteSelectAttachmentsDialogListener() {
                @Override
                public void response(List<MailAttachments> selected) {
                    favoriteMail(favoriteDialog, item.mailboxes, item.mailHeaders, item.mailContents, selected);
                }
            }, item.allAttachmentsList);
            favoriteDialog.show(getFragmentManagerWithinHost(), "FavoriteSelectAttachmentsDialog");
        }
    }

    /**
     * dialog is null when there was nothing to pick. On success it closes together with the
     * progress dialog one second later, and on failure it stays open.
     */
    private void favoriteMail(FavoriteSelectAttachmentsDialog dialog, MailBoxes mailboxes, MailHeaders headers, MailContents contents, List<MailAttachments> attachments) {
        FavoriteProgress favoriteProgress = FavoriteProgress.newInstance();
        favoriteProgress.show(getFragmentManagerWithinHost(), FavoriteProgress.TAG);
        FavoriteFlowForMail flow = new FavoriteFlowForMail(mailboxes, headers, contents, attachments, new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String result) {
                favoriteProgress.success();
                getRv().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favoriteProgress.dismissAllowingStateLoss();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }, 1000L);
            }

            @Override
            public void failed(String errorMsg) {
                favoriteProgress.dismissAllowingStateLoss();
                ToastUtil.showToast(R.string.failed_to_add_to_favorites);
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer progress) {
                if (progress != null) {
                    favoriteProgress.updateProgress(progress);
                }
            }
        });
        flow.start();
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // Denial only shows a toast and the input stays as it was. Errors from the request are
        // logged.
        rxPermissions.requestEachCombined("android.permission.RECORD_AUDIO").subscribe(permission -> {
            if (permission.granted) {
                switchToAudio();
                // Short throwaway recording right after the permission is granted
                MediaRecorder dummySoundRecorder = new MediaRecorder();
                dummySoundRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                dummySoundRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                dummySoundRecorder.setAudioChannels(1);
                dummySoundRecorder.setAudioSamplingRate(8000);
                dummySoundRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                dummySoundRecorder.setOutputFile(FileDirectoryManager.getTempDir().appendPathComponent("empty.mp3").getAbsoluteFilePath());

                try {
                    dummySoundRecorder.prepare();
                    dummySoundRecorder.start();
                    dummySoundRecorder.stop();
                    dummySoundRecorder.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(getString(R.string.refuse_record_audio_permission_tips));
            }
        }, e -> {
            LogUtil.log(e.getMessage());
        });
    }

    /**
     * Setup order: intent parsing first sets talkKey and conversations. The permission helper,
     * recorder, proximity sensor, wake lock, receiver and EventBus registration follow. The
     * presenter is built before createView(), because the view setup methods dereference it and
     * its adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initIntent(getIntent());
        rxPermissions = new RxPermissions(this);
        initAudio();
        initSensor();
        initWakeLock();
        initReceiver();
        EventBus.getDefault().register(this);
        presenter = new ConversationDetailPresenter(this);
        createView();
        // Runs when the main queue first becomes idle, and returning false removes the handler
        // after one run. Item animations are turned off two seconds later. The quick-reply guide
        // is shown unless its done flag is stored, and tapping the tip stores the flag so the
        // guide appears only once.
        Looper.myQueue().addIdleHandler(() -> {
            LogUtil.log("TRACE9", "+++++queueIdle");
            if (mRvConversation != null) {
                mRvConversation.postDelayed(() -> mRvConversation.setItemAnimator(null), 2000);
            }
            if (!Store.getBoolean(getContextWithinHost(), Constants.GUIDE_CONVERSATION_DETAIL_QUICK_REPLY, false)) {
                Guide.Builder builder = new Guide.Builder(this);
                builder.addGuidePage(new GuidePage.Builder()
                                .highLightView(mRvQuickReply)
                                .tipLayoutResId(R.layout.layout_guide_quick_reply)
                                .direction(4)
                                .build())
                        .setGuideCallback(new SimpleGuideCallback() {
                            @Override
                            public void onTipClick(int page) {
                                guide.removeIfLast(page);
                                Store.putBoolean(getContextWithinHost(), Constants.GUIDE_CONVERSATION_DETAIL_QUICK_REPLY, true);
                            }
                        });
                guide = builder.build();
                guide.show();
            }
            return false;
        });
    }

    /**
     * Restores a saved draft into the input fields.
     */
    private void showDraft() {
        Draft draft = DraftDaoUtil.getInstance().queryDraft(getTalkKey());
        // Only a draft with a body is restored; a draft with only a subject is ignored. Clicking
        // the keyboard button enters text mode before the HTML body is set back, with the cursor
        // at the end.
        if (draft != null && !TextUtils.isEmpty(draft.d_body)) {
            mSwitchToKeyBoard.post(new Runnable() {
                @Override
                public void run() {
                    mSwitchToKeyBoard.performClick();
                    mInputContent.setText(Html.fromHtml(draft.d_body));
                    mInputContent.setSelection(getInputText().length());
                    showOrHideWriteFullMailIcon();
                }
            });

            // Posted, so the draft subject replaces the built subject set earlier in initData.
            mReplySubject.post(new Runnable() {
                @Override
                public void run() {
                    mReplySubject.setText(draft.d_subject);
                }
            });
        }
    }

    /**
     * Registers the proximity sensor used to switch to the earpiece.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        // A device without a proximity sensor registers nothing, and the listener never fires.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * A proximity wake lock lets the screen go dark while the phone is at the ear. Without
     * reference counting, one release undoes any number of acquires.
     */
    private void initWakeLock() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ConversationDetailActivity.class.getSimpleName());
        wakeLock.setReferenceCounted(false);
    }

    /**
     * Resolves the conversation. No intent or an empty key finishes the page. A stored
     * conversation is used when one exists. Otherwise a new in-memory one is built from the sender
     * and all-addresses extras, and missing extras also finish the page.
     */
    private void initIntent(Intent intent) {
        if (intent == null) {
            finishCurrent();
            return;
        }
        talkKey = intent.getStringExtra(Constants.TALK_KEY);

        if (TextUtils.isEmpty(talkKey)) {
            finishCurrent();
        } else {
            targetPkid = intent.getLongExtra(Constants.TARGET_PKID, 0l);
            conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
            if (conversations != null) {
                return;
            }
            // A new conversation: built from the extras and the keyboard opens by itself
            autoShowKeyboard = true;

            conversations = new Conversations();
            String withAddress = intent.getStringExtra(Constants.SEND_ADDRESS);
            String addresses = intent.getStringExtra(Constants.ALL_ADDRESS);
            if (TextUtils.isEmpty(withAddress) || TextUtils.isEmpty(addresses)) {
                finishCurrent();
                return;
            }
            String[] split = addresses.split(",");
            // addresses is comma-separated. The peer address and the title are worked out from
            // that list, with the sender address as the reference.
            String with_address = MailHeaderUtil.getWithAddress(Arrays.asList(split), withAddress);
            String title = MailHeaderUtil.getTitle(Arrays.asList(split));
            MailBoxes mailbox = MailboxCache.getMailboxByAddress(withAddress);
            // The sender address must have a cached mailbox, since its id is read without a null
            // check.
            conversations.mailbox_id = mailbox.mailbox_id;
            conversations.talk_key = talkKey;
            conversations.title = title;
            conversations.with_address = with_address;
            conversations.addresses = addresses;
        }
    }

    /**
     * Undoes the registrations from onCreate: EventBus, the noisy-audio receiver and the sensor
     * listener. The wake lock is released if it is still held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        powerManager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRvConversation != null) {
            // The clicked item is cleared 500 ms after each resume.
            mRvConversation.postDelayed(() -> setClickedItem(null), 500);
        }

        if (autoShowKeyboard && mSwitchToKeyBoard != null) {
            mSwitchToKeyBoard.post(new Runnable() {
                @Override
                public void run() {
                    mSwitchToKeyBoard.performClick();
                }
            });
        }

        // The first resume follows creation, which already loads data, so the extra refresh is
        // skipped.
        if (bFirst) {
            bFirst = false;
            return;
        }

        // Refresh the list when coming back to the page
        if (mRvConversation != null && adapter != null) {
            // Later resumes rebind the whole list after 200 ms, which picks up changes made on
            // other pages.
            mRvConversation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 200L);
        }
    }

    /**
     * Leaving the page dismisses the guides and stops video and audio. It then hides the keyboard,
     * lets the presenter store its mark and read state, and clears keep-screen-on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideGuideDialog();
        hideAudioGuide();
        Jzvd.releaseAllVideos();
        AudioPlayManager.getInstance().stopPlay();
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
        presenter.setMark();
        presenter.setToRead();

        keepScreenOn(false);
    }

    private void hideGuideDialog() {
        if (conversationGuideDialog != null) {
            if (conversationGuideDialog.isVisible()) {
                conversationGuideDialog.dismiss();
            }
            // The seen flag is stored whenever a guide dialog has existed, even if it was already
            // gone.
            Store.putInt(getContextWithinHost(), Constants.CONVERSATION_DETAIL_GUIDE, 1);
        }
    }

    private void hideAudioGuide() {
        if (audioGuideTranslationY != null || audioGuidePop != null) {
            if (audioGuideTranslationY != null) {
                audioGuideTranslationY.cancel();
            }
            if (audioGuidePop != null) {
                audioGuidePop.dismiss();
            }
            // Cancelling the bounce and dismissing the popup both lead here, and the seen flag is
            // stored so the audio guide does not return.
            Store.putInt(getContextWithinHost(), Constants.SEND_AUDIO_GUIDE, 1);
        }
    }

    private void showGuideDialog() {
        // A stored conversation-guide flag moves on to the audio guide; otherwise the conversation
        // guide dialog opens after 200 ms.
        if (Store.getInt(getContextWithinHost(), Constants.CONVERSATION_DETAIL_GUIDE) > 0) {
            showAudioGuide();
        } else {
            if (mRootView != null) {
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conversationGuideDialog = new ConversationGuideDialog();
                        conversationGuideDialog.setCallBack(new DialogResponseListener() {
                            @Override
                            public void response() {
                                hideGuideDialog();
                            }
                        });
                        // The dialog is not shown once the activity is finishing.
                        if (!isFinishing()) {
                            conversationGuideDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
                        }
                    }
                }, 200L);

            }
        }
    }

    /**
     * Shows a bouncing hint above the voice button once. xOffset is half the absolute width
     * difference between the popup and the button. yOffset lifts the popup by its height plus the
     * button height, minus the button's top padding. Example: a 200x80 popup and a 48x48 button
     * with padding 8 give x 76 and y -120.
     */
    private void showAudioGuide() {
        if (Store.getInt(getContextWithinHost(), Constants.SEND_AUDIO_GUIDE) > 0) {
            return;
        }

        if (mSwitchToAudio != null) {
            View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.pop_layout_audio_guide, null, false);
            ImageView imageView = view.findViewById(R.id.iv_audio_guide);
            audioGuidePop = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            audioGuidePop.setContentView(view);
            audioGuidePop.setOutsideTouchable(true);
            audioGuidePop.setFocusable(true);
            audioGuidePop.setBackgroundDrawable(new ColorDrawable());
            // Show the guide above the audio button with a bouncing arrow
            mSwitchToAudio.postDelayed(() -> {
                view.measure(makeDropDownMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT),
                        makeDropDownMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT));
                int xOffset = Math.abs(audioGuidePop.getContentView().getMeasuredWidth() - mSwitchToAudio.getWidth()) / 2;
                int yOffset = -(audioGuidePop.getContentView().getMeasuredHeight() + mSwitchToAudio.getHeight() - mSwitchToAudio.getPaddingTop());
                // The popup is skipped if the page is finishing or the voice button is no longer
                // visible after the delay.
                if (!isFinishing() && mSwitchToAudio.getVisibility() == View.VISIBLE) {
                    audioGuidePop.showAsDropDown(mSwitchToAudio, xOffset, yOffset, Gravity.START);
                    audioGuideTranslationY = ObjectAnimator.ofFloat(imageView, "translationY",
                            0f, -DensityUtil.dp2px(getContextWithinHost(), 20f));
                    audioGuideTranslationY.setDuration(300);
                    audioGuideTranslationY.setRepeatMode(ObjectAnimator.REVERSE);
                    audioGuideTranslationY.setRepeatCount(ObjectAnimator.INFINITE);
                    audioGuideTranslationY.start();

                }
            }, 200);

            // Any dismissal, outside touch included, runs hideAudioGuide, which stores the seen
            // flag.
            audioGuidePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideAudioGuide();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Audio stops when the page is no longer visible, in addition to the stop in onPause.
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * EventBus delivers on the main thread. The message name picks one action, and the payload's
     * type is checked before use, so a payload of the wrong type does nothing.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshEvent(MessageEvent event) {
        String message = event.getMessage();
        Object data = event.getData();
        switch (message) {
            case MessageEvent.REFRESH_CONVERSATION_DETAIL:
                notifyRv();
                break;
            case MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE:
                // The stored conversation is read again. If it is not found, the current object is
                // kept and only redrawn.
                Conversations curConversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
                if (curConversations != null) {
                    conversations = curConversations;
                }
                refreshTitle();
                break;
            case MessageEvent.DELETE_MAIL:
                if (data instanceof MailHeaders) {
                    MailHeaders mailHeaders = (MailHeaders) data;
                    // Every item whose header pkid equals the deleted mail's is removed, then the
                    // whole list refreshes.
                    presenter.getMultiItemList().removeIf(item -> mailHeaders.pkid.equals(item.mailHeaders.pkid));
                    notifyRv();
                }
                break;
            case MessageEvent.APP_ON_FRONT:
                getVisibleItem(mRvConversation);
                break;
            case MessageEvent.HIDE_KEYBOARD_WHEN_CLICK_SPAN:
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputContent);
                break;
            case MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS: {
                // The presenter updates the matching attachment's download state from the payload.
                if (data instanceof MailAttachments) {
                    MailAttachments downloadAttachment = (MailAttachments) data;
                    presenter.syncAttachmentDownloadStatus(downloadAttachment);
                }
            }
            break;
            case MessageEvent.REFRESH_NEW_MESSAGE_FOR_CONVERSATION_DETAIL:
                refreshNewData();
                break;
            case MessageEvent.REFRESH_CONVERSATION_DETAIL_ITEM:
                if (data instanceof Long) {
                    notifyItem((Long) data);
                }
                break;
            case MessageEvent.UPDATE_MEETING_STATUS:
                if (data instanceof MeetingEvents) {
                    MeetingEvents meetingEvents = (MeetingEvents) data;
                    // Meeting updates without an event uid are ignored.
                    if (!TextUtils.isEmpty(meetingEvents.eventUid)) {
                        presenter.updateMeetingStatus(meetingEvents);
                    }
                }
                break;
            case MessageEvent.FINISH_CONVERSATION_DETAIL_ACTIVITY:
                finishCurrent();
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView getRv() {
        return mRvConversation;
    }

    @Override
    public Conversations getConversations() {
        return conversations;
    }

    @Override
    public MultiItemConversationDetail getClickedItem() {
        return clickedItem;
    }

    @Override
    public void setClickedItem(MultiItemConversationDetail item) {
        clickedItem = item;
    }

    @Override
    public ConversationDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public TextView getNewMessageIcon() {
        return mNewMessageIcon;
    }

    @Override
    public boolean isLoading() {
        Assertion.assertMainThread();
        return isLoading;
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    public String getTalkKey() {
        return talkKey;
    }

    @Override
    public void clearInputText() {
        mInputContent.setText("");
    }

    @Override
    public void refreshNewData() {
        presenter.loadNewData();
    }

    /**
     * Loads the bodies of the items currently on screen.
     */
    public void getVisibleItem(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        rv.post(() -> {
            RecyclerView.LayoutManager manager = rv.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            // Posted, so positions reflect finished layout. With reverse layout, the first visible
            // position is the newest visible row, near the bottom.
            int last = linearLayoutManager.findLastVisibleItemPosition();
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            LogUtil.log("lastItemPosition", "" + last);
            LogUtil.log("firstItemPosition", "" + first);
            loadVisibleBody(last, first);
        });
    }

    /**
     * Widens the visible range by one row on each side. A widened start at or below the header
     * count restarts at 0. Each non-ad item in range is then passed to ScreenshotUtil, and
     * out-of-range indices are skipped. Example: visible 3 to 7 with no header gives 2 to 8;
     * visible 0 to 4 gives 0 to 5.
     */
    public void loadVisibleBody(int last, int first) {
        int start = first - 1;
        int end = last + 1;
        if (start <= adapter.getHeaderLayoutCount()) {
            start = 0;
        }
        for (int i = start; i <= end; i++) {
            List<MultiItemConversationDetail> list = presenter.getMultiItemList();
            if (i >= 0 && i < list.size()) {
                MultiItemConversationDetail item = list.get(i);
                if (item != null && !item.isAd()) {
                    ScreenshotUtil.startScreenshot(item.uids.pkid, item.mailContents);
                }
            }
        }
    }

    /**
     * Rebinds only the first visible row of item type 1 or 2 whose header pkid matches. A matching
     * item off screen is left for its next bind.
     */
    @Override
    public void notifyItem(Long pkid) {
        if (pkid == null || mRvConversation == null || adapter == null) {
            return;
        }
        mRvConversation.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = mRvConversation.getLayoutManager();
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    MultiItemConversationDetail item = (MultiItemConversationDetail) adapter.getItem(i);
                    if (item == null) {
                        continue;
                    }
                    if ((item.itemType == 1
                            || item.itemType == 2)
                            && item.mailHeaders != null && pkid.equals(item.mailHeaders.pkid)) {
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The new items must already be in the presenter's list when this posted update runs, as range
     * inserts require. It then optionally scrolls to the newest item, resets the subject and loads
     * the visible bodies.
     */
    @Override
    public void notifyInsertItem(int positionStart, int itemCount, boolean scrollToBottom) {
        LogUtil.log("TRACE9", "notifyInsertItem() called with: positionStart = [" + positionStart + "], itemCount = [" + itemCount + "], scrollToBottom = [" + scrollToBottom + "]");

        mRvConversation.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                if (scrollToBottom) {
                    scrollToBottom();
                }
                mReplySubject.setText(presenter.buildSubject());
                getVisibleItem(mRvConversation);
            }
        });
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec so the popup content measures at its natural size.
     * Any other value is taken as an exact size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    @Override
    public String getSubject() {
        return mReplySubject.getText().toString().trim();
    }

    /**
     * Uses the title view's keep-screen-on flag, which acts while the view is attached and
     * visible. A press on hold-to-talk sets it, and release or onPause clears it.
     */
    @Override
    public void keepScreenOn(boolean flag) {
        if (mTitle != null) {
            if (flag) {
                mTitle.setKeepScreenOn(true);
            } else {
                mTitle.setKeepScreenOn(false);
            }
        }
    }

    /**
     * The system sends this action when audio output is about to move to the loudspeaker, such as
     * when headphones are unplugged. onDestroy unregisters the receiver.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mReceiver, filter);
    }

    // Stops playback when the headphones are unplugged
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                LogUtil.log("\u8033\u673a\u62d4\u51fa");

                // If the current video player is in state 4, both its media and its player UI are
                // paused.
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 4) {
                    Jzvd.CURRENT_JZVD.mediaInterface.pause();
                    Jzvd.CURRENT_JZVD.onStatePause();
                }

                if (AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().stopPlay();
                }

            }
        }
    };

    /**
     * Readings are ignored while headphones are plugged in. A distance below the sensor's maximum
     * range counts as near: during playback, speaker mode moves to the earpiece and the wake lock
     * darkens the screen. When far, the speaker returns only if isSpeakerOn says it was chosen,
     * and the wake lock is released. Example: with a maximum of 5, a reading of 0 is near and 5 is
     * far.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (AudioPlayManager.getInstance().isHeadphonesPlugged()) {
                return;
            }
            float[] f = event.values;
            if (f != null) {
                if (f[0] < sensor.getMaximumRange()) {
                    // Near the ear: play through the earpiece and turn the screen off
                    if (!AudioPlayManager.getInstance().isPlaying()) {
                        return;
                    }
                    if (AudioPlayManager.getInstance().isSpeakerMode()) {
                        AudioPlayManager.getInstance().changeToEarpieceMode(false);
                    }
                    // The wake lock is checked before acquire, so repeated near readings do not
                    // acquire it again.
                    if (!wakeLock.isHeld()) {
                        wakeLock.acquire();
                    }
                } else {
                    if (isSpeakerOn && !AudioPlayManager.getInstance().isSpeakerMode()) {
                        AudioPlayManager.getInstance().changeToSpeakerMode(false);
                    }
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Whether the finger has left the record button far enough to cancel the recording.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Outside the button horizontally, or more than 40 px above its top, counts as cancel.
        // Sliding below the button does not. Example: with the top at y 1500, a rawY of 1459
        // cancels and 1460 does not.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * Fills the intent for ACTION_SEND, with the file's Uri from OpenFileUtil as EXTRA_STREAM and
     * a wildcard MIME type from the attachment's category.
     */
    private void setShareIntent(Intent intent, MailAttachments attachment) {
        Uri fileUri = OpenFileUtil.getUri(intent, new File(attachment.getAbsolutePath()));
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType(getShareIntentType(attachment));
    }

    private String getShareIntentType(MailAttachments attachment) {
        String result = "*/*";
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
            result = "image/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 2) {
            result = "video/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 3) {
            result = "audio/*";
        } else if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 4) {
            result = "text/*";
        }
        return result;
    }
}
