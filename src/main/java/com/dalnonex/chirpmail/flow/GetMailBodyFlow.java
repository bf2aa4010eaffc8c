/*
 * Loads the body of one stored mail header from its IMAP server and saves it locally, as a flow
 * that ends with either the updated header or an error. run hands the header to getStructure,
 * which looks up the header's stored uid record and folder, gets an IMAP session for that uid's
 * mailbox, and fetches the structure of that one message. getBody then fetches the body and, on a
 * background scheduler, saves attachment records, the cleaned HTML and the updated header before
 * reporting on the main thread. Each failure branch in the chain calls getMailBodyFailed, and the
 * one success branch calls getMailBodySuccess. The analytics step catches its own errors, so it
 * cannot fail the flow.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.AbstractPart;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPPart;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow whose success value is the updated MailHeaders and whose failure value is a ChirpError.
 */
class GetMailBodyFlow extends BaseFlow<MailHeaders, ChirpError> {

    private static final String TAG = "GetMailBodyFlow";

    /**
     * Header whose body is loaded; it may be null, in which case getStructure fails the flow with
     * custom error 10005.
     */
    private final MailHeaders mailItem;

    public GetMailBodyFlow(String key, MailHeaders mailItem) {
        super(key, 1);
        this.mailItem = mailItem;
    }

    /**
     * Builds a comma-joined, lowercased list with one entry per non-null part, using the file
     * extension, or the MIME type when there is no extension; parts with neither are skipped. For
     * example, a part whose extension helper gives "PDF" and an unnamed part with MIME type
     * "image/png" give "pdf,image/png". Any exception is logged and swallowed.
     */
    private void analytics(final List<AbstractPart> htmlAttachmentsAndAttachments, final MailContents mailContent, final MailHeaders mail) {
        try {
            List<String> typeList = new ArrayList<>();
            if (!ListUtil.isEmpty(htmlAttachmentsAndAttachments)) {
                for (AbstractPart abstractPart : htmlAttachmentsAndAttachments) {
                    if (abstractPart == null) {
                        continue;
                    }
                    String fileName = abstractPart.filename();
                    String mimeType = abstractPart.mimeType();
                    String fileExtName = FileUtil.getExtensionName(fileName);
                    if (!TextUtils.isEmpty(fileExtName)) {
                        typeList.add(fileExtName.toLowerCase());
                    } else if (!TextUtils.isEmpty(mimeType)) {
                        typeList.add(mimeType.toLowerCase());
                    }
                }
            }
            // With no usable parts the event gets an empty string, not an empty list.
            String attachmentExt = typeList.isEmpty() ? "" : TextUtils.join(",", typeList);

            // Summary type 0 is reported when no content row was found.
            int type = mailContent == null ? 0 : mailContent.summary_type.intValue();
            String domainName = StringKit.extractDomain(mail.from_address);

            AnalyticsUtil.logEventGotMail(attachmentExt, type, domainName);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    final void getBody(final IMAPSession session, final MailUids uid, final IMAPMessage imapMail, String folderPath, final MailHeaders mail) {
        // Precondition: the uid record and the header must refer to the same pkid, because
        // attachments are stored under uid.pkid and content is read back by mail.pkid.
        Assertion.assertTrue(uid.pkid.equals(mail.pkid), "pkid must be equal");

        MailCoreApi.getBody(session, folderPath, imapMail, new ChirpOperationCallback<String, ChirpError>() {
            @Override
            public void failed(ChirpError chirpError) {
                LogUtil.log(TAG, "Body Broken " + getKey());
                getMailBodyFailed(chirpError);
            }

            // The Disposable returned by subscribe is not kept, hence the lint suppression.
            @SuppressLint("CheckResult")
            @Override
            public void succeeded(String html) {
                LogUtil.log(TAG, "Body Ready " + getKey());
                // Database writes run on the shared single-thread scheduler, off the main thread.
                // Any exception thrown inside this block reaches the error consumer below and
                // becomes error 10005.
                Observable.create(
                        (ObservableOnSubscribe<Object>) e -> {
                            LogUtil.log(TAG, "Store Body Start " + getKey());
                            // 先保存 附件信息
                            List<AbstractPart> htmlAttachmentsAndAttachments = new ArrayList<>();
                            htmlAttachmentsAndAttachments.clear();
                            if (!ListUtil.isEmpty(imapMail.htmlInlineAttachments())) {
                                htmlAttachmentsAndAttachments.addAll(imapMail.htmlInlineAttachments());
                            }
                            if (!ListUtil.isEmpty(imapMail.attachments())) {
                                htmlAttachmentsAndAttachments.addAll(imapMail.attachments());
                            }
                            List<String> uniqueIdList = new ArrayList<>();
                            uniqueIdList.clear();
                            // Parts are de-duplicated by uniqueID. For example, 2 inline parts
                            // plus 3 attachments, one of them sharing an ID, give 4 inserts and an
                            // attachment_count of 4.
                            if (!ListUtil.isEmpty(htmlAttachmentsAndAttachments)) {
                                for (AbstractPart abstractPart : htmlAttachmentsAndAttachments) {
                                    // Assumes every part is an IMAPPart; a failing cast ends up in
                                    // the error consumer.
                                    IMAPPart imapPart = (IMAPPart) abstractPart;
                                    if (uniqueIdList.contains(imapPart.uniqueID())) {
                                        // 附件已经保存了
                                        continue;
                                    }
                                    MailAttachmentsDaoUtil.getInstance().insertAttachment(uid.pkid, imapPart);
                                    uniqueIdList.add(imapPart.uniqueID());
                                }
                            }

                            // Removes every section or anchor element with id
                            // mail-app-lead-to-landing-page. [\s\S] lets a match span line breaks,
                            // and the lazy quantifier stops each match at the first closing tag
                            // after it.
                            String newHtml = html.replaceAll("(<section id=\"mail-app-lead-to-landing-page\"[\\s\\S]*?</section>)|(<a id=\"mail-app-lead-to-landing-page\"[\\s\\S]*?</a>)", "");
                            // 再保存邮件正文
                            MailContentsDaoUtil.getInstance().insertMailContents(newHtml, uid.pkid.longValue());
                            // Content is read back from the database so the header points to the
                            // stored row, whose summary_type analytics then reports.
                            MailContents mailContent = MailContentsDaoUtil.getInstance().queryMailContent(mail.pkid);
                            // Counts distinct uniqueIDs, so a part listed twice is counted once.
                            mail.attachment_count = uniqueIdList.size();
                            mail.mailContents = mailContent;
                            MailHeadersDaoUtil.getInstance().updateMailHeaders(mail);
                            analytics(htmlAttachmentsAndAttachments, mailContent, mail);

                            // The single emission is only a signal; the success consumer ignores
                            // its value.
                            e.onNext(new Object());
                            e.onComplete();
                        })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                                    LogUtil.log(TAG, "Store Body OK " + getKey());
                                    getMailBodySuccess(mail);
                                }
                                , throwable -> {
                                    LogUtil.log(TAG, "Store Body Error " + getKey());
                                    LogUtil.logError(throwable);
                                    // Storage failures all map to the same custom error 10005 as
                                    // missing local records.
                                    getMailBodyFailed(ChirpError.buildCustomError(10005));
                                });
            }
        });
    }

    /**
     * Shared by every failure branch, so each failure is logged and then ends the flow.
     */
    final void getMailBodyFailed(ChirpError chirpError) {
        LogUtil.log(TAG, "Error " + getKey());
        finishFlowOnFailed(chirpError);
    }

    private void getMailBodySuccess(MailHeaders mail) {
        LogUtil.log(TAG, "Success " + getKey());
        finishFlowOnSuccess(mail);
    }

    /**
     * A null header, a missing uid row or a missing folder row each fail at once with error 10005,
     * before any network call.
     */
    private void getStructure(final MailHeaders mail) {
        // 通过邮件的 uid, 从 IMAP 中获取邮件结构
        if (mail == null) {
            getMailBodyFailed(ChirpError.buildCustomError(10005));
            return;
        }

        final MailUids uid = MailUidsDaoUtil.getInstance().queryMailUid(mail.pkid.longValue());
        if (uid == null) {
            getMailBodyFailed(ChirpError.buildCustomError(10005));
            return;
        }

        final Folders folder = FoldersDaoUtil.getInstance().queryFolder(uid.folder_id);
        if (folder == null) {
            getMailBodyFailed(ChirpError.buildCustomError(10005));
            return;
        }

        // The session is chosen by the mailbox that owns the uid, not by the folder.
        SessionKey sessionKey = SessionKey.getIMAPSessionKeyTwo(uid.mailbox_id);
        SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
            @Override
            public void failed(ChirpError chirpError) {
                LogUtil.log(TAG, "Session broken " + getKey());
                getMailBodyFailed(chirpError);
            }

            @Override
            public void succeeded(IMAPSession session) {
                LogUtil.log(TAG, "Session ready " + getKey());
                // The index set holds only this message's uid, so at most the first returned
                // message is used; an empty result fails with 10010.
                IndexSet uidSet = new IndexSet();
                uidSet.addIndex(uid.uid);
                MailCoreApi.getStructure(session, folder.path, uidSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
                    @Override
                    public void failed(ChirpError chirpError) {
                        LogUtil.log(TAG, "Body Structure Broken " + getKey());
                        getMailBodyFailed(chirpError);
                    }

                    @Override
                    public void succeeded(List<IMAPMessage> result) {
                        LogUtil.log(TAG, "Body Structure Ready " + getKey());
                        if (ListUtil.isEmpty(result)) {
                            getMailBodyFailed(ChirpError.buildCustomError(10010));
                            return;
                        }
                        IMAPMessage imapMail = result.get(0);
                        // The same session and folder path are passed on, so the body is fetched
                        // in the folder where the structure was found.
                        getBody(session, uid, imapMail, folder.path, mail);
                    }
                });
            }
        });
    }

    @Override
    void run() {
        LogUtil.log(TAG, "Started " + getKey());
        getStructure(mailItem);
    }
}
