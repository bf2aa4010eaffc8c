/*
 * Builds the avatar list for a conversation's settings screen. buildGroupAvatarData refills one
 * shared list with contacts resolved from the conversation that the view returns. getAdapter
 * lazily creates a single adapter bound to that same list instance.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.manager.ContactsManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationSettingPresenter implements IConversationSettingPresenter {

    /**
     * This list is never reassigned, so the adapter made in getAdapter keeps seeing each refill.
     * buildGroupAvatarData does not notify the adapter, so the caller must refresh it.
     */
    private List<Contacts> contactsList = new ArrayList<>();
    private AvatarAdapterConversationSetting adapter;
    private IConversationSettingView view;

    public ConversationSettingPresenter(IConversationSettingView view) {
        this.view = view;
    }

    @Override
    public void buildGroupAvatarData() {
        getContactsList().clear();
        Conversations conversations = view.getConversations();
        List<Contacts> contacts = ContactsManager.getContacts(conversations.addresses);

        // This caps the list at 15 contacts. With 20 resolved contacts, only indexes 0 to 14 are
        // copied. With 3 contacts, all 3 are copied.
        for (int i = 0; i < contacts.size() && i < 15; i++) {
            getContactsList().add(contacts.get(i));
        }
    }

    @Override
    public AvatarAdapterConversationSetting getAdapter() {
        if (adapter == null) {
            adapter = new AvatarAdapterConversationSetting(R.layout.item_avatar_conversation_setting, getContactsList());
        }
        return adapter;
    }

    @Override
    public List<Contacts> getContactsList() {
        return contactsList;
    }
}
