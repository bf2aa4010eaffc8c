/*
 * Empty marker type for the view held by the contacts presenter.
 */
package com.dalnonex.chirpmail.business.contacts.select;

public interface IContactsView {
}
