/*
 * Pages through a list of views that are built ahead of time. Each view is added to the container
 * when the pager asks for its position and removed when that page is destroyed.
 */
package com.dalnonex.chirpmail.business.welcome;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewPagerAdatper extends PagerAdapter {
    private List<View> mViewList;

    public GuideViewPagerAdatper(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, so isViewFromObject can match pages by
        // identity.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
