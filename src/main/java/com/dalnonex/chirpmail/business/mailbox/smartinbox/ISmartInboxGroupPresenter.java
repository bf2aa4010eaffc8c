/*
 * Presenter contract for a smart inbox group: supplies its inbox adapter and selected headers, and
 * loads bodies for a visible item range.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import com.dalnonex.chirpmail.business.mailbox.inbox.InboxAdapter;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.Set;

public interface ISmartInboxGroupPresenter {
    InboxAdapter getInboxAdapter();
    Set<MailHeaders> getSelectedMailHeaders();
    void loadVisibleBody(int firstVisibleItem, int lastVisibleItem);
}
