/*
 * Fills the result lists and flags that the search screen reads, taking the data from the DAO
 * utilities. searchData first clears the three result lists. For empty input it loads up to five
 * recent contacts once; otherwise it keeps the first three mail headers, contacts and non-inline
 * attachments and sets a has-more flag for each type whose query returned more. The adapters are
 * created lazily over these same list objects, which are refilled in place and never reassigned.
 */
package com.dalnonex.chirpmail.business.search;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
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

/**
 * 完全搜索界面
 */
public class SearchTogetherPresenter implements ISearchTogetherPresenter {

    private ISearchTogetherView view;

    // recently contacts
    private List<Contacts> recentlyContactsList = new ArrayList<>();
    private SearchContactsAdapter recentlyContactsAdapter;

    // search
    private SearchMailAdapter searchMailAdapter;
    private SearchContactsAdapter searchContactsAdapter;
    private SearchAttachmentAdapter searchAttachmentAdapter;
    /**
     * Result lists hold at most maxShowCount entries each and are cleared at the start of every
     * searchData call.
     */
    private List<MailHeaders> mailHeadersList = new ArrayList<>();
    private List<Contacts> contactsList = new ArrayList<>();
    private List<MailAttachments> attachmentsList = new ArrayList<>();

    /**
     * Preview size per result type; 5 mail hits keep the first 3 and set hasMoreMail, while
     * exactly 3 keep all 3 and clear it.
     */
    private final int maxShowCount = 3;
    private final int maxShowRecentlyContactCount = 5;


    /**
     * Set only by a non-empty search; an empty search leaves them as they were, and the activity
     * reads them only when the matching list is non-empty.
     */
    private boolean hasMoreMail = false;
    private boolean hasMoreContacts = false;
    private boolean hasMoreAttachments = false;

    public SearchTogetherPresenter(ISearchTogetherView view) {
        this.view = view;
    }

    /**
     * Each adapter getter builds its adapter once, over the presenter's own list, and returns the
     * same instance after that.
     */
    @Override
    public SearchContactsAdapter getRecentlyContactsAdapter() {
        if (this.recentlyContactsAdapter == null) {
            this.recentlyContactsAdapter = new SearchContactsAdapter(R.layout.item_search_contacts, getRecentlyContactsList());
        }
        return this.recentlyContactsAdapter;
    }

    @Override
    public SearchAttachmentAdapter getSearchAttachmentsAdapter() {
        if (this.searchAttachmentAdapter == null) {
            this.searchAttachmentAdapter = new SearchAttachmentAdapter(R.layout.item_search_attachment, getAttachmentsList());
        }
        return this.searchAttachmentAdapter;
    }

    @Override
    public SearchContactsAdapter getSearchContactsAdapter() {
        if (this.searchContactsAdapter == null) {
            this.searchContactsAdapter = new SearchContactsAdapter(R.layout.item_search_contacts, getContactsList());
        }
        return this.searchContactsAdapter;
    }

    @Override
    public SearchMailAdapter getSearchMailAdapter() {
        if (this.searchMailAdapter == null) {
            this.searchMailAdapter = new SearchMailAdapter(R.layout.item_search_mail, getMailHeadersList());
        }
        return this.searchMailAdapter;
    }

    @Override
    public void searchData(String input) {
        // Clearing before the branch means an empty query also empties all three result lists.
        mailHeadersList.clear();
        contactsList.clear();
        attachmentsList.clear();
        if (TextUtils.isEmpty(input)) {
            //近期联系人已加载过则不再加载
            if (!ListUtil.isEmpty(recentlyContactsList)) {
                return;
            }

            //加载和我近期联系的5个人
            List<Contacts> recentlyContacts = ContactsDaoUtil.getInstance().queryContactsNearby(7);
            if (!ListUtil.isEmpty(recentlyContacts)) {
                // Keeps at most five: 8 rows give subList(0, 5), 4 rows are added whole.
                if (recentlyContacts.size() > maxShowRecentlyContactCount) {
                    recentlyContactsList.addAll(recentlyContacts.subList(0, maxShowRecentlyContactCount));
                } else {
                    recentlyContactsList.addAll(recentlyContacts);
                }
            }
        } else {
            //搜索邮件
            List<MailHeaders> mailHeaders = MailHeadersDaoUtil.getInstance().searchMailHeaders(input, SearchSelectType.All);
            // A null DAO result leaves the list empty and the flag unchanged.
            if (mailHeaders != null) {
                if (mailHeaders.size() > maxShowCount) {
                    hasMoreMail = true;
                    mailHeadersList.addAll(mailHeaders.subList(0, maxShowCount));
                } else {
                    hasMoreMail = false;
                    mailHeadersList.addAll(mailHeaders);
                }
            }

            //搜索联系人
            List<Contacts> contacts = ContactsDaoUtil.getInstance().searchContacts(input, new HashSet<>(), false);
            if (contacts != null) {
                if (contacts.size() > maxShowCount) {
                    hasMoreContacts = true;
                    contactsList.addAll(contacts.subList(0, maxShowCount));
                } else {
                    hasMoreContacts = false;
                    contactsList.addAll(contacts);
                }
            }

            //搜索附件
            List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().searchAttachmentsNotInline(input);
            if (mailAttachments != null) {
                if (mailAttachments.size() > maxShowCount) {
                    hasMoreAttachments = true;
                    attachmentsList.addAll(mailAttachments.subList(0, maxShowCount));
                } else {
                    hasMoreAttachments = false;
                    attachmentsList.addAll(mailAttachments);
                }
            }
        }
    }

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

    @Override
    public List<Contacts> getRecentlyContactsList() {
        return recentlyContactsList;
    }

    @Override
    public boolean isHasMoreAttachments() {
        return hasMoreAttachments;
    }

    @Override
    public boolean isHasMoreContacts() {
        return hasMoreContacts;
    }

    @Override
    public boolean isHasMoreMail() {
        return hasMoreMail;
    }
}
