/*
 * Reads iCalendar meeting attachments into MeetingEvents rows, keeps their statuses in step with
 * each other, and sends accept or decline replies. parserData turns an .ics file into one
 * MeetingEvents with ical4j. saveMeetingEvent runs off the main thread: it filters by folder and
 * by rows already stored, then in one DaoManager transaction adds contacts, computes expiry and
 * status through refreshMeetingStatus, inserts the row and posts an EventBus message.
 * acceptMeeting and declineMeeting go through replayMeeting, which rewrites the received file as a
 * METHOD:REPLY calendar on an io thread and sends it on the main thread. startUp changes ical4j's
 * process-wide settings, which every later parse here uses.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.libmailcore.MessageBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.ComponentList;
import net.fortuna.ical4j.model.Content;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.NumberList;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.Recur;
import net.fortuna.ical4j.model.WeekDay;
import net.fortuna.ical4j.model.WeekDayList;
import net.fortuna.ical4j.model.component.CalendarComponent;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.parameter.PartStat;
import net.fortuna.ical4j.model.parameter.Role;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Created;
import net.fortuna.ical4j.model.property.DateProperty;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStamp;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.Method;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.RRule;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.util.CompatibilityHints;
import net.fortuna.ical4j.util.MapTimeZoneCache;

import org.greenrobot.eventbus.EventBus;

/**
 * Only static methods and one constant, so calls share state only through the database, files on
 * disk and ical4j's global hints.
 */
public class MeetingKit {

    private static final String TAG = "Meeting";

    /**
     * 构造新的.ics文件
     */
    private static String buildNewMeetingFile(final PartStat partStat, final MailBoxes mailboxes,final Long mailAttachmentPkid, final String meetingFile, String emlMailSubject) {
        // A path that fails AttachmentUtil.pathIsInvalid or a file ical4j cannot parse gives null
        // here, so no reply file is written.
        Calendar calendar = getCalendarFromMeetingFile(meetingFile);
        if(calendar == null){
            return null;
        }

        // Each VEVENT is edited in place on the parsed calendar, and the same object is written
        // out afterwards.
        for(CalendarComponent component : calendar.getComponents(Component.VEVENT)){
            if(component instanceof VEvent ){
                VEvent event = (VEvent)component;
                // All attendees from the invitation are dropped; only the replying mailbox is
                // added back, with the chosen PARTSTAT.
                for (Property property : event.getProperties(Property.ATTENDEE)) {
                    event.getProperties().remove(property);
                }
                // URI.create throws IllegalArgumentException for an address that is not valid URI
                // text; inside replayMeeting's Observable that becomes an error and a failed
                // callback.
                Attendee attendee = new Attendee(URI.create(String.format("mailto:%s", mailboxes.address)));
                attendee.getParameters().add(partStat);
                attendee.getParameters().add(Role.REQ_PARTICIPANT);
                event.getProperties().add(attendee);

                // The invitation's description is not carried into the reply.
                Description description = event.getDescription();
                if(description != null){
                    event.getProperties().remove(description);
                }

                Summary summary = event.getSummary();
                // Computed before the null check so a missing SUMMARY still gets a value, built
                // from the mail subject by getReSummary.
                String newSummary = getReSummary(summary, partStat, emlMailSubject);
                if(summary == null){
                    summary = new Summary();
                    summary.setValue(newSummary);
                    event.getProperties().add(summary);
                }else{
                    summary.setValue(newSummary);
                }
                // Any VALARM components are cleared from the reply.
                AbstractCollection alarms = event.getAlarms();
                if(alarms != null){
                    alarms.clear();
                }
                DtStamp dateStamp = event.getDateStamp();
                if(dateStamp != null){
                    // A local-time stamp is rebuilt from the same instant; ical4j's DtStamp
                    // constructor marks the time as UTC, so the written value ends in Z.
                    if(!dateStamp.isUtc()){
                        DtStamp newStamp = new DtStamp(dateStamp.getDateTime());
                        event.getProperties().remove(dateStamp);
                        event.getProperties().add(newStamp);
                    }
                }else{
                    // A missing DTSTAMP is added with the current time.
                    DtStamp newStamp = new DtStamp(new DateTime());
                    event.getProperties().add(newStamp);
                }
                Created created = event.getCreated();
                if(created != null){
                    // Same UTC rebuild as for DTSTAMP, applied to CREATED; a missing CREATED gets
                    // the current time.
                    if(!created.isUtc()){
                        Created newCreated = new Created(created.getDateTime());
                        event.getProperties().remove(created);
                        event.getProperties().add(newCreated);
                    }
                }else{
                    Created newCreated = new Created(new DateTime());
                    event.getProperties().add(newCreated);
                }

            }
        }
        // VTIMEZONE definitions are removed from the whole calendar, not per event.
        calendar.getComponents().removeIf(component -> Component.VTIMEZONE.equals(component.getName()));
        // Only a METHOD property equal to REQUEST is removed before METHOD:REPLY is added.
        calendar.getProperties().remove(Method.REQUEST);
        calendar.getProperties().add(Method.REPLY);

        // getProperty returns null when PRODID is absent; removing null leaves the list unchanged
        // before the fixed PRODID is added.
        calendar.getProperties().remove(calendar.getProperty(Property.PRODID));
        calendar.getProperties().add(new ProdId("-//Example Corp //MailBus"));

        // VERSION is forced to 2.0 the same way.
        calendar.getProperties().remove(calendar.getProperty(Property.VERSION));
        calendar.getProperties().add(Version.VERSION_2_0);

        LogUtil.log("Meeting_new_calendar_string", calendar.toString());
        // Written under a name derived from the original attachment's pkid, in the attachment
        // directory.
        return createMeetingFile(calendar, mailAttachmentPkid);
    }

    /**
     * Serialises the calendar to <attachment dir>/<createFileName(pkid)>.ics and returns that
     * absolute path. An existing file with that name is overwritten, since FileOutputStream
     * truncates. Null input or an I/O failure gives null.
     */
    private static String createMeetingFile(Calendar calendar, Long mailAttachmentPkid) {
        if(calendar == null || mailAttachmentPkid == null){
            return null;
        }

        String fileName = AttachmentUtil.createFileName(mailAttachmentPkid);
        fileName += ".ics";
        String attachmentPath = FileDirectoryManager.getAttachmentDir().appendPathComponent(fileName).getAbsoluteFilePath();
        LogUtil.log("new meeting file path", attachmentPath);

        try {
            FileOutputStream output = new FileOutputStream(attachmentPath);
            CalendarOutputter outputter = new CalendarOutputter();
            // CalendarOutputter writes the iCalendar text form, including line folding.
            outputter.output(calendar, output);
            return attachmentPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Calendar getCalendarFromMeetingFile(String meetingFile) {
        // An invalid path is rejected before any stream is opened.
        if(AttachmentUtil.pathIsInvalid(meetingFile)){
            return null;
        }
        try {
            FileInputStream input = new FileInputStream(meetingFile);
            CalendarBuilder builder = new CalendarBuilder();
            // Parsing follows the relaxed and compatibility hints enabled in startUp; any
            // exception, parse errors included, is logged and gives null.
            return builder.build(input);
        } catch (Exception e) {
            LogUtil.logError(e);
            return null;
        }
    }

    /**
     * A recurring meeting expires at its RRULE UNTIL, or 50 years from now when UNTIL is missing
     * or not positive. A single meeting expires at DTEND, or 0 when DTEND is null. Example: a
     * one-off meeting with dtEnd 1,700,000,000,000 gets expiredAt 1,700,000,000,000.
     */
    private static Long getExpiredAt(MeetingEvents meetingEvents) {
        long expiredAt = 0;
        if(meetingEvents.isRuleMeeting()){
            if(meetingEvents.rUntil != null && meetingEvents.rUntil > 0){
                expiredAt = meetingEvents.rUntil;
            }else{
                // Recurrences without UNTIL, such as count-limited or open-ended rules, get a
                // far-future expiry instead of 0.
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(java.util.Calendar.YEAR, 50);
                expiredAt = calendar.getTimeInMillis();
            }
        }else{
            if(meetingEvents.dtEnd != null){
                expiredAt = meetingEvents.dtEnd;
            }
        }
        return expiredAt;
    }

    /**
     * Takes the event summary, or the subject extracted from the mail subject when the summary is
     * null or empty. It wraps that text with the localized accepted or declined format string. Any
     * other PartStat returns the text unchanged.
     */
    private static String getReSummary(Summary oldSummary, PartStat partStat, String emlMailSubject) {
        String summaryStr;
        if(oldSummary == null || TextUtils.isEmpty(oldSummary.getValue())){
            summaryStr = StringKit.extractSubject(emlMailSubject);
        }else{
            summaryStr = oldSummary.getValue();
        }

        // PartStat values are compared by their string value, not by object identity.
        if(PartStat.ACCEPTED.getValue().equals(partStat.getValue())){
            summaryStr = String.format(GlobalCache.getContext().getString(R.string.accepted_s), summaryStr);
        }else if(PartStat.DECLINED.getValue().equals(partStat.getValue())){
            summaryStr = String.format(GlobalCache.getContext().getString(R.string.declined_s), summaryStr);
        }
        return summaryStr;
    }

    /**
     * Returns the earlier REQUEST rows, those with a smaller pkid than the new mail. Example: rows
     * with pkid 3 REQUEST, 7 CANCEL and 12 REQUEST, with meetingPkid 10, give only the row with
     * pkid 3.
     */
    private static List<MeetingEvents> getUpdateMeetingList(Long meetingPkid, List<MeetingEvents> oldMeetingList) {
        List<MeetingEvents> updateMeetingList = new ArrayList<>();
        for (MeetingEvents old : oldMeetingList) {
            if(old.pkid < meetingPkid && Method.REQUEST.getValue().equals(old.method)){
                updateMeetingList.add(old);
            }
        }
        return updateMeetingList;
    }

    /**
     * Opens the system calendar's insert screen, pre-filled from the event. A null event or a
     * recurring event with no next occurrence returns without doing anything.
     */
    public static void insertCalendar(Host host, MeetingEvents meetingEvent) {
        if(meetingEvent == null){
            LogUtil.log("InsertCalendar", "meetingEvent is null");
            return;
        }

        long beginTime;
        long endTime;
        if(meetingEvent.isRuleMeeting()){
            // For recurring events the begin and end come from the next occurrence computed by
            // MeetingDataUtil, not from the stored DTSTART and DTEND.
            TwoTuple<Long, Long> twoTuple = MeetingDataUtil.nextOccurrence(meetingEvent);
            if(twoTuple == null){
                LogUtil.log("InsertCalendar", "twoTuple is null");
                return;
            }
            beginTime = twoTuple.getFirst();
            endTime = twoTuple.getSecond();
        }else{
            beginTime = meetingEvent.dtStart;
            endTime = meetingEvent.dtEnd;
        }


        // All-day is judged from the stored dtStart and dtEnd even when begin and end came from
        // the next occurrence.
        boolean isAllday = MeetingViewUtil.isAllDayEvent(meetingEvent.dtStart, meetingEvent.dtEnd);
        String title = meetingEvent.summary == null ? "" : meetingEvent.summary;
        String description = meetingEvent.description == null ? "" : meetingEvent.description;
        String location = meetingEvent.location == null ? "" : meetingEvent.location;
        // Null text fields become empty strings so every extra is a non-null String.
        String rRule = TextUtils.isEmpty(meetingEvent.rRule) ? "" : meetingEvent.rRule;

        // The organizer comes first, then the attendees, split on commas, the same separator
        // parserData uses to join them.
        List<String> emails = new ArrayList<>();
        if(meetingEvent.organizer != null){
            emails.add(meetingEvent.organizer);
        }
        if(meetingEvent.attendee != null){
            emails.addAll(Arrays.asList(meetingEvent.attendee.split(",")));
        }
        // The calendar insert intent takes invitees as one comma-separated string in EXTRA_EMAIL.
        String emailAddresses = TextUtils.join(",", emails);

        // A failure to start the activity is only logged; the caller gets no result either way.
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllday)
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                    .putExtra(CalendarContract.Events.RRULE, rRule)
                    .putExtra(Intent.EXTRA_EMAIL, emailAddresses);
            host.startActivityWithinHost(intent);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    /**
     * Checks run in this order: missing mailbox, pkid or recipient, then no network, then an
     * invalid source file. Each check reports through mCallback with its own custom error code.
     * Only when all pass does the background work start, so each call ends in exactly one failed
     * or succeeded callback.
     */
    @SuppressLint("CheckResult")
    private static void replayMeeting(final PartStat partStat, final MailBoxes mailboxes, final Long mailAttachmentPkid, final String meetingFile, final String folderName,
                                      final String to, String emlMailSubject, ChirpOperationCallback<String, ChirpError> mCallback) {
        if(mailboxes == null || mailAttachmentPkid == null || TextUtils.isEmpty(to)){
            mCallback.failed(ChirpError.buildCustomError(10005));
        }else{
            // Connectivity is checked before any file is read or written.
            if(!NetworkUtil.isConnected(GlobalCache.getContext())){
                mCallback.failed(ChirpError.buildCustomError(10002));
            }else if(AttachmentUtil.pathIsInvalid(meetingFile)){
                mCallback.failed(ChirpError.buildCustomError(10013));
            }else{
                // Runs on an io thread: build the reply file, parse it back for its metadata, and
                // wrap it as a MailAttachments with the original mail's eid and ekey.
                Observable.create((ObservableOnSubscribe<MailAttachments>) emit -> {
                    String newMeetingFile = MeetingKit.buildNewMeetingFile(partStat, mailboxes, mailAttachmentPkid, meetingFile, emlMailSubject);
                    if(AttachmentUtil.pathIsInvalid(newMeetingFile)){
                        // Either null branch ends in failed with the same code used for missing
                        // arguments.
                        emit.onNext(null);
                    }else{
                        // The rebuilt file has METHOD:REPLY and one attendee, so parserData sets
                        // status from that attendee: 2 for ACCEPTED, 3 for DECLINED.
                        MeetingEvents meetingEvents = parserData(newMeetingFile);
                        if(meetingEvents == null){
                            emit.onNext(null);
                        }else{
                            // The MailUids row for the original attachment's pkid supplies eid and
                            // ekey for the new attachment.
                            MailUids mailUid = MailUidsDaoUtil.getInstance().queryMailUid(mailAttachmentPkid);
                            emit.onNext(AttachmentUtil.meetingPathToMailAttachment(newMeetingFile, meetingEvents.method, meetingEvents.eventUid, meetingEvents.status, mailUid.eid, mailUid.ekey));
                        }
                    }
                    emit.onComplete();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((MailAttachments mailAttachments) -> {

                            if(mailAttachments == null){
                                mCallback.failed(ChirpError.buildCustomError(10005));
                            }else{
                                List<MailAttachments> mailAttachmentsList = new ArrayList<>();
                                mailAttachmentsList.add(mailAttachments);
                                // Each reply gets a newly generated Message-ID.
                                String messageId = StringKit.buildNewMessageId();
                                MessageBuilder messageBuilder = null;
                                String exChangeMessage = null;
                                // Exchange mailboxes (is_exchange non-zero) send an XML message
                                // and others a MessageBuilder; only one of the two is non-null
                                // when passed to sendMail.
                                if(mailboxes.is_exchange != 0){
                                    exChangeMessage = SendMailManager.getMessageXml(folderName, messageId, mailboxes.address, "", to, "", "", "", mailAttachmentsList, "");
                                }else{
                                    messageBuilder = SendMailManager.getMessageBuilder(folderName, messageId, mailboxes.address, "", to, "", "", "", mailAttachmentsList, "", -1);
                                }
                                DalnonexApi.newInstance().sendMail(messageBuilder, exChangeMessage, mailboxes, mailAttachmentPkid, new ChirpOperationCallback<String, ChirpError>() {
                                    @Override
                                    public void failed(ChirpError e) {
                                        mCallback.failed(e);
                                    }

                                    @Override
                                    public void succeeded(String result) {
                                        // On success the caller receives the absolute path of the
                                        // reply .ics file, not the send result string.
                                        mCallback.succeeded(mailAttachments.getAbsolutePath());
                                    }
                                });
                            }
                        }, throwable -> {
                            // Exceptions thrown in the io work or in the success consumer end up
                            // here and are reported with the same code as the null cases.
                            mCallback.failed(ChirpError.buildCustomError(10005));
                            LogUtil.logError(throwable);
                        });
            }
        }
    }

    /**
     * Stores the meeting from one attachment and returns it with meetingEventId set. It returns
     * null when input is incomplete, the file or its MailUids or folder is missing, the folder or
     * pkid is filtered out, parsing fails, or the transaction throws.
     */
    public static MeetingEvents saveMeetingEvent(final MailAttachments mailAttachment) {
        // Every later step reads files or the database, so the caller must be on a background
        // thread.
        Assertion.assertSubThread();

        if(mailAttachment == null || mailAttachment.pkid == null || mailAttachment.attachment_id == null){
            return null;
        }
        String meetingFilePath = mailAttachment.getAbsolutePath();
        if(AttachmentUtil.pathIsInvalid(meetingFilePath)){
            return null;
        }
        // The attachment's pkid links it to the mail's MailUids row, which gives the folder and
        // mailbox.
        MailUids mailUid = MailUidsDaoUtil.getInstance().queryMailUid(mailAttachment.pkid);
        if(mailUid == null){
            return null;
        }
        Folders folder = FoldersDaoUtil.getInstance().queryFolder(mailUid.folder_id);
        if(folder == null){
            return null;
        }
        // This skips folders other than inbox, junk or sent, and any pkid that already has a
        // stored meeting row, so the same attachment is not inserted twice.
        if(!needSaveMeetingToDb(mailAttachment.pkid, folder)){
            return null;
        }
        MeetingEvents meetingEvents = parserData(meetingFilePath);
        if(meetingEvents == null){
            return null;
        }

        // 已发送文件夹中只保存本账号作为组织者的会议事件
        if(folder.isSent()){
            // The organizer was lowercased by parserData and is compared exactly with the stored
            // mailbox address.
            String organizer = meetingEvents.organizer;
            MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesById(folder.mailbox_id);
            if (mailboxes == null || TextUtils.isEmpty(mailboxes.address)
                    || !mailboxes.address.equals(organizer)) {
                return null;
            }
        }

        try {
            // Contacts, status updates on older rows and the insert all run inside one callInTx
            // call; an exception from it is logged below and the method returns null.
            return DaoManager.getInstance().callInTx(() -> {

                if(!TextUtils.isEmpty(meetingEvents.organizer)){
                    // Addresses are lowercased before being stored as contacts; DaoManager.bark()
                    // is called when the contact id is negative.
                    long contactId = ContactsDaoUtil.getInstance().addMeetingContact(meetingEvents.organizer.toLowerCase());
                    if(contactId < 0){
                        DaoManager.bark();
                    }
                }

                if(!TextUtils.isEmpty(meetingEvents.attendee)){
                    // parserData joined attendees with commas, so splitting on commas gives the
                    // individual addresses back.
                    String[] attendee = meetingEvents.attendee.split(",");
                    for (String s : attendee) {
                        long contactId = ContactsDaoUtil.getInstance().addMeetingContact(s.toLowerCase());
                        if(contactId < 0){
                            DaoManager.bark();
                        }
                    }
                }

                meetingEvents.mailboxId = mailUid.mailbox_id;
                // The attachment's pkid is the key that needSaveMeetingToDb and the older-row
                // comparisons in refreshMeetingStatus use.
                meetingEvents.pkid = mailAttachment.pkid;
                meetingEvents.attachmentId = mailAttachment.attachment_id;
                meetingEvents.updatedAt = System.currentTimeMillis();
                meetingEvents.expiredAt = getExpiredAt(meetingEvents);
                // Called before the insert, so the query sees only older rows. It may also rewrite
                // those rows' status.
                int status = refreshMeetingStatus(meetingEvents.method, meetingEvents.pkid,
                        meetingEvents.mailboxId, meetingEvents.recurrenceId, meetingEvents.eventUid, folder.isSentByMe());
                // Only 0 or 1 from parserData is replaced, so a REPLY's 2 or 3 is kept. Example: a
                // REQUEST arriving with status 0 and no earlier row with its uid gets 1.
                if(meetingEvents.status == 0 || 1 == meetingEvents.status){
                    meetingEvents.status = status;
                }
                long meetingEventId = MeetingEventsDaoUtil.getInstance().insertMeetingEvents(meetingEvents);
                if(meetingEventId < 0){
                    DaoManager.bark();
                }
                meetingEvents.meetingEventId = meetingEventId;

                // Mails not sent by this account notify EventBus subscribers; the post happens on
                // this background thread, inside the transaction.
                if(!folder.isSentByMe()){
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.UPDATE_MEETING_STATUS, meetingEvents));
                }
                return meetingEvents;
            });
        } catch (Exception e) {
            LogUtil.logError(e);
        }

        return null;
    }

    /**
     * A null pkid is never saved. Otherwise saving is allowed only for inbox, junk, sent or
     * sent-by-me folders, and only when no meeting row exists yet for this pkid.
     */
    private static boolean needSaveMeetingToDb(Long mailAttachmentPkid, Folders folder) {
        if(mailAttachmentPkid == null){
            return false;
        }
        // 只存储收件箱、垃圾箱和已发送的会议事件
        if(folder.isInbox() || folder.isJunk() || folder.isSent() || folder.isSentByMe()){
            List<MeetingEvents> meetingEvents = MeetingEventsDaoUtil.getInstance().queryMeetingEventByPkid(mailAttachmentPkid);
            if(ListUtil.isEmpty(meetingEvents)){
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the .ics file into one new MeetingEvents. With several VEVENTs, later events
     * overwrite the earlier ones' fields, so the last event that has a field wins. Any exception,
     * including a malformed address value, makes the whole result null.
     */
    public static MeetingEvents parserData(String path) {
        if(AttachmentUtil.pathIsInvalid(path)){
            return null;
        }

        try {
            MeetingEvents meetingEvents = new MeetingEvents();
            FileInputStream input;
            CalendarBuilder builder;
            Calendar calendar;

            input = new FileInputStream(path);
            builder = new CalendarBuilder();
            calendar = builder.build(input);

            LogUtil.log("Meeting_calendar", calendar.toString());

            // METHOD is stored as its text. When it is absent, method stays null, the REPLY status
            // branch is skipped, and refreshMeetingStatus later returns 1.
            Method method = calendar.getMethod();
            if (method != null && method.getValue() != null) {
                LogUtil.log("Meeting_method", method.getValue());
                meetingEvents.method = method.getValue();
            }

            if (calendar.getComponents() != null) {
                LogUtil.log("Meetingall_components", calendar.getComponents().toString());
            }

            // Only VEVENT components are read; other component types are only logged.
            ComponentList<VEvent> components = calendar.getComponents(Component.VEVENT);
            LogUtil.log("Meetingevent_Components", components.toString());
            Set<String> attendee;

            for (CalendarComponent component : components) {
                if (component instanceof VEvent) {
                    VEvent event = (VEvent) component;

                    Organizer organizer = event.getOrganizer();
                    if (organizer != null && organizer.getValue() != null) {
                        String organizerAddress = organizer.getValue().split(":")[1].toLowerCase().trim();
                        LogUtil.log("Meeting_organizer", organizerAddress);
                        meetingEvents.organizer = organizerAddress;

                        // The CN display name is only logged, not stored.
                        Content content = organizer.getParameter("CN");
                        if(content != null && content.getValue() != null){
                            String name = content.getValue();
                            LogUtil.log("Meeting_organizer_name", name);
                        }
                    }

                    AbstractCollection properties = event.getProperties(Property.ATTENDEE);
                    // A fresh set per event: duplicate addresses collapse to one, and order is not
                    // preserved in the joined string.
                    attendee = new HashSet<>();
                    if (properties.size() > 0) {
                        String address;
                        String status;
                        for (Object property1 : properties) {
                            Property property = (Property) property1;
                            address = null;
                            status = null;
                            if (property.getValue() != null) {
                                String email = property.getValue().split(":")[1].toLowerCase().trim();
                                LogUtil.log("Meeting_attendee_address", email);
                                attendee.add(email);
                                address = email;
                            }
                            Content partStat = property.getParameter("PARTSTAT");
                            if (partStat != null && partStat.getValue() != null) {
                                String partStatValue = partStat.getValue();
                                LogUtil.log("Meeting_attendee_partStat", partStatValue);
                                status = partStatValue;
                            }

                            Content content = property.getParameter("CN");
                            if (content != null && content.getValue() != null) {
                                String name = content.getValue();
                                LogUtil.log("Meeting_attendee_name", name);
                            }
                            // Status comes from attendee PARTSTAT only in REPLY calendars. The
                            // last attendee with both an address and a PARTSTAT decides: ACCEPTED
                            // gives 2, DECLINED gives 3, anything else, such as TENTATIVE, gives
                            // 1.
                            if (Method.REPLY.getValue().equals(meetingEvents.method)) {
                                if (address != null && status != null) {
                                    if (PartStat.ACCEPTED.getValue().equals(status)) {
                                        meetingEvents.status = 2;
                                    } else if (PartStat.DECLINED.getValue().equals(status)) {
                                        meetingEvents.status = 3;
                                    } else {
                                        meetingEvents.status = 1;
                                    }
                                }
                            }
                        }
                    }
                    // Left null when the event has no attendee with a value, so an earlier event's
                    // list is not cleared.
                    if (attendee.size() > 0) {
                        meetingEvents.attendee = TextUtils.join(",", attendee);
                    }

                    Uid uid = event.getUid();
                    if (uid != null && uid.getValue() != null) {
                        String eventUid = uid.getValue();
                        LogUtil.log("Meeting_uid", eventUid);
                        meetingEvents.eventUid = eventUid;
                    }

                    // RECURRENCE-ID is kept as epoch milliseconds; with eventUid it picks the
                    // matching rows in refreshMeetingStatus.
                    DateProperty recurrenceId = event.getRecurrenceId();
                    if (recurrenceId != null && recurrenceId.getDate() != null) {
                        LogUtil.log("Meeting_recurrenceId", recurrenceId.getDate().toString());
                        meetingEvents.recurrenceId = recurrenceId.getDate().getTime();
                    }

                    DtStart startDate = event.getStartDate();
                    if (startDate != null && startDate.getValue() != null) {
                        LogUtil.log("Meeting_startDate", startDate.getValue());
                        Long temp;
                        Content content = startDate.getParameter("VALUE");
                        // A VALUE=DATE start is an eight-digit date string parsed with TimeUtil's
                        // yyyyMMdd pattern. Date-times use ical4j's already resolved instant.
                        if (content != null && "DATE".equals(content.getValue())) {
                            long timestamp = TimeUtil.getLongByTime(startDate.getValue(), "yyyyMMdd");
                            LogUtil.log("Meeting_startDate_timestamp", String.valueOf(timestamp));
                            temp = timestamp;
                        } else {
                            LogUtil.log("Meeting_startDate_timestamp", String.valueOf(startDate.getDate().getTime()));
                            temp = startDate.getDate().getTime();
                        }
                        meetingEvents.dtStart = temp;
                    }

                    // DTEND follows the same DATE versus date-time rule as DTSTART.
                    DtEnd endDate = event.getEndDate();
                    if (endDate != null && endDate.getValue() != null) {
                        LogUtil.log("Meeting_endDate", endDate.getValue());
                        Long temp;
                        Content content = endDate.getParameter("VALUE");
                        if (content != null && "DATE".equals(content.getValue())) {
                            long timestamp = TimeUtil.getLongByTime(endDate.getValue(), "yyyyMMdd");
                            LogUtil.log("Meeting_endDate_timestamp", String.valueOf(timestamp));
                            temp = timestamp;
                        } else {
                            LogUtil.log("Meeting_endDate_timestamp", String.valueOf(endDate.getDate().getTime()));
                            temp = endDate.getDate().getTime();
                        }
                        meetingEvents.dtEnd = temp;
                    }

                    Summary summary = event.getSummary();
                    if (summary != null && summary.getValue() != null) {
                        LogUtil.log("Meeting_summary", summary.getValue());
                        String content = summary.getValue();
                        // Only escaped colons are unescaped; other escapes in the summary are kept
                        // as returned by ical4j.
                        content = content.replace("\\:", ":");
                        meetingEvents.summary = content;
                    }

                    // LOCATION and DESCRIPTION are stored verbatim.
                    Location location = event.getLocation();
                    if (location != null && location.getValue() != null) {
                        LogUtil.log("Meeting_location", location.getValue());
                        meetingEvents.location = location.getValue();
                    }

                    Description description = event.getDescription();
                    if (description != null && description.getValue() != null) {
                        LogUtil.log("Meeting_description", description.getValue());
                        meetingEvents.description = description.getValue();
                    }

                    // CREATED and LAST-MODIFIED are logged but not stored.
                    DateProperty created = event.getCreated();
                    if (created != null && created.getValue() != null) {
                        LogUtil.log("Meeting_created", created.getValue());
                    }

                    DateProperty lastModified = event.getLastModified();
                    if (lastModified != null && lastModified.getValue() != null) {
                        LogUtil.log("Meeting_lastModified", lastModified.getValue());
                    }

                    ComponentList<VAlarm> alarms = event.getAlarms();
                    if (alarms != null && alarms.size() > 0) {
                        // Only the first alarm is used. All non-digits, the sign included, are
                        // stripped from the trigger and the last letter picks the unit. Example:
                        // "-PT15M" gives 15, which ends in M, so 15 × 60 × 1000 = 900,000 ms.
                        VAlarm alarm = alarms.get(0);
                        Pattern p = Pattern.compile("[^0-9]");
                        long millisecond = 0;
                        String trigger = alarm.getTrigger().getValue();
                        int alarmTime = Integer.parseInt(p.matcher(trigger).replaceAll("").trim());
                        if (trigger.endsWith("W")) {
                            LogUtil.log("Meeting_alarm", alarmTime + " Week");
                            // The long cast comes before the multiplication so large values do not
                            // overflow int. Example: 4 weeks is 2,419,200,000 ms, more than
                            // Integer.MAX_VALUE.
                            millisecond = (long) alarmTime * 7 * 24 * 3600 * 1000;
                        } else if (trigger.endsWith("D")) {
                            LogUtil.log("Meeting_alarm", alarmTime + " Day");
                            millisecond = (long) alarmTime * 24 * 3600 * 1000;
                        } else if (trigger.endsWith("H")) {
                            LogUtil.log("Meeting_alarm", alarmTime + " Hour");
                            millisecond = (long) alarmTime * 3600 * 1000;
                        } else if (trigger.endsWith("M")) {
                            LogUtil.log("Meeting_alarm", alarmTime + " Minute");
                            millisecond = (long) alarmTime * 60 * 1000;
                        } else if (trigger.endsWith("S")) {
                            LogUtil.log("Meeting_alarm", alarmTime + " Second");
                            millisecond = (long) alarmTime * 1000;
                        }
                        meetingEvents.alarm = millisecond;
                    }

                    // STATUS is only logged; the stored status comes from PARTSTAT above and from
                    // refreshMeetingStatus.
                    Status status = event.getStatus();
                    if (status != null && status.getValue() != null) {
                        LogUtil.log("Meeting_status", status.getValue());
                    }

                    // The full RRULE text is stored, then its parts are stored in separate fields
                    // for later recurrence calculations.
                    Property rruleProperty = event.getProperty(Property.RRULE);
                    if (rruleProperty instanceof RRule) {
                        RRule rRule = (RRule) rruleProperty;
                        meetingEvents.rRule = rRule.getValue();

                        Recur recur = rRule.getRecur();
                        if (recur != null) {
                            Recur.Frequency freq = recur.getFrequency();
                            if (freq != null) {
                                LogUtil.log("Meeting_freq", freq.toString());
                                meetingEvents.rFreq = freq.toString();
                            }
                            WeekDay.Day wkst = recur.getWeekStartDay();
                            if (wkst != null) {
                                LogUtil.log("Meeting_wkst", wkst.toString());
                                meetingEvents.rWkst = wkst.toString();
                            }
                            // UNTIL becomes epoch milliseconds and feeds getExpiredAt.
                            Date until = recur.getUntil();
                            if (until != null) {
                                LogUtil.log("Meeting_until", until.toString());
                                LogUtil.log("Meeting_until_timestamp", String.valueOf(until.getTime()));
                                meetingEvents.rUntil = until.getTime();
                            }
                            // Count and interval are stored as ical4j returns them, even when the
                            // rule does not set them.
                            int count = recur.getCount();
                            LogUtil.log("Meeting_count", String.valueOf(count));
                            meetingEvents.rCount = count;
                            int interval = recur.getInterval();
                            LogUtil.log("Meeting_interval", String.valueOf(interval));
                            meetingEvents.rInterval = interval;
                            // BY* lists are stored as their toString text.
                            WeekDayList byDay = recur.getDayList();
                            if (byDay != null) {
                                LogUtil.log("Meeting_by_day", byDay.toString());
                                meetingEvents.rByDay = byDay.toString();
                            }
                            NumberList byMonthDay = recur.getMonthDayList();
                            if (byMonthDay != null) {
                                LogUtil.log("Meeting_by_month_day", byMonthDay.toString());
                                meetingEvents.rByMonthDay = byMonthDay.toString();
                            }
                            NumberList byYearday = recur.getYearDayList();
                            if (byYearday != null) {
                                LogUtil.log("Meeting_by_year_day", byYearday.toString());
                                meetingEvents.rByYearDay = byYearday.toString();
                            }
                            NumberList byWeekNo = recur.getWeekNoList();
                            if (byWeekNo != null) {
                                LogUtil.log("Meeting_by_week_no", byWeekNo.toString());
                                meetingEvents.rByWeekNo = byWeekNo.toString();
                            }
                            NumberList byMonth = recur.getMonthList();
                            if (byMonth != null) {
                                LogUtil.log("Meeting_by_month", byMonth.toString());
                                meetingEvents.rByMonth = byMonth.toString();
                            }
                            NumberList bySetPos = recur.getSetPosList();
                            if (bySetPos != null) {
                                LogUtil.log("Meeting_by_set_pos", bySetPos.toString());
                                meetingEvents.rBySetPos = bySetPos.toString();
                            }
                            // BYHOUR, BYMINUTE and BYSECOND are logged but not stored.
                            NumberList byHour = recur.getHourList();
                            if (byHour != null) {
                                LogUtil.log("Meeting_by_hour", byHour.toString());
                            }
                            NumberList byMinute = recur.getMinuteList();
                            if (byMinute != null) {
                                LogUtil.log("Meeting_by_minute", byMinute.toString());
                            }
                            NumberList bySecond = recur.getSecondList();
                            if (bySecond != null) {
                                LogUtil.log("Meetingby_second", bySecond.toString());
                            }
                        }
                    }
                }
            }

            return meetingEvents;
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return null;
    }

    /**
     * Returns the status for a new meeting row and may rewrite older rows with the same mailbox,
     * recurrence id and uid. An empty uid returns 0 without a query. CANCEL returns 4, REQUEST
     * returns 1, 4 or 5 as traced below, and any other method returns 1.
     */
    public static int refreshMeetingStatus(String method, Long newPkid, Long mailboxId, Long recurrenceId, String eventUid, boolean isSentByMe) {
        if(TextUtils.isEmpty(eventUid)){
            return 0;
        }
        // Rows come from queryMeetingEventDesc and are compared by pkid against newPkid.
        List<MeetingEvents> oldMeetingList = MeetingEventsDaoUtil.getInstance().queryMeetingEventDesc(mailboxId, recurrenceId, eventUid);
        if(Method.CANCEL.getValue().equals(method)){
            // When the mail is not sent by this account, earlier REQUEST rows are marked 4.
            if(!ListUtil.isEmpty((oldMeetingList)) && !isSentByMe){
                List<MeetingEvents> updateMeetingList = getUpdateMeetingList(newPkid, oldMeetingList);
                updateOldStatus(4, updateMeetingList);
            }
            return 4;
        }else if(Method.REQUEST.getValue().equals(method)){
            if(!ListUtil.isEmpty((oldMeetingList))){
                // Example: new REQUEST with pkid 10 and rows REQUEST 6, REQUEST 14, CANCEL 20. The
                // first loop sets 5 because of 14, the second sets 4 because of 20, so 4 is
                // returned, and row 6 is marked 5.
                int status = 1;
                for (MeetingEvents oldMeeting : oldMeetingList) {
                    if(oldMeeting.pkid > newPkid && Method.REQUEST.getValue().equals(oldMeeting.method)){
                        status = 5;
                        break;
                    }
                }
                // The CANCEL loop runs after the REQUEST loop, so a later cancellation overrides a
                // later request.
                for (MeetingEvents oldMeeting : oldMeetingList) {
                    if(oldMeeting.pkid > newPkid && Method.CANCEL.getValue().equals(oldMeeting.method)){
                        status = 4;
                        break;
                    }
                }
                // Earlier REQUEST rows are marked 5 only for mails not sent by this account; the
                // returned status does not depend on this.
                if(!isSentByMe){
                    List<MeetingEvents> updateMeetingList = getUpdateMeetingList(newPkid, oldMeetingList);
                    updateOldStatus(5, updateMeetingList);
                }
                return status;
            }
            // A REQUEST with no matching rows gets 1.
            return 1;
        }
        return 1;
    }

    /**
     * Sets process-wide state: a system property makes ical4j use MapTimeZoneCache, and the
     * relaxed parsing, validation, unfolding and compatibility hints are enabled. CalendarBuilder
     * parses after this call use these settings.
     */
    public static void startUp() {
        System.setProperty("net.fortuna.ical4j.timezone.cache.impl", MapTimeZoneCache.class.getName());
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_RELAXED_PARSING, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_RELAXED_VALIDATION, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_OUTLOOK_COMPATIBILITY, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_RELAXED_UNFOLDING, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_NOTES_COMPATIBILITY, true);
        CompatibilityHints.setHintEnabled(CompatibilityHints.KEY_VCARD_COMPATIBILITY, true);
    }

    /**
     * Changes status on the given entities in memory, then saves them all in one
     * updateMeetingEvent call; an empty or null list writes nothing.
     */
    private static void updateOldStatus(int status, List<MeetingEvents> meetingList) {
        if(ListUtil.isEmpty(meetingList)){
            return;
        }
        for (MeetingEvents meetingEvents : meetingList) {
            meetingEvents.status = status;
        }
        MeetingEventsDaoUtil.getInstance().updateMeetingEvent(meetingList);
    }

    public static void acceptMeeting(MailBoxes mailbox, Long mailAttachmentPkid, String meetingFile, String orgMailFrom, String orgMailTo,
                                     String emlMailSubject, ChirpOperationCallback<String, ChirpError> mCallback) {
        // Arguments are forwarded in order: orgMailFrom becomes replayMeeting's folderName and
        // orgMailTo the recipient.
        replayMeeting(PartStat.ACCEPTED, mailbox, mailAttachmentPkid, meetingFile, orgMailFrom, orgMailTo, emlMailSubject, mCallback);
    }

    public static void declineMeeting(MailBoxes mailbox, Long mailAttachmentPkid, String meetingFile, String orgMailFrom, String orgMailTo,
                                      String emlMailSubject, ChirpOperationCallback<String, ChirpError> mCallback) {
        // Same forwarding as acceptMeeting, with PartStat.DECLINED, so the summary gets the
        // declined format and parsing the reply sets status 3.
        replayMeeting(PartStat.DECLINED, mailbox, mailAttachmentPkid, meetingFile, orgMailFrom, orgMailTo, emlMailSubject, mCallback);
    }

}
