/*
 * Declares the presenter side of the inbox screen. It loads mailboxes, folders and headers, and
 * acts on the selected headers by marking them read, deleting them or adding them as contacts. It
 * also pages through results, loads bodies for the visible range, and exposes the loaded lists and
 * the smart-inbox adapter.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxAdapter;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;
import java.util.Set;

public interface IInboxPresenter {

    void buildAllFolders();

    void setAsContacts();

    SmartInboxAdapter getSmartInboxAdapter();

    void setToRead();

    void setToDelete();

    Set<MailHeaders> getSelectedMailHeaders();

    void fetchSendMail();

    /**
     * Takes the first and last visible list positions, so bodies are requested only for the rows
     * on screen.
     */
    void loadVisibleBody(int firstVisiblePosition, int lastVisiblePosition);

    void resetFolderStatus();

    void resetMailBoxStatus();

    void initMailboxes();

    void initFolders(long mailboxPkid);

    List<MailBoxes> getMailboxes();

    List<Folders> getFolders();

    List<MailHeaders> getMailHeaders();

    void initHeaders(Folders folders);

    int getPage();

    /**
     * Paired with getPage to hold the current page number for paging.
     */
    void setPage(int i);
}
