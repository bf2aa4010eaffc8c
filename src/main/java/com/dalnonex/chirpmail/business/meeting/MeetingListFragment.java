/*
 * Shows one meeting list, chosen by an integer type from the fragment arguments, in a RecyclerView
 * with a sticky section header, an empty view and an extra header view. onAttach reads the type,
 * creates the presenter and registers for EventBus; initView takes the adapter from the presenter,
 * and initListener needs both the adapter and mRv from it. initData and each REFRESH_MEETING_LIST
 * event rebuild the list on a background thread and apply it as a diff. Resuming or becoming
 * visible redraws the rows, clears the clicked item after a delay and, for types 1 and 2, scans
 * for expired meetings, posting a refresh event that loops back into loadMeetingList.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyHeadContainer;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyItemDecoration;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingListFragment extends BaseFragment implements IMeetingListView {

    /**
     * The pinned header drawn by StickyItemDecoration; its tv_header text is set in onDataChange.
     */
    private StickyHeadContainer stickyHeadContainer;
    private TextView headerText;
    private RecyclerView mRv;
    private MeetingListAdapter adapter;
    private MeetingListPresenter presenter;
    //当前列表类型
    private int currentType;
    private View headerView;
    /**
     * The last tapped expanded row, written and read under the class-level lock and cleared 500 ms
     * after each resume.
     */
    private MeetingListModule clickedItem;
    /**
     * Wraps each list rebuild; done() is called in both the success and the error path of
     * loadMeetingList.
     */
    private SingleInstanceOperation loadMeetingListOperation = new SingleInstanceOperation();

    /**
     * A fragment built without this factory has no arguments, so currentType stays 0.
     */
    public static MeetingListFragment newInstance(int currentType){
        Bundle args = new Bundle();
        args.putInt("type",currentType);
        MeetingListFragment fragment = new MeetingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_list, container,false);
        return view;
    }

    /**
     * Pairs with the register call in onAttach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Becoming visible refreshes the same way as onResume, so a page switch also redraws; both
     * paths may run for one showing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            doOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
    }

    @SuppressLint("CheckResult")
    private void checkExpiredMeeting() {
        if (mRv == null && adapter == null) {
            return;
        }

        // Only types 1 and 2 scan for expired meetings.
        if (currentType != 2 && currentType != 1) {
            return;
        }

        // The scan runs on a computation thread over this list and stops at the first non-header
        // row whose event MeetingViewUtil.isExpired reports.
        List<MeetingSectionData> list = adapter.getData();
        if (ListUtil.isEmpty(list)) {
            return;
        }

        Observable.<Boolean>create(emitter -> {
            boolean result = false;
            for (MeetingSectionData item : list) {
                if (item != null && !item.isHeader && item.t != null && item.t.meetingEvent != null
                        && MeetingViewUtil.isExpired(item.t.meetingEvent)) {
                    result = true;
                    break;
                }
            }

            emitter.onNext(result);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    //有过期会议时通知刷新会议列表
                    if (result != null && result) {
                        // This fragment's own refreshMeetingList receives the event and reloads,
                        // as does any other registered subscriber.
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MEETING_LIST));
                    }
                }, LogUtil::logError);
    }

    /**
     * notifyRv's redraw is posted before the 500 ms delayed clear, so it runs while clickedItem is
     * still set.
     */
    private void doOnResume() {
        notifyRv();
        //在刷新完后, 延时清除点击的item
        if (mRv != null) {
            mRv.postDelayed(() -> setClickedItem(null), 500);
        }
        checkExpiredMeeting();
    }

    /**
     * Locking on the class object means all instances of this fragment share one lock.
     */
    @Override
    public void setClickedItem(MeetingListModule item) {
        synchronized (MeetingListFragment.class) {
            this.clickedItem = item;
        }
    }

    @Override
    public MeetingListModule getClickedItem() {
        synchronized (MeetingListFragment.class) {
            return clickedItem;
        }
    }

    /**
     * Depends on onAttach having created the presenter, since the adapter comes from
     * presenter.getAdapter().
     */
    @Override
    public void initView() {
        View emptyView = getEmptyView();
        stickyHeadContainer = rootView.findViewById(R.id.sticky_header_meeting_list);
        headerText = stickyHeadContainer.findViewById(R.id.tv_header);
        mRv = rootView.findViewById(R.id.rv_meeting_list);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(),RecyclerView.VERTICAL,false));
        //1092 为分组头部的 item 类型
        mRv.addItemDecoration(new StickyItemDecoration(stickyHeadContainer, 1092));

        adapter = presenter.getAdapter();
        adapter.setEmptyView(emptyView);

        adapter.setHasStableIds(true);
        mRv.setAdapter(adapter);
        // With no item animator, the full notifyDataSetChanged calls redraw rows without change
        // animations.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        //列表头部
        headerView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.head_layout_meeting_list, null, false);
        // This header view counts in getHeaderLayoutCount, which the sticky header code subtracts
        // to reach data positions.
        adapter.addHeaderView(headerView);

        //设置水印
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    /**
     * Schedulers.single() is one shared background thread, so buildData calls run one at a time in
     * order.
     */
    @SuppressLint("CheckResult")
    private void loadMeetingList() {
        LogUtil.log(TAG, "loadMeetingList() called");

        loadMeetingListOperation.startOnMainThread(()-> {
            Observable.create(emitter -> {
                List<MeetingSectionData> dataList = presenter.buildData(currentType);
                MeetingListDiffCallBack diffCallBack = new MeetingListDiffCallBack(dataList);
                emitter.onNext(diffCallBack);
                emitter.onComplete();
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        loadMeetingListOperation.done();
                        // The full notify after the diff rebinds every row; refreshHeadView and
                        // refreshStickyHeader read the new data size, so they must run after it.
                        adapter.setNewDiffData((MeetingListDiffCallBack) result);
                        adapter.notifyDataSetChanged();
                        refreshHeadView();
                        refreshStickyHeader();

                        // The tentative list also tells subscribers to refresh the tentative
                        // meeting count after each reload.
                        if (currentType == 1) {
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_TENTATIVE_MEETING_COUNT));
                        }
                    }, e -> {
                        loadMeetingListOperation.done();
                        LogUtil.logError(e.getMessage());
                    });

            return true;
        });
    }

    /**
     * Types other than 0, 1 and 2 keep the layout's own empty text.
     */
    @NonNull
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_rv, null);
        emptyView.setBackgroundColor(AttrUtils.INSTANCE.getAttrColor(getContextWithinHost(), R.attr.CMPrimaryBackgroundColor));

        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

        if (currentType == 0){
            tvEmpty.setText(R.string.no_accepted_meetings);
        }else  if (currentType == 1){
            tvEmpty.setText(R.string.no_tentative_meetings);
        }else  if (currentType == 2){
            tvEmpty.setText(R.string.no_invalid_meetings);
        }

        return emptyView;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object o = adapter.getItem(position);
                if (o instanceof MeetingSectionData) {
                    MeetingSectionData data = (MeetingSectionData) o;
                    // Header rows ignore taps; the first tap on a collapsed row only expands it.
                    if (!data.isHeader) {
                        MeetingListModule t = data.t;
                        //没有展开，这个时候第一次点击要先进行展开
                        if (!t.expanded) {
                            t.expanded = true;
                            notifyRv();
                        } else {
                            // The tapped row is recorded before opening the mail so the resume
                            // path can clear it 500 ms later.
                            setClickedItem(t);
                            jumpToConversationDetail(t);
                        }
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sticky header visibility is recomputed on every scroll step.
                refreshStickyHeader();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // pos is an adapter position that includes header views; with one header view, pos 3 maps
        // to data index 2, while pos 0 gives -1 and hides the container.
        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                final List<MeetingSectionData> data = adapter.getData();
                if (ListUtil.isEmpty(data)) {
                    stickyHeadContainer.setVisibility(View.GONE);
                    return;
                }

                int index = pos - adapter.getHeaderLayoutCount();

                if (index < 0 || index >= data.size()) {
                    stickyHeadContainer.setVisibility(View.GONE);
                    return;
                }

                MeetingSectionData item = data.get(index);

                if (item == null) {
                    stickyHeadContainer.setVisibility(View.GONE);
                    return;
                }

                stickyHeadContainer.setVisibility(View.VISIBLE);
                // For a non-header item the container is shown with the text it already had.
                if (item.isHeader) {
                    headerText.setText(item.header);
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadMeetingList();
    }

    /**
     * Registration here is undone in onDestroy.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            currentType = args.getInt("type");
        }

        presenter = new MeetingListPresenter(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Posting delays the notify to the view's message queue, and before initView sets mRv and
     * adapter this does nothing.
     */
    @Override
    public void notifyRv() {
        if (mRv != null && adapter != null) {
            mRv.post(()->adapter.notifyDataSetChanged());
        }
    }

    @Override
    public Host host() {
        return this;
    }

    @Override
    public Context getCtx() {
        return getContextWithinHost();
    }

    /**
     * No mail header means no navigation; an empty talk_key opens the single mail by pkid,
     * otherwise the conversation opens at that mail with CLEAR_TOP.
     */
    private void jumpToConversationDetail(MeetingListModule item) {
        if (item.mailHeader == null) {
            return;
        }

        if (TextUtils.isEmpty(item.mailHeader.talk_key)){
            Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
            intent.putExtra(Constants.PKID, item.mailHeader.pkid);
            getContextWithinHost().startActivity(intent);
        }else{
            Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Constants.TALK_KEY, item.mailHeader.talk_key);
            intent.putExtra(Constants.TARGET_PKID, item.mailHeader.pkid);
            startActivity(intent);
        }
    }

    /**
     * With one header view, a first visible position of 0 hides the sticky header and 1 or more
     * shows it, provided the data is non-empty; other layout managers leave it untouched.
     */
    private void refreshStickyHeader() {
        if (mRv == null || adapter == null || stickyHeadContainer == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();

        if (layoutManager instanceof MyLinearLayoutManager) {
            int firstItemPosition = ((MyLinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if ((firstItemPosition >= adapter.getHeaderLayoutCount()) && adapter.getData().size() > 0) {
                stickyHeadContainer.setVisibility(View.VISIBLE);
            } else {
                stickyHeadContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header view shows only for types 0 and 1 with non-empty data and when the presenter
     * reports no meeting today.
     */
    private void refreshHeadView() {
        if (adapter == null || presenter == null || headerView == null) {
            return;
        }
        int dataSize = adapter.getData().size();

        if (dataSize <= 0) {
            headerView.setVisibility(View.GONE);
            return;
        }
        if ((currentType == 0 || currentType == 1)) {
            if (presenter.hasMeetingToday()) {
                headerView.setVisibility(View.GONE);
            }else 
                headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread; any message other than REFRESH_MEETING_LIST is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMeetingList(MessageEvent event) {
        if (MessageEvent.REFRESH_MEETING_LIST.equals(event.getMessage())) {
            loadMeetingList();
        }
    }
}
