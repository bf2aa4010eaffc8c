/*
 * Turns mail attachments into favorite metadata in four steps: it encrypts each usable local file
 * into a temp copy, asks the server for upload URLs for those copies, uploads them through
 * UploadMultiFile, and then hands a FavoriteDataModule.Meta list to the callback. Control runs
 * start, encryptFile, getUploadUrl, uploadFile, and ends in success or fail, and each step starts
 * the next from its async result. UploadFileInfo objects carry the state from step to step and are
 * filled in as it goes: the hash and encrypted path, then the upload URL and uri. When a
 * favoriteId is given, the plain originals are also copied into that favorite's download location.
 * Temp files are deleted only on the success path.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.req.RequestUploadUrlsReq;
import com.dalnonex.chirpmail.bean.server.resp.RequestUploadUrlsResp;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.MimeTypeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹上传资源预处理
 * 1.先把文件加密
 * 2.请求上传url
 * 3.上传加密后的文件
 */
public class GetMetaListForUpload {
    /**
     * Null when the three-argument constructor is used, which turns off the copy into the
     * favorite's download path.
     */
    private String favoriteId;
    private List<MailAttachments> attachmentList;
    private ChirpOperationCallback<List<FavoriteDataModule.Meta>, String> callback;
    /**
     * Receives the average upload percentage across all files being uploaded, forwarded from
     * UploadMultiFile.
     */
    private ChirpSingleCallback<Integer> progressCallback;

    public GetMetaListForUpload(@NonNull List<MailAttachments> attachmentList,
                                @NonNull ChirpOperationCallback<List<FavoriteDataModule.Meta>, String> callback,
                                @NonNull ChirpSingleCallback<Integer> progressCallback) {
        this.attachmentList = attachmentList;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }


    public GetMetaListForUpload(@NonNull String favoriteId,
                                @NonNull List<MailAttachments> attachmentList,
                                @NonNull ChirpOperationCallback<List<FavoriteDataModule.Meta>, String> callback,
                                @NonNull ChirpSingleCallback<Integer> progressCallback) {
        this.favoriteId = favoriteId;
        this.attachmentList = attachmentList;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    /**
     * Entry point. It fails at once with error 10005 on a null or empty list and otherwise starts
     * the async chain.
     */
    public void start() {
        if (ListUtil.isEmpty(attachmentList)) {
            fail(CustomError.getErrorMessage(10005));
            return;
        }
        encryptFile();
    }

    @SuppressLint("CheckResult")
    private void encryptFile() {
        // Runs the file work on the computation scheduler and delivers the result on the main
        // thread. An exception thrown here, such as an IOException from saferFile, goes to the
        // error handler and becomes fail.
        Observable.create((ObservableOnSubscribe<List<UploadFileInfo>>) emitter -> {
            // encrypting file
            List<UploadFileInfo> uploadFiles = buildUploadFileInfoList(attachmentList);
            // The same key string, read from Store under Constants.UUID, encrypts every file in
            // this batch.
            String key = Store.getString(GlobalCache.getContext(), Constants.UUID);
            for (UploadFileInfo uploadFile : uploadFiles) {
                String filePath = uploadFile.srcPath;
                String encryptPath = getTempFilePath(filePath);
                File tempFile = new File(encryptPath);
                // The target file and its folders must exist before the native encrypt call writes
                // to encryptPath.
                saferFile(tempFile);
                // The returned hash, not the file name, becomes the server-side name of the
                // upload.
                String fileHash = JniUtils.czcryptoEncryptFile(key, filePath, encryptPath);
                String extensionName = FileUtil.getExtensionName(filePath);
                // A lower-cased extension is appended when there is one. For example, hash H with
                // source Photo.JPG gives H.jpg, and a source with no extension keeps plain H.
                if (TextUtils.isEmpty(extensionName)) {
                    uploadFile.hash = fileHash;
                } else {
                    uploadFile.hash = fileHash + "." + extensionName.toLowerCase();
                }
                uploadFile.encryptPath = encryptPath;
                // This encrypted length, not the original size, is the size sent when asking for
                // upload URLs.
                uploadFile.encryptFileSize = tempFile.length();
                LogUtil.log(uploadFile.toString());
                if (!TextUtils.isEmpty(favoriteId)) {
                    String localFilePath = FavoriteUtil.getDownloadPath(favoriteId, uploadFile.hash);
                    // The plain original is copied only when pathIsInvalid returns true for the
                    // target path, so a valid file already there is left alone.
                    if (AttachmentUtil.pathIsInvalid(localFilePath)) {
                        File localFile = new File(localFilePath);
                        saferFile(localFile);
                        boolean copy = FileUtil.copyFile(filePath, localFilePath);
                        // 2: video attachment
                        if (copy && 2 == MimeTypeUtil.getAttachmentType(uploadFile.mime)) {
                            FavoriteUtil.createVideoThumb(localFilePath);
                        }
                    }
                }
            }
            // The whole list is emitted once after every file is processed, so any single failure
            // fails the batch.
            emitter.onNext(uploadFiles);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadFiles -> {
                    // This can be empty even though start checked the input, because
                    // buildUploadFileInfoList drops null entries and entries with invalid paths.
                    if (ListUtil.isEmpty(uploadFiles)) {
                        success(new ArrayList<>());
                    } else {
                        getUploadUrl(uploadFiles);
                    }
                }, throwable -> {
                    // The error message becomes the failure text passed to the callback.
                    fail(throwable.getMessage());
                    LogUtil.logError(throwable);
                });
    }

    /**
     * Removes the encrypted temp copies. It is called only from success, after the callback has
     * already received the metadata.
     */
    private void deleteTempFile(@NonNull List<UploadFileInfo> uploadFiles) {
        if (ListUtil.isEmpty(uploadFiles)) {
            return;
        }
        // The delete runs on a plain thread so the caller is not blocked, and any exception is
        // only logged.
        new Thread(() -> {
            try {
                for (UploadFileInfo uploadFile : uploadFiles) {
                    FileUtil.deleteFile(uploadFile.encryptPath);
                }
            } catch (Exception e) {
                LogUtil.logError(e);
            }

        }).start();
    }

    /**
     * Copies the metadata fields only. srcPath, encryptPath, encryptFileSize and uploadUrl stay
     * behind in UploadFileInfo.
     */
    private static FavoriteDataModule.Meta buildMeta(@NonNull UploadFileInfo uploadFile) {
        FavoriteDataModule.Meta meta = new FavoriteDataModule.Meta();
        meta.uri = uploadFile.uri;
        meta.hash = uploadFile.hash;
        meta.name = uploadFile.name;
        meta.mime = uploadFile.mime;
        meta.width = uploadFile.width;
        meta.height = uploadFile.height;
        meta.size = uploadFile.size;
        meta.duration = uploadFile.duration;
        meta.contentId = uploadFile.contentId;
        meta.inline = uploadFile.inline;
        return meta;
    }

    /**
     * Makes sure the file and its parent folders exist, trying each create step a second time if
     * the first one returns false. An existing file is left untouched.
     */
    private static void saferFile(File tempFile) throws IOException {
        File parent = tempFile.getParentFile();
        boolean mkdir;
        if (parent.exists()) {
            // do nothing
        } else {
            mkdir = parent.mkdirs();
            if (!mkdir) parent.mkdirs();
        }
        boolean newFile;
        if (tempFile.exists()) {
            // do nothing
        } else {
            newFile = tempFile.createNewFile();
            if (!newFile) tempFile.createNewFile();
        }
    }

    /**
     * Builds one UploadFileInfo per usable attachment, keeping input order. Null entries and
     * entries whose absolute path pathIsInvalid rejects are skipped.
     */
    @NonNull
    private static List<UploadFileInfo> buildUploadFileInfoList(List<MailAttachments> attachmentList) {
        List<UploadFileInfo> uploadFiles = new ArrayList<>();
        if (ListUtil.isEmpty(attachmentList)) {
            return uploadFiles;
        }
        for (MailAttachments data : attachmentList) {
            if (data == null) {
                continue;
            }
            if (!AttachmentUtil.pathIsInvalid(data.getAbsolutePath())) {
                UploadFileInfo uploadFile = new UploadFileInfo();
                uploadFile.srcPath = data.getAbsolutePath();
                uploadFile.name = data.filename;
                uploadFile.mime = data.mime_type;
                // Width and height are set only as a pair when both are positive, and otherwise
                // stay null.
                if (data.width > 0 && data.height > 0) {
                    uploadFile.width = data.width;
                    uploadFile.height = data.height;
                }
                uploadFile.size = data.size;
                // The attachment duration is divided by 1000.0, so 1500 becomes 1.5. A null or
                // non-positive duration stays null.
                if (data.duration != null && data.duration > 0) {
                    uploadFile.duration = data.duration / 1000.0;
                }
                if (!TextUtils.isEmpty(data.content_id)) {
                    uploadFile.contentId = data.content_id;
                }
                // inline is true only when the stored flag equals 1.
                uploadFile.inline = data.inline == 1;
                uploadFiles.add(uploadFile);
            }
        }
        return uploadFiles;
    }

    /**
     * Builds a unique-ish temp name by putting the current milliseconds in front of the file's
     * chirp file component, inside the temp folder. Two calls for the same source in the same
     * millisecond would get the same name.
     */
    @NonNull
    private static String getTempFilePath(String filePath) {
        // 获取chirp格式文件
        String fileComponent = FileDirectoryManager.getChirpFile(filePath).getFileComponent();
        // 时间戳 + file component 作为加密文件名
        String name = System.currentTimeMillis() + fileComponent;
        // return encrypt path
        return FileDirectoryManager.getTempDir().appendPathComponent(name).getAbsoluteFilePath();
    }


    private void getUploadUrl(@NonNull List<UploadFileInfo> uploadFiles) {
        List<RequestUploadUrlsReq.UploadInfo> uploadInfos = new ArrayList<>();
        for (UploadFileInfo uploadFile : uploadFiles) {
            RequestUploadUrlsReq.UploadInfo uploadInfo = new RequestUploadUrlsReq.UploadInfo();
            // The server sees the hash-based name, the MIME type and the encrypted size for each
            // file.
            uploadInfo.name = uploadFile.hash;
            uploadInfo.mime = uploadFile.mime;
            uploadInfo.size = uploadFile.encryptFileSize;
            uploadInfos.add(uploadInfo);
        }
        ApiService.requestCollectionUploadUrls(uploadInfos)
                .subscribe(requestUploadUrlResp -> {
                    // The response entries are paired with uploadFiles by position, so entry i
                    // describes file i. Empty URL or uri values leave the earlier field as it was.
                    for (int i = 0; i < requestUploadUrlResp.infos.size(); i++) {
                        RequestUploadUrlsResp.UploadRespInfo info = requestUploadUrlResp.infos.get(i);
                        String uploadUrl = info.upload_url;
                        if (!TextUtils.isEmpty(uploadUrl)) {
                            uploadFiles.get(i).uploadUrl = uploadUrl;
                        }
                        String uri = info.uri;
                        if (!TextUtils.isEmpty(uri)) {
                            uploadFiles.get(i).uri = uri;
                        }
                    }
                    // This runs in whatever thread ApiService delivers on, since no scheduler is
                    // set here.
                    uploadFile(uploadFiles);
                }, throwable -> {
                    fail(throwable.getMessage());
                    LogUtil.logError(throwable.getMessage());
                });

    }


    /**
     * Uploads only the files that received an upload URL, but reports the whole list to success,
     * including files the server gave only a uri.
     */
    private void uploadFile(@NonNull List<UploadFileInfo> uploadFiles) {
        List<UploadFileInfo> filteredUploadFiles = new ArrayList<>();
        for (UploadFileInfo uploadFile : uploadFiles) {
            if (!TextUtils.isEmpty(uploadFile.uploadUrl)) {
                filteredUploadFiles.add(uploadFile);
            }
        }
        // When no file needs uploading, success is reached straight away with the uris from the
        // URL response.
        if (ListUtil.isEmpty(filteredUploadFiles)) {
            success(uploadFiles);
        } else {
            UploadMultiFile uploadMultiFile = new UploadMultiFile(filteredUploadFiles, new ChirpOperationCallback<List<UploadFileInfo>, String>() {
                @Override
                public void failed(String t) {
                    fail(t);
                }

                @Override
                public void succeeded(List<UploadFileInfo> uploadFileList) {
                    // Copies each uploaded result's uri back onto the entry with the same upload
                    // URL.
                    for (UploadFileInfo uploaded : uploadFileList) {
                        for (UploadFileInfo uploadFile : uploadFiles) {
                            if (uploaded.uploadUrl.equals(uploadFile.uploadUrl)) {
                                uploadFile.uri = uploaded.uri;
                            }
                        }
                    }
                    success(uploadFiles);
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer obj) {
                    LogUtil.log("total progress", "" + obj);
                    // Progress arrives here on the main thread, because UploadMultiFile posts it
                    // there.
                    updateProgress(obj);
                }
            });
            uploadMultiFile.startUpLoad();
        }
    }

    /**
     * An empty list reports an empty Meta list and skips temp cleanup. Otherwise one Meta is built
     * per file in order, and cleanup starts after the callback returns.
     */
    private void success(@NonNull List<UploadFileInfo> uploadFiles) {
        if (ListUtil.isEmpty(uploadFiles)) {
            if (callback != null) {
                callback.succeeded(new ArrayList<>());
            }
            return;
        }
        List<FavoriteDataModule.Meta> metaList = new ArrayList<>();
        for (UploadFileInfo uploadFile : uploadFiles) {
            metaList.add(buildMeta(uploadFile));
        }
        if (callback != null) {
            callback.succeeded(metaList);
        }
        deleteTempFile(uploadFiles);
    }

    /**
     * The callback null checks only matter because the fields are not final, since the
     * constructors require non-null callbacks.
     */
    private void fail(String failedInfo) {
        if (callback != null) {
            callback.failed(failedInfo);
        }
    }


    private void updateProgress(Integer obj) {
        if (progressCallback != null) {
            progressCallback.callBack(obj);
        }
    }


}
