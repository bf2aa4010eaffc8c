/*
 * Downloads one mail attachment's bytes, over Exchange or IMAP depending on its mailbox, and
 * stores them as a local file. downLoadAttachment looks up the attachment's uid, folder and
 * mailbox rows and picks the protocol branch. That branch opens a session through SessionManager,
 * turns byte counts into whole-percent updateProgress calls, and passes the decoded bytes to
 * downloadSuccess. downloadSuccess writes the file, adds duration, thumbnail, size or meeting data
 * by file type, updates the attachment row, and ends the flow with the attachment on the main
 * thread. Every failure, whether a missing row, a session error or a download error, ends the flow
 * through finishFlowOnFailed.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.DownLoadAttachmentsResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.business.meeting.MeetingKit;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.IMAPFetchContentOperation;
import com.libmailcore.IMAPSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * download attachment
 */
public class DownloadAttachmentFlow extends BaseProgressFlow<MailAttachments, ChirpError> {

    /**
     * Shared by every instance and incremented once per Exchange download, so two downloads
     * started in the same millisecond still get different request ids.
     */
    private static long incrementId = 0;

    /**
     * The row being downloaded, read for its ids and size and changed in place with path and media
     * data; the same object is the flow's success result.
     */
    private MailAttachments attachment;

    /**
     * Last reported progress in tenths of a percent; set to -1 before each download so the first
     * non-zero reading is always reported.
     */
    private int downloadPercent;

    /**
     * When true and the filename has no extension, the saved file gets a ".jpg" suffix.
     */
    private boolean isInline;

    protected DownloadAttachmentFlow(String flowKey, MailAttachments attachment, boolean isInLine) {
        super(flowKey, 1);
        this.attachment = attachment;
        this.isInline = isInLine;
    }

    @Override
    void run() {
        downLoadAttachment();
    }

    /**
     * Resolves the attachment's uid row by pkid, then that row's folder and mailbox; if any of the
     * three is missing the flow fails before any session is opened.
     */
    private void downLoadAttachment() {
        LogUtil.log("DLAttach", String.format("start download attachment %s", attachment.attachment_id));
        MailUids mailUid = MailUidsDaoUtil.getInstance().queryMailUid(attachment.pkid);
        if (mailUid == null) {
            downloadFailed(ChirpError.buildCustomError(10005));
            return;
        }
        Folders folder = FoldersDaoUtil.getInstance().queryFolder(mailUid.folder_id);
        MailBoxes mailBox = MailBoxesDaoUtil.getInstance().getMailboxesById(mailUid.mailbox_id);
        if (folder == null || mailBox == null) {
            downloadFailed(ChirpError.buildCustomError(10005));
            return;
        }
        // Exchange downloads only need the mailbox, while IMAP also needs the folder path and
        // message uid.
        if (mailBox.is_exchange == 1) {
            downloadAttachmentForExchange(mailBox);
        } else {
            downloadAttachmentForImap(folder, mailUid);
        }
    }

    private void downloadAttachmentForExchange(MailBoxes mailBoxes) {
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyTwo(mailBoxes.mailbox_id);
        SessionManager.getInstance()
                .getExchangeSessionByKey(sessionKey,
                        new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                            @Override
                            public void failed(ChirpError error) {
                                downloadFailed(error);
                            }

                            @Override
                            public void succeeded(ExchangeSession exchangeSession) {
                                long sessionPtr = exchangeSession.getSession();
                                // Prefix increment happens before the modulo, so the counter's
                                // last five digits fill the low part, e.g. time 7 ms with
                                // incrementId becoming 3 gives 7 * 100000 + 3 = 700003; the same
                                // id links the progress stream to the download call.
                                long requestId = System.currentTimeMillis() * 100000 + ++incrementId % 100000;
                                downloadPercent = -1;
                                // Progress arrives on a separate subscription keyed by requestId;
                                // its errors are only logged and never fail the flow.
                                final Disposable disposable = ExchangeApi.downloadProgress(sessionPtr, requestId, new ChirpOperationCallback<Long, ChirpError>() {
                                    @Override
                                    public void failed(ChirpError error) {
                                        LogUtil.logError(error.getErrorMessage());
                                    }

                                    @Override
                                    public void succeeded(Long aLong) {
                                        // Skips zero readings and attachments of unknown size,
                                        // which also avoids dividing by zero.
                                        if (aLong != 0 && attachment.size > 0) {
                                            // Works in tenths of a percent, e.g. 500 of 2000 bytes
                                            // gives 250, reported as 25%; because the check
                                            // compares tenths, readings of 250 and 251 both send
                                            // 25 to updateProgress.
                                            int percent = (int) (aLong * 1000 / attachment.size);
                                            if (percent != downloadPercent) {
                                                downloadPercent = percent;
                                                percent = percent / 10;
                                                LogUtil.log("download attachment percent", percent + "%");
                                                updateProgress(percent);
                                            }
                                        }
                                    }
                                });
                                // Both outcomes dispose the progress subscription before ending
                                // the flow so no progress updates follow the result.
                                ExchangeApi.downloadAttachment(sessionPtr, attachment.eid, requestId, 1, new ChirpOperationCallback<DownLoadAttachmentsResponseForExchange, ChirpError>() {
                                    @Override
                                    public void failed(ChirpError error) {
                                        disposable.dispose();
                                        downloadFailed(error);
                                    }

                                    @Override
                                    public void succeeded(DownLoadAttachmentsResponseForExchange downLoadAttachmentsResponseForExchange) {
                                        disposable.dispose();
                                        // The response carries the content as Base64 text; flag 0
                                        // is Base64.DEFAULT.
                                        byte[] bytes = Base64.decode(downLoadAttachmentsResponseForExchange.attachment.content, 0);
                                        downloadSuccess(bytes);
                                    }
                                });
                            }
                        });
    }

    private void downloadAttachmentForImap(Folders folder, MailUids mailUid) {
        // The session is keyed by the folder's mailbox id.
        SessionKey sessionKey = SessionKey.getIMAPSessionKeyTwo(folder.mailbox_id);
        SessionManager.getInstance()
                .getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError error) {
                        downloadFailed(error);
                    }

                    @Override
                    public void succeeded(IMAPSession imapSession) {
                        // Fetches just this MIME part of the message by folder path, uid and part
                        // id, decoded with the attachment's stored encoding.
                        IMAPFetchContentOperation operation = imapSession.fetchMessageAttachmentByUIDOperation(
                                folder.path,
                                mailUid.uid,
                                attachment.part_id,
                                attachment.encoding);
                        downloadPercent = -1;
                        operation.setProgressListener((current, totalSize) -> {
                            // The totalSize guard prevents division by zero when the size is
                            // unknown; percent works the same way as on the Exchange path.
                            if (totalSize > 0) {
                                int percent = (int) (current * 1000 / totalSize);
                                if (percent != downloadPercent) {
                                    downloadPercent = percent;
                                    percent = percent / 10;
                                    LogUtil.log("downloadAttachmentProgress", percent + "%");
                                    updateProgress(percent);
                                }
                            }
                        });

                        MailCoreApi.downLoadAttachment(operation, new ChirpOperationCallback<byte[], ChirpError>() {
                            @Override
                            public void failed(ChirpError error) {
                                downloadFailed(error);
                            }

                            @Override
                            public void succeeded(byte[] bytes) {
                                downloadSuccess(bytes);
                            }
                        });
                    }
                });
    }

    /**
     * Runs on Schedulers.single(), one shared background thread, so file writes and row updates
     * from concurrent attachment downloads run one at a time; the result is delivered on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private void downloadSuccess(byte[] data) {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            // The stored name is built from pkid, and only the extension comes from the original
            // filename, e.g. "report.pdf" keeps ".pdf".
            String extensionName = FileUtil.getExtensionName(attachment.filename);
            String fileNameNoExtension = AttachmentUtil.createFileName(attachment.pkid);
            String shortFilePath;
            if (!TextUtils.isEmpty(extensionName)) {
                shortFilePath = fileNameNoExtension + "." + extensionName;
            } else {
                if (isInline) {
                    shortFilePath = fileNameNoExtension + ".jpg";
                } else {
                    shortFilePath = fileNameNoExtension;
                }
            }
            ChirpMailFile cmFile = FileDirectoryManager.getAttachmentDir().appendPathComponent(shortFilePath);
            FileUtil.createFileWithByte(data, cmFile);
            LogUtil.log("filePath", cmFile.getAbsoluteFilePath());
            // The relative path must be set before the type steps, because they read the file back
            // through attachment.getAbsolutePath().
            attachment.setRelativePath(cmFile.getRelativeFilePath());
            // Type 2 only gets a duration; type 3 also gets a thumbnail image and its size; type 4
            // gets its own pixel size; the meeting check only runs for other types because this is
            // one else-if chain.
            if (attachment.file_type == 2) {
                attachment.duration = (long) AttachmentUtil.getDuration(attachment.getAbsolutePath());
            } else if (attachment.file_type == 3) {
                attachment.duration = (long) AttachmentUtil.getDuration(attachment.getAbsolutePath());
                Bitmap bitmap = FileUtil.getVideoThumb(attachment.getAbsolutePath());
                String thumbNameNoExtension = AttachmentUtil.createThumbName(attachment.pkid);
                String thumbFileName = thumbNameNoExtension + ".png";
                // The thumbnail is saved as PNG in the attachment directory under a name derived
                // from pkid, and its relative path goes into attachment.thumb.
                ChirpMailFile thumbFile = FileDirectoryManager.getAttachmentDir().appendPathComponent(thumbFileName);
                FileUtil.bitmap2File(bitmap, thumbFile);
                attachment.thumb = thumbFile.getRelativeFilePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image header into outWidth and outHeight
                // without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(thumbFile.getAbsoluteFilePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                attachment.width = width;
                attachment.height = height;
            } else if (attachment.file_type == 4) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(attachment.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                attachment.width = width;
                attachment.height = height;
            } else if (attachment.isMeeting()) {
                MeetingKit.saveMeetingEvent(attachment);
            }
            // Persists path and metadata in one update after all type steps; any exception before
            // this point goes to the error handler and the flow fails.
            MailAttachmentsDaoUtil.getInstance().updateAttachments(attachment);
            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    finishFlowOnSuccess(attachment);
                }, throwable -> {
                    LogUtil.logError(throwable);
                    finishFlowOnFailed(ChirpError.buildCustomError(10005));
                });
    }

    /**
     * Single exit for download errors, passing the given error through unchanged.
     */
    private void downloadFailed(ChirpError error) {
        finishFlowOnFailed(error);
    }
}
