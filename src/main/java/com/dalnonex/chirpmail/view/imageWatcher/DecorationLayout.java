/*
 * Frame laid over the image watcher that shows the selected page out of the total, centered at the
 * top. It listens as a ViewPager.OnPageChangeListener and reads the total from the helper passed
 * to attachImageWatcher. The helper must be attached before pages change, or the indicator stays
 * hidden.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

/**
 * Drawn over the image watcher: the "current / total" page indicator at the top, hidden when there
 * is only one picture. It lets touches through to the pictures.
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final TextView indicator;
    private ImageWatcherHelper helper;

    public DecorationLayout(Context context) {
        this(context, null);
    }

    public DecorationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (40 * density);
        addView(indicator, lp);
        // Stays hidden until an onPageSelected finds more than one picture.
        indicator.setVisibility(GONE);
    }

    public void attachImageWatcher(ImageWatcherHelper helper) {
        this.helper = helper;
    }

    /**
     * Exposed so callers can restyle or reposition the text.
     */
    public TextView getIndicator() {
        return indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A missing helper or watcher counts as zero pictures.
        int count = helper == null || helper.getImageWatcher() == null ? 0 : helper.getImageWatcher().getCount();
        if (count > 1) {
            indicator.setVisibility(VISIBLE);
            // Position is zero-based, so position 2 of 5 shows "3 / 5".
            indicator.setText(String.format(Locale.getDefault(), "%d / %d", position + 1, count));
        } else {
            indicator.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
