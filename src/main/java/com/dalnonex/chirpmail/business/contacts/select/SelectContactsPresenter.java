/*
 * Builds the sectioned contact list for the contact picker and keeps the running selection in a
 * shared list. The selection feeds three places: buildContactsData and searchContacts add selected
 * contacts missing from the DAO result so they stay visible, parseData marks every contact item's
 * selected field, and the avatar adapter is given the same list object. Building the full list
 * adds a section of recent contacts that search leaves out. A search that finds nothing but is a
 * valid email address yields a new contact for that address. Apart from the selection flags and
 * the recent section, grouping works the same as in the contacts list: a "☆" section first, letter
 * sections next, and "#" last.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.list.ContactsAdapter;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The selection is a List, and duplicates are kept out only by the contains checks before each add
 * in this class.
 */
public class SelectContactsPresenter implements ISelectContactsPresenter {
    private ISelectContactsView view;
    private ContactsAdapter contactsAdapter;
    private SelectAvatarAdapter selectAvatarAdapter;
    private List<String> initialList = new ArrayList<>();

    private List<Contacts> selectedContactsSet = new ArrayList<>();

    public SelectContactsPresenter(ISelectContactsView view) {
        this.view = view;
    }

    /**
     * isFromCreateConversation controls only whether the recent-contacts section is added after
     * "☆".
     */
    private List<ContactsSection> parseData(List<Contacts> listContacts, List<Contacts> allData,
                                            boolean isFromCreateConversation) {

        List<ContactsSection> sectionList = new ArrayList<>();

        getInitialList().clear();
        if (!ListUtil.isEmpty(listContacts)) {
            getInitialList().add("☆");
            sectionList.add(new ContactsSection(true, "☆"));
            for (Contacts contacts : listContacts) {
                // Matching uses Contacts equality through List.contains. The flag is reassigned on
                // every build, so deselected contacts are reset as well.
                contacts.selected = getSelectedContacts().contains(contacts);
                sectionList.add(new ContactsSection(contacts));
            }
        }

        // Recent contacts section
        if (isFromCreateConversation) {
            // Contacts in this section may also appear in the "☆" and letter sections, since the
            // section is queried separately from allData.
            List<Contacts> recentContactsList =
                    ContactsDaoUtil.getInstance().queryContactsNearby(
                            7);
            if (!ListUtil.isEmpty(recentContactsList)) {
                // The index gets "@" while the header text is a localized string, so this is the
                // only section whose index entry and header label differ.
                getInitialList().add("@");
                sectionList.add(new ContactsSection(true,
                        GlobalCache.getContext().getString(R.string.recent_contacts)));
                for (Contacts contacts : recentContactsList) {
                    contacts.selected = getSelectedContacts().contains(contacts);
                    sectionList.add(new ContactsSection(contacts));
                }
            }
        }

        if (ListUtil.isEmpty(allData)) {
            return sectionList;
        }

        // A TreeMap sorts the letter groups, and a "#" key would sort before the letters, which is
        // why "#" is collected apart and appended at the end.
        Map<String, List<Contacts>> map = new TreeMap<>();
        for (Contacts contacts : allData) {
            String firstC = Pinyin.toPinyin(ContactsManager.getShowName(contacts), "");
            String first = StringUtil.getLetter(firstC).toUpperCase();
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
            if ("#".equalsIgnoreCase(key)) {
                otherData.addAll(value);
                continue;
            }
            getInitialList().add(key);
            sectionList.add(new ContactsSection(true, key));
            for (Contacts contacts : value) {
                contacts.selected = getSelectedContacts().contains(contacts);
                sectionList.add(new ContactsSection(contacts));
            }

        }

        if (!ListUtil.isEmpty(otherData)) {
            getInitialList().add("#");
            sectionList.add(new ContactsSection(true, "#"));
            for (Contacts contacts : otherData) {
                contacts.selected = getSelectedContacts().contains(contacts);
                sectionList.add(new ContactsSection(contacts));
            }
        }
        return sectionList;
    }

    @Override
    public List<ContactsSection> buildContactsData() {
        // The filter set is passed in empty.
        Set<String> starringContactsAddressNeedFilter = new HashSet<>();
        List<Contacts> allData =
                ContactsDaoUtil.getInstance()
                        .queryMyContactsFilterTarget(starringContactsAddressNeedFilter);
        // Selected contacts that the query did not return are appended, so the current selection
        // always stays in the list.
        for (Contacts selectedContacts : getSelectedContacts()) {
            if (allData.contains(selectedContacts)) {
                continue;
            }
            allData.add(selectedContacts);
        }
        List<Contacts> listContacts = new ArrayList<>();
        for (Contacts contacts : allData) {
            if ((contacts.flag & 2) > 0) {
                listContacts.add(contacts);
            }
        }

        // true turns on the recent-contacts section. searchContacts passes false.
        return parseData(listContacts, allData, true);
    }

    @Override
    public ContactsAdapter getContactsAdapter() {
        // The true argument is the difference from the adapter built by the contacts-list
        // presenter.
        if (contactsAdapter == null) {
            contactsAdapter = new ContactsAdapter(R.layout.item_contacts, R.layout.item_contacts_header, new ArrayList<>(), true);
        }
        return contactsAdapter;
    }

    @Override
    synchronized public List<String> getInitialList() {
        return initialList;
    }

    @Override
    public SelectAvatarAdapter getSelectAvatarAdapter() {
        if (selectAvatarAdapter == null) {
            // The adapter gets the live selection list rather than a copy, so changes to the
            // selection show up after the adapter is notified.
            selectAvatarAdapter = new SelectAvatarAdapter(R.layout.item_select_contacts_avatar, getSelectedContacts());
        }
        return selectAvatarAdapter;
    }

    @Override
    public List<ContactsSection> searchContacts(String conditions) {
        List<Contacts> allData =
                ContactsDaoUtil.getInstance().searchContacts(conditions,
                        new HashSet<>(), false);
        // Runs before the email check below. A typed address is offered only when the search
        // itself matched nothing.
        boolean noSearchMatch = allData.size() == 0;
        // As in buildContactsData, selected contacts survive any search term.
        for (Contacts selectedContacts : getSelectedContacts()) {
            if (allData.contains(selectedContacts)) {
                continue;
            }
            allData.add(selectedContacts);
        }
        //如果直接输入的email，则直接添加到结果集中
        if (noSearchMatch && StringUtil.isEmail(conditions)) {
            // The typed address is lowercased. No other field is set, so this contact goes into
            // the "☆" section only if the class's default flag has the 2 bit.
            Contacts contacts = new Contacts();
            contacts.address = conditions.toLowerCase();
            // Already selected, the address is in the list once.
            if (!allData.contains(contacts)) {
                allData.add(contacts);
            }
        }
        List<Contacts> listContacts = new ArrayList<>();
        for (Contacts contacts : allData) {
            if ((contacts.flag & 2) > 0) {
                listContacts.add(contacts);
            }
        }
        return parseData(listContacts, allData, false);
    }

    @Override
    public List<Contacts> getSelectedContacts() {
        // Returns the live list, so changes made by callers directly change what later builds mark
        // as selected.
        return selectedContactsSet;
    }

}
