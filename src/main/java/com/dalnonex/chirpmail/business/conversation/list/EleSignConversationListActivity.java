/*
 * Shows the conversation list for one mailbox taken from the launching intent, through the shared
 * conversation list presenter and adapter. initData builds the rows on a computation thread, wraps
 * them in a ConversationDiffCallBack and applies them on the main thread. A
 * REFRESH_CONVERSATION_LIST event reruns initData. Scrolling to rest and each reload ask the
 * presenter to load bodies for visible rows. Tapping a row records it as the clicked item before
 * opening the detail screen.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.view.TitleBar;
import com.mopub.mobileads.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EleSignConversationListActivity extends HPBaseActivity implements IConversationListView {
    private TitleBar mTitle;
    private RecyclerView mRv;
    private ConversationListAdapter listAdapter;
    private ConversationListPresenter conversationListPresenter;
    /**
     * Last tapped row, stored before opening detail so it can be read back through getClickedItem.
     */
    private ConversationListModule clickedItem;
    /**
     * Stays null when the extra is missing or is not a MailBoxes, and is passed as is to
     * buildEleSignData.
     */
    private MailBoxes currentMailBox;
    /**
     * True only while notifyRv runs notifyDataSetChanged, and read by the touch listener.
     */
    private boolean isNotifyData = false;

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Object mailBoxExtra = intent.getSerializableExtra(Constants.CURRENT_MAILBOX);
        // instanceof also rejects a missing extra, since null is never an instance.
        if (mailBoxExtra instanceof MailBoxes) {
            currentMailBox = (MailBoxes) mailBoxExtra;
        }
    }

    private void jumpToConversationDetail(ConversationListModule module) {
        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a detail screen already in the task, closing the
        // activities above it, instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.TALK_KEY, module.talk_key);
        startActivity(intent);
    }

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_elesign_conversation;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while its data is being notified.
                if (isNotifyData) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // when screen stop, get body
                    conversationListPresenter.getVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // getItem yields null for a position outside the data, so such taps are ignored.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConversationListModule module = (ConversationListModule) adapter.getItem(position);
            if (module == null) return;
            setClickedItem(module);
            jumpToConversationDetail(module);
        });
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mRv = findViewById(com.dalnonex.chirpmail.R.id.rv_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(
                getContextWithinHost(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        // The adapter belongs to the presenter, so the presenter must exist before this runs.
        // setHasStableIds(true) tells RecyclerView that each row keeps its item id across full
        // notifications.
        listAdapter = conversationListPresenter.getAdapter();
        listAdapter.setHasStableIds(true);
        mRv.setAdapter(listAdapter);
        // With no animator, diff updates and full notifications redraw rows without animation.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Posted so the watermark is applied once the list's pending setup and layout have run.
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    @Override
    public void notifyRv() {
        // Guards calls made before initView has created the list and adapter. Posting runs the
        // full refresh on the main thread whichever thread calls notifyRv.
        if (mRv != null && listAdapter != null) {
            mRv.post(() -> {
                isNotifyData = true;
                listAdapter.notifyDataSetChanged();
                isNotifyData = false;
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenter must exist before createView because initView reads its adapter, and
        // initIntent fills currentMailBox before the view is built.
        conversationListPresenter = new ConversationListPresenter(this, this);
        initIntent();
        createView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"CheckResult"})
    public void refreshView(MessageEvent event) {
        // Only the refresh message rebuilds the list; other messages are ignored.
        if (event.getMessage().equals(MessageEvent.REFRESH_CONVERSATION_LIST)) {
            initData();
        }
    }

    @Override
    public SelectStatusType getSelectStatusType() {
        // Always Normal: this screen reports no other selection state.
        return SelectStatusType.Normal;
    }

    @Override
    public ConversationListModule getClickedItem() {
        return clickedItem;
    }

    @Override
    public void setClickedItem(ConversationListModule clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Wraps the build in initData. Both callbacks call done(), so the operation is marked finished
     * whether the build succeeds or fails.
     */
    private SingleInstanceOperation initDataOperation = new SingleInstanceOperation();

    @SuppressLint({"CheckResult"})
    @Override
    public void initData() {
        initDataOperation.startOnMainThread(() -> {
            Observable.create((ObservableOnSubscribe<ConversationDiffCallBack>) emitter -> {
                // Runs on the computation thread, so buildEleSignData must not touch views, and
                // currentMailBox may be null here.
                List<ConversationListModule> modules = conversationListPresenter.buildEleSignData(currentMailBox);
                emitter.onNext(new ConversationDiffCallBack(modules));
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        initDataOperation.done();
                        // Applies the diff with move detection, then forces a full
                        // notifyDataSetChanged through notifyRv, and finally asks the presenter to
                        // load bodies for the rows now on screen.
                        listAdapter.setNewDiffData(item, true);
                        notifyRv();
                        conversationListPresenter.getVisibleItem(mRv);
                    }, throwable -> {
                        initDataOperation.done();
                        LogUtil.logError(throwable);
                    });
            return true;
        });
    }
}
