/*
 * Backs the conversation detail screen by keeping one newest-first list of message items for a
 * talk key and sharing that list with the adapter. loadOldData runs either the first page load or
 * an older-page load, loadNewData prepends newer messages, and focusTargetItem loads and scrolls
 * to one message. Each load reads headers from the database, records their message ids in
 * ShareData, computes time separators, then waits in getMailBody until every header's body is
 * stored or fetched. Only then are items built off the main thread and merged into the list on it.
 * Replies, attachment sends, resends, reminders, read state and meeting status all use the newest
 * loaded item or the same list.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ScreenUtils;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.GumboBean;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.AddRemindResp;
import com.dalnonex.chirpmail.bean.server.resp.TailsResp;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.mail.WriteMailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.manager.SendStatusManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.SignatureUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.WellKnownUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanText;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;
import com.dalnonex.chirpmail.util.tuple.FourTuple;
import com.libmailcore.MessageBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.fortuna.ical4j.model.property.Method;

import org.greenrobot.eventbus.EventBus;

public class ConversationDetailPresenter implements IConversationDetailPresenter {

    /**
     * Page size for the first load and for focusTargetItem. A first page shorter than this means
     * the whole conversation is loaded.
     */
    private static final int INIT_LIMIT = 16;
    /**
     * Page size for each older-page load. A page shorter than this ends loading.
     */
    private static final int LOAD_MORE_LIMIT = 10;
    private IConversationDetailView view;
    private MailBoxes mailbox;
    private ConversationDetailAdapter adapter;
    /**
     * Shared with the adapter and ordered by descending pkid, so index 0 is the newest message. Ad
     * items may sit in it, which is why lookups skip isAd() entries. Iterating it needs a lock on
     * the list itself, as checkQuotes does.
     */
    private List<MultiItemConversationDetail> multiItemList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Pkids of headers that get a time separator, filled by initTime as pages arrive.
     */
    private List<Long> showTimePkids = new ArrayList<>();
    /**
     * Item at the last visible position after the first page is laid out. It drives the
     * new-message icon and the clearing of marks.
     */
    private MultiItemConversationDetail lastVisibleItemOnFirstScreen;
    /**
     * Marked header of this talk, read from the database by showNewMessageIcon and used later by
     * newMessageIconClick to find the item to scroll to.
     */
    private MailHeaders markedHeader;

    public ConversationDetailPresenter(IConversationDetailView view) {
        this.view = view;
        // The list is a new, empty instance at this point, so clearing it changes nothing. It does
        // fix the starting state that loadOldData uses to choose firstLoad.
        getMultiItemList().clear();
    }

    @Override
    public ConversationDetailAdapter getAdapter() {
        // Created once and handed the same list object, so later changes to the list show up in
        // the adapter after a notify call.
        if (adapter == null) {
            adapter = new ConversationDetailAdapter(view.host().getContextWithinHost(), getMultiItemList(), view, showAds());
        }

        return adapter;
    }

    /**
     * Loads the newest INIT_LIMIT headers. Items for headers that already have a stored body are
     * shown at once, and a second pass fetches the missing bodies before the list is rebuilt.
     */
    private void firstLoad() {
        // Long.MAX_VALUE as the upper bound makes the "less than" query return the newest headers
        // of the talk.
        List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryHeadersLimitLessThanTargetPkidOrderDesc(view.getTalkKey(), Long.MAX_VALUE, INIT_LIMIT);
                // Runs before items are built, because checkShowQuote asks ShareData which message
                // ids are known in this talk.
                learnCurrentMessageId(headersList);
                // initTime runs even when the list is empty; it returns at once in that case.
                initTime(headersList);
                if (ListUtil.isEmpty(headersList)) {
                    view.endLoading();
                    return;
                }
                List<MailHeaders> filterHeadersList = new ArrayList<>();
                filterHeadersList.clear();
                // A header is skipped if its uid, folder or mailbox is missing, or if no body is
                // stored yet. The items shown first therefore never wait on the network.
                for (MailHeaders headers : headersList) {
                    if (!headerIsEnable(headers)) {
                        continue;
                    }
                    MailContents mailContentStandalone = MailContentsDaoUtil.getInstance().queryMailContent(headers.pkid);
                    if (mailContentStandalone == null) {
                        continue;
                    }
                    filterHeadersList.add(headers);
                }
                List<MultiItemConversationDetail> details = getMultiItemConversationDetails(filterHeadersList);
                getMultiItemList().addAll(details);
                view.notifyRv();
                view.scrollToBottom();
                // Equal counts mean no header was dropped, either by the filters above or as a
                // duplicate item. Example: 16 headers and 16 items end with completeLoading; 9
                // headers and 9 items end with endLoading, since fewer than 16 means no older
                // mail.
                if (details.size() == headersList.size()) {
                    if (headersList.size() < INIT_LIMIT) {
                        view.endLoading();
                    } else {
                        view.completeLoading();
                    }
                    setLastVisibleItemOnFirstScreen();
                    return;
                }
                // At least one header was dropped, so bodies are fetched for every header of the
                // page, not only the missing ones. The callback fires once, after all of them
                // report.
                int total = headersList.size();
                List<MailHeaders> resultList = new ArrayList<>();
                resultList.clear();
                for (MailHeaders headers : headersList) {
                    getMailBody(headers, total, resultList, new ChirpSingleCallback<List<MailHeaders>>() {
                        @Override
                        public void callBack(List<MailHeaders> result) {
                            // If the page finished with no headers, the early items stay on screen
                            // and loading is only marked complete.
                            if (ListUtil.isEmpty(result)) {
                                view.completeLoading();
                                return;
                            }
                            // Built on the main thread here, because getMailBody delivers the
                            // callback there. loadMore and loadNewData instead build on an io
                            // thread.
                            List<MultiItemConversationDetail> dataList = getMultiItemConversationDetails(result);
                            // Removes the early items by reference, then any remaining items equal
                            // to a rebuilt one, so the rebuilt page replaces them without
                            // duplicates.
                            getMultiItemList().removeAll(details);
                            Iterator<MultiItemConversationDetail> iterator = getMultiItemList().iterator();
                            while (iterator.hasNext()) {
                                MultiItemConversationDetail detail = iterator.next();
                                if (dataList.contains(detail)) {
                                    iterator.remove();
                                }
                            }
                            getMultiItemList().addAll(dataList);
                            view.notifyRv();
                            view.scrollToBottom();
                            if (dataList.size() < INIT_LIMIT) {
                                view.endLoading();
                            } else {
                                view.completeLoading();
                            }
                            setLastVisibleItemOnFirstScreen();
                        }
                    });

        }

    }

    /**
     * Records each header's message id under its talk key in ShareData. checkShowQuote later reads
     * these to decide whether a quoted source message is already in this conversation.
     */
    private void learnCurrentMessageId(List<MailHeaders> headersList) {
        if (ListUtil.isEmpty(headersList)) {
            return;
        }
        for (MailHeaders headers : headersList) {
            if (headers == null) {
                continue;
            }
            ShareData.learn(headers.message_id, headers.talk_key);
        }
    }

    /**
     * Loads up to LOAD_MORE_LIMIT headers older than the oldest loaded item and appends them at
     * the end of the newest-first list.
     */
    private void loadMore() {
        Long minPkid = 0L;
        List<MultiItemConversationDetail> multiItemConversationDetails = getMultiItemList();
        if (!ListUtil.isEmpty(multiItemConversationDetails)) {
            // Scans from the end because the list is newest-first. The last non-ad item holds the
            // smallest pkid; ads are skipped because they carry no header.
            for (int i = multiItemConversationDetails.size() - 1; i >= 0; i--) {
                if (!multiItemConversationDetails.get(i).isAd()) {
                    minPkid = multiItemConversationDetails.get(i).mailHeaders.pkid;
                    break;
                }
            }
        }
        LogUtil.log("DEBUG9", "loadmore,minPkid:" + minPkid);
        // Zero means no non-ad item was found, so there is nothing older to page from and loading
        // ends.
        if (minPkid <= 0) {
            view.endLoading();
            return;
        }
        // Only pkids strictly below minPkid are returned, so the oldest loaded message is not
        // loaded again.
        List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryHeadersLimitLessThanTargetPkidOrderDesc(view.getTalkKey(), minPkid, LOAD_MORE_LIMIT);
        learnCurrentMessageId(headersList);
        initTime(headersList);
        if (ListUtil.isEmpty(headersList)) {
            view.endLoading();
            return;
        }
        int total = headersList.size();
        List<MailHeaders> resultList = new ArrayList<>();
        resultList.clear();
        for (MailHeaders headers : headersList) {
            getMailBody(headers, total, resultList, new ChirpSingleCallback<List<MailHeaders>>() {
                @Override
                @SuppressLint("CheckResult")
                public void callBack(List<MailHeaders> result) {
                    if (ListUtil.isEmpty(result)) {
                        view.endLoading();
                        return;
                    }
                    Observable.create((ObservableOnSubscribe<List<MultiItemConversationDetail>>) emitter -> {
                        List<MultiItemConversationDetail> dataList = getMultiItemConversationDetails(result);
                        // Existing entries equal to the new ones are dropped on the main thread
                        // below, and the new ones are appended at the end. loadNewData does the
                        // reverse and filters the new list instead.
                        emitter.onNext(dataList);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<MultiItemConversationDetail>>() {
                                @Override
                                public void accept(List<MultiItemConversationDetail> list) {
                                    // Items equal to incoming ones are removed before the append,
                                    // so a message loaded twice keeps only its newest built form.
                                    Iterator<MultiItemConversationDetail> iterable = getMultiItemList().iterator();
                                    while (iterable.hasNext()) {
                                        MultiItemConversationDetail detail = iterable.next();
                                        if (list.contains(detail)) {
                                            iterable.remove();
                                        }
                                    }
                                    getMultiItemList().addAll(list);
                                    // Quote flags are recomputed for all items because the ids
                                    // just learned into ShareData can change the result for items
                                    // loaded earlier.
                                    checkQuotes();
                                    view.notifyRv();
                                    // A page shorter than LOAD_MORE_LIMIT means the oldest mail
                                    // has been reached. Example: 7 rows out of 10 ends loading,
                                    // while 10 rows leaves more to load.
                                    if (list.size() < LOAD_MORE_LIMIT) {
                                        view.endLoading();
                                    } else {
                                        view.completeLoading();
                                    }
                                }
                            }, LogUtil::logError);
                }
            });

        }

    }

    /**
     * Waits 200 ms so the RecyclerView has laid out the first page before the last visible
     * position is read. It then updates the new-message icon and the marks from that item.
     */
    public void setLastVisibleItemOnFirstScreen() {

        RecyclerView recyclerView = view.getRv();
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // The position is handed to the adapter's getItem. Only a non-null item replaces
                // the stored one and triggers the follow-up calls.
                int lastVisibleItemLocation = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                MultiItemConversationDetail detailConversation = adapter.getItem(lastVisibleItemLocation);
                if (detailConversation != null) {
                    lastVisibleItemOnFirstScreen = detailConversation;
                    showNewMessageIcon();
                    clearEarlyMessageMark();
                }
            }
        }, 200);
    }

    /**
     * When the last item visible on the first screen was sent by the current user, every loaded
     * item whose mark is null or non-zero is set to 0 and redrawn. Items with a mark of 0 are left
     * alone, so each changed row gets one notify.
     */
    private void clearEarlyMessageMark() {
        if (lastVisibleItemOnFirstScreen == null || lastVisibleItemOnFirstScreen.isAd() || !lastVisibleItemOnFirstScreen.folders.isSentByMe()) {
            return;
        }
        for (MultiItemConversationDetail detail : getMultiItemList()) {
            Integer mark = detail.mailHeaders.mark;
            if (mark != null && mark == 0) {
                continue;
            }
            detail.mailHeaders.mark = 0;
            view.notifyItem(detail.mailHeaders.pkid);
        }
    }

    /**
     * Shows the icon only when the talk has a marked header older than the last item visible on
     * the first screen, and that item is a received mail. Example: marked pkid 40 and last visible
     * pkid 45 shows the icon; marked pkid 50 hides it. Ads and own mail always hide it.
     */
    private void showNewMessageIcon() {
        boolean needShowNewMessageIcon = false;
        if (lastVisibleItemOnFirstScreen != null){
            if ((!lastVisibleItemOnFirstScreen.isAd() && !lastVisibleItemOnFirstScreen.folders.isSentByMe() && lastVisibleItemOnFirstScreen.mailHeaders != null && lastVisibleItemOnFirstScreen.mailHeaders.pkid != null)) {
                markedHeader = MailHeadersDaoUtil.getInstance().getMarkedHeader(view.getTalkKey());
                if (markedHeader != null && markedHeader.pkid != null && markedHeader.pkid < lastVisibleItemOnFirstScreen.mailHeaders.pkid) {
                    needShowNewMessageIcon = true;
                }
            }
        }
        // The visibility is set on every call, so a later call with no older mark hides an icon
        // shown earlier.
        View newMessageIcon = view.getNewMessageIcon();
        if (newMessageIcon == null) {
            return;
        }
        if (needShowNewMessageIcon) {
            newMessageIcon.setVisibility(View.VISIBLE);
        } else {
            newMessageIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void newMessageIconClick() {
        // Finds the row of the marked header among mail items, which are item types 1 and 2, and
        // scrolls it to half the screen height. If the marked header is not loaded, it scrolls
        // smoothly to the last index, the oldest loaded message.
        List<MultiItemConversationDetail> data = getMultiItemList();
        if (ListUtil.isEmpty(data)) {
            return;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            MultiItemConversationDetail detail = data.get(i);
            if (detail == null) {
                continue;
            }
            if (detail.itemType == 1 || detail.itemType == 2) {
                MailHeaders mailHeaders = detail.mailHeaders;
                if (mailHeaders == null || mailHeaders.pkid == null || !markedHeader.pkid.equals(mailHeaders.pkid)) {
                    continue;
                }
            } else {
                continue;
            }
            position = i;
            break;
        }
        if (position < 0) {
            view.getRv().smoothScrollToPosition(data.size() - 1);
        } else {
            int screenHeight = ScreenUtils.getScreenHeight(view.host().getContextWithinHost());
            if (view.getRv().getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) view.getRv().getLayoutManager()).scrollToPositionWithOffset(position, screenHeight / 2);
            }
            // The icon is hidden only when the marked row was found. On the fallback scroll it
            // stays visible.
            view.getNewMessageIcon().setVisibility(View.GONE);
        }
    }


    @Override
    public synchronized void loadNewData() {
        MultiItemConversationDetail firstItem = getFirstItemExcludeAd();
        // With no loaded message the bound is 0, so every header of the talk counts as new.
        long pkid = firstItem != null ? firstItem.mailHeaders.pkid : 0;
        List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryHeadersGreatThanTargetPkidOrderDesc(view.getTalkKey(), pkid);
                learnCurrentMessageId(headersList);
                initTime(headersList);
                if (ListUtil.isEmpty(headersList)) {
                    return;
                }
                int total = headersList.size();
                List<MailHeaders> resultList = new ArrayList<>();
                resultList.clear();
                for (MailHeaders headers : headersList) {
                    getMailBody(headers, total, resultList, new ChirpSingleCallback<List<MailHeaders>>() {
                        @Override
                        @SuppressLint("CheckResult")
                        public void callBack(List<MailHeaders> result) {
                            if (ListUtil.isEmpty(result)) {
                                return;
                            }
                            Observable.create((ObservableOnSubscribe<List<MultiItemConversationDetail>>) emitter -> {
                                List<MultiItemConversationDetail> dataList = getMultiItemConversationDetails(result);
                                // Unlike loadMore, incoming items that are already in the list are
                                // dropped from the new list. Existing rows and their positions
                                // stay the same, and the insert notification covers only the truly
                                // new rows.
                                Iterator<MultiItemConversationDetail> iterable = dataList.iterator();
                                while (iterable.hasNext()) {
                                    MultiItemConversationDetail detail = iterable.next();
                                    if (getMultiItemList().contains(detail)) {
                                        iterable.remove();
                                    }
                                }
                                emitter.onNext(dataList);
                                emitter.onComplete();
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> {
                                        getMultiItemList().addAll(0, list);
                                        // The range notification is for positions 0 through
                                        // list.size()-1, which matches where addAll(0, …) put the
                                        // items.
                                        view.notifyInsertItem(0, list.size(), true);
                                    }, LogUtil::logError);
                        }
                    });

                }

    }

    @Override
    public void loadOldData() {
        if (view.isLoading()){
            return;
        }
        view.loading();
        if (ListUtil.isEmpty(getMultiItemList())) {
            LogUtil.log("first load");
            firstLoad();
        } else {
            LogUtil.log("load more");
            loadMore();
        }
    }

    @SuppressLint("CheckResult")
    private void getMailBody(MailHeaders headers, int total, List<MailHeaders> resultList, ChirpSingleCallback<List<MailHeaders>> callBack) {
        // All callers share one resultList and one total. The runnable asserts the main thread, so
        // the adds and the size check do not race.
        Runnable runnable = () -> {
            Assertion.assertMainThread();
            resultList.add(headers);
            if (total == resultList.size()) {
                callBack.callBack(resultList);
            }
        };
        Observable.create((ObservableOnSubscribe<MailContents>) emitter -> {
            MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(headers.pkid);
            // An empty MailContents with a null pkid stands for "no stored body" and sends the
            // header to the network fetch below.
            mailContents = mailContents != null ? mailContents : new MailContents();
            emitter.onNext(mailContents);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MailContents>() {
                    @Override
                    public void accept(MailContents mailContents) {
                        if (mailContents.pkid != null) {
                            // A stored body must belong to this header. Its pkid is the header's
                            // pkid.
                            Assertion.assertTrue(mailContents.pkid.equals(headers.pkid), "pkid must be equal");
                            runnable.run();
                        } else {
                            BusinessFlow.addGetMailBodyFlow(headers, new ChirpOperationCallback<MailHeaders, ChirpError>() {
                                @Override
                                public void succeeded(MailHeaders result) {
                                    Assertion.assertTrue(result != null && headers.pkid.equals(result.pkid), "pkid must be equal");
                                    runnable.run();
                                }

                                @Override
                                public void failed(ChirpError chirpError) {
                                    runnable.run();
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.logError(throwable);
                        runnable.run();
                    }
                });
    }

    /**
     * A header counts only when its uid row, the uid's folder and that folder's mailbox can all be
     * resolved. A null result at any step excludes the header.
     */
    private boolean headerIsEnable(MailHeaders headers) {
        if (headers == null) {
            return false;
        }
        MailUids mailUid = MailUidsDaoUtil.getInstance().queryMailUid(headers.pkid);
        if (mailUid == null) {
            return false;
        }

        Folders folders = FoldersDaoUtil.getInstance().queryFolder(mailUid.folder_id);
        if (folders == null) {
            return false;
        }
        // The mailbox is read from MailboxCache rather than the database, so a mailbox missing
        // from the cache also excludes the header.
        MailBoxes mailBoxes = MailboxCache.getMailboxById(folders.mailbox_id);
        if (mailBoxes == null) {
            return false;
        }

        return true;
    }

    /**
     * Turns headers into view items, newest first, skipping disabled headers and duplicates. Items
     * that qualify get a full summary, and every item gets its quote flag.
     */
    private List<MultiItemConversationDetail> getMultiItemConversationDetails(List<MailHeaders> headersList) {
        // Sorts the caller's list in place by descending pkid. The list order then matches the
        // newest-first order of the shared list.
        Collections.sort(headersList, new Comparator<MailHeaders>() {
            @Override
            public int compare(MailHeaders o1, MailHeaders o2) {
                return o2.pkid.compareTo(o1.pkid);
            }
        });
        List<MultiItemConversationDetail> detailList = new ArrayList<>();
        detailList.clear();
        for (MailHeaders headers : headersList) {
            if (!headerIsEnable(headers)) {
                continue;
            }
            MultiItemConversationDetail detail = new MultiItemConversationDetail(headers);
            if (needMoreSummary(detail)) {
                moreSummary(detail);
            }
            detail.willShowQuote = checkShowQuote(detail);
            // The duplicate check uses the item's equals method, so two headers that build equal
            // items produce one row.
            if (detailList.contains(detail)) {
                continue;
            }
            detailList.add(detail);
        }
        return detailList;
    }

    /**
     * Adds to showTimePkids the headers that start a new time group. How each header is compared
     * depends on where the batch falls relative to the loaded non-ad items: before them, after
     * them, or overlapping. The input list is sorted in place, newest first.
     */
    private void initTime(List<MailHeaders> headersList) {

        if (ListUtil.isEmpty(headersList)) {
            return;
        }
        Collections.sort(headersList, new Comparator<MailHeaders>() {
            @Override
            public int compare(MailHeaders o1, MailHeaders o2) {
                return o2.pkid.compareTo(o1.pkid);
            }
        });
        List<MultiItemConversationDetail> detailList = getMultiItemList().stream().filter(t -> !t.isAd()).collect(Collectors.toList());
        if (ListUtil.isEmpty(detailList)) {
            // Nothing loaded yet: walks from the oldest header up. The oldest always shows its
            // time, and each newer one shows it when isShowTime reports a large enough gap from
            // its older neighbour.
            for (int i = headersList.size() - 1; i >= 0; i--) {
                MailHeaders headers = headersList.get(i);
                boolean showTime = i == headersList.size() - 1 || isShowTime(headers.timestamp, headersList.get(i + 1).timestamp);
                if (showTime) {
                    getShowTimePkids().add(headers.pkid);
                }
            }
        } else {
            MultiItemConversationDetail firstItem = detailList.get(0);
            MultiItemConversationDetail lastItem = detailList.get(detailList.size() - 1);
            // The newest header of the batch is older than the oldest loaded item, so this is an
            // older page. The batch's newest header is compared with that oldest loaded item, and
            // each later one with the next newer header. Example: oldest loaded pkid 30, batch
            // pkids 29..20.
            if (headersList.get(0).pkid < lastItem.mailHeaders.pkid) {
                for (int i = 0; i < headersList.size(); i++) {
                    MailHeaders headers = headersList.get(i);
                    boolean showTime = i == 0 ? isShowTime(headers.timestamp, lastItem.mailHeaders.timestamp) : isShowTime(headers.timestamp, headersList.get(i - 1).timestamp);
                    if (showTime) {
                        getShowTimePkids().add(headers.pkid);
                    }
                }
            } else if (headersList.get(headersList.size() - 1).pkid > firstItem.mailHeaders.pkid) {
                for (int i = headersList.size() - 1; i >= 0; i--) {
                    MailHeaders headers = headersList.get(i);
                    boolean showTime = i == headersList.size() - 1 ? isShowTime(headers.timestamp, firstItem.mailHeaders.timestamp) : isShowTime(headers.timestamp, headersList.get(i + 1).timestamp);
                    if (showTime) {
                        getShowTimePkids().add(headers.pkid);
                    }
                }
            } else {
                // The batch overlaps the loaded range, so gaps cannot be worked out and every
                // header in it shows its time.
                for (int i = 0; i < headersList.size(); i++) {
                    MailHeaders headers = headersList.get(i);
                    getShowTimePkids().add(headers.pkid);
                }
            }

        }
    }


    /**
     * The gap threshold depends on the day of the first timestamp: over 5 minutes for today, over
     * 1 hour for yesterday, over 4 hours otherwise. Example: two messages today 6 minutes apart
     * differ by 360000 ms, which is more than 300000, so the time shows. Only the absolute
     * difference counts, so argument order does not matter.
     */
    private boolean isShowTime(long time, long lastTime) {
        boolean todayTime = TimeUtil.isToday(time);
        boolean yesterdayTime = TimeUtil.isYesterday(time);
        boolean showTime = false;
        if (todayTime) {//5mins
            showTime = (Math.abs(time - lastTime) > 1000 * 60 * 5);
        } else if (yesterdayTime) {//1hour
            showTime = (Math.abs(time - lastTime) > 1000 * 60 * 60);
        } else {//4hour
            showTime = (Math.abs(time - lastTime) > 1000 * 60 * 60 * 4);
        }

        return showTime;
    }

    @Override
    public List<MultiItemConversationDetail> getMultiItemList() {
        return multiItemList;
    }

    /**
     * Returns the newest non-ad item, or null when the list holds no mail. Reply, subject and mark
     * helpers all build on this.
     */
    private MultiItemConversationDetail getFirstItemExcludeAd() {
        List<MultiItemConversationDetail> data = getMultiItemList();
        if (!ListUtil.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAd()){
                    continue;
                }
                return data.get(i);
            }
        }
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void addReminder(long remindAt, MultiItemConversationDetail detail) {
        if (detail == null || detail.uids == null || detail.uids.uid == null) {
            return;
        }
        MailHeaders mailHeaders = detail.mailHeaders;
        if (mailHeaders == null || mailHeaders.from_address == null || mailHeaders.message_id == null || mailHeaders.talk_key == null) {
            return;
        }
        MailContents mailContents = detail.mailContents;
        if (mailContents == null) {
            return;
        }
        long uid = detail.uids.uid;
        String messageId = mailHeaders.message_id;
        String fromAddress = mailHeaders.from_address;
        String talkKey = mailHeaders.talk_key;
        String summary = getReminderMailSummary(mailHeaders, mailContents, detail.attachmentsNotInline);
        ApiService.addRemind(talkKey, fromAddress, messageId, remindAt, summary, uid).subscribe(new Consumer<AddRemindResp>() {
            @Override
            public void accept(AddRemindResp resp) {
                if (resp != null && !TextUtils.isEmpty(resp.id)) {
                    addRemindToDb(resp.id, uid, messageId, fromAddress, talkKey, remindAt, summary);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the server error message is shown and nothing is saved locally.
                ToastUtil.showToast(ServerErrorUtil.getErrorMsg(throwable));
            }
        });
    }

    /**
     * Falls back in order: the stored summary with URL and quote tags stripped; a summary built
     * from the summary type and attachments; the subject; and last the no-content string. Without
     * headers the first three are skipped.
     */
    private String getReminderMailSummary(MailHeaders headers, MailContents contents, List<MailAttachments> attachments) {
        String summary = "";
        String subject = "";
        if (headers != null) {
            subject = headers.subject;
            if (contents != null) {
                if (!TextUtils.isEmpty(contents.summary)) {
                    String simpleText = new CleanTextTagUrl().getSimpleText(contents.summary);
                    summary = new CleanTextTagQuote().getSimpleText(simpleText);
                } else {
                    summary = SummaryUtil.displaySummary(SummaryUtil.getSummaryType(contents.summary_type), AttachmentUtil.getMessageType(attachments), attachments);
                }
            }
        }
        if (TextUtils.isEmpty(summary)) {
            if (!TextUtils.isEmpty(subject)) {
                summary = subject;
            } else {
                summary = GlobalCache.getContext().getString(R.string.no_content);
            }
        }
        return summary;
    }

    @SuppressLint("CheckResult")
    private void addRemindToDb(String id, long uid, String messageId, String fromAddress, String talkKey, long time, String summary) {
        // The insert runs on an io thread. The list-refresh event and the toast are sent only
        // after the row is written.
        Observable.create((ObservableOnSubscribe<Reminders>) emitter -> {
            Reminders reminder = new Reminders();
            reminder.remote_id = id;
            reminder.uid = uid;
            reminder.message_id = messageId;
            reminder.from_address = fromAddress;
            reminder.talk_key = talkKey;
            reminder.remind_at = time;
            reminder.summary = summary;
            // A new reminder starts with flag 0 and notify false.
            reminder.flag = 0;
            reminder.notify = false;
            ReminderDaoUtil.getInstance().insertReminder(reminder);
            emitter.onNext(reminder);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Reminders>() {
                    @Override
                    public void accept(Reminders reminders) {
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                        String suffix = GlobalCache.getContext().getString(R.string.reminder_set);
                        ToastUtil.showMessage(suffix);
                    }
                }, LogUtil::logError);
    }

    @Override
    public boolean needMoreSummary(MultiItemConversationDetail detail) {

        if (detail == null || detail.mailContents == null) {
            return false;
        }

        boolean isShortenSummary = !detail.isFullSummary && "shorten".equals(SummaryUtil.getSummaryType(detail.mailContents.summary_type));

        if (isShortenSummary) {

            if (detail.itemType == 2) {
                if (TimeUtil.isToday(detail.mailHeaders.timestamp)) {
                    return true;
                }
            } else if (detail.itemType == 1) {

                if (!detail.mailHeaders.isRead() || TimeUtil.isToday(detail.mailHeaders.timestamp)) {
                    Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(detail.mailHeaders.talk_key);
                    if (conversations != null && conversations.weight > 2) {
                        return true;
                    }

                    if (EnterpriseDataUtil.isEnterprise(detail.mailHeaders.from_address)) {
                        return true;
                    }
                }

            }

            // Fallback rule: the sender shares a domain with the mailbox's own address and
            // WellKnownUtil accepts the sender. Example: a well-known sender at the user's own
            // domain qualifies, while the same sender at another domain does not.
            String senderDomain = StringKit.extractDomain(detail.mailHeaders.from_address);
            String myDomain = StringKit.extractDomain(detail.mailboxes.address);
            return senderDomain.equals(myDomain) && WellKnownUtil.isWellKnown(detail.mailHeaders.from_address);
        } else {
            return false;
        }
    }

    @Override
    public void moreSummary(MultiItemConversationDetail detail) {
        GumboBean gumboBean = new CleanText(detail.mailContents.full, true, 60).parsed();
        MailContents mailContents = detail.mailContents;
        mailContents.summary = gumboBean.summary;
        mailContents.summary_type = SummaryUtil.getSummaryType(gumboBean.type);
        detail.willShowQuote = checkShowQuote(detail);
        detail.isFullSummary = true;
    }

    /**
     * "quote" summaries always show the quote. "normalQuote" summaries show it only when the
     * quoted source is not already known in this talk. Every other type hides it.
     */
    private boolean checkShowQuote(MultiItemConversationDetail detail) {
        if (detail == null || detail.mailContents == null) {
            return false;
        }
        String summaryType = SummaryUtil.getSummaryType(detail.mailContents.summary_type);
        if ("quote".equals(summaryType)) {
            return true;
        }

        if ("normalQuote".equals(summaryType)) {
            String sourceMessageID = "";
            // in_reply_to counts as the source only when it is set and differs from the message's
            // own id.
            if (!TextUtils.isEmpty(detail.mailHeaders.in_reply_to) &&
                    !detail.mailHeaders.in_reply_to.equals(detail.mailHeaders.message_id)) {
                sourceMessageID = detail.mailHeaders.in_reply_to;
            }
            boolean knew = ShareData.knew(sourceMessageID, detail.mailHeaders.talk_key);
            // With no known direct source, the references list is checked. The message counts as
            // known when there is more than one reference and the first one, after cleaning,
            // equals the conversation id, or when the last reference is already known in this
            // talk.
            if (!knew && !TextUtils.isEmpty(detail.mailHeaders.m_references)) {
                String convId = ShareData.getConvId(detail.mailHeaders, detail.mailboxes.address);
                List<String> references = StringKit.splitMessageIDs(detail.mailHeaders.m_references);
                if (!ListUtil.isEmpty(references)) {
                    if ((references.size() > 1 && StringKit.cleanMessageID(references.get(0)).equals(convId))
                            || ShareData.knew(references.get(references.size() - 1), detail.mailHeaders.talk_key)) {
                        knew = true;
                    }
                }
            }
            return !knew;
        }

        return false;
    }

    /**
     * Message id of the newest loaded mail, used as the message being replied to; empty when
     * nothing is loaded.
     */
    public String buildOldMessageId() {
        MultiItemConversationDetail detailConversation = getFirstItemExcludeAd();

        return detailConversation == null ? "" : detailConversation.mailHeaders.message_id;
    }

    public String getSummary() {
        return SummaryUtil.getSummary(getFirstItemExcludeAd());
    }

    /**
     * Without a loaded message or a subject, the no-subject string is returned. Otherwise the
     * reply prefix string goes in front of the subject as extracted by StringKit.extractSubject.
     */
    public String buildSubject() {
        MultiItemConversationDetail detailConversation = getFirstItemExcludeAd();
        if (detailConversation == null) {
            return view.host().getStringWithinHost(R.string.no_subject);
        }
        MailHeaders headers = detailConversation.mailHeaders;

        if (TextUtils.isEmpty(headers.subject)) {
            return view.host().getStringWithinHost(R.string.no_subject);
        }

        String title = StringKit.extractSubject(headers.subject);
        return view.host().getStringWithinHost(R.string.re_upper) + title;
    }

    public MailHeaders buildOldMailHeader() {
        MultiItemConversationDetail detailConversation = getFirstItemExcludeAd();

        return detailConversation == null ? null : detailConversation.mailHeaders;
    }

    /**
     * Returns the header of the first mail item in list order. Because the list is newest-first,
     * that is the newest loaded mail; ads and other item types are skipped.
     */
    private MailHeaders getNeedMarkedMailHeader() {
        List<MultiItemConversationDetail> data = getMultiItemList();
        if (ListUtil.isEmpty(data)) {
            return null;
        }
        for (MultiItemConversationDetail detail : data) {
            if (detail.itemType == 1 || detail.itemType == 2) {
                return detail.mailHeaders;
            }
        }

        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void setMark() {
        Conversations conversation = view.getConversations();
        String talkKey = conversation.talk_key;
        MailHeaders headers = getNeedMarkedMailHeader();
        if (headers == null) {
            return;
        }
        Long pkid = headers.pkid;
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            MailHeadersDaoUtil.getInstance().resetMark(talkKey, pkid);
            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        LogUtil.log("set mark success");
                    }
                }, LogUtil::logError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setToRead() {
        Observable.create((ObservableOnSubscribe<List<MailUids>>) emitter -> {
            List<MailUids> uidsList = new ArrayList<>();
            List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryUnreadMailHeadersByTalkKey(view.getTalkKey());
            for (MailHeaders headers : headersList) {
                headers.setRead(true);
                MailUids uids = MailUidsDaoUtil.getInstance().queryMailUid(headers.pkid);
                uidsList.add(uids);
            }
            MailHeadersDaoUtil.getInstance().updateMailHeaders(headersList);
            // Analytics events are logged only when at least one unread header was changed, with
            // the count of changed headers.
            if (!ListUtil.isEmpty(headersList)){
                AnalyticsUtil.logEventCountAndUUID(AnalyticsEvent.messView,headersList.size());
                AnalyticsUtil.logEventNumber(AnalyticsEvent.readMail,headersList.size());
            }
            emitter.onNext(uidsList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                    DalnonexApi.newInstance().readMail(list);
                }, e -> LogUtil.logError(e.getMessage()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void syncAttachmentDownloadStatus(MailAttachments attachments) {
        // Copies path, duration, thumbnail and size from a downloaded attachment into the matching
        // attachment of the loaded item, then redraws the list.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                List<MultiItemConversationDetail> data = getMultiItemList();
                // Returning here emits nothing, so with a null attachment or an empty list the
                // view is not refreshed.
                if (attachments == null || ListUtil.isEmpty(data)) {
                    return;
                }

                for (MultiItemConversationDetail conversationDetailBean : data) {
                    // The attachment's pkid is matched against the header pkid, and attachment_id
                    // then picks the entry within that message.
                    if (!attachments.pkid.equals(conversationDetailBean.mailHeaders.pkid)) {
                        continue;
                    }
                    List<MailAttachments> attachmentList = conversationDetailBean.allAttachmentsList;
                    if (ListUtil.isEmpty(attachmentList)) {
                        continue;
                    }
                    for (MailAttachments attachments1 : attachmentList) {
                        if (!attachments1.attachment_id.equals(attachments.attachment_id)) {
                            continue;
                        }
                        attachments1.setRelativePath(attachments.getAbsolutePath());
                        attachments1.duration = attachments.duration;
                        attachments1.thumb = attachments.thumb;
                        attachments1.width = attachments.width;
                        attachments1.height = attachments.height;
                    }
                }
                emitter.onNext(new Object());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        view.notifyRv();
                    }
                }, LogUtil::logError);
    }

    @Override
    public List<Long> getShowTimePkids() {
        return showTimePkids;
    }

    /**
     * Scrolls to the message with targetPkid and highlights it. With an empty list it first loads
     * a page that holds the target. When the list is loaded but lacks the target, it reopens this
     * screen with the target instead.
     */
    public void focusTargetItem(Long targetPkid) {
        String talkKey = view.getTalkKey();
        List<MultiItemConversationDetail> detailList = getMultiItemList();
        if (ListUtil.isEmpty(detailList)) {
            if (view.isLoading()){
                return;
            }
            view.loading();
            // targetPkid - 1 as the exclusive lower bound returns the target and everything newer.
            List<MailHeaders> headersList = MailHeadersDaoUtil.getInstance().queryHeadersGreatThanTargetPkidOrderDesc(talkKey, targetPkid - 1);
            if (ListUtil.isEmpty(headersList)) {
                view.endLoading();
                return;
            }
            // Fewer than INIT_LIMIT rows from the target upward means the newest INIT_LIMIT rows
            // hold them all, so that page is loaded instead, filling up with older mail. Example:
            // target is 5th newest gives 5 rows, and the newest 16 are loaded.
            if (headersList.size() < INIT_LIMIT) {
                headersList = MailHeadersDaoUtil.getInstance().queryHeadersLimitLessThanTargetPkidOrderDesc(talkKey, Long.MAX_VALUE, INIT_LIMIT);
            }
            learnCurrentMessageId(headersList);
            initTime(headersList);
            int total = headersList.size();
            List<MailHeaders> resultList = new ArrayList<>();
            resultList.clear();
            for (MailHeaders headers : headersList) {
                getMailBody(headers, total, resultList, new ChirpSingleCallback<List<MailHeaders>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void callBack(List<MailHeaders> result) {
                        if (ListUtil.isEmpty(result)) {
                            view.endLoading();
                            return;
                        }
                        Observable.create((ObservableOnSubscribe<List<MultiItemConversationDetail>>) emitter -> {
                            List<MultiItemConversationDetail> dataList = getMultiItemConversationDetails(result);
                            emitter.onNext(dataList);
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> {
                                    Iterator<MultiItemConversationDetail> iterable = getMultiItemList().iterator();
                                    while (iterable.hasNext()) {
                                        MultiItemConversationDetail detail = iterable.next();
                                        if (list.contains(detail)) {
                                            iterable.remove();
                                        }
                                    }
                                    getMultiItemList().addAll(list);
                                    checkQuotes();
                                    view.notifyRv();
                                    // completeLoading is called even when the page is short, so
                                    // older pages can still be requested.
                                    view.completeLoading();
                                    List<MultiItemConversationDetail> data = getMultiItemList();

                                    for (int i = 0; i < data.size(); i++) {
                                        MultiItemConversationDetail detail = data.get(i);
                                        if (detail == null || detail.mailHeaders == null) {
                                            continue;
                                        }

                                        if (targetPkid.equals(detail.mailHeaders.pkid)) {
                                            final int position = i;
                                            // Scrolls right away and again after 100 ms, then
                                            // highlights the row. The second scroll uses the
                                            // layout after the notify has taken effect.
                                            scrollToPosition(position);
                                            view.getRv().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    scrollToPosition(position);
                                                    view.setClickedItem(detail);
                                                    view.notifyItem(targetPkid);
                                                }
                                            }, 100);
                                            break;
                                        }
                                    }

                                }, LogUtil::logError);
                    }
                });
            }


        } else {
            int position = -1;
            MultiItemConversationDetail targetItem = null;
            for (int i = 0; i < detailList.size(); i++) {
                MultiItemConversationDetail detail = detailList.get(i);

                if (detail == null || detail.mailHeaders == null) {
                    continue;
                }

                if (targetPkid.equals(detail.mailHeaders.pkid)) {
                    position = i;
                    targetItem = detail;
                    break;
                }
            }
            if (position < 0) {
                // CLEAR_TOP with the talk key and target pkid restarts this screen with an empty
                // list, so the target is found through the loading branch above. No transition
                // animation is shown.
                Intent intent = new Intent(view.host().getContextWithinHost(), ConversationDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constants.TALK_KEY, talkKey);
                intent.putExtra(Constants.TARGET_PKID, targetPkid);
                view.host().startActivityWithinHost(intent);
                view.host().getActivityWithinHost().overridePendingTransition(0, 0);
            } else {
                final int position2 = position;
                final MultiItemConversationDetail targetItem2 = targetItem;
                scrollToPosition(position2);
                view.getRv().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(position2);
                        view.setClickedItem(targetItem2);
                        view.notifyItem(targetPkid);
                    }
                }, 100);
            }

        }

    }

    /**
     * Puts the row a quarter of the screen height from the top. Other layout managers are left
     * unscrolled.
     */
    private void scrollToPosition(int position) {
        if (view.getRv().getLayoutManager() instanceof LinearLayoutManager) {
            int screenHeight = ScreenUtils.getScreenHeight(view.host().getContextWithinHost());
            ((LinearLayoutManager) view.getRv().getLayoutManager()).scrollToPositionWithOffset(position, (screenHeight / 4));
        }
    }

    @Override
    public void updateMeetingStatus(MeetingEvents meetingEvents) {
        if (meetingEvents == null || meetingEvents.pkid == null || meetingEvents.eventUid == null || meetingEvents.method == null) {
            return;
        }

        List<MultiItemConversationDetail> data = getMultiItemList();
        if (ListUtil.isEmpty(data)) {
            return;
        }
        int status = -1;
        // Status codes written to superseded items: 4 for CANCEL and 5 for REQUEST.
        if (Method.CANCEL.getValue().equals(meetingEvents.method)) {
            status = 4;
        } else if (Method.REQUEST.getValue().equals(meetingEvents.method)) {
            status = 5;
        } else {
            return;
        }

        boolean find = false;
        for (MultiItemConversationDetail detail : data) {
            if (detail.meetingEvents == null || detail.meetingEvents.pkid == null) {
                continue;
            }
            MeetingEvents item = detail.meetingEvents;
            // Only strictly older entries are updated, so the event does not overwrite its own
            // item or newer ones.
            if (item.eventUid == null || !item.eventUid.equals(meetingEvents.eventUid) || item.pkid >= meetingEvents.pkid) {
                continue;
            }

            if (!Method.REQUEST.getValue().equals(item.method)) {
                continue;
            }

            if (meetingEvents.recurrenceId != null) {
                if (item.recurrenceId == null || !item.recurrenceId.equals(meetingEvents.recurrenceId)) {
                    continue;
                }
                item.status = status;
            } else {
                if (item.recurrenceId != null) {
                    continue;
                }

                item.status = status;
            }

            find = true;
        }

        if (find) {
            view.notifyRv();
        }

    }

    /**
     * Recipients for a reply: the newest loaded mail's sender plus its To list, with the own
     * address removed. When that leaves nothing, the own address is used. With no mail loaded, the
     * conversation's stored addresses minus the own address are used, without that fallback.
     */
    private String buildReplyTo() {
        Conversations conversations = view.getConversations();
        MailBoxes mailbox = getMailBox(conversations.mailbox_id);
        String targetStr = "";

        MultiItemConversationDetail latestDetail = getFirstItemExcludeAd();
        if (latestDetail == null) {
            targetStr = conversations.addresses;
            targetStr = MailHeaderUtil.removeTargetAddress(targetStr, mailbox.address);
        } else {
            MailHeaders mailHeaders = latestDetail.mailHeaders;
            targetStr = mailHeaders.from_address;
            targetStr = targetStr + "," + mailHeaders.m_to;
            targetStr = MailHeaderUtil.removeTargetAddress(targetStr, mailbox.address);
            if (TextUtils.isEmpty(targetStr)) {
                targetStr = mailbox.address;
            }
        }

        return targetStr;
    }

    /**
     * Cc of the newest loaded mail with the own address removed; empty when nothing is loaded.
     */
    private String buildReplyCc() {
        MultiItemConversationDetail latestDetail = getFirstItemExcludeAd();
        if (latestDetail == null) {
            return "";
        }

        Conversations conversations = view.getConversations();
        MailBoxes mailbox = getMailBox(conversations.mailbox_id);
        String cc = MailHeaderUtil.removeTargetAddress(latestDetail.mailHeaders.cc, mailbox.address);

        return cc;
    }

    /**
     * Bcc of the newest loaded mail with the own address removed; empty when nothing is loaded.
     */
    private String buildReplyBcc() {
        MultiItemConversationDetail latestDetail = getFirstItemExcludeAd();
        if (latestDetail == null) {
            return "";
        }

        Conversations conversations = view.getConversations();
        MailBoxes mailbox = getMailBox(conversations.mailbox_id);
        String bcc = MailHeaderUtil.removeTargetAddress(latestDetail.mailHeaders.bcc, mailbox.address);

        return bcc;
    }

    /**
     * Caches the first mailbox found in the field. Later calls return it whatever id they are
     * given.
     */
    private MailBoxes getMailBox(Long mailboxId) {
        if (mailbox == null) {
            mailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(mailboxId);
        }
        return mailbox;
    }

    private void checkQuotes() {
        // A Collections.synchronizedList must be locked by hand while it is iterated, so each flag
        // is recomputed under the list's own lock.
        synchronized (getMultiItemList()) {
            for (MultiItemConversationDetail detail : getMultiItemList()) {
                boolean need = checkShowQuote(detail);
                if (need == detail.willShowQuote) {
                    continue;
                }
                detail.willShowQuote = need;
            }
        }
    }

    @Override
    public void sendAttachments(List<MailAttachments> list) {
        if (list != null && list.size() > 0) {
            long fileSize = 0;
            for (MailAttachments attachments : list) {
                // StringUtil.formatFileSize(size, 3) yields the value compared with the limits of
                // 30 per file and 100 in total; the same limit numbers are shown in the messages.
                if (StringUtil.formatFileSize(attachments.size, 3) > 30) {
                    String message = String.format(view.host().getStringWithinHost(R.string.file_size_excceeds_limit), 30);
                    ToastUtil.showToast(message);
                    return;
                }
                fileSize += attachments.size;
            }

            if (StringUtil.formatFileSize(fileSize, 3) > 100) {
                String message = String.format(view.host().getStringWithinHost(R.string.file_size_excceeds_limit), 100);
                ToastUtil.showToast(message);
                return;
            }
        }


        // A null or empty list skips the size checks and still sends, with the template for that
        // list.
        String text = AttachmentUtil.getAttachmentsTemplate(AttachmentUtil.getMessageType(list));
        buildSendData(text, list);
    }

    @SuppressLint("CheckResult")
    private void buildSendData(String text, List<MailAttachments> attachments) {
        Conversations conversations = view.getConversations();
        MailBoxes mailbox = getMailBox(conversations.mailbox_id);
        String oldMessageId = buildOldMessageId();
        String messageId = StringKit.buildNewMessageId();
        String subject = view.getSubject();
        String replyTo = buildReplyTo();
        String replyCc = buildReplyCc();
        String replyBcc = buildReplyBcc();
        String groupKey = MailHeaderUtil.buildGroupKey(conversations.addresses);
        String convId = StringKit.buildConversationID(groupKey);
        // The conversation id comes from the conversation's addresses, and is remembered for this
        // talk so checkShowQuote can match it in references later.
        ShareData.rememberConvId(convId, conversations.talk_key);

        // Holds the reply recipients, or the mailbox's own address when To, Cc and Bcc are all
        // empty.
        String fromAddress = (TextUtils.isEmpty(replyTo) && TextUtils.isEmpty(replyCc) && TextUtils.isEmpty(replyBcc)) ? mailbox.address : replyTo;


        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {
                emitter.onNext(SendMailManager.saveSendByMe(oldMessageId, messageId, mailbox.address, subject, fromAddress, replyCc, replyBcc, text, attachments, convId, -1));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long pkid) {
                        // A negative pkid means the local save failed. DaoManager.bark() is called
                        // and nothing is sent.
                        if (pkid < 0) {
                            DaoManager.bark();
                        } else {
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL_TITLE));
                            MessageBuilder builder = new MessageBuilder();
                            TailsResp tails = AccountInfoManager.getTails();
                            // The account's normal tail, when set, is appended only to the sent
                            // body; the saved copy keeps the text without it.
                            String raw = text + (TextUtils.isEmpty(tails.normal) ? "" : tails.normal);
                            String xml = "";
                            if (mailbox.is_exchange != 0) {
                                xml = SendMailManager.getMessageXml(oldMessageId, messageId, mailbox.address, subject, fromAddress, replyCc, replyBcc, raw, attachments, convId);
                            } else {
                                builder = SendMailManager.getMessageBuilder(oldMessageId, messageId, mailbox.address, subject, fromAddress, replyCc, replyBcc, raw, attachments, convId, -1);
                            }

                            SendMailManager.sendMail(mailbox, pkid, builder, xml);
                            if (!ListUtil.isEmpty(attachments)) {
                                SendStatusManager.newInstance().toastSendTips(pkid);
                            }

                        }
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS));

                    }
                }, LogUtil::logError);


    }

    @Override
    public void sendText(String text) {
        SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
        if (needQuoteLastMail()) {
            String normalQuote = SendMailManager.setReplyQuote(buildOldMailHeader(), false, 1);
            text = text + signatureBean.html + normalQuote;
        } else {
            text = text + signatureBean.html;
        }
        buildSendData(text, null);
    }

    /**
     * False when nothing is loaded. Otherwise the result of StringKit.isSameSubject on the newest
     * mail's subject and the current subject.
     */
    private boolean needQuoteLastMail() {
        MailHeaders oldHeader = buildOldMailHeader();
        if (oldHeader == null) {
            return false;
        }

        String subject = oldHeader.subject;
        String toSubject = view.getSubject();
        boolean sameSubject = StringKit.isSameSubject(subject, toSubject);
        LogUtil.log("sameSubject", Boolean.toString(sameSubject));
        if (sameSubject) {
            return true;
        }

        return false;
    }

    @Override
    public void writeFullMail(String context) {
        MailBoxes mailbox = getMailBox(view.getConversations().mailbox_id);
        String subject = view.getSubject();
        String toStr = buildReplyTo();
        String cc = buildReplyCc();
        String bcc = buildReplyBcc();

        if (TextUtils.isEmpty(toStr) && TextUtils.isEmpty(cc) && TextUtils.isEmpty(bcc)) {
            toStr = mailbox.address;
        }
        Intent intent = new Intent(view.host().getContextWithinHost(), WriteMailActivity.class);
        intent.putExtra(Constants.SEND_ADDRESS, mailbox.address);
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Constants.SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(context)) {
            intent.putExtra(Constants.BODY, context);
        }
        if (!TextUtils.isEmpty(toStr)) {
            intent.putExtra(Constants.TO, toStr);
        }
        if (!TextUtils.isEmpty(cc)) {
            intent.putExtra(Constants.CC, cc);
        }
        if (!TextUtils.isEmpty(bcc)) {
            intent.putExtra(Constants.BCC, bcc);
        }

        MailHeaders oldHeader = buildOldMailHeader();
        if (oldHeader != null) {
            intent.putExtra(Constants.IN_REPLY_TYPE, InReplyType.InReplyAll);
            intent.putExtra(Constants.PKID, oldHeader.pkid);
        }
        // The input is cleared before the compose screen starts, so the typed text now lives only
        // in the intent's body.
        view.clearInputText();
        view.host().startActivityWithinHost(intent);

    }

    @Override
    public void reSend(MultiItemConversationDetail item) {
        MailHeaders header = item.mailHeaders;
        String htmlText = item.mailContents.full;
        List<MailAttachments> list = new ArrayList<MailAttachments>();
        list.addAll(item.attachmentsInline);
        list.addAll(item.attachmentsNotInline);
        MessageBuilder builder = new MessageBuilder();
        TailsResp tails = AccountInfoManager.getTails();
        String raw = htmlText + (TextUtils.isEmpty(tails.normal) ? "" : tails.normal);
        String xml = "";
        if (item.mailboxes.is_exchange != 0){
            xml = SendMailManager.getMessageXml(header.m_references, header.message_id, header.from_address, header.subject, header.m_to, header.cc, header.bcc, raw, list, "");
        }else {
            // A null style becomes -1, which skips the colored tail; only a positive style can
            // select it.
            int style = header.style == null ? -1 : header.style;
            if (style > 0){
                List<String> recipients = new ArrayList<>();
                if (!TextUtils.isEmpty(header.m_to)) {
                    recipients.addAll(Arrays.asList(header.m_to.split(",")));
                }
                if (!TextUtils.isEmpty(header.cc)) {
                    recipients.addAll(Arrays.asList(header.cc.split(",")));
                }
                if (!TextUtils.isEmpty(header.bcc)) {
                    recipients.addAll(Arrays.asList(header.bcc.split(",")));
                }

                // only when every recipient is on gmail, outlook or hotmail
                if (recipients.stream().noneMatch(email -> !email.endsWith("@gmail.com") && !email.endsWith("@outlook.com") && !email.endsWith("@hotmail.com"))) {
                    raw = htmlText + (TextUtils.isEmpty(tails.colored_subject) ? "" : tails.colored_subject);
                }
            }
            builder = SendMailManager.getMessageBuilder(header.m_references, header.message_id, header.from_address, header.subject, header.m_to, header.cc, header.bcc, raw, list, "", style);
        }

        SendMailManager.resend(item.mailboxes, header.pkid, builder, xml);

    }

    /**
     * Collects the talk's images and videos for a preview pager. It returns start URLs, end URLs,
     * the items and the index of the tapped attachment, or null when there is no talk key, no
     * attachment id, or no media.
     */
    public FourTuple<List<String>, List<String>, List<MailAttachments>, Integer> buildDataForPreviewImageAndVideo(String talkKey, MailAttachments attachment) {
        if (TextUtils.isEmpty(talkKey)) {
            return null;
        }
        if (attachment == null || attachment.attachment_id == null) {
            return null;
        }

        List<MailAttachments> dataList = MailAttachmentsDaoUtil.getInstance().queryImageAndVideoByTalkKey(talkKey);
        if (ListUtil.isEmpty(dataList)) {
            return null;
        }
        // More than 200 items are cut to a window of up to 200 around the tapped one. Example: 500
        // items with the tap at 300 keeps 200..399. If the tap is not found, indexOf gives -1 and
        // the window is 0..98.
        if (dataList.size() > 200) {
            int position = dataList.indexOf(attachment);
            dataList = dataList.subList(Math.max(0, position - 100), Math.min(dataList.size(), position + 100));
        }
        List<String> startUrls = new ArrayList<>();
        List<String> endUrls = new ArrayList<>();
        List<MailAttachments> attachmentList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            MailAttachments item = dataList.get(i);
            if (item == null || item.attachment_id == null) {
                continue;
            }
            String thumbUrl = item.getAbsoluteThumbPath();
            String url = item.getAbsolutePath();
            // For images the start URL is the file path and the end URL is empty. For videos the
            // start URL is the thumbnail and the end URL is the file. Missing paths become empty
            // strings, so the lists stay aligned with attachmentList.
            if (item.isImage()) {
                url = url == null ? "" : url;
                startUrls.add(url);
                endUrls.add("");
                attachmentList.add(item);

            } else if (item.isVideo()) {
                thumbUrl = thumbUrl == null ? "" : thumbUrl;
                startUrls.add(thumbUrl);
                url = url == null ? "" : url;
                endUrls.add(url);
                attachmentList.add(item);
            }
        }
        if (attachmentList.size() == 0) {
            return null;
        }

        // The index comes from indexOf on the filtered list, so it is -1 if the tapped attachment
        // was dropped or cut off by the window.
        FourTuple<List<String>, List<String>, List<MailAttachments>, Integer> result = new FourTuple<>(startUrls, endUrls, attachmentList, attachmentList.indexOf(attachment));
        return result;
    }

    public boolean showAds() {
        return WiFiAdsConfig.needShowBubbleAd();
    }

    @Override
    public MultiItemConversationDetail getLastVisibleItemOnFirstScreen() {
        return lastVisibleItemOnFirstScreen;
    }
}
