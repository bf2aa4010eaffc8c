/*
 * Runs a search for the type the view reports and holds the results for three list adapters
 * (mails, contacts, attachments). The three result lists are created once in the constructor and
 * only cleared and refilled, and each adapter is lazily built over the same list object its getter
 * returns. searchData fills at most one list per call and does not notify any adapter, so the
 * caller must refresh the matching adapter afterwards.
 */
package com.dalnonex.chirpmail.business.search;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.SearchSelectType;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchPresenter implements ISearchPresenter {

    /**
     * Backing data for the adapters; these lists are refilled in place rather than reassigned,
     * since each adapter was constructed with these exact objects.
     */
    private List<MailHeaders> mailHeadersList;
    private List<Contacts> contactsList;
    private List<MailAttachments> attachmentsList;

    private ISearchView view;
    private SearchMailAdapter searchMailAdapter;
    private SearchContactsAdapter searchContactsAdapter;
    private SearchAttachmentAdapter searchAttachmentAdapter;

    public SearchPresenter(ISearchView view) {
        this.mailHeadersList = new ArrayList<>();
        this.contactsList = new ArrayList<>();
        this.attachmentsList = new ArrayList<>();
        this.view = view;
    }

    @Override
    public SearchAttachmentAdapter getSearchAttachmentsAdapter() {
        // Created on first request only, so every caller shares one adapter bound to
        // attachmentsList.
        if (searchAttachmentAdapter == null) {
            searchAttachmentAdapter = new SearchAttachmentAdapter(R.layout.item_search_attachment, getAttachmentsList
                    ());
        }
        return searchAttachmentAdapter;
    }

    @Override
    public SearchContactsAdapter getSearchContactsAdapter() {
        if (searchContactsAdapter == null) {
            searchContactsAdapter = new SearchContactsAdapter(R.layout.item_search_contacts, getContactsList());
        }
        return searchContactsAdapter;
    }

    @Override
    public SearchMailAdapter getSearchMailAdapter() {
        if (searchMailAdapter == null) {
            searchMailAdapter = new SearchMailAdapter(R.layout.item_search_mail, getMailHeadersList());
        }
        return searchMailAdapter;
    }

    @Override
    public void searchData(String searchText, SearchSelectType searchSelectType) {
        // All three lists are cleared up front, so switching type or emptying the search text
        // leaves no results from the previous search.
        mailHeadersList.clear();
        contactsList.clear();
        attachmentsList.clear();
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // The category comes from the view, not from searchSelectType; searchSelectType is only
        // passed on to the mail search.
        switch (view.getType()) {
            case Mail:
                List<MailHeaders> item = MailHeadersDaoUtil.getInstance().searchMailHeaders(searchText,
                        searchSelectType);
                // A null query result leaves the list empty rather than failing.
                if (item != null) {
                    mailHeadersList.addAll(item);
                }
                break;
            case Contact:
                List<Contacts> queryContacts = ContactsDaoUtil.getInstance().searchContacts(searchText, new HashSet<>
                        (), false);
                if (queryContacts != null) {
                    contactsList.addAll(queryContacts);
                }
                break;
            case Attachments:
                List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().searchAttachmentsNotInline
                        (searchText);
                if (attachments != null) {
                    attachmentsList.addAll(attachments);
                }
                break;
        }
    }

    /**
     * These getters return the live lists, so searchData's changes are visible through them.
     */
    @Override
    public List<MailAttachments> getAttachmentsList() {
        return attachmentsList;
    }

    @Override
    public List<Contacts> getContactsList() {
        return contactsList;
    }

    @Override
    public List<MailHeaders> getMailHeadersList() {
        return mailHeadersList;
    }
}
