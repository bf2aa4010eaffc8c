/*
 * Works out the next start and end times of a repeating meeting from its stored first occurrence,
 * repeat unit, interval and optional weekday list. nextOccurrence is the entry point: it counts
 * whole units elapsed since the first start with the get*Diff helpers, and offset rounds that
 * count up to a multiple of the interval. datesFrom then steps forward by whole intervals until
 * the occurrence has not yet ended. Weekly rules with a weekday list go instead through
 * datesByWeekly, which picks a due week and searches it with getNextWeekDay. Every result keeps
 * the original duration, and all Calendar work uses the device's default time zone and locale.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MeetingDataUtil {

    /**
     * Unit sizes used to turn millisecond gaps into whole days and weeks.
     */
    private final static long MILLIS_IN_A_SECOND = 1000;
    private final static long SECONDS_IN_A_MINUTE = 60;
    private final static long MINUTES_IN_AN_HOUR = 60;
    private final static long HOURS_IN_A_DAY = 24;
    private final static int DAYS_IN_A_WEEK = 7;
    private final static int MONTHS_IN_A_YEAR = 12;

    /**
     * Internal frequency codes passed between nextOccurrence, offset and datesFrom. DAY is also
     * compared against the interval in datesByWeekly, where its value 1 stands for a one-week
     * interval.
     */
    private final static int DAY = 1;
    private final static int WEEK = 2;
    private final static int MONTH = 3;
    private final static int YEAR = 4;

    /**
     * Returns null when the event or any of rFreq, dtStart or dtEnd is missing, and treats a
     * non-positive interval as 1. A first occurrence that starts now or later is returned
     * unchanged, and so is an unknown frequency. Reaching the switch means dtStart is in the past,
     * which the get*Diff helpers require.
     */
    static TwoTuple<Long, Long> nextOccurrence(MeetingEvents event) {
        if (event == null
                || event.rFreq == null
                || event.dtStart == null
                || event.dtEnd == null) {
            return null;
        }
        String freq = event.rFreq;
        int interval = event.rInterval > 0 ? event.rInterval : 1;
        long dtStart = event.dtStart;
        long dtEnd = event.dtEnd;
        if (dtStart >= System.currentTimeMillis()) {
            return new TwoTuple(dtStart, dtEnd);
        }
        switch (freq) {
            case "DAILY":
                int daysDiff = offset(dtStart, DAY, interval);
                return datesFrom(dtStart, dtEnd, daysDiff, interval, DAY);
            case "MONTHLY":
                int monthsDiff = offset(dtStart, MONTH, interval);
                return datesFrom(dtStart, dtEnd, monthsDiff, interval, MONTH);
            case "WEEKLY":
                String daysByWeek = event.rByDay;
                // A weekly rule with a day list such as "MO,WE" is resolved per weekday. Without a
                // list, it repeats on the start's own weekday.
                if (!TextUtils.isEmpty(daysByWeek)) {
                    return datesByWeekly(daysByWeek, dtStart, dtEnd, interval);
                }
                int weeksDiff = offset(dtStart, WEEK, interval);
                return datesFrom(dtStart, dtEnd, weeksDiff, interval, WEEK);
            case "YEARLY":
                int yearsDiff = offset(dtStart, YEAR, interval);
                return datesFrom(dtStart, dtEnd, yearsDiff, interval, YEAR);
        }
        return new TwoTuple(dtStart, dtEnd);
    }

    /**
     * Returns the calendar day of dateMillis with the hour, minute and second of timeMillis;
     * milliseconds come from dateMillis. For example, a Wednesday at 00:00 combined with a start
     * at 09:30 gives that Wednesday at 09:30.
     */
    private static long buildDate(long dateMillis, long timeMillis) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(timeMillis);
        int hours = timeCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = timeCalendar.get(Calendar.MINUTE);
        int seconds = timeCalendar.get(Calendar.SECOND);

        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(dateMillis);
        tempCalendar.set(Calendar.HOUR_OF_DAY, hours);
        tempCalendar.set(Calendar.MINUTE, minutes);
        tempCalendar.set(Calendar.SECOND, seconds);
        return tempCalendar.getTimeInMillis();
    }

    /**
     * With an interval of 1, the next listed weekday from today is used directly. Otherwise it
     * finds the week that is a whole number of intervals after the start week and not already
     * over, then takes the first listed weekday in it. Failures fall back to the original times
     * after Assertion.bark.
     */
    private static TwoTuple<Long, Long> datesByWeekly(String daysByWeek, long start, long end, int interval) {
        List<Integer> daysInWeek = weekdaysFrom(daysByWeek);
        long duration = Math.abs(end - start);
        long date = getNextWeekDay(new Date(), start, end, interval, daysInWeek);
        // DAY is 1, so the direct path at the end is taken only for a one-week interval when a day
        // was found.
        if (interval != DAY || !(date > 0)) {
            // Elapsed weeks rounded up to a multiple of the interval; for example, 5 weeks with
            // interval 2 gives 6.
            int offset = offset(start, WEEK, interval);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start);
            calendar.add(Calendar.DAY_OF_MONTH, offset * DAYS_IN_A_WEEK);
            boolean isThisWeek = TimeUtil.isThisWeek(calendar.getTimeInMillis());
            // A due week that lies in the past and is not the current week is pushed one interval
            // further.
            if (!isThisWeek && calendar.getTimeInMillis() < System.currentTimeMillis()) {
                offset += interval;
                calendar.add(Calendar.DAY_OF_MONTH, interval * DAYS_IN_A_WEEK);
                isThisWeek = TimeUtil.isThisWeek(calendar.getTimeInMillis());
            }
            if (!isThisWeek) {
                // Moves back to the first day of that week so the search covers the whole week.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                long startOfWeekMillis = calendar.getTimeInMillis();
                date = getNextWeekDay(new Date(startOfWeekMillis), start, end, interval, daysInWeek);
                if (date > 0) {
                    long startMillis = buildDate(date, start);
                    return new TwoTuple<>(startMillis, startMillis + duration);
                } else {
                    Assertion.bark("Failed at get date");
                    return new TwoTuple<>(start, end);
                }
            } else {
                // The due week is this week, so the search starts from today and skips days
                // already gone.
                date = getNextWeekDay(new Date(), start, end, interval, daysInWeek);
                if (date > 0) {
                    long startMillis = buildDate(date, start);
                    return new TwoTuple<>(startMillis, startMillis + duration);
                } else {
                    // No listed day remains this week, so it jumps to the next due week, offset +
                    // interval weeks after the start, and searches from that week's first day.
                    calendar.setTimeInMillis(start);
                    calendar.add(Calendar.DAY_OF_MONTH, (offset + interval) * DAYS_IN_A_WEEK);
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                    long startOfWeekMillis = calendar.getTimeInMillis();
                    date = getNextWeekDay(new Date(startOfWeekMillis), start, end, interval, daysInWeek);
                    if (date > 0) {
                        long startMillis = buildDate(date, start);
                        return new TwoTuple<>(startMillis, startMillis + duration);
                    } else {
                        Assertion.bark("Failed at get date");
                        return new TwoTuple<>(start, end);

                    }
                }
            }
        } else {
            // A listed day was found with interval 1, so the original time of day and duration are
            // kept.
            long startMillis = buildDate(date, start);
            return new TwoTuple<>(startMillis, startMillis + duration);
        }
    }


    /**
     * Moves start forward by offset units using Calendar, keeps the original duration, and
     * recurses with offset + interval while that occurrence has already ended. Each try adds to
     * the original start, so month-end clamping does not pile up. Example: daily 09:00 to 10:00,
     * now 12:00, offset 5 gives today 09:00 to 10:00. That has ended, so offset 6 gives tomorrow.
     */
    private static TwoTuple<Long, Long> datesFrom(long start, long end, int offset, int interval, int frequency) {
        long duration = Math.abs(end - start);
        long newStartMillis;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start);
        if (frequency == DAY) {
            startCalendar.add(Calendar.DAY_OF_MONTH, offset);
        } else if (frequency == WEEK) {
            startCalendar.add(Calendar.DAY_OF_MONTH, offset * DAYS_IN_A_WEEK);
        } else if (frequency == MONTH) {
            startCalendar.add(Calendar.MONTH, offset);
        } else if (frequency == YEAR) {
            startCalendar.add(Calendar.YEAR, offset);
        }
        newStartMillis = startCalendar.getTime().getTime();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(newStartMillis + duration);
        long newEndMillis = endCalendar.getTime().getTime();

        if (System.currentTimeMillis() > newEndMillis) {
            return datesFrom(start, end, offset += interval, interval, frequency);
        } else {
            return new TwoTuple<>(newStartMillis, newEndMillis);
        }
    }

    /**
     * Counts whole 24-hour periods from date1 to date2, truncating, so a gap of 5 days and 3 hours
     * gives 5. Both dates must be non-null, and date1 must not be after date2.
     */
    private static int getDayDiff(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new InvalidParameterException("date1 and date2 cannot be null!");
        }
        if (date1.after(date2)) {
            throw new InvalidParameterException("date1 cannot be after date2!");
        }

        long difference = date2.getTime() - date1.getTime();
        long millisInADay = HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE * MILLIS_IN_A_SECOND;
        return (int) (difference / millisInADay);

    }


    /**
     * Counts whole calendar months, ignoring time of day; a month counts only once its day of
     * month is reached. From day 31 of one month to day 30 two months later: 2 - 1 = 1.
     */
    private static int getMonthDiff(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new InvalidParameterException("date1 and date2 cannot be null!");
        }
        if (date1.after(date2)) {
            throw new InvalidParameterException("date1 cannot be after date2!");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int dayOfMonth1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int dayOfMonth2 = calendar.get(Calendar.DAY_OF_MONTH);

        int difference = (year2 - year1) * MONTHS_IN_A_YEAR;
        difference += dayOfMonth2 >= dayOfMonth1 ? (month2 - month1) : (month2 - month1 - 1);
        return difference;
    }

    /**
     * Returns the millis of the first listed weekday on or after date's day, carrying date's time
     * of day, which callers reset with buildDate. It returns -1 when no listed day is left in the
     * week and the interval is above 1; with interval 1 it wraps to the first listed day of the
     * next week. weekDayList is sorted in place by position in the locale's week.
     */
    private static long getNextWeekDay(Date date, long start, long end, int interval, List<Integer> weekDayList) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int firstDay = calendar.getFirstDayOfWeek();
        Collections.sort(weekDayList, (a, b) -> Integer.compare(weekPosition(a, firstDay), weekPosition(b, firstDay)));
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int nextDay = -1;
        for (Integer day : weekDayList) {
            if (weekPosition(day, firstDay) >= weekPosition(currentDay, firstDay)) {
                nextDay = day;
                break;
            }
        }
        if (nextDay < 0) {
            if (interval > 1) {
                return -1;
            } else {
                nextDay = weekDayList.get(0);
            }
        } else {
            // Today is a listed day. It counts unless the meeting's end time today has already
            // passed, though all-day events always count; otherwise the search restarts from
            // tomorrow.
            if (currentDay == nextDay) {
                if (MeetingViewUtil.isAllDayEvent(start, end)) {
                    return calendar.getTimeInMillis();
                }
                long nextOccurrence = buildDate(calendar.getTimeInMillis(), end);
                if (System.currentTimeMillis() < nextOccurrence) {
                    return calendar.getTimeInMillis();
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // For multi-week intervals, crossing into the next week is refused because that
                // week may not be due.
                if (interval > 1 && calendar.get(Calendar.DAY_OF_WEEK) == firstDay) {
                    return -1;
                }
                Date nextDate = calendar.getTime();
                return getNextWeekDay(nextDate, start, end, interval, weekDayList);
            }
        }
        // Walks forward at most seven days to reach nextDay, which may fall in the following week
        // after a wrap.
        for (int i = 0; i < DAYS_IN_A_WEEK; i += 1) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == nextDay) {
                return calendar.getTimeInMillis();
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;

    }


    /**
     * Zero-based position of a Calendar weekday in a week starting at firstDayOfWeek. With Monday
     * (2) first, Sunday (1) gives (1 - 2 + 7) % 7 = 6.
     */
    private static int weekPosition(int day, int firstDayOfWeek) {
        return (day - firstDayOfWeek + DAYS_IN_A_WEEK) % DAYS_IN_A_WEEK;
    }

    /**
     * Counts whole 7-day periods from date1 to date2, truncating, with the same preconditions as
     * getDayDiff.
     */
    private static int getWeekDiff(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new InvalidParameterException("date1 and date2 cannot be null!");
        }
        if (date1.after(date2)) {
            throw new InvalidParameterException("date1 cannot be after date2!");
        }

        long difference = date2.getTime() - date1.getTime();
        long millisInAWeek = DAYS_IN_A_WEEK * HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE * MILLIS_IN_A_SECOND;
        return (int) (difference / millisInAWeek);

    }


    /**
     * Counts whole years elapsed, less one until date1's month and day are reached. From day 15 of
     * a month to day 14 of the same month two years later gives 1.
     */
    private static int getYearDiff(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new InvalidParameterException("date1 and date2 cannot be null!");
        }
        if (date1.after(date2)) {
            throw new InvalidParameterException("date1 cannot be after date2!");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int dayOfMonth1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int dayOfMonth2 = calendar.get(Calendar.DAY_OF_MONTH);

        int difference = year2 - year1;
        difference = month2 < month1 || month2 == month1 && dayOfMonth2 < dayOfMonth1 ? difference - 1 : difference;
        return difference;

    }


    /**
     * Takes the whole units elapsed from start to now and rounds up to the next multiple of the
     * interval. For 10 elapsed days with interval 3, the remainder is 1, so 10 - 1 + 3 = 12; 9
     * days stays 9. start must not be after now, or the diff helpers throw.
     */
    private static int offset(long start, int frequency, int interval) {
        int elapse = 0;
        if (frequency == DAY) {
            elapse = getDayDiff(new Date(start), new Date());
        } else if (frequency == WEEK) {
            elapse = getWeekDiff(new Date(start), new Date());
        } else if (frequency == MONTH) {
            elapse = getMonthDiff(new Date(start), new Date());
        } else if (frequency == YEAR) {
            elapse = getYearDiff(new Date(start), new Date());
        }
        int remainder = elapse % interval;
        return elapse - remainder + (remainder > 0 ? interval : 0);
    }

    @SuppressWarnings({"checkstyle:MagicNumber"})
    private static Integer weekday(String weekAbbreviation) {
        if (weekAbbreviation == null) {
            return null;
        }
        Integer ret = null;
        switch (weekAbbreviation) {
            case "FR":
                ret = 6;
                break;
            case "MO":
                ret = 2;
                break;
            case "SA":
                ret = 7;
                break;
            case "SU":
                ret = 1;
                break;
            case "TH":
                ret = 5;
                break;
            case "TU":
                ret = 3;
                break;
            case "WE":
                ret = 4;
                break;
        }
        return ret;
    }

    private static List<Integer> weekdaysFrom(String weekdaysStr) {
        List<Integer> weeks = new ArrayList<>();
        // Splits on commas without trimming, so "MO, WE" yields only Monday. Unknown codes are
        // dropped and duplicates are kept.
        String[] weekdays = weekdaysStr.split(",");
        for (String d : weekdays) {
            Integer weekday = weekday(d);
            if (weekday != null) {
                weeks.add(weekday);
            }
        }
        return weeks;
    }

}
