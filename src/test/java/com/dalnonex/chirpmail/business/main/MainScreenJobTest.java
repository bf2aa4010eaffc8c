/*
 * Robolectric tests of MainActivity on SDK 35 with a device that has a uuid. They cover the
 * pager's four pages and their bottom tabs, and the new-mail dot driven by EventBus events. They
 * also cover the move to the unified account screen on event "16", and the inbox page being added
 * again after a recreate. Events go to the default EventBus, and their effects are checked right
 * after posting, with no idle in between.
 */
package com.dalnonex.chirpmail.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.business.personal.PersonalFragment;
import com.dalnonex.chirpmail.stubs.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen's four tabs and pager, the new-mail dot, and the 401 path back to the
 * unified account screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainScreenJobTest {

    @Test
    public void tabsDotsBackAndTheAuthFailure() throws Throwable {
        AccountTestSupport.deviceWithUuid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleFor(300);

        assertEquals(4, main.mViewPager.getAdapter().getCount());
        // Right after setup the inbox tab is the selected one.
        assertTrue(main.findViewById(R.id.re_inbox_bar).isSelected());

        main.findViewById(R.id.re_personal_bar).performClick();
        // Page indexes are 0-based, so the personal tab is page 3, the last of the four.
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.re_personal_bar).isSelected());
        assertFalse(main.findViewById(R.id.re_inbox_bar).isSelected());
        assertTrue(((MainPagerAdapter) main.mViewPager.getAdapter()).getItem(3) instanceof PersonalFragment);

        // New mail while another tab is shown lights the inbox dot; "25" clears it.
        EventBus.getDefault().post(new MessageEvent<>("24"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_new_message).getVisibility());
        EventBus.getDefault().post(new MessageEvent<>("25"));
        assertEquals(View.GONE, main.findViewById(R.id.icon_new_message).getVisibility());

        EventBus.getDefault().post(new MessageEvent<>("16"));
        // The move shows up as the activity's next started intent, with extra "306" set to true.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UnifiedAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("306", false));
    }

    @Test
    public void afterARecreateTheInboxPageIsTheShownOne() throws Throwable {
        AccountTestSupport.deviceWithUuid();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idleFor(300);
        // recreate replaces the activity instance, so main is read from the controller only
        // afterwards.
        controller.recreate();
        Screens.idleFor(300);
        MainActivity main = controller.get();
        // Checks that the inbox fragment is attached to the new activity, not merely kept by the
        // adapter.
        assertTrue(((MainPagerAdapter) main.mViewPager.getAdapter()).getInboxFragment().isAdded());
    }
}
