/*
 * Presenter contract for meeting lists: adapter access, section data per type or for invalid
 * meetings, invalid-list scroll target, today check.
 */
package com.dalnonex.chirpmail.business.meeting;

import java.util.List;

public interface IMeetingListPresenter {
    MeetingListAdapter getAdapter();

    IMeetingListView getIView();

    List<MeetingSectionData> buildData(int type);

    List<MeetingSectionData> buildInvalidData();

    MeetingListModule getScrollToItemForInvalid();

    boolean hasMeetingToday();
}
