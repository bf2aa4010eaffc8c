/*
 * Pages through read headers across several folders, topping up the local database from the server
 * when too few older read headers are stored. loadMore takes a uid boundary per mailbox from the
 * headers already loaded. For each folder with fewer than limit stored read headers below that
 * boundary, it fetches up to limit headers whose uids are known locally but have no header rows,
 * over Exchange or IMAP. Each folder's answer goes to checkIsFinishLoadList, which waits for all
 * of them and then queries the requested page from the database. Page 0 also puts every unread
 * header in front.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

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
import com.dalnonex.chirpmail.util.daoutil.SmartInboxMailHeaderDao;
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

public class SmartInboxLoadMoreMailHelper {

    /**
     * Page size, the number of uids fetched per folder, and the stored-read-header count below
     * which a folder is topped up.
     */
    private final int limit;

    public SmartInboxLoadMoreMailHelper(){
        limit = 20;
    }

    /**
     * Exchange path: gets the session for the folder's mailbox and turns the uids into an XML
     * request. A session failure goes straight to the callback.
     */
    private void checkAccountForExchangeHeaderList(Folders item, List<MailUids> uids,ChirpOperationCallback<Object, ChirpError> callback) {
        SessionKey key = SessionKey.getExchangeSessionKeyOne(item.mailbox_id);

        SessionManager.getInstance().getExchangeSessionByKey(key, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
            @Override
            public void succeeded(ExchangeSession session) {
                String rootString = XmlBuildUtils.buildUidsForExchange(uids);
                getHeaderListForExchange(session.getSession(), rootString,item, callback);
            }

            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }
        });
    }

    /**
     * IMAP path: gets the session, collects the uids into an IndexSet and fetches their headers
     * for the folder.
     */
    private void checkAccountForHeaderList(Folders item, List<MailUids> uids, ChirpOperationCallback<Object, ChirpError> callback) {
        SessionKey key = SessionKey.getIMAPSessionKeyOne(item.mailbox_id);
        SessionManager.getInstance().getImapSessionByKey(key, new ChirpOperationCallback<IMAPSession, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }

            @Override
            public void succeeded(IMAPSession session) {

                IndexSet indexSet = new IndexSet();
                for(MailUids uid: uids){
                    indexSet.addIndex(uid.uid);
                }

                getHeaderList(indexSet, session, item, callback);
            }
        });
    }


    /**
     * Completion gate, called once per folder answer. It acts only when the number of answers
     * equals allSize, so with 3 folders to fetch the first two calls do nothing and the third
     * builds the result.
     */
    private void checkIsFinishLoadList(List<Folders> folderList, int page,int allSize, List<Boolean> listFlags, Map<String, ChirpError> errorMap,  ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> callback) {
        if(allSize == listFlags.size()) {

            // Offset page * limit, so page 2 with limit 20 reads seen rows 40..59.
            List<MailHeaders> seenMailHeaders = SmartInboxMailHeaderDao.getInstance().queryMailHeadersLimitSeen(folderList, page * limit, limit);

            // Any failed folder reports failure, yet the page of seen headers is still attached.
            // isAllFailed is true when the error count equals allSize.
            if(errorMap.size() > 0){
                RefreshErrorBean errorBean = new RefreshErrorBean();
                errorBean.errorMap = errorMap;
                errorBean.mailHeaders = seenMailHeaders;
                errorBean.isAllFailed = errorMap.size() == allSize;
                callback.failed(errorBean);
            }else{

                // Page 0 puts all unread headers, without paging, ahead of the first page of read
                // headers; later pages return read headers only.
                if(page == 0){
                    List<MailHeaders> unreadMailHeaders = SmartInboxMailHeaderDao.getInstance().queryMailHeadersUnSeen(folderList);

                    List<MailHeaders> mailHeaderList = new ArrayList<>();

                    if(!ListUtil.isEmpty(unreadMailHeaders))
                        mailHeaderList.addAll(unreadMailHeaders);

                    if(!ListUtil.isEmpty(seenMailHeaders))
                        mailHeaderList.addAll(seenMailHeaders);

                    callback.succeeded(mailHeaderList);
                }else {
                    callback.succeeded(seenMailHeaders);
                }
            }
        }
    }

    /**
     * Walks the loaded list from its end, skipping ads and unread headers. For each mailbox it
     * keeps the uid of the first read header it meets, which is the last one in list order.
     * Mailboxes with no such header get Long.MAX_VALUE as their boundary.
     */
    private Map<Long, Long> getMinUidMap(List<Folders> folderList, List<MailHeaders> mailHeaders) {

        Map<Long, Long> minUidMap = new HashMap<>(folderList.size());

        for (int i = mailHeaders.size() - 1; i >= 0; i--) {

            MailHeaders mailHeaders1 = mailHeaders.get(i);

            if (mailHeaders1.isAd() || !mailHeaders1.isRead()) {
                continue;
            }

            // Stops once the map holds as many entries as there are folders.
            if (minUidMap.size() >= folderList.size()) {
                break;
            }

            // Resolves the header's uid row by pkid; the map is keyed by that row's mailbox_id.
            MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(mailHeaders1.pkid);
            // The first hit wins; the reverse walk makes that the last matching header in list
            // order.
            if(!minUidMap.containsKey(mailUids.mailbox_id)) {
                minUidMap.put(mailUids.mailbox_id, mailUids.uid);
            }
        }

        for (Folders folders : folderList) {
            if(minUidMap.containsKey(folders.mailbox_id))
                continue;
            minUidMap.put(folders.mailbox_id, Long.MAX_VALUE);
        }

        return minUidMap;
    }

    public void loadMore(List<Folders> folderList, List<MailHeaders> loadedMailHeaders, int page,  ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean> callback) {

        Map<Long, Long> minUidMap = getMinUidMap(folderList, loadedMailHeaders);

        // Shared by all async callbacks, which add one entry per folder answer. Its size is
        // compared with listSize in the completion gate.
        List<Boolean> listFlags = new ArrayList<>();

        List<MailUids> allUidsList = new ArrayList<>();
        Map<String, ChirpError> errorMap = new HashMap<>();

        // Counts folders that need a server fetch; this count becomes the answer total the gate
        // waits for.
        int listSize = 0;
        // 判断是否需要拉取更多
        for (Folders folders : folderList) {
            // 先去本地拿已读邮件
            List<MailHeaders> mailHeadersList = SmartInboxMailHeaderDao.getInstance().queryMailHeadersLessThanUidSeen(folders, minUidMap.get(folders.mailbox_id));
            // 去本地拿未拉去的邮件uid(共 limit 个)
            if (ListUtil.isEmpty(mailHeadersList) || mailHeadersList.size() < limit){
                listSize++;

                List<MailUids> uidsList = MailUidsDaoUtil.getInstance().queryMailUidsDescNoMailHeader(folders.mailbox_id, folders.folder_id, limit);
                // Used only to learn whether any folder has uids still lacking headers.
                allUidsList.addAll(uidsList);

            }
        }

        // Nothing to fetch, so the page is answered from the database at once, in the same shape
        // as the gate's success result.
        if(listSize <= 0 || allUidsList.size() <= 0){

            List<MailHeaders> seenMailHeaders = SmartInboxMailHeaderDao.getInstance().queryMailHeadersLimitSeen(folderList, page * limit, limit);

            if(page == 0){
                List<MailHeaders> unreadMailHeaders = SmartInboxMailHeaderDao.getInstance().queryMailHeadersUnSeen(folderList);

                List<MailHeaders> mailHeaderList = new ArrayList<>();

                if(!ListUtil.isEmpty(unreadMailHeaders))
                    mailHeaderList.addAll(unreadMailHeaders);

                if(!ListUtil.isEmpty(seenMailHeaders))
                    mailHeaderList.addAll(seenMailHeaders);

                callback.succeeded(mailHeaderList);
            }else {
                callback.succeeded(seenMailHeaders);
            }
        }else{

            // The second pass repeats the per-folder check and starts the fetches. A qualifying
            // folder adds one flag either at once, when it has no uids, or from its success or
            // failure callback.
            for (Folders folders : folderList) {
                // 先去本地拿已读邮件
                List<MailHeaders> mailHeadersList = SmartInboxMailHeaderDao.getInstance().queryMailHeadersLessThanUidSeen(folders, minUidMap.get(folders.mailbox_id));
                // 去本地拿未拉去的邮件uid(共 limit 个)
                if (ListUtil.isEmpty(mailHeadersList) || mailHeadersList.size() < limit) {

                    List<MailUids> uidsList = MailUidsDaoUtil.getInstance().queryMailUidsDescNoMailHeader(folders.mailbox_id, folders.folder_id, limit);

                    // A folder with no pending uids counts as answered right away, so the gate can
                    // still reach listSize.
                    if (ListUtil.isEmpty(uidsList)) {
                        listFlags.add(true);
                        checkIsFinishLoadList(folderList, page, listSize, listFlags, errorMap, callback);
                        continue;
                    }

                    MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folders.mailbox_id);

                    // is_exchange equal to 1 selects the Exchange path; any other value uses IMAP.
                    boolean isExchangeForLoadMore = mailboxes.is_exchange == 1;

                    if (isExchangeForLoadMore) {
                        // An effectively final copy so the anonymous callback can capture it.
                        int finalListSize = listSize;
                        checkAccountForExchangeHeaderList(folders, uidsList, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object headerList) {
                                listFlags.add(true);
                                checkIsFinishLoadList(folderList, page, finalListSize, listFlags, errorMap, callback);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                listFlags.add(false);
                                // Errors are keyed by mailbox address.
                                errorMap.put(mailboxes.address, error);
                                checkIsFinishLoadList(folderList, page, finalListSize, listFlags, errorMap, callback);
                            }
                        });
                    } else {
                        int finalListSize = listSize;
                        checkAccountForHeaderList(folders,uidsList, new ChirpOperationCallback<Object, ChirpError>() {
                            @Override
                            public void succeeded(Object headerList) {
                                listFlags.add(true);
                                checkIsFinishLoadList(folderList, page, finalListSize, listFlags, errorMap, callback);
                            }

                            @Override
                            public void failed(ChirpError error) {
                                listFlags.add(false);
                                errorMap.put(mailboxes.address, error);
                                checkIsFinishLoadList(folderList, page, finalListSize, listFlags, errorMap, callback);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Requests messages for the XML uid list. On success it stores their headers, then reports
     * success to the callback.
     */
    private void getHeaderListForExchange(long session, String rootString, Folders item, ChirpOperationCallback<Object, ChirpError> callback) {

        ExchangeApi.getMessages(session, rootString, 1L, new ChirpOperationCallback<GetMessageResponseForExchange, ChirpError>() {
            @SuppressLint("CheckResult")
            @Override
            public void succeeded(GetMessageResponseForExchange responseForExchange) {

                List messageForExchangeList = responseForExchange.messages;

                // Runs the insert on Schedulers.single(), one shared background thread, so inserts
                // from several folders run one at a time and off the main thread.
                Observable.create(emitter -> {
                    // 插入邮件头
                    MailHeadersDaoUtil.getInstance().insertMailHeadersForExchange(messageForExchangeList, item);

                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> callback.succeeded(new Object()));

            }

            @Override
            public void failed(ChirpError error) {
                callback.failed(error);
            }
        });
    }

    /**
     * IMAP counterpart: fetches headers for indexSet in the folder's path, inserts them on the
     * single scheduler and reports success on the main thread.
     */
    private void getHeaderList(IndexSet indexSet, IMAPSession session, Folders item, ChirpOperationCallback<Object, ChirpError> callback) {
        MailCoreApi.getHeader(session, item.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
            @SuppressLint("CheckResult")
            @Override
            public void succeeded(List<IMAPMessage> messages) {
                Observable.create(emitter -> {
                    // 插入邮件头
                    MailHeadersDaoUtil.getInstance().insertMailHeaders(messages, item);

                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> callback.succeeded(new Object()));
            }

            @Override
            public void failed(ChirpError error) {
                // A fetch failure skips the insert and is passed on unchanged.
                callback.failed(error);
            }
        });

    }
}
