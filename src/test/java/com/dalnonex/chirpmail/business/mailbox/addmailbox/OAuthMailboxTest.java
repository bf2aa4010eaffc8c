/*
 * Adds mailboxes through OAuth sign-in and checks what ends up stored. signIn types an address,
 * waits for the sign-in page that the app loads, requests that URL itself without following
 * redirects, and hands the 302 Location, which carries the code, back to the page's WebViewClient.
 * The app then exchanges the code and binds the mailbox; the tests wait on bound or reuse
 * AddImapMailboxTest.bindAndLoad. The Gmail test goes through AppAuth instead, so it first
 * registers a browser package, calls doAuthorization directly, and returns a response built from
 * the redirect as an activity result.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.GoogleSignInStandIn;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mailboxes added by OAuth. Outlook from the address screen through GetTokenFragment's
 * sign-in page and the token endpoints of the stand-in; Office 365 the same way to an Exchange
 * mailbox whose mail loads from the EWS stand-in with the issued token; Gmail through OAuthActivity's AppAuth flow
 * (configuration injected by the Dagger OAuthComponent) against the Google sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthMailboxTest {


    @BeforeClass
    public static void startServers() throws Exception {
        ApiServerStub.start();
        GoogleSignInStandIn.start();
        EwsServerStandIn.start();
    }

    @Before
    public void registerDevice() throws Exception {
        MailboxJobSupport.freshDeviceAndDatabase();
    }

    @After
    public void closeDatabase() {
        MailboxJobSupport.closeDatabase();
    }

    /** What the browser does with a sign-in page that knows the account: it follows to the redirect. */
    private static String signInRedirect(String url) throws Exception {
        // Spaces in the loaded URL are encoded because an HTTP request line cannot carry a raw
        // space.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        // Redirects are not followed, so the 302 and its Location header, which holds the code,
        // can be read instead of fetching the target.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /**
     * Performs the same success check as the first wait in bindAndLoad, without the later steps.
     */
    private static boolean bound(Activity screen) {
        View done = Screens.findById(screen, "re_check_success");
        return done != null && done.getVisibility() == View.VISIBLE;
    }

    /** From the address screen through the sign-in page the app loads to its redirect with a code. */
    private static CheckMailBoxActivity signIn(String address, String authorizePrefix, String redirectPrefix)
            throws Exception {
        // For an OAuth address, tapping next opens the wv_get_token page instead of a password
        // screen.
        CheckMailBoxActivity screen = Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_address)).setText(address);
        MailboxJobSupport.allowTap();
        screen.findViewById(R.id.tv_next).performClick();

        AtomicReference<WebView> page = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            page.set((WebView) Screens.findById(screen, "wv_get_token"));
            return page.get() != null && shadowOf(page.get()).getLastLoadedUrl() != null;
        }, 20000));
        String authorize = shadowOf(page.get()).getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong sign-in host shows in the test
        // output.
        assertTrue(authorize, authorize.startsWith(authorizePrefix));

        String redirect = signInRedirect(authorize);
        assertTrue(redirect, redirect.startsWith(redirectPrefix));
        // Hands the redirect to the page's WebViewClient as the WebView would on navigation; the
        // app reads the code from this URL.
        shadowOf(page.get()).getWebViewClient().shouldOverrideUrlLoading(page.get(), redirect);
        return screen;
    }

    @Test
    public void outlookSignInPageGivesTokensAndBindsTheMailbox() throws Exception {
        String address = "job9." + System.nanoTime() + "@outlook.com";
        // Example: the app must load a login.live.com authorize URL, and the sign-in returns a
        // desktop redirect whose query starts with code=.
        CheckMailBoxActivity screen = signIn(address, "https://login.live.com/oauth20_authorize.srf",
                "https://login.live.com/oauth20_desktop.srf?code=");
        assertTrue(Screens.waitFor(() -> bound(screen), 60000));
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        assertNotNull(mailbox);
        Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailbox.token_id);
        assertEquals("outlook", tokens.identifier);
    }

    @Test
    public void office365SignInBindsAnExchangeMailboxThatLoadsItsMail() throws Exception {
        String address = "job9o." + System.nanoTime() + "@office365.example";
        // The app never learns this password: the EWS stand-in must take the token the sign-in issued.
        EwsServerStandIn.deliver(EwsServerStandIn.addUser(address, "Job Nine", "never-typed"),
                "Carol", "carol@office365.example", "Hello Office 365", "<p>9</p>");
        CheckMailBoxActivity screen = signIn(address, "https://login.microsoftonline.com/common/oauth2/v2.0/authorize",
                "https://login.microsoftonline.com/common/oauth2/nativeclient?code=");
        // The OAuth path ends at the same success view and loading screen as a typed password, so
        // the shared helper applies unchanged.
        AddImapMailboxTest.bindAndLoad(screen, address);
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        assertEquals(1, mailbox.is_exchange);
        assertEquals("office365", TokensDaoUtil.getInstance().queryTokens(mailbox.token_id).identifier);
        // The message can only arrive if the EWS requests authenticated with the token.
        assertTrue(MailHeadersDaoUtil.getInstance().fetch(10).stream().anyMatch(h -> "Hello Office 365".equals(h.subject)));
    }

    /** A browser AppAuth can hand the sign-in page to. */
    private static void installBrowser() {
        String pkg = "org.example.browser";
        // Describes one activity, Browser in package "org.example.browser", that accepts browsable
        // VIEW intents for both http and https.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Browser";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        Intent browse = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        // The resolve info is registered for a browsable VIEW intent on an http URI, which is the
        // kind of query that finds browsers on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, info);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.versionName = "1.0";
        // Installs the package with a version and a signature so that it can be described as a
        // browser, not just resolved.
        packageInfo.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void gmailBrowserSignInExchangesTheCodeAndBindsTheMailbox() throws Exception {
        installBrowser();
        String address = "job9g." + System.nanoTime() + "@gmail.com";
        CheckMailBoxActivity screen = Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_address)).setText(address);

        // Calls the authorization for provider "gmail" directly instead of through a tap.
        screen.doAuthorization("gmail", address);
        // The started activity carries the browser intent under "authIntent" and the serialized
        // request under "authRequest", as read below.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent browserIntent = started.getParcelableExtra("authIntent");
        Uri authorize = browserIntent.getData();
        assertEquals("accounts.google.com", authorize.getHost());
        // The address the user typed is sent to the sign-in as login_hint.
        assertEquals(address, authorize.getQueryParameter("login_hint"));
        assertEquals("YOUR_GOOGLE_CLIENT_ID", authorize.getQueryParameter("client_id"));

        Uri redirect = Uri.parse(signInRedirect(authorize.toString()));
        // The response is rebuilt from the original request plus the redirect, so it carries the
        // request's state alongside the code from the redirect.
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest"));
        AuthorizationResponse response = new AuthorizationResponse.Builder(request).fromUri(redirect).build();
        // Delivers the response to the screen as a RESULT_OK activity result; the code exchange
        // and the binding follow from there.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, response.toIntent());

        assertTrue(Screens.waitFor(() -> bound(screen), 60000));
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        assertNotNull(mailbox);
        // The stored token is the one Google's token endpoint issued for this address.
        Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailbox.token_id);
        // emailOf tells which address the token was issued for, so this proves that the stored
        // token came from this sign-in.
        assertEquals(address, GoogleSignInStandIn.emailOf(tokens.access_token));
    }
}
