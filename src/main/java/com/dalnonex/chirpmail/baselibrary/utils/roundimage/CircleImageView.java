/*
 * Clips the ImageView's drawing to a circle. Each onDraw rebuilds a path holding one circle at the
 * view's centre, clips the canvas to it, lets AppCompatImageView draw the picture, then restores
 * the canvas. The view's background is drawn before onDraw and so stays square.
 */
package com.dalnonex.chirpmail.baselibrary.utils.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to the largest circle centred in the view.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // Example: a 200×120 view gets radius 60 centred at (100, 60), so the picture shows as a
        // 120-pixel circle with both sides cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Restoring to this save count keeps the clip from reaching whatever draws after onDraw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
