/*
 * Binds MeetingSectionData items to a sectioned list. Header items show their text. Meeting items
 * fill the time, title, optional detail lines and status from their MeetingListModule and its
 * MeetingEvents. Expansion is read from module.expanded and the highlight from the presenter's
 * view, so both change on screen only when the adapter rebinds. getItemId derives ids from event
 * ids, with separate negative ranges for headers and for positions outside the data.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.manager.ContactsManager;

import java.util.List;

/**
 * Sectioned meeting list: day headers (today, tomorrow, this week, later) and meeting rows. A row
 * shows its time and title; an expanded row also shows the place, the organizer, the repeat rule
 * and the status.
 */
public class MeetingListAdapter extends BaseSectionQuickAdapter<MeetingSectionData, BaseViewHolder> {
    /**
     * The presenter is read on every bind to find the clicked item, and its view may be null.
     */
    private final IMeetingListPresenter presenter;

    public MeetingListAdapter(int layoutResId, int sectionHeadResId, List<MeetingSectionData> data,
                              IMeetingListPresenter presenter) {
        super(layoutResId, sectionHeadResId, data);
        this.presenter = presenter;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MeetingSectionData item) {
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MeetingSectionData item) {
        MeetingListModule module = item.t;
        // For a row with no module or no event, nothing below runs.
        if (module == null || module.meetingEvent == null) {
            return;
        }
        MeetingEvents event = module.meetingEvent;
        // A zero or negative occurAt means no time, shown as empty text.
        helper.setText(R.id.tv_meeting_time, module.occurAt > 0 ? TimeUtil.getMeetingTimeString(module.occurAt) : "");
        helper.setText(R.id.tv_meeting_title, TextUtils.isEmpty(event.summary)
                ? mContext.getString(R.string.meeting) : event.summary);

        View details = helper.getView(R.id.ll_meeting_details);
        // Detail lines are filled only while the row is expanded; a collapsed row just hides the
        // container.
        details.setVisibility(module.expanded ? View.VISIBLE : View.GONE);
        if (module.expanded) {
            setLine(helper, R.id.tv_meeting_location, event.location, R.string.location);
            // Shows the you-are-organizer text when MeetingViewUtil reports the user as organizer,
            // otherwise the organizer's display name from ContactsManager. An empty name hides the
            // line.
            setLine(helper, R.id.tv_meeting_organizer, MeetingViewUtil.isOrganizer(event)
                    ? mContext.getString(R.string.you_are_organizer)
                    : ContactsManager.getShowName(event.organizer), R.string.organizer);
            // A non-repeating meeting passes null, which hides the rule line.
            setLine(helper, R.id.tv_meeting_rule, event.isRuleMeeting()
                    ? MeetingViewUtil.getRuleText(mContext, event) : null, R.string.recursive_meeting);
        }
        TextView tvStatus = helper.getView(R.id.tv_meeting_status);
        String status = MeetingViewUtil.getStatusText(event, mContext, module.isSendByMe);
        // An empty status hides the view instead of leaving a blank gap.
        tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        tvStatus.setText(status);

        // The row opened last stays marked until the list clears the clicked item.
        MeetingListModule clicked = presenter.getIView() == null ? null : presenter.getIView().getClickedItem();
        // Uses identity, not equality, so only the exact clicked module instance is activated.
        helper.itemView.setActivated(clicked == module);
    }

    /**
     * "Label: value", hidden when there is no value.
     */
    private void setLine(BaseViewHolder helper, int viewId, String value, int labelRes) {
        TextView view = helper.getView(viewId);
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // If the label string is "Location" and the value is "Room 3", the line reads
            // "Location: Room 3".
            view.setText(String.format("%s: %s", mContext.getString(labelRes), value));
        }
    }

    /**
     * Ids follow the row's event, so a row keeps its id when the list is rebuilt.
     */
    @Override
    public long getItemId(int position) {
        // Adapter positions count the header views added to the adapter; subtracting them gives
        // the index into mData.
        int index = position - getHeaderLayoutCount();
        if (index < 0 || index >= mData.size()) {
            // Positions outside mData get ids below every int value: position 0 gives -2147483648
            // and position 2 gives -2147483650. The long cast makes the subtraction run in long
            // arithmetic, so it cannot wrap around.
            return Integer.MIN_VALUE - (long) position;
        }
        MeetingSectionData data = mData.get(index);
        if (data.isHeader || data.t == null || data.t.meetingEvent == null || data.t.meetingEvent.meetingEventId == null) {
            // Section headers and rows without an event id get negative ids. With no header text
            // the id is -1 minus the index, so index 4 gives -5. With header text it is -1 minus
            // the absolute hash, so a hash of -7 gives -8.
            return data.header == null ? -1L - index : -1L - Math.abs((long) data.header.hashCode());
        }
        // The id is meetingEventId unboxed, which the check above has shown to be non-null.
        return data.t.meetingEvent.meetingEventId;
    }
}
