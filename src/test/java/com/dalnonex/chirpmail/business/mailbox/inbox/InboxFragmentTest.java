package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CircleProgressLoadingActivity;
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationActivity;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxAdapter;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxEntity;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: after a mailbox is added and its mail loaded, the inbox (classic list) shows the mail of
 * the IMAP INBOX and the left drawer lists the mailbox and its folders.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServerStub.start();
        MailServerStandIn.start();
    }

    @Before
    public void registerDevice() throws Exception {
        MailboxJobSupport.freshDeviceAndDatabase();
        // The classic list rather than conversations.
        Store.putBoolean(GlobalCache.getContext(), "129", true);
    }

    @After
    public void closeDatabase() {
        MailboxJobSupport.closeDatabase();
    }

    private static Intent next(Activity from) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        }, 60000));
        return next.get();
    }

    private static boolean listShows(RecyclerView list, String subject) {
        SmartInboxAdapter adapter = (SmartInboxAdapter) list.getAdapter();
        for (SmartInboxEntity row : adapter.getData()) {
            if (row.isTypeItem() && row.getMailHeaders() != null && subject.equals(row.getMailHeaders().subject)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inboxListsTheMailboxMailAndTheDrawerItsFolders() throws Exception {
        String address = "job13." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.deliver(MailServerStandIn.addUser(address, "secret-13"),
                "carol@" + MailServerStandIn.DOMAIN, "Inbox job 13", "Hello inbox");

        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ServerConfigurationActivity.class)
                .putExtra("300", address).putExtra("301", "secret-13").putExtra("344", true);
        ServerConfigurationActivity added = Robolectric.buildActivity(ServerConfigurationActivity.class, settings).setup().get();
        assertTrue(Screens.waitFor(() -> {
            View done = Screens.findById(added, "re_check_success");
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 60000));
        Screens.findById(added, "tv_finish_add").performClick();
        Intent loading = next(added);
        assertEquals(CircleProgressLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity progress = Robolectric.buildActivity(CircleProgressLoadingActivity.class, loading).setup().get();
        Intent main = next(progress);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AtomicReference<RecyclerView> inbox = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            inbox.set((RecyclerView) Screens.findById(home, "rv_inbox"));
            return inbox.get() != null && listShows(inbox.get(), "Inbox job 13");
        }, 60000));

        RecyclerView mailboxes = (RecyclerView) Screens.findById(home, "rv_mailbox");
        RecyclerView folders = (RecyclerView) Screens.findById(home, "rv_folder");
        assertTrue(mailboxes.getAdapter().getItemCount() >= 1);
        assertTrue(folders.getAdapter().getItemCount() >= 1);

        // Lets the inbox's refresh end before the database closes.
        Screens.waitFor(() -> Screens.findById(home, "ll_loading_mailbox").getVisibility() != View.VISIBLE, 30000);
        Screens.idleFor(2000);
    }
}
