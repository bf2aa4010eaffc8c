/*
 * Lets the presenter ask its view for the conversation whose members are shown.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import com.dalnonex.chirpmail.dbmodule.Conversations;

public interface IConversationSettingView {

    Conversations getConversations();
}
