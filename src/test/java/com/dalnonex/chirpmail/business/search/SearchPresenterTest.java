/*
 * Tests SearchPresenter against the DaoTestBase database. Before each test, one mailbox gets five
 * mails across inbox, sent and junk folders, plus one contact. The presenter asks for the search
 * type through a lambda that reads the mutable type field. Each test can therefore switch between
 * mail, contact and attachment searches just by assigning type, then read the result lists from
 * the presenter's getters.
 */
package com.dalnonex.chirpmail.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.bean.viewbean.SearchSelectType;
import com.dalnonex.chirpmail.bean.viewbean.SearchType;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mail filters of SearchFragment (all / to / from / subject) over the inbox and sent
 * folders, and the contact and attachment searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SearchPresenterTest extends DaoTestBase {

    private long mailboxId;
    /**
     * Read by the presenter through its lambda at every search, so assigning it changes what the
     * next searchData call looks for.
     */
    private SearchType type;
    private SearchPresenter presenter;

    @Before
    public void fillMailbox() {
        mailboxId = addMailbox("me@example.com", "pw");
        Folders inbox = folder("INBOX", 16);
        Folders sent = folder("Sent", 32);
        Folders junk = folder("Junk", 64);
        // Each mail carries "budget" in exactly one field.
        header(inbox, 1, "budget.office@example.com", "me@example.com", "Hello", 0, 100L);
        header(inbox, 2, "carol@example.com", "me@example.com", "Budget 2027", 0, 200L);
        header(sent, 3, "me@example.com", "budget.team@example.com", "Minutes", 0, 300L);
        // Deleted (flag 8) and junk-folder mails are never found.
        header(inbox, 4, "carol@example.com", "me@example.com", "Budget draft", 8, 400L);
        header(junk, 5, "budget@spam.example", "me@example.com", "Budget offer", 0, 500L);

        ContactsDaoUtil.getInstance().addAsContact("budget.office@example.com", false);
        type = SearchType.Mail;
        presenter = new SearchPresenter(() -> type);
    }

    @Test
    public void mailFiltersMatchTheirOwnFieldsNewestFirst() {
        // Kept mails sort by timestamp, newest first: "Minutes" (300), then "Budget 2027" (200),
        // then "Hello" (100).
        presenter.searchData("budget", SearchSelectType.All);
        assertEquals(Arrays.asList("Minutes", "Budget 2027", "Hello"), subjects());

        // The three field filters each keep exactly one mail. From matches the sender
        // "budget.office", To matches the sent mail's recipient "budget.team", and Subject matches
        // "Budget 2027" regardless of case.
        presenter.searchData("budget", SearchSelectType.From);
        assertEquals(Arrays.asList("Hello"), subjects());

        presenter.searchData("budget", SearchSelectType.To);
        assertEquals(Arrays.asList("Minutes"), subjects());

        presenter.searchData("budget", SearchSelectType.Subject);
        assertEquals(Arrays.asList("Budget 2027"), subjects());

        // Words are matched in order with anything between them.
        presenter.searchData("budget   2027", SearchSelectType.Subject);
        assertEquals(Arrays.asList("Budget 2027"), subjects());

        // An empty keyword leaves the mail list empty.
        presenter.searchData("", SearchSelectType.All);
        assertTrue(presenter.getMailHeadersList().isEmpty());
    }

    @Test
    public void contactAndAttachmentSearchesFillOnlyTheirList() {
        MailAttachments pdf = new MailAttachments();
        // The attachment is linked to the "Hello" mail by looking its pkid up through the DAO's
        // own subject search.
        pdf.pkid = MailHeadersDaoUtil.getInstance().searchMailHeaders("Hello", SearchSelectType.Subject).get(0).pkid;
        pdf.filename = "budget-plan.pdf";
        pdf.mime_type = "application/pdf";
        MailAttachmentsDaoUtil.getInstance().insertAttachments(pdf);

        type = SearchType.Contact;
        presenter.searchData("budget", SearchSelectType.All);
        assertEquals(1, presenter.getContactsList().size());
        assertEquals("budget.office@example.com", presenter.getContactsList().get(0).address);
        // A contact search fills only the contact list.
        assertTrue(presenter.getMailHeadersList().isEmpty());

        type = SearchType.Attachments;
        presenter.searchData("plan", SearchSelectType.All);
        assertEquals(1, presenter.getAttachmentsList().size());
        assertEquals("budget-plan.pdf", presenter.getAttachmentsList().get(0).filename);
        // The attachment search empties the contact list that the previous search had just filled.
        // Switching type therefore clears the other result lists.
        assertTrue(presenter.getContactsList().isEmpty());
    }

    private List<String> subjects() {
        List<String> out = new ArrayList<>();
        for (MailHeaders h : presenter.getMailHeadersList()) {
            out.add(h.subject);
        }
        return out;
    }

    /**
     * Inserts a folder of the current mailbox and stores the generated id back on the object, so
     * header rows can point at it.
     */
    private Folders folder(String path, int folderType) {
        Folders f = new Folders();
        f.mailbox_id = mailboxId;
        f.path = path;
        f.name = path;
        f.folder_type = folderType;
        f.folder_id = FoldersDaoUtil.getInstance().insertFolder(f);
        return f;
    }

    /**
     * Same pattern as the mail rows elsewhere: a MailUids row supplies the pkid shared by the
     * header. The flags value lets a mail be stored as deleted.
     */
    private void header(Folders f, long uid, String from, String to, String subject, int flags, long timestamp) {
        long pkid = MailUidsDaoUtil.getInstance().insertMailUids(new MailUids(null, uid, mailboxId, f.folder_id, null, null, 0));
        MailHeaders h = new MailHeaders();
        h.pkid = pkid;
        h.from_address = from;
        h.m_to = to;
        h.subject = subject;
        h.flags = flags;
        h.timestamp = timestamp;
        h.talk_key = "talk-" + uid;
        MailHeadersDaoUtil.getInstance().insertMailHeaders(h);
    }
}
