/*
 * Declares what the conversation detail screen requires from its presenter. This covers loading
 * older and newer data, sending text or a list of MailAttachments, resending a
 * MultiItemConversationDetail, and syncing a MailAttachments download status or a MeetingEvents
 * update. It also exposes the item list and the concrete ConversationDetailAdapter. addReminder
 * takes the reminder time as a long together with the item it applies to.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;

import java.util.List;

public interface IConversationDetailPresenter {

    void loadOldData();

    void loadNewData();

    void sendText(String text);

    void sendAttachments(List<MailAttachments> list);

    void setToRead();

    void setMark();

    List<MultiItemConversationDetail> getMultiItemList();

    ConversationDetailAdapter getAdapter();

    void reSend(MultiItemConversationDetail item);

    void newMessageIconClick();

    List<Long> getShowTimePkids();

    void moreSummary(MultiItemConversationDetail messageItem);

    boolean needMoreSummary(MultiItemConversationDetail messageItem);

    MultiItemConversationDetail getLastVisibleItemOnFirstScreen();

    void syncAttachmentDownloadStatus(MailAttachments attachment);

    void updateMeetingStatus(MeetingEvents meetingEvents);

    void writeFullMail(String mailUid);

    void addReminder(long reminderTime, MultiItemConversationDetail item);
}
