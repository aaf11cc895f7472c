/*
 * Converts timestamps in seconds to Date, compares calendar days, and turns dates into display
 * strings. The formats are static SimpleDateFormat objects shared by every caller and built once
 * with the locale that is the default when the class loads. Relative strings count whole seconds,
 * minutes, hours or days between the date and the current time, truncating toward zero.
 */
package com.galnovio.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
	private static SimpleDateFormat fullTimeFormat = new SimpleDateFormat("HH:mm:ss.SSS",Locale.getDefault());
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM",Locale.getDefault());
	private static SimpleDateFormat dateYearFormat = new SimpleDateFormat("d MMMM yyyy",Locale.getDefault());

	private static final SimpleDateFormat sdfTwitter = new SimpleDateFormat("d MMMM");

	private static SimpleDateFormat fullFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.getDefault());
	
	public static Date getDate(long dateInSecond) {
		// Seconds are multiplied by 1000 because Date expects milliseconds: 1500 becomes 1,500,000
		// ms.
		return new Date(dateInSecond*1000);
	}

	public static boolean isSameDay(Date date, long dateInSeconds) {
		return isSameDay(date,getDate(dateInSeconds));
	}

	/**
	 * Two dates count as the same day when era, year and day of year match in the default time
	 * zone of Calendar.getInstance; a null on either side gives false.
	 */
	public static boolean isSameDay(Date date, Date date2) {
		if (date == null || date2 == null) return false;

		boolean result = false;
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date);
		cal2.setTime(date2);
		result |= ( (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
				cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
					(cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))));

		
		return result;
    }

	public static boolean isItNow(Date date)
	{
		if (date == null) return false;
			Date today = new Date();
			return isSameDay(today, date);
	}
	
	public static boolean isItBetween(Date from,Date to) {
		Date today = new Date();
		// Both bounds are exclusive, and neither is checked for null.
		return today.after(from) && today.before(to);
	}
	
	
	/**
	 * A date on today's day shows only its time as "HH:mm"; any other day shows as "d MMMM yyyy".
	 */
	public static String coolFormattedDate(Date date) {
		if (isItNow(date)) {
			return formatedTime(date);
		} else {
			return formatedDateYear(date);
		}
	}
	
    public static String formatedDatePlanner(Context context,Date date) {
		if (isItNow(date)) {
			// Today's date is replaced by a localized string resource; any other date uses the
			// same day-month-year format as coolFormattedDate.
			return context.getText(R.string.date_today).toString();
		}
    	return formatedDateYear(date);
    }	
    
	public static String formatedTime(Date date)
	{
		return timeFormat.format(date);
	}
	
	public static String formatedFullTime(Date date) {
		return fullTimeFormat.format(date);
	}

	public static String formatedDate(Date date)
	{
		return dateFormat.format(date);
	}
	
    public static String fullDateFormat(Date date)
    {
    	if (date == null) return "";
    	return fullFormat.format(date);
    }	
    
	public static String formatedDateYear(Date date)
	{
		if (date == null) return "";
		return dateYearFormat.format(date);
	}

	/**
	 * Elapsed time since the date, or day and month if older than 30 days
	 */
	public static String formatedDateFromTweet(Date date) {
		Date dateNow = new Date();
		// A date 90 minutes in the past gives 5400 seconds and 90 minutes, both past their limits,
		// then 1 hour, so the result is "1 h". A date in the future makes the difference negative,
		// which lands in the seconds branch.
		long timeDiff  = dateNow.getTime() -date.getTime();
		long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff);
		long hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
		long days = TimeUnit.MILLISECONDS.toDays(timeDiff);
		if (seconds < 60) {  // seconds
			return seconds+" sec";
		} else if (minutes < 60) { // minutes
			return minutes + " min";
		} else if (hours < 24) { // hours
			return hours  + " h";
		} else if (days < 30) { // days
			return days +"j";
		} else { // date
			return formatedDayDate(date);
		}
	}

	public static String formatedTimeLeft(Date date) {
		Date dateNow = new Date();
		// Truncation decides the unit: 26 hours ahead gives "1 j", 90 seconds ahead gives "1 min",
		// and anything under one second ahead or already past gives null, so callers must handle a
		// null result.
		long timeDiff  = date.getTime() - dateNow.getTime();
		long hours = TimeUnit.MILLISECONDS.toHours(timeDiff);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff);
		long days = TimeUnit.MILLISECONDS.toDays(timeDiff);
		if (days > 0) {  // day
			return days+" j";
		} else if (hours > 0) { // hours
			return hours + " h";
		} else if (minutes > 0) { // minutes
			return minutes  + " min";
		} else if (seconds > 0) { // seconds
			return seconds +" sec";
		} else { // already passed
			return null;
		}
	}

	public static String formatedDayDate(Date date) {
		return sdfTwitter.format(date);
	}

	public static int compare (long x, long y) {
		// Returns -1, 0 or 1, the same order as Long.compare.
		return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}

	public static boolean isBetween(long value, long begin, long finish) {
		// Both ends are exclusive: isBetween(5, 5, 10) is false and isBetween(6, 5, 10) is true.
		return value > begin && value < finish;
	}
}
