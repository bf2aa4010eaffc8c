/*
 * Callbacks that let a presenter show or hide the mail, contact and attachment result sections
 * independently.
 */
package com.dalnonex.chirpmail.business.search;

public interface ISearchTogetherView {
    void showSearchMailLayout();

    void hideSearchMailLayout();

    void showSearchContactsLayout();

    void hideSearchContactsLayout();

    void showSearchAttachmentLayout();

    void hideSearchAttachmentLayout();
}
