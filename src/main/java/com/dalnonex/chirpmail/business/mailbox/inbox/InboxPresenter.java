/*
 * Drives a mailbox screen. It loads accounts and folders from the local database into lists the
 * presenter holds, pages mail headers in through LoadMoreMailHelper, and merges newly refreshed
 * mail into the current list. It then turns that header list into grouped SmartInboxEntity rows
 * for the adapter. Database and helper work runs on RxJava background schedulers, and results come
 * back on the Android main thread, where the shared lists and the view are updated. The view
 * supplies the current folder, the selection mode and the UI callbacks. Batch actions (mark read,
 * delete, mark as contact) work on the selected set, clear it when done, and tell other screens to
 * refresh through EventBus messages.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.conversation.list.ConversationListPresenter;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxAdapter;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxEntity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.FolderUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the screen's state (folders, accounts, loaded headers, selection, page counter) and turns
 * view requests into database queries, background mail flows and adapter updates.
 */
public class InboxPresenter implements IInboxPresenter {

    /**
     * Folder entries for the left panel, either queried for one mailbox or built as the fixed
     * cross-account set in buildAllFolders. The selected flags set on these objects are what the
     * panel shows.
     */
    private List<Folders> mFolders = new ArrayList<>();
    private List<MailBoxes> mMailBoxes = new ArrayList<>();
    /**
     * The raw, ungrouped headers of the current folder, including ad placeholders. Paging appends
     * to it, new mail is prepended to it, and parseSmartInboxData reads it to build the adapter
     * rows.
     */
    private List<MailHeaders> mMailHeaders = new ArrayList<>();
    /**
     * Headers the user has picked for a batch action. Each batch action empties it once its
     * main-thread step has run, and setAsContacts also reads it on a background thread.
     */
    private Set<MailHeaders> selectedMailHeaders = new HashSet<>();
    private SmartInboxAdapter smartInboxAdapter;

    private IInboxView view;
    /**
     * Holds the ad placeholder headers. getAdList fills it lazily, so it is rebuilt only after it
     * has been emptied.
     */
    private List<MailHeaders> adList = new ArrayList<>();

    /**
     * Zero-based page index for paging. Page 0 means the list is being rebuilt from scratch, so
     * initHeaders and parseLoadMoreData clear the header list when it is 0. A failed load
     * decrements it so the same page is tried again.
     */
    private int page = 0;
    /**
     * Page size. A load that returns at least this many headers is treated as possibly having
     * more, and a new-mail batch of this size triggers a full reload instead of a prepend.
     */
    private final int limit = 30;

    public InboxPresenter(IInboxView view) {
        this.view = view;
        getMailboxes().clear();
        getFolders().clear();
        getMailHeaders().clear();
    }


    /**
     * 解析列表数据
     */
    public List<SmartInboxEntity> parseSmartInboxData() {
        // Builds a fresh list on each call. An empty header list yields an empty result, so the
        // adapter shows no rows.
        List<SmartInboxEntity> smartInboxEntities = new ArrayList<>();
        if (ListUtil.isEmpty(getMailHeaders())) {
            return smartInboxEntities;
        }
        // Only the inbox view is grouped. Any other folder falls to the flat list in the else
        // branch.
        if (view.getCurrentFolders().isInbox()) {
            // 重要联系人列表（已读+重要联系人）
            List<MailHeaders> mailHeadersImportant = new ArrayList<>();
            // 通知列表
            List<MailHeaders> mailHeadersNotice = new ArrayList<>();
            // newsletter
            List<MailHeaders> mailHeadersNewsletter = new ArrayList<>();
            // 电子签名服务发来的邮件
            List<MailHeaders> mailHeadersESign = new ArrayList<>();
            // 按账号分类的列表
            Map<String, List<MailHeaders>> mailHeadersAccountGroupMap = new ConcurrentHashMap<>();
            // 普通列表（已读+非重要联系人）
            List<MailHeaders> mailHeadersNormal2 = new ArrayList<>();
            // Each header goes to at most one bucket. Ads are emitted at once in their current
            // order, so they come before every group. Read mail is split only by whether the
            // sender is an important contact. Unread mail is tested in a fixed order:
            // signing-service domain, then notice, then newsletter, then receiving account. The
            // first match wins.
            for (int i = 0; i < getMailHeaders().size(); i++) {
                MailHeaders mailHeader = getMailHeaders().get(i);
                if (mailHeader.isAd()) {
                    // Ad rows are built with the values 16 and 1024 and no address or child list.
                    // They carry the ad header so the adapter can render it in place.
                    SmartInboxEntity entityItem = new SmartInboxEntity(16, 1024, null, mailHeader, null);
                    smartInboxEntities.add(entityItem);
                    continue;
                }
                // Headers without a sender address can't be classified, so they are dropped from
                // the grouped view entirely.
                if (TextUtils.isEmpty(mailHeader.from_address)) {
                    continue;
                }
                if (mailHeader.isRead()) {
                    // The important/normal split for read mail needs one contact lookup per read
                    // header. A sender with no stored contact counts as not important.
                    Contacts contact = ContactsDaoUtil.getInstance().queryContacts(mailHeader.from_address);
                    boolean isImportantContact = contact != null && contact.isImportant();

                    if (isImportantContact) {
                        mailHeadersImportant.add(mailHeader);
                    } else {
                        mailHeadersNormal2.add(mailHeader);
                    }
                } else {
                    String from_address = mailHeader.getFrom_address();
                    // Name and domain are lowercased with Locale.ROOT so the keyword and suffix
                    // checks below don't depend on the device locale.
                    String name = StringKit.extractName(from_address).toLowerCase(Locale.ROOT);
                    String domain = StringKit.extractDomain(from_address).toLowerCase(Locale.ROOT);
                    LogUtil.log("JACK11", "parseData() called:" + name + "," + domain);
                    // Suffix matching also catches subdomains of the listed domains. For example,
                    // a domain of "eu.esign.com" ends with "esign.com" and is put in the signing
                    // group.
                    boolean isESign = (domain.endsWith("docusign.net") || domain.endsWith("mail.hellosign.com")
                            || domain.endsWith("hellosign.com") || domain.endsWith("lleida.com") || domain.endsWith("esign.com"));

                    if (isESign) {
                        mailHeadersESign.add(mailHeader);
                        continue;
                    }

                    String subject = mailHeader.getSubject();

                    // A sender name containing noreply or no-reply marks a notice on its own.
                    // Otherwise the subject is checked for keywords, case-insensitively, and an
                    // empty subject leaves it as not a notice.
                    boolean isNotice = (name.contains("noreply") || name.contains("no-reply"));

                    if (!isNotice && !TextUtils.isEmpty(subject)) {
                        String lowerCase = subject.toLowerCase(Locale.ROOT);
                        isNotice = lowerCase.contains("notice") || lowerCase.contains("验证码") || lowerCase.contains("support") || lowerCase.contains("develop") || lowerCase.contains("developer");
                    }

                    if (isNotice) {
                        mailHeadersNotice.add(mailHeader);
                        continue;
                    }

                    boolean isNewsletter = name.contains("newsletter");
                    if (isNewsletter) {
                        mailHeadersNewsletter.add(mailHeader);
                        continue;
                    }

                    // Remaining unread mail is grouped by the account that received it. The
                    // header's uid row gives the mailbox id, which MailboxCache turns into the
                    // account address.
                    MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(mailHeader.pkid);
                    String address = "";
                    if (mailUids != null) {
                        MailBoxes mailBox = MailboxCache.getMailboxById(mailUids.mailbox_id);
                        if (mailBox != null) {
                            address = mailBox.address;
                        }
                    }
                    // If the uid row or the cached mailbox can't be found, the header has no group
                    // and is left out of the result.
                    if (TextUtils.isEmpty(address)) {
                        continue;
                    }
                    // The list is fetched or created and then put back every time, so the first
                    // header for an address creates that address's group.
                    List<MailHeaders> subItems = mailHeadersAccountGroupMap.get(address);
                    if (subItems == null) {
                        subItems = new ArrayList<>();
                    }
                    subItems.add(mailHeader);
                    mailHeadersAccountGroupMap.put(address, subItems);
                }
            }

            // Account groups go first, in the map's own iteration order, which is not the order in
            // which headers arrived. The fixed groups follow in the order shown: signing,
            // newsletter, notice, important, then normal.
            if (mailHeadersAccountGroupMap.size() > 0) {
                mailHeadersAccountGroupMap.forEach((s, list) -> addListToGroup(smartInboxEntities, s, list, 512));
            }
            addListToGroup(smartInboxEntities, null, mailHeadersESign, 64);
            addListToGroup(smartInboxEntities, null, mailHeadersNewsletter, 128);

            addListToGroup(smartInboxEntities, null, mailHeadersNotice, 256);
            addListToGroup(smartInboxEntities, null, mailHeadersImportant, 32);
            addListToGroup(smartInboxEntities, null, mailHeadersNormal2, 2048);

        } else {
            // Outside the inbox, every header, ads included, becomes a plain item row with subtype
            // 2048 and no title, expand or foot rows.
            for (MailHeaders mailHeader : getMailHeaders()) {
                SmartInboxEntity entityItem = new SmartInboxEntity(2, 2048, null, mailHeader, null);
                smartInboxEntities.add(entityItem);
            }
        }
        return smartInboxEntities;
    }

    /**
     * Appends one group to the row list: a title row, its item rows, and for every subtype except
     * 2048 an expand row and a foot row. Example: a newsletter group of 5 headers gives title, 3
     * items, expand (holding all 5) and foot, so 6 rows. A 2048 group of 5 gives title plus 5
     * items, also 6 rows. Empty or null lists add nothing.
     */
    private void addListToGroup(List<SmartInboxEntity> smartInboxEntities, String address, List<MailHeaders> mailHeadersNotice, int subType) {
        if (mailHeadersNotice == null || mailHeadersNotice.size() <= 0) {
            return;
        }
        LogUtil.log("JACK11", "addListToGroup() called with:page=" + getPage() + ", items = [" + mailHeadersNotice.size() + "],address=" + address + ", subType = [" + subType + "]");
        // Sorts the caller's list in place by MailHeaders' natural ordering. The expand row later
        // holds this same sorted list, so its order matches the three rows shown.
        Collections.sort(mailHeadersNotice);
        // add title
        MailHeaders fake = null;
        MailHeaders fake2 = null;
        MailHeaders fake3 = null;
        // The title, expand and foot rows each need a header object, so placeholders with fixed
        // negative ids are made. Each fixed subtype gets its own three ids (-1001 to -1015), kept
        // apart from each other and from the ad placeholder's -1.
        if (subType == 64) {
            fake = initFakeHeaders(-1001L);
            fake2 = initFakeHeaders(-1002L);
            fake3 = initFakeHeaders(-1003L);
        } else if (subType == 128) {
            fake = initFakeHeaders(-1004L);
            fake2 = initFakeHeaders(-1005L);
            fake3 = initFakeHeaders(-1006L);
        } else if (subType == 256) {
            fake = initFakeHeaders(-1007L);
            fake2 = initFakeHeaders(-1008L);
            fake3 = initFakeHeaders(-1009L);
        } else if (subType == 32) {
            fake = initFakeHeaders(-1010L);
            fake2 = initFakeHeaders(-1011L);
            fake3 = initFakeHeaders(-1012L);
        } else if (subType == 2048) {
            fake = initFakeHeaders(-1013L);
            fake2 = initFakeHeaders(-1014L);
            fake3 = initFakeHeaders(-1015L);
        } else if (subType == 512) {
            // Account groups have no fixed ids, so one id is derived from the address and shared
            // by all three placeholders. Example: an address whose hashCode is 5 gives -5 - 1020 =
            // -1025. The negation is done in int arithmetic before widening to long.
            long pkid = -address.hashCode() - 1020L;
            fake = initFakeHeaders(pkid);
            fake2 = initFakeHeaders(pkid);
            fake3 = initFakeHeaders(pkid);
        }
        SmartInboxEntity smartInboxEntityImportantTitle = new SmartInboxEntity(1, subType, address, fake, null);
        smartInboxEntities.add(smartInboxEntityImportantTitle);
        int index = 0;
        // add items
        for (MailHeaders mailHeader : mailHeadersNotice) {
            index++;
            // Only the first three sorted headers of a collapsed group are shown inline. Subtype
            // 2048, the normal read-mail group, always lists every header.
            if (subType == 2048 || index <= 3) {
                SmartInboxEntity smartInboxEntityItem = new SmartInboxEntity(2, subType, address, mailHeader, null);
                smartInboxEntities.add(smartInboxEntityItem);
            }
        }
        // add expand/collapse subitems
        if (subType != 2048) {
            SmartInboxEntity smartInboxEntityExpand = new SmartInboxEntity(4, subType, address, fake2, mailHeadersNotice);
            smartInboxEntities.add(smartInboxEntityExpand);
            // add foot
            SmartInboxEntity smartInboxEntityNoticeFoot = new SmartInboxEntity(8, subType, address, fake3, null);
            smartInboxEntities.add(smartInboxEntityNoticeFoot);
        }
    }

    /**
     * Builds a header object with only pkid and timestamp set, both to the same negative value,
     * for use as a row placeholder.
     */
    private MailHeaders initFakeHeaders(long pkid) {
        MailHeaders fake = new MailHeaders();
        fake.pkid = pkid;
        fake.timestamp = pkid;
        return fake;
    }

    @Override
    public SmartInboxAdapter getSmartInboxAdapter() {
        // Created lazily with an empty list and kept for the presenter's lifetime, so every caller
        // shares one adapter.
        if (smartInboxAdapter == null) {
            smartInboxAdapter = new SmartInboxAdapter(new ArrayList<>(), view);
        }
        return smartInboxAdapter;
    }

    @Override
    public void initMailboxes() {
        // Replaces the account list wholesale with every stored mailbox, then asks the view to
        // redraw the left account panel.
        List<MailBoxes> mailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
        getMailboxes().clear();
        getMailboxes().addAll(mailBoxes);
        view.refreshLeftMailbox();
    }

    @Override
    public void initFolders(long mailboxId) {
        // The query result and mFolders hold the same folder objects, so the selection flags set
        // in the loop below are visible through getFolders too.
        List<Folders> folders = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailboxId);
        getFolders().clear();
        getFolders().addAll(folders);

        boolean isFindInbox = false;
        // A mailbox with no stored folders still gets one default entry. Its isAllMailBox is
        // switched off because it stands for this mailbox only, and it is added to both lists so
        // the loop below can select it.
        if (ListUtil.isEmpty(folders)) {
            Folders defaultFolders = getDefaultFolders();
            defaultFolders.isAllMailBox = false;
            folders.add(defaultFolders);
            getFolders().add(defaultFolders);
        }
        // Only the first inbox-type folder is selected and marked as the default, and every other
        // folder is deselected. If no folder is an inbox, nothing is selected and the title is
        // left unchanged.
        for (Folders folder : folders) {
            if (folder.isInbox() && !isFindInbox) {
                isFindInbox = true;
                folder.selected = true;
                folder.isDefaultSelected = true;
                // With the smart switch on, the title shows the folder's display name. Otherwise
                // it shows the conversation label from resources.
                if (view.isSmartSwitchIsOpen()) {
                    view.setSelectFolderName(FolderUtil.getShowFolderName(GlobalCache.getContext(), folder.name));
                } else {
                    view.setSelectFolderName(view.host().getStringWithinHost(R.string.conversation));
                }
            } else {
                folder.selected = false;
            }
        }
        view.refreshLeftFolder();
    }

    @Override
    public void buildAllFolders() {
        // Builds the fixed folder set used for the all-accounts view. Each entry has isAllMailBox
        // true and carries only a name and a type, with no mailbox id. Only the leading inbox
        // entry starts selected.
        getFolders().clear();
        Folders inboxFolders = getDefaultFolders();
        inboxFolders.selected = true;
        getFolders().add(inboxFolders);
        Folders sentFolders = new Folders();
        sentFolders.name = view.host().getStringWithinHost(R.string.sent);
        sentFolders.folder_type = 32;
        sentFolders.isAllMailBox = true;
        getFolders().add(sentFolders);
        Folders draftsFolders = new Folders();
        draftsFolders.name = view.host().getStringWithinHost(R.string.drafts);
        draftsFolders.folder_type = 512;
        draftsFolders.isAllMailBox = true;
        getFolders().add(draftsFolders);
        Folders trashFolders = new Folders();
        trashFolders.name = view.host().getStringWithinHost(R.string.trash);
        trashFolders.folder_type = 256;
        trashFolders.isAllMailBox = true;
        getFolders().add(trashFolders);
        Folders contactsFolders = new Folders();
        contactsFolders.name = view.host().getStringWithinHost(R.string.contacts);
        contactsFolders.folder_type = 4194304;
        contactsFolders.isAllMailBox = true;
        getFolders().add(contactsFolders);
        Folders attachmentsFolders = new Folders();
        attachmentsFolders.name = view.host().getStringWithinHost(R.string.attachments);
        attachmentsFolders.folder_type = 1048576;
        attachmentsFolders.isAllMailBox = true;
        getFolders().add(attachmentsFolders);
        view.refreshLeftFolder();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initHeaders(Folders selectedFolders) {
        LogUtil.log("JACK11", "initHeaders() called");
        // Page 0 starts a new listing, so old headers and rows are cleared before the load. The
        // adapter field is read directly here, so getSmartInboxAdapter must already have created
        // it.
        if (page == 0) {
            getMailHeaders().clear();
            LogUtil.log("JACK11", "notifyInboxAdapter 11");
            smartInboxAdapter.setNewData(null);
        }

        // The clearing above still happens when no folder is given. The screen is emptied but
        // nothing is loaded.
        if (selectedFolders == null) {
            LogUtil.logError("currentFolders is null");
            return;
        }

        // The folder list for paging is built on the single background scheduler. loadMore then
        // runs on the main thread with both the folder the user chose and the expanded list.
        Observable.create((ObservableOnSubscribe<List<Folders>>) emitter -> {
                    emitter.onNext(FolderUtil.buildLoadMoreFolders(selectedFolders));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> loadMore(selectedFolders, folders), LogUtil::logError);
    }

    @Override
    public synchronized List<Folders> getFolders() {
        // These synchronized getters hold the lock only while returning the reference. They hand
        // out the live list, so any change a caller makes is seen by every other reader.
        return mFolders;
    }

    @Override
    public synchronized List<MailBoxes> getMailboxes() {
        return mMailBoxes;
    }

    @Override
    public synchronized List<MailHeaders> getMailHeaders() {
        return mMailHeaders;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Called by the view before asking for the next page. initHeaders reads page when it starts a
     * load.
     */
    public void increasePage() {
        this.page++;
    }

    @Override
    public void loadVisibleBody(int lastItemPosition, int firstItemPosition) {
        LogUtil.log("JACK11", "loadVisibleBody() called with: firstItemPosition = [" + firstItemPosition + "], lastItemPosition = [" + lastItemPosition + "]");

        // Starts one row above the first visible row to prefetch it, unless that row would fall
        // within the header area, in which case it starts at 0. Example: header count 1 and first
        // visible 5 gives 4. First visible 2 gives 0, because 1 is not greater than 1.
        int fixPosition = (firstItemPosition - 1) > getSmartInboxAdapter().getHeaderLayoutCount() ? firstItemPosition - 1 : 0;
        for (int i = fixPosition; i <= lastItemPosition; i++) {
            if (i < 0 || i >= getSmartInboxAdapter().getItemCount()) {
                continue;
            }
            SmartInboxEntity item = getSmartInboxAdapter().getItem(i);
            // Only item rows carry real mail. Titles, expand rows, foots, ads and headers whose
            // content is already attached are skipped, so each body is fetched once.
            if (item == null || !item.isTypeItem()) {
                continue;
            }
            MailHeaders mailHeaders = item.getMailHeaders();
            if (mailHeaders == null || mailHeaders.isAd() || mailHeaders.mailContents != null) {
                continue;
            }
            // The local store is tried first. A hit is attached to the header and only that row is
            // redrawn, and a miss starts a network fetch through getMailBody.
            MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid);
            if (mailContents == null) {
                Log.d("JACK11", "getMailBody= [" + mailHeaders.from_address + "]");
                getMailBody(mailHeaders);
            } else {
                mailHeaders.mailContents = mailContents;
                getSmartInboxAdapter().notifyItemChanged(i);
            }
        }
    }

    @Override
    public Set<MailHeaders> getSelectedMailHeaders() {
        return selectedMailHeaders;
    }

    @Override
    public void resetMailBoxStatus() {
        // Clears the selected mark on every account entry, which updates the shared objects the
        // left panel shows.
        for (MailBoxes mailBoxes : getMailboxes()) {
            mailBoxes.selected = false;
        }
    }

    @Override
    public void resetFolderStatus() {
        for (Folders folders : getFolders()) {
            folders.selected = false;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchSendMail() {
        LogUtil.log("FetchSendMail", "start fetchSendMail");
        // Runs on the io scheduler because it reads and writes config and folder rows. It always
        // emits a map, and the map is empty when the daily limit blocks the fetch or no mailbox
        // qualifies.
        Observable.create((ObservableOnSubscribe<Map<String, Folders>>) emitter -> {
            Map<String, Folders> folderMap = new HashMap<>();
            // The stored value is the time of the last fetch in milliseconds. When the key is
            // missing it defaults to "0", so the elapsed time equals the current time and the
            // first run always fetches. A non-numeric value throws, and the error goes to
            // LogUtil.logError.
            String value = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.FETCH_SEND_MAIL_TIME, "0");
            long currentTime = System.currentTimeMillis();
            // 每天最多拉取一次已发送邮件
            if (currentTime - Long.parseLong(value) > TimeUtil.dayInMilliSeconds) {
                // The new time is saved before any fetch starts, so the one-day window begins even
                // if every fetch later fails.
                ConfigDaoUtil.getInstance().updateConfig(Constants.FETCH_SEND_MAIL_TIME, String.valueOf(currentTime));
                List<MailBoxes> mailBoxList = MailBoxesDaoUtil.getInstance().loadAll();
                if (ListUtil.isEmpty(mailBoxList)) {
                    LogUtil.log("FetchSendMail", "mailBoxList is empty!!!");
                } else {
                    for (MailBoxes mailBox : mailBoxList) {
                        // Only mailboxes whose flag is 0 are fetched. For each, the type-32 folder
                        // (the type buildAllFolders names as sent) is looked up, and mailboxes
                        // without one are skipped.
                        if (mailBox.flag != 0) {
                            LogUtil.log("FetchSendMail", String.format("%s is invalid", mailBox.address));
                            continue;
                        }
                        Folders folders = FoldersDaoUtil.getInstance().queryFolder(32, mailBox.mailbox_id);
                        if (folders != null) {
                            // The map is keyed by address, so two mailboxes with the same address
                            // keep only the later folder.
                            folderMap.put(mailBox.address, folders);
                        }
                    }
                }
            } else {
                LogUtil.log("FetchSendMail", "can only fetchSendMail once a day!!!");
            }
            emitter.onNext(folderMap);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mailFolder -> {
                    if (mailFolder != null && mailFolder.size() > 0) {
                        for (Map.Entry<String, Folders> entry : mailFolder.entrySet()) {
                            String mailbox = entry.getKey();
                            // Each account's folder is queued as its own refresh flow. Contacts
                            // are refreshed only when a fetch returns at least one header, since
                            // sent mail is what can add new contacts.
                            BusinessFlow.addRefreshMailFlow(entry.getValue(), new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
                                @Override
                                public void failed(ChirpError chirpError) {
                                    String msg = chirpError == null ? "" : chirpError.getErrorMessage();
                                    LogUtil.log("FetchSendMail", String.format("%s: fetchSendMail failed -- %s", mailbox, msg));
                                }

                                @Override
                                public void succeeded(List<MailHeaders> data) {
                                    LogUtil.log("FetchSendMail", String.format("%s: fetchSendMail succeeded", mailbox));
                                    if (!ListUtil.isEmpty(data)) {
                                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS));
                                    }
                                }
                            }, new ChirpSingleCallback<Integer>() {
                                @Override
                                public void callBack(Integer integer) {
                                    LogUtil.log("FetchSendMail", String.format("%s: fetchSendMail progress %s", mailbox, integer + "%"));
                                }
                            });
                        }
                    }
                }, LogUtil::logError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void setAsContacts() {
        // Background pass over the selection: it sets weight bit 2 on each sender's contact, marks
        // the contact as changed, and sets the same bit on the mail's conversation. Example:
        // weight 5 becomes 5 | 2 = 7. A weight of 6 already has the bit, so 6 & 2 = 2 and that
        // header is skipped, conversation included.
        Observable.create(emitter -> {
                    for (MailHeaders mailHeaders : getSelectedMailHeaders()) {
                        if (TextUtils.isEmpty(mailHeaders.from_address)) {
                            continue;
                        }
                        Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(mailHeaders.from_address);
                        // Only senders that already exist as contacts are updated. Unknown
                        // addresses are skipped, not created.
                        if (contacts == null) {
                            continue;
                        }
                        if ((contacts.weight & 2) > 0) {
                            continue;
                        }
                        contacts.weight = contacts.weight | 2;
                        contacts.change_status = 1;
                        ContactsDaoUtil.getInstance().updateContact(contacts);

                        Conversations conversations = ConversationsDaoUtil.getInstance().queryConversations(mailHeaders.talk_key);
                        if (conversations == null) {
                            continue;
                        }
                        if ((conversations.weight & 2) > 0) {
                            continue;
                        }
                        conversations.weight = conversations.weight | 2;
                        ConversationsDaoUtil.getInstance().updateConversations(conversations);
                    }
                    // One signal is emitted after the whole loop, so the refresh events and the
                    // clearing of the selection happen once per call.
                    emitter.onNext(new Object());
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS_AND_SYNC));
                            getSelectedMailHeaders().clear();
                        }
                        , e -> {
                            LogUtil.logError(e.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setToRead() {
        // By default only unread selected mail is reported to the server.
        setToRead(false);
    }

    void refreshData(Folders currentFolder) {
        // Must run on the main thread because it touches the view and starts Rx chains that report
        // back there. The conversation list refresh is posted before the network check, so it
        // happens even offline.
        Assertion.assertMainThread();
        view.activateNextRefresh();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        // When offline, a toast with the message for error 10002 is shown and the mail refresh is
        // skipped.
        if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
            ToastUtil.showToast(CustomError.getErrorMessage(10002));
            return;
        }
        if (currentFolder == null) {
            return;
        }

        // The folder list is built on the single background scheduler from database queries. The
        // conversation list refreshes inbox and junk folders across every account, and other views
        // refresh according to the current folder.
        Observable.create((ObservableOnSubscribe<List<Folders>>) emitter -> {
                    List<Folders> foldersList = new ArrayList<>();
                    foldersList.clear();
                    if (view.isConversationList()) {
                        foldersList.addAll(buildConversationFolders());
                    } else {
                        foldersList.addAll(buildRefreshFolders(currentFolder));
                    }
                    emitter.onNext(foldersList);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                            // An empty folder list ends the refresh without showing the loading
                            // state.
                            if (ListUtil.isEmpty(folders)) {
                                return;
                            }
                            refresh(folders);
                        }
                        , t -> {
                            LogUtil.logError(t);
                        });
    }

    @NonNull
    private List<Folders> buildRefreshFolders(Folders currentFolder) {
        List<Folders> foldersList = new ArrayList<>();
        foldersList.clear();
        if (currentFolder.isAllMailBox) {
            List<MailBoxes> mailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
            for (MailBoxes mailBox : mailBoxes) {
                List<Folders> folders = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailBox.mailbox_id);
                if (ListUtil.isEmpty(folders)) {
                    Folders defaultFolders = getDefaultFolders();
                    defaultFolders.mailbox_id = mailBox.mailbox_id;
                    foldersList.add(defaultFolders);
                } else {
                    for (Folders folder : folders) {
                        if (folder.isFolderType(currentFolder.folder_type)) {
                            foldersList.add(folder);
                        }
                    }
                }
            }
        } else {
            foldersList.add(currentFolder);
        }
        return foldersList;
    }

    /**
     * Collects the inbox and junk folders of every stored mailbox for the conversation view.
     * Mailboxes without stored folders get a default entry bound to their id, so they are still
     * refreshed.
     */
    private List<Folders> buildConversationFolders() {
        List<Folders> foldersList = new ArrayList<>();
        foldersList.clear();
        List<MailBoxes> mailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
        for (MailBoxes mailBox : mailBoxes) {
            List<Folders> folders = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailBox.mailbox_id);
            if (ListUtil.isEmpty(folders)) {
                Folders defaultFolders = getDefaultFolders();
                defaultFolders.mailbox_id = mailBox.mailbox_id;
                foldersList.add(defaultFolders);
            } else {
                for (Folders folder : folders) {
                    if (folder != null && (folder.isInbox() || folder.isJunk())) {
                        foldersList.add(folder);
                    }
                }
            }
        }
        return foldersList;
    }

    /**
     * Returns a new object on each call, so callers can change its mailbox id or flags freely. It
     * starts as an inbox-type, all-accounts entry named from host resources.
     */
    public Folders getDefaultFolders() {
        Folders folders = new Folders();
        folders.name = view.host().getStringWithinHost(R.string.inboxes);
        folders.folder_type = 16;
        folders.isAllMailBox = true;
        return folders;
    }

    public void setToRead(boolean ignoreIsRead) {
        // With nothing selected, no background work is started and the view is not notified.
        if (getSelectedMailHeaders().isEmpty()) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<MailUids>>) emitter -> {
                    List<MailHeaders> mailHeaders = getMailHeaders();
                    Set<MailHeaders> selectedMailHeaders2 = getSelectedMailHeaders();
                    List<MailUids> mailUids = new ArrayList<>();
                    // When ignoreIsRead is true, already-read mail is also reported to the server.
                    // Every selected header is marked read locally either way.
                    for (MailHeaders selectedMailHeader : selectedMailHeaders2) {
                        if (!ignoreIsRead && selectedMailHeader.isRead()) {
                            continue;
                        }
                        mailUids.add(MailUidsDaoUtil.getInstance().queryMailUid(selectedMailHeader.pkid));
                    }
                    // Read state is copied by pkid onto the matching objects in the live list, so
                    // matching works even when the selected objects are different instances. The
                    // cost is selected size times list size.
                    for (MailHeaders inboxHeaders : mailHeaders) {
                        for (MailHeaders selectedHeaders : selectedMailHeaders2) {
                            if (inboxHeaders.pkid.equals(selectedHeaders.pkid)) {
                                inboxHeaders.setRead(true);
                            }
                        }
                    }
                    emitter.onNext(mailUids);
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mailUids -> {
                            // The selection is cleared and the list redrawn before the server
                            // call, so the screen updates at once whatever the server result.
                            getSelectedMailHeaders().clear();
                            view.notifyInboxAdapter();
                            DalnonexApi.newInstance().readMail(mailUids);
                        }
                        , e -> {
                            LogUtil.logError(e.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setToDelete() {
        if (getSelectedMailHeaders().isEmpty()) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<MailUids>>) emitter -> {
                    Set<MailHeaders> selectedMailHeaders2 = getSelectedMailHeaders();
                    List<MailUids> mailUids = new ArrayList<>();
                    for (MailHeaders selectedMailHeaders : selectedMailHeaders2) {
                        // Headers whose flags have bit 8 set are left out of the server request
                        // but are still removed from the list below.
                        if ((selectedMailHeaders.flags & 8) > 0) {
                            continue;
                        }
                        mailUids.add(MailUidsDaoUtil.getInstance().queryMailUid(selectedMailHeaders.pkid));
                    }
                    emitter.onNext(mailUids);
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mailUids -> {
                            // An iterator is used so entries can be removed while walking the
                            // list. Ad placeholders are never removed, even if their pkid matched
                            // a selection.
                            Iterator<MailHeaders> iterator = getMailHeaders().iterator();
                            while (iterator.hasNext()) {
                                MailHeaders next = iterator.next();
                                if (next.isAd()) {
                                    continue;
                                }
                                for (MailHeaders selectedHeaders : getSelectedMailHeaders()) {
                                    if (next.pkid.equals(selectedHeaders.pkid)) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            getSelectedMailHeaders().clear();
                            view.notifyInboxAdapter();
                            DalnonexApi.newInstance().deleteMail(mailUids);
                        }
                        , e -> {
                            LogUtil.logError(e.getMessage());
                        });
    }

    private void parseLoadMoreData(List<MailHeaders> mailHeaders, Folders selectedFolders) {
        // Drops results that arrive after the user has switched to another folder. The match is
        // made on the all-accounts flag and the folder name, not on object identity.
        if (selectedFolders.isAllMailBox != (view.getCurrentFolders().isAllMailBox)) {
            return;
        }
        if (!selectedFolders.name.equals(view.getCurrentFolders().name)) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS));
        if (!ListUtil.isEmpty(mailHeaders)) {
            LogUtil.log("JACK11", "parseLoadMoreData() mailHeaders size = [" + mailHeaders.size() + "]");
            // On page 0 the list is replaced instead of appended, so a reload doesn't duplicate
            // rows.
            if (page == 0) {
                getMailHeaders().clear();
            }
            getMailHeaders().addAll(mailHeaders);
            LogUtil.log("JACK11", "notifyInboxAdapter 22");
            view.notifyInboxAdapter();
        }
        // A full page (30 or more headers) keeps paging open, and a shorter one ends it. Example:
        // 30 results call loadMoreComplete, and 12 results call loadMoreEnd.
        if (mailHeaders.size() >= limit) {
            LogUtil.log("JACK11", "loadMoreComplete");
            getSmartInboxAdapter().loadMoreComplete();
            view.loadMoreComplete(page);
        } else {
            LogUtil.log("JACK11", "loadMoreEnd");
            getSmartInboxAdapter().loadMoreEnd();
            view.loadMoreEnd(page);
        }
    }

    public void removeAds() {
        LogUtil.log("JACK11", "removeAds() called");
        // Removes every ad placeholder from the live list so new mail can be put at the front and
        // the ads placed again by the view.
        getMailHeaders().removeIf(MailHeaders::isAd);
    }

    public void parseNewData(List<MailHeaders> mailHeaders) {
        // New mail is ignored while the user is selecting items, so the list is not reshuffled
        // under the selection.
        if (view.getSelectStatusType() == SelectStatusType.Selected) {
            return;
        }
        if (ListUtil.isEmpty(mailHeaders)) {
            // With no new mail, only the first ad slot is refreshed.
            view.refreshAdByIndex(0);
        } else {
            ContactsManager.clearCachedNames();
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS));
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_NEW_MESSAGE_FOR_CONVERSATION_DETAIL));
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SHOW_NEW_MESSAGE_ICON));
            // 新邮件属于当前文件夹时更新列表：达到一页（30封）则重新加载，否则直接插在最前面
            if (!view.isConversationList()) {
                // After sorting, only the first header's folder is checked. The whole batch is
                // treated as belonging to that folder when deciding whether it touches the current
                // view.
                Collections.sort(mailHeaders);
                long mailUid = mailHeaders.get(0).pkid;
                MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(mailUid);
                Folders folder = FoldersDaoUtil.getInstance().queryFolder(mailUids.folder_id);
                Folders currentFolders = view.getCurrentFolders();
                // The all-accounts view needs only a matching folder type. A single-mailbox view
                // also needs the same mailbox id, otherwise the visible list is left alone.
                if (view.getCurrentFolders().isAllMailBox) {
                    if (!folder.isFolderType(currentFolders.folder_type)) {
                        return;
                    }
                } else {
                    if (!folder.mailbox_id.equals(currentFolders.mailbox_id) || !folder.isFolderType(currentFolders.folder_type)) {
                        return;
                    }
                }
                // A batch of 30 or more may have pushed out mail the list doesn't have, so paging
                // restarts from page 0. A smaller batch is prepended and the ads are placed again.
                if (mailHeaders.size() >= limit) {
                    setPage(0);
                    LogUtil.log("JACK11", "initHeaders 88");
                    initHeaders(view.getCurrentFolders());
                } else {
                    removeAds();
                    getMailHeaders().addAll(0, mailHeaders);
                    view.loadAds(true);
                    view.notifyInboxAdapter();
                    LogUtil.log("JACK11", "notifyInboxAdapter 55");
                    view.refreshVisibleMailContent();
                }
            }
        }
    }

    private void doneLoading(List<MailHeaders> mailHeaders) {
        // Success and failure both end here, since a failed refresh can still carry the headers
        // fetched before the error. The list is updated, loading ends and the badge is refreshed.
        parseNewData(mailHeaders);
        view.finishLoading();
        ConversationListPresenter.updateBadge();
        if (mailHeaders != null) {
            // Analytics for the new mail run on the computation scheduler so the main thread isn't
            // held. The subscription has no handlers.
            Observable.create(emitter -> {
                AnalyticsUtil.logEventNumberAndUUID(AnalyticsEvent.fetchNewMail, mailHeaders.size());
                RefreshMailHelper.analyticsConversationNewMail(mailHeaders);
                RefreshMailHelper.analyticsReceivedMail(mailHeaders);
                emitter.onNext(new Object());
                emitter.onComplete();
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    private void refresh(List<Folders> foldersList) {
        view.loading();
        // Shows the loading state and runs the refresh helper over the folder list. Progress
        // updates go to the view, and null percentages are ignored.
        new RefreshMailHelper().refreshMail(foldersList, new ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean>() {
            @Override
            public void failed(RefreshErrorBean errorBean) {
                doneLoading(errorBean.mailHeaders);
            }

            @Override
            public void succeeded(List<MailHeaders> data) {
                doneLoading(data);
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer percent) {
                if (percent != null) {
                    view.setProgress(percent);
                }
            }
        });
    }

    public List<MailHeaders> getAdList() {
        // Created on first use. An emptied list is refilled on the next call.
        if (adList.size() == 0) {
            initAdList();
        }
        return adList;
    }

    public void initAdList() {
        LogUtil.log("JACK11", "initAdList() called");
        adList.clear();
        // The single ad entry uses pkid -1, which is kept apart from the negative ids of the group
        // placeholders. It gets a random talk key, timestamp 0 and slot 0, plus the ad unit id
        // from config.
        MailHeaders ad = new MailHeaders();
        ad.pkid = -1L - 0;
        ad.talk_key = UUID.randomUUID().toString();
        ad.timestamp = 0L;
        ad.adPosition = 0;
        ad.adUnitId = WiFiAdsConfig.getMailListAdUnitId1();
        adList.add(ad);
    }


    private void getMailBody(MailHeaders mailHeaders) {
        // Queues a body download for one header. On success, the attachment count and contents of
        // the header that was passed in are copied to the list entry with the same pkid, and the
        // whole adapter is redrawn. Failures are only logged.
        BusinessFlow.addGetMailBodyFlow(mailHeaders, new ChirpOperationCallback<MailHeaders, ChirpError>() {
            @Override
            public void failed(ChirpError chirpError) {
                LogUtil.log("JACK11", "failed() called with: chirpError = [" + chirpError + "]");
            }

            @Override
            public void succeeded(MailHeaders data) {
                for (MailHeaders inboxHeaders : getMailHeaders()) {
                    if (inboxHeaders.pkid.equals(mailHeaders.pkid)) {
                        inboxHeaders.attachment_count = mailHeaders.attachment_count;
                        inboxHeaders.mailContents = mailHeaders.mailContents;
                        break;
                    }
                }
                getSmartInboxAdapter().notifyDataSetChanged();
            }
        });
    }


    private void loadMore(Folders selectedFolders, List<Folders> folders) {
        // Passes the live header list, the current page and the page size to the helper, which
        // loads the next page for the given folders.
        new LoadMoreMailHelper().loadMore(folders, getMailHeaders(), page, limit, new ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean>() {
            @Override
            public void failed(RefreshErrorBean errorBean) {
                // Only the first error entry is passed to the account status check, because the
                // loop breaks after one pass.
                for (Map.Entry<String, ChirpError> entry : errorBean.errorMap.entrySet()) {
                    String email = entry.getKey();
                    ChirpError value = entry.getValue();
                    MailboxErrorManager.newInstance().checkAccountStatus(email, value);
                    break;
                }
                // When every account failed, the adapter shows the load-more failure and the page
                // is rolled back so the next attempt asks for the same page. Partial failures
                // still show whatever headers did arrive.
                if (errorBean.isAllFailed) {
                    getSmartInboxAdapter().loadMoreFail();
                    page--;
                } else {
                    parseLoadMoreData(errorBean.mailHeaders, selectedFolders);
                }
            }

            @Override
            public void succeeded(List<MailHeaders> data) {
                parseLoadMoreData(data, selectedFolders);
            }
        });
    }

}
