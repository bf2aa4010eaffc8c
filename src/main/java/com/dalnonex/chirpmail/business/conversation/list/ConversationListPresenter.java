/*
 * Builds and drives a mail conversation list: buildData reads conversations, contacts, meetings
 * and reminders from the local database on RxJava's single scheduler, folds some of them into
 * summary rows, and hands the sorted rows and an unread total back on the main thread. Bulk
 * actions (delete, mark read, add as contacts, block sender) work on the shared
 * selectedConversation set and clear it when they finish. Pin and mute change local state first
 * and undo it if the server call fails. getVisibleItem feeds loadVisibleBody, which lazily loads
 * mail bodies and native ads for rows on screen and then asks the view to refresh.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.SetTalkKeyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.SetTalkKeyMuteResp;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.SendStatusManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.ADUtils;
import com.dalnonex.chirpmail.util.DraftUtil;
import com.dalnonex.chirpmail.util.ScreenshotUtil;
import com.dalnonex.chirpmail.util.badge.BadgeUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DraftDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the selection set, the last unread total and two lazily created adapters between calls.
 * Database reads run on Schedulers.single(), so background jobs from different methods run one
 * after another, not in parallel.
 */
public class ConversationListPresenter implements IConversationListPresenter
{
    /**
     * Receives every notifyRv refresh. Both adapters are also built with it.
     */
    private IConversationListView view;

    /**
     * Only used as the host for loading list ads in getAd.
     */
    private Activity activity;

    /**
     * Created on first use by getAdapter. Its data list is the row list that setToDelete,
     * getUnreadItemList and loadVisibleBody read and change.
     */
    private ConversationListAdapter conversationListAdapter;
    /**
     * Created on first use by getPinConversationListAdapter and not otherwise touched here.
     */
    private PinConversationListAdapter pinConversationListAdapter;

    //for select conversations
    private Set<ConversationListModule> selectedConversation = new HashSet<>();

    /**
     * Unread total from the last successful buildData. Messages in muted conversations are left
     * out; meeting and reminder counts are added in.
     */
    private long unreadCount = 0;

    /**
     * Synchronized read of the total that the buildData callback writes on the main thread.
     */
    @Override
    public synchronized long getUnreadCount()
    {
        return unreadCount;
    }

    /**
     * Stores the view and activity only; adapters are built later, on demand.
     */
    public ConversationListPresenter(IConversationListView view, Activity activity)
    {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Soft-deletes the selected contact and group conversations. Their rows are dropped from the
     * adapter at once, then the database is updated in the background, then the mail UIDs are
     * passed to deleteMail.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setToDelete()
    {
        // This is the shared selection set itself, not a copy, so clearing it later also empties
        // what the caller passed in.
        Set<ConversationListModule> conversationItems = getSelectedConversation();

        // With nothing selected the adapter data and the selection are left untouched.
        if (conversationItems == null || conversationItems.size() <= 0)
        {
            return;
        }
        // Matching rows are removed from the adapter's data in place, by type and talk_key. They
        // only disappear on screen at the next notifyRv.
        List<ConversationListModule> dataList = getAdapter().getData();
        // 将要删除的item从conversationList中移除
        if (!ListUtil.isEmpty(dataList)) {
            // The iterator's own remove is used so the list can shrink while it is being walked. A
            // for-each loop with list.remove would throw ConcurrentModificationException.
            Iterator<ConversationListModule> itr = dataList.iterator();
            while (itr.hasNext()) {
                ConversationListModule temp = itr.next();
                for (ConversationListModule delete : conversationItems) {
                    if (temp.type == delete.type && temp.talk_key.equals(delete.talk_key)) {
                        itr.remove();
                    }
                }
            }
        }
        // Only contact and group rows map to real conversations. Summary rows (stranger, e-sign,
        // meeting, reminder) are still removed from the list above but add no talk key here.
        Set<String> set = new HashSet<>();
        for (ConversationListModule item : conversationItems)
        {
            if (item.type != ConversationListType.Contacts
                    && item.type != ConversationListType.Groups)
            {
                continue;
            }
            else
            {
                set.add(item.talk_key);
            }
        }
        // When only summary rows were selected there is nothing to delete on the server. The list
        // is refreshed and the selection cleared right away.
        if (set.size() <= 0)
        {
            view.notifyRv();
            getSelectedConversation().clear();
            return;
        }
        // Runs on the single scheduler, so it waits behind any buildData or other job already
        // queued there.
        Observable.create(new ObservableOnSubscribe<List<MailUids>>()
        {
            @Override
            public void subscribe(ObservableEmitter<List<MailUids>> observableEmitter) throws Exception
            {
                // Collects the UIDs of every header in each deleted conversation, not only the
                // unread ones.
                List<MailUids> uidsList = new ArrayList<>();
                for (String talkKey : set)
                {
                    Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(talkKey);
                    // Sets the deleted flag to 1 and keeps the row, so the conversation stays in
                    // storage but is marked deleted.
                    conversations.deleted = 1;
                    ConversationsDaoUtil.getInstance().updateConversations(conversations);

                    List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryMailHeadersByTalkKeyDesc(talkKey);
                    for (MailHeaders header : headersList)
                    {
                        // Looks up one UID record per header by the header's pkid. The whole list
                        // goes into a single deleteMail call.
                        MailUids uids = MailUidsDaoUtil.getInstance().queryMailUid(header.pkid);
                        uidsList.add(uids);
                    }
                }
                observableEmitter.onNext(uidsList);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MailUids>>()
                {
                    @Override
                    public void accept(List<MailUids> mailUids) throws Exception
                    {
                        // Refresh and clearing happen only after the database work succeeds. On
                        // error only a log is written and the selection stays as it was.
                        view.notifyRv();
                        //清空选中的记录
                        getSelectedConversation().clear();
                        DalnonexApi.newInstance().deleteMail(mailUids);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        LogUtil.logError(throwable.getMessage());
                    }
                });
    }

    /**
     * Marks the current selection as read.
     */
    @Override
    public void setToRead()
    {
        setToRead(getSelectedConversation());
    }

    /**
     * Collects the UIDs of unread mail in the given contact and group conversations and sends them
     * to readMail. The list itself is not refreshed here.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setToRead(Set<ConversationListModule> list)
    {
        // A null or empty set returns at once and the selection is not cleared.
        if (list == null || list.size() <= 0)
        {
            return;
        }
        // Builds the same contact/group talk-key filter as setToDelete; summary rows are skipped.
        Set<String> set = new HashSet<>();
        for (ConversationListModule item : list)
        {
            if (item.type != ConversationListType.Contacts
                    && item.type != ConversationListType.Groups)
            {
                continue;
            }
            else
            {
                set.add(item.talk_key);
            }
        }
        if (set.size() <= 0)
        {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<MailUids>>()
        {
            @Override
            public void subscribe(ObservableEmitter<List<MailUids>> observableEmitter) throws Exception
            {
                List<MailUids> mailUids = new ArrayList<>();
                for (String talkKey : set)
                {
                    // Only unread headers are queried, so conversations with nothing unread add no
                    // UIDs.
                    List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryUnreadMailHeadersByTalkKey(talkKey);
                    for (MailHeaders item : headersList)
                    {
                        MailUids temp = MailUidsDaoUtil.getInstance().queryMailUid(item.pkid);
                        mailUids.add(temp);
                    }
                }
                observableEmitter.onNext(mailUids);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MailUids>>()
                {
                    @Override
                    public void accept(List<MailUids> uids) throws Exception
                    {
                        //清空选中的记录
                        getSelectedConversation().clear();
                        // The selection is cleared before readMail is called, and only if the
                        // background query succeeded.
                        DalnonexApi.newInstance().readMail(uids);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        LogUtil.logError(throwable.getMessage());
                    }
                });
    }

    /**
     * Created lazily with an empty list, so callers always get the same adapter instance.
     */
    @Override
    public ConversationListAdapter getAdapter()
    {
        if (conversationListAdapter == null)
        {
            conversationListAdapter = new ConversationListAdapter(new ArrayList<>(), view);
        }
        return conversationListAdapter;
    }

    /**
     * Lazily built with the pinned-item layout and an empty list, the same way as getAdapter.
     */
    @Override
    public PinConversationListAdapter getPinConversationListAdapter()
    {
        if (pinConversationListAdapter == null)
        {
            pinConversationListAdapter = new PinConversationListAdapter(R.layout.item_pin_conversation_list, new ArrayList<>(), view);
        }
        return pinConversationListAdapter;
    }

    /**
     * Results come back only through the callback, on the main thread, as (sorted rows, pin list).
     * A null mailbox means all mailboxes and also adds the meeting and reminder rows.
     */
    @SuppressLint("CheckResult")
    public void buildData(MailBoxes mailbox, ChirpSingleCallback<TwoTuple<List<ConversationListModule>, List<ConversationListModule>>> callback)
    {
        // These lists are filled on the single scheduler and read by the callback only after
        // onNext or onError has moved to the main thread.
        List<ConversationListModule> list = new ArrayList<>();

        List<ConversationListModule> eleSignList = new ArrayList<>();
        // Passed to the callback as the second element. This method never adds anything to it.
        List<ConversationListModule> pinList = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Long>()
        {
            @Override
            public void subscribe(ObservableEmitter<Long> observableEmitter) throws Exception
            {
                List<Conversations> list2;
                // The null-mailbox branch queries across all mailboxes; otherwise the query is
                // limited to the one mailbox. Both pass the same argument, 2.
                if (mailbox == null)
                {
                    list2 = ConversationsDaoUtil.getInstance().queryConversationsDesc(2);
                }
                else
                {
                    list2 = ConversationsDaoUtil.getInstance().queryConversationsDescForMailbox(mailbox, 2);
                }
                // Running unread total. Each conversation adds its own count unless it is muted.
                long tempCount = 0;
                if (!ListUtil.isEmpty(list2))
                {
                    for (Conversations item : list2)
                    {
                        if (item == null)
                        {
                            continue;
                        }
                        // Conversations with a with_address must have a live contact. A missing
                        // contact, a deleted one, or weight 0 skips the conversation completely,
                        // so it neither shows nor counts.
                        if (!TextUtils.isEmpty(item.with_address))
                        {
                            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(item.with_address);
                            if (contacts == null || contacts.deleted != 0 || contacts.weight == 0)
                            {
                                continue;
                            }
                            else
                            {
                                // Makes the conversation's pin match the contact's flag: flag 2,
                                // which pinLocal writes when pinning, means pinned; anything else
                                // means unpinned. The database is written only when the value
                                // changes.
                                if (contacts.flag == 2)
                                {
                                    if (item.pin != 1)
                                    {
                                        item.pin = 1;
                                        ConversationsDaoUtil.getInstance().updateConversations(item);
                                    }
                                }
                                else
                                {
                                    if (item.pin != 0)
                                    {
                                        item.pin = 0;
                                        ConversationsDaoUtil.getInstance().updateConversations(item);
                                    }
                                }
                            }
                        }

                        // Conversations without a with_address skip the contact check and are
                        // always listed.
                        ConversationListModule conversationListModule = getConversationListModule(item);
                        String domain = StringKit.extractDomain(conversationListModule.with_address);

                        // Conversations whose address domain is in ELE_SIGN_LIST are collected
                        // apart and later shown as one summary row, not one row each.
                        if (Constants.ELE_SIGN_LIST.contains(domain))
                        {
                            eleSignList.add(conversationListModule);
                        }
                        else
                        {
                            list.add(conversationListModule);
                        }
                        // The count is added after the e-sign split, so e-sign conversations count
                        // toward the total as well. The e-sign summary row below is not added
                        // again.
                        if (!conversationListModule.muted)
                        {
                            tempCount += conversationListModule.unreadCount;
                        }
                    }
                }

                //check ele
                if (!ListUtil.isEmpty(eleSignList))
                {
                    // Sorted first so that index 0 gives the summary row the timestamp and pkid of
                    // the first conversation in natural order.
                    Collections.sort(eleSignList);

                    // Summary row with a fixed talk key. Its unread count is the sum over its
                    // members; for example members with 2, 0 and 3 unread give 5.
                    ConversationListModule eleSign = new ConversationListModule();
                    eleSign.talk_key = "talk_key_in_conversation_list_elesign_item";
                    eleSign.type = ConversationListType.EleSign;
                    for (int i = 0; i < eleSignList.size(); i++)
                    {
                        if (i == 0)
                        {
                            eleSign.timestamp = eleSignList.get(i).timestamp;
                            eleSign.pkid = eleSignList.get(i).pkid;
                        }
                        eleSign.unreadCount += eleSignList.get(i).unreadCount;
                    }
                    // Added to the main list before the final sort, so it is ordered among the
                    // ordinary conversations.
                    list.add(eleSign);
                }

                //check stranger
                ConversationListModule strangerItem = getStrangerItem(mailbox);
                // The stranger summary row's unread count is left at its default and is not added
                // to tempCount.
                if (strangerItem != null)
                {
                    list.add(strangerItem);
                }

                //check meeting event
                if (mailbox == null)
                {
                    //Add meeting item
                    ConversationListModule meetingItem = getMeetingItem();
                    // The meeting and reminder rows only exist in the all-mailboxes view, and
                    // their unread counts are added to the total.
                    if (meetingItem != null)
                    {
                        list.add(meetingItem);
                        tempCount += meetingItem.unreadCount;
                    }
                    //Add reminder item
                    ConversationListModule reminderItem = getReminderItem();
                    if (reminderItem != null)
                    {
                        list.add(reminderItem);
                        tempCount += reminderItem.unreadCount;
                    }
                }
                // Uses ConversationListModule's natural order over ordinary and summary rows
                // together.
                Collections.sort(list);
                // Only the count goes through the stream; the rows reach the callback through the
                // shared lists.
                observableEmitter.onNext(tempCount);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(Long count) throws Exception
                    {
                        // Updated before the event is posted, so a subscriber that calls
                        // getUnreadCount sees the new value.
                        unreadCount = count;
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.UPDATE_UNREAD_COUNT, count));
                        callback.callBack(new TwoTuple<>(list, pinList));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // On failure the callback still runs with whatever rows were gathered
                        // before the error. The unread total and the event are not updated.
                        LogUtil.logError(throwable);
                        callback.callBack(new TwoTuple<>(list, pinList));
                    }
                });
    }

    /**
     * Maps one stored conversation to a row. It reads the unread count, send status and draft
     * through separate database queries, so it is meant for background threads.
     */
    @NonNull
    private ConversationListModule getConversationListModule(Conversations item)
    {
        MailBoxes mailBoxes = MailboxCache.getMailboxById(item.mailbox_id);
        ConversationListModule module = new ConversationListModule();
        module.pkid = item.pkid;
        module.talk_key = item.talk_key;
        module.timestamp = item.timestamp;
        // With no md_address, the title is built from the mailbox and the comma-separated address
        // set. Otherwise the stored title is used.
        if (TextUtils.isEmpty(item.md_address))
        {
            module.title = ConversationsDaoUtil.buildConversationTitle(mailBoxes, new HashSet<>(Arrays.asList(item.addresses.split(","))));
        }
        else
        {
            module.title = item.title;
        }
        module.weight = item.weight;
        module.pin = item.pin;
        // Any non-zero stored muted value becomes true.
        module.muted = item.muted == 0 ? false : true;
        module.with_address = item.with_address;
        module.addresses = item.addresses;
        // Counts unread headers for this talk key only.
        module.unreadCount = MailHeadersDaoUtil.getInstance().queryUnreadMailHeaderCountByTalkKey(item.talk_key);
        module.sendStatus = getSendStatus(item.pkid);
        module.draft = getDraft(item.talk_key);
        // More than two comma-separated addresses makes a group. For example "a,b,c" splits into 3
        // and gives Groups; "a,b" gives 2 and gives Contacts.
        if (item.addresses.split(",").length > 2)
        {
            module.type = ConversationListType.Groups;
        }
        else
        {
            module.type = ConversationListType.Contacts;
        }
        return module;
    }

    /**
     * Returns an empty string when no draft is stored for the talk key. Otherwise it returns the
     * draft's display text.
     */
    private String getDraft(String talkKey)
    {
        String draft = "";
        Draft draftObj = DraftDaoUtil.getInstance().queryDraft(talkKey);
        if (draftObj == null)
        {
            return draft;
        }
        return DraftUtil.getDraftForShow(draftObj);
    }

    /**
     * Builds the meeting summary row, or returns null when there is neither a latest meeting nor
     * any entry in the invalid-meeting list.
     */
    private ConversationListModule getMeetingItem()
    {
        // When this returns nothing, the first entry of the invalid-meeting list is shown instead.
        MeetingEvents item = MeetingEventsDaoUtil.getInstance().fetchLatestOne();
        if (item == null)
        {
            List<MeetingEvents> invalidMeetingList = MeetingEventsDaoUtil.getInstance().queryInvalidMeetingList();
            if (ListUtil.isEmpty(invalidMeetingList))
            {
                return null;
            }
            else
            {
                item = invalidMeetingList.get(0);
            }
        }
        // The row's timestamp comes from the meeting's updatedAt, so the meeting row is ordered by
        // its last update.
        ConversationListModule module = new ConversationListModule();
        module.talk_key = "talk_key_in_conversation_list_meeting_item";
        module.type = ConversationListType.Meeting;
        module.timestamp = item.updatedAt;
        module.meetingEvent = item;
        // The unread count is the size of the list returned for argument 1. An empty list leaves
        // it at the default.
        List<MeetingEvents> notifiedMeetingList = MeetingEventsDaoUtil.getInstance().queryMeetingList(1);
        if (!ListUtil.isEmpty(notifiedMeetingList))
        {
            module.unreadCount = notifiedMeetingList.size();
        }

        return module;
    }

    /**
     * Builds the reminder summary row from the valid reminders, or returns null when there are
     * none.
     */
    private ConversationListModule getReminderItem()
    {
        long tempCount = 0;
        // The unread count is the number of reminders with flag 0. For example flags 0, 1, 0 give
        // 2.
        List<Reminders> reminderList = ReminderDaoUtil.getInstance().queryValidReminders();
        if (ListUtil.isEmpty(reminderList))
        {
            return null;
        }
        for (Reminders item : reminderList)
        {
            if (item.flag == 0)
            {
                tempCount += 1;
            }
        }
        // The last reminder in query order supplies the timestamp and is the reminder attached to
        // the row.
        Reminders item = reminderList.get(reminderList.size() - 1);
        ConversationListModule module = new ConversationListModule();
        module.talk_key = "talk_key_in_conversation_list_reminder_item";
        module.type = ConversationListType.Reminder;
        module.timestamp = item.remind_at;
        module.unreadCount = tempCount;
        module.reminder = item;
        return module;
    }

    // 0: not sending, 1: sending, 2: has a send status
    private int getSendStatus(Long item)
    {
        // A null pkid counts as not sending.
        if (item == null)
        {
            return 0;
        }
        // Being in the send manager's in-progress list takes priority over any stored status.
        if (SendStatusManager.newInstance().getStatusList().contains(item))
        {
            return 1;
        }
        // A missing header leaves status 0, which also returns 0.
        int status = 0;
        MailHeaders mail = MailHeadersDaoUtil.getInstance().queryMailHeaders(item);
        if (mail != null)
        {
            status = mail.status;
        }
        // Any non-zero stored status becomes 2, whatever its value.
        if (status == 0)
        {
            return 0;
        }
        return 2;
    }

    /**
     * Builds one summary row for all stranger conversations and returns null when there are none.
     */
    private ConversationListModule getStrangerItem(MailBoxes mailbox)
    {
        List<Conversations> allStrangersList;
        if (mailbox == null)
        {
            allStrangersList = ConversationsDaoUtil.getInstance().queryStrangerConversationsDesc();
        }
        else
        {
            allStrangersList = ConversationsDaoUtil.getInstance().queryStrangerConversationsDescForMailbox(mailbox);
        }
        if (ListUtil.isEmpty(allStrangersList))
        {
            return null;
        }
        else
        {
            // 找出最新的一条数据
            ConversationListModule strangerItem = new ConversationListModule();
            // Takes the first entry of a descending query for the row's pkid and timestamp. A null
            // first entry gives no row.
            Conversations strangerLatestItem = allStrangersList.get(0);
            if (strangerLatestItem != null)
            {
                strangerItem.talk_key = "talk_key_in_conversation_list_stranger_item";
                strangerItem.type = ConversationListType.Stranger;
                strangerItem.pkid = strangerLatestItem.pkid;
                strangerItem.timestamp = strangerLatestItem.timestamp;
            }
            else
            {
                return null;
            }
            return strangerItem;
        }
    }

    /**
     * Builds the full row list shown when the stranger summary is opened, sorted the same way as
     * the main list. It runs synchronously, so the caller chooses the thread.
     */
    public List<ConversationListModule> buildStrangerData(MailBoxes mailboxes)
    {
        List<ConversationListModule> list = new ArrayList<>();
        List<Conversations> allStrangersList;
        if (mailboxes == null)
        {
            allStrangersList = ConversationsDaoUtil.getInstance().queryStrangerConversationsDesc();
        }
        else
        {
            allStrangersList = ConversationsDaoUtil.getInstance().queryStrangerConversationsDescForMailbox(mailboxes);
        }
        if (ListUtil.isEmpty(allStrangersList))
        {
            return list;
        }
        else
        {
            for (Conversations item : allStrangersList)
            {
                if (item == null)
                {
                    continue;
                }
                // Only the contact's existence and weight are checked here; unlike buildData, the
                // deleted flag is not looked at.
                if (!TextUtils.isEmpty(item.with_address))
                {
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(item.with_address);
                    if (contacts == null || contacts.weight == 0)
                    {
                        continue;
                    }
                }

                list.add(getConversationListModule(item));


            }
        }
        // Sorted even when a mailbox query returned rows that were all skipped; an empty list
        // stays empty.
        Collections.sort(list);
        return list;
    }

    /**
     * Builds the row list behind the e-sign summary row from the dedicated e-sign queries, with no
     * contact filtering. It runs synchronously.
     */
    public List<ConversationListModule> buildEleSignData(MailBoxes mailbox)
    {
        List<ConversationListModule> list = new ArrayList<>();
        List<Conversations> eleSignList = null;
        if (mailbox == null)
        {
            eleSignList = ConversationsDaoUtil.getInstance().queryEleSignConversationsDesc();
        }
        else
        {
            eleSignList = ConversationsDaoUtil.getInstance().queryEleSignConversationsDescForMailbox(mailbox);
        }
        if (!ListUtil.isEmpty(eleSignList))
        {
            for (Conversations item : eleSignList)
            {
                if (item == null)
                {
                    continue;
                }

                list.add(getConversationListModule(item));
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Reads the adapter's current data, not the database, so the result reflects the last list
     * that was displayed.
     */
    @Override
    public List<ConversationListModule> getUnreadItemList()
    {
        List<ConversationListModule> result = new ArrayList<>();
        List<ConversationListModule> list = getAdapter().getData();
        for (ConversationListModule item : list)
        {
            // Summary rows are left out even if they have an unread count.
            if (item.type == ConversationListType.Contacts
                    || item.type == ConversationListType.Groups)
            {
                if (item.unreadCount > 0)
                {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Note the order of the arguments: end first, then start. The loop index is used directly as
     * an index into the adapter's data list.
     */
    @Override
    public void loadVisibleBody(int end, int start)
    {
        try
        {
            // Starts one row before the first visible position. For example start 5, end 9 and one
            // header visit indices 4 to 9. When start is 1 with one header, baseIndex 0 is not
            // above the header count, so it is set to 0.
            int baseIndex = start - 1;
            if (baseIndex <= getAdapter().getHeaderLayoutCount())
            {
                baseIndex = 0;
            }
            List<ConversationListModule> list = getAdapter().getData();
            // The end is inclusive. Indices outside the data list, including -1 from an empty
            // layout, are skipped instead of throwing.
            for (int i = baseIndex; i <= end; i++)
            {
                if (i < 0 || i >= list.size())
                {
                    continue;
                }
                ConversationListModule item = list.get(i);
                if (item == null)
                {
                    continue;
                }
                // Rows whose screenshot is still being taken are left alone until it finishes.
                if (ScreenshotUtil.isTakingScreenshot(item.pkid))
                {
                    continue;
                }
                //load body
                if (ConversationListType.Contacts == item.type
                        || ConversationListType.Groups == item.type)
                {
                    if (item.mailContents != null)
                    {
                        //already loaded
                        continue;
                    }
                    else
                    {
                        // Headers that are missing, or whose flags have bit value 8 set, are not
                        // given a body.
                        MailHeaders mail = MailHeadersDaoUtil.getInstance().queryMailHeaders(item.pkid);
                        if (mail == null || (mail.flags & 8) > 0)
                        {
                            continue;
                        }
                        // A body already stored is attached directly. Otherwise it is fetched
                        // through the business flow, which refreshes the list when it finishes.
                        MailContents mailBody = MailContentsDaoUtil.getInstance().queryMailContent(item.pkid);
                        //get mail body
                        if (mailBody == null)
                        {
                            getMailBody(item, mail);
                        }
                        else
                        {
                            item.mailContents = mailBody;
                            // A screenshot is started only for unread mail whose body was already
                            // stored. Fetched bodies are screenshotted in getMailBody's success
                            // callback.
                            if (!mail.isRead())
                            {
                                ScreenshotUtil.startScreenshot(item.pkid, item.mailContents);
                            }
                        }
                    }
                }

                // Checked for every row in range, separately from body loading.
                if (item.isAd())
                {
                    getAd(item);
                }
            }
            // One refresh after the loop covers all bodies attached synchronously. Any exception
            // aborts the rest of the range and is only logged.
            view.notifyRv();
        }
        catch (Exception e)
        {
            LogUtil.logError(e);
        }
    }

    /**
     * Loads or reloads the native ad for an ad row and refreshes the list when it arrives. Load
     * failures are ignored.
     */
    private void getAd(ConversationListModule item)
    {
        LogUtil.log("JACK9", "+++++++getAd");
        if (item.nativeAdView != null)
        {
            // For example, with an interval of 60 and a last load 30 s ago, 30000 <= 60000 keeps
            // the ad. At 61 s it reloads. An interval of 0 or less keeps a loaded ad for good.
            int reloadIntervalInSeconds = WiFiAdsConfig.getAdConfig().reload_interval_in_seconds;
            // keep the loaded ad unless reloading is enabled and the interval has passed
            if (reloadIntervalInSeconds <= 0
                    || System.currentTimeMillis() - item.lastLoadAdTime <= reloadIntervalInSeconds * 1000L)
            {
                LogUtil.log("JACK9", "+++++item.nativeAdView!=null ---return"
                        + ",talkkey:" + item.talk_key
                        + ",lastLoadTime=" + item.lastLoadAdTime
                        + ",currentTime:" + System.currentTimeMillis());
                return;
            }
        }
        // Rows with no ad view yet always load.
        ADUtils.loadConversationListAd(item, activity, new ADUtils.OnLoadNativeAdListener<ConversationListModule>()
        {
            @Override
            public void onNativeAdLoaded(ConversationListModule t, @NonNull NativeAdView nativeAdView)
            {
                view.notifyRv();
            }

            @Override
            public void onAdFailedToLoad(ConversationListModule t, @NonNull LoadAdError loadAdError)
            {

            }
        });
    }

    /**
     * Adds the current selection as contacts.
     */
    @Override
    public void setAsContacts()
    {
        setAsContacts(getSelectedConversation());
    }

    /**
     * Marks the chosen contact and group conversations as contacts, adds each address as a
     * contact, and then asks for both lists to be refreshed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setAsContacts(Set<ConversationListModule> list)
    {
        if (list == null || list.size() <= 0)
        {
            return;
        }
        Set<String> set = new HashSet<>();
        for (ConversationListModule item : list)
        {
            if (item.type != ConversationListType.Contacts
                    && item.type != ConversationListType.Groups)
            {
                continue;
            }
            else
            {
                set.add(item.talk_key);
            }
        }
        if (set.size() <= 0)
        {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>()
        {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception
            {
                for (String talkey : set)
                {
                    // Each talk key gets its own transaction, so a failure partway leaves earlier
                    // conversations committed.
                    DaoManager.getInstance().callInTx(new Callable<Object>()
                    {
                        @Override
                        public Object call()
                        {
                            Conversations temp = ConversationsDaoUtil.getInstance().queryConversations(talkey);
                            // Sets bit value 2 in weight and keeps the other bits.
                            temp.weight = temp.weight | 2;
                            ConversationsDaoUtil.getInstance().updateConversations(temp);
                            // Resolves the comma-separated addresses to contacts; null entries are
                            // skipped.
                            List<Contacts> contactList = ContactsManager.getContacts(temp.addresses);
                            for (Contacts item : contactList)
                            {
                                if (item == null)
                                {
                                    continue;
                                }
                                ContactsDaoUtil.getInstance().addAsContact(item.address, false);
                            }
                            return null;
                        }
                    });
                }
                // A placeholder value, emitted only so the main-thread consumer runs after all
                // transactions.
                observableEmitter.onNext(new Object());
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>()
                {
                    @Override
                    public void accept(Object temp) throws Exception
                    {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
                        // The selection is cleared only on success. Errors are only logged.
                        getSelectedConversation().clear();
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        LogUtil.logError(throwable.getMessage());
                    }
                });
    }

    /**
     * Pins or unpins on screen and in storage before the server replies. On failure it shows a
     * toast and applies the opposite value to undo the change.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setPin(final ConversationListModule item, final boolean pin)
    {
        pinLocal(item, pin);
        // The server is told "Top" or "NoTop" for the talk key.
        ApiService.setTalkKeyInfo(pin ? "Top" : "NoTop", item.talk_key)
                .subscribe(new Consumer<SetTalkKeyInfoResp>()
                {
                    @Override
                    public void accept(SetTalkKeyInfoResp resp) throws Exception
                    {
                        LogUtil.log("pin success");
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable e) throws Exception
                    {
                        ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                        // Rolls back through the same path, so the contact flag and refresh events
                        // are undone as well.
                        pinLocal(item, !pin);
                    }
                });
    }

    /**
     * Mutes or unmutes after checking the account's mute allowance, with the same optimistic
     * update and rollback as setPin.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setMute(final ConversationListModule item, final boolean mute)
    {
        // When the account refuses, a limit toast is shown and nothing changes locally or
        // remotely.
        if (!AccountInfoManager.allowMute(mute))
        {
            ToastUtil.showToast(R.string.you_have_reached_the_conversation_mute_limit);
            return;
        }
        muteLocal(item, mute);
        ApiService.setTalkKeyMute(item.talk_key, mute)
                .subscribe(new Consumer<SetTalkKeyMuteResp>()
                {
                    @Override
                    public void accept(SetTalkKeyMuteResp resp) throws Exception
                    {
                        LogUtil.log("mute success");
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable e) throws Exception
                    {
                        ToastUtil.showToast(ServerErrorUtil.getErrorMsg(e));
                        // Undoes the local change after the server error toast.
                        muteLocal(item, !mute);
                    }
                });
    }

    /**
     * Changes the row model and refreshes the list before the database write, so the screen
     * updates even if the write comes later.
     */
    private void muteLocal(ConversationListModule item, boolean mute)
    {
        item.muted = mute;
        view.notifyRv();
        Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(item.talk_key);
        conversations.muted = mute ? 1 : 0;
        ConversationsDaoUtil.getInstance().updateConversations(conversations);
    }

    private void pinLocal(ConversationListModule item, boolean pin)
    {
        // Writes pin 1 or 0 to the conversation and asks for the list to be rebuilt from the
        // database.
        Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(item.talk_key);
        conversations.pin = pin ? 1 : 0;
        ConversationsDaoUtil.getInstance().updateConversations(conversations);
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        // keep the contact's pin flag in sync for one-to-one conversations
        if (!TextUtils.isEmpty(item.with_address) && item.type == ConversationListType.Contacts)
        {
            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(item.with_address);
            if (contacts != null)
            {
                if (pin)
                {
                    // Flag 2 is the value buildData reads back as pinned. Bit value 2 is also set
                    // in the contact's weight.
                    contacts.flag = 2;
                    contacts.weight = 2 | contacts.weight;
                }
                else
                {
                    // Unpinning sets flag 1 and leaves weight as it is.
                    contacts.flag = 1;
                }
                // Marked as changed before saving, and a contacts refresh and sync event is
                // posted.
                contacts.change_status = 1;
                ContactsDaoUtil.getInstance().updateContact(contacts);
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
            }
        }
    }

    /**
     * Deletes the selected conversations, then removes the senders as contacts.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setDeleteAndBlockSender()
    {
        // setToDelete clears the selection only in its main-thread callback, or at once when no
        // contact or group rows are selected. blockSender reads whatever the selection holds when
        // setToDelete returns.
        setToDelete();
        blockSender();
    }

    /**
     * For each selected contact or group row, looks up the stored header by the row's pkid and
     * removes the contact for its from_address, passing true.
     */
    @SuppressLint("CheckResult")
    private void blockSender()
    {
        Set<ConversationListModule> conversationItems = getSelectedConversation();
        for (ConversationListModule item : conversationItems)
        {
            if (item.type == ConversationListType.Contacts ||
                    item.type == ConversationListType.Groups)
            {
                // Rows whose header can no longer be found are skipped.
                MailHeaders header = MailHeadersDaoUtil.getInstance().queryMailHeaders(item.pkid);
                if (header == null)
                {
                    continue;
                }
                String from = header.from_address;
                Contacts contact = ContactsDaoUtil.getInstance().queryContacts(from);
                ContactsManager.deleteContacts(contact, true);
            }
        }
    }

    /**
     * Requests the body through the business flow. The list is refreshed whether the request
     * succeeds or fails.
     */
    private void getMailBody(final ConversationListModule item, final MailHeaders mail)
    {
        BusinessFlow.addGetMailBodyFlow(mail, new ChirpOperationCallback<MailHeaders, ChirpError>()
        {
            @Override
            public void failed(ChirpError chirpError)
            {
                view.notifyRv();
            }

            @Override
            public void succeeded(MailHeaders mailHeaders)
            {
                // The body is attached only when the returned header has the row's pkid. The
                // refresh and screenshot run either way.
                if (mailHeaders.pkid.equals(item.pkid))
                {
                    item.mailContents = mailHeaders.mailContents;
                }
                view.notifyRv();
                ScreenshotUtil.startScreenshot(mailHeaders.pkid, mailHeaders.mailContents);
            }
        });
    }

    /**
     * Returns the live set. Callers that change it change the presenter's selection.
     */
    @Override
    public Set<ConversationListModule> getSelectedConversation()
    {
        return selectedConversation;
    }

    /**
     * Finds the first and last visible positions and loads content for them.
     */
    @Override
    public void getVisibleItem(RecyclerView conversationList)
    {
        if (conversationList == null)
        {
            return;
        }
        // Posted to the view's queue so the positions are read after the pending layout pass, not
        // before.
        conversationList.post(() ->
        {
            // 获得RecyclerView 的LayoutManager
            RecyclerView.LayoutManager layoutManager = conversationList.getLayoutManager();

            // Other layout manager types are ignored, so nothing is loaded for them.
            if (layoutManager instanceof LinearLayoutManager)
            {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // 初始化屏幕中第一个Item的position
                int firstItemPosition = -1;
                // 获得当前屏幕显示的第一个Item的position
                firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // 初始化屏幕中第后一个Item的position
                int lastItemPosition = -1;
                // 获得当前屏幕显示的最后一个Item的position
                lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                LogUtil.log("JACK9", "firstItemPosition:" + firstItemPosition);
                LogUtil.log("JACK9", "lastItemPosition:" + lastItemPosition);
                // Positions are passed last first, matching loadVisibleBody's (end, start) order.
                loadVisibleBody(lastItemPosition, firstItemPosition);
            }
        });
    }

    /**
     * Sets the launcher badge from the database unread count. It does this only when GlobalCache
     * reports the app as back, and does nothing otherwise.
     */
    @SuppressLint("CheckResult")
    public static void updateBadge()
    {
        if (GlobalCache.getInstance().appIsBack())
        {
            Observable.create(new ObservableOnSubscribe<Long>()
            {
                @Override
                public void subscribe(ObservableEmitter<Long> observableEmitter)
                {
                    // The badge uses its own query, not the presenter's unreadCount field.
                    long unreadCount = MailHeadersDaoUtil.getInstance().queryUnreadCountForBadge();
                    observableEmitter.onNext(unreadCount);
                }
            }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count ->
                    {
                        BadgeUtil.changeBadger(GlobalCache.getContext(), count.intValue());
                    }, throwable ->
                    {
                        LogUtil.logError(throwable.getMessage());
                    });

        }
    }

    public void syncInfoForNewConversations(List<ConversationListModule> newList, List<ConversationListModule> oldList)
    {
        // Must be called on the main thread.
        Assertion.assertMainThread();
        if (ListUtil.isEmpty(newList))
        {
            return;
        }
        Set<String> talkKeySetForSync = new HashSet<>();
        // With no previous list, every talk key in the new list is synced.
        if (ListUtil.isEmpty(oldList))
        {
            for (ConversationListModule moduleItem : newList)
            {
                if (moduleItem == null || TextUtils.isEmpty(moduleItem.talk_key))
                {
                    continue;
                }
                talkKeySetForSync.add(moduleItem.talk_key);
            }
        }
        else
        {
            // Otherwise only keys missing from the old list are synced. For example old {A, B} and
            // new {B, C} sync only [C]. Null rows and empty keys are skipped on both sides.
            Set<String> tempSet = new HashSet<>();
            for (ConversationListModule moduleItem : oldList)
            {
                if (moduleItem == null || TextUtils.isEmpty(moduleItem.talk_key))
                {
                    continue;
                }
                tempSet.add(moduleItem.talk_key);
            }

            // Despite the variable name, this loop walks the new list.
            for (ConversationListModule oldModuleItem : newList)
            {
                if (oldModuleItem == null || TextUtils.isEmpty(oldModuleItem.talk_key))
                {
                    continue;
                }
                String talkKey = oldModuleItem.talk_key;
                if (!tempSet.contains(talkKey))
                {
                    talkKeySetForSync.add(talkKey);
                }
            }
        }
        // The same key list goes to both the info sync and the mute sync.
        if (!talkKeySetForSync.isEmpty())
        {
            PushUtil.syncTalkKeyInfo(new ArrayList<>(talkKeySetForSync));
            PushUtil.syncTalkKeyMute(new ArrayList<>(talkKeySetForSync));
        }
    }
}
