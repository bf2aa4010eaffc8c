/*
 * Builds the sectioned meeting list that the adapter shows. buildData loads meeting events for one
 * list type and drops any event whose attachment, mail header, mail uid or folder row is not
 * found. It resolves each kept event's occurrence time and groups the events under today,
 * tomorrow, this-week and later headers, with each group sorted by that time. buildInvalidData
 * does the same lookups without grouping and also picks the nearest future item as a scroll
 * target. Both first read the adapter's current rows to carry each event's expanded state into the
 * rebuilt list, so they must run while the adapter still holds the previous list.
 */
package com.dalnonex.chirpmail.business.meeting;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeetingListPresenter implements IMeetingListPresenter {
    private IMeetingListView iView;
    private MeetingListAdapter contactsAdapter;

    /**
     * Holds the event ids whose rows are expanded in the adapter's current data. cacheExpandIds
     * refills it and the build methods read it, and every access locks on the set itself.
     */
    private final Set<Long> expandIds = new HashSet<>(); // for record the expand status
    /**
     * Written only by buildData through setHasMeetingToday. Reads and writes lock on the class
     * object rather than on the instance.
     */
    private boolean hasMeetingToday;
    /**
     * Set only by buildInvalidData. It is null when no built item occurs after the current time.
     */
    private MeetingListModule scrollToItemForInvalid = null;

    public MeetingListPresenter(IMeetingListView iView) {
        this.iView = iView;
    }

    /**
     * If the adapter data is empty, the set is not cleared, so ids from an earlier snapshot stay
     * in effect.
     */
    private void cacheExpandIds() {
        List<MeetingSectionData> dataList = getAdapter().getData();
        if (!ListUtil.isEmpty(dataList)) {
            synchronized (expandIds) {
                expandIds.clear();
                for (MeetingSectionData itemData : dataList) {
                    // Header rows carry no module in t, so they are skipped here along with rows
                    // that have no event.
                    if (itemData == null || itemData.t == null || itemData.t.meetingEvent == null) {
                        continue;
                    }
                    if (itemData.t.expanded) {
                        expandIds.add(itemData.t.meetingEvent.meetingEventId);
                    }
                }
            }
        }
    }

    /**
     * An unrecognised type yields an empty list, and buildData then returns an empty list.
     * TYPE_INVALID runs the same query that buildInvalidData uses.
     */
    private List<MeetingEvents> getMeetingEventsList(int type) {
        if (type == MeetingListType.TYPE_ACCEPT) {
            return MeetingEventsDaoUtil.getInstance()
                .queryMeetingList(MeetingStatus.accepted);
        } else if (type == MeetingListType.TYPE_TENTATIVE) {
            return MeetingEventsDaoUtil.getInstance()
                .queryMeetingList(MeetingStatus.tentative);
        } else if (type == MeetingListType.TYPE_INVALID) {
            return MeetingEventsDaoUtil.getInstance()
                .queryInvalidMeetingList();
        }
        return new ArrayList<>();
    }

    private void setHasMeetingToday(boolean hasMeetingToday) {
        // Uses the same class-level lock as hasMeetingToday(), so a reader on another thread sees
        // the last value written.
        synchronized (MeetingListPresenter.class) {
            this.hasMeetingToday = hasMeetingToday;
        }
    }

    @Override
    public List<MeetingSectionData> buildData(int type) {
        List<MeetingEvents> meetingEventsList = getMeetingEventsList(type);
        // On an empty or null result the method returns before any state changes, so
        // hasMeetingToday keeps the value from the previous build.
        if (ListUtil.isEmpty(meetingEventsList)) {
            return new ArrayList<>();
        }
        // Must run before the adapter receives the new list, because it reads the adapter's
        // current rows.
        cacheExpandIds();
        List<MeetingSectionData> todayList = new ArrayList<>();
        List<MeetingSectionData> tomorrowList = new ArrayList<>();
        List<MeetingSectionData> thisWeekList = new ArrayList<>();
        List<MeetingSectionData> nextWeekList = new ArrayList<>();

        for (MeetingEvents me : meetingEventsList) {
            MeetingListModule meetingListModule = new MeetingListModule();
            meetingListModule.meetingEvent = me;

            // attachment
            MailAttachments mailAttachments = MailAttachmentsDaoUtil.getInstance()
                .queryAttachment(me.attachmentId);
            // If any of the four lookups fails, the whole event is left out of the list.
            if (mailAttachments == null) {
                continue;
            }

            // header
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance()
                .queryMailHeaders(me.pkid);
            if (mailHeaders == null) {
                continue;
            }

            // uid
            MailUids mailUids = MailUidsDaoUtil.getInstance()
                .queryMailUid(me.pkid);
            if (mailUids == null) {
                continue;
            }

            // folder
            Folders folders = FoldersDaoUtil.getInstance().queryFolder(mailUids.folder_id);
            if (folders == null) {
                continue;
            }

            meetingListModule.attachment = mailAttachments;
            meetingListModule.mailHeader = mailHeaders;
            meetingListModule.isSendByMe = folders.isSentByMe();

            // Restores the earlier expansion. The today, tomorrow and this-week branches below
            // force expanded to true anyway, so the restored state only matters for the last
            // group.
            synchronized (expandIds) {
                if (expandIds.contains(me.meetingEventId)) {
                    meetingListModule.expanded = true;
                }
            }

            // A recurring event uses the start of its next occurrence. If that is null, occurAt
            // keeps the value that new MeetingListModule gave it.
            if (me.isRuleMeeting()) {
                TwoTuple<Long, Long> tuple = MeetingDataUtil.nextOccurrence(me);
                if (tuple != null && tuple.getFirst() != null) {
                    meetingListModule.occurAt = tuple.getFirst();
                }
            } else {
                meetingListModule.occurAt = me.dtStart;
            }

            // The checks run in order and the first match wins. Any item matching none of the
            // three checks goes to the last group, whatever its time.
            if (TimeUtil.isToday(meetingListModule.occurAt)) {
                meetingListModule.expanded = true;
                todayList.add(new MeetingSectionData(meetingListModule));
            } else if (TimeUtil.isTomorrow(meetingListModule.occurAt)) {
                meetingListModule.expanded = true;
                tomorrowList.add(new MeetingSectionData(meetingListModule));
            } else if (TimeUtil.isThisWeek(meetingListModule.occurAt)) {
                meetingListModule.expanded = true;
                thisWeekList.add(new MeetingSectionData(meetingListModule));
            } else {
                nextWeekList.add(new MeetingSectionData(meetingListModule));
            }
        }

        // Each group is sorted ascending by occurAt. Collections.sort is stable, so items with
        // equal times keep their query order.
        Collections.sort(todayList, getComparator());
        Collections.sort(tomorrowList, getComparator());
        Collections.sort(thisWeekList, getComparator());
        Collections.sort(nextWeekList, getComparator());

        List<MeetingSectionData> groupList = new ArrayList<>();

        // Each non-empty group is preceded by a header row, and empty groups get no header. For
        // example, 2 today, 0 tomorrow, 1 this week and 0 later give 5 rows: a header, 2 items, a
        // header and 1 item.
        if (!todayList.isEmpty()) {
            groupList.add(new MeetingSectionData(true, iView.getCtx().getString(R.string.today)));
            groupList.addAll(todayList);
            // The flag reflects only the today group of this call.
            setHasMeetingToday(true);
        } else {
            setHasMeetingToday(false);
        }

        if (!tomorrowList.isEmpty()) {
            groupList.add(new MeetingSectionData(true, iView.getCtx().getString(R.string.tomorrow)));
            groupList.addAll(tomorrowList);
        }

        if (!thisWeekList.isEmpty()) {
            groupList.add(new MeetingSectionData(true, iView.getCtx().getString(R.string.this_week)));
            groupList.addAll(thisWeekList);
        }

        if (!nextWeekList.isEmpty()) {
            groupList.add(new MeetingSectionData(true, iView.getCtx().getString(R.string.a_week_later)));
            groupList.addAll(nextWeekList);
        }

        return groupList;
    }

    /**
     * get invalid list data
     */
    @Override
    public List<MeetingSectionData> buildInvalidData() {
        // Reset first so the result reflects this call alone. If the query returns nothing, the
        // target stays null.
        scrollToItemForInvalid = null;
        List<MeetingEvents> meetingEventsList = MeetingEventsDaoUtil.getInstance()
            .queryInvalidMeetingList();
        if (ListUtil.isEmpty(meetingEventsList)) {
            return new ArrayList<>();
        }

        cacheExpandIds();
        List<MeetingSectionData> dataList = new ArrayList<>();
        // The clock is read once so that every event is measured against the same instant.
        long currentTime = System.currentTimeMillis();

        for (MeetingEvents me : meetingEventsList) {
            MeetingListModule meetingListModule = new MeetingListModule();
            meetingListModule.meetingEvent = me;

            // attachment
            MailAttachments mailAttachments = MailAttachmentsDaoUtil.getInstance()
                .queryAttachment(me.attachmentId);
            if (mailAttachments == null) {
                continue;
            }

            // header
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance()
                .queryMailHeaders(me.pkid);
            if (mailHeaders == null) {
                continue;
            }

            // uid
            MailUids mailUids = MailUidsDaoUtil.getInstance()
                .queryMailUid(me.pkid);
            if (mailUids == null) {
                continue;
            }

            // folder
            Folders folders = FoldersDaoUtil.getInstance().queryFolder(mailUids.folder_id);
            if (folders == null) {
                continue;
            }

            meetingListModule.attachment = mailAttachments;
            meetingListModule.mailHeader = mailHeaders;
            meetingListModule.isSendByMe = folders.isSentByMe();

            synchronized (expandIds) {
                if (expandIds.contains(me.meetingEventId)) {
                    meetingListModule.expanded = true;
                }
            }

            if (me.isRuleMeeting()) {
                TwoTuple<Long, Long> tuple = MeetingDataUtil.nextOccurrence(me);
                if (tuple != null && tuple.getFirst() != null) {
                    meetingListModule.occurAt = tuple.getFirst();
                }
            } else {
                meetingListModule.occurAt = me.dtStart;
            }

            // Records the nearest future occurrence as the scroll target. It is reset at the
            // start of each call, and only a strictly nearer future event replaces it. On a tie, the
            // earlier candidate stays.
            long occurAt = meetingListModule.occurAt;
            /*Nearest future event */
            if (occurAt > currentTime) {
                if (scrollToItemForInvalid == null) {
                    scrollToItemForInvalid = meetingListModule;
                } else if (occurAt - currentTime < scrollToItemForInvalid.occurAt - currentTime) {
                    scrollToItemForInvalid = meetingListModule;
                }
            }

            // Past events are still listed; only the scroll target is limited to future ones.
            dataList.add(new MeetingSectionData(meetingListModule));
        }

        // The result is a single flat list with no header rows, sorted ascending by occurAt.
        Collections.sort(dataList, getComparator());
        return dataList;
    }

    @Override
    public MeetingListAdapter getAdapter() {
        // Created once with an empty list and reused afterwards. Because cacheExpandIds reads from
        // it, the first build finds no expanded ids.
        if (contactsAdapter == null) {
            contactsAdapter = new MeetingListAdapter(R.layout.item_meeting, R.layout.item_meeting_header,
                new ArrayList<>(), this);
        }
        return contactsAdapter;
    }

    @Override
    public boolean hasMeetingToday() {
        synchronized (MeetingListPresenter.class) {
            return this.hasMeetingToday;
        }
    }

    /**
     * Returns 0 when either row is a header or has no module. The lists sorted here contain only
     * item rows built above.
     */
    private Comparator<MeetingSectionData> getComparator() {
        return (o1, o2) -> {
            if (!o1.isHeader && !o2.isHeader) {
                if (o1.t != null && o2.t != null) {
                    // Long.compare avoids the overflow that subtracting two long timestamps could
                    // cause.
                    return Long.compare(o1.t.occurAt, o2.t.occurAt);
                }
            }
            return 0;
        };
    }

    @Override
    public IMeetingListView getIView() {
        return iView;
    }

    @Override
    public MeetingListModule getScrollToItemForInvalid() {
        // buildData leaves this value unchanged, so it reflects the last buildInvalidData call.
        return scrollToItemForInvalid;
    }
}
