/*
 * Shows the mail conversation list in a RecyclerView and handles two modes: a normal mode, where a
 * tap opens a row and a long press opens a row menu, and a selection mode that is switched on and
 * off through EventBus messages. Rows come from the presenter's buildData inside initData, get ad
 * rows merged in, and are diffed into the adapter; body loading, the read-all button and
 * group-name sync follow from that. The selected set lives in the presenter while each row also
 * carries its own selected flag, so both must be changed together. The presenter is created in
 * onAttach, before initView asks it for the adapter.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.MenuPopupWindowUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.ConversationListLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.AdConfig;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.conversation.detail.RemindListActivity;
import com.dalnonex.chirpmail.business.conversation.detail.ShareData;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListFragment extends BaseFragment implements IConversationListView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Created in onAttach; initView takes the adapter from it, so the presenter must exist before
     * the view is built.
     */
    private ConversationListPresenter conversationListPresenter;
    private View mSelectTitleLayout;
    private TextView mSelectTitle;
    /**
     * Normal or Selected. It decides what a tap does, whether the read-all button may show, and
     * whether REFRESH_CONVERSATION_LIST rebuilds the list.
     */
    private SelectStatusType selectStatusType = SelectStatusType.Normal;
    private TextView mSelectAll;
    private TextView mCancelSelect;
    private RecyclerView mRv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * initData runs buildData through this object and calls done() as soon as the result arrives,
     * before the adapter is updated.
     */
    private SingleInstanceOperation initDataOperation = new SingleInstanceOperation();
    // 记录点击对象
    private ConversationListModule clickedItem;

    private PopupWindow mPopupWindow;
    /**
     * Screen position of the list's top-left corner, read once after the first layout; static, so
     * every instance shares the last values written.
     */
    public static int conRvX, conRvY;
    private ConversationListAdapter listAdapter;
    /**
     * Whether the read-all button may still be offered. The 8-second hide timer sets it to false;
     * a double tap on the inbox bar or a tap on the button sets it back to true.
     */
    private boolean promptReadAll = true;
    /**
     * Only the first result of initData checks the read-all button; after that it is false for the
     * life of the fragment.
     */
    private boolean showReadAll = true;
    private TextView mReadAll;
    /**
     * Pending hide timer for the read-all button; it is disposed before a new timer starts and
     * when the button is tapped.
     */
    private Disposable subscribeForHideReadAllButton;
    private SmartModeGuideDialog smartModeGuideDialog;
    private MailBoxes currentMailBox;
    private TextView mSelectCount;

    /**
     * Arguments are an empty Bundle; the mailbox is supplied afterwards through setCurrentMailBox.
     */
    public static ConversationListFragment newInstance() {
        Bundle args = new Bundle();
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        conversationListPresenter = new ConversationListPresenter(this, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving for as long as
        // the fragment object lives, not just while it is resumed.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView; the mRv check stops doOnResume
        // from using a list that does not exist yet.
        if (isVisibleToUser && mRv != null) {
            doOnResume();
        }
    }

    private void doOnResume() {
        // 刷新列表，稍后清除点击记录
        notifyRv();
        // The 500 ms delay lets the refresh posted by notifyRv run while clickedItem still holds
        // the row that was last tapped.
        mRv.postDelayed(() -> setClickedItem(null), 500);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void initView() {
        mSelectTitleLayout = rootView.findViewById(R.id.re_select_title_in_inbox);
        mSelectTitle = rootView.findViewById(R.id.tv_select_title);
        mSelectAll = rootView.findViewById(R.id.tv_select_all);
        mCancelSelect = rootView.findViewById(R.id.tv_cancel_select);
        mSelectCount = rootView.findViewById(R.id.tv_select_count);
        mReadAll = rootView.findViewById(R.id.tv_read_all);
        mRv = rootView.findViewById(R.id.rv_smart_inbox);
        linearLayoutManager = new ConversationListLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false);

        mRv.setLayoutManager(linearLayoutManager);
        listAdapter = conversationListPresenter.getAdapter();
        // RecyclerView.Adapter.setHasStableIds throws once observers are registered, so it must
        // come before setAdapter.
        listAdapter.setHasStableIds(true);
        mRv.setAdapter(listAdapter);
        // 初始状态隐藏，数据加载完之后才显示
        mRv.setVisibility(View.INVISIBLE);
        // Posted so that the list has been laid out before its screen location is read.
        mRv.post(() -> {
            int[] location = new int[2];
            mRv.getLocationOnScreen(location);
            conRvX = location[0];
            conRvY = location[1];
        });
        setWatermark();
        showGuideDialog();
    }

    private void showGuideDialog() {
        // The flag is written before the dialog is scheduled, so the guide is offered once only,
        // even if the activity is finishing when the delay ends and nothing is shown.
        if (Store.getBoolean(getContextWithinHost(), Constants.SMART_AND_PIN_GUIDE, false)) {
            return;
        }
        Store.putBoolean(getContextWithinHost(), Constants.SMART_AND_PIN_GUIDE, true);
        if (rootView != null) {
            // isFinishing is checked when the one-second delay ends, not when it starts.
            rootView.postDelayed(() -> {
                smartModeGuideDialog = SmartModeGuideDialog.newInstance();
                if (!getActivityWithinHost().isFinishing()) {
                    smartModeGuideDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
                }
            }, 1000);
        }
    }


    @Override
    public void setWatermark() {
        if (mRv != null) {
            // Posted so the watermark is applied after the list has been laid out.
            mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
        }
    }

    /**
     * Toggles between selecting every conversation and selecting none. isAllSelected is read
     * before any flag changes; then every row's flag is set to the opposite value. Only Contacts
     * and Groups rows go into the set, which ignores duplicates. Example: three conversation rows
     * plus one ad, none selected: allSelected is false, so all four flags turn true and three rows
     * are added.
     */
    private void selectAllClick() {
        Set<ConversationListModule> selectedList = conversationListPresenter.getSelectedConversation();
        List<ConversationListModule> lists = listAdapter.getData();
        boolean allSelected = isAllSelected();
        for (ConversationListModule module : lists) {
            module.selected = !allSelected;
        }
        notifyRv();
        if (allSelected) {
            selectedList.clear();
        } else {
            for (ConversationListModule module : lists) {
                if (module.type == ConversationListType.Contacts
                        || module.type == ConversationListType.Groups) {
                    selectedList.add(module);
                }
            }
        }
        // Recomputes the button label and the count from the updated set.
        switchSelectAllText();
    }


    @Override
    public void initListener() {
        mSelectAll.setOnClickListener(this);
        mCancelSelect.setOnClickListener(this);
        mReadAll.setOnClickListener(this);
        mRv.addOnScrollListener(scrollListener);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemLongClickListener(this);
    }

    // recyclerview 滑动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    loadVisibleBody();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (mReadAll.getVisibility() == View.VISIBLE) {
                        mReadAll.setVisibility(View.GONE);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns an adapter position, which includes header rows, or -1 when the list is missing or
     * still hidden before its first data.
     */
    private int getFirstVisiblePosition() {
        int firstVisible = -1;
        if (mRv != null && mRv.getVisibility() == View.VISIBLE) {
            firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            LogUtil.log(TAG, "firstVisiblePosition:" + firstVisible);
        }
        return firstVisible;
    }

    @Override
    public void onClick(View v) {
        // A click is dropped whenever ButtonClickTimer.canClick returns false, so a fast second
        // tap does nothing.
        if (ButtonClickTimer.canClick()) {
            switch (v.getId()) {
                case R.id.tv_select_all:
                    selectAllClick();
                    break;
                case R.id.tv_cancel_select:
                    // This fragment receives its own CHANGE_TO_NORMAL_STATUS event and leaves
                    // selection mode. The set is then cleared and the rows are rebuilt, because a
                    // refresh is skipped while in selection mode.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
                    conversationListPresenter.getSelectedConversation().clear();
                    initData();
                    break;
                case R.id.tv_read_all:
                    // The button is hidden and promptReadAll is reset so a later double tap can
                    // offer it again. The pending timer is cancelled so it cannot clear
                    // promptReadAll afterwards.
                    mReadAll.setVisibility(View.GONE);
                    promptReadAll = true;
                    if (subscribeForHideReadAllButton != null && !subscribeForHideReadAllButton.isDisposed()) {
                        subscribeForHideReadAllButton.dispose();
                    }
                    List<ConversationListModule> unreadList = conversationListPresenter.getUnreadItemList();
                    conversationListPresenter.setToRead(new HashSet<>(unreadList));

                    Set<String> talkKeys = new HashSet<>();
                    Set<Long> pkids = new HashSet<>();
                    // Rows with no talk_key are left out of both sets, so pkids only holds ids of
                    // rows whose talk key is also reset.
                    for (ConversationListModule module : unreadList) {
                        if (module != null && !TextUtils.isEmpty(module.talk_key)) {
                            talkKeys.add(module.talk_key);
                            pkids.add(module.pkid);
                        }
                    }
                    MailHeadersDaoUtil.getInstance().resetMark(talkKeys, pkids);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 开始数据请求
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        LogUtil.log(TAG, "initData");
        // The callback asserts that it runs on the main thread because it touches the adapter and
        // views directly.
        initDataOperation.startOnMainThread(() -> {
            conversationListPresenter.buildData(getCurrentMailBox(), data -> {
                Assertion.assertMainThread();
                initDataOperation.done();
                // The first element of the result pair holds the rebuilt row list; the cast relies
                // on buildData putting a row list there.
                List<ConversationListModule> newList = (List<ConversationListModule>) data.getFirst();
                List<ConversationListModule> oldList = listAdapter.getData();
                // Ad rows go into newList before the diff, and old ad objects are reused, so an ad
                // keeps its talk_key between refreshes instead of getting a new random one each
                // time.
                insertAd(newList, oldList);

                ConversationDiffCallBack diffCallBack = new ConversationDiffCallBack(newList);
                listAdapter.setNewDiffData(diffCallBack, true);
                loadVisibleBody();
                // The read-all button is checked only on the first load; later reloads leave it as
                // it is.
                if (showReadAll) {
                    showOrHideReadAllButton();
                    showReadAll = false;
                }
                syncGroupName();
                // Gets both lists so the presenter can compare them; oldList is the adapter's list
                // from before setNewDiffData.
                conversationListPresenter.syncInfoForNewConversations(newList, oldList);
            });
            return true;
        });
    }

    @SuppressLint("CheckResult")
    private void syncGroupName() {
        // just("") only starts the chain: the database query and the filter against keys already
        // recorded in ChirpMailCache run on the io scheduler, and the remaining keys go to
        // PushUtil.syncGroupName on the main thread. Errors are logged and not passed on.
        Observable.just("")
                .map(s -> {
                    List<String> groupKeysNeedSyncGroupName = new ArrayList<>();
                    List<String> allGroupKeys = getAllGroupKeyList();
                    for (String groupKey : allGroupKeys) {
                        if (ChirpMailCache.newInstance().getGroupKeysSyncedGroupName().contains(groupKey)) {
                            continue;
                        }
                        groupKeysNeedSyncGroupName.add(groupKey);
                    }
                    return groupKeysNeedSyncGroupName;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PushUtil::syncGroupName, LogUtil::logError);
    }

    /**
     * Builds one group key from each conversation's comma-separated addresses. Example:
     * "a@x,b@y,a@x" becomes the set {a@x, b@y}, so a repeated address does not change the key.
     * Conversations whose key comes back empty are skipped, and an empty query returns an empty
     * list.
     */
    private List<String> getAllGroupKeyList() {
        List<String> addresssList = new ArrayList<>();
        List<Conversations> allConversations = ConversationsDaoUtil.getInstance().queryConversationsForSyncGroupName();
        if (ListUtil.isEmpty(allConversations)) {
            return addresssList;
        }
        for (Conversations conversation : allConversations) {
            String[] split = conversation.addresses.split(",");
            List<String> addresses = Arrays.asList(split);
            if (ListUtil.isEmpty(addresses)) {
                continue;
            }
            String address = MailHeaderUtil.buildGroupKey(new HashSet<>(addresses));
            if (TextUtils.isEmpty(address)) {
                continue;
            }
            addresssList.add(address);
        }
        return addresssList;
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // SET_TO_CONTACTS, SET_TO_READ and SET_TO_DELETE pass to the presenter, which works on the
        // selected set. A refresh that arrives in selection mode is dropped, not queued;
        // cancelling the selection calls initData itself.
        switch (event.getMessage()) {
            case MessageEvent.SET_TO_CONTACTS:
                conversationListPresenter.setAsContacts();
                break;
            case MessageEvent.SET_TO_READ:
                conversationListPresenter.setToRead();
                break;
            case MessageEvent.SET_TO_DELETE:
                conversationListPresenter.setToDelete();
                break;
            case MessageEvent.REFRESH_CONVERSATION_LIST:
                if (this.selectStatusType != SelectStatusType.Selected) {
                    initData();
                }
                break;
            case MessageEvent.CHANGE_TO_SELECTED_STATUS:
                this.changeToSelectStatus(true);
                break;
            case MessageEvent.CHANGE_TO_NORMAL_STATUS:
                this.changeToSelectStatus(false);
                break;
        }
    }

    /**
     * Entering selection mode hides the read-all button; leaving it only hides the selection bar.
     * Both cases redraw the rows, since how a row looks depends on the mode.
     */
    private void changeToSelectStatus(boolean enable) {
        if (enable) {
            this.selectStatusType = SelectStatusType.Selected;
            mSelectTitle.setText(getStringWithinHost(R.string.conversation));
            mSelectTitleLayout.setVisibility(View.VISIBLE);
            mReadAll.setVisibility(View.GONE);
        } else {
            this.selectStatusType = SelectStatusType.Normal;
            mSelectTitleLayout.setVisibility(View.GONE);
        }
        notifyRv();
    }

    /**
     * Counts only Contacts and Groups rows and compares that number with the size of the selected
     * set. Example: five rows with one ad and one stranger row give 3; a set of 3 means all are
     * selected. An empty list with an empty set gives 0 == 0, which counts as all selected.
     */
    private boolean isAllSelected() {
        Set<ConversationListModule> selectedList = conversationListPresenter.getSelectedConversation();
        List<ConversationListModule> lists = listAdapter.getData();
        int selectCount = selectedList.size();
        int conversationAmount = lists.size();
        for (ConversationListModule module : lists) {
            if (module.type != ConversationListType.Groups && module.type != ConversationListType.Contacts) {
                conversationAmount--;
            }
        }
        return selectCount == conversationAmount;
    }

    private void switchSelectAllText() {
        if (isAllSelected()) {
            mSelectAll.setText(getStringWithinHost(R.string.cancel_select_all));
        } else {
            mSelectAll.setText(getStringWithinHost(R.string.select_all));
        }
        // The selected_count string is formatted with the current size of the selected set.
        String countText = String.format(getStringWithinHost(R.string.select_count), conversationListPresenter.getSelectedConversation().size());
        mSelectCount.setText(countText);
    }

    public MailBoxes getCurrentMailBox() {
        return currentMailBox;
    }

    public void setCurrentMailBox(MailBoxes currentMailBox) {
        this.currentMailBox = currentMailBox;
    }

    /**
     * The presenter works out from the RecyclerView which rows are on screen.
     */
    public void loadVisibleBody() {
        conversationListPresenter.getVisibleItem(mRv);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationListModule item = (ConversationListModule) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // In normal mode a tap opens something depending on the row type; types not listed here do
        // nothing beyond being recorded as clicked.
        if (selectStatusType == SelectStatusType.Normal) {
            setClickedItem(item);
            if (item.type == ConversationListType.Groups
                    || item.type == ConversationListType.Contacts) {
                jumpToMailDetail(item);
            } else if (item.type == ConversationListType.Stranger) {
                Intent intent = new Intent(getContextWithinHost(), StrangerConversationListActivity.class);
                intent.putExtra(Constants.CURRENT_MAILBOX, getCurrentMailBox());
                startActivity(intent);
            } else if (item.type == ConversationListType.EleSign) {
                Intent intent = new Intent(getContextWithinHost(), EleSignConversationListActivity.class);
                intent.putExtra(Constants.CURRENT_MAILBOX, getCurrentMailBox());
                startActivity(intent);
            } else if (item.type == ConversationListType.Meeting) {
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_MEETING_BAR, ConversationListFragment.class.getSimpleName()));
            } else if (item.type == ConversationListType.Reminder) {
                // The reminder badge is cleared on the row at once, before the reminder screen
                // opens.
                if (item.unreadCount > 0) {
                    item.unreadCount = 0;
                    adapter.notifyItemChanged(position);
                }
                RemindListActivity.startAction(getContextWithinHost());
            }
        } else if (selectStatusType == SelectStatusType.Selected) {
            // In selection mode only Contacts and Groups rows can be toggled; taps on other rows
            // are ignored.
            if (item.type != ConversationListType.Groups && item.type != ConversationListType.Contacts) {
                return;
            }
            item.selected = !item.selected;
            notifyRv();
            Set<ConversationListModule> selectedList = conversationListPresenter.getSelectedConversation();
            if (item.selected) {
                selectedList.add(item);
            } else {
                selectedList.remove(item);
            }
            switchSelectAllText();
        }
    }

    /**
     * Opens the detail screen keyed by talk_key; CLEAR_TOP removes any activities above an
     * existing detail screen.
     */
    private void jumpToMailDetail(ConversationListModule item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.TALK_KEY, item.talk_key);
        startActivity(intent);
    }

    /**
     * Returns true in every case, which consumes the long press, so no tap follows it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationListModule item = (ConversationListModule) adapter.getItem(position);
        // In normal mode the long-pressed row becomes the only selection, because the menu's read
        // and delete actions go through the presenter's selected set. Other row types still clear
        // the selection but get no menu.
        if (selectStatusType == SelectStatusType.Normal) {
            List<ConversationListModule> lists = listAdapter.getData();
            for (ConversationListModule module : lists) {
                module.selected = false;
            }
            Set<ConversationListModule> selectedList = conversationListPresenter.getSelectedConversation();
            selectedList.clear();
            if (item.type == ConversationListType.Groups || item.type == ConversationListType.Contacts) {
                item.selected = true;
                selectedList.add(item);
                showPopupWindow(view, item);
            }
        }
        return true;
    }

    /**
     * The window is focusable and gets a background drawable, so a touch outside closes it. Its
     * position is worked out from the anchor, the menu view and the screen size held by the host
     * activity.
     */
    private void showPopupWindow(View anchor, ConversationListModule item) {
        View menuView = getPopupWindowContentView(item);
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] itemLocation = new int[2];
        //显示的View在整个屏幕中的位置（左上角的位置）
        anchor.getLocationOnScreen(itemLocation);

        int[] location = MenuPopupWindowUtil
                .calculatePopWindowPos(anchor, menuView, getActivityWithinHost().point.x, getActivityWithinHost().point.y);
        mPopupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP,
                location[0], location[1]);
    }

    /**
     * Inflates the long-press menu for one row. The pin and mute states are captured when the menu
     * is built, so each action sets the opposite of what the row showed at that moment.
     */
    private View getPopupWindowContentView(ConversationListModule item) {
        View menuView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_popup_content_conversation_list_long_click, null, false);
        TextView readView = menuView.findViewById(R.id.tv_set_to_read);
        // Mark as read is offered only when the row has unread mail.
        if (item.unreadCount > 0) {
            readView.setVisibility(View.VISIBLE);
        } else {
            readView.setVisibility(View.GONE);
        }

        readView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The long-press made this row the only selection, so setToRead acts on it; its
                // header marks are then reset by talk key and pkid.
                conversationListPresenter.setToRead();
                MailHeadersDaoUtil.getInstance().resetMark(item.talk_key, item.pkid);
                AnalyticsUtil.logEvent(AnalyticsEvent.convSeen);
            }
        });

        TextView tvPin = menuView.findViewById(R.id.tv_pin);
        // pin is stored as a number, and only the value 1 counts as pinned.
        boolean isPin = item.pin == 1;
        if (isPin) {
            tvPin.setText(R.string.remove_from_top);
        } else {
            tvPin.setText(R.string.sticky_on_top);
        }
        tvPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                conversationListPresenter.setPin(item, !isPin);
            }
        });

        TextView tvMute = menuView.findViewById(R.id.tv_mute);
        boolean isMute = item.muted;
        if (isMute) {
            tvMute.setText(R.string.unmute);
        } else {
            tvMute.setText(R.string.mute);
        }
        menuView.findViewById(R.id.tv_mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                conversationListPresenter.setMute(item, !isMute);
            }
        });
        menuView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String hint = getStringWithinHost(R.string.sure_to_delete_this_conversation);
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(hint, new DialogResponseListener() {
                    @Override
                    public void response() {
                        // Deletion runs only after the user confirms in the dialog; setToDelete
                        // acts on the selected set, which holds this row.
                        conversationListPresenter.setToDelete();
                        AnalyticsUtil.logEventDeleteConversation(AnalyticsEvent.convDelete, false);
                    }
                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
        menuView.findViewById(R.id.tv_select_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // This fragment receives its own event and enters selection mode.
                // switchSelectAllText then shows a count of 1, because the long press already
                // added this row to the set.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_SELECTED_STATUS, ConversationListFragment.class.getSimpleName()));
                switchSelectAllText();
            }
        });
        return menuView;
    }

    @Override
    public void notifyRv() {
        // A call off the main thread reposts itself to the main looper, so the null checks and
        // adapter work always run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mRv == null || listAdapter == null) {
                return;
            }
            mRv.post(() -> {
                listAdapter.notifyDataSetChanged();

                // Only while the list is still hidden: it is shown after another 500 ms and
                // ShareData is prefetched.
                if (mRv.getVisibility() == View.INVISIBLE) {
                    mRv.postDelayed(() -> {
                        mRv.setVisibility(View.VISIBLE);
                    }, 500);

                    // 提前预加载
                    ShareData.prefetch();
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(this::notifyRv);
        }
    }


    @Override
    public void setClickedItem(ConversationListModule item) {
        this.clickedItem = item;
    }

    @Override
    public ConversationListModule getClickedItem() {
        return this.clickedItem;
    }

    @Override
    public SelectStatusType getSelectStatusType() {
        return this.selectStatusType;
    }

    /**
     * Jumps to the next unread conversation, then lets the read-all button show again.
     */
    public void onDoubleClickInboxBar() {
        switchToNextUnreadItem();
        promptReadAll = true;
        showOrHideReadAllButton();
    }

    /**
     * Scrolls to the first unread conversation below the top visible row. If there is none, or the
     * list cannot scroll further down, it goes back to the first unread row at or above it.
     * Example: unread data rows 2 and 7, first visible 4: next is 7 if the list can still scroll
     * down, otherwise 2.
     */
    private void switchToNextUnreadItem() {
        mRv.stopScroll();
        List<ConversationListModule> dataList = listAdapter.getData();
        if (ListUtil.isEmpty(dataList)) {
            return;
        }
        // Header rows are subtracted to turn an adapter position into a data index; the count is
        // added back when scrolling.
        int firstVisible = getFirstVisiblePosition() - listAdapter.getHeaderLayoutCount();
        int prePosition = -1;
        int nextPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            ConversationListModule module = dataList.get(i);
            if (module == null
                    || (module.type != ConversationListType.Groups && module.type != ConversationListType.Contacts)
                    || module.unreadCount <= 0) {
                continue;
            }
            if (i > firstVisible) {
                nextPosition = i;
                break;
            }
            // Only the earliest unread row at or above the top is kept, so the fallback goes back
            // to the top of the list.
            if (prePosition == -1) {
                prePosition = i;
            }
        }

        int targetPosition = -1;
        if (nextPosition >= 0 && mRv.canScrollVertically(1)) {
            targetPosition = nextPosition;
        } else if (prePosition >= 0) {
            targetPosition = prePosition;
        }
        LogUtil.log(TAG, "prePosition:" + prePosition + ",nextPosition:" + nextPosition);

        // No unread conversation at all means scrolling to the first data row.
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        mRv.smoothScrollToPosition(targetPosition + listAdapter.getHeaderLayoutCount());
    }

    public void scrollToTop() {
        if (mRv != null) {
            // Posted and not smooth, so the jump happens after any pending layout.
            mRv.post(() -> {
                mRv.scrollToPosition(0);
            });
        }
    }

    /**
     * The button shows only in normal mode, while promptReadAll is true, and with at least two
     * unread rows; exactly one unread row hides it. Each time it shows, an 8-second hide timer
     * starts.
     */
    private void showOrHideReadAllButton() {
        if (promptReadAll && selectStatusType == SelectStatusType.Normal) {
            if (conversationListPresenter.getUnreadItemList().size() > 1) {
                mReadAll.setVisibility(View.VISIBLE);
                hideReadAllButton(8);
            } else {
                mReadAll.setVisibility(View.GONE);
            }
        } else {
            mReadAll.setVisibility(View.GONE);
        }
    }

    /**
     * Only one hide timer can be pending. When it fires, promptReadAll becomes false, so later
     * checks keep the button hidden until it is reset.
     */
    private void hideReadAllButton(long second) {
        if (subscribeForHideReadAllButton != null && !subscribeForHideReadAllButton.isDisposed()) {
            subscribeForHideReadAllButton.dispose();
        }
        subscribeForHideReadAllButton = Observable.timer(second, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        promptReadAll = false;
                        mReadAll.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adds ad rows at start_index_for_tab_list_by_chat and then every gap_number rows. The bound
     * is checked against the growing list, so an ad can be appended at the end. Example: start 2,
     * gap 5, 8 rows: ads go in at 2 (size 9) and 7 (size 10); 12 is past 10, so it stops. Nothing
     * is added when ads are off or newList is empty.
     */
    private void insertAd(List<ConversationListModule> newList, List<ConversationListModule> oldList) {
        LogUtil.log("AdTrace", "-------insertAd");
        if (!ListUtil.isEmpty(newList)) {
            LogUtil.log("AdTrace", "newList-size:" + newList.size());
        }
        if (!ListUtil.isEmpty(oldList)) {
            LogUtil.log("AdTrace", "oldList-size:" + oldList.size());
        } else {
            LogUtil.log("AdTrace", "oldList-size:" + 0);
        }
        if (!WiFiAdsConfig.needShowConversationListAd()) {
            LogUtil.log("AdTrace", "-------not needShowConversationListAd");
            return;
        }

        if (ListUtil.isEmpty(newList)) {
            return;
        }

        AdConfig adConfig = WiFiAdsConfig.getAdConfig();
        int insertPosition = adConfig.start_index_for_tab_list_by_chat;
        int gap = adConfig.gap_number;
        int oldListIndex = -1;
        while (insertPosition <= newList.size()) {
            // 优先复用旧列表中的广告项
            ConversationListModule module = null;
            if (!ListUtil.isEmpty(oldList)) {
                // The search resumes after the last ad it reused, so old ads are reused in order
                // and each at most once.
                for (int i = oldListIndex + 1; i < oldList.size(); i++) {
                    if (oldList.get(i).isAd()) {
                        module = oldList.get(i);
                        oldListIndex = i;
                        LogUtil.log("AdTrace", "reuse-ad,position:" + oldListIndex);
                        break;

                    }
                }
            }
            if (module == null) {
                // A new ad gets a random UUID as its talk_key, pkid -1 and timestamp 0.
                module = new ConversationListModule();
                module.talk_key = UUID.randomUUID().toString();
                module.timestamp = 0L;
                module.type = ConversationListType.AD;
                module.pkid = -1L;
            }
            LogUtil.log("AdTrace", "++++++++insertAd,position:" + insertPosition + ",talkkey:" + module.talk_key);
            newList.add(insertPosition, module);
            insertPosition = insertPosition + gap;
        }
    }
}
