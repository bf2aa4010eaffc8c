/*
 * Lazily builds one ImageWatcher per helper and adds it to the activity's content view, passing on
 * the loader, the page listeners registered so far and the optional extra view. show turns the
 * clicked thumb into a start position and brings the watcher to the front before showing it.
 * handleBackPressed lets the activity's back handling close it. After the first show, only new
 * page listeners still reach the existing watcher; a later setOtherView is not applied.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content the first time it is shown, with the extra
 * view (page indicator and such) on top of it.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    /**
     * Kept so that listeners registered before the watcher exists are added to it when watcher()
     * builds it.
     */
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private View otherView;
    private ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (loader == null) {
            throw new NullPointerException("loader is null");
        }
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // contains uses equals, so adding the same listener twice registers it once.
        if (!pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
            if (imageWatcher != null) {
                imageWatcher.addOnPageChangeListener(listener);
            }
        }
        return this;
    }

    /**
     * Shows the pictures starting at the one the clicked view stands for (its key in thumbs), or
     * at the first one.
     */
    public ImageWatcher show(ImageView clicked, SparseArray<ImageView> thumbs, List<ImageWatcherInfo> infos) {
        int position = 0;
        if (thumbs != null && clicked != null) {
            // Compares by identity and uses the matching key, not the index, as the page position.
            // With thumbs {2: a, 5: b}, clicking b opens page 5, and a click that is not found
            // opens page 0.
            for (int i = 0; i < thumbs.size(); i++) {
                if (thumbs.valueAt(i) == clicked) {
                    position = thumbs.keyAt(i);
                    break;
                }
            }
        }
        ImageWatcher watcher = watcher();
        // Puts the watcher above views added to the content after it was created.
        watcher.bringToFront();
        watcher.show(thumbs, infos, position);
        return watcher;
    }

    /** Closes the viewer when it shows; true means back was used for that. */
    public boolean handleBackPressed() {
        // False when no watcher was ever built or it is already closing.
        return imageWatcher != null && imageWatcher.dismiss();
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    private ImageWatcher watcher() {
        if (imageWatcher == null) {
            imageWatcher = new ImageWatcher(activity);
            imageWatcher.setLoader(loader);
            for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                imageWatcher.addOnPageChangeListener(listener);
            }
            if (otherView != null) {
                // A view can have only one parent, so addView would throw if otherView were still
                // attached elsewhere.
                if (otherView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) otherView.getParent()).removeView(otherView);
                }
                // Added after the pager so it draws above the pictures. When it implements the
                // page listener, it is also the kind of child dispatchPageSelected calls.
                imageWatcher.addView(otherView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Runs only once; later calls reuse the same watcher inside the content view.
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(imageWatcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return imageWatcher;
    }
}
