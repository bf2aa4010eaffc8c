/*
 * Shows the result list for one search category (mail, contacts or attachments), which
 * setSearchString sets before the views are built. initView takes that category's adapter from the
 * presenter and, for mail only, shows All/To/From/Subject filter tabs. initListener attaches the
 * click handlers for that category. The first load from initData, every edit of the search box and
 * every tab change all go through search. search runs the presenter query on RxJava's single
 * scheduler, then refreshes the adapter and the empty-result label on the main thread. Opening any
 * result first saves the typed keyword at the front of the stored search history.
 */
package com.dalnonex.chirpmail.business.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.viewbean.SearchSelectType;
import com.dalnonex.chirpmail.bean.viewbean.SearchType;
import com.dalnonex.chirpmail.business.contacts.info.PersonalCardActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SearchFragment extends BaseFragment implements ISearchView {
    public static final String TAG = "SearchFragment";

    /**
     * Created in onAttach with this fragment as its view; initView and search both rely on it
     * already existing.
     */
    private SearchPresenter presenter;

    private TextView mTypeName;
    private TextView mNoSearchResult;
    private TextView tvSearchAll, tvSearchTo, tvSearchFrom, tvSearchSubject;
    private ImageView mBack;
    private EditText mSearch;
    private TextView mCancelSearch;
    private RecyclerView mRv;

    /**
     * Only the adapter that matches type is assigned; the other two stay null, so any code
     * touching them must branch on type first.
     */
    private SearchMailAdapter searchMailAdapter;
    private SearchContactsAdapter searchContactsAdapter;
    private SearchAttachmentAdapter searchAttachmentsAdapter;

    /**
     * Initial keyword, given by setSearchString; it seeds the edit box and the first search in
     * initData.
     */
    private String searchString;
    private SearchType type;
    /**
     * Gates search runs: each run is handed to startOnMainThread and released with done() on both
     * success and error.
     */
    private final SingleInstanceOperation searchOperation = new SingleInstanceOperation();

    /**
     * Holds the four filter tabs only when type is Mail; an empty set makes
     * refreshSearchSelectStatus return at once.
     */
    private final Set<TextView> searchTvSet = new HashSet<>(4);
    /**
     * Filter passed to every presenter query. It starts at All, and for non-mail categories it is
     * never changed because the tab set stays empty.
     */
    private SearchSelectType searchSelectType = SearchSelectType.All;

    private void hideKeyboard() {
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Stores the current keyword at the front of the comma-separated search history
    private void putSearchKeyboardToDB() {
        String searchString = mSearch.getText().toString();
        String searchKeywords = ConfigDaoUtil.getInstance()
                .queryConfigByKey(Constants.SEARCH_KEYBOARD_LIST, "");
        // Example: stored "b,a" with keyword "a" splits to [b,a]; removing "" and "a" leaves [b],
        // and prepending gives "a,b". An empty stored value splits to [""], which remove("")
        // clears. The raw untrimmed edit text is stored, unlike the trimmed text used for
        // searching.
        List<String> searchKeywordList = new ArrayList<>(Arrays.asList(searchKeywords.split(",")));
        searchKeywordList.remove("");
        searchKeywordList.remove(searchString);
        searchKeywordList.add(0, searchString);
        ConfigDaoUtil.getInstance().updateConfig(Constants.SEARCH_KEYBOARD_LIST,
                TextUtils.join(",", searchKeywordList));
    }

    /**
     * Switches the mail filter: it selects and bolds the tapped tab, resets the others, maps the
     * tab to searchSelectType and reruns the search.
     */
    private void refreshSearchSelectStatus(TextView selectTv) {
        Assertion.assertMainThread();
        if (selectTv == null) {
            return;
        }
        if (searchTvSet.isEmpty()) {
            return;
        }
        // Tapping the tab that is already selected does nothing, so no duplicate search is
        // started.
        if (selectTv.isSelected()) {
            return;
        }
        for (TextView textView : searchTvSet) {
            if (textView == selectTv) {
                textView.setSelected(true);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setSelected(false);
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
        if (tvSearchAll == selectTv) {
            searchSelectType = SearchSelectType.All;
        } else if (tvSearchTo == selectTv) {
            searchSelectType = SearchSelectType.To;
        } else if (tvSearchFrom == selectTv) {
            searchSelectType = SearchSelectType.From;
        } else if (tvSearchSubject == selectTv) {
            searchSelectType = SearchSelectType.Subject;
        }
        // Jumps the list to the top, since its contents are about to be replaced by the new
        // filter's results.
        mRv.stopScroll();
        mRv.scrollToPosition(0);
        // The search runs 100 ms later and rereads the edit text at that point, so it uses
        // whatever keyword is current then rather than at the tap.
        selectTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                final String searchString = mSearch.getText().toString().trim();
                search(searchString);
            }
        }, 100);
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        // Cancel finishes the whole host activity, whereas the back button only dismisses this
        // fragment.
        mCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityWithinHost().finishCurrent();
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
            public void afterTextChanged(Editable s) {
                // Every edit triggers a fresh search with the trimmed text, including clearing the
                // box, which searches with an empty string.
                String keywords = s.toString();
                search(keywords.trim());
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Click handlers go only on the adapter that initView assigned for type; when type is
        // null, tapping a result opens nothing.
        if (type != null) {
            switch (type) {
                case Mail:
                    searchMailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            MailHeaders mailHeaders = (MailHeaders) adapter.getItem(position);
                            if (mailHeaders != null) {
                                // The keyword is saved before leaving, so the history records only
                                // searches that led to an opened result.
                                putSearchKeyboardToDB();
                                Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                                intent.putExtra(Constants.PKID, mailHeaders.pkid);
                                startActivityWithinHost(intent);
                            }
                        }
                    });
                    break;
                case Contact:
                    searchContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Contacts localContacts = (Contacts) adapter.getItem(position);
                            if (localContacts != null) {
                                putSearchKeyboardToDB();
                                Intent intent = new Intent(getContextWithinHost(), PersonalCardActivity.class);
                                intent.putExtra(Constants.ADDRESS, localContacts.address);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case Attachments:
                    searchAttachmentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            MailAttachments mailAttachments = (MailAttachments) adapter.getItem(position);
                            if (mailAttachments != null) {
                                putSearchKeyboardToDB();
                                Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                                // An attachment opens the mail that owns it, found by the
                                // attachment's pkid.
                                intent.putExtra(Constants.PKID, mailAttachments.pkid);
                                startActivityWithinHost(intent);
                            }
                        }
                    });
                    break;
            }
        }

        tvSearchAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSearchSelectStatus(tvSearchAll);
            }
        });
        tvSearchTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSearchSelectStatus(tvSearchTo);
            }
        });
        tvSearchFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSearchSelectStatus(tvSearchFrom);
            }
        });
        tvSearchSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSearchSelectStatus(tvSearchSubject);
            }
        });
    }

    @Override
    public void initView() {
        mTypeName = rootView.findViewById(R.id.tv_type_name);
        mNoSearchResult = rootView.findViewById(R.id.tv_no_search_results);
        View selectLayout = rootView.findViewById(R.id.ll_mail_select_layout);
        tvSearchAll = rootView.findViewById(R.id.tv_search_all);
        tvSearchTo = rootView.findViewById(R.id.tv_search_to);
        tvSearchFrom = rootView.findViewById(R.id.tv_search_from);
        tvSearchSubject = rootView.findViewById(R.id.tv_search_subject);
        mBack = rootView.findViewById(R.id.iv_back);
        mSearch = rootView.findViewById(R.id.et_search);
        mSearch.setText(searchString);
        mCancelSearch = rootView.findViewById(R.id.tv_cancel_search);
        mRv = rootView.findViewById(R.id.rv_search);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false));
        if (type != null) {
            switch (type) {
                case Mail:
                    mTypeName.setText(getStringWithinHost(R.string.emails));
                    searchMailAdapter = presenter.getSearchMailAdapter();
                    mRv.setAdapter(searchMailAdapter);
                    break;
                case Contact:
                    mTypeName.setText(getStringWithinHost(R.string.contacts));
                    searchContactsAdapter = presenter.getSearchContactsAdapter();
                    mRv.setAdapter(searchContactsAdapter);
                    break;
                case Attachments:
                    mTypeName.setText(getStringWithinHost(R.string.attachments));
                    searchAttachmentsAdapter = presenter.getSearchAttachmentsAdapter();
                    mRv.setAdapter(searchAttachmentsAdapter);
                    break;
            }
        }
        // Only mail results can be narrowed by recipient, sender or subject, so the tab row is
        // shown for mail only and starts on All.
        if (type == SearchType.Mail) {
            selectLayout.setVisibility(View.VISIBLE);
            searchTvSet.add(tvSearchAll);
            searchTvSet.add(tvSearchTo);
            searchTvSet.add(tvSearchFrom);
            searchTvSet.add(tvSearchSubject);
            tvSearchAll.setSelected(true);
            tvSearchAll.setTypeface(Typeface.DEFAULT_BOLD);
            searchSelectType = SearchSelectType.All;
        } else {
            selectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        presenter = new SearchPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Must be called before the views are built, because initView, initListener and initData all
     * read these values.
     */
    public void setSearchString(String searchString, SearchType type) {
        this.searchString = searchString;
        this.type = type;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hides the keyboard whenever the fragment is marked as not visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    @Override
    public SearchType getType() {
        return type;
    }

    @Override
    public void initData() {
        search(searchString);
    }

    @SuppressLint("CheckResult")
    private void search(String searchString) {
        searchOperation.startOnMainThread(() -> {
            Observable.create((ObservableEmitter<Object> e) -> {
                        // searchSelectType is read when the background job runs, not when search
                        // was called, so a tab change made in between is picked up.
                        presenter.searchData(searchString, searchSelectType);
                        // Only a signal is emitted; the results are read back from the presenter
                        // rather than passed through the stream.
                        e.onNext(new Object());
                    }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        searchOperation.done();
                        if (type != null) {
                            switch (type) {
                                case Mail:
                                    searchMailAdapter.notifyDataSetChanged();
                                    if (ListUtil.isEmpty(presenter.getMailHeadersList())) {
                                        mNoSearchResult.setVisibility(View.VISIBLE);
                                    } else {
                                        mNoSearchResult.setVisibility(View.GONE);
                                    }
                                    break;
                                case Contact:
                                    searchContactsAdapter.notifyDataSetChanged();
                                    if (ListUtil.isEmpty(presenter.getContactsList())) {
                                        mNoSearchResult.setVisibility(View.VISIBLE);
                                    } else {
                                        mNoSearchResult.setVisibility(View.GONE);
                                    }
                                    break;
                                case Attachments:
                                    searchAttachmentsAdapter.notifyDataSetChanged();
                                    if (ListUtil.isEmpty(presenter.getAttachmentsList())) {
                                        mNoSearchResult.setVisibility(View.VISIBLE);
                                    } else {
                                        mNoSearchResult.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    }, ex -> {
                        searchOperation.done();
                        LogUtil.logError(ex.getMessage());
                    });
            return Boolean.TRUE;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_search, container, false);
        return page;
    }
}
