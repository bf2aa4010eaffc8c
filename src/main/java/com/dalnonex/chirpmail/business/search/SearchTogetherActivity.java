/*
 * Drives a combined search screen over mail, contacts and attachments. Each edit of the search box
 * passes the trimmed text to search, which has the presenter query on a background RxJava thread.
 * Back on the main thread, it switches section visibility and refreshes the adapters built over
 * the presenter's lists. Empty text shows a start state instead: recent contacts and past
 * keywords, with the keywords stored as one comma-joined config value that is rewritten when a
 * result row is opened. The view all links pass the current text and a SearchType to a
 * SearchFragment added over this screen.
 */
package com.dalnonex.chirpmail.business.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.viewbean.SearchType;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 完全搜索界面
 */
public class SearchTogetherActivity extends HPBaseActivity implements ISearchTogetherView {

    /**
     * Wraps each search run; search starts work through startOnMainThread and calls done() on both
     * the success and the error path, so every started run is closed out.
     */
    private SingleInstanceOperation searchOperation = new SingleInstanceOperation();

    private EditText mSearch;
    private TextView mCancelSearch;
    private View recentlyContactLayout;
    private RecyclerView mRecentlyContactRv;


    private NestedScrollView scrollView;
    private View mSearchMailLayout;
    private View mSearchContactsLayout;
    private View mSearchAttachmentsLayout;
    private TextView mViewAllMail;
    private TextView mViewAllContacts;
    private TextView mViewAllAttachments;
    private View divideLineMail;
    private View divideLineAttachment;

    private RecyclerView mRvSearchMail;
    private RecyclerView mRvSearchContacts;
    private RecyclerView mRvSearchAttachments;

    private TextView mNoSearchResult;

    private View notInputLayout;
    private FlexboxLayout mFlexBoxLayout;
    private View recentlySearchedKeywordsLayout;
    private ImageView mClearSearchKeyboard;

    /**
     * Created in onCreate before any view setup, since initView takes all four adapters from it
     * and search reads its lists and flags.
     */
    private SearchTogetherPresenter presenter;

    private SearchContactsAdapter recentlyContactsAdapter;

    private SearchMailAdapter searchMailAdapter;
    private SearchContactsAdapter searchContactsAdapter;
    private SearchAttachmentAdapter searchAttachmentsAdapter;


    @Override
    public void initData() {
        // An empty query fills the start state: recent contacts and the saved keyword chips.
        search("");
        AnalyticsUtil.logEvent(AnalyticsEvent.globalSearch);
    }

    /**
     * Attaches listeners to the views and adapters that initView assigned, so it needs initView to
     * have run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        mClearSearchKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchKeyboard();
            }
        });
        mCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
        // Every edit starts a new search; setting text from code, as a keyword chip does, also
        // lands here.
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Trimming makes whitespace-only input count as empty, so "  " shows the start
                // state rather than running a query.
                search(input.trim());
            }
        });

        // Any scroll of the results dismisses the soft keyboard.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        // Recent contacts and contact results open the same personal card via clickContact.
        recentlyContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts != null) {
                    clickContact(contacts);
                }
            }
        });
        // A mail row saves the current keyword first, then opens the mail detail by the header's
        // pkid.
        searchMailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailHeaders mailHeaders = (MailHeaders) adapter.getItem(position);
                if (mailHeaders != null) {
                    // 先把关键字保存进数据库
                    putSearchKeyboardToDB();

                    Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                    intent.putExtra(Constants.PKID, mailHeaders.pkid);
                    startActivityWithinHost(intent);
                }

            }
        });
        searchContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contacts contacts = (Contacts) adapter.getItem(position);
                if (contacts != null) {
                    clickContact(contacts);
                }
            }
        });
        searchAttachmentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailAttachments mailAttachments = (MailAttachments) adapter.getItem(position);
                if (mailAttachments != null) {
                    // 先把关键字保存进数据库
                    putSearchKeyboardToDB();

                    // Same extra key as a mail row: an attachment's pkid is the key of the mail that holds it.
                    Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                    intent.putExtra(Constants.PKID, mailAttachments.pkid);
                    startActivityWithinHost(intent);
                }
            }
        });

        // Each view all link opens the full list of one result type for the current text.
        mViewAllMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSearchFragment(SearchType.Mail);
            }
        });
        mViewAllContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSearchFragment(SearchType.Contact);
            }
        });
        mViewAllAttachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToSearchFragment(SearchType.Attachments);
            }
        });
    }

    /**
     * Each result list gets its own new vertical layout manager, because a layout manager can
     * serve only one RecyclerView. Its adapter comes from the presenter, which builds it over the
     * list that searchData refills.
     */
    @Override
    public void initView() {
        mNoSearchResult = findViewById(R.id.tv_no_search_results);
        notInputLayout = findViewById(R.id.layout_no_input);
        recentlySearchedKeywordsLayout = findViewById(R.id.layout_recently_searched_keywords);
        mClearSearchKeyboard = findViewById(R.id.iv_clear_search_keyboard);
        mFlexBoxLayout = findViewById(R.id.flex_tags);

        mSearch = findViewById(R.id.et_search);
        mCancelSearch = findViewById(R.id.tv_cancel_search);

        recentlyContactLayout = findViewById(R.id.layout_recently_contacts);
        mRecentlyContactRv = findViewById(R.id.rv_recently_contacts);
        mRecentlyContactRv.setLayoutManager(getLayoutManager());
        recentlyContactsAdapter = presenter.getRecentlyContactsAdapter();
        mRecentlyContactRv.setAdapter(recentlyContactsAdapter);

        scrollView = findViewById(R.id.scrollView);
        mSearchMailLayout = findViewById(R.id.layout_search_mail);
        mSearchContactsLayout = findViewById(R.id.layout_search_contacts);
        mSearchAttachmentsLayout = findViewById(R.id.layout_search_attachments);
        mViewAllMail = findViewById(R.id.view_all_mail);
        mViewAllContacts = findViewById(R.id.view_all_contacts);
        mViewAllAttachments = findViewById(R.id.view_all_attachment);
        divideLineMail = findViewById(R.id.divide_line_email);
        divideLineAttachment = findViewById(R.id.divide_line_attachment);

        mRvSearchMail = findViewById(R.id.rv_search_mail);
        mRvSearchMail.setLayoutManager(getLayoutManager());
        searchMailAdapter = presenter.getSearchMailAdapter();
        mRvSearchMail.setAdapter(searchMailAdapter);

        mRvSearchContacts = findViewById(R.id.rv_search_contacts);
        mRvSearchContacts.setLayoutManager(getLayoutManager());
        searchContactsAdapter = presenter.getSearchContactsAdapter();
        mRvSearchContacts.setAdapter(searchContactsAdapter);

        mRvSearchAttachments = findViewById(R.id.rv_search_attachments);
        mRvSearchAttachments.setLayoutManager(getLayoutManager());
        searchAttachmentsAdapter = presenter.getSearchAttachmentsAdapter();
        mRvSearchAttachments.setAdapter(searchAttachmentsAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView dereferences presenter, so it must be assigned before any view setup runs.
        presenter = new SearchTogetherPresenter(this);
        createView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground, so it does not stay up over
        // the next screen.
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoShowKeyBoard();
    }

    /**
     * Shows the keyboard on the search box after a 200 ms post, so it appears once the box is laid
     * out and can take focus.
     */
    private void autoShowKeyBoard() {
        mSearch.postDelayed(() -> {
            KeyboardUtil.showKeyboard(getContextWithinHost(), mSearch);
        }, 200L);
    }

    private void hideKeyboard() {
        // Guards against a call made before initView has assigned the search box.
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    @NonNull
    private MyLinearLayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Records the current trimmed query as the newest recent keyword, with no duplicates. For
     * example, a stored value of "a,b,c" and query "b" gives [a,b,c], then [a,c] after removing
     * "b", then [b,a,c] with it at the front, saved as "b,a,c". Empty input returns early without
     * touching the database.
     */
    private void putSearchKeyboardToDB() {
        String open = mSearch.getText().toString().trim();
        if (TextUtils.isEmpty(open)) {
            return;
        }
        String dbSearchKeys = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.SEARCH_KEYBOARD_LIST, "");
        // An empty stored value splits to [""], which the next line removes, so a first keyword is
        // saved alone.
        List<String> dbKeys = new ArrayList<>(Arrays.asList(dbSearchKeys.split(",")));
        dbKeys.remove("");
        // List.remove(Object) drops only the first match; prior saves keep each keyword once, so
        // this removes the old copy before it is re-added at index 0.
        dbKeys.remove(open);
        dbKeys.add(0, open);
        ConfigDaoUtil.getInstance().updateConfig(Constants.SEARCH_KEYBOARD_LIST, TextUtils.join(",", dbKeys));
    }

    /**
     * Saves the keyword, then opens the contact's card keyed by its address.
     */
    private void clickContact(Contacts contacts) {
        // 先把关键字保存进数据库
        putSearchKeyboardToDB();

        Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
        intent.putExtra(Constants.ADDRESS, contacts.address);
        startActivity(intent);
    }

    /**
     * Clears the chips, the stored keyword list and the section together; a later
     * initSearchKeyboard reads the "" default and keeps the section hidden.
     */
    private void clearSearchKeyboard() {
        mFlexBoxLayout.removeAllViews();
        ConfigDaoUtil.getInstance().deleteConfigByKey(Constants.SEARCH_KEYBOARD_LIST);
        recentlySearchedKeywordsLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the trimmed text, as it is now, plus the result type to a new SearchFragment added
     * through the host's fragment manager.
     */
    private void jumpToSearchFragment(SearchType searchType) {
        hideKeyboard();
        SearchFragment searchFragment = SearchFragment.newInstance();
        searchFragment.setSearchString(mSearch.getText().toString().trim(), searchType);
        FragmentController.addFragment(getFragmentManagerWithinHost(), searchFragment, SearchFragment.TAG);
    }

    /**
     * Rebuilds the keyword chips from scratch from the stored comma list, newest first as
     * putSearchKeyboardToDB ordered it.
     */
    private void initSearchKeyboard() {
        mFlexBoxLayout.removeAllViews();
        String dbSearchKeys = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.SEARCH_KEYBOARD_LIST, "");
        List<String> dbKeys = new ArrayList<>(Arrays.asList(dbSearchKeys.split(",")));
        // Only the first empty entry is removed here. With ",a,,b" the split gives ["",a,"",b] and
        // this leaves [a,"",b]; the empty check in the loop skips the rest.
        dbKeys.remove("");
        if (dbKeys.size() > 0) {
            recentlySearchedKeywordsLayout.setVisibility(View.VISIBLE);
            for (final String searchKey : dbKeys) {
                if (TextUtils.isEmpty(searchKey)) {
                    continue;
                }
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContextWithinHost()).
                        inflate(R.layout.item_search_keyboard, null, false);
                TextView textView = linearLayout.findViewById(R.id.tv_item_search_keyboard);
                textView.setText(searchKey);
                // Tapping a chip puts its keyword in the box, which triggers a search through the
                // TextWatcher. The cursor then moves to the end, and the keyboard is hidden so the
                // results stay in view.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearch.setText(searchKey);
                        mSearch.setSelection(searchKey.length());
                        hideKeyboard();
                    }
                });
                mFlexBoxLayout.addView(linearLayout);
            }
        } else {
            recentlySearchedKeywordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the query off the main thread, then applies the presenter's results to the views. Views
     * and adapters are touched only in the subscribe callback, which observeOn puts on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private void search(String input) {
        searchOperation.startOnMainThread(() -> {
            // presenter.searchData runs on Schedulers.single(), one shared background thread, so
            // queued searches run one at a time in the order they were started. The emitted Object
            // only signals that the lists are ready.
            Observable.create(emitter -> {
                presenter.searchData(input);
                //通知主线程
                emitter.onNext(new Object());
            })
                    .subscribeOn(Schedulers.single())                //在新线程中执行
                    .observeOn(AndroidSchedulers.mainThread())       //如何处理结果
                    .subscribe(result -> {
                        // 这里result实际是定义为Object类型，但其实没有使用它
                        searchOperation.done();

                        // Empty input shows the start state and hides the no-results text; the
                        // start state's keywords and recent contacts are reloaded on each empty
                        // search.
                        if (TextUtils.isEmpty(input)) {
                            notInputLayout.setVisibility(View.VISIBLE);
                            mNoSearchResult.setVisibility(View.GONE);
                            initSearchKeyboard();

                            if (ListUtil.isEmpty(presenter.getRecentlyContactsList())) {
                                recentlyContactLayout.setVisibility(View.GONE);
                            } else {
                                recentlyContactLayout.setVisibility(View.VISIBLE);
                                recentlyContactsAdapter.notifyDataSetChanged();
                            }

                        } else {
                            notInputLayout.setVisibility(View.GONE);

                            // The no-results text shows only for a non-empty query where all three
                            // lists came back empty.
                            if (ListUtil.isEmpty(presenter.getMailHeadersList())
                                    && ListUtil.isEmpty(presenter.getContactsList())
                                    && ListUtil.isEmpty(presenter.getAttachmentsList())) {
                                mNoSearchResult.setVisibility(View.VISIBLE);
                            } else {
                                mNoSearchResult.setVisibility(View.GONE);
                            }

                        }

                        // The section blocks below run for both branches. After an empty query the
                        // presenter's result lists are cleared, so all three sections end up
                        // hidden.
                        if (ListUtil.isEmpty(presenter.getMailHeadersList())) {
                            hideSearchMailLayout();
                        } else {
                            showSearchMailLayout();
                            // INVISIBLE rather than GONE keeps the link's space in the section
                            // header when there is no more to show.
                            mViewAllMail.setVisibility(presenter.isHasMoreMail() ? View.VISIBLE : View.INVISIBLE);
                            // The mail divider shows only when the contacts section follows. Mail
                            // 2, contacts 0 hides it; mail 2, contacts 1 shows it.
                            if (ListUtil.isEmpty(presenter.getContactsList())) {
                                divideLineMail.setVisibility(View.GONE);
                            } else {
                                divideLineMail.setVisibility(View.VISIBLE);
                            }
                        }

                        if (ListUtil.isEmpty(presenter.getContactsList())) {
                            hideSearchContactsLayout();
                        } else {
                            showSearchContactsLayout();
                            mViewAllContacts.setVisibility(presenter.isHasMoreContacts() ? View.VISIBLE : View.INVISIBLE);
                        }

                        if (ListUtil.isEmpty(presenter.getAttachmentsList())) {
                            hideSearchAttachmentLayout();
                        } else {
                            showSearchAttachmentLayout();
                            mViewAllAttachments.setVisibility(presenter.isHasMoreAttachments() ? View.VISIBLE : View.INVISIBLE);
                            // The attachment divider shows when any section sits above it. Mail 0,
                            // contacts 0, attachments 1 hides it; mail 2, contacts 0, attachments
                            // 1 shows it.
                            if (ListUtil.isEmpty(presenter.getMailHeadersList()) && ListUtil.isEmpty(presenter.getContactsList())) {
                                divideLineAttachment.setVisibility(View.GONE);
                            } else {
                                divideLineAttachment.setVisibility(View.VISIBLE);
                            }
                        }

                        // The adapters hold the presenter's lists, which searchData cleared and
                        // refilled, so they are told to redraw after every search.
                        searchMailAdapter.notifyDataSetChanged();
                        searchContactsAdapter.notifyDataSetChanged();
                        searchAttachmentsAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        // On error the views keep their previous state; the run is still closed
                        // out and the message is logged.
                        searchOperation.done();
                        LogUtil.logError(throwable.getMessage());
                    });
            return true;
        });
    }

    /**
     * These show and hide methods set a section's visibility and nothing else; search picks which
     * to call from the presenter's lists.
     */
    @Override
    public void hideSearchAttachmentLayout() {
        mSearchAttachmentsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchContactsLayout() {
        mSearchContactsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchMailLayout() {
        mSearchMailLayout.setVisibility(View.GONE);
    }

    /**
     * The screen's layout resource, which holds every view id that initView looks up.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_search_together;
    }

    @Override
    public void showSearchAttachmentLayout() {
        mSearchAttachmentsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchContactsLayout() {
        mSearchContactsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchMailLayout() {
        mSearchMailLayout.setVisibility(View.VISIBLE);
    }
}
