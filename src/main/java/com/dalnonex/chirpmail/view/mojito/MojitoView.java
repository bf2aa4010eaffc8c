/*
 * One viewer page that wraps a ContentLoader's view on a black background. show() either reports
 * at once or, after layout, scales and moves the loader's real view onto the source rectangle and
 * animates it to full size while the background fades in. backToMin() runs the reverse and then
 * calls onClosed. Touches pass to the content until a mainly downward move that the loader does
 * not claim; from then on onTouchEvent shrinks and moves the content with the finger, and closes
 * or springs back on release. The closing flag ends all touch handling once a close starts.
 */
package com.dalnonex.chirpmail.view.mojito;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;

/**
 * One page of the viewer. It grows its content out of the small view it was opened from, can be
 * dragged down to close (the background fades as it goes), and shrinks back into that view when
 * it closes.
 */
public class MojitoView extends FrameLayout {
    private static final long ANIM_MS = 250;
    /** Part of the height a drag must pass to close the page. */
    private static final float CLOSE_RATIO = 1f / 6f;

    public interface Callback {
        void onShowFinish(MojitoView view, boolean showByEnter);

        void onDrag(MojitoView view, float x, float y);

        /** The page shrank away; the viewer should close. */
        void onClosed(MojitoView view);
    }

    private final ContentLoader contentLoader;
    private final FragmentConfig fragmentConfig;
    private final int touchSlop;
    /**
     * Kept from show() so that backToMin can shrink back into the same rectangle.
     */
    private Rect sourceRect;
    private Callback callback;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Set once by backToMin and never cleared, so a page closes only once.
     */
    private boolean closing;

    public MojitoView(Context context, ContentLoader contentLoader, FragmentConfig fragmentConfig) {
        super(context);
        this.contentLoader = contentLoader;
        this.fragmentConfig = fragmentConfig;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.BLACK);
        addView(contentLoader.providerView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ContentLoader getContentLoader() {
        return contentLoader;
    }

    public FragmentConfig getFragmentConfig() {
        return fragmentConfig;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the page, growing out of sourceRect (screen coordinates) when there is one. */
    public void show(Rect sourceRect, boolean animate) {
        this.sourceRect = sourceRect;
        View real = contentLoader.providerRealView();
        // Without an animation the loader is told at once that showing is done, and onShowFinish
        // gets false for showByEnter.
        if (!animate || sourceRect == null || sourceRect.isEmpty()) {
            contentLoader.loadAnimFinish();
            if (callback != null) {
                callback.onShowFinish(this, false);
            }
            return;
        }
        // Posted so the page is laid out and on screen before its size and location are read.
        post(() -> {
            applySourceTransform(real);
            // Starts the background fully transparent so it fades in with the growth, reaching 255
            // as the fraction reaches 1.
            getBackground().setAlpha(0);
            real.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                    .setDuration(ANIM_MS)
                    .setUpdateListener(a -> getBackground().setAlpha((int) (255 * a.getAnimatedFraction())))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            getBackground().setAlpha(255);
                            contentLoader.loadAnimFinish();
                            if (callback != null) {
                                callback.onShowFinish(MojitoView.this, true);
                            }
                        }
                    }).start();
        });
    }

    /** Places the content over the source view: same centre, scaled to its width. */
    private void applySourceTransform(View real) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The max with 1 avoids dividing by zero when the page is not laid out.
        float width = Math.max(1, getWidth());
        float height = Math.max(1, getHeight());
        // One scale for both axes, taken from the widths: a 270 px wide source on a 1080 px page
        // gives 0.25, and the height is scaled by 0.25 too.
        float scale = sourceRect.width() / width;
        real.setPivotX(width / 2f);
        real.setPivotY(height / 2f);
        real.setScaleX(scale);
        real.setScaleY(scale);
        // Moves the page centre onto the source centre. With the page at x 0 and 1080 px wide, a
        // source centred at x 300 gives 300 - 0 - 540 = -240.
        real.setTranslationX(sourceRect.exactCenterX() - location[0] - width / 2f);
        real.setTranslationY(sourceRect.exactCenterY() - location[1] - height / 2f);
    }

    /** Closes the page: the content shrinks back into its source view, or fades out. */
    public void backToMin() {
        if (closing) {
            return;
        }
        closing = true;
        // Resets the loader's zoom first, so the shrink starts from unzoomed content.
        contentLoader.beginBackToMin(true);
        View real = contentLoader.providerRealView();
        Runnable end = () -> {
            if (callback != null) {
                callback.onClosed(this);
            }
        };
        // Without a source rectangle, or before layout, the whole page fades out instead.
        if (sourceRect == null || sourceRect.isEmpty() || getWidth() == 0) {
            animate().alpha(0f).setDuration(ANIM_MS).withEndAction(end).start();
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scale = sourceRect.width() / (float) getWidth();
        // Read from the background so that a close after a drag fades from the dragged alpha
        // rather than jumping back to full.
        int startAlpha = getBackground().getAlpha();
        // Same scale and translation as applySourceTransform, animated the other way.
        real.animate().scaleX(scale).scaleY(scale)
                .translationX(sourceRect.exactCenterX() - location[0] - getWidth() / 2f)
                .translationY(sourceRect.exactCenterY() - location[1] - getHeight() / 2f)
                .setDuration(ANIM_MS)
                .setUpdateListener(a -> getBackground().setAlpha((int) (startAlpha * (1 - a.getAnimatedFraction()))))
                .setListener(null)
                .withEndAction(end)
                .start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (closing) {
            // Takes every touch while closing, so the content gets none during the shrink.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the content moves under the finger, and
                // view-local ones would shift with it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                // Tells the loader that a touch went down; its answer is not used.
                contentLoader.dispatchTouchEvent(false, false, true, false);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a mainly downward move starts a drag, and only when the content does not
                // want the touch (a zoomed picture pans instead).
                if (ev.getPointerCount() == 1 && dy > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && !contentLoader.dispatchTouchEvent(true, false, false, dx > 0)) {
                    dragging = true;
                    // Returning true takes the rest of the gesture away from the child, and later
                    // events come to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        View real = contentLoader.providerRealView();
        float dx = event.getRawX() - downX;
        // Moves above the start point count as zero.
        float dy = Math.max(0, event.getRawY() - downY);
        // The drag as a part of the page height, capped at 1: on an 1800 px page, dy 450 gives
        // 0.25.
        float ratio = Math.min(1f, dy / Math.max(1, getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content shrinks to half size at a full-height drag. Ratio 0.25 gives scale
                // 0.875 and background alpha 191.
                float scale = 1f - ratio / 2f;
                real.setScaleX(scale);
                real.setScaleY(scale);
                real.setTranslationX(dx);
                real.setTranslationY(dy);
                getBackground().setAlpha((int) (255 * (1f - ratio)));
                contentLoader.dragging(getWidth(), getHeight(), ratio);
                if (callback != null) {
                    callback.onDrag(this, dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a real release past CLOSE_RATIO closes; a cancel always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && ratio > CLOSE_RATIO) {
                    backToMin();
                } else {
                    real.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                            .setDuration(ANIM_MS).setUpdateListener(null).setListener(null).start();
                    // The background is set back at once while the content animates back.
                    getBackground().setAlpha(255);
                    contentLoader.backToNormal();
                }
                return true;
            default:
                // Keeps consuming the rest of the drag gesture, extra pointers included.
                return true;
        }
    }
}
