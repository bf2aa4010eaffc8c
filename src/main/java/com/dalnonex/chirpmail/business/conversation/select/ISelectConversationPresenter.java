/*
 * Declares what the select-conversation screen needs from its presenter: one shared adapter, a
 * keyword search returning conversations, and the list that backs the adapter.
 */
package com.dalnonex.chirpmail.business.conversation.select;

import com.dalnonex.chirpmail.dbmodule.Conversations;

import java.util.List;

public interface ISelectConversationPresenter {

    SelectConversationAdapter getSelectConversationAdapter();

    List<Conversations> searchConversation(String keyword);

    List<Conversations> getConversationsList();
}
