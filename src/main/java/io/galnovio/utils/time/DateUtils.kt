/*
 * Formats dates for display with a set of SimpleDateFormat patterns created once in this
 * singleton, plus relative elapsed-time texts. isSameDay compares era, year and day of year in the
 * default calendar, and isItNow uses it against the current date to choose between a time or a
 * today label and a full date. The relative formatters subtract the given date from the current
 * time and report the largest whole unit that fits.
 */
package io.galnovio.utils.time

import android.content.Context
import android.content.res.Resources

import io.galnovio.utils.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * The patterns are built when DateUtils is first used, so names of days and months follow the
     * default locale at that moment; sdfTwitter, given no locale, also takes the default.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val fullTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("EEEE d MMMM", Locale.getDefault())
    private val dateYearFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private val dateMonthReduceYearFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private val dateMonthFormat = SimpleDateFormat("dd/MM", Locale.getDefault())
    private val sdfTwitter = SimpleDateFormat("d MMMM")
    private val fullFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

    fun isSameDay(currentDate: Date?, eventDate: Date?): Boolean {
        if (currentDate != null && eventDate != null) {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.time = currentDate
            calendar2.time = eventDate
            // Matching calendar fields instead of milliseconds means 23:59 and 00:01 of the next
            // day differ, while any two times on one calendar date match.
            return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        }
        // A null on either side always counts as a different day.
        return false
    }

    private fun isItNow(currentDate: Date?): Boolean {
        return if (null == currentDate) false else isSameDay(Date(), currentDate)
    }

    fun coolFormattedDate(date: Date?): String {
        // Today shows only as HH:mm, e.g. 14:05; any other day goes to formatedDateYear, and a
        // null date gives an empty string.
        return if (isItNow(date)) formatedTime(date) else formatedDateYear(date)
    }

    /**
     * Same choice as coolFormattedDate, but today is shown as the localized date_today text
     * instead of a time.
     */
    fun formatedDatePlanner(aContext: Context, date: Date?): String {
        return if (isItNow(date)) {
            aContext.getText(R.string.date_today).toString()
        } else
            formatedDateYear(date)
    }

    fun formatedTime(date: Date?): String {
        return timeFormat.format(date)
    }

    fun formatedFullTime(date: Date?): String {
        return fullTimeFormat.format(date)
    }

    fun formatedDate(date: Date?): String {
        return dateFormat.format(date)
    }

    fun fullDateFormat(date: Date?): String {
        return if (date == null) "" else fullFormat.format(date)
    }


    fun formatedDateYear(date: Date?): String {
        return if (date == null) "" else dateYearFormat.format(date)
    }

    fun formatedDateMonth(date: Date?): String {
        return if (date == null) "" else dateMonthFormat.format(date)
    }

    fun formatedDateMonthReduceYear(date: Date?): String {
        return if (date == null) "" else dateMonthReduceYearFormat.format(date)
    }

    /**
     * Each unit is truncated, so 90 minutes ago gives 1 h, and from 30 days on the day and month
     * name is shown instead.
     */
    fun formatedDateFromTweet(dateNF: Date): String {
        val now = Date()
        val diffInMs = (now.time - dateNF.time)
        val diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs)
        val diffInMin = TimeUnit.MILLISECONDS.toMinutes(diffInMs)
        val diffInHour = TimeUnit.MILLISECONDS.toHours(diffInMs)
        val diffInDay = TimeUnit.MILLISECONDS.toDays(diffInMs)

        // Units are tried smallest first, so each branch knows every smaller bound failed: 59 s
        // gives 59 sec, 3600 s gives 1 h, 29 days gives 29j.
        return if (diffInSec < 60) {
            "$diffInSec sec"
        } else if (diffInMin < 60) {
            "$diffInMin min"
        } else if (diffInHour < 24) {
            "$diffInHour h"
        } else if (diffInDay < 30) {
            "${diffInDay}j"
        } else {
            formatedDayDate(dateNF)
        }
    }

    /**
     * Uses the same difference as formatedDateFromTweet, but the count goes through plural
     * resources and is then wrapped in the date_utils_there_is string.
     */
    fun formatedTimeLeft(resource: Resources, dateNF: Date): String {
        val now = Date()
        var theReturn: String? = null
        val diffInMs = (now.time - dateNF.time)
        val diffInHour = TimeUnit.MILLISECONDS.toHours(diffInMs)
        val diffInMin = TimeUnit.MILLISECONDS.toMinutes(diffInMs)
        val diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs)
        val diffInDay = TimeUnit.MILLISECONDS.toDays(diffInMs)

        // Only the largest non-zero unit is used, e.g. 1 day 3 h gives just the day count. Under
        // one second, or for a future date, zero seconds is shown.
        if (diffInDay > 0) {
            // The Int argument selects the plural form, while the Long is the value formatted into
            // the text.
            theReturn = resource.getQuantityString(R.plurals.date_utils_day, diffInDay.toInt(), diffInDay)
        } else if (diffInHour > 0) {
            theReturn = resource.getQuantityString(R.plurals.date_utils_hour, diffInHour.toInt(), diffInHour)
        } else if (diffInMin > 0) {
            theReturn = resource.getQuantityString(R.plurals.date_utils_minute, diffInMin.toInt(), diffInMin)
        } else if (diffInSec > 0) {
            theReturn = resource.getQuantityString(R.plurals.date_utils_second, diffInSec.toInt(), diffInSec)
        } else {
            theReturn = resource.getQuantityString(R.plurals.date_utils_second, 0, 0L)
        }

        return resource.getString(R.string.date_utils_there_is, theReturn)
    }

    private fun formatedDayDate(d: Date): String {
        return sdfTwitter.format(d)
    }

    /**
     * Orders two longs ascending, giving -1, 0 or 1, e.g. compare(5, 3) is 1 and compare(3, 3) is
     * 0.
     */
    fun compare(x: Long, y: Long): Int {
        return if (x < y) -1 else if (x == y) 0 else 1
    }
}
