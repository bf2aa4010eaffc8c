/*
 * Builds one mailbox with an inbox and a sent folder, three senders and six headers, then checks
 * the folder listing and talk-key queries against that fixed set. Each header is made in two
 * steps: a MailUids row supplies the pkid that the MailHeaders row reuses, so folder membership
 * comes from the uid row. JUnit runs the superclass @Before first, so the database is open before
 * fillMailbox runs.
 */
package com.dalnonex.chirpmail.util.daoutil;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailHeadersDaoUtilTest extends DaoTestBase {

    /**
     * Set in fillMailbox and read by folder and header, which need the mailbox id and the folder
     * ids.
     */
    private long mailboxId;
    private Folders inbox;
    private Folders sent;

    @Before
    public void fillMailbox() {
        mailboxId = addMailbox("me@example.com", "pw");
        inbox = folder("INBOX", 16);
        sent = folder("Sent", 32);
        ContactsDaoUtil.getInstance().addAsContact("friend@example.com", false);
        // The stranger is added through the from-mail path rather than addAsContact, and header 3
        // from it is still listed below, so this path does not hide its mail.
        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("stranger@example.com", "", 1L, 1, false);
        ContactsDaoUtil.getInstance().addAsContact("blocked@example.com", false);
        Contacts blocked = ContactsDaoUtil.getInstance().queryContacts("blocked@example.com");
        // Weight 0 on this sender is what keeps header 5 out of the listing and out of the talk-c
        // unread count.
        blocked.weight = 0;
        ContactsDaoUtil.getInstance().updateContact(blocked);

        // Timestamps rise with insertion order, so within the inbox pkid order and timestamp order
        // agree, and the assertions can tell rows apart by timestamp.
        header(inbox, 1, "friend@example.com", "talk-a", 0, 100L);
        header(inbox, 2, "friend@example.com", "talk-a", 1, 200L);   // read
        header(inbox, 3, "stranger@example.com", "talk-b", 0, 300L);
        header(inbox, 4, "friend@example.com", "talk-a", 8, 400L);   // deleted flag
        header(inbox, 5, "blocked@example.com", "talk-c", 0, 500L);  // sender weight 0
        header(sent, 1, "me@example.com", "talk-a", 1, 250L);
    }

    @Test
    public void listsHeadersOfAFolderNewestFirstWithoutDeletedOrBlocked() {
        List<MailHeaders> inboxHeaders = MailHeadersDaoUtil.getInstance()
                .queryMailHeadersLimit(Collections.singletonList(inbox), 0, 20);
        // Of five inbox headers, uid 4 (flag 8) and uid 5 (weight-0 sender) are dropped, leaving
        // 300, 200 and 100.
        assertEquals(3, inboxHeaders.size());
        // one folder: newest pkid first
        assertEquals(Long.valueOf(300L), inboxHeaders.get(0).timestamp);
        assertEquals(Long.valueOf(100L), inboxHeaders.get(2).timestamp);

        // Offset 1 with limit 1 returns exactly the middle row of the full list.
        List<MailHeaders> page = MailHeadersDaoUtil.getInstance()
                .queryMailHeadersLimit(Collections.singletonList(inbox), 1, 1);
        assertEquals(inboxHeaders.get(1).pkid, page.get(0).pkid);

        List<Folders> both = new ArrayList<>();
        both.add(inbox);
        both.add(sent);
        // Across two folders the order follows timestamp, not pkid. The sent header has the
        // highest pkid, 6, yet its 250 puts it after 300 and before 200.
        List<MailHeaders> merged = MailHeadersDaoUtil.getInstance().queryMailHeadersLimit(both, 0, 20);
        assertEquals(Long.valueOf(300L), merged.get(0).timestamp);
        assertEquals(Long.valueOf(250L), merged.get(1).timestamp);
    }

    @Test
    public void talkKeyQueriesSkipDeletedAndCountUnread() {
        // talk-a spans both folders: uids 1 and 2, plus the sent header, with uid 4 skipped for
        // its deleted flag.
        List<MailHeaders> talk = MailHeadersDaoUtil.getInstance().queryMailHeadersByTalkKeyDesc("talk-a");
        assertEquals(3, talk.size());
        assertEquals(Long.valueOf(250L), talk.get(0).timestamp);
        // Count 1: uid 1 has flags 0, uid 2 and the sent header carry flag 1, and uid 4 is
        // deleted.
        assertEquals(1, MailHeadersDaoUtil.getInstance().queryUnreadMailHeaderCountByTalkKey("talk-a"));
        // talk-c's only header has flags 0 yet counts 0; unlike talk-a's unread header, its sender
        // has weight 0.
        assertEquals(0, MailHeadersDaoUtil.getInstance().queryUnreadMailHeaderCountByTalkKey("talk-c"));
        // The deleted uid 4 (400) is not a candidate, so the newest valid talk-a header is the
        // sent one at 250.
        assertEquals(Long.valueOf(250L),
                MailHeadersDaoUtil.getInstance().queryMaxValidMailHeader("talk-a").timestamp);
    }

    private Folders folder(String path, int type) {
        Folders f = new Folders();
        f.mailbox_id = mailboxId;
        f.path = path;
        f.name = path;
        f.folder_type = type;
        // The id returned by insertFolder is written back, so header and the folder queries use
        // the stored id.
        f.folder_id = FoldersDaoUtil.getInstance().insertFolder(f);
        return f;
    }

    private void header(Folders f, long uid, String from, String talkKey, int flags, long timestamp) {
        MailUids u = new MailUids(null, uid, mailboxId, f.folder_id, null, null, 0);
        // insertMailUids returns the new row's key, which becomes the header's pkid and ties the
        // header to this folder.
        long pkid = MailUidsDaoUtil.getInstance().insertMailUids(u);
        MailHeaders h = new MailHeaders();
        h.pkid = pkid;
        h.from_address = from;
        h.talk_key = talkKey;
        h.flags = flags;
        h.timestamp = timestamp;
        // The pkid makes every subject unique.
        h.subject = "s" + pkid;
        MailHeadersDaoUtil.getInstance().insertMailHeaders(h);
    }
}
