/*
 * Draws a filled pie-style progress indicator: a full circle in one colour, with a sector in a
 * second colour that sweeps clockwise from twelve o'clock in proportion to a 0–100 percent.
 * Colours and radius come from XML attributes, with defaults when they are absent. Each setter
 * updates its Paint and redraws. onMeasure fixes the view size, the circle centre and the arc
 * bounds, and onDraw then uses all three.
 */
package com.dalnonex.chirpmail.baselibrary.utils.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalnonex.chirpmail.baselibrary.R;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;

/**
 * 圆形进度条
 */

public class CircleProgressBar extends View {
    private int mCircleColor;
    private int mAngleColor;
    /**
     * Radius from XML, or 25 dp by default. It is overwritten with half the width when both
     * dimensions are exact.
     */
    private float mRadius;
    private Paint circlePaint;
    private Paint sectorPaint;
    /**
     * Progress in the range 0..100, changed only through setPercent.
     */
    private int mCurPercent = 0;
    /**
     * Bounds for the sector, reset in onMeasure to the whole measured area.
     */
    private RectF rect;
    private int mEndAngle;
    private int mWidth;
    private int mHeight;
    /**
     * Circle centre, computed in onMeasure.
     */
    private float x;
    private float y;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);
        mCircleColor = a.getColor(R.styleable.CircleProgressBar_ppb_circle_color, Color.parseColor("#ffd8d8d8"));
        mAngleColor = a.getColor(R.styleable.CircleProgressBar_ppb_angle_color, Color.parseColor("#ff007aff"));
        mRadius = a.getDimension(R.styleable.CircleProgressBar_ppb_radius, DensityUtil.dp2px(context, 25f));
        a.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(mCircleColor);

        rect = new RectF();
        sectorPaint = new Paint();
        sectorPaint.setColor(mAngleColor);
        sectorPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts percent to sweep degrees: 50 gives 180 and 100 gives 360. The int cast drops
        // fractions, so 33 gives 118.
        mEndAngle = (int) (mCurPercent * 3.6f);
        canvas.drawCircle(x, y, mRadius, circlePaint);
        // Starts at 270 degrees, the top, and passes true for useCenter, so the arc is filled to
        // the centre as a sector.
        canvas.drawArc(rect, 270f, mEndAngle, true, sectorPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 处理 wrap_content
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // With exact sizes the radius follows the width, so 80x80 gives radius 40 centred at
            // (40, 40). A taller height moves only the vertical centre.
            mRadius = widthSize / 2f;
            mWidth = widthSize;
            mHeight = heightSize;
            x = mRadius;
            y = heightSize / 2f;
        }
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // Under wrap_content the view is a square twice the radius wide, 50 dp for the default
            // 25 dp radius. Any other mode combination keeps the previous size, which is zero
            // before the first such pass.
            mWidth = (int) (mRadius * 2);
            mHeight = (int) (mRadius * 2);
            x = mRadius;
            y = mRadius;
        }
        // The sector's oval spans the full measured area.
        rect.set(0, 0, mWidth, mHeight);
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setAngleColor(int color) {
        mAngleColor = color;
        sectorPaint.setColor(mAngleColor);
        invalidate();
    }

    public void setBigCircleColor(int color) {
        mCircleColor = color;
        circlePaint.setColor(mCircleColor);
        invalidate();
    }

    public void setPercent(int percent) {
        // Both 0 and 100 are accepted; values such as -1 or 101 throw.
        if (percent >= 0 && percent <= 100) {
            mCurPercent = percent;
            invalidate();
        } else {
            throw new IllegalArgumentException("percent must more than 0 and less than 100!");
        }
    }


}
