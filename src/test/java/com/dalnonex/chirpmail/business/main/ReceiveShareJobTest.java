/*
 * Tests receiving shared text and picking a conversation under Robolectric, using the mailbox, own
 * address and domain supplied by ConversationJobSupport. The first test follows shared text from
 * ReceiveShareActivity, which finishes after starting MainActivity with the text as an extra, then
 * through the contact picker and the conversation picker to the leave-message dialog. The second
 * test adds the conversation picker directly, types a search and checks that the adapter changes
 * only once the main looper runs. shown() looks up a fragment by class and returns null until one
 * is added, and the waits poll it.
 */
package com.dalnonex.chirpmail.business.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.business.attachments.LeaveMessageDialog;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.business.conversation.ConversationJobSupport;
import com.dalnonex.chirpmail.business.conversation.select.SelectConversationFragment;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Text shared from another app (ACTION_SEND) reaches the main screen, which offers the
 * contact picker; its "group talk" entry opens SelectConversationFragment listing the stored
 * group conversations, and picking one asks for the message to leave with the share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReceiveShareJobTest extends ConversationJobSupport {

    /**
     * Returns the first fragment of the given class in the manager's current list. Null means none
     * is added yet.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The stored conversation has three members including the own address. It is what the picker
     * has to list and the test has to find by its talk key.
     */
    @Test
    public void sharedTextGoesToAPickedConversation() throws Throwable {
        // The picker behind "group talk" lists the group conversations.
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "Trip", new HashSet<>(Arrays.asList(
                me, "gil@" + DOMAIN, "hal@" + DOMAIN)), "gil@" + DOMAIN, "key-trip", 5L, 2, 5000L);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this https://www.example.org/");
        // The intent names ReceiveShareActivity as its component, so it reaches that activity the
        // way a delivered share would.
        share.setClass(RuntimeEnvironment.getApplication(), ReceiveShareActivity.class);
        // Only create() is run. The receiver has to do its work and finish there without reaching
        // resume.
        Activity receiver = Robolectric.buildActivity(ReceiveShareActivity.class, share).create().get();
        assertTrue(receiver.isFinishing());
        // shadowOf() exposes the intent the receiver started. Its class name and text extra show
        // that the shared text was forwarded unchanged.
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Look at this https://www.example.org/", next.getStringExtra("342"));

        // MainActivity is started with the forwarded intent. With the shared text present it shows
        // the contact picker, which the wait below looks for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AtomicReference<SelectContactsFragment> contacts = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            contacts.set(shown(main, SelectContactsFragment.class));
            return contacts.get() != null && contacts.get().getView() != null;
        }, 15000));
        // The group talk entry in the contact picker is what opens the conversation picker.
        contacts.get().getView().findViewById(R.id.ll_group_talk).performClick();

        AtomicReference<SelectConversationFragment> picker = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            picker.set(shown(main, SelectConversationFragment.class));
            return picker.get() != null && picker.get().getView() != null;
        }, 15000));
        RecyclerView list = picker.get().getView().findViewById(R.id.rv_select_conversation);
        // The list loads asynchronously, so the test waits for at least one item before searching
        // the data.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1, 15000));
        int position = -1;
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("key-trip".equals(((Conversations) adapter.getData().get(i)).talk_key)) {
                // Data indices leave out header views, so the header count is added to get the
                // list position. Example: with one header and the conversation at data index 0,
                // the position is 1.
                position = i + adapter.getHeaderLayoutCount();
            }
        }
        assertTrue(position >= 0);
        // A row that has not been laid out has no view and findViewByPosition() returns null.
        // Scrolling and idling make the row exist before the click.
        list.scrollToPosition(position);
        Screens.idleFor(200);
        View row = list.getLayoutManager().findViewByPosition(position);
        row.performClick();
        // Clicking the row must bring up the leave-message dialog.
        assertTrue(Screens.waitFor(() -> shown(main, LeaveMessageDialog.class) != null, 15000));
    }

    @Test
    public void pickerSearchChangesTheListOnlyOnTheMainThread() throws Throwable {
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "Plan", new HashSet<>(Arrays.asList(
                me, "gil@" + DOMAIN, "hal@" + DOMAIN)), "gil@" + DOMAIN, "key-plan", 5L, 2, 5000L);
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "Work", new HashSet<>(Arrays.asList(
                me, "ida@" + DOMAIN, "jon@" + DOMAIN)), "ida@" + DOMAIN, "key-work", 6L, 2, 6000L);
        // MainActivity is started without a share intent, and the picker is added by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SelectConversationFragment picker = SelectConversationFragment.newInstance();
        FragmentController.addFragment(main.getSupportFragmentManager(), picker, SelectConversationFragment.TAG);
        assertTrue(Screens.waitFor(() -> picker.getView() != null, 15000));
        RecyclerView list = picker.getView().findViewById(R.id.rv_select_conversation);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Both stored conversations must be listed before the search. The idle that follows lets
        // the list settle.
        assertTrue(Screens.waitFor(() -> adapter.getData().size() == 2, 15000));
        Screens.idleFor(200);

        ((EditText) list.findViewById(R.id.et_search)).setText("gil");
        // Schedulers.single() runs in order: once this has run, the search before it has too.
        Single.just(0).subscribeOn(Schedulers.single()).blockingGet();
        // The search has run on the background scheduler, but its result is not yet on the main
        // thread, so the adapter still holds both rows.
        assertEquals(2, adapter.getData().size());
        // Waiting lets the main looper deliver the result. "gil" is a member only of "Plan", so
        // one row with key-plan remains.
        assertTrue(Screens.waitFor(() -> adapter.getData().size() == 1, 15000));
        assertEquals("key-plan", ((Conversations) adapter.getData().get(0)).talk_key);
    }
}
