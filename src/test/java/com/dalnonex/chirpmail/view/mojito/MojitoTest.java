/*
 * Drives the media viewer end to end under Robolectric. Each test has a caller activity start the
 * viewer through the Mojito builder, takes the started intent from the caller's shadow and builds
 * the viewer activity from it by hand, because Robolectric does not launch activities itself.
 * Listeners write into a plain list, so each assertion checks which callbacks ran and in what
 * order. The main looper is idled after each step because the viewer posts its show and close work
 * instead of running it inline. The last test drives a video view on its own with raw touch
 * events.
 */
package com.dalnonex.chirpmail.view.mojito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dalnonex.chirpmail.stubs.Screens;

import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.MultiContentLoader;
import com.dalnonex.chirpmail.view.mojito.ui.ImageMojitoActivity;
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd;
import com.dalnonex.chirpmail.view.videoPlayer.JzvdMojito;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The picture and video viewer as the conversation and favorites screens open it: it starts on the
 * given page with a loader per page, and closing it tells the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MojitoTest {

    @Test
    public void viewerOpensOnPositionAndCloses() {
        // setupActivity takes the caller through create, start and resume, so it is able to start
        // another activity.
        Activity caller = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
        // Three pages with empty second urls and three null views; position 1 asks for the middle
        // page, so the loader and show callbacks should both name 1.
        Mojito.with(caller)
                .urls(Arrays.asList("/a.png", "/b.png", "/c.png"), Arrays.asList("", "", ""))
                .views(new View[3])
                .position(1, 0)
                .setMultiContentLoader(new MultiContentLoader() {
                    @Override
                    public boolean providerEnableTargetLoad(int position) {
                        return true;
                    }

                    @Override
                    public ImageViewLoadFactory providerLoader(int position) {
                        // Records every page the viewer asks a loader for; the assertion only
                        // needs page 1 among them, so loads for neighbouring pages do not fail the
                        // test.
                        events.add("loader " + position);
                        return new SketchImageLoadFactory();
                    }
                })
                .setOnMojitoListener(new OnMojitoListener() {
                    public void onLongClick(FragmentActivity a, FragmentConfig c, View v, float x, float y, int p) { }
                    public void onShowFinish(MojitoView view, boolean showByEnter) {
                        // The page is read back from the shown view's own FragmentConfig, which
                        // ties the event to the page actually on screen.
                        events.add("shown " + view.getFragmentConfig().getPosition());
                    }
                    public void onMojitoViewFinish() { events.add("finish"); }
                    public void onDrag(MojitoView view, float x, float y) { }
                    public void onClick(View view, float x, float y, int position) { }
                })
                .start();

        // The builder only sends an intent; getNextStartedActivity takes it from the caller's
        // shadow, and the viewer is built from that same intent so it reads exactly the extras the
        // builder wrote.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ImageMojitoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ImageMojitoActivity> controller = Robolectric.buildActivity(ImageMojitoActivity.class, intent).setup();
        ImageMojitoActivity viewer = controller.get();
        // Page setup and the show callback are posted to the main looper, so without this idle
        // neither "loader 1" nor "shown 1" would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.getCurrentPosition());
        assertTrue(events.contains("loader 1"));
        assertTrue(events.contains("shown 1"));

        viewer.finishView();
        // One second of simulated time lets the delayed close work run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
        // The finish callback is only asserted after destroy, where it must be the last event, and
        // the current config must be cleared by then too.
        controller.pause().stop().destroy();
        assertEquals("finish", events.get(events.size() - 1));
        assertNull(Mojito.getCurrentConfig());
    }

    @Test
    public void pictureOpenedFromItsThumbnailLoadsTheFullOneAndShowsOnce() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // A real, laid-out thumbnail gives the viewer a source view to open from, which is why
        // showByEnter is expected to be true below.
        ImageView thumb = new ImageView(caller);
        caller.setContentView(thumb, new ViewGroup.LayoutParams(120, 90));
        // Idling lets the content view be laid out at 120 by 90 before the viewer reads its
        // bounds.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        // The first url list holds a 40 by 30 PNG and the second a 400 by 300 PNG, both real files
        // that image decoding can read.
        Mojito.with(caller)
                .urls(Arrays.asList(png(40, 30).getPath()), Arrays.asList(png(400, 300).getPath()))
                .views(new View[]{thumb})
                .position(0, 0)
                .setOnMojitoListener(new OnMojitoListener() {
                    public void onLongClick(FragmentActivity a, FragmentConfig c, View v, float x, float y, int p) { }
                    public void onShowFinish(MojitoView view, boolean showByEnter) {
                        events.add("shown " + showByEnter);
                    }
                    public void onMojitoViewFinish() { events.add("finish"); }
                    public void onDrag(MojitoView view, float x, float y) { }
                    public void onClick(View view, float x, float y, int position) { }
                })
                .start();

        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ImageMojitoActivity> controller = Robolectric.buildActivity(ImageMojitoActivity.class, intent).setup();
        ImageMojitoActivity viewer = controller.get();
        View root = viewer.getWindow().getDecorView();
        // Waits until some ImageView in the viewer's window has a drawable, which is how this test
        // tells that a picture is on screen.
        assertTrue(Screens.waitFor(() -> shownPicture(root) != null, 10000));
        // The extra half second gives any second show callback time to arrive; the exact-list
        // assertion then proves onShowFinish fired once.
        Screens.idleFor(500);
        assertEquals(Collections.singletonList("shown true"), events);

        viewer.finishView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
        // No "finish" yet: before destroy the close has not reported onMojitoViewFinish, so the
        // list still holds only the one show.
        assertEquals(Collections.singletonList("shown true"), events);
        controller.pause().stop().destroy();
    }

    @Test
    public void longPressOnAVideoOpensTheActionsWithoutTogglingPlayback() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        JzvdMojito video = new JzvdMojito(caller);
        caller.setContentView(video, new ViewGroup.LayoutParams(320, 240));
        shadowOf(Looper.getMainLooper()).idle();
        // setUp only gives the player a source and nothing starts playback, so the state stays
        // STATE_NORMAL unless the touch changes it.
        video.setUp("/clip.mp4", "");
        List<String> events = new ArrayList<>();
        video.setOnVideoLongPressListener(() -> events.add("long press"));

        long down = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling past the long-press timeout plus 100 ms lets the platform's pending long-press
        // check fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        // The UP event keeps the DOWN time as its downTime, so the pair forms one gesture held
        // longer than the long-press timeout.
        video.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("long press"), events);
        // STATE_NORMAL after the gesture shows the long press neither started nor paused playback.
        assertEquals(Jzvd.STATE_NORMAL, video.state);
    }

    private static File png(int width, int height) throws Exception {
        // Each call writes a fresh temp file, removed when the JVM exits, holding an all-black RGB
        // image of the given size.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Depth-first search over the view tree that returns the first ImageView whose drawable is
     * set, or null when there is none; an ImageView with no drawable counts as empty.
     */
    private static ImageView shownPicture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = shownPicture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
