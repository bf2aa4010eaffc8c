/*
 * Runs the launch screen and routes the user from it. initData first requires consent through
 * AgreementDialog; agreeing saves the consent, starts the SDKs and calls initData again. Then the
 * UUID saved in Store under Constants.UUID picks the path. With no UUID, the screen logs install
 * and reachability data and requests a UUID. With a UUID, it refreshes account, database and
 * config data. Both paths call chooseJump, which waits one second and then opens the login-choice
 * views, the account switch or the main screen. getUUID writes the UUID; chooseJump, isInvalid and
 * initData read it.
 */
package com.dalnonex.chirpmail.business.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.api.server.MailUrl;
import com.dalnonex.chirpmail.api.server.RetrofitHelper;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.bean.server.resp.GetPremiumResp;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.manager.ProxyManager;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DBUtil;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.analytics.InstallAnalytics;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.H5Fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends HPBaseActivity {

    private TextView mAddMail;
    private TextView mPrivacy;
    private TextView mTerms;
    private LinearLayout ll_terms_and_privacy;
    private TextView mUniformAccounts;
    /**
     * This stub holds the login-choice views. The fields above stay null until
     * jumpToChooseLoginTypeActivity inflates it.
     */
    private ViewStub vs_login;

    /**
     * 判断跳转到引导界面还是主页
     */
    @SuppressLint("CheckResult")
    private void chooseJump() {
        // 延时1秒
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // UUID为空, 则跳转到引导页
                    if (TextUtils.isEmpty(Store.getString(GlobalCache.getContext(), Constants.UUID))) {
                        // 跳转到选择登录方式页面
                        jumpToChooseLoginTypeActivity();
                    } else {
                        // The UUID is read when the one-second timer fires, not when chooseJump is
                        // called. So a UUID saved by getUUID within that second still counts.
                        if (Store.getBoolean(getContextWithinHost(), Constants.SWITCH_ACCOUNT, false)) {
                            // The switch flag is cleared before the account screen starts, so the
                            // next launch takes the normal path.
                            Store.putBoolean(GlobalCache.getContext(), Constants.SWITCH_ACCOUNT, false);
                            UnifiedAccountActivity.start(getContextWithinHost(), "switch_account");
                            overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                            finishCurrent();
                        } else {
                            // 邮箱数量为空, 则跳转到引导页
                            if (ListUtil.isEmpty(MailBoxesDaoUtil.getInstance().loadAll())) {
                                // 跳转到选择登录方式页面
                                jumpToChooseLoginTypeActivity();
                            } else {
                                // At least one mailbox is saved, so the session is loaded from the
                                // database before the main screen opens.
                                SessionManager.getInstance().initSessionFromDB();
                                jumpToMain();
                            }
                        }
                    }
                });
    }

    /**
     * initData and isInvalid can both call this. The loading flag in ChirpMailCache lets only one
     * request run at a time.
     */
    @SuppressLint("CheckResult")
    public static void getUUID() {
        if (ChirpMailCache.newInstance().isLoadingUUID()) {
            return;
        }
        ChirpMailCache.newInstance().startLoadingUUID();
        AnalyticsUtil.logEvent(AnalyticsEvent.startGetUuid);
        ApiService.getUUID().subscribe(resp -> {
            // If the response is null or has no uuid, nothing is saved. The loading flag is still
            // cleared below, so a later call can try again.
            if (resp != null && !TextUtils.isEmpty(resp.uuid)) {
                String uuid = resp.uuid;
                AnalyticsUtil.logEventGotUUID(AnalyticsEvent.gotUUID, uuid);
                Store.putString(GlobalCache.getContext(), Constants.UUID, uuid);

                //获得UUID后刷新数据库连接并绑定推送
                DaoManager.getInstance().closeConnection();
                // The database connection is closed first. Push binding and activation follow, and
                // only then is a DAO session requested again.
                PushUtil.bindAccount(true);
                PushUtil.active();

                //检查全部业务所需文件夹
                DaoManager.getInstance().getDaoSession();
                FileDirectoryManager.saferAllDir();

                //储存会员相关的信息
                AccountInfoManager.savePremiumInfo();
                //储存尾巴信息
                AccountInfoManager.saveTails();
            }
            ChirpMailCache.newInstance().finishLoadingUUID();
        }, throwable -> {
            // The flag is cleared on failure too. Otherwise every later getUUID call would return
            // at the guard.
            ChirpMailCache.newInstance().finishLoadingUUID();

            ServerErrorUtil.getErrorMsg(throwable);

            // On a network (IO) failure, the proxy host and port are logged and RetrofitHelper is
            // told to use the proxy for later requests.
            if (throwable instanceof IOException) {
                Bundle bundle = new Bundle();
                bundle.putString("ip", ProxyManager.getApiProxyHost());
                bundle.putInt("port", ProxyManager.getApiProxyPort());
                AnalyticsUtil.logEvent(AnalyticsEvent.proxy_server, bundle);
                RetrofitHelper.getInstance().setUseProxy(true);
            }
        });
    }

    /**
     * Returns true while no UUID is saved, after showing a toast and starting another fetch. The
     * click handlers then stop, and the user has to tap again once the fetch is done.
     */
    private boolean isInvalid() {
        if (TextUtils.isEmpty(Store.getString(GlobalCache.getContext(), Constants.UUID))) {
            ToastUtil.showToast(R.string.network_unavailable_please_try_again_later);
            getUUID();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳到选择登录方式页面
     */
    private void jumpToChooseLoginTypeActivity() {
        try {
            // A ViewStub can be inflated only once. A second call throws, and the catch below only
            // prints the stack trace, so the views inflated the first time stay.
            View afterLoadVs = vs_login.inflate();
            mAddMail = afterLoadVs.findViewById(R.id.tv_add_mail);
            mUniformAccounts = afterLoadVs.findViewById(R.id.tv_uniform_accounts);
            mTerms = afterLoadVs.findViewById(R.id.tv_terms);
            mPrivacy = afterLoadVs.findViewById(R.id.tv_privacy);
            ll_terms_and_privacy = afterLoadVs.findViewById(R.id.ll_terms_and_privacy);
            // The titles use the same "<<title>>" form as the agreement dialog.
            mTerms.setText(String.format("<<%s>>", getStringWithinHost(R.string.terms)));
            mPrivacy.setText(String.format("<<%s>>", getStringWithinHost(R.string.privacy)));
            ll_terms_and_privacy.setVisibility(View.VISIBLE);
            mAddMail.setOnClickListener(v -> {
                AnalyticsUtil.logEvent(AnalyticsEvent.guideMail);
                if (isInvalid()) {
                    return;
                }
                // The welcome screen is not finished here, so back returns to the login choice.
                startActivityWithinHost(new Intent(getContextWithinHost(), CheckMailBoxActivity.class));
                overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
            });
            mUniformAccounts.setOnClickListener(v -> {
                AnalyticsEvent event = AnalyticsEvent.guideLogin;
                AnalyticsUtil.logEvent(event);
                if (isInvalid()) {
                    return;
                }
                UnifiedAccountActivity.start(getContextWithinHost(), event.getName());
                overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
            });
            mTerms.setOnClickListener(v -> {
                // Here the terms open in an in-app H5Fragment; the dialog opens them with
                // IntentUtils.openWeb instead.
                H5Fragment h5WebFragment = H5Fragment.newInstance(H5Url.getTermsUrl(), "");
                FragmentController.addFragment(getSupportFragmentManager(), h5WebFragment, H5Fragment.TAG);
            });
            mPrivacy.setOnClickListener(v -> {
                H5Fragment h5WebFragment = H5Fragment.newInstance(H5Url.getPricacyUrl(), "");
                FragmentController.addFragment(getSupportFragmentManager(), h5WebFragment, H5Fragment.TAG);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到主页
     */
    private void jumpToMain() {
        MainActivity.actionStart(getContextWithinHost(), false, false);
        // The welcome screen is finished so back from the main screen does not return to it.
        finishCurrent();
    }

    private void showAgreementDialog() {
        BaseDialogFragment dialogFragment = AgreementDialog.newInstance(new AgreementDialog.OnAgreeClickListener() {
            @Override
            public void onClickAgree() {
                // Consent is set in memory and saved. The SDKs start only after it. Calling
                // initData again then passes the isSign check.
                MailApplication.isSign = true;
                Store.putBoolean(WelcomeActivity.this, Constants.AGREEMENT, true);
                MailApplication.initFirebase(GlobalCache.getContext());
                MailApplication.initTJ(GlobalCache.getContext());
                MailApplication.initCloudChannel(GlobalCache.getContext());
                MailApplication.initGoogleAds(GlobalCache.getContext());
                initData();
            }

            @Override
            public void onClickExit() {
                MailApplication.exitApp();
            }
        });
        // The dialog cannot be cancelled, so the user must choose agree or exit.
        dialogFragment.mParamBundle.isCancelable = false;
        dialogFragment.show(getSupportFragmentManager(), AgreementDialog.TAG);
    }

    @Override
    public void initData() {
        // Until the user agrees, nothing past this point runs.
        if (!MailApplication.isSign) {
            showAgreementDialog();
            return;
        }
        boolean isNetworkConnected = NetworkUtil.isConnected(this);
        // With no network, only a toast is shown and startup goes on.
        if (!isNetworkConnected) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
        }

        String uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        if (TextUtils.isEmpty(uuid)) {
            // No saved UUID is taken to mean a first run, so install info and network reachability
            // are logged.
            InstallAnalytics.analyticsInstallInfo(GlobalCache.getContext());
            Bundle bundle = new Bundle();
            bundle.putInt("status", isNetworkConnected ? 1 : 0);
            AnalyticsUtil.logEvent(AnalyticsEvent.networkReachability, bundle);
            if (isNetworkConnected) {
                // The ping runs on a separate thread, and its result is logged as server
                // reachability.
                Executors.newSingleThreadExecutor().submit(() -> {
                    boolean available = NetworkUtil.ping(MailUrl.HOST);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("status", available ? 1 : 0);
                    AnalyticsUtil.logEvent(AnalyticsEvent.serverReachability, bundle1);
                });
            }
            // The UUID request and the jump timer start together. If no UUID is saved within the
            // one second, chooseJump shows the login choice.
            getUUID();
            chooseJump();
        } else {
            // The jump is scheduled first. The refresh calls below run at once on this thread,
            // before the timer fires.
            chooseJump();

            //获取账户信息
            AccountInfoManager.getAccountInfo(true, true);
            //每次启动app都检查并修复数据库
            DBUtil.fixErrorData();
            //删除引导相关配置
            ConfigDaoUtil.getInstance().deleteConfigByKey(Constants.FETCH_FOLDER_TIME);
            ConfigDaoUtil.getInstance().deleteConfigByKey(Constants.FETCH_SEND_MAIL_TIME);
            //检查全部业务所需文件夹
            FileDirectoryManager.saferAllDir();

            // Premium info is fetched only when no cached object is stored under this key. Tails
            // are saved on every launch.
            GetPremiumResp premiumResp = (GetPremiumResp) Store.getObject(GlobalCache.getContext(), "114", GetPremiumResp.class);
            if (premiumResp == null) {
                AccountInfoManager.savePremiumInfo();
            }
            //储存尾巴信息
            AccountInfoManager.saveTails();
            //获取禅门业务数据
            JaltaBexUtils.INSTANCE.getJaltaBexData(GlobalCache.getContext());

            AnalyticsUtil.logEventAppDidActive(uuid);
            InstallAnalytics.analyticsRetention(GlobalCache.getContext());
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        // Only the stub is looked up here; the login-choice views are found after it is inflated.
        vs_login = findViewById(R.id.vs_login);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent on an activity that is not its task's root is finished at once,
        // so tapping the launcher icon does not stack a second welcome screen on the app's open
        // task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Portrait is requested on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This is reached only when the duplicate-launch check above did not finish the activity.
        createView();
    }
}
