/*
 * Loads the next page of mail headers for a merged list of folders, first fetching missing headers
 * from the server wherever the local database holds too few. loadMore finds, per mailbox, the uid
 * of the last header already shown, decides which folders lack a full page below it, and starts
 * one IMAP or Exchange fetch for each such folder. Each fetch stores the headers in the database
 * on a single background thread and reports back on the main thread. checkIsFinishLoadList counts
 * these reports and, once every counted folder has answered, reads the page from the database and
 * hands it to the caller, with any per-account errors.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.GetMessageResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadMoreMailHelper {
    /**
     * offset is a page index, not a row index: the final page is read from rows offset*pageSize
     * onward, so offset 2 with pageSize 20 reads rows 40 to 59. loadList is the list already
     * displayed and sets where the next page starts for each mailbox.
     */
    public void loadMore(List<Folders> folderList,List<MailHeaders> loadList,
                         int offset,int pageSize,ChirpOperationCallback<List<MailHeaders>,RefreshErrorBean> callback){
        Map<Long,Long> minUidMap = getMinUidMap(folderList,loadList);
        // Shared by every fetch callback, with one entry per finished folder: true for success or
        // nothing to fetch, false for failure. Its size is compared with count to tell when all
        // folders are done.
        List<Boolean> isFinishList = new ArrayList<>();
        List<MailUids> totalUidList = new ArrayList<>();
        // Errors are keyed by mailbox address, so two failing folders of one account leave a
        // single entry.
        Map<String,ChirpError> errorMap = new HashMap<>();
        //先找出需要请求网络的folder
        int folderCount = 0;
        // The first pass only counts the folders that will need a fetch and gathers their uids, so
        // the total is known before any callback can finish.
        for (Folders folder:folderList){
            List<MailHeaders> mailHeaderList = MailHeadersDaoUtil.getInstance().queryMailHeadersLessThanUid(folder,minUidMap.get(folder.mailbox_id));
            // A folder with at least a full page of stored headers below its mailbox's bound is
            // served from the database and needs no fetch.
            if (!ListUtil.isEmpty(mailHeaderList) && mailHeaderList.size()>=pageSize){
                continue;
            }
            folderCount++;
            // These are uids known locally that have no header row yet, newest first, at most
            // pageSize of them.
            List<MailUids> mailUidList = MailUidsDaoUtil.getInstance().queryMailUidsDescNoMailHeader(folder.mailbox_id,folder.folder_id,pageSize);
            totalUidList.addAll(mailUidList);
        }
        // folderCount is copied because it changes in the loop and so cannot be captured by the
        // anonymous callbacks below. It is the number of completions checkIsFinishLoadList waits
        // for.
        int count = folderCount;
        // If no folder lacks headers, or none of those folders has a header-less uid, nothing is
        // fetched and the else branch reads the page straight from the database.
        if (folderCount>0&&totalUidList.size()>0){
            // The second pass repeats the same test, so it visits exactly the folders counted
            // above, and each of them must add one entry to isFinishList.
            for (Folders folder:folderList){
                List<MailHeaders> mailHeaderList = MailHeadersDaoUtil.getInstance().queryMailHeadersLessThanUid(folder,minUidMap.get(folder.mailbox_id));
                if (ListUtil.isEmpty(mailHeaderList)||mailHeaderList.size()<pageSize) {
                    List<MailUids> mailUidList = MailUidsDaoUtil.getInstance().queryMailUidsDescNoMailHeader(folder.mailbox_id, folder.folder_id, pageSize);
                    // A counted folder with no uids to fetch still counts as finished; otherwise
                    // the total would never reach count.
                    if (ListUtil.isEmpty(mailUidList)){
                        isFinishList.add(true);
                        checkIsFinishLoadList(folderList,offset,pageSize,count,isFinishList,errorMap,callback);
                        continue;
                    }
                    MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folder.mailbox_id);
                    // is_exchange equal to 1 selects the Exchange path; any other value uses IMAP.
                    boolean isExchange = mailBoxes.is_exchange==1;
                    if (isExchange){
                        checkAccountForExchangeHeaderList(folder, mailUidList, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object o) {
                                isFinishList.add(true);
                                checkIsFinishLoadList(folderList,offset,pageSize,count,isFinishList,errorMap,callback);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                isFinishList.add(false);
                                errorMap.put(mailBoxes.address,error);
                                checkIsFinishLoadList(folderList,offset,pageSize,count,isFinishList,errorMap,callback);
                            }
                        });
                    }else{
                        checkAccountForHeaderList(folder, mailUidList, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object o) {
                                isFinishList.add(true);
                                checkIsFinishLoadList(folderList,offset,pageSize,count,isFinishList,errorMap,callback);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                isFinishList.add(false);
                                errorMap.put(mailBoxes.address,error);
                                checkIsFinishLoadList(folderList,offset,pageSize,count,isFinishList,errorMap,callback);
                            }
                        });
                    }
                }
            }
        }else {
            callback.succeeded(MailHeadersDaoUtil.getInstance().queryMailHeadersLimit(folderList,offset*pageSize,pageSize));
        }
    }

    private void checkAccountForHeaderList(Folders folder, List<MailUids> mailUidList, ChirpOperationCallback<Object, ChirpError> callback) {
        // Obtains the IMAP session for the folder's mailbox, then fetches headers for all the
        // given uids in one request built as an IndexSet.
        SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(folder.mailbox_id);
        SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
            @Override
            public void succeeded(IMAPSession session) {
                IndexSet indexSet = new IndexSet();
                for (MailUids mailUids:mailUidList){
                    indexSet.addIndex(mailUids.uid);
                }
                getHeaderList(indexSet, session,folder,callback);
            }

            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }
        });
    }

    private void checkAccountForExchangeHeaderList(Folders folder, List<MailUids> mailUidList, ChirpOperationCallback<Object, ChirpError> callback) {
        // The Exchange flow is the same: the uids are packed into one string by XmlBuildUtils and
        // sent with the session handle taken from the ExchangeSession.
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(folder.mailbox_id);
        SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
            @Override
            public void succeeded(ExchangeSession data) {
                String uids = XmlBuildUtils.buildUidsForExchange(mailUidList);
                getHeaderListForExchange(data.getSession(),uids,folder,callback);
            }

            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }
        });
    }

    private void checkIsFinishLoadList(List<Folders> folderList,int offset,int pageSize,
                                       int count,List<Boolean> isFinishList,
                                       Map<String,ChirpError> errorMap,ChirpOperationCallback<List<MailHeaders>,RefreshErrorBean> callback){
        // This runs after each folder completes and does nothing until the number of completions
        // equals count, so the caller is answered once, by the last folder to finish.
        if (count == isFinishList.size()){
            List<MailHeaders> resultList = MailHeadersDaoUtil.getInstance().queryMailHeadersLimit(folderList,offset*pageSize,pageSize);
            // Any error turns the result into a failure, but the headers read from the database
            // still travel in the error bean, so the caller can show what is stored.
            if (errorMap.size()>0){
                RefreshErrorBean refreshErrorBean = new RefreshErrorBean();
                refreshErrorBean.errorMap = errorMap;
                refreshErrorBean.mailHeaders = resultList;
                // For example, count 3 with 3 error entries gives true, while 1 entry gives false.
                refreshErrorBean.isAllFailed = errorMap.size() == count;
                callback.failed(refreshErrorBean);
            }else {
                callback.succeeded(resultList);
            }
        }
    }

    /**
     * 通过注册的邮箱获取数据，需要判断这个MailHeader的邮箱，然后根据邮箱去获取这个邮箱的下一页数据
     * */
    private Map<Long,Long> getMinUidMap(List<Folders> folderList,List<MailHeaders> loadList){
        Map<Long,Long> minUidMap = new HashMap<>(folderList.size());

        // The walk starts at the end of the shown list, so the first non-ad header met for each
        // mailbox is the last one shown for it. Its uid becomes the bound the next page must stay
        // below.
        for (int i=loadList.size()-1;i>=0;i--){
            if (loadList.get(i).isAd()){
                continue;
            }
            // The scan stops early once the map holds as many mailboxes as there are folders.
            if (minUidMap.size()>=folderList.size()){
                break;
            }
            // Each real header is resolved by pkid to its MailUids row to learn its mailbox and
            // uid.
            MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(loadList.get(i).pkid);
            if (minUidMap.containsKey(mailUids.mailbox_id)){
                continue;
            }
            minUidMap.put(mailUids.mailbox_id,mailUids.uid);
        }

        for (Folders folders:folderList){
            if (minUidMap.containsKey(folders.mailbox_id)){
                continue;
            }
            // Mailboxes with nothing shown yet get Long.MAX_VALUE, so every stored header of
            // theirs falls below the bound.
            minUidMap.put(folders.mailbox_id,Long.MAX_VALUE);
        }
        return minUidMap;
    }

    @SuppressLint("CheckResult")
    private void getHeaderList(IndexSet indexSet, IMAPSession session, Folders folder, ChirpOperationCallback<Object,ChirpError> callback){
        MailCoreApi.getHeader(session,folder.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
            @Override
            public void succeeded(List<IMAPMessage> data) {
                // The database insert runs on RxJava's single shared worker thread, so inserts
                // from concurrent folder fetches happen one after another. The success callback is
                // delivered on the Android main thread.
                Observable.create(emitter -> {
                    MailHeadersDaoUtil.getInstance().insertMailHeaders(data,folder);
                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> callback.succeeded(new Object()));
            }

            @Override
            public void failed(ChirpError error) {
                // A failed fetch is passed straight on without touching the database.
                callback.failed(error);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getHeaderListForExchange(long session, String uids, Folders folder, ChirpOperationCallback<Object, ChirpError> callback) {
        // The response messages are stored through the Exchange-specific DAO method, with the same
        // single-thread insert and main-thread callback as the IMAP path.
        ExchangeApi.getMessages(session, uids, 1L, new ChirpOperationCallback<GetMessageResponseForExchange, ChirpError>() {
            @Override
            public void succeeded(GetMessageResponseForExchange data) {
                List messages = data.messages;
                Observable.create(emitter -> {
                    MailHeadersDaoUtil.getInstance().insertMailHeadersForExchange(messages, folder);
                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> callback.succeeded(new Object()));
            }

            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }
        });

    }
}
