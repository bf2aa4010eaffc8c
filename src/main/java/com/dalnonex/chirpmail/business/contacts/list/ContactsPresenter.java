/*
 * Builds the sectioned list for the contacts screen from contacts loaded through ContactsDaoUtil,
 * either all of them or those matching a search. parseData produces two parallel results: the flat
 * header-and-item list it returns, and the index letters it writes into the shared initialList in
 * the same order. A caller must therefore read getInitialList after the build whose sections it
 * shows. Contacts whose flag has the 2 bit set go into a leading "☆" section and are also listed
 * again under their letter, because allData still contains them. The "#" group is always placed
 * last.
 */
package com.dalnonex.chirpmail.business.contacts.list;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.select.IContactsView;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactsPresenter implements IContactsPresenter {
    private IContactsView view;
    private ContactsAdapter contactsAdapter;
    private List<String> initialList = new ArrayList<>();

    public ContactsPresenter(IContactsView view) {
        this.view = view;
    }

    private List<ContactsSection> parseData(List<Contacts> listContacts, List<Contacts> allData) {

        List<ContactsSection> sectionList = new ArrayList<>();

        // initialList is rebuilt on every call, so clearing it first stops index entries from an
        // earlier build or search from piling up.
        getInitialList().clear();
        if (!ListUtil.isEmpty(listContacts)) {
            getInitialList().add("☆");
            sectionList.add(new ContactsSection(true, "☆"));
            for (Contacts contacts : listContacts) {
                sectionList.add(new ContactsSection(contacts));
            }
        }

        // With no contacts at all, the result is only the "☆" section, or an empty list if that
        // section is empty too.
        if (ListUtil.isEmpty(allData)) {
            return sectionList;
        }

        // A TreeMap keeps the groups in natural string order, so section headers come out sorted,
        // such as A, B, C.
        Map<String, List<Contacts>> map = new TreeMap<>();
        for (Contacts contacts : allData) {
            // Chinese characters in the display name become pinyin with no separator, so a Chinese
            // name and a Latin name can share one letter group.
            String firstC = Pinyin.toPinyin(ContactsManager.getShowName(contacts), "");
            // The letter is uppercased so that names starting with "a" and "A" land in one group.
            String first = StringUtil.getLetter(firstC).toUpperCase();
            // A new list is made from the existing group plus this contact, so contacts keep the
            // DAO's order within a group.
            List<Contacts> listName = new ArrayList<>();
            List<Contacts> temp = map.get(first);
            if (!ListUtil.isEmpty(temp)) {
                listName.addAll(temp);
            }
            listName.add(contacts);
            map.put(first, listName);
        }
        List<Contacts> otherData = new ArrayList<>();
        for (Map.Entry<String, List<Contacts>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<Contacts> value = entry.getValue();
            // A "#" key would sort before the letters in the TreeMap, so its contacts are held
            // back here and appended after every letter section.
            if ("#".equalsIgnoreCase(key)) {
                otherData.addAll(value);
                continue;
            }
            getInitialList().add(key);
            sectionList.add(new ContactsSection(true, key));
            for (Contacts contacts : value) {
                sectionList.add(new ContactsSection(contacts));
            }

        }


        if (!ListUtil.isEmpty(otherData)) {
            getInitialList().add("#");
            sectionList.add(new ContactsSection(true, "#"));
            for (Contacts contacts : otherData) {
                sectionList.add(new ContactsSection(contacts));
            }
        }
        return sectionList;
    }

    @Override
    public List<ContactsSection> buildContactsData() {
        List<Contacts> allData =
                ContactsDaoUtil.getInstance()
                        .queryMyContacts();
        List<Contacts> listContacts = new ArrayList<>();
        for (Contacts contacts : allData) {
            // A test of one bit: a flag of 3 or 2 passes, and a flag of 1 or 0 does not.
            if ((contacts.flag & 2) > 0) {
                listContacts.add(contacts);
            }
        }
        return parseData(listContacts, allData);

    }

    @Override
    public ContactsAdapter getAdapter() {
        // The adapter is created once, with empty data. The false argument is the difference from
        // the adapter used by the select presenter.
        if (contactsAdapter == null) {
            contactsAdapter = new ContactsAdapter(R.layout.item_contacts, R.layout.item_contacts_header, new ArrayList<>(), false);
        }
        return contactsAdapter;
    }

    @Override
    synchronized public List<String> getInitialList() {
        return initialList;
    }

    @Override
    public List<ContactsSection> searchContacts(String conditions) {
        List<Contacts> allData =
                ContactsDaoUtil.getInstance().searchContacts(conditions, new HashSet<>(), true);
        List<Contacts> listContacts = new ArrayList<>();
        for (Contacts contacts : allData) {
            if ((contacts.flag & 2) > 0) {
                listContacts.add(contacts);
            }
        }
        return parseData(listContacts, allData);
    }


}
