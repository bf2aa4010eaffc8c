/*
 * The "Me" tab: it shows the signed-in unified account (name, phone, avatar) or a sign-up prompt,
 * the mailboxes stored in the local database, entries for favorites, settings, about, survey and
 * adding a mailbox, and an optional banner ad. initView must run before initListener and loadData,
 * because both use the views and the adapter it assigns. loadData refills the list shared with the
 * adapter, reads the cached Account from Store, copies the profile into contact records and posts
 * refresh events. Other screens drive reloads through EventBus messages handled by
 * refreshAccountInfo. The ad view follows the fragment's pause, resume and destroy calls.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.LazyLoadFragment;
import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ScreenUtils;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.AppMarketInfo;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.PremiumUtils;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.business.personal.favorites.FavoritesActivity;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.dbmodule.ContactAccounts;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.libcommon.utils.ApkUtils;
import com.dalnonex.chirpmail.libcommon.utils.LanguageUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.util.RedDotUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactAccountDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我”页面
 */
public class PersonalFragment extends LazyLoadFragment implements View.OnClickListener {

    public static final String TAG = "PersonalFragment";
    private LinearLayout mLlAccountInfo;
    private TextView mUserName;
    private TextView mAccount;
    private TextView mArrow;
    private LinearLayout mFavorites;
    private LinearLayout mSetting;
    private TextView mAddMailbox;
    private RecyclerView mRv;
    /**
     * The same list instance is handed to the adapter in initView, so loadData refills it in place
     * with clear and addAll instead of assigning a new list, which the adapter would never see.
     */
    private List<MailBoxes> mailBoxesList = new ArrayList<>();
    private MailboxesAdapterForSetting adapter;
    private TextView mTvPremium;
    private ChirpAvatarView mAvatar;
    private View mAboutLayout; //关于
    private View dot_new_version;
    /**
     * Set by showNewVersionLayout and null until then; while it is null, hideNewVersionLayout does
     * nothing and About is opened with null.
     */
    private AppMarketInfo appMarketInfo;
    private View mTitleBar;
    private final static int COUNTS = 5;// 连续点击的次数
    private final static long DURATION = 1000L;// 规定时间内点击超过既定次数执行事件
    /**
     * Uptime timestamps of the last COUNTS title-bar taps, oldest first; all zeros at start and
     * after each successful trigger.
     */
    private long[] mHits = new long[COUNTS];
    private ImageView premiumIcon;
    private LinearLayout ll_container;
    private LinearLayout ll_survey;

    /**
     * Created lazily by loadAd, then destroyed and set back to null when the tab ad is switched
     * off.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    public PersonalFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PersonalFragment.
     */
    public static PersonalFragment newInstance() {
        // The Bundle is empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    public void initView() {
        ll_container = rootView.findViewById(R.id.ll_container);
        mTitleBar = rootView.findViewById(R.id.title_bar);
        mLlAccountInfo = rootView.findViewById(R.id.ll_account_info);
        mUserName = rootView.findViewById(R.id.tv_username);
        mAccount = rootView.findViewById(R.id.tv_account);
        mArrow = rootView.findViewById(R.id.tv_arrow);
        mFavorites = rootView.findViewById(R.id.ll_favorites);
        mSetting = rootView.findViewById(R.id.ll_setting);
        mAddMailbox = rootView.findViewById(R.id.tv_add_mailbox);
        mTvPremium = rootView.findViewById(R.id.tv_premium);
        mAvatar = rootView.findViewById(R.id.iv_avatar);
        mAboutLayout = rootView.findViewById(R.id.ll_about);
        dot_new_version = rootView.findViewById(R.id.dot_new_version);
        premiumIcon = rootView.findViewById(R.id.iv_premium);
        ll_survey = rootView.findViewById(R.id.ll_survey);
        adContainerView = rootView.findViewById(R.id.ad_view_container);
        mRv = rootView.findViewById(R.id.rv_setting_mailboxes);
        // The adapter is bound to mailBoxesList, so the list's contents decide what the
        // RecyclerView shows.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContextWithinHost(),
                LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        adapter = new MailboxesAdapterForSetting(getContextWithinHost(),
                R.layout.item_mailbox_setting, mailBoxesList);
        mRv.setAdapter(adapter);

        mLlAccountInfo.setOnClickListener(this);
        mFavorites.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mAddMailbox.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        ll_survey.setOnClickListener(this);

        // Both calls check their container for null, so they must come after the findViewById
        // calls above.
        setWatermark();
        initSurvey();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The network check comes before reading the item, so with no connection the toast
                // for error code 10002 is shown and no settings screen opens.
                if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
                    ToastUtil.showToast(CustomError.getErrorMessage(10002));
                    return;
                }
                MailBoxes mailBox = (MailBoxes) adapter.getItem(position);
                // getItem can return null, for example for a position that is out of range; such a
                // tap is ignored.
                if (null == mailBox) {
                    return;
                }
                Intent intent = new Intent(getContextWithinHost(), SettingMailboxActivity.class);
                intent.putExtra(Constants.ADDRESS, mailBox.address);
                startActivity(intent);
            }
        });
        //会员
        premiumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent premiumIntent = new Intent(getContextWithinHost(), PremiumActivity.class);
                startActivityWithinHost(premiumIntent);
            }
        });

        // Every title-bar tap feeds continuousClick; only five taps within one second copy the
        // diagnostic identifiers.
        mTitleBar.setOnClickListener(v -> {
            if (continuousClick()) {
                //复制需要的测试数据到剪切板
                copyTestData();
            }
        });

    }

    /**
     * 连续点击
     *
     * @return 是否在规定时间内连续点击了既定次数
     */
    private boolean continuousClick() {
        // Shifts the timestamps one place left, dropping the oldest, so mHits[0] becomes the tap
        // made COUNTS-1 taps before the current one. Example: taps at 1000, 1200, 1400, 1600 and
        // 1800 ms leave mHits[0]=1000, which is at least 1800-1000=800, so the method returns
        // true.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Clearing the array means the next trigger needs five fresh taps; without it a sixth
            // tap right afterwards would fire again.
            mHits = new long[COUNTS];// 重新初始化数组
            return true;
        }
        return false;
    }

    /**
     * 复制需要的数据到剪切板
     */
    private void copyTestData() {
        // Reads the stored device identifiers, formats them with the locale from StringUtil and
        // puts the result on the clipboard as plain text with no label.
        long diuu = Store.getLong(GlobalCache.getContext(), Constants.DIUU);
        String uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        String pushDeviceId = Store.getString(GlobalCache.getContext(), Constants.PUSH_DEVICE_ID);
        String deviceId = ChirpDeviceUtil.getDeviceCode();
        String text = String.format(StringUtil.getLocale(),
                        "diuu: %d\nuuid: %s\npushDeviceId: %s\ndeviceId: %s",
                        diuu, uuid, pushDeviceId, deviceId);

        ClipboardManager cmb = (ClipboardManager) getContextWithinHost().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Override
    protected void loadData() {
        try {
            LogUtil.log(TAG,"loadData");
            // The ad is handled first, so it is updated even if the mailbox or account code below
            // throws.
            loadAd();
            // This local list shadows the field; the lines below use this. to reach the field the
            // adapter holds.
            List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
            this.mailBoxesList.clear();
            this.mailBoxesList.addAll(mailBoxesList);
            // An empty list only hides the RecyclerView, with no adapter notification; the adapter
            // is notified before it is shown again.
            if (ListUtil.isEmpty(this.mailBoxesList)) {
                mRv.setVisibility(View.GONE);
            } else {
                adapter.notifyDataSetChanged();
                mRv.setVisibility(View.VISIBLE);
            }

            Account account = Store
                    .getObject(getContextWithinHost(), Constants.ACCOUNT_INFO,
                            Account.class);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder);
            if (account != null) {
                // If the username is empty, the mobile number is shown as the name instead.
                mUserName.setText(TextUtils.isEmpty(account.username) ? account.mobile : account.username);
                mAccount.setVisibility(View.VISIBLE);
                mFavorites.setVisibility(View.VISIBLE);
                String accountStr = account.mobile;
                String format = getStringWithinHost(R.string.user_account);
                // A mobile value containing a space shows only its second space-separated part;
                // for example "+1 5550100" is shown as "5550100" inside the user_account format.
                if (!TextUtils.isEmpty(accountStr) && accountStr.contains(" ")) {
                    mAccount.setText(String.format(format, accountStr.split(" ")[1]));
                } else {
                    mAccount.setText(String.format(format, accountStr));
                }
                mAvatar.setImageDrawable(null);
                // Clears the old image before asking the avatar view to show the account's avatar
                // URL.
                mAvatar.setUrlAndName("", account.getAvatar_url(), "");
                //把当前账号的用户名、个性签名、头像同步到联系人账号信息
                updateContactsInfo(account);
            } else {
                // Signed-out state: a prompt replaces the name, the account line and favorites are
                // hidden, and Glide loads the placeholder drawable into the avatar.
                mUserName.setText(R.string.set_up_unified_account);
                mAccount.setVisibility(View.GONE);
                mFavorites.setVisibility(View.GONE);

                Glide.with(GlobalCache.getContext())
                        .load(R.drawable.avatar_placeholder)
                        .apply(requestOptions)
                        .into(mAvatar);
            }
            // Premium UI is refreshed last, so any exception thrown above skips it.
            updatePremiumUI();
        } catch (Exception e) {
            // Any exception is only printed, so a failure partway through leaves the earlier UI
            // updates on screen and skips the rest.
            e.printStackTrace();
        }
    }

    /**
     * 更新当前账号各邮箱对应的 ContactAccounts 里的用户名、个性签名、头像
     */
    private void updateContactsInfo(Account account) {
        if (account == null) {
            return;
        }
        // Reloads mailboxes from the database rather than using the field. loadData calls this on
        // every signed-in load, so each load writes the contact accounts and posts both events.
        List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
        for (MailBoxes item : mailBoxesList) {
            //更新邮箱对应的用户名、个性签名、头像
            Contacts queryContacts = ContactsDaoUtil.getInstance()
                    .queryContacts(item.address);
            // Mailboxes with no Contacts row, or with no ContactAccounts row for that contact's
            // diuu, are skipped.
            if (queryContacts == null) {
                continue;
            }
            ContactAccounts queryContactAccounts = ContactAccountDaoUtil.getInstance()
                    .queryContactAccounts(queryContacts.diuu);
            if (queryContactAccounts == null) {
                continue;
            }
            // The username, signature and avatar URL are copied from the account and saved back
            // through the DAO.
            queryContactAccounts.username = account.username;
            queryContactAccounts.signature = account.signature;
            queryContactAccounts.avatar_url = account.getAvatar_url();
            ContactAccountDaoUtil.getInstance().updateContactAccount(queryContactAccounts);
        }
        //把缓存的 Contacts 里的数据全清掉
        ContactsManager.clearCache();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
    }

    private void updatePremiumUI() {
        // The premium icon is always hidden here; whether the add-mailbox and premium views show
        // is left to PremiumUtils.
        premiumIcon.setVisibility(View.GONE);
        PremiumUtils.setVisibility(mAddMailbox,mTvPremium);
    }


    @Override
    public void onClick(View v) {
        // A click is handled only when ButtonClickTimer.canClick allows it for this view;
        // otherwise it is dropped.
        if (ButtonClickTimer.canClick(v)) {
            switch (v.getId()) {
                case R.id.ll_account_info:
                    // 判断是否登录
                    Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO,
                            Account.class);
                    // A cached Account means signed in, so the profile editor opens; otherwise the
                    // sign-in event is logged and the unified account screen opens.
                    if (account != null) {// 修改用户信息
                        startActivity(
                                new Intent(getContextWithinHost(), ModifyUserInfoActivity.class));
                    } else {// 统一账号
                        AnalyticsUtil.logEvent(AnalyticsEvent.tab_me_login);
                        UnifiedAccountActivity.start(getContextWithinHost(), AnalyticsEvent.tab_me_login.getName());
                        // overridePendingTransition has to follow the start call to apply the
                        // slide-in-from-bottom animation to that transition.
                        getActivityWithinHost()
                                .overridePendingTransition(R.anim.translate_bottom_in,
                                        R.anim.alpha_out);
                    }
                    break;
                case R.id.ll_favorites: // 我的收藏
                    // 跳转到 FavoritesActivity
                    Intent favoritesIntent = new Intent(getContextWithinHost(), FavoritesActivity.class);
                    startActivity(favoritesIntent);
                    break;
                case R.id.ll_setting: //设置
                    startActivity(new Intent(getContextWithinHost(), SettingActivity.class));
                    break;
                case R.id.ll_survey:
                    jumpToSurvey();

                    break;
                case R.id.tv_add_mailbox: //添加邮箱
                    jumpToAddMailbox();
                    AnalyticsUtil.logEvent(AnalyticsEvent.meAddMailbox);
                    break;
                case R.id.ll_about: //关于
                    // The new-version dot is cleared before About opens; appMarketInfo may still
                    // be null here.
                    hideNewVersionLayout();
                    AboutActivity.start(getContext(), appMarketInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 跳转到添加邮箱页面
     */
    private void jumpToAddMailbox() {
        startActivityWithinHost(new Intent(getContextWithinHost(), CheckMailBoxActivity.class));
        // Same slide-in-from-bottom transition as the sign-in screen, applied right after the
        // activity starts.
        getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in,
                R.anim.alpha_out);
    }

    private void initSurvey(){
        if (ll_survey != null) {
            int surveyVersion = Store
                    .getInt(getContext(), Constants.SURVEY_VERSION, 0);
            // The survey entry shows only when the premium info's survey_version is greater than
            // the stored one, which defaults to 0. Example: stored 2 and server 3 show it; after
            // the SURVEY event stores 3, it is hidden.
            if (AccountInfoManager.getPremiumInfo().survey_version > surveyVersion) {
                //显示ll_survey
                ll_survey.setVisibility(View.VISIBLE);
            } else {
                ll_survey.setVisibility(View.GONE);
            }
        }
    }

    private void jumpToSurvey() {
        String lang = LanguageUtils.INSTANCE.getLanguage();
        // Any language other than "zh" uses the "en" path, while the raw language value is still
        // sent as app_language.
        String pathLang = !"zh".equals(lang) ? "en" : "zh";
        //diuu
        long diuu = Store
                .getLong(GlobalCache.getContext(), Constants.DIUU);
        //deviceId
        String deviceId = ChirpDeviceUtil.getDeviceCode();
        //已登录的邮箱域名
        String domain = MailboxUtils.getMailboxDomains();
        // The runtime query value depends on whether Config reports a production build.
        String runtime = Config.isProduct() ? "mailbus_prod" : "dev";
        // The query carries diuu, language, app version, device id, platform, mailbox domains and
        // runtime; String.format is called here without an explicit locale.
        String url = String
                .format("https://www.survey-portal.example/survey/%s/q0p18g2swh?diuu=%d&app_language=%s&app_version=%s&device_id=%s&device_os=%s&domains=%s&runtime=%s",
                        pathLang, diuu, lang,
                        ApkUtils.INSTANCE.getAppVersionName(getContext()), deviceId,"android",
                        domain, runtime);
        LogUtil.log(TAG, "url:" + url);
        // The survey page opens in an H5Fragment added to the host activity, not in a new
        // activity.
        H5Fragment instance = H5Fragment.newInstance(url, "", true);
        FragmentController.addFragment(getActivityWithinHost(), instance);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with unregister in onDestroy, so refreshAccountInfo receives
        // events for the whole attached lifetime.
        EventBus.getDefault().register(this);
        PushUtil.syncAccountMute();
        PushUtil.getStrangerPushOpt();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass call and then the subscriber is removed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded to the ad view when one exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Redraws the mailbox rows on each resume so state changed on other screens shows up; the
        // adapter is null until initView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理 EventBus 消息
     *
     * @param messageEvent eventData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAccountInfo(MessageEvent messageEvent) {
        // Events are told apart by their message string; any unknown message is ignored.
        String message = messageEvent.getMessage();
        messageEvent.getData();
        switch (message) {
            case MessageEvent.REFRESH_ACCOUNT_INFO:
                // After reloading, an empty mailbox list opens the welcome screen and posts an
                // event asking the main activity to finish.
                loadData();
                //没有邮箱时回到欢迎页
                if (ListUtil.isEmpty(mailBoxesList)) {
                    Intent intent = new Intent(getContextWithinHost(), WelcomeActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.FINISH_MAIN_ACTIVITY));
                }
                break;
            case MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS:
                // Only redraws the rows; the list itself is not reloaded from the database.
                adapter.notifyDataSetChanged();
                break;
            case MessageEvent.REFRESH_WATERMARK:
                setWatermark();
                break;
            case "52":
                // Refreshes the premium views and decides again whether the tab ad should show.
                updatePremiumUI();
                loadAd();
                break;
            case MessageEvent.SURVEY: {
                // Stores the current survey_version so that initSurvey's greater-than check fails
                // and the survey entry hides.
                int surveyVersion = AccountInfoManager.getPremiumInfo().survey_version;
                Store.putInt(getContext(), Constants.SURVEY_VERSION, surveyVersion);

                initSurvey();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible tab redraws the mailbox rows; the status bar colour is set only
        // once isPrepared reports the views ready.
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (isVisibleToUser && isPrepared()) {
            setStatusBarColorAttr(R.attr.CMThirdBackgroundColor);
        }
    }

    @Override
    public void setWatermark() {
        super.setWatermark();

        LogUtil.log(TAG, "setWatermark() called");
        if (ll_container != null) {
            // The watermark call is posted to the container's message queue instead of running
            // right away.
            ll_container.post(() -> MailboxUtils.setWatermarkForJaltabex(ll_container));
        }
    }

    //显示新版本的标识
    public void showNewVersionLayout(AppMarketInfo appMarketInfo) {
        // The info is stored even when null; the dot is only ever shown here, and only if
        // RedDotUtil has no reminder recorded for this versionName.
        this.appMarketInfo = appMarketInfo;
        if (appMarketInfo != null) {
            // 判断版本号是否已经提醒过了
            if (!RedDotUtil.isHasRemind(appMarketInfo.versionName)) {
                dot_new_version.setVisibility(View.VISIBLE);
            }
        }
    }

    //隐藏新版本的标识
    public void hideNewVersionLayout() {
        if (appMarketInfo == null) {
            return;
        }
        // Recording the reminder stops showNewVersionLayout from showing the dot again for this
        // version; the main activity is also told to hide its tab icon.
        RedDotUtil.updateHasRemind(appMarketInfo.versionName, true);
        dot_new_version.setVisibility(View.GONE);
        FragmentActivity act = getActivity();
        if (act instanceof MainActivity) {
            ((MainActivity) act).hideBlueIconForPersonalBar(true);
        }
    }

    public boolean isNewVersionLayoutVisible() {
        // The null check lets this be called before initView has found the dot view.
        return dot_new_version != null && dot_new_version.getVisibility() == View.VISIBLE;
    }

    private void loadAd() {
        // With the tab ad switched off, the container is emptied and any existing ad view is
        // destroyed and cleared, so a later enable builds a new one.
        if (!WiFiAdsConfig.needShowTabMeAd()) {
            LogUtil.log(TAG,"NoNeedShowTabMeAd");
            adContainerView.removeAllViews();
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            return;
        }
        LogUtil.log(TAG,"loadAd");
        // An ad view is built and loaded only once; later calls while it exists do not request a
        // new ad.
        if (adView == null) {
            adView = new AdView(getContext());
            adView.setAdUnitId(WiFiAdsConfig.getTabMeAdUnitId());
            // Get the ad size with screen width.
            DisplayMetrics outMetrics = ScreenUtils
                    .getDisplayMetrics(getContext());
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Screen width in density-independent pixels; for example 1080 px at density 2.75
            // gives 392, which is used both as the banner width and as its maximum height.
            int adWidth = (int)(widthPixels / density);
            AdSize adSize =
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, adWidth);
            adView.setAdSize(adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtil.log(TAG, "onAdLoaded() called");
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load is only logged; the container keeps its current contents.
                    LogUtil.log(TAG, "onAdFailedToLoad() called with: error = [" + loadAdError + "]");
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }
}
