/*
 * Repairs stored mail data in the local database. fixErrorAddress strips invalid leading and
 * trailing characters from addresses in contacts, reminders, mail headers and conversations, all
 * in one transaction. It also recomputes each conversation's talk key and moves the headers, draft
 * and reminders filed under a changed key, then posts refresh events. A counter in Store stops it
 * after three successful runs. fixErrorData runs a fixed batch of SQL statements, and both methods
 * work on RxJava's single scheduler and report back on the main thread.
 */
package com.dalnonex.chirpmail.manager.dao;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DraftDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class DBUtil {

    /**
     * Cleans each invalid contact's address. When a contact already exists under the cleaned
     * address, the invalid row is deleted rather than kept beside it. The rest are marked
     * change_status 1 and written back in one batch.
     */
    private static void checkContact() {
        List<Contacts> ctList = ContactsDaoUtil.getInstance().queryInvalidContacts();

        if (ListUtil.isEmpty(ctList)) {
            return;
        }

        // The number of invalid contacts is sent to analytics before any of them is changed.
        AnalyticsUtil.logEventNumber(AnalyticsEvent.invalidContact, ctList.size());

        List<Contacts> filteredList = new ArrayList<>();

        for (Contacts item : ctList) {
            LogUtil.log("fixErrorAddress_contact", item.address);

            item.address = StringKit.removeLastAndFirstInvalidChar(item.address);
            item.change_status = 1;

            if (ContactsDaoUtil.getInstance().queryContacts(item.address) != null) {
                ContactsDaoUtil.getInstance().deleteContact(item);
            } else {
                filteredList.add(item);
            }
        }

        if (!ListUtil.isEmpty(filteredList)) {
            ContactsDaoUtil.getInstance().updateContactList(filteredList);
        }
    }

    /**
     * Rebuilds the addresses and talk key of each invalid conversation. A conversation whose
     * mailbox is not in MailboxCache is skipped and left unchanged.
     */
    private static void checkConversation() {
        List<Conversations> convList = ConversationsDaoUtil.getInstance().queryInvalidConversations();

        if (ListUtil.isEmpty(convList)) {
            return;
        }

        for (Conversations item : convList) {
            LogUtil.log("fixErrorAddress_conversation", item.with_address + " -- " +
                    item.addresses + " -- " + item.md_address);

            MailBoxes mailBoxes = MailboxCache.getMailboxById(item.mailbox_id);
            if (mailBoxes == null) {
                continue;
            }

            // The old key is captured before the item is overwritten, because checkTalkKey needs
            // it to find the rows still filed under it.
            String oldTalkKey = item.talk_key;

            String with_address = StringKit.removeLastAndFirstInvalidChar(item.with_address);
            String addresses = buildNewAddressesStr(item.addresses);
            String md_address = StringKit.removeLastAndFirstInvalidChar(item.md_address);

            // The set holds the mailbox's own address plus the cleaned peer and list addresses.
            // The HashSet drops duplicates, so an address found in both with_address and addresses
            // counts once toward the key.
            Set<String> addrsSet = new HashSet<>();
            addrsSet.add(mailBoxes.address);
            if (!TextUtils.isEmpty(with_address)) {
                addrsSet.add(with_address);
            }
            if (!TextUtils.isEmpty(addresses)) {
                addrsSet.addAll(MailHeaderUtil.splitStringByDot(addresses));
            }

            String talk_key = MailHeaderUtil.buildTalkKey(mailBoxes.address, addrsSet);

            item.with_address = with_address;
            item.addresses = addresses;
            item.md_address = md_address;
            item.talk_key = talk_key;

            // Dependent rows move only when the conversation update reports success, so they
            // follow the key the conversation row really has.
            if (ConversationsDaoUtil.getInstance().updateConversations(item)) {
                checkTalkKey(oldTalkKey, talk_key);
            }
        }
    }

    /**
     * from_address is cleaned in every case, and the to, cc and bcc lists only when non-empty. All
     * headers are saved in a single batch after the loop.
     */
    private static void checkMailHeader() {
        List<MailHeaders> headerList = MailHeadersDaoUtil.getInstance().queryInvalidMailHeaders();

        if (ListUtil.isEmpty(headerList)) {
            return;
        }

        for (MailHeaders item : headerList) {
            LogUtil.log("fixErrorAddress_header", item.from_address + " -- " +
                    item.m_to + " -- " + item.cc + " -- " + item.bcc);

            item.from_address = StringKit.removeLastAndFirstInvalidChar(item.from_address);

            if (!TextUtils.isEmpty(item.m_to)) {
                item.m_to = buildNewAddressesStr(item.m_to);
            }
            if (!TextUtils.isEmpty(item.cc)) {
                item.cc = buildNewAddressesStr(item.cc);
            }
            if (!TextUtils.isEmpty(item.bcc)) {
                item.bcc = buildNewAddressesStr(item.bcc);
            }
        }

        MailHeadersDaoUtil.getInstance().updateMailHeaders(headerList);
    }

    private static void checkReminder() {
        List<Reminders> reminderList = ReminderDaoUtil.getInstance().queryInvalidReminders();

        if (ListUtil.isEmpty(reminderList)) {
            return;
        }

        for (Reminders item : reminderList) {
            LogUtil.log("fixErrorAddress_reminder", item.from_address);

            item.from_address = StringKit.removeLastAndFirstInvalidChar(item.from_address);
        }

        ReminderDaoUtil.getInstance().updateReminders(reminderList);
    }

    /**
     * Splits the string with MailHeaderUtil.splitStringByDot and trims each part with
     * removeLastAndFirstInvalidChar. It then rejoins the parts with appendStringByDot. Null or
     * empty input is returned unchanged.
     */
    private static String buildNewAddressesStr(String oldStr) {
        if (TextUtils.isEmpty(oldStr)) {
            return oldStr;
        }

        List<String> list = MailHeaderUtil.splitStringByDot(oldStr);
        List<String> updatedList = new ArrayList<>();
        for (String str : list) {
            updatedList.add(StringKit.removeLastAndFirstInvalidChar(str));
        }

        return MailHeaderUtil.appendStringByDot(updatedList);
    }

    /**
     * Does nothing when either key is null or both are equal. Only one draft is moved, since
     * queryDraft returns a single Draft for a key.
     */
    private static void checkTalkKey(String oldTalkKey, String newTalkKey) {
        if (oldTalkKey == null || newTalkKey == null) {
            return;
        }
        if (oldTalkKey.equals(newTalkKey)) {
            return;
        }

        // move mail headers, draft and reminders over to the new talk key
        List<MailHeaders> headerList = MailHeadersDaoUtil.getInstance().queryMailHeadersByTalkKeyDesc(oldTalkKey);
        if (!ListUtil.isEmpty(headerList)) {
            for (MailHeaders item : headerList) {
                item.talk_key = newTalkKey;
            }
            MailHeadersDaoUtil.getInstance().updateMailHeaders(headerList);
        }

        Draft draft = DraftDaoUtil.getInstance().queryDraft(oldTalkKey);
        if (draft != null) {
            draft.talk_key = newTalkKey;
            DraftDaoUtil.getInstance().updateDraft(draft);
        }

        List<Reminders> reminderList = ReminderDaoUtil.getInstance().queryRemindersByTalkKey(oldTalkKey);
        if (!ListUtil.isEmpty(reminderList)) {
            for (Reminders item : reminderList) {
                item.talk_key = newTalkKey;
            }
            ReminderDaoUtil.getInstance().updateReminders(reminderList);
        }
    }

    /**
     * The run count is read here but written only in the success consumer, so a run that throws is
     * not counted and is retried on the next call. Once the stored count reaches 3, the method
     * returns at once.
     */
    @SuppressLint("CheckResult")
    public static void fixErrorAddress() {
        int fixErrCnt = Store.getInt(GlobalCache.getContext(), Constants.FIX_ERROR_ADDRESS_COUNT, 0);
        LogUtil.log("fixErrorAddress", "fix error address count: " + fixErrCnt);
        if (fixErrCnt >= 3) {
            return;
        }
        final int newCnt = fixErrCnt + 1;

        Observable.create((emitter) -> {

            // All four passes run in one transaction. checkConversation goes last, after
            // checkMailHeader has rewritten the header rows, so the headers it re-reads by talk
            // key already carry cleaned addresses.
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    checkContact();

                    checkReminder();

                    checkMailHeader();

                    checkConversation();

                    return null;
                }
            });

            // If callInTx throws, Observable.create routes the exception to onError and
            // LogUtil::logError. In that case neither the refresh events nor the counter update
            // happen.
            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {

                        LogUtil.log("fixErrorAddress", "fix error address success");

                        // These events are posted on the main thread because of observeOn.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONTACTS_AND_SYNC));

                        Store.putInt(GlobalCache.getContext(), Constants.FIX_ERROR_ADDRESS_COUNT, newCnt);
                    }
                }, LogUtil::logError);
    }

    /**
     * Unlike fixErrorAddress, it has no run counter and runs on every call. Each statement leaves
     * rows it has already fixed unmatched, so repeat runs change nothing further.
     */
    @SuppressLint("CheckResult")
    public static void fixErrorData() {

        Observable.create((emitter) -> {

            ArrayList<String> sqlList = new ArrayList<>();

            // Sort values 1 to 5 become 10 to 50. The new values fall outside 1 to 5, so no later
            // statement in the list catches a row an earlier one moved.
            sqlList.add(String.format("UPDATE %s SET sort = 10 WHERE sort = 1;", "folders"));
            sqlList.add(String.format("UPDATE %s SET sort = 20 WHERE sort = 2;", "folders"));
            sqlList.add(String.format("UPDATE %s SET sort = 30 WHERE sort = 3;", "folders"));
            sqlList.add(String.format("UPDATE %s SET sort = 40 WHERE sort = 4;", "folders"));
            sqlList.add(String.format("UPDATE %s SET sort = 50 WHERE sort = 5;", "folders"));

            sqlList.add(String.format("UPDATE %s SET mark = 0 WHERE mark IS NULL;", "mail_headers"));

            sqlList.add(String.format("UPDATE %s SET summary_type = 0 WHERE summary_type IS NULL;", "mail_contents"));

            sqlList.add(String.format("UPDATE %s SET duration = 0 WHERE duration IS NULL AND file_type IN (2,3);", "mail_attachments"));

            // Deletes conversations whose mailbox_id has no row in mailboxes.
            sqlList.add(String.format("DELETE FROM %s WHERE mailbox_id NOT IN (SELECT mailbox_id FROM %s);", "conversations", "mailboxes"));

            sqlList.add(String.format("UPDATE %s SET file_type = 5 WHERE mime_type = 'text/calendar' AND file_type <> 5;", "mail_attachments"));

            // The statements reach DaoManager.execSQL as one list, in the order they were added.
            DaoManager.getInstance().execSQL(sqlList);

            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {

                        LogUtil.log("fix error data success");
                    }
                }, LogUtil::logError);
    }

}
