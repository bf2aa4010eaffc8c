package com.dalnonex.chirpmail.business.meeting;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.business.conversation.ConversationJobSupport;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 24: an invitation mail carrying an iCalendar REQUEST is loaded, its .ics part downloaded and
 * parsed into a meeting awaiting an answer, and MeetingListActivity's tentative tab lists it. Then
 * the parsing and recurrence rules: MeetingKit.parserData and MeetingDataUtil.nextOccurrence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingJobTest extends ConversationJobSupport {
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void icalSettings() {
        MeetingKit.startUp();
    }

    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String ics(String organizer, String attendee, long start, String extra) {
        return "BEGIN:VCALENDAR\r\nPRODID:-//Test//EN\r\nVERSION:2.0\r\nMETHOD:REQUEST\r\n"
                + "BEGIN:VEVENT\r\nUID:uid-" + start + "@test\r\n"
                + "ORGANIZER;CN=Org:mailto:" + organizer + "\r\n"
                + "ATTENDEE;CN=Me;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:" + attendee + "\r\n"
                + "DTSTART:" + utc(start) + "\r\nDTEND:" + utc(start + 3600 * 1000L) + "\r\n"
                + "DTSTAMP:" + utc(System.currentTimeMillis()) + "\r\n"
                + "SUMMARY:Design review\r\nLOCATION:Room 4\r\n" + extra
                + "END:VEVENT\r\nEND:VCALENDAR\r\n";
    }

    private final List<Object> results = new ArrayList<>();

    private <T> ChirpOperationCallback<T, ChirpError> collect() {
        results.clear();
        return new ChirpOperationCallback<T, ChirpError>() {
            @Override
            public void succeeded(T value) {
                results.add(value);
            }

            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }
        };
    }

    @Test
    public void anInvitationIsParsedAndListedAsTentative() throws Throwable {
        String organizer = "org@" + DOMAIN;
        long start = System.currentTimeMillis() + 3 * DAY;
        MimeMessage invite = new MimeMessage(Session.getInstance(new Properties()));
        invite.setFrom(new InternetAddress(organizer));
        invite.setRecipients(Message.RecipientType.TO, me);
        invite.setSubject("Invitation: Design review");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("You are invited to the design review.", "UTF-8");
        parts.addBodyPart(text);
        MimeBodyPart calendar = new MimeBodyPart();
        calendar.setDataHandler(new DataHandler(new ByteArrayDataSource(
                ics(organizer, me, start, "").getBytes(StandardCharsets.UTF_8), "text/calendar; method=REQUEST; charset=UTF-8")));
        calendar.setFileName("invite.ics");
        calendar.setDisposition(MimeBodyPart.ATTACHMENT);
        parts.addBodyPart(calendar);
        invite.setContent(parts);
        invite.saveChanges();
        meOnServer.deliver(invite);

        BusinessFlow.addRefreshMailFlow(inbox, collect(), progress -> {
        });
        await(() -> !results.isEmpty());
        MailHeaders header = (MailHeaders) ((List<?>) results.get(0)).get(0);
        BusinessFlow.addGetMailBodyFlow(header, collect());
        await(() -> !results.isEmpty());
        MailAttachments ics = null;
        for (MailAttachments attachment : MailAttachmentsDaoUtil.getInstance().queryAttachments(header.pkid)) {
            if (attachment.isMeeting()) {
                ics = attachment;
            }
        }
        assertNotNull(ics);
        BusinessFlow.addDownloaderAttachmentFlow(ics, false, collect(), progress -> {
        });
        await(() -> !results.isEmpty());

        List<MeetingEvents> saved = MeetingEventsDaoUtil.getInstance().queryMeetingEventByPkid(header.pkid);
        assertEquals(1, saved.size());
        assertEquals("Design review", saved.get(0).summary);
        assertEquals(organizer, saved.get(0).organizer);
        assertEquals(MeetingStatus.tentative, saved.get(0).status);

        MeetingListActivity screen = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
        screen.findViewById(R.id.tv_tentative).performClick();
        assertTrue(Screens.waitFor(() -> {
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof MeetingListFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.rv_meeting_list);
                    MeetingListAdapter adapter = (MeetingListAdapter) list.getAdapter();
                    for (MeetingSectionData row : adapter.getData()) {
                        if (!row.isHeader && row.t.meetingEvent.pkid.equals(header.pkid)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 15000));
    }

    @Test
    public void parserReadsTheEventAndItsRule() throws Exception {
        long start = System.currentTimeMillis() - 10 * DAY;
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "weekly.ics");
        Files.write(file.toPath(), ics("Boss@Example.com", "me@example.com", start,
                "RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE\r\n"
                        + "BEGIN:VALARM\r\nACTION:DISPLAY\r\nTRIGGER:-PT15M\r\nEND:VALARM\r\n").getBytes(StandardCharsets.UTF_8));

        MeetingEvents event = MeetingKit.parserData(file.getAbsolutePath());

        assertEquals("REQUEST", event.method);
        assertEquals("boss@example.com", event.organizer);
        assertEquals("me@example.com", event.attendee);
        assertEquals("Room 4", event.location);
        assertEquals(start / 1000, event.dtStart / 1000);
        assertEquals("WEEKLY", event.rFreq);
        assertEquals(2, event.rInterval);
        assertEquals("MO,WE", event.rByDay);
        assertEquals(Long.valueOf(15 * 60 * 1000L), event.alarm);
        assertTrue(event.isRuleMeeting());
    }

    @Test
    public void nextOccurrenceOfADailyMeetingKeepsItsTimeOfDay() {
        MeetingEvents daily = new MeetingEvents();
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -10);
        first.set(Calendar.HOUR_OF_DAY, 9);
        first.set(Calendar.MINUTE, 30);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        daily.dtStart = first.getTimeInMillis();
        daily.dtEnd = daily.dtStart + 3600 * 1000L;
        daily.rFreq = "DAILY";
        daily.rInterval = 1;

        TwoTuple<Long, Long> next = MeetingDataUtil.nextOccurrence(daily);

        assertTrue(next.getFirst() + 3600 * 1000L > System.currentTimeMillis());
        assertTrue(next.getFirst() - System.currentTimeMillis() <= DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getFirst());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(3600 * 1000L, next.getSecond() - next.getFirst());
        // A meeting still to come keeps its own dates.
        daily.dtStart = System.currentTimeMillis() + 2 * DAY;
        daily.dtEnd = daily.dtStart + 3600 * 1000L;
        assertEquals(daily.dtStart, MeetingDataUtil.nextOccurrence(daily).getFirst());
    }
}
