/*
 * Routes incoming push messages to sync work: chirp events are filtered by this device's diuu,
 * decrypted when ciphered, parsed into a category bean and dispatched, while new-mail pushes and
 * notices start a refresh of a mailbox's inbox folders. Bursts of contact, account, summary and
 * mailbox events are coalesced through static state: a flag, version or pending id set schedules
 * one delayed sync, and later events within the delay only update that state. New-mail loads share
 * a set of remote mailbox ids being loaded; an id is added before folder lookup and the completion
 * paths remove it, so a second push for the same mailbox is skipped.
 */
package com.dalnonex.chirpmail.push;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.push.ChirpEventBean;
import com.dalnonex.chirpmail.bean.push.ChirpEventCategoryBean;
import com.dalnonex.chirpmail.bean.push.PushEmailBean;
import com.dalnonex.chirpmail.bean.server.resp.ConfirmRemindResp;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.conversation.list.ConversationListPresenter;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HandlePushMessage {

    /**
     * Highest contact version seen since the last scheduled contact sync; 0 means no sync is
     * pending, which syncContacts uses to decide whether to start a timer.
     */
    private static Integer latestContactVersion = 0;
    /**
     * True while a delayed account-info sync is scheduled and not yet run; further account events
     * in that window add no second sync.
     */
    private static Boolean synchronizingAccountInfo = false;
    /**
     * True while a delayed mailbox-info sync is scheduled and not yet run, used the same way as
     * the account flag.
     */
    private static Boolean synchronizingMailboxInfo = false;
    /**
     * Limit on the count argument of loadNewEmail: failed refreshes retry with count 0, 1 and 2,
     * so at most three attempts, and a success schedules a follow-up only when count plus one is
     * below it.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * 记录远端未拉取的 diuu 列表
     */
    private static Set<Long> unFetchedDiuuList = new HashSet<>();
    /**
     * 记录正在加载的远端邮箱，防止重复加载远端邮件
     */
    private static Set<Long> loadingRemoteMailboxIds = new HashSet<>();

    /**
     * 通过推送发送的新提醒
     *
     * @param bean 事件体（这里只用 categoryBean 里的信息就可以了）
     */
    @SuppressLint("CheckResult")
    private static void addRemind(ChirpEventCategoryBean bean) {
        final String talkkey = bean.talkkey;
        final String from = bean.from;
        final String message_id = bean.message_id;
        final Long uid = bean.uid;
        final String id = bean.id;
        final Long remind_at = bean.remind_at;
        final String summary = bean.summary;
        // Each field is copied to a final local so the background lambda captures fixed values; if
        // any of the seven is null the push is ignored, nothing is stored and the server is not
        // told.
        if (talkkey != null &&
            from != null &&
            message_id != null &&
            uid != null &&
            id != null &&
            remind_at != null &&
            summary != null) {
            // The database work runs on the io scheduler and the list refresh is posted on the
            // main thread; errors are only logged.
            Observable.create(
                    (ObservableOnSubscribe<Reminders>) emitter -> {
                        // Looks up an existing reminder by remote id, uid and message id, so a
                        // repeated push reuses the row instead of inserting a duplicate.
                        Reminders reminders = ReminderDaoUtil.getInstance().queryReminders(id, uid, message_id);
                        if (reminders == null) {
                            reminders = new Reminders();
                            reminders.remote_id = id;
                            reminders.uid = uid;
                            reminders.message_id = message_id;
                            reminders.from_address = from;
                            reminders.talk_key = talkkey;
                            //10 位的时间戳为秒，转换为毫秒
                            if (String.valueOf(remind_at).length() == 10) {
                                // For example 1234567890 has ten digits and becomes 1234567890000,
                                // while a 13-digit millisecond value is kept as is.
                                reminders.remind_at = remind_at * 1000;
                            } else {
                                reminders.remind_at = remind_at;
                            }
                            reminders.summary = summary;
                            reminders.flag = 0;
                            reminders.notify = true;
                            ReminderDaoUtil.getInstance().insertReminder(reminders);
                            emitter.onNext(reminders);
                        } else {
                            // An existing reminder only has notify switched back on when it was
                            // off, and is emitted either way so the list still refreshes.
                            if (!reminders.notify) {
                                reminders.notify = true;
                                ReminderDaoUtil.getInstance().updateReminder(reminders);
                            }
                            emitter.onNext(reminders);
                        }
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Reminders>) reminders -> EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST)), LogUtil::logError);
            // Acknowledges the reminder to the server right away, without waiting for the database
            // write above to finish.
            ApiService.confirmRemind(id)
                      .subscribe((ConfirmRemindResp confirmRemindResp) -> LogUtil.log("confirm remind success"), LogUtil::logError);
        }
    }

    /**
     * Forgets every in-flight mailbox mark, so the next push for any mailbox starts a new load
     * even if an earlier one has not finished.
     */
    public static void clearLoadingMailboxes() {
        synchronized (loadingRemoteMailboxIds) {
            loadingRemoteMailboxIds.clear();
        }
    }

    /**
     * 完成远端邮箱加载
     *
     * @param remoteMailboxId 远端邮箱 mailbox id
     */
    static void finishLoadingRemoteMailbox(Long remoteMailboxId) {
        // Releases the mark set by loadingRemoteMailbox; removing an id that is not marked changes
        // nothing.
        synchronized (loadingRemoteMailboxIds) {
            loadingRemoteMailboxIds.remove(remoteMailboxId);
        }
    }

    /**
     * Any exception from parsing, decryption or dispatch is caught and logged below, so a
     * malformed message is dropped without reaching the caller; message types other than the two
     * checked are ignored.
     */
    public static void handleMessage(String messageType, String strMsg) {
        try {
            if ("chirp_event".equals(messageType)) {
                ChirpEventBean chirpEventBean = GsonUtils.newInstance().getGson().fromJson(strMsg, ChirpEventBean.class);
                // Events addressed only to other devices' diuus are dropped before any decryption.
                if (!needHandleMessage(chirpEventBean)) {
                    return;
                }
                if (chirpEventBean.ciphered) {
                    String payload = chirpEventBean.payload;
                    // Decryption replaces payload in place, so the category parse below reads the
                    // decrypted text; the length passed is the byte count of the ciphered string
                    // in the platform default charset.
                    chirpEventBean.payload =
                            JniUtils.czcryptoDecrypt("chirp_event", payload, payload.getBytes().length);
                }
                LogUtil.log("payload", chirpEventBean.payload);
                ChirpEventCategoryBean bean = GsonUtils.newInstance()
                                                       .getGson()
                                                       .fromJson(chirpEventBean.payload, ChirpEventCategoryBean.class);
                LogUtil.log("category", bean.category);
                // Categories not listed fall through with no action; a null category makes the
                // switch throw, which the outer catch logs.
                switch (bean.category) {
                    case "account_mute_changed":
                        PushUtil.syncAccountMute();
                        break;
                    case "talkKey_changed":
                        // The action is matched ignoring case, and an action other than mute or
                        // info does nothing.
                        String action = bean.action;
                        if ("mute".equalsIgnoreCase(action)) {
                            PushUtil.syncTalkKeyMute(bean.talkKeys);
                        }
                        if ("info".equalsIgnoreCase(action)) {
                            PushUtil.syncTalkKeyInfo(bean.talkKeys);
                        }
                        break;
                    case "group_name_changed":
                        // An empty or missing group key still calls syncGroupName, with an empty
                        // list.
                        List<String> groupKey = new ArrayList<>();
                        if (!TextUtils.isEmpty(bean.groupKey)) {
                            groupKey.add(bean.groupKey);
                        }
                        PushUtil.syncGroupName(groupKey);
                        break;
                    case "contact_changed":
                        HandlePushMessage.syncContacts(bean);
                        break;
                    case "contact_account_changed":
                        // Summaries for the event's diuus are always queued; this device's own
                        // account is resynced only when the event's diuu equals the one stored
                        // locally.
                        syncContactsSummary(chirpEventBean);
                        long diuuLong = Store.getLong(GlobalCache.getContext(), Constants.DIUU);
                        if (bean.diuu != null &&
                            diuuLong == (bean.diuu)) {
                            syncAccountInfo();
                        }
                        break;
                    case "mailbox_changed":
                        syncMailboxInfo();
                        break;
                    case "chirp_remind":
                        addRemind(bean);
                        break;
                }
            } else if ("Chirpmailapp".equals(messageType)) {
                PushEmailBean pushEmailBean = GsonUtils.newInstance().getGson().fromJson(strMsg, PushEmailBean.class);
                // Long.valueOf parses the decimal mailbox id string; a non-numeric value throws
                // and ends in the catch below.
                loadNewEmailOnPush(Long.valueOf(pushEmailBean.mailbox_id));
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    /**
     * Scans a notification's data map and starts a delayed mail load for each entry keyed
     * mailbox_id; other keys are skipped, and a null or empty map does nothing.
     */
    public static void handleNotice(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> en = iterator.next();
                String key = en.getKey();
                String value = en.getValue();

                //接收到新邮件的服务器推送的消息
                if ("mailbox_id".equals(key)) {
                    loadNewEmailOnPush(Long.valueOf(value));
                }
            }
        }
    }

    /**
     * 判断邮箱是否正在被加载
     *
     * @param remoteMailboxId 远端邮箱 mailbox id
     * @return 是否正在加载
     */
    private static boolean isRemoteMailboxLoading(Long remoteMailboxId) {
        // Reads the shared set under its own lock, as the other accessors of this set do.
        synchronized (loadingRemoteMailboxIds) {
            return loadingRemoteMailboxIds.contains(remoteMailboxId);
        }
    }

    /**
     * 尝试加载新邮件
     *
     * @param remoteMailboxId 远端邮箱 mailbox id
     * @param count           重试次数
     */
    @SuppressLint("CheckResult")
    static void loadNewEmail(Long remoteMailboxId, int count) {
        // Only the first attempt checks the mark: retries and the follow-up load pass a nonzero
        // count because this same chain either still holds the mark or has just released it.
        if (count == 0 && isRemoteMailboxLoading(remoteMailboxId)) {
            LogUtil.log("HandlePush: remote mailbox id " + remoteMailboxId + " already loading, skip.");
            return;
        }

        //只有主页面在栈中时才加载新邮件
        List<HPBaseActivity> allActivity = AppCache.getInstance().getAllActivity();
        // A load only starts when a MainActivity is in the activity stack; otherwise it returns
        // before this call marks the mailbox.
        if (ListUtil.isEmpty(allActivity)) {
            return;
        }
        boolean isInHomePage = false;
        for (HPBaseActivity baseActivity : allActivity) {
            if (baseActivity instanceof MainActivity) {
                isInHomePage = true;
                break;
            }
        }
        if (!isInHomePage) {
            return;
        }

        // Once marked, every completion path below must call finishLoadingRemoteMailbox. If no
        // matching mailbox is found, nothing is emitted and no subscriber callback runs, so the
        // lookup releases the mark itself.
        loadingRemoteMailbox(remoteMailboxId);
        // Folder lookup runs on the single scheduler; it emits the list once and never calls
        // onComplete, so only the next and error callbacks below matter.
        Observable.create((ObservableOnSubscribe<List<Folders>>) emitter -> {
                      MailBoxes mailBoxes =
                              MailBoxesDaoUtil.getInstance().getMailboxesByRemoteMailboxId(remoteMailboxId);
                      if (mailBoxes == null) {
                          finishLoadingRemoteMailbox(remoteMailboxId);
                          return;
                      }
                      // Collects the folders the code names inbox and block for the local mailbox,
                      // skipping any that do not exist, and appends the sub-inbox folders when
                      // is_exchange is 1.
                      List<Folders> list = new ArrayList<>();
                      Folders inboxFolder =
                              FoldersDaoUtil.getInstance().queryFolder(16, mailBoxes.mailbox_id);
                      Folders blockFolder =
                              FoldersDaoUtil.getInstance().queryFolder(1024, mailBoxes.mailbox_id);
                      if (inboxFolder != null) {
                          list.add(inboxFolder);
                      }
                      if (blockFolder != null) {
                          list.add(blockFolder);
                      }
                      if (mailBoxes.is_exchange == 1) {
                          List<Folders> folders =
                                  FoldersDaoUtil.getInstance().getSubInbox(mailBoxes.mailbox_id);
                          if (!ListUtil.isEmpty(folders)) {
                              list.addAll(folders);
                          }
                      }
                      emitter.onNext(list);
                  }
          ).subscribeOn(Schedulers.single())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
                  new Consumer<List<Folders>>() {
                      @Override
                      public void accept(final List<Folders> list) {
                          // No folders to refresh means no load happens, so the mark is released
                          // here.
                          if (ListUtil.isEmpty(list)) {
                              finishLoadingRemoteMailbox(remoteMailboxId);
                              return;
                          }
                          new RefreshMailForPushMessage().refreshMail(list,
                                  new ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean>() {
                                      @Override
                                      public void failed(RefreshErrorBean errorBean) {
                                          // Retries with the next count while it stays below
                                          // MAX_RETRY_COUNT, keeping the mark held; for example a
                                          // failure at count 2 gives 3, which stops retrying and
                                          // releases the mark.
                                          int newCount = count + 1;
                                          if (newCount < MAX_RETRY_COUNT) {
                                              loadNewEmail(remoteMailboxId, newCount);
                                          } else {
                                              finishLoadingRemoteMailbox(remoteMailboxId);
                                          }
                                      }

                                      @Override
                                      public void succeeded(List<MailHeaders> data) {
                                          // The mark is released before anything else, so a push
                                          // arriving during the five-second wait below can start
                                          // its own load.
                                          finishLoadingRemoteMailbox(remoteMailboxId);
                                          LogUtil.log("推送，新邮件加载成功");
                                          // Only a non-empty result posts the new-mail event and
                                          // updates the badge.
                                          if (!ListUtil.isEmpty(data)) {
                                              EventBus.getDefault()
                                                      .post(new MessageEvent<>(MessageEvent.REFRESH_NEW_EMAIL, data));
                                              ConversationListPresenter.updateBadge();
                                          }

                                          // A success on the first attempt or a retry schedules
                                          // one more load after five seconds with count
                                          // MAX_RETRY_COUNT; that call skips the loading check and
                                          // its own result gives count 4, so neither its success
                                          // nor its failure schedules anything further. For
                                          // example count 0 succeeds, and five seconds later
                                          // loadNewEmail runs with 3 and ends there.
                                          int newCount = count + 1;
                                          if (newCount < MAX_RETRY_COUNT) {
                                              //延迟 5 秒后再加载一次邮件
                                              Observable.timer(5, TimeUnit.SECONDS)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) {
                                                                //以最大次数加载，成功后不再触发重载
                                                                loadNewEmail(remoteMailboxId, MAX_RETRY_COUNT);
                                                            }
                                                        });
                                          }
                                      }
                                  }, new ChirpSingleCallback<Integer>() {
                                      // The value passed to this third callback is ignored.
                                      @Override
                                      public void callBack(Integer integer) {
                                      }
                                  });
                      }
                  }, throwable -> {
                      // A lookup error also releases the mark so later pushes for this mailbox are
                      // not skipped.
                      finishLoadingRemoteMailbox(remoteMailboxId);
                      LogUtil.logError(throwable);
                  });

    }

    /**
     * 延迟一秒后加载推送的新邮件
     *
     * @param remoteMailboxId 远端邮箱 mailbox id
     */
    @SuppressLint("CheckResult")
    private static void loadNewEmailOnPush(Long remoteMailboxId) {
        // This early check avoids starting a timer for a mailbox already loading; loadNewEmail
        // checks again after the one-second delay. For example two pushes half a second apart both
        // pass here, the first marks the mailbox when its timer fires, and the second is skipped
        // inside loadNewEmail unless the first load has already finished.
        if (isRemoteMailboxLoading(remoteMailboxId)) {
            LogUtil.log("HandlePush: remote mailbox id " + remoteMailboxId + " already loading, skip.");
            return;
        }
        Observable.timer(1, TimeUnit.SECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Long>() {
                      @Override
                      public void accept(Long aLong) {
                          loadNewEmail(remoteMailboxId, 0);
                      }
                  });
    }

    /**
     * Marks a mailbox as loading; adding an id already in the set changes nothing.
     */
    private static void loadingRemoteMailbox(Long remoteMailboxId) {
        synchronized (loadingRemoteMailboxIds) {
            loadingRemoteMailboxIds.add(remoteMailboxId);
        }
    }

    /**
     * An event with no diuus is handled on every device; otherwise only when the diuu stored for
     * this device is in the list. For example diuus [5, 9] is handled on a device with 9 and
     * dropped on one with 7.
     */
    private static boolean needHandleMessage(ChirpEventBean eventBean) {
        if (ListUtil.isEmpty(eventBean.diuus)) {
            return true;
        }
        long diuuLong = Store.getLong(GlobalCache.getContext(), Constants.DIUU);
        for (Long diuu : eventBean.diuus) {
            if (diuu == diuuLong) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private static void syncAccountInfo() {
        // The first account event starts a one-second timer and every event sets the flag; events
        // arriving before the timer fires only set it again, so one sync covers them, and the
        // timer clears the flag after running it.
        synchronized (synchronizingAccountInfo) {
            if (!synchronizingAccountInfo) {
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(aLong -> {
                              synchronized (synchronizingAccountInfo) {
                                  AccountInfoManager.syncAccountInfo();
                                  synchronizingAccountInfo = false;
                              }
                          });
            }
            synchronizingAccountInfo = true;
        }
    }

    @SuppressLint("CheckResult")
    private static void syncContacts(ChirpEventCategoryBean bean) {
        // A version at or below the latest seen is dropped; when none is pending (0) a 500 ms
        // timer starts and later higher versions only raise the stored value. For example versions
        // 3 then 5 within 500 ms give one sync, a version 2 arriving then is ignored, and the
        // timer resets the value to 0 after syncing.
        synchronized (latestContactVersion) {
            if (bean.version <= latestContactVersion) {
                return;
            }
            if (latestContactVersion == 0) {
                Observable.timer(500, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(aLong -> {
                              synchronized (latestContactVersion) {
                                  ContactsManager.syncContactsAndAccountSummaries(null);
                                  latestContactVersion = 0;
                              }
                          });
            }
            latestContactVersion = bean.version;
        }
    }

    @SuppressLint("CheckResult")
    private static void syncContactsSummary(ChirpEventBean bean) {
        // The first event into an empty set starts a one-second timer; events before it fires just
        // add their diuus, and the timer fetches summaries for a copy of all collected ids in one
        // call, then empties the set, with a repeated diuu kept only once.
        synchronized (unFetchedDiuuList) {
            if (unFetchedDiuuList.size() == 0) {
                Observable.timer(1, TimeUnit.SECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(aLong -> {
                              synchronized (unFetchedDiuuList) {
                                  ContactsManager.getAccountSummaries(new ArrayList<>(),
                                          new ArrayList<>(unFetchedDiuuList), null);
                                  unFetchedDiuuList.clear();
                              }
                          });
            }
            unFetchedDiuuList.addAll(bean.diuus);
        }
    }

    @SuppressLint("CheckResult")
    private static void syncMailboxInfo() {
        // Coalesces mailbox events the same way syncAccountInfo does for account events, with its
        // own flag and a one-second timer.
        synchronized (synchronizingMailboxInfo) {
            if (!synchronizingMailboxInfo) {
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(aLong -> {
                              synchronized (synchronizingMailboxInfo) {
                                  AccountInfoManager.syncMailboxInfo();
                                  synchronizingMailboxInfo = false;
                              }
                          });
            }
            synchronizingMailboxInfo = true;
        }
    }
}
