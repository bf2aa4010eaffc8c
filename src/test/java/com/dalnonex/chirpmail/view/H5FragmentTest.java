/*
 * Hosts H5Fragment in a bare FragmentActivity to check what the page shows and how back removes
 * it, then calls the static URL helpers directly. Pages are added either with a plain transaction
 * under H5Fragment.TAG or through FragmentController.addFragment. With addFragment, the fragment
 * underneath is hidden while the new one is on top.
 */
package com.dalnonex.chirpmail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen (terms, privacy, FAQ, links): what it shows itself and what it hands to the
 * system.
 */
@RunWith(RobolectricTestRunner.class)
public class H5FragmentTest {

    @Test
    public void pageShowsUrlAndTitleAndBackClosesIt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        String url = "https://www.legal-site.example/terms?lang=en&m=0";
        H5Fragment fragment = H5Fragment.newInstance(url, "Terms of service");
        // commitNow makes the view exist before the assertions read it.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, H5Fragment.TAG).commitNow();

        View root = fragment.requireView();
        // The WebView shadow records the last loaded URL, which shows the URL is loaded unchanged,
        // query string included.
        assertEquals(url, shadowOf((WebView) root.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        assertEquals("Terms of service", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // The refresh button is hidden on this page.
        assertEquals(View.GONE, root.findViewById(R.id.iv_refresh).getVisibility());

        root.findViewById(R.id.iv_back).performClick();
        // The removal started by back is only visible after the main looper runs the pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(H5Fragment.TAG));
    }

    @Test
    public void backFromAPageOpenedOverAnotherShowsThatPageAgain() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        H5Fragment faq = H5Fragment.newInstance("https://www.webapp.example/app/page/faq", "FAQ");
        FragmentController.addFragment(manager, faq, "faq");
        H5Fragment terms = H5Fragment.newInstance("https://www.legal-site.example/terms", "Terms of service");
        FragmentController.addFragment(manager, terms, H5Fragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // Adding terms through FragmentController hid faq.
        assertTrue(faq.isHidden());

        // Back removes terms and shows faq again rather than leaving it hidden.
        terms.requireView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentByTag(H5Fragment.TAG));
        assertFalse(faq.isHidden());
    }

    @Test
    public void linksTheWebViewCannotShowGoToTheSystem() {
        // Schemes a WebView cannot load, such as tel:, market: and intent:, are handed to the
        // system.
        assertTrue(H5Fragment.needOpenUrlWithSystemBrowser("tel:+4930123456"));
        assertTrue(H5Fragment.needOpenUrlWithSystemBrowser("market://details?id=com.example.app"));
        assertTrue(H5Fragment.needOpenUrlWithSystemBrowser("intent://scan/#Intent;scheme=zxing;end"));
        // Links to APK files go out too, and the upper-case extension here shows the match ignores
        // case.
        assertTrue(H5Fragment.needOpenUrlWithSystemBrowser("https://download.example/app-release.APK"));
        assertFalse(H5Fragment.needOpenUrlWithSystemBrowser("https://www.webapp.example/app/page/faq"));
        // These, including a host with no scheme, return false, and null returns false without
        // throwing.
        assertFalse(H5Fragment.needOpenUrlWithSystemBrowser("mailto:someone@example.com"));
        assertFalse(H5Fragment.needOpenUrlWithSystemBrowser("about:blank"));
        assertFalse(H5Fragment.needOpenUrlWithSystemBrowser("www.example.com"));
        assertFalse(H5Fragment.needOpenUrlWithSystemBrowser(null));

        Application app = RuntimeEnvironment.getApplication();
        // The Application is passed, not an activity, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK, which is asserted below.
        H5Fragment.openUrlWithSystem(app, "market://details?id=com.example.app");
        // Robolectric records the started intent instead of launching anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
