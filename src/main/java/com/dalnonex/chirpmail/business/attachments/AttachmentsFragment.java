/*
 * Lists mail attachments under section headers, either to browse them (a tap opens the owning mail
 * or conversation) or to pick some and return them through a callback. onAttach reads the
 * arguments and creates the presenter. initView then takes the presenter's adapter, adds the
 * search header and wires the list, and initData runs the first search. Each search rebuilds the
 * presenter's section list on a background scheduler and refreshes the adapter on the main thread.
 * Downloads, selection toggles and EventBus deletions change that same list and the presenter's
 * selected set in place, then notify the adapter.
 */
package com.dalnonex.chirpmail.business.attachments;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyHeadContainer;
import com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration.StickyItemDecoration;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.imageWatcher.DecorationLayout;
import com.dalnonex.chirpmail.view.imageWatcher.GlideSimpleLoader;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附件显示或选择
 *
 */
public class AttachmentsFragment extends BaseFragment implements IAttachmentView {
    public static final String TAG = AttachmentsFragment.class.getSimpleName();

    /**
     * Set to the "address" argument in onAttach, with a null argument becoming "", so buildData
     * never receives null here or in talkKey.
     */
    private String address = "";//指定邮箱
    private String talkKey = "";
    /**
     * The mode decides whether the title bar and its right button show, and what tapping an item
     * does: Show opens the mail, Select previews the file.
     */
    private SelectAttachmentsType type = SelectAttachmentsType.Show;
    private AttachmentCategoryType categoryType = AttachmentCategoryType.TYPE_ALL;//指定分类
    private TitleBar mTitle;
    private RecyclerView mRv;
    private AttachmentPresenter attachmentPresenter;
    private AttachmentAdapter adapter;
    private TextView headerText;
    private StickyHeadContainer stickyHeadContainer;
    private EditText mSearch;
    private ImageWatcherHelper imageWatcherHelper;
    /**
     * Receives the chosen attachments on confirm, and an empty list on left click or back. It may
     * never be set, so each use checks it for null.
     */
    private ChirpOperationCallback<List<MailAttachments>, String> callback;
    /**
     * Wraps every search run. done() is called on both the success path and the error path of
     * searchAttachments.
     */
    private SingleInstanceOperation searchOperation = new SingleInstanceOperation();

    /**
     * Called on pause, on any scroll state change and when the fragment becomes invisible. mSearch
     * is null until initView has inflated the header.
     */
    private void hideKeyboard() {
        if (mSearch != null) {
            KeyboardUtil.hideKeyboard(getContextWithinHost(), mSearch);
        }
    }

    /**
     * 初始化查看大图
     */
    private void initImageWatcher() {
        // The same DecorationLayout is both the overlay view and a page change listener, so it
        // follows whichever image is shown.
        DecorationLayout decorationLayout = new DecorationLayout(getContextWithinHost());
        imageWatcherHelper = ImageWatcherHelper.with(getActivityWithinHost(), new GlideSimpleLoader());
        imageWatcherHelper.setOtherView(decorationLayout);
        imageWatcherHelper.addOnPageChangeListener(decorationLayout);
        decorationLayout.attachImageWatcher(imageWatcherHelper);
    }

    /**
     * Only acts when the title bar is visible, which initView allows only in Select mode. The
     * count is the adapter's data size and includes section header rows: 2 headers and 5
     * attachments show "(7)".
     */
    private void showAttachmentsCount() {
        if (mTitle == null || mTitle.getVisibility() != View.VISIBLE) {
            return;
        }

        List<AttachmentsSection> dataList = adapter.getData();
        if (ListUtil.isEmpty(dataList)) {
            mTitle.setMiddleTitle(R.string.attachments);
        } else {
            mTitle.setMiddleTitle(String.format(getStringWithinHost(R.string.attachments) + " (%d)", dataList.size()));
        }
    }

    /**
     * 更新下载状态
     * 通过 {@link AttachmentUtil#pathIsInvalid(String)}
     * 判断本地否有下载
     */
    @SuppressLint("CheckResult")
    private void updateDownloadStatus() {
        // Before initView and onAttach have run, these are still null and there is nothing to
        // refresh.
        if (mRv == null || adapter == null || attachmentPresenter == null) {
            return;
        }

        // Runs the database lookups on the io scheduler and emits whether the list had data. For
        // an empty list it emits false, so the main thread skips the redraw.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            List<AttachmentsSection> dataList = attachmentPresenter.getMailAttachmentsList();
            if (ListUtil.isEmpty(dataList)) {
                emitter.onNext(false);
            } else {
                for (AttachmentsSection itemSection : dataList) {
                    if (itemSection.isHeader) {
                        continue;
                    }

                    MailAttachments mailAttachments = itemSection.t;
                    if (mailAttachments != null && mailAttachments.attachment_id != null) {
                        // Only items that have no path yet are looked up. Items that already hold
                        // a path keep it unchanged.
                        if (TextUtils.isEmpty(mailAttachments.getAbsolutePath())) {
                            MailAttachments dbAttachment = MailAttachmentsDaoUtil.getInstance().queryAttachment(mailAttachments.attachment_id);
                            // The stored path is copied only if AttachmentUtil still considers
                            // that file valid, so the row can show the attachment as downloaded.
                            if (dbAttachment != null && !AttachmentUtil.pathIsInvalid(dbAttachment.getAbsolutePath())) {
                                mailAttachments.setRelativePath(dbAttachment.getAbsolutePath());
                            }
                        }
                    }
                }
                // Emitted even when no path changed, so any non-empty list is redrawn.
                emitter.onNext(true);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((hasData) -> {
                    if (hasData && adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }, LogUtil::logError);
    }

    /**
     * Packs the four values under the keys that onAttach reads back. A null type or category later
     * falls back to Show or TYPE_ALL.
     */
    public static AttachmentsFragment newInstance(SelectAttachmentsType type, AttachmentCategoryType categoryType, String address, String talkKey) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("categoryType", categoryType);
        args.putString("address", address);
        args.putString("talkKey", talkKey);
        AttachmentsFragment fragment = new AttachmentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attachments, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // INVISIBLE rather than GONE keeps the title bar's layout steady while the confirm button
        // is hidden outside Select mode.
        if(type == SelectAttachmentsType.Select){
            mTitle.tvRight.setVisibility(View.VISIBLE);
        }else{
            mTitle.tvRight.setVisibility(View.INVISIBLE);
        }

        // Empty search text loads the whole category for the given address and talk key.
        // RELOAD_EMAIL events also come through here.
        searchAttachments("");
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                if (callback!=null){
                    //回调出去,返回空列表表示不添加附件
                    callback.succeeded(new ArrayList<>());
                }
                dismissSelf();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                //回调出去,返回选择的附件列表
                List<MailAttachments> selectList = new ArrayList<>(attachmentPresenter.getSelectedAttachments());
                if (callback!=null){
                    callback.succeeded(selectList);
                }
                dismissSelf();
            }
        });

        // Section header rows ignore taps. Only attachment rows react, and how they react depends
        // on the mode.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            AttachmentsSection itemSection = (AttachmentsSection) baseQuickAdapter.getItem(position);
            if (itemSection == null) {
                return;
            }

            if (!itemSection.isHeader) {
                MailAttachments attachment = itemSection.t;
                if (attachment == null) {
                    return;
                }

                if (type == SelectAttachmentsType.Show) {
                    // In Show mode the attachment's mail header is looked up by pkid. Mail with a
                    // non-empty talk_key opens in the conversation screen, targeted at that mail
                    // and cleared to the top; any other mail opens in the mail detail screen.
                    MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(attachment.pkid);
                    if (mailHeaders != null && !TextUtils.isEmpty(mailHeaders.talk_key)) {
                        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(Constants.TALK_KEY, mailHeaders.talk_key);
                        intent.putExtra(Constants.TARGET_PKID, mailHeaders.pkid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
                        intent.putExtra(Constants.PKID, attachment.pkid);
                        startActivity(intent);
                    }
                }

                if (type == SelectAttachmentsType.Select) {
                    // In Select mode a tap previews the file. If the file is missing, the toast
                    // appears only when the mail was sent by this user; otherwise the tap does
                    // nothing.
                    if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                        if(MailUidsDaoUtil.getInstance().isSendByMe(attachment.pkid)){
                            ToastUtil.showToast(R.string.attachment_has_been_deleted);
                        }
                        return;
                    }

                    PreviewFileActivity.actionStart(getContextWithinHost(), attachment);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AttachmentsSection itemSection = (AttachmentsSection) baseQuickAdapter.getItem(position);
                if (itemSection == null) {
                    return;
                }

                if (!itemSection.isHeader) {
                    MailAttachments attachment = itemSection.t;
                    switch (view.getId()) {
                        case R.id.iv_attachment_download:
                            // Adapter positions do not count header views, so the header layout
                            // count is added to find the RecyclerView row. With one search header,
                            // position 3 maps to row 4.
                            ImageView downloadImg = (ImageView) baseQuickAdapter.getViewByPosition(mRv, baseQuickAdapter.getHeaderLayoutCount() + position, R.id.iv_attachment_download);
                            CircleProgressBar circleProgress = (CircleProgressBar) baseQuickAdapter.getViewByPosition(mRv, baseQuickAdapter.getHeaderLayoutCount() + position, R.id.circle_progress);

                            if (downloadImg == null || circleProgress == null){
                                return;
                            }

                            // The download icon is swapped for the progress ring before the
                            // download starts, so feedback is immediate.
                            downloadImg.setVisibility(View.INVISIBLE);
                            circleProgress.setVisibility(View.VISIBLE);

                            BusinessFlow.addDownloaderAttachmentFlow(attachment, false, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                                @Override
                                public void succeeded(MailAttachments downloaded) {
                                    // On success the in-memory item takes the downloaded path and
                                    // the list is redrawn. The event then lets other screens
                                    // update the same attachment.
                                    attachment.setRelativePath(downloaded.getAbsolutePath());
                                    baseQuickAdapter.notifyDataSetChanged();
                                    //刷新所有界面的附件，使下载状态在所有界面的附件中刷新
                                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS, downloaded));
                                }

                                @Override
                                public void failed(ChirpError error) {
                                    // On failure the rows are redrawn from their data and the
                                    // error goes to the mailbox error manager.
                                    baseQuickAdapter.notifyDataSetChanged();
                                    MailboxErrorManager.newInstance().reportMailboxError(null, error);
                                }
                            }, progress -> {
                                // The views are looked up again on every progress tick because the
                                // row may have been recycled since the click.
                                ImageView innerDownloadImg = (ImageView) baseQuickAdapter.getViewByPosition(mRv, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.iv_attachment_download);
                                CircleProgressBar innerCircleProgress = (CircleProgressBar) baseQuickAdapter.getViewByPosition(mRv, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.circle_progress);
                                if (innerDownloadImg == null || innerCircleProgress == null){
                                    return;
                                }

                                // The progress ring's tag must equal the attachment id as text.
                                // This way a recycled row that now shows another attachment is not
                                // updated.
                                if (!TextUtils.equals((String) innerCircleProgress.getTag(), "" + attachment.attachment_id)) {
                                    return;
                                }

                                innerDownloadImg.setVisibility(View.INVISIBLE);
                                innerCircleProgress.setVisibility(View.VISIBLE);
                                innerCircleProgress.setPercent(progress);
                            });
                            break;

                        case R.id.iv_select_item:
                            // An attachment whose file is invalid cannot be selected, and the user
                            // is told it has been deleted.
                            if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                                ToastUtil.showToast(R.string.attachment_has_been_deleted);
                                return;
                            }

                            // Flips the flag, redraws just this row with the header offset added,
                            // and keeps the presenter's set in step. Because it is a Set, adding
                            // an item twice has no effect.
                            attachment.selected = !attachment.selected;
                            baseQuickAdapter.notifyItemChanged(position + baseQuickAdapter.getHeaderLayoutCount());
                            if (attachment.selected) {
                                attachmentPresenter.getSelectedAttachments().add(attachment);
                            } else {
                                attachmentPresenter.getSelectedAttachments().remove(attachment);
                            }
                            break;
                        default:
                            break;
                    }
                }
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
                // Every edit, including clearing the field, triggers a full rebuild with the new
                // text.
                String searchText = s.toString();
                searchAttachments(searchText);
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, such as the start of a drag, closes the soft keyboard.
                hideKeyboard();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof MyLinearLayoutManager) {
                    // While a header view such as the search bar is still on screen, the sticky
                    // header is hidden. With one header and the first visible row at 0, it is
                    // GONE.
                    int firstVisibleItemPosition = ((MyLinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition < adapter.getHeaderLayoutCount()) {
                        stickyHeadContainer.setVisibility(View.GONE);
                    } else {
                        stickyHeadContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // pos is a RecyclerView position, so the header layout count is subtracted to index the
        // data list. Only section header rows change the text; for an attachment row the previous
        // title stays.
        stickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                List<AttachmentsSection> dataList = adapter.getData();
                if (ListUtil.isEmpty(dataList)) {
                    headerText.setText("");
                    return;
                }

                AttachmentsSection attachmentsSection = dataList.get(pos - adapter.getHeaderLayoutCount());
                if (attachmentsSection == null) {
                    headerText.setText("");
                    return;
                }

                if (attachmentsSection.isHeader) {
                    headerText.setText(attachmentsSection.header);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The title bar, with the attachment count and the confirm button, only appears in Select
        // mode.
        mTitle = rootView.findViewById(R.id.title_bar);
        if (SelectAttachmentsType.Select == type) {
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        stickyHeadContainer = rootView.findViewById(R.id.sticky_header_attachments);
        headerText = stickyHeadContainer.findViewById(R.id.tv_header);

        View emptyView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_attachments, null);
        mRv = rootView.findViewById(R.id.rv_attachment);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), MyLinearLayoutManager.VERTICAL, false));
        mRv.addItemDecoration(new StickyItemDecoration(stickyHeadContainer, 1092));

        // The adapter belongs to the presenter, which fills its data. This fragment only
        // configures it and attaches it.
        adapter = attachmentPresenter.getAdapter();
        adapter.setEmptyView(emptyView);
        // Keeps the search header visible together with the empty view, so a search that finds
        // nothing can still be edited.
        adapter.setHeaderAndEmpty(true);
        adapter.setHasStableIds(true);

        mRv.setAdapter(adapter);
        mRv.setItemAnimator(null);

        RecyclerView.ItemAnimator rvItemAnimator = mRv.getItemAnimator();
        if (rvItemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvItemAnimator).setSupportsChangeAnimations(false);
        }

        // The search field is an adapter header view, so it scrolls with the list and counts
        // toward getHeaderLayoutCount, which the position maths here relies on.
        View header = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.header_attachment, null, false);
        mSearch = header.findViewById(R.id.et_search);
        adapter.addHeaderView(header);

        // Posted so it runs after the RecyclerView has been laid out.
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, the field defaults remain: Show mode, TYPE_ALL, and empty address and
        // talk key.
        Bundle args = getArguments();
        if (args != null) {
            Serializable typeSerializable = args.getSerializable("type");
            type = typeSerializable == null ? SelectAttachmentsType.Show : (SelectAttachmentsType) typeSerializable;
            Serializable categorySerializable = args.getSerializable("categoryType");
            categoryType = categorySerializable == null ? AttachmentCategoryType.TYPE_ALL : (AttachmentCategoryType) categorySerializable;
            String msgAddress = args.getString("address");
            address = msgAddress == null ? "" : msgAddress;
            String key = args.getString("talkKey");
            talkKey = key == null ? "" : key;
        }
        // The presenter is created here, before initView asks it for the adapter. Registering with
        // EventBus here is matched by unregistering in onDestroy.
        attachmentPresenter = new AttachmentPresenter(this);
        EventBus.getDefault().register(this);
        initImageWatcher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        Object data = event.getData();

        if (mRv == null || attachmentPresenter == null || adapter == null){
            return;
        }

        if (MessageEvent.DELETE_MAIL.equals(msg)) {
            if (!(data instanceof MailHeaders)) {
                return;
            }

            MailHeaders mailHeaders = (MailHeaders) data;
            List<AttachmentsSection> dataList = attachmentPresenter.getMailAttachmentsList();
            if (ListUtil.isEmpty(dataList)) {
                return;
            }

            // Removing through the iterators avoids a ConcurrentModificationException while the
            // list and set are walked.
            ListIterator<AttachmentsSection> iterator = dataList.listIterator();
            while (iterator.hasNext()) {
                AttachmentsSection itemSection = iterator.next();
                if (!itemSection.isHeader) {
                    MailAttachments attachment = itemSection.t;
                    if (attachment != null && attachment.pkid.equals(mailHeaders.pkid)) {
                        iterator.remove();
                    }
                }
            }

            Set<MailAttachments> selectedAttachments = attachmentPresenter.getSelectedAttachments();
            if (selectedAttachments != null && selectedAttachments.size() > 0){
                Iterator<MailAttachments> it = selectedAttachments.iterator();
                while (it.hasNext()){
                    MailAttachments mailAttachments = it.next();
                    if(mailAttachments.pkid.equals(mailHeaders.pkid)){
                        it.remove();
                    }
                }
            }

            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        } else if (MessageEvent.RELOAD_EMAIL.equals(msg)) {
            initData();
        }
    }

    @Override
    public boolean onKeyBack() {
        // An open image viewer takes the back press first. Otherwise the caller receives an empty
        // list before the base class handles back.
        if (imageWatcherHelper.handleBackPressed()) {
            return true;
        }

        if (null != callback) {
            //回调出去,返回空列表表示不添加附件
            callback.succeeded(new ArrayList<>());
        }
        return super.onKeyBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local files are re-checked on every resume, so rows show as downloaded when a stored
        // path is valid.
        updateDownloadStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }

    @SuppressLint("CheckResult")
    private void searchAttachments(String searchText){
        // Schedulers.single runs the builds one at a time in submission order. Only the
        // main-thread result refreshes the adapter and the title count.
        searchOperation.startOnMainThread(() -> {
            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                attachmentPresenter.buildData(categoryType, address, talkKey, searchText);
                emitter.onNext(new Object());
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ignored) -> {
                        searchOperation.done();
                        adapter.notifyDataSetChanged();
                        showAttachmentsCount();
                    }, (e) -> {
                        searchOperation.done();
                        LogUtil.logError(e.getMessage());
                    });

            return true;
        });
    }

    @Override
    public SelectAttachmentsType getType() {
        return type;
    }

    /**
     * Must be set by the host before the user confirms or goes back; otherwise the result is
     * dropped.
     */
    public void setCallback(ChirpOperationCallback<List<MailAttachments>, String>callback) {
        this.callback = callback;
    }
}
