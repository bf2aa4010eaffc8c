/*
 * Shows the task history screen as two pages in a ViewPager linked to a tab strip: the first lists
 * the user's own history and the second lists all history, each one a TaskHistoryFragment.
 * initView looks up the views. initData builds the pages and their titles and wires tab selection
 * to analytics. initListener makes the title bar's left action close the screen. initData and
 * initListener use fields that initView assigns, so initView has to run before them.
 */
package com.dalnonex.chirpmail.business.task;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.libcommon.views.TKTabLayout;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.jsy.tk.library.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryActivity extends HPBaseActivity {

    private TitleBar title_bar;
    private TKTabLayout tab_layout;
    private ViewPager view_pager;

    @Override
    public int setLayout() {
        return R.layout.activity_task_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public void initData() {
        // Logged once when the screen is set up, because page 0, the "my" list, is the one in view
        // first.
        AnalyticsUtil.logEvent(AnalyticsEvent.click_signin_history_me);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.task_history_my));
        tabTitles.add(getString(R.string.task_history_all));
        // Fragment order must match the title order. Index 0 gets type 1 (mine) and index 1 gets
        // type 0 (all), so tab position and fragment type are inverted.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TaskHistoryFragment.newInstance(1));
        fragmentList.add(TaskHistoryFragment.newInstance(0));
        view_pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitles));
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.addOnTabSelectedListener(new TKTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TKTabLayout.Tab tab) {
                // This is the tab position, not the fragment type: 0 is the "my" tab and 1 is the
                // "all" tab. Any other position logs nothing.
                int p = tab.getPosition();
                if (p == 0) {
                    AnalyticsUtil.logEvent(AnalyticsEvent.click_signin_history_me);
                } else if (p == 1) {
                    AnalyticsUtil.logEvent(AnalyticsEvent.click_signin_history_all);
                }
            }

            @Override
            public void onTabUnselected(TKTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TKTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    @Override
    public void initListener() {
        title_bar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }
}
