/*
 * Draws a SoundFile's frame gains as a row of round-capped vertical bars centred on the view's
 * middle line. computeBars turns the gains into normalised bar heights whenever the file or the
 * size changes, because the number of bars depends on the width. onDraw only lays out the stored
 * heights. A file set before layout gives no bars until onSizeChanged reports a real width.
 */
package com.dalnonex.chirpmail.view.waveForm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Static waveform of a SoundFile: the frame gains grouped into evenly spaced vertical bars across
 * the width, mirrored about the middle and scaled so the loudest bar fills the height.
 */
public class SimpleWaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float[] bars = new float[0];
    private SoundFile soundFile;

    public SimpleWaveformView(Context context) {
        this(context, null);
    }

    public SimpleWaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#2899FF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAudioFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        computeBars();
        invalidate();
    }

    public SoundFile getAudioFile() {
        return soundFile;
    }

    /** Bar heights from 0 to 1, left to right. */
    public float[] getBars() {
        // Returns the stored array itself; computeBars assigns a new array rather than changing
        // this one.
        return bars;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeBars();
    }

    private void computeBars() {
        if (soundFile == null || soundFile.getNumFrames() == 0 || getWidth() == 0) {
            bars = new float[0];
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // One bar per two stroke widths: 400 px at density 2 (4 px stroke) gives 50 bars, then
        // capped at the number of frames.
        int count = Math.max(1, (int) (getWidth() / (paint.getStrokeWidth() * 2)));
        count = Math.min(count, gains.length);
        bars = new float[count];
        // Starts at 1 so all-zero gains are divided by 1 rather than zero, leaving every bar at 0.
        float max = 1;
        for (int i = 0; i < count; i++) {
            // Spreads the frames over the bars by integer division: 120 gains into 50 bars gives
            // ranges 0 to 2, 2 to 4, 4 to 7. Each bar therefore averages two or three frames, and
            // to is at least from + 1 so no range is empty.
            int from = i * gains.length / count;
            int to = Math.max(from + 1, (i + 1) * gains.length / count);
            long sum = 0;
            for (int g = from; g < to; g++) {
                sum += gains[g];
            }
            bars[i] = (float) sum / (to - from);
            max = Math.max(max, bars[i]);
        }
        for (int i = 0; i < count; i++) {
            bars[i] /= max;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.length == 0) {
            return;
        }
        float cy = getHeight() / 2f;
        float step = (float) getWidth() / bars.length;
        // Silent bars still get a dot half a stroke high; maxHalf leaves a stroke width spare so
        // the round caps stay inside the view.
        float minHalf = paint.getStrokeWidth() / 2;
        float maxHalf = getHeight() / 2f - paint.getStrokeWidth();
        for (int i = 0; i < bars.length; i++) {
            // Centre of each bar's equal slot across the width.
            float x = step * (i + 0.5f);
            float half = Math.max(minHalf, bars[i] * maxHalf);
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
    }
}
