/*
 * Contract for the compose screen's presenter: choosing the sending mailbox, sending a body with
 * attachments, tracking a conversation id, and searching contacts for recipient suggestions.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;

import java.util.List;

public interface IWriteMailPresenter {

    List<MailBoxes> getAllMailBoxes();

    MailBoxes getCurrentMailBoxes();

    void setCurrentMailBoxes(MailBoxes mailBoxes);

    void sendMail(String mailBody,List<MailAttachments> mMailAttachments,String oldMessageID,int sendType);

    void setConversationId(String conversationId);

    List<SearchContactsPopUpAdapter.SearchContact> searchContacts(String input);

}
