package com.dalnonex.chirpmail.business.conversation.select;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the one list that backs the adapter. A search only queries; the view refills this list in
 * place on the main thread, so the adapter's reference stays current.
 */
public class SelectConversationPresenter implements ISelectConversationPresenter {
    private ISelectConversationView view;
    private SelectConversationAdapter adapter;
    private List<Conversations> conversationsList = new ArrayList<>();

    public SelectConversationPresenter(ISelectConversationView view) {
        this.view = view;
    }
    @Override
    public SelectConversationAdapter getSelectConversationAdapter() {
        // Built on the first call only; later calls return the same adapter bound to
        // conversationsList.
        if (adapter == null){
            adapter = new SelectConversationAdapter(R.layout.item_select_conversation, getConversationsList());
        }
        return adapter;
    }

    @Override
    public List<Conversations> searchConversation(String searchKey) {
        return ConversationsDaoUtil.getInstance().searchGroupConversationsDesc(searchKey);
    }

    @Override
    public List<Conversations> getConversationsList() {
        return conversationsList;
    }
}
