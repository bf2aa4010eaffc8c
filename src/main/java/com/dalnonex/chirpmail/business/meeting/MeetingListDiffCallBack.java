/*
 * Decides, for a diff of the meeting list, whether an old and a new section entry are the same row
 * and whether that row's shown content changed. Header entries compare by their header text, and
 * meeting rows compare by event keys and then field by field. A field is compared only when both
 * sides have it non-null. The fragment builds one of these from the freshly built list on a
 * background thread and passes it to the adapter's setNewDiffData.
 */
package com.dalnonex.chirpmail.business.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;

import java.util.List;

/**
 * Each MeetingSectionData is either a header, where isHeader is true and header holds the text, or
 * a row whose MeetingListModule sits in t.
 */
public class MeetingListDiffCallBack extends BaseQuickDiffCallback<MeetingSectionData> {
    /**
     * The list given here is the new side of the comparison and may be null.
     */
    public MeetingListDiffCallBack(@Nullable List<MeetingSectionData> newData) {
        super(newData);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull MeetingSectionData oldItem, @NonNull MeetingSectionData newItem) {
        // For two headers, identity and content are the same test: equal header strings; header
        // must be non-null on the old item or equals throws.
        if (oldItem.isHeader && newItem.isHeader) {
            return oldItem.header.equals(newItem.header);
        } else if (oldItem.isHeader || newItem.isHeader) {
            // A header never matches a meeting row, so replacing one with the other is treated as
            // a removal plus an insertion.
            return false;
        }

        // A meeting row is identified by pkid, mailboxId and attachmentId together. All three must
        // be non-null on the old item.
        // A row without an event matches only the same row object.
        if (oldItem.t.meetingEvent == null || newItem.t.meetingEvent == null) {
            // This compares references, so a rebuilt module without an event never matches the old
            // one and its row is always replaced.
            return oldItem.t == newItem.t;
        }
        return oldItem.t.meetingEvent.pkid.equals(newItem.t.meetingEvent.pkid)
                && oldItem.t.meetingEvent.mailboxId.equals(newItem.t.meetingEvent.mailboxId)
                && oldItem.t.meetingEvent.attachmentId.equals(newItem.t.meetingEvent.attachmentId);
    }

    /**
     * The diff calls this only for pairs that areItemsTheSame matched, and it returns false at the
     * first tracked field that differs.
     */
    @Override
    protected boolean areContentsTheSame(@NonNull MeetingSectionData oldItem, @NonNull MeetingSectionData newItem) {
        if (oldItem.isHeader && newItem.isHeader) {
            return oldItem.header.equals(newItem.header);
        } else if (oldItem.isHeader || newItem.isHeader) {
            // A mixed header and row pair is never matched by areItemsTheSame, so this result does
            // not affect the diff.
            return true;
        }

        MeetingListModule oldData = oldItem.t;
        MeetingListModule newData = newItem.t;
        MeetingEvents oldEvent = oldData.meetingEvent;
        MeetingEvents newEvent = newData.meetingEvent;

        // If either event is null, only the module-level flags below decide.
        if (oldEvent != null && newEvent != null) {
            // The same rule holds for every nullable field: a value changing to null, or null to a
            // value, counts as no change; for example old summary "A" and new summary null pass.
            if (oldEvent.method != null && newEvent.method != null && !oldEvent.method.equals(newEvent.method)) {
                return false;
            }

            if (oldEvent.organizer != null && newEvent.organizer != null && !oldEvent.organizer.equals(newEvent.organizer)) {
                return false;
            }

            if (oldEvent.attendee != null && newEvent.attendee != null && !oldEvent.attendee.equals(newEvent.attendee)) {
                return false;
            }

            if (oldEvent.summary != null && newEvent.summary != null && !oldEvent.summary.equals(newEvent.summary)) {
                return false;
            }

            if (oldEvent.location != null && newEvent.location != null && !oldEvent.location.equals(newEvent.location)) {
                return false;
            }

            if (oldEvent.alarm != null && newEvent.alarm != null && !oldEvent.alarm.equals(newEvent.alarm)) {
                return false;
            }

            if (oldEvent.recurrenceId != null && newEvent.recurrenceId != null && !oldEvent.recurrenceId.equals(newEvent.recurrenceId)) {
                return false;
            }

            if (oldEvent.rFreq != null && newEvent.rFreq != null && !oldEvent.rFreq.equals(newEvent.rFreq)) {
                return false;
            }

            if (oldEvent.rWkst != null && newEvent.rWkst != null && !oldEvent.rWkst.equals(newEvent.rWkst)) {
                return false;
            }

            if (oldEvent.identifier != null && newEvent.identifier != null && !oldEvent.identifier.equals(newEvent.identifier)) {
                return false;
            }

            // toCal, status, replaying and replayFailed are compared with != and no null guard.
            if (oldEvent.toCal != newEvent.toCal) {
                return false;
            }

            if (oldEvent.eventUid != null && newEvent.eventUid != null && !oldEvent.eventUid.equals(newEvent.eventUid)) {
                return false;
            }

            if (oldEvent.status != newEvent.status) {
                return false;
            }

            if (oldEvent.replaying != newEvent.replaying) {
                return false;
            }

            if (oldEvent.replayFailed != newEvent.replayFailed) {
                return false;
            }

            // The three timestamps use the both-non-null rule, so a changed updatedAt alone is
            // enough to mark the row changed.
            if (oldEvent.occurAt != null && newEvent.occurAt != null && !oldEvent.occurAt.equals(newEvent.occurAt)) {
                return false;
            }

            if (oldEvent.expiredAt != null && newEvent.expiredAt != null && !oldEvent.expiredAt.equals(newEvent.expiredAt)) {
                return false;
            }

            if (oldEvent.updatedAt != null && newEvent.updatedAt != null && !oldEvent.updatedAt.equals(newEvent.updatedAt)) {
                return false;
            }
        }

        // selected and expanded live on the module rather than the event, so toggling either
        // rebinds the row even when the event is unchanged.
        if (oldData.selected != newData.selected) {
            return false;
        }

        if (oldData.expanded != newData.expanded) {
            return false;
        }

        // This is the module's own long occurAt, compared by value and separate from the event's
        // occurAt.
        if (oldData.occurAt != newData.occurAt) {
            return false;
        }

        // Every checked field matched, so the row is reported unchanged.
        return true;
    }
}
