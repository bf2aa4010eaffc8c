/*
 * Contract for a presenter that runs a keyword search narrowed by a SearchSelectType and exposes
 * the mail, contact and attachment result lists, each with the list adapter that displays it.
 */
package com.dalnonex.chirpmail.business.search;

import com.dalnonex.chirpmail.bean.viewbean.SearchSelectType;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;

public interface ISearchPresenter {
    void searchData(String searchString, SearchSelectType type);
    SearchMailAdapter getSearchMailAdapter();
    SearchContactsAdapter getSearchContactsAdapter();
    SearchAttachmentAdapter getSearchAttachmentsAdapter();

    List<MailHeaders> getMailHeadersList();

    List<Contacts> getContactsList();

    List<MailAttachments> getAttachmentsList();
}
