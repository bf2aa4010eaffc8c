/*
 * Hosts the app's main screen: four tab pages (inbox, meeting, attachments, personal) in a pager
 * that cannot be swiped, driven by a custom bottom bar. Launch helpers put extras on the intent.
 * initIntent reads them into fields in onCreate and onNewIntent, and the startup work later uses
 * them to offer account binding or to forward shared content. Tabs and fragments talk mostly
 * through EventBus MessageEvents handled in onMessage. That handler switches the bottom bar
 * between tab mode and a multi-select action row, and runs the periodic checks on app foreground
 * and background. Bar highlight state is kept consistent by routing every tab change through
 * selectBar over barList.
 */
package com.dalnonex.chirpmail.business.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NotificationUtils;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.AppMarketInfo;
import com.dalnonex.chirpmail.bean.server.resp.GetAccountMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.GetPremiumResp;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.business.conversation.list.ConversationListFragment;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.OAuthActivity;
import com.dalnonex.chirpmail.business.mailbox.inbox.InboxFragment;
import com.dalnonex.chirpmail.business.personal.LoginFailedHelper;
import com.dalnonex.chirpmail.business.personal.PersonalFragment;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.libcommon.utils.MainHandlerUtils;
import com.dalnonex.chirpmail.manager.dao.DBUtil;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.AppExitHelper;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.ForwardUtil;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.RedDotUtil;
import com.dalnonex.chirpmail.util.UpdateAppUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.analytics.InstallAnalytics;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.CustomViewPager;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends OAuthActivity {

    private AppExitHelper appExitHelper;

    private View bottomLayout;
    private View rootView;
    /**
     * Page positions are 0 inbox, 1 meeting, 2 attachments, 3 personal, matching the order of
     * barList. initView turns off swiping, so pages change only through setCurrentItem.
     */
    public CustomViewPager mViewPager;
    private View bottomBarLayout;
    private View inboxBar;
    private View meetingBar;
    private View attachmentBar;
    private View personalBar;
    private View newMessageIcon;
    /**
     * Dot on the personal tab. It is shown on first open or for an update not yet reminded, and
     * hidden once the personal tab is visited while no new-version layout is showing there.
     */
    private View blueIconForPersonalBar;

    /**
     * Filled in initView in pager order. selectBar compares entries by identity, so only these
     * exact view instances can be highlighted.
     */
    private List<View> barList = new ArrayList<>();

    private MainPagerAdapter mainPagerAdapter;

    private LinearLayout mSetSelectLayout;
    private TextView mSetToContacts, mSetToRead, mSetToDelete;
    /**
     * Simple class name of the fragment that last entered select mode. It decides the delete tip
     * text and whether the "to contacts" action is shown. It changes only when a
     * CHANGE_TO_SELECTED_STATUS event carries String data, so a later event without data keeps the
     * previous value.
     */
    private String selectFrom;

    /**
     * This field and the two below are filled by initIntent from the launching intent and are
     * overwritten on each new intent.
     */
    private boolean isBindWithOtherAccount;
    private String shareText;
    private List<MailAttachments> shareAttachments;

    /**
     * Marker pair written by onSaveInstanceState. Finding it in onRestoreInstanceState triggers a
     * fresh relaunch.
     */
    private final String saveInstanceStateKey = "saveInstanceStateKey";
    private final int saveInstanceStateValue = 1024;

    /**
     * One-shot guard: after the first ERROR_401 event is handled, later ones are ignored by this
     * instance.
     */
    private boolean hasHandle401 = false;

    /**
     * Clears the synced group-name cache and the mailbox cache around the launch. CLEAR_TOP
     * removes activities above an existing instance in the task. newToAdd only controls the
     * confirmation toast.
     */
    public static void actionStart(Context packageContext, boolean isBindWithOtherAccount, boolean newToAdd) {
        ChirpMailCache.newInstance().getGroupKeysSyncedGroupName().clear();
        Intent intent = new Intent(packageContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, isBindWithOtherAccount);
        packageContext.startActivity(intent);
        MailboxCache.clearCache();
        if (newToAdd) {
            ToastUtil.showMessage(R.string.new_mailbox_added_tip);
        }

    }

    /**
     * Extras are added only when non-empty, so initIntent reads null for the missing ones and
     * startShare skips when both are absent. The list must really be Serializable, or the cast
     * throws ClassCastException.
     */
    public static void actionStartForReceiveShare(Context packageContext, List<MailAttachments> shareAttachments,
                                                  String shareText) {
        Intent intent = new Intent(packageContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!ListUtil.isEmpty(shareAttachments)) {
            intent.putExtra(Constants.SHARE_ATTACHMENTS, (Serializable) shareAttachments);
        }
        if (!TextUtils.isEmpty(shareText)) {
            intent.putExtra(Constants.SHARE_TEXT, shareText);
        }
        packageContext.startActivity(intent);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Runs again from onNewIntent, so every check below (dialogs, version check, share)
        // repeats for each new intent. Closing the other tracked activities first leaves this
        // screen as the only one.
        AppCache.getInstance().finishOtherActivity(this);
        checkPushEnable();
        checkForceBind();
        syncData();
        initMailSignature();
        checkNewVersion();
        // Records the check time so the daily APP_ON_FRONT version check counts from this launch.
        Store.putLong(getContextWithinHost(), Constants.CHECK_UPDATE_APP_TIME, System.currentTimeMillis());
        startShare();
        // Premium info is fetched only when nothing is cached under this key yet.
        if (Store.getObject(GlobalCache.getContext(), "114",
                GetPremiumResp.class) == null) {
            AccountInfoManager.savePremiumInfo();
        }
        // On first open the personal-tab dot is shown, unless that tab is already selected.
        if (RedDotUtil.isFirstOpen()) {
            hideBlueIconForPersonalBar(false);
        }
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        bottomLayout = findViewById(R.id.bottom_layout_main);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomBarLayout = findViewById(R.id.bottom_bar_layout);
        inboxBar = findViewById(R.id.re_inbox_bar);
        meetingBar = findViewById(R.id.re_meeting_bar);
        attachmentBar = findViewById(R.id.re_attachment_bar);
        personalBar = findViewById(R.id.re_personal_bar);
        newMessageIcon = findViewById(R.id.icon_new_message);
        blueIconForPersonalBar = findViewById(R.id.blue_icon_personal_bar);

        barList.add(inboxBar);
        barList.add(meetingBar);
        barList.add(attachmentBar);
        barList.add(personalBar);
        // Highlights the inbox bar to match pager page 0, which the adapter shows first.
        selectBar(inboxBar);

        mSetSelectLayout = findViewById(R.id.ll_set_select_layout);
        mSetToContacts = findViewById(R.id.tv_set_to_contacts);
        mSetToRead = findViewById(R.id.tv_set_to_read);
        mSetToDelete = findViewById(R.id.tv_set_to_delete);

        mViewPager = findViewById(R.id.vp_main);
        mViewPager.setIsCanScroll(false);
        // A limit of 3 with four pages keeps every page alive whichever one is current, so
        // fragments keep their state across tab switches.
        mViewPager.setOffscreenPageLimit(3);
        mainPagerAdapter = new MainPagerAdapter(getFragmentManagerWithinHost());
        mViewPager.setAdapter(mainPagerAdapter);
    }

    @Override
    public void initListener() {

        // The inbox bar uses a gesture detector instead of a click listener so that it can tell
        // single taps from double taps. onSingleTapUp fires on the first tap of a double tap as
        // well, so a double tap first switches to the inbox if needed and then posts
        // DOUBLE_CLICK_INBOX_BAR.
        final GestureDetector detector = new GestureDetector(this.getContextWithinHost(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.log(TAG, "onDoubleTap() called with: e = [" + e + "]");
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DOUBLE_CLICK_INBOX_BAR));
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.log(TAG, "onSingleTapUp() called with: e = [" + e + "]");
                AnalyticsUtil.logEvent(AnalyticsEvent.tabIndex);
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.HIDE_NEW_MESSAGE_ICON));
                if (!inboxBar.isSelected()) {
                    selectBar(inboxBar);
                    mViewPager.setCurrentItem(0, false);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SWITCH_TO_CONVERSATION_LIST));
                }
                return super.onSingleTapUp(e);
            }
        });

        // Returning true consumes every touch, so the bar never produces a normal click and all
        // inbox taps go through the detector.
        inboxBar.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });

        meetingBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logEvent(AnalyticsEvent.tabMeeting);
                // A first tap switches to the meeting page and asks that list to refresh, naming
                // this class as sender. A tap on the already selected bar goes through
                // DoubleClickUtil, and DOUBLE_CLICK_MEETING_BAR is posted only when its callback
                // reports true.
                if (!MainActivity.this.meetingBar.isSelected()) {
                    selectBar(MainActivity.this.meetingBar);
                    mViewPager.setCurrentItem(1, false);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MEETING_LIST, MainActivity.class.getSimpleName()));
                } else {
                    DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean data) {
                            if (data) {
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DOUBLE_CLICK_MEETING_BAR));
                            }
                        }
                    });
                }
            }
        });

        attachmentBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logEvent(AnalyticsEvent.tabAttachment);
                if (attachmentBar.isSelected()) {
                    return;
                }
                selectBar(attachmentBar);
                mViewPager.setCurrentItem(2, false);
            }
        });

        personalBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logEvent(AnalyticsEvent.tabPerson);
                if (personalBar.isSelected()) {
                    return;
                }

                // Visiting the personal tab ends the first-open state. The dot is kept while the
                // fragment still shows its new-version layout, so a pending update stays flagged.
                RedDotUtil.updateFirstOpen(false);
                PersonalFragment fragment = getPersonalFragment();
                if (fragment != null && !fragment.isNewVersionLayoutVisible()) {
                    hideBlueIconForPersonalBar(true);
                }
                selectBar(personalBar);
                mViewPager.setCurrentItem(3, false);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Changes made with setCurrentItem also reach this method, so the bar highlight
            // follows the page whatever caused the change. Case 3 repeats the personal-bar dot
            // logic for the same reason.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        selectBar(inboxBar);
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SWITCH_TO_CONVERSATION_LIST));
                        break;
                    case 1:
                        selectBar(meetingBar);
                        break;
                    case 2:
                        selectBar(attachmentBar);
                        break;
                    case 3:
                        RedDotUtil.updateFirstOpen(false);
                        PersonalFragment fragment = getPersonalFragment();
                        if (fragment != null && !fragment.isNewVersionLayoutVisible()) {
                            hideBlueIconForPersonalBar(true);
                        }
                        selectBar(personalBar);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mSetToContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending select mode is posted before the action. Main-thread EventBus delivery
                // from the main thread is synchronous, so subscribers see select mode end before
                // they get SET_TO_CONTACTS.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TO_CONTACTS));
            }
        });

        mSetToRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TO_READ));
            }
        });

        mSetToDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tip depends on which fragment started select mode. SET_TO_DELETE is posted
                // only when the user confirms the dialog.
                String tip = "";
                if (ConversationListFragment.class.getSimpleName().equalsIgnoreCase(selectFrom)) {
                    tip = getStringWithinHost(R.string.delete_conversation_tips);
                }
                if (InboxFragment.class.getSimpleName().equalsIgnoreCase(selectFrom)) {
                    tip = getStringWithinHost(R.string.delete_select_mails_tips);
                }
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(tip, new DialogResponseListener() {
                    @Override
                    public void response() {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TO_DELETE));
                    }
                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
    }

    @Override
    public void onOAuthTokenSuccess(String email, Tokens info) {
        LogUtil.log(TAG, "onOAuthTokenSuccess() called with: address = [" + email + "], tokens = [" + info + "]");
        // The token must belong to the address that was asked for, compared without case. A
        // matching token is applied only when a stored mailbox has that address; otherwise nothing
        // happens.
        if (email.equalsIgnoreCase(info.tokenEmail)) {
            MailBoxes box = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(email);
            if (box != null) {
                LoginFailedHelper helper = new LoginFailedHelper(this, box);
                helper.syncMBToken(info, false);
            }
        } else {
            ToastUtil.showToast(R.string.invalid_email_address);
        }
    }

    private void startShare() {

        if (rootView != null) {
            // The 500 ms delay runs the share flow on the main thread after the screen is set up.
            // If rootView is still null, no share happens. The fields are read when the runnable
            // runs, not when it is posted.
            rootView.postDelayed(() -> {
                // Runs when attachments, text or both are present. Text present selects the "share
                // to" title; attachments alone use the "see attachment" title.
                if (!(ListUtil.isEmpty(shareAttachments) && TextUtils.isEmpty(shareText))) {
                    String title = GlobalCache.getContext().getString(R.string.see_attachment);
                    if (!TextUtils.isEmpty(shareText)) {
                        title = GlobalCache.getContext().getString(R.string.share_to);
                    }
                    new ForwardUtil(getActivityWithinHost(), rootView).receiveShare(shareAttachments, title, shareText, null, "", "");
                }
            }, 500);
        }
    }

    /**
     * Checking visibility first makes repeated calls do nothing, so the fade starts only when the
     * bar actually goes from visible to gone.
     */
    public void hideBottomLayout() {
        Assertion.assertMainThread();
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);
            bottomLayout.startAnimation(animation);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void showBottomLayout() {
        Assertion.assertMainThread();
        if (bottomLayout != null && bottomLayout.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            bottomLayout.startAnimation(animation);
        }
    }

    /**
     * Despite the name, false shows the dot, but only while the personal tab is not selected. This
     * keeps the dot from appearing on the tab the user is already viewing.
     */
    public void hideBlueIconForPersonalBar(boolean hide) {
        if (hide) {
            blueIconForPersonalBar.setVisibility(View.GONE);
        } else if (!personalBar.isSelected()) {
            blueIconForPersonalBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Select mode swaps the tab bar for the action row. Leaving select mode restores the tab bar
     * and does not touch which action buttons were visible.
     */
    public void changeToSelectedStatus(boolean selectStatus) {
        if (selectStatus) {
            mSetSelectLayout.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.GONE);
            if (ConversationListFragment.class.getSimpleName().equalsIgnoreCase(selectFrom)) {// 会话界面隐藏移至联系人选项
                mSetToContacts.setVisibility(View.GONE);
                mSetToRead.setVisibility(View.VISIBLE);
            } else {
                mSetToContacts.setVisibility(View.VISIBLE);
                mSetToRead.setVisibility(View.VISIBLE);
            }
        } else {
            mSetSelectLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights only the given bar and clears the rest. A null argument changes nothing. A view
     * not in barList leaves all bars unselected.
     */
    private void selectBar(View view) {
        if (view == null) {
            return;
        }
        for (View barView : barList) {
            if (barView == null) {
                continue;
            }
            if (view == barView) {
                barView.setSelected(true);
            } else {
                barView.setSelected(false);
            }
        }
    }

    private void clearAllBarSelectStatus() {
        for (View barView : barList) {
            if (barView == null) {
                continue;
            }
            barView.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent runs before createView, so isBindWithOtherAccount and the share fields are
        // already set when createView runs. EventBus is registered before it as well.
        initIntent();
        EventBus.getDefault().register(this);

        appExitHelper = new AppExitHelper(this.getContextWithinHost());
        this.createView();

        // Returning false removes the idle handler after its first run, so the password conversion
        // runs once, when the main queue first goes idle.
        Looper.myQueue().addIdleHandler(() -> {
            LogUtil.log("JACK8", "+++++++++++queueIdle");
            MailboxUtils.password2hash();
            return false;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent otherwise still returns the first intent, and
        // initIntent would then read stale extras.
        setIntent(intent);
        initIntent();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_ACCOUNT_INFO));
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.RELOAD_EMAIL));
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_WATERMARK));
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back handling in order of precedence: pop the fragment back stack, then leave select
        // mode, then close the inbox drawer. Only after that is the task sent to the background.
        // With false, moveTaskToBack acts only when this activity is the task root, and the
        // activity is kept rather than finished.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            if (mSetSelectLayout.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHANGE_TO_NORMAL_STATUS));
            } else {
                InboxFragment inboxFragment = mainPagerAdapter.getInboxFragment();
                if (inboxFragment != null && inboxFragment.isDrawerOpen()) {
                    inboxFragment.closeDrawer();
                    return;
                }
                AppCache.getInstance().finishOtherActivity(this);
                moveTaskToBack(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The app exits only when the activity cache is empty at this point.
        if (ListUtil.isEmpty(AppCache.getInstance().getAllActivity())) {
            MailApplication.exitApp();
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent message) {
        String messageStr = message.getMessage();
        Object messageData = message.getData();
        switch (messageStr) {
            // The sender passes its simple class name as data. changeToSelectedStatus reads
            // selectFrom to pick which actions to show.
            case MessageEvent.CHANGE_TO_SELECTED_STATUS:
                if (messageData instanceof String) {
                    selectFrom = (String) messageData;
                }
                changeToSelectedStatus(true);
                break;
            case MessageEvent.CHANGE_TO_NORMAL_STATUS:
                changeToSelectedStatus(false);
                break;
            case MessageEvent.CLEAR_BAR_SELECT_STATUS:
                clearAllBarSelectStatus();
                break;
            case MessageEvent.SELECT_INBOX_BAR:
                selectBar(inboxBar);
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.HIDE_NEW_MESSAGE_ICON));
                break;
            case MessageEvent.FINISH_MAIN_ACTIVITY:
                finishCurrent();
                break;
            case MessageEvent.SHOW_NEW_MESSAGE_ICON:
                // The new-message badge appears only while another tab is selected. Selecting the
                // inbox by tap or by SELECT_INBOX_BAR posts HIDE_NEW_MESSAGE_ICON.
                if (!(inboxBar.isSelected())) {
                    newMessageIcon.setVisibility(View.VISIBLE);
                }
                break;
            case MessageEvent.HIDE_NEW_MESSAGE_ICON:
                newMessageIcon.setVisibility(View.GONE);
                break;
            case MessageEvent.ERROR_401:
                // Sends the user to the account screen with the 401 flag and closes this screen.
                // The guard keeps a burst of failing requests from opening it several times.
                if (!hasHandle401) {
                    hasHandle401 = true;
                    Intent intent = new Intent(getContextWithinHost(), UnifiedAccountActivity.class);
                    intent.putExtra(Constants.ERROR_401, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityWithinHost(intent);
                    overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                    finishCurrent();
                }
                break;
            case MessageEvent.APP_ON_FRONT:
                // at most once a day
                long lastForceFetch = Store.getLong(getContextWithinHost(), Constants.CHECK_UPDATE_APP_TIME);
                long nowTime = System.currentTimeMillis();
                // Example: after a check at time T, a return to the foreground 23 hours later is
                // skipped, while one 25 hours later checks, stores the new time and records the
                // retention analytics event.
                if (nowTime - lastForceFetch >= Constants.ONE_DAY_MS) {
                    checkNewVersion();
                    Store.putLong(getContextWithinHost(), Constants.CHECK_UPDATE_APP_TIME, nowTime);
                    InstallAnalytics.analyticsRetention(GlobalCache.getContext());
                }
                break;
            case MessageEvent.SELECT_MEETING_BAR:
                if (meetingBar != null) {
                    // performClick goes through the meeting bar's own listener, so analytics, the
                    // refresh event and the double-click path behave exactly as for a user tap.
                    meetingBar.performClick();
                }
                break;
            case MessageEvent.APP_ON_BACK:
                // On going to the background, audio playback stops, stored addresses are repaired,
                // and then the two analytics reports run, each with its own throttling.
                AudioPlayManager.getInstance().stopPlay();
                DBUtil.fixErrorAddress();
                reportAddressChangeList();
                reportAccountMailboxes();
                break;
            default:
                break;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Absent extras give false and null, so an intent without share data clears any earlier
        // share fields.
        isBindWithOtherAccount = intent.getBooleanExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, false);
        shareText = intent.getStringExtra(Constants.SHARE_TEXT);
        Object shareData = intent.getSerializableExtra(Constants.SHARE_ATTACHMENTS);
        shareAttachments = shareData != null ? (List<MailAttachments>) shareData : null;
    }

    private void initMailSignature() {
        ConfigDaoUtil configDaoUtil = ConfigDaoUtil.getInstance();

        String data = configDaoUtil.queryConfigByKey(Constants.MAIL_SIGNATURE, "");//读取签名数据

        // The lookup default is "", so this is the case with no stored signature. A serialized
        // default SignatureBean is then written, and later launches leave the stored value alone.
        if (data.equals("")) {
            SignatureBean bean = new SignatureBean();
            String json = GsonUtils.newInstance().getGson().toJson(bean);
            configDaoUtil.updateConfig(Constants.MAIL_SIGNATURE, json);
        }

    }

    private void reportAccountMailboxes() {
        List<MailBoxes> mailboxesList = MailBoxesDaoUtil.getInstance().loadAll();
        if (ListUtil.isEmpty(mailboxesList)) {
            return;
        }
        List<String> domainList = new ArrayList<>();
        for (MailBoxes mb : mailboxesList) {
            domainList.add(StringKit.extractDomain(mb.address));
        }
        // Sorting makes the joined string independent of mailbox order. Duplicates are kept: if
        // extractDomain gives y.com, x.com and x.com, the result is "x.com,x.com,y.com". The event
        // is logged only when this string differs, ignoring case, from the stored one.
        Collections.sort(domainList);
        String mailbox_domain = TextUtils.join(",", domainList);
        String oldDomainList = Store.getString(getContextWithinHost(), Constants.ACCOUNT_MAILBOXES_DOMAINS);
        if (TextUtils.isEmpty(oldDomainList) || !oldDomainList.equalsIgnoreCase(mailbox_domain)) {
            Store.putString(getContextWithinHost(), Constants.ACCOUNT_MAILBOXES_DOMAINS, mailbox_domain);
            AnalyticsUtil.logEventAccountMailboxes(mailbox_domain);
        }
    }

    private void reportAddressChangeList() {
        try {
            long lastReportTime = Store.getLong(getContextWithinHost(), Constants.REPORT_ADDRESS_CHANGED_TIME);
            long nowTime = System.currentTimeMillis();
            // at most once a week
            if (nowTime - lastReportTime < 604800000L) {
                return;
            }
            List<MailBoxes> mailboxesList = MailBoxesDaoUtil.getInstance().loadAll();
            if (ListUtil.isEmpty(mailboxesList)) {
                return;
            }
            for (MailBoxes mb : mailboxesList) {
                if (mb == null || TextUtils.isEmpty(mb.address)) {
                    continue;
                }
                if (mb.is_exchange == 1) {
                    String smtpAddress = ExchangeApi.getSMTPAddress(mb.address);
                    if (smtpAddress != null && !smtpAddress.equalsIgnoreCase(mb.address)) {
                        List<String> addChangeList = new ArrayList<>();
                        // The list is re-read from Store on each iteration, so addresses added
                        // earlier in the same loop count toward the duplicate check.
                        String oldChangeList = Store.getString(getContextWithinHost(), Constants.ADDRESS_CHANGED_LIST);
                        if (!TextUtils.isEmpty(oldChangeList)) {
                            LogUtil.log("oldChangeList", oldChangeList);
                            List<String> oldList = Arrays.asList(oldChangeList.split(","));
                            if (oldList.contains(mb.address)) {
                                continue;
                            }
                            addChangeList.addAll(oldList);
                        }
                        addChangeList.add(mb.address);
                        Store.putString(getContextWithinHost(), Constants.ADDRESS_CHANGED_LIST, TextUtils.join(",", addChangeList));
                        AnalyticsUtil.logEventAddressChanged(mb.address, smtpAddress);
                    }
                }
            }
            // Reached only when the whole loop finishes. An exception skips this line, so the
            // report is tried again at the next background event instead of waiting out the
            // interval.
            Store.putLong(getContextWithinHost(), Constants.REPORT_ADDRESS_CHANGED_TIME, nowTime);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    @SuppressLint("CheckResult")
    private void checkPushEnable() {
        ApiService.getAccountMute().subscribe(new Consumer<GetAccountMuteResp>() {
            @Override
            public void accept(GetAccountMuteResp getAccountMuteResp) {
                // The mute flag is cached whatever the outcome. The settings prompt appears only
                // when system notifications are off and the account is not muted.
                ChirpMailCache.newInstance().setAccountMute(getAccountMuteResp.muted);
                boolean enabled = NotificationUtils.isNotificationEnabled(getContextWithinHost());
                if (!enabled && !getAccountMuteResp.muted) {
                    AnalyticsUtil.logEvent(AnalyticsEvent.pushPrompt);
                    String title = getStringWithinHost(R.string.tips);
                    String right = getStringWithinHost(R.string.setting);
                    String left = getStringWithinHost(R.string.cancel);
                    String contextStr = getStringWithinHost(R.string.require_system_notification);
                    DialogResponseListener responseListener = new DialogResponseListener() {
                        @Override
                        public void response() {
                            AnalyticsUtil.logEvent(AnalyticsEvent.pushPromptYes);
                            NotificationUtils.jumpToNotificationSetting(getContextWithinHost());
                        }
                    };
                    DialogManager.showExecuteDialog(MainActivity.this, title, contextStr, left, right, responseListener, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // Failures are only passed to the error helper, and its result is not used, so a
                // failed request shows no prompt.
                ServerErrorUtil.getErrorMsg(throwable);
            }
        });

    }

    private void checkForceBind() {
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        // Runs only when no account is stored and the launch asked to bind with another account.
        // The dialog is posted on mViewPager, so initView must have set it before this runs.
        if (account == null && isBindWithOtherAccount) {
            final String rightBtn = getStringWithinHost(R.string.setting_chirp_mail_account);
            final String leftBtn = getStringWithinHost(R.string.cancel);
            final String contextStr = getStringWithinHost(R.string.setting_chirp_mail_account_to_synchronize_mailbox);
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DialogManager.showExecuteVerticalDialog(MainActivity.this, "", contextStr,
                            leftBtn, rightBtn, () -> {
                                Intent intent = new Intent(getContextWithinHost(), UnifiedAccountActivity.class);
                                startActivityWithinHost(intent);
                                overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                            }, null);
                }
            }, 1000l);

        }
    }

    private PersonalFragment getPersonalFragment() {
        if (mainPagerAdapter != null) {
            // Returns null when the adapter does not exist yet or position 3 does not hold a
            // PersonalFragment. Callers skip their fragment work in that case.
            Fragment fragment = mainPagerAdapter.getItem(3);
            if (fragment instanceof PersonalFragment) {
                return (PersonalFragment) fragment;
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void syncData() {
        PushUtil.syncTalkKeyMute(new ArrayList<>());
        PushUtil.syncTalkKeyInfo(new ArrayList<>());
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(saveInstanceStateKey, saveInstanceStateValue);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restart cleanly after the process was recreated
        if (saveInstanceStateValue == savedInstanceState.getInt(saveInstanceStateKey)) {
            MainActivity.actionStart(getContextWithinHost(), false, false);
        }
    }

    private void checkNewVersion() {
        // A null appInfo leaves everything unchanged. Otherwise the personal dot is shown unless
        // this version was already reminded, and the personal page shows the new-version layout. A
        // forced update also opens its dialog after one second on the main handler.
        UpdateAppUtil.checkNewApp(getContextWithinHost(), appInfo -> {
            if (appInfo != null) {
                if(!RedDotUtil.isHasRemind(appInfo.versionName)){
                    hideBlueIconForPersonalBar(false);
                }
                PersonalFragment fragment = getPersonalFragment();
                if (fragment != null) {
                    fragment.showNewVersionLayout(appInfo);
                }

                if (appInfo.forceUpdate) {
                    MainHandlerUtils.INSTANCE.postDelayed(() -> {
                        UpdateAppUtil.showForceUpdateDialog(this, appInfo);
                    }, 1000);
                }
            }
        });
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected int getNavigationBarColor() {
        // Takes the navigation bar color from the theme's bottom-bar background attribute, so the
        // system bar blends with the tab bar.
        return AttrUtils.INSTANCE.getAttrColor(this, R.attr.CMBottomBarBackgroundColor);
    }
}
