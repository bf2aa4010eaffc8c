/*
 * Callbacks a conversation list screen exposes: its selection state, the last tapped conversation,
 * and a request to redraw the list.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;

public interface IConversationListView {
    SelectStatusType getSelectStatusType();

    ConversationListModule getClickedItem();

    void setClickedItem(ConversationListModule clickedItem);

    void notifyRv();
}
