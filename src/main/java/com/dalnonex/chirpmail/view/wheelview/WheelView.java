/*
 * Draws a list of rows as a vertical wheel and turns touches into a newly selected row. selection
 * is the settled row and offset is the scroll in pixels away from it. Dragging changes offset,
 * clamped at the ends unless loop is on. Release calls settle, which animates offset to the
 * nearest whole row and then folds it into selection through select. select wraps or clamps the
 * row and calls the listener. onDraw renders the rows around selection plus offset, so these two
 * fields drive both drawing and input.
 */
package com.dalnonex.chirpmail.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Vertical picker wheel showing wheelSize rows (odd) with the selected row in the middle. Drag or
 * fling to move it; it always settles on a row, and the listener hears the row it settles on.
 * Without loop the first and last rows are the ends.
 */
public class WheelView<T> extends View {

    /**
     * Common and Holo both draw the same two lines framing the middle row; None draws no lines.
     */
    public enum Skin {Common, Holo, None}

    /** Colours in ARGB; text sizes in sp; border width in px. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public float textSize = 16;
        public float selectedTextSize = 16;
        public int holoBorderColor = Color.LTGRAY;
        public int holoBorderWidth = 1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    /**
     * Pixels a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * Fling threshold in px per second, compared with the release velocity.
     */
    private final int minFling;
    private ArrayWheelAdapter<T> adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private boolean loop;
    private int wheelSize = 3;
    /**
     * select and setWheelData keep it between 0 and count - 1, or at 0 when there are no rows.
     */
    private int selection;
    /** Scroll offset in px from the selected row: positive moves to later rows. */
    private float offset;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /** Rows shown; an even number is raised to the next odd one so one row is in the middle. */
    public void setWheelSize(int wheelSize) {
        if (wheelSize < 1) {
            throw new IllegalArgumentException("wheel size must be at least 1");
        }
        // An even size of 4 becomes 5, so the middle row has two rows on each side.
        this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        setBackgroundColor(style.backgroundColor);
        requestLayout();
        invalidate();
    }

    public void setWheelData(List<T> list) {
        if (adapter == null) {
            throw new IllegalStateException("set the wheel adapter first");
        }
        adapter.setData(list);
        stopAnimation();
        offset = 0;
        // Keeps the old row if it still exists, clamps to the last row of a shorter list, and
        // drops to 0 for an empty one (max(0, -1)). The listener is not called.
        selection = Math.max(0, Math.min(selection, count() - 1));
        invalidate();
    }

    /** New rows with the wheel back at the first one, without telling the listener. */
    public void resetDataFromTop(List<T> list) {
        selection = 0;
        setWheelData(list);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.onWheelItemSelectedListener = listener;
    }

    /** Moves to a row (clamped into range) and tells the listener. */
    public void setSelection(int position) {
        stopAnimation();
        offset = 0;
        select(position);
    }

    public int getCurrentPosition() {
        return selection;
    }

    /** The item of the selected row, or null when there are no rows. */
    public Object getSelectionItem() {
        if (count() == 0) {
            return null;
        }
        return adapter.getItem(selection);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Row height is 2.2 times the larger text size: 16 sp at a scale of 2 is 32 px, giving 70
        // px rows.
        return (int) (Math.max(sp(style.textSize), sp(style.selectedTextSize)) * 2.2f);
    }

    private void select(int position) {
        int n = count();
        if (n == 0) {
            selection = 0;
            invalidate();
            return;
        }
        // With loop, positions wrap both ways: -1 with 5 rows becomes 4 and 7 becomes 2. Without
        // loop they are clamped to the first and last rows.
        selection = loop ? ((position % n) + n) % n : Math.max(0, Math.min(n - 1, position));
        invalidate();
        if (onWheelItemSelectedListener != null) {
            onWheelItemSelectedListener.onItemSelected(selection, adapter.getItem(selection));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly wheelSize rows plus padding (three 70 px rows give 210 px); the
        // parent's spec can still override this.
        int height = itemHeight() * wheelSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (skin == Skin.Holo || skin == Skin.Common) {
            borderPaint.setColor(style.holoBorderColor);
            borderPaint.setStrokeWidth(Math.max(1, style.holoBorderWidth));
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, borderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, borderPaint);
        }
        if (n == 0) {
            return;
        }
        // Rows already scrolled past: offset 100 with 70 px rows rounds to shift 1, so drawing
        // centres on the next row.
        int shift = (int) Math.floor(offset / itemHeight + 0.5f);
        // One extra row on each side, so rows sliding in at the edges are drawn before they are
        // fully visible.
        int half = wheelSize / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int row = selection + shift + i;
            if (loop) {
                row = ((row % n) + n) % n;
            } else if (row < 0 || row >= n) {
                continue;
            }
            // Places the row (shift + i) rows from the middle, moved up by offset.
            float y = centerY + (selection + shift + i - selection) * itemHeight - offset;
            // 0 at the middle and 1 at one row away or more. The text size blends from
            // selectedTextSize to textSize over that distance, and the colour switches halfway.
            float distance = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            textPaint.setTextSize(sp(style.selectedTextSize) + (sp(style.textSize) - sp(style.selectedTextSize)) * distance);
            textPaint.setColor(distance < 0.5f ? style.selectedTextColor : style.textColor);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text vertically on y using the font's ascent and descent.
            canvas.drawText(adapter.getItemText(row), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no rows lets the touches reach other views.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Grabbing the wheel freezes a running settle where it is; its row change is
                // skipped, and the next release settles from the current offset.
                stopAnimation();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which scrolls to later rows and matches
                // offset's sign.
                float dy = lastY - event.getY();
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // lastY stays put until the slop is passed, so the first drag step includes
                    // the slop distance and the wheel catches up with the finger.
                    lastY = event.getY();
                    offset = clampOffset(offset + dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity in px per second, negated to match offset's sign.
                float velocity = -velocityTracker.getYVelocity();
                float target = offset;
                // For a tap 80 px below the middle with 70 px rows, the division rounds to one
                // row, giving a target of 70.
                if (!dragging) {
                    // A tap on a row above or below the middle moves the wheel to it.
                    target = Math.round((event.getY() - getHeight() / 2f) / itemHeight()) * itemHeight();
                } else if (Math.abs(velocity) > minFling) {
                    // Projects a quarter second of the fling: 2000 px/s adds 500 px, about seven
                    // 70 px rows, before clamping.
                    target = offset + velocity * 0.25f;
                }
                // Clamping before settling keeps a fling from running past the first or last row
                // when loop is off.
                settle(clampOffset(target));
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to the nearest row, so the wheel never rests
                // between rows.
                settle(offset);
                recycleTracker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampOffset(float value) {
        if (loop) {
            return value;
        }
        int itemHeight = itemHeight();
        // Without loop, offset can reach only as far as row 0 and the last row: selection 2 of 5
        // with 70 px rows allows -140 to 140.
        float min = -selection * itemHeight;
        float max = (count() - 1 - selection) * itemHeight;
        return Math.max(min, Math.min(max, value));
    }

    /** Animates to the row nearest the target offset, then selects it. */
    private void settle(float target) {
        int itemHeight = itemHeight();
        // Nearest whole row: a target of 100 with 70 px rows gives 1, animated to 70 px.
        final int rows = Math.round(target / itemHeight);
        stopAnimation();
        animator = ValueAnimator.ofFloat(offset, rows * (float) itemHeight);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // ValueAnimator.cancel also ends the animation, so this flag stops a cancelled settle
            // from selecting a row.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    // offset returns to 0 as selection moves by the same number of rows, so the
                    // drawn wheel does not jump.
                    offset = 0;
                    select(selection + rows);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            // The tracker is recycled after each gesture and obtained again at the start of the
            // next.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
