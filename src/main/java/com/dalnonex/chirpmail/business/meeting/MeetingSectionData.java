/*
 * Wraps one row of the sectioned adapter: either a header carrying a title string or an item
 * carrying a MeetingListModule.
 */
package com.dalnonex.chirpmail.business.meeting;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MeetingSectionData extends SectionEntity<MeetingListModule> {
    public MeetingSectionData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MeetingSectionData(MeetingListModule newsData) {
        super(newsData);
    }
}
