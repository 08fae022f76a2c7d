package com.quaralia.frame.core.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

	/** The date in a SimpleDateFormat pattern, e.g. "yyyyMMddHHmmss". */
	public static String convertDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
