/*
 * Converts epoch-millisecond instants into display strings using date4j in the device's default
 * time zone, and also reads the current clock in milliseconds or seconds.
 */
package com.tg.cten.tools;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class DateTimeUtils {

	public static long getSystemTime() {
		return System.currentTimeMillis();
	}


	public static int getIntegerTime() {
		// Truncates to whole seconds, so 1700000000999 ms becomes 1700000000.
		return (int) (System.currentTimeMillis() / 1000);
	}

	public static String getShort(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("YYYY-MM-DD");
	}

	public static String getShort(String time) {
		// Parses the text as epoch milliseconds, and non-numeric input throws
		// NumberFormatException to the caller.
		DateTime dt = DateTime.forInstant(Long.parseLong(time), TimeZone.getDefault());
		return dt.format("YYYY-MM-DD");
	}

	public static String getLong(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("YYYY-MM-DD hh:mm:ss");
	}

	public static String getLong(String time) {
		DateTime dt = DateTime.forInstant(Long.parseLong(time), TimeZone.getDefault());
		return dt.format("YYYY-MM-DD hh:mm:ss");
	}

	public static String getInfoDate(long time) {
		return DateTime.forInstant(time, TimeZone.getDefault()).format("MM-DD hh:mm");
	}



	public static String getRecordsDate(long time) {
		DateTime target = DateTime.forInstant(time, TimeZone.getDefault());
		DateTime todayStart = DateTime.today(TimeZone.getDefault());
		DateTime yesterdayStart = todayStart.minusDays(1);
		Integer dayOfWeek = todayStart.getWeekDay();
		DateTime weekStart;
		// date4j numbers weekdays from 1 (Sunday) to 7 (Saturday), so weeks here start on Monday:
		// Wednesday (4) steps back 2 days, and Sunday (1) steps back 6 days to the previous
		// Monday.
		if (dayOfWeek > 1) {
			weekStart = todayStart.minusDays(dayOfWeek - 2);
		}else {
			weekStart = todayStart.minusDays(dayOfWeek - 2 + 7);
		}
		DateTime monthStart = todayStart.getStartOfMonth();
		// Checks run from the narrowest range outward, so each instant gets the first label it
		// matches, and future instants also count as today.
		if (target.gteq(todayStart)) {
			return "今天";
		}else if (target.gteq(yesterdayStart)) {
			return "昨天";
		}else if (target.gteq(weekStart)) {
			return "本周";
		}else if (target.gteq(monthStart)) {
			return "本月";
		}else {
			return "更久";
		}
	}

	public static String getWeek(long time) {
		String[] weeks = new String[]{"周日","周一", "周二","周三","周四","周五", "周六"};
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		// Sunday is weekday 1, which gives index 0.
		return weeks[dt.getWeekDay()-1];
	}

	public static String getString(long time) {
		return DateTime.forInstant(time, TimeZone.getDefault()).format("YYYY年MM月DD日  hh:mm:ss");
	}

	public static String getOnlyNumber(long time){
		return DateTime.forInstant(time, TimeZone.getDefault()).format("YYYYMMDD");
	}
}
