/*
 * Downloads a URL, relative to a base URL, into the file at path through DownloadApi, optionally
 * decrypting, and reports whole-percent progress along the way. On success the flow finishes with
 * the path; on error it fails and deletes whatever was written at the path.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.server.download.Download;
import com.dalnonex.chirpmail.api.server.download.DownloadApi;
import com.dalnonex.chirpmail.api.server.download.DownloadProgressListener;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;

public class DownloadFileFlow extends BaseProgressFlow<String, ChirpError> {

    private String baseUrl;
    private String url;
    private String path;
    private boolean needDecrypt;

    protected DownloadFileFlow(String flowKey, String base, String url, String path, boolean needDecrypt) {
        super(flowKey, 1);
        this.baseUrl = base;
        this.url = url;
        this.path = path;
        this.needDecrypt = needDecrypt;
    }

    @Override
    @SuppressLint("CheckResult")
    void run() {
        // All three strings are required; an empty one fails the flow before any request is made.
        if (TextUtils.isEmpty(baseUrl)
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(path)) {
            finishFlowOnFailed(ChirpError.buildCustomError(10005));
            return;
        }
        DownloadProgressListener progressListener = new DownloadProgressListener() {
            @Override
            public void update(long currentBytesCount, long totalBytesCount, boolean done) {
                Download download = new Download();
                download.setTotalFileSize(totalBytesCount);
                download.setCurrentFileSize(currentBytesCount);
                // Whole percent via long arithmetic, e.g. 300 of 1200 bytes gives 25; results
                // outside 0..100 are clamped.
                int progress = (int) ((currentBytesCount * 100) / totalBytesCount);
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 100) {
                    progress = 100;
                }
                // The Download object only holds the values; progress is read back from it for
                // reporting.
                download.setProgress(progress);
                updateProgress(download.getProgress());
                LogUtil.log("downloadFileProgress", download.getProgress() + "%");
            }
        };
        new DownloadApi(baseUrl, progressListener, needDecrypt).download(url, new File(path))
                .subscribe(inputStream -> {
                    finishFlowOnSuccess(path);
                    LogUtil.log("download file success");
                }, throwable -> {
                    finishFlowOnFailed(ChirpError.buildCustomError(10005));
                    LogUtil.logError("download file error", throwable);
                    // Removes the partial file so a failed download leaves nothing at the path.
                    FileUtil.deleteFile(path);
                });
    }

}
