/*
 * Shows a circular percentage screen while the app first syncs contacts and then downloads mail
 * for every stored mailbox, then opens the main screen. initData starts the contact sync. Whether
 * the sync succeeds or fails, startLoadMail runs one LoadMailProgress per mailbox; its progress
 * callbacks feed handleProgress and its completion callbacks feed checkFinish. The callbacks share
 * only a map of per-address percentages and a set of finished mailbox ids, and both handlers are
 * synchronized on the activity. When every mailbox has reported, a welcome message is written to
 * the database off the main thread and the activity hands over to MainActivity.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.req.SyncResp;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactAccountDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CircleProgressLoadingActivity extends HPBaseActivity {
  private CircleProgressBar mProgressBar;
  private TextView          mProgress;
  /**
   * Taken from the launching intent and passed unchanged to MainActivity.actionStart when this
   * screen closes.
   */
  private       boolean     isBindWithOtherAccount;
  /**
   * Also taken from the intent; when true, each mailbox loads with a target folder count of 100
   * and no welcome message is inserted.
   */
  private       boolean     isChirpAccountLogin;

  @Override
  public int setLayout() {
    return R.layout.activity_circle_progress;
  }

  @Override
  public void initView() {
    mProgressBar = findViewById(R.id.circle_progress);
    mProgress = findViewById(R.id.tv_progress);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Both flags default to false when the extra is absent.
    isBindWithOtherAccount = intent.getBooleanExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, false);
    isChirpAccountLogin = intent.getBooleanExtra(Constants.IS_CHIRP_ACCOUNT_LOGIN, false);
    createView();
  }

  @Override
  public void initData() {
    syncContactsBeforeLoadMail();
  }

  /**
   * Left empty without calling super, so the back key cannot leave the screen while loading runs.
   */
  @Override
  public void onBackPressed() {

  }

  @Override
  public void initListener() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // mProgress stays null until initView runs; keeping the screen on only while resumed stops the
    // device sleeping mid-load and releases it on pause.
    if (mProgress != null) {
      mProgress.setKeepScreenOn(true);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mProgress != null) {
      mProgress.setKeepScreenOn(false);
    }
  }

  private void startLoadMail() {
    // Starts the ring at 1% so it shows movement before any mailbox reports.
    updateProgress(1);
    // 加载所有信箱对应的邮件
    final List<MailBoxes> boxes = MailBoxesDaoUtil.getInstance().loadAll();
    // With no stored mailboxes there is nothing to wait for, so the ring jumps to 100% and the
    // main screen opens directly.
    if (ListUtil.isEmpty(boxes)) {
      updateProgress(100);
      jumpToMainActivity();
      return;
    }

    // Null rows are dropped before the count is taken, because boxes.size() is the total that
    // every later completion check and percentage divides by or compares against.
    boxes.removeIf(Objects::isNull);
    // Percent per mailbox address, written by the progress callbacks; a concurrent map lets
    // handleProgress iterate it while puts for other addresses arrive.
    final Map<String, Integer> progressTree = new ConcurrentHashMap<>(boxes.size());
    // Ids of mailboxes that have finished, by success or failure; checkFinish compares its size
    // with the mailbox count.
    final Set<Long> mailboxIds = new HashSet<>(boxes.size());
    for (MailBoxes mailBox : boxes) {
      LoadMailProgress progress = LoadMailProgress.newInstance();
      if (isChirpAccountLogin) {
        progress.setTargetFolderCount(100);
      }
      progress.loadMail(
          mailBox,
          new ChirpOperationCallback<MailBoxes, ChirpError>() {
            @Override
            public void succeeded(final MailBoxes mailBoxes) {
              LogUtil.log("load mail success", mailBox.address);
              checkFinish(boxes.size(), mailboxIds, mailBox);
            }

            @Override
            public void failed(final ChirpError chirpError) {
              LogUtil.log("load mail success", mailBox.address);
              // A failed load also counts as finished, so one bad mailbox does not keep the screen
              // waiting.
              checkFinish(boxes.size(), mailboxIds, mailBox);
            }
          },
          new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(final Integer integer) {
              // Each callback replaces that address's latest percent rather than adding to it.
              progressTree.put(mailBox.address, integer);
              handleProgress(progressTree, boxes.size());
            }
          });
    }
  }

  @SuppressLint("CheckResult")
  private synchronized void checkFinish(
      final int mailboxSize, final Set<Long> mailboxIds, final MailBoxes mailBox) {
    // Adding to a set makes a repeated completion for the same mailbox id count once; synchronized
    // keeps the add and the size check atomic across callbacks.
    mailboxIds.add(mailBox.mailbox_id);
    // Only the completion that brings the set up to the mailbox count starts the final step; with
    // 3 mailboxes, for example, the third distinct id triggers it.
    if (mailboxSize == mailboxIds.size()) {
      // The welcome message is written on the io scheduler, and the jump happens back on the main
      // thread whether the insert emits or errors.
      Observable.create(
          (ObservableOnSubscribe<Object>)
              emitter -> {
                insertWelcomeMail();
                emitter.onNext(new Object());
                emitter.onComplete();
              })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              new Consumer<Object>() {
                @Override
                public void accept(final Object o) throws Exception {
                  jumpToMainActivity();
                }
              },
              new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Exception {
                  LogUtil.logError(throwable);
                  jumpToMainActivity();
                }
              });
    }
  }

  private void syncContactsSummary() {
    // Contacts with an account but no stored account record go to needAdd, those that already have
    // one go to needAvatar, and both lists go to ContactsManager.getAccountSummaries with no
    // callback.
    List<Long> needAdd = new ArrayList<>();
    List<Long> needAvatar = new ArrayList<>();
    List<Contacts> contacts = ContactsDaoUtil.getInstance().queryContactsHasAccount();
    for (Contacts c : contacts) {
      if (ContactAccountDaoUtil.getInstance().queryContactAccounts(c.diuu) == null) {
        needAdd.add(c.diuu);
      } else {
        needAvatar.add(c.diuu);
      }
    }
    ContactsManager.getAccountSummaries(needAvatar, needAdd, null);
  }

  private void insertWelcomeMail() {
    // No welcome message is added for this kind of login.
    if (isChirpAccountLogin) {
      return;
    }
    try {
      // All writes go through one callInTx call, and each failed check calls DaoManager.bark().
      // Any exception leaving the transaction is caught below and only logged, so the caller still
      // opens the main screen.
      DaoManager.getInstance()
          .callInTx(
              () -> {
                List<MailBoxes> boxes = MailBoxesDaoUtil.getInstance().loadAll();
                if (ListUtil.isEmpty(boxes)) {
                  DaoManager.bark();
                }
                // Proceeds only when exactly one mailbox is stored.
                if (boxes.size() != 1) {
                  DaoManager.bark();
                }
                MailBoxes thisBox = boxes.get(0);
                if (thisBox == null || thisBox.mailbox_id == null) {
                  DaoManager.bark();
                }
                // Looks up an existing welcome header by its fixed message id and sender, so a
                // second run does not add a duplicate.
                List<MailHeaders> exist =
                    MailHeadersDaoUtil.getInstance()
                        .queryMailHeaders(
                            "ChirpMailWelcomeMessage@none.none", "noreply@mail.example");
                if (!ListUtil.isEmpty(exist)) {
                  DaoManager.bark();
                }
                // Looks up a folder by a fixed type code within this mailbox; the welcome message
                // is filed there.
                Folders folder =
                    FoldersDaoUtil.getInstance()
                        .queryFolder(16, thisBox.mailbox_id);
                if (folder == null) {
                  DaoManager.bark();
                }

                // Team address
                Contacts contact = new Contacts();
                contact.address = "noreply@mail.example";
                contact.display_name =
                    GlobalCache.getContext().getString(R.string.app_name);
                contact.weight = 1;
                if (ContactsDaoUtil.getInstance().addAsContact(contact) < 0) {
                  DaoManager.bark();
                }
                // mailUid
                MailUids mailUid = new MailUids();
                mailUid.mailbox_id = thisBox.mailbox_id;
                mailUid.folder_id = folder.folder_id;
                mailUid.uid = 0L;
                long pkid = MailUidsDaoUtil.getInstance().insertMailUids(mailUid);
                if (pkid < 0) {
                  DaoManager.bark();
                }

                MailHeaders item = new MailHeaders();
                // Recipients hold the sender and this mailbox's address, so mailbox_count is 2
                // unless the two are equal; the same set feeds the talk key and the conversation.
                Set<String> recipients = new HashSet<>();
                item.pkid = pkid;
                item.subject = GlobalCache.getContext().getString(R.string.welcome_to_chirp_mail);
                item.message_id = "ChirpMailWelcomeMessage@none.none";
                item.from_address = "noreply@mail.example";
                item.from_name = ContactsManager.getShowName("noreply@mail.example");
                recipients.add("noreply@mail.example");
                recipients.add(thisBox.address);
                item.m_to = thisBox.address;
                item.mailbox_count = recipients.size();
                item.flags = 0;
                // One timestamp drives both the formatted date and the conversation's time.
                item.timestamp = System.currentTimeMillis();
                item.date = TimeUtil.getTime(item.timestamp, "yyyy-MM-dd HH:mm");
                item.talk_key = MailHeaderUtil.buildTalkKey(thisBox.address, recipients);
                if (MailHeadersDaoUtil.getInstance().insertMailHeaders(item) < 0) {
                  DaoManager.bark();
                }

                String defaultLocale = StringUtil.getDefaultLocale();
                String content;
                // Picks the welcome body by default locale: Chinese for a value starting with zh
                // and ending with CN, then Malay, French and Spanish by prefix, else the generic
                // letter. A value starting with zh but ending with TW matches none of these and
                // gets the generic letter.
                if (defaultLocale.startsWith("zh") && defaultLocale.endsWith("CN")) {
                  content = FileUtil.readAssetsFile(GlobalCache.getContext(), "WelcomeLetter_zhCN.html");
                } else if (defaultLocale.startsWith("ms")) {
                  content = FileUtil.readAssetsFile(GlobalCache.getContext(), "WelcomeLetter_ms.html");
                } else if (defaultLocale.startsWith("fr")) {
                  content = FileUtil.readAssetsFile(GlobalCache.getContext(), "WelcomeLetter_fr.html");
                } else if (defaultLocale.startsWith("es")) {
                  content = FileUtil.readAssetsFile(GlobalCache.getContext(), "WelcomeLetter_es.html");
                } else {
                  content = FileUtil.readAssetsFile(GlobalCache.getContext(), "WelcomeLetter.html");
                }
                long mailContentId =
                    MailContentsDaoUtil.getInstance().insertMailContents(content, pkid);
                if (mailContentId < 0) {
                  DaoManager.bark();
                }
                long _id =
                    ConversationsDaoUtil.getInstance()
                        .insertConversations(
                            thisBox,
                            item.subject,
                            recipients,
                            item.from_address,
                            item.talk_key,
                            pkid,
                            2,
                            item.timestamp);
                if (_id < 0) {
                  DaoManager.bark();
                }

                // The transaction returns the uid row key; the value is not used here.
                return pkid;
              });
    } catch (Exception e) {
      LogUtil.logError(e);
    }
  }

  private synchronized void handleProgress(
      final Map<String, Integer> progressTree, final int size) {
    // Sums the latest percent of every address that has reported and divides by the total mailbox
    // count, so silent mailboxes count as 0. For example, 2 mailboxes at 50 and 100 give 150 / 2 =
    // 75, and integer division drops any fraction.
    int sum = 0;
    for (Integer i : progressTree.values()) {
      sum += i;
    }
    updateProgress(sum / size);
  }

  private void jumpToMainActivity() {
    // Passes the bind flag on with false as the second option, then closes this screen.
    MainActivity.actionStart(getContextWithinHost(), isBindWithOtherAccount, false);
    finishCurrent();
  }

  public void syncContactsBeforeLoadMail() {
    ContactsManager.syncContacts(
        new ChirpOperationCallback<SyncResp, String>() {
          @Override
          public void succeeded(SyncResp result) {
            syncContactsSummary();
            startLoadMail();
          }

          @Override
          public void failed(String error) {
            startLoadMail();
          }
        });
  }

  @SuppressLint("SetTextI18n")
  public synchronized void updateProgress(final int progressValue) {
    // Skips updates that arrive before initView has set the views.
    if (mProgressBar == null) {
      return;
    }
    mProgressBar.setPercent(progressValue);
    mProgress.setText(progressValue + "%");
  }
}
