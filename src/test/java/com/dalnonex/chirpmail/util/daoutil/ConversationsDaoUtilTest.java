/*
 * Exercises ConversationsDaoUtil against a mailbox and two contacts created before each test; one
 * contact's flag is set to 2 so that conversations with it come out pinned. insertConversations is
 * called with the mailbox, a text, the participant set, the other party, a talk key, a pkid,
 * weight bits and a timestamp. The tests follow how repeated inserts for one talk key merge, how
 * three-party sets get a group id, and how muted, contact and stranger lists and deletion by
 * mailbox read the rows back.
 */
package com.dalnonex.chirpmail.util.daoutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.MailHeaderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ConversationsDaoUtilTest extends DaoTestBase {

    /**
     * Reread from the database in setUp so the tests have its stored mailbox_id and address.
     */
    private MailBoxes mailbox;

    @Before
    public void addMailboxAndContacts() {
        mailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(addMailbox("me@example.com", "pw"));
        ContactsDaoUtil.getInstance().addAsContact("friend@example.com", false);
        ContactsDaoUtil.getInstance().addAsContact("pinned@example.com", false);
        Contacts pinned = ContactsDaoUtil.getInstance().queryContacts("pinned@example.com");
        // Flag 2 on this contact is what the pin test expects to turn into pin 1.
        pinned.flag = 2;
        ContactsDaoUtil.getInstance().updateContact(pinned);
    }

    @Test
    public void mailsOfOneTalkKeyShareOneConversation() {
        // "Friend" is capitalised here, yet with_address is expected in lower case.
        Set<String> pair = addresses("me@example.com", "Friend@example.com");
        String talkKey = MailHeaderUtil.buildTalkKey(mailbox.address, pair);
        // The arguments are pkid 10, weight bit 1 and timestamp 1000; the later calls show which
        // stored fields these three fill.
        long id = ConversationsDaoUtil.getInstance().insertConversations(mailbox, "hi", pair,
                "friend@example.com", talkKey, 10L, 1, 1000L);
        assertTrue(id > 0);
        Conversations c = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
        assertEquals("friend@example.com", c.with_address);
        assertEquals(0, c.pin);
        // A two-party conversation gets no group_id.
        assertNull(c.group_id);

        // an older mail changes nothing, a newer one moves the conversation and adds weight bits
        assertEquals(id, ConversationsDaoUtil.getInstance().insertConversations(mailbox, "old", pair,
                "friend@example.com", talkKey, 5L, 2, 500L));
        assertEquals(1, ConversationsDaoUtil.getInstance().queryConversations(talkKey).weight);
        // Marking the conversation deleted before the newer mail checks that the newer mail sets
        // deleted back to 0.
        c.deleted = 1;
        ConversationsDaoUtil.getInstance().updateConversations(c);
        assertEquals(id, ConversationsDaoUtil.getInstance().insertConversations(mailbox, "new", pair,
                "friend@example.com", talkKey, 11L, 2, 2000L));
        c = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
        // Weight bit 1 from the first mail plus bit 2 from this one gives 3; pkid 11 and timestamp
        // 2000 replace 10 and 1000.
        assertEquals(3, c.weight);
        assertEquals(2000L, c.timestamp);
        assertEquals(Long.valueOf(11L), c.pkid);
        assertEquals(Integer.valueOf(0), c.deleted);
    }

    @Test
    public void pinMuteGroupAndListing() {
        Set<String> pinnedPair = addresses("me@example.com", "pinned@example.com");
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "a", pinnedPair,
                "pinned@example.com", "key-pinned", 1L, 2, 3000L);
        assertEquals(1, ConversationsDaoUtil.getInstance().queryConversations("key-pinned").pin);

        // Three participants make a group conversation: group_id comes from buildGroupKey over the
        // set and with_address stays null.
        Set<String> group = addresses("me@example.com", "friend@example.com", "pinned@example.com");
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "b", group,
                "friend@example.com", "key-group", 2L, 2, 4000L);
        Conversations g = ConversationsDaoUtil.getInstance().queryConversations("key-group");
        assertEquals(MailHeaderUtil.buildGroupKey(group), g.group_id);
        assertNull(g.with_address);
        assertEquals(1, ConversationsDaoUtil.getInstance().queryConversationsForSyncGroupName(g.group_id).size());

        // Weight bit 1 only, with an address that is not a contact; this row is the one stranger
        // counted below.
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "c", addresses("me@example.com", "x@example.com"),
                "x@example.com", "key-stranger", 3L, 1, 5000L);

        g.muted = 1;
        ConversationsDaoUtil.getInstance().updateConversations(g);
        List<Conversations> muted = ConversationsDaoUtil.getInstance().queryMutedConversations();
        assertEquals(1, muted.size());
        assertEquals("key-group", muted.get(0).talk_key);

        // contacts list: weight bit 2, newest first; strangers apart
        List<Conversations> contacts = ConversationsDaoUtil.getInstance().queryConversationsDesc(2);
        // The group row (timestamp 4000) comes before the pinned row (3000), and the stranger row,
        // which lacks bit 2, is not listed.
        assertEquals(Arrays.asList("key-group", "key-pinned"), Arrays.asList(contacts.get(0).talk_key, contacts.get(1).talk_key));
        assertEquals(1, ConversationsDaoUtil.getInstance().queryStrangerConversationsDesc().size());

        // Deleting by mailbox_id must leave the Long overload of queryConversations with nothing
        // to return.
        assertTrue(ConversationsDaoUtil.getInstance().deleteConversations(mailbox.mailbox_id));
        assertTrue(ConversationsDaoUtil.getInstance().queryConversations(mailbox.mailbox_id).isEmpty());
    }

    /**
     * LinkedHashSet keeps the argument order and drops repeated entries.
     */
    private static Set<String> addresses(String... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }
}
