/*
 * Runs two Robolectric checks on notification settings. The first turns stranger-message end
 * times, given in epoch seconds, into day counts. The second signs in a fresh account and unchecks
 * the push switch. It then waits until the mute flag is true both in the local ChirpMailCache and
 * in the server's answer.
 */
package com.dalnonex.chirpmail.business.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stored-value rules of the notification settings: the stranger-message end time in whole days,
 * and the account mute kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsRulesTest {

    /**
     * One day in seconds, to match the seconds clock the end-time checks use, not milliseconds.
     */
    private static final long DAY = 24 * 3600;

    @Test
    public void strangerEndTimeRoundsToWholeDaysAndNeverBelowOne() {
        long now = System.currentTimeMillis() / 1000;
        // 3.5 days plus a minute gives 4, and 3.5 days minus a minute gives 3, so the day count
        // flips at the half day. The one-minute margin absorbs the time that passes between
        // reading the clock and the call.
        assertEquals(4, StrangerMessageNotificationActivity.beforeAtToOffDays(now + 3 * DAY + DAY / 2 + 60));
        assertEquals(3, StrangerMessageNotificationActivity.beforeAtToOffDays(now + 3 * DAY + DAY / 2 - 60));
        // A time ten days in the past still gives 1, never zero or a negative count.
        assertEquals(1, StrangerMessageNotificationActivity.beforeAtToOffDays(now - 10 * DAY));
    }

    @Test
    public void turningPushOffMutesTheAccountOnTheServer() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        // The mute flag is cleared first, so the later check can only pass if unchecking the
        // switch sets it.
        ChirpMailCache.newInstance().setAccountMute(false);
        PushNotificationsActivity screen = Robolectric.buildActivity(PushNotificationsActivity.class).setup().get();
        Switch push = screen.findViewById(R.id.switch_push_notification);
        push.setChecked(false);

        // The switch change reaches the cache asynchronously, so this polls. The next line asks
        // the server on its own, so a cache-only update would not pass.
        assertTrue(AccountTestSupport.until(() -> ChirpMailCache.newInstance().getAccountMute()));
        assertTrue(AccountTestSupport.await(ApiService.getAccountMute()).muted);
    }
}
