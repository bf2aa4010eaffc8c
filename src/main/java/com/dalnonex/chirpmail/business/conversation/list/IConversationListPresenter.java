/*
 * Operations a conversation list screen needs from its presenter: the list and pin adapters, and
 * pin, read, delete, contact, block-and-delete and mute actions. These apply to one conversation,
 * the current selection or a given set. It also loads bodies for visible rows and reports unread
 * rows and their count.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;

import java.util.List;
import java.util.Set;

public interface IConversationListPresenter {
    ConversationListAdapter getAdapter();

    PinConversationListAdapter getPinConversationListAdapter();

    void setPin(ConversationListModule item, boolean isPin);

    Set<ConversationListModule> getSelectedConversation();

    void setToRead();

    void setToRead(Set<ConversationListModule> mailKeyArr);

    /**
     * delete conversations
     */
    void setToDelete();

    /**
     * add contacts
     */
    void setAsContacts();

    /**
     * 将指定的会话加入通讯录
     */
    void setAsContacts(Set<ConversationListModule> keys);

    /**
     * delete this sender's all mails
     * block this sender
     */
    void setDeleteAndBlockSender();

    void setMute(ConversationListModule module, boolean mute);

    /**
     * The activity calls this with its list when scrolling stops and after each data reload.
     */
    void getVisibleItem(RecyclerView rv);

    void loadVisibleBody(int first, int last);

    List<ConversationListModule> getUnreadItemList();

    long getUnreadCount();
}
