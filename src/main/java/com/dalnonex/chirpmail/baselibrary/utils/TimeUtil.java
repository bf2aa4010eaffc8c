/*
 * Timestamp helpers for the mail app, all static and working in the device's default calendar and
 * time zone. Day checks compare year and day-of-year, and relative days such as yesterday or
 * tomorrow are made by shifting one timestamp by whole days before that comparison. Mail list and
 * subject times are chosen in tiers (today, yesterday, last seven days, this year, older), while
 * meeting times use only this year versus other years; both build their text from locale skeletons
 * through toLocalizedDateString. It also has plain pattern formatting and parsing and a
 * minutes:seconds clock formatter.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.text.format.DateFormat;

import com.dalnonex.chirpmail.baselibrary.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	public static final String DATE_YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";

	/**
	 * Fixed lengths of a day and a week in seconds and in milliseconds; they ignore
	 * daylight-saving shifts.
	 */
	public static long dayInSeconds = 24 * 60 * 60;
	public static long weekInSeconds = 7 * dayInSeconds;
	public static long dayInMilliSeconds = dayInSeconds * 1000;
	public static long weekInMilliSeconds = weekInSeconds * 1000;

	public static boolean isToday(Long milliseconds) {
		return isSameDay(System.currentTimeMillis(), milliseconds);
	}

	public static boolean isYesterday(Long milliseconds) {
		// Shifts the target forward one day and compares it with now, so a time at any hour of the
		// previous calendar day matches.
		return isSameDay(System.currentTimeMillis(), milliseconds + dayInMilliSeconds);
	}

	public static boolean isTomorrow(Long milliseconds) {
		return isSameDay(System.currentTimeMillis() + dayInMilliSeconds, milliseconds);
	}

	public static boolean is2DaysLater(Long milliseconds) {
		return isSameDay(System.currentTimeMillis() + 2 * dayInMilliSeconds, milliseconds);
	}

	/**
	 * 判断两个时间戳是不是同一天
	 * 
	 * @param milliseconds1
	 * @param milliseconds2
	 * @return 同一天返回true，否返回false
	 */
	public static boolean isSameDay(Long milliseconds1, Long milliseconds2) {
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTimeInMillis(milliseconds1);
		calendar2.setTimeInMillis(milliseconds2);
		// Both year and day-of-year must match, since day-of-year alone repeats every year.
		return calendar1.get(Calendar.YEAR) == (calendar2.get(Calendar.YEAR))

		&& calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * 两个时间戳是不是同一年
	 * 
	 * @param milliseconds1
	 * @param milliseconds2
	 * @return
	 */
	public static boolean isSameYear(Long milliseconds1, Long milliseconds2) {
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTimeInMillis(milliseconds1);
		calendar2.setTimeInMillis(milliseconds2);
		return calendar1.get(Calendar.YEAR) == (calendar2.get(Calendar.YEAR));
	}

	/**
	 * 某段时间是否是本周
	 * 
	 * @param milliseconds
	 * @return
	 */
	public static boolean isThisWeek(long milliseconds) {
		Calendar calendar = Calendar.getInstance();
		// Only week-of-year numbers are compared, taken from the default calendar's week rules;
		// the year is not checked.
		int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
		calendar.setTime(new Date(milliseconds));
		int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
		if (paramWeek == currentWeek) {
			return true;
		}
		return false;
	}

	/**
	 * 格式化时间戳，用于邮件主题和邮件列表
	 *
	 * @param date
	 * @param addTime
	 * @return
	 */
	private static String toCZDateString(Date date, boolean addTime) {
		if (date == null) {
			return "";
		}

		long targetTime = date.getTime();
		long nowTime = System.currentTimeMillis();
		// Elapsed time is raw milliseconds, so a future timestamp past tomorrow gives a negative
		// value and takes the weekday branch.
		long elapse = nowTime - targetTime;
		String dateValue;
		// 当天-昨天-一周以内-本年-其它
		if (isToday(targetTime)) {
			dateValue = DateFormat.getTimeFormat(GlobalCache.getContext()).format(date);
		} else if (isYesterday(targetTime)) {
			String suffix = DateFormat.getTimeFormat(GlobalCache.getContext()).format(date);
			if (addTime) {
				dateValue = String.format(GlobalCache.getContext().getString(R.string.yesterday_s), suffix);
			} else
				dateValue = GlobalCache.getContext().getResources().getString(R.string.yesterday);
		} else if (elapse < weekInMilliSeconds) {
			dateValue = toLocalizedDateString(date, addTime ? "EEEE hh:mm" : "EEEE");
		} else if (isSameYear(targetTime, nowTime)) {
			dateValue = toLocalizedDateString(date, addTime ? "Md hh:mm" : "Md");
		} else {
			dateValue = toLocalizedDateString(date, addTime ? "yMd hh:mm" : "yMd");
		}
		return dateValue;
	}

	/**
	 * 格式化时间戳，用于日历
	 *
	 * @param date
	 * @param addTime
	 * @return
	 */
	private static String toCZMeetingDateString(Date date, boolean addTime) {
		if (date == null) {
			return "";
		}

		long targetTime = date.getTime();
		long nowTime = System.currentTimeMillis();
		String dateValue;
		// 今年(输出X月X日，周X)-其它(输出年份，输出X月X日，周X)
		if (isSameYear(targetTime, nowTime)) {
			dateValue = toLocalizedDateString(date, addTime ? "EEEEMMMd HH:mm" : "EEEEMMMd");
		} else {
			dateValue = toLocalizedDateString(date, addTime ? "EEEEyMMMd HH:mm" : "EEEEyMMMd");
		}
		return dateValue;
	}

	public static String toLocalizedDateString(Date date, String skeleton) {
		// Skeleton letters are turned into the locale's own field order and separators, e.g. "Md"
		// in en_US gives "M/d".
		String pattern = DateFormat.getBestDateTimePattern(StringUtil.getLocale(), skeleton);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		return simpleDateFormat.format(date);
	}

	/**
	 * 格式化时间戳，用于会议通知
	 *
	 * @param milliseconds
	 * @return
	 */
	public static String getMeetingTimeString(Long milliseconds) {
		Date date = new Date(milliseconds);
		return toCZMeetingDateString(date, true);
	}

	/**
	 * 格式化时间戳，用于会议通知;不含时间
	 *
	 * @param milliseconds
	 * @return
	 */
	public static String getMeetingTimeStringSimple(Long milliseconds) {
		Date date = new Date(milliseconds);
		return toCZMeetingDateString(date, false);
	}

	/**
	 * 格式化时间戳，用于邮件主题和邮件列表
	 *
	 * @param milliseconds
	 * @return
	 */
	public static String getTimeString(Long milliseconds) {
		Date date = new Date(milliseconds);
		return toCZDateString(date, true);
	}

	/**
	 * 格式化时间戳，用于邮件主题和邮件列表;不含时间
	 *
	 * @param milliseconds
	 * @return
	 */
	public static String getTimeStringSimple(Long milliseconds) {
		Date date = new Date(milliseconds);
		return toCZDateString(date, false);
	}

	public static String dateFormat(Date date, String format) {
		return new SimpleDateFormat(format, StringUtil.getLocale()).format(date);
	}

	/**
	 * 输入毫秒值，输出当以的格式时间
	 * 
	 * @param seconds
	 * @return
	 */

	public static String getTime(long seconds, String format) {
		// The value is treated as epoch milliseconds despite its name.
		return dateFormat(new Date(seconds), format);
	}

	public static long getLongByTime(String time, String format) {
		SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
		try {
			// An unparsable string is logged and gives 0, which callers cannot tell apart from the
			// epoch itself.
			return sf.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 格式化毫秒值为时钟，如1000 -> "0:01"
	 *
	 * @param mss
	 * @return
	 */
	public static String formatMillSecondClock(Long mss) {
		// Null, zero or negative input gives "" instead of "0:00".
		if (mss == null || mss <= 0) {
			return "";
		}
		Integer ss = 1000;
		Integer mm = 60 * ss;
		// 分钟数不按小时取余
		Long minute = mss / mm;
		Long second = (mss - minute * mm) / ss;
		StringBuffer sb = new StringBuffer();
		// One to nine minutes are zero-padded, but zero minutes prints a single "0".
		if (minute > 0) {
			if (minute > 9) {
				sb.append(minute + ":");
			} else {
				sb.append("0" + minute + ":");
			}
		} else {
			sb.append("0:");
		}
		if (second > 0) {
			if (second > 9) {
				sb.append(second);
			} else {
				sb.append("0" + second);
			}
		} else {
			sb.append("00");
		}
		return sb.toString();
	}
}
