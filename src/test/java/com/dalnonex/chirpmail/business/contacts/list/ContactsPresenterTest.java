/*
 * Fills the database through DaoTestBase with five listed contacts and one plain sender, then
 * checks ContactsPresenter's section rows and index letters. buildContactsData runs before
 * searchContacts. Each call replaces getInitialList with the headers of its own result, and an
 * empty search clears it.
 */
package com.dalnonex.chirpmail.business.contacts.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contact list order: starred contacts under ☆ first, then one section per initial in
 * pinyin order, then names without a Latin initial under # last; the index bar gets the same
 * headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ContactsPresenterTest extends DaoTestBase {

    @Before
    public void fillContacts() {
        // The names mix Latin, Chinese and a leading digit so each section rule is hit; in this
        // data only 李雷 has flag 2 and lands under ☆.
        contact("bob@example.com", "Bob", 1);
        contact("zhangwei@example.com", "张伟", 1);
        contact("lilei@example.com", "李雷", 2);
        contact("alice@example.com", "alice", 1);
        contact("shop@example.com", "123 Shop", 1);
        // Not a contact (weight 1): only a mail sender, never listed.
        Contacts sender = new Contacts();
        sender.address = "sender@example.com";
        sender.nick_name = "Sender";
        sender.weight = 1;
        ContactsDaoUtil.getInstance().addAsContact(sender);
    }

    @Test
    public void starredFirstThenPinyinInitialsThenOthers() {
        ContactsPresenter presenter = new ContactsPresenter(null);
        List<ContactsSection> rows = presenter.buildContactsData();

        // The index letters match the headers: ☆ first, then A to Z by initial, then # last.
        assertEquals(Arrays.asList("☆", "A", "B", "L", "Z", "#"), presenter.getInitialList());
        // 李雷 is listed under ☆ and again under L, lower-case alice sorts under A, and "123 Shop"
        // has no letter initial, so it goes under #.
        assertEquals(Arrays.asList("☆", "李雷", "A", "alice", "B", "Bob", "L", "李雷", "Z", "张伟", "#", "123 Shop"),
                names(rows));
    }

    @Test
    public void searchKeepsTheSameSectionRules() {
        ContactsPresenter presenter = new ContactsPresenter(null);
        presenter.buildContactsData();

        // "li" matches alice by name and 李雷 by its lilei address.
        List<ContactsSection> rows = presenter.searchContacts("li");
        // "alice" and "李雷" (lilei@) match; the starred one is listed twice again.
        assertEquals(Arrays.asList("☆", "李雷", "A", "alice", "L", "李雷"), names(rows));
        assertEquals(Arrays.asList("☆", "A", "L"), presenter.getInitialList());

        // No match yields no rows and clears the index.
        assertEquals(0, presenter.searchContacts("nobody-here").size());
        assertEquals(0, presenter.getInitialList().size());
    }

    private static void contact(String address, String name, int flag) {
        Contacts c = new Contacts();
        c.address = address;
        c.nick_name = name;
        // Weight 2 makes a listed contact, unlike the weight-1 sender in fillContacts.
        c.weight = 2;
        c.flag = flag;
        ContactsDaoUtil.getInstance().addAsContact(c);
    }

    private static List<String> names(List<ContactsSection> rows) {
        List<String> out = new ArrayList<>();
        for (ContactsSection row : rows) {
            // Contact rows are turned into display names with getShowName.
            out.add(row.isHeader ? row.header : ContactsManager.getShowName(row.t));
        }
        return out;
    }
}
