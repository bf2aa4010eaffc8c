/*
 * Checks the two meeting rules directly, with no mail flow. The first test writes a calendar built
 * by MeetingJobTest.ics into the app's files dir and reads it back through MeetingKit.parserData.
 * The other two build MeetingEvents by hand and call MeetingDataUtil.nextOccurrence, which returns
 * the chosen start and end as a TwoTuple. MeetingKit.startUp runs before each test.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the meeting job rests on: MeetingKit.parserData reads an invitation's iCalendar file
 * (organizer, attendees, place, start, repeat rule, alarm) and MeetingDataUtil.nextOccurrence finds
 * the occurrence of a repeating meeting that is not over yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MeetingRulesTest {
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void icalSettings() {
        MeetingKit.startUp();
    }

    @Test
    public void parserReadsTheEventAndItsRule() throws Exception {
        // The start lies in the past, but the weekly rule keeps the event a rule meeting.
        long start = System.currentTimeMillis() - 10 * DAY;
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "weekly.ics");
        // The organizer is written in mixed case and is expected back in lower case.
        Files.write(file.toPath(), MeetingJobTest.ics("Boss@Example.com", "me@example.com", start,
                "RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE\r\n"
                        + "BEGIN:VALARM\r\nACTION:DISPLAY\r\nTRIGGER:-PT15M\r\nEND:VALARM\r\n").getBytes(StandardCharsets.UTF_8));

        MeetingEvents event = MeetingKit.parserData(file.getAbsolutePath());

        assertEquals("REQUEST", event.method);
        assertEquals("boss@example.com", event.organizer);
        assertEquals("me@example.com", event.attendee);
        assertEquals("Room 4", event.location);
        // Compared in whole seconds, because the DATE-TIME written by utc drops milliseconds.
        assertEquals(start / 1000, event.dtStart / 1000);
        assertEquals("WEEKLY", event.rFreq);
        assertEquals(2, event.rInterval);
        assertEquals("MO,WE", event.rByDay);
        // TRIGGER:-PT15M is kept as a positive lead of 15 × 60 × 1000 = 900,000 ms.
        assertEquals(Long.valueOf(15 * 60 * 1000L), event.alarm);
        assertTrue(event.isRuleMeeting());
    }

    @Test
    public void nextOccurrenceOfADailyMeetingKeepsItsTimeOfDay() {
        // A daily meeting whose first occurrence was ten days ago at 09:30 local time, lasting one
        // hour.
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

        // The occurrence chosen must not be over (its end is after now) and must start within a
        // day, keeping 09:30 and the one-hour length.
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

    @Test
    public void aFortnightlySundayMeetingInAMondayFirstLocaleFindsItsNextSunday() {
        // Locale.setDefault is JVM-wide, so the old default is restored in finally to keep other
        // tests unaffected.
        Locale locale = Locale.getDefault();
        // UK weeks start on Monday, so setting DAY_OF_WEEK to SUNDAY lands on the Sunday that ends
        // the current week.
        Locale.setDefault(Locale.UK);
        try {
            // This week's Sunday ends the week; the meeting began three weeks before it, so this
            // week is skipped and next week's Sunday is the one to come.
            Calendar next = Calendar.getInstance();
            next.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            next.add(Calendar.DAY_OF_MONTH, 7);
            next.set(Calendar.HOUR_OF_DAY, 10);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            Calendar first = (Calendar) next.clone();
            // Occurrences fall at first, first + 14 days and first + 28 days. This week's Sunday
            // is first + 21 days, which is not an occurrence, so next week's Sunday must be
            // returned.
            first.add(Calendar.DAY_OF_MONTH, -28);
            MeetingEvents weekly = new MeetingEvents();
            weekly.dtStart = first.getTimeInMillis();
            weekly.dtEnd = weekly.dtStart + 3600 * 1000L;
            weekly.rFreq = "WEEKLY";
            weekly.rInterval = 2;
            weekly.rByDay = "SU";

            assertEquals(Long.valueOf(next.getTimeInMillis()), MeetingDataUtil.nextOccurrence(weekly).getFirst());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
