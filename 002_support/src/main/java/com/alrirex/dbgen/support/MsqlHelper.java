/*
 * Formats SQL date, time and timestamp values as text for mSQL statements. The date and time modes
 * sit in static fields shared by every caller, so a set call changes output everywhere. Timestamps
 * always use the millisecond count.
 */
package com.alrirex.dbgen.support;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Helper methods specific to mSQL Java drivers.
 * Includes several modes for formatting
 * date, time, timestamp values.
 */
public class MsqlHelper {
	/**
	 * Any value other than DATE_AS_LONG or TIME_AS_LONG selects the text form.
	 */
	protected static int dateHandling = MsqlHelper.DATE_AS_STRING;
	protected static int timeHandling = MsqlHelper.TIME_AS_STRING;

	public static final int DATE_AS_LONG = 1;
	public static final int DATE_AS_STRING = 2;
	public static final int TIME_AS_LONG = 3;
	public static final int TIME_AS_STRING = 4;

	public static String formatDate(Date value) {
		if (dateHandling == DATE_AS_LONG) {
			return "" + value.getTime();
		}
		else {
			DateFormat dfMonth = new SimpleDateFormat("MMM");
			DateFormat dfYear = new SimpleDateFormat("-yyyy");
			DateFormat dfDay = new SimpleDateFormat("dd-");
			// Builds the pattern dd-MMM-yyyy from three formatters, keeping only the first three
			// characters of the month name, which depends on the default locale.
			return dfDay.format(value) + dfMonth.format(value).substring(0, 3) + dfYear.format(value);
		}
	}

	public static String formatTime(Time value) {
		if (timeHandling == TIME_AS_LONG) {
			return "" + value.getTime();
		}
		else {
			DateFormat df = new SimpleDateFormat("HH:mm:ss");
			return df.format(value);
		}
	}

	/**
	 * Timestamps are always formatted as a long value.
	 */
	public static String formatTimestamp(Timestamp value) {
		return "" + value.getTime();
	}

	public static void setDateHandling(final int h) {
		dateHandling = h;
	}

	public static void setTimeHandling(final int h) {
		timeHandling = h;
	}
}
