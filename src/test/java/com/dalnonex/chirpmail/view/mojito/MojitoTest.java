package com.dalnonex.chirpmail.view.mojito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.MultiContentLoader;
import com.dalnonex.chirpmail.view.mojito.ui.ImageMojitoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picture and video viewer as the conversation and favorites screens open it: it starts on the
 * given page with a loader per page, and closing it tells the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MojitoTest {

    @Test
    public void viewerOpensOnPositionAndCloses() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        List<String> events = new ArrayList<>();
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
                        events.add("loader " + position);
                        return new SketchImageLoadFactory();
                    }
                })
                .setOnMojitoListener(new OnMojitoListener() {
                    public void onLongClick(FragmentActivity a, FragmentConfig c, View v, float x, float y, int p) { }
                    public void onShowFinish(MojitoView view, boolean showByEnter) {
                        events.add("shown " + view.getFragmentConfig().getPosition());
                    }
                    public void onMojitoViewFinish() { events.add("finish"); }
                    public void onDrag(MojitoView view, float x, float y) { }
                    public void onClick(View view, float x, float y, int position) { }
                })
                .start();

        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ImageMojitoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ImageMojitoActivity> controller = Robolectric.buildActivity(ImageMojitoActivity.class, intent).setup();
        ImageMojitoActivity viewer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.getCurrentPosition());
        assertTrue(events.contains("loader 1"));
        assertTrue(events.contains("shown 1"));

        viewer.finishView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("finish", events.get(events.size() - 1));
        assertNull(Mojito.getCurrentConfig());
    }
}
