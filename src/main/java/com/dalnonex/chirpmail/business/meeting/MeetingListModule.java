/*
 * Holds one meeting row: its event, mail header and attachment, plus expanded, selected and
 * occurAt, which the diff compares and the fragment toggles.
 */
package com.dalnonex.chirpmail.business.meeting;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;

public class MeetingListModule extends BusinessBean {
    public MeetingEvents meetingEvent;

    public MailHeaders mailHeader;
    public MailAttachments attachment;

    public boolean expanded;
    public boolean selected;

    public long occurAt;

    public boolean isSendByMe;
}
