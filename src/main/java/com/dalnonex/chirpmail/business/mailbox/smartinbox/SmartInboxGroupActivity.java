/*
 * Shows one smart-inbox group as a mail list and lets the user open, multi-select, mark read or
 * delete its mails, taking its SmartInboxEntity from the SmartInboxBridge singleton. More data
 * arrives through the bridge too: load more stores a SmartGroupEvent on the bridge and posts
 * LOAD_MORE_INBOX_LIST on EventBus, and replies come back as MessageEvents in onEvent, where
 * SMART_GROUP_DATA re-reads the bridge and diffs the new list into the adapter. The presenter
 * supplies the InboxAdapter, the set of selected headers and the ad list, and loads mail bodies
 * for the rows in view. selectStatusType switches between normal and selection modes and decides
 * what a click does. Native ads are rows in the same adapter data, marked by isAd, so counting,
 * selecting, reading and the empty-list check all skip them.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.inbox.IInboxView;
import com.dalnonex.chirpmail.business.mailbox.inbox.InboxAdapter;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.util.ADUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartInboxGroupActivity extends HPBaseActivity implements IInboxView, View.OnClickListener {

    private TitleBar titleBar;
    /**
     * Group being shown, read once from the bridge in onCreate; it may be null, in which case
     * initData adds no rows and load more finishes at once.
     */
    private SmartInboxEntity entity;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rv_list;
    private InboxAdapter inboxAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SmartInboxGroupPresenter presenter;
    private TextView mSelectAll, mCancelSelect, mSelectCount, mSetToContacts, mSetToRead,
        mSetToDelete;
    private TextView mSelectTitle;
    private View mSelectTitleLayout;
    private LinearLayout mSetSelectLayout;
    /**
     * Normal means a click opens a mail and Selected means a click toggles the row; only
     * changeToSelectStatus changes it.
     */
    private SelectStatusType selectStatusType = SelectStatusType.Normal;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // entity and presenter are both assigned before createView, since initView takes the
        // adapter from the presenter and initData reads the entity.
        initIntent();
        //注册，传入this，EventBus会通过反射查找该类的事件处理方法
        EventBus.getDefault().register(this);
        presenter = new SmartInboxGroupPresenter(this);
        createView();
        // Returning false makes the idle handler run once, when the main queue first goes idle, so
        // the visible positions come from a laid-out list and needShowAds sees the rows added in
        // initData.
        Looper.myQueue().addIdleHandler(() -> {
            refreshVisibleMailContent();
            loadAds(false);
            return false;
        });
    }

    @Override public void initData() {
        presenter.initAdList();
        // The first matching flag picks the title; a personal group shows the sender address, and
        // if no flag matches the title is left unchanged.
        if (entity != null) {
            if (entity.isPin()) {
                titleBar.setMiddleTitle(R.string.pins);
            } else if (entity.isSign()) {
                titleBar.setMiddleTitle(R.string.esign);
            } else if (entity.isNewsletter()) {
                titleBar.setMiddleTitle(R.string.newsletters);
            } else if (entity.isNotification()) {
                titleBar.setMiddleTitle(R.string.notifications);
            } else if (entity.isPersonal()) {
                titleBar.setMiddleTitle(entity.getAddress());
            }
            // Pin groups get no right icon; for the others the icon's click marks every loaded
            // mail read through onRightClick.
            if (entity.isPin()) {
                titleBar.setRightImage(0);
            } else {
                titleBar.setRightImage(R.drawable.icon_smart_inbox_read);
            }
            List<MailHeaders> allHeaders = entity.getAllHeaders();
            inboxAdapter.addData(allHeaders);
        }
    }

    @Override public void initView() {
        titleBar = findViewById(R.id.title_bar);
        smartRefreshLayout = findViewById(R.id.smart_refreshLayout);
        rv_list = findViewById(R.id.rv_list);

        mSelectTitleLayout = findViewById(R.id.re_select_title_in_inbox);
        mSelectTitle = findViewById(R.id.tv_select_title);
        mSelectAll = findViewById(R.id.tv_select_all);
        mCancelSelect = findViewById(R.id.tv_cancel_select);
        mSelectCount = findViewById(R.id.tv_select_count);
        mSetSelectLayout = findViewById(R.id.ll_set_select_layout);
        mSetToContacts = findViewById(R.id.tv_set_to_contacts);
        mSetToRead = findViewById(R.id.tv_set_to_read);
        mSetToDelete = findViewById(R.id.tv_set_to_delete);
        mSetToContacts.setVisibility(View.GONE);

        linearLayoutManager =
            new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL,
                false);
        rv_list.setLayoutManager(linearLayoutManager);

        inboxAdapter = presenter.getInboxAdapter();

        // The adapter's own load more is off; paging runs only through the SmartRefreshLayout
        // footer, which needs a manual pull because auto load and pull-to-refresh are both
        // disabled.
        inboxAdapter.setEnableLoadMore(false);
        // Stable ids are set before the adapter is attached, as RecyclerView refuses
        // setHasStableIds once the adapter has observers.
        inboxAdapter.setHasStableIds(true);
        rv_list.setAdapter(inboxAdapter);
        rv_list.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = rv_list.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Nothing is fetched here: the bridge records which group, by subtype and address, wants
        // more, and LOAD_MORE_INBOX_LIST is broadcast. The footer keeps loading until
        // LOAD_MORE_COMPLETE or LOAD_MORE_END reaches onEvent; with no entity it finishes at once
        // so it does not stay stuck.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            LogUtil.log(TAG, "onLoadMore called");
            if (entity == null) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            SmartInboxBridge.getInstance().setSmartGroupEvent(new SmartGroupEvent(entity.getSubType(), entity.getAddress()));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.LOAD_MORE_INBOX_LIST));
        });
    }

    @Override public int setLayout() {
        return R.layout.activity_smart_inbox_group;
    }

    @Override public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override public void onLeftClick() {
                finish();
            }

            @Override public void onRightClick() {
                onRead(inboxAdapter.getData());
            }
        });
        mSelectAll.setOnClickListener(this);
        mCancelSelect.setOnClickListener(this);
        mSetToRead.setOnClickListener(this);
        mSetToDelete.setOnClickListener(this);

        inboxAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtil.log(TAG, "setOnItemClickListener:" + position);
            MailHeaders mailHeaders = inboxAdapter.getItem(position);
            // Null rows and ad rows ignore clicks in both modes.
            if (mailHeaders == null) {
                return;
            }
            if (mailHeaders.isAd()) {
                return;
            }
            // In normal mode the detail screen gets only the pkid. An unread mail is first flagged
            // read in memory and redrawn, then the change goes out as a READ_MAIL event and to the
            // server through readMail with the MailUids row looked up by the same pkid.
            if (selectStatusType == SelectStatusType.Normal) {
                Intent intent =
                    new Intent(getContextWithinHost(), MailDetailActivity.class);
                intent.putExtra(Constants.PKID, mailHeaders.pkid);
                startActivityWithinHost(intent);
                if (!mailHeaders.isRead()) {
                    AnalyticsUtil.logEventNumber(AnalyticsEvent.readMail, 1);
                    mailHeaders.setRead(true);
                    notifyInboxAdapter();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.READ_MAIL, mailHeaders));
                    List<MailUids> mailUIds = new ArrayList<>();
                    mailUIds.add(MailUidsDaoUtil.getInstance()
                        .queryMailUid(mailHeaders.pkid));
                    DalnonexApi.newInstance().readMail(mailUIds);
                }
            } else if (selectStatusType == SelectStatusType.Selected) {
                // In selection mode the row's flag and the presenter's selected set are kept in
                // step, then the select-all label and count are refreshed.
                mailHeaders.selected = !mailHeaders.selected;
                inboxAdapter.notifyDataSetChanged();
                Set<MailHeaders> selectedMailHeaders = presenter.getSelectedMailHeaders();
                if (mailHeaders.selected) {
                    selectedMailHeaders.add(mailHeaders);
                } else {
                    selectedMailHeaders.remove(mailHeaders);
                }
                switchSelectAllText();
            }
        });
        inboxAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press in normal mode clears every row flag and the selected set, selects just
            // the pressed row and enters selection mode; in selection mode it changes nothing, and
            // returning true marks the press handled either way.
            MailHeaders mailHeaders = inboxAdapter.getData().get(position);
            if (selectStatusType == SelectStatusType.Normal) {
                for (MailHeaders item : inboxAdapter.getData()) {
                    item.selected = false;
                }
                Set<MailHeaders> selectedMailHeaders = presenter.getSelectedMailHeaders();
                selectedMailHeaders.clear();
                mailHeaders.selected = true;
                selectedMailHeaders.add(mailHeaders);
                changeToSelectStatus(true);
                switchSelectAllText();
            }
            return true;
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bodies are loaded only when scrolling comes to rest, so a fling asks once for
                // the rows it lands on rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override public Host host() {
        return this;
    }

    @Override public SelectStatusType getSelectStatusType() {
        return selectStatusType;
    }

    private void changeToSelectStatus(boolean selectStatus) {
        // Entering selection mode hides the title bar behind a selection header that copies its
        // title, shows the action bar and turns load more off; leaving reverses each step. Neither
        // branch touches the selected set or the row flags, so callers clear those themselves, and
        // the full notify rebinds every row after the switch.
        if (selectStatus) {
            smartRefreshLayout.setEnableLoadMore(false);
            selectStatusType = SelectStatusType.Selected;
            mSelectTitleLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            mSelectTitle.setText(titleBar.getMiddleTitle());
            mSetSelectLayout.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            selectStatusType = SelectStatusType.Normal;
            mSelectTitleLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            mSetSelectLayout.setVisibility(View.GONE);
        }
        inboxAdapter.notifyDataSetChanged();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_select:
                // Cancel empties the selected set but leaves the rows' flags; the next long press
                // resets those.
                Set<MailHeaders> selectedMailHeaders = presenter.getSelectedMailHeaders();
                selectedMailHeaders.clear();
                changeToSelectStatus(false);
                break;
            case R.id.tv_select_all:
                selectAllClick();
                break;
            case R.id.tv_set_to_read:
                // Selection mode is left first, then a copy of the selected set is marked read;
                // the set keeps its members.
                changeToSelectStatus(false);
                List<MailHeaders> deleteMailHeaders = new ArrayList<>();
                deleteMailHeaders.addAll(presenter.getSelectedMailHeaders());
                onRead(deleteMailHeaders);
                break;
            case R.id.tv_set_to_delete:
                // Nothing changes until the dialog's confirm callback runs; it then leaves
                // selection mode and deletes a copy of the selected set.
                String messageContent = getStringWithinHost(R.string.delete_select_mails_tips);
                DeleteTipDialog subscribeDialog = new DeleteTipDialog();
                subscribeDialog.setCallBack(messageContent, () -> {
                    changeToSelectStatus(false);
                    ArrayList<MailHeaders> subscribeMailArray =
                        new ArrayList<>(presenter.getSelectedMailHeaders());
                    onDelete(subscribeMailArray);
                }, null);
                subscribeDialog.show(getFragmentManagerWithinHost(),
                    "DeleteTipDialog");
                break;
            default:
                break;
        }
    }



    private void selectAllClick() {
        // Toggles between all and none. If all are selected, every flag is cleared and the set
        // emptied; otherwise every flag is set, ads included, but only non-ad headers enter the
        // set so isAllSelected still matches. Example: rows m1, ad, m2 with m1 selected turn into
        // three set flags and the set {m1, m2}.
        Set<MailHeaders> selectedMailHeaders = presenter.getSelectedMailHeaders();
        List<MailHeaders> mailHeaders = inboxAdapter.getData();
        boolean allSelected = isAllSelected();
        for (MailHeaders item : mailHeaders) {
            item.selected = !allSelected;
        }
        inboxAdapter.notifyDataSetChanged();
        if (allSelected) {
            selectedMailHeaders.clear();
        } else {
            selectedMailHeaders.addAll(mailHeaders.stream().filter(m -> !m.isAd())
                .collect(Collectors.toList()));
        }
        switchSelectAllText();
    }

    private boolean isAllSelected() {
        // Compares counts, not members: rows m1, ad, m2 with a set of two give true. An empty list
        // with an empty set also gives true, since zero equals zero.
        Set<MailHeaders> selectedMailHeaders = presenter.getSelectedMailHeaders();
        List<MailHeaders> mailHeaders = inboxAdapter.getData();
        //不包括广告
        boolean allSelected =
            selectedMailHeaders.size() == mailHeaders.stream().filter(m -> !m.isAd()).count();
        return allSelected;
    }

    private void switchSelectAllText() {
        // The label offers cancel select all when everything is selected, otherwise select all;
        // the count line formats the set size into select_count.
        if (isAllSelected()) {
            mSelectAll.setText(getStringWithinHost(R.string.cancel_select_all));
        } else {
            mSelectAll.setText(getStringWithinHost(R.string.select_all));
        }
        String s = String.format(getStringWithinHost(R.string.select_count),
            presenter.getSelectedMailHeaders().size());
        mSelectCount.setText(s);
    }

    /**
     * The folder, mailbox, title and refresh callbacks of IInboxView have no work in this group
     * screen and are left empty.
     */
    @Override public void setSelectAddressName(String addressName, boolean needRefresh) {

    }

    @Override public void setSelectFolderName(String title) {

    }

    @Override public void setSubTitleName(String subTitleName) {

    }

    @Override public void setSelectMailbox(MailBoxes mailBoxes) {

    }

    @Override public Folders getCurrentFolders() {
        return null;
    }

    @Override public void refreshLeftFolder() {

    }

    @Override public void refreshLeftMailbox() {

    }

    @Override public void refreshVisibleMailContent() {
        // Does nothing while rv_list is still null; otherwise the lookup is posted so it runs
        // after the current pass on the main queue.
        LogUtil.log(TAG, "refreshVisibleMailContent() called");
        if (rv_list == null) {
            return;
        }
        rv_list.post(() -> getVisibleItem(rv_list));
    }

    private void getVisibleItem(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Posting again makes the first and last visible positions be read after any queued
        // layout; they are -1 when no row is in view. The presenter receives the last position
        // before the first.
        recyclerView.post(() -> {
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            LogUtil.log(TAG, "firstItemPosition:" + firstItemPosition + ",lastItemPosition:" + lastItemPosition);
            presenter.loadVisibleBody(lastItemPosition, firstItemPosition);
        });
    }

    @Override public void loadAds(boolean isHotLaunch) {
        LogUtil.log(TAG, "loadAds()");
        // Only the first entry of the presenter's ad list is loaded, and only when needShowAds
        // allows it.
        if (!needShowAds()) {
            return;
        }
        loadAdByIndex(0, isHotLaunch);
    }

    @Override public void refreshAdByIndex(int position) {

    }

    private void loadAdByIndex(int index, boolean isHotLaunch) {
        LogUtil.log(TAG, "loadAdByIndex() called with: index = [" + index + "]");
        MailHeaders m = presenter.getAdList().get(index);
        // An ad goes in only if adPosition lies strictly inside the current rows: with 3 rows,
        // adPosition 3 returns without inserting, while adPosition 2 puts the ad before the third
        // row.
        if (inboxAdapter.getData().size() <= m.adPosition) {
            return;
        }
        // A header that already holds a nativeAdView is inserted again without a new request. Rows
        // from adPosition to the end are rebound because they shifted down, and the list scrolls
        // back to its first row after any adapter headers.
        if (m.nativeAdView != null) {
            LogUtil.log(TAG, "m.nativeAdView!=null,addAdToMailHeaders,index:" + index + ",adPosition:" + m.adPosition);
            inboxAdapter.addData(m.adPosition, m);
            inboxAdapter.notifyItemRangeChanged(m.adPosition,
                inboxAdapter.getItemCount() - m.adPosition);
            linearLayoutManager.scrollToPositionWithOffset(
                inboxAdapter.getHeaderLayoutCount(), 0);
            return;
        }
        // Without a cached view, ADUtils loads one and the callback inserts the header it returns,
        // with the same rebind and scroll as above.
        ADUtils.loadAd(m, getActivityWithinHost(), m.adUnitId,
            new ADUtils.OnLoadNativeAdListener<MailHeaders>() {
                @Override public void onNativeAdLoaded(MailHeaders cc,
                    @NonNull NativeAdView adview) {
                    LogUtil.log(TAG, "addAdToMailHeaders,index:" + index + ",adPosition:" + m.adPosition);
                    inboxAdapter.addData(m.adPosition, cc);
                    inboxAdapter.notifyItemRangeChanged(m.adPosition,
                        inboxAdapter.getItemCount() - m.adPosition);
                    linearLayoutManager.scrollToPositionWithOffset(
                        inboxAdapter.getHeaderLayoutCount(), 0);
                }

                @Override
                public void onAdFailedToLoad(MailHeaders cc, @NonNull
                        LoadAdError loadAdError) {
                    // A failed load is only logged; the list stays without an ad.
                    LogUtil.log(TAG, "onAdFailedToLoad() called with: cc = [" + cc + "], loadAdError "
                            + "= [" + loadAdError + "]");
                }
            });
    }

    @Override public void activateNextRefresh() {

    }

    @Override public void activateNextRefresh(long delayMillis) {

    }

    @Override public boolean isSmartSwitchIsOpen() {
        return true;
    }

    @Override public void notifyInboxAdapter() {
        // The full rebind is posted to the list's queue so it runs after the current event or
        // layout pass, not inside it.
        LogUtil.log(TAG, "notifyInboxAdapter() called:" + inboxAdapter.getHeaderLayoutCount());
        rv_list.post(() -> {
            inboxAdapter.notifyDataSetChanged();
        });
    }

    public boolean needShowAds() {
        // Ads need both the mail list ad setting and at least one row, since adPosition is checked
        // against the row count.
        if (!WiFiAdsConfig.needShowMailListAd()) {
            LogUtil.log(TAG, "noNeedShowMailListAd");
            return false;
        }

        if (ListUtil.isEmpty(inboxAdapter.getData())) {
            LogUtil.log(TAG, "getMailHeaders is empty");
            return false;
        }
        return true;
    }

    @Override public void finishLoading() {

    }

    @Override public boolean isConversationList() {
        return false;
    }

    @Override public boolean isLoading() {
        return false;
    }

    @Override public void loading() {

    }

    @Override public void loadMoreComplete(int pageModeAddItem) {
        // Both completion paths clear the bridge's group event so no load-more request stays
        // recorded; complete lets the footer load again and end shows its no-more-data state. The
        // page argument is not used.
        LogUtil.log(TAG, "loadMoreComplete() called");
        SmartInboxBridge.getInstance().setSmartGroupEvent(null);
        smartRefreshLayout.finishLoadMore();
    }

    @Override public void loadMoreEnd(int pageModeAddItem) {
        LogUtil.log(TAG, "loadMoreEnd() called");
        SmartInboxBridge.getInstance().setSmartGroupEvent(null);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override public void onDestroy() {
        // Unregistering stops EventBus from delivering to a destroyed activity, and the pending
        // group event on the bridge is cleared as well.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
        SmartInboxBridge.getInstance().setSmartGroupEvent(null);
    }

    //定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message == null) {
            return;
        }
        // Events without a message are ignored. DELETE_MAIL drops every row whose pkid matches the
        // deleted header; the load-more results finish the footer; SMART_GROUP_DATA swaps in the
        // refreshed group. Any other message, including the LOAD_MORE_INBOX_LIST this screen
        // posts, falls through unhandled.
        switch (message) {
            case MessageEvent.DELETE_MAIL:
                //需要删除
                if (messageEvent.getData() instanceof MailHeaders) {
                    MailHeaders mailHeaders = (MailHeaders) messageEvent.getData();
                    inboxAdapter.getData().removeIf(m -> mailHeaders.pkid.equals(m.pkid));
                    notifyInboxAdapter();
                }
                break;
            case MessageEvent.LOAD_MORE_COMPLETE: //加载更多成功
                loadMoreComplete(0);
                break;
            case MessageEvent.LOAD_MORE_END:
                loadMoreEnd(0);
                break;
            case MessageEvent.SMART_GROUP_DATA:
                onNewData();
                break;
        }
    }

    private void onNewData() {
        LogUtil.log(TAG, "onNewData() called");
        // The latest group is read from the bridge each time; the entity field keeps the value
        // read in onCreate.
        SmartInboxEntity smartGroupData = SmartInboxBridge.getInstance().getSmartInboxData();
        if (smartGroupData == null) {
            return;
        }

        List<MailHeaders> list = smartGroupData.getAllHeaders();
        LogUtil.log(TAG, "onNewData() called with: list= [" + ListUtil.getSize(list) + "]");
        // The copy keeps the bridge's list unchanged when the ad is prepended. Only an ad at row 0
        // survives: rows ad, m1 with new data m1, m2 become ad, m1, m2, while an ad anywhere else
        // is dropped. The result is passed to the adapter as a SmartGroupDiffCallBack through
        // setNewDiffData.
        List<MailHeaders> newList = new ArrayList<>(list);
        LogUtil.log(TAG, "newList:" + newList.size());
        if (newList.size() > 0 && inboxAdapter.getData().size() > 0 && inboxAdapter.getData().get(0).isAd()){
            newList.add(0, inboxAdapter.getData().get(0));
        }

        SmartGroupDiffCallBack smartGroupDiffCallBack =
                new SmartGroupDiffCallBack(newList);
        inboxAdapter.setNewDiffData(smartGroupDiffCallBack);
    }

    private void initIntent() {
        // Nothing is read from the launching Intent; the group comes from the bridge singleton.
        entity = SmartInboxBridge.getInstance().getSmartInboxData();
    }

    /**
     * Deleted emails
     *
     * @param mailHeaders the mails to remove from the list
     */
    private void onDelete(List<MailHeaders> mailHeaders) {
        // Removes the given headers from the adapter by equals, broadcasts DELETE_MAIL_GROUP with
        // the same list, and closes the screen once no mail rows remain: deleting m1 and m2 from
        // rows ad, m1, m2 leaves only the ad, so the count is 0 and finish runs.
        if (ListUtil.isEmpty(mailHeaders)) {
            return;
        }
        inboxAdapter.getData().removeAll(mailHeaders);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETE_MAIL_GROUP,
                mailHeaders));
        long count = inboxAdapter.getData().stream().filter(m -> !m.isAd()).count();
        if (count > 0) {
            notifyInboxAdapter();
        } else {
            finish();
        }
    }

    /**
     * Read emails
     *
     * @param mailHeaders the mails to mark as read
     */
    private void onRead(List<MailHeaders> mailHeaders) {
        // Ads and already read mails are skipped. Each unread mail is flagged read in memory and
        // logged once to analytics; if any changed, the list redraws and one READ_MAIL_GROUP event
        // carries only those. Example: m1 unread, m2 read and an ad give a list of just m1. Unlike
        // a single click, no readMail call is made here.
        if (ListUtil.isEmpty(mailHeaders)) {
            return;
        }
        List<MailHeaders> list = new ArrayList<>();
        for (MailHeaders item : mailHeaders) {
            if (item.isAd()){
                continue;
            }
            if (!item.isRead()) {
                list.add(item);
                AnalyticsUtil.logEventNumber(AnalyticsEvent.readMail, 1);
                item.setRead(true);
            }
        }
        if (list.size() > 0) {
            notifyInboxAdapter();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.READ_MAIL_GROUP,
                    list));
        }
    }
}
