/*
 * Draws recording volume as twelve pairs of bars mirrored around the centre, from a fixed-length
 * queue of levels. refreshElement pushes a level at the head and drops the oldest at the tail, so
 * the list always holds BAR_COUNT entries. onDraw draws index 0 nearest the centre and later
 * entries further out.
 */
package com.dalnonex.chirpmail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Voice level while recording: vertical bars mirrored left and right of the centre. Each new
 * level enters at the centre and pushes the older ones outwards.
 */
public class LineWaveVoiceView extends View {
    private static final int BAR_COUNT = 12;
    /** Levels above this fill the full height. */
    private static final int MAX_LEVEL = 40;

    /**
     * Newest level first; the list is seeded with BAR_COUNT levels of 1, so it has its full length
     * before any input arrives.
     */
    private final LinkedList<Integer> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        for (int i = 0; i < BAR_COUNT; i++) {
            levels.add(1);
        }
    }

    /** Adds the newest level (clamped to 1..MAX_LEVEL) and redraws. */
    public void refreshElement(int level) {
        levels.addFirst(Math.max(1, Math.min(MAX_LEVEL, level)));
        // Removing the tail keeps exactly BAR_COUNT entries, so onDraw never draws more bars than
        // there are slots.
        levels.removeLast();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size gives each of the 24 bar slots 8dp, for 192dp of width, and asks for
        // 40dp of height.
        int wantedW = (int) (BAR_COUNT * 2 * 8 * density);
        int wantedH = (int) (40 * density);
        setMeasuredDimension(resolveSize(wantedW, widthMeasureSpec), resolveSize(wantedH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The width is split into 24 slots, one for each bar on either side of the centre.
        float gap = getWidth() / (BAR_COUNT * 2f);
        // Subtracting a stroke width keeps the rounded caps, which reach past the line's ends,
        // inside the view.
        float half = getHeight() / 2f - paint.getStrokeWidth();
        int i = 0;
        for (Integer level : levels) {
            // Bar half-height scales linearly with level, and a small level is raised to half a
            // stroke width so the bar never vanishes; for example, half 50 px and level 20 give 25
            // px.
            float h = Math.max(paint.getStrokeWidth() / 2, half * level / MAX_LEVEL);
            // Bar i sits i + 0.5 slots from the centre, so the two innermost bars are half a slot
            // on either side of it.
            float dx = gap * (i + 0.5f);
            canvas.drawLine(cx - dx, cy - h, cx - dx, cy + h, paint);
            canvas.drawLine(cx + dx, cy - h, cx + dx, cy + h, paint);
            i++;
        }
    }
}
