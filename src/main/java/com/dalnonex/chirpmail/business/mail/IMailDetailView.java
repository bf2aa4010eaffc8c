/*
 * Contract the mail detail presenter uses to read the shown mail, its folder, uids and mutable
 * attachment list, and to push loaded content back and trigger a redraw.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;

import java.util.List;

public interface IMailDetailView {

    boolean fromFavorite();

    MailHeaders getMailHeaders();

    void setMailContent(MailContents mailContents);

    void refreshView();

    Folders getmFolders();

    MailUids getmMailUids();

    List<MailAttachments> getmMailAttachments();

}
