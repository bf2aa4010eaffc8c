/*
 * Lays out a FontSizeView at 600 x 100 px and drives it with down/up tap pairs. Each step reported
 * through the change callback is recorded, so the assertions see both the values and how often the
 * listener fired.
 */
package com.dalnonex.chirpmail.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text size slider: a touch lifted anywhere lands on the nearest of the six steps, and only a
 * change of step is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeViewTest {
    private FontSizeView view;
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        view = new FontSizeView(RuntimeEnvironment.getApplication());
        // Measuring and laying out give the view its width, which the step positions depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);
        view.setChangeCallbackListener(reported::add);
    }

    private void tap(float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 50, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void liftSnapsToNearestStepAndReportsChanges() {
        view.setDefaultPosition(2);
        // Step positions as the test places them: the first 12 dp from the left edge, the last 12
        // dp from the right edge, and STEP_COUNT - 1 equal gaps between them.
        float start = 12 * view.getResources().getDisplayMetrics().density;
        float stepWidth = (600 - 2 * start) / (FontSizeView.STEP_COUNT - 1);

        // 0.4 of a step past step 4 is still nearest to 4, so the position moves from 2 to 4 and 4
        // is reported.
        tap(start + stepWidth * 4 + stepWidth * 0.4f);
        // 0.3 of a step before step 4 also lands on 4. The step is unchanged, so nothing is
        // reported.
        tap(start + stepWidth * 4 - stepWidth * 0.3f);
        // A lift left of the track clamps to step 0, and one right of it to the last step, 5; both
        // are changes and are reported.
        tap(-100);
        tap(1000);

        assertEquals(Arrays.asList(4, 0, 5), reported);
        assertEquals(5, view.getPosition());
    }

    @Test
    public void defaultPositionIsClampedAndNotReported() {
        // 9 is clamped to the last index 5 and -1 to 0, and neither setting calls the listener.
        view.setDefaultPosition(9);
        assertEquals(5, view.getPosition());
        view.setDefaultPosition(-1);
        assertEquals(0, view.getPosition());
        assertEquals(0, reported.size());
    }
}
