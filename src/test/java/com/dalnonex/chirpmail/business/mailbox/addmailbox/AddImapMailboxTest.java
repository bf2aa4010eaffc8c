/*
 * Drives the add-mailbox screens end to end under Robolectric against local servers that are
 * started once for the whole class. enterAddress types an address on CheckMailBoxActivity and
 * follows the started intent to the password screen. Each test then types a password and taps
 * next, and bindAndLoad waits for the success view, finishes the add and follows the loading
 * screen to MainActivity. Each test gets a fresh device and database before it runs, and closes
 * the database after. The two static helpers are package-visible, so the other add-mailbox tests
 * reuse them.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An IMAP mailbox added by address and password, from the add-mailbox screen through
 * the server check, the IMAP/SMTP login on GreenMail and the binding to the first mail load; and the
 * wrong-password path. An Exchange mailbox the same way, on the EWS stand-in the server names.
 */
@RunWith(RobolectricTestRunner.class)
public class AddImapMailboxTest {


    /**
     * Runs once per class, so users and mail added to these servers outlive a single test; every
     * test therefore builds its address with System.nanoTime() so that addresses never collide.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        ApiServerStub.start();
        MailServerStandIn.start();
        EwsServerStandIn.start();
    }

    @Before
    public void registerDevice() throws Exception {
        // Runs before every test so that the database lookups in each test only see what that test
        // bound.
        MailboxJobSupport.freshDeviceAndDatabase();
    }

    @After
    public void closeDatabase() {
        MailboxJobSupport.closeDatabase();
    }

    /** Types the address on CheckMailBoxActivity and returns the password screen it opens. */
    static CheckMailBoxPasswordActivity enterAddress(String address) throws Exception {
        CheckMailBoxActivity start = Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.et_address)).setText(address);
        // Fails here if the typed address does not enable the next button, rather than later on a
        // click that does nothing.
        assertTrue(start.findViewById(R.id.tv_next).isEnabled());
        // Every performClick in these tests is preceded by this call.
        MailboxJobSupport.allowTap();
        start.findViewById(R.id.tv_next).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Polls for up to 20 s because the address check runs asynchronously before the password
        // screen is started; the AtomicReference carries the intent out of the lambda.
        assertTrue(Screens.waitFor(() -> {
            next.set(shadowOf(start).getNextStartedActivity());
            return next.get() != null;
        }, 20000));
        assertEquals(CheckMailBoxPasswordActivity.class.getName(), next.get().getComponent().getClassName());
        // The typed address must arrive unchanged under the extra key "303".
        assertEquals(address, next.get().getStringExtra("303"));
        // Robolectric records a started activity but does not launch it, so the password screen is
        // built from that same intent.
        return Robolectric.buildActivity(CheckMailBoxPasswordActivity.class, next.get()).setup().get();
    }

    @Test
    public void addressAndPasswordBindTheMailboxAndLoadItsMail() throws Exception {
        String address = "job6." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        // The user and one message from alice exist before the flow starts, so the first load has
        // a known subject to find.
        MailServerStandIn.deliver(MailServerStandIn.addUser(address, "secret-6"),
                "alice@" + MailServerStandIn.DOMAIN, "Hello job 6", "First mail");

        CheckMailBoxPasswordActivity passwordScreen = enterAddress(address);
        // A plain address shows no code tips and no manual set-up until four characters are typed.
        assertEquals(View.GONE, passwordScreen.findViewById(R.id.tv_get_auth_code_tips).getVisibility());
        assertEquals(View.GONE, passwordScreen.findViewById(R.id.tv_advanced_settings).getVisibility());
        ((EditText) passwordScreen.findViewById(R.id.et_password)).setText("secret-6");
        MailboxJobSupport.allowTap();
        passwordScreen.findViewById(R.id.tv_next).performClick();
        bindAndLoad(passwordScreen, address);
        // The delivered subject must be among the headers that fetch(10) returns.
        assertTrue(MailHeadersDaoUtil.getInstance().fetch(10).stream().anyMatch(h -> "Hello job 6".equals(h.subject)));
    }

    @Test
    public void exchangeAddressAndPasswordLoadAllItsMail() throws Exception {
        String address = "job8." + System.nanoTime() + "@" + EwsServerStandIn.DOMAIN;
        EwsServerStandIn.Mailbox box = EwsServerStandIn.addUser(address, "Job Eight", "secret-8");
        // The first message is backdated by 60000 ms, one minute, so the two messages have
        // different received times; both must still be loaded.
        EwsServerStandIn.deliver(box, "Carol", "carol@" + EwsServerStandIn.DOMAIN, "Older job 8", "<p>1</p>")
                .received = new Date(System.currentTimeMillis() - 60000);
        EwsServerStandIn.deliver(box, "Dave", "dave@" + EwsServerStandIn.DOMAIN, "Newer job 8", "<p>2</p>");

        CheckMailBoxPasswordActivity passwordScreen = enterAddress(address);
        ((EditText) passwordScreen.findViewById(R.id.et_password)).setText("secret-8");
        MailboxJobSupport.allowTap();
        passwordScreen.findViewById(R.id.tv_next).performClick();
        bindAndLoad(passwordScreen, address);
        // is_exchange of 1 shows that the stored mailbox was taken down the Exchange path, not
        // IMAP.
        assertEquals(1, MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address).is_exchange);
        assertEquals(2, MailHeadersDaoUtil.getInstance().fetch(10).stream().filter(h -> h.subject.endsWith("job 8")).count());
    }

    /** From the password check to the binding and the first mail load. */
    static void bindAndLoad(Activity passwordScreen, String address) throws Exception {
        // The logins succeed, the server binds the mailbox and the check screen says so.
        assertTrue(Screens.waitFor(() -> {
            // The view is looked up by name through Screens, and the wait allows up to 60 s for
            // the logins and the server binding.
            View done = Screens.findById(passwordScreen, "re_check_success");
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 60000));
        // Once the success view shows, the mailbox row must already be stored.
        assertNotNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));

        MailboxJobSupport.allowTap();

        Screens.findById(passwordScreen, "tv_finish_add").performClick();
        // This is read right after the click with no wait, so the finish tap must start the
        // loading activity synchronously.
        Intent loading = shadowOf(passwordScreen).getNextStartedActivity();
        assertEquals(CircleProgressLoadingActivity.class.getName(), loading.getComponent().getClassName());

        Activity progress = Robolectric.buildActivity(CircleProgressLoadingActivity.class, loading).setup().get();
        AtomicReference<Intent> main = new AtomicReference<>();
        // The loading screen starts MainActivity only after the first mail load, so this wait
        // allows up to 60 s.
        assertTrue(Screens.waitFor(() -> {
            main.set(shadowOf(progress).getNextStartedActivity());
            return main.get() != null;
        }, 60000));
        assertEquals(MainActivity.class.getName(), main.get().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordLeavesNoMailbox() throws Exception {
        String address = "job6w." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(address, "right-password");

        CheckMailBoxPasswordActivity passwordScreen = enterAddress(address);
        ((EditText) passwordScreen.findViewById(R.id.et_password)).setText("wrong-password");
        MailboxJobSupport.allowTap();
        passwordScreen.findViewById(R.id.tv_next).performClick();
        // This first wait proves that the check actually began; without it, the wait below for the
        // view to disappear could pass before the check ever started.
        assertTrue(Screens.waitFor(() -> Screens.findById(passwordScreen, "ll_checking") != null, 10000));

        // After the retries the check screen closes, the password screen stays and nothing is bound.
        assertTrue(Screens.waitFor(() -> Screens.findById(passwordScreen, "ll_checking") == null, 60000));
        // A failed login must leave no stored mailbox for the address.
        assertNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));
        // The password field is still shown, so the user can type the password again.
        assertEquals(View.VISIBLE, passwordScreen.findViewById(R.id.et_password).getVisibility());
    }
}
