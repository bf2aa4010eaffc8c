/*
 * Shows every contact of a conversation, passed in the starting intent, as a vertical list titled
 * with the member count, and opens a contact's personal card on tap. setLayout reads the
 * conversation, initView builds the list and the adapter over contactsList, initData fills that
 * list, and initListener wires the back action and row taps. initData and initListener both use
 * the adapter and views that initView sets, so they need it to have run first.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import com.dalnonex.chirpmail.application.Constants;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GroupAvatarActivity extends HPBaseActivity {

    private TitleBar titleBar;
    private RecyclerView rvGroupAvatar;
    /**
     * The adapter holds this list by reference. initData clears and refills it in place rather
     * than replacing it, so the adapter keeps showing the current contents.
     */
    private List<Contacts> contactsList = new ArrayList<>();
    private MoreGroupMemberAdapter adapter;
    private Conversations conversations;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        // Reading the intent here means conversations is set whenever the layout id is requested.
        initIntent();
        return R.layout.activity_group_avatar;
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }

        // The conversation arrives as a Serializable extra under Constants.CONVERSATION. A missing
        // intent or a missing extra both call finishCurrent.
        conversations = (Conversations) intent.getSerializableExtra(Constants.CONVERSATION);
        if (conversations == null) {
            finishCurrent();
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        rvGroupAvatar = findViewById(R.id.rv_avatar_group);
        rvGroupAvatar.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        adapter = new MoreGroupMemberAdapter(R.layout.item_more_group_member, contactsList);
        rvGroupAvatar.setAdapter(adapter);
    }

    @Override
    public void initData() {
        titleBar.setMiddleTitle(getStringWithinHost(R.string.group_members));
        // init contacts list
        contactsList.clear();
        List<Contacts> contacts = ContactsManager.getContacts(conversations.addresses);
        contactsList.addAll(contacts);
        adapter.notifyDataSetChanged();

        // The group_members string is used as a format pattern filled with the member count; for
        // example, 4 resolved contacts fill it with 4. This replaces the unformatted title set at
        // the start of the method.
        String groupMembers = String.format(getStringWithinHost(R.string.group_members), contacts.size());
        titleBar.setMiddleTitle(groupMembers);
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched through the adapter handed to the callback, which is this
                // screen's adapter over contactsList. A null item is ignored.
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts == null) {
                    return;
                }
                // A tap opens the card only when the address is also found in the contacts store.
                // Otherwise it does nothing.
                Contacts detailContacts = ContactsDaoUtil.getInstance().queryContacts(contacts.address);
                if (detailContacts == null) {
                    return;
                }

                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                // Only the address is passed, under Constants.ADDRESS, and not the looked-up
                // record.
                intent.putExtra(Constants.ADDRESS, contacts.address);
                startActivity(intent);
            }
        });
    }
}
