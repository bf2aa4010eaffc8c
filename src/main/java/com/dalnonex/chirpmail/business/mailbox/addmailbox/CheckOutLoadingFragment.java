/*
 * Shows progress while a mailbox address is verified. The address comes from the arguments set by
 * newInstance, the attempt number is shown as an ordinal, and a Lottie animation plays. The owner
 * calls updateAttemptCount on each retry and setCheckingSuccess to swap in the success layout. The
 * finish button on that layout logs an analytics event and starts LoadMailData. onKeyBack returns
 * true for as long as this fragment handles back presses.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.libcommon.utils.LanguageUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.List;

/**
 * 校验邮箱条目
 */
public class CheckOutLoadingFragment extends BaseFragment {
    public static final String TAG = "CheckOutLoadingFragment";
    private LinearLayout mCheckingLayout;
    private RelativeLayout mCheckSuccessLayout;
    private TextView mFinishAdd;
    private LottieAnimationView iv_loading;
    private TextView tv_verify_info;
    private TextView tv_verify_address;

    private String address;
    /**
     * Starts at 1, so the first display reads as the first attempt.
     */
    private int attemptCount = 1;
    private boolean isBindWithOtherAccount;

    public static CheckOutLoadingFragment newInstance(String address) {
        Bundle args = new Bundle();
        args.putString(Constants.ADDRESS, address);
        CheckOutLoadingFragment fragment = new CheckOutLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Outside zh-CN, 1 becomes "1st", 2 becomes "2nd" and 3 becomes "3rd", while larger counts
     * stay bare, so 4 shows as "4". In zh-CN the number is always bare.
     */
    private void setVerifyInfo() {
        String count = String.valueOf(attemptCount);
        if (!LanguageUtils.INSTANCE.isZhCN()) {
            if (attemptCount == 1) {
                count += "st";
            } else if (attemptCount == 2) {
                count += "nd";
            } else if (attemptCount == 3) {
                count += "rd";
            }
        }
        tv_verify_info.setText(getString(R.string.verify_mailbox_info, count));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_checkout_loading, container, false);
    }

    @Override
    public boolean onKeyBack() {
        return true;
    }

    @Override
    public void initData() {
        // Assumes the arguments were set by newInstance. An empty or missing address leaves the
        // address view as the layout defines it.
        address = getArguments().getString(Constants.ADDRESS);
        if (!TextUtils.isEmpty(address)) {
            tv_verify_address.setText(address);
        }
        setVerifyInfo();
        iv_loading.playAnimation();
    }

    @Override
    public void initView() {
        mCheckingLayout = rootView.findViewById(R.id.ll_checking);
        mCheckSuccessLayout = rootView.findViewById(R.id.re_check_success);
        tv_verify_info = rootView.findViewById(R.id.tv_verify_info);
        tv_verify_address = rootView.findViewById(R.id.tv_verify_address);
        iv_loading = rootView.findViewById(R.id.iv_loading);
        mFinishAdd = rootView.findViewById(R.id.tv_finish_add);
    }

    @Override
    public void initListener() {
        mFinishAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logEvent(AnalyticsEvent.bindingDoneAddNewMailbox);
                List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
                // The first flag is true only when exactly one mailbox is stored, for example
                // right after the first one is added.
                new LoadMailData(CheckOutLoadingFragment.this, mailBoxesList.size() == 1, isBindWithOtherAccount, false).loadData();
            }
        });
    }


    public void setIsBindWithOtherAccount(boolean isBind) {
        isBindWithOtherAccount = isBind;
    }

    public void setCheckingSuccess() {
        // Skips the switch when the views have not been bound yet by initView.
        if (mCheckingLayout != null && mCheckSuccessLayout != null) {
            iv_loading.cancelAnimation();
            mCheckSuccessLayout.setVisibility(View.VISIBLE);
            mCheckingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Calls setVerifyInfo, which writes to tv_verify_info, so this must not run before initView.
     */
    public void updateAttemptCount(int count) {
        LogUtil.log(TAG, "updateAttemptCount() called with: count = [" + count + "]");
        attemptCount = count;
        setVerifyInfo();
    }
}
