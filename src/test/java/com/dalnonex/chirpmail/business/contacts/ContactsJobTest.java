/*
 * Runs the whole life of one contact against the API server stub, which is started once for the
 * class, with a device uuid registered before each test. The creation test chains the screens in
 * order. The form saves to the database, the list and the card read that row back, ContactsManager
 * pushes it, and a full sync reads what the server kept. Finally, the edit screen puts the changed
 * row back in the unsynced queue. Two smaller tests cover typed-address search on the selection
 * presenter and a list title holding a percent sign.
 */
package com.dalnonex.chirpmail.business.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.module.SyncContact;
import com.dalnonex.chirpmail.bean.server.req.SyncResp;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.info.EditContactsActivity;
import com.dalnonex.chirpmail.business.contacts.info.NewContactsActivity;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.contacts.list.ContactsAdapter;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsPresenter;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contact is created on NewContactsActivity (the empty-name and address checks refuse
 * first), the contact list shows it in its pinyin section, its card shows the phone number, one
 * sync hands it to the API server, and a rename on the edit screen queues it for the next sync.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactsJobTest {

    /** Each test on its own database file, whatever ran before in this JVM. */
    @Before
    @After
    public void closeDatabase() {
        DaoManager.getInstance().closeConnection();
        MailboxCache.clearCache();
        ContactsManager.clearCache();
    }

    /**
     * Lower case; the form is later given mixed case, yet the row is still found by this value.
     */
    private static final String ADDRESS = "zhang.wei@example.com";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; both the device registration and the sync calls depend on
        // it.
        ApiServerStub.start();
    }

    @Before
    public void registerDevice() throws Exception {
        AtomicReference<String> uuid = new AtomicReference<>();
        // The uuid arrives on the subscription's thread; the wait polls up to 15 s for it, and it
        // is then stored under the "100" key in Store.
        ApiService.getUUID().subscribe(resp -> uuid.set(resp.uuid), Throwable::printStackTrace);
        assertTrue(Screens.waitFor(() -> uuid.get() != null, 15000));
        Store.putString(GlobalCache.getContext(), "100", uuid.get());
    }

    @Test
    public void newContactIsCheckedSavedListedAndSynced() throws Exception {
        NewContactsActivity form = Robolectric.buildActivity(NewContactsActivity.class).setup().get();
        TitleBar title = form.findViewById(R.id.title_bar);
        // Saving with every field empty: the form must stay open.
        title.tvRight.performClick();
        Screens.idleFor(100);
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_nickname)).setText("张伟");
        ((EditText) form.findViewById(R.id.et_address)).setText("zhang.wei at example");
        title.tvRight.performClick();
        Screens.idleFor(100);
        assertFalse(form.isFinishing());
        assertNull(ContactsDaoUtil.getInstance().queryContacts(ADDRESS));

        ((EditText) form.findViewById(R.id.et_address)).setText("Zhang.Wei@Example.com");
        View addPhone = form.findViewById(R.id.tv_add_phone_number);
        // After five taps on add-phone the button is hidden, so the form stops offering phone rows
        // by then.
        for (int i = 0; i < 5; i++) {
            addPhone.performClick();
        }
        assertEquals(View.GONE, addPhone.getVisibility());
        LinearLayout phones = form.findViewById(R.id.ll_phone_number);
        ((EditText) phones.getChildAt(0).findViewById(R.id.et_phone_number)).setText("555-0100");
        title.tvRight.performClick();
        // A valid save finishes the form at once, without any idle.
        assertTrue(form.isFinishing());
        Contacts saved = ContactsDaoUtil.getInstance().queryContacts(ADDRESS);
        assertEquals("张伟", saved.nick_name);
        assertEquals("555-0100", saved.telphone);

        // A second contact gives the list two sections to order.
        ContactsDaoUtil.getInstance().addAsContact("alice@example.com", false);
        ContactsActivity list = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_select_contacts);
        List<String> rows = new ArrayList<>();
        // Rows are rebuilt on every poll; four means two headers and two addresses.
        assertTrue(Screens.waitFor(() -> {
            rows.clear();
            for (ContactsSection s : ((ContactsAdapter) rv.getAdapter()).getData()) {
                rows.add(s.isHeader ? s.header : s.t.address);
            }
            return rows.size() == 4;
        }, 10000));
        assertEquals("[A, alice@example.com, Z, " + ADDRESS + "]", rows.toString());

        PersonalCardActivity card = Robolectric.buildActivity(PersonalCardActivity.class,
                new Intent(list, PersonalCardActivity.class).putExtra("303", ADDRESS)).setup().get();
        // The name is filled in after setup, so it is awaited.
        assertTrue(Screens.waitFor(() -> "张伟".contentEquals(((TextView) card.findViewById(R.id.tv_username)).getText()), 5000));
        LinearLayout cardPhones = card.findViewById(R.id.ll_phone_number);
        assertEquals("555-0100", ((TextView) cardPhones.getChildAt(0).findViewById(R.id.tv_telephone_number)).getText().toString());

        AtomicReference<SyncResp> synced = new AtomicReference<>();
        // Pushes the unsynced contacts; a failure throws inside the callback and leaves synced
        // null, so the wait below fails.
        ContactsManager.syncContacts(new ChirpOperationCallback<SyncResp, String>() {
            @Override
            public void succeeded(SyncResp resp) {
                synced.set(resp);
            }

            @Override
            public void failed(String error) {
                throw new AssertionError(error);
            }
        });
        assertTrue(Screens.waitFor(() -> synced.get() != null, 15000));
        // What another device of this account gets from the start.
        AtomicReference<SyncResp> everything = new AtomicReference<>();
        ApiService.syncContacts(0, new ArrayList<>()).subscribe(everything::set, Throwable::printStackTrace);
        assertTrue(Screens.waitFor(() -> everything.get() != null, 15000));
        SyncContact onServer = null;
        // The loop keeps the last change for ADDRESS; memoname and memo_mobiles must carry the
        // nickname and phone entered on the form.
        for (SyncContact c : everything.get().changes) {
            if (ADDRESS.equals(c.mailbox)) {
                onServer = c;
            }
        }
        assertEquals("张伟", onServer.memoname);
        assertEquals("555-0100", onServer.memo_mobiles);
        // The push marked the row synced, so the queue is empty before the rename.
        assertTrue(ContactsDaoUtil.getInstance().queryContactsNotSync().isEmpty());

        card.findViewById(R.id.tv_set_remark_and_tag).performClick();
        // Robolectric records the started intent without launching it, so the edit screen is built
        // from that intent to receive the card's extras.
        Intent editing = shadowOf(card).getNextStartedActivity();
        assertEquals(EditContactsActivity.class.getName(), editing.getComponent().getClassName());
        EditContactsActivity edit = Robolectric.buildActivity(EditContactsActivity.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Wei Zhang");
        ((TitleBar) edit.findViewById(R.id.title_bar)).tvRight.performClick();
        assertTrue(edit.isFinishing());
        // The rename is the only unsynced row, so it is first in the queue.
        assertEquals("Wei Zhang", ContactsDaoUtil.getInstance().queryContactsNotSync().get(0).nick_name);
    }

    @Test
    public void typedAddressIsOfferedBesideTheSelectedContacts() {
        ContactsDaoUtil.getInstance().addAsContact("alice@example.com", false);
        // No view is passed; the presenter is used only for its data.
        SelectContactsPresenter presenter = new SelectContactsPresenter(null);
        // alice is already selected, so the search must offer the typed address beside her.
        presenter.getSelectedContacts().add(ContactsDaoUtil.getInstance().queryContacts("alice@example.com"));
        List<String> rows = new ArrayList<>();
        for (ContactsSection s : presenter.searchContacts("bob@example.com")) {
            if (!s.isHeader) {
                rows.add(s.t.address);
            }
        }
        // The row list is the failure message, showing what was offered instead.
        assertTrue(rows.toString(), rows.contains("bob@example.com"));
    }

    @Test
    public void simpleListTitleMayHoldAPercentSign() throws Exception {
        ContactsDaoUtil.getInstance().addAsContact("alice@example.com", false);
        ArrayList<String> addresses = new ArrayList<>();
        addresses.add("alice@example.com");
        // "333" carries the title and "318" the addresses; one address gives the count (1).
        Intent intent = new Intent(GlobalCache.getContext(), ContactsListSimpleInfoActivity.class)
                .putExtra("333", "Sales 100%").putStringArrayListExtra("318", addresses);
        ContactsListSimpleInfoActivity screen = Robolectric.buildActivity(ContactsListSimpleInfoActivity.class, intent).setup().get();
        // The % comes through as written, so the title is not treated as a format pattern.
        assertEquals("Sales 100% (1)", ((TitleBar) screen.findViewById(R.id.title_bar)).tvMiddle.getText().toString());
    }
}
