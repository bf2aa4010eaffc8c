/*
 * Shows the device's external storage totals, the size of the app's root directory and the
 * combined size of the folders returned by getFoldersTwoWeeksAgo, and offers two cleanups that can
 * remove those folders or the screenshot, snapshot and temp caches. Each cleanup asks for
 * confirmation, then shows a progress dialog while the deletion runs on an RxJava IO thread. Back
 * on the main thread, both the success and the error callback call initData again, so every figure
 * and button visibility is recomputed from disk. Any delete that reports failure gets one more
 * attempt after a short sleep.
 */
package com.dalnonex.chirpmail.business.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.SnapshotDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageActivity extends HPBaseActivity
{
    private TitleBar titleBar;
    /**
     * initData and the click handlers write to these views, so they are only usable after initView
     * has bound them.
     */
    private TextView mTotalStorageWithChirpMail, mTwoWeeksAgoAttachmentsWithChirpMail, mCleanUpAttachmentTwoWeeksAgo, mClearChirpCache, mTotalStorage, mAvailableStorage;

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout ()
    {
        return R.layout.activity_storage;
    }

    @Override
    public void initView ()
    {
        titleBar = findViewById(R.id.title_bar);
        mTotalStorageWithChirpMail = findViewById(R.id.tv_total_storage_with_chirp_mail);
        mTwoWeeksAgoAttachmentsWithChirpMail = findViewById(R.id.tv_two_weeks_ago_attachments_with_chirp_mail);
        mCleanUpAttachmentTwoWeeksAgo = findViewById(R.id.tv_clean_up_attachments_two_weeks_ago);
        mClearChirpCache = findViewById(R.id.tv_clean_chirp_cache);
        mTotalStorage = findViewById(R.id.tv_total_storage);
        mAvailableStorage = findViewById(R.id.tv_available_storage);
    }

    /**
     * All three size reads walk directories on the calling thread. Because both cleanup callbacks
     * call this method again, the analytics event below is logged after every cleanup as well as
     * on open.
     */
    @Override
    public void initData ()
    {
        //手机存储
        setPhoneStorage();
        //ChirpMail存储
        setChirpMailStorage();
        //ChirpMail 快照缓存
        setChirpCache();


        AnalyticsUtil.logEvent(AnalyticsEvent.meStorage);

    }

    @Override
    public void initListener ()
    {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener()
        {
            @Override
            public void onLeftClick ()
            {
                finishCurrent();
            }

            @Override
            public void onTitleClick ()
            {

            }

            @Override
            public void onRightClick ()
            {

            }
        });

        mCleanUpAttachmentTwoWeeksAgo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                String title = getStringWithinHost(R.string.tips);
                String positiveText = getStringWithinHost(R.string.delete);
                String negativeText = getStringWithinHost(R.string.cancel);
                String content = getStringWithinHost(R.string.clear_attachment_tip);
                // Nothing is deleted when the button is tapped. The deletion starts only when the
                // dialog runs the lambda passed here; the last argument is null.
                DialogManager.showExecuteDialog(StorageActivity.this, title, content, negativeText, positiveText, () -> {
                    deleteAttachmentTwoWeeksAgo();
                }, null);
            }
        });

        mClearChirpCache.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                String title = getStringWithinHost(R.string.tips);
                String positiveText = getStringWithinHost(R.string.ok);
                String negativeText = getStringWithinHost(R.string.cancel);
                String content = getStringWithinHost(R.string.clear_all_cache_prompt);
                DialogManager.showExecuteDialog(StorageActivity.this, title, content, negativeText, positiveText, () -> {
                    clearChirpCache();
                }, null);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void deleteAttachmentTwoWeeksAgo ()
    {
        // The progress is dismissed in both subscribe callbacks, so a thrown exception inside the
        // emitter still closes it.
        Progress progress = ProgressManager.showProgress(this, "", false);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String rootDir = FileDirectoryManager.getRootDir();
            List<String> foldersTwoWeeksAgo = FileDirectoryManager.getFoldersTwoWeeksAgo(rootDir);
            // Collects only the paths whose first deleteAllFile returned false, so the retry below
            // touches nothing that already succeeded.
            List<String> failed = new ArrayList<>();
            for (String folderPath : foldersTwoWeeksAgo)
            {
                LogUtil.log("folderPath", folderPath);
                boolean deleted = FileUtil.deleteAllFile(folderPath);
                if (!deleted)
                {
                    failed.add(folderPath);
                }
            }
            //有的文件夹删除失败，需要再次删除
            if (!ListUtil.isEmpty(failed))
            {
                // Waits one second, then tries each failed folder once more and ignores the
                // result. For example, if 1 of 3 folders fails, only that one is retried. Anything
                // still left simply shows up again in the refreshed size.
                SystemClock.sleep(1000);
                for (String folderPath : failed)
                {
                    FileUtil.deleteAllFile(folderPath);
                }
            }
            // Emits a single item and never calls onComplete. The subscriber only needs this one
            // signal to refresh the screen.
            emitter.onNext(new Object());
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> {
                initData();
                progress.dismiss();
            }, throwable -> {
                initData();
                progress.dismiss();
                LogUtil.logError(throwable);
                // The error path has no details for the user: the throwable is only logged, and
                // the toast shows whatever text CustomError maps code 10005 to.
                ToastUtil.showToast(CustomError.getErrorMessage(10005));
            });
    }

    @SuppressLint("CheckResult")
    private void clearChirpCache ()
    {
        Progress progress = ProgressManager.showProgress(this, "", false);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            ChirpMailFile screenshotDir = FileDirectoryManager.getScreenshotDir();
            // The three deletes, snapshot records, screenshot files and temp files, run in this
            // order. Each gets one retry after 500 ms whose result is ignored, and a failure in
            // one step does not stop the later steps.
            boolean success = SnapshotDaoUtil.getInstance().deleteAllSnapshots();
            if (!success)
            {
                SystemClock.sleep(500);
                SnapshotDaoUtil.getInstance().deleteAllSnapshots();
            }
            success = FileUtil.deleteAllFile(screenshotDir.getAbsoluteFilePath());
            if (!success)
            {
                SystemClock.sleep(500);
                FileUtil.deleteAllFile(screenshotDir.getAbsoluteFilePath());
            }

            ChirpMailFile tempDir = FileDirectoryManager.getTempDir();
            success = FileUtil.deleteAllFile(tempDir.getAbsoluteFilePath());
            if (!success)
            {
                SystemClock.sleep(500);
                FileUtil.deleteAllFile(tempDir.getAbsoluteFilePath());
            }
            emitter.onNext(new Object());
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> {
                initData();
                progress.dismiss();
            }, throwable -> {
                initData();
                progress.dismiss();
                LogUtil.logError(throwable);
                ToastUtil.showToast(CustomError.getErrorMessage(10005));
            });
    }

    /**
     * Only controls whether the cache button is shown; no size text is displayed. For example,
     * screenshots 0 bytes and temp 2048 bytes give 2048 > 0, so the button is visible. If both are
     * 0, the button is hidden.
     */
    private void setChirpCache ()
    {
        ChirpMailFile screenshotDir = FileDirectoryManager.getScreenshotDir();
        ChirpMailFile tempDir = FileDirectoryManager.getTempDir();
        long screenshotSize = FileUtil.getFolderSize(new File(screenshotDir.getAbsoluteFilePath()));
        LogUtil.log("screenshotSize", StringUtil.formatFileSize(screenshotSize));
        long tempSize = FileUtil.getFolderSize(new File(tempDir.getAbsoluteFilePath()));
        LogUtil.log("tempSize", StringUtil.formatFileSize(tempSize));
        long totalSize = screenshotSize + tempSize;
        if (totalSize > 0)
            mClearChirpCache.setVisibility(View.VISIBLE);
        else
            mClearChirpCache.setVisibility(View.GONE);
    }

    private void setChirpMailStorage ()
    {
        String rootDir = FileDirectoryManager.getRootDir();
        File file = new File(rootDir);
        // The total covers everything under the root directory, measured recursively by
        // getFolderSize.
        long folderSize = FileUtil.getFolderSize(file);
        mTotalStorageWithChirpMail.setText(StringUtil.formatFileSize(folderSize));

        List<String> foldersTwoWeeksAgo = FileDirectoryManager.getFoldersTwoWeeksAgo(FileDirectoryManager.getRootDir());
        long twoWeeksAgoTotalSize = 0;
        // Each old folder is measured separately and the sizes are summed. An empty list leaves
        // the sum at 0, which hides the cleanup button below.
        for (String folder : foldersTwoWeeksAgo)
        {
            twoWeeksAgoTotalSize += FileUtil.getFolderSize(new File(folder));
        }
        // The resource string is a format pattern that receives the human-readable size of the old
        // folders.
        mTwoWeeksAgoAttachmentsWithChirpMail.setText(String.format(getStringWithinHost(R.string.outdated_attachments_2_weeks_ago), StringUtil.formatFileSize(twoWeeksAgoTotalSize)));
        if (twoWeeksAgoTotalSize > 0)
            mCleanUpAttachmentTwoWeeksAgo.setVisibility(View.VISIBLE);
        else
            mCleanUpAttachmentTwoWeeksAgo.setVisibility(View.GONE);
    }

    private void setPhoneStorage ()
    {
        // The total and available values are each formatted once for the log and again for the two
        // labels.
        long totalExternalMemorySize = FileUtil.getTotalExternalMemorySize();
        long availableExternalMemorySize = FileUtil.getAvailableExternalMemorySize();
        LogUtil.log("totalExternalMemorySize", StringUtil.formatFileSize(totalExternalMemorySize));
        LogUtil.log("availableExternalMemorySize", StringUtil.formatFileSize(availableExternalMemorySize));
        String totalExternalMemorySizeStr = StringUtil.formatFileSize(totalExternalMemorySize);
        String availableExternalMemorySizeStr = StringUtil.formatFileSize(availableExternalMemorySize);
        mTotalStorage.setText(totalExternalMemorySizeStr);
        mAvailableStorage.setText(String.format(getStringWithinHost(R.string.available_storage_on_phone), availableExternalMemorySizeStr));
    }
}
