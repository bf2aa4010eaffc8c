/*
 * Applies mailbox actions to local storage and to the mail server: deleting mail, marking mail
 * read, and sending mail. Delete and read each update the local database on a background
 * scheduler, post EventBus refresh events, group the affected MailUids by folder, and then push
 * each folder's batch to its server through an Exchange or IMAP session from SessionManager.
 * Deletes retry up to three attempts per folder. Reads mark headers with a seen-pending flag that
 * is cleared only after the server accepts the change. Sending picks Exchange or SMTP by the
 * mailbox's is_exchange value and reports back through a ChirpOperationCallback; SMTP gets one
 * retry.
 */
package com.dalnonex.chirpmail.api.dalnonex;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.exchange.DeleteMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.SendMessageInfoForExchange;
import com.dalnonex.chirpmail.bean.exchange.SendMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.UpdateMessageResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FolderUtil;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.libmailcore.IMAPFolderFlags;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;
import com.libmailcore.MessageBuilder;
import com.libmailcore.MessageFlag;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DalnonexApi {
    /**
     * Lazily created shared instance returned by newInstance; it is only assigned inside the
     * synchronized block.
     */
    private static DalnonexApi dalnonexApi;
    private DalnonexApi(){

    }
    /**
     * Despite its name, every call returns the same shared instance; the class lock makes the
     * first creation happen once even when several threads call at the same time.
     */
    public static DalnonexApi newInstance() {
        synchronized (DalnonexApi.class) {
            if (dalnonexApi == null) {
                dalnonexApi = new DalnonexApi();
            }
        }
        return dalnonexApi;
    }

    /**
     * Normal delete, without the extra inbox refresh and the clear-folder toast that the
     * two-argument form adds when isClearForLocal is true.
     */
    public void deleteMail(List<MailUids> uidsList){
        deleteMail(uidsList,false);
    }

    /**
     * Both steps start asynchronous work and return at once, so the caller gets no signal when
     * either the local or the remote delete finishes.
     */
    public void deleteMail(List<MailUids> uidsList,boolean isClearForLocal){
        if(ListUtil.isEmpty(uidsList)){
            return;
        }
        // The local step must run first: it copies the pkids and queries attachments
        // synchronously, while the remote step later removes entries from uidsList as it groups
        // them by folder.
        deleteLocalData(uidsList,isClearForLocal);
        deleteRemoteMail(uidsList,isClearForLocal);
    }

    @SuppressLint("CheckResult")
    private void deleteLocalData(List<MailUids> uidsList,boolean isClearForLocal){
        // Copies the pkids on the calling thread so the background work does not depend on
        // uidsList, which deleteRemoteMail empties.
        List<Long> pkidList = new ArrayList<>();
        for(MailUids mailUids : uidsList){
            pkidList.add(mailUids.pkid);
        }
        // Attachment rows are read before the transaction deletes them, because their file paths
        // are still needed afterwards to remove the files on disk.
        List<MailAttachments> mailAttachmentsList = MailAttachmentsDaoUtil.getInstance().queryAttachments(pkidList);

        Observable.create(emitter -> {
            // All header, content, attachment, meeting and conversation changes run in one
            // transaction, so a failure part way through does not leave some of them applied and
            // others not.
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call(){
                    MailUidsDaoUtil.getInstance().updateMailUids(pkidList);

                    List<MailHeaders> mailHeadersList = new ArrayList<>();
                    for(Long pkid : pkidList){
                        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
                        if(mailHeaders == null){
                            continue;
                        }
                        // Headers are kept and flagged as deleted rather than removed; the OR
                        // keeps every other flag bit as it was.
                        mailHeaders.flags = mailHeaders.flags | MessageFlag.MessageFlagDeleted;
                        mailHeadersList.add(mailHeaders);
                    }
                    MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeadersList);

                    MailContentsDaoUtil.getInstance().deleteMailContent(pkidList);
                    MailAttachmentsDaoUtil.getInstance().deleteAttachments(pkidList);
                    MeetingEventsDaoUtil.getInstance().deleteMeetingEvents(pkidList);

                    // A set, so a conversation that contains several deleted mails is recomputed
                    // only once; headers without a talk_key belong to no conversation and are
                    // skipped.
                    Set<String> talkKeys = new HashSet<>();
                    for(MailHeaders mailHeaders : mailHeadersList){
                        if(mailHeaders == null || TextUtils.isEmpty(mailHeaders.talk_key)){
                            continue;
                        }
                        talkKeys.add(mailHeaders.talk_key);
                    }

                    for(String talkKey : talkKeys){
                        Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
                        if(conversations == null){
                            continue;
                        }
                        // Points the conversation at the header returned by
                        // queryMaxValidMailHeader and copies that header's timestamp, so the list
                        // row shows its new latest mail.
                        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMaxValidMailHeader(conversations.talk_key);
                        if(mailHeaders != null){
                            conversations.pkid = mailHeaders.pkid;
                            conversations.timestamp = mailHeaders.timestamp;
                            ConversationsDaoUtil.getInstance().updateConversations(conversations);
                        }else{
                            // When no header is left, only pkid is cleared and the old timestamp
                            // stays on the row.
                            conversations.pkid = null;
                            ConversationsDaoUtil.getInstance().updateConversations(conversations);
                        }
                    }
                    return null;
                }
            });

            // Files whose path is invalid, or that delete on the first try, are dropped. Files
            // that could not be deleted are tried once more after a one-second pause on this io
            // thread, and the result of that second try is not checked.
            if(!ListUtil.isEmpty(mailAttachmentsList)){
				List<String> remainFilePaths = new ArrayList<>();
                for(MailAttachments item : mailAttachmentsList){
                    if(AttachmentUtil.pathIsInvalid(item.getAbsolutePath()) || FileUtil.deleteFile(item.getAbsolutePath())){
                        continue;
                    }
                    remainFilePaths.add(item.getAbsolutePath());
                }
                if(!ListUtil.isEmpty(remainFilePaths)){
                    SystemClock.sleep(1000);
                    for(String remainFilePath : remainFilePaths){
                        FileUtil.deleteFile(remainFilePath);
                    }
                }
            }

            // Emits a single item only to trigger the main-thread refresh below; the stream never
            // calls onComplete.
            emitter.onNext(new Object());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {
                    LogUtil.log("delete local data success");
                    // Conversation and meeting lists are refreshed after every local delete,
                    // because the transaction changed both conversations and meeting events.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MEETING_LIST));
                    // The inbox list is refreshed only when a folder is being cleared.
                    if(isClearForLocal){
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_INBOX_LIST));
                    }
                },
                e -> {
                    LogUtil.logError(e.getMessage());
                });
    }

    /**
     * 真正删除服务器上的邮件
     */
    @SuppressLint("CheckResult")
    private void deleteRemoteMail(List<MailUids> uidsList,boolean isClearForLocal){
        // Runs the grouping and database lookups on the io scheduler. Each folder's delete then
        // starts its own session request and reports to nothing here, so the empty onNext handler
        // only means the work was dispatched.
        Observable.create(emitter -> {
            // Grouping moves every entry that has a folder_id out of uidsList, which leaves the
            // caller's list holding only entries without one.
            LongSparseArray<List<MailUids>> mailUidListArray = getFolderIdAndUidListArray(uidsList);

            for(int i=0;i<mailUidListArray.size();i++){
                long folderId = mailUidListArray.keyAt(i);
                List<MailUids> mailUidsList = mailUidListArray.valueAt(i);

                Folders folders = FoldersDaoUtil.getInstance().queryFolder(Long.valueOf(folderId));
                // Folders for which isSentByMe is true keep their server copies; their mails are
                // still deleted locally.
                if(folders == null || folders.isSentByMe() || ListUtil.isEmpty(mailUidsList)){
                    continue;
                }

                MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folders.mailbox_id);
                if(mailBoxes == null){
                    continue;
                }

                // Each folder starts at attempt 0, and delete counts its retries from there.
                delete(mailBoxes,folders,mailUidsList,0,isClearForLocal);
            }

            emitter.onNext(new Object());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {

                },
                LogUtil::logError
        );
    }

    /**
     * Deletes one folder's batch on the server. Any failure, whether getting the session or
     * running the delete, calls this method again with currentRetryNumber plus one.
     */
    final void delete(MailBoxes mailBoxes, Folders folders, List<MailUids> mailUidsList, int currentRetryNumber, boolean isClearForLocal){
        // Caps the work at three attempts: 0, 1 and 2 run, and the call with 3 returns at once. An
        // attempt that fails for the last time is dropped without any notice.
        if((currentRetryNumber+1) > 3){
            return;
        }
        if(mailBoxes.is_exchange == 1){
            SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(mailBoxes.mailbox_id);
            // The session lookup is posted to the main looper, so it starts on the main thread
            // even though this method is reached from an io thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                    @Override
                    public void succeeded(ExchangeSession responseData) {
                        // Exchange identifies messages by the XML uid list built from the
                        // MailUids, not by numeric uids.
                        String uids = XmlBuildUtils.buildUidsForExchange(mailUidsList);
                        ExchangeApi.deleteMessages(responseData.getSession(), uids, 0L, 1L, new ChirpOperationCallback<DeleteMessageResponseForExchange, ChirpError>() {
                            @Override
                            public void succeeded(DeleteMessageResponseForExchange responseData) {
                                if(isClearForLocal){
                                    // The clear-folder toast appears only after the server
                                    // confirms, and it is shown at once because the delay is 0.
                                    showSuccessMessageForClearFolder(folders,mailBoxes,0);
                                }
                            }

                            @Override
                            public void failed(ChirpError chirpError) {
                                // Retries the whole attempt, which includes getting a fresh
                                // session for the same key.
                                delete(mailBoxes,folders,mailUidsList,currentRetryNumber+1,isClearForLocal);
                            }
                        });
                    }

                    @Override
                    public void failed(ChirpError chirpError) {
                        delete(mailBoxes,folders,mailUidsList,currentRetryNumber+1,isClearForLocal);
                    }
                });
            });
        }else{
            // The IMAP delete needs this mailbox's Trash folder to be stored locally; without it
            // the method returns before any attempt, so no retry happens either.
            Folders remoteFolder = FoldersDaoUtil.getInstance().queryFolder(IMAPFolderFlags.IMAPFolderFlagTrash, mailBoxes.mailbox_id);

            if(remoteFolder == null){
                return;
            }

            // Uids that are null were never synced to the server and are left out of the set; if
            // all are null, the set stays empty.
            IndexSet indexSet = new IndexSet();
            for(MailUids mailUids : mailUidsList){
                if(mailUids.uid == null){
                    continue;
                }
                indexSet.addIndex(mailUids.uid);
            }

            SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(mailBoxes.mailbox_id);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
                    @Override
                    public void succeeded(IMAPSession responseData) {
                        // Passes both the source folder and the Trash folder's path to
                        // MailCoreApi.deleteMails.
                        MailCoreApi.deleteMails(responseData, folders, remoteFolder.path, indexSet, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object responseData) {
                                if(isClearForLocal){//本地清除成功，由IMAP删除返回成功清除
                                    showSuccessMessageForClearFolder(folders,mailBoxes,0);
                                }
                            }

                            @Override
                            public void failed(ChirpError chirpError) {
                                delete(mailBoxes,folders,mailUidsList,currentRetryNumber+1,isClearForLocal);
                            }
                        });
                    }

                    @Override
                    public void failed(ChirpError chirpError) {
                        delete(mailBoxes,folders,mailUidsList,currentRetryNumber+1,isClearForLocal);
                    }
                });
            });
        }
    }

    @SuppressLint("CheckResult")
    public void showSuccessMessageForClearFolder(Folders folders,MailBoxes mailBoxes,int timeSeconds){
        if(folders == null || mailBoxes == null) return;
        String folderShowName = FolderUtil.getShowFolderName(GlobalCache.getContext(), folders.name);
        String clearSuccessMessage = String.format(GlobalCache.getContext().getString(R.string.s_clear_folder_success),
                mailBoxes.address + " — " + folderShowName);

        // A positive delay shows the toast on the main thread after that many seconds through an
        // Rx timer. Zero or a negative delay shows it at once on the calling thread.
        if(timeSeconds>0){
            Observable.timer(timeSeconds,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(unused -> {
                        ToastUtil.showMessage(clearSuccessMessage);
                    });
        }else{
            ToastUtil.showMessage(clearSuccessMessage);
        }
    }

    /**
     * Groups entries by folder_id into a LongSparseArray, whose keys iterate in ascending order.
     * For uids a and b in folder 7 and c in folder 5, it returns {5:[c], 7:[a,b]}, and a, b and c
     * are removed from the input.
     */
    private LongSparseArray<List<MailUids>> getFolderIdAndUidListArray(List<MailUids> mailUidsList) {
        LongSparseArray<List<MailUids>> mailUidListArray = new LongSparseArray<>();
        mailUidListArray.clear();

        if (mailUidsList == null) {
            return mailUidListArray;
        }

        // First collects the distinct folder ids; null entries and entries with a null folder_id
        // are skipped and stay in the input list.
        Set<Long> folderIds = new HashSet<>();
        for (MailUids mailUids : mailUidsList) {
            if (mailUids == null) {
                continue;
            }

            if (mailUids.folder_id == null) {
                continue;
            }

            folderIds.add(mailUids.folder_id);
        }

        for (Long folderId : folderIds) {
            List<MailUids> tempMailUids = new ArrayList<>();
            tempMailUids.clear();

            // Moves matches out of the input through the iterator, so the caller's list must
            // support remove. Each entry therefore lands in exactly one group, and later passes
            // scan fewer items.
            for (Iterator<MailUids> iterator = mailUidsList.listIterator(); iterator.hasNext(); ) {
                MailUids item = iterator.next();
                if (item == null) {
                    continue;
                }
                if (folderId.equals(item.folder_id)) {
                    tempMailUids.add(item);
                    iterator.remove();
                }
            }
            mailUidListArray.put(folderId, tempMailUids);
        }

        return mailUidListArray;
    }

    /**
     * Marks mail read locally first, then on the server. Example: uids 12, null and 0 are all
     * marked read locally, but only uid 12 is sent to the server.
     */
    public void readMail(List<MailUids> mailUidsList){
        if(ListUtil.isEmpty(mailUidsList)) return;
        readLocalData(mailUidsList);
        // Removes entries without a positive uid from the caller's list, because local-only mails
        // have nothing to update on the server.
        mailUidsList.removeIf(uids -> (uids.uid == null || uids.uid <= 0));
        if(ListUtil.isEmpty(mailUidsList)) return;
        readRemoteMail(mailUidsList);
    }

    @SuppressLint("CheckResult")
    private void readLocalData(List<MailUids> mailUidsList){
        if(ListUtil.isEmpty(mailUidsList)){
            return;
        }

        // pkids are copied into a set on the calling thread, so duplicate entries update a header
        // once and later changes to the list have no effect here.
        Set<Long> pkids = new HashSet<>();
        for(MailUids mailUids : mailUidsList){
            pkids.add(mailUids.pkid);
        }
        Observable.create(emitter -> {
            DaoManager.getInstance().callInTx(() -> {
                List<MailHeaders> mailHeadersList = new ArrayList<>();
                for(Long pkid : pkids){
                    if(pkid == null){
                        continue;
                    }
                    MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
                    if(mailHeaders == null){
                        continue;
                    }
                    mailHeaders.setRead(true);
                    mailHeadersList.add(mailHeaders);
                }
                MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeadersList);
                return null;
            });

            emitter.onNext(new Object());
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {
                    LogUtil.log("read local data success");
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                },
                e -> {
                    LogUtil.logError(e.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void readRemoteMail(List<MailUids> mailUidsList){
        Observable.create(emitter -> {
            LongSparseArray<List<MailUids>> mailUidListArray = getFolderIdAndUidListArray(mailUidsList);
            for(int i=0;i<mailUidListArray.size();i++){
                long folderId = mailUidListArray.keyAt(i);
                List<MailUids> mailUidList = mailUidListArray.valueAt(i);

                Folders folders = FoldersDaoUtil.getInstance().queryFolder(Long.valueOf(folderId));
                // Folders for which isSentByMe is true get no server read update.
                if(folders == null || folders.isSentByMe()){
                    continue;
                }

                // Uids still marked as seen pending for this folder are added to the batch, so the
                // request carries both the new and the cached uids. Their count decides below
                // whether the list is sorted first; each uid is sent on its own either way.
                List<MailUids> caches = MailUidsDaoUtil.getInstance().queryMailUidListSeenPending(folderId);
                if(!ListUtil.isEmpty(caches)){
                    mailUidList.addAll(caches);
                }
                // Checked after the cached uids are added, so a folder is skipped only when it has
                // neither new nor pending uids.
                if(ListUtil.isEmpty(mailUidList)){
                    continue;
                }

                MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folders.mailbox_id);
                if(mailBoxes == null){
                    continue;
                }

                // Flags the batch as seen-pending before the request, so uids that never reach the
                // server can be picked up by the pending query on a later call.
                addFlagSeenPending(mailUidList);

                // dbUidsSize is the number of cached uids added above. It is used only to decide
                // whether the list is sorted first.
                read(mailBoxes,folders,mailUidList,caches.size());
            }

            emitter.onNext(new Object());
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {

                },
                LogUtil::logError
        );
    }

    @SuppressLint("CheckResult")
    private void addFlagSeenPending(List<MailUids> mailUidsList){
        if(ListUtil.isEmpty(mailUidsList)) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<Long> pkids = new ArrayList<>();
                for(MailUids mailUids : mailUidsList){
                    if(mailUids == null || mailUids.pkid == null){
                        continue;
                    }
                    pkids.add(mailUids.pkid);
                }

                List<MailHeaders> mailHeadersList = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkids);
                if(ListUtil.isEmpty(mailHeadersList)){
                    return ;
                }
                for(MailHeaders mailHeaders : mailHeadersList){
                    if(mailHeaders == null){
                        continue;
                    }
                    // OR sets the pending bit and keeps the flags that are already there.
                    mailHeaders.flags = (mailHeaders.flags | Constants.MESSAGE_FLAG_SEEN_PENDING);
                }

                MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeadersList);

                emitter.onNext(new Object());
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {

                },
                LogUtil::logError
        );
    }

    /**
     * Takes a session for the mailbox and marks the batch seen on the server. Only success clears
     * the pending flag, and failures are not retried here.
     */
    private void read(MailBoxes mailBoxes, Folders folders, List<MailUids> mailUidsList, int dbUidsSize){
        if(mailBoxes.is_exchange == 1){
            SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(mailBoxes.mailbox_id);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                    @Override
                    public void succeeded(ExchangeSession responseData) {
                        String uids = XmlBuildUtils.buildUidsForExchange(mailUidsList);
                        // On success, removeFlagSeenPending also sets the read state on the local
                        // headers.
                        ExchangeApi.updateMessages(responseData.getSession(), uids, 1L, 1L, new ChirpOperationCallback<UpdateMessageResponseForExchange, ChirpError>() {
                            @Override
                            public void succeeded(UpdateMessageResponseForExchange responseData) {
                                removeFlagSeenPending(mailUidsList);
                            }

                            // A failure leaves the pending flag set, so these uids stay in the
                            // pending query for the next readRemoteMail on this folder.
                            @Override
                            public void failed(ChirpError chirpError) {

                            }
                        });
                    }

                    @Override
                    public void failed(ChirpError chirpError) {

                    }
                });
            });
        }else{
            // The IMAP index set is built before the post. For large batches this sorts
            // mailUidsList in place.
            IndexSet indexSet = getIndexSetForReadMail(mailUidsList,dbUidsSize);

            SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(mailBoxes.mailbox_id);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
                    @Override
                    public void succeeded(IMAPSession responseData) {
                        MailCoreApi.readMails(responseData, folders.path, indexSet, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object responseData) {
                                removeFlagSeenPending(mailUidsList);
                            }

                            @Override
                            public void failed(ChirpError chirpError) {

                            }
                        });
                    }

                    @Override
                    public void failed(ChirpError chirpError) {

                    }
                });
            });
        }
    }

    @SuppressLint("CheckResult")
    final void removeFlagSeenPending(List<MailUids> mailUidsList){
        if(ListUtil.isEmpty(mailUidsList)) return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<Long> pkids = new ArrayList<>();
                for(MailUids mailUids : mailUidsList){
                    if(mailUids == null || mailUids.pkid == null){
                        continue;
                    }
                    pkids.add(mailUids.pkid);
                }

                List<MailHeaders> mailHeadersList = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkids);
                if(ListUtil.isEmpty(mailHeadersList)){
                    return ;
                }
                for(MailHeaders mailHeaders : mailHeadersList){
                    if(mailHeaders == null){
                        continue;
                    }
                    mailHeaders.setRead(true);
                    // The bit is cleared only when it is set. ANDing with the mask zeroes exactly
                    // one bit and keeps every other flag.
                    if((mailHeaders.flags & Constants.MESSAGE_FLAG_SEEN_PENDING) > 0){
                        mailHeaders.flags = mailHeaders.flags & 0xfbffffff;
                    }
                }

                MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeadersList);

                emitter.onNext(new Object());
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {

                },
                LogUtil::logError
        );
    }

    @NonNull
    private IndexSet getIndexSetForReadMail(List<MailUids> mailUidsList,int dbUidsSize) {
        IndexSet indexSet = new IndexSet();
        // Small batches keep their list order: for example 30 uids with 5 cached are added as they
        // come, while 60 uids, or more than 10 cached ones, are sorted first.
        if(mailUidsList.size()<=50 && dbUidsSize<=10){
            for(MailUids uidsCache : mailUidsList){
                indexSet.addIndex(uidsCache.uid);
            }
        }else{
            // Sorts ascending by uid in place. This reorders the caller's list, which is the same
            // list later passed to removeFlagSeenPending.
            Collections.sort(mailUidsList, (t0, t1) -> {
                if(t0.uid > t1.uid){
                    return 1;
                }else if(t0.uid < t1.uid){
                    return -1;
                }else{
                    return 0;
                }
            });
            for(MailUids uidsCache : mailUidsList){
                indexSet.addIndex(uidsCache.uid);
            }
        }
        return indexSet;
    }

    /**
     * Dispatches by mailbox type. Exchange sends the prebuilt MIME text, and SMTP sends the
     * MessageBuilder, starting at attempt 0.
     */
    public void sendMail(MessageBuilder mb, String buildMime, MailBoxes mailboxInfo, Long localMailUidPkid, ChirpOperationCallback<String, ChirpError> callback){
        final boolean isExchange = mailboxInfo.is_exchange == 1;
        if(isExchange){
            sendMailForExchange(buildMime,mailboxInfo,localMailUidPkid,callback);
        }else{
            sendMailForSmtp(mb,mailboxInfo,0,callback);
        }
    }

    /**
     * Makes a single attempt with no retry; a failure to get the session or to send is passed
     * straight to the caller.
     */
    private void sendMailForExchange(String buildMime, MailBoxes mailboxInfo, Long localMailUidPkid, ChirpOperationCallback<String, ChirpError> callback){
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyTwo(mailboxInfo.mailbox_id);
        SessionManager.getInstance().getExchangeSessionByKey(
                sessionKey,
                new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError chirpError) {
                        callback.failed(chirpError);
                    }

                    @Override
                    public void succeeded(ExchangeSession responseData) {
                        ExchangeApi.sendMessage(responseData.getSession(), buildMime, 1L, new ChirpOperationCallback<SendMessageResponseForExchange, ChirpError>() {
                            @Override
                            public void failed(ChirpError chirpError) {
                                callback.failed(chirpError);
                            }

                            @Override
                            public void succeeded(SendMessageResponseForExchange responseData) {
                                // The local uid record is updated only when the caller supplied
                                // its pkid; success is reported at once without waiting for that
                                // update.
                                if(localMailUidPkid != null){
                                    updateExchangeUid(responseData,localMailUidPkid);
                                }
                                callback.succeeded("");
                            }
                        });
                    }
                }
        );
    }

    /**
     * Copies the server's eid and ekey onto the local MailUids row so later actions on the sent
     * mail can address it on the Exchange server. A missing response or pkid skips the update.
     */
    final void updateExchangeUid(SendMessageResponseForExchange responseData, Long localMailUidPkid){
        if(responseData == null || localMailUidPkid == null){
            return;
        }

        // The fields are read on the calling thread; only the database lookup and update run on
        // io.
        SendMessageInfoForExchange sendMessageInfo = responseData.message;
        String eid = sendMessageInfo.eid;
        String ekey = sendMessageInfo.ekey;

        Observable.create(emitter -> {
            MailUids uids = MailUidsDaoUtil.getInstance().queryMailUid(localMailUidPkid.longValue());
            if(uids != null && !eid.startsWith("DALNONEX+")){//eids with the DALNONEX+ prefix are not stored
                uids.eid = eid;
                uids.ekey = ekey;
                MailUidsDaoUtil.getInstance().updateMailUids(uids);
                LogUtil.log("update mailUid for reply meeting");
            }

            emitter.onNext(new Object());
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                res -> {

                },
                LogUtil::logError
        );
    }

    /**
     * Sends through SMTP with at most two attempts. A failure to get the session and a failure to
     * send both count toward the same limit.
     */
    final void sendMailForSmtp(MessageBuilder mb, MailBoxes mailboxInfo, int currentRetryNumber, ChirpOperationCallback<String, ChirpError> callback){
        SessionKey sessionKey = SessionKey.getSMTPSessionKeyOne(mailboxInfo.mailbox_id);
        SessionManager.getInstance().getSmtpSessionByKey(
                sessionKey,
                new ChirpOperationCallback<SMTPSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError chirpError) {
                        // With currentRetryNumber 0, 0+1 >= 2 is false, so the method retries with
                        // 1. On that second failure, 1+1 >= 2 is true and the error goes to the
                        // caller.
                        if(currentRetryNumber+1>= 2){
                            callback.failed(chirpError);
                        }else{
                            // An analytics event is logged for each retry; the final failure is
                            // not logged here.
                            AnalyticsUtil.logEventSendMailError(AnalyticsEvent.mailSendRetryFailed,1L,mailboxInfo.address,chirpError.getErrorMessage());

                            sendMailForSmtp(mb,mailboxInfo,currentRetryNumber+1,callback);
                        }
                    }

                    @Override
                    public void succeeded(SMTPSession responseData) {
                        MailCoreApi.sendMail(
                                responseData,
                                mb,
                                new ChirpOperationCallback<SMTPOperation, ChirpError>() {
                                    @Override
                                    public void failed(ChirpError chirpError) {
                                        if(currentRetryNumber+1>= 2){
                                            callback.failed(chirpError);
                                        }else{
                                            AnalyticsUtil.logEventSendMailError(AnalyticsEvent.mailSendRetryFailed,1L,mailboxInfo.address,chirpError.getErrorMessage());

                                            sendMailForSmtp(mb,mailboxInfo,currentRetryNumber+1,callback);
                                        }
                                    }

                                    @Override
                                    public void succeeded(SMTPOperation responseData) {
                                        // Only a successful send reaches the caller's success
                                        // callback; the SMTPOperation is not passed on.
                                        callback.succeeded("");
                                    }
                                }
                        );
                    }
                }
        );
    }
}
