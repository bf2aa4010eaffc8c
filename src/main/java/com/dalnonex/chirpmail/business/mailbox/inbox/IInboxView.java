/*
 * Declares the view side of the inbox screen. Through it a presenter reports loading state and
 * paging results, and queries UI state such as the smart switch, conversation mode and selection
 * mode. It also asks the view to refresh the folder and mailbox panels, ads and visible mail
 * content.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;

public interface IInboxView {

    void setSubTitleName(String name);

    void loadMoreComplete(int size);

    void loadMoreEnd(int size);

    void loading();

    void finishLoading();

    boolean isSmartSwitchIsOpen();

    boolean isConversationList();

    boolean isLoading();

    /**
     * InboxAdapter shows a check box on each mail row only while this returns Selected.
     */
    SelectStatusType getSelectStatusType();

    void notifyInboxAdapter();

    void refreshLeftFolder();

    void refreshLeftMailbox();

    Host host();

    void activateNextRefresh();

    /**
     * Overload taking a smooth-scroll wait time before the next refresh is activated.
     */
    void activateNextRefresh(long smoothScrollWaitTime);

    Folders getCurrentFolders();

    void refreshAdByIndex(int adItemIndex);

    void loadAds(boolean loadFromCache);

    void setProgress(int progress);

    void setSelectFolderName(String name);

    void refreshVisibleMailContent();

    void setSelectMailbox(MailBoxes mailboxes);

    void setSelectAddressName(String address, boolean flag);
}
