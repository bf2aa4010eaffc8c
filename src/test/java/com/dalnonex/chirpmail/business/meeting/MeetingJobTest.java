/*
 * Sends one invitation mail through the whole meeting path and checks where it ends up. The test
 * builds a two-part MIME message whose calendar part comes from ics and delivers it to the server
 * held by ConversationJobSupport. It then runs the refresh, body and attachment-download flows one
 * after another, and each time waits on the shared results list that collect resets. The refresh
 * result supplies the header the later flows need. Once the download has been parsed, the stored
 * meeting must be tentative and must show up in the meeting list's tentative tab and as the
 * conversation's meeting card.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.business.conversation.ConversationJobSupport;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * An invitation mail carrying an iCalendar REQUEST is loaded, its .ics part downloaded and
 * parsed into a meeting awaiting an answer, MeetingListActivity's tentative tab lists it, and the
 * conversation shows it as a meeting card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeetingJobTest extends ConversationJobSupport {
    /**
     * One day in milliseconds (86,400,000). The L makes the arithmetic long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Runs before every test, so MeetingKit is started before the download flow parses any .ics.
     */
    @Before
    public void icalSettings() {
        MeetingKit.startUp();
    }

    /**
     * Formats an instant as a basic UTC DATE-TIME: for example, 0 gives 19700101T000000Z.
     */
    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        // The pattern ends in a literal Z, so the zone must be UTC. Otherwise local clock digits
        // would be labelled UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Builds a one-event REQUEST calendar with CRLF line ends, a UID taken from start, an end one
     * hour after start and the attendee in NEEDS-ACTION. extra is inserted as-is before END:VEVENT
     * and must end in CRLF. MeetingRulesTest uses this to add RRULE and VALARM lines.
     */
    static String ics(String organizer, String attendee, long start, String extra) {
        return "BEGIN:VCALENDAR\r\nPRODID:-//Test//EN\r\nVERSION:2.0\r\nMETHOD:REQUEST\r\n"
                + "BEGIN:VEVENT\r\nUID:uid-" + start + "@test\r\n"
                + "ORGANIZER;CN=Org:mailto:" + organizer + "\r\n"
                + "ATTENDEE;CN=Me;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:" + attendee + "\r\n"
                + "DTSTART:" + utc(start) + "\r\nDTEND:" + utc(start + 3600 * 1000L) + "\r\n"
                + "DTSTAMP:" + utc(System.currentTimeMillis()) + "\r\n"
                + "SUMMARY:Design review\r\nLOCATION:Room 4\r\n" + extra
                + "END:VEVENT\r\nEND:VCALENDAR\r\n";
    }

    /**
     * Holds the single outcome of the latest flow: either the success value or the ChirpError.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Clears results and returns a callback that fills it, so call this just before each flow.
     * Failures are added too, so await returns either way. A failure then shows up as a
     * ClassCastException at the cast rather than as a timeout.
     */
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
        // Three days ahead, so the meeting is not over when it is listed.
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
        // The part is typed text/calendar with method=REQUEST and marked as an attachment named
        // invite.ics.
        calendar.setDataHandler(new DataHandler(new ByteArrayDataSource(
                ics(organizer, me, start, "").getBytes(StandardCharsets.UTF_8), "text/calendar; method=REQUEST; charset=UTF-8")));
        calendar.setFileName("invite.ics");
        calendar.setDisposition(MimeBodyPart.ATTACHMENT);
        parts.addBodyPart(calendar);
        invite.setContent(parts);
        // saveChanges updates the MIME headers from the content set above before the message is
        // delivered.
        invite.saveChanges();
        meOnServer.deliver(invite);
        ContactsDaoUtil.getInstance().addAsContact(organizer, false);

        BusinessFlow.addRefreshMailFlow(inbox, collect(), progress -> {
        });
        await(() -> !results.isEmpty());
        // The refresh result is a list of headers; the first one is taken to be the invitation.
        MailHeaders header = (MailHeaders) ((List<?>) results.get(0)).get(0);
        BusinessFlow.addGetMailBodyFlow(header, collect());
        await(() -> !results.isEmpty());
        MailAttachments ics = null;
        // Keeps the last attachment of the mail that isMeeting reports true for. assertNotNull
        // then fails if there is none.
        for (MailAttachments attachment : MailAttachmentsDaoUtil.getInstance().queryAttachments(header.pkid)) {
            if (attachment.isMeeting()) {
                ics = attachment;
            }
        }
        assertNotNull(ics);
        BusinessFlow.addDownloaderAttachmentFlow(ics, false, collect(), progress -> {
        });
        await(() -> !results.isEmpty());

        // The parsed meeting is stored under the mail header's pkid, and exactly one row must
        // exist.
        List<MeetingEvents> saved = MeetingEventsDaoUtil.getInstance().queryMeetingEventByPkid(header.pkid);
        assertEquals(1, saved.size());
        assertEquals("Design review", saved.get(0).summary);
        assertEquals(organizer, saved.get(0).organizer);
        assertEquals(MeetingStatus.tentative, saved.get(0).status);

        MeetingListActivity screen = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
        // Switches the list to the tentative tab. The filled list may arrive later, hence the
        // polling below.
        screen.findViewById(R.id.tv_tentative).performClick();
        // Polls for up to 15 s. It checks every MeetingListFragment that has a view, skips section
        // header rows and matches the row's meeting pkid to the header's.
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

        // The invitation's conversation shows the meeting card with its title and answers.
        Intent talk = new Intent(RuntimeEnvironment.getApplication(), ConversationDetailActivity.class)
                .putExtra("316", header.talk_key);
        // The conversation is opened by the header's talk_key, passed under extra "316".
        ConversationDetailActivity conversation = Robolectric.buildActivity(ConversationDetailActivity.class, talk).setup().get();
        assertTrue(Screens.waitFor(() -> {
            // The card is found by resource name and must be visible with tv_summary equal to the
            // event's SUMMARY.
            View card = Screens.findById(conversation, "meeting_info");
            return card != null && card.getVisibility() == View.VISIBLE
                    && "Design review".contentEquals(((TextView) card.findViewById(R.id.tv_summary)).getText());
        }, 15000));
    }

    @Test
    public void theAttendeeListOpenedWithoutAttendeesCloses() {
        // Started with no extras, so setup alone must make the screen finish.
        MeetingAttendeeActivity screen = Robolectric.buildActivity(MeetingAttendeeActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
