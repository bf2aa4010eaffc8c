/*
 * Turns stored meeting events into display text and visibility decisions for a meeting view, and
 * tracks the progress of a reply to an invitation. Recurrence fields (frequency, interval, BYDAY,
 * BYMONTHDAY and others) become localized strings through private helpers that getRuleText chains
 * together. getStatusText, showButton and showCalendarIcon share isExpired and isOrganizer to
 * decide what the event's method and status allow. Replies follow a set order: startReply sets the
 * in-memory flags, then replaySuccess or replyFailed clears them, and both notify listeners over
 * EventBus.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.fortuna.ical4j.model.property.Method;

import org.greenrobot.eventbus.EventBus;

public class MeetingViewUtil {

    /**
     * Renders a comma-separated BYDAY value as localized weekday names; returns null when the
     * input is empty or no token is recognized.
     */
    private static String byDayDescription(String byDay) {
        if (TextUtils.isEmpty(byDay)) {
            return null;
        }

        List<String> days = new ArrayList<>();
        String[] daysArray = byDay.split(",");
        // Example: "MO,-1FR" gives the localized Monday name, then "-1" plus a space plus the
        // Friday name, joined with a comma; unrecognized tokens are dropped silently.
        for (String day : daysArray) {
            String weekday = weekdayFrom(day);
            if (weekday != null) { // MO
                days.add(weekday);
            } else if (day.length() > 2) { // -1MO
                String rightPart = day.substring(day.length() - 2);
                String leftPart = day.substring(0, day.length() - 2);
                weekday = weekdayFrom(rightPart);
                if (weekday != null) {
                    days.add(leftPart + " " + weekday);
                }
            }
        }
        if (!days.isEmpty()) {
            return TextUtils.join(",", days);
        }
        return null;
    }

    /**
     * Maps a plain frequency keyword to its localized word, and returns any other value unchanged.
     * freq must be non-null, because a switch on a null String throws NullPointerException.
     */
    private static String frequencyDesc(Context context, String freq) {
        switch (freq) {
            case "DAILY":
                return context.getString(R.string.daily);
            case "WEEKLY":
                return context.getString(R.string.weekly);
            case "MONTHLY":
                return context.getString(R.string.monthly);
            case "YEARLY":
                return context.getString(R.string.yearly);
            default:
                return freq;
        }
    }

    /**
     * Uses the "every N units" strings only when the interval is above 1; an interval of 0 or 1
     * falls through to the plain daily/weekly wording. Unknown frequencies come back raw in both
     * paths.
     */
    private static String frequencyDescription(Context context, String freq, int interval) {
        if (interval > 1) {
            switch (freq) {
                case "DAILY":
                    return String.format(context.getString(R.string.every_d_days), interval);
                case "WEEKLY":
                    return String.format(context.getString(R.string.every_d_weeks), interval);
                case "MONTHLY":
                    return String.format(context.getString(R.string.every_d_months), interval);
                case "YEARLY":
                    return String.format(context.getString(R.string.every_d_years), interval);
                default:
                    return freq;
            }
        }
        return frequencyDesc(context, freq);

    }

    /**
     * Formats a millisecond reminder offset in its largest whole unit, dropping the remainder.
     * Example: 150000 ms gives min 2 and hour 0, so when day is 0 the text is "2" plus the minutes
     * string and the extra 30 s are lost. A null, zero or negative value yields an empty string.
     */
    @SuppressLint("DefaultLocale")
    public static String getAlarm(Long alarm, Context mContext) {
        String time = "";
        if (alarm != null && alarm > 0) {
            long sec = alarm / 1000;
            long min = alarm / 60000;
            long hour = alarm / 3600000;
            long day = alarm / Constants.ONE_DAY_MS;
            long week = alarm / Constants.ONE_DAY_MS / 7;

            if (day >= 1) {
                if (day == 1) {
                    time = String.format("%d %s", day, mContext.getString(R.string.day));
                } else {
                    time = String.format("%d %s", day, mContext.getString(R.string.days));
                }
            } else if (hour >= 1) {
                if (hour == 1) {
                    time = String.format("%d %s", hour, mContext.getString(R.string.hour));
                } else {
                    time = String.format("%d %s", hour, mContext.getString(R.string.hours));
                }
            } else if (min >= 1) {
                if (min == 1) {
                    time = String.format("%d %s", min, mContext.getString(R.string.minute));
                } else {
                    time = String.format("%d %s", min, mContext.getString(R.string.minutes));
                }
            } else if (sec >= 1) {
                if (sec == 1) {
                    time = String.format("%d %s", sec, mContext.getString(R.string.second));
                } else {
                    time = String.format("%d %s", sec, mContext.getString(R.string.seconds));
                }
            }
        }
        return time;
    }

    /**
     * Picks the address to reply to from the comma-separated attendee list. With more than one
     * entry, the first entry that exactly matches the organizer is removed, so "a@x,b@y" with
     * organizer "a@x" returns "b@y". Entries are not trimmed and case must match; a lone attendee
     * is returned even if it is the organizer.
     */
    public static String getReplyAddress(MeetingEvents calendarEvent) {
        List<String> addressList = new ArrayList<>(Arrays.asList(calendarEvent.attendee.split(",")));
        if (addressList.size() > 1) {
            addressList.remove(calendarEvent.organizer);
        }
        return addressList.get(0);
    }

    /**
     * Builds a multi-line rule description. Example: WEEKLY with interval 2 and BYDAY "MO,WE"
     * gives the every_d_weeks text for 2, then a new line with the Monday and Wednesday names. An
     * end date is appended on the same line after a comma, and any month-day, year-day or
     * week-number detail goes on a final line.
     */
    public static String getRuleText(Context context, MeetingEvents calendarEvent) {
        String freqText = "";
        freqText += frequencyDescription(context, calendarEvent.rFreq, calendarEvent.rInterval);
        String byDayText = byDayDescription(calendarEvent.rByDay);
        if (!TextUtils.isEmpty(byDayText)) {
            freqText += "\n" + byDayText;
        }
        if (calendarEvent.rUntil != null) {
            freqText += ", " + context.getString(R.string.end_at) + ": " + TimeUtil.getMeetingTimeStringSimple(calendarEvent.rUntil);
        }

        String recur = repeatNumberDescription(context, calendarEvent);
        if (!TextUtils.isEmpty(recur)) {
            freqText += "\n" + recur;
        }
        return freqText;
    }

    /**
     * The order of checks sets precedence. A missing UID gives empty text, and status 6 wins over
     * the reply flags. A reply in progress wins over a failed one, and both come before status 5
     * and the cancel or reply mapping.
     */
    public static String getStatusText(MeetingEvents calendarEvent, Context mContext, boolean isDeletedCalendar) {
        if (TextUtils.isEmpty(calendarEvent.eventUid)) {
            return "";
        }
        int status = calendarEvent.status;
        if (6 == status) {
            return mContext.getString(R.string.ignored);
        }
        if (calendarEvent.replaying) {
            return mContext.getString(R.string.sending_replying);
        } else if (calendarEvent.replayFailed) {
            return mContext.getString(R.string.failed_to_reply);
        }
        if (5 == status) {
            return mContext.getString(R.string.meeting_updated);
        }

        String statusText;
        // A CANCEL method or status 4 shows as cancelled regardless of the other branches below.
        if (Method.CANCEL.getValue().equals(calendarEvent.method) || 4 == calendarEvent.status) {
            statusText = mContext.getString(R.string.cancelled);
        } else if (Method.REPLY.getValue().equals(calendarEvent.method)) {
            if (2 == calendarEvent.status) {
                statusText = mContext.getString(R.string.accepted);
            } else if (3 == calendarEvent.status) {
                statusText = mContext.getString(R.string.declined);
            } else {
                statusText = mContext.getString(R.string.tentative);
            }
        } else {
            // Only invitations reach this point, and a deleted calendar hides their status
            // entirely.
            if (isDeletedCalendar) {
                return "";
            }
            if (2 == calendarEvent.status) {
                statusText = mContext.getString(R.string.accepted);
            } else if (3 == calendarEvent.status) {
                statusText = mContext.getString(R.string.declined);
            } else {
                // With no recorded answer, an expired event shows expired; otherwise the mailbox
                // owner sees the organizer text and everyone else sees tentative.
                boolean expired = isExpired(calendarEvent);
                if (expired) {
                    statusText = mContext.getString(R.string.expired);
                } else {
                    if (isOrganizer(calendarEvent)) {
                        statusText = mContext.getString(R.string.you_are_organizer);
                    } else {
                        statusText = mContext.getString(R.string.tentative);
                    }
                }
            }
        }
        return statusText;
    }

    /**
     * 判断是否是ALL Day 事件
     */
    public static boolean isAllDayEvent(Long dtStart, Long dtEnd) {
        // Compares hour, minute and second in the device's default time zone. Both ends must fall
        // exactly on local midnight, so a start of 00:00:00 and an end at 00:00:00 the next day
        // counts as all-day. Milliseconds are not checked, and a null bound returns false.
        boolean isAllDayMeeting = false;

        if (dtStart != null && dtEnd != null) {

            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(dtStart);

            Calendar endTime = Calendar.getInstance();
            endTime.setTimeInMillis(dtEnd);

            // 开始时间的时，分，秒
            int startHour = startTime.get(Calendar.HOUR_OF_DAY);
            int startMinute = startTime.get(Calendar.MINUTE);
            int startSecond = startTime.get(Calendar.SECOND);

            // 结束时间的时，分，秒
            int endHour = endTime.get(Calendar.HOUR_OF_DAY);
            int endMinute = endTime.get(Calendar.MINUTE);
            int endSecond = endTime.get(Calendar.SECOND);

            isAllDayMeeting = startHour == 0 && startMinute == 0 && startSecond == 0 && endHour == 0 && endMinute == 0 && endSecond == 0;
        }

        return isAllDayMeeting;
    }

    /**
     * 判断日程是否已经过期
     */
    public static boolean isExpired(MeetingEvents calendarEvent) {
        // A positive UNTIL decides alone: the event is expired only once UNTIL is earlier than
        // now. A recurring event without UNTIL never expires. A one-off event expires only when it
        // has an end time and that time is already past.
        long currentTimeMillis = System.currentTimeMillis();
        boolean expired;
        if (calendarEvent.rUntil != null && calendarEvent.rUntil > 0) {
            expired = !(calendarEvent.rUntil >= currentTimeMillis);
        } else {
            if (!TextUtils.isEmpty(calendarEvent.rFreq)) {
                return false;
            }

            if (calendarEvent.dtEnd == null || calendarEvent.dtEnd >= currentTimeMillis) {
                return false;
            }

            expired = true;
        }

        return expired;
    }

    /**
     * 判断日程是否是自己创建的 日程
     */
    public static boolean isOrganizer(MeetingEvents calendarEvent) {

        // Does a database lookup on the calling thread. It returns false when the mailbox is
        // missing or has an empty address, and otherwise compares the address with the organizer
        // ignoring case.
        MailBoxesDaoUtil mailBoxesDaoUtil = MailBoxesDaoUtil.getInstance();
        MailBoxes mailBoxes = mailBoxesDaoUtil.getMailboxesById(calendarEvent.mailboxId);
        if (mailBoxes != null) {
            String myAddress = mailBoxes.address;
            if (!TextUtils.isEmpty(myAddress)) {
                String organizer = calendarEvent.organizer;
                return myAddress.equalsIgnoreCase(organizer);
            }
        }

        return false;
    }

    private static void refreshData(Long pkid, MeetingEvents calendarEvent, boolean postSync) {
        // Listeners get the in-memory event at once on the caller's thread. The database write and
        // the MeetingKit status refresh then run later on an IO thread, so a listener may read the
        // store before it is updated.
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.UPDATE_MEETING_STATUS, calendarEvent));
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            MeetingEventsDaoUtil.getInstance().updateMeetingEvent(calendarEvent);
            MeetingKit.refreshMeetingStatus(calendarEvent.method, pkid, calendarEvent.mailboxId,
                    calendarEvent.recurrenceId, calendarEvent.eventUid, postSync);
            emitter.onNext(new Object());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Produces the extra recurrence line for MONTHLY and YEARLY rules only; every other frequency,
     * or a rule without a matching BY field, returns null.
     */
    private static String repeatNumberDescription(Context context, MeetingEvents calendarEvent) {
        String recurFreq = calendarEvent.rFreq;
        if (recurFreq != null) {
            String recurByMonthDay = calendarEvent.rByMonthDay;
            String rByMonth = calendarEvent.rByMonth;
            String rByYearDay = calendarEvent.rByYearDay;
            String rByWeekNo = calendarEvent.rByWeekNo;
            if ("MONTHLY".equals(recurFreq)) {
                //monthly per day
                if (!TextUtils.isEmpty(recurByMonthDay)) {
                    return String.format(context.getString(R.string.day_of_month_s), recurByMonthDay);
                }
            } else if ("YEARLY".equals(recurFreq)) {
                if ((!TextUtils.isEmpty(rByMonth) && !TextUtils.isEmpty(recurByMonthDay))) {
                    // Only the first month and first day of each list are used; Integer.parseInt
                    // throws NumberFormatException if either is not a plain integer.
                    String month = rByMonth.split(",")[0];
                    String day = recurByMonthDay.split(",")[0];
                    int m = Integer.parseInt(month);
                    int d = Integer.parseInt(day);

                    Calendar calendar = Calendar.getInstance();
                    // The year here only anchors the calendar, because the MMdd pattern prints
                    // just the month and day.
                    calendar.set(Calendar.YEAR, 2000);
                    calendar.set(Calendar.MONTH, m - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, d);

                    String monthDayString = TimeUtil.toLocalizedDateString(calendar.getTime(), "MMdd");
                    return String.format(context.getString(R.string.date_s), monthDayString);

                } else if (!TextUtils.isEmpty(rByYearDay)) {
                    return String.format(context.getString(R.string.day_of_year_s), rByYearDay);
                } else if (!TextUtils.isEmpty(rByWeekNo)) {
                    return String.format(context.getString(R.string.week_of_year_s), rByWeekNo);
                }
            }
        }
        return null;
    }

    /**
     * Clears both reply flags and stores the new status only when pkid matches the event. Status 2
     * or 3 is written, while any other value leaves the status untouched but still persists and
     * refreshes. The conversation list refresh is posted whether or not the ids match.
     */
    public static void replaySuccess(Long pkid, MeetingEvents calendarEvent, int status, boolean postSync) {
        if (pkid.equals(calendarEvent.pkid)) {
            calendarEvent.replaying = false;
            calendarEvent.replayFailed = false;
            if (2 == status) {
                calendarEvent.status = 2;
            } else if (3 == status) {
                calendarEvent.status = 3;
            }
            calendarEvent.updatedAt = System.currentTimeMillis();
            refreshData(pkid, calendarEvent, postSync);
        }
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
    }

    /**
     * Marks the reply as failed when pkid matches the event. An error message containing
     * "ErrorItemNotFound" opens a dialog that offers to ignore the meeting; any other error,
     * including a null one, goes to the mailbox error reporter.
     */
    public static void replyFailed(ChirpError operationErrorInfo, Long pkid, MeetingEvents calendarEvent,
                                   Context mContext, Host host, ChirpSingleCallback<Boolean> callback) {
        if (pkid.equals(calendarEvent.pkid)) {
            calendarEvent.replaying = false;
            calendarEvent.replayFailed = true;
        }

        boolean showDialog = false;
        if (operationErrorInfo != null && operationErrorInfo.getErrorMessage() != null) {
            showDialog = operationErrorInfo.getErrorMessage().contains("ErrorItemNotFound");
        }
        if (showDialog) {
            DialogManager.showExecuteDialog(host,
                    mContext.getString(R.string.meeting_response_failed),
                    mContext.getString(R.string.tips_for_ignore_meeting),
                    mContext.getString(R.string.cancel),
                    mContext.getString(R.string.ignore),
                    () -> {
                        // Status 6 is the value getStatusText shows as ignored and showButton
                        // treats as closed. The update is saved in the dialog's callback thread
                        // before listeners and the caller's callback are told.
                        calendarEvent.status = 6;
                        calendarEvent.updatedAt = System.currentTimeMillis();
                        MeetingEventsDaoUtil.getInstance().updateMeetingEvent(calendarEvent);
                        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                        if (callback != null) {
                            callback.callBack(true);
                        }
                    }, null);
        } else {
            MailboxErrorManager.newInstance().reportMailboxError(mContext.getString(R.string.failed_to_send_meeting_response),
                    operationErrorInfo);
        }
    }

    /**
     * 是否需要显示操作按钮
     */
    public static boolean showButton(MeetingEvents calendarEvent, boolean isDeletedCalendar) {
        // Answer buttons need a UID, a calendar that is not deleted, an event that is not expired,
        // and a known organizer who is not the mailbox owner. Only REQUEST messages qualify, and
        // status 4, 5 or 6 still hides the buttons.
        if (TextUtils.isEmpty(calendarEvent.eventUid)) {
            return false;
        }

        if (isDeletedCalendar) {
            return false;
        }

        if (isExpired(calendarEvent)) {
            return false;
        }

        if (TextUtils.isEmpty(calendarEvent.organizer)) {
            return false;
        }

        if (isOrganizer(calendarEvent)) {
            return false;
        }

        if (!Method.REQUEST.getValue().equals(calendarEvent.method)) {
            return false;
        }

        int status = calendarEvent.status;
        return 5 != status && 4 != status && 6 != status;


    }

    /**
     * 是否需要显示 ics 文件
     */
    public static boolean showCalendarIcon(MeetingEvents calendarEvent, boolean isDeletedCalendar) {
        // The calendar icon is limited to REQUEST messages with a UID that are neither deleted nor
        // expired, and whose status is 1 or 2.
        if (Method.REQUEST.getValue().equals(calendarEvent.method) && !TextUtils.isEmpty(calendarEvent.eventUid)) {
            if (isDeletedCalendar) {
                return false;
            }

            if (isExpired(calendarEvent)) {
                return false;
            }

            int status = calendarEvent.status;
            return 2 == status || 1 == status;
        }
        return false;
    }

    /**
     * Only sets the in-memory flags, so getStatusText shows the sending text until replaySuccess
     * or replyFailed clears them; nothing is persisted here.
     */
    public static void startReply(MeetingEvents calendarEvent) {
        calendarEvent.replaying = true;
        calendarEvent.replayFailed = false;
    }

    /**
     * Returns null for null or unrecognized input, which byDayDescription uses to tell a bare code
     * from one with an ordinal prefix.
     */
    private static String weekdayFrom(String rByDay) {
        if (rByDay == null) {
            return null;
        }
        int day;
        switch (rByDay) {
            case "MO":
                day = 21;
                break;
            case "TU":
                day = 22;
                break;
            case "WE":
                day = 23;
                break;
            case "TH":
                day = 24;
                break;
            case "FR":
                day = 25;
                break;
            case "SA":
                day = 26;
                break;
            case "SU":
                day = 20;
                break;
            default:
                return null;
        }
        // Each code selects a fixed calendar day that falls on that weekday, and the EEEE pattern
        // prints its full localized weekday name.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2019);
        calendar.set(Calendar.MONTH, 9);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return TimeUtil.toLocalizedDateString(calendar.getTime(), "EEEE");
    }
}
