/*
 * Custom six-step slider for text size. Steps map to x positions between lineStart and lineEnd,
 * which are inset by the thumb radius so the thumb stays inside the padding; stepX turns a step
 * into x, and stepAt turns x back into the nearest step. During a touch the thumb follows dragX
 * freely; on release it snaps to a step, stores it in position and tells the listener if the step
 * changed. setDefaultPosition sets the step from code without telling the listener.
 */
package com.dalnonex.chirpmail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Text size slider: a line with one tick per step and a round thumb. The thumb follows the finger
 * and snaps to the nearest step when it is lifted (a tap jumps straight there). The listener hears
 * the new step only when the step changes by touch.
 */
public class FontSizeView extends View {
    /** Steps from smallest to largest text, 0 to STEP_COUNT - 1. */
    public static final int STEP_COUNT = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The current step is always within 0..STEP_COUNT - 1, because every write goes through clamp
     * or stepAt.
     */
    private int position = 0;
    /** Thumb centre while the finger is down; NaN when the thumb sits on its step. */
    private float dragX = Float.NaN;
    private OnChangeCallbackListener changeCallbackListener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#888888"));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#33000000"));
        // setShadowLayer on shapes other than text needs software drawing on older
        // hardware-accelerated canvases, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.changeCallbackListener = listener;
    }

    /** Places the thumb on a step without telling the listener; steps out of range are clamped. */
    public void setDefaultPosition(int position) {
        this.position = clamp(position);
        // Clearing dragX drops any drag in progress, so the thumb is drawn at the new step.
        dragX = Float.NaN;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    private int clamp(int step) {
        return Math.max(0, Math.min(STEP_COUNT - 1, step));
    }

    private float thumbRadius() {
        return 12 * density;
    }

    private float lineStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float stepX(int step) {
        // Ticks are evenly spaced; for example, with lineStart 12 and lineEnd 512 each step is 100
        // px, so step 3 sits at 312.
        return lineStart() + (lineEnd() - lineStart()) * step / (STEP_COUNT - 1);
    }

    /** The step whose tick lies nearest to x. */
    int stepAt(float x) {
        float length = lineEnd() - lineStart();
        // Before layout, or when the view is too narrow to have a line, the current step is kept.
        if (length <= 0) {
            return position;
        }
        // x is scaled to 0..5 and rounded to the nearest tick; with the numbers above, x 360 gives
        // 348 / 500 * 5 = 3.48, which rounds to step 3.
        return clamp(Math.round((x - lineStart()) / length * (STEP_COUNT - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is two thumb diameters (48dp) plus vertical padding; the width takes
        // what the parent offers through getDefaultSize.
        int wanted = (int) (thumbRadius() * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is centred vertically inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float tick = 5 * density;
        canvas.drawLine(lineStart(), cy, lineEnd(), cy, linePaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            float x = stepX(i);
            canvas.drawLine(x, cy - tick, x, cy + tick, linePaint);
        }
        // While a finger is down the thumb follows it freely; otherwise it sits on its step.
        float thumbX = Float.isNaN(dragX) ? stepX(position) : dragX;
        canvas.drawCircle(thumbX, cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The touch x is clamped to the line, so a finger beyond either end pins the thumb at that
        // end.
        float x = Math.max(lineStart(), Math.min(lineEnd(), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // This stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Snapping happens only on ACTION_UP, so a tap with no move jumps straight to the
                // tick nearest the tap.
                int step = stepAt(x);
                dragX = Float.NaN;
                boolean changed = step != position;
                position = step;
                invalidate();
                // The listener is called after position is stored, so getPosition inside the
                // callback already returns the new step; a release on the same step stays silent.
                if (changed && changeCallbackListener != null) {
                    changeCallbackListener.onChangeListener(position);
                }
                // performClick runs on every release, so accessibility services see the touch as a
                // click.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture puts the thumb back on its old step without changing
                // position or calling the listener.
                dragX = Float.NaN;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
