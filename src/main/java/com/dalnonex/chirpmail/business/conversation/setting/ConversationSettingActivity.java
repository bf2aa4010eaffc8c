/*
 * Shows the settings screen for one conversation, passed in as a serialized Conversations extra,
 * and lets the user change its mute and pin state, rename it, add members, browse its attachments
 * or move it to stranger messages. refreshView picks the single or group layout and fills both
 * from local database queries, and the listeners set in initListener handle all the user actions.
 * Mute and pin changes go to the server first, and only on success are they written to the
 * conversations object, saved through ConversationsDaoUtil and announced on EventBus so that the
 * list and detail screens reload. The shared conversations object is the state that every handler
 * reads and changes, so it must be set from the intent before any view work happens.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryActivity;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.personal.EditStringInfoFragment;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as the view side of ConversationSettingPresenter, which reads the conversation through
 * getConversations and supplies the group avatar adapter.
 */
public class ConversationSettingActivity extends HPBaseActivity implements IConversationSettingView {

    private View rootView;                                        //根布局
    private TitleBar titleBar;                                    //titleBar
    private LinearLayout layoutSingleConversation;                //单方会话布局
    private LinearLayout layoutGroupConversation;                 //多方会话布局

    private LinearLayout llAvatar;                                //头像布局
    private ChirpAvatarView avatarView;                           //头像
    private TextView name;                                        //头像名称
    private ImageView addContact;                                 //添加联系人
    private View singleBootomLayout;                              //单方设置底部布局
    private Switch muteSingleConversation;                        //会话免打扰（单方）
    private Switch pinSingle;                                     //会话置顶(单方)
    private View unableShadowSwitchImportantContact;                    //不能点击的标为重要联系人的layout
    private View mMoveToStrangerSingle;                           //移动到陌生人消息(单方)
    private View singleAttachmentLayout;                          //附件(单方)
    private TextView singleAttachmentCount;                       //附件数量
    private TextView singleAttachmentName;                        //附件名称


    private RecyclerView rvGroupAvatar;                            //多人会话头像Rec
    private AvatarAdapterConversationSetting adapter;              //多人会话头像适配器
    private LinearLayout moreAvatar;                              //查看更多头像
    private LinearLayout createNewGroup;                           //创建新群组
    private LinearLayout settingGroupName;                         //设置群组名称
    private TextView groupName;                                   //展示群组名称
    private Switch muteGroupConversation;                         //会话免打扰（多方）
    private TextView setGroupNameTips;                            //群组名称设置人提醒
    private Switch pinGroup;                                      //会话置顶(多方)
    private View unableShadowSwitchPin;                                   //不能点击的Pin按钮
    private View mMoveToStrangerGroup;                            //移动到陌生人消息（多方）
    private View groupAttachmentLayout;                           //附件（多方）
    private TextView groupAttachmentCount;                        //附件数量
    private TextView groupAttachmentName;                         //附件名称

    private ConversationSettingPresenter presenter;               //Presenter

    /**
     * This one instance is changed in place by the rename, mute, pin and move-to-stranger handlers
     * and then saved, so the fields on screen and in the database stay in step with it.
     */
    private Conversations conversations;                          //传过来的会话对象
    /**
     * Set in refreshView to true when more than two contacts are resolved from the conversation's
     * addresses.
     */
    private boolean isGroup;                                      //该会话是否是群组

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        presenter = new ConversationSettingPresenter(this);
        createView();
    }

    /**
     * Reads the conversation from the launching intent, and finishes the screen when either the
     * intent or the Conversations extra is missing.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }
        conversations = (Conversations) intent.getSerializableExtra(Constants.CONVERSATION);
        if (conversations == null) {
            finishCurrent();
        }
    }

    @Override
    public Conversations getConversations() {
        return conversations;
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        titleBar = findViewById(R.id.title_bar);
        layoutSingleConversation = findViewById(R.id.ll_conversation_single);
        layoutGroupConversation = findViewById(R.id.ll_conversation_group);

        llAvatar = findViewById(R.id.ll_avatar);
        avatarView = findViewById(R.id.avatar_view);
        name = findViewById(R.id.tv_name);
        addContact = findViewById(R.id.iv_add_contact);

        singleBootomLayout = findViewById(R.id.layout_single_bottom);
        muteSingleConversation = findViewById(R.id.switch_mute_single_conversation);
        pinSingle = findViewById(R.id.switch_pin_single);
        unableShadowSwitchImportantContact = findViewById(R.id.unable_shadow_switch_important_contact);
        mMoveToStrangerSingle = findViewById(R.id.ll_move_to_stranger_message_single);
        singleAttachmentLayout = findViewById(R.id.ll_attachment_layout_single);
        singleAttachmentCount = findViewById(R.id.tv_attachment_count_single);
        singleAttachmentName = findViewById(R.id.tv_attachment_name_single);

        rvGroupAvatar = findViewById(R.id.rv_avatar_group);
        // Group member avatars are laid out five per row, and the adapter's data is filled by
        // presenter.buildGroupAvatarData() inside refreshView.
        rvGroupAvatar.setLayoutManager(new GridLayoutManager(getContextWithinHost(), 5));
        adapter = presenter.getAdapter();
        rvGroupAvatar.setAdapter(adapter);

        moreAvatar = findViewById(R.id.ll_more_avatar);
        createNewGroup = findViewById(R.id.ll_create_new_group);
        settingGroupName = findViewById(R.id.ll_setting_group_name);
        groupName = findViewById(R.id.tv_group_name);
        muteGroupConversation = findViewById(R.id.switch_mute_group_conversation);
        setGroupNameTips = findViewById(R.id.tv_group_name_set_tips);
        pinGroup = findViewById(R.id.switch_pin_group);
        unableShadowSwitchPin = findViewById(R.id.unable_shadow_switch_pin);
        mMoveToStrangerGroup = findViewById(R.id.ll_move_to_stranger_message_group);
        groupAttachmentLayout = findViewById(R.id.ll_attachment_layout_group);
        groupAttachmentCount = findViewById(R.id.tv_attachment_count_group);
        groupAttachmentName = findViewById(R.id.tv_attachment_name_group);

        refreshView();

    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });

        //单人会话点击联系人，查看详情
        llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal card opens only when the peer address is already a saved contact;
                // otherwise the tap is ignored.
                if (ContactsDaoUtil.getInstance().queryContacts(conversations.with_address) == null) {
                    return;
                }
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                intent.putExtra(Constants.ADDRESS, conversations.with_address);
                startActivity(intent);
            }
        });

        //添加联系人
        addContact.setOnClickListener(inviteContactsClickListener);

        //多人会话的更多头像
        moreAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContextWithinHost(), GroupAvatarActivity.class);
                intent.putExtra(Constants.CONVERSATION, conversations);
                startActivity(intent);
            }
        });

        //多人会话点击头像，查看联系人详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to Contacts because that is what the presenter's avatar adapter
                // holds; a null item at that position is skipped.
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts == null) {
                    return;
                }
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                intent.putExtra(Constants.ADDRESS, contacts.address);
                startActivity(intent);
            }
        });

        settingGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is seeded with the group name text now on screen and given the
                // conversation, so it can change the name itself and report back the new string.
                EditStringInfoFragment fragment = EditStringInfoFragment.newInstance(Constants.EDIT_GROUP_NAME, getStringWithinHost(R.string.set_name), groupName.getText().toString(), conversations);
                fragment.setSuccessListener(new ChirpOperationCallback<String, String>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void succeeded(String s) {
                        // The label shows the string exactly as returned, while the in-memory
                        // title stores the trimmed copy, the same form refreshView shows.
                        groupName.setText(s);
                        conversations.title = s.trim();
                    }

                    @Override
                    public void failed(String failedMsg) {

                    }
                });
                FragmentController.addFragment(getFragmentManagerWithinHost(), fragment, EditStringInfoFragment.TAG);
            }
        });

        // Creating a new group shares the same contact picker flow as the add-contact icon in the
        // single layout.
        createNewGroup.setOnClickListener(inviteContactsClickListener);

        // Both mute switches and both pin switches share one handler each, which reads the
        // switch's new checked state after the click.
        muteSingleConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMute(muteSingleConversation);
            }
        });

        muteGroupConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMute(muteGroupConversation);
            }
        });

        pinSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPin(pinSingle);
            }
        });

        pinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPin(pinGroup);
            }
        });

        mMoveToStrangerSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToStrangerMessage();
            }
        });

        mMoveToStrangerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToStrangerMessage();
            }
        });

        // Both attachment rows open the attachment browser filtered to this conversation's talk
        // key.
        singleAttachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttachmentCategoryActivity.actionStartWithTalkKey(getContextWithinHost(), conversations.talk_key);
            }
        });

        groupAttachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttachmentCategoryActivity.actionStartWithTalkKey(getContextWithinHost(), conversations.talk_key);
            }
        });
    }

    @Override
    public void initData() {
        // Logs an analytics event each time this screen loads its data.
        AnalyticsUtil.logEvent(AnalyticsEvent.messDetails);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_conversation_setting;
    }

    /**
     * Opens the contact picker in Invite mode and passes the conversation's current members, split
     * from the comma-separated addresses string; a HashSet drops any duplicate address.
     */
    View.OnClickListener inviteContactsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] save = conversations.addresses.split(",");
            Set<String> addresses = new HashSet<>(Arrays.asList(save));
            SelectContactsFragment fragment = SelectContactsFragment.newInstance();
            fragment.setCallback(new ChirpOperationCallback<Set<Contacts>, String>() {
                @Override
                public void succeeded(Set<Contacts> contacts) {
                    if (contacts != null && contacts.size() > 0) {
                        String myAddress = MailBoxesDaoUtil.getInstance().getMailboxesById(conversations.mailbox_id).address;
                        Set<String> addressesSet = new HashSet<>();
                        addressesSet.add(myAddress);
                        for (Contacts contacts1 : contacts) {
                            addressesSet.add(contacts1.address);
                        }
                        String talkKey = MailHeaderUtil.buildTalkKey(myAddress, addressesSet);
                        // Opens the conversation for the new member set and closes this settings
                        // screen.
                        jumpToConversationDetail(myAddress, talkKey, ConversationSettingActivity.this, addressesSet);
                        finishCurrent();
                    }
                }

                @Override
                public void failed(String failedMsg) {

                }
            }, SelectContactsType.Invite, addresses);
            FragmentController.addFragment(getFragmentManagerWithinHost(), fragment, SelectContactsFragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out);
        }
    };

    /**
     * Static and given a Host, so it depends only on its arguments and not on this activity's
     * fields. It gives up with a logged error when the sender address or talk key is empty.
     */
    private static void jumpToConversationDetail(String sendAddress, String talkKey, Host host, Set<String> addresses) {
        if (TextUtils.isEmpty(sendAddress) || TextUtils.isEmpty(talkKey)) {
            LogUtil.logError("sendAddress or talkKey is empty");
            return;
        }
        Intent intent = new Intent(host.getContextWithinHost(), ConversationDetailActivity.class);
        // CLEAR_TOP means that when a ConversationDetailActivity is already in the task, the
        // activities above it are removed and that instance is reused, so no second detail screen
        // is stacked up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);              //清除目标activity之上的activity
        intent.putExtra(Constants.TALK_KEY, talkKey);
        intent.putExtra(Constants.SEND_ADDRESS, sendAddress);
        // The address set is copied into a list so that MailHeaderUtil can join it into the single
        // string the detail screen receives as ALL_ADDRESS.
        ArrayList<String> addressList = new ArrayList<>(addresses);
        String addressStr = MailHeaderUtil.appendStringByDot(addressList);
        intent.putExtra(Constants.ALL_ADDRESS, addressStr);
        host.startActivityWithinHost(intent);
    }

    /**
     * Asks for confirmation first, and only the dialog's response callback makes any change.
     */
    private void moveToStrangerMessage() {
        MoveToStrangerMessageTipDialog dialog = MoveToStrangerMessageTipDialog.newInstance();
        dialog.setCallBack(new DialogResponseListener() {
            @Override
            public void response() {
                // The view is switched to the non-important state at once, the same state
                // refreshView shows when the importance bit is clear, before the database work
                // below runs.
                unableShadowSwitchImportantContact.setVisibility(View.VISIBLE);
                unableShadowSwitchPin.setVisibility(View.VISIBLE);
                mMoveToStrangerSingle.setVisibility(View.GONE);
                mMoveToStrangerGroup.setVisibility(View.GONE);
                try {
                    // Runs the conversation update and the contact move in one database
                    // transaction; any exception is only printed, and the views changed above stay
                    // as they are.
                    DaoManager.getInstance().callInTx(new Callable<Object>() {
                        @Override
                        public Object call() {
                            // Setting weight to 1 clears the importance bit (value 2) that
                            // refreshView checks, and pin is reset to 0 because refreshView allows
                            // pinning only for important conversations.
                            conversations.weight = 1;
                            conversations.pin = 0;
                            ConversationsDaoUtil.getInstance().updateConversations(conversations);
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
                            // The contact moved to strangers is the sender of the conversation's
                            // most recent valid mail header; if there is no such header, only the
                            // conversation is changed.
                            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryRecentValidMailHeader(conversations.talk_key);
                            if (mailHeaders != null) {
                                Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(mailHeaders.from_address);
                                ContactsManager.moveToStranger(contacts);
                            }
                            return conversations;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
        dialog.show(getFragmentManagerWithinHost(), "MoveToStrangerMessageTipDialog");
    }

    /**
     * Rebuilds every view from the conversation's current fields and fresh database queries, and
     * is safe to call again after those fields change.
     */
    private void refreshView() {
        List<Contacts> contactsList1 = ContactsManager.getContacts(conversations.addresses);
        // Counts only attachments that are not inline for this talk key, and this result fills the
        // attachment row of whichever layout is shown.
        List<MailAttachments> attachmentList = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInlineByTalkKey(conversations.talk_key);
        // Chooses the layout by the number of contacts resolved from the addresses: three or more
        // gives the group layout, two or fewer gives the single layout.
        isGroup = contactsList1.size() > 2;
        if (isGroup) {
            // The stored title is shown as the group name only when md_address is also set; if
            // either one is empty, the label is cleared.
            if (!TextUtils.isEmpty(conversations.md_address) && !TextUtils.isEmpty(conversations.title)) {
                groupName.setText(conversations.title.trim());
            } else {
                groupName.setText("");
            }

            // md_address is the address of whoever set the group name, and it is shown by display
            // name in the tip line below the name.
            if (!TextUtils.isEmpty(conversations.md_address)) {
                setGroupNameTips.setVisibility(View.VISIBLE);
                String format = String.format(getStringWithinHost(R.string.the_group_name_was_set_by), ContactsManager.getShowName(conversations.md_address));
                setGroupNameTips.setText(format);
            } else {
                setGroupNameTips.setVisibility(View.GONE);
            }

            if (ListUtil.isEmpty(attachmentList)) {
                groupAttachmentLayout.setVisibility(View.GONE);
            } else {
                groupAttachmentLayout.setVisibility(View.VISIBLE);
                // Shows the attachment count after the localized label and the first attachment's
                // file name; with three attachments the count reads "(3)" after the label.
                groupAttachmentCount.setText(String.format(getStringWithinHost(R.string.attachments) + " (%d)", attachmentList.size()));
                groupAttachmentName.setText(attachmentList.get(0).filename);
            }

            layoutSingleConversation.setVisibility(View.GONE);
            layoutGroupConversation.setVisibility(View.VISIBLE);

            // The group avatar data is rebuilt by the presenter before the adapter is told to
            // redraw.
            presenter.buildGroupAvatarData();
            adapter.notifyDataSetChanged();
        } else {
            layoutSingleConversation.setVisibility(View.VISIBLE);
            layoutGroupConversation.setVisibility(View.GONE);


            // In a single conversation the header shows the peer, taken from with_address, by its
            // display name and avatar.
            String nameStr = ContactsManager.getShowName(conversations.with_address);

            name.setText(nameStr);
            avatarView.setAddress(conversations.with_address);

            if (ListUtil.isEmpty(attachmentList)) {
                singleAttachmentLayout.setVisibility(View.GONE);
            } else {
                singleAttachmentLayout.setVisibility(View.VISIBLE);
                singleAttachmentCount.setText(String.format(getStringWithinHost(R.string.attachments) + " (%d)", attachmentList.size()));
                singleAttachmentName.setText(attachmentList.get(0).filename);
            }
        }

        //非重要联系人不能置顶
        if ((conversations.weight & 2) <= 0) {
            pinSingle.setChecked(false);
            pinGroup.setChecked(false);
            pinSingle.setEnabled(false);
            pinGroup.setEnabled(false);
            unableShadowSwitchImportantContact.setVisibility(View.VISIBLE);
            unableShadowSwitchPin.setVisibility(View.VISIBLE);
            mMoveToStrangerSingle.setVisibility(View.GONE);
            mMoveToStrangerGroup.setVisibility(View.GONE);
        } else {
            // Only pin == 1 counts as pinned; any other value shows the switch as off.
            if (conversations.pin == 1) {
                pinSingle.setChecked(true);
                pinGroup.setChecked(true);
            } else {
                pinSingle.setChecked(false);
                pinGroup.setChecked(false);
            }
            unableShadowSwitchImportantContact.setVisibility(View.GONE);
            unableShadowSwitchPin.setVisibility(View.GONE);
            // Moving to strangers is offered only while the conversation is important.
            mMoveToStrangerSingle.setVisibility(View.VISIBLE);
            mMoveToStrangerGroup.setVisibility(View.VISIBLE);
        }

        // Any nonzero muted value shows both mute switches as on.
        if (conversations.muted == 0) {
            muteSingleConversation.setChecked(false);
            muteGroupConversation.setChecked(false);
        } else {
            muteSingleConversation.setChecked(true);
            muteGroupConversation.setChecked(true);
        }
    }

    @SuppressLint("CheckResult")
    private void setMute(Switch muteButton) {
        boolean state = muteButton.isChecked();
        // A request that the account's mute allowance refuses is undone locally with a toast, and
        // no server call is made.
        if (!AccountInfoManager.allowMute(state)) {
            muteButton.setChecked(false);
            ToastUtil.showToast(R.string.you_have_reached_the_conversation_mute_limit);
            return;
        }
        // A progress dialog covers the request and is dismissed in both the success path and the
        // error path.
        Progress progress = ProgressManager.showProgress(this, "", false);
        boolean tempState = state;
        ApiService.setTalkKeyMute(conversations.talk_key, state).subscribe(setTalkKeyMuteResp -> {
            progress.dismiss();
            if (tempState) {
                // The local record is updated only after the server accepts, as muted 1 or 0, then
                // saved and broadcast so the list and detail title can reload.
                conversations.muted = 1;
            } else {
                conversations.muted = 0;
            }
            ConversationsDaoUtil.getInstance().updateConversations(conversations);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
        }, throwable -> {
            progress.dismiss();
            ServerErrorUtil.getErrorMsg(throwable);
            ToastUtil.showToast(throwable.getMessage());
            // On failure the switch goes back to the opposite of the requested state, which is its
            // state before the click.
            muteButton.setChecked(!tempState);
        });
    }

    @SuppressLint("CheckResult")
    private void setPin(Switch pinButton) {
        boolean state = pinButton.isChecked();
        Progress progress = ProgressManager.showProgress(this, "", false);
        boolean tempState = state;
        ApiService.setTalkKeyInfo(state ? "Top" : "NoTop", conversations.talk_key).subscribe(setTalkKeyInfoResp -> {
            progress.dismiss();
            if (tempState) {
                conversations.pin = 1;
            } else {
                conversations.pin = 0;
            }
            ConversationsDaoUtil.getInstance().updateConversations(conversations);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
            // Only the single-conversation switch also updates the peer contact. Pinning sets its
            // flag to 2 and ORs in the importance bit, so weight 1 becomes 3, while unpinning sets
            // the flag to 1 and leaves weight unchanged.
            if (pinSingle == pinButton) {
                Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(conversations.with_address);
                if (contacts != null) {
                    if (state) {
                        contacts.flag = 2;
                        contacts.weight = contacts.weight | 2;
                    } else {
                        contacts.flag = 1;
                    }
                    // change_status is set to 1 before saving, and the posted
                    // REFRESH_CONTACTS_AND_SYNC event asks listeners to reload and sync the
                    // contact change.
                    contacts.change_status = 1;
                    ContactsDaoUtil.getInstance().updateContact(contacts);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
                }
            }
        }, throwable -> {
            progress.dismiss();
            ServerErrorUtil.getErrorMsg(throwable);
            ToastUtil.showToast(throwable.getMessage());
            pinButton.setChecked(!tempState);
        });
    }

}
