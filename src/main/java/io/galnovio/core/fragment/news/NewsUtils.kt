/*
 * Formats news dates for display: an age label from a timestamp in epoch seconds, a start/end text
 * for events, and epoch milliseconds from the same ISO UTC strings. The two string functions parse
 * with the same UTC pattern and check each string against a regex first. A string that does not
 * match is never parsed, so the result is empty text or -1 instead.
 */
package io.galnovio.core.fragment.news

import android.content.res.Resources

import io.galnovio.core.R

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Weeks

fun Long.toPublishedDate(resources: Resources): String {
    val today: DateTime = DateTime.now()
    // The receiver is in seconds and is scaled to milliseconds; for example, 1700000000 becomes
    // 1700000000000 ms.
    val elementDate: DateTime = DateTime(this * 1000)

    val days: Int = Days.daysBetween(elementDate, today).days
    val weeks: Int = Weeks.weeksBetween(elementDate, today).weeks
    val hours: Int = Hours.hoursBetween(elementDate, today).hours

    // Checks go from the largest unit down, so 10 days ago gives "1 week" and not "10 days".
    // Anything under one hour, or a future date with negative counts, shows as today.
    return when {
        weeks > 0 -> resources.getString(R.string.news_x_weeks_ago, weeks.toString())
        days > 0 -> resources.getString(R.string.news_x_days_ago, days.toString())
        hours > 0 -> resources.getString(R.string.news_x_hours_ago, hours.toString())
        else -> resources.getString(R.string.today)
    }
}

fun Resources.convertDate(startDate: String, endDate: String): String {
    // The 'Z' is a quoted literal, so the UTC time zone set here is what makes the parse read the
    // text as UTC. The output formatters below use the device's default zone.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}Z")

    var eventDate = ""

    // Parsing happens only after a regex match, which keeps invalid text away from parse and its
    // ParseException.
    if (pattern.matcher(startDate).matches()) {
        val startDateparsed = formatter.parse(startDate)
        eventDate =
            getString(R.string.start_date_event, format.format(startDateparsed), timeFormat.format(startDateparsed))

        // The end date is added only inside the start branch. A valid end date with an invalid
        // start date still gives an empty string.
        if (pattern.matcher(endDate).matches()) {
            val endDateParsed = formatter.parse(endDate)
            eventDate += " " + getString(
                R.string.end_date_event,
                format.format(endDateParsed),
                timeFormat.format(endDateParsed)
            )
        }
    }

    return eventDate
}

fun String.convertToMillis(): Long {
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}Z")


    return if (pattern.matcher(this).matches()) {
        // Both a null parse result and a failed match give -1, which marks an invalid date.
        formatter.parse(this)?.time ?: -1
    } else
        -1
}
