/*
 * Shows the user's conversations under a search header. A tap either hands the chosen conversation
 * and a pending forward or share payload to ForwardUtil, or opens that conversation's detail
 * screen. setCallback picks the branch, and setForwardDate or setShareDate supply the content it
 * reads; both must run before the user taps. onAttach creates the presenter and registers for
 * EventBus before initView asks for the adapter. Each search runs through searchConversation and
 * refills the presenter's list, which the adapter also holds.
 */
package com.dalnonex.chirpmail.business.conversation.select;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.ForwardUtil;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectConversationFragment extends BaseFragment implements ISelectConversationView {
    public static final String TAG = SelectConversationFragment.class.getSimpleName();
    /**
     * Told true when the dismiss event arrives in finishSelf; closing from the title bar does not
     * call it.
     */
    private ChirpOperationCallback<Boolean, String> callback;
    /**
     * Chooses the tap branch by identity comparison. Null, or any value other than the four
     * forward and share types, falls through to opening the conversation detail.
     */
    private SelectContactsType selectContactsType;

    // to handle forward mail
    private Long forwardPkid;

    // to handle forward attachments
    private List<MailAttachments> forwardAttachments;
    // to handle forward text
    private String forwardSubject;
    private String forwardBody;

    // to handle receive share
    private String shareSubject;
    private String shareBody;
    private List<MailAttachments> shareAttachments;

    private TitleBar mTitle;
    private SelectConversationPresenter presenter;
    private SelectConversationAdapter adapter;
    private RecyclerView mRv;
    private EditText mSearch;
    /**
     * Wraps each search. Both the success and the error handler call done(), so the operation is
     * released whatever the query outcome.
     */
    private SingleInstanceOperation searchConversationOperation = new SingleInstanceOperation();


    private void hideKeyboard() {
        // mSearch stays null until initView has run. The guard lets onPause and setUserVisibleHint
        // call this before the view exists.
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    public static SelectConversationFragment newInstance() {
        // The arguments bundle stays empty. Mode and payload come later through the setters, not
        // from arguments.
        Bundle args = new Bundle();
        SelectConversationFragment fragment = new SelectConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void finishSelf(MessageEvent messageEvent) {
        // Only this one message acts. Other MessageEvents delivered here are ignored.
        if (MessageEvent.DISMISS_SELECT_CONVERSATION_FRAGMENT.equals(messageEvent.getMessage())) {
            if (this.callback != null) {
                this.callback.succeeded(true);
            }
            // Dismissal runs after the callback, so the caller sees success before the fragment
            // closes.
            dismissSelf();
        }
    }

    @Override
    public void initData() {
        // An empty key loads the starting list through the same path that typed searches use.
        searchConversation("");
    }

    @Override
    public void initListener() {
        // The title and right-hand clicks are no-ops.
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left button closes the screen without calling the callback.
                dismissSelf();
            }

            @Override
            public void onTitleClick() { }

            @Override
            public void onRightClick() { }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Conversations conversation = (Conversations) adapter.getItem(position);
                // A null item ends the tap with no action.
                if (conversation == null) {
                    return;
                } else {
                    // Each forwarding branch looks up the conversation's mailbox and passes its
                    // address along with the conversation's comma-separated addresses and the
                    // payload stored by the matching setter.
                    if(selectContactsType == SelectContactsType.ForwardMail){
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance()
                                .getMailboxesById(conversation.mailbox_id);
                        new ForwardUtil(getActivityWithinHost(), rootView).forwardMail(
                                forwardPkid,
                                1,
                                conversation,
                                mailBoxes.address,
                                conversation.addresses);
                    }
                    else if(selectContactsType == SelectContactsType.ForwardAttachment){
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance()
                                .getMailboxesById(conversation.mailbox_id);
                        new ForwardUtil(getActivityWithinHost(), rootView).forwardAttachments(
                                forwardAttachments,
                                conversation,
                                mailBoxes.address,
                                conversation.addresses);
                    }
                    else if(selectContactsType == SelectContactsType.ForwardText){
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance()
                                .getMailboxesById(conversation.mailbox_id);
                        new ForwardUtil(getActivityWithinHost(), rootView).forwardText(
                                forwardSubject,
                                forwardBody,
                                conversation,
                                mailBoxes.address,
                                conversation.addresses);
                    }
                    else if(selectContactsType == SelectContactsType.ReceiveShare){
                        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance()
                                .getMailboxesById(conversation.mailbox_id);
                        new ForwardUtil(getActivityWithinHost(), rootView).receiveShare(
                                shareAttachments,
                                shareSubject,
                                shareBody,
                                conversation,
                                mailBoxes.address,
                                conversation.addresses);
                    }else {
                        // CLEAR_TOP means that if a detail activity is already in the task, the
                        // activities above it are finished instead of a second copy being stacked.
                        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The talk key is the only extra the detail screen gets to find the
                        // conversation.
                        intent.putExtra(Constants.TALK_KEY, conversation.talk_key);
                        startActivity(intent);
                        // Posting the event routes closing through finishSelf, so this path also
                        // reports success to the callback.
                        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.DISMISS_SELECT_CONVERSATION_FRAGMENT));
                    }
                }
            }
    });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting the last character, starts a new search. Clearing
                // the field gives the same empty key that initData uses.
                String searchKey = s.toString();
                searchConversation(searchKey);
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change, including the start of a drag, hides the keyboard so it
                // does not cover the list.
                hideKeyboard();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    @Override
    public void initView() {
        this.mTitle = rootView.findViewById(R.id.title_bar);
        this.mRv = rootView.findViewById(R.id.rv_select_conversation);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        // The presenter builds the adapter once, over its own list. Later searches refill that
        // same object, so notifyDataSetChanged is enough to show them.
        adapter = presenter.getSelectConversationAdapter();
        adapter.setHasStableIds(true);
        mRv.setAdapter(adapter);
        // The search field is an adapter header rather than part of the fragment layout, so it
        // scrolls away with the rows.
        View headerView = LayoutInflater.from(getContextWithinHost())
                .inflate(R.layout.header_select_conversation, null, false);
        mSearch = headerView.findViewById(R.id.et_search);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the presenter exists by the time initView requests
        // the adapter.
        presenter = new SelectConversationPresenter(this);
        // Registered from attach until destroy, so a dismiss event posted after the view is gone
        // still reaches finishSelf.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_conversation, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Must be called before the user taps a row; the type decides which branch the tap takes.
     */
    public void setCallback(ChirpOperationCallback<Boolean, String> callback, SelectContactsType selectContactsType) {
        this.callback = callback;
        this.selectContactsType = selectContactsType;
    }
    /**
     * Content for the ForwardMail, ForwardAttachment and ForwardText branches. Each branch reads
     * only its own fields: the key, the attachments, or the subject and body.
     */
    public void setForwardDate(
            Long forwardPkid,
            String forwardSubject,
            String forwardBody,
            List<MailAttachments> forwardAttachments
    ){
        this.forwardAttachments = forwardAttachments;
        this.forwardSubject = forwardSubject;
        this.forwardBody = forwardBody;
        this.forwardPkid = forwardPkid;
    }

    /**
     * Content for the ReceiveShare branch only.
     */
    public void setShareDate(
            String shareSubject,
            String shareBody,
            List<MailAttachments> shareAttachments
    ){
        this.shareAttachments = shareAttachments;
        this.shareSubject = shareSubject;
        this.shareBody = shareBody;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard when the fragment stops being the visible page; becoming visible
        // changes nothing here.
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }
    @SuppressLint("CheckResult")
    private void searchConversation(String searchKey) {
        // The query runs on Schedulers.single(), so searches execute one at a time in submission
        // order. The adapter's list is refilled and refreshed on the main thread after each one.
        searchConversationOperation.startOnMainThread(() -> {
            // The emitter sends a single list. Any exception thrown by the presenter's query
            // inside create is delivered to the error handler instead of crashing.
            Observable.create((ObservableEmitter<List<Conversations>> emitter) -> {
                emitter.onNext(presenter.searchConversation(searchKey));
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // done() comes first in both handlers, so the operation is released before
                        // the list update runs.
                        searchConversationOperation.done();
                        // Clearing and refilling keeps one list object. If the list were replaced,
                        // the adapter would keep drawing the old one.
                        presenter.getConversationsList().clear();
                        presenter.getConversationsList().addAll(result);
                        adapter.notifyDataSetChanged();
                    }, error -> {
                        searchConversationOperation.done();
                        // On failure, the list keeps the previous results and only the message is
                        // logged.
                        LogUtil.logError(error.getMessage());
                    });
            return true;
        });
    }
}
