package com.talnolio.sdk.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *
 * Offers static time converting methods helpers
 *
 */
public class DateTimeUtils {


  /**
   * Generic database script time constants
   */
  public static final String STR_ISO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  /**
   * The quoted 'Z' is matched as a literal character; the format's zone is UTC, which it stands for.
   */
  public static final DateFormat SDF_ISO_TIME_FORMAT = new SimpleDateFormat(STR_ISO_TIME_FORMAT, Locale.FRANCE);
  static {
    SDF_ISO_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  public static final String STR_DATE_FORMAT = "yyyy-MM-dd";
  public static final DateFormat SDF_DATE_FORMAT = new SimpleDateFormat(STR_DATE_FORMAT, Locale.FRANCE);

  public static final String STR_DB_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
  public static final DateFormat SDF_DB_DATETIME_FORMAT = new SimpleDateFormat(STR_DB_TIMESTAMP_FORMAT, Locale.FRANCE);

  /**
   * Generic getter of current date at Android format
   * @return "yyyy-MM-dd"
   */
  public static String getCurrentDateString(){
    final Date toDate = new Date();
    return DateToString(toDate);
  }

  public static String getCurrentDateTimeString() {
    final Date today = new Date();
    return DateTimeToString(today);
  }

  public static String DateToString(final Date date) {
    return SDF_DATE_FORMAT.format(date);
  }

  public static String DateTimeToString(final Date date) {
    return SDF_DB_DATETIME_FORMAT.format(date);
  }

  public static Date StringToDate(final String date, final String stringTimeF) {
    // Parses with the given stringTimeF pattern.
    return dateBuilder(date, new SimpleDateFormat(stringTimeF, Locale.FRANCE));
  }
  public static Date StringToDate(final String date) { return dateBuilder(date, SDF_DATE_FORMAT); }

  public static Date StringToDateTime(final String date) {
    return dateBuilder(date, SDF_DB_DATETIME_FORMAT);
  }

  /**
   * Returns null when parsing fails, so callers must check the result. Text left after a parsable
   * start is ignored rather than rejected.
   */
  public static Date dateBuilder(final String date, final DateFormat dateFormat) {
    Date dt = null;
    try {
      dt = dateFormat.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return dt;
  }


}
