/*
 * Draws a ring-shaped progress indicator: a full background circle stroke, with a second stroked
 * arc that grows clockwise from the top as progress rises. Colours and stroke width come from XML
 * attributes, defaulting to gray, red and 3. onDraw uses the bounds that onSizeChanged builds from
 * the view size.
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

public class LoadingProgressBar extends View {
    private Paint paintBg;
    private Paint paintProgress;
    private float progressWidth;
    private RectF roundRect;
    /**
     * Sweep angle of the progress arc, derived in setProgress.
     */
    private float degree = 0;

    public LoadingProgressBar(Context context) {
        this(context, null);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingProgressBar);
        int color_bg = a.getColor(R.styleable.LoadingProgressBar_lpb_background_color, Color.GRAY);
        int color_progress = a.getColor(R.styleable.LoadingProgressBar_lpb_progress_color, Color.RED);
        // getDimension yields pixels, and the default of 3 is used as raw pixels.
        progressWidth = a.getDimension(R.styleable.LoadingProgressBar_lpb_progress_width, 3f);
        a.recycle();

        paintBg = new Paint();
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeWidth(progressWidth);
        paintBg.setColor(color_bg);

        paintProgress = new Paint();
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeWidth(progressWidth);
        paintProgress.setColor(color_progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(roundRect, 0, 360, false, paintBg);
        // Skipped at zero. Otherwise the arc starts at 270 degrees, the top.
        if (degree > 0)
            canvas.drawArc(roundRect, 270, degree, false, paintProgress);
    }

    public void setProgress(int progress) {
        // Progress is read as a percent: 25 gives 90 degrees and 100 gives a full ring.
        degree = progress * 3.6F;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Inset by half the stroke on every side, because a stroke is centred on its path. With
        // width 3 in a 100x100 view, the ring's path runs from 1.5 to 98.5.
        roundRect=new RectF(progressWidth/2,progressWidth/2,w-progressWidth/2,h-progressWidth/2);
    }
}
