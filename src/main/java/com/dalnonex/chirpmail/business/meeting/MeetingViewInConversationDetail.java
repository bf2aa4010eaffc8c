/*
 * Shows a calendar-invitation attachment inside a conversation-detail list row, switching between
 * a download view (icon, name, size, progress ring) and an info view that lists the meeting's
 * details. handleMeeting is the entry point for each bind. It tags the row with the attachment id,
 * then shows the info at once, starts a download, or leaves the file unloaded. downloadMeeting
 * fetches the file and hands off to showMeetingInfo. showMeetingInfo loads or creates the meeting
 * record off the main thread when needed, then fills the info view and wires the accept and
 * decline actions. Because rows are recycled, the download and record-loading callbacks compare
 * the row's tag with the attachment id before touching any view.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailAdapter;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.DoubleClickUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fortuna.ical4j.model.property.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one meeting attachment into the row held by helper. The adapter's iView supplies list
 * refreshes, the row menu and the host used for calendar and reply dialogs.
 */
public class MeetingViewInConversationDetail {
    ConversationDetailAdapter adapter;
    Context context;
    /**
     * When true, the attachment counts as one the user sent. A missing file is then reported as
     * deleted instead of downloaded, and the flag is passed to MeetingViewUtil to decide the
     * calendar icon, status text and buttons.
     */
    boolean isSendByMe;
    /**
     * The recycled row holder. The tag on its itemView is what every asynchronous callback checks
     * to confirm the row still shows this attachment.
     */
    private BaseViewHolder helper;

    public MeetingViewInConversationDetail(Context context, ConversationDetailAdapter adapter, BaseViewHolder helper, boolean isSendByMe) {
        this.context = context;
        this.adapter = adapter;
        this.isSendByMe = isSendByMe;
        this.helper = helper;
    }

    /**
     * While the download runs, only the progress ring is visible. On success, the downloaded path
     * is stored on the attachment and the info view is rendered if the row still belongs to it. On
     * failure, the error is reported against the mailbox address and the download view comes back
     * with its download icon.
     */
    private void downloadMeeting(View downloadView, View infoView, MailAttachments attachments, MultiItemConversationDetail detail,
                                 View itemView, ImageView downloadIcon, ImageView playIcon, CircleProgressBar progressBar, int position) {
        downloadIcon.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        BusinessFlow.addDownloaderAttachmentFlow(attachments, false, new ChirpOperationCallback<MailAttachments, ChirpError>() {
            @Override
            public void succeeded(MailAttachments _mailAttachments) {
                // Only a callback for the same attachment id may write the downloaded path onto
                // this attachment object.
                if (attachments.attachment_id.equals(_mailAttachments.attachment_id)) {
                    attachments.setRelativePath(_mailAttachments.getAbsolutePath());
                }
                // The row may have been rebound to another attachment while the download ran. The
                // tag set in handleMeeting must still equal this id, or the result would be drawn
                // into someone else's row.
                String tag = (String) itemView.getTag();
                if (attachments.attachment_id.equals(_mailAttachments.attachment_id)
                        && TextUtils.equals(tag, attachments.attachment_id + "")) {
                    showMeetingInfo(detail, downloadView, infoView, attachments, itemView, downloadIcon, playIcon, progressBar, position);
                    // The icons are set after showMeetingInfo returns, because while the meeting
                    // record is still loading that method puts the download view back with its own
                    // icon state.
                    downloadIcon.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void failed(ChirpError error) {
                // The failure is reported and the views reset only when the row still shows this
                // attachment. Otherwise a recycled row would lose its own state.
                if (TextUtils.equals((String) itemView.getTag(), attachments.attachment_id + "")) {
                    MailboxErrorManager.newInstance().reportMailboxError(detail.mailboxes.address, error);
                    infoView.setVisibility(View.GONE);
                    downloadView.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }, new ChirpSingleCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {
                if (TextUtils.equals((String) itemView.getTag(), attachments.attachment_id + "")) {
                    // The ring only moves for values strictly between 0 and 100. For example, 42
                    // sets 42 percent, while 0 and 100 leave the last drawn value.
                    if (integer > 0 && integer < 100) {
                        progressBar.setPercent(integer);
                    }
                }
            }
        });
    }

    /**
     * Builds a Runnable that fills the info view from detail.meetingEvents. If that record is
     * already known, the Runnable runs at once. Otherwise the record is fetched by the
     * attachment's pkid on an io thread, or created from the attachment when none is stored, and
     * the Runnable runs on the main thread only if the record matches and the row still shows it.
     */
    @SuppressLint("CheckResult")
    private void showMeetingInfo(MultiItemConversationDetail detail, View downloadView, View infoView,
                                 MailAttachments attachments, View itemView,
                                 ImageView downloadIcon, ImageView playIcon, CircleProgressBar progressBar, int position) {
        // The runnable reads detail.meetingEvents when it runs, not when it is built. Both call
        // sites run it only after that field is non-null.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                infoView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.GONE);
                View lineTop = infoView.findViewById(R.id.line_top);
                TextView tvSummary = infoView.findViewById(R.id.tv_summary);
                TextView tvDateStart = infoView.findViewById(R.id.tv_date_start);
                TextView tvDateEnd = infoView.findViewById(R.id.tv_date_end);
                TextView tvTime = infoView.findViewById(R.id.tv_time);
                TextView tvAlarm = infoView.findViewById(R.id.tv_alarm);
                View attendeeLayout = infoView.findViewById(R.id.attendee_layout);
                TextView tvOrganizerColon = infoView.findViewById(R.id.tv_organizer_colon);
                TextView tvOrganizer = infoView.findViewById(R.id.tv_organizer);
                TextView tvAttendeeColon = infoView.findViewById(R.id.tv_attendee_colon);
                TextView tvAttendee = infoView.findViewById(R.id.tv_attendee);
                View locationLayout = infoView.findViewById(R.id.location_layout);
                TextView tvLocationColon = infoView.findViewById(R.id.tv_location_colon);
                TextView tvLocation = infoView.findViewById(R.id.tv_location);
                View ruleLayout = infoView.findViewById(R.id.rule_layout);
                TextView tvRuleColon = infoView.findViewById(R.id.tv_rule_colon);
                TextView tvRule = infoView.findViewById(R.id.tv_rule);
                TextView tvStatus = infoView.findViewById(R.id.tv_status);
                View handleLayout = infoView.findViewById(R.id.handle_layout);
                TextView tvAccept = infoView.findViewById(R.id.tv_accept);
                TextView tvDecline = infoView.findViewById(R.id.tv_decline);
                ImageView ivAddCalendar = infoView.findViewById(R.id.iv_add_calendar);

                MeetingEvents meetingEvents = detail.meetingEvents;
                MailContents mailContents = detail.mailContents;
                // The divider above the meeting block shows only when the mail itself has a
                // summary, separating that text from the meeting details.
                if (mailContents != null && !TextUtils.isEmpty(mailContents.summary)) {
                    lineTop.setVisibility(View.VISIBLE);
                } else {
                    lineTop.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(meetingEvents.summary)) {
                    tvSummary.setVisibility(View.GONE);
                } else {
                    tvSummary.setVisibility(View.VISIBLE);
                    tvSummary.setText(meetingEvents.summary);
                }

                // Tapping the calendar icon goes through DoubleClickUtil, then inserts the event
                // into the calendar via the adapter's host.
                if (MeetingViewUtil.showCalendarIcon(meetingEvents, isSendByMe)) {
                    ivAddCalendar.setVisibility(View.VISIBLE);
                    ivAddCalendar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DoubleClickUtil.newInstance().onClick(
                                    aBoolean -> MeetingKit.insertCalendar(adapter.iView.host(), meetingEvents));
                        }
                    });
                } else {
                    ivAddCalendar.setVisibility(View.GONE);
                }
                // cancel > reply > 正常会议
                if (Method.CANCEL.getValue().equals(meetingEvents.method)) {
                    // For a cancellation, the first line names the organizer's display name in the
                    // cancelled text and the second shows the organizer's raw address. The time
                    // line is hidden.
                    tvDateStart.setVisibility(View.VISIBLE);
                    tvDateEnd.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    tvDateStart.setText(String.format(context.getString(R.string.s_cancelled_the_meeting), ContactsManager.getShowName(meetingEvents.organizer)));
                    tvDateEnd.setText(meetingEvents.organizer);
                } else if (Method.REPLY.getValue().equals(meetingEvents.method)) {
                    tvDateStart.setVisibility(View.VISIBLE);
                    tvDateEnd.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    // A reply is attributed to the address from getReplyAddress. Status 2 selects
                    // the accepted text, 3 the declined text, and any other value the tentative
                    // text.
                    String reply = MeetingViewUtil.getReplyAddress(meetingEvents);
                    int status = meetingEvents.status;
                    if (2 == status) {
                        tvDateStart.setText(String.format(context.getString(R.string.s_accepted_the_meeting), ContactsManager.getShowName(reply)));
                        tvDateEnd.setText(reply);
                    } else if (3 == status) {
                        tvDateStart.setText(String.format(context.getString(R.string.s_declined_the_meeting), ContactsManager.getShowName(reply)));
                        tvDateEnd.setText(reply);
                    } else {
                        tvDateStart.setText(String.format(context.getString(R.string.s_is_tentative), ContactsManager.getShowName(reply)));
                        tvDateEnd.setText(reply);
                    }
                } else {
                    // Requests and other methods show the meeting time. For a recurring meeting,
                    // the next occurrence replaces the stored dtStart and dtEnd only when both of
                    // its bounds are non-null and positive; otherwise the stored values stay.
                    Long start = meetingEvents.dtStart;
                    Long end = meetingEvents.dtEnd;
                    if (meetingEvents.isRuleMeeting()) {
                        TwoTuple<Long, Long> twoTuple = MeetingDataUtil.nextOccurrence(meetingEvents);
                        if (twoTuple != null) {
                            Long temStart = twoTuple.getFirst();
                            Long temEnd = twoTuple.getSecond();
                            if (temStart != null && temEnd != null && temStart > 0 && temEnd > 0) {
                                start = temStart;
                                end = temEnd;
                            }
                        }
                    }
                    if (start != null && end != null) {
                        // For an all-day event, the end is shown one minute earlier. An event
                        // ending at midnight after its last day therefore displays that last day
                        // rather than the following one.
                        if (MeetingViewUtil.isAllDayEvent(start, end)) {
                            tvDateStart.setVisibility(View.VISIBLE);
                            tvDateEnd.setVisibility(View.VISIBLE);
                            tvTime.setVisibility(View.GONE);
                            tvDateStart.setText(String.format(context.getString(R.string.s_to), TimeUtil.getMeetingTimeStringSimple(start)));
                            tvDateEnd.setText(TimeUtil.getMeetingTimeStringSimple(end - 60 * 1000));
                        } else if (TimeUtil.isSameDay(start, end)) {
                            tvDateStart.setVisibility(View.VISIBLE);
                            tvDateEnd.setVisibility(View.GONE);
                            tvTime.setVisibility(View.VISIBLE);
                            tvDateStart.setText(TimeUtil.getMeetingTimeStringSimple(start));
                            tvTime.setText(String.format(context.getString(R.string.s_to_s),
                                    TimeUtil.toLocalizedDateString(new Date(start), "HH:mm"),
                                    TimeUtil.toLocalizedDateString(new Date(end), "HH:mm")));
                        } else {
                            // Spans several days with times: full date-time strings on both lines,
                            // and the separate time line hidden.
                            tvDateStart.setVisibility(View.VISIBLE);
                            tvDateEnd.setVisibility(View.VISIBLE);
                            tvTime.setVisibility(View.GONE);
                            tvDateStart.setText(String.format(context.getString(R.string.s_to), TimeUtil.getMeetingTimeString(start)));
                            tvDateEnd.setText(TimeUtil.getMeetingTimeString(end));
                        }
                    } else {
                        // Without both a start and an end, no time information is shown at all.
                        tvDateStart.setVisibility(View.GONE);
                        tvDateEnd.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                    }
                }

                // 闹钟
                Long alarm = meetingEvents.alarm;
                // The reminder appears only for requests with a positive alarm. getAlarm's offset
                // text is wrapped in the "before" string and prefixed with the reminder label.
                if (Method.REQUEST.getValue().equals(meetingEvents.method)
                        && alarm != null && alarm > 0) {
                    tvAlarm.setVisibility(View.VISIBLE);
                    String alarmOffset = MeetingViewUtil.getAlarm(alarm, context);
                    alarmOffset = String.format(context.getString(R.string.s_before), alarmOffset);
                    String reminderString = context.getString(R.string.calendar_reminder);
                    tvAlarm.setText(String.format("%s: %s", reminderString, alarmOffset));
                } else {
                    tvAlarm.setVisibility(View.GONE);
                }

                // 只有当邀请时才有与会人员
                if (!Method.REQUEST.getValue().equals(meetingEvents.method)) {
                    attendeeLayout.setVisibility(View.GONE);
                } else {
                    attendeeLayout.setVisibility(View.VISIBLE);
                    // Collects every distinct address (organizer and attendees) for the attendee
                    // screen. The HashSet keeps an organizer who is also listed as an attendee
                    // only once.
                    Set<String> attendees = new HashSet<>();
                    tvOrganizerColon.setVisibility(View.VISIBLE);
                    String organizerColon = String.format("%s:", context.getString(R.string.organizer));
                    tvOrganizerColon.setText(organizerColon);
                    if (TextUtils.isEmpty(meetingEvents.organizer)) {
                        // INVISIBLE rather than GONE keeps the organizer label's row in place even
                        // when there is no organizer address.
                        tvOrganizer.setVisibility(View.INVISIBLE);
                    } else {
                        tvOrganizer.setVisibility(View.VISIBLE);
                        tvOrganizer.setText(String.format("%s <%s>", ContactsManager.getShowName(meetingEvents.organizer), meetingEvents.organizer));
                        attendees.add(meetingEvents.organizer);
                    }

                    // At most this many attendees are written out in the row. The full list is
                    // only reachable through the attendee screen.
                    int maxShowAttendeeCount = 6;
                    if (TextUtils.isEmpty(meetingEvents.attendee)) {
                        tvAttendeeColon.setVisibility(View.GONE);
                        tvAttendee.setVisibility(View.GONE);
                    } else {
                        tvAttendeeColon.setVisibility(View.VISIBLE);
                        tvAttendee.setVisibility(View.VISIBLE);
                        tvAttendeeColon.setText(String.format("%s:", context.getString(R.string.attendees)));

                        // Attendees are stored as one comma-separated string and used exactly as
                        // split, without trimming. A single entry is shown as it is, even if it is
                        // the organizer.
                        String[] split = meetingEvents.attendee.split(",");
                        if (split.length == 1) {
                            tvAttendee.setText(String.format("%s <%s>", ContactsManager.getShowName(split[0]), split[0]));
                            attendees.add(split[0]);
                        } else {
                            // With several entries, the organizer's first occurrence is removed,
                            // and up to six of the rest are joined by a comma and newline. Beyond
                            // six, the sixth gets a trailing comma, followed by an ellipsis line
                            // and the count. For example, eight remaining attendees show six names
                            // and a count of 8.
                            List<String> strings = new ArrayList<>(Arrays.asList(split));
                            if (!TextUtils.isEmpty(meetingEvents.organizer)) {
                                strings.remove(meetingEvents.organizer);
                            }
                            attendees.addAll(strings);
                            StringBuilder showAttendee = new StringBuilder();
                            int showSize;
                            boolean showEllipsize;
                            if (maxShowAttendeeCount < strings.size()) {
                                showSize = maxShowAttendeeCount;
                                showEllipsize = true;
                            } else {
                                showSize = strings.size();
                                showEllipsize = false;
                            }
                            for (int i = 0; i < showSize; i++) {
                                String attendee = strings.get(i);
                                showAttendee.append(String.format("%s <%s>", ContactsManager.getShowName(attendee), attendee));
                                if (i == showSize - 1) {
                                    if (showEllipsize) {
                                        showAttendee.append(",");
                                    } else {
                                        showAttendee.append("");
                                    }
                                } else {
                                    showAttendee.append(",\n");
                                }
                            }
                            if (showEllipsize) {
                                showAttendee.append("\n...");
                                // The count is the list size after the organizer was removed, not
                                // the number of raw entries.
                                showAttendee.append(String.format(context.getString(R.string.attendees_count), strings.size()));
                            }
                            tvAttendee.setText(showAttendee.toString());
                        }
                    }
                    // Tapping opens MeetingAttendeeActivity with the collected addresses, but only
                    // when there is at least one. A long press opens the same row menu as the rest
                    // of the item.
                    attendeeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DoubleClickUtil.newInstance().onClick(b -> {
                                if (attendees.size() > 0) {
                                    Intent intent = new Intent(context, MeetingAttendeeActivity.class);
                                    intent.putStringArrayListExtra(Constants.ALL_ATTENDEE, new ArrayList<String>(attendees));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });
                    attendeeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            adapter.iView.showMenuOptionPopupWindow(v, detail, position);
                            return true;
                        }
                    });
                }
                // The location row is hidden for cancellations, for replies, and whenever the
                // location is empty.
                if (Method.CANCEL.getValue().equals(meetingEvents.method)
                        || Method.REPLY.getValue().equals(meetingEvents.method)
                        || TextUtils.isEmpty(meetingEvents.location)) {
                    locationLayout.setVisibility(View.GONE);
                } else {
                    locationLayout.setVisibility(View.VISIBLE);
                    String locationColon = String.format("%s:", context.getString(R.string.location));
                    tvLocationColon.setText(locationColon);
                    tvLocation.setText(meetingEvents.location);
                }

                // 重复规则
                if (TextUtils.isEmpty(meetingEvents.rFreq)) {
                    // The recurrence row appears only when the event has a repeat frequency. Its
                    // text comes from MeetingViewUtil.getRuleText.
                    ruleLayout.setVisibility(View.GONE);
                } else {
                    ruleLayout.setVisibility(View.VISIBLE);
                    tvRuleColon.setText(String.format("%s:", context.getString(R.string.recursive_meeting)));
                    tvRule.setText(MeetingViewUtil.getRuleText(context, meetingEvents));
                }
                // An empty status text from MeetingViewUtil hides the status line entirely.
                String statusText = MeetingViewUtil.getStatusText(meetingEvents, context, isSendByMe);
                if (TextUtils.isEmpty(statusText)) {
                    tvStatus.setVisibility(View.GONE);
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(statusText);
                }
                // Accept is disabled while a reply is in flight or once the status is 2 or 3.
                // Decline is disabled while replying or once the status is 3. So an accepted
                // meeting can still be declined, but after declining both buttons are off.
                if (MeetingViewUtil.showButton(meetingEvents, isSendByMe)) {
                    handleLayout.setVisibility(View.VISIBLE);
                    boolean b = true;
                    boolean reply = meetingEvents.replaying;
                    if (reply) {
                        b = false;
                    } else {
                        int status = meetingEvents.status;
                        if (2 == status
                                || 3 == status) {
                            b = false;
                        }
                    }
                    tvAccept.setEnabled(b);
                    b = true;
                    reply = meetingEvents.replaying;
                    if (reply) {
                        b = false;
                    } else {
                        int status = meetingEvents.status;
                        if (3 == status) {
                            b = false;
                        }
                    }
                    tvDecline.setEnabled(b);
                    // An expired meeting only shows a toast and refreshes, and nothing is sent.
                    // Otherwise the pkid, ics path and organizer are read before startReply and
                    // passed along, so the reply and its result handling refer to the record as it
                    // was when tapped.
                    tvAccept.setOnClickListener(v -> DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean aBoolean) {
                            // 是否过期
                            if (MeetingViewUtil.isExpired(meetingEvents)) {
                                ToastUtil.showToast(context.getString(R.string.the_meeting_has_expired));
                                notifyMeeting();
                                return;
                            }
                            MailBoxes mailBoxes = MailboxCache.getMailboxById(meetingEvents.mailboxId);
                            Long oldPkid = meetingEvents.pkid;
                            String icsPath = attachments.getAbsolutePath();
                            String organizer = meetingEvents.organizer;

                            // The list is redrawn right after startReply, so the row reflects the
                            // reply-in-progress state before the network call finishes.
                            MeetingViewUtil.startReply(meetingEvents);
                            adapter.iView.notifyRv();

                            MeetingKit.acceptMeeting(mailBoxes, oldPkid, icsPath, detail.mailHeaders.message_id, organizer, detail.mailHeaders.subject,
                                    new ChirpOperationCallback<String, ChirpError>() {
                                        @Override
                                        public void succeeded(String s) {
                                            // Status 2 is recorded for an accepted reply.
                                            // notifyMeeting then refreshes this list and any
                                            // meeting list listening on the event bus.
                                            MeetingViewUtil.replaySuccess(oldPkid, meetingEvents, 2, isSendByMe);
                                            notifyMeeting();
                                        }

                                        @Override
                                        public void failed(ChirpError error) {
                                            // replyFailed receives the error and the original pkid
                                            // and refreshes through the callback. The list is also
                                            // redrawn straight away, so the buttons leave their
                                            // in-flight state.
                                            MeetingViewUtil.replyFailed(error, oldPkid, meetingEvents, context, adapter.iView.host(),
                                                    new ChirpSingleCallback<Boolean>() {
                                                        @Override
                                                        public void callBack(Boolean aBoolean) {
                                                            notifyMeeting();
                                                        }
                                                    });
                                            adapter.iView.notifyRv();
                                        }
                                    });
                        }
                    }));
                    // Decline follows the same steps as accept, including the expiry check and the
                    // early capture of pkid, path and organizer, but calls declineMeeting.
                    tvDecline.setOnClickListener(v -> DoubleClickUtil.newInstance().onClick(new ChirpSingleCallback<Boolean>() {
                        @Override
                        public void callBack(Boolean aBoolean) {
                            // 是否过期
                            if (MeetingViewUtil.isExpired(meetingEvents)) {
                                ToastUtil.showToast(context.getString(R.string.the_meeting_has_expired));
                                notifyMeeting();
                                return;
                            }
                            MailBoxes mailBoxes = MailboxCache.getMailboxById(meetingEvents.mailboxId);
                            Long oldPkid = meetingEvents.pkid;
                            String icsPath = attachments.getAbsolutePath();
                            String organizer = meetingEvents.organizer;

                            MeetingViewUtil.startReply(meetingEvents);
                            adapter.iView.notifyRv();

                            MeetingKit.declineMeeting(mailBoxes, oldPkid, icsPath, detail.mailHeaders.message_id, organizer, detail.mailHeaders.subject,
                                    new ChirpOperationCallback<String, ChirpError>() {
                                        @Override
                                        public void succeeded(String s) {
                                            // Status 3 is recorded for a declined reply, which
                                            // disables both buttons on the next redraw.
                                            MeetingViewUtil.replaySuccess(oldPkid, meetingEvents, 3, isSendByMe);
                                            notifyMeeting();
                                        }

                                        @Override
                                        public void failed(ChirpError error) {
                                            MeetingViewUtil.replyFailed(error, oldPkid, meetingEvents, context, adapter.iView.host(),
                                                    new ChirpSingleCallback<Boolean>() {
                                                        @Override
                                                        public void callBack(Boolean aBoolean) {
                                                            notifyMeeting();
                                                        }
                                                    });
                                            adapter.iView.notifyRv();
                                        }
                                    });
                        }
                    }));
                } else {
                    handleLayout.setVisibility(View.GONE);
                }

            }
        };
        // Until the record is available, the row shows the download view with the play icon
        // instead of an empty info view.
        if (detail.meetingEvents == null) {
            downloadIcon.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            infoView.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
            // The record is looked up by the attachment's pkid. When none exists, one is built and
            // saved from the attachment through MeetingKit. Errors are only logged, leaving the
            // download view in place.
            Observable
                    .<MeetingEvents>create((e) -> {
                        List<MeetingEvents> meetingEvent = MeetingEventsDaoUtil.getInstance().
                                queryMeetingEventByPkid(attachments.pkid);
                        if (ListUtil.listIsEmpty(meetingEvent)) {
                            MeetingEvents events = MeetingKit.saveMeetingEvent(attachments);
                            e.onNext(events);
                        } else {
                            e.onNext(meetingEvent.get(0));
                        }
                        e.onComplete();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(meetingEvents -> {
                        // The record is cached on detail only if it belongs to this attachment, so
                        // later binds of the same row take the direct path without another query.
                        if (meetingEvents != null && attachments.attachment_id.equals(meetingEvents.attachmentId)) {
                            detail.meetingEvents = meetingEvents;
                        }
                        String tag = (String) itemView.getTag();
                        if (meetingEvents != null && attachments.attachment_id.equals(meetingEvents.attachmentId)
                                && TextUtils.equals(tag, meetingEvents.attachmentId + "")) {
                            runnable.run();
                            // After the row grows from the download view to the info view, the
                            // adapter re-checks scrolling for this row.
                            adapter.checkNeedScrollToBottom(helper);
                        }
                    }, LogUtil::logError);
        } else {
            runnable.run();
        }
    }

    /**
     * Redraws the conversation list and posts REFRESH_MEETING_LIST on the default EventBus, so
     * meeting-list screens reload after a reply or an expiry.
     */
    final void notifyMeeting() {
        adapter.iView.notifyRv();
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MEETING_LIST));
    }


    /**
     * Must run on every bind. It resets the tag, labels and listeners for this attachment, because
     * the row and its views may previously have shown a different one.
     */
    public void handleMeeting(MailAttachments attachments, MultiItemConversationDetail detail, int position) {
        View itemView = helper.itemView;
        // The tag is set before any asynchronous work starts. Callbacks from earlier binds of this
        // row then see a different id and leave the views alone.
        itemView.setTag(attachments.attachment_id + "");
        View downloadView = helper.getView(R.id.meeting_download);
        View infoView = helper.getView(R.id.meeting_info);
        ImageView iconView = downloadView.findViewById(R.id.iv_attachment_icon);
        ImageView downloadIcon = downloadView.findViewById(R.id.iv_attachment_download);
        ImageView playIcon = downloadView.findViewById(R.id.iv_attachment_play);
        CircleProgressBar progressBar = downloadView.findViewById(R.id.circle_progress);
        progressBar.setAngleColor(context.getResources().getColor(R.color.color_888888));
        TextView tvAttachmentName = downloadView.findViewById(R.id.tv_attachment_name);
        TextView tvAttachmentSize = downloadView.findViewById(R.id.tv_attachment_size);

        // An empty file name is replaced by a generated temporary name, so the label is never
        // blank.
        if (TextUtils.isEmpty(attachments.filename)) {
            tvAttachmentName.setText(AttachmentUtil.createTempFileName());
        } else {
            tvAttachmentName.setText(attachments.filename);
        }
        tvAttachmentSize.setText(StringUtil.formatFileSize(attachments.size));
        iconView.setImageResource(MimeTypeUtil.getAttachmentIcon(attachments.mime_type));
        // 日历
        if (detail.meetingEvents != null) {
            showMeetingInfo(detail, downloadView, infoView, attachments, itemView, downloadIcon, playIcon, progressBar, position);
        } else if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath())) {
            if (isSendByMe) {
                infoView.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.INVISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                infoView.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
                downloadMeeting(downloadView, infoView, attachments, detail, itemView, downloadIcon, playIcon, progressBar, position);
            }
        } else {
            showMeetingInfo(detail, downloadView, infoView, attachments, itemView, downloadIcon, playIcon, progressBar, position);
        }
        // A long press on either the download view or the info view opens the same row menu for
        // this item and position.
        downloadView.setOnLongClickListener(v -> {
            adapter.iView.showMenuOptionPopupWindow(v, detail, position);
            return true;
        });
        infoView.setOnLongClickListener(v -> {
            adapter.iView.showMenuOptionPopupWindow(v, detail, position);
            return true;
        });
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation detail opens only when DoubleClickUtil passes true to the
                // callback.
                DoubleClickUtil.newInstance().onClick(b -> {
                    if (b) {
                        adapter.jumpToConversationDetail(detail);
                    }
                });
            }
        });
        // Tapping the download view retries the download for a received attachment whose file is
        // missing. It shows a deleted-attachment toast for a sent one. When the file exists, it
        // opens the file preview.
        downloadView.setOnClickListener(v -> DoubleClickUtil.newInstance().onClick(b -> {
            if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath()) && !isSendByMe) {
                downloadMeeting(downloadView, infoView, attachments, detail, itemView, downloadIcon, playIcon, progressBar, position);
            } else if (AttachmentUtil.pathIsInvalid(attachments.getAbsolutePath()) && isSendByMe) {
                ToastUtil.showToast(R.string.attachment_has_been_deleted);
            } else {
                PreviewFileActivity.actionStart(context, attachments);
            }
        }));
    }
}
