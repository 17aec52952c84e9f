/*
 * Formats the current date, or a millisecond time, as text with fixed patterns; each call builds a
 * new formatter.
 */
package com.example.playtabtest.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

	// 当前日期，如 2017-05-20
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	// 毫秒时间转为文字，如 2017-05-20 14:30:00
	public static String getDateToString(long time) {
		// time is milliseconds since the epoch, shown in the JVM's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}
}
