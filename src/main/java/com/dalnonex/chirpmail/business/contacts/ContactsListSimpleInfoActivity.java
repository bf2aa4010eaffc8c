/*
 * Lists contacts for a set of addresses passed in the intent, with a title that shows the address
 * count. Matching contacts are loaded from the database off the main thread into the list the
 * adapter displays. When clicks are allowed, tapping a row opens that contact's
 * PersonalCardActivity, but only if the contact is still stored.
 */
package com.dalnonex.chirpmail.business.contacts;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactsListSimpleInfoActivity extends HPBaseActivity {

    private String title;
    private TitleBar titleBar;
    private ArrayList<String> allAddress;
    private ContactListSimpleInfoAdapter adapter;
    private List<Contacts> contactsList = new ArrayList<>();
    private boolean allowClickItem;

    /**
     * Reads the title, the click flag (default true) and the address list. A missing intent or an
     * empty address list finishes the screen.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }

        title = intent.getStringExtra(Constants.TITLE);
        allowClickItem = intent.getBooleanExtra(Constants.ALLOW_CLICK, true);
        allAddress = intent.getStringArrayListExtra(Constants.ALL_ADDRESS);
        if (ListUtil.isEmpty(allAddress)) {
            finishCurrent();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the extras are in place before the base class sets
        // anything up.
        initIntent();
        super.onCreate(savedInstanceState);
        // Returning here skips createView, so no views or adapter are built for an empty address
        // list.
        if (ListUtil.isEmpty(allAddress)) {
            return;
        }
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_contact_list_simple_info;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // With title "Members" and 3 addresses the bar shows "Members (3)"; with no title it shows
        // the contacts string followed by " (3)".
        if (TextUtils.isEmpty(title)) {
            title = String.format(getStringWithinHost(R.string.contacts) + " (%d)", allAddress.size());
        } else {
            title = title + String.format(" (%d)", allAddress.size());
        }
        titleBar.setMiddleTitle(title);
        // Clearing first keeps a repeated load from duplicating rows.
        contactsList.clear();
        // Addresses without a stored contact are skipped. For 5 addresses with 2 unknown, the
        // title still says (5) but 3 rows appear.
        Observable.create((ObservableOnSubscribe<List<Contacts>>) emitter -> {
            List<Contacts> found = new ArrayList<>();
            for (String address : allAddress) {
                Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
                if (contacts != null) {
                    found.add(contacts);
                }
            }
            emitter.onNext(found);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Contacts>>() {
            @Override
            public void accept(List<Contacts> contacts) {
                // Fills the same list the adapter was built with in initView, then redraws it.
                contactsList.addAll(contacts);
                adapter.notifyDataSetChanged();
            }
        }, throwable -> {
            // On error the failure is logged and the adapter is still refreshed.
            LogUtil.logError(throwable);
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void initListener() {
        // Only the left button does anything: it closes the screen.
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
                // With clicks disabled the rows are display-only.
                if (!allowClickItem) {
                    return;
                }
                // Returns null for a position outside the adapter's data, and the click is then
                // ignored.
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts == null) {
                    return;
                }
                // Checked again at click time so that a contact deleted since loading does not
                // open a card.
                Contacts exist = ContactsDaoUtil.getInstance().queryContacts(contacts.address);
                if (exist == null) {
                    return;
                }
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                // The card screen receives only the address and finds the contact from it.
                intent.putExtra(Constants.ADDRESS, contacts.address);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        RecyclerView rv_avatar_group = findViewById(R.id.rv_avatar_group);
        rv_avatar_group.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        // The adapter is bound to contactsList, which initData later fills.
        adapter = new ContactListSimpleInfoAdapter(R.layout.item_contact_simple_info, contactsList);
        rv_avatar_group.setAdapter(adapter);
    }
}
