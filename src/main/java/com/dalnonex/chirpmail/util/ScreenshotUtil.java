/*
 * Decides whether a rich-format mail needs a new screenshot and starts the capture through
 * ScreenshotManager. startScreenshot filters out mails that are not eligible or are already being
 * captured. It then runs needScreenshot's database checks on the single-thread scheduler and calls
 * doStart back on the main thread only when a capture is needed.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.DateUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.Snapshot;
import com.dalnonex.chirpmail.manager.ScreenshotManager;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.SnapshotDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScreenshotUtil {

    /**
     * A capture is needed when there is no usable snapshot, or the existing temp snapshot is at
     * least 60 seconds old. In either case, every inline attachment must also already have a local
     * file.
     */
    private static boolean needScreenshot(Long mailId) {
        Snapshot snapshot = SnapshotDaoUtil.getInstance().querySnapshot(mailId);
        if (snapshot == null || AttachmentUtil.pathIsInvalid(snapshot.getAbsolutePath())){
            // do nothing
        } else {
            String oldZipFileName = FileDirectoryManager.getChirpFile(snapshot.getAbsolutePath()).getFileComponent();
            // Only names that start with "temp" and contain an underscore carry a timestamp. A
            // valid snapshot with any other name is final, so no capture is made.
            if (oldZipFileName != null && oldZipFileName.startsWith("temp") && oldZipFileName.contains("_")) {
                // The text between the "temp" prefix (index 4) and the first underscore is parsed
                // as a yyyyMMddHHmmssSSS time. A snapshot made 30 seconds ago gives a diff of
                // 30000, which is below 60000, so it is kept.
                String time = oldZipFileName.substring(4, oldZipFileName.indexOf("_"));
                long lastStamp = DateUtil.date2TimeStamp(time, "yyyyMMddHHmmssSSS");
                long diff = System.currentTimeMillis() - lastStamp;
                //最新截图已生成，不需要重新生成
                if (diff < 60 * 1000) {
                    return false;
                }
            } else {
                return false;
            }
        }

        // An inline attachment that has not been downloaded yet (empty path) blocks the capture,
        // since the screenshot would miss that image. Having no inline attachments passes the
        // check.
        List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsInline(mailId);
        if (!ListUtil.isEmpty(mailAttachments)) {
            for (MailAttachments mailAttachment : mailAttachments) {
                if (TextUtils.isEmpty(mailAttachment.getAbsolutePath())) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public static void startScreenshot(Long mailId, MailContents mailContent) {
        // summary_type 5 is the value that SummaryUtil maps to RICH. A null id or content, or a
        // capture already in progress for this mail, ends the call at once.
        if (mailId == null || mailContent == null
                || mailContent.summary_type != 5
                || isTakingScreenshot(mailId)) return;

        Observable.create((ObservableOnSubscribe<Boolean>) emtter -> {
            boolean needScreenshot = needScreenshot(mailId);
            emtter.onNext(needScreenshot);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((needScreenshot) -> {
                    if (needScreenshot) {
                        ScreenshotManager.getInstance().doStart(mailId);
                    }
                }, LogUtil::logError);

    }

    public static boolean isTakingScreenshot(Long mailId) {
        return ScreenshotManager.getInstance().isCapturing(mailId);
    }
}
