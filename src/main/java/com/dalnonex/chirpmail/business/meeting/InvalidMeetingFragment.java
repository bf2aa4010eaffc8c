/*
 * Shows the invalid meetings in a RecyclerView whose adapter belongs to a MeetingListPresenter.
 * The fragment creates that presenter on attach and acts as its view through IMeetingListView.
 * Section data is built off the main thread by buildInvalidData and applied on the main thread.
 * The first load, from initData, then scrolls to the presenter's target item; later loads,
 * triggered by REFRESH_MEETING_LIST events, do not scroll. The first tap on an item expands it; a
 * tap on an expanded item records it and opens its mail or conversation. The recorded item is
 * cleared half a second after the page resumes or becomes visible.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 无效会议列表
public class InvalidMeetingFragment extends BaseFragment implements IMeetingListView {
    private RecyclerView mRv;
    /**
     * Created in onAttach; initView reads its adapter, so attach has to come first.
     */
    private MeetingListPresenter presenter;
    private MeetingListAdapter adapter;
    /**
     * Wraps each list reload; every load started through it calls done() on success and on error.
     */
    private SingleInstanceOperation singleInstanceOperation = new SingleInstanceOperation();
    /**
     * Item last opened from the list; read and written only under the class lock.
     */
    private MeetingListModule clickedItem;

    public InvalidMeetingFragment() {
    }

    public static InvalidMeetingFragment newInstance() {
        Bundle args = new Bundle();
        InvalidMeetingFragment fragment = new InvalidMeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scrolls to the non-header row whose occurAt equals the presenter's target, or to the last
     * row when there is no target. Data indices exclude headers, so the header count is added;
     * e.g. 1 header and a match at data index 3 scrolls to position 4. With no match nothing
     * scrolls.
     */
    private void checkScroll() {
        if (adapter == null
                || mRv == null) {
            return;
        }
        List<MeetingSectionData> data = adapter.getData();
        if (ListUtil.isEmpty(data)) {
            return;
        }
        MeetingListModule scrollToItem = presenter.getScrollToItemForInvalid();
        if (scrollToItem == null) { // 滚动到最底端
            // Example: 6 rows and 1 header scroll to position 6, the last adapter position.
            mRv.scrollToPosition(data.size()
                    + adapter.getHeaderLayoutCount()
                    - 1);
            return;
        }
        for (int i = 0; i < data.size(); ++i) {
            MeetingSectionData sectionData = data.get(i);
            if (sectionData.isHeader) {
                continue;
            }
            MeetingListModule meetingListModule = sectionData.t;
            if (meetingListModule == null) {
                continue;
            }
            if (scrollToItem.occurAt == meetingListModule.occurAt) {
                mRv.scrollToPosition(i + adapter.getHeaderLayoutCount());
                return;
            }
        }
    }

    private void doOnResume() {
        notifyRv();
        if (mRv != null) {
            // The clicked item stays recorded for 500 ms after resume, then is cleared.
            mRv.postDelayed(() -> setClickedItem(null), 500);
        }
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_rv, null);
        view.setBackgroundColor(AttrUtils.INSTANCE.getAttrColor(getContextWithinHost(), R.attr.CMPrimaryBackgroundColor));
        TextView mEmpty = view.findViewById(R.id.tv_empty);
        mEmpty.setText(R.string.no_invalid_meetings);
        return view;
    }

    /**
     * A mail without talk_key opens as a single mail by pkid; otherwise its conversation opens
     * with that pkid as the target. Nothing happens without a mailHeader.
     */
    private void jumpToConversationDetail(MeetingListModule clickedItem) {
        if (clickedItem.mailHeader == null) {
            return;
        }
        if (TextUtils.isEmpty(clickedItem.mailHeader.talk_key)) {
            Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
            intent.putExtra(Constants.PKID, clickedItem.mailHeader.pkid);
            getContextWithinHost().startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
        // 清空两个Activity之间的所有Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.TALK_KEY, clickedItem.mailHeader.talk_key);
        intent.putExtra(Constants.TARGET_PKID, clickedItem.mailHeader.pkid);
        startActivity(intent);
    }

    @Override
    public MeetingListModule getClickedItem() {
        // Locks on the class object, so every instance of this fragment shares one lock.
        synchronized (InvalidMeetingFragment.class) {
            return clickedItem;
        }
    }

    @Override
    public void initView() {
        View emptyView = getEmptyView();
        mRv = rootView.findViewById(R.id.rv_invalid_meeting);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        adapter = presenter.getAdapter();
        adapter.setEmptyView(emptyView);
        adapter.setHasStableIds(true);
        mRv.setAdapter(adapter);
        // Item animations are turned off, so the full notifyDataSetChanged refreshes redraw rows
        // without animation.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Posted, so the watermark is applied after initView returns, on the main thread.
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    @Override
    public void notifyRv() {
        if (mRv == null
                || adapter == null) {
            return;
        }
        // Posting lets callers on any thread trigger the refresh, which then runs on the main
        // thread; it is skipped before initView.
        mRv.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The presenter gets this fragment as its view; the EventBus registration here is undone
        // in onDestroy.
        presenter = new MeetingListPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMeetingList(MessageEvent messageEvent) {
        // Passes needCheckScroll false, so refreshes from events never move the list.
        if (MessageEvent.REFRESH_MEETING_LIST.equals(messageEvent.getMessage())) {
            loadMeetingList(false);
        }
    }

    @Override
    public void setClickedItem(MeetingListModule clickedItem) {
        synchronized (InvalidMeetingFragment.class) {
            this.clickedItem = clickedItem;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible in a pager is treated like a resume.
        if (isVisibleToUser) {
            doOnResume();
        }
    }

    /**
     * Builds sections on RxJava's single scheduler, then on the main thread sets the diff data,
     * refreshes the whole list and scrolls if asked. done() runs on both the success and the error
     * path, paired with the startOnMainThread that launched the work; the lambda returns true once
     * it has subscribed.
     */
    @SuppressLint("CheckResult")
    private void loadMeetingList(boolean needCheckScroll) {
        singleInstanceOperation.startOnMainThread(() -> {
            Observable.create((ObservableOnSubscribe<MeetingListDiffCallBack>) emitter -> {
                List<MeetingSectionData> data = presenter.buildInvalidData();
                MeetingListDiffCallBack back = new MeetingListDiffCallBack(data);
                emitter.onNext(back);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(meetingListDiffCallBack -> {
                        singleInstanceOperation.done();
                        adapter.setNewDiffData(meetingListDiffCallBack);
                        adapter.notifyDataSetChanged();
                        if (needCheckScroll) {
                            checkScroll();
                        }
                    }, throwable -> {
                        singleInstanceOperation.done();
                        LogUtil.logError(throwable.getMessage());
                    });
            return true;
        });
    }

    @Override
    public Context getCtx() {
        return getContextWithinHost();
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    protected void initData() {
        // Only the first load scrolls to the target item.
        loadMeetingList(true);
    }

    @Override
    public void initListener() {
        // Uses the adapter set in initView. Header rows ignore taps.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object o = adapter.getItem(position);
            if (o instanceof MeetingSectionData) {
                MeetingSectionData sectionData = (MeetingSectionData) o;
                if (sectionData.isHeader) {
                    return;
                }
                MeetingListModule module = sectionData.t;
                if (module.expanded) {
                    setClickedItem(module);
                    jumpToConversationDetail(module);
                } else {
                    module.expanded = true;
                    notifyRv();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_invalid_meeting, container, false);
    }
}
