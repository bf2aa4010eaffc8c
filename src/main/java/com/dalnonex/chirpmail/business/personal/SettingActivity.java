/*
 * Settings menu that opens a sub-screen for each row and hides the switch-account, logout and
 * account-security rows when no Account is stored under Constants.ACCOUNT_INFO. Switching account
 * asks for confirmation, stores the SWITCH_ACCOUNT flag and, 500 ms later, restarts the app. If
 * the package has a launch intent, the restart clears the task and relaunches that component.
 * Otherwise an alarm is set to open UnifiedAccountActivity about one second later. Both restart
 * paths finish this screen and call MailApplication.exitApp. Logout is handed to
 * LoginFailedHelper, and this screen closes only when its success callback runs.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.TitleBar;

public class SettingActivity extends HPBaseActivity implements View.OnClickListener {
	private TitleBar mTitle;
	/**
	 * Loaded in initData; null means no stored account, and the rows that need it are hidden.
	 */
	private Account account;
	private LinearLayout mGeneral;
	private LinearLayout mAccountSecurity;
	private LinearLayout blockList;
	private LinearLayout mPushNotifications;
	private LinearLayout mHelpAndFeedBack;
	private View mSwitchAccountLayout;
	
	private View mLogoutLayout;

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        createView();
	}

	@Override
	public int setLayout() {
		return R.layout.activity_setting;
	}

	@Override
	public void initView() {
		mTitle = findViewById(R.id.title_bar);
		mGeneral = findViewById(R.id.ll_general);
		mAccountSecurity = findViewById(R.id.ll_account_security);
		blockList = findViewById(R.id.ll_block_list);
		mPushNotifications = findViewById(R.id.ll_push_notifications);
		mHelpAndFeedBack = findViewById(R.id.ll_help_and_feedback);
		mSwitchAccountLayout = findViewById(R.id.ll_switch_account);
		mLogoutLayout = findViewById(R.id.ll_logout);
		// listener
		mGeneral.setOnClickListener(this);
		mAccountSecurity.setOnClickListener(this);
		blockList.setOnClickListener(this);
		mPushNotifications.setOnClickListener(this);
		mHelpAndFeedBack.setOnClickListener(this);
		mSwitchAccountLayout.setOnClickListener(this);
		mLogoutLayout.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// Read once here; the row visibility below is derived only from whether this result is
		// null.
		account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
		if (account == null) {
			mSwitchAccountLayout.setVisibility(View.GONE);
			mLogoutLayout.setVisibility(View.GONE);
			mAccountSecurity.setVisibility(View.GONE);
		} else {
			mSwitchAccountLayout.setVisibility(View.VISIBLE);
			mLogoutLayout.setVisibility(View.VISIBLE);
			mAccountSecurity.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (ButtonClickTimer.canClick(v)) {
			switch (v.getId()) {
				case R.id.ll_general:
					Intent settings = new Intent(getContextWithinHost(), GeneralSettingActivity.class);
					startActivity(settings);
					break;
				case R.id.ll_block_list:
					Intent blackList = new Intent(getContextWithinHost(), BlockListActivity.class);
					startActivity(blackList);
					break;
				case R.id.ll_account_security:
					Intent security = new Intent(getContextWithinHost(), AccountSecurityActivity.class);
					// account is non-null here, because this row is set to GONE whenever account
					// is null, so it cannot be clicked in that case.
					security.putExtra(Constants.PHONE, account.mobile);
					startActivity(security);
					break;
				case R.id.ll_push_notifications:
					Intent push = new Intent(getContextWithinHost(), PushNotificationsActivity.class);
					startActivityWithinHost(push);
					break;
				case R.id.ll_help_and_feedback:
					Intent help = new Intent(getContextWithinHost(), HelpAndFeedbackActivity.class);
					startActivityWithinHost(help);
					break;
				case R.id.ll_switch_account: {  // 切换账号
					// The event is logged before the confirmation dialog appears, so cancelled
					// switches are counted too.
					AnalyticsUtil.logEvent(AnalyticsEvent.meLogin);
					switchAccount();
				}
					break;
				case R.id.ll_logout:
					logout();
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void initListener() {
		mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
			@Override
			public void onTitleClick() {
			
			}
			
			@Override
			public void onLeftClick() {
				finishCurrent();
			}
			
			@Override
			public void onRightClick() {
			
			}
		});
	}
	
	private void logout() {
		// Both logout callbacks close this dialog; a failure with a null message closes it without
		// showing a toast.
		ProgressManager.showProgress(this, "", false);
		LoginFailedHelper.logout(this, new LoginFailedHelper.OnLogoutCallback() {
			@Override
			public void onLogoutFailed(String msg) {
				LogUtil.log(TAG, "onLogoutFailed() called with: msg = [" + msg + "]");
				ProgressManager.closeProgress(getActivityWithinHost());
				if (msg != null) {
					ToastUtil.showToast(msg);
				}
			}

			@Override
			public void onLogoutSuccess() {
				LogUtil.log(TAG, "onLogoutSuccess() called");
				ProgressManager.closeProgress(getActivityWithinHost());
				finishCurrent();
			}
		});
	}
	
	/**
	 * 判断主包的启动 Intent 是否可以获取
	 */
	private boolean needRestartPackage() {
		// Returns true only when a PackageManager is available and this package has a launcher
		// intent; the result chooses between the two restart paths below.
		PackageManager pm = getPackageManager();
		if (pm == null) return false;
		return pm.getLaunchIntentForPackage(getPackageName()) != null;
	}
	
	@SuppressLint("CheckResult")
	private void restartAppToUnifiedAccountActivity() {
		if (needRestartPackage()) {
			PackageManager pm = getPackageManager();
			final Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
			if (launchIntent != null) {
				// 清除所有堆栈，并重启 app
				final Intent mainIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
				startActivity(mainIntent);
			}
			// This runs even if the second lookup returns null, so the app still exits without
			// being relaunched in that case.
			finishCurrent();
			MailApplication.exitApp();
		} else {
			// The request code is the hash of the class's simple name, and FLAG_CANCEL_CURRENT
			// replaces any earlier pending intent with that code. The RTC alarm fires about 1000
			// ms from now without waking the device, and setAndAllowWhileIdle lets it run in idle
			// mode after the process has exited.
			final Intent intent = new Intent(SettingActivity.this, UnifiedAccountActivity.class);
			// 通过闹钟在 1 秒后启动账号页
			PendingIntent pendingIntent = PendingIntent.getActivity(SettingActivity.this,
					UnifiedAccountActivity.class.getSimpleName().hashCode(), intent,
					PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			((AlarmManager) getSystemService(Context.ALARM_SERVICE))
					.setAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
			SettingActivity.this.finishCurrent();
			MailApplication.exitApp();
		}
	}
	
	private void switchAccount() {
		SureTipDialog dialog = SureTipDialog.newInstance();
		dialog.setCallBack(getStringWithinHost(R.string.switch_account_tips),
			new DialogResponseListener() {
				@Override
				public void response() {
					// The flag is persisted through Store before the app exits, so it outlasts
					// this process.
					Store.putBoolean(GlobalCache.getContext(), Constants.SWITCH_ACCOUNT, true);
					ToastUtil.showMessage(R.string.wait_a_minute);
					// Posting on a view delays the restart by 500 ms, so the wait toast is shown
					// before the app is torn down.
					mSwitchAccountLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							restartAppToUnifiedAccountActivity();
						}
					}, 500);
				}
			}, null);
		dialog.show(getFragmentManagerWithinHost(), "SureTipDialog");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
