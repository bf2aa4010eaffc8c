/*
 * Reads the config held by Mojito and builds a ViewPager whose adapter makes one MojitoView per
 * position on demand. It also ties each page's loader callbacks to the caller's OnMojitoListener.
 * The pages map holds only the pages the pager has instantiated, so the page-change listener and
 * finishView look the current page up there and cope with its absence. Only the first page built
 * at the opening position gets the enter animation from the source rectangle; the others appear at
 * once. Closing runs through finishView, whose guard makes sure the exit animation starts only
 * once. onDestroy releases videos, notifies the listener and clears the shared config if it is
 * still this one.
 */
package com.dalnonex.chirpmail.view.mojito.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.view.mojito.Mojito;
import com.dalnonex.chirpmail.view.mojito.MojitoView;
import com.dalnonex.chirpmail.view.mojito.SketchImageLoadFactory;
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd;

/**
 * The full screen viewer Mojito opens: one page per picture or video, swiped sideways. A tap
 * closes it, a long press goes to the caller's listener, and a downward drag closes it too.
 */
public class ImageMojitoActivity extends AppCompatActivity {
    /** Set once a video page started playing by itself, so only the first one does. */
    public static boolean hasPlayVideo = false;
    /** Videos play without sound while this viewer is open. */
    public static boolean muteVideo = false;

    /**
     * Read once in onCreate; when it is null or empty, onCreate finishes before any view is built.
     */
    private Mojito.Config config;
    private ViewPager viewPager;
    /**
     * Pages the pager currently holds, keyed by position: filled in instantiateItem and emptied in
     * destroyItem, so a page the pager has dropped is absent.
     */
    private final SparseArray<MojitoView> pages = new SparseArray<>();
    /**
     * Starts at config.position and follows onPageSelected; finishView uses it to pick the page
     * that plays the exit animation.
     */
    private int currentPosition;
    /**
     * Set by the first finishView call, so later calls do nothing.
     */
    private boolean finishing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the activity's window and views
        // are built with it.
        setTheme(ThemeUtils.INSTANCE.getTheme(this));
        super.onCreate(savedInstanceState);
        config = Mojito.getCurrentConfig();
        if (config == null || config.getCount() == 0) {
            // Nothing to show, for example after the process was restarted.
            finish();
            return;
        }
        // Both statics outlive any one activity, so they are reset here from the new config and
        // nothing carries over from an earlier viewer.
        hasPlayVideo = false;
        muteVideo = config.muteVideo;
        currentPosition = config.position;

        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.TRANSPARENT);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object for each page is the MojitoView itself, which instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MojitoView page = createPage(position);
                pages.put(position, page);
                container.addView(page);
                // Only the first time the opening position is built does it animate from the
                // caller's source rectangle; if the pager later drops and rebuilds that page,
                // hasShownFirst keeps it from animating again.
                if (position == config.position && !hasShownFirst) {
                    hasShownFirst = true;
                    page.show(config.sourceRect(position), true);
                } else {
                    page.show(null, false);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                MojitoView page = (MojitoView) object;
                // The loader hears that its page went out of sight before the view is removed from
                // the pager.
                page.getContentLoader().pageChange(true);
                pages.remove(position);
                container.removeView(page);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Either page may be missing from pages, because the pager builds and drops pages
                // on its own schedule; that is why both lookups are null-checked.
                MojitoView old = pages.get(currentPosition);
                if (old != null) {
                    old.getContentLoader().pageChange(true);
                }
                currentPosition = position;
                MojitoView now = pages.get(position);
                if (now != null) {
                    now.getContentLoader().pageChange(false);
                }
            }
        });
        // Jumps to the opening position without a scroll animation; when the pager builds that
        // page, instantiateItem runs the enter animation.
        viewPager.setCurrentItem(config.position, false);
    }

    /**
     * Kept across instantiations so the enter animation plays at most once per activity.
     */
    private boolean hasShownFirst;

    private MojitoView createPage(int position) {
        // Defaults are target loading on and a picture loader; they are used when the config has
        // no MultiContentLoader or when its factory is null.
        boolean enableTargetLoad = true;
        ImageViewLoadFactory factory = null;
        if (config.multiContentLoader != null) {
            enableTargetLoad = config.multiContentLoader.providerEnableTargetLoad(position);
            factory = config.multiContentLoader.providerLoader(position);
        }
        if (factory == null) {
            factory = new SketchImageLoadFactory();
        }
        // initPosition is always config.position, so every page carries the same value.
        FragmentConfig fragmentConfig = new FragmentConfig(config.originUrl(position), config.targetUrl(position),
                position, config.position, enableTargetLoad, config.attachment(position));
        ContentLoader loader = factory.newContentLoader();
        loader.init(this, fragmentConfig, fragmentConfig.getOriginUrl(), fragmentConfig.getTargetUrl());
        MojitoView page = new MojitoView(this, loader, fragmentConfig);
        // Read once per page; the lambdas below capture it, so a page keeps the listener it was
        // built with.
        OnMojitoListener listener = config.onMojitoListener;
        loader.onTapCallback((view, x, y) -> {
            if (listener != null) {
                listener.onClick(view, x, y, position);
            }
            // A tap always closes the viewer, after the listener has run, whether or not a
            // listener is set.
            finishView();
        });
        // A long press only informs the listener; with no listener it does nothing.
        loader.onLongTapCallback((view, x, y) -> {
            if (listener != null) {
                listener.onLongClick(this, fragmentConfig, view, x, y, position);
            }
        });
        page.setCallback(new MojitoView.Callback() {
            @Override
            public void onShowFinish(MojitoView view, boolean showByEnter) {
                if (listener != null) {
                    listener.onShowFinish(view, showByEnter);
                }
            }

            @Override
            public void onDrag(MojitoView view, float x, float y) {
                if (listener != null) {
                    listener.onDrag(view, x, y);
                }
            }

            @Override
            public void onClosed(MojitoView view) {
                // overridePendingTransition(0, 0) turns off the system close animation for this
                // finish.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        return page;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Closes the viewer through the current page's exit animation. */
    public void finishView() {
        // Repeated taps or back presses while the exit animation runs end here.
        if (finishing) {
            return;
        }
        finishing = true;
        MojitoView page = pages.get(currentPosition);
        // With no page held for the current position there is nothing to animate, so the activity
        // just finishes.
        if (page != null) {
            page.backToMin();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A full screen video takes back first: that back press only leaves full screen, and the
        // viewer stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finishView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are released as soon as the activity is known to be finishing, instead of
        // waiting for onDestroy, which can come later.
        if (isFinishing()) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        if (config != null) {
            if (config.onMojitoListener != null) {
                config.onMojitoListener.onMojitoViewFinish();
            }
            // Clears the shared config only when no newer viewer has replaced it in the meantime.
            if (Mojito.getCurrentConfig() == config) {
                Mojito.clearCurrentConfig();
            }
        }
        // Resets the flag so the next viewer starts with no video marked as played.
        hasPlayVideo = false;
    }
}
