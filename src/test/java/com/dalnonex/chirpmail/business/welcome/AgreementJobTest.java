/*
 * Drives the first-launch agreement dialog of WelcomeActivity under Robolectric against
 * ApiServerStub, then follows the terms link into the H5 page and confirms that the page's URL
 * really answers. The test polls the UI through Screens and reads the consent flag back from
 * Store. It finds the WebView inside the H5Fragment's view tree with a recursive search, and ends
 * with a real HTTP request to the URL the WebView loaded.
 */
package com.dalnonex.chirpmail.business.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.view.H5Fragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The agreement dialog on first launch, then the terms page it links, served by the API
 * stand-in's web host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AgreementJobTest {

    @Test
    public void agreeingRecordsConsentAndTheTermsPageOpens() throws Exception {
        // The stub is started before the activity is built, so any request the welcome flow makes
        // during setup finds it listening.
        ApiServerStub.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(GlobalCache.getContext(), WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Polls for up to 5 s rather than looking once, so the test does not depend on the dialog
        // being on screen when setup returns.
        assertTrue(Screens.waitFor(() -> Screens.findById(welcome, "tv_agree") != null, 5000));

        String content = ((TextView) Screens.findById(welcome, "tv_content")).getText().toString();
        // The dialog text is the assertion message, so a failure shows what was actually
        // displayed; both link markers must be present.
        assertTrue(content, content.contains("<<Terms of Service>>") && content.contains("<<Privacy Policy>>"));
        Screens.findById(welcome, "tv_agree").performClick();
        // Agreeing must have written true under store key "138"; the default of false makes a
        // missing entry fail the assertion.
        assertTrue(Store.getBoolean(GlobalCache.getContext(), "138", false));

        // No mailbox yet, so the login choice comes up with the terms link.
        assertTrue(Screens.waitFor(() -> Screens.findById(welcome, "tv_terms") != null, 15000));
        Screens.findById(welcome, "tv_terms").performClick();
        // Idles 200 ms so the fragment transaction started by the click is executed before the
        // fragment is looked up by its tag.
        Screens.idleFor(200);
        Fragment page = welcome.getSupportFragmentManager().findFragmentByTag(H5Fragment.TAG);
        assertNotNull(page);
        WebView web = findWebView(page.getView());
        assertNotNull(web);
        // Robolectric's WebView shadow records the last URL passed to load, so the page never has
        // to render.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(H5Url.getTermsUrl(), url);

        // Opens a real connection to the URL from H5Url; the web host must answer 200 and send at
        // least one body byte, because read returns -1 only at end of stream.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView among the children in order, or null. A null view also yields null, since instanceof
     * is false for null.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
