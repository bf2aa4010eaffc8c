/*
 * Drives the main mail screen: a side drawer of mailboxes and folders, a toolbar title, and a
 * two-tab bar that switches between a child ConversationListFragment and a classic paged
 * RecyclerView list fed by SmartInboxAdapter. The fragment acts as the IInboxView of an
 * InboxPresenter created with `this`; the presenter holds the mailboxes, folders, headers,
 * selected set and page number. The fragment picks `currentFolders`, resets or advances the page
 * and calls `initHeaders` or `refreshData`. Work from other screens arrives as EventBus
 * MessageEvents, handled on the main thread in `onEvent`. One self-replacing timer schedules the
 * next refresh.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.base.LazyLoadFragment;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.LoadingProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.account.PremiumUtils;
import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryActivity;
import com.dalnonex.chirpmail.business.contacts.ContactsActivity;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.business.conversation.list.ConversationListFragment;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GoogleSignInHelper;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxAdapter;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxBridge;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxDiffCallBack;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxEntity;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxGroupActivity;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.business.messagelist.MessageListConfig;
import com.dalnonex.chirpmail.business.messagelist.MessageListLiveDataFactory;
import com.dalnonex.chirpmail.business.messagelist.MessageListRepository;
import com.dalnonex.chirpmail.business.messagelist.MessageListViewModel;
import com.dalnonex.chirpmail.business.personal.LoginFailedHelper;
import com.dalnonex.chirpmail.business.search.SearchTogetherActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.libcommon.utils.MainHandlerUtils;
import com.dalnonex.chirpmail.libcommon.views.TKTabLayout;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.push.HandlePushMessage;
import com.dalnonex.chirpmail.util.ADUtils;
import com.dalnonex.chirpmail.util.AppBarStateChangeListener;
import com.dalnonex.chirpmail.util.CreateConversationUtil;
import com.dalnonex.chirpmail.util.FolderUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.badge.BadgeUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.CustomLoadMoreView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class InboxFragment extends LazyLoadFragment
        implements IInboxView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the Google sign-in activity, 4 << 10 = 4096; `signInGoogleSdk` starts the
     * activity with it and `onActivityResult` matches it.
     */
    private static final int SIGN_IN_REQUEST_CODE = 4 << 10;
    /**
     * The one pending refresh timer; `activateNextRefresh` disposes and replaces it, and
     * `onDestroy` disposes it.
     */
    private Disposable timerRefreshDisposable;
    private GoogleSignInClient googleSignInClient;
    private DrawerLayout mDrawer;
    private View mSearch, mWriteMail, mLoadingLayout, mLoginFailedLayout;
    private LinearLayout mMailboxInfoLayout, mInboxListContainer;
    private RelativeLayout rl_all_mailbox;
    private FrameLayout mConversationListContainer;
    private ImageView mAllMailbox, mAddMailbox, mOpenDrawer;
    private TextView mTitle, mSubTitle, mTvPremium, mSelectFolderName, mSelectMailAddress,
            mSelectTitle, mSelectAll, mCancelSelect, mSelectCount, mLoginFailedTips, mEnterPassword;
    private View mSelectTitleLayout;
    private RecyclerView mMailBoxRv, mFolderRv, mInboxRv;
    private LeftMailboxAdapter leftMailboxAdapter;
    private LeftFoldersAdapter leftFoldersAdapter;
    private SmartInboxAdapter smartInboxAdapter;
    private LoadingProgressBar mProgressBar;
    /**
     * Controls what an item tap does: Normal opens the mail, Selected toggles it. Only
     * `changeToSelectStatus` changes it, driven by the CHANGE_TO_SELECTED_STATUS and
     * CHANGE_TO_NORMAL_STATUS events.
     */
    private SelectStatusType selectStatusType = SelectStatusType.Normal;
    /**
     * `smartSwitchIsOpen` is true when the second tab ("classic") is chosen, so the classic list
     * is shown instead of conversations; it is persisted under SMART_SWITCH_IS_OPEN.
     * `isConversationList` records the last choice made by `showConversationListLayout`.
     */
    private boolean isLoading, smartSwitchIsOpen = false, isConversationList;
    private MainActivity mainActivity;
    private InboxPresenter inboxPresenter;
    private Toolbar mToolbar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Folder whose headers the presenter loads and refreshes. It is null between a mailbox switch
     * and the posted folder lookup, and it can be an in-memory Folders object built in the mailbox
     * click handler rather than one read from the database.
     */
    private Folders currentFolders;
    /**
     * Last value received with UPDATE_UNREAD_COUNT; it feeds the drawer's conversation count and
     * the launcher badge when the app goes to the background.
     */
    private long unreadCount = 0;
    private AppBarLayout app_bar;

    private ConversationListFragment conversationListFragment;

    private MessageListViewModel viewModel;

    private SwipeRefreshLayout mRefreshLayout;


    private TKTabLayout smart_bar;

    /**
     * Mailbox named in the login-failed banner and used by the enter-password and Google sign-in
     * flows; `updateLoginFailedLayout` sets it to null when no mailbox has failed.
     */
    private MailBoxes loginFailedMailbox;


    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in.
     */
    public static InboxFragment newInstance() {
        Bundle args = new Bundle();
        InboxFragment fragment = new InboxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void activateNextRefresh() {
        activateNextRefresh((GlobalCache.getInstance().appIsBack() ? 7200L : 120L) * 1000L);
    }

    @Override
    public void activateNextRefresh(long delay) {

        // The timer field is read and replaced without locking, so calls must come from the main
        // thread.
        Assertion.assertMainThread();

        // Cancels any earlier timer, so repeated calls restart the countdown and at most one
        // refresh is pending.
        if (timerRefreshDisposable != null && !timerRefreshDisposable.isDisposed()) {
            timerRefreshDisposable.dispose();
        }
        // The delay is raised to at least 100 ms, so `activateNextRefresh(0)` fires after 100 ms.
        // The tick is observed on the main thread because `actionRefresh` reads loading state and
        // drives the presenter.
        timerRefreshDisposable = Observable.timer(
                Math.max(delay, 100),
                TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {

                    actionRefresh();

                });

    }

    /**
     * Runs a timed or pulled refresh. While a load is running it does not start a second one and
     * re-arms the default timer instead; otherwise it refreshes `currentFolders`, which may still
     * be null.
     */
    private void actionRefresh() {
        if (isLoading()) {
            /*
             * If we're loading, just schedule for the next refresh.
             */
            activateNextRefresh();
        } else {
            inboxPresenter.refreshData(currentFolders);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The order matters. The Google client and the bus registration exist before any click or
        // event can use them. The session is loaded from the database before the presenter is
        // built. The saved tab mode is read here so `initView` can select the matching tab. The
        // bus registration is undone in `onDestroy`.
        googleSignInClient = GoogleSignInHelper.initGoogleSignedIn(getActivityWithinHost());
        EventBus.getDefault().register(this);
        SessionManager.getInstance().initSessionFromDB();
        inboxPresenter = new InboxPresenter(this);
        smartSwitchIsOpen = Store.getBoolean(getContextWithinHost(), Constants.SMART_SWITCH_IS_OPEN, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built by hand from a repository-backed factory; its observer only logs
        // each emitted message list.
        MessageListLiveDataFactory factory = new MessageListLiveDataFactory(new MessageListRepository());
        viewModel = new MessageListViewModel(factory);
        viewModel.getMessageListLiveData().observe(this, messageListInfo -> {

            Log.d(TAG, "onCreate() called with: messageListInfo = [" + messageListInfo + "]");

        });
    }

    private void loadMessageList() {
        MessageListConfig config = new MessageListConfig(true, true);
        viewModel.loadMessageList(config);
    }

    /**
     * Lazy first load: reads mailboxes and the ad slots, then `selectAllMailboxes(true)` picks the
     * default folders and starts the first header load and refresh.
     */
    @Override
    protected void loadData() {
        inboxPresenter.initMailboxes();
        inboxPresenter.initAdList();
        selectAllMailboxes(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds every view and wires the three lists. The mailbox and folder adapters are built on the
     * presenter's own lists, and the inbox list uses the adapter the presenter returns, so list
     * changes made by the presenter show up once the adapter is notified.
     */
    @Override
    public void initView() {
        LogUtil.log(TAG, "initView");
        mainActivity = (MainActivity) getActivityWithinHost();
        mDrawer = rootView.findViewById(R.id.drawer);
        mDrawer.setScrimColor(Color.TRANSPARENT);
        mOpenDrawer = rootView.findViewById(R.id.iv_open_drawer);
        mSearch = rootView.findViewById(R.id.iv_search);
        mWriteMail = rootView.findViewById(R.id.iv_write_mail);
        mToolbar = rootView.findViewById(R.id.toolbar);
        mMailboxInfoLayout = rootView.findViewById(R.id.ll_mailbox_info);
        mTitle = rootView.findViewById(R.id.tv_title);
        mSubTitle = rootView.findViewById(R.id.tv_subtitle);
        mLoadingLayout = rootView.findViewById(R.id.ll_loading_mailbox);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        rl_all_mailbox = rootView.findViewById(R.id.rl_all_mailbox);
        mAllMailbox = rootView.findViewById(R.id.iv_mailbox_all);
        mAddMailbox = rootView.findViewById(R.id.iv_add_mailbox);
        mTvPremium = rootView.findViewById(R.id.tv_premium);
        mSelectFolderName = rootView.findViewById(R.id.tv_select_folder_name);
        mSelectMailAddress = rootView.findViewById(R.id.tv_select_mail_address);
        mRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        mSelectTitleLayout = rootView.findViewById(R.id.re_select_title_in_inbox);
        mSelectTitle = rootView.findViewById(R.id.tv_select_title);
        mSelectAll = rootView.findViewById(R.id.tv_select_all);
        mCancelSelect = rootView.findViewById(R.id.tv_cancel_select);
        mSelectCount = rootView.findViewById(R.id.tv_select_count);
        mMailBoxRv = rootView.findViewById(R.id.rv_mailbox);
        // Each RecyclerView gets its own MyLinearLayoutManager; the inbox one is kept in
        // `linearLayoutManager` so ad insertion can scroll it.
        mMailBoxRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false));
        leftMailboxAdapter = new LeftMailboxAdapter(R.layout.item_left_mailbox, inboxPresenter.getMailboxes(), getContextWithinHost());
        mMailBoxRv.setAdapter(leftMailboxAdapter);
        mFolderRv = rootView.findViewById(R.id.rv_folder);
        mFolderRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false));
        leftFoldersAdapter = new LeftFoldersAdapter(R.layout.item_left_folder, inboxPresenter.getFolders(), getContextWithinHost(), this);
        mFolderRv.setAdapter(leftFoldersAdapter);
        mInboxRv = rootView.findViewById(R.id.rv_inbox);
        linearLayoutManager = new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false);
        mInboxRv.setLayoutManager(linearLayoutManager);
        smartInboxAdapter = inboxPresenter.getSmartInboxAdapter();
        smartInboxAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Stable ids let diffed updates keep row identity, and a null item animator makes inserts
        // and changes appear without animation.
        smartInboxAdapter.setHasStableIds(true);
        smartInboxAdapter.setEmptyView(LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_inbox, null, false));
        mInboxRv.setAdapter(smartInboxAdapter);
        mInboxRv.setItemAnimator(null);

        mConversationListContainer = rootView.findViewById(R.id.conversation_list_container);
        mInboxListContainer = rootView.findViewById(R.id.inbox_list_container);

        // The conversation list is a child fragment placed in its own container;
        // `showConversationListLayout` only toggles which container is visible.
        conversationListFragment = ConversationListFragment.newInstance();
        FragmentController.replaceFragment(getFragmentManagerWithinHost(), conversationListFragment, "ConversationListFragment", mConversationListContainer.getId());

        mLoginFailedLayout = rootView.findViewById(R.id.ll_login_failed);
        mLoginFailedTips = rootView.findViewById(R.id.tv_login_failure_tips);
        mEnterPassword = rootView.findViewById(R.id.tv_enter_password);

        app_bar = rootView.findViewById(R.id.app_bar);

        smart_bar = rootView.findViewById(R.id.smart_bar);
        // Tab order fixes the meaning of positions: 0 is conversations and 1 is classic, which
        // `onSmartTab` relies on.
        smart_bar.addTab(smart_bar.newTab().setText(R.string.conversation));
        smart_bar.addTab(smart_bar.newTab().setText(R.string.classic));

        mAllMailbox.setOnClickListener(this);
        mAddMailbox.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        mCancelSelect.setOnClickListener(this);
        mEnterPassword.setOnClickListener(this);

        if (ThemeUtils.INSTANCE.isDarkMode(getContext())) {
            mAllMailbox.setImageResource(R.drawable.select_drawer_all_mailbox_dark);
        } else {
            mAllMailbox.setImageResource(R.drawable.select_drawer_all_mailbox);
        }

        // Selects the tab that matches the saved mode, so the bar opens on the view the user last
        // chose.
        if (!smartSwitchIsOpen) {
            smart_bar.getTabAt(0).select();
        } else {
            smart_bar.getTabAt(1).select();
        }
        setWatermark();
    }

    @Override
    public void initListener() {

        // Gives the toolbar a 2 dp shadow only while the app bar is collapsed, and removes it when
        // fully expanded.
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    mToolbar.setElevation(DensityUtil.dp2px(getContextWithinHost(), 2));
                } else if (state == State.EXPANDED) {
                    mToolbar.setElevation(0f);
                }
            }
        });

        // Each tab change goes through `onSmartTab`, which persists the mode and reloads the
        // matching list.
        smart_bar.setOnTabSelectedListener(new TKTabLayout.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(TKTabLayout.Tab tab) {
                onSmartTab(tab.getPosition());
            }
        });

        mOpenDrawer.setOnClickListener(this);
        mMailboxInfoLayout.setOnClickListener(this);

        // Because the scrim is transparent, the drawer pushes the content instead of dimming it:
        // child 0 moves by drawer width times offset, so a 300 px drawer half open shifts it 150
        // px. The activity's bottom bar is hidden while sliding or open.
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                mDrawer.getChildAt(0).setTranslationX(drawerView.getWidth() * slideOffset);
                mainActivity.hideBottomLayout();
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

                mainActivity.hideBottomLayout();

                // Rebinds folder rows each time the drawer opens so counts and selection are
                // current.
                if (leftFoldersAdapter != null) {
                    leftFoldersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

                LogUtil.log("onDrawerStateChanged", String.valueOf(newState));

                // State 0 is DrawerLayout's idle state; the bottom bar comes back only when the
                // drawer has settled closed, not after a drag that ends open.
                if (newState == 0 && !mDrawer.isDrawerOpen(Gravity.LEFT)) {
                    mainActivity.showBottomLayout();
                }

            }


            @Override
            public void onDrawerClosed(@NonNull View drawerView) {


                mainActivity.showBottomLayout();

            }
        });
        // Leaves selection mode first by simulating the cancel button, which posts
        // CHANGE_TO_NORMAL_STATUS and clears the selected set.
        mSearch.setOnClickListener(v -> {
            if (mCancelSelect.getVisibility() == View.VISIBLE) {
                mCancelSelect.performClick();
            }
            startActivity(new Intent(getContextWithinHost(), SearchTogetherActivity.class));
        });


        // Opens the contact picker as a bottom sheet. On success the chosen addresses go into a
        // set, which drops duplicates; an empty pick does nothing. A new chat is created with
        // them, and the picker closes only when that succeeds. Both failure callbacks do nothing.
        mWriteMail.setOnClickListener(v -> {

            AnalyticsUtil.logEvent(AnalyticsEvent.newChat);

            SelectContactsFragment contactsFragment = SelectContactsFragment.newInstance();
            contactsFragment.setCallback(new ChirpOperationCallback<Set<Contacts>, String>() {

                @Override
                public void succeeded(Set<Contacts> contacts) {

                    if (contacts == null || contacts.size() <= 0)
                        return;

                    Set<String> strings = new HashSet<>();
                    for (Contacts contact : contacts) {
                        strings.add(contact.address);
                    }

                    if (strings.size() <= 0)
                        return;

                    CreateConversationUtil.newChat(getActivityWithinHost(), rootView, strings, new ChirpOperationCallback<Boolean, String>() {
                        @Override
                        public void succeeded(Boolean aBoolean) {

                            contactsFragment.dismissSelf();

                        }

                        @Override
                        public void failed(String s) {

                        }
                    });
                }

                @Override
                public void failed(String error) {

                }
            }, SelectContactsType.NewChat, null);

            FragmentController.addFragment(getFragmentManager(), contactsFragment, SelectContactsFragment.TAG
                    , R.anim.translate_bottom_in, R.anim.translate_bottom_out);
        });


        // Switches the list to a single mailbox. The layout change, progress reset and bar-clear
        // event run on every tap. If the mailbox is already selected it only closes the drawer
        // after one second. Otherwise it makes this the only selected mailbox, updates the header
        // and icon, and posts the folder lookup to run after the current frame.
        leftMailboxAdapter.setOnItemClickListener((adapter, view, position) -> {

            AnalyticsUtil.logEvent(AnalyticsEvent.sideMailbox);

            MailBoxes mailbox = inboxPresenter.getMailboxes().get(position);

            // For a single mailbox the tab bar is hidden; the conversation list shows only in
            // conversation mode.
            showConversationListLayout(!smartSwitchIsOpen, false, mailbox);
            setProgress(0);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CLEAR_BAR_SELECT_STATUS));
            if (mailbox.selected) {
                closeDrawerDelay();
                return;
            }

            rl_all_mailbox.setSelected(false);
            inboxPresenter.resetMailBoxStatus();
            mailbox.selected = true;
            adapter.notifyDataSetChanged();
            setSelectAddressName(mailbox.address, true);
            setSelectMailbox(mailbox);

            mMailBoxRv.post(new Runnable() {
                @Override
                public void run() {
                    // `currentFolders` is cleared first so no request uses the previous mailbox's
                    // folder.
                    currentFolders = null;
                    inboxPresenter.initFolders(mailbox.mailbox_id);
                    List<Folders> noLocalFolderList = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailbox.mailbox_id);
                    // With no stored folders for the mailbox, headers are requested with a null
                    // folder at page 0. The refresh then targets an in-memory Folders for this
                    // mailbox with folder_type 16, which also becomes `currentFolders`.
                    if (ListUtil.isEmpty(noLocalFolderList)) {
                        inboxPresenter.setPage(0);
                        LogUtil.log("JACK11", "initHeaders 00");
                        inboxPresenter.initHeaders(currentFolders);
                        Folders inbox = new Folders();
                        inbox.isAllMailBox = false;
                        inbox.mailbox_id = mailbox.mailbox_id;
                        inbox.folder_type = 16;
                        currentFolders = inbox;
                        inboxPresenter.refreshData(currentFolders);
                    } else {
                        // Picks the first inbox-type folder; if none matches, `currentFolders`
                        // stays null for `initHeaders` and `refreshData`.
                        for (Folders folders : noLocalFolderList) {
                            if (folders.isInbox()) {
                                currentFolders = folders;
                                break;
                            }
                        }
                        inboxPresenter.setPage(0);
                        LogUtil.log("JACK11", "initHeaders 11");
                        inboxPresenter.initHeaders(currentFolders);
                        inboxPresenter.refreshData(currentFolders);
                    }
                }
            });
        });
        // Handles a tap on a folder row. Attachments and contacts open their own screens and leave
        // the selection as it was. Any other folder closes the drawer, chooses the layout, and,
        // unless already selected, becomes the only selected folder, with headers reloaded from
        // page 0 after 200 ms.
        leftFoldersAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtil.log(TAG, "setOnItemClickListener:" + position);
            Folders folder = inboxPresenter.getFolders().get(position);
            MailBoxes mailbox = MailboxCache.getMailboxById(folder.mailbox_id);
            if (folder.isAttachment()) {
                AttachmentCategoryActivity.actionStart(getContextWithinHost());
                closeDrawerDelay();
            } else if (folder.isContacts()) {
                ContactsActivity.startAction(getContextWithinHost());
                closeDrawerDelay();
            } else {
                closeDrawer();

                // The conversation list is used only in conversation mode for an inbox that is the
                // all-mailbox one or the default-selected one. For example, Sent in conversation
                // mode shows the classic list, with the tab bar hidden.
                boolean showConversationList = !smartSwitchIsOpen
                        && folder.isInbox() && (folder.isAllMailBox || folder.isDefaultSelected);
                showConversationListLayout(showConversationList, folder.isAllMailBox && folder.isInbox(), mailbox);
                setProgress(0);

                if (folder.isAllMailBox && folder.isInbox()) {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_INBOX_BAR));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CLEAR_BAR_SELECT_STATUS));
                }

                // Tapping the folder already selected stops after the layout update: no reload,
                // and the analytics below are skipped too.
                if (folder.selected) {
                    return;
                }

                inboxPresenter.resetFolderStatus();

                folder.selected = true;
                leftFoldersAdapter.notifyDataSetChanged();

                if (!showConversationList) {
                    setSelectFolderName(FolderUtil.getShowFolderName(GlobalCache.getContext(), folder.name));
                } else {
                    setSelectFolderName(getString(R.string.conversation));
                }
                mFolderRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentFolders = folder;
                        inboxPresenter.setPage(0);
                        LogUtil.log("JACK11", "initHeaders 22");
                        inboxPresenter.initHeaders(currentFolders);
                        inboxPresenter.refreshData(currentFolders);
                    }
                }, 200);
            }

            // Records which kind of folder was opened; attachment and contact taps reach this
            // point, and so does any folder that was not already selected.
            if (folder.isInbox()) {
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChatInbox);
            } else if (folder.isSent()) {
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChatSent);
            } else if (folder.isAttachment()) {
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChatAtt);
            } else if (folder.isDrafts()) {
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChatDraft);
            } else if (folder.isTrash()) {
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChatTrash);
            }
        });
        leftFoldersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Inside a smart-inbox group, the read icon marks the whole group read and "see all" opens
        // the group screen.
        smartInboxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_read:
                        onClickSmartInboxRead(position);
                        break;
                    case R.id.tv_see_all:
                        onClickSmartInboxSeeAll(position);
                        break;
                }
            }
        });

        // Rows that are not mail items, or that cannot be read, are ignored. In Normal mode the
        // mail opens by pkid. An unread mail is marked read in memory and its uid is sent to the
        // server. For an inbox the whole list is rebuilt after 200 ms through
        // `notifyInboxAdapter`; other folders just rebind. In Selected mode the tap toggles the
        // row and adds or removes its header in the presenter's selected set.
        smartInboxAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtil.log(TAG, "setOnItemClickListener,position:" + position);
            SmartInboxEntity data = (SmartInboxEntity) adapter.getItem(position);
            if (data == null)
                return;
            if (!data.isTypeItem())
                return;
            if (selectStatusType == SelectStatusType.Normal) {

                MailHeaders mailHeaders = data.getMailHeaders();

                Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                intent.putExtra(Constants.PKID, mailHeaders.pkid);
                startActivityWithinHost(intent);

                if (!mailHeaders.isRead()) {
                    AnalyticsUtil.logEventNumber(AnalyticsEvent.readMail, 1);
                    mailHeaders.setRead(true);
                    if (currentFolders != null && currentFolders.isInbox()) {
                        MainHandlerUtils.INSTANCE.postDelayed(() -> {
                            notifyInboxAdapter();
                        }, 200);
                    } else {
                        smartInboxAdapter.notifyDataSetChanged();
                    }
                    List<MailUids> mailUids = new ArrayList<>();
                    // The server call takes MailUids, so the uid is looked up from the header's
                    // pkid.
                    mailUids.add(MailUidsDaoUtil.getInstance().queryMailUid(mailHeaders.pkid));
                    DalnonexApi.newInstance().readMail(mailUids);
                }
            } else if (selectStatusType == SelectStatusType.Selected) {

                data.selected = !data.selected;
                smartInboxAdapter.notifyDataSetChanged();

                Set<MailHeaders> mailHeaderses = inboxPresenter.getSelectedMailHeaders();
                if (data.selected) {
                    mailHeaderses.add(data.getMailHeaders());
                } else {
                    mailHeaderses.remove(data.getMailHeaders());
                }

                switchSelectAllText();

            }
        });

        // A long press is always consumed. In Normal mode it clears every header's flag, makes
        // this row the only selection, and posts CHANGE_TO_SELECTED_STATUS; this fragment's own
        // `onEvent` then switches into selection mode. In Selected mode a long press does nothing.
        smartInboxAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SmartInboxEntity entity = (SmartInboxEntity) adapter.getItem(position);
                if (entity == null || !entity.isTypeItem())
                    return true;
                if (selectStatusType == SelectStatusType.Normal) {

                    Iterator<MailHeaders> searchHeadersIterator = inboxPresenter.getMailHeaders().iterator();
                    while (searchHeadersIterator.hasNext()) {
                        MailHeaders mailHeaders = searchHeadersIterator.next();
                        mailHeaders.selected = false;
                    }

                    Set<MailHeaders> mailHeader = inboxPresenter.getSelectedMailHeaders();
                    mailHeader.clear();
                    entity.selected = true;
                    mailHeader.add(entity.getMailHeaders());
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_SELECTED_STATUS, InboxFragment.class.getSimpleName()));

                    switchSelectAllText();

                }
                return true;
            }
        });

        // The swipe spinner is hidden at once; progress is shown by the loading layout instead.
        // Load-more is switched back on so paging can resume after the refresh.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(false);
            smartInboxAdapter.setEnableLoadMore(true);
            actionRefresh();
        });

        // Paging requests come to `onLoadMoreRequested`, bound to the inbox RecyclerView.
        smartInboxAdapter.setOnLoadMoreListener(this, mInboxRv);
        mInboxRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Mail bodies are fetched only when scrolling stops, for the rows then on screen.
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

    /**
     * Posted so positions are read after the pending layout pass. The presenter gets the last
     * position first and the first second, matching its parameter order. Either position can be
     * RecyclerView.NO_POSITION (-1) when nothing is visible.
     */
    private void getVisibleItem(RecyclerView recyclerView) {

        if (recyclerView == null)
            return;

        recyclerView.post(() -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                inboxPresenter.loadVisibleBody(lastVisibleItemPosition, firstVisibleItemPosition);
            }

        });

    }

    /**
     * Tab 1 turns on classic mode and tab 0 turns it off; the choice is saved and logged as
     * "classic" or "chat". Classic mode reloads headers from page 0. Conversation mode asks the
     * conversation list to refresh and loads its visible bodies 500 ms later. After 200 ms the
     * title and layout are updated, with the tab bar shown.
     */
    private void onSmartTab(int position) {

        smartSwitchIsOpen = 1 == position;

        Store.putBoolean(getContextWithinHost(), Constants.SMART_SWITCH_IS_OPEN, smartSwitchIsOpen);

        Bundle bundle = new Bundle();
        bundle.putString("mode", smartSwitchIsOpen ? "classic" : "chat");
        AnalyticsUtil.logEvent(AnalyticsEvent.switch_email_mode, bundle);

        if (smartSwitchIsOpen) {
            inboxPresenter.setPage(0);
            LogUtil.log("JACK11", "initHeaders 33");
            inboxPresenter.initHeaders(currentFolders);
        } else {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
            if (conversationListFragment != null) {
                MainHandlerUtils.INSTANCE.postDelayed(() -> conversationListFragment.loadVisibleBody(), 500L);
            }
        }

        refreshLeftFolder();

        smart_bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smartSwitchIsOpen) {
                    setSelectFolderName(currentFolders == null ? getString(R.string.inbox) :
                            FolderUtil.getShowFolderName(GlobalCache.getContext(), currentFolders.name));
                } else {
                    setSelectFolderName(getString(R.string.conversation));
                }
                // The conversation fragment's current mailbox is passed back in so switching tabs
                // keeps the same mailbox filter.
                showConversationListLayout(!smartSwitchIsOpen, true, conversationListFragment.getCurrentMailBox());
            }
        }, 200);
    }

    /**
     * Marks a whole smart-inbox group read: every header with the tapped row's subtype replaces
     * the selected set before `setToRead`. If the group is empty, the selected set is left as it
     * was when `setToRead` runs.
     */
    private void onClickSmartInboxRead(int position) {
        LogUtil.log(TAG, "onClickSmartInboxRead() called with: position = [" + position + "]");
        SmartInboxEntity data = smartInboxAdapter.getItem(position);
        if (data == null) {
            return;
        }
        List<MailHeaders> list = smartInboxAdapter.getMailHeadersBySubType(data.getSubType());
        if (!ListUtil.isEmpty(list)) {

            Set<MailHeaders> selectedMailHeaders = inboxPresenter.getSelectedMailHeaders();
            selectedMailHeaders.clear();
            selectedMailHeaders.addAll(list);
        }
        inboxPresenter.setToRead();
    }

    /**
     * The tapped group is handed to the group screen through the SmartInboxBridge singleton, not
     * through intent extras.
     */
    private void onClickSmartInboxSeeAll(int position) {
        LogUtil.log(TAG, "onClickSmartInboxSeeAll() called with: position = [" + position + "]");
        SmartInboxEntity data = smartInboxAdapter.getItem(position);
        SmartInboxBridge.getInstance().setSmartInboxData(data);
        Intent intent = new Intent(getContextWithinHost(), SmartInboxGroupActivity.class);
        startActivity(intent);
    }

    /**
     * Returns to the all-mailboxes view: no single mailbox is selected, the combined folder list
     * is built, the title reads all accounts, and headers for the default folders load from page 0
     * and then refresh. `postMailboxList` decides whether the bottom bar is told to select the
     * inbox tab and hide the new-message icon; RELOAD_EMAIL passes false.
     */
    private void selectAllMailboxes(boolean postMailboxList) {

        showConversationListLayout(!smartSwitchIsOpen, true, null);

        inboxPresenter.resetMailBoxStatus();

        leftMailboxAdapter.notifyDataSetChanged();

        rl_all_mailbox.setSelected(true);

        inboxPresenter.buildAllFolders();

        setSelectAddressName(getString(R.string.all), true);

        setSelectMailbox(null);

        if (!smartSwitchIsOpen) {
            setSelectFolderName(getString(R.string.conversation));
        } else {
            setSelectFolderName(getString(R.string.inboxes));
        }

        if (postMailboxList) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_INBOX_BAR));
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.HIDE_NEW_MESSAGE_ICON));
        }

        // `currentFolders` must be set before `initHeaders` and `refreshData`, which both take it.
        currentFolders = inboxPresenter.getDefaultFolders();
        inboxPresenter.setPage(0);
        LogUtil.log("JACK11", "initHeaders 44");
        inboxPresenter.initHeaders(currentFolders);
        inboxPresenter.refreshData(currentFolders);
    }

    @SuppressLint("CheckResult")
    private void clearFolder(Folders folders) {
        ToastUtil.showMessage(getStringWithinHost(R.string.deleting_in_progress));
        if (folders.isAllMailBox) {
            // Collect the mail uids of every folder of this type across all mailboxes
            Observable.create((ObservableEmitter<List<MailUids>> emitter) -> {
                List<Folders> foldersList = FoldersDaoUtil.getInstance().queryAllFoldersByType(folders.folder_type);
                List<MailUids> mailUids = new ArrayList<>();
                if (!ListUtil.isEmpty(foldersList)) {
                    int emptyFolderCount = 0;
                    for (Folders folder : foldersList) {
                        List<MailUids> folderMailUids = MailUidsDaoUtil.getInstance()
                                .queryMailUidsDesc(folder.mailbox_id, folder.folder_id);
                        if (!ListUtil.isEmpty(folderMailUids)) {
                            mailUids.addAll(folderMailUids);
                            continue;
                        }
                        emptyFolderCount++;
                        MailBoxes mailbox = MailboxCache.getMailboxById(folder.mailbox_id);
                        DalnonexApi.newInstance().showSuccessMessageForClearFolder(folder, mailbox, emptyFolderCount);
                    }
                }
                emitter.onNext(mailUids);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<MailUids>>() {
                        @Override
                        public void accept(List<MailUids> list) {
                            DalnonexApi.newInstance().deleteMail(list, true);
                        }
                    }, LogUtil::logError);
        } else {
            List<MailUids> list = MailUidsDaoUtil.getInstance().queryMailUidsDesc(folders.mailbox_id, folders.folder_id);
            if (!ListUtil.isEmpty(list)) {
                DalnonexApi.newInstance().deleteMail(list, true);
            }
        }
    }

    /**
     * Closes the drawer one second later on the main thread; the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void closeDrawerDelay() {
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    closeDrawer();
                });
    }

    /**
     * Null-checked because it can be called through `setUserVisibleHint` before `initView` has
     * bound the drawer.
     */
    public void closeDrawer() {
        if (mDrawer != null) {
            mDrawer.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Reports false until the drawer view exists.
     */
    public boolean isDrawerOpen() {
        if (mDrawer != null) {
            return mDrawer.isDrawerOpen(Gravity.LEFT);
        }
        return false;
    }

    /**
     * Logs entry into the list with the current mode, "classic" or "chat".
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        LogUtil.log(TAG, "onVisible() called");
        Bundle bundle = new Bundle();
        bundle.putString("mode", smartSwitchIsOpen ? "classic" : "chat");
        AnalyticsUtil.logEvent(AnalyticsEvent.enter_email_list, bundle);
    }

    /**
     * Closes the drawer whenever the page is hidden, and sets the status bar colour only when the
     * page is visible and its views are ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            closeDrawer();
        }
        if (isVisibleToUser && isPrepared()) {
            setStatusBarColorAttr(R.attr.CMPrimaryStatusbarBackgroundColor);
        }
    }

    /**
     * Handles the toolbar, drawer and selection-bar buttons. The all-mailboxes icon reloads only
     * when it is not already selected. Cancel posts CHANGE_TO_NORMAL_STATUS and then empties the
     * selected set.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_open_drawer:
            case R.id.ll_mailbox_info:
                mDrawer.openDrawer(Gravity.LEFT);
                AnalyticsUtil.logEvent(AnalyticsEvent.indexSide);
                break;
            case R.id.iv_mailbox_all:
                closeDrawer();

                if (!mAllMailbox.isSelected()) {
                    selectAllMailboxes(true);
                }
                AnalyticsUtil.logEvent(AnalyticsEvent.sideChat);
                break;
            case R.id.iv_add_mailbox:
                closeDrawer();
                Intent intent = new Intent(getContext(), CheckMailBoxActivity.class);
                startActivityWithinHost(intent);
                getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                AnalyticsUtil.logEvent(AnalyticsEvent.sideAddMailbox);
                break;
            case R.id.tv_select_all:
                selectAllClick();
                break;
            case R.id.tv_cancel_select:
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
                inboxPresenter.getSelectedMailHeaders().clear();
                break;
            case R.id.tv_enter_password:
                // Ignores the tap when the banner has no failed mailbox behind it.
                if (loginFailedMailbox == null) {
                    return;
                }
                Tokens token = TokensDaoUtil.getInstance().queryTokens(loginFailedMailbox.token_id);
                // Accounts whose token identifier is "gmail" re-authenticate through the Google
                // SDK when it is available, otherwise through the activity's `doAuth`; every other
                // account uses LoginFailedHelper's `configMsp`.
                if (token != null && "gmail".equalsIgnoreCase(token.identifier)) {
                    final boolean googleApiAvailable = GoogleSignInHelper.googleApiIsAvailable(getContextWithinHost());
                    if (googleApiAvailable) {
                        signInGoogleSdk();
                    } else {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).doAuth(token.identifier, loginFailedMailbox.address);
                        }
                    }
                    return;
                }
                new LoginFailedHelper(this, loginFailedMailbox).configMsp();
                break;
        }

    }

    /**
     * Starts the Google sign-in activity and stores the failed mailbox's remote id on
     * GoogleSignInHelper, or 0 when none is set, for later use with the result. Does nothing if
     * the client was not created.
     */
    public void signInGoogleSdk() {
        if (googleSignInClient == null) {
            return;
        }
        startActivityForResult(googleSignInClient.getSignInIntent(), SIGN_IN_REQUEST_CODE);
        GoogleSignInHelper.remoteMailboxId = loginFailedMailbox == null ? 0L : loginFailedMailbox.remote_mailbox_id;
        AnalyticsUtil.logEventGoogleSignIn("sign_in_start");
    }

    /**
     * Toggles select-all. The current state is read first, then every header and adapter row gets
     * the opposite flag. Going to all-selected adds only non-ad headers. For example, with 5
     * headers of which 1 is an ad and all 4 mails selected, a tap clears everything; with 2 of 4
     * selected it adds all 4.
     */
    private void selectAllClick() {

        Set<MailHeaders> mailHeaders = inboxPresenter.getSelectedMailHeaders();
        List<MailHeaders> mailHeaderList = inboxPresenter.getMailHeaders();

        boolean isSelectedAll = isAllSelected();

        Iterator<MailHeaders> searchHeadersIterator = mailHeaderList.iterator();
        while (searchHeadersIterator.hasNext()) {
            MailHeaders mailHeaders1 = searchHeadersIterator.next();
            mailHeaders1.selected = !isSelectedAll;
        }

        for (SmartInboxEntity smartInboxEntity : smartInboxAdapter.getData()) {
            smartInboxEntity.selected = !isSelectedAll;
        }

        smartInboxAdapter.notifyDataSetChanged();

        if (isSelectedAll) {
            mailHeaders.clear();
        } else {
            mailHeaders.addAll(mailHeaderList.stream().filter(mailHeader -> !mailHeader.isAd())
                    .collect(Collectors.toList()));
        }

        switchSelectAllText();

    }

    /**
     * All are selected when the selected set's size equals the count of non-ad headers, for
     * example 3 selected and 3 non-ad. With no headers and an empty set this is true, so the
     * button reads "cancel select all".
     */
    private boolean isAllSelected() {
        Set<MailHeaders> mailHeaders = inboxPresenter.getSelectedMailHeaders();
        List<MailHeaders> mailHeaderList = inboxPresenter.getMailHeaders();
        boolean allSelected = mailHeaders.size() == mailHeaderList.stream()
                .filter(mailHeader -> !mailHeader.isAd()).count();
        return allSelected;
    }

    private void switchSelectAllText() {

        if (isAllSelected()) {
            mSelectAll.setText(getStringWithinHost(R.string.cancel_select_all));
        } else {
            mSelectAll.setText(getStringWithinHost(R.string.select_all));
        }

        // Shows the selected-set size through the select_count format string, for example 3
        // selected gives that string with 3 filled in.
        mSelectCount.setText(String.format(getStringWithinHost(R.string.select_count), inboxPresenter.getSelectedMailHeaders().size()));
    }


    /**
     * Selecting turns off pull-to-refresh and load-more, swaps the toolbar and tab bar for the
     * selection bar, and titles it with the current folder's name, so `currentFolders` must be
     * non-null here. Leaving restores all of them. Both paths rebind the list so rows show or hide
     * selection state.
     */
    private void changeToSelectStatus(boolean startSelect) {
        if (startSelect) {
            mRefreshLayout.setEnabled(false);
            smartInboxAdapter.setEnableLoadMore(false);
            selectStatusType = SelectStatusType.Selected;
            mSelectTitleLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);

            mSelectTitle.setText(getCurrentFolders().name);
            smart_bar.setVisibility(View.GONE);

        } else {
            mRefreshLayout.setEnabled(true);
            smartInboxAdapter.setEnableLoadMore(true);
            selectStatusType = SelectStatusType.Normal;
            mSelectTitleLayout.setVisibility(View.GONE);
            mToolbar.setVisibility(View.VISIBLE);

            smart_bar.setVisibility(View.VISIBLE);

        }

        smartInboxAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the banner for the first address the failed-login set yields, looked up as a mailbox.
     * The banner hides if the set is empty or null, or if no mailbox matches. Each time the banner
     * is shown, the Google account is signed out of the client.
     */
    private void updateLoginFailedLayout() {
        Set<String> mailAddress = MailboxErrorManager.newInstance().getLoginFailedMailboxes();
        if (mailAddress == null || mailAddress.size() <= 0) {
            loginFailedMailbox = null;
            mLoginFailedLayout.setVisibility(View.GONE);
            return;
        }
        List<String> mailAddresses = new ArrayList<>(mailAddress);
        loginFailedMailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mailAddresses.get(0));
        if (loginFailedMailbox == null) {
            mLoginFailedLayout.setVisibility(View.GONE);
            return;
        }
        String tips = String.format(getStringWithinHost(R.string.login_failed_please_re_enter_password), loginFailedMailbox.address);
        mLoginFailedTips.setText(tips);
        mLoginFailedLayout.setVisibility(View.VISIBLE);
        GoogleSignInHelper.signedOutGoogleAccount(getContextWithinHost(), googleSignInClient);
    }

    @Override
    public Folders getCurrentFolders() {
        return currentFolders;
    }

    @Override
    public SelectStatusType getSelectStatusType() {
        return selectStatusType;
    }

    @Override
    public Host host() {
        return this;
    }

    /**
     * `synchronized` pairs with `isLoading()`, which `actionRefresh` checks to avoid starting a
     * refresh during a load.
     */
    @Override
    public synchronized void loading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mMailboxInfoLayout.setVisibility(View.GONE);
        isLoading = true;
        setProgress(0);
    }

    /**
     * Clears the loading flag, shows the mailbox header again and resets the progress bar.
     */
    @Override
    public synchronized void finishLoading() {
        LogUtil.log(TAG, "finishLoading");
        mLoadingLayout.setVisibility(View.GONE);
        mMailboxInfoLayout.setVisibility(View.VISIBLE);
        isLoading = false;
        setProgress(0);

    }

    @Override
    public synchronized boolean isLoading() {
        return isLoading;
    }

    /**
     * The subtitle repeats the address only for a single mailbox; when the all-mailboxes icon is
     * selected it is hidden.
     */
    @Override
    public void setSelectAddressName(String name, boolean cache) {
        mSelectMailAddress.setText(name);
        if (mAllMailbox.isSelected()) {
            setSubTitleName(null);
        } else {
            setSubTitleName(name);
        }
    }

    /**
     * In the all-mailboxes view, the name "Conversation" (any case) shows the all-accounts title
     * at 26 dp. Other names are prefixed with the "all" string with no separator. A single mailbox
     * shows the name at 22 dp. Sizes are converted to pixels for COMPLEX_UNIT_PX.
     */
    @Override
    public void setSelectFolderName(String name) {
        mSelectFolderName.setText(name);
        if (mAllMailbox.isSelected()) {
            if ("Conversation".equalsIgnoreCase(name)) {
                mTitle.setText(R.string.all_accounts);
            } else {
                mTitle.setText(String.format("%s%s", getString(R.string.all), name));
            }
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getContext(), 26));
        } else {
            mTitle.setText(name);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getContext(), 22));
        }
    }

    @Override
    public void setSubTitleName(String name) {
        if (TextUtils.isEmpty(name)) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(name);
        }
    }

    /**
     * Applies the watermark to the inbox list after its next layout and forwards it to the
     * conversation list.
     */
    @Override
    public void setWatermark() {
        super.setWatermark();
        LogUtil.log(TAG, "setWatermark() called");

        if (mInboxRv != null) {
            mInboxRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mInboxRv));
        }

        if (conversationListFragment != null) {
            conversationListFragment.setWatermark();
        }

    }

    /**
     * A null mailbox means all mailboxes and shows the generic drawer icon; otherwise the
     * mailbox's own logo is shown.
     */
    @Override
    public void setSelectMailbox(MailBoxes mailbox) {
        if (mailbox == null) {
            mOpenDrawer.setImageResource(R.drawable.select_drawer_all_mailbox);
        } else {
            MailboxUtils.setMailboxLogo(getContext(), mOpenDrawer, mailbox);
        }
        mOpenDrawer.setSelected(true);
    }

    /**
     * Any value of 0 or below resets the bar to 0, so negatives never reach it.
     */
    @Override
    public void setProgress(int progress) {
        if (progress > 0) {
            mProgressBar.setProgress(progress);
        } else {
            mProgressBar.setProgress(0);
        }
    }

    /**
     * Rebuilds the list from presenter data. Parsing runs on a new single-thread executor, and
     * `get()` blocks the caller until it returns. If a group screen is tracking a group, the
     * footer row with the same subtype and address is handed to the bridge and SMART_GROUP_DATA is
     * posted. The adapter then gets the diff and visible bodies are loaded. Any exception is
     * printed and the list is left unchanged.
     */
    @Override
    public void notifyInboxAdapter() {
        LogUtil.log(TAG, "notifyInboxAdapter() called");
        try {
            SmartInboxDiffCallBack diffCallBack = null;

            LogUtil.log("JACK11", "onSuccess()11");

            Callable<List<SmartInboxEntity>> c = new Callable<List<SmartInboxEntity>>() {
                @Override
                public List<SmartInboxEntity> call() {
                    List<SmartInboxEntity> smartInboxEntityList = inboxPresenter.parseSmartInboxData();

                    return smartInboxEntityList;
                }
            };

            ExecutorService es = Executors.newSingleThreadExecutor();
            List<SmartInboxEntity> smartInboxEntityList = es.submit(c).get();

            LogUtil.log("JACK11", "onSuccess()22");
            if (!ListUtil.isEmpty(smartInboxEntityList) && SmartInboxBridge.getInstance().getSmartGroupEvent() != null) {
                Optional<SmartInboxEntity> optional = smartInboxEntityList.stream().filter(smartInboxEntity -> smartInboxEntity.isFooterItem() && smartInboxEntity.getSubType() == SmartInboxBridge.getInstance().getSmartGroupEvent().getSubType()
                        && Objects.equals(smartInboxEntity.getAddress(), SmartInboxBridge.getInstance().getSmartGroupEvent().getAddress())).findFirst();
                if (optional.isPresent()) {
                    SmartInboxEntity smartInboxEntity = optional.get();
                    SmartInboxBridge.getInstance().setSmartInboxData(smartInboxEntity);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SMART_GROUP_DATA));
                }
            }

            diffCallBack = new SmartInboxDiffCallBack(smartInboxEntityList);
            smartInboxAdapter.setNewDiffData(diffCallBack, true);
            getVisibleItem(mInboxRv);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells listeners paging has ended; ads are placed only when this call reports 0 for
     * `loadMessages`.
     */
    @Override
    public void loadMoreEnd(int loadMessages) {
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOAD_MORE_END));
        if (loadMessages == 0) {
            loadAds(false);
        }
    }

    /**
     * Same as `loadMoreEnd` but posts LOAD_MORE_COMPLETE.
     */
    @Override
    public void loadMoreComplete(int loadMessages) {
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOAD_MORE_COMPLETE));
        if (loadMessages == 0) {
            loadAds(false);
        }
    }

    /**
     * Ad placement waits 100 ms and only ever starts with the first ad slot.
     */
    @Override
    public void loadAds(boolean forRefresh) {
        LogUtil.log(TAG, "loadAds()");
        if (!needShowAds()) {
            return;
        }

        mInboxRv.postDelayed(() -> loadAdByIndex(0, forRefresh), 100);

    }

    /**
     * Inserts one ad into the list at its `adPosition`. The ad list must hold the requested index.
     * Nothing happens unless there are more headers than the position, so position 3 needs at
     * least 4 headers. A cached ad view is inserted at once, otherwise the ad is loaded first.
     * Either way the rows from that position onward are rebound and the list scrolls to its first
     * item below any header views.
     */
    private void loadAdByIndex(int index, boolean forRefresh) {
        LogUtil.log(TAG, "loadAdByIndex() called with: index = [" + index + "]");

        MailHeaders m = inboxPresenter.getAdList().get(index);
        if (inboxPresenter.getMailHeaders().size() <= m.adPosition) {
            return;
        }
        if (m.nativeAdView != null) {
            LogUtil.log(TAG, "m.nativeAdView!=null,addAdToMailHeaders,index:" + index + ",adPosition:" + m.adPosition);
            // The header list and the adapter get the same insert at the same index so positions
            // in both stay aligned.
            inboxPresenter.getMailHeaders().add(m.adPosition, m);
            smartInboxAdapter.addData(m.adPosition, new SmartInboxEntity(16, 1024, null, m, null));
            smartInboxAdapter.notifyItemRangeChanged(m.adPosition, smartInboxAdapter.getItemCount() - m.adPosition);
            linearLayoutManager.scrollToPositionWithOffset(smartInboxAdapter.getHeaderLayoutCount(), 0);

            // On a refresh, a cached ad is also reloaded if its reload interval has passed.
            if (forRefresh) {
                LogUtil.log(TAG, "forRefresh:" + index);
                refreshAdByIndex(m.adPosition);
            }
            return;
        }


        ADUtils.loadAd(m, getActivityWithinHost(), m.adUnitId, new ADUtils.OnLoadNativeAdListener<MailHeaders>() {
            @Override
            public void onNativeAdLoaded(MailHeaders cc, @NonNull NativeAdView nativeAdView) {
                LogUtil.log(TAG, "addAdToMailHeaders,index:" + index + ",adPosition:" + m.adPosition);
                inboxPresenter.getMailHeaders().add(m.adPosition, cc);
                smartInboxAdapter.addData(m.adPosition, new SmartInboxEntity(16, 1024, null, m, null));
                smartInboxAdapter.notifyItemRangeChanged(m.adPosition, smartInboxAdapter.getItemCount() - m.adPosition);
                linearLayoutManager.scrollToPositionWithOffset(smartInboxAdapter.getHeaderLayoutCount(), 0);
            }

            @Override
            public void onAdFailedToLoad(MailHeaders cc, @NonNull LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad() called with: cc = [" + cc + "], loadAdError = [" + loadAdError + "]");
            }
        });
    }

    /**
     * Reloads an ad already in the list. The index must be in range, name an ad, and have a loaded
     * view. The reload happens only when a positive interval from the ad config has elapsed since
     * the last load; with 60 seconds, that means more than 60,000 ms. Success rebinds the row at
     * the same index.
     */
    @Override
    public void refreshAdByIndex(int index) {
        LogUtil.log(TAG, "refreshAdByIndex() called with: position = [" + index + "]");

        if (inboxPresenter.getMailHeaders().size() <= index)
            return;
        LogUtil.log(TAG, "refreshAdByIndex()11 called with: position = [" + index + "]");
        MailHeaders cc = inboxPresenter.getMailHeaders().get(index);
        if (cc == null || !cc.isAd())
            return;

        if (cc.nativeAdView == null) {
            return;
        }
        LogUtil.log(TAG, "refreshAdByIndex()22 called with: position = [" + index + "]");
        int reloadAdIntervalSecond = WiFiAdsConfig.getAdConfig().reload_interval_in_seconds;
        if (reloadAdIntervalSecond > 0
                && System.currentTimeMillis() - cc.lastLoadAdTime > reloadAdIntervalSecond * 1000L) {

            LogUtil.log(TAG, "refreshAdByIndex()33 called with: position = [" + index + "]");
            ADUtils.loadAd(cc, getActivityWithinHost(), cc.adUnitId, new ADUtils.OnLoadNativeAdListener<MailHeaders>() {
                @Override
                public void onNativeAdLoaded(MailHeaders cc, @NonNull NativeAdView nativeAdView) {
                    LogUtil.log(TAG, "refreshAdByIndex onNativeAdLoaded");
                    smartInboxAdapter.notifyItemChanged(index);
                }

                @Override
                public void onAdFailedToLoad(MailHeaders cc, @NonNull LoadAdError loadAdError) {
                    LogUtil.log(TAG, "onAdFailedToLoad() called with: cc = [" + cc + "], loadAdError = [" + loadAdError + "]");
                }
            });
            return;
        }
        LogUtil.log(TAG, "refreshAdByIndex,return,lastLoadTime:" + cc.lastLoadAdTime + ",currentTime:" + System.currentTimeMillis());

    }


    /**
     * Ads appear only when the config allows list ads, classic mode is on, the current folder is
     * an inbox, and at least one header is loaded.
     */
    public boolean needShowAds() {
        if (!WiFiAdsConfig.needShowMailListAd()) {
            LogUtil.log(TAG, "noNeedShowMailListAd");
            return false;
        }

        if (!isSmartSwitchIsOpen()) {
            LogUtil.log(TAG, "!isSmartSwitchIsOpen()");
            return false;
        }

        if (currentFolders == null || !currentFolders.isInbox()) {
            LogUtil.log(TAG, "!currentFolders.isInbox()");
            return false;
        }

        if (ListUtil.isEmpty(inboxPresenter.getMailHeaders())) {
            LogUtil.log(TAG, "getMailHeaders is empty");
            return false;
        }

        return true;
    }

    @Override
    public boolean isSmartSwitchIsOpen() {
        return smartSwitchIsOpen;
    }

    @Override
    public void refreshLeftFolder() {
        leftFoldersAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshLeftMailbox() {
        leftMailboxAdapter.notifyDataSetChanged();
        PremiumUtils.setVisibility(mAddMailbox, mTvPremium);
    }

    /**
     * Advances the page and requests headers for the same folder, so the presenter appends the
     * next page.
     */
    @Override
    public void onLoadMoreRequested() {
        inboxPresenter.increasePage();
        LogUtil.log("JACK11", "initHeaders 55");
        inboxPresenter.initHeaders(currentFolders);
        LogUtil.log(TAG, "setOnLoadMoreListener() called:" + inboxPresenter.getPage());
    }

    /**
     * Hides or shows the tab bar and chooses which container is visible. The mailbox is given to
     * the conversation list only when it is shown. The login-failed banner is refreshed every
     * time.
     */
    private void showConversationListLayout(boolean tempShowConversationList, boolean tempShowSmartSwitch, MailBoxes mailBoxes) {

        isConversationList = tempShowConversationList;

        Log.d(TAG, "showConversationListLayout() called with: showConversationList = [" + tempShowConversationList + "], showSmartSwitch = [" + tempShowSmartSwitch + "]," +
                " currentMailbox = [" + mailBoxes + "]");

        if (tempShowSmartSwitch) {
            smart_bar.setVisibility(View.VISIBLE);
        } else {
            smart_bar.setVisibility(View.GONE);
        }

        if (tempShowConversationList) {
            conversationListFragment.setCurrentMailBox(mailBoxes);
            mConversationListContainer.setVisibility(View.VISIBLE);
            mInboxListContainer.setVisibility(View.GONE);
        } else {
            mConversationListContainer.setVisibility(View.GONE);
            mInboxListContainer.setVisibility(View.VISIBLE);
        }

        updateLoginFailedLayout();
    }

    @Override
    public boolean isConversationList() {
        return isConversationList;
    }

    /**
     * Loads bodies for the rows on screen after the next layout.
     */
    @Override
    public void refreshVisibleMailContent() {


        mInboxRv.post(() -> getVisibleItem(mInboxRv));

    }

    /**
     * Delivered on the main thread, so every case may touch views directly. Messages with no
     * action string are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        String action = messageEvent.getMessage();
        if (action == null) {
            return;
        }

        Log.d(TAG, "onEvent() called with: message = [" + action + "]");

        switch (action) {

            case MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS:
                updateLoginFailedLayout();
                if (inboxPresenter != null) {
                    inboxPresenter.initMailboxes();
                }
                break;
            // Reloads whichever view is active, in the same way as a tab switch, and updates the
            // add-mailbox and premium views.
            case "52":
                if (smartSwitchIsOpen) {
                    inboxPresenter.setPage(0);
                    LogUtil.log("JACK11", "initHeaders 66");
                    inboxPresenter.initHeaders(currentFolders);
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                    if (conversationListFragment != null) {
                        MainHandlerUtils.INSTANCE.postDelayed(() -> conversationListFragment.loadVisibleBody(), 500L);
                    }
                }
                PremiumUtils.setVisibility(mAddMailbox, mTvPremium);
                break;
            case MessageEvent.SET_TO_CONTACTS:
                inboxPresenter.setAsContacts();
                break;
            case MessageEvent.SET_TO_READ:
                inboxPresenter.setToRead();
                break;
            case MessageEvent.SET_TO_DELETE:
                inboxPresenter.setToDelete();
                break;
            case MessageEvent.RELOAD_EMAIL:
                inboxPresenter.initMailboxes();
                selectAllMailboxes(false);
                break;
            case MessageEvent.CHANGE_TO_SELECTED_STATUS:
                changeToSelectStatus(true);
                break;
            case MessageEvent.CHANGE_TO_NORMAL_STATUS:
                changeToSelectStatus(false);
                break;
            // Keeps only the MailHeaders items of the payload list; if none remain, nothing is
            // passed to the presenter.
            case MessageEvent.REFRESH_NEW_EMAIL:
                Object arg1 = messageEvent.getData();
                if (arg1 instanceof List) {
                    List<Object> objects = (List) arg1;
                    if (ListUtil.isEmpty(objects)) {
                        return;
                    }
                    List<MailHeaders> newHeaders = new ArrayList<>();
                    newHeaders.clear();
                    for (int i = 0; i < objects.size(); i++) {
                        Object object = objects.get(i);
                        if (object instanceof MailHeaders) {
                            newHeaders.add((MailHeaders) object);
                        }
                    }
                    if (ListUtil.isEmpty(newHeaders)) {
                        return;
                    }
                    inboxPresenter.parseNewData(newHeaders);
                }
                break;
            // Going to the background sets the launcher badge from the last unread count, narrowed
            // to int, clears pending mailbox loads and fetches sent mail.
            case MessageEvent.APP_ON_BACK:
                BadgeUtil.changeBadger(getContextWithinHost(), (int) unreadCount);
                HandlePushMessage.clearLoadingMailboxes();
                inboxPresenter.fetchSendMail();
                break;
            case MessageEvent.UPDATE_UNREAD_COUNT:
                Object arg2 = messageEvent.getData();
                if (arg2 instanceof Long) {
                    unreadCount = ((Long) arg2).longValue();
                    updateUnreadCount();
                }
                break;
            // Marks every loaded header equal to the payload as read, then rebuilds the list.
            case MessageEvent.READ_MAIL:
                Object arg3 = messageEvent.getData();
                if (arg3 instanceof MailHeaders) {
                    MailHeaders mailHeaders = (MailHeaders) arg3;
                    inboxPresenter.getMailHeaders().forEach(headers -> {
                        if (mailHeaders.equals(headers)) {
                            headers.setRead(true);
                        }
                    });
                    notifyInboxAdapter();
                }
                break;
            // Removes loaded headers whose pkid matches the payload's, then rebuilds the list.
            case MessageEvent.DELETE_MAIL:
                Object arg4 = messageEvent.getData();
                if (arg4 instanceof MailHeaders) {
                    MailHeaders headers = (MailHeaders) arg4;
                    inboxPresenter.getMailHeaders().removeIf(headers1 -> headers.pkid.equals(headers1.pkid));
                    notifyInboxAdapter();
                }
                break;
            // Group actions from other screens replace the selected set with the payload list
            // before calling the presenter.
            case MessageEvent.READ_MAIL_GROUP: {
                List readHeaders = (List) messageEvent.getData();
                if (!ListUtil.isEmpty(readHeaders)) {
                    inboxPresenter.getSelectedMailHeaders().clear();
                    inboxPresenter.getSelectedMailHeaders().addAll(readHeaders);
                    inboxPresenter.setToRead(true);
                }
                break;
            }
            case MessageEvent.DELETE_MAIL_GROUP: {
                List deleteHeaders = (List) messageEvent.getData();
                inboxPresenter.getSelectedMailHeaders().clear();
                inboxPresenter.getSelectedMailHeaders().addAll(deleteHeaders);
                inboxPresenter.setToDelete();
                break;
            }
            // Only classic mode holds an inbox list to reload; in conversation mode this is
            // ignored.
            case MessageEvent.REFRESH_INBOX_LIST:
                if (smartSwitchIsOpen) {
                    inboxPresenter.setPage(0);
                    LogUtil.log("JACK11", "initHeaders 77");
                    inboxPresenter.initHeaders(currentFolders);
                }
                break;
            case MessageEvent.LOAD_MORE_INBOX_LIST:
                LogUtil.log(TAG, "onLoadMoreRequested");
                onLoadMoreRequested();
                break;
            // Returning to the foreground triggers a refresh 200 ms later.
            case MessageEvent.APP_ON_FRONT:
                activateNextRefresh(200);
                break;
            // A newly synced mailbox refreshes at once only while the app is in the foreground.
            case MessageEvent.SYNC_NEW_MAILBOX:
                if (!GlobalCache.getInstance().appIsBack()) {
                    actionRefresh();
                }
                break;
            // A double tap on the inbox tab scrolls whichever list is visible back to the top.
            case MessageEvent.DOUBLE_CLICK_INBOX_BAR:
                if (isConversationList()) {
                    conversationListFragment.onDoubleClickInboxBar();
                } else {
                    mInboxRv.smoothScrollToPosition(0);
                }
                break;
            // While all mailboxes are selected, this is ignored if the current folder is null or
            // an inbox. Otherwise it closes the drawer and reselects all mailboxes.
            case MessageEvent.SWITCH_TO_CONVERSATION_LIST:
                if (mAllMailbox.isSelected()) {
                    if (!mAllMailbox.isSelected()) {
                        return;
                    }

                    if (currentFolders == null || currentFolders.isInbox()) {
                        return;
                    }
                }
                closeDrawer();
                selectAllMailboxes(true);
                break;
            case MessageEvent.REFRESH_WATERMARK:
                setWatermark();
                break;
            // Re-arms the refresh timer with the delay carried as a Long in milliseconds.
            case MessageEvent.ACTIVE_NEXT_REFRESH:
                Object arg5 = messageEvent.getData();
                if (arg5 instanceof Long) {
                    long delayMS = (Long) arg5;
                    activateNextRefresh(delayMS);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Passes the unread total to the drawer's conversation row.
     */
    private void updateUnreadCount() {

        LogUtil.log(TAG, "updateUnreadCount() called:" + unreadCount);
        if (leftFoldersAdapter != null) {
            leftFoldersAdapter.setUnreadCountForConversation(unreadCount);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the tracked group so `notifyInboxAdapter` stops forwarding group data once this
        // screen is back in front.
        SmartInboxBridge.getInstance().setSmartGroupEvent(null);
    }

    /**
     * Stops the refresh timer and unregisters from the bus, matching the registration in
     * `onAttach`.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerRefreshDisposable != null && !timerRefreshDisposable.isDisposed()) {
            timerRefreshDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the Google sign-in request is handled. A result that is not OK, or that has no data, is
     * logged as unfinished.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log(TAG, "onActivityResult:" + requestCode + " -- " + resultCode);
        if (SIGN_IN_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                handleGoogleSignInResult(data);
            } else {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_unfinished");
            }
        }
    }

    /**
     * On success the tuple's first value is the access token and its second the account address,
     * lowercased before LoginFailedHelper signs the failed mailbox in. A "no mail scope" error
     * shows a permission dialog whose confirm restarts sign-in; any other error shows as a toast.
     */
    private void handleGoogleSignInResult(@NotNull Intent data) {
        GoogleSignInHelper.handleSignInResult(data, new ChirpOperationCallback<TwoTuple<String, String>, String>() {
            @Override
            public void succeeded(TwoTuple<String, String> ip2AndAccount) {
                AnalyticsUtil.logEventGoogleSignIn("sign_in_success");
                String accessToken = ip2AndAccount.getFirst();
                String address = ip2AndAccount.getSecond().toLowerCase();
                new LoginFailedHelper(getActivityWithinHost(), loginFailedMailbox).googleSdkSignIn(accessToken, address);
            }

            @Override
            public void failed(String errorMessage) {
                if ("no mail scope".equalsIgnoreCase(errorMessage)) {
                    AnalyticsUtil.logEventGoogleSignIn("scope_alert");
                    GoogleSignInHelper.dialogNoMailPermission(getActivityWithinHost(), () -> {
                        AnalyticsUtil.logEventGoogleSignIn("scope_ok");
                        signInGoogleSdk();
                    });
                } else {
                    ToastUtil.showToast(errorMessage);
                }
            }
        });
    }

}
