/*
 * Shows one text field for editing a single string, and the key argument picks which one: account
 * username, account signature, mailbox display name or group conversation name. The newInstance
 * factories store the arguments, onAttach reads them back, and initView changes the layout for
 * some keys. Confirming sends the trimmed text to one update method. Each update method shows a
 * progress dialog, calls the server, and on success updates local storage, posts EventBus refresh
 * events, notifies the success listener and closes the fragment. The confirm button is enabled
 * only while the trimmed input is non-empty.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.resp.SetGroupKeyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMBConfigResp;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditStringInfoFragment extends BaseFragment {
    public static final String TAG = "EditStringInfoFragment";
    /**
     * Bundle keys shared by the newInstance factories, which write them, and onAttach, which reads
     * them.
     */
    public static final String ARG_KEY = "argKey";
    public static final String ARG_TITLE = "argTitle";
    public static final String ARG_OLD_MSG = "argOldMsg";
    public static final String ARG_ADDRESS = "argAddress";
    public static final String ARG_CONVERSATION = "argConversation";
    /**
     * Selects the update path in the confirm handler; a key matching none of the four constants
     * makes confirm only hide the keyboard.
     */
    private String key;
    private String title;
    private String oldMsg;
    /**
     * Used only by the mailbox display name path; it is read as "" when the caller did not supply
     * it.
     */
    private String address;
    /**
     * Needed only for the group name path; while it is null, updateGroupName returns without doing
     * anything.
     */
    private Conversations conversations;

    private ImageView mBack;
    private TextView mTitle;
    private EditText mInputInfo;
    private TextView mSure;
    private TextView editTips;

    /**
     * Called by every success path without a null check, so setSuccessListener must be called
     * before the user can confirm.
     */
    private ChirpOperationCallback<String, String> successListener;

    public EditStringInfoFragment() {
    }

    /**
     * Variant with no address or conversation, enough for the username and signature keys.
     */
    public static EditStringInfoFragment newInstance(String key, String title, String oldMsg) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OLD_MSG, oldMsg);
        EditStringInfoFragment fragment = new EditStringInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the mailbox address that updateMailboxDisplayName uses to find the mailbox row.
     */
    public static EditStringInfoFragment newInstance(String key, String title, String oldMsg, String address) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OLD_MSG, oldMsg);
        args.putString(ARG_ADDRESS, address);
        EditStringInfoFragment fragment = new EditStringInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The conversation is passed as a Serializable, so onAttach gets back a copy rather than the
     * caller's object.
     */
    public static EditStringInfoFragment newInstance(String key, String title, String oldMsg, Conversations mConversations) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OLD_MSG, oldMsg);
        args.putSerializable(ARG_CONVERSATION, mConversations);
        EditStringInfoFragment fragment = new EditStringInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing string arguments default to ""; if there is no bundle at all, every field stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString(ARG_KEY, "");
            title = bundle.getString(ARG_TITLE, "");
            oldMsg = bundle.getString(ARG_OLD_MSG, "");
            address = bundle.getString(ARG_ADDRESS, "");
            Serializable serial = bundle.getSerializable(ARG_CONVERSATION);
            // The instanceof test covers both a missing entry and one of another type, leaving
            // conversations null in either case.
            if (serial instanceof Conversations) {
                conversations = (Conversations) serial;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_string_info, container, false);
    }

    @Override
    public void initView() {
        mBack = rootView.findViewById(R.id.iv_back);
        mTitle = rootView.findViewById(R.id.tv_title);
        mInputInfo = rootView.findViewById(R.id.et_edit_info);
        mSure = rootView.findViewById(R.id.tv_sure);
        editTips = rootView.findViewById(R.id.tv_edit_tips);

        // "403": group name, "402": signature
        if (Constants.EDIT_GROUP_NAME.equals(key)) {
            editTips.setVisibility(View.VISIBLE);
            editTips.setText(getStringWithinHost(R.string.change_group_name_info));
        } else {
            editTips.setVisibility(View.GONE);
        }
        if (Constants.EDIT_ACCOUNT_SIGNATURE.equals(key)) {
            // Signatures get a taller box, 192dp converted to pixels for this device's density.
            mInputInfo.setMinHeight(DensityUtil.dp2px(getContextWithinHost(), 192.0F));
            mInputInfo.setHint(R.string.input);
        }
    }

    @Override
    public void initData() {
        mTitle.setText(title);
        mInputInfo.setText(oldMsg);
        KeyboardUtil.showKeyboard(getContextWithinHost(), mInputInfo);

        // Sets the initial button state from the prefilled value; an old value of only spaces
        // trims to "" and leaves confirm disabled.
        mSure.setEnabled(!TextUtils.isEmpty(mInputInfo.getText().toString().trim()));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputInfo);
                dismissSelf();
            }
        });

        mSure.setOnClickListener((View v) -> {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputInfo);
            // Trimming means "  Bob " is sent as "Bob", matching the empty check that controls the
            // button.
            String newMsg = mInputInfo.getText().toString().trim();
            if (Constants.EDIT_ACCOUNT_USERNAME.equals(key)) {
                updateUsername(newMsg);
            } else if (Constants.EDIT_ACCOUNT_SIGNATURE.equals(key)) {
                updateSignature(newMsg);
            } else if (Constants.EDIT_MAILBOX_DISPLAY_NAME.equals(key)) {
                updateMailboxDisplayName(newMsg);
            } else if (Constants.EDIT_GROUP_NAME.equals(key)) {
                updateGroupName(newMsg);
            }
        });

        mInputInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so clearing the field or typing only whitespace
                // disables confirm again.
                mSure.setEnabled(!TextUtils.isEmpty(mInputInfo.getText().toString().trim()));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void updateUsername(String newUsername) {
        // Loads the cached account and edits it in memory; the edited copy is stored only after
        // the server accepts it, so a failed request leaves the stored account unchanged.
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        account.username = newUsername;
        Progress progress = ProgressManager.showProgress(this, "", false);
        // The server receives username and signature together, so the signature currently cached
        // is resent unchanged.
        ApiService.updateAccountInfo(account.username, account.signature)
                .subscribe(resp -> {
                    progress.dismiss();
                    Store.saveObject(getContextWithinHost(), Constants.ACCOUNT_INFO, account);
                    // Tells other screens to reload account info after the local copy has been
                    // saved.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_ACCOUNT_INFO));
                    successListener.succeeded(newUsername);
                    dismissSelf();
                }, e -> {
                    progress.dismiss();
                    ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                });
    }

    @SuppressLint("CheckResult")
    private void updateSignature(String newSign) {
        // Same flow as updateUsername, but only the signature field changes and the cached
        // username is sent alongside it.
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        account.signature = newSign;
        Progress progress = ProgressManager.showProgress(this, "", false);
        ApiService.updateAccountInfo(account.username, account.signature).subscribe(resp -> {
            progress.dismiss();
            Store.saveObject(getContextWithinHost(), Constants.ACCOUNT_INFO, account);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_ACCOUNT_INFO));
            successListener.succeeded(newSign);
            dismissSelf();
        }, e -> {
            progress.dismiss();
            ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
        });
    }

    @SuppressLint("CheckResult")
    private void updateMailboxDisplayName(String newMsg) {
        Progress progress = ProgressManager.showProgress(this, "", false);
        // The local mailbox row is found by address so that its remote_mailbox_id can tell the
        // server which mailbox to rename.
        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        MBConfig mbConfig = new MBConfig();
        mbConfig.mailbox_id = mailBoxes.remote_mailbox_id;
        mbConfig.nickname = newMsg;
        ApiService.setMBConfig(mbConfig).subscribe(new Consumer<SetMBConfigResp>() {
            @Override
            public void accept(SetMBConfigResp rep) {
                progress.dismiss();
                // The local row changes only after the server succeeds; if the database update
                // then fails, a toast is shown and the fragment stays open even though the server
                // already has the new name.
                mailBoxes.display_name = newMsg;
                boolean isSuccess = MailBoxesDaoUtil.getInstance().updateMailboxes(mailBoxes);
                if (isSuccess) {
                    successListener.succeeded(newMsg);
                    dismissSelf();
                } else {
                    ToastUtil.showToast(R.string.fail_to_setting);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                progress.dismiss();
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void updateGroupName(String newMsg) {
        // Without a conversation there is no group to rename, so no dialog or request is started.
        if (conversations == null) return;
        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(conversations.mailbox_id);
        // Addresses are stored comma-separated; "a@x,b@y" becomes a two-element list, and the set
        // built next removes any duplicate before the group key is derived.
        List<String> addressesList = Arrays.asList(conversations.addresses.split(","));
        String gKey = MailHeaderUtil.buildGroupKey(new HashSet<>(addressesList));
        Progress progress = ProgressManager.showProgress(this, "", false);
        ApiService.setGroupKeyInfo(newMsg, gKey, mailBoxes.remote_mailbox_id, addressesList)
                .subscribe(new Consumer<SetGroupKeyInfoResp>() {
                    @Override
                    public void accept(SetGroupKeyInfoResp rep) {
                        progress.dismiss();
                        List<Conversations> list = new ArrayList<>();
                        // Every local conversation that shares this group key is renamed, not only
                        // the one passed in.
                        List<Conversations> groupConversations = ConversationsDaoUtil.getInstance().queryConversationsForSyncGroupName(gKey);
                        for (Conversations con : groupConversations) {
                            con.title = newMsg;
                            // Records which mailbox made the change (address lowercased) and when
                            // it happened, in milliseconds.
                            con.md_address = mailBoxes.address.toLowerCase();
                            con.md_timestamp = System.currentTimeMillis();
                            list.add(con);
                        }
                        // One batch update, then two events: one refreshes the conversation list
                        // and the other the title of an open conversation.
                        ConversationsDaoUtil.getInstance().updateConversationsList(list);
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
                        successListener.succeeded(newMsg);
                        dismissSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        progress.dismiss();
                        ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                    }
                });
    }

    /**
     * Registers the callback that receives the new value after a successful save.
     */
    public void setSuccessListener(ChirpOperationCallback<String, String> successListener) {
        this.successListener = successListener;
    }
}
