package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnonex.chirpmail.R;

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
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.Flags;
import javax.mail.MessagingException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a mailbox is added and its mail loaded, the inbox (classic list) shows the mail of
 * the IMAP INBOX and the left drawer lists the mailbox and its folders; refresh, mark read and
 * delete (a move to the Trash) reach the IMAP server.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {

    /**
     * Runs once for the whole class, so all tests share the same servers; the nanoTime-based
     * addresses keep each test's mail apart.
     */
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

    /**
     * Polls the activity's shadow for up to 60 s for the intent it started. getNextStartedActivity
     * takes the intent off the queue, so the value is kept in the reference and returned rather
     * than read a second time.
     */
    private static Intent next(Activity from) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        }, 60000));
        return next.get();
    }

    /**
     * Scans the adapter's data rather than the laid-out views, so it also finds rows scrolled off
     * screen. Group header rows and rows without headers are skipped, and the subject must match
     * exactly.
     */
    private static boolean listShows(RecyclerView list, String subject) {
        SmartInboxAdapter adapter = (SmartInboxAdapter) list.getAdapter();
        for (SmartInboxEntity row : adapter.getData()) {
            if (row.isTypeItem() && row.getMailHeaders() != null && subject.equals(row.getMailHeaders().subject)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the mailbox through the manual settings screen and opens the inbox it lands on. */
    private static MainActivity addMailboxAndOpenInbox(String address, String password) throws Exception {
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ServerConfigurationActivity.class)
                .putExtra("300", address).putExtra("301", password).putExtra("344", true);
        // setup() drives the activity to resumed. The server check runs in the background, so the
        // test polls for the success view before tapping finish.
        ServerConfigurationActivity added = Robolectric.buildActivity(ServerConfigurationActivity.class, settings).setup().get();
        assertTrue(Screens.waitFor(() -> {
            View done = Screens.findById(added, "re_check_success");
            return done != null && done.getVisibility() == View.VISIBLE;
        }, 60000));
        // Robolectric does not launch started activities itself. Each hop therefore takes the
        // started intent and builds it as a real activity: settings to the loading screen, then
        // the loading screen to MainActivity once the mail is loaded.
        Screens.findById(added, "tv_finish_add").performClick();
        Intent loading = next(added);
        assertEquals(CircleProgressLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity progress = Robolectric.buildActivity(CircleProgressLoadingActivity.class, loading).setup().get();
        Intent main = next(progress);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Polls up to 60 s, because the list view may not exist yet and its data arrives after the
     * first load. The subject is the assertion message, so a timeout names the mail that never
     * appeared.
     */
    private static RecyclerView inboxShowing(MainActivity home, String subject) throws Exception {
        AtomicReference<RecyclerView> inbox = new AtomicReference<>();
        assertTrue(subject, Screens.waitFor(() -> {
            inbox.set((RecyclerView) Screens.findById(home, "rv_inbox"));
            return inbox.get() != null && listShows(inbox.get(), subject);
        }, 60000));
        return inbox.get();
    }

    /** Waits until the inbox's refresh has ended. */
    private static void refreshEnded(MainActivity home) throws Exception {
        // The refresh counts as ended once the loading bar is no longer visible; visibility is the
        // only signal used.
        assertTrue(Screens.waitFor(() -> Screens.findById(home, "ll_loading_mailbox").getVisibility() != View.VISIBLE, 60000));
    }

    /** Long-presses the row of the mail, which starts the selection with it. */
    private static void longPress(RecyclerView list, String subject) throws Exception {
        SmartInboxAdapter adapter = (SmartInboxAdapter) list.getAdapter();
        AtomicReference<View> row = new AtomicReference<>();
        assertTrue(subject, Screens.waitFor(() -> {
            List<SmartInboxEntity> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                SmartInboxEntity entity = data.get(i);
                if (entity.isTypeItem() && entity.getMailHeaders() != null && subject.equals(entity.getMailHeaders().subject)) {
                    // Adapter positions include the adapter's header views, so the data index is
                    // shifted by the header count. For example, with one header the third mail
                    // (index 2) sits at position 3. A null holder means the row is not laid out
                    // yet, and the wait continues for up to 10 s.
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                    row.set(holder == null ? null : holder.itemView);
                    return row.get() != null;
                }
            }
            return false;
        }, 10000));
        // The long click starts selection mode; the short idle lets the selection bar appear
        // before a caller taps it.
        row.get().performLongClick();
        Screens.idleFor(200);
    }

    /** The mail with this subject in the user's folder on the IMAP server, or null. */
    private static StoredMessage onServer(GreenMailUser user, String folder, String subject) {
        // Reads the server's own folder store rather than going through IMAP, so the result does
        // not depend on the app's view of the mailbox. It returns null when the folder does not
        // exist, for example a Trash folder that was never created.
        MailFolder mailFolder = MailServerStandIn.greenMail().getManagers().getImapHostManager().getFolder(user, folder);
        if (mailFolder == null) {
            return null;
        }
        for (StoredMessage message : mailFolder.getMessages()) {
            try {
                if (subject.equals(message.getMimeMessage().getSubject())) {
                    return message;
                }
            } catch (MessagingException e) {
                // Wraps the checked exception so this method can be called inside the polled
                // lambdas.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    @Test
    public void inboxListsTheMailboxMailAndTheDrawerItsFolders() throws Exception {
        // nanoTime makes a new server user on every run, so mail left from earlier runs is never
        // listed.
        String address = "job13." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.deliver(MailServerStandIn.addUser(address, "secret-13"),
                "carol@" + MailServerStandIn.DOMAIN, "Inbox job 13", "Hello inbox");

        MainActivity home = addMailboxAndOpenInbox(address, "secret-13");
        inboxShowing(home, "Inbox job 13");

        RecyclerView mailboxes = (RecyclerView) Screens.findById(home, "rv_mailbox");
        RecyclerView folders = (RecyclerView) Screens.findById(home, "rv_folder");
        // Only checks that each drawer list has at least one row, not which mailbox or folders
        // they show.
        assertTrue(mailboxes.getAdapter().getItemCount() >= 1);
        assertTrue(folders.getAdapter().getItemCount() >= 1);

        // Lets the inbox's refresh end before the database closes.
        refreshEnded(home);
        Screens.idleFor(2000);
    }

    /**
     * Pull to refresh brings a mail that arrived later; marking it read through the selection bar
     * sets \Seen on the server; deleting a mail through the selection bar and the confirm dialog
     * moves it from the INBOX to the Trash on the server.
     */
    @Test
    public void refreshReadAndDeleteReachTheImapServer() throws Exception {
        String address = "job13b." + System.nanoTime() + "@" + MailServerStandIn.DOMAIN;
        GreenMailUser user = MailServerStandIn.addUser(address, "secret-13b");
        MailServerStandIn.deliver(user, "carol@" + MailServerStandIn.DOMAIN, "Old mail job 13", "Hello inbox");

        MainActivity home = addMailboxAndOpenInbox(address, "secret-13b");
        inboxShowing(home, "Old mail job 13");
        // Waiting for the first refresh to end before delivering the second mail ensures that mail
        // can only arrive through the pull below.
        refreshEnded(home);

        // Refresh: a mail delivered now appears after a pull on the list.
        MailServerStandIn.deliver(user, "dave@" + MailServerStandIn.DOMAIN, "New mail job 13", "Later mail");
        SwipeRefreshLayout pull = (SwipeRefreshLayout) Screens.findById(home, "swipe_refresh");
        // Reads SwipeRefreshLayout's private listener field and calls onRefresh on it, which runs
        // the same callback a pull would, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        RecyclerView inbox = inboxShowing(home, "New mail job 13");
        refreshEnded(home);

        // Mark read: long-press the new mail, then "read" in the selection bar.
        assertFalse(onServer(user, "INBOX", "New mail job 13").isSet(Flags.Flag.SEEN));
        longPress(inbox, "New mail job 13");
        Screens.findById(home, "tv_set_to_read").performClick();
        // Checked unset before the click and polled up to 30 s after it, because the flag change
        // reaches the server in the background.
        assertTrue(Screens.waitFor(() -> onServer(user, "INBOX", "New mail job 13").isSet(Flags.Flag.SEEN), 30000));

        // Delete: long-press the old mail, "delete" in the selection bar, confirm; it moves to the Trash.
        longPress(inbox, "Old mail job 13");
        Screens.findById(home, "tv_set_to_delete").performClick();
        // The idle lets the confirm dialog fragment be added under the tag "DeleteTipDialog". Its
        // delete button is then clicked directly on its view.
        Screens.idleFor(200);
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DeleteTipDialog");
        confirm.getView().findViewById(R.id.tv_delete).performClick();
        // A move is proven only when both conditions hold at once: the mail is gone from INBOX and
        // present in Trash.
        assertTrue(Screens.waitFor(() -> onServer(user, "INBOX", "Old mail job 13") == null
                && onServer(user, "Trash", "Old mail job 13") != null, 30000));
        // The new mail must stay in the list, which shows that only the selected row was removed.
        assertFalse(listShows(inbox, "Old mail job 13"));
        assertTrue(listShows(inbox, "New mail job 13"));
        Screens.idleFor(2000);
    }
}
