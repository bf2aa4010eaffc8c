/*
 * Checks which analytics events appear in the Robolectric log under tag "FA". setUp registers the
 * application with GlobalCache and clears ShadowLog, so only events logged by the current test are
 * counted. firebaseEvents picks out the log lines for one event name, and each test counts them
 * and inspects their parameter text.
 */
package com.dalnonex.chirpmail.util.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Analytics events reach the Firebase stand-in (its "FA" log); the install event is sent
 * once.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalCache.getInstance().registerContext(app);
        // ShadowLog is static, so without clearing it, lines from earlier tests would be counted
        // too.
        ShadowLog.clear();
    }

    /**
     * The trailing comma in the prefix keeps a name from also matching longer names that start
     * with it.
     */
    private static List<String> firebaseEvents(String name) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.startsWith("Logging event: name=" + name + ",")) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void installEventIsLoggedOnceWithTheDeviceCode() {
        InstallAnalytics.analyticsInstallInfo(app);
        // The second call must add no event, which the count of 1 below checks.
        InstallAnalytics.analyticsInstallInfo(app);

        List<String> events = firebaseEvents(AnalyticsEvent.appNewInstall.getName());
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("device_code=Android-"));
        assertTrue(events.get(0).contains("flavor=official"));
        // After the calls, true is expected under "115".
        assertTrue(Store.getBoolean(app, "115", false));
    }

    @Test
    public void requestUrlsLoseTheirQueryAndEmptyCountsAreDropped() {
        // The query "?x=1" is expected to be stripped, and a count of 0 is expected to produce no
        // event at all.
        AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.active, "/v1/a/b?x=1", 500);
        AnalyticsUtil.logEventNumber(AnalyticsEvent.gotMail, 0);

        List<String> events = firebaseEvents(AnalyticsEvent.active.getName());
        assertEquals(1, events.size());
        // Either a comma or the closing brace may follow the value, depending on where the
        // parameter sits in the logged list.
        assertTrue(events.get(0).contains("request=/v1/a/b,") || events.get(0).contains("request=/v1/a/b}"));
        assertTrue(firebaseEvents(AnalyticsEvent.gotMail.getName()).isEmpty());
    }
}
