/*
 * Implements the compose-mail screen: it reads prefill values from the launching Intent, builds
 * the sender, recipient, subject and rich-text body views, and hands the finished message to
 * WriteMailPresenter for sending. Recipients live in three parallel pairs of state: a list of
 * address strings and a list of selected tag views, one pair each for To, Cc and Bcc. These lists
 * are changed by typing, contact search, Exchange name resolution and the contact picker.
 * Attachments and inline images are stored in the presenter's lists, and this class keeps the
 * counter and the tag views in step with them. For replies and forwards, the original header is
 * loaded by pkid, and delayed runnables then set focus, insert the quote and rewrite inline image
 * references. Closing the screen runs saveDraft, which either stores a draft for the conversation
 * key or simply finishes.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.application.Constants;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.SoftKeyBoardListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.ColorItem;
import com.dalnonex.chirpmail.bean.GumboBean;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.ResolveNameResponseForExchange;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryType;
import com.dalnonex.chirpmail.business.attachments.AttachmentsFragment;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.autoletter.AutoLetterDialog;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.business.conversation.detail.ShareData;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.ColorThemeUtil;
import com.dalnonex.chirpmail.util.DraftUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.ReplyUtil;
import com.dalnonex.chirpmail.util.SignatureUtil;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanText;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.view.ChirpGlideEngine;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.dalnonex.chirpmail.view.imageWatcher.DecorationLayout;
import com.dalnonex.chirpmail.view.imageWatcher.GlideSimpleLoader;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherHelper;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherInfo;
import com.dalnonex.chirpmail.view.richeditor.RichEditor;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back into this screen as IWriteMailView, through the getMailTo,
 * getMailSubject and getBody getters. Every view click arrives at a single onClick switch.
 */
public class WriteMailActivity extends HPBaseActivity implements IWriteMailView, View.OnClickListener {

    //region init data for open WriteMail pass from Intent
    private String sendAddress;
    private String subject;
    /**
     * Comma-separated address strings. initData splits them on "," and turns each part into a tag.
     */
    private String to;
    private String cc;
    private String bcc;
    private String body;
    private List<MailAttachments> intentAttachments;
    private InReplyType inReplyType;
    /**
     * Header of the message being replied to or forwarded. It is loaded only when the Intent
     * carries a pkid greater than 0, and stays null otherwise.
     */
    private MailHeaders mailHeaders;

    /**
     * Runs in onCreate before createView, so that the fields read later by richEditDefaultSetting
     * and initData are already filled. Any missing extra leaves its field null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            sendAddress = intent.getStringExtra(Constants.SEND_ADDRESS);
            subject = intent.getStringExtra(Constants.SUBJECT);
            to = intent.getStringExtra(Constants.TO);
            cc = intent.getStringExtra(Constants.CC);
            bcc = intent.getStringExtra(Constants.BCC);
            body = intent.getStringExtra(Constants.BODY);
            // The attachment list comes through as a Serializable extra, as forwardMail puts it,
            // and is cast back to a List without a check.
            Serializable serializable = intent.getSerializableExtra(Constants.ATTACHMENTS);
            if (null != serializable) {
                intentAttachments = (List<MailAttachments>) serializable;
            }
            inReplyType = (InReplyType) intent.getSerializableExtra(Constants.IN_REPLY_TYPE);

            // getLongExtra falls back to 0 when the extra is absent, so only a real pkid triggers
            // the header lookup.
            Long pkid = intent.getLongExtra(Constants.PKID, 0L);
            if (pkid > 0) {
                mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
                MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(pkid);
                // Replaces any sendAddress taken from the Intent, so that a reply or forward is
                // sent from the mailbox that received the original.
                sendAddress = MailBoxesDaoUtil.getInstance().getMailboxesById(mailUids.mailbox_id).address;

            }

        }

    }

    //endregion

    //region View

    private View rootView;

    private TextView mInsertImg;
    private ImageView mFile;
    private ImageView mAttachment;
    private ImageView mPicture;
    private RichEditor mRichEdit;

    private LinearLayout mLlTitle;
    private LinearLayout mThemeLayout;
    private ImageView mArrowIcon;
    private ImageView mClose;
    private ImageView mSendMail;
    private TextView mFromAddress;

    private RelativeLayout mContainer;

    private View mTitleLayout;
    private NestedScrollView mScrollView;

    private FlexboxLayout mFlexboxTo;
    private FlexboxLayout mFlexboxCc;
    private FlexboxLayout mFlexboxBcc;

    private EditText mEnterTo;
    private EditText mEnterCc;
    private EditText mEnterBcc;

    private LinearLayout mToHideLayout;
    private TextView mToHideAddress;
    private TextView mToHideCount;
    private LinearLayout mCcHideLayout;
    private TextView mCcHideAddress;
    private TextView mCcHideCount;
    private LinearLayout mBccHideLayout;
    private TextView mBccHideAddress;
    private TextView mBccHideCount;

    private ImageView mAddToContacts;
    private ImageView mAddCcContacts;
    private ImageView mAddBccContacts;
    private TextView mShowBcc;
    private View mBccLayout;

    private EditText mEtMailSubject;
    private ImageView mAutoLetter;
    private View mSubjectLayout;

    private LinearLayout mAttachmentsNumberLayout;
    private ImageView attachmentNumberIcon;
    private TextView mAttachmentsNumber;
    private LinearLayout mAttachmentsContainer;


    @Override
    public void initView() {

        rootView = findViewById(R.id.root_view);
        mScrollView = findViewById(R.id.scroll_view_write_mail);

        mTitleLayout = findViewById(R.id.re_title_layout);
        mLlTitle = findViewById(R.id.ll_title);
        mArrowIcon = findViewById(R.id.iv_arrow_icon);
        mClose = findViewById(R.id.iv_close);
        mSendMail = findViewById(R.id.iv_send_mail);
        mFromAddress = findViewById(R.id.tv_from_address);
        mAutoLetter = findViewById(R.id.iv_auto_letter);
        mContainer = findViewById(R.id.re_container);
        mFlexboxTo = findViewById(R.id.flex_to);
        mFlexboxCc = findViewById(R.id.flex_cc);
        mFlexboxBcc = findViewById(R.id.flex_bcc);

        mEnterTo = findViewById(R.id.et_enter_to);
        mEnterCc = findViewById(R.id.et_enter_cc);
        mEnterBcc = findViewById(R.id.et_enter_bcc);

        mToHideLayout = findViewById(R.id.to_hide_layout);
        mToHideAddress = findViewById(R.id.to_hide_address);
        mToHideCount = findViewById(R.id.to_hide_count);
        mCcHideLayout = findViewById(R.id.cc_hide_layout);
        mCcHideAddress = findViewById(R.id.cc_hide_address);
        mCcHideCount = findViewById(R.id.cc_hide_count);
        mBccHideLayout = findViewById(R.id.bcc_hide_layout);
        mBccHideAddress = findViewById(R.id.bcc_hide_address);
        mBccHideCount = findViewById(R.id.bcc_hide_count);

        mAddToContacts = findViewById(R.id.iv_add_to_contacts);
        mAddCcContacts = findViewById(R.id.iv_add_cc_contacts);
        mAddBccContacts = findViewById(R.id.iv_add_bcc_contacts);


        mShowBcc = findViewById(R.id.tv_show_bcc);
        mBccLayout = findViewById(R.id.ll_bcc_layout);
        mEtMailSubject = findViewById(R.id.et_mail_subject);
        mSubjectLayout = findViewById(R.id.ll_subject_layout);

        mAttachmentsNumberLayout = findViewById(R.id.ll_attachment_number);
        mAttachmentsNumber = findViewById(R.id.tv_attachment_number);
        attachmentNumberIcon = findViewById(R.id.iv_attachment_number);
        mFile = findViewById(R.id.iv_file);
        mAttachment = findViewById(R.id.iv_attachment);
        mPicture = findViewById(R.id.iv_picture);
        mAttachmentsContainer = findViewById(R.id.ll_attachments);

        mInsertImg = findViewById(R.id.tv_insert_img);
        mRichEdit = findViewById(R.id.rich_edit);
        mThemeLayout = findViewById(R.id.ll_theme);

        richEditDefaultSetting();
        mClose.setOnClickListener(this);
        mSendMail.setOnClickListener(this);
        mAutoLetter.setOnClickListener(this);
        mLlTitle.setOnClickListener(this);

        mAddToContacts.setOnClickListener(this);
        mAddCcContacts.setOnClickListener(this);
        mAddBccContacts.setOnClickListener(this);


        mShowBcc.setOnClickListener(this);
        mFile.setOnClickListener(this);
        mAttachment.setOnClickListener(this);
        mPicture.setOnClickListener(this);
        mInsertImg.setOnClickListener(this);
        mAttachmentsNumberLayout.setOnClickListener(this);

        mToHideLayout.setOnClickListener(this);
        mCcHideLayout.setOnClickListener(this);
        mBccHideLayout.setOnClickListener(this);

        mThemeLayout.setOnClickListener(this);



        // Sets the counter to the presenter's starting attachment count, and hides the badge icon
        // when that count is zero.
        refreshAttachmentsNumber();

        initSelectMailboxPopContentView();
        initSelectMailboxPopUpWindow();
        initSearchContactsContentView();
    }

    /**
     * Sets up the WebView-based editor. Its first HTML wraps the body in a div with id
     * chirp_focus, whose first child is the element that findFocus places the caret in.
     */
    private void richEditDefaultSetting() {
        // Remote WebView debugging is turned on only when the app is built with FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mRichEdit.getSettings().setSupportZoom(true);
        mRichEdit.getSettings().setUseWideViewPort(true);
        mRichEdit.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mRichEdit.getSettings().setLoadWithOverviewMode(true);
        mRichEdit.setEditorFontSize(DensityUtil.sp2px(getContextWithinHost(), 6));
        mRichEdit.setEditorFontColor(AttrUtils.INSTANCE.getAttrColor(this, R.attr.CMSecondTextColor));
        mRichEdit.setBackgroundColor(AttrUtils.INSTANCE.getAttrColor(this, R.attr.CMSecondBackgroundColor));
        mRichEdit.setPadding(0, 0, 0, 0);
        mRichEdit.setPlaceholder("");
        mRichEdit.loadCSS("file:///android_asset/chirp_rich_edit.css");
        // A null prefilled body becomes an empty inner div, so the chirp_focus structure is always
        // there for the caret script.
        String body_ = "<div id=\"chirp_focus\"><div>" + (this.body != null ? this.body : "") + "</div></div>";


        mRichEdit.setHtml(body_ + getSignature());
    }

    /**
     * Builds the block that goes after the body: five line breaks, followed by the stored
     * signature HTML only when the signature type is 2. Any other type yields just the spacing.
     */
    private String getSignature() {
        String signature_ = "";
        SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
        if (signatureBean.type == 2) {
            signature_ = "<br><br><br><br><br>" + signatureBean.html;
        } else {
            signature_ = "<br><br><br><br><br>";
        }

        return signature_;
    }

    private View selectMailboxPopContentView;
    private PopupWindow selectMailboxPopUpWindow;
    /**
     * Tracks the arrow state for rotateArrow. false means the popup was just opened (rotate 0 to
     * 180), and true means it was dismissed (rotate 180 to 360).
     */
    private boolean arrowFlag;


    // 选择盒子
    private void initSelectMailboxPopContentView() {
        selectMailboxPopContentView = LayoutInflater.from(this).inflate(R.layout.layout_select_mailboxes_sendmail, null);
        RecyclerView rv = selectMailboxPopContentView.findViewById(R.id.rv_select_mailbox);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectSendMailboxesAdapter adapter = new SelectSendMailboxesAdapter(R.layout.item_select_mailbox_send_mail, writeMailPresenter.getAllMailBoxes(), writeMailPresenter);
        rv.setAdapter(adapter);
        // Tapping the empty part of the popup content closes the popup.
        selectMailboxPopContentView.setOnClickListener(v -> {
            if (null != selectMailboxPopUpWindow && selectMailboxPopUpWindow.isShowing()) {
                selectMailboxPopUpWindow.dismiss();
            }
        });
        // Choosing a mailbox updates the From text and the presenter's current mailbox, then
        // redraws the list so the selection mark moves. The popup is dismissed, and its dismiss
        // listener rotates the arrow back.
        adapter.setOnItemClickListener((adapter_, view, position) -> {
            MailBoxes mailBoxes = (MailBoxes) adapter_.getData().get(position);
            if (null != selectMailboxPopUpWindow && selectMailboxPopUpWindow.isShowing()) {
                //切换邮箱
                mFromAddress.setText(mailBoxes.address);
                writeMailPresenter.setCurrentMailBoxes(mailBoxes);
                adapter.notifyDataSetChanged();
                selectMailboxPopUpWindow.dismiss();
                //exchange都强制切换为默认主题
                if (mailBoxes.is_exchange == 1) {
                    // Exchange mailboxes only get the simpler popup when the theme control is
                    // tapped, so the control is dimmed to show this. The theme is reset to default
                    // for every mailbox change.
                    mThemeLayout.setAlpha(0.5f);
                } else {
                    mThemeLayout.setAlpha(1.0f);
                }
                updateTheme(null);
            }
        });
    }

    /**
     * The popup is focusable and touchable outside, so a tap outside closes it and triggers the
     * dismiss listener set in initListener.
     */
    private void initSelectMailboxPopUpWindow() {
        selectMailboxPopUpWindow = new PopupWindow(selectMailboxPopContentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        selectMailboxPopUpWindow.setTouchable(true);
        selectMailboxPopUpWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectMailboxPopUpWindow.setOutsideTouchable(true);
        selectMailboxPopUpWindow.setFocusable(true);
    }

    // 联系人联想
    private View searchContactsContentView;
    /**
     * The overlay that shows suggested addresses while a recipient field is being typed in. It is
     * added to mContainer once, and afterwards only shown, hidden or repositioned.
     */
    private RecyclerView mRvSearchContacts;
    private SearchContactsPopUpAdapter searchContactsAdapter;
    // 联想联系人 最后填充视图
    private View mSearchFootView;
    private View mSearchMore;
    private View mNoSearchResult;
    private View mSearching;
    // 填充部分，占位
    private View mSearchBottomEmptyView;

    private void initSearchContactsContentView() {
        searchContactsContentView = LayoutInflater.from(this).inflate(R.layout.pop_layout_search_contacts, null);
        mRvSearchContacts = searchContactsContentView.findViewById(R.id.rv_search_contacts);
        mRvSearchContacts.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is bound to searchContactsList itself. Search and name resolution change
        // that list in place and then call notifyDataSetChanged, so the list must never be
        // replaced by a new instance.
        searchContactsAdapter = new SearchContactsPopUpAdapter(R.layout.item_search_contacts_pop_window, searchContactsList);
        mRvSearchContacts.setAdapter(searchContactsAdapter);


        mSearchBottomEmptyView = searchContactsContentView.findViewById(R.id.bottom_empty);
        mSearchFootView = LayoutInflater.from(this).inflate(R.layout.foot_view_resolve_name, null);
        mSearchMore = mSearchFootView.findViewById(R.id.tv_search_more);
        mNoSearchResult = mSearchFootView.findViewById(R.id.tv_no_search_results);
        mSearching = mSearchFootView.findViewById(R.id.ll_searching);

        // The footer switches between "search more", "searching" and "no results" using
        // searchingContact, notMoreSearchContact and searchContacts.
        searchContactsAdapter.addFooterView(mSearchFootView);

        // A tapped suggestion becomes a tag in whichever recipient field has focus. Clearing the
        // field's text fires its TextWatcher, which runs a new search with an empty keyword.
        searchContactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListUtil.isEmpty(adapter.getData())) {
                return;
            }
            SearchContactsPopUpAdapter.SearchContact searchContact = (SearchContactsPopUpAdapter.SearchContact) adapter.getData().get(position);
            if (null == searchContact) {
                return;
            }
            if (mEnterTo.hasFocus()) {
                mEnterTo.setText("");
                addAddressTag(searchContact.address, mFlexboxTo, toList, toSelectLayoutList);
            } else if (mEnterCc.hasFocus()) {
                mEnterCc.setText("");
                addAddressTag(searchContact.address, mFlexboxCc, ccList, ccSelectLayoutList);
            } else if (mEnterBcc.hasFocus()) {
                mEnterBcc.setText("");
                addAddressTag(searchContact.address, mFlexboxBcc, bccList, bccSelectLayoutList);
            }
            searchContactsContentView.setVisibility(View.GONE);
        });

        // "Search more" resolves the typed text on the Exchange server, adding to the local
        // matches.
        mSearchMore.setOnClickListener(v -> {
            resolveName();
        });

        // The overlay fills the container. searchContacts later adds a BELOW rule so it sits under
        // the active recipient row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(searchContactsContentView, layoutParams);
        searchContactsContentView.setVisibility(View.GONE);
    }

    /**
     * Pads the overlay so it always spans the height of at least six rows of 40 dp. For example, 2
     * results give (6 − 2) × 40 = 160 dp of filler, while 6 or more results give 0.
     */
    private void updateBottomEmptyHeight() {

        if (null == mSearchBottomEmptyView || null == searchContactsList) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mSearchBottomEmptyView.getLayoutParams();
        if (searchContactsList.size() >= 6) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = DensityUtil.dp2px(getContextWithinHost(), (6 - searchContactsList.size()) * 40);
        }

        mSearchBottomEmptyView.setLayoutParams(layoutParams);

    }
    //endregion

    //region fun, new page, finish page

    @Override
    public void finishCurrent() {
        // Hides the soft keyboard before the Activity closes. mEnterTo only supplies the view the
        // call acts on.
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mEnterTo);
        super.finishCurrent();
        // The exit animation is set here and in finish, so it applies on both ways of closing the
        // screen.
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    /**
     * Opens the compose screen as a forward of the stored message with this pkid, carrying its
     * attachments over. initIntent loads the header and the sending mailbox from the pkid.
     */
    public static void forwardMail(Context context, Long pkid, List<MailAttachments> attachments) {
        Intent intent = new Intent(context, WriteMailActivity.class);
        intent.putExtra(Constants.PKID, pkid.longValue());
        intent.putExtra(Constants.ATTACHMENTS, (Serializable) attachments);
        intent.putExtra(Constants.IN_REPLY_TYPE, InReplyType.Forward);
        context.startActivity(intent);
    }

    //endregion

    //region attachments upload and delete

    private final int REQUEST_FILE = 1;
    private final int REQUEST_PICTURE = 2;
    private final int REQUEST_INNER_ATTACHMENT = 3;

    /**
     * Rotates the dropdown arrow by 180 degrees about its centre over 100 ms. setFillAfter keeps
     * the final angle, so the next call must start from that angle, which arrowFlag records.
     */
    public void rotateArrow(ImageView imageView) {
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        //boolean flag标志是否被旋转过
        if (arrowFlag) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    private WriteMailPresenter writeMailPresenter;


    /**
     * Adds one attachment to the presenter's list and to the visible attachment list. Past 10
     * attachments it shows a toast and adds nothing, so callers that add in a loop simply stop
     * taking more once the limit is reached.
     */
    private void addAttachmentView(MailAttachments attachment) {
        if (writeMailPresenter.getAttachments().size() >= 10) {
            ToastUtil.showToast(R.string.attachment_limited);
            return;
        }
        writeMailPresenter.getAttachments().add(attachment);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout attachmentView = (RelativeLayout) LayoutInflater.from(getContextWithinHost()).inflate(R.layout.attachment_item_write_mail, null);
        ImageView iconImg = attachmentView.findViewById(R.id.iv_attachment_icon);
        TextView nameTv = attachmentView.findViewById(R.id.tv_attachment_name);
        iconImg.setImageResource(MimeTypeUtil.getAttachmentIcon(attachment.mime_type));
        nameTv.setText(attachment.filename);
        // 1 为图片类型
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
            Glide.with(GlobalCache.getContext()).load(attachment.getAbsolutePath()).into(iconImg);
        }
        attachmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup returns "preview" or "delete" as the result string, and the two
                // branches below act on those exact values.
                PreviewOrDeleteAttachmentPopUpWindow popUpWindow = new PreviewOrDeleteAttachmentPopUpWindow(WriteMailActivity.this, rootView, new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String result) {
                        if ("preview".equals(result)) {
                            if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
                                // Collects every image attachment in list order and finds where
                                // this one sits. For example, with images A, B, C and the user
                                // tapping B, position is 1, and the tapped thumbnail is mapped to
                                // 1 so the viewer opens on B.
                                List<ImageWatcherInfo> imageWatcherInfos = new ArrayList<>();
                                for (MailAttachments m : writeMailPresenter.getAttachments()) {
                                    if (MimeTypeUtil.getAttachmentType(m.mime_type) == 1) {
                                        imageWatcherInfos.add(new ImageWatcherInfo(m.getAbsolutePath()));
                                    }
                                }
                                SparseArray imageViewSparseArray = new SparseArray<>();
                                int position = 0;
                                for (int i = 0; i < imageWatcherInfos.size(); i++) {
                                    if (imageWatcherInfos.get(i).url.equals(attachment.getAbsolutePath())) {
                                        position = i;
                                        break;
                                    }
                                }
                                imageViewSparseArray.put(position, iconImg);
                                imageWatcherHelper.show(iconImg, imageViewSparseArray, imageWatcherInfos);
                            } else {
                                PreviewFileActivity.actionStart(getContextWithinHost(), attachment, true);
                            }
                        }
                        if ("delete".equals(result)) {
                            // Removes the attachment from the presenter's list, which is what gets
                            // sent, and also from the view, then updates the counter.
                            writeMailPresenter.getAttachments().remove(attachment);
                            mAttachmentsContainer.removeView(attachmentView);
                            refreshAttachmentsNumber();
                        }
                    }
                    @Override
                    public void failed(String message) {

                    }
                });
                popUpWindow.show();
            }
        });
        mAttachmentsContainer.addView(attachmentView, layoutParams);
        refreshAttachmentsNumber();
    }

    /**
     * Checks whether the limit of 10 attachments is reached before a picker opens. It returns true
     * and shows a dialog, so the picker is never launched in that case.
     */
    private boolean isAttachmentLimited() {
        if (writeMailPresenter.getAttachments().size() >= 10) {
            DialogManager.showExecuteDialogSingle(this, R.string.tips, R.string.attachment_limited, R.string.ok, () -> {

            });
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result other than RESULT_OK and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE:
                    if (null == data) {
                        return;
                    }
                    Uri fileUri = data.getData();
                    MailAttachments attachment = AttachmentUtil.uriToMailAttachment(fileUri, false);
                    if (null == attachment) {
                        return;
                    }
                    // StringUtil.formatFileSize with argument 3 gives the size value that is
                    // compared to 30. The same 30 is put into the error text. Too large a file is
                    // never added.
                    double length = StringUtil.formatFileSize(attachment.size.longValue(), 3);
                    if (length > 30) {
                        final String message = String.format(getStringWithinHost(R.string.file_size_excceeds_limit), 30);
                        // The toast is posted 1000 ms later through rootView rather than shown at
                        // once.
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(message);
                            }
                        }, 1000);
                        return;
                    }
                    addAttachmentView(attachment);
                    break;
                case REQUEST_PICTURE:
                    if (null == data) {
                        return;
                    }
                    // Matisse returns the chosen paths. Paths that cannot become an attachment are
                    // skipped, and addAttachmentView still enforces the limit of 10.
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    if (ListUtil.isEmpty(mSelected)) {
                        return;
                    }
                    for (String path : mSelected) {
                        MailAttachments attachments = AttachmentUtil.pathToMailAttachment(path, false);
                        if (null == attachments) {
                            continue;
                        }
                        addAttachmentView(attachments);
                    }
                    break;
                case REQUEST_INNER_ATTACHMENT:
                    if (null != data) {
                        Uri uri = data.getData();
                        if (uri == null) return;

                        // Inline images need a file path on disk. A Uri that does not resolve to
                        // one is dropped without any message.
                        String realPath = FileUtil.getRealFilePath(getContextWithinHost(), uri);
                        if (TextUtils.isEmpty(realPath)) {
                            return;
                        }
                        LogUtil.log("realFilePath---" + realPath);

                        // If the WebView does not have focus, a synthetic tap focuses it first, so
                        // that the image is inserted at the editor's caret.
                        if (!mRichEdit.hasFocus()) {
                            performClickRichEditor();
                        }
                        mRichEdit.focusEditor();
                        // The escaped path closes the src attribute and adds an inline width:100%
                        // style. The inserted image is then tracked as an inner attachment,
                        // separate from the normal attachment list.
                        mRichEdit.insertImage(RichEditor.escapeHtmlAttr(realPath) + "\" style=\"width:100%;", realPath);
                        MailAttachments attachments = AttachmentUtil.pathToMailAttachment(realPath, true);
                        if (null != attachments) {
                            writeMailPresenter.getInnnerAttachments().add(attachments);
                        }
                    }
                    break;
            }
        }
    }


    //endregion

    //region contacts input and select

    private List<SearchContactsPopUpAdapter.SearchContact> searchContactsList = new ArrayList<>();

    /**
     * Recipient addresses as they will be sent. addAddressTag keeps each one unique and stores the
     * contact's address or the lower-cased input.
     */
    private List<String> toList = new ArrayList<>();
    private List<String> ccList = new ArrayList<>();
    private List<String> bccList = new ArrayList<>();
    /**
     * Tags the user has highlighted for deletion. getKeyListener removes them on the next delete
     * key press.
     */
    private List<LinearLayout> toSelectLayoutList = new ArrayList<>();
    private List<LinearLayout> ccSelectLayoutList = new ArrayList<>();
    private List<LinearLayout> bccSelectLayoutList = new ArrayList<>();

    @Override
    public String getMailTo() {
        return TextUtils.join(",", toList);
    }

    @Override
    public List<String> getMailToList() {
        // Returns the live list, not a copy, so any change by the caller changes this screen's
        // recipients.
        return toList;
    }

    @Override
    public String getMailCc() {
        return TextUtils.join(",", ccList);
    }

    @Override
    public List<String> getMailCcList() {
        return ccList;
    }

    @Override
    public String getMailBcc() {
        return TextUtils.join(",", bccList);
    }

    @Override
    public List<String> getMailBccList() {
        return bccList;
    }

    @Override
    public String getMailSubject() {
        return mEtMailSubject.getText().toString().trim();
    }

    /**
     * Collapses a recipient row to one line showing the last address and a "+N" count for the
     * others. For example, [a, b, c] shows c and "+2", while a single address hides the count.
     * With an empty list nothing changes, so the row stays expanded.
     */
    private void hideFlexbox(FlexboxLayout flexboxLayout, List<String> list, LinearLayout hideLayout, TextView address, TextView count) {
        if (list.size() > 0) {
            flexboxLayout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.VISIBLE);
            String tempAddress = list.get(list.size() - 1);
            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(tempAddress);
            if (null == contacts) {
                address.setText(tempAddress);
            } else {
                // Known contacts are shown as "name <address>". Unknown addresses are shown as
                // typed.
                String name = ContactsManager.getShowName(contacts.address);
                address.setText(name + " <" + contacts.address + ">");
            }
            int size = list.size() - 1;
            if (size > 0) {
                count.setVisibility(View.VISIBLE);
                count.setText("+" + size);
            } else {
                count.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Expands a collapsed recipient row again and puts the keyboard on its input field.
     */
    private void showFlexboxLayout(LinearLayout hideLayout, FlexboxLayout flexboxLayout, EditText editText) {
        hideLayout.setVisibility(View.GONE);
        flexboxLayout.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(getContextWithinHost(), editText);
    }

    //endregion

    //region rich edit

    private void saveDraft() {
        MailBoxes mailBoxes = writeMailPresenter.getCurrentMailBoxes();
        Set<String> talkContactList = new HashSet<>();
        talkContactList.add(mailBoxes.address.toLowerCase());
        if (!ListUtil.isEmpty(toList)) {
            talkContactList.addAll(toList);
        }
        if (!ListUtil.isEmpty(ccList)) {
            talkContactList.addAll(ccList);
        }
        if (!ListUtil.isEmpty(bccList)) {
            talkContactList.addAll(bccList);
        }


        String talkKey = MailHeaderUtil.buildTalkKey(mailBoxes.address.toLowerCase(), talkContactList);

        String body = getBody();
        // CleanText parses the editor HTML into a type and a summary. An empty summary means no
        // draft is stored.
        GumboBean gumboBean = new CleanText(body, false, 0).parsed();
        String summary_ = gumboBean.summary;
        LogUtil.log(TAG, "saveDraft() type:" + gumboBean.type);
        LogUtil.log(TAG, "saveDraft() summary:" + gumboBean.summary);

        // When the parsed content is neither rich nor image, the stored summary becomes the raw
        // body with quotes removed by SendMailManager.pQuote and trailing <br> runs stripped. For
        // example, "Hi<br><br>" becomes "Hi".
        if (!TextUtils.isEmpty(summary_) && !TextUtils.isEmpty(body)
                && !Objects.equals(gumboBean.type, "rich")
                && !Objects.equals(gumboBean.type, "image")) {
            summary_ = SendMailManager.pQuote.matcher(body).replaceAll("");
            if (!TextUtils.isEmpty(summary_)) {
                summary_ = summary_.replaceAll("(<br>)+$", "");
            }
        }
        LogUtil.log(TAG, "summary:" + summary_);

        if (!TextUtils.isEmpty(summary_)) {
            if (TextUtils.isEmpty(talkKey)) {
                finishCurrent();
            } else {
                // Content with no recipients opens a dialog. One listener opens the contact picker
                // through the add-To button, and the other closes the screen without saving.
                if (ListUtil.isEmpty(toList) && ListUtil.isEmpty(ccList) && ListUtil.isEmpty(bccList)) {
                    String addrs = getStringWithinHost(R.string.add_recipients);
                    String discard = getStringWithinHost(R.string.discard);
                    String keepDraft = getStringWithinHost(R.string.store_draft_alert);
                    DialogManager.showExecuteDialog(this, "", keepDraft, discard, addrs, new DialogResponseListener() {
                        @Override
                        public void response() {
                            mAddToContacts.performClick();
                        }
                    }, new DialogResponseListener() {
                        @Override
                        public void response() {
                            finishCurrent();
                        }
                    });
                } else {

                    // Creates the conversation row the first time a key is used, so that the draft
                    // has a conversation to belong to. An existing row is left unchanged.
                    if (null == ConversationsDaoUtil.getInstance().queryConversations(talkKey)) {
                        ConversationsDaoUtil.getInstance().insertConversations(mailBoxes, getMailSubject(),
                                talkContactList, mailBoxes.address, talkKey, null, 2, System.currentTimeMillis());
                    }
                    // Posts an event asking the conversation detail screen to finish before the
                    // draft is saved and this screen closes.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.FINISH_CONVERSATION_DETAIL_ACTIVITY));
                    DraftUtil.saveDraft(talkKey, getMailSubject(), summary_);
                    finishCurrent();
                }
            }
        } else {
            finishCurrent();
        }
    }

    @Override
    public String getBody() {
        String body = mRichEdit.getHtml();
        return body == null ? "" : body;
    }

    //endregion

    //region resolve name
    @SuppressLint("CheckResult")
    private void resolveName() {
        String address = "";
        if (mEnterTo.hasFocus()) {
            address = mEnterTo.getText().toString().trim();
        } else if (mEnterCc.hasFocus()) {
            address = mEnterCc.getText().toString().trim();
        } else if (mEnterBcc.hasFocus()) {
            address = mEnterBcc.getText().toString().trim();
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        MailBoxes sendMailBoxes = writeMailPresenter.getCurrentMailBoxes();
        if (null == sendMailBoxes || sendMailBoxes.is_exchange != 1) {
            return;
        }
        // Shows the "searching" footer. Every path through the callbacks below ends with
        // notMoreSearchContact.
        searchingContact();
        String finalAddress = address;
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(sendMailBoxes.mailbox_id);
        // Gets the Exchange session first, and only then calls ResolveNames. A failure at either
        // step shows the server's error message as a toast.
        SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
            @Override
            public void failed(ChirpError message) {
                LogUtil.logError(message.getErrorMessage());
                ToastUtil.showToast(message.getErrorMessage());
                notMoreSearchContact();
            }

            @Override
            public void succeeded(ExchangeSession exchangeSession) {
                ExchangeApi.resolveNames(exchangeSession.getSession(), finalAddress, 1L, new ChirpOperationCallback<ResolveNameResponseForExchange, ChirpError>() {

                    @Override
                    public void failed(ChirpError message) {
                        LogUtil.logError(message.getErrorMessage());
                        ToastUtil.showToast(message.getErrorMessage());
                        notMoreSearchContact();
                    }

                    @Override
                    public void succeeded(ResolveNameResponseForExchange result) {
                        // The footer switches to "no results" before the results are processed. It
                        // is hidden below only when at least one new contact was added.
                        notMoreSearchContact();
                        if (null == result || ListUtil.isEmpty(result.mailboxes)) {
                            return;
                        }
                        // Duplicates are dropped using SearchContact equality: matches already in
                        // the list are skipped, and the set removes repeats within the response.
                        // The new entries are sorted and added after the local ones.
                        Set<SearchContactsPopUpAdapter.SearchContact> resolveNameList = new HashSet<>();
                        for (ResolveNameResponseForExchange.MailboxForResolveName mailboxForResolveName : result.mailboxes) {
                            SearchContactsPopUpAdapter.SearchContact searchContact = new SearchContactsPopUpAdapter.SearchContact();
                            searchContact.name = mailboxForResolveName.name;
                            searchContact.address = mailboxForResolveName.address.toLowerCase();
                            if (searchContactsList.contains(searchContact)) {
                                continue;
                            }
                            resolveNameList.add(searchContact);
                        }
                        List<SearchContactsPopUpAdapter.SearchContact> searchContacts = new ArrayList<>(resolveNameList);
                        Collections.sort(searchContacts);
                        searchContactsList.addAll(searchContacts);

                        if (!ListUtil.isEmpty(searchContacts)) {
                            mSearchFootView.setVisibility(View.GONE);
                        }
                        searchContactsAdapter.notifyDataSetChanged();
                        updateBottomEmptyHeight();
                    }
                });
            }
        });
    }
    //endregion

    //region add address tag
    private void addAddressTag(String address, FlexboxLayout flexboxLayout, List<String> list, List<LinearLayout> selectList) {
        if (TextUtils.isEmpty(address) || null == flexboxLayout) {
            return;
        }
        if (list.contains(address)) {
            return;
        }
        if (!StringUtil.isEmail(address)) {
            DialogManager.showExecuteDialogSingle(this, R.string.tips, R.string.invalid_email_address, R.string.ok, () -> {

            });
            return;
        }
        LinearLayout addressTagLayout = (LinearLayout) LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_address_tag, null, false);
        TextView textView = addressTagLayout.findViewById(R.id.tv_address_tag);
        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
        String showText = "";
        String addressText = "";
        if (null == contacts) {
            showText = address.trim().toLowerCase();
            addressText = showText;
        } else {
            String showName = ContactsManager.getShowName(contacts.address);
            addressText = contacts.address;
            showText = showName + " <" + addressText + ">";
        }

        textView.setText(showText);
        // Tapping a tag toggles its selected state and its place in selectList, marking it for the
        // delete key. It also puts the keyboard back on the row's input field so the deletion can
        // follow.
        addressTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setSelected(!textView.isSelected());
                if (selectList.contains(addressTagLayout)) {
                    selectList.remove(addressTagLayout);
                } else {
                    selectList.add(addressTagLayout);
                }

                switch (flexboxLayout.getId()) {
                    case R.id.flex_to:
                        KeyboardUtil.showKeyboard(getContextWithinHost(), mEnterTo);
                        break;
                    case R.id.flex_cc:
                        KeyboardUtil.showKeyboard(getContextWithinHost(), mEnterCc);
                        break;
                    case R.id.flex_bcc:
                        KeyboardUtil.showKeyboard(getContextWithinHost(), mEnterBcc);
                        break;
                    default:
                }
            }
        });

        // The address is added to the list at the same moment its view is added, which keeps the
        // list and the row's tag views matched.
        list.add(addressText);

        flexboxLayout.addView(addressTagLayout);

    }

    /**
     * Footer state while a name resolution is running.
     */
    private void searchingContact() {
        mSearchMore.setVisibility(View.GONE);
        mNoSearchResult.setVisibility(View.GONE);
        mSearching.setVisibility(View.VISIBLE);
    }

    /**
     * Footer state once a resolution has finished, whatever the outcome.
     */
    private void notMoreSearchContact() {
        mSearchMore.setVisibility(View.GONE);
        mNoSearchResult.setVisibility(View.VISIBLE);
        mSearching.setVisibility(View.GONE);
    }
    //endregion

    //region RxPermissions

    private RxPermissions rxPermissions;

    //endregion

    @Override
    public Host host() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_write_mail;
    }

    @Override
    public Progress showProgress(String message, boolean cancelable) {
        return ProgressManager.showProgress(this, message, cancelable);
    }

    @Override
    public void initListener() {

        // The inline-image button is visible only while the editor has focus, because the image is
        // inserted at the editor's caret.
        mRichEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mInsertImg.setVisibility(View.VISIBLE);
                } else {
                    mInsertImg.setVisibility(View.GONE);
                }
            }
        });

        mRichEdit.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });

        // Closing the mailbox popup turns the arrow back and puts focus on the next field to fill.
        selectMailboxPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowFlag = true;
                rotateArrow(mArrowIcon);
                autoShowKeyBoard();
            }
        });

        mEtMailSubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With no Cc or Bcc addresses, the Cc and Bcc rows are collapsed back to the
                    // single "show Bcc" button.
                    if (ListUtil.isEmpty(ccList) && ListUtil.isEmpty(bccList)) {
                        showBccButtonVisible();
                    }
                    // Moves the caret to the end of the subject 100 ms after the field gains
                    // focus.
                    mEtMailSubject.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtMailSubject.setSelection(mEtMailSubject.getText().length());
                        }
                    }, 100);
                }
            }
        });

        mFlexboxTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFlexboxLayout(mToHideLayout, mFlexboxTo, mEnterTo);
            }
        });
        mFlexboxCc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlexboxLayout(mCcHideLayout, mFlexboxCc, mEnterCc);
            }
        });
        mFlexboxBcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlexboxLayout(mBccHideLayout, mFlexboxBcc, mEnterBcc);
            }
        });

        mSubjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.showKeyboard(getContextWithinHost(), mEtMailSubject);
            }
        });

        // Each recipient field shares one listener factory, bound to its own row, address list and
        // selection list.
        mEnterTo.setOnKeyListener(getKeyListener(mEnterTo, mFlexboxTo, toList, toSelectLayoutList));

        mEnterCc.setOnKeyListener(getKeyListener(mEnterCc, mFlexboxCc, ccList, ccSelectLayoutList));

        mEnterBcc.setOnKeyListener(getKeyListener(mEnterBcc, mFlexboxBcc, bccList, bccSelectLayoutList));

        mEnterTo.setOnEditorActionListener(getActionListener(mEnterTo));

        mEtMailSubject.setOnEditorActionListener(getActionListener(mEtMailSubject));

        mEnterTo.setOnFocusChangeListener(getFocusChangeListener(mEnterTo, mFlexboxTo, toList, toSelectLayoutList));

        mEnterCc.setOnFocusChangeListener(getFocusChangeListener(mEnterCc, mFlexboxCc, ccList, ccSelectLayoutList));

        mEnterBcc.setOnFocusChangeListener(getFocusChangeListener(mEnterBcc, mFlexboxBcc, bccList, bccSelectLayoutList));

        mEnterTo.addTextChangedListener(getTextChangeListener(mEnterTo));
        mEnterCc.addTextChangedListener(getTextChangeListener(mEnterCc));
        mEnterBcc.addTextChangedListener(getTextChangeListener(mEnterBcc));

        // When the keyboard hides, any text still typed in a recipient field is turned into a tag,
        // so typed addresses are not lost. When the keyboard shows, the attachment list is hidden.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mAttachmentsContainer.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {

                String to = mEnterTo.getText().toString();
                String cc = mEnterCc.getText().toString();
                String bcc = mEnterBcc.getText().toString();

                if (!TextUtils.isEmpty(to)) {
                    mEnterTo.setText("");
                    addAddressTag(to, mFlexboxTo, toList, toSelectLayoutList);
                }
                if (!TextUtils.isEmpty(cc)) {
                    mEnterCc.setText("");
                    addAddressTag(cc, mFlexboxCc, ccList, ccSelectLayoutList);
                }
                if (!TextUtils.isEmpty(bcc)) {
                    mEnterBcc.setText("");
                    addAddressTag(bcc, mFlexboxBcc, bccList, bccSelectLayoutList);
                }

            }
        });
    }

    /**
     * Implements deletion by backspace. With text present the key acts as usual. With an empty
     * field, the first press selects the last tag and the next press removes every selected tag.
     * Children at index 0 and 1 are not tags, which is why a count above 2 is required.
     */
    private View.OnKeyListener getKeyListener(EditText enterType, FlexboxLayout flexboxLayout, List<String> list, List<LinearLayout> selectList) {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(enterType.getText().toString())) {
                        return false;
                    }
                    if (ListUtil.isEmpty(selectList)) {
                        int childCount = flexboxLayout.getChildCount();
                        if (childCount > 2) {
                            LinearLayout addressTagLayout = (LinearLayout) flexboxLayout.getChildAt(childCount - 1);
                            addressTagLayout.performClick();
                        }
                    } else {
                        // Removes each selected tag view, then removes every address in the list
                        // that appears in the tag's displayed text, which may be "name <address>"
                        // or just the address.
                        for (LinearLayout layout : selectList) {
                            flexboxLayout.removeView(layout);
                            TextView addressTag = layout.findViewById(R.id.tv_address_tag);
                            Iterator<String> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String each = iterator.next();
                                String target = addressTag.getText().toString();
                                if (target.contains(each)) {
                                    iterator.remove();
                                }
                            }
                        }
                        selectList.clear();
                    }

                }
                // Always returns false, so the EditText still handles the key.
                return false;
            }
        };
    }

    /**
     * Losing focus turns pending text into a tag and then collapses the row for that field.
     * Gaining focus in To with no Cc or Bcc addresses shows the Bcc button. Gaining focus in Cc
     * runs showBccLayout through a click, which expands both Cc and Bcc.
     */
    private View.OnFocusChangeListener getFocusChangeListener(EditText enterType, FlexboxLayout flexboxLayout, List<String> list, List<LinearLayout> selectList) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String address = enterType.getText().toString();
                    if (!TextUtils.isEmpty(address)) {
                        enterType.setText("");
                        addAddressTag(address, flexboxLayout, list, selectList);
                    }
                }
                if (!hasFocus) {
                    if (enterType == mEnterTo) {
                        hideFlexbox(flexboxLayout, toList, mToHideLayout, mToHideAddress, mToHideCount);
                    }
                    if (enterType == mEnterCc) {
                        hideFlexbox(flexboxLayout, ccList, mCcHideLayout, mCcHideAddress, mCcHideCount);
                    }
                    if (enterType == mEnterBcc) {
                        hideFlexbox(flexboxLayout, bccList, mBccHideLayout, mBccHideAddress, mBccHideCount);
                    }
                }
                if (hasFocus) {
                    if (enterType == mEnterTo && ListUtil.isEmpty(ccList) && ListUtil.isEmpty(bccList)) {
                        showBccButtonVisible();
                    }
                    if (enterType == mEnterCc) {
                        mShowBcc.performClick();
                    }

                }

            }
        };
    }

    /**
     * Handles the keyboard Next action: from To it moves to the subject, and from the subject it
     * moves to the end of the editor body. Other fields and actions return false, so the default
     * handling runs.
     */
    private TextView.OnEditorActionListener getActionListener(EditText enterType) {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (enterType == mEnterTo) {
                        KeyboardUtil.showKeyboard(getContextWithinHost(), mEtMailSubject);
                        return true;
                    } else if (enterType == mEtMailSubject) {
                        mRichEdit.requestFocus();
                        mRichEdit.evaluateJavascript(findFocus(), null);
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Every change to a recipient field starts a contact search with the trimmed text, including
     * the changes made by setText("") when a tag is added.
     */
    private TextWatcher getTextChangeListener(EditText enterType) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = enterType.getText().toString().trim();
                searchContacts(keyword);
            }
        };
    }

    @Override
    public void initData() {
        LogUtil.log(TAG, "initData() called 01");

        if (ListUtil.isEmpty(writeMailPresenter.getAllMailBoxes())) {
            ToastUtil.showToast(R.string.your_account_have_not_mail_go_to_add_mail);
            finishCurrent();
            return;
        }
        LogUtil.log(TAG, "initData() called 02");

        // The AI writing button depends on the new-mail setting for new mail, and on the reply
        // setting for the sending address when replying.
        if (!ReplyUtil.isReply(inReplyType)) {
            if (AccountInfoManager.isAIWriteEnable()) {
                mAutoLetter.setVisibility(View.VISIBLE);
            } else {
                mAutoLetter.setVisibility(View.GONE);
            }
        } else {
            if (AccountInfoManager.isAIReplyEnable(sendAddress)) {
                mAutoLetter.setVisibility(View.VISIBLE);
            } else {
                mAutoLetter.setVisibility(View.GONE);
            }
        }
        LogUtil.log(TAG, "initData() called 03");

        // The theme list is ColorThemeUtil's items plus a black item with id -1. Choosing that
        // item sets selectedColorId back to -1, the same value as no theme.
        colorItems = new ArrayList<>();
        colorItems.addAll(ColorThemeUtil.colorItems);
        colorItems.add(new ColorItem(-1, Color.BLACK));

        if (!TextUtils.isEmpty(sendAddress)) {
            MailBoxes mailBoxes = MailboxCache.getMailboxByAddress(sendAddress);
            writeMailPresenter.setCurrentMailBoxes(mailBoxes);
        }
        if (!TextUtils.isEmpty(subject)) {
            mEtMailSubject.setText(subject);
        }
        if (!TextUtils.isEmpty(to)) {
            String[] strings = to.split(",");
            for (String string : strings) {
                addAddressTag(string, mFlexboxTo, toList, toSelectLayoutList);
            }
        }
        if (!TextUtils.isEmpty(cc)) {
            String[] strings = cc.split(",");
            for (String string : strings) {
                addAddressTag(string, mFlexboxCc, ccList, ccSelectLayoutList);
            }
        }
        if (!TextUtils.isEmpty(bcc)) {
            // Expands the Bcc row before adding Bcc tags so that they are visible.
            mShowBcc.performClick();
            String[] strings = bcc.split(",");
            for (String string : strings) {
                addAddressTag(string, mFlexboxBcc, bccList, bccSelectLayoutList);
            }
        }
        if (!ListUtil.isEmpty(intentAttachments)) {
            for (MailAttachments mailAttachments : intentAttachments) {
                addAttachmentView(mailAttachments);
            }

        }
        LogUtil.log(TAG, "initData() called 04");

        initInReplyData();
        LogUtil.log(TAG, "initData() called 05");

        mFromAddress.setText(writeMailPresenter.getCurrentMailBoxes().address);
        if (writeMailPresenter.getCurrentMailBoxes().is_exchange == 1) {
            mThemeLayout.setAlpha(0.5f);
        } else {
            mThemeLayout.setAlpha(1.0f);
        }
        LogUtil.log(TAG, "initData() called 06");

        AnalyticsUtil.logEvent(AnalyticsEvent.fullSentPage);
    }

    /**
     * Fills the subject, recipients, conversation id and quoted body from the original header. It
     * returns at once unless both mailHeaders and inReplyType are set. Focus and keyboard handling
     * is delayed, 800 ms and then 200 ms, and runs after the synchronous work below.
     */
    private void initInReplyData() {

        LogUtil.log(TAG, "++++++++++initInReplyData 01");
        MailBoxes mailBoxes = writeMailPresenter.getCurrentMailBoxes();
        if (null == mailHeaders || null == inReplyType) {
            return;
        }
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.log(TAG, "++++++++++initInReplyData 02");

                // Collapses every recipient row that has addresses, scrolls to the top, and then
                // moves the caret into the body.
                hideFlexbox(mFlexboxTo, toList, mToHideLayout, mToHideAddress, mToHideCount);
                hideFlexbox(mFlexboxCc, ccList, mCcHideLayout, mCcHideAddress, mCcHideCount);
                hideFlexbox(mFlexboxBcc, bccList, mBccHideLayout, mBccHideAddress, mBccHideCount);

                mScrollView.smoothScrollTo(0, 0);
                LogUtil.log(TAG, "++++++++++initInReplyData 03");

                mRichEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRichEdit.hasFocus()) {
                            performClickRichEditor();
                        }
                        LogUtil.log(TAG, "++++++++++initInReplyData 04");
                        mRichEdit.requestFocus();
                        mRichEdit.evaluateJavascript(findFocus(), null);
                        LogUtil.log(TAG, "++++++++++initInReplyData 05");

                        if (!KeyboardUtil.isSoftShowing(WriteMailActivity.this)) {
                            showSoftInput(WriteMailActivity.this);
                        }
                        LogUtil.log(TAG, "++++++++++initInReplyData 06");
                    }
                }, 200);
            }
        }, 800);
        LogUtil.log(TAG, "++++++++++initInReplyData 07");

        if (TextUtils.isEmpty(mailHeaders.subject)) {
            mailHeaders.subject = getStringWithinHost(R.string.no_subject);
        }
        // StringKit.extractSubject strips the original subject before the Fw or Re prefix from
        // resources is added, so repeated replies do not pile up prefixes.
        String tempSubject = StringKit.extractSubject(mailHeaders.subject);


        if (InReplyType.Forward == inReplyType) {
            tempSubject = getStringWithinHost(R.string.fw_upper) + tempSubject;
        } else {
            tempSubject = getStringWithinHost(R.string.re_upper) + tempSubject;
        }
        LogUtil.log(TAG, "++++++++++initInReplyData 08");


        mEtMailSubject.setText(tempSubject);
        String from = mailHeaders.from_address;
        if (InReplyType.InReply == inReplyType) {
            addAddressTag(from, mFlexboxTo, toList, toSelectLayoutList);
        } else if (InReplyType.InReplyAll == inReplyType) {
            String to = from + "," + mailHeaders.m_to;
            String cc = mailHeaders.cc;
            String bcc = mailHeaders.bcc;

            to = MailHeaderUtil.removeTargetAddress(to, mailBoxes.address);
            cc = MailHeaderUtil.removeTargetAddress(cc, mailBoxes.address);
            bcc = MailHeaderUtil.removeTargetAddress(bcc, mailBoxes.address);
            // 全都空了就发给自己
            if (TextUtils.isEmpty(to) && TextUtils.isEmpty(cc) && TextUtils.isEmpty(bcc)) {
                to = mailBoxes.address;
            }

            if (!TextUtils.isEmpty(to)) {
                String[] addressToArray = to.split(",");
                for (String address : addressToArray) {
                    addAddressTag(address, mFlexboxTo, toList, toSelectLayoutList);
                }
            }
            if (!TextUtils.isEmpty(cc)) {
                String[] addressToArray = cc.split(",");
                for (String address : addressToArray) {
                    addAddressTag(address, mFlexboxCc, ccList, ccSelectLayoutList);
                }
            }

            if (!TextUtils.isEmpty(bcc)) {
                mShowBcc.performClick();
                String[] addressToArray = bcc.split(",");
                for (String address : addressToArray) {
                    addAddressTag(address, mFlexboxBcc, bccList, bccSelectLayoutList);
                }
            }
        }
        String convId = ShareData.getConvId(mailHeaders, mailBoxes.address);
        if (!TextUtils.isEmpty(convId)) {
            writeMailPresenter.setConversationId(convId);
        }
        LogUtil.log(TAG, "++++++++++initInReplyData 09");

        // Replaces the HTML set in richEditDefaultSetting, adding the reply quote after the
        // signature. Forward passes 2 to setReplyQuote and the other types pass 1.
        String body_ = "<div id=\"chirp_focus\"><div>" + (this.body != null ? this.body : "") + "</div></div>";
        mRichEdit.setHtml(body_ + getSignature() + SendMailManager.setReplyQuote(mailHeaders, true, InReplyType.Forward == inReplyType ? 2 : 1));
        LogUtil.log(TAG, "++++++++++initInReplyData 10");

        // 500 ms after the HTML is set, a reply with no prefilled body opens the AI writing
        // dialog. Every reply or forward then has its inline image references rewritten.
        mRichEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ReplyUtil.isReply(inReplyType) && TextUtils.isEmpty(body)) {
                    hideSoftInput(WriteMailActivity.this);
                    showAutoLetterDialog();
                }

                LogUtil.log(TAG, "++++++++++initInReplyData 11");
                replaceInnerAttachmentCids();
                LogUtil.log(TAG, "++++++++++initInReplyData 12");
            }
        }, 500);
        LogUtil.log(TAG, "++++++++++initInReplyData 13");

    }

    /**
     * Opens the AI writing dialog, but only while its toolbar button is visible. For replies, the
     * summary of the original content is passed as the quote, with type 2 and source "auto". New
     * mail uses type 0 and "nav_bar".
     */
    private void showAutoLetterDialog() {
        LogUtil.log(TAG, "showAutoLetterDialog() called 01");

        if (null == mAutoLetter || mAutoLetter.getVisibility() != View.VISIBLE) {
            return;
        }
        String quote = "";
        int type = 0;
        String eventSourve = "nav_bar";
        if (ReplyUtil.isReply(inReplyType)) {
            String summary = SummaryUtil.getSummary(MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid));
            quote = summary;
            type = 2;
            eventSourve = "auto";
        }
        AutoLetterDialog dialog = AutoLetterDialog.Companion.getInstance(type, eventSourve);
        dialog.setQuote(quote);
        int finalType = type;
        dialog.setCallback(content -> {
            LogUtil.log(TAG, "showAutoLetterDialog() called 02");

            // The generated text replaces the whole body, with each newline becoming <br />. Type
            // 0 keeps only body and signature, and any other type also adds the reply quote back.
            String body_ = "<div id=\"chirp_focus\"><div>" + (content != null ? content.replace("\n", "<br />") : "") + "</div></div>";
            if (finalType == 0) {
                mRichEdit.setHtml(body_ + getSignature());
            } else {
                mRichEdit.setHtml(body_ + getSignature() + SendMailManager.setReplyQuote(mailHeaders, true, InReplyType.Forward == inReplyType ? 2 : 1));
            }
            LogUtil.log(TAG, "showAutoLetterDialog() called 03");

            return null;
        });
        dialog.show(getSupportFragmentManager(), "AutoLetterDialog");
    }

    /**
     * Runs the presenter's script to collect image srcs from the editor HTML. The result is a
     * JSON-encoded string, so the outer quotes and the backslashes are stripped before Gson reads
     * it as a list.
     */
    private void replaceInnerAttachmentCids() {
        mRichEdit.evaluateJavascript(writeMailPresenter.getHtmlImgSrcsContainFilePath(), value -> {
            LogUtil.log("value", value);

            if (TextUtils.isEmpty(value)) {
                return;
            }
            value = StringUtil.trimFirstAndLastChar(value, "\"");
            LogUtil.log("value-delete-\"", value);

            value = value.replace("\\", "");
            LogUtil.log("value-delete-\\", value);

            Gson gson = new Gson();
            List<String> list = gson.fromJson(value, new TypeToken<List<String>>() {
            }.getType());

            if (ListUtil.isEmpty(list)) {
                return;
            }

            String body = mRichEdit.getHtml();
            for (String cid : list) {
                if (TextUtils.isEmpty(cid)) {
                    continue;
                }
                LogUtil.log("cid", cid);
                // Only "cid..." and "x-mailcore-image:" sources are rewritten. For example,
                // "cid:abc" gives content id "abc", which is looked up among the original
                // message's attachments.
                if (!cid.startsWith("cid") && !cid.startsWith("x-mailcore-image:")) {
                    continue;
                }

                String content_id_ = cid.substring(cid.indexOf(":") + 1);
                MailAttachments mailAttachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsByContentId(mailHeaders.pkid, content_id_);
                if (null == mailAttachments) {
                    continue;
                }
                writeMailPresenter.getInnnerAttachments().add(mailAttachments);

                body = body.replace(cid, "file://" + mailAttachments.getAbsolutePath());
            }
            mRichEdit.setHtml(body);

        });
    }

    private ImageWatcherHelper imageWatcherHelper;

    /**
     * Sets up the full-screen image viewer used by the attachment preview, with a decoration
     * layout that follows page changes.
     */
    private void initImageWatcher() {
        DecorationLayout decorationLayout = new DecorationLayout(this);
        imageWatcherHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        imageWatcherHelper.setOtherView(decorationLayout);
        imageWatcherHelper.addOnPageChangeListener(decorationLayout);
        decorationLayout.attachImageWatcher(imageWatcherHelper);
    }


    //region auto show keyboard
    public void autoShowKeyBoard() {
        if (ListUtil.isEmpty(toList)) {
            mEnterTo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtil.showKeyboard(getContextWithinHost(), mEnterTo);
                }
            }, 200);
        } else {
            mRichEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRichEdit.hasFocus()) {
                        performClickRichEditor();
                        mRichEdit.requestFocus();
                        mRichEdit.evaluateJavascript(findFocus(), null);
                    } else {
                        mRichEdit.focusEditor();
                    }
                    if (!KeyboardUtil.isSoftShowing(WriteMailActivity.this)) {
                        showSoftInput(WriteMailActivity.this);
                    }
                }
            }, 500);
        }
    }

    // 应用在后台时把写信页重新带到前台
    private void moveToFront() {
        if (GlobalCache.getInstance().appIsBack() && null != rootView) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(GlobalCache.getContext(), WriteMailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Receives shared text and attachments posted on the EventBus. It runs on the main thread
     * because it changes views, and is registered in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        Object data = messageEvent.getData();
        switch (message) {
            case MessageEvent.SHARE_TEXT:
                if (data instanceof String) {
                    if (null != mRichEdit) {
                        if (!mRichEdit.hasFocus()) {
                            performClickRichEditor();
                        }
                        mRichEdit.focusEditor();
                        // Inserting is posted to run after the focus calls above, so the text goes
                        // in at the editor's caret.
                        mRichEdit.post(() -> mRichEdit.insertText((String) data));
                    }
                    moveToFront();
                }
                break;
            case MessageEvent.SHARE_ATTACHMENT:
                if (data instanceof List) {
                    // Each shared attachment goes through addAttachmentView, so the limit of 10
                    // also applies to shared files.
                    List<MailAttachments> attachmentsList = (List<MailAttachments>) data;
                    for (MailAttachments mailAttachments : attachmentsList) {
                        addAttachmentView(mailAttachments);
                    }
                    moveToFront();
                }
                break;
        }
    }

    // 模拟一次点击，让编辑器获得焦点
    private void performClickRichEditor() {
        if (null == mRichEdit) {
            return;
        }
        try {
            long downTime = SystemClock.uptimeMillis();
            MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 0, 0, 0);
            MotionEvent upEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
            mRichEdit.onTouchEvent(downEvent);
            mRichEdit.onTouchEvent(upEvent);
            downEvent.recycle();
            upEvent.recycle();
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log(TAG, "onResume() called 01");

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return;
        }

        if (!ReplyUtil.isReply(inReplyType) || !AccountInfoManager.isAIReplyEnable(sendAddress)) {
            autoShowKeyBoard();
        }


        LogUtil.log(TAG, "onResume() called 02");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        rxPermissions = new RxPermissions(this);
        EventBus.getDefault().register(this);
        writeMailPresenter = new WriteMailPresenter(this);
        initImageWatcher();
        createView();

    }


    //region color theme select
    // color theme

    private int selectedColorId = -1;
    private List<ColorItem> colorItems;

    /**
     * Opens the full theme picker with the current choice marked. The index it returns refers to
     * colorItems, which initData builds.
     */
    private void showColorThemeDialog() {
        ColorThemeDialog dialog = ColorThemeDialog.newInstance(selectedColorId);
        dialog.setColorItems(colorItems);

        dialog.setListener(new ColorThemeDialog.OnSelectedColorListener() {
            @Override
            public void onSelectedColor(int index) {
                updateTheme(colorItems.get(index));
            }

            @Override
            public void onClickQuestion() {
                DialogManager.showExecuteDialogSingle(getActivityWithinHost(), R.string.color_theme_title, R.string.color_theme_content, R.string.button_ok, () -> {
                });
            }
        });
        dialog.show(getFragmentManagerWithinHost(), ColorThemeDialog.TAG);
    }

    /**
     * Used for Exchange mailboxes in place of the picker. The content is measured before it is
     * shown, so the popup can end 10 dp to the left of the theme button.
     */
    private void showColorPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout_color_theme, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        view.measure(0, 0);
        int targetWidth = popupWindow.getContentView().getMeasuredWidth();
        int gap = DensityUtil.dp2px(getContextWithinHost(), 10);
        popupWindow.showAsDropDown(mThemeLayout, -(targetWidth + gap), 5, Gravity.END);
    }

    /**
     * Records the theme id and colours the subject text. null restores the default text colour and
     * id -1.
     */
    private void updateTheme(ColorItem colorItem) {
        if (null != colorItem) {
            selectedColorId = colorItem.id;
            mEtMailSubject.setTextColor(colorItem.color);
        } else {
            selectedColorId = -1;
            mEtMailSubject.setTextColor(AttrUtils.INSTANCE.getAttrColor(getContextWithinHost(), R.attr.CMPrimaryTextColor));
        }
    }

    /**
     * Collapses the Cc and Bcc rows into the single "show Bcc" button.
     */
    private void showBccButtonVisible() {
        mShowBcc.setVisibility(View.VISIBLE);
        mAddCcContacts.setVisibility(View.GONE);
        mBccLayout.setVisibility(View.GONE);
    }
    //endregion


    private void refreshAttachmentsNumber() {
        // Shows the number of attachments. The badge icon appears only when the count is above
        // zero.
        int currentNumber = writeMailPresenter.getAttachments().size();

        mAttachmentsNumber.setText(String.valueOf(currentNumber));
        if (currentNumber > 0) {
            attachmentNumberIcon.setVisibility(View.VISIBLE);
        } else {
            attachmentNumberIcon.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        // ButtonClickTimer drops clicks that come too close together.
        if (!ButtonClickTimer.canClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                saveDraft();
                break;
            case R.id.iv_send_mail:
                // A mail needs at least one recipient in To, Cc or Bcc.
                if (ListUtil.isEmpty(toList) && ListUtil.isEmpty(ccList) && ListUtil.isEmpty(bccList)) {
                    ToastUtil.showToast(R.string.add_recipients);
                    return;
                }
                if (writeMailPresenter.getAttachments().size() > 0) {

                    // A single attachment is checked against 30 and several attachments are
                    // checked by their total against 100, both as returned by formatFileSize with
                    // argument 3. A failed check stops the send.
                    if (writeMailPresenter.getAttachments().size() == 1) {
                        // 一个附件不能超过30
                        double singleAttachment = StringUtil.formatFileSize(writeMailPresenter.getAttachments().get(0).size.longValue(), 3);
                        if (singleAttachment > 30) {
                            ToastUtil.showToast(String.format(getStringWithinHost(R.string.file_size_excceeds_limit), 30));
                            return;
                        }
                    } else {
                        long attachmentsSize = 0;
                        for (MailAttachments attachment : writeMailPresenter.getAttachments()) {
                            attachmentsSize += attachment.size;
                        }
                        // 100以内
                        double sizeTotal = StringUtil.formatFileSize(attachmentsSize, 3);
                        if (sizeTotal > 100) {
                            ToastUtil.showToast(String.format(getStringWithinHost(R.string.file_size_excceeds_limit), 100));
                            return;
                        }
                    }
                }

                LogUtil.log("body", getBody());
                // The editor's image srcs are read through JavaScript first, because sending needs
                // them. The presenter turns inline images into attachments of a copy of the list,
                // so the screen's own list is left unchanged.
                mRichEdit.evaluateJavascript(writeMailPresenter.getHtmlImgSrcs(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        ArrayList<MailAttachments> attachments = new ArrayList<>(writeMailPresenter.getAttachments());

                        String html = writeMailPresenter.parseInnerAttachment(value, getBody(), attachments);
                        // The In-Reply-To message id is sent only for replies and forwards. New
                        // mail sends an empty string.
                        String inReplyMessageId = mailHeaders != null && null != inReplyType ? mailHeaders.message_id : "";

                        if (selectedColorId > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("style", selectedColorId);
                            AnalyticsUtil.logEventWithMailbox(AnalyticsEvent.color_theme, writeMailPresenter.getCurrentMailBoxes().address, bundle);
                        }
                        writeMailPresenter.sendMail(html, attachments, inReplyMessageId, selectedColorId);
                        // The screen closes as soon as sendMail is called, inside the callback,
                        // not after sending completes.
                        finishCurrent();
                    }
                });

                break;
            case R.id.iv_attachment:
                if (isAttachmentLimited()) {
                    break;
                }
                mRichEdit.clearFocus();
                hideSoftInput(this);
                // Opens the in-app attachment browser as a fragment. onResume skips keyboard
                // handling while it is on the back stack, so the keyboard is restored in its
                // callback.
                AttachmentsFragment attachmentsFragment = AttachmentsFragment.newInstance(SelectAttachmentsType.Select, AttachmentCategoryType.TYPE_ALL, "", "");
                attachmentsFragment.setCallback(new ChirpOperationCallback<List<MailAttachments>, String>() {
                    @Override
                    public void succeeded(List<MailAttachments> result) {
                        autoShowKeyBoard();
                        if (ListUtil.isEmpty(result)) {
                            return;
                        }
                        for (MailAttachments attachment : result) {
                            addAttachmentView(attachment);
                        }
                    }

                    @Override
                    public void failed(String message) {

                    }
                });
                FragmentController.addFragment(getSupportFragmentManager(), attachmentsFragment, AttachmentsFragment.TAG);
                break;
            case R.id.iv_file:
                if (isAttachmentLimited()) {
                    break;
                }
                hideSoftInput(this);
                // Lets the system picker return one file of any type. onActivityResult then
                // converts it and checks its size.
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(fileIntent, REQUEST_FILE);
                break;
            case R.id.iv_picture:
                if (isAttachmentLimited()) {
                    break;
                }
                hideSoftInput(this);
                // The number of attachments already added limits how many Matisse allows. For
                // example, 7 existing attachments leave 10 − 7 = 3 selectable.
                int selectNumber = writeMailPresenter.getAttachments().size();

                // Android 13 and later need READ_MEDIA_IMAGES, while older versions need the
                // storage read and write permissions. requestEachCombined gives one combined
                // result.
                String permission[] = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                rxPermissions.requestEachCombined(permission).doOnError(error -> {
                    LogUtil.logError(error);
                }).subscribe(permission_ -> {
                    if (permission_.granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofAll(), false)
                                .theme(R.style.Matisse_Zhihu)
                                .countable(true)
                                .maxSelectable(10 - selectNumber)
                                .spanCount(4)
                                .showPreview(true)
                                .restrictOrientation(-1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new ChirpGlideEngine())
                                .originalEnable(true)
                                .compressPath(FileDirectoryManager.getTempDir().getAbsoluteFilePath())
                                .forResult(REQUEST_PICTURE);
                    } else {
                        ToastUtil.showToast(getString(R.string.refuse_storage_permission_tips));
                    }
                }, LogUtil::logError);

                break;

            case R.id.iv_add_to_contacts:
                addContacts(mToHideLayout, mEnterTo, mFlexboxTo, toList, toSelectLayoutList);
                break;
            case R.id.iv_add_cc_contacts:
                addContacts(mCcHideLayout, mEnterCc, mFlexboxCc, ccList, ccSelectLayoutList);
                break;
            case R.id.iv_add_bcc_contacts:
                addContacts(mBccHideLayout, mEnterBcc, mFlexboxBcc, bccList, bccSelectLayoutList);
                break;
            case R.id.to_hide_layout:
                showFlexboxLayout(mToHideLayout, mFlexboxTo, mEnterTo);
                break;
            case R.id.cc_hide_layout:
                showFlexboxLayout(mCcHideLayout, mFlexboxCc, mEnterCc);
                break;
            case R.id.bcc_hide_layout:
                showFlexboxLayout(mBccHideLayout, mFlexboxBcc, mEnterBcc);
                break;
            case R.id.tv_show_bcc:
                showBccLayout();
                break;
            case R.id.ll_title:
                // When the keyboard is up, it is hidden and the popup is shown 100 ms later,
                // because showSelectMailboxPopWindow sizes the popup from measured heights.
                if (KeyboardUtil.isSoftShowing(getActivityWithinHost())) {
                    KeyboardUtil.hideKeyboard(getContextWithinHost(), mEnterTo);
                    Observable
                            .timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    showSelectMailboxPopWindow();
                                }
                            });
                } else {
                    showSelectMailboxPopWindow();
                }

                break;
            // Picks an image to place inside the body, not as an attachment. The result is handled
            // under REQUEST_INNER_ATTACHMENT.
            case R.id.tv_insert_img:
                mRichEdit.focusEditor();
                Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pictureIntent.setType("image/*");
                pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pictureIntent, REQUEST_INNER_ATTACHMENT);
                break;
            case R.id.iv_auto_letter:
                showAutoLetterDialog();
                break;
            case R.id.ll_attachment_number:
                // The attachment list is shown 200 ms after the keyboard is hidden, because the
                // keyboard-shown listener hides that list.
                if (writeMailPresenter.getAttachments().size() > 0) {
                    mRichEdit.clearFocus();
                    hideSoftInput(this);
                    mRichEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAttachmentsContainer.setVisibility(View.VISIBLE);
                        }
                    }, 200);

                }
                break;
            case R.id.ll_theme:
                // Exchange mailboxes get the small popup, and other mailboxes get the full theme
                // picker.
                if (writeMailPresenter.getCurrentMailBoxes().is_exchange == 1) {
                    showColorPopupWindow();
                } else {
                    showColorThemeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the popup fill the root below the title bar, less 10 px, then shows it and turns the
     * arrow down. arrowFlag false makes rotateArrow go from 0 to 180.
     */
    private void showSelectMailboxPopWindow() {
        selectMailboxPopUpWindow.setHeight(rootView.getMeasuredHeight() - mLlTitle.getMeasuredHeight() - 10);
        if (null != selectMailboxPopUpWindow && !selectMailboxPopUpWindow.isShowing()) {
            selectMailboxPopUpWindow.showAsDropDown(mTitleLayout);
            arrowFlag = false;
            rotateArrow(mArrowIcon);
        }
    }

    /**
     * Expands the Cc and Bcc rows, hides the "show Bcc" button and puts the keyboard on Cc.
     */
    private void showBccLayout() {
        mShowBcc.setVisibility(View.GONE);
        mAddCcContacts.setVisibility(View.VISIBLE);
        mBccLayout.setVisibility(View.VISIBLE);
        KeyboardUtil.showKeyboard(getContextWithinHost(), mEnterCc);
    }

    /**
     * Opens the contact picker with the row's current addresses already selected. A non-empty
     * result replaces the whole row: tags from index 2 onward are removed and rebuilt through
     * addAddressTag. An empty result leaves the row unchanged.
     */
    private void addContacts(LinearLayout hideLayout, EditText enterType, FlexboxLayout flexboxLayout, List<String> list, List<LinearLayout> selectList) {
        mRichEdit.clearFocus();
        hideSoftInput(this);
        HashSet<String> newSelectedContacts = new HashSet<>(list);
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mEnterTo);
        mRichEdit.clearFocus();
        SelectContactsFragment selectContactsFragment = SelectContactsFragment.newInstance();
        selectContactsFragment.setCallback(new ChirpOperationCallback<Set<Contacts>, String>() {
            @Override
            public void succeeded(Set<Contacts> result) {
                if (null != result && result.size() > 0) {
                    list.clear();
                    int childCount = flexboxLayout.getChildCount();
                    if (childCount > 2) {
                        flexboxLayout.removeViews(2, childCount - 2);
                    }
                    for (Contacts contacts : result) {
                        addAddressTag(contacts.address, flexboxLayout, list, selectList);
                    }
                }
                selectContactsFragment.dismissSelf();
                showFlexboxLayout(hideLayout, flexboxLayout, enterType);
                KeyboardUtil.showKeyboard(getContextWithinHost(), enterType);
            }

            @Override
            public void failed(String message) {

            }
        }, SelectContactsType.SelectContacts, newSelectedContacts);

        FragmentController.addFragment(getFragmentManagerWithinHost(), selectContactsFragment, SelectContactsFragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    /**
     * Queries matching contacts off the main thread, refills the overlay, and places it under the
     * focused recipient row. Work runs through singleInstanceOperation, and done() is called on
     * both success and error.
     */
    @SuppressLint("CheckResult")
    private void searchContacts(String keyword) {
        singleInstanceOperation.startOnMainThread(() -> {
            io.reactivex.Observable
                    .create(emitter -> {
                        List<SearchContactsPopUpAdapter.SearchContact> list = writeMailPresenter.searchContacts(keyword);
                        emitter.onNext(list);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.single()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(
                            result -> {
                                singleInstanceOperation.done();
                                searchContactsList.clear();
                                searchContactsList.addAll((List<SearchContactsPopUpAdapter.SearchContact>) result);
                                searchContactsAdapter.notifyDataSetChanged();
                                updateBottomEmptyHeight();
                                MailBoxes mailBoxes = writeMailPresenter.getCurrentMailBoxes();
                                boolean resolveEnable = false;
                                // "Search more" is offered only for a non-empty keyword with an
                                // Exchange mailbox.
                                if (!TextUtils.isEmpty(keyword) && null != mailBoxes) {
                                    if (mailBoxes.is_exchange == 1) {
                                        resolveEnable = true;
                                    }
                                }
                                if (resolveEnable) {
                                    mSearchFootView.setVisibility(View.VISIBLE);
                                    mSearchMore.setVisibility(View.VISIBLE);
                                    mNoSearchResult.setVisibility(View.GONE);
                                    mSearching.setVisibility(View.GONE);
                                } else {
                                    mSearchFootView.setVisibility(View.GONE);
                                }
                                // The overlay is hidden when there are no local matches and no
                                // server search is offered. Otherwise it is shown below the To, Cc
                                // or Bcc row, whichever has focus.
                                if (ListUtil.isEmpty(searchContactsList) && !resolveEnable) {
                                    searchContactsContentView.setVisibility(View.GONE);
                                } else {
                                    searchContactsContentView.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchContactsContentView.getLayoutParams();
                                    if (mEnterTo.hasFocus()) {
                                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_to_layout);
                                    } else if (mEnterCc.hasFocus()) {
                                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_cc_layout);
                                    } else if (mEnterBcc.hasFocus()) {
                                        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_bcc_layout);
                                    }
                                    searchContactsContentView.setLayoutParams(layoutParams);
                                }
                            },
                            error -> {
                                singleInstanceOperation.done();
                                LogUtil.logError(error.getMessage());
                            });
            return true;
        });
    }

    private SingleInstanceOperation singleInstanceOperation = new SingleInstanceOperation();

    // 把光标移到 chirp_focus 正文末尾
    private String findFocus() {
        String script = "javascript:(function(){" +
                "var eml = document.getElementById('chirp_focus')" +
                ".firstElementChild;" +
                "var range = document.createRange();" +
                "    range.selectNodeContents(eml);" +
                "    range.collapse(false);" +
                "    var selection = window.getSelection();" +
                "    selection.removeAllRanges();" +
                "    selection.addRange(range);" +
                "    eml.focus();" +
                "})()";
        return script;
    }


}
