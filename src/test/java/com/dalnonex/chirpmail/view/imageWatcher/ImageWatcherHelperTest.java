/*
 * Builds an ImageWatcherHelper on a plain Activity, with a loader that records each requested url
 * and answers at once with a red drawable. A DecorationLayout serves as both the overlay view and
 * the page-change listener, which is how its indicator text follows the pages. show receives the
 * tapped thumbnail, the thumbnails by index and the picture list; the tapped view's index picks
 * the first page.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picture viewer as the screens set it up: it opens over the activity at the picture that was
 * tapped, counts the pages, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageWatcherHelperTest {

    @Test
    public void opensAtTappedPictureAndBackClosesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> loaded = new ArrayList<>();
        DecorationLayout decorationLayout = new DecorationLayout(activity);
        ImageWatcherHelper helper = ImageWatcherHelper.with(activity, (context, task, callback) -> {
            loaded.add(task.url);
            callback.onResourceReady(new ColorDrawable(Color.RED));
        });
        helper.setOtherView(decorationLayout);
        helper.addOnPageChangeListener(decorationLayout);
        decorationLayout.attachImageWatcher(helper);
        // Before anything is shown, back is not consumed.
        assertFalse(helper.handleBackPressed());

        ImageView tapped = new ImageView(activity);
        SparseArray<ImageView> thumbs = new SparseArray<>();
        // The tapped view is at key 1, so the viewer should open on the second picture.
        thumbs.put(1, tapped);
        helper.show(tapped, thumbs, Arrays.asList(new ImageWatcherInfo("/a.png"),
                new ImageWatcherInfo("/b.png"), new ImageWatcherInfo("/c.png")));
        shadowOf(Looper.getMainLooper()).idle();

        ImageWatcher watcher = helper.getImageWatcher();
        assertEquals(View.VISIBLE, watcher.getVisibility());
        assertEquals(1, watcher.getCurrentPosition());
        assertTrue(loaded.contains("/b.png"));
        // The indicator counts from 1: index 1 of 3 pictures shows 2 / 3.
        assertEquals("2 / 3", decorationLayout.getIndicator().getText().toString());

        assertTrue(helper.handleBackPressed());
        // Hiding completes only as looper time advances; one second of idling is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, watcher.getVisibility());
        // Once closed, back is no longer consumed.
        assertFalse(helper.handleBackPressed());
    }
}
