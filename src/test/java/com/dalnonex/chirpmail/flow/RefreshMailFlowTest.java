/*
 * Covers header refresh for IMAP and Exchange mailboxes and how login failures reach
 * MailboxErrorManager until it marks the mailbox and refreshes stop. Also covers marking many
 * mails read through DalnonexApi, and how FetchHeaderFlow combines page results. refresh starts
 * one refresh flow, stores its single outcome in results and blocks in await. subjects sorts the
 * subjects, so assertions do not depend on server order. Tests that mark a mailbox call
 * loginSuccess at the end, so the address is not left marked.
 */
package com.dalnonex.chirpmail.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.ChirpErrorType;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Flags;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RefreshMailFlowTest extends EngineTestBase {

    private final List<Object> results = new ArrayList<>();

    private void refresh(Folders folder) {
        // Cleared before the flow starts, so an earlier outcome cannot end await at once.
        results.clear();
        BusinessFlow.addRefreshMailFlow(folder, new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(List<MailHeaders> headers) {
                results.add(headers);
            }
        }, progress -> {
        });
        await(() -> !results.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<String> subjects(Object result) {
        List<String> subjects = new ArrayList<>();
        for (MailHeaders header : (List<MailHeaders>) result) {
            subjects.add(header.subject);
        }
        // Sorting removes any dependence on the order in which the flow returns headers.
        subjects.sort(String::compareTo);
        return subjects;
    }

    @Test
    public void refreshFillsHeadersFromImapInbox() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("ann@" + MailServerStandIn.DOMAIN, "pw-ann");
        MailServerStandIn.deliver(user, "Bob <bob@" + MailServerStandIn.DOMAIN + ">", "First", "one");
        MailServerStandIn.deliver(user, "Carl <carl@" + MailServerStandIn.DOMAIN + ">", "Second", "two");
        MailBoxes mailbox = imapMailbox("ann@" + MailServerStandIn.DOMAIN, "pw-ann");
        Folders inbox = folder(mailbox, "INBOX", 0x10);

        refresh(inbox);

        // Both delivered subjects are present, in sorted order.
        assertEquals(Arrays.asList("First", "Second"), subjects(results.get(0)));
        // A second refresh finds no uid above the stored ones.
        refresh(inbox);
        // The second refresh must succeed with an empty list; a ChirpError here would fail on the
        // cast.
        assertTrue(((List<?>) results.get(0)).isEmpty());
    }

    @Test
    public void wrongPasswordGivesAuthErrorAndMarksMailboxAfterThreshold() throws Exception {
        MailServerStandIn.addUser("eve@" + MailServerStandIn.DOMAIN, "right");
        MailBoxes mailbox = imapMailbox("eve@" + MailServerStandIn.DOMAIN, "wrong");
        Folders inbox = folder(mailbox, "INBOX", 0x10);

        refresh(inbox);
        ChirpError error = (ChirpError) results.get(0);
        // A rejected IMAP login is reported as a MAIL_CORE error with code 5.
        assertEquals(ChirpErrorType.MAIL_CORE, error.getErrorType());
        assertEquals(5, error.getErrorCode());

        // The mailbox screens hand each auth failure to MailboxErrorManager: the 4th marks it.
        for (int i = 0; i < 4; i++) {
            MailboxErrorManager.newInstance().checkAccountStatus(mailbox.address, error);
        }
        assertTrue(MailboxErrorManager.newInstance().isLoginFailed(mailbox.address));
        refresh(inbox);
        // Once the mailbox is marked, refresh fails with 10008 instead of the server's code 5.
        assertEquals(10008, ((ChirpError) results.get(0)).getErrorCode());
        MailboxErrorManager.newInstance().loginSuccess(mailbox.address);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshFillsHeadersAndBodiesFromExchangeInbox() {
        EwsServerStandIn.Mailbox box = EwsServerStandIn.addUser("zoe@" + EwsServerStandIn.DOMAIN, "Zoe", "pw-zoe");
        EwsServerStandIn.deliver(box, "Carol", "carol@" + EwsServerStandIn.DOMAIN, "Budget", "<p>numbers</p>");
        EwsServerStandIn.deliver(box, "Dave", "dave@" + EwsServerStandIn.DOMAIN, "Agenda", "<p>items</p>");
        MailBoxes mailbox = exchangeMailbox("zoe@" + EwsServerStandIn.DOMAIN, "pw-zoe");
        Folders inbox = new Folders();
        inbox.mailbox_id = mailbox.mailbox_id;
        inbox.path = box.folder("inbox").id;
        inbox.eid = box.folder("inbox").id;
        inbox.name = "Inbox";
        // 16 equals the 0x10 passed for INBOX in the IMAP tests.
        inbox.folder_type = 16;
        com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil.getInstance().insertFolder(inbox);
        // Read back so the object carries the assigned folder_id.
        inbox = com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil.getInstance().queryFolder(inbox.path, mailbox.mailbox_id);

        refresh(inbox);

        assertEquals(Arrays.asList("Agenda", "Budget"), subjects(results.get(0)));
        MailHeaders header = ((List<MailHeaders>) results.get(0)).get(0);
        // An Exchange refresh also stores bodies, so a content row must already exist without a
        // separate body fetch.
        assertNotNull(com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil.getInstance().queryMailContent(header.pkid));
    }

    @Test
    public void exchangeWrongPasswordReachesMailboxErrorManager() {
        EwsServerStandIn.addUser("max@" + EwsServerStandIn.DOMAIN, "Max", "right");
        MailBoxes mailbox = exchangeMailbox("max@" + EwsServerStandIn.DOMAIN, "wrong");
        Folders inbox = folder(mailbox, "inbox-id", 16);

        refresh(inbox);
        int code = ((ChirpError) results.get(0)).getErrorCode();
        // Either code is accepted: depending on how many failures the first run counts, it may
        // already report the marked state.
        assertTrue(code == 20001 || code == 10008);
        // Each failed run, its retry and the second session's check count; the third failure
        // marks the mailbox, and later runs stop before contacting the server.
        for (int i = 0; i < 2 && !MailboxErrorManager.newInstance().isLoginFailed(mailbox.address); i++) {
            refresh(inbox);
        }
        assertTrue(MailboxErrorManager.newInstance().isLoginFailed(mailbox.address));
        refresh(inbox);
        assertEquals(10008, ((ChirpError) results.get(0)).getErrorCode());
        MailboxErrorManager.newInstance().loginSuccess(mailbox.address);
    }

    @Test
    public void markingManyMailsReadLeavesTheMailsBetweenThemUnread() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("una@" + MailServerStandIn.DOMAIN, "pw-una");
        for (int i = 1; i <= 53; i++) {
            MailServerStandIn.deliver(user, "bob@" + MailServerStandIn.DOMAIN, "Mail " + i, "text");
        }
        MailBoxes mailbox = imapMailbox("una@" + MailServerStandIn.DOMAIN, "pw-una");
        Folders inbox = folder(mailbox, "INBOX", 0x10);
        List<StoredMessage> messages = MailServerStandIn.greenMail().getManagers().getImapHostManager()
                .getFolder(user, "INBOX").getMessages();

        // More than 50 mails are marked read at once: all but two in the middle.
        List<StoredMessage> unlisted = Arrays.asList(messages.get(25), messages.get(26));
        List<MailUids> read = new ArrayList<>();
        for (StoredMessage message : messages) {
            if (!unlisted.contains(message)) {
                // Each entry carries the server uid plus the mailbox and folder ids.
                read.add(new MailUids(null, message.getUid(), mailbox.mailbox_id, inbox.folder_id, null, null, 0));
            }
        }
        // Marking runs asynchronously, so the flags are checked through await.
        DalnonexApi.newInstance().readMail(read);

        await(() -> messages.stream().filter(m -> !unlisted.contains(m)).allMatch(m -> m.isSet(Flags.Flag.SEEN)));
        for (StoredMessage message : unlisted) {
            // The two skipped mails lie between marked uids, so marking that covered the whole
            // span from first to last uid would wrongly set them too.
            assertFalse(message.isSet(Flags.Flag.SEEN));
        }
    }

    @Test
    public void aFailedHeaderPageFailsTheRun() {
        // A bare mailbox with only an id is enough, because the test calls checkResult directly
        // and never contacts a server.
        MailBoxes mailbox = new MailBoxes();
        mailbox.mailbox_id = 9005L;
        FetchHeaderFlow flow = new FetchHeaderFlow("fetch-header-9005", mailbox);
        flow.addCallback(new ChirpOperationCallback<List<MailUids>, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(List<MailUids> uids) {
                results.add(uids);
            }
        });
        // The first of two pages fails, the last one succeeds.
        flow.checkResult(false, ChirpError.buildCustomError(10002));
        // The last page succeeds, yet the run must report the earlier page's error, code 10002.
        flow.checkResult(true, null);
        assertEquals(10002, ((ChirpError) results.get(0)).getErrorCode());
        // Removes the fetch-map entry for mailbox id 9005 from ChirpMailCache, so it does not
        // outlive this test.
        ChirpMailCache.newInstance().getFetchMap().remove(9005L);
    }
}
