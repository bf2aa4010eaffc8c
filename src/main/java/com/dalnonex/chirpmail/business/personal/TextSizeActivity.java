/*
 * Lets the user pick a reading text size on a six-step slider and previews it on three sample text
 * views; the size is saved only when the title bar's right action is pressed. initData loads the
 * saved value from the config store, or the pixel size of sp_15 if none is saved, then maps it to
 * a slider position and applies it. Each slider change maps the position back to a pixel size
 * through positionToSize and refreshes the preview. The left action closes the screen without
 * saving.
 */
package com.dalnonex.chirpmail.business.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.roundimage.RoundedImageView;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.view.FontSizeView;
import com.dalnonex.chirpmail.view.TitleBar;

public class TextSizeActivity extends HPBaseActivity {

    private TitleBar titleBar;
    private RoundedImageView avatarForMe;
    private TextView rightText;
    private TextView leftText1;
    private TextView leftText2;
    private FontSizeView fontSizeView;

    /**
     * Current size in pixels, not sp; this is the number written to the config under TEXT_SIZE.
     */
    private int currentTextSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_text_size;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        avatarForMe = findViewById(R.id.iv_avatar_for_me);
        rightText = findViewById(R.id.tv_right);
        leftText1 = findViewById(R.id.tv_left_1);
        leftText2 = findViewById(R.id.tv_left_2);
        fontSizeView = findViewById(R.id.font_size_view);
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Stored as the pixel value in decimal text, so initData can read it back through
                // Integer.parseInt.
                ConfigDaoUtil.getInstance().updateConfig(Constants.TEXT_SIZE, String.valueOf(currentTextSize));
                finishCurrent();
            }
        });

        fontSizeView.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {
            @Override
            public void onChangeListener(int position) {
                currentTextSize = positionToSize(position);
                refreshTextSize(currentTextSize);
            }
        });
    }

    @Override
    public void initData() {
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        if (account != null && !TextUtils.isEmpty(account.getAvatar_url())) {
            Glide.with(this).load(account.getAvatar_url()).into(avatarForMe);
        }
        String sizeValue = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.TEXT_SIZE, "");
        if (TextUtils.isEmpty(sizeValue)) {
            currentTextSize = getDimensionSize(R.dimen.sp_15);
        } else {
            // A saved value is used as is even if it matches none of the six steps; the slider
            // then shows position 2 while the preview uses the saved size.
            currentTextSize = Integer.parseInt(sizeValue);
        }
        fontSizeView.setDefaultPosition(sizeToPosition(currentTextSize));
        refreshTextSize(currentTextSize);
        AnalyticsUtil.logEvent(AnalyticsEvent.meFont);
    }

    private int getDimensionSize(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * Compares a pixel size with the six dimension steps in order, sp_13 as 0 through sp_21 as 5,
     * by exact equality, so if two steps resolve to the same pixel count the first one wins. Any
     * other value falls back to 2, the sp_15 step.
     */
    private int sizeToPosition(int size) {
        if (size == getDimensionSize(R.dimen.sp_13)) {
            return 0;
        }
        if (size == getDimensionSize(R.dimen.sp_14)) {
            return 1;
        }
        if (size == getDimensionSize(R.dimen.sp_15)) {
            return 2;
        }
        if (size == getDimensionSize(R.dimen.sp_16)) {
            return 3;
        }
        if (size == getDimensionSize(R.dimen.sp_17)) {
            return 4;
        }
        if (size == getDimensionSize(R.dimen.sp_21)) {
            return 5;
        }
        return 2;
    }

    /**
     * Inverse of sizeToPosition: for example, position 3 returns the pixel size of sp_16. A
     * position outside 0 to 5 falls back to the sp_15 size.
     */
    private int positionToSize(int position) {
        switch (position) {
            case 0:
                return getDimensionSize(R.dimen.sp_13);
            case 1:
                return getDimensionSize(R.dimen.sp_14);
            case 2:
                return getDimensionSize(R.dimen.sp_15);
            case 3:
                return getDimensionSize(R.dimen.sp_16);
            case 4:
                return getDimensionSize(R.dimen.sp_17);
            case 5:
                return getDimensionSize(R.dimen.sp_21);
        }
        return getDimensionSize(R.dimen.sp_15);
    }

    private void refreshTextSize(int size) {
        // COMPLEX_UNIT_PX is needed because the size is already in pixels; passing it as sp would
        // scale it a second time.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        leftText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        leftText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
