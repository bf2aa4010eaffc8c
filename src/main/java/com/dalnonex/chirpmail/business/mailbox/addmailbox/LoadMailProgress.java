/*
 * Runs the first mail fetch for a mailbox, loading message uids and headers for two folders over
 * an Exchange or an IMAP session and reporting progress as a percentage. loadMail obtains the
 * session and the folder of type 32 is loaded first; checkResult then starts the type 16 folder
 * once the first folder's share has been reported. For each folder the uids are stored, the newest
 * are split into loadCount pages of limitCount, and each page's headers are fetched and stored;
 * pages and failures report counts to checkResult, which adds them to currentCount against
 * totalCount. At 100 percent finishLoad reports success or the last recorded error and removes the
 * address from a static set that checkHasLoadingMailbox exposes. Database writes run on RxJava's
 * single scheduler, and results are handled on the Android main thread.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.FolderInfoForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetFolderResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetMessageResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.GetUidsResponseForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.libmailcore.IMAPFolder;
import com.libmailcore.IMAPFolderInfo;
import com.libmailcore.IMAPMessage;
import com.libmailcore.IMAPSession;
import com.libmailcore.IndexSet;
import com.libmailcore.Range;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 用来处理首次加载的进度
 * 这里主要用来处理异步操作
 */
public class LoadMailProgress {
  /**
   * Lowercased addresses of mailboxes whose first load is in progress, shared by all instances;
   * each access locks on the set itself, and entries are added in loadMail and removed in
   * finishLoad.
   */
  private static final Set<String> loadingMailboxList = new HashSet<>();
  /**
   * 首次加载的邮件数量
   */
  int targetFolderCount = 200;

  /**
   * 把一个文件夹的邮件分为{loadCount}份处理
   */
  private final int loadCount = 5;

  /**
   * Size of each page of uids; with the defaults 200 / 5 = 40. Integer division can drop a
   * remainder, which checkResult adds back on the closing report. setTargetFolderCount recomputes
   * it.
   */
  int limitCount = targetFolderCount / loadCount;

  /**
   * 需要加载的文件夹数量
   */
  private final int folderCount = 2;
  /**
   * Progress denominator, set in loadMail to folderCount × targetFolderCount (400 by default); a
   * whole folder counts targetFolderCount and each page counts limitCount.
   */
  private int totalCount = 0;
  /**
   * Sum of all counts reported to checkResult; loadMail does not reset it, so an instance serves
   * one load.
   */
  private int currentCount = 0;
  private ChirpOperationCallback<MailBoxes, ChirpError> callback;
  private MailBoxes mailbox;
  private ChirpSingleCallback<Integer> progressCallback;
  /**
   * Last error seen at any step; later errors overwrite earlier ones, and any non-null value makes
   * finishLoad report failure even when other pages succeeded.
   */
  ChirpError chirpError;


  /**
   * Addresses are lowercased so that checkHasLoadingMailbox matches regardless of case; empty
   * addresses are ignored.
   */
  private void addLoadingMailbox(String address) {
    if (loadingMailboxList == null) return;
    synchronized (loadingMailboxList) {
      if (TextUtils.isEmpty(address)) return;
      loadingMailboxList.add(address.toLowerCase());
    }
  }

  private void removeLoadingMailbox(String address) {
    if (loadingMailboxList == null) return;
    synchronized (loadingMailboxList) {
      if (TextUtils.isEmpty(address)) return;
      loadingMailboxList.remove(address.toLowerCase());
    }
  }

  /**
   * Reports whether a first load is running for the address, comparing case-insensitively; returns
   * false for null or empty input.
   */
  public static boolean checkHasLoadingMailbox(String address) {
    if (loadingMailboxList == null) return false;
    synchronized (loadingMailboxList) {
      if (TextUtils.isEmpty(address)) return false;
      return loadingMailboxList.contains(address.toLowerCase());
    }
  }

  /**
   * Stores the callbacks on the instance for the later asynchronous steps, then picks the session
   * type. setTargetFolderCount must be called before this, since totalCount is derived here.
   */
  public void loadMail(final MailBoxes mailboxes,
                       final ChirpOperationCallback<MailBoxes, ChirpError> callback,
                       final ChirpSingleCallback<Integer> progressCallback) {
    mailbox = mailboxes;
    this.callback = callback;
    this.progressCallback = progressCallback;
    // A null mailbox finishes at once: progress jumps to 100 and failure is reported with a custom
    // error, without touching the loading set.
    if (mailboxes == null) {
      progressCallback.callBack(100);
      this.callback.failed(ChirpError.buildCustomError(10005));
      return;
    }
    //默认加载文件夹加两份
    totalCount = folderCount * targetFolderCount;
    // Marked before any network work, so checkHasLoadingMailbox returns true until finishLoad
    // removes the address.
    addLoadingMailbox(mailboxes.address);
    // is_exchange equal to 1 selects the Exchange path; any other value uses IMAP.
    if (mailboxes.is_exchange == 1) {
      getExchangeSession(mailboxes);
    } else {
      getImapSession(mailboxes);
    }
  }

  /**
   * Obtains the Exchange session; on success the type 32 folder is loaded first, using the
   * session's id.
   */
  private void getExchangeSession(MailBoxes mailboxes) {
    SessionKey sessionKey = SessionKey.getExchangeSessionKeyOne(mailboxes.mailbox_id);
    SessionManager.getInstance().getExchangeSessionByKey(sessionKey, new ChirpOperationCallback<ExchangeSession, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        // Reporting twice targetFolderCount (400 by default) equals totalCount, so progress
        // reaches 100 and finishLoad reports this error without trying either folder.
        checkResult(2*targetFolderCount, true, 32, true, null, null, 0);
      }

      @Override
      public void succeeded(ExchangeSession aResult) {
        getFolderForExchange(aResult, aResult.getSession(), 32);
      }
    });
  }

  private void getImapSession(MailBoxes mailboxes) {
    SessionKey sessionKey = SessionKey.getIMAPSessionKeyOne(mailboxes.mailbox_id);
    SessionManager.getInstance().getImapSessionByKey(sessionKey, new ChirpOperationCallback<IMAPSession, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        // As on the Exchange side, one report covering both folders' share ends the load with this
        // error.
        checkResult(2*targetFolderCount, false, 32, true, null, null, 0);
      }

      @Override
      public void succeeded(IMAPSession aResult) {
        // Starts with the type 32 folder; checkResult later moves on to type 16.
        getFolderForImap(aResult, 32);
      }
    });
  }

  /**
   * 累加已完成的数量并回调进度，完成后结束加载；
   * 第一个文件夹加载完成后继续加载下一个文件夹
   *
   * @param count 本次完成的数量
   * @param isExchange 是否是exchange
   * @param folderType 文件夹类型
   * @param isLoadComplete 当前文件夹是否全部处理完成
   * @param imapSession imap
   * @param exchangeSession exchange
   * @param exchangeSessionId exchange session id
   */
  final synchronized void checkResult(int count, boolean isExchange, int folderType,
                                boolean isLoadComplete, IMAPSession imapSession,
                                ExchangeSession exchangeSession, long exchangeSessionId) {
    // The batch report that closes a folder also counts the uids that integer division left out.
    if (isLoadComplete && count < targetFolderCount) {
      // Example: after setTargetFolderCount(203), limitCount is 40 and 203 − 5 × 40 = 3, so the
      // closing page report adds 43 and the five pages total 203. Whole-folder reports pass
      // targetFolderCount and skip this.
      count += targetFolderCount - loadCount * limitCount;
    }
    currentCount += count;
    //进度最多为100
    int rate = currentCount * 100 / totalCount;
    if (rate > 100) {
      rate = 100;
    }
    // Progress is sent on every report, including each page; e.g. the first 40-uid page of the
    // first folder gives 40 × 100 / 400 = 10.
    progressCallback.callBack(rate);
    // Completion is decided only by reaching 100, not by which folder closed, so both folders must
    // contribute their full share before finishLoad runs.
    if (rate == 100) {
      finishLoad();
      return;
    }
    // Only a report that closes a folder continues the chain; the 2 × targetFolderCount
    // session-failure reports exceed targetFolderCount and stop here.
    if (!isLoadComplete || count > targetFolderCount) {
      return;
    }
    // Bit 0x20 marks the first folder (type 32); once it closes, the type 16 folder is loaded with
    // the same session. A closing report for type 16 lacks the bit, so the chain stops there.
    if ((folderType & 0x20) > 0) {
      // Exchange reports carry a null IMAP session and IMAP reports carry a null Exchange session
      // and id 0, so these checks route the follow-up to the matching protocol.
      if (isExchange && exchangeSession != null && exchangeSessionId != 0) {
        getFolderForExchange(exchangeSession, exchangeSessionId, 16);
      } else if (imapSession != null) {
        getFolderForImap(imapSession, 16);
      }
    }
  }

  /**
   * Runs once progress hits 100: reports through the callback and logs an analytics event, then
   * drops the callbacks and clears the mailbox from the loading set.
   */
  private void finishLoad() {
    if (chirpError != null) {
      callback.failed(chirpError);
      AnalyticsUtil.logEvent(AnalyticsEvent.first_fetch_mail_failed, mailbox.address);
    } else {
      callback.succeeded(mailbox);
      analyticReport();
    }
    // Callbacks are released after the final report so this instance no longer holds the caller.
    callback = null;
    progressCallback = null;
    removeLoadingMailbox(mailbox.address);
  }

  /**
   * Counts uids that already have stored headers in the type 16 and type 32 folders, each capped
   * at targetFolderCount, and logs them with the success event; a missing folder or list counts as
   * 0.
   */
  private void analyticReport() {
    Folders inboxFolders = FoldersDaoUtil.getInstance().queryFolder(16, mailbox.mailbox_id);
    Folders sentFolders = FoldersDaoUtil.getInstance().queryFolder(32, mailbox.mailbox_id);
    int inboxCount = 0;
    int sentCount = 0;
    if (inboxFolders != null) {
      List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().queryMailUidsDescHasMailHeader(mailbox.mailbox_id,
              inboxFolders.folder_id);
      if (mailUidsList != null) {
        inboxCount = Math.min(targetFolderCount, mailUidsList.size());
      }
    }
    if (sentFolders != null) {
      List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().queryMailUidsDescHasMailHeader(mailbox.mailbox_id,
              sentFolders.folder_id);
      if (mailUidsList != null) {
        sentCount = Math.min(targetFolderCount, mailUidsList.size());
      }
    }
    AnalyticsUtil.logEventFirstFetchMailSucc(mailbox.address, inboxCount, sentCount);
  }

  public LoadMailProgress() {
  }

  /**
   * Also recomputes limitCount; call before loadMail, because totalCount is computed there from
   * the current value. Example: 100 gives pages of 20.
   */
  public void setTargetFolderCount(int targetFolderCount) {
    this.targetFolderCount = targetFolderCount;
    this.limitCount = this.targetFolderCount / this.loadCount;
  }

  public static LoadMailProgress newInstance() {
    return new LoadMailProgress();
  }


  /**
   * Refreshes the stored folder list from Exchange, then finds the first stored folder matching
   * folderTypeOld and fetches its uids only if none are stored yet. Each early exit reports a
   * whole folder (targetFolderCount) as complete, so progress still advances and the chain moves
   * on.
   */
  private void getFolderForExchange(final ExchangeSession exchangeSession, final long exchangeSessionId, final int folderTypeOld) {
    ExchangeApi.getFolders(exchangeSessionId, 1L, new ChirpOperationCallback<GetFolderResponseForExchange, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        // Failures here also update the mailbox's auth failure count.
        if (mailbox != null) {
          MailboxErrorManager.newInstance().updateAuthFailedCount(mailbox.address, aResult);
        }
        checkResult(targetFolderCount, true, folderTypeOld, true, null,
                exchangeSession, exchangeSessionId);
      }

      @Override
      public void succeeded(GetFolderResponseForExchange aResult) {
        if (aResult == null) {
          checkResult(targetFolderCount, true, folderTypeOld, true, null,
                  exchangeSession, exchangeSessionId);
          return;
        }
        List<FolderInfoForExchange> folders = aResult.folders;
        if (ListUtil.isEmpty(folders)) {
          checkResult(targetFolderCount, true, folderTypeOld, true, null,
                  exchangeSession, exchangeSessionId);
          return;
        }
        // Each returned folder is written to the database before the query below reads folders
        // back.
        for (FolderInfoForExchange folderInfo : folders) {
          FoldersDaoUtil.getInstance().insertFolders(mailbox, folderInfo);
        }
        // The mailbox row is looked up again by the session's address, and its mailbox_id drives
        // the folder query.
        MailBoxes accounts = MailBoxesDaoUtil
                .getInstance().getMailboxesByAddress(exchangeSession.address);
        if (accounts == null) {
          checkResult(targetFolderCount, true, folderTypeOld, true, null,
                  exchangeSession, exchangeSessionId);
          return;
        }
        // Folders are read back from the database rather than taken from the response, so the
        // match below uses the stored folder types.
        List<Folders> folderList = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(accounts.mailbox_id);
        if (ListUtil.isEmpty(folderList)) {
          checkResult(targetFolderCount, true, folderTypeOld, true, null,
                  exchangeSession, exchangeSessionId);
          return;
        }
        // Only the first matching folder is processed; hasFirst records whether any folder
        // matched.
        boolean hasFirst = false;
        for (Folders folders1 : folderList) {
          if (folders1.isFolderType(folderTypeOld)) {
            List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().queryMailUidsDesc(folders1.mailbox_id, folders1.folder_id);
            // A folder that already has stored uids is treated as loaded and counted in full
            // without fetching.
            if (ListUtil.isEmpty(mailUidsList)) {
              getUidForExchange(exchangeSession, exchangeSessionId, folders1);
            } else {
              checkResult(targetFolderCount, true, folderTypeOld, true, null,
                      exchangeSession, exchangeSessionId);
            }
            hasFirst = true;
            break;
          }
        }
        if (!hasFirst) {
          checkResult(targetFolderCount, true, folderTypeOld, true, null,
                  exchangeSession, exchangeSessionId);
        }
      }
    });
  }

  /**
   * IMAP counterpart of getFolderForExchange: stores the server's folders, reloads them for the
   * account found by the session's username, and loads the first folder of type folderTypeOld only
   * when it has no stored uids; other outcomes report the folder complete.
   */
  private void getFolderForImap(final IMAPSession imapSession, final int folderTypeOld) {
    MailCoreApi.getFolder(imapSession, new ChirpOperationCallback<List<IMAPFolder>, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
      }

      @Override
      public void succeeded(List<IMAPFolder> aResult) {
        if (ListUtil.isEmpty(aResult)) {
          checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
          return;
        }
        for (IMAPFolder folder : aResult) {
          FoldersDaoUtil.getInstance().insertFolders(mailbox, 0, imapSession, folder);
        }
        MailBoxes accounts = MailBoxesDaoUtil.getInstance().
                getMailboxesByAddress(imapSession.username());
        if (accounts == null) {
          checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
          return;
        }
        List<Folders> folderList = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(accounts.mailbox_id);
        if (ListUtil.isEmpty(folderList)) {
          checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
          return;
        }
        boolean hasFirst = false;
        for (Folders folders : folderList) {
          if (folders.isFolderType(folderTypeOld)) {
            List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().queryMailUidsDesc(folders.mailbox_id, folders.folder_id);
            if (ListUtil.isEmpty(mailUidsList)) {
              // The message count is needed before uids can be requested.
              getFolderInfoForImap(folders, imapSession);
            } else {
              checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
            }
            hasFirst = true;
            break;
          }
        }
        if (!hasFirst) {
          checkResult(targetFolderCount, false, folderTypeOld, true, imapSession, null, 0);
        }
      }
    });
  }

  /**
   * Reads the folder's status; a failure, a null result or a count of 0 or less is counted as a
   * complete folder.
   */
  private void getFolderInfoForImap(final Folders folders, final IMAPSession imapSession) {
    MailCoreApi.getFolderInfo(imapSession, folders.path, new ChirpOperationCallback<IMAPFolderInfo, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
      }

      @Override
      public void succeeded(IMAPFolderInfo aResult) {
        if (aResult == null) {
          checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
          return;
        }
        // The message count is used as the upper end of the uid request.
        final int uidNextValue = aResult.messageCount();
        if (uidNextValue <= 0) {
          checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
          return;
        }
        getUidForImap(folders, uidNextValue, imapSession);
      }
    });
  }

  private void getUidForImap(final Folders folders, final int uidNextValue, final IMAPSession imapSession) {
    // MailCore ranges take a start and a length, so start 1 with length count − 1 requests uids 1
    // through count; e.g. 50 messages gives uids 1 to 50.
    Range uidRange = new Range(1, uidNextValue - 1);
    IndexSet indexSet = new IndexSet();
    indexSet.addRange(uidRange);
    MailCoreApi.getUid(imapSession, folders.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
      }

      @SuppressLint("CheckResult")
      @Override
      public void succeeded(final List<IMAPMessage> aResult) {
        if (ListUtil.isEmpty(aResult)) {
          checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
          return;
        }
        // The uid insert runs on the single scheduler, off the main thread, and paging continues
        // on the main thread after it finishes.
        Observable.create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) {
            // TreeSet drops duplicate uids and orders them ascending before insertion.
            Set<Long> mailUidSet = new TreeSet<>();
            for (IMAPMessage message : aResult) {
              mailUidSet.add(message.uid());
            }
            MailUidsDaoUtil.getInstance().insertMailUids(new ArrayList<Long>(mailUidSet), folders);
            emitter.onNext(new Object());
          }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object s) {
                    // Shared counter for this folder's pages; the report whose add brings its size
                    // to loadCount is flagged as closing the folder, whichever page finishes last.
                    final List<Boolean> handleComState = new ArrayList<>();
                    // Pages are taken newest first at offsets 0, 40, 80, 120 and 160 by default.
                    // With 50 stored uids, pages 0 and 1 hold 40 and 10 uids, and pages 2 to 4 are
                    // empty.
                    for (int i = 0; i < loadCount; i++) {
                      List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().
                              queryMailUidsDescLimit(folders.mailbox_id, folders.folder_id, i * limitCount, limitCount);
                      // An empty page still counts a full limitCount, so a folder with fewer than
                      // targetFolderCount uids still reaches its full share of progress.
                      if (ListUtil.isEmpty(mailUidsList)) {
                        handleComState.add(true);
                        checkResult(limitCount, false, folders.folder_type, handleComState.size() == loadCount, imapSession, null, 0);
                        continue;
                      }
                      getHeaderForImap(mailUidsList, imapSession, folders, handleComState);
                    }
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    LogUtil.logError(throwable);
                    // A failed insert is recorded as a custom error and the whole folder is
                    // counted, so loading still advances to the next folder.
                    chirpError = ChirpError.buildCustomError(10005);
                    checkResult(targetFolderCount, false, folders.folder_type, true, imapSession, null, 0);
                  }
                });
      }
    });
  }

  /**
   * Fetches headers for one page of uids, stores them and reports the page; failures and empty
   * results report the page too, so the five-page count still closes.
   */
  final void getHeaderForImap(List<MailUids> mailUidsList, final IMAPSession imapSession,
                              final Folders folders, final List<Boolean> handleComState) {
    // Each uid of the page is added to the index set for the header request.
    IndexSet indexSet = new IndexSet();
    for (MailUids mailUids : mailUidsList) {
      indexSet.addIndex(mailUids.uid);
    }
    MailCoreApi.getHeader(imapSession, folders.path, indexSet, new ChirpOperationCallback<List<IMAPMessage>, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        handleComState.add(true);
        checkResult(limitCount, false, folders.folder_type, handleComState.size() == loadCount, imapSession, null, 0);
      }

      @SuppressLint("CheckResult")
      @Override
      public void succeeded(final List<IMAPMessage> aResult) {
        if (ListUtil.isEmpty(aResult)) {
          handleComState.add(true);
          checkResult(limitCount, false, folders.folder_type, handleComState.size() == loadCount, imapSession, null, 0);
          return;
        }
        // The header insert runs on the single scheduler, so writes from concurrent pages happen
        // one at a time; the page report follows on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) {
            MailHeadersDaoUtil.getInstance().insertMailHeaders(aResult, folders);
            emitter.onNext(new Object());
          }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object s) {
                    handleComState.add(true);
                    checkResult(limitCount, false, folders.folder_type, handleComState.size() == loadCount, imapSession, null, 0);
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    LogUtil.logError(throwable);
                    chirpError = ChirpError.buildCustomError(10005);
                    handleComState.add(true);
                    checkResult(limitCount, false, folders.folder_type, handleComState.size() == loadCount, imapSession, null, 0);
                  }
                });
      }
    });
  }

  /**
   * Exchange counterpart of getUidForImap: fetches the folder's uid list, stores it deduplicated,
   * then splits the stored uids into pages and requests each page's messages.
   */
  private void getUidForExchange(final ExchangeSession exchangeSession, final long exchangeSessionId, final Folders folders) {
    ExchangeApi.getUids(exchangeSessionId, folders.eid, 0L, 1L, new ChirpOperationCallback<GetUidsResponseForExchange, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        checkResult(targetFolderCount, true, folders.folder_type, true, null, exchangeSession, exchangeSessionId);
      }

      @SuppressLint("CheckResult")
      @Override
      public void succeeded(final GetUidsResponseForExchange aResult) {
        if (aResult == null) {
          checkResult(targetFolderCount, true, folders.folder_type, true, null, exchangeSession, exchangeSessionId);
          return;
        }
        final List uids = aResult.uids;
        if (ListUtil.isEmpty(uids)) {
          checkResult(targetFolderCount, true, folders.folder_type, true, null, exchangeSession, exchangeSessionId);
          return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) {
            // The raw TreeSet orders and deduplicates the uids from the response before insertion.
            Set mailUidSet = new TreeSet(uids);
            MailUidsDaoUtil.getInstance().insertMailUidsForExchange(new ArrayList(mailUidSet), folders);
            emitter.onNext(new Object());
          }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object s) {
                    // A new counter per folder load; pages reported here and in
                    // getMessagesForExchange add to it until it reaches loadCount.
                    List<Boolean> handleComState = new ArrayList<>();
                    handleComState.clear();
                    for (int i = 0; i < loadCount; i++) {
                      List<MailUids> mailUidsList = MailUidsDaoUtil.getInstance().
                              queryMailUidsDescLimit(folders.mailbox_id, folders.folder_id, i * limitCount, limitCount);
                      if (ListUtil.isEmpty(mailUidsList)) {
                        handleComState.add(true);
                        checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
                        continue;
                      }
                      // Each page's uids become the XML request body; an empty string counts the
                      // page as done without sending a request.
                      String uidsXml = XmlBuildUtils.buildUidsForExchange(mailUidsList);
                      if (TextUtils.isEmpty(uidsXml)) {
                        handleComState.add(true);
                        checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
                        continue;
                      }
                      getMessagesForExchange(exchangeSession, exchangeSessionId, uidsXml, folders, handleComState);
                    }

                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    LogUtil.logError(throwable);
                    chirpError = ChirpError.buildCustomError(10005);
                    checkResult(targetFolderCount, true, folders.folder_type, true, null, exchangeSession, exchangeSessionId);
                  }
                });
      }
    });
  }

  /**
   * Fetches and stores one page of Exchange messages, then reports the page; each outcome adds to
   * handleComState, so the fifth report closes the folder.
   */
  final void getMessagesForExchange(final ExchangeSession exchangeSession, final long exchangeSessionId,
                                    String uidsXml, final Folders folders, final List<Boolean> handleComState) {
    ExchangeApi.getMessages(exchangeSessionId, uidsXml, 1L, new ChirpOperationCallback<GetMessageResponseForExchange, ChirpError>() {
      @Override
      public void failed(ChirpError aResult) {
        chirpError = aResult;
        handleComState.add(true);
        checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
      }

      @SuppressLint("CheckResult")
      @Override
      public void succeeded(GetMessageResponseForExchange aResult) {
        if (aResult == null) {
          handleComState.add(true);
          checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
          return;
        }
        final List mailHeadersForExchangeList = aResult.messages;
        if (ListUtil.isEmpty(mailHeadersForExchangeList)) {
          handleComState.add(true);
          checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
          return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) {
            MailHeadersDaoUtil.getInstance().insertMailHeadersForExchange(mailHeadersForExchangeList, folders);
            emitter.onNext(new Object());
          }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object s) {
                    handleComState.add(true);
                    checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    LogUtil.logError(throwable);
                    // An insert failure still counts the page and records a custom error, so the
                    // load ends in failure once progress reaches 100.
                    chirpError = ChirpError.buildCustomError(10005);
                    handleComState.add(true);
                    checkResult(limitCount, true, folders.folder_type, handleComState.size() == loadCount, null, exchangeSession, exchangeSessionId);
                  }
                });
      }
    });
  }
}
