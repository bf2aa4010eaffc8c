/*
 * Shows the premium membership page and starts a subscription purchase when the user taps
 * subscribe. initData fills the benefit texts, the tappable terms and privacy links, the user
 * name, the diamond image and the expiry line from the premium record that PremiumUtils has
 * stored. A tap on subscribe goes through onClick and onSubscription to the BillingClientWrapper.
 * The wrapper calls back onSuccess or onFail. On success the purchase is checked with the server,
 * and a valid result is saved, announced on the EventBus and redrawn by running initData again.
 */
package com.dalnonex.chirpmail.business.personal;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.PremiumLevel;
import com.dalnonex.chirpmail.bean.server.resp.VerifyReceiptResp;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.BillingClientWrapper;
import com.dalnonex.chirpmail.business.account.PremiumUtils;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener for the subscribe button and its own billing callback,
 * since the wrapper is built with this for both roles.
 */
public class PremiumActivity extends HPBaseActivity implements View.OnClickListener, BillingClientWrapper.SubscriptionCallback {

    /**
     * Used only in initData: an expiry more than PREMIUM_RENEW_CYCLE + 5 days away is shown as
     * "active until"; a nearer one is shown as "renews on".
     */
    private static final int PREMIUM_RENEW_CYCLE = 31;
    private TitleBar titleBar;
    private ImageView ivDiamond;
    private TextView mUsername;
    private TextView mExpiredAt;
    private TextView mClearAds;
    private TextView mIncreaseMailbox;
    private TextView mIncreaseFavorite;
    private TextView mIncreaseMute;
    private TextView mMore;
    private TextView mTvSubscribe;
    private TextView mTvRule;
    /**
     * Built in onCreate after createView. Only onSubscription and the failed-restore branch of
     * onSuccess use it.
     */
    private BillingClientWrapper clientWrapper;

    @Override
    public int setLayout() {
        return R.layout.activity_premium;
    }

    /**
     * Can run more than once, because onSuccess calls it again after a verified purchase. Every
     * view it touches is set in each branch, so a second run fully replaces what the first one
     * showed.
     */
    @Override
    public void initData() {
        PremiumLevel level = AccountInfoManager.getPremiumInfo().level_1;
        mClearAds.setText(getStringWithinHost(R.string.ad_free));
        mIncreaseMailbox.setText(String.format(getStringWithinHost(R.string.premium_increase_mailbox), level.mailbox));
        // The storage value is divided with integer division, so 2048 shows as 2 and 1500 shows as
        // 1.
        mIncreaseFavorite.setText(String.format(getStringWithinHost(R.string.premium_increase_favorites),level.storage / 1024));
        mIncreaseMute.setText(getStringWithinHost(R.string.premium_increase_mute));
        mMore.setText(getStringWithinHost(R.string.premium_more));
        String term = getStringWithinHost(R.string.terms);
        String privacy = getStringWithinHost(R.string.privacy);
        String ruleStr = getString(R.string.subscribe_rule,term, privacy);
        // The link ranges are found with indexOf on the formatted rule text, so the subscribe_rule
        // string must contain both words. If a word appears more than once, only its first
        // occurrence becomes a link.
        int termStart = ruleStr.indexOf(term);
        int privacyStart = ruleStr.indexOf(privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ruleStr);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5Fragment h5Fragment = H5Fragment.newInstance(H5Url.getTermsUrl(), "");
                FragmentController.addFragment(getSupportFragmentManager(), h5Fragment, H5Fragment.TAG);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.color_ff007aff));
                ds.setUnderlineText(false);
            }
        }, termStart, termStart + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5Fragment h5Fragment = H5Fragment.newInstance(H5Url.getPricacyUrl(), "");
                FragmentController.addFragment(getSupportFragmentManager(), h5Fragment, H5Fragment.TAG);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.color_ff007aff));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRule.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView ignores touches on the ClickableSpans, so
        // neither link would open.
        mTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        Account account = Store.getObject(getContextWithinHost(), "101", Account.class);
        if(account != null){
            // A saved account with an empty username falls back to its mobile field.
            mUsername.setText(TextUtils.isEmpty(account.username) ? account.mobile : account.username);
        }else{
            mUsername.setText(getStringWithinHost(R.string.chirp_mail_premium));
        }
        VerifyReceiptResp premium = PremiumUtils.getPremium();
        PremiumStatus premiumStatus = getCurrentPremiumStatus(premium);
        if(PremiumStatus.available == premiumStatus){
            // The cast in initDiamond needs an AnimationDrawable, so initDiamond is called only
            // right after this animated resource is set.
            ivDiamond.setImageResource(R.drawable.diamond_anim);
            initDiamond();
        }else{
            ivDiamond.setImageResource(R.drawable.diamond_invalid_3x);
        }
        if(PremiumStatus.available == premiumStatus){
            Long expiredAt = premium.premium_expired_at;
            if(expiredAt != null){
                // A record the server still marks as valid can already have passed its expiry
                // time; in that case the "expired on" text is shown.
                if(expiredAt < System.currentTimeMillis()){
                    mExpiredAt.setText(String.format(getString(R.string.expired_on_s), TimeUtil.dateFormat(new Date(expiredAt), "yyyy/MM/dd")));
                }else{
                    // With a cycle of 31, the threshold is now plus 36 days. An expiry 40 days
                    // ahead shows "active until"; one 10 days ahead shows "renews on".
                    if (expiredAt > System.currentTimeMillis() + TimeUtil.dayInMilliSeconds * (PREMIUM_RENEW_CYCLE + 5L)) {
                        mExpiredAt.setText(String.format(getString(R.string.active_until_s), TimeUtil.dateFormat(new Date(expiredAt), "yyyy/MM/dd")));
                    } else {
                        mExpiredAt.setText(String.format(getString(R.string.active_renew_on_s), TimeUtil.dateFormat(new Date(expiredAt), "yyyy/MM/dd")));
                    }
                }
            }else{
                mExpiredAt.setText("");
            }
            // While premium is active the subscribe button is disabled, which blocks a second
            // purchase from this screen.
            mTvSubscribe.setEnabled(false);
            mTvSubscribe.setText(R.string.subscribed);
        }else if(PremiumStatus.expired == premiumStatus){
            mExpiredAt.setText(R.string.membership_expired);
            mTvSubscribe.setEnabled(true);
            mTvSubscribe.setText(R.string.subscribe_now);
        }else{
            mExpiredAt.setText(getStringWithinHost(R.string.no_active_subscription));
            mTvSubscribe.setEnabled(true);
            mTvSubscribe.setText(R.string.subscribe_now);
        }
    }

    private void initDiamond(){
        // Both runnables share this one drawable reference, taken once from the image view.
        final AnimationDrawable framesAnimation = (AnimationDrawable)ivDiamond.getDrawable();
        // The animation plays twice, once after 500 ms and again after 3300 ms, each time
        // restarted from the first frame.
        ivDiamond.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(framesAnimation);
            }
        }, 500);
        ivDiamond.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(framesAnimation);
            }
        }, 3300);
    }

    /**
     * stop and selectDrawable(0) come before start, so each call replays from frame 0 even if the
     * previous run is still going.
     */
    private void startAnimation(AnimationDrawable framesAnimation) {
        if(framesAnimation == null){
            return;
        }
        framesAnimation.stop();
        framesAnimation.selectDrawable(0);
        framesAnimation.start();
    }

    @Override
    public void initListener() {
        mTvSubscribe.setOnClickListener(this);
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        ivDiamond = findViewById(R.id.iv_diamond_anim);
        mUsername = findViewById(R.id.tv_username);
        mExpiredAt = findViewById(R.id.tv_expired_at);
        mClearAds = findViewById(R.id.tv_clear_ads);
        mIncreaseMailbox = findViewById(R.id.tv_increase_mailbox);
        mIncreaseFavorite = findViewById(R.id.tv_increase_favorite);
        mIncreaseMute = findViewById(R.id.tv_increase_mute);
        mMore = findViewById(R.id.tv_more);
        mTvSubscribe = findViewById(R.id.tv_subscribe);
        mTvRule = findViewById(R.id.tv_subscribe_rule);
    }

    @Override
    public void onClick(View v) {
        // When ButtonClickTimer rejects the tap, nothing happens, so fast repeated taps cannot
        // open billing several times.
        if (!ButtonClickTimer.canClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_subscribe) {
            onSubscription();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
        clientWrapper = new BillingClientWrapper(this, this);
    }

    private void onSubscription(){
        LogUtil.log(TAG, "onSubscription() called");
        clientWrapper.connect(true);
    }

    /**
     * A null record gives never. Nullable Boolean flags count as false. A valid flag wins over
     * everything else, so (valid=true, multiple=true) gives available. (valid=false,
     * multiple=true) gives expired, and (valid=null, multiple=null) gives never.
     */
    private PremiumStatus getCurrentPremiumStatus(VerifyReceiptResp verifyReceiptResp){
        boolean isPremiumValid = false, isMultiplePurchase = false;
        if(verifyReceiptResp == null){
            return PremiumStatus.never;
        }else{
            isPremiumValid = verifyReceiptResp.is_premium_valid != null && verifyReceiptResp.is_premium_valid;
            isMultiplePurchase = verifyReceiptResp.is_multiple_purchase != null && verifyReceiptResp.is_multiple_purchase;
        }
        if(isPremiumValid){
            return PremiumStatus.available;
        }else{
            if(isMultiplePurchase){
                return PremiumStatus.expired;
            }else{
                return PremiumStatus.never;
            }
        }
    }

    enum PremiumStatus{
        never, expired, available;
    }



    @Override
    public void onSuccess(String productId, String purchaseToken, String orderId, boolean fromRestore) {
        LogUtil.log(TAG, "onSuccess() called with: productId = [" + productId + "], purchaseToken = [" + purchaseToken + "], orderId = [" + orderId + "]");
        ProgressManager.showProgress(this, "", false);
        ApiService.verifyReceipt(productId, purchaseToken, orderId, fromRestore)
                .subscribe(verifyReceiptResp -> {
                    LogUtil.log(TAG, "verifyReceipt() called");
                    if(verifyReceiptResp.is_premium_valid != null && verifyReceiptResp.is_premium_valid){
                        LogUtil.log(TAG, "verifyReceipt() success");
                        PremiumUtils.savePremium(verifyReceiptResp);
                        // The event tells other screens that premium changed. initData then
                        // redraws this screen from the record just saved.
                        EventBus.getDefault().post(new MessageEvent<>("52"));
                        initData();
                    }else{
                        Log.e(TAG, "verifyReceipt() failed");
                        // A failed check of a restored purchase does not show an error; it asks
                        // the wrapper to connect again with false. A failed new purchase shows a
                        // toast instead.
                        if(fromRestore){
                            clientWrapper.connect(false);
                        }else{
                            ToastUtil.showToast(R.string.subscribe_verify_failure);
                        }
                    }
                    ProgressManager.closeProgress(getActivityWithinHost());
                }, throwable -> {
                    // Error path: the server message is shown as a toast, and the progress dialog
                    // is closed whether or not a throwable was passed.
                    if(throwable != null){
                        Log.e(TAG, "verifyReceipt() called with: throwable = [" + throwable + "]");
                        ToastUtil.showToast(throwable.getMessage());
                    }
                    ProgressManager.closeProgress(getActivityWithinHost());
                });
    }

    @Override
    public void onFail(String message) {
        LogUtil.log(TAG, "onFail() called with: message = [" + message + "]");
        ToastUtil.showToast(message);
    }
}
