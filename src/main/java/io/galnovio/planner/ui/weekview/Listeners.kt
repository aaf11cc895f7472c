package io.galnovio.planner.ui.weekview

import android.graphics.RectF
import java.util.Calendar

/**
 * Asked for the events between two dates each time the view shows a month it has not loaded yet.
 */
fun interface OnMonthChangeListener<T> {
    fun onMonthChange(startDate: Calendar, endDate: Calendar): List<WeekViewDisplayable<T>>
}

fun interface OnEventClickListener<T> {
    fun onEventClick(data: T, eventRect: RectF)
}

fun interface OnEventLongClickListener<T> {
    fun onEventLongClick(data: T, eventRect: RectF)
}

fun interface OnDoubleTapListener {
    fun onDoubleTap(time: Calendar)
}

fun interface OnRangeChangeListener {
    fun onRangeChanged(firstVisibleDate: Calendar, lastVisibleDate: Calendar)
}

fun interface ScrollListener {
    fun onFirstVisibleDateChanged(date: Calendar)
}
