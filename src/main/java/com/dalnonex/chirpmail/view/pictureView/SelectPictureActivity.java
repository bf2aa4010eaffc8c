/*
 * Shows a four-column grid of local images and videos, lets the user check some, and returns their
 * paths to the caller. The presenter owns two lists: the media list and the ordered list of
 * checked items. The adapter reads both, and this activity's click handlers change the checked
 * list and redraw. Loading and compression run on the RxJava io scheduler and report back on the
 * main thread. Tapping a cell previews it in the image viewer, a fullscreen player or an external
 * app. Confirming compresses the checked images with Luban and returns them with the video paths
 * left as they are.
 */
package com.dalnonex.chirpmail.view.pictureView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.OpenFileUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.imageWatcher.DecorationLayout;
import com.dalnonex.chirpmail.view.imageWatcher.GlideSimpleLoader;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherHelper;
import com.dalnonex.chirpmail.view.imageWatcher.ImageWatcherInfo;
import com.dalnonex.chirpmail.view.videoPlayer.Jzvd;
import com.dalnonex.chirpmail.view.videoPlayer.JzvdStd;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class SelectPictureActivity extends HPBaseActivity implements ISelectPictureView {

    /**
     * Intent extra key for the selection limit, read in initIntent with 6 as the default.
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";

    private RecyclerView mRv;
    private CheckBox mOriginal;
    private TextView mSure;
    private SelectPictureAdapter adapter;
    private SelectPicturePresenter presenter;
    private ImageWatcherHelper imageWatcherHelper;
    private TitleBar titleBar;
    /**
     * Handed to the adapter through getMaxSelectCount when the presenter builds it; it decides
     * when unchecked cells get the mask.
     */
    private int maxSelectCount = 6;

    @Override
    public int setLayout() {
        return R.layout.activity_select_picture;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view setup because the adapter copies maxSelectCount when it is
        // constructed, so the limit must already be read.
        initIntent();
        initImageWatcher();
        // initView and refreshConfirmButton both read the presenter, so it has to exist before the
        // view setup runs.
        presenter = new SelectPicturePresenter(this);
        createView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent the default of 6 stays; with an intent but no extra, getIntExtra also
        // falls back to 6.
        if (intent == null) {
            return;
        }
        maxSelectCount = intent.getIntExtra(MAX_SELECT_COUNT, 6);
    }

    private void initImageWatcher() {
        // The decoration layout serves as the viewer's overlay and as its page-change listener,
        // and it keeps a reference back to the helper.
        DecorationLayout decorationLayout = new DecorationLayout(getContextWithinHost());
        imageWatcherHelper = ImageWatcherHelper.with(getActivityWithinHost(), new GlideSimpleLoader());
        imageWatcherHelper.setOtherView(decorationLayout);
        imageWatcherHelper.addOnPageChangeListener(decorationLayout);
        decorationLayout.attachImageWatcher(imageWatcherHelper);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The MediaStore scan runs on the io thread and fills the presenter's own list, so the
        // adapter shows an empty list meanwhile and gets the presenter's list back on the main
        // thread.
        adapter.setNewData(new ArrayList<>());
        // The emitted Object carries no data; it only signals that buildData has finished filling
        // the presenter's list.
        Observable.create((ObservableEmitter<Object> emitter) -> {
                    presenter.buildData();
                    emitter.onNext(new Object());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> adapter.setNewData(presenter.getSelectPictureModuleList()),
                        (Throwable e) -> {
                            // On failure the list is shown as far as buildData got, and the
                            // message is logged.
                            adapter.setNewData(presenter.getSelectPictureModuleList());
                            LogUtil.logError(e.getMessage());
                        });
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mRv = findViewById(R.id.rv_select_picture);
        mOriginal = findViewById(R.id.checkbox_original);
        mSure = findViewById(R.id.tv_sure);
        // Four thumbnails per row.
        mRv.setLayoutManager(new GridLayoutManager(getContextWithinHost(), 4));
        // The presenter creates this adapter once, wired to its checked list and the current
        // selection limit.
        adapter = presenter.getAdapter();
        mRv.setAdapter(adapter);
        // Nothing is checked yet, so this starts the confirm button disabled and grey.
        refreshConfirmButton();
    }

    @Override
    public void initListener() {
        // Only the right title button acts: it closes the picker, and no result intent is set
        // here.
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                finishCurrent();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or an invalid path ends the tap with no action.
                SelectPictureModule module = (SelectPictureModule) adapter.getItem(position);
                if (module == null) {
                    return;
                }
                if (AttachmentUtil.pathIsInvalid(module.filePath)) {
                    return;
                }
                // fileType 1 (image) opens the in-app viewer with a one-entry list. Key 0 pairs
                // that entry with the tapped thumbnail. getViewByPosition finds the thumbnail by
                // layout position, so the header count is added to the data position.
                if (module.fileType == 1) {
                    List<ImageWatcherInfo> urlList = new ArrayList<>();
                    urlList.add(new ImageWatcherInfo(module.filePath));
                    SparseArray<ImageView> imageMap = new SparseArray<>();
                    ImageView imageView = (ImageView) adapter.getViewByPosition(mRv, position + adapter.getHeaderLayoutCount(), R.id.iv_thumb);
                    imageMap.append(0, imageView);
                    imageWatcherHelper.show(imageView, imageMap, urlList);
                } else if (module.fileType == 2) {
                    // fileType 2 (video) plays fullscreen. The fullscreen orientation is set first
                    // so it follows the sensor within portrait.
                    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    Jzvd.startFullscreenDirectly(getContextWithinHost(), JzvdStd.class, module.filePath, "");
                } else {
                    // Any other fileType is handed to OpenFileUtil.
                    OpenFileUtil.openFile(module.filePath);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectPictureModule module = (SelectPictureModule) adapter.getItem(position);
                if (module == null) {
                    return;
                }
                if (AttachmentUtil.pathIsInvalid(module.filePath)) {
                    return;
                }
                // Only the badge toggles selection. The adapter also registers child clicks on the
                // mask view, but those reach this handler and fall through with no change.
                if (view.getId() == R.id.re_badge) {
                    // Videos flagged isTooBig (longer than 5 minutes, set in SelectPictureUtil)
                    // cannot be checked.
                    if (module.isTooBig) {
                        ToastUtil.showToast(R.string.video_not_greater_than_5_minutes);
                        return;
                    }
                    // add appends, so the checked list keeps the order of checking, and the
                    // adapter numbers badges from that order. With [A, B, C] checked, unchecking B
                    // makes C show 2.
                    module.isSelected = !module.isSelected;
                    if (module.isSelected) {
                        presenter.getCheckedItemList().add(module);
                    } else {
                        presenter.getCheckedItemList().remove(module);
                    }
                    // The whole grid is refreshed, not one cell, because every badge number and
                    // every cell's mask depends on the checked list's order and size.
                    adapter.notifyDataSetChanged();
                    refreshConfirmButton();
                }
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelectPictureModule> checkedItemList = presenter.getCheckedItemList();
                // The button is already disabled while nothing is checked; this check also covers
                // an empty list.
                if (ListUtil.isEmpty(checkedItemList)) {
                    return;
                }
                ArrayList<String> imagePathList = new ArrayList<>();
                ArrayList<String> videoPathList = new ArrayList<>();
                // Items are split by fileType; types other than 1 and 2 are left out of the
                // result.
                for (SelectPictureModule module : checkedItemList) {
                    if (module.fileType == 1) {
                        imagePathList.add(module.filePath);
                    }
                    if (module.fileType == 2) {
                        videoPathList.add(module.filePath);
                    }
                }
                // The original-quality checkbox switches Luban to high-quality output.
                compress(imagePathList, videoPathList, mOriginal.isChecked());
            }
        });
    }

    private void refreshConfirmButton() {
        // Blue and enabled with one or more checked items, grey and disabled with none.
        if (presenter.getCheckedItemList().size() > 0) {
            mSure.setEnabled(true);
            mSure.setBackgroundColor(this.getResources().getColor(R.color.color_2899ff));
        } else {
            mSure.setEnabled(false);
            mSure.setBackgroundColor(this.getResources().getColor(R.color.color_888888));
        }
    }

    @SuppressLint("CheckResult")
    private void compress(ArrayList<String> imagePathList, ArrayList<String> videoPathList, boolean isHighQuality) {
        // Shows a progress dialog that both result handlers close.
        ProgressManager.showProgress(this, "", false);
        Observable.create((ObservableEmitter<ArrayList<String>> emitter) -> {
            ArrayList<String> list = new ArrayList<>();
            // Luban writes the compressed images into the temp directory and returns their files.
            // The filter keeps empty paths and GIF files (any letter case) from being compressed.
            List<File> files = Luban.with(getContextWithinHost())
                    .setTargetDir(FileDirectoryManager.getTempDir().getAbsoluteFilePath())
                    .setHighQuality(isHighQuality)
                    .load(imagePathList)
                    .filter(path -> {
                                if (TextUtils.isEmpty(path)) {
                                    return false;
                                }
                                return !(path.toLowerCase().endsWith(".gif"));
                            }
                    ).get();

            for (File file : files) {
                list.add(file.getAbsolutePath());
            }

            // Videos are not compressed, and their original paths follow the image results. Two
            // images and one video give [image1, image2, video].
            list.addAll(videoPathList);
            emitter.onNext(list);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultList -> {
                            // On success the dialog closes and the paths are returned. On failure
                            // it closes, the error is logged, and the message for error code 10005
                            // is shown while the picker stays open.
                            ProgressManager.closeProgress(this);
                            setResultData(resultList);
                        },
                        (Throwable e) -> {
                            ProgressManager.closeProgress(this);
                            LogUtil.logError(e.getMessage());
                            ToastUtil.showToast(CustomError.getErrorMessage(10005));
                        });
    }

    private void setResultData(ArrayList<String> data) {
        Intent intent = new Intent();
        // The path list goes back under the extra key "321" with RESULT_OK, and then the picker
        // finishes.
        intent.putStringArrayListExtra("321", data);
        setResult(RESULT_OK, intent);
        finishCurrent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video, then closes the image viewer, and only then closes
        // the activity.
        if (Jzvd.backPress()) {
            return;
        }
        if (imageWatcherHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getMaxSelectCount() {
        // Read by the presenter when it builds the adapter.
        return maxSelectCount;
    }

    @Override
    public Host host() {
        // The activity is its own host; the presenter takes the context for its MediaStore queries
        // from it.
        return this;
    }
}
