/*
 * Help screen with two rows. The FAQ row opens the FAQ web page inside an H5Fragment added over
 * this activity, with the device's default locale sent as the lang query parameter. The feedback
 * row starts FeedbackActivity. The back button in the title bar closes the screen.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

public class HelpAndFeedbackActivity extends HPBaseActivity {
    private TitleBar titleBar;
    private View faqLayout;
    private View feedbackLayout;

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_help_and_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }


    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        faqLayout = findViewById(com.dalnonex.chirpmail.R.id.ll_faq);
        feedbackLayout = findViewById(com.dalnonex.chirpmail.R.id.ll_feedback);
    }

    @Override
    public void initData() {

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

            }
        });
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the page address as the FAQ base URL plus "?lang=" and the default locale
                // string, with "" as the second argument.
                H5Fragment h5Fragment = H5Fragment.newInstance(H5Url.faq + "?lang=" +  StringUtil.getDefaultLocale(), "");
                // The fragment is added with H5Fragment.TAG, so it shows over this activity
                // instead of replacing it.
                FragmentController.addFragment(getSupportFragmentManager(), h5Fragment, H5Fragment.TAG);
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithinHost(new Intent(getContextWithinHost(), FeedbackActivity.class));
            }
        });
    }
}
