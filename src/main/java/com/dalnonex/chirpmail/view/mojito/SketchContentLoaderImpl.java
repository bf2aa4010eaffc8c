/*
 * Builds a picture page for the viewer. init() creates the image view, loads the origin address
 * with Glide and, once that is ready, loads the target address over it; it also attaches scale and
 * gesture detectors that drive zoom, pan, tap and long press. The current zoom lives in the scale
 * field, which setScale keeps between 1 and 4. MojitoView reads it through dispatchTouchEvent to
 * decide whether a downward drag closes the page or pans the picture. pageChange and
 * beginBackToMin reset the zoom. init must run before any other method, since the views are
 * created there.
 */
package com.dalnonex.chirpmail.view.mojito;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;
import com.dalnonex.chirpmail.view.mojito.loader.OnLongTapCallback;
import com.dalnonex.chirpmail.view.mojito.loader.OnTapCallback;

/**
 * Picture page of the viewer: the first address is shown at once, then the full one when target
 * loading is on and there is one. Pinch zooms (1x to 4x) and a zoomed picture pans; a double tap
 * goes back to 1x or zooms to 2x.
 */
public class SketchContentLoaderImpl implements ContentLoader {
    private static final float MAX_SCALE = 4f;

    private FrameLayout frameLayout;
    private AppCompatImageView imageView;
    private OnTapCallback onTapCallback;
    private OnLongTapCallback onLongTapCallback;
    /**
     * Current zoom of the image view, 1 when unzoomed. The gesture handlers and dispatchTouchEvent
     * all work from this one value.
     */
    private float scale = 1f;

    @Override
    public void init(Context context, FragmentConfig fragmentConfig, String originUrl, String targetUrl) {
        frameLayout = new FrameLayout(context);
        imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The target is loaded only when the config allows it and a target address exists.
        boolean loadTarget = fragmentConfig.getEnableTargetLoad() && !TextUtils.isEmpty(targetUrl);
        // A failed origin load shows the square error placeholder through onLoadFailed.
        Glide.with(context).load(originUrl)
                .error(R.drawable.image_error_placeholder_square)
                .into(new CustomViewTarget<AppCompatImageView, Drawable>(imageView) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                        if (loadTarget) {
                            // Posted so the second request starts after this callback returns. The
                            // origin drawable is its placeholder, so the origin stays on screen
                            // until the full picture arrives.
                            view.post(() -> Glide.with(view).load(targetUrl).placeholder(resource).into(view));
                        }
                    }
                });

        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply: at 3x a pinch factor of 1.5 asks for 4.5, which setScale
                // caps at 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onTapCallback != null) {
                    onTapCallback.onTap(imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1; otherwise the picture zooms to 2.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongTapCallback != null) {
                    onLongTapCallback.onLongTap(imageView, e.getX(), e.getY());
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated to move the picture with the finger.
                    pan(-distanceX, -distanceY);
                    return true;
                }
                // At 1x the scroll is not handled here.
                return false;
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // Consuming every event keeps the whole gesture coming to this view, which both
            // detectors need.
            return true;
        });
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // At 1x the picture is re-centred. Otherwise pan(0, 0) pulls the offset back inside the
        // smaller limits after a zoom out.
        if (scale == 1f) {
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
        } else {
            pan(0, 0);
        }
    }

    /** Moves a zoomed picture, keeping its edges from coming inside the page. */
    private void pan(float dx, float dy) {
        // Scaling about the centre grows the picture by this much on each side. A 1080 px wide
        // view at 2x may move 540 px either way, and at 1x the limit is 0.
        float maxX = imageView.getWidth() * (scale - 1f) / 2f;
        float maxY = imageView.getHeight() * (scale - 1f) / 2f;
        imageView.setTranslationX(Math.max(-maxX, Math.min(maxX, imageView.getTranslationX() + dx)));
        imageView.setTranslationY(Math.max(-maxY, Math.min(maxY, imageView.getTranslationY() + dy)));
    }

    @Override
    public View providerView() {
        return frameLayout;
    }

    @Override
    public View providerRealView() {
        return imageView;
    }

    @Override
    public boolean useTransitionApi() {
        return false;
    }

    @Override
    public void backToNormal() {
    }

    @Override
    public void pageChange(boolean isHidden) {
        // Leaving the page resets the zoom, so coming back shows the picture at 1x.
        if (isHidden) {
            setScale(1f);
        }
    }

    /** A zoomed picture keeps every touch for panning. */
    @Override
    public boolean dispatchTouchEvent(boolean isDrag, boolean isActionUp, boolean isDown, boolean isRight) {
        // While zoomed, true tells MojitoView not to start a drag-to-close.
        return scale > 1f;
    }

    @Override
    public void dragging(int width, int height, float ratio) {
    }

    @Override
    public void beginBackToMin(boolean isResetSize) {
        if (isResetSize) {
            setScale(1f);
        }
    }

    @Override
    public void loadAnimFinish() {
    }

    @Override
    public void onLongTapCallback(OnLongTapCallback onLongTapCallback) {
        this.onLongTapCallback = onLongTapCallback;
    }

    @Override
    public void onTapCallback(OnTapCallback onTapCallback) {
        this.onTapCallback = onTapCallback;
    }

    /** Taller than three times its width. */
    @Override
    public boolean isLongImage(int width, int height) {
        // 1000 x 3001 counts as long but 1000 x 3000 does not, and a width of 0 or less never
        // does.
        return width > 0 && height > width * 3;
    }

    @Override
    public RectF getDisplayRect() {
        // Without a drawable the result is an empty rectangle.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's own size through the image matrix that FIT_CENTER set, giving its
        // place in the view. The view's scale and translation from zooming are not part of that
        // matrix.
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }
}
