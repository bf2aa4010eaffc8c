/*
 * Lets the user set a new password after confirming an SMS code sent to a phone number passed in
 * the launching Intent. The phone number is read before createView builds the screen, so the view
 * can show it and later send it with the code request. One TextWatcher on both fields keeps the
 * commit button enabled only while both trimmed inputs are non-empty. The code request and the
 * password change each check connectivity first and show a progress dialog that both their success
 * and error handlers close. A successful code request starts a 60-second countdown that locks the
 * request button.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Sets a new password after verifying an SMS auth code.
 */

public class SetPasswordActivity extends HPBaseActivity implements View.OnClickListener {
	private TitleBar mTitle;
	private TextView mPhoneNumber;
	private TextView mGetAuthCode;
	private EditText mInputAuthCode;
	private EditText mInputPassword;
	private TextView mCommit;
	private String phone;
	private ImageView mShowHidePassword;
	private boolean showPassword = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before createView so phone is set when the screen is built; if the extra is missing
		// or empty, finish() is called, but execution still continues into createView.
		initIntent();
		createView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoShowKeyBoard();
	}

	private void autoShowKeyBoard() {
		// Waits 200 ms on the field's message queue before requesting the keyboard for the
		// auth-code field; this is used on every resume and after each code request, whether it
		// succeeded or failed.
		mInputAuthCode.postDelayed(() -> KeyboardUtil.showKeyboard(getContextWithinHost(), mInputAuthCode), 200);
	}

	@SuppressLint("CheckResult")
	private void commit() {
		if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
			ToastUtil.showToast(CustomError.getErrorMessage(10002));
			return;
		}
		// Both values are trimmed here and in the watcher, so surrounding spaces are never sent,
		// and a field holding only spaces counts as empty.
		String authCode = mInputAuthCode.getText().toString().trim();
		String password = mInputPassword.getText().toString().trim();
		ProgressManager.showProgress(this, "", false);
		// On success, the progress dialog closes and the activity finishes at once, and the
		// confirmation toast is scheduled 500 ms later on the main thread. On error, the screen
		// stays open with the server's message, so the user can retry.
		ApiService.changePassword(password, authCode).subscribe(resp -> {
			Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
				@Override
				public void accept(Long aLong) {
					ToastUtil.showMessage(R.string.password_set);
				}
			});
			ProgressManager.closeProgress(this);
			finishCurrent();
		}, e -> {
			ProgressManager.closeProgress(this);
			ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
		});
	}
	
	@Override
	public int setLayout() {
		return R.layout.activity_set_password;
	}
	
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			phone = intent.getStringExtra(Constants.PHONE);
			if (TextUtils.isEmpty(phone)) {
				finish();
			}
		}
	}
	
	@Override
	public void initView() {
		mTitle = findViewById(R.id.title_bar);
		mPhoneNumber = findViewById(R.id.tv_phone_number);
		mGetAuthCode = findViewById(R.id.tv_get_auth_code);
		mInputAuthCode = findViewById(R.id.et_input_auth_code);
		mShowHidePassword = findViewById(R.id.iv_show_hide_password);
		mInputPassword = findViewById(R.id.et_input_password);
		mCommit = findViewById(R.id.tv_commit);
		// listener
		mGetAuthCode.setOnClickListener(this);
		mShowHidePassword.setOnClickListener(this);
		mCommit.setOnClickListener(this);
	}
	
	@SuppressLint("CheckResult")
	private void sendAuthCode() {
		if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
			ToastUtil.showToast(CustomError.getErrorMessage(10002));
			return;
		}
		ProgressManager.showProgress(this, "", false);
		ApiService.sendAuthCode(phone).subscribe(resp -> {
			ProgressManager.closeProgress(this);
			// Runs for 60000 ms with 1000 ms ticks; the label shows the remaining whole seconds by
			// integer division, for example 45300 ms left shows 45. The timer is created only on a
			// successful send, so a failed request leaves the button usable.
			new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// The button is disabled on every tick and enabled again only in onFinish,
					// which also restores the original label.
					mGetAuthCode.setEnabled(false);
					mGetAuthCode.setText(getStringWithinHost(R.string.count_down) + " " + millisUntilFinished / 1000);
				}
				
				@Override
				public void onFinish() {
					mGetAuthCode.setEnabled(true);
					mGetAuthCode.setText(getStringWithinHost(R.string.get_sms_code));
				}
			}.start();
			autoShowKeyBoard();
		}, e -> {
			ProgressManager.closeProgress(this);
			ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
			autoShowKeyBoard();
		});
	}
	
	@Override
	public void initData() {
		mPhoneNumber.setText(phone);
		// Commit starts disabled; only inputTextWatcher can enable it, once both fields hold text.
		mCommit.setEnabled(false);
	}
	
	@Override
	public void initListener() {
		mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
			@Override
			public void onTitleClick() {
			
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}
			
			@Override
			public void onRightClick() {
			
			}
		});
		
		// The same watcher is attached to both fields, so an edit to either one re-checks both
		// values.
		mInputPassword.addTextChangedListener(inputTextWatcher);
		mInputAuthCode.addTextChangedListener(inputTextWatcher);

	}


	@Override
	public void onClick(View v) {
		// A click does anything only if ButtonClickTimer.canClick allows it for this view.
		if (ButtonClickTimer.canClick(v)) {
			switch (v.getId()) {
				case R.id.tv_get_auth_code:
					sendAuthCode();
					break;
				case R.id.iv_show_hide_password:
					// The icon's selected state mirrors showPassword, so the icon and the input
					// type stay in step.
					showPassword = !showPassword;
					mShowHidePassword.setSelected(showPassword);
					if (showPassword) {
						// TYPE_CLASS_TEXT is combined with the variation so the field stays a text
						// field while switching between visible and masked.
						mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
					} else {
						mInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					}
					// Puts the cursor back at the end of the text after the input type changes.
					mInputPassword.setSelection(mInputPassword.getText().length());
					break;
				case R.id.tv_commit:
					commit();
					break;
			}
		}
	}


	TextWatcher inputTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		
		}
		
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		
		}
		
		@Override
		public void afterTextChanged(Editable editable) {
			String password = mInputPassword.getText().toString().trim();
			String authCode = mInputAuthCode.getText().toString().trim();
			// Enabled only when both the password and the auth code are non-empty after trimming.
			mCommit.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(authCode));
		}
	};
	
}
