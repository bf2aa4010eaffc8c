/*
 * Wraps rows for a sectioned list adapter: the two-argument constructor makes a header row
 * carrying its letter, and the one-argument constructor makes a row carrying one contact.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dalnonex.chirpmail.dbmodule.Contacts;

/**
 * A row of the sorted contact list: either a letter header or one contact.
 */
public class ContactsSection extends SectionEntity<Contacts> {

    public ContactsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ContactsSection(Contacts contacts) {
        super(contacts);
    }
}
