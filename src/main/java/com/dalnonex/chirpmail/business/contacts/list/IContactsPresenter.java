/*
 * Contract for the contacts-list presenter: it builds or searches the sectioned data, exposes the
 * matching index letters, and supplies the shared adapter.
 */
package com.dalnonex.chirpmail.business.contacts.list;

import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;

import java.util.List;

public interface IContactsPresenter {
    List<String> getInitialList();
    List<ContactsSection> buildContactsData();
    ContactsAdapter getAdapter();

    List<ContactsSection> searchContacts(String conditions);
}
