/*
 * Contract for a presenter that searches mails, contacts and attachments from one keyword at once.
 * It exposes each result list with its adapter, a per-category flag saying whether more results
 * exist, and a recent-contacts list with its own adapter.
 */
package com.dalnonex.chirpmail.business.search;

import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;

public interface ISearchTogetherPresenter {
    SearchMailAdapter getSearchMailAdapter();
    SearchContactsAdapter getSearchContactsAdapter();
    SearchAttachmentAdapter getSearchAttachmentsAdapter();

    List<MailHeaders> getMailHeadersList();

    List<Contacts> getContactsList();

    List<MailAttachments> getAttachmentsList();

    boolean isHasMoreMail();
    boolean isHasMoreContacts();
    boolean isHasMoreAttachments();
    List<Contacts> getRecentlyContactsList();
    SearchContactsAdapter getRecentlyContactsAdapter();

    void searchData(String searchString);
}
