/*
 * Syncs a mailbox's folder list from its server into the local folder table and finishes with the
 * mailbox. startFetchFolder checks the mailbox and network, then picks Exchange or IMAP by
 * is_exchange. Each branch gets a session from SessionManager and fetches the folder list. It then
 * walks the list on an io thread, inserting folders not yet stored and updating changed names. It
 * finishes on the main thread. The loop only inserts or updates rows, so local folders missing
 * from the response are left as they are.
 */
package com.dalnonex.chirpmail.flow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.FolderInfoForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetFolderResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.FolderUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.libmailcore.IMAPFolder;
import com.libmailcore.IMAPSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FetchFolderFlow extends BaseFlow<MailBoxes, ChirpError> {

    /**
     * The mailbox whose folders are synced; it is also the flow's success result.
     */
    private MailBoxes mailBox;

    protected FetchFolderFlow(String flowKey, MailBoxes mailBox) {
        super(flowKey, 1);
        this.mailBox = mailBox;
    }

    @Override
    void run() {
        startFetchFolder();
    }

    private void startFetchFolder() {
        // A missing mailbox or id fails with one custom error, and no network connection fails
        // with a different one, both before any session is requested.
        if (this.mailBox == null || this.mailBox.mailbox_id == null) {
            finishFlowOnFailed(ChirpError.buildCustomError(10005));
            return;
        }
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            finishFlowOnFailed(ChirpError.buildCustomError(10002));
            return;
        }
        if (this.mailBox.is_exchange == 1) {
            fetchExchangeFolder();
        } else {
            fetchImapFolder();
        }
    }

    private void fetchExchangeFolder() {
        // Uses the "One" session key variant for this mailbox, separate from the one used by
        // attachment downloads.
        SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(this.mailBox.mailbox_id);
        SessionManager.getInstance()
                .getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError error) {
                        finishFlowOnFailed(error);
                    }

                    @Override
                    public void succeeded(ExchangeSession exchangeSession) {
                        getFolderForExchange(exchangeSession.getSession());
                    }
                });
    }

    private void fetchImapFolder() {
        SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(this.mailBox.mailbox_id);
        SessionManager.getInstance()
                .getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
                    @Override
                    public void failed(ChirpError error) {
                        finishFlowOnFailed(error);
                    }

                    @Override
                    public void succeeded(IMAPSession imapSession) {
                        getFolderForImap(imapSession);
                    }
                });
    }

    private void getFolderForExchange(long session) {
        ExchangeApi.getFolders(session, 1, new ChirpOperationCallback<GetFolderResponseForExchange, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                finishFlowOnFailed(error);
            }

            @SuppressLint("CheckResult")
            @Override
            public void succeeded(GetFolderResponseForExchange getFolderResponseForExchange) {
                // A null response counts as failure, but an empty folder list counts as success
                // with no database work.
                if (getFolderResponseForExchange == null) {
                    finishFlowOnFailed(ChirpError.buildCustomError(10005));
                    return;
                }
                List<FolderInfoForExchange> folderInfos = getFolderResponseForExchange.folders;
                if (ListUtil.isEmpty(folderInfos)) {
                    finishFlowOnSuccess(mailBox);
                    return;
                }
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    for (FolderInfoForExchange folderInfo : folderInfos) {
                        // Existing rows are matched by the folder's Exchange eid within this
                        // mailbox.
                        Folders folder = FoldersDaoUtil.getInstance().queryFolderForExchaneg(folderInfo.eid, mailBox.mailbox_id);
                        if (folder == null) {
                            FoldersDaoUtil.getInstance().insertFolders(mailBox, folderInfo);
                        } else {
                            // Tracks whether any field differs so the row is written only when
                            // something really changed.
                            boolean change = false;
                            // Only folders whose type is "sub_inbox", in any letter case, have
                            // their folder type and sort weight recomputed; other existing folders
                            // keep theirs.
                            if ("sub_inbox".equalsIgnoreCase(folderInfo.type)) {
                                int type = FolderUtil.getFolderTypeForExchange(folderInfo.type);
                                int sort = FolderUtil.getFolderWeightByFlag(type, FolderUtil.isSubInboxForExchange(folderInfo.type));
                                if (folder.folder_type != type) {
                                    folder.folder_type = type;
                                    change = true;
                                }
                                if (folder.sort != sort) {
                                    folder.sort = sort;
                                    change = true;
                                }
                            }
                            String folderName = folderInfo.displayName;
                            // An empty display name never overwrites the stored name.
                            if (!TextUtils.isEmpty(folderName) && !folderName.equals(folder.name)) {
                                folder.name = folderName;
                                change = true;
                            }
                            if (change) {
                                FoldersDaoUtil.getInstance().updateFolder(folder);
                            }
                        }
                    }
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            finishFlowOnSuccess(mailBox);
                        }, throwable -> {
                            LogUtil.logError(throwable);
                            finishFlowOnFailed(ChirpError.buildCustomError(10005));
                        });
            }
        });
    }

    private void getFolderForImap(IMAPSession imapSession) {
        MailCoreApi.getFolder(imapSession, new ChirpOperationCallback<List<IMAPFolder>, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                finishFlowOnFailed(error);
            }

            @SuppressLint("CheckResult")
            @Override
            public void succeeded(List<IMAPFolder> imapFolders) {
                // Same rule as the Exchange path: null fails, an empty list succeeds without
                // touching the table.
                if (imapFolders == null) {
                    finishFlowOnFailed(ChirpError.buildCustomError(10005));
                    return;
                }
                if (ListUtil.isEmpty(imapFolders)) {
                    finishFlowOnSuccess(mailBox);
                    return;
                }
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    for (IMAPFolder imapFolder : imapFolders) {
                        // IMAP folders are matched by path within this mailbox.
                        Folders folder = FoldersDaoUtil.getInstance().queryFolder(imapFolder.path(), mailBox.mailbox_id);
                        if (folder == null) {
                            // New folders are stored with the session so their name can be
                            // resolved the same way as for updates.
                            FoldersDaoUtil.getInstance().insertFolders(mailBox, 0, imapSession, imapFolder);
                        } else {
                            boolean change = false;
                            // Existing rows are renamed only when this resolved name is non-empty
                            // and differs from the stored one.
                            String folderName = FoldersDaoUtil.getFolderNameForMailCore(imapSession, imapFolder);
                            LogUtil.log("DEV11", "getFolderNameForMailCore :" + folderName);
                            if (!TextUtils.isEmpty(folderName) && !folderName.equals(folder.name)) {
                                folder.name = folderName;
                                change = true;
                            }
                            if (change) {
                                FoldersDaoUtil.getInstance().updateFolder(folder);
                            }
                        }
                    }
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            finishFlowOnSuccess(mailBox);
                        }, throwable -> {
                            LogUtil.logError(throwable);
                            LogUtil.log("DEV11", "getFolderNameForMailCore error:" + throwable);
                            finishFlowOnFailed(ChirpError.buildCustomError(10005));
                        });
            }
        });
    }
}
