/*
 * Shows one address's contact card: name, avatar, phone numbers, tags, signature, attachment
 * summary, plus buttons to chat, save, edit, star or unblock the contact. The address comes from
 * the launching intent and keys every database lookup; initData reads the stored contact and
 * rebuilds all sections from it. Actions such as starring or saving write the contact, post
 * REFRESH_CONTACTS_AND_SYNC on the EventBus and, since this activity subscribes to that event,
 * trigger initData again so the screen follows the saved state. EventBus registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.dalnonex.chirpmail.business.contacts.info;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.roundimage.CircleImageView;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.SetTalkKeyInfoResp;
import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryActivity;
import com.dalnonex.chirpmail.dbmodule.ContactAccounts;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AvatarBgUtil;
import com.dalnonex.chirpmail.util.CreateConversationUtil;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTag;
import com.dalnonex.chirpmail.util.daoutil.ContactAccountDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TupleUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.dalnonex.chirpmail.view.imageWatcher.DecorationLayout;
import com.dalnonex.chirpmail.view.imageWatcher.GlideSimpleLoader;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherHelper;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherInfo;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCardActivity extends HPBaseActivity implements View.OnClickListener {

    private RelativeLayout rootView;
    private ImageView mBack;
    private CircleImageView ivAvatar;
    private TextView tvAvatar;
    private TextView mUsername;
    private TextView mAddress;
    private View contactInfoLayout;
    private TextView mRemarkAndTag;

    private View lineTopPhone;
    private LinearLayout mLLTelephoneNumber;
    private LinearLayout phoneNumberContainer;

    private View lineTopTags;
    private FlexboxLayout mFlexBoxLayout;

    private View mPinContactLayout;
    private Switch mPinContact;

    private LinearLayout mLLAttachments;
    private TextView mAttachmentsNumber;
    private TextView mAttachmentsName;

    private LinearLayout mLLSelfIntroduction;
    private TextView mSelfIntroduction;

    private ImageView mTalkOrAddContact;

    private TextView mUnblockContact;

    /**
     * Contact address taken from the intent; every query and action on this screen uses it as its
     * key, so it must be set before initData runs.
     */
    private String address;
    /**
     * Full-screen avatar viewer; it is built in onCreate after createView, so the avatar click
     * handler checks it for null and onBackPressed lets it consume the back key first.
     */
    private ImageWatcherHelper imageWatcherHelper;

    /**
     * 添加号码
     *
     * @param tel 拨打号码
     */
    private void addPhoneNumber(String tel) {
        // Splits the comma-joined numbers; for "123,,456" the array is ["123","","456"] and the
        // empty middle entry is skipped, producing two rows.
        String[] telArr = tel.split(",");
        for (int i = 0; i < telArr.length; i++) {
            String phoneNumber = telArr[i];
            if (TextUtils.isEmpty(phoneNumber)) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each number gets its own inflated row; the row's tap listener captures this number
            // so the call dialog and the call use the tapped value.
            View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_phone_number_in_person_card, null, false);
            TextView tvTelephoneNumber = view.findViewById(R.id.tv_telephone_number);
            tvTelephoneNumber.setText(phoneNumber);
            tvTelephoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancel = getStringWithinHost(R.string.cancel);
                    String action = getStringWithinHost(R.string.call);
                    DialogManager.showExecuteDialog(PersonalCardActivity.this, "", phoneNumber, cancel, action, new DialogResponseListener() {
                        @Override
                        public void response() {
                            CleanTextTag.call(getContextWithinHost(), phoneNumber);
                        }
                    }, null);
                }
            });

            View line = view.findViewById(R.id.line);
            // Hides the divider under the last array element; because String.split drops trailing
            // empty strings, that element is the last row actually added (in "123,,456" it is
            // "456").
            if (i == telArr.length - 1) {
                line.setVisibility(View.GONE);
            }

            phoneNumberContainer.addView(view, params);
        }
    }

    /**
     * 点击重要联系人
     */
    @SuppressLint("CheckResult")
    private void clickImportant() {
        // Rereads the contact rather than trusting the switch state, so the toggle works from the
        // stored flag; with no stored contact the switch tap does nothing.
        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
        if (contacts == null) {
            return;
        }
        // Flag 2 marks a starred contact; any other value, such as 0 or 1, becomes 2, and only 2
        // goes back to 1.
        if (contacts.flag == 2) {
            //取消星标
            contacts.flag = 1;
        } else {
            //添加星标
            contacts.flag = 2;
        }
        AnalyticsUtil.logEventBoolean(AnalyticsEvent.contactVIP, contacts.flag == 2);

        // Sets change_status to 1 before the update so the saved row carries a pending-change mark
        // together with the new flag.
        contacts.change_status = 1;
        ContactsDaoUtil.getInstance().updateContact(contacts);

        // This event also reaches refreshContacts here, which reruns initData and resets the
        // switch from the saved flag.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));

        //连接此联系人的会话置顶或取消置顶
        List<Conversations> conversationsList = ConversationsDaoUtil.getInstance().querySingleConversationsByWithAddress(contacts.address);
        if (!ListUtil.isEmpty(conversationsList)) {
            for (Conversations conversations : conversationsList) {
                // Every one-to-one conversation with this address follows the star: flag 2 gives
                // pin 1, otherwise pin 0.
                conversations.pin = contacts.flag == 2 ? 1 : 0;
                ConversationsDaoUtil.getInstance().updateConversations(conversations);
                // Pushes the pin state per conversation as "Top" or "NoTop" keyed by talk_key; the
                // response is ignored and errors only go to ServerErrorUtil.getErrorMsg, so the
                // local pin stays changed even if the server call fails.
                ApiService.setTalkKeyInfo(conversations.pin == 1 ? "Top" : "NoTop", conversations.talk_key)
                        .subscribe((SetTalkKeyInfoResp resp) -> {
                        }, error -> ServerErrorUtil.getErrorMsg(error));
            }
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        }
    }

    /**
     * 与联系人交谈或添加联系人
     */
    private void clickTalkOrAddContact() {
        // Rereads the contact so the button acts on the stored state, matching the branch initData
        // used to choose the button image.
        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
        if (contacts == null) {
            return;
        }
        // Same test as initData: not deleted and weight bit 2 set means the button shows the talk
        // image, so tapping it opens a chat with this single recipient.
        if (contacts.deleted == 0 && (contacts.weight & 2) > 0) {
            AnalyticsUtil.logEvent(AnalyticsEvent.contactChat);
            Set<String> recipientAddressSet = new HashSet<>();
            recipientAddressSet.add(address);
            // Both callbacks are empty, so success or failure of creating the chat leaves this
            // screen unchanged.
            CreateConversationUtil.newChat(PersonalCardActivity.this, rootView, recipientAddressSet, new ChirpOperationCallback<Boolean, String>() {
                @Override
                public void failed(String error) {

                }

                @Override
                public void succeeded(Boolean isExist) {

                }
            });
        } else {
            AnalyticsUtil.logEvent(AnalyticsEvent.contactS2C);
            // Saves the address as a contact: clears deleted and sets bit 2 while keeping the
            // other weight bits, so weight 1 becomes 3.
            contacts.deleted = 0;
            contacts.weight |= 2;
            contacts.change_status = 1;
            ContactsDaoUtil.getInstance().updateContact(contacts);
            // Triggers refreshContacts here, so initData swaps the button to the talk image and
            // shows the contact-only sections.
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));

            //该联系人的会话都变为联系人的会话
            List<Conversations> conversationsList = ConversationsDaoUtil.getInstance().querySingleConversationsByWithAddress(contacts.address);
            if (!ListUtil.isEmpty(conversationsList)) {
                for (Conversations conversations : conversationsList) {
                    // Sets bit 2 on each one-to-one conversation with this address so those
                    // conversations match the contact's new state.
                    conversations.weight |= 2;
                    ConversationsDaoUtil.getInstance().updateConversations(conversations);
                }
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
            }
        }
    }

    /**
     * Wires the decoration overlay and the viewer both ways: the overlay is the viewer's extra
     * view, listens for page changes and holds a reference back to the viewer.
     */
    private void initImageWatcher() {
        DecorationLayout decorationLayout = new DecorationLayout(this);
        imageWatcherHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        imageWatcherHelper.setOtherView(decorationLayout);
        imageWatcherHelper.addOnPageChangeListener(decorationLayout);
        decorationLayout.attachImageWatcher(imageWatcherHelper);
    }

    /**
     * 初始化传递过来的数据
     */
    private void initIntent() {
        // A missing intent closes the screen at once, since nothing can be shown without an
        // address.
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }

        address = intent.getStringExtra(Constants.ADDRESS);

        // An empty address is logged and the screen is closed through finishCurrent.
        if (TextUtils.isEmpty(address)) {
            LogUtil.logError("address is empty");
            finishCurrent();
        }
    }

    @Override
    public void initData() {
        // With no stored contact for the address the method returns before touching any view,
        // leaving the layout as inflated.
        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
        if (contacts == null) {
            return;
        }

        mAddress.setText(address);
        String showName = ContactsManager.getShowName(address);
        mUsername.setText(showName);

        // Saved contacts (not deleted, bit 2 set) get the info section, star switch and talk
        // button; otherwise those sections are hidden.
        if (contacts.deleted == 0 && (contacts.weight & 2) > 0) {
            contactInfoLayout.setVisibility(View.VISIBLE);
            mTalkOrAddContact.setImageDrawable(getDrawableWithinHost(R.drawable.personal_card_talk));
            mPinContactLayout.setVisibility(View.VISIBLE);
        } else {
            contactInfoLayout.setVisibility(View.GONE);
            mPinContactLayout.setVisibility(View.GONE);

            // Weight 0 shows only the unblock action; any other non-contact weight, for example 1,
            // shows the add-contact button instead.
            if (contacts.weight == 0) {
                mUnblockContact.setVisibility(View.VISIBLE);
                mTalkOrAddContact.setVisibility(View.GONE);
            } else {
                mUnblockContact.setVisibility(View.GONE);
                mTalkOrAddContact.setVisibility(View.VISIBLE);
                mTalkOrAddContact.setImageDrawable(getDrawableWithinHost(R.drawable.personal_card_add_contact));
            }
        }

        // The switch mirrors the stored flag; only flag 2 turns it on.
        if (contacts.flag == 2) {
            mPinContact.setChecked(true);
        } else {
            mPinContact.setChecked(false);
        }

        // 展示头像
        showAvatar(contacts);

        // 显示手机号
        phoneNumberContainer.removeAllViews();
        String phoneNumber = contacts.telphone;
        if (TextUtils.isEmpty(phoneNumber)) {
            lineTopPhone.setVisibility(View.GONE);
            mLLTelephoneNumber.setVisibility(View.GONE);

        } else {
            lineTopPhone.setVisibility(View.VISIBLE);
            mLLTelephoneNumber.setVisibility(View.VISIBLE);

            addPhoneNumber(phoneNumber);
        }

        // 展示标签
        String tag = contacts.tag_ids;
        if (TextUtils.isEmpty(tag)) {
            lineTopTags.setVisibility(View.GONE);
            mFlexBoxLayout.setVisibility(View.GONE);
        } else {
            lineTopTags.setVisibility(View.VISIBLE);
            mFlexBoxLayout.setVisibility(View.VISIBLE);
            // Clears old tag chips for the same reason; each comma-separated entry, e.g.
            // "work,family", becomes one chip in the flex layout.
            mFlexBoxLayout.removeAllViews();
            String[] tagArr = tag.split(",");
            for (String tagStr : tagArr) {
                LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(getContextWithinHost())
                        .inflate(R.layout.item_tag, null, false);
                TextView tvTag = tagLayout.findViewById(R.id.tv_tag);
                tvTag.setText(tagStr);
                mFlexBoxLayout.addView(tagLayout);
            }
        }

        // 展示个人签名
        ContactAccounts contactAccounts = ContactAccountDaoUtil.getInstance().queryContactAccounts(contacts.diuu);
        if (contactAccounts == null) {
            mLLSelfIntroduction.setVisibility(View.GONE);
        } else {
            String signature = contactAccounts.signature;
            if (TextUtils.isEmpty(signature)) {
                mLLSelfIntroduction.setVisibility(View.GONE);
            } else {
                mLLSelfIntroduction.setVisibility(View.VISIBLE);
                mSelfIntroduction.setText(signature);
            }
        }

        // Collects the pkids of every mail header containing this address, then loads their
        // non-inline attachments from those ids.
        List<MailHeaders> mailHeadersList = MailHeadersDaoUtil.getInstance().queryMailHeadersContainsAddress(address);
        List<Long> pkidList = new ArrayList<>();
        for (MailHeaders mailHeaders : mailHeadersList) {
            pkidList.add(mailHeaders.pkid);
        }
        List<MailAttachments> mailAttachmentsList = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(pkidList);
        if (ListUtil.isEmpty(mailAttachmentsList)) {
            mLLAttachments.setVisibility(View.GONE);
        } else {
            mLLAttachments.setVisibility(View.VISIBLE);
            // Label is the attachments string plus the count, e.g. three files give the
            // attachments text followed by "(3)"; the first attachment's filename is shown as a
            // preview.
            String attachmentsStr = getStringWithinHost(R.string.attachments) + "(" + mailAttachmentsList.size() + ")";
            mAttachmentsNumber.setText(attachmentsStr);
            mAttachmentsName.setText(mailAttachmentsList.get(0).filename);
        }
    }

    @Override
    public void initListener() {
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the viewer only when the real image is visible, which happens after Glide
                // has loaded the avatar; while the letter placeholder shows, the tap does nothing.
                if (ivAvatar.getVisibility() == View.VISIBLE && imageWatcherHelper != null) {
                    List<ImageWatcherInfo> imageWatcherInfoList = new ArrayList<>();
                    imageWatcherInfoList.add(new ImageWatcherInfo(ContactsManager.getAvatarUrl(address)));

                    SparseArray<ImageView> imageViews = new SparseArray<>();
                    // The viewer gets a single image at index 0 with ivAvatar as its source view,
                    // so it can start the zoom from the avatar.
                    imageViews.put(0, ivAvatar);

                    imageWatcherHelper.show(ivAvatar, imageViews, imageWatcherInfoList);
                }
            }
        });

        // A click listener rather than a checked-change listener, so the programmatic setChecked
        // in initData does not call clickImportant again.
        mPinContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImportant();
            }
        });
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        mBack = findViewById(R.id.iv_back);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvAvatar = findViewById(R.id.tv_avatar);
        mUsername = findViewById(R.id.tv_username);
        mAddress = findViewById(R.id.tv_address);
        contactInfoLayout = findViewById(R.id.layout_contact_info);
        mRemarkAndTag = findViewById(R.id.tv_set_remark_and_tag);
        lineTopPhone = findViewById(R.id.line_top_phone);
        mLLTelephoneNumber = findViewById(R.id.ll_telephone_number);
        phoneNumberContainer = findViewById(R.id.ll_phone_number);
        lineTopTags = findViewById(R.id.line_top_tags);
        mFlexBoxLayout = findViewById(R.id.flex_tags);
        mPinContactLayout = findViewById(R.id.ll_pin_contact_layout);
        mPinContact = findViewById(R.id.switch_pin_contact);
        mLLAttachments = findViewById(R.id.ll_attachments);
        mAttachmentsNumber = findViewById(R.id.tv_attachment_number);
        mAttachmentsName = findViewById(R.id.tv_attachment_name);
        mLLSelfIntroduction = findViewById(R.id.ll_self_introduction);
        mSelfIntroduction = findViewById(R.id.tv_self_introduction);

        mTalkOrAddContact = findViewById(R.id.iv_talk_or_add_contact);

        mUnblockContact = findViewById(R.id.tv_unblock_contact);

        // These five views go to the shared onClick switch; the avatar and the star switch get
        // their own listeners in initListener.
        mBack.setOnClickListener(this);
        mRemarkAndTag.setOnClickListener(this);
        mLLAttachments.setOnClickListener(this);
        mTalkOrAddContact.setOnClickListener(this);
        mUnblockContact.setOnClickListener(this);

        AnalyticsUtil.logEvent(AnalyticsEvent.contactDetail);
    }

    @Override
    public void onBackPressed() {
        // The open image viewer consumes back first; only when it declines does the activity
        // close.
        if (imageWatcherHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // ButtonClickTimer.canClick gates every handled click; when it returns false the click is
        // dropped.
        if (ButtonClickTimer.canClick(view)) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finishCurrent();
                    break;
                case R.id.tv_set_remark_and_tag:
                    // 编辑联系人信息
                    AnalyticsUtil.logEvent(AnalyticsEvent.contactSettings);
                    Intent intent = new Intent(getContextWithinHost(), EditContactsActivity.class);
                    // Passes the contact as read at click time, so the editor receives the stored
                    // state, not the one the screen last drew.
                    intent.putExtra(Constants.CONTACTS, ContactsDaoUtil.getInstance().queryContacts(address));
                    startActivity(intent);
                    break;
                case R.id.ll_attachments:
                    // 展示全部附件
                    AnalyticsUtil.logEvent(AnalyticsEvent.contactAttachment);
                    AttachmentCategoryActivity.actionStartWithAddress(getContextWithinHost(), address);
                    break;
                case R.id.iv_talk_or_add_contact:
                    // 交谈or添加联系人
                    clickTalkOrAddContact();
                    break;
                case R.id.tv_unblock_contact:
                    // 取消拉黑联系人
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
                    ContactsManager.unBlockContact(contacts);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件订阅者
        EventBus.getDefault().register(this);
        initIntent();
        createView();
        initImageWatcher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解注册事件订阅者
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContacts(MessageEvent messageEvent) {
        // A null message fails the switch.
        String event = messageEvent.getMessage();
        // Both refresh events rebuild the whole card, including the ones this activity posts after
        // starring or saving.
        switch (event) {
            case MessageEvent.REFRESH_CONTACTS:
            case MessageEvent.REFRESH_CONTACTS_AND_SYNC:
                initData();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void showAvatar(Contacts contacts) {
        // Copies the field into a final local so the background lambda captures a fixed address.
        final String address = this.address;
        // Non-contacts get a fixed grey letter background; contacts (weight bit 2) get a color
        // chosen by AvatarBgUtil from the address.
        int isColleagueColor = R.color.color_ff888888;
        if ((contacts.weight & 2) != 0) {
            isColleagueColor = AvatarBgUtil.getAvatarBg(address);
        }
        tvAvatar.setBackground(getDrawable(isColleagueColor));
        // Name and avatar URL are looked up on the io scheduler and delivered on the main thread,
        // where the views are updated.
        Observable.create((ObservableOnSubscribe<TwoTuple<String, String>>) emitter -> {
            String name = ContactsManager.getShowName(address);
            String avatar = ContactsManager.getAvatarUrl(address);
            emitter.onNext(TupleUtil.tuple(name, avatar));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((TwoTuple<String, String> nameAndAvatar) -> {
                    String name = nameAndAvatar.getFirst();
                    String avatar = nameAndAvatar.getSecond();
                    boolean isBackBold = false;
                    // Colleague addresses show the initial in bold; everyone else gets normal
                    // weight.
                    if (EnterpriseDataUtil.isColleague(address)) {
                        isBackBold = true;
                    }
                    tvAvatar.setText(StringUtil.getFirstLetter(name).toUpperCase());
                    tvAvatar.setTypeface(tvAvatar.getTypeface(), isBackBold ? Typeface.BOLD : Typeface.NORMAL);
                    // Shows the letter placeholder first; the image view only becomes visible once
                    // Glide reports a loaded resource.
                    ivAvatar.setVisibility(View.INVISIBLE);
                    tvAvatar.setVisibility(View.VISIBLE);
                    // An empty URL skips loading entirely, so the placeholder stays and avatar
                    // taps are ignored.
                    if (!TextUtils.isEmpty(avatar)) {
                        RequestListener requestListener = new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ivAvatar.setVisibility(View.INVISIBLE);
                                tvAvatar.setVisibility(View.VISIBLE);
                                // Both callbacks return false so Glide still handles the result
                                // itself, and on success it still places the drawable into
                                // ivAvatar.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ivAvatar.setVisibility(View.VISIBLE);
                                tvAvatar.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        };
                        Glide.with(GlobalCache.getContext()).load(avatar).listener(requestListener).into(ivAvatar);
                    }
                });
    }

    @Override
    public int setLayout() {
        // Layout resource the base activity inflates for this screen.
        return R.layout.activity_personal_card;
    }
}
