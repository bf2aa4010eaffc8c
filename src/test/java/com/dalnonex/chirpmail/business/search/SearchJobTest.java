/*
 * Drives SearchTogetherActivity on a real local database that the test fills through the DAO
 * utilities. The test inserts a mailbox, an inbox, two mails, a contact and an attachment. Typing
 * "budget" fills three lists: mail, contacts and attachments. "View all" then opens
 * SearchFragment, and its from filter narrows the mail results. The mail helper depends on
 * mailboxId having been set by the mailbox insert, so the mailbox must be inserted before any
 * mail.
 */
package com.dalnonex.chirpmail.business.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SearchTogetherActivity finds a word in mail, contacts and attachments at once; "view
 * all" opens SearchFragment for mail, whose from filter keeps only the mail sent by a match.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /** Each test on its own database file, whatever ran before in this JVM. */
    @Before
    @After
    public void closeDatabase() {
        // The mailbox and contact caches are cleared together with the connection. Otherwise they
        // could still hold rows from a database that is no longer open.
        DaoManager.getInstance().closeConnection();
        MailboxCache.clearCache();
        ContactsManager.clearCache();
    }

    /**
     * Set when the mailbox is inserted and read by the mail helper for each MailUids row.
     */
    private long mailboxId;

    @Test
    public void searchAllThenFilterMailBySender() throws Exception {
        mailboxId = MailBoxesDaoUtil.getInstance().insertMailBoxes(7L, "me@example.com", "pw", "", 1L, 2L,
                "", false, false, 0L);
        Folders inbox = new Folders();
        inbox.mailbox_id = mailboxId;
        inbox.path = "INBOX";
        inbox.name = "INBOX";
        inbox.folder_type = 16;
        inbox.folder_id = FoldersDaoUtil.getInstance().insertFolder(inbox);
        // Each mail matches "budget" by one field only. The first matches by sender, the second by
        // its subject "Budget 2027", whatever the case. The attachment is tied to the first mail
        // through its pkid.
        long fromMatch = mail(inbox, 1, "budget.office@example.com", "Hello", 100L);
        mail(inbox, 2, "carol@example.com", "Budget 2027", 200L);
        ContactsDaoUtil.getInstance().addAsContact("budget.office@example.com", false);
        MailAttachments pdf = new MailAttachments();
        pdf.pkid = fromMatch;
        pdf.filename = "budget-plan.pdf";
        pdf.mime_type = "application/pdf";
        MailAttachmentsDaoUtil.getInstance().insertAttachments(pdf);

        SearchTogetherActivity screen = Robolectric.buildActivity(SearchTogetherActivity.class).setup().get();
        // Before anything is typed, the no-input placeholder must be visible.
        Screens.idleFor(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_input).getVisibility());
        ((EditText) screen.findViewById(R.id.et_search)).setText("budget");
        RecyclerView mails = screen.findViewById(R.id.rv_search_mail);
        assertTrue(Screens.waitFor(() -> mails.getAdapter().getItemCount() == 2, 10000));
        RecyclerView contacts = screen.findViewById(R.id.rv_search_contacts);
        RecyclerView attachments = screen.findViewById(R.id.rv_search_attachments);
        // The contacts list finds only the sender's address, and the attachments list finds only
        // "budget-plan.pdf".
        assertTrue(Screens.waitFor(() -> contacts.getAdapter().getItemCount() == 1
                && attachments.getAdapter().getItemCount() == 1, 10000));
        // Once results exist, both the no-input and the no-results placeholders are gone.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_no_input).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_search_results).getVisibility());

        screen.findViewById(R.id.view_all_mail).performClick();
        Screens.idleFor(300);
        SearchFragment all = (SearchFragment) screen.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        RecyclerView found = all.getView().findViewById(R.id.rv_search);
        assertTrue(Screens.waitFor(() -> found.getAdapter().getItemCount() == 2, 10000));
        // The from filter drops the mail that matched only by subject, leaving the first mail,
        // whose subject is "Hello".
        all.getView().findViewById(R.id.tv_search_from).performClick();
        assertTrue(Screens.waitFor(() -> found.getAdapter().getItemCount() == 1, 10000));
        assertEquals("Hello", ((SearchMailAdapter) found.getAdapter()).getData().get(0).subject);
    }

    /**
     * Inserts a MailUids row first to get the pkid. The header and the content row then share that
     * pkid. The talk key is made unique per uid, and the summary repeats the subject.
     */
    private long mail(Folders folder, long uid, String from, String subject, long timestamp) {
        long pkid = MailUidsDaoUtil.getInstance().insertMailUids(new MailUids(null, uid, mailboxId, folder.folder_id, null, null, 0));
        MailHeaders h = new MailHeaders();
        h.pkid = pkid;
        h.from_address = from;
        h.m_to = "me@example.com";
        h.subject = subject;
        h.timestamp = timestamp;
        h.talk_key = "talk-" + uid;
        MailHeadersDaoUtil.getInstance().insertMailHeaders(h);
        MailContents body = new MailContents();
        body.pkid = pkid;
        body.summary = "About " + subject;
        MailContentsDaoUtil.getInstance().insertMailContents(body);
        return pkid;
    }
}
