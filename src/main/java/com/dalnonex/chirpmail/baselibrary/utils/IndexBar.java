/*
 * A custom view that measures itself tall enough for one fixed-height row per letter, shrinks the
 * rows when given less height, and centres the block of letters vertically. Drawing and touch both
 * use rowHeight() and top(), so a touch maps to the row its letter was drawn in. mTouchedIndex
 * holds the row under the finger, which is drawn in bold, and is reset on lift, on cancel and when
 * the letters are replaced. The listener hears the start and end of a touch through onTouched, and
 * each change of row through onLetterChanged.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter column beside a sorted list. Letters are drawn top to bottom in equal rows; touching
 * or dragging over a row reports that letter.
 */
public class IndexBar extends View {
    /**
     * The view keeps its own copy; later changes to the caller's list are not shown.
     */
    private final List<String> mLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Preferred row height, 16dp converted to pixels once at construction.
     */
    private final float mRowHeight;
    /**
     * -1 means no row is touched.
     */
    private int mTouchedIndex = -1;
    private OnIndexLetterChangedListener mListener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#8A8A8F"));
        // Text size is in sp, so the letters follow the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mRowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the letters shown.
     */
    public void setTextArray(List<String> letters) {
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        mTouchedIndex = -1;
        // requestLayout because the wanted height depends on the letter count; invalidate to
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 26 letters at 16dp on density 3 want 26 × 48 = 1248 px plus padding;
        // resolveSize caps this at an AT_MOST limit or takes an EXACTLY size as given.
        int wanted = (int) (mRowHeight * mLetters.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float rowHeight() {
        // With no letters, the division below would be by zero, so the preferred height is
        // returned instead.
        if (mLetters.isEmpty()) {
            return mRowHeight;
        }
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Rows shrink to fit but never grow: 26 letters in 780 px of usable height give 30 px per
        // row instead of 48.
        return Math.min(mRowHeight, available / mLetters.size());
    }

    private float top() {
        // The letters sit in the middle of the bar.
        float used = rowHeight() * mLetters.size();
        // Half the leftover height goes above the letters; when rows are shrunk the leftover is 0
        // and the letters start right at the top padding.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - used) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float top = top();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Places the baseline so that the middle of the font's top-to-bottom box, fm.top being
        // negative and fm.bottom positive, falls on the middle of the row.
        float baselineOffset = (row - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            // The paint is shared by all rows, so bold is set on every row: on for the touched row
            // and off for the rest.
            mPaint.setFakeBoldText(i == mTouchedIndex);
            canvas.drawText(mLetters.get(i), x, top + row * i + baselineOffset, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            // With no letters, nothing is reported and View's default handling applies.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onTouched(true);
                }
                // falls through to report the letter under the finger
            case MotionEvent.ACTION_MOVE:
                // Example: with 30 px rows starting at y 10, a touch at y 100 gives 90 / 30 = row
                // 3. Touches above or below the block are clamped to the first or last letter.
                int index = (int) ((event.getY() - top()) / rowHeight());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // The listener fires only when the row changes, not on every move event.
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChanged(mLetters.get(index), index, event.getY());
                    }
                }
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouched(false);
                }
                return true;
            default:
                // Other actions are consumed too, so the gesture stays with this view.
                return true;
        }
    }

    public interface OnIndexLetterChangedListener {
        /**
         * @param letter   the letter now under the finger
         * @param position its index in the letters
         * @param y        the finger's y in the bar
         */
        void onLetterChanged(CharSequence letter, int position, float y);

        void onTouched(boolean touched);
    }
}
