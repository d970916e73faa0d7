/*
 * Converts between Date values and text in fixed patterns and does calendar arithmetic, all in the
 * JVM default time zone except getUTCToString. Every date-text input except millisecond stamps
 * goes through the private parse, so its digit-count rule decides how callers' strings are read.
 * Day, hour and second shifts go through add on a fresh Calendar. A parse failure reaches callers
 * of any string-taking method as IllegalArgumentException.
 */
package com.misaza.gwmange.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间格式转换。每次调用新建 SimpleDateFormat，实例可被多线程共用。
 * 解析时只取文本中的数字，按位数认作 yyyyMMdd、yyyyMMddHH、yyyyMMddHHmm 或 yyyyMMddHHmmss，
 * 所以 "2024-01-02"、"2024-01-02 10:00:00"、"20240102_1000" 都可解析。
 */
public class DateFormat {

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	private static Date parse(String time) {
		// Extra digits beyond the chosen pattern are cut, e.g. 11 digits "20240102103" become
		// "2024010210" read as yyyyMMddHH; a null input throws NullPointerException here.
		String digits = time.replaceAll("\\D", "");
		String pattern;
		if (digits.length() >= 14) {
			digits = digits.substring(0, 14);
			pattern = "yyyyMMddHHmmss";
		} else if (digits.length() >= 12) {
			digits = digits.substring(0, 12);
			pattern = "yyyyMMddHHmm";
		} else if (digits.length() >= 10) {
			digits = digits.substring(0, 10);
			pattern = "yyyyMMddHH";
		} else {
			// Fewer than 10 digits are kept as they are, and an empty digit string fails to parse.
			pattern = "yyyyMMdd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Strict parsing rejects out-of-range fields, so "20240230" throws instead of rolling into
		// March.
		sdf.setLenient(false);
		try {
			return sdf.parse(digits);
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间格式错误：" + time, e);
		}
	}

	private static Date add(Date date, int field, int amount) {
		// Adding DATE on a default-zone Calendar keeps the wall-clock time across daylight-saving
		// shifts, unlike the millisecond division in dayDifference.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}

	/** yyyy-MM-dd HH:mm:ss */
	public String dateTimeToStrLong(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	/** yyyy-MM-dd HH，调用方再拼 ":00:00" */
	public String dateTimeToStrLongH(Date date) {
		return format(date, "yyyy-MM-dd HH");
	}

	/** yyyy-MM-dd HH:mm，末两位为分钟 */
	public String dateTimeToStrLongMin(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** TXT 导出行首时间 yyyy-MM-dd HH:mm */
	public String dateTimeToStrLongM(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 编号用紧凑时间 yyyyMMddHHmmssSSS */
	public String dateTimeToStrLongSS(Date date) {
		return format(date, "yyyyMMddHHmmssSSS");
	}

	/** 图片文件名用时间 yyyyMMddHHmmss */
	public String dateTimeToStrLongImg(Date date) {
		return format(date, "yyyyMMddHHmmss");
	}

	/** yyyy-MM-dd HH:mm:ss */
	public String dateToStringFull(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	public Date stringToDateHMS(String time) {
		return parse(time);
	}

	public Date stringToDateHH(String time) {
		return parse(time);
	}

	/** 图片文件名时间 yyyyMMdd_HHmmss */
	public Date stringToDateSS(String time) {
		return parse(time);
	}

	/** CSV 文件日期与时间拼接 */
	public Date stringToDateSSl(String time) {
		return parse(time);
	}

	/** yyyyMMdd -> yyyy-MM-dd（图片日期目录） */
	public String stringToStringyyyyMMdd(String time) {
		return format(parse(time), "yyyy-MM-dd");
	}

	/** yyyyMMdd_HHmm -> yyyyMMddHHmm（图片文件名） */
	public String stringToStringyyyyMMddHHmm(String time) {
		return format(parse(time), "yyyyMMddHHmm");
	}

	/** 当前时间 */
	public Date getDayDate() {
		return new Date();
	}

	/**
	 * 当前时间加 day 天；返回 java.sql.Date（保留时分秒毫秒），可直接交给 PreparedStatement.setDate
	 */
	public java.sql.Date getDayDate(int day) {
		return new java.sql.Date(add(new Date(), Calendar.DATE, day).getTime());
	}

	/** 加 day 天后当天 hour 点整 */
	public Date getDayDate(int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, day);
		// The Calendar is lenient, so hour 24 becomes 00:00 of the following day.
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** sec 秒前 yyyy-MM-dd HH:mm:ss */
	public String beforeSec(int sec) {
		// A negative sec yields a future time.
		return dateTimeToStrLong(add(new Date(), Calendar.SECOND, -sec));
	}

	/** time 加 day 天，yyyy-MM-dd HH:mm:ss */
	public String getCurrentTime(String time, int day) {
		return dateTimeToStrLong(add(parse(time), Calendar.DATE, day));
	}

	/** time 加 hour 小时，yyyy-MM-dd HH:mm:ss */
	public String getCurrentHourse(String time, int hour) {
		return dateTimeToStrLong(add(parse(time), Calendar.HOUR_OF_DAY, hour));
	}

	/** start 到 end 之间的整点序列（含两端），从 start 起每次加一小时 */
	public List<Date> spellDates(Date start, Date end) {
		List<Date> dates = new ArrayList<Date>();
		// Steps from start itself without rounding to the hour: start 10:30 and end 12:30 give
		// 10:30, 11:30 and 12:30; start after end gives an empty list.
		for (Date d = start; !d.after(end); d = add(d, Calendar.HOUR_OF_DAY, 1)) {
			dates.add(d);
		}
		return dates;
	}

	/** first 晚于 second 返回 1，早于返回 -1，相同返回 0 */
	public int compare_date(String first, String second) {
		return Integer.signum(parse(first).compareTo(parse(second)));
	}

	/** end - start 的整天数 */
	public int dayDifference(String start, String end) {
		// Integer division truncates toward zero: 47 hours gives 0 days, and end before start
		// gives a negative count.
		return (int) ((parse(end).getTime() - parse(start).getTime()) / (24 * 3600 * 1000L));
	}

	/** end - start 的整小时数 */
	public int timeDifferenceHH(String start, String end) {
		// 90 minutes gives 1; minus 90 minutes gives -1.
		return (int) ((parse(end).getTime() - parse(start).getTime()) / (3600 * 1000L));
	}

	/** end - start 的整分钟数 */
	public int timeDifferenceMM(String start, String end) {
		return (int) ((parse(end).getTime() - parse(start).getTime()) / (60 * 1000L));
	}

	/** 毫秒时间戳 -> yyyy-MM-dd HH */
	public String stampToDateH(String stamp) {
		return format(longStampForDate(stamp), "yyyy-MM-dd HH");
	}

	/** 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss */
	public String stampToDateS(String stamp) {
		return format(longStampForDate(stamp), "yyyy-MM-dd HH:mm:ss");
	}

	/** 当前 UTC 时间加 hour 小时，yyyyMMddHHmmss */
	public String getUTCToString(int hour) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The offset moves the instant, then its wall time is printed in UTC whatever the JVM zone
		// is.
		return sdf.format(add(new Date(), Calendar.HOUR_OF_DAY, hour));
	}

	/** 毫秒时间戳 -> Date */
	public static Date longStampForDate(String stamp) {
		// Surrounding whitespace is trimmed; non-numeric text throws NumberFormatException.
		return new Date(Long.parseLong(stamp.trim()));
	}
}
