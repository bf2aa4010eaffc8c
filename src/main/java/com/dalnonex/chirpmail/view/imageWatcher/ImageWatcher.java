/*
 * Full screen pager of pictures drawn over other content. show() copies the info list and the
 * thumb views, rebuilds every page and fades the watcher in. dismiss() fades it out and then
 * empties the pages. Each page comes from createPage, which starts from a copy of the matching
 * thumb's picture and hands the page's ImageView and spinner to the Loader through a LoadCallback.
 * The showing flag is the state that show, dismiss and the fade's end action agree on. A loader
 * set after pages were built is used only for pages built later.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full screen picture viewer over the activity: one page per picture, swiped sideways, each page
 * loaded by the Loader. While a page loads it shows the small picture it was opened from (when
 * there is one) and a spinner. A tap closes the viewer.
 */
public class ImageWatcher extends FrameLayout {
    /**
     * Length of the fade in and the fade out, in milliseconds.
     */
    private static final long FADE_MS = 200;

    public interface Loader {
        void load(Context context, ImageWatcherInfo task, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager viewPager;
    /**
     * Own copy of the caller's list. The adapter counts and indexes pages from it, so it changes
     * only together with notifyDataSetChanged.
     */
    private final List<ImageWatcherInfo> infos = new ArrayList<>();
    /**
     * Never null, because show swaps a null argument for an empty array. Its keys are page
     * positions.
     */
    private SparseArray<ImageView> thumbs = new SparseArray<>();
    private Loader loader;
    /**
     * True from show until dismiss starts, not until the fade ends.
     */
    private boolean showing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a new show
            // never keeps a page built from the old infos and thumbs.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        // Keeps taps on the pages from reaching the screen under the viewer.
        setClickable(true);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Shows the pictures from the page at position. thumbs holds, by position, the small pictures
     * on screen the pages start from.
     */
    public void show(SparseArray<ImageView> thumbs, List<ImageWatcherInfo> infos, int position) {
        this.thumbs = thumbs == null ? new SparseArray<>() : thumbs;
        this.infos.clear();
        if (infos != null) {
            this.infos.addAll(infos);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Clamps into the list: position 7 with 3 infos opens page 2. With no infos, size - 1 is
        // -1, so min gives -1 and max brings it back to 0.
        int start = Math.max(0, Math.min(position, this.infos.size() - 1));
        // false jumps straight to the page without scrolling through the pages between.
        viewPager.setCurrentItem(start, false);
        showing = true;
        setVisibility(VISIBLE);
        // Starting from 0 makes the fade run the same whether the watcher was hidden or still
        // fading out.
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MS).setListener(null).start();
        // ViewPager tells no listener about the first page, so they hear it here.
        dispatchPageSelected(start);
    }

    /**
     * Only direct children of the watcher that implement the listener are called here, such as an
     * extra view added on top. Listeners added through addOnPageChangeListener are held by the
     * pager instead.
     */
    private void dispatchPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager.OnPageChangeListener) {
                ((ViewPager.OnPageChangeListener) child).onPageSelected(position);
            }
        }
    }

    /** Closes the viewer; false when it was not showing. */
    public boolean dismiss() {
        if (!showing) {
            return false;
        }
        // Cleared before the fade starts, so a second back press returns false and a show during
        // the fade sets it again.
        showing = false;
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            // A show called during the fade-out sets showing back to true, and this check keeps
            // the end action from hiding and emptying a watcher that was shown again.
            if (!showing) {
                setVisibility(GONE);
                infos.clear();
                // Drops all pages after the fade, so the pager holds no pages while hidden.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }).start();
        return true;
    }

    public boolean isShowing() {
        return showing;
    }

    public int getCount() {
        return infos.size();
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Builds one page: a full size picture with a centred spinner, which stays hidden until the
     * loader reports a start. A tap anywhere on the page dismisses the watcher.
     */
    private View createPage(int position) {
        Context context = getContext();
        FrameLayout page = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        page.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        page.setOnClickListener(v -> dismiss());
        ImageView thumb = thumbs.get(position);
        if (thumb != null && thumb.getDrawable() != null) {
            // A fresh Drawable from the thumb's constant state keeps the page from sharing one
            // Drawable instance with the thumb view. A drawable without a constant state is used
            // as it is.
            imageView.setImageDrawable(thumb.getDrawable().getConstantState() != null
                    ? thumb.getDrawable().getConstantState().newDrawable() : thumb.getDrawable());
        }
        // Without a loader the page shows only the thumb copy, or nothing.
        if (loader != null) {
            loader.load(context, infos.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    progressBar.setVisibility(GONE);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    progressBar.setVisibility(VISIBLE);
                    // A null placeholder keeps the thumb copy on screen while loading.
                    if (placeholder != null) {
                        imageView.setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progressBar.setVisibility(GONE);
                    // A null error drawable likewise leaves whatever picture the page already
                    // shows.
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            });
        }
        return page;
    }
}
