/*
 * Covers the authorization-code path of the password screen and the tips dialog of the address
 * screen. The first test points the API server's icloud.com mail servers at the local mail server
 * and reaches the password screen through AddImapMailboxTest.enterAddress. It then opens the code
 * page and calls the page's JavaScript bridge directly with the address and code, and waits for
 * the mailbox to bind. That server setting is shared state in ApiServerStub, so the @After method
 * puts it back and later tests see the usual icloud.com hosts.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.view.View;
import android.webkit.WebView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The provider app-password helper. For an iCloud address (the server names its provider
 * "mobileme") the password screen offers the authorization-code page, whose script hands back the
 * mailbox and its app-specific password; the app then checks and binds the mailbox. The
 * add-mailbox tips dialog opens and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeHelperTest {


    @BeforeClass
    public static void startServers() throws Exception {
        ApiServerStub.start();
        MailServerStandIn.start();
    }

    @Before
    public void registerDevice() throws Exception {
        MailboxJobSupport.freshDeviceAndDatabase();
    }

    @After
    public void closeDatabase() {
        MailboxJobSupport.closeDatabase();
        // Back to the servers the stand-in names for icloud.com by itself.
        ApiServerStub.state().setMailServers("icloud.com", "imap.icloud.com", 993, true, "smtp.icloud.com", 465, true);
    }

    @Test
    public void appSpecificPasswordFromTheHelperPageBindsTheMailbox() throws Exception {
        // The server names the provider ("mobileme") of an iCloud address; its mail is on GreenMail.
        String address = "job10." + System.nanoTime() + "@icloud.com";
        // Only the host names change here; the ports 993 and 465 and both flags match the values
        // that the @After method restores.
        ApiServerStub.state().setMailServers("icloud.com", "imap." + MailServerStandIn.DOMAIN, 993, true,
                "smtp." + MailServerStandIn.DOMAIN, 465, true);
        // The account's password is the same string that the page will report, so the login only
        // succeeds if the app uses the reported code as the password.
        MailServerStandIn.addUser(address, "abcd-efgh-ijkl-mnop");
        CheckMailBoxPasswordActivity screen = AddImapMailboxTest.enterAddress(address);

        // Auth-code providers start with the code link instead of the password field.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_input_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_get_auth_code).getVisibility());
        MailboxJobSupport.allowTap();
        screen.findViewById(R.id.tv_get_auth_code).performClick();

        AtomicReference<WebView> page = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            page.set((WebView) Screens.findById(screen, "wv_get_auth_code"));
            // getLastLoadedUrl stays null until the app calls loadUrl, so the wait ends only once
            // the WebView exists and has been told what to load.
            return page.get() != null && shadowOf(page.get()).getLastLoadedUrl() != null;
        }, 10000));
        assertEquals("https://appleid.apple.com/signin", shadowOf(page.get()).getLastLoadedUrl());

        // The Apple ID page's script reports the generated password.
        Object bridge = shadowOf(page.get()).getJavascriptInterface("android");
        // The bridge is reached by reflection because its class is not visible to the test, and
        // setAccessible allows the call even when that class is not public.
        Method report = bridge.getClass().getMethod("CatMailAuthCall", String.class);
        report.setAccessible(true);
        // The payload is JSON with "mailbox" and "code" keys, the same shape that
        // CheckMailBoxPasswordPresenterTest feeds to nextForiCloud.
        report.invoke(bridge, "{\"mailbox\":\"" + address + "\",\"code\":\"abcd-efgh-ijkl-mnop\"}");

        assertTrue(Screens.waitFor(() -> {
            View done = Screens.findById(screen, "re_check_success");
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 60000));
        // The stored password is the code from the page, not anything typed into the field.
        assertEquals("abcd-efgh-ijkl-mnop", MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address).password);
    }

    @Test
    public void addMailboxTipsDialogOpensAndCloses() throws Exception {
        CheckMailBoxActivity screen = Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get();
        MailboxJobSupport.allowTap();
        screen.findViewById(R.id.iv_add_mailbox_tip).performClick();
        // The dialog shows asynchronously, so the test waits for its tv_ok button; after the tap,
        // it waits again for the button to disappear, which proves the dialog closed.
        assertTrue(Screens.waitFor(() -> Screens.findById(screen, "tv_ok") != null, 5000));
        View ok = Screens.findById(screen, "tv_ok");
        assertNotNull(ok);
        ok.performClick();
        assertTrue(Screens.waitFor(() -> Screens.findById(screen, "tv_ok") == null, 5000));
    }
}
