/*
 * Contract for the contact-picker presenter: the contacts-list operations plus access to the
 * running selection and the adapter that shows selected avatars.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.list.ContactsAdapter;
import com.dalnonex.chirpmail.dbmodule.Contacts;

import java.util.List;

public interface ISelectContactsPresenter {
    List<String> getInitialList();
    List<ContactsSection> buildContactsData();
    ContactsAdapter getContactsAdapter();

    List<ContactsSection> searchContacts(String conditions);

    /**
     * The live selection that the data builders use to mark contacts as selected.
     */
    List<Contacts> getSelectedContacts();
    SelectAvatarAdapter getSelectAvatarAdapter();
}
