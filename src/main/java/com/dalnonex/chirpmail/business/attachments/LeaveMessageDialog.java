/*
 * Builds a confirmation dialog for sending a mail, shared text or attachments to a conversation or
 * to a set of addresses, with an optional note typed by the user. newInstance packs the inputs
 * into fragment arguments, onAttach unpacks them into fields, and onCreateView reads those fields
 * to pick the recipient header and the content preview. A layout listener keeps the bottom padding
 * above the soft keyboard, using a height that getSoftKeyboardHeight measures from the window's
 * visible frame. Send passes the trimmed note to the listener given to setCallBack and sets the
 * sent flag, so onDismiss reports a cancel only for dismissals that did not come from send.
 */
package com.dalnonex.chirpmail.business.attachments;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.contacts.ContactsListSimpleInfoActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Create it through newInstance, which fills the arguments onAttach expects, and call setCallBack
 * before showing so that both buttons can report back.
 */
public class LeaveMessageDialog extends BaseDialogFragment {

    public static final String TAG = "LeaveMessageDialog";

    /**
     * These keys are written by newInstance and read by onAttach in the same Bundle, so they only
     * need to differ from each other and from Constants.ATTACHMENTS.
     */
    private static final String KEY_MAIL_PKID = "1";
    private static final String KEY_CONVERSATION = "2";
    private static final String KEY_TO = "3";
    private static final String KEY_RECEIVE_SHARE_MESSAGE = "4";

    private DialogLeaveMessageListener sendListener;
    private DialogResponseListener cancelListener;
    /**
     * True from a send click until the following onDismiss resets it; while true, onDismiss skips
     * the cancel listener.
     */
    private boolean sent = false;

    private Long mailPkid;
    private Conversations conversation;
    private String to;
    private String receiveShareMessage;
    /**
     * Stays null when newInstance got a null or empty list, because nothing is put into the
     * arguments in that case.
     */
    private List<MailAttachments> attachmentList;

    /**
     * Static, so it is shared by every instance; the image and video previews both use it and get
     * the same placeholder, error image and center crop.
     */
    private static RequestOptions optionsImageRectangle = new RequestOptions()
            .placeholder(R.drawable.image_loading_placeholder_rectangle)
            .error(R.drawable.image_error_placeholder_rectangle)
            .centerCrop();

    /**
     * Visible window height stored by the first measurement in getSoftKeyboardHeight; later
     * measurements are compared with it.
     */
    private int mWindowHeight = 0; // 应用区域高度
    /**
     * Stays 0 until a measurement differs from mWindowHeight; while it is 0, the layout code uses
     * a fixed 250dp as the keyboard height.
     */
    private int softKeyboardHeight = 0; // 获取S o f t键盘高度

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every field keeps its default, so onCreateView shows no recipients and
        // no content.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Bundle.getLong returns 0 for a missing key, so a dialog created without a mail id gets 0
        // here rather than null, and the > 0 test in onCreateView treats it as having no mail.
        mailPkid = bundle.getLong(KEY_MAIL_PKID);
        Serializable serializable = bundle.getSerializable(KEY_CONVERSATION);
        if (null != serializable) {
            conversation = (Conversations) serializable;
        }
        // Unchecked cast: newInstance stores the list under Constants.ATTACHMENTS as a
        // Serializable.
        serializable = bundle.getSerializable(Constants.ATTACHMENTS);
        if (null != serializable) {
            attachmentList = (List<MailAttachments>) serializable;
        }
        to = bundle.getString(KEY_TO);
        receiveShareMessage = bundle.getString(KEY_RECEIVE_SHARE_MESSAGE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bIsBackAble comes from BaseDialogFragment; it is cleared here, before the backdrop click
        // handler at the end of this method reads it.
        bIsBackAble = false;
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_leave_message, container, false);
        final TextView tvSend = layout.findViewById(R.id.tv_send);
        final TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        final EditText etLeaveMassage = layout.findViewById(R.id.et_leave_massage);
        final TextView tvMailInfo = layout.findViewById(R.id.tv_mail_info);

        // 头像
        final View contactSingleLayout = layout.findViewById(R.id.ll_contact_single_layout);
        final ChirpAvatarView singleAvatarView = layout.findViewById(R.id.avatar_view_single);
        final TextView tvName = layout.findViewById(R.id.tv_name);
        final TextView tvAddress = layout.findViewById(R.id.tv_address);
        final View contactGroupLayout = layout.findViewById(R.id.ll_contact_group_layout);
        final ChirpAvatarView chirpAvatarView = layout.findViewById(R.id.avatar_view);
        final TextView tvConversationName = layout.findViewById(R.id.tv_conversation_name);
        final View contactMultiLayout = layout.findViewById(R.id.ll_contact_multi_layout);
        final LinearLayout llMultiContactsContainer = layout.findViewById(R.id.ll_contact_multi_container);
        final TextView tvMultiCount = layout.findViewById(R.id.tv_contact_multi_count);

        // 没有邮件只有附件是显示样式
        final View attachmentLayout = layout.findViewById(R.id.attachment_layout);
        final LinearLayout llAttachmentContainer = layout.findViewById(R.id.ll_attachment_container);
        final ImageView ivThumb = layout.findViewById(R.id.iv_thumb);

        final ImageView ivPlayVideo = layout.findViewById(R.id.iv_play_video);

        // The recipient header is filled first and does not depend on which content branch below
        // runs.
        initAvatarLayout(contactSingleLayout, singleAvatarView, tvName, tvAddress,
                contactGroupLayout, chirpAvatarView, tvConversationName,
                contactMultiLayout, llMultiContactsContainer, tvMultiCount);

        // A positive mail id takes priority: the mail preview is shown and the attachment area is
        // hidden, even if an attachment list or shared text was also passed.
        if (mailPkid != null && mailPkid > 0) {
            // 邮件
            tvMailInfo.setVisibility(View.VISIBLE);
            attachmentLayout.setVisibility(View.GONE);
            etLeaveMassage.setVisibility(View.VISIBLE);
            String mailInfo = getMailSummary();
            tvMailInfo.setText(String.format("[%s] %s", getString(R.string.mail), mailInfo));
        } else {
            // 没有邮件只有附件 或者没有邮件和附件
            if (!TextUtils.isEmpty(receiveShareMessage)) {
                tvMailInfo.setVisibility(View.VISIBLE);
                tvMailInfo.setText(receiveShareMessage);
            } else {
                tvMailInfo.setVisibility(View.GONE);
            }
            // With neither a mail nor attachments, the note field is hidden as well, leaving only
            // the shared text, if any, and the recipient header.
            if (ListUtil.isEmpty(attachmentList)) {
                attachmentLayout.setVisibility(View.GONE);
                etLeaveMassage.setVisibility(View.GONE);
            } else {
                attachmentLayout.setVisibility(View.VISIBLE);
                etLeaveMassage.setVisibility(View.VISIBLE);
                // More than one attachment is shown as a file-name list whatever the types; a
                // single attachment gets a thumbnail only when MimeTypeUtil returns 1 or 2 for its
                // MIME type.
                if (attachmentList.size() > 1) {
                    llAttachmentContainer.setVisibility(View.VISIBLE);
                    ivThumb.setVisibility(View.GONE);
                    ivPlayVideo.setVisibility(View.GONE);
                    addAttachmentView(llAttachmentContainer);
                } else {
                    MailAttachments mailAttachments = attachmentList.get(0);
                    // 1: image, 2: video
                    if (1 == MimeTypeUtil.getAttachmentType(mailAttachments.mime_type)) {
                        llAttachmentContainer.setVisibility(View.GONE);
                        ivThumb.setVisibility(View.VISIBLE);
                        ivPlayVideo.setVisibility(View.GONE);
                        setViewLayoutParams(ivThumb, mailAttachments);
                        // A single image is loaded from its full file path into the thumbnail
                        // view.
                        Glide.with(GlobalCache.getContext())
                                .load(mailAttachments.getAbsolutePath())
                                .apply(optionsImageRectangle)
                                .into(ivThumb);
                        // Tapping the thumbnail opens this attachment in PreviewFileActivity; the
                        // video branch below does the same.
                        ivThumb.setOnClickListener(v -> {
                            PreviewFileActivity.actionStart(getContext(), mailAttachments, true);
                        });
                    } else if (2 == MimeTypeUtil.getAttachmentType(mailAttachments.mime_type)) {
                        llAttachmentContainer.setVisibility(View.GONE);
                        ivThumb.setVisibility(View.VISIBLE);
                        ivPlayVideo.setVisibility(View.VISIBLE);
                        setViewLayoutParams(ivThumb, mailAttachments);
                        // A single video loads its separate thumbnail path instead of the file,
                        // with the play icon shown on top.
                        Glide.with(GlobalCache.getContext())
                                .load(mailAttachments.getAbsoluteThumbPath())
                                .apply(optionsImageRectangle)
                                .into(ivThumb);
                        ivThumb.setOnClickListener(v -> {
                            PreviewFileActivity.actionStart(getContext(), mailAttachments, true);
                        });
                    } else {
                        // Any other single attachment type falls back to the one-row file list
                        // built by addAttachmentView.
                        llAttachmentContainer.setVisibility(View.VISIBLE);
                        ivThumb.setVisibility(View.GONE);
                        ivPlayVideo.setVisibility(View.GONE);
                        addAttachmentView(llAttachmentContainer);
                    }
                }
            }
        }

        // Fires on every layout pass, including those caused by the keyboard opening or closing,
        // and each pass posts its own delayed task.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The task runs 100 ms after the layout pass, and only then is the visible
                        // frame measured and the keyboard state checked.
                        layout.postDelayed(new Runnable() {
                            public void run() {
                                // The keyboard height is measured only until a non-zero value is
                                // found; after that the stored value is reused.
                                if (softKeyboardHeight <= 0) {
                                    // 获取软键盘高度
                                    getSoftKeyboardHeight();
                                }
                                // The fragment may be detached by the time the delayed task runs,
                                // so the task stops when there is no activity.
                                FragmentActivity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                boolean softShowing = KeyboardUtil.isSoftShowing(activity);
                                int bottomHeight;
                                int defaultHeight = DensityUtil.dp2px(activity, 40);
                                // Example: with a measured keyboard height of 800 px, the padding
                                // becomes 40dp on the left, top and right and 800 px at the
                                // bottom; before any measurement the bottom uses 250dp instead.
                                if (softShowing) {
                                    if (softKeyboardHeight > 0) {
                                        bottomHeight = softKeyboardHeight;
                                    } else {
                                        bottomHeight = DensityUtil.dp2px(activity, 250);
                                    }
                                    layout.setPadding(defaultHeight, defaultHeight, defaultHeight, bottomHeight);
                                    LogUtil.log("softShowing", "Show");
                                } else {
                                    layout.setPadding(defaultHeight, defaultHeight, defaultHeight, defaultHeight);
                                    LogUtil.log("softShowing", "Hide");
                                }
                            }
                        }, 100);
                    }
                });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    // The note is trimmed, so a note of only spaces arrives as an empty string;
                    // the listener is called before the dialog is dismissed.
                    sendListener.response(etLeaveMassage.getText().toString().trim());
                }
                // Set before dismiss so that onDismiss sees it and skips the cancel callback.
                sent = true;
                KeyboardUtil.hideKeyboard(getContext(), etLeaveMassage);
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.response();
                }
                KeyboardUtil.hideKeyboard(getContext(), etLeaveMassage);
                dismiss();
            }
        });

        if (bIsBackAble) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.response();
                    }
                    KeyboardUtil.hideKeyboard(getContext(), etLeaveMassage);
                    dismiss();
                }
            });
        } else {
            // Tapping the dialog background outside its child views only closes the keyboard and
            // leaves the dialog open.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtil.hideKeyboard(getContext(), etLeaveMassage);
                }
            });
        }

        return layout;
    }

    /**
     * Sizes the single-attachment thumbnail so that its longer side is 125dp and the other side
     * follows the attachment's width-to-height ratio.
     */
    private void setViewLayoutParams(View view, MailAttachments mailAttachments) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        Context context = GlobalCache.getContext();
        // Missing or non-positive dimensions fall through to a fixed 125 by 100 dp box, and a null
        // attachment gets the same box.
        if (mailAttachments != null && mailAttachments.width > 0 && mailAttachments.height > 0) {
            // Equal width and height take the else branch, which fixes the height at 125dp; the
            // ratio there is 1, so a square attachment ends up 125 by 125 dp.
            if (mailAttachments.width > mailAttachments.height) {
                layoutParams.width = DensityUtil.dp2px(context, 125);
                layoutParams.height = (int) (layoutParams.width * (mailAttachments.height / mailAttachments.width));
            } else {
                layoutParams.height = DensityUtil.dp2px(context, 125);
                layoutParams.width = (int) (layoutParams.height * (mailAttachments.width / mailAttachments.height));
            }
        } else {
            if (mailAttachments == null) {
                layoutParams.width = DensityUtil.dp2px(context, 125);
                layoutParams.height = DensityUtil.dp2px(context, 100);
            } else {
                layoutParams.width = DensityUtil.dp2px(context, 125);
                layoutParams.height = DensityUtil.dp2px(context, 100);
            }
        }
        // Setting the params again is what makes the view apply the changed size in the next
        // layout pass.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Runs for every dismissal, including the one triggered from the cancel button, so
     * cancelListener is called here in that case too; a dismissal after send is not reported.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelListener != null && !sent) {
            cancelListener.response();
        }
        sent = false;
    }

    /**
     * Builds the two-line preview text "subject\nsummary" for the mail in mailPkid from the local
     * database.
     */
    private String getMailSummary() {
        String title = "";
        String summary = "";
        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(mailPkid);
        // Contents are looked up only when the header exists; without a header both parts fall
        // back to the placeholder strings below.
        if (mailHeaders != null) {
            title = mailHeaders.subject;
            MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(mailPkid);
            if (mailContents != null) {
                if (!TextUtils.isEmpty(mailContents.summary)) {
                    summary = mailContents.summary;
                    // The stored summary has URL tags removed first and then quote tags, each by
                    // its own clean-text helper.
                    summary = new CleanTextTagUrl().getSimpleText(summary);
                    summary = new CleanTextTagQuote().getSimpleText(summary);
                } else {
                    // Without a stored summary, the text is built by SummaryUtil from the summary
                    // type and from the attachments that are not inline.
                    List<MailAttachments> mailAttachmentsList = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(mailPkid);
                    summary = SummaryUtil.displaySummary(
                            SummaryUtil.getSummaryType(mailContents.summary_type),
                            AttachmentUtil.getMessageType(mailAttachmentsList),
                            mailAttachmentsList
                    );
                }
            }
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.no_subject);
        }
        if (TextUtils.isEmpty(summary)) {
            summary = getString(R.string.no_content);
        } else {
            summary = summary.replace(" ", ""); // 去掉英文空格，中文输入法空格不会被去掉
        }
        String mailInfo = title + "\n" + summary;
        return mailInfo;
    }

    /**
     * Shows one of three recipient headers: the conversation group, several addresses, or a single
     * contact; it hides all three when there is neither a conversation nor a to string.
     */
    private void initAvatarLayout(View contactSingleLayout, ChirpAvatarView singleAvatarView, TextView tvName, TextView tvAddress,
                                  View contactGroupLayout, ChirpAvatarView chirpAvatarView, TextView tvConversationName,
                                  View contactMultiLayout, LinearLayout llMultiContactsContainer, TextView tvMultiCount) {
        if (conversation != null) {
            contactMultiLayout.setVisibility(View.GONE);
            contactSingleLayout.setVisibility(View.GONE);
            contactGroupLayout.setVisibility(View.VISIBLE);
            // The address string is split on commas; the avatar view gets every entry in order,
            // duplicates included, while the count and the contact list use a de-duplicated set.
            // Example: "a,b,a" passes three entries to the avatar but shows "(2)".
            String[] address = conversation.addresses.split(",");
            ArrayList<String> addresses = new ArrayList<>(Arrays.asList(address));
            chirpAvatarView.setAddressList(addresses);
            Set<String> addressSet = new HashSet<>(Arrays.asList(address));
            String conversationTitle;
            // A conversation with an empty md_address gets a title built from its mailbox and
            // address set; otherwise its stored title is shown.
            if (TextUtils.isEmpty(conversation.md_address)) {
                conversationTitle = ConversationsDaoUtil.buildConversationTitle(MailboxCache.getMailboxById(conversation.mailbox_id), addressSet);
            } else {
                conversationTitle = conversation.title;
            }
            tvConversationName.setText(conversationTitle + " (" + addressSet.size() + ")");
            contactGroupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ContactsListSimpleInfoActivity.class);
                    intent.putExtra(Constants.TITLE, getString(R.string.to));
                    intent.putExtra(Constants.ALLOW_CLICK, false);
                    // The set is copied into a list for the extra, so the opened list follows
                    // HashSet iteration order, not the order in the conversation.
                    intent.putStringArrayListExtra(Constants.ALL_ADDRESS, new ArrayList<>(addressSet));
                    startActivity(intent);
                }
            });
        } else if (!TextUtils.isEmpty(to)) {
            contactGroupLayout.setVisibility(View.GONE);
            // ContactsManager resolves the to string into contacts; the branch below depends only
            // on how many come back.
            List<Contacts> contactsList = ContactsManager.getContacts(to);
            if (contactsList.size() > 1) {
                contactMultiLayout.setVisibility(View.VISIBLE);
                contactSingleLayout.setVisibility(View.GONE);
                // The count text shows the full number of contacts, while at most four avatars are
                // added below.
                tvMultiCount.setText(String.format(getString(R.string.d_people), contactsList.size()));
                llMultiContactsContainer.removeAllViews();
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only indices 0 to 3 are used, so seven contacts show four avatars and 7 in the
                // count text.
                for (int size = 0; (size < contactsList.size() && size < 4); size ++) {
                    Contacts contacts = contactsList.get(size);
                    View viewAvatarMultiContacts = LayoutInflater.from(getContext()).inflate(R.layout.item_contacts_avatar_leave_message, null, false);
                    ChirpAvatarView chirpAvatarViewMultiContacts = viewAvatarMultiContacts.findViewById(R.id.avatar_view);
                    chirpAvatarViewMultiContacts.setAddress(contacts.address);
                    llMultiContactsContainer.addView(viewAvatarMultiContacts, mParams);
                }
                contactMultiLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ContactsListSimpleInfoActivity.class);
                        intent.putExtra(Constants.TITLE, getString(R.string.to));
                        intent.putExtra(Constants.ALLOW_CLICK, false);
                        // Here the raw to string is split on commas and passed as is, without the
                        // de-duplication used in the conversation branch.
                        intent.putStringArrayListExtra(Constants.ALL_ADDRESS, new ArrayList<>(Arrays.asList(to.split(","))));
                        startActivity(intent);
                    }
                });
            } else {
                contactMultiLayout.setVisibility(View.GONE);
                contactSingleLayout.setVisibility(View.VISIBLE);
                // This branch fills the single layout from the first contact in the list: its
                // avatar, display name from ContactsManager, and address.
                Contacts contacts = contactsList.get(0);
                singleAvatarView.setAddress(contacts.address);
                tvName.setText(ContactsManager.getShowName(contacts));
                tvAddress.setText(contacts.address);
            }
        } else {
            contactMultiLayout.setVisibility(View.GONE);
            contactSingleLayout.setVisibility(View.GONE);
            contactGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the container from scratch with one file-name row per attachment, each opening its
     * own preview when tapped; removeAllViews keeps repeated calls from stacking rows.
     */
    private void addAttachmentView(LinearLayout llAttachmentContainer) {
        llAttachmentContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < attachmentList.size(); index++) {
            MailAttachments mailAttachments = attachmentList.get(index);
            View viewItemAttachment = LayoutInflater.from(getContext()).inflate(R.layout.item_file_leave_message, null, false);
            TextView tvFileName = viewItemAttachment.findViewById(R.id.tv_file_name);
            tvFileName.setText(String.format("[%s] %s", getString(R.string.file), mailAttachments.filename));
            tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewFileActivity.actionStart(getContext(), mailAttachments, true);
                }
            });
            llAttachmentContainer.addView(viewItemAttachment, params);
        }
    }

    /**
     * Estimates the keyboard height from the dialog window's visible frame; it returns early while
     * the dialog or its window is not available.
     */
    private void getSoftKeyboardHeight() {
        Dialog d = getDialog();
        if (d == null) {
            return;
        }
        Window window = d.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView(); // 获取DecorView视图
        Rect rect = new Rect(); //获取该视图可见区域（不包含被软件盘挡住的区域）
        decorView.getWindowVisibleDisplayFrame(rect);
        int nVisibleHeight = rect.height();
        // The first measurement only stores the baseline, so at least two calls are needed before
        // a height can be known. Example: a baseline of 2000 px and a later visible height of 1200
        // px give a keyboard height of 800 px.
        if (mWindowHeight == 0) {
            mWindowHeight = nVisibleHeight;
        } else {
            //可以通过这种方式大致判断软键盘的显示/隐藏
            if (mWindowHeight != nVisibleHeight) {
                //  mWindowHeight - nVisibleHeight 就是软键盘的高度
                softKeyboardHeight = mWindowHeight - nVisibleHeight;
                System.out.println("SoftKeyboard height = " + softKeyboardHeight);
            }
        }
    }

    /**
     * Only non-null values are stored, and the attachment list only when it is not empty, so
     * onAttach finds those keys absent and keeps its defaults.
     */
    public static LeaveMessageDialog newInstance(Long mailPkid, Conversations conversation, String to, String receiveShareMessage, List<MailAttachments> attachmentList) {
        Bundle args = new Bundle();
        if (mailPkid != null) {
            args.putLong(KEY_MAIL_PKID, mailPkid);
        }
        if (conversation != null) {
            args.putSerializable(KEY_CONVERSATION, conversation);
        }
        if (to != null) {
            args.putString(KEY_TO, to);
        }
        if (receiveShareMessage != null) {
            args.putString(KEY_RECEIVE_SHARE_MESSAGE, receiveShareMessage);
        }
        if (!ListUtil.isEmpty(attachmentList)) {
            // The cast throws ClassCastException unless the passed List implementation is
            // Serializable.
            args.putSerializable(Constants.ATTACHMENTS, (Serializable) attachmentList);
        }
        LeaveMessageDialog fragment = new LeaveMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call replaces both listeners; either one may be null, because the send and cancel paths
     * check for null before calling.
     */
    public void setCallBack(DialogLeaveMessageListener listener, DialogResponseListener cancelListener) {
        this.sendListener = listener;
        this.cancelListener = cancelListener;
    }

    /**
     * Gets the trimmed note text when the user taps send.
     */
    public interface DialogLeaveMessageListener {
        void response(String leaveMessage);
    }
}
