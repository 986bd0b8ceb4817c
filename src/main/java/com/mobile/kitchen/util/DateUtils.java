/*
 * Formats dates with a new SimpleDateFormat on each call. isToday compares the caller's string
 * exactly to today's yyyy-MM-dd text.
 */
package com.mobile.kitchen.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 日期（yyyy-MM-dd）是否为今天
	 */
	public static boolean isToday(String date) {
		return format(new Date(), "yyyy-MM-dd").equals(date);
	}
}
