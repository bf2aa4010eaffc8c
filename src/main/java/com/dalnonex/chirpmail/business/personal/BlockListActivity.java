/*
 * Shows the user's blocked contacts as an alphabetical list with letter headers, a sticky header
 * and a side index bar. buildBlockContactsData reads the blocked contacts, groups them by the
 * first letter of each display name's pinyin and flattens the groups into header and contact rows.
 * initData runs it on an io thread, then hands the rows to the adapter and the letters to the
 * index bar on the main thread. Touching an index letter scrolls to that header, tapping a contact
 * opens its card, and a contacts-refresh event on the EventBus reloads the list.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.IndexBar;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.FocusLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyHeadContainer;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyItemDecoration;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.ContactsDiffCallBack;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.contacts.list.ContactsAdapter;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.github.promeg.pinyinhelper.Pinyin;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockListActivity extends HPBaseActivity {

    private TitleBar                titleBar;
    private StickyHeadContainer     stickyHeadContainer;
    private TextView                headerText;
    private RecyclerView            mRv;
    private IndexBar                indexBar;
    private ContactsAdapter         adapter;
    /**
     * Header letters in the order their sections appear, ending with "#" when present;
     * buildBlockContactsData clears and refills it, and initData passes it to the index bar once
     * the rows are set.
     */
    private List<String> initialList = new ArrayList<>();

    /**
     * Jumps rather than animates: scrollToPosition brings the row into range, then
     * scrollToPositionWithOffset with offset 0 pins it to the top edge. Negative positions and a
     * missing view or layout manager are ignored.
     */
    private void smoothMoveToPosition(RecyclerView mRv, final int position) {
        if (mRv == null || position < 0) {
            return;
        }

        mRv.scrollToPosition(position);

        LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
        if (manager == null) {
            return;
        }
        manager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * With no blocked contacts it returns an empty list and leaves initialList cleared. For
     * contacts Bob, Amy and one whose letter comes out as "#", the rows become [A header, Amy, B
     * header, Bob, # header, that contact] and initialList becomes [A, B, #].
     */
    public List<ContactsSection> buildBlockContactsData() {
        List<Contacts> contacts = ContactsDaoUtil.getInstance().getBlockContacts();
        List<ContactsSection> sections = new ArrayList<>();
        initialList.clear();
        if (ListUtil.isEmpty(contacts)) {
            return sections;
        }

        // TreeMap keeps the letter keys in ascending string order, so sections come out A to Z,
        // and contacts keep their query order within a letter.
        Map<String, List<Contacts>> resultMap = new TreeMap<>();
        for (Contacts contactsItem : contacts) {
            String showName = ContactsManager.getShowName(contactsItem);
            String letter = StringUtil.getLetter(
                    Pinyin.toPinyin(showName, "")).toUpperCase();
            List<Contacts> letterList = new ArrayList<>();
            List<Contacts> existList = resultMap.get(letter);
            if (!ListUtil.isEmpty(existList)) {
                letterList.addAll(existList);
            }
            letterList.add(contactsItem);
            resultMap.put(letter, letterList);
        }

        // In the TreeMap a "#" key sorts before the letters, because '#' precedes 'A' in character
        // order, so its contacts are held back here and appended after every lettered section.
        List<Contacts> specialList = new ArrayList<>();
        for (Map.Entry<String, List<Contacts>> stringListEntry : resultMap.entrySet()) {
            String key = stringListEntry.getKey();
            List<Contacts> value = stringListEntry.getValue();
            if ("#".equalsIgnoreCase(key)) {
                specialList.addAll(value);
            } else {
                initialList.add(key);
                sections.add(new ContactsSection(true, key));
                for (Contacts valueItem : value) {
                    sections.add(new ContactsSection(valueItem));
                }
            }
        }
        if (!ListUtil.isEmpty(specialList)) {
            String key = "#";
            initialList.add(key);
            sections.add(new ContactsSection(true, key));
            for (Contacts valueItem : specialList) {
                sections.add(new ContactsSection(valueItem));
            }
        }
        return sections;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // The subscriber replaces the adapter data on the main thread. A failure is only logged,
        // and the previous rows stay on screen.
        Observable.create((ObservableOnSubscribe<ContactsDiffCallBack>) emitter -> {
            List<ContactsSection> data = buildBlockContactsData();
            emitter.onNext(new ContactsDiffCallBack(data));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactsDiffCallBack -> {
                    adapter.setNewDiffData(contactsDiffCallBack);
                    adapter.notifyDataSetChanged();
                    indexBar.setTextArray(initialList);
                }, throwable -> LogUtil.logError(throwable.getMessage()));
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Header rows ignore taps. A contact row opens PersonalCardActivity and passes the
        // contact's address under Constants.ADDRESS.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ContactsSection data = (ContactsSection) baseQuickAdapter.getItem(i);
            if (data == null) {
                return;
            }
            if (!data.isHeader) {
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                intent.putExtra(Constants.ADDRESS, data.t.address);
                startActivity(intent);
            }
        });

        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                List<ContactsSection> data = adapter.getData();
                if (ListUtil.isEmpty(data)) {
                    headerText.setText("");
                    return;
                }
                // The decoration reports an adapter position, which counts adapter header views,
                // so subtracting getHeaderLayoutCount gives the index into the section data. For a
                // contact row the shown letter stays as it was.
                ContactsSection section = data.get(position - adapter.getHeaderLayoutCount());
                if (section == null) {
                    headerText.setText("");
                    return;
                }
                if (section.isHeader) {
                    headerText.setText(section.header);
                }
            }
        });

        indexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {

            // Holds the running position search so that a new letter touch cancels it, and only
            // the latest letter scrolls the list.
            private Disposable indexBarSubscribe;

            @Override
            public void onLetterChanged(CharSequence letter, int position, float y) {
                if (indexBarSubscribe != null && !indexBarSubscribe.isDisposed()) {
                    indexBarSubscribe.dispose();
                }

                indexBarSubscribe = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    List<ContactsSection> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ContactsSection section = data.get(i);
                        if (section.isHeader && section.header.equalsIgnoreCase(String.valueOf(letter))) {
                            // The first section maps to position 0, so the list scrolls to the
                            // very top, above any adapter header views. Later sections add
                            // getHeaderLayoutCount to turn a data index into an adapter position:
                            // data index 5 with one header view scrolls to 6.
                            if (i == 0) {
                                emitter.onNext(0);
                            } else {
                                emitter.onNext(i + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> smoothMoveToPosition(mRv, integer), LogUtil::logError);
            }

            @Override
            public void onTouched(boolean isTouched) {
            }
        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        stickyHeadContainer = findViewById(R.id.sticky_header_contacts);
        headerText = stickyHeadContainer.findViewById(R.id.tv_header);
        indexBar = findViewById(R.id.index_bar);

        // The adapter shows this view when there are no rows, with its text set to the
        // no-blocked-contacts message.
        View emptyView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_rv, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_blocked_contacts);

        mRv = findViewById(R.id.rv_select_contacts);
        LinearLayoutManager llm = new FocusLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(llm);
        mRv.addItemDecoration(new StickyItemDecoration(stickyHeadContainer,
                1092));
        adapter = new ContactsAdapter(R.layout.item_contacts, R.layout.item_contacts_header,
                new ArrayList<>(), false);
        adapter.setEmptyView(emptyView);
        adapter.setHasStableIds(true);
        mRv.setAdapter(adapter);
        // Without an item animator, refreshed rows redraw in place with no change animation.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_block_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before createView, so refreshContacts receives MessageEvent posts on
        // the main thread.
        EventBus.getDefault().register(this);
        createView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContacts(MessageEvent message) {
        String type = message.getMessage();
        // Only these two contact-refresh message types trigger a reload, and any other message is
        // ignored.
        if (type.equals(MessageEvent.REFRESH_CONTACTS) || type.equals(MessageEvent.REFRESH_CONTACTS_AND_SYNC)) {
            initData();
        }
    }
}
