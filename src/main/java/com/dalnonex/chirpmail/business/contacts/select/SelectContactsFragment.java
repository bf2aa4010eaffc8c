/*
 * Lets the user pick contacts from a sectioned, searchable list. Picks are kept in the presenter's
 * selected list, mirrored as the selected flag on each contact row, and shown in a horizontal
 * avatar strip. Contact data is built on a background scheduler and handed to the adapter on the
 * main thread as a diff callback. The caller configures the screen through setCallback,
 * setForwardDate and setShareDate, and gets the result through the callback: an empty set when the
 * user backs out, or the selected set from the right title button. Two header rows send the user
 * on to SelectConversationFragment or WriteMailActivity instead.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.IndexBar;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyHeadContainer;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyItemDecoration;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.business.contacts.ContactsDiffCallBack;
import com.dalnonex.chirpmail.business.contacts.list.ContactsAdapter;
import com.dalnonex.chirpmail.business.conversation.select.SelectConversationFragment;
import com.dalnonex.chirpmail.business.mail.WriteMailActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ISelectContactsView so the presenter created in onAttach can refer back to this
 * fragment; both adapters are owned by that presenter.
 */
public class SelectContactsFragment extends BaseFragment implements ISelectContactsView {
    public static final String TAG = "SelectContactsFragment";
    private TitleBar mTitle;
    private View searchLayout;
    private EditText mSearch;
    private TextView tvNoSelectContacts;
    private RecyclerView mRvSelectAvatar;
    private StickyHeadContainer stickyHeadContainer;
    private TextView headerText;
    private RecyclerView mRv;
    private IndexBar indexBar;
    private View headerView;
    private LinearLayout mGroupTalk;
    private LinearLayout mTraditionalMode;
    private ContactsAdapter contactsAdapter;
    private SelectAvatarAdapter selectAvatarAdapter;
    private SelectContactsPresenter presenter;
    private SelectContactsType selectContactsType;
    /**
     * Receives the outcome; an empty set is reported both from the left title button and from the
     * back key.
     */
    private ChirpOperationCallback<Set<Contacts>, String> callback;
    /**
     * Both operation guards are released with done() in the success path and in the error path of
     * their subscriptions.
     */
    private SingleInstanceOperation loadMyContactsOperation = new SingleInstanceOperation();
    private SingleInstanceOperation searchContactsOperation = new SingleInstanceOperation();
    /**
     * The four forward fields are only passed on to SelectConversationFragment, never read here.
     */
    private String forwardSubject;
    private String forwardBody;
    private List<MailAttachments> forwardAttachments;
    private Long forwardPkid;
    /**
     * The share fields fill WriteMailActivity extras in ReceiveShare mode and are also passed to
     * SelectConversationFragment.
     */
    private String shareSubject;
    private String shareBody;
    private List<MailAttachments> shareAttachments;

    /**
     * Null check because onPause and setUserVisibleHint can run while mSearch has not yet been
     * assigned by initView.
     */
    private void hideKeyboard() {
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    @SuppressLint("CheckResult")
    private void initSelectedContacts(Set<String> addresses) {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            List<Contacts> selectedContacts = ContactsDaoUtil.getInstance().queryContactsInTarget(addresses);
            presenter.getSelectedContacts().addAll(selectedContacts);
            // The emitted object carries nothing; it only triggers the main-thread refresh below.
            emitter.onNext(new Object());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    contactsAdapter.notifyDataSetChanged();
                    // False, so the avatar strip is refreshed without scrolling to the last pick.
                    notifySelectAvatarAdapter(false);
                    setTitleRightEnable();
                }, LogUtil::logError);
    }

    /**
     * Creates the fragment with an empty bundle; all configuration arrives later through the
     * setters.
     */
    public static SelectContactsFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectContactsFragment selectContactsFragment = new SelectContactsFragment();
        selectContactsFragment.setArguments(bundle);
        return selectContactsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_contacts, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach so the presenter exists before initView asks it for the two adapters.
        presenter = new SelectContactsPresenter(this);
    }

    @Override
    public void initView() {
        mTitle = rootView.findViewById(R.id.title_bar);
        searchLayout = rootView.findViewById(R.id.search_layout);
        mSearch = rootView.findViewById(R.id.et_search);
        tvNoSelectContacts = rootView.findViewById(R.id.tv_no_select_contacts);
        mRvSelectAvatar = rootView.findViewById(R.id.rv_select_contacts_avatar);
        // Horizontal strip that shows the avatars of the currently selected contacts.
        mRvSelectAvatar.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(),
                LinearLayoutManager.HORIZONTAL, false));
        selectAvatarAdapter = presenter.getSelectAvatarAdapter();
        mRvSelectAvatar.setAdapter(selectAvatarAdapter);

        stickyHeadContainer = rootView.findViewById(R.id.sticky_header_contacts);
        headerText = stickyHeadContainer.findViewById(R.id.tv_header);

        mRv = rootView.findViewById(R.id.rv_select_contacts);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        // The decoration drives stickyHeadContainer, and the DataCallback set in initListener
        // fills in its section text.
        mRv.addItemDecoration(new StickyItemDecoration(stickyHeadContainer, 1092));
        contactsAdapter = presenter.getContactsAdapter();
        contactsAdapter.setHasStableIds(true);
        mRv.setAdapter(contactsAdapter);
        // With no item animator, the frequent notifyDataSetChanged calls after each selection
        // toggle redraw rows without change animations.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        indexBar = rootView.findViewById(R.id.index_bar);
        // Inflated without a parent and added as an adapter header, so it scrolls with the list.
        // It also counts in getHeaderLayoutCount, which offsets adapter positions from data
        // indexes throughout this class.
        headerView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.header_search_contacts, null, false);
        contactsAdapter.addHeaderView(headerView);

        mGroupTalk = headerView.findViewById(R.id.ll_group_talk);
        mTraditionalMode = headerView.findViewById(R.id.ll_traditional_mode);
        // Has no effect until selectContactsType is set, so the mode shown depends on setCallback
        // having run before this point.
        showHeaderView();
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // Cancelling reports an empty set rather than nothing, then closes the screen.
                if (callback != null) {
                    callback.succeeded(new HashSet<>());
                }
                dismissSelf();
            }

            @Override
            public void onRightClick() {
                List<Contacts> selectedContacts = presenter.getSelectedContacts();
                if (selectedContacts.size() > 0) {
                    if (callback != null) {
                        callback.succeeded(new HashSet<>(selectedContacts));
                    }
                }
            }
        });

        mTraditionalMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContextWithinHost(), WriteMailActivity.class);
                // Share extras are added only in ReceiveShare mode, and empty fields are left out;
                // in NewChat mode the compose screen opens blank.
                if (SelectContactsType.ReceiveShare == selectContactsType) {
                    if (!TextUtils.isEmpty(shareSubject)) {
                        intent.putExtra(Constants.SUBJECT, shareSubject);
                    }
                    if (!TextUtils.isEmpty(shareBody)) {
                        intent.putExtra(Constants.BODY, shareBody);
                    }
                    if (!ListUtil.isEmpty(shareAttachments)) {
                        intent.putExtra(Constants.ATTACHMENTS, (Serializable) shareAttachments);
                    }
                }
                startActivity(intent);
                getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                // Closing here also posts the dismiss event through the overridden dismissSelf.
                dismissSelf();
            }
        });
        mGroupTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the conversation picker is added on top.
                hideKeyboard();
                SelectConversationFragment selectConversationFragment = SelectConversationFragment.newInstance();
                selectConversationFragment.setForwardDate(forwardPkid, forwardSubject, forwardBody, forwardAttachments);
                selectConversationFragment.setShareDate(shareSubject, shareBody, shareAttachments);
                // When the conversation picker reports success, this fragment closes as well; a
                // failure is ignored.
                selectConversationFragment.setCallback(new ChirpOperationCallback<Boolean, String>() {
                    @Override
                    public void succeeded(Boolean obj) {
                        dismissSelf();
                    }

                    @Override
                    public void failed(String error) {

                    }
                }, selectContactsType);
                FragmentController.addFragment(getFragmentManagerWithinHost(), selectConversationFragment, SelectConversationFragment.TAG);
            }
        });
        // Toggles one contact row; header rows and null items are ignored. The contains check
        // keeps the selected list free of duplicates when a contact is selected again.
        contactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactsSection contactsSection = (ContactsSection) adapter.getItem(position);
            if (contactsSection == null) {
                return;
            }
            if (!contactsSection.isHeader) {
                Contacts contacts = contactsSection.t;
                contacts.selected = !contacts.selected;
                if (contacts.selected) {
                    if (!presenter.getSelectedContacts().contains(contacts)) {
                        presenter.getSelectedContacts().add(contacts);
                    }
                } else {
                    presenter.getSelectedContacts().remove(contacts);
                }
                // Copies the new flag to every other row with the same address, ignoring case, so
                // duplicate rows for one address show the same state.
                syncSelectStatus(contacts);
                contactsAdapter.notifyDataSetChanged();
                // True, so the avatar strip scrolls to the newest pick.
                notifySelectAvatarAdapter(true);
                setTitleRightEnable();
            }
        });
        // Tapping an avatar deselects that contact. It clears the flag on the item, removes it
        // from the selected list, and clears every row whose address equals the item's address
        // exactly.
        selectAvatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            Contacts item = (Contacts) adapter.getItem(position);
            if (item == null) {
                return;
            }
            item.selected = false;
            presenter.getSelectedContacts().remove(item);
            for (ContactsSection s : contactsAdapter.getData()) {
                if (!s.isHeader && s.t.address.equals(item.address))
                    s.t.selected = false;
            }
            contactsAdapter.notifyDataSetChanged();
            notifySelectAvatarAdapter(false);
            setTitleRightEnable();
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword restores the header rows for the current mode and reloads the
                // full list. Any other keyword hides both header rows and runs a search.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    showHeaderView();
                    loadMyContacts();
                } else {
                    searchContacts(keyword);
                    mGroupTalk.setVisibility(View.GONE);
                    mTraditionalMode.setVisibility(View.GONE);
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof MyLinearLayoutManager) {
                    // The sticky header is hidden while a header view row is the first visible
                    // row. For example, with one header view, position 0 gives 0 < 1, so it is
                    // hidden; position 1 shows it.
                    int firstVisibleItemPosition = ((MyLinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition < contactsAdapter.getHeaderLayoutCount()) {
                        stickyHeadContainer.setVisibility(View.GONE);
                    } else {
                        stickyHeadContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the keyboard.
                hideKeyboard();
            }
        });

        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                List<ContactsSection> data = contactsAdapter.getData();
                if (ListUtil.isEmpty(data)) {
                    headerText.setText("");
                    return;
                }
                // pos is an adapter position that includes header views. With one header view, pos
                // 5 maps to data index 4. Only section header rows change the text, so a contact
                // row leaves the last header text in place.
                ContactsSection section = data.get(pos - contactsAdapter.getHeaderLayoutCount());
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
            // Held per listener so each new letter disposes the lookup still running for the
            // previous one, and only the latest letter scrolls the list.
            private Disposable indexBarSubscribe;

            @Override
            public void onLetterChanged(CharSequence letter, int position, float y) {
                if (indexBarSubscribe != null && !indexBarSubscribe.isDisposed()) {
                    indexBarSubscribe.dispose();
                }
                // Scans the sections on the io scheduler for header rows that match the letter,
                // ignoring case. A match at data index 0 emits 0, so the header view row stays in
                // view. Any other match emits its index plus the header view count, so a match at
                // index 12 with one header view emits 13. Every match emits, and each emission
                // scrolls.
                indexBarSubscribe = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    List<ContactsSection> data = contactsAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ContactsSection section = data.get(i);
                        if (section.isHeader) {
                            if (section.header.equalsIgnoreCase(String.valueOf(letter))) {
                                if (i == 0) {
                                    emitter.onNext(0);
                                } else {
                                    emitter.onNext(i + contactsAdapter.getHeaderLayoutCount());
                                }
                            }
                            // The "@" index letter jumps to the recent contacts section
                            if (GlobalCache.getContext().getString(R.string.recent_contacts).equalsIgnoreCase(section.header) && "@".equalsIgnoreCase(String.valueOf(letter))) {
                                if (i == 0) {
                                    emitter.onNext(0);
                                } else {
                                    emitter.onNext(i + contactsAdapter.getHeaderLayoutCount());
                                }
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(position1 -> {
                            smoothMoveToPosition(mRv, position1);
                        }, LogUtil::logError);
            }

            @Override
            public void onTouched(boolean isTouched) {
                hideKeyboard();
            }
        });
    }

    /**
     * Sets the title and the visibility of the two header rows for the current mode. ReceiveShare
     * also switches off selection in the contacts adapter and redraws it. A null type returns
     * early, and a mode not listed here leaves the current state unchanged.
     */
    private void showHeaderView() {
        if (selectContactsType == null) {
            return;
        }
        switch (selectContactsType) {
            case ForwardAttachment:
            case ForwardMail:
            case ForwardText:
                mTitle.setMiddleTitle(getStringWithinHost(R.string.forward));
                mGroupTalk.setVisibility(View.VISIBLE);
                mTraditionalMode.setVisibility(View.GONE);
                break;
            case Invite:
                mTitle.setMiddleTitle(getStringWithinHost(R.string.invite));
                mGroupTalk.setVisibility(View.GONE);
                mTraditionalMode.setVisibility(View.GONE);
                break;
            case SelectContacts:
                mTitle.setMiddleTitle(getStringWithinHost(R.string.select_contact));
                mGroupTalk.setVisibility(View.GONE);
                mTraditionalMode.setVisibility(View.GONE);
                break;
            case NewChat:
                mTitle.setMiddleTitle(getStringWithinHost(R.string.new_chat));
                mGroupTalk.setVisibility(View.VISIBLE);
                mTraditionalMode.setVisibility(View.VISIBLE);
                break;
            case ReceiveShare:
                mTitle.setMiddleTitle(getStringWithinHost(R.string.share_to));
                mGroupTalk.setVisibility(View.VISIBLE);
                mTraditionalMode.setVisibility(View.VISIBLE);
                contactsAdapter.setCanSelected(false);
                contactsAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * scrollToPosition brings the row into range, and scrollToPositionWithOffset with 0 then pins
     * it to the top edge. Negative positions are ignored.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        if (mRecyclerView == null || position < 0) {
            return;
        }
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Copies the target's flag to every non-header row whose address matches the target's address,
     * ignoring case. A null target, a null adapter or empty data return early.
     */
    private void syncSelectStatus(Contacts target) {
        if (target == null) {
            return;
        }
        if (contactsAdapter == null) {
            return;
        }
        List<ContactsSection> data = contactsAdapter.getData();
        if (ListUtil.isEmpty(data)) {
            return;
        }
        for (ContactsSection contactsSection : data) {
            if (!contactsSection.isHeader && contactsSection.t.address.equalsIgnoreCase(target.address)) {
                contactsSection.t.selected = target.selected;
            }
        }
    }

    /**
     * Deselects each given address, ignoring case. It removes matching entries from the
     * presenter's selected list through the iterator, so removal is safe while looping, and clears
     * the flag on matching rows. The list, the strip and the title button refresh once for each
     * recipient. A null or empty set does nothing.
     */
    public void cancelContactSelect(Set<String> recipients) {
        if (recipients == null || recipients.size() == 0) {
            return;
        }
        for (String recipient : recipients) {
            List<Contacts> selectedContacts = presenter.getSelectedContacts();
            if (!ListUtil.isEmpty(selectedContacts)) {
                ListIterator<Contacts> iterator = selectedContacts.listIterator();
                while (iterator.hasNext()) {
                    Contacts contacts = iterator.next();
                    if (contacts != null && contacts.address.equalsIgnoreCase(recipient)) {
                        contacts.selected = false;
                        iterator.remove();
                    }
                }
            }
            List<ContactsSection> data = contactsAdapter.getData();
            if (!ListUtil.isEmpty(data)) {
                for (ContactsSection contact : data) {
                    if (!contact.isHeader && contact.t.address.equalsIgnoreCase(recipient)) {
                        contact.t.selected = false;
                    }
                }
            }
            contactsAdapter.notifyDataSetChanged();
            notifySelectAvatarAdapter(false);
            setTitleRightEnable();
        }
    }

    @Override
    public void dismissSelf() {
        super.dismissSelf();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DISMISS_FORWARD_ATTACHMENT_ACTIVITY));
    }

    /**
     * Redraws the strip and, when asked, scrolls to the last selected index; with 3 picks it
     * scrolls to position 2. The placeholder text is shown only while nothing is selected.
     */
    private void notifySelectAvatarAdapter(boolean isSmoothMoveToTarget) {
        selectAvatarAdapter.notifyDataSetChanged();
        if (presenter.getSelectedContacts().size() > 0) {
            if (isSmoothMoveToTarget) {
                mRvSelectAvatar.smoothScrollToPosition(presenter.getSelectedContacts().size() - 1);
            }
            tvNoSelectContacts.setVisibility(View.GONE);
        } else {
            tvNoSelectContacts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void setTitleRightEnable() {
        // Enables and colors the right title button when at least one contact is selected. In
        // ReceiveShare mode, exactly one pick clicks it at once, which runs onRightClick and
        // reports that single contact.
        if (presenter.getSelectedContacts().size() > 0) {
            mTitle.tvRight.setEnabled(true);
            //设置标题栏右侧字体颜色
            mTitle.tvRight.setTextColor(getResourcesWithinHost().getColor(R.color.color_ff007aff));

            if (selectContactsType != null) {
                if (SelectContactsType.ReceiveShare == selectContactsType) {
                    if (presenter.getSelectedContacts().size() == 1) {  //如果是分享类型，选中唯一联系人时直接确认
                        mTitle.tvRight.performClick();
                    }
                }
            }

        } else {
            mTitle.tvRight.setEnabled(false);
            //设置标题栏右侧字体颜色
            mTitle.tvRight.setTextColor(getResourcesWithinHost().getColor(R.color.color_888888));
        }
    }

    @Override
    public void initData() {
        loadMyContacts();
    }

    @Override
    public boolean onKeyBack() {
        if (callback != null) {
            callback.succeeded(new HashSet<>());
        }
        dismissSelf();
        return true;
    }

    /**
     * Stores the callback and mode and starts preloading any preselected addresses. A null or
     * empty set skips the preload.
     */
    public void setCallback(ChirpOperationCallback<Set<Contacts>, String> callback, SelectContactsType selectContactsType, Set<String> initSelectedContacts) {
        this.callback = callback;
        this.selectContactsType = selectContactsType;
        if (initSelectedContacts != null && initSelectedContacts.size() > 0) {
            initSelectedContacts(initSelectedContacts);
        }
    }

    @SuppressLint("CheckResult")
    private void loadMyContacts() {
        loadMyContactsOperation.startOnMainThread(() -> {
            Observable.create((ObservableOnSubscribe<ContactsDiffCallBack>) emitter -> {
                List<ContactsSection> sections = new ArrayList<>(presenter.buildContactsData());
                ContactsDiffCallBack contactsDiffCallBack = new ContactsDiffCallBack(sections);
                emitter.onNext(contactsDiffCallBack);
                emitter.onComplete();
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(back -> {
                        // Released before the adapter update, so a later load can start even if
                        // applying the data throws.
                        loadMyContactsOperation.done();
                        contactsAdapter.setNewDiffData(back);
                        contactsAdapter.notifyDataSetChanged();
                        indexBar.setTextArray(presenter.getInitialList());
                    }, e -> {
                        loadMyContactsOperation.done();
                        LogUtil.logError(e.getMessage());
                    });
            return true;
        });

    }

    @SuppressLint("CheckResult")
    private void searchContacts(String keyword) {
        searchContactsOperation.startOnMainThread(() -> {
            Observable.create((ObservableOnSubscribe<ContactsDiffCallBack>) emitter -> {
                List<ContactsSection> sections = presenter.searchContacts(keyword);
                ContactsDiffCallBack contactsDiffCallBack = new ContactsDiffCallBack(sections);
                emitter.onNext(contactsDiffCallBack);
                emitter.onComplete();
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(back -> {
                        searchContactsOperation.done();
                        contactsAdapter.setNewDiffData(back);
                        contactsAdapter.notifyDataSetChanged();
                        indexBar.setTextArray(presenter.getInitialList());
                    }, e -> {
                        searchContactsOperation.done();
                        LogUtil.logError(e.getMessage());
                    });
            return true;
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    /**
     * Stores the forwarded mail's id, subject, body and attachments, which are only passed on when
     * the group talk row is tapped.
     */
    public void setForwardDate(Long pkid, String forwardSubject, String forwardBody, List<MailAttachments> attachments) {
        this.forwardPkid = pkid;
        this.forwardAttachments = attachments;
        this.forwardSubject = forwardSubject;
        this.forwardBody = forwardBody;
    }

    /**
     * Stores shared content, which is used for WriteMailActivity extras in ReceiveShare mode and
     * is also passed to the conversation picker.
     */
    public void setShareDate(String shareSubject, String shareBody, List<MailAttachments> attachments) {
        this.shareAttachments = attachments;
        this.shareSubject = shareSubject;
        this.shareBody = shareBody;
    }
}
