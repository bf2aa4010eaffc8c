/*
 * Opens ServerConfigurationActivity with an address, fills the manual server fields by name and
 * taps the title bar's right text to start the check. The success view and the stored mailbox show
 * whether binding worked. Two failure cases check that a wrong password and an empty password
 * leave nothing stored. Servers start once per class, and every test gets a fresh device and
 * database.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The manual server settings, filled by hand on the IMAP tab (GreenMail) and on the
 * Exchange tab (the EWS stand-in), bind the mailbox.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigurationActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServerStub.start();
        MailServerStandIn.start();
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

    /**
     * The address is passed under the extra key "300"; the wrong-password test also passes a
     * password under "301".
     */
    private static ServerConfigurationActivity open(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerConfigurationActivity.class)
                .putExtra("300", address);
        return Robolectric.buildActivity(ServerConfigurationActivity.class, intent).setup().get();
    }

    private static void type(ServerConfigurationActivity screen, String id, String text) {
        // Fields are looked up by their id name, and the name is used as the assertion message, so
        // a missing field is reported by name.
        EditText field = (EditText) Screens.findById(screen, id);
        assertNotNull(id, field);
        field.setText(text);
    }

    private static boolean checkedOk(ServerConfigurationActivity screen) {
        View done = Screens.findById(screen, "re_check_success");
        return done != null && done.getVisibility() == View.VISIBLE;
    }

    @Test
    public void imapSettingsByHandBindTheMailbox() throws Exception {
        String address = "job7." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(address, "secret-7");
        ServerConfigurationActivity screen = open(address);
        // Lets posted setup run before the tab layout's visibility is read.
        Screens.idleFor(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_tab_layout).getVisibility());

        type(screen, "et_password", "secret-7");
        type(screen, "et_host_imap", "imap." + MailServerStandIn.DOMAIN);
        // This test uses unencrypted IMAP on port 143 and SMTP on port 25, so each host is paired
        // with its plain radio button.
        type(screen, "et_port_imap", "143");
        Screens.findById(screen, "rb_imap_config_plain").performClick();
        type(screen, "et_host_smtp", "smtp." + MailServerStandIn.DOMAIN);
        type(screen, "et_port_smtp", "25");
        Screens.findById(screen, "rb_smtp_config_plain").performClick();
        ((TitleBar) screen.findViewById(R.id.title_bar)).tvRight.performClick();

        // The wait allows up to 60 s for both logins and the binding.
        assertTrue(Screens.waitFor(() -> checkedOk(screen), 60000));
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        assertNotNull(mailbox);
        // The password that was typed by hand is the one stored.
        assertEquals("secret-7", mailbox.password);
    }

    @Test
    public void exchangeSettingsByHandBindTheMailbox() throws Exception {
        String address = "job8." + System.nanoTime() + "@" + EwsServerStandIn.DOMAIN;
        EwsServerStandIn.addUser(address, "Job Eight", "secret-8");
        ServerConfigurationActivity screen = open(address);
        // The Exchange tab must be selected before its fields are filled; the IMAP fields are left
        // untouched.
        screen.findViewById(R.id.rb_config_exchange).performClick();
        Screens.idleFor(100);

        // The Exchange tab needs only the EWS host and the password, because the address comes
        // from the intent.
        type(screen, "et_uri_exchange", EwsServerStandIn.EWS_HOST);
        type(screen, "et_password_exchange", "secret-8");
        ((TitleBar) screen.findViewById(R.id.title_bar)).tvRight.performClick();

        assertTrue(Screens.waitFor(() -> checkedOk(screen), 60000));
        assertNotNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));
    }

    @Test
    public void wrongPasswordFailsAfterTheRetryAndBindsNothing() throws Exception {
        String address = "job7w." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(address, "right-7");
        // The password arrives through the intent instead of being typed, so the check can start
        // at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerConfigurationActivity.class)
                .putExtra("300", address).putExtra("301", "wrong-7");
        ServerConfigurationActivity screen = Robolectric.buildActivity(ServerConfigurationActivity.class, intent).setup().get();
        Screens.idleFor(100);
        ((TitleBar) screen.findViewById(R.id.title_bar)).tvRight.performClick();
        // This first wait proves that the check started; the second wait then sees it end after
        // the retries.
        assertTrue(Screens.waitFor(() -> Screens.findById(screen, "ll_checking") != null, 5000));

        assertTrue(Screens.waitFor(() -> Screens.findById(screen, "ll_checking") == null, 60000));
        assertNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));
        // The screen stays open after the failure, so the user can correct the settings.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void emptyPasswordChecksNothing() throws Exception {
        String address = "job7e." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        ServerConfigurationActivity screen = open(address);
        Screens.idleFor(100);
        ((TitleBar) screen.findViewById(R.id.title_bar)).tvRight.performClick();
        // After 300 ms with no check view and no stored row, an empty password has stopped the
        // check before it started.
        Screens.idleFor(300);
        assertNull(Screens.findById(screen, "ll_checking"));
        assertNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));
    }
}
