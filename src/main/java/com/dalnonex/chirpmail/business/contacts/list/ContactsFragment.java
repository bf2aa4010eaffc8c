/*
 * Shows the contact list screen: a RecyclerView whose adapter comes from ContactsPresenter, with
 * the search field and group-talk row inside an adapter header view, a sticky letter header, and
 * an index bar for jumping to a letter. The presenter is created in onAttach, before initView
 * reads its adapter, and initListener needs the views that initView finds. Loading goes through
 * loadData, which either rebuilds the full list or searches, depending on the search text; both
 * build sections off the main thread and apply them on it. Event bus messages trigger reloads, a
 * sync or a watermark refresh.
 */
package com.dalnonex.chirpmail.business.contacts.list;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.LazyLoadFragment;
import com.dalnonex.chirpmail.baselibrary.utils.IndexBar;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.MenuPopupWindowUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.FocusLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyHeadContainer;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyItemDecoration;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.business.contacts.ContactsDiffCallBack;
import com.dalnonex.chirpmail.business.contacts.info.NewContactsActivity;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.contacts.select.IContactsView;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.conversation.select.SelectConversationFragment;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends LazyLoadFragment implements IContactsView {
    public static final String TAG = "ContactsFragment";
    private TitleBar titleBar;
    private LinearLayout mGroupTalk;
    private RecyclerView mRv;
    private ContactsAdapter adapter;
    private ContactsPresenter contactsPresenter;
    private IndexBar indexBar;
    private View headerView;
    private EditText mSearch;
    private View searchLayout;
    private PopupWindow mPopupWindow;
    private StickyHeadContainer stickyHeadContainer;
    private TextView headerText;
    /**
     * The two loads each have their own guard, started in loadMyContacts or searchContacts and
     * marked done when the result or the error arrives.
     */
    private SingleInstanceOperation loadMyContactsOperation = new SingleInstanceOperation();
    private SingleInstanceOperation searchContactsOperation = new SingleInstanceOperation();

    /**
     * Builds the long-press menu for one contact. Both entries dismiss the popup, confirm with the
     * same tip dialog, then remove the section from the shown list and delete the contact; they
     * differ only in the boolean passed to ContactsManager.deleteContacts.
     */
    private View getPopupWindowContentView(final ContactsSection section) {
        View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_popup_content_contacts_long_click,
                null, false);
        view.findViewById(R.id.tv_delete_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String tip = getStringWithinHost(R.string.delete_contacts_tips);
                DeleteTipDialog deleteTipDialog = new DeleteTipDialog();
                deleteTipDialog.setCallBack(tip, new DialogResponseListener() {
                    @Override
                    public void response() {
                        // The shown list is updated and redrawn before the stored contact is
                        // deleted; adapter and contactsPresenter.getAdapter() are the same
                        // instance, assigned in initView.
                        adapter.getData().remove(section);
                        contactsPresenter.getAdapter().notifyDataSetChanged();
                        ContactsManager.deleteContacts((Contacts) section.t, false);
                    }
                }, null);
                deleteTipDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
        view.findViewById(R.id.tv_delete_and_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String tip = getStringWithinHost(R.string.delete_contacts_tips);
                DeleteTipDialog deleteTipDialog = new DeleteTipDialog();
                deleteTipDialog.setCallBack(tip, new DialogResponseListener() {
                    @Override
                    public void response() {
                        adapter.getData().remove(section);
                        contactsPresenter.getAdapter().notifyDataSetChanged();
                        // Same steps as the plain delete entry, but passes true.
                        ContactsManager.deleteContacts((Contacts) section.t, true);
                    }
                }, null);
                deleteTipDialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
        return view;
    }

    private void hideKeyboard() {
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Places the popup with MenuPopupWindowUtil, using the host activity's point as the screen
     * bounds. It anchors at the top-left gravity so the returned coordinates act as offsets from
     * the window's corner. The popup is focusable, and the field keeps it so the menu entries can
     * dismiss it.
     */
    private void showPopupWindow(View view, ContactsSection section) {
        View contentView = getPopupWindowContentView(section);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int[] itemLoc = MenuPopupWindowUtil.calculatePopWindowPos(view, contentView, getActivityWithinHost().point.x,
                getActivityWithinHost().point.y);
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, itemLoc[0], itemLoc[1]);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    /**
     * Chooses the load from the trimmed search text: empty or only spaces rebuilds the full list,
     * otherwise the trimmed key is searched. mSearch must already have been found by initView.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        String key = mSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            loadMyContacts();
        } else {
            searchContacts(key);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Runs the base setup first, then reports the fragment as visible to LazyLoadFragment.
        onFragmentVisible();
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(getContextWithinHost(), NewContactsActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                // The left title button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // Opens conversation selection as a fragment added to the host's fragment manager under
        // its own tag.
        mGroupTalk.setOnClickListener(view -> {
            SelectConversationFragment fragment = SelectConversationFragment.newInstance();
            FragmentController.addFragment(getFragmentManagerWithinHost(), fragment, SelectConversationFragment.TAG);
        });

        // Header rows are ignored. A contact row opens its card, passing the address under
        // Constants.ADDRESS.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ContactsSection item = (ContactsSection) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (!item.isHeader) {
                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                intent.putExtra(Constants.ADDRESS, ((Contacts) item.t).address);
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ContactsSection item = (ContactsSection) adapter.getItem(position);
                if (item == null) {
                    return false;
                }
                if (item.isHeader) {
                    return false;
                }
                showPopupWindow(view, item);
                return true;
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the untrimmed text, unlike loadData. For example, typing two spaces
                // searches for "  " here, while a later loadData with the same text loads the full
                // list. The group-talk row is shown only while the field is empty.
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    loadMyContacts();
                    mGroupTalk.setVisibility(View.VISIBLE);
                } else {
                    searchContacts(text);
                    mGroupTalk.setVisibility(View.GONE);
                }
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change, including the start of a drag, hides the keyboard.
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only applied when the layout manager is a MyLinearLayoutManager. While an
                // adapter header view is the first visible item, the sticky header is hidden so it
                // doesn't cover the search header. With one header view, top position 0 hides it
                // and 1 shows it.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof MyLinearLayoutManager) {
                    //获取可视的第一个view
                    int topPosition = ((MyLinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (topPosition < adapter.getHeaderLayoutCount()) {
                        stickyHeadContainer.setVisibility(View.GONE);
                    } else {
                        stickyHeadContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // pos is an adapter position, so the header view count is subtracted to index the
                // data list: with one header view, pos 3 reads data index 2. An empty list or a
                // missing item clears the text, and a contact row leaves it unchanged.
                List<ContactsSection> list = adapter.getData();
                if (ListUtil.isEmpty(list)) {
                    headerText.setText("");
                    return;
                }
                ContactsSection item = list.get(pos - adapter.getHeaderLayoutCount());
                if (item == null) {
                    headerText.setText("");
                    return;
                }
                if (item.isHeader) {
                    headerText.setText(item.header);
                }
            }
        });

        indexBar.setOnIndexLetterChangedListener(new IndexBar.OnIndexLetterChangedListener() {
            // Kept across letter changes so each new letter disposes the previous scan before
            // starting another, and a stale scan can't scroll after a newer one.
            private Disposable indexBarSubscribe;

            @Override
            public void onLetterChanged(final CharSequence letter, int position, float x) {
                if (indexBarSubscribe != null && !indexBarSubscribe.isDisposed()) {
                    indexBarSubscribe.dispose();
                }
                // Scans for header sections matching the letter, ignoring case, on an io thread,
                // then scrolls on the main thread. A match at data index 0 goes to adapter
                // position 0, the very top, which also shows the search header. A match at index i
                // goes to i plus the header view count, so index 5 with one header view gives
                // position 6. Every match emits, and the stream never completes.
                indexBarSubscribe = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    List<ContactsSection> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ContactsSection section = data.get(i);
                        if (section.isHeader && section.header.equalsIgnoreCase(String.valueOf(letter))) {
                            if (i == 0) {
                                emitter.onNext(0);
                            } else {
                                emitter.onNext(i + adapter.getHeaderLayoutCount());
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            smoothMoveToPosition(mRv, integer);
                        }, error -> {
                            LogUtil.logError(error);
                        });
            }

            @Override
            public void onTouched(boolean flag) {
                hideKeyboard();
            }
        });
    }

    /**
     * Jumps without animation: scrollToPosition brings the row into range, then
     * scrollToPositionWithOffset pins it to the top edge. Negative positions and a null view are
     * ignored, and the layout manager must be a LinearLayoutManager.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0) {
            return;
        }
        recyclerView.scrollToPosition(position);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void initView() {
        titleBar = rootView.findViewById(R.id.title_bar);
        stickyHeadContainer = rootView.findViewById(R.id.sticky_header_contacts);
        // headerText lives inside the sticky container and is filled by the data callback set in
        // initListener.
        headerText = stickyHeadContainer.findViewById(R.id.tv_header);
        mRv = rootView.findViewById(R.id.rv_select_contacts);
        mRv.setLayoutManager(new FocusLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new StickyItemDecoration(stickyHeadContainer, 1092));
        // contactsPresenter already exists here because onAttach created it. The delete handlers
        // and loads use this same adapter instance.
        adapter = contactsPresenter.getAdapter();
        adapter.setHasStableIds(true);
        mRv.setAdapter(adapter);
        /*解决更新item局部闪烁的问题*/
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The search field and group-talk row live in an adapter header view, which is why data
        // indexes elsewhere in this class are shifted by getHeaderLayoutCount(). mSearch is found
        // here, so loadData depends on initView having run first.
        headerView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.header_contact, null, false);
        adapter.addHeaderView(headerView);
        searchLayout = headerView.findViewById(R.id.search_layout);
        mSearch = headerView.findViewById(R.id.et_search);
        mGroupTalk = headerView.findViewById(R.id.ll_group_talk);
        indexBar = rootView.findViewById(R.id.index_bar);
        setWatermark();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, not in initView, because initView reads the presenter's adapter. The event
        // bus registration is paired with the unregister in onDestroy.
        contactsPresenter = new ContactsPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContacts(MessageEvent event) {
        String msg = event.getMessage();
        // The message must be non-null, since a Java switch on a null String throws
        // NullPointerException. Unknown messages are ignored.
        switch (msg) {
            case MessageEvent.REFRESH_CONTACTS_AND_SYNC:
                loadData();
                // Reloads from current data first, then starts the sync. The sync result is
                // ignored, so the list shown is the one loaded before the sync began.
                ContactsManager.syncContactsAndAccountSummaries(new ChirpSingleCallback<Boolean>() {
                    @Override
                    public void callBack(Boolean aBoolean) {

                    }
                });
                break;
            case MessageEvent.REFRESH_CONTACTS:
                loadData();
                break;
            case MessageEvent.REFRESH_WATERMARK:
                setWatermark();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard whenever the fragment stops being visible to the user, matching the
        // onPause behaviour.
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    @Override
    public void setWatermark() {
        super.setWatermark();
        LogUtil.log(TAG, "setWatermark() called");
        // mRv is null before initView, in which case nothing is scheduled. Posting defers the
        // watermark to the view's message queue, so it runs after the currently pending work.
        View watermark = mRv;
        if (watermark != null) {
            watermark.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
        }
    }

    @SuppressLint("CheckResult")
    private void loadMyContacts() {
        // Builds the full sectioned list on RxJava's single scheduler, which searchContacts
        // shares. As a result a build and a search never run at once and finish in the order they
        // were subscribed. done() runs first on both success and error. The adapter then gets the
        // new diff data and a full notifyDataSetChanged, and the index bar takes the presenter's
        // initial list.
        loadMyContactsOperation.startOnMainThread(() -> {
            Observable<ContactsDiffCallBack> observable = Observable.create((ObservableEmitter<ContactsDiffCallBack> emitter) -> {
                List<ContactsSection> newData = contactsPresenter.buildContactsData();
                emitter.onNext(new ContactsDiffCallBack(newData));
                emitter.onComplete();
            });
            observable.subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(diffCallBack -> {
                        loadMyContactsOperation.done();
                        adapter.setNewDiffData(diffCallBack);
                        adapter.notifyDataSetChanged();
                        indexBar.setTextArray(contactsPresenter.getInitialList());
                    }, error -> {
                        loadMyContactsOperation.done();
                        LogUtil.logError(error.getMessage());
                    });
            // The value returned to SingleInstanceOperation is always true here.
            return true;
        });
    }


    @SuppressLint("CheckResult")
    private void searchContacts(String key) {
        // Same pipeline as loadMyContacts but fed by contactsPresenter.searchContacts(key), with
        // its own guard. After the result is applied, the index bar is reset from
        // getInitialList(), so its letters come from the presenter after the search.
        searchContactsOperation.startOnMainThread(() -> {
            Observable<ContactsDiffCallBack> observable = Observable.create((ObservableEmitter<ContactsDiffCallBack> emitter) -> {
                List<ContactsSection> newData = contactsPresenter.searchContacts(key);
                emitter.onNext(new ContactsDiffCallBack(newData));
                emitter.onComplete();
            });
            observable.subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(diffCallBack -> {
                        searchContactsOperation.done();
                        adapter.setNewDiffData(diffCallBack);
                        adapter.notifyDataSetChanged();
                        indexBar.setTextArray(contactsPresenter.getInitialList());
                    }, error -> {
                        searchContactsOperation.done();
                        LogUtil.logError(error.getMessage());
                    });
            return true;
        });
    }
}
