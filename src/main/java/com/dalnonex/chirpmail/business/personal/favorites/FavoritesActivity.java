/*
 * Displays the saved favorites list, backed by FavoritesPresenter, which supplies the adapter,
 * cached local data, server refreshes and pages keyed by creation time. On start, cached rows are
 * shown first, then a simulated pull-to-refresh loads from the server. Scrolling to the end
 * appends further pages, dropping rows already on screen before merging, and every data change
 * goes through setDiffDataAndNotify. Taps open mails, single files or links, and long taps open a
 * copy/delete popup. Images and videos open in a Mojito viewer whose long press offers forward,
 * share and save actions on the downloaded file, while a header line shows storage usage, reloaded
 * after each refresh and successful delete.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.MenuPopupWindowUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.server.resp.DeleteCollectionResp;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.conversation.detail.ForwardAttachmentActivity;
import com.dalnonex.chirpmail.business.conversation.detail.HandleImageWatcherDialog;
import com.dalnonex.chirpmail.business.conversation.list.DeleteTipDialog;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.OpenFileUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.FavoritesDaoUtil;
import com.dalnonex.chirpmail.util.tuple.FourTuple;
import com.dalnonex.chirpmail.view.CustomLoadMoreView;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.audio.AudioPlayManager;
import com.dalnonex.chirpmail.view.mojito.Mojito;
import com.dalnonex.chirpmail.view.mojito.MojitoView;
import com.dalnonex.chirpmail.view.mojito.SketchImageLoadFactory;
import com.dalnonex.chirpmail.view.mojito.VideoLoadFactory;
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;
import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.MultiContentLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the IFavoritesView for FavoritesPresenter; the presenter calls back into this class
 * through getRv, keepScreenOn, showPopupWindow and previewImageAndVideo.
 */
public class FavoritesActivity extends HPBaseActivity implements IFavoritesView {

    /**
     * Holds the header, favorite rows and load-more footer, and is also the view whose post and
     * postDelayed queue the delayed work in onResume, initData and initView.
     */
    private RecyclerView mRv;

    /**
     * Besides the title, this is the view whose keep-screen-on flag keepScreenOn toggles.
     */
    private TitleBar mTitleBar;

    /**
     * Header text showing total, used and percent; set to zero placeholders in initView and
     * replaced by each getCapacity response.
     */
    private TextView mCapacity;

    private FavoritesPresenter presenter;

    /**
     * Taken from the presenter in initView, so it is null before that, which setDiffDataAndNotify
     * checks for.
     */
    private FavoritesAdapter adapter;

    /**
     * Kept as a field so initData can start a refresh by calling it directly; assigned in
     * initListener.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    private SwipeRefreshLayout refreshLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before createView, since initView asks it for the adapter.
        presenter = new FavoritesPresenter(this);
        createView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio playback and the keep-screen-on flag both end when the screen loses focus.
        AudioPlayManager.getInstance().stopPlay();
        keepScreenOn(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRv != null && adapter != null) {
            // After 200 ms every row is rebound so changes made while the screen was hidden show
            // up; skipped if the views were never built.
            mRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 200);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    public void keepScreenOn(boolean keep) {
        // View.setKeepScreenOn keeps the display awake only while the title bar is attached and
        // visible; nothing happens before initView sets the field.
        if (mTitleBar != null) {
            if (keep) {
                mTitleBar.setKeepScreenOn(true);
            } else {
                mTitleBar.setKeepScreenOn(false);
            }
        }
    }

    @Override
    public void initData() {
        presenter.getLocalData(new ChirpSingleCallback<List<FavoritesViewModule>>() {
            @Override
            public void callBack(List<FavoritesViewModule> list) {
                Assertion.assertMainThread();
                setDiffDataAndNotify(list);
                // show local data first, then trigger a refresh from the server
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setRefreshing only shows the spinner and does not fire the listener, so
                        // onRefresh is called by hand; refreshLayout and refreshListener must
                        // already be set by initView and initListener when this runs.
                        refreshLayout.setRefreshing(true);
                        refreshListener.onRefresh();
                    }
                }, 100);
            }
        });
        AnalyticsUtil.logEvent(AnalyticsEvent.favorites);
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        // Shown when the list has no rows; with setHeaderAndEmpty(true) the capacity header stays
        // visible above it.
        View emptyView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_favorites, null);
        View headView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.header_favorites, null, false);
        mCapacity = headView.findViewById(R.id.tv_capacity);

        // Placeholder of zero total, zero used and 0% until the first getCapacity response
        // replaces it.
        mCapacity.setText(String.format(getStringWithinHost(R.string.capacity_s_used_s),
                "0B", "0B", "0%"));

        mRv = findViewById(R.id.rv_favorites);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContextWithinHost(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        adapter = presenter.getInboxAdapter();
        adapter.addHeaderView(headView);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderAndEmpty(true);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Stable ids let the full rebinds done in setDiffDataAndNotify and onResume keep row views
        // matched to the same items.
        adapter.setHasStableIds(true);

        mRv.setAdapter(adapter);
        // With no item animator, the frequent notifyDataSetChanged calls rebind rows without
        // change animations.
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        refreshLayout = findViewById(R.id.swipe_refresh);
        // Posted so the watermark is applied after the RecyclerView has been attached and laid
        // out.
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    @Override
    public void initListener() {
        mTitleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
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

        // Taps on a row's content are dispatched by the item's data type: 2 opens the mail, 3
        // opens the file only when the favorite holds exactly one, and 4 opens the link's url in
        // an H5Fragment; other types and rows without content do nothing.
        adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
            FavoritesViewModule module = (FavoritesViewModule) quickAdapter.getItem(position);
            if (module == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.link_layout:
                case R.id.ll_content:
                case R.id.tv_summary:
                case R.id.tv_title:
                    // The action is handed to DoubleClickUtil rather than run directly.
                    DoubleClickUtil.newInstance().onClick((v1) -> {
                        FavoriteDataModule data = module.data;
                        FavoriteDataModule.Content content = data.content;
                        if (content == null) {
                            return;
                        }
                        int type = data.type;
                        if (type == 2) {
                            clickMailItem(module, content.mail_body);
                        } else if (type == 3) {
                            // Favorites with several files are not opened from a row tap.
                            if (module.allFileList.size() == 1) {
                                FavoriteDataModule.Meta file = module.allFileList.get(0);
                                performClickFile(quickAdapter, module.favoriteId, file);
                            }
                        } else if (type == 4) {
                            FavoriteDataModule.UrlBody urlBody = content.url_body;
                            if (urlBody != null && !TextUtils.isEmpty(urlBody.url)) {
                                H5Fragment fragment = H5Fragment.newInstance(urlBody.url, "");
                                FragmentController.addFragment(getSupportFragmentManager(), fragment, H5Fragment.TAG);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        });

        // A long press on any listed child view opens the copy/delete popup and consumes the
        // event; other views return false so the press is not consumed.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, final View view, int position) {
                FavoritesViewModule module = (FavoritesViewModule) adapter.getItem(position);
                if (module == null) {
                    return false;
                }
                String summaryText = "";
                // getViewByPosition counts header rows, so the data position is shifted by the
                // header count; with one header, item 0 is looked up at adapter position 1.
                View summaryView = adapter.getViewByPosition(position + adapter.getHeaderLayoutCount(), R.id.tv_summary);
                // Copy text is taken only from a visible summary; otherwise it stays empty and the
                // popup hides its copy entry.
                if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
                    summaryText = ((TextView) summaryView).getText().toString().trim();
                }
                switch (view.getId()) {
                    case R.id.round_img:
                    case R.id.link_layout:
                    case R.id.tv_summary:
                    case R.id.tv_title:
                    case R.id.ll_content:
                    case R.id.iv_video_bg:
                    case R.id.iv_play_video:
                    case R.id.ll_has_download:
                    case R.id.ll_not_download:
                    case R.id.iv_download_video:
                        showPopupWindow(view, module, summaryText);
                        return true;
                }

                return false;
            }
        });

        // Shared by the swipe gesture and initData. Load more is re-enabled because a previous
        // loadMoreEnd turns it off, and capacity is reloaded on every pull.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(true);
                getCapacity();
                presenter.refresh(new ChirpSingleCallback<List<FavoritesViewModule>>() {
                    @Override
                    public void callBack(List<FavoritesViewModule> newList) {
                        Assertion.assertMainThread();
                        // The spinner stops whether or not any rows came back.
                        refreshLayout.setRefreshing(false);
                        // 将调整顺序放在 lock 中
                        synchronized (FavoritesActivity.class) {
                            // A null or empty result keeps the rows already shown; otherwise the
                            // list is sorted by FavoritesViewModule's natural order, replaces the
                            // adapter data and the view jumps to the top.
                            if (!ListUtil.isEmpty(newList)) {
                                Collections.sort(newList);
                                setDiffDataAndNotify(newList);
                                mRv.scrollToPosition(0);
                            }
                        }
                    }
                });

            }
        };

        refreshLayout.setOnRefreshListener(refreshListener);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor for the next page is the createAt of the last row shown; with no rows
                // there is nothing to page from, so loading ends.
                List<FavoritesViewModule> adapterData = adapter.getData();
                if (ListUtil.isEmpty(adapterData)) {
                    adapter.loadMoreEnd();
                } else {
                    FavoritesViewModule favoritesViewModule = adapterData.get(adapterData.size() - 1);
                    presenter.loadMore(favoritesViewModule.createAt, new ChirpSingleCallback<List<FavoritesViewModule>>() {
                        @Override
                        public void callBack(List<FavoritesViewModule> oldList) {
                            Assertion.assertMainThread();
                            // Takes the same class-level lock as the refresh callback.
                            synchronized (FavoritesActivity.class) {
                                // An empty page means the server has nothing older, so the footer
                                // switches to its end state.
                                if (ListUtil.isEmpty(oldList)) {
                                    adapter.loadMoreEnd();
                                    return;
                                }

                                // buildNewListForLoadMore removes already shown items from oldList
                                // in place, so the size of the page as received is taken first.
                                int receivedSize = oldList.size();
                                List<FavoritesViewModule> newList = buildNewListForLoadMore(oldList);
                                setDiffDataAndNotify(newList);
                                // a page smaller than the page size means everything is loaded
                                if (receivedSize >= presenter.loadMorePageSize) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                            }
                        }
                    });
                }
            }
        }, mRv);
    }

    /**
     * Returns a new list of the current adapter rows followed by the page's rows not already
     * present (compared with equals), the latter sorted only among themselves. For shown [A, B, C]
     * and page [C, E, D], C is dropped from the page and [D, E] is appended, giving [A, B, C, D,
     * E]; oldList itself is changed in place.
     */
    @NonNull
    private List<FavoritesViewModule> buildNewListForLoadMore(List<FavoritesViewModule> oldList) {
        //旧列表数据
        List<FavoritesViewModule> newList = new ArrayList<>(adapter.getData());
        //防止新增的数据重合
        ListIterator<FavoritesViewModule> iterator = oldList.listIterator();
        while (iterator.hasNext()) {
            FavoritesViewModule next = iterator.next();
            if (newList.contains(next)) {
                iterator.remove();
            }
        }
        //需要保证排序
        Collections.sort(oldList);
        //把新的数据和旧数据放一个列表里
        newList.addAll(oldList);
        return newList;
    }

    /**
     * Builds a FavoriteDiffCallBack for the new list and passes it to setNewDiffData, then still
     * forces a full rebind; returns quietly if initView has not yet created the adapter.
     */
    private void setDiffDataAndNotify(List<FavoritesViewModule> newList) {
        if (adapter == null) {
            return;
        }
        FavoriteDiffCallBack callback = new FavoriteDiffCallBack(newList);
        adapter.setNewDiffData(callback, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the text on the system clipboard as plain text with no label.
     */
    private void copy(String s) {
        ClipboardManager clip = (ClipboardManager) getContextWithinHost().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, s);
        clip.setPrimaryClip(clipData);
    }

    /**
     * Removes the row from the adapter before the server call so the list updates at once, with a
     * blocking progress dialog up until the request finishes. On success, capacity reloads and
     * local cleanup runs; the failure handler only closes the dialog.
     */
    final void deleteFavorite(FavoritesViewModule module) {
        adapter.getData().remove(module);
        adapter.notifyDataSetChanged();
        ProgressManager.showProgress(this, "", false);
        ApiService.deleteCollection(module.favoriteId).subscribe(new Consumer<DeleteCollectionResp>() {
            @Override
            public void accept(DeleteCollectionResp deleteCollectionResp) throws Exception {
                ProgressManager.closeProgress(FavoritesActivity.this);
                getCapacity();
                // The emitted item serves only as a trigger to move database and file deletion
                // onto the computation scheduler; errors there are logged.
                Observable.just("").observeOn(Schedulers.computation())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The database row is keyed by favoriteId, and each downloaded
                                // file by favoriteId plus content hash, the same paths the open
                                // and preview code read.
                                FavoritesDaoUtil.getInstance().deleteFavorites(module.favoriteId);
                                // remove the downloaded mail detail file and attachments
                                FavoriteDataModule.Meta detailFile = module.mailDetailFile;
                                if (detailFile != null) {
                                    FileUtil.deleteFile(FavoriteUtil.getDownloadPath(module.favoriteId, detailFile.hash));
                                }
                                if (!ListUtil.isEmpty(module.allFileList)) {
                                    for (FavoriteDataModule.Meta meta : module.allFileList) {
                                        FileUtil.deleteFile(FavoriteUtil.getDownloadPath(module.favoriteId, meta.hash));
                                    }
                                }
                            }
                        }, LogUtil::logError);
            }
        }, e -> {
            ProgressManager.closeProgress(this);
        });
    }
    
    /**
     * Builds the popup menu for one row. The delete entry dismisses the popup and asks for
     * confirmation through DeleteTipDialog before calling deleteFavorite; the copy entry is hidden
     * when summary is empty and copies it otherwise.
     */
    private View getPopupWindowContentView(FavoritesViewModule module, String summary) {
        View contentView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_popup_content_favorite_long_click, null, false);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                final String tipInfo = getStringWithinHost(R.string.sure_to_delete_favorite);
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(tipInfo, new DialogResponseListener() {
                    @Override
                    public void response() {
                        deleteFavorite(module);
                    }

                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });

        View copyView = contentView.findViewById(R.id.tv_copy);
        if (TextUtils.isEmpty(summary)) {
            copyView.setVisibility(View.GONE);
        } else {
            copyView.setVisibility(View.VISIBLE);
        }
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                copy(summary);
            }
        });
        return contentView;
    }

    /**
     * The most recently shown popup, kept so the menu entries can dismiss it; each showPopupWindow
     * call replaces it.
     */
    PopupWindow mPopupWindow;

    @Override
    public void showPopupWindow(View targetView, FavoritesViewModule module, String summary) {
        // Any audio playing is stopped before the menu appears.
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
        View contentView = getPopupWindowContentView(module, summary);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Focusable popup; setting a background drawable lets touches outside it dismiss it.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // The position comes from MenuPopupWindowUtil, using the target and content views and the
        // host activity's point values, and is applied as an offset from the top-start corner.
        int[] pos = MenuPopupWindowUtil.calculatePopWindowPos(targetView, contentView, getActivityWithinHost().point.x, getActivityWithinHost().point.y);
        mPopupWindow.showAtLocation(targetView,
                Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    /**
     * If the file is not yet at its download path, a download flow is started unless one with the
     * same favoriteId/uri key already exists, and all rows are rebound. Its callbacks are empty,
     * so nothing opens when it finishes and a later tap previews it. A file already on disk opens
     * in PreviewFileActivity.
     */
    private void performClickFile(BaseQuickAdapter adapter, String favoriteId, FavoriteDataModule.Meta meta) {
        String path = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        if (AttachmentUtil.pathIsInvalid(path)) {
            String key = BusinessFlow.createDownloadFavoriteFileKey(favoriteId, meta.uri);
            if (!FlowManager.getInstance().hasFlow(key)) {
                BusinessFlow.addDownloaderFavoriteFileFlow(
                        favoriteId,
                        meta.uri,
                        meta.hash,
                        new ChirpOperationCallback<String, ChirpError>() {
                            @Override
                            public void failed(ChirpError chirpError) {
                            }

                            @Override
                            public void succeeded(String s) {
                            }
                        },
                        new ChirpSingleCallback<Integer>() {
                            @Override
                            public void callBack(Integer integer) {
                            }
                        });
                adapter.notifyDataSetChanged();
            }
        } else {
            PreviewFileActivity.actionStart(getContextWithinHost(), AttachmentUtil.pathToMailAttachment(path, false));
        }
    }


    /**
     * Lets the presenter reach the list view.
     */
    @Override
    public RecyclerView getRv() {
        return mRv;
    }

    /**
     * Opens a favorited mail. With no detail file it goes straight to the mail screen. If the
     * detail file has not been downloaded, it is fetched under a progress dialog, the screen opens
     * only on success, and a failure shows the error message as a toast; a file already on disk
     * opens directly.
     */
    private void clickMailItem(FavoritesViewModule viewModule, FavoriteDataModule.MailBody content) {
        if (content == null) {
            return;
        }
        FavoriteDataModule.Meta detailFile = viewModule.mailDetailFile;
        if (detailFile == null) {
            jumpToMailDetail(viewModule, content);
            return;
        }
        String path = FavoriteUtil.getDownloadPath(viewModule.favoriteId, detailFile.hash);
        if (AttachmentUtil.pathIsInvalid(path)) {
            ProgressManager.showProgress(this, "", false);
            BusinessFlow.addDownloaderFavoriteFileFlow(
                    viewModule.favoriteId,
                    detailFile.uri,
                    detailFile.hash,
                    new ChirpOperationCallback<String, ChirpError>() {
                        @Override
                        public void failed(ChirpError chirpError) {
                            ProgressManager.closeProgress(FavoritesActivity.this);

                            ToastUtil.showToast(chirpError.getErrorMessage());
                        }

                        @Override
                        public void succeeded(String s) {
                            ProgressManager.closeProgress(FavoritesActivity.this);

                            jumpToMailDetail(viewModule, content);
                        }
                    },
                    new ChirpSingleCallback<Integer>() {
                        @Override
                        public void callBack(Integer progress) {
                        }
                    });


        } else {
            jumpToMailDetail(viewModule, content);
        }

    }

    /**
     * Passes the mail body and favorite id, plus the meta list and sender address when present, to
     * MailDetailActivity. The meta list is added only when not empty and is cast to Serializable,
     * so its runtime type must be serializable; the address is added only when content, info and
     * from_address are all non-null.
     */
    private void jumpToMailDetail(FavoritesViewModule viewModule, FavoriteDataModule.MailBody content) {
        Intent intent = new Intent(getContextWithinHost(), MailDetailActivity.class);
        intent.putExtra(Constants.FAVORITE_MAIL_BODY, content);
        if (!ListUtil.isEmpty(viewModule.data.meta)) {
            intent.putExtra(Constants.FAVORITE_MAIL_META, (Serializable) viewModule.data.meta);
        }

        if (viewModule.data.content != null && viewModule.data.content.info != null && viewModule.data.content.info.from_address != null) {
            intent.putExtra(Constants.FAVORITE_ADDRESS, viewModule.data.content.info.from_address);
        }
        intent.putExtra(Constants.FAVORITE_ID, viewModule.favoriteId);
        startActivityWithinHost(intent);
    }

    /**
     * Opens one favorite's images and videos in a swipeable viewer. The presenter returns display
     * urls, original urls, metas and the tapped index, and a null result shows an unknown-error
     * toast instead.
     */
    @Override
    public void previewImageAndVideo(final String favoriteId, List<FavoriteDataModule.Meta> list, FavoriteDataModule.Meta clickContent, View clickView) {
        Assertion.assertMainThread();
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
        FourTuple<List<String>, List<String>, List<FavoriteDataModule.Meta>, Integer> listListFourTuple = presenter.buildDataForPreviewImageAndVideo(favoriteId, list, clickContent);
        if (listListFourTuple == null) {
            ToastUtil.showToast(R.string.unknown_error);
            return;
        }
        List<String> urlList = listListFourTuple.getFirst();
        List<String> originList = listListFourTuple.getSecond();
        final List<FavoriteDataModule.Meta> metaList = listListFourTuple.getThird();
        Integer clickIndex = listListFourTuple.getFourth();
        // A missing index falls back to the first item.
        if (clickIndex == null) {
            clickIndex = 0;
        }
        // Only the tapped item gets its source view, so the viewer can start from it; the others
        // get null. With 3 metas and index 1, views is [null, clickView, null].
        View[] views = new View[metaList.size()];
        for(int i=0;i<metaList.size();i++){
            if (clickIndex == i) {
                views[i] = clickView;
            } else {
                views[i] = null;
            }
        }
        Mojito.with(getContextWithinHost())
                .urls(urlList, originList)
                .views(views)
                .position(clickIndex, 0)
                .setMultiContentLoader(new MultiContentLoader() {
                    // Attachment type 2 is the one given VideoLoadFactory below; for it target
                    // loading is turned off, and every other item loads through
                    // SketchImageLoadFactory.
                    @Override
                    public boolean providerEnableTargetLoad(int position) {
                        return 2 != MimeTypeUtil.getAttachmentType(metaList.get(position).mime);
                    }

                    @NotNull
                    @Override
                    public ImageViewLoadFactory providerLoader(int position) {
                        if (2 == MimeTypeUtil.getAttachmentType(metaList.get(position).mime)) {
                            return new VideoLoadFactory();
                        }
                        return new SketchImageLoadFactory();
                    }
                })
                .setOnMojitoListener(new OnMojitoListener() {
                    @Override
                    public void onMojitoViewFinish() {
                    }

                    @Override
                    public void onLongClick(@Nullable FragmentActivity fragmentActivity, @Nullable FragmentConfig config, @NotNull View v, float x, float y, int pos) {

                        // Uses positions in metaList, so metaList must line up index for index
                        // with the url lists from the presenter.
                        FavoriteDataModule.Meta meta = metaList.get(pos);
                        showHandleImageWatcherDialog(favoriteId, meta, fragmentActivity);
                    }

                    @Override
                    public void onShowFinish(@NotNull MojitoView mojitoView, boolean showImmediately) {

                    }

                    @Override
                    public void onClick(@NotNull View v, float x, float y, int pos) {

                    }

                    @Override
                    public void onDrag(@NotNull MojitoView mojitoView, float x, float y) {

                    }

                })
                .start();

    }


    /**
     * Offers forward, share and save actions for a previewed item, and does nothing if its file is
     * not on disk. The dialog is shown in the viewer's activity passed in from the Mojito
     * callback, not in this activity.
     */
    private void showHandleImageWatcherDialog(String favoriteId, FavoriteDataModule.Meta meta, FragmentActivity activity) {
        String path = FavoriteUtil.getDownloadPath(favoriteId, meta.hash);
        if (AttachmentUtil.pathIsInvalid(path)) {
            return;
        }
        HandleImageWatcherDialog dialog = HandleImageWatcherDialog.newInstance();
        dialog.setCallBack(new HandleImageWatcherDialog.DialogHandleImageWatcherListener() {
            @Override
            public void response(HandleImageWatcherDialog.HandleImageWatcherType type) {
                switch (type) {
                    case ForWord: {
                        // Forwarding hands the file as a mail attachment to
                        // ForwardAttachmentActivity, entering with a bottom slide-in animation.
                        Intent intent = new Intent(getContextWithinHost(), ForwardAttachmentActivity.class);
                        intent.putExtra(Constants.FORWARD_ATTACHMENT, AttachmentUtil.pathToMailAttachment(path, false));
                        startActivityWithinHost(intent);
                        overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                        break;
                    }
                    case OpenInOtherApp: {
                        Intent intent = new Intent();
                        setShareIntent(intent, meta, path);
                        // Above Android 9 (API 28) the system chooser is used as is; on Android 9
                        // and below a chooser is built by hand from explicit per-app intents.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            Intent chooserIntent = Intent.createChooser(intent, getStringWithinHost(R.string.share_to));
                            startActivity(chooserIntent);
                        } else {
                            // offer every app except this one
                            List<Intent> items = new ArrayList<>();
                            // An empty query result shows nothing at all; the toast below appears
                            // only when every resolved activity was filtered out.
                            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
                            if (!resInfo.isEmpty()) {
                                for (ResolveInfo info : resInfo) {
                                    String packageName = info.activityInfo.packageName;
                                    // Matching is a substring test on the lowercased package name.
                                    if (packageName.toLowerCase().contains("com.dalnonex.chirpmail")) {
                                        continue;
                                    }
                                    // Each target needs its own intent with the same stream and
                                    // type, pinned to one activity by component and package.
                                    Intent i = new Intent();
                                    setShareIntent(i, meta, path);
                                    i.setComponent(new ComponentName(packageName, info.activityInfo.name));
                                    i.setPackage(packageName);
                                    items.add(i);
                                }
                                if (items.isEmpty()) {
                                    ToastUtil.showToast("No Apps can perform your task");
                                } else {
                                    //取第一个作为主要 intent，剩余做为 initialIntent
                                    Intent chooserIntent = Intent.createChooser(items.remove(0), getStringWithinHost(R.string.share_to));
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, items.toArray(new Parcelable[]{}));
                                    startActivity(chooserIntent);
                                }
                            }
                        }
                        break;
                    }
                    case SaveImage: {
                        // The image is copied to the gallery by FileUtil, and the result is
                        // reported with a success or failure message.
                        if (FileUtil.saveImageToGallery(getContextWithinHost(), path)) {
                            ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                        } else {
                            ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                        }
                        break;
                    }
                    case SaveVideo: {
                        String mimeType = meta.mime;
                        // The current time serves as the id, and the duration is scaled by 1000
                        // (12 becomes 12000) before insertion; a null duration passes 0.
                        long id = System.currentTimeMillis();
                        long duration = meta.duration == null ? 0 : meta.duration.longValue() * 1000;
                        if (FileUtil.insertVideoToMediaStore(getContextWithinHost(), path, id, duration, mimeType)) {
                            ToastUtil.showMessage(getContextWithinHost().getString(R.string.saved_successfully));
                        } else {
                            ToastUtil.showToast(getContextWithinHost().getString(R.string.failed_to_save));
                        }

                        break;
                    }
                    default:
                        break;


                }
            }
        }, MimeTypeUtil.getAttachmentType(meta.mime), true);
        dialog.show(activity.getSupportFragmentManager(), "HandleImageWatcherDialog");
    }

    /**
     * Fills an ACTION_SEND intent with a stream uri from OpenFileUtil.getUri, which also receives
     * the intent, and a MIME type from getShareIntentType. On the older-Android path it runs once
     * per target intent, so each gets its own setup.
     */
    private void setShareIntent(Intent intent, FavoriteDataModule.Meta meta, String path) {
        File file = new File(path);
        Uri uri = OpenFileUtil.getUri(intent, file);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(getShareIntentType(meta));
    }

    /**
     * Maps the attachment category to a wildcard MIME type: 1 image, 2 video, 3 audio, 4 text, and
     * any other value falls back to all types.
     */
    private String getShareIntentType(FavoriteDataModule.Meta meta) {
        if (MimeTypeUtil.getAttachmentType(meta.mime) == 1) {
            return "image/*";
        } else if (MimeTypeUtil.getAttachmentType(meta.mime) == 2) {
            return "video/*";
        } else if (MimeTypeUtil.getAttachmentType(meta.mime) == 3) {
            return "audio/*";
        } else if (MimeTypeUtil.getAttachmentType(meta.mime) == 4) {
            return "text/*";
        } else {
            return "*/*";
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_favorites;
    }

    /**
     * Loads usage stats from the server and writes total, used and percentage into the header;
     * errors are logged and their message shown as a toast. The subscription result is not kept,
     * which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    private void getCapacity() {
        ApiService.getCollectionStat()
                .subscribe(getCollectionStatResp -> {
                    if (getCollectionStatResp != null) {
                        // The percentage is usage * 100 / total with at most one decimal: 512 used
                        // of 2048 gives 51200 / 2048 = 25, shown as "25%", and 1 of 3 gives
                        // "33.3%".
                        double d = getCollectionStatResp.usage * 100.0;
                        long total = getCollectionStatResp.total;
                        // xx GB
                        String totalShow = StringUtil.formatFileSize(total);
                        // yy GB
                        String usedShow = StringUtil.formatFileSize(getCollectionStatResp.usage);
                        // zz%
                        String percent = new DecimalFormat("#.#").format(d / total) + "%";
                        mCapacity.setText(String.format(getStringWithinHost(R.string.capacity_s_used_s),
                                totalShow, usedShow, percent));
                    }

                }, e -> {
                    LogUtil.logError(e);
                    ToastUtil.showToast(e.getMessage());
                });
    }

}
