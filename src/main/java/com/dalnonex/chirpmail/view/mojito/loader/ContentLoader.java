/*
 * Contract between a viewer page and what it shows. ImageMojitoActivity makes one loader per page
 * through a factory, calls init at once, and sets the tap and long-tap callbacks before the page
 * is shown. pageChange(true) arrives both when another page is selected and when the pager
 * destroys this page, and pageChange(false) arrives when the page becomes the selected one.
 */
package com.dalnonex.chirpmail.view.mojito.loader;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;

/**
 * What one viewer page shows (a picture, a video) and how it follows the page's enter, drag and
 * exit.
 */
public interface ContentLoader {
    /** Builds the content; originUrl is shown first, targetUrl is the full item (may be empty). */
    void init(Context context, FragmentConfig fragmentConfig, String originUrl, String targetUrl);

    /** The view placed in the page. */
    View providerView();

    /** The view that moves with the enter and exit animation. */
    View providerRealView();

    boolean useTransitionApi();

    /** A drag ended without closing the viewer. */
    void backToNormal();

    /** The page went out of sight (isHidden) or came back. */
    void pageChange(boolean isHidden);

    /** Whether the content uses this touch itself, so the page must not start a drag. */
    boolean dispatchTouchEvent(boolean isDrag, boolean isActionUp, boolean isDown, boolean isRight);

    void dragging(int width, int height, float ratio);

    /** The exit animation starts. */
    void beginBackToMin(boolean isResetSize);

    /** The enter animation ended. */
    void loadAnimFinish();

    /**
     * The long tap reported here goes to the listener's onLongClick together with the page's
     * FragmentConfig.
     */
    void onLongTapCallback(OnLongTapCallback onLongTapCallback);

    /**
     * Set by ImageMojitoActivity after init; the tap reported here closes the viewer.
     */
    void onTapCallback(OnTapCallback onTapCallback);

    boolean isLongImage(int width, int height);

    RectF getDisplayRect();

    boolean needReBuildSize();
}
