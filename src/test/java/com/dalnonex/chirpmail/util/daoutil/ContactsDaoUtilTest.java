/*
 * Exercises ContactsDaoUtil and ContactTagsDaoUtil on the test database. Addresses are matched
 * without regard to case and stored in lower case. Weights from mail senders combine, and contacts
 * with weight 0 and deleted set appear in the blocked list. Tags are stored once per name, and
 * searchContacts matches on tag names or phone digits while skipping the addresses in an exclusion
 * set.
 */
package com.dalnonex.chirpmail.util.daoutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.dbmodule.Contacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ContactsDaoUtilTest extends DaoTestBase {

    @Test
    public void contactsAreFoundByAddressWhateverTheCase() {
        // A mixed-case address is added; it is then found with a different case, stored in lower
        // case, and given weight 2.
        long id = ContactsDaoUtil.getInstance().addAsContact("Dana.Lee@Example.com", false);
        assertTrue(id > 0);
        Contacts c = ContactsDaoUtil.getInstance().queryContacts("dana.lee@EXAMPLE.com");
        assertEquals(Long.valueOf(id), c.contact_id);
        assertEquals("dana.lee@example.com", c.address);
        assertEquals(2, c.weight);

        // adding again keeps one row; a second insert of the address is refused
        assertEquals(id, ContactsDaoUtil.getInstance().addAsContact("dana.lee@example.com", false));
        Contacts dup = new Contacts();
        dup.address = "DANA.LEE@example.com";
        // A raw insert that differs only in case returns -1, so uniqueness is enforced
        // case-insensitively here as well.
        assertEquals(-1, ContactsDaoUtil.getInstance().insertContact(dup));
        assertNull(ContactsDaoUtil.getInstance().queryContacts("nobody@example.com"));
    }

    @Test
    public void mailSendersMergeWeightAndBlockedContactsStayApart() {
        // Weight 1 alone keeps the sender out of queryMyContacts. After a second mail with weight
        // 2, the weight is 3, the timestamp moves to 20 and the contact is listed.
        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("sam@example.com", "Sam", 10L, 1, false);
        assertEquals(1, ContactsDaoUtil.getInstance().queryContacts("sam@example.com").weight);
        assertTrue(ContactsDaoUtil.getInstance().queryMyContacts().isEmpty());

        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("sam@example.com", "Sam", 20L, 2, false);
        Contacts sam = ContactsDaoUtil.getInstance().queryContacts("sam@example.com");
        assertEquals(3, sam.weight);
        assertEquals(Long.valueOf(20L), sam.timestamp);
        assertEquals(1, ContactsDaoUtil.getInstance().queryMyContacts().size());

        sam.weight = 0;
        // Weight 0 with deleted 1 is the state in which getBlockContacts is expected to return the
        // contact.
        sam.deleted = 1;
        ContactsDaoUtil.getInstance().updateContact(sam);
        assertEquals("sam@example.com", ContactsDaoUtil.getInstance().getBlockContacts().get(0).address);
        // a wanted blocked contact is left as it is
        ContactsDaoUtil.getInstance().addAsContact("sam@example.com", true);
        assertEquals(0, ContactsDaoUtil.getInstance().queryContacts("sam@example.com").weight);
        assertTrue(ContactsDaoUtil.getInstance().queryMyContacts().isEmpty());
    }

    @Test
    public void tagsAreStoredOnceAndContactsFoundByTag() {
        // "work" appears twice, but only two tag rows must result.
        for (String tag : new String[]{"work", "family", "work"}) {
            ContactTags t = new ContactTags();
            t.tag_name = tag;
            ContactTagsDaoUtil.getInstance().insertContactTags(t);
        }
        List<ContactTags> tags = ContactTagsDaoUtil.getInstance().loadAllContactTags();
        assertEquals(2, tags.size());
        assertEquals("family", ContactTagsDaoUtil.getInstance().queryContactTags("family").tag_name);

        Contacts c = new Contacts();
        c.address = "kim@example.com";
        c.weight = 2;
        // tag_ids holds tag names separated by commas, which the "work" search below matches; the
        // phone number is matched by the "5550" search.
        c.tag_ids = "work,family";
        c.telphone = "5550100";
        ContactsDaoUtil.getInstance().addAsContact(c);
        Contacts other = new Contacts();
        other.address = "lou@example.com";
        other.weight = 2;
        ContactsDaoUtil.getInstance().addAsContact(other);

        // lou has no tags and is not found. Putting kim's address in the exclusion set empties the
        // result, and a null set is accepted.
        List<Contacts> found = ContactsDaoUtil.getInstance().searchContacts("work", new HashSet<>(), true);
        assertEquals(1, found.size());
        assertEquals("kim@example.com", found.get(0).address);
        assertTrue(ContactsDaoUtil.getInstance()
                .searchContacts("work", Collections.singleton("kim@example.com"), true).isEmpty());
        assertEquals(1, ContactsDaoUtil.getInstance().searchContacts("5550", null, true).size());
    }
}
