/*
 * Shows the attendees of a meeting. It takes the attendee addresses from the launching Intent,
 * looks each one up in the local contacts store on a background thread, and lists the contacts it
 * finds with MeetingAttendeeAdapter. The adapter is built over contactsList itself, so initData
 * fills that list and then only has to notify the adapter on the main thread. initView must run
 * before initData and initListener, because both use titleBar and adapter. Tapping a row opens
 * PersonalCardActivity for that contact's address.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MeetingAttendeeActivity extends HPBaseActivity {

    private TitleBar titleBar;
    /**
     * Attendee addresses from the Intent. This stays null when no Intent was present, and its size
     * is the count shown in the title.
     */
    private ArrayList<String> allAttendee;
    /**
     * Backing list shared with the adapter. It is filled in initData and never replaced, so the
     * adapter always sees the current rows.
     */
    private List<Contacts> contactsList = new ArrayList<>();

    private MeetingAttendeeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the extras first, so allAttendee is already set by the time super.onCreate and
        // createView run.
        initIntent();
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_meeting_attendee;
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finishCurrent();
            return;
        }
        allAttendee = intent.getStringArrayListExtra(Constants.ALL_ATTENDEE);
        // An empty or missing list finishes the activity, but creation still continues, which is
        // why initData repeats this check.
        if (ListUtil.isEmpty(allAttendee)) {
            finishCurrent();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        if (ListUtil.isEmpty(allAttendee)) {
            return;
        }
        // With three addresses, the title becomes the localized attendees label followed by "
        // (3)". The count is of addresses, not of contacts found.
        String titleStr = String.format(getStringWithinHost(R.string.attendees) + " (%d)", allAttendee.size());
        titleBar.setMiddleTitle(titleStr);
        // Clears earlier results so a repeated call does not duplicate rows.
        contactsList.clear();
        Observable
                .create((ObservableEmitter<List<Contacts>> emitter) -> {
                    for (String ad : allAttendee) {
                        // Addresses without a stored contact are skipped, so the list can be
                        // shorter than the title count.
                        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(ad);
                        if (contacts != null) {
                            contactsList.add(contacts);
                        }
                    }
                    emitter.onNext(contactsList);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Contacts>>() {
                    @Override
                    public void accept(List<Contacts> contactsList) {
                        // The emitted list is contactsList itself, which the adapter already
                        // holds, so a refresh is all that is needed.
                        adapter.notifyDataSetChanged();
                    }
                }, (Throwable e) -> {
                    LogUtil.logError(e);
                    // Still refreshes, so any contacts added before the failure are shown.
                    adapter.notifyDataSetChanged();
                });
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts == null) {
                    return;
                }
                String address = contacts.address;
                // Looks the contact up again by address and opens the card only if it is still in
                // the store.
                final Contacts queriedContact = ContactsDaoUtil.getInstance().queryContacts(address);
                if (queriedContact == null) {
                    return;
                }
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                intent.putExtra(Constants.ADDRESS, address);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        RecyclerView rvAvatarGroup = findViewById(R.id.rv_avatar_group);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(
                getContextWithinHost(),
                LinearLayoutManager.VERTICAL,
                false
        );
        rvAvatarGroup.setLayoutManager(linearLayoutManager);
        // Receives contactsList itself, so later changes to that list appear after a notify.
        adapter = new MeetingAttendeeAdapter(
                R.layout.item_meeting_attendee,
                contactsList
        );
        rvAvatarGroup.setAdapter(adapter);
    }
}
