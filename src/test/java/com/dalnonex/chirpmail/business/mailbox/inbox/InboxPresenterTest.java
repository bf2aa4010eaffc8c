/*
 * Unit tests that drive InboxPresenter through a stub view with fixed answers: smart switch on,
 * classic list, normal selection and not loading. The stub's mutable folder carries a folder_type
 * that decides whether grouping applies. Each test adds headers to the presenter's own list
 * through header(), calls parseSmartInboxData and checks the rows' item types and group subtypes.
 * setUp runs before every test, so the folder has the type the tests use for the inbox (16) unless
 * a test changes it before parsing. The last two tests call initFolders and RefreshMailHelper with
 * a mailbox id (999) that has no stored data.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import com.dalnonex.chirpmail.api.dalnonex.RefreshErrorBean;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.business.mailbox.smartinbox.SmartInboxEntity;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * InboxPresenter's smart inbox rules: unread mail is grouped as e-signatures, newsletters and
 * notifications in that order, read mail of ordinary senders goes to "seen", ads come first, and
 * mail without a sender is left out. Outside the inbox every header is a plain row.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxPresenterTest {

    /** The inbox screen as far as the presenter sees it: a host and the chosen folder. */
    private static final class InboxScreen implements IInboxView {
        /**
         * A Robolectric-built activity, so the presenter gets a real Host.
         */
        final Host host;
        /**
         * Shared with the presenter through getCurrentFolders; changing folder_type before parsing
         * switches between the inbox and plain paths.
         */
        Folders folder = new Folders();

        InboxScreen(Host host) {
            this.host = host;
        }

        @Override public void setSubTitleName(String name) { }
        @Override public void loadMoreComplete(int size) { }
        @Override public void loadMoreEnd(int size) { }
        @Override public void loading() { }
        @Override public void finishLoading() { }
        /**
         * Together with isConversationList returning false, this puts the presenter on the smart
         * grouping path for the classic list.
         */
        @Override public boolean isSmartSwitchIsOpen() { return true; }
        @Override public boolean isConversationList() { return false; }
        @Override public boolean isLoading() { return false; }
        @Override public SelectStatusType getSelectStatusType() { return SelectStatusType.Normal; }
        @Override public void notifyInboxAdapter() { }
        @Override public void refreshLeftFolder() { }
        @Override public void refreshLeftMailbox() { }
        @Override public Host host() { return host; }
        @Override public void activateNextRefresh() { }
        @Override public void activateNextRefresh(long smoothScrollWaitTime) { }
        @Override public Folders getCurrentFolders() { return folder; }
        @Override public void refreshAdByIndex(int adItemIndex) { }
        @Override public void loadAds(boolean loadFromCache) { }
        @Override public void setProgress(int progress) { }
        @Override public void setSelectFolderName(String name) { }
        @Override public void refreshVisibleMailContent() { }
        @Override public void setSelectMailbox(MailBoxes mailboxes) { }
        @Override public void setSelectAddressName(String address, boolean flag) { }
    }

    private InboxScreen screen;
    private InboxPresenter presenter;
    /**
     * Feeds both pkid and timestamp, so each later header is newer. It restarts at 1 in every test
     * because JUnit creates a new instance per test.
     */
    private long nextId = 1;

    @Before
    public void setUp() {
        screen = new InboxScreen(Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get());
        screen.folder.folder_type = 16;
        presenter = new InboxPresenter(screen);
    }

    /**
     * Appends to the presenter's list; flags 1 is read and 0 unread as these tests use them. For
     * example, the first call gets pkid 1 and timestamp 1_700_000_000_001, and leaves nextId at 2.
     */
    private MailHeaders header(String from, String subject, boolean read) {
        MailHeaders h = new MailHeaders();
        h.pkid = nextId;
        h.timestamp = 1_700_000_000_000L + nextId++;
        h.from_address = from;
        h.subject = subject;
        h.flags = read ? 1 : 0;
        presenter.getMailHeaders().add(h);
        return h;
    }

    private static List<Integer> groupsOf(List<SmartInboxEntity> rows) {
        // Keeps only group header rows and returns their subtypes in row order, so equality also
        // checks the order of the groups.
        return rows.stream().filter(SmartInboxEntity::isHeaderItem).map(SmartInboxEntity::getSubType).collect(Collectors.toList());
    }

    @Test
    public void unreadMailIsGroupedBySenderKindAndReadMailIsSeen() {
        header("sign@docusign.net", "Please sign", false);
        header("newsletter@news.example", "This week", false);
        header("noreply@shop.example", "Your order", false);
        header("bob@demo.example", "Old mail", true);
        header("", "No sender", false);

        List<SmartInboxEntity> rows = presenter.parseSmartInboxData();

        // Four groups in the order the class comment gives, with the read mail's group last; the
        // sender-less mail appears in none of them.
        assertEquals(java.util.Arrays.asList(64, 128, 256, 2048), groupsOf(rows));
        assertTrue(rows.stream().noneMatch(r -> r.getMailHeaders() != null && "No sender".equals(r.getMailHeaders().subject)));
        // The seen group has no expand or foot rows; the others have one of each.
        assertEquals(3, rows.stream().filter(r -> r.getItemType() == 4).count());
    }

    @Test
    public void aGroupShowsAtMostThreeMailsAndKeepsTheRestForExpanding() {
        for (int i = 0; i < 5; i++) {
            // Five unread mails from one notification-style sender, each newer than the one
            // before.
            header("no-reply@alerts.example", "Alert " + i, false);
        }
        List<SmartInboxEntity> rows = presenter.parseSmartInboxData();
        // Only three item rows show; the footer row holds all five headers for expanding.
        assertEquals(3, rows.stream().filter(r -> r.isTypeItem() && r.isNotification()).count());
        SmartInboxEntity expand = rows.stream().filter(SmartInboxEntity::isFooterItem).findFirst().get();
        assertEquals(5, expand.getAllHeaders().size());
        // Newest first.
        assertEquals("Alert 4", expand.getAllHeaders().get(0).subject);
    }

    @Test
    public void outsideTheInboxEveryHeaderIsAPlainRow() {
        // Set before any header is parsed; this folder type takes the plain-row path.
        screen.folder.folder_type = 32;
        header("bob@demo.example", "Sent one", true);
        header("", "Draft without sender", false);
        List<SmartInboxEntity> rows = presenter.parseSmartInboxData();
        assertEquals(2, rows.size());
        // Both rows count as seen here, including the unread mail without a sender that the inbox
        // path drops.
        assertTrue(rows.stream().allMatch(r -> r.isTypeItem() && r.isSeen()));
    }

    @Test
    public void aMailboxWithoutStoredFoldersShowsTheDefaultInbox() {
        // Mailbox 999 has no stored folders, so the presenter falls back to a single folder and
        // marks it selected.
        presenter.initFolders(999L);
        assertEquals(1, presenter.getFolders().size());
        assertTrue(presenter.getFolders().get(0).selected);
    }

    @Test
    public void aRefreshOfFoldersWhoseMailboxIsGoneStillEnds() {
        // Contacts were synced just now, so the refresh starts at once.
        ConfigDaoUtil.getInstance().updateConfig("208", String.valueOf(System.currentTimeMillis()));
        Folders orphan = new Folders();
        orphan.mailbox_id = 999L;
        // Every callback call is collected, so the final equality also proves the callback ran
        // exactly once.
        List<Object> results = new ArrayList<>();
        new RefreshMailHelper().refreshMail(Collections.singletonList(orphan), new ChirpOperationCallback<List<MailHeaders>, RefreshErrorBean>() {
            @Override
            public void succeeded(List<MailHeaders> headers) {
                results.add(headers);
            }

            @Override
            public void failed(RefreshErrorBean error) {
                results.add(error);
            }
        }, progress -> {
        });
        // One succeeded call with an empty header list and no failed call, for a folder whose
        // mailbox is not stored.
        assertEquals(Collections.singletonList(Collections.emptyList()), results);
    }
}
