/*
 * Two Robolectric tests around the personal page. One signs in a new account, opens the personal
 * tab in MainActivity, checks the account line and checks that each entry starts its own activity.
 * The other draws the watermark drawable on a canvas that records the save depth when rotate() is
 * called, then checks that draw() leaves the save count unchanged.
 */
package com.dalnonex.chirpmail.business.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.business.personal.favorites.FavoritesActivity;
import com.dalnonex.chirpmail.libcommon.views.WatermarkDrawable;
import com.dalnonex.chirpmail.stubs.Screens;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The personal tab shows the signed-in account and opens its entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonalPageJobTest {

    @Test
    public void showsTheAccountAndOpensItsEntries() throws Throwable {
        // ButtonClickTimer.viewId is static state shared across tests, and it is set to 0 before
        // any clicks here.
        ButtonClickTimer.viewId = 0;
        String mobile = AccountTestSupport.newMobile();
        AccountTestSupport.signIn(mobile, "pass-word-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.re_personal_bar).performClick();
        assertTrue(Screens.waitFor(() -> Screens.findById(main, "tv_account") != null
                && ((TextView) Screens.findById(main, "tv_account")).getText().length() > 0, 5000));

        String shown = ((TextView) Screens.findById(main, "tv_account")).getText().toString();
        // Only the part of the generated mobile after its first space must appear in the account
        // line, so the text before it may be shown differently.
        assertTrue(shown, shown.contains(mobile.split(" ")[1]));
        assertEquals(View.VISIBLE, Screens.findById(main, "ll_favorites").getVisibility());

        Screens.findById(main, "ll_favorites").performClick();
        // Each click queues a started intent. getNextStartedActivity() takes it off the queue, so
        // the next assertion sees the intent from the next click.
        assertEquals(FavoritesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.findById(main, "ll_setting").performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.findById(main, "ll_about").performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWatermarkUndoesItsRotation() {
        // The page's foreground for an enterprise mailbox; later drawing on its canvas stays upright.
        AtomicInteger savesAtRotate = new AtomicInteger();
        // The anonymous Canvas records the save count at the moment rotate() is called. On a fresh
        // canvas the count starts at 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void rotate(float degrees) {
                savesAtRotate.set(getSaveCount());
                super.rotate(degrees);
            }
        };
        Drawable watermark = WatermarkDrawable.Companion.getInstance("me@alpha-corp.example", 48f, false);
        watermark.setBounds(0, 0, 300, 400);
        int saveCount = canvas.getSaveCount();
        watermark.draw(canvas);
        // Equal counts before and after mean every save made in draw() was restored. The next
        // check shows the rotation happened inside one of those saves, so it is undone as well.
        assertEquals(saveCount, canvas.getSaveCount());
        assertTrue("rotated outside the save draw() restores", savesAtRotate.get() > saveCount);
    }
}
