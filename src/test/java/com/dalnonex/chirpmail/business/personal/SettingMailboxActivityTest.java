/*
 * Starts ApiServerStub and MailServerStandIn once for the class and gives each test a fresh device
 * and database, closed afterwards. bind drives ServerConfigurationActivity until its success view
 * shows, after which SettingMailboxActivity is opened with the address in extra "303". Deletion is
 * confirmed through a dialog whose button is found by its text, then the screen must finish and
 * the mailbox row must be gone.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationActivity;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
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

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The settings of a bound mailbox show it, and deleting it unbinds it on the server and
 * removes it from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingMailboxActivityTest {


    /**
     * Static and run once, so every test in the class shares the same servers.
     */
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
    }

    /** Binds the mailbox through the server settings screen, which checks them on its own ("344"). */
    private static void bind(String address, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerConfigurationActivity.class)
                .putExtra("300", address).putExtra("301", password).putExtra("344", true);
        ServerConfigurationActivity screen = Robolectric.buildActivity(ServerConfigurationActivity.class, intent).setup().get();
        // Polls up to 60 s for the check-success view to become visible.
        assertTrue(Screens.waitFor(() -> {
            View done = Screens.findById(screen, "re_check_success");
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 60000));
    }

    /**
     * Depth-first search for the first TextView, including subclasses such as Button, whose text
     * equals text. contentEquals compares any CharSequence, and the search returns null when
     * nothing matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMailboxNoLongerStoredClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingMailboxActivity.class)
                .putExtra("303", "gone." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN);
        SettingMailboxActivity screen = Robolectric.buildActivity(SettingMailboxActivity.class, intent).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheMailboxAndDeletesIt() throws Exception {
        String address = "job11." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(address, "secret-11");
        bind(address, "secret-11");
        assertNotNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingMailboxActivity.class).putExtra("303", address);
        SettingMailboxActivity screen = Robolectric.buildActivity(SettingMailboxActivity.class, intent).setup().get();
        // Lets the screen load the mailbox before the title is read.
        Screens.idleFor(500);
        assertEquals(address, ((TitleBar) screen.findViewById(R.id.title_bar)).getMiddleTitle());

        MailboxJobSupport.allowTap();

        screen.findViewById(R.id.tv_delete_mailbox).performClick();
        // The confirm button is identified by this string's text.
        String delete = screen.getString(R.string.continue_delete);
        AtomicReference<View> confirm = new AtomicReference<>();
        // Searches the decor view of every DialogFragment that has a dialog, for up to 5 s.
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    confirm.set(viewWithText(((DialogFragment) f).getDialog().getWindow().getDecorView(), delete));
                }
            }
            return confirm.get() != null;
        }, 5000));
        confirm.get().performClick();

        // The screen finishes once deletion completes, waiting up to 30 s. After that the address
        // must no longer be found in the database.
        assertTrue(Screens.waitFor(screen::isFinishing, 30000));
        assertNull(MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address));
    }
}
