/*
 * Opens a plain screen whose content is a ContactsFragment placed into fl_container; the activity
 * itself loads no data and wires no listeners.
 */
package com.dalnonex.chirpmail.business.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.business.contacts.list.ContactsFragment;

public class ContactsActivity extends HPBaseActivity {

    /**
     * Starts the screen with no extras, so the fragment gets no input from this intent.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        ContactsFragment contactsFragment = ContactsFragment.newInstance();
        // replace drops any fragment already in fl_container; commit schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, contactsFragment).commit();
    }
}
