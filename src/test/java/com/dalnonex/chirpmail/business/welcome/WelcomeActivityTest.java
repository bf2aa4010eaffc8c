/*
 * Checks that launching WelcomeActivity and agreeing stores the device UUID handed out by
 * ApiServerStub and then shows the login choice with its terms link. The server is started once
 * for the whole class; the test clicks through the dialog and polls until both the screen and the
 * stored value are ready.
 */
package com.dalnonex.chirpmail.business.welcome;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launcher agrees to the terms, gets the device UUID and shows the login choice. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    @Test
    public void launchGetsUuidAndShowsLoginChoice() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Unlike AgreementJobTest there is no polling for the agree button, only a 200 ms idle
        // before the lookup.
        Screens.idleFor(200);
        Screens.findById(activity, "tv_agree").performClick();

        // Both conditions must hold at once, within 15 s: the add-mail button is shown and store
        // key "100" holds a non-empty value.
        assertTrue(Screens.waitFor(() -> Screens.findById(activity, "tv_add_mail") != null
                && !Store.getString(GlobalCache.getContext(), "100").isEmpty(), 15000));
        String uuid = Store.getString(GlobalCache.getContext(), "100");
        // The stored value must equal the UUID the stub recorded for this device's code from
        // ChirpDeviceUtil.
        assertEquals(ApiServerStub.state().uuidOf(ChirpDeviceUtil.getDeviceCode()), uuid);
        TextView terms = (TextView) Screens.findById(activity, "tv_terms");
        assertNotNull(terms);
        // The link text is the localized terms string wrapped in "<<" and ">>".
        assertEquals("<<" + activity.getString(com.dalnonex.chirpmail.R.string.terms) + ">>", terms.getText().toString());
    }
}
