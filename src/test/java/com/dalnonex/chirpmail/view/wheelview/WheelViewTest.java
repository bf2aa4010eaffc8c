/*
 * Lays out a five-row wheel over four time labels by hand, 300 pixels wide, and lets it choose its
 * own height, so row positions can be computed from the measured height. Selection is driven both
 * through setSelection and through raw touch events, and every selection the listener hears is
 * appended to one shared list.
 */
package com.dalnonex.chirpmail.view.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker wheel of the remind dialog: selection stays within the rows, a tap on a row below the
 * middle brings it to the middle, and the listener hears the row the wheel settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private WheelView<String> wheel;
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        wheel = new WheelView<>(context);
        wheel.setWheelAdapter(new ArrayWheelAdapter<>(context));
        wheel.setWheelSize(5);
        wheel.setWheelData(Arrays.asList("09:00", "10:00", "11:00", "12:00"));
        // The unspecified height lets the wheel size itself from its row count, and the tap test
        // divides that height by 5.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        // The listener is attached after the data is set, so only selections made inside the tests
        // are recorded.
        wheel.setOnWheelItemSelectedListener((position, item) -> selected.add(position + " " + item));
    }

    @Test
    public void selectionIsClampedAndReported() {
        // 7 is past the last index, 3, and -2 is before 0; both are clamped and each is reported
        // once.
        wheel.setSelection(7);
        assertEquals("12:00", wheel.getSelectionItem());
        wheel.setSelection(-2);
        assertEquals("09:00", wheel.getSelectionItem());
        // Resetting the data moves to the first row without a listener event, so the list keeps
        // only the two setSelection reports.
        wheel.resetDataFromTop(Arrays.asList("Today", "Tomorrow"));
        assertEquals("Today", wheel.getSelectionItem());
        assertEquals(Arrays.asList("3 12:00", "0 09:00"), selected);
    }

    @Test
    public void tapBelowTheMiddleMovesOneRow() {
        float rowHeight = wheel.getMeasuredHeight() / 5f;
        // With a measured height of 250, rows are 50 high and the tap lands at 175, the centre of
        // the row just below the middle one.
        float y = wheel.getMeasuredHeight() / 2f + rowHeight;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 150, y, 0));
        // The move to the tapped row runs on the main looper; half a second of idle time lets it
        // settle before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("10:00", wheel.getSelectionItem());
        assertEquals(Arrays.asList("1 10:00"), selected);
    }
}
