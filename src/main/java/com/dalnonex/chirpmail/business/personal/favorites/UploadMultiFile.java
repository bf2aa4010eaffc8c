/*
 * Uploads a batch of encrypted files at the same time, one UploadApi per entry, and combines their
 * callbacks into one result. A shared counter and a progress map, guarded by the instance lock,
 * track how many uploads have ended and how far each one has got. Once every upload has reported
 * an end, the callback gets either the last error message or the list with uris filled in.
 * Progress is averaged over the batch and delivered on the main thread.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.upload.FileUploaderCallback;
import com.dalnonex.chirpmail.api.server.upload.UploadApi;
import com.dalnonex.chirpmail.api.server.upload.UploadResult;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传多个文件
 */
public class UploadMultiFile {
    private List<UploadFileInfo> uploadInfoList;
    /**
     * Counts both failed and finished uploads, and is compared against the list size to decide
     * when to report.
     */
    private int finishCount;
    private ChirpSingleCallback<Integer> progressCallback;
    private ChirpOperationCallback<List<UploadFileInfo>, String> callback;
    /**
     * Each error overwrites the last one, so only the last error message is reported.
     */
    private String errorMessage;
    /**
     * Keyed by upload URL. Uploads that have not reported yet count as 0 in the average.
     */
    private Map<String, Integer> progressMap = new HashMap<>();

    public UploadMultiFile(List<UploadFileInfo> uploadInfoList,
                           ChirpOperationCallback<List<UploadFileInfo>, String> callback,
                           ChirpSingleCallback<Integer> progressCallback) {
        this.uploadInfoList = uploadInfoList;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }


    /**
     * Reports only once every upload has ended. A single error turns the whole batch into a
     * failure.
     */
    private synchronized void checkResult() {
        if (finishCount == uploadInfoList.size() && callback != null) {
            if (!TextUtils.isEmpty(errorMessage)) {
                callback.failed(errorMessage);
            } else {
                callback.succeeded(uploadInfoList);
            }
        }
    }

    /**
     * Sums each file's progress and divides by the number of files using integer division. For
     * example, 100, 50 and a file not yet reported out of 3 files gives 150 / 3 = 50.
     */
    private synchronized void handleProgress() {
        int progress = 0;
        for (int i : progressMap.values()) {
            progress += i;
        }
        if (progressCallback != null) {
            progressCallback.callBack(progress / uploadInfoList.size());
        }
    }

    /**
     * Fails with error 10005 on an empty list. Otherwise it starts every upload at once without
     * waiting for the others.
     */
    public void startUpLoad() {
        if (ListUtil.isEmpty(uploadInfoList)) {
            if (callback != null) {
                callback.failed(CustomError.getErrorMessage(10005));
            }
            return;
        }
        for (UploadFileInfo info : uploadInfoList) {
            UploadApi api = new UploadApi(info.uploadUrl, new File(info.encryptPath),info.mime, new FileUploaderCallback() {
                @Override
                public void onError(String errorInfo) {
                    // Callbacks may come from other threads, so counter updates and the check are
                    // done while holding the instance lock.
                    synchronized (UploadMultiFile.this) {
                        errorMessage = errorInfo;
                        finishCount++;
                        checkResult();
                    }
                }

                @Override
                public void onFinish(UploadResult data) {
                    synchronized (UploadMultiFile.this) {
                        finishCount++;
                        // The finished result is matched to its entry by comparing the result's
                        // tag with the upload URL.
                        for (UploadFileInfo uploadFileInfo : uploadInfoList) {
                            if (data.tag.equals(uploadFileInfo.uploadUrl)) {
                                uploadFileInfo.uri = data.uri;
                            }
                        }
                        checkResult();
                    }
                }

                @Override
                public void onProgressUpdate(int progress) {
                    synchronized (UploadMultiFile.this) {
                        progressMap.put(info.uploadUrl, progress);
                    }
                    // The map is updated while holding the lock, but the aggregated progress is
                    // always computed and sent on the main thread, and is posted there when
                    // needed.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            handleProgress();
                        });
                    } else {
                        handleProgress();
                    }
                }
            });
            api.uploadFile();
        }
    }

}
