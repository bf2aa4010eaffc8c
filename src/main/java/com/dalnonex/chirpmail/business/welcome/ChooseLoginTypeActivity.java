/*
 * Shows the first-run screen where the user either adds a mail box or signs in with a unified
 * account, above guide pages swiped in a ViewPager2 with a dot indicator. Both entry buttons log
 * an analytics event and then pass through isInvalid, which blocks navigation until a device UUID
 * is stored and the terms checkbox is ticked. The terms and privacy links open a web page fragment
 * over this screen. initView fills the view fields that initListener and initData read, so it has
 * to run before them.
 */
package com.dalnonex.chirpmail.business.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.libcommon.views.CuteIndicator;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.H5Fragment;

public class ChooseLoginTypeActivity extends HPBaseActivity {
    private TextView mAddMail;
    private TextView mUniformAccounts;
    private TextView mTerms;
    private TextView mPrivacy;
    private ViewPager2 mViewPager2;
    private CuteIndicator mIndicator;
    private CheckBox checkBox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_login_type;
    }

    @Override
    public void initView() {
        mAddMail = findViewById(R.id.tv_add_mail);
        mUniformAccounts = findViewById(R.id.tv_uniform_accounts);
        mViewPager2 = findViewById(R.id.vp2_guide);

        // Keeps two guide pages on each side of the current one alive, so they are not rebuilt
        // while swiping.
        mViewPager2.setOffscreenPageLimit(2);
        GuideVp2Adapter adapter = new GuideVp2Adapter(this);
        mViewPager2.setAdapter(adapter);

        mIndicator = findViewById(R.id.indicator);
        // The indicator is bound only after the adapter is set, so it can read the pager's page
        // count.
        mIndicator.setUp(mViewPager2);

        mTerms = findViewById(R.id.tv_terms);
        mPrivacy = findViewById(R.id.tv_privacy);
        checkBox = findViewById(R.id.cb_terms_and_privacy);
    }

    @Override
    public void initListener() {
        mAddMail.setOnClickListener(view -> {
            // The event is logged before the check, so taps that isInvalid blocks are counted too.
            AnalyticsUtil.logEvent(AnalyticsEvent.guideMail);
            if (isInvalid()) return;
            startActivityWithinHost(new Intent(getContextWithinHost(), CheckMailBoxActivity.class));
            // Called right after starting the next screen, so that screen slides in from the
            // bottom while this one fades out.
            overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
        });

        mUniformAccounts.setOnClickListener(view -> {
            AnalyticsEvent loginEvent = AnalyticsEvent.guideLogin;
            AnalyticsUtil.logEvent(loginEvent);
            if (isInvalid()) return;
            // Passes the name of the event just logged, so the login screen gets the same value
            // the analytics call recorded.
            UnifiedAccountActivity.start(getContextWithinHost(), loginEvent.getName());
            overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
        });

        mTerms.setOnClickListener(view -> {
            String url = H5Url.getTermsUrl();
            H5Fragment fragment = H5Fragment.newInstance(url, "");
            // Both links add their fragment under H5Fragment.TAG.
            FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG);
        });

        mPrivacy.setOnClickListener(view -> {
            String url = H5Url.getPricacyUrl();
            H5Fragment fragment = H5Fragment.newInstance(url, "");
            FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG);
        });
    }

    /**
     * Returns true to block navigation. The UUID is checked first, so a missing UUID shows the
     * network message even when the box is unchecked. The user has to tap again after the UUID
     * request.
     */
    private boolean isInvalid() {
        // Key "100" holds the device UUID; request it again if it is missing
        String uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        if (TextUtils.isEmpty(uuid)) {
            ToastUtil.showToast(R.string.network_unavailable_please_try_again_later);
            WelcomeActivity.getUUID();
            return true;
        }

        if (!checkBox.isChecked()) {
            ToastUtil.showMessage(getString(R.string.terms_and_privacy_tips));
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // Wraps the localized label in double angle brackets, so "Terms" is shown as "<<Terms>>".
        mTerms.setText(String.format("<<%s>>", getStringWithinHost(R.string.terms)));
        mPrivacy.setText(String.format("<<%s>>", getStringWithinHost(R.string.privacy)));
    }
}
