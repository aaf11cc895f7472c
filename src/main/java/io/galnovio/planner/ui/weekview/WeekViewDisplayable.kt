package io.galnovio.planner.ui.weekview

/**
 * Anything the week view can show: it turns itself into a [WeekViewEvent] carrying it as data.
 */
interface WeekViewDisplayable<T> {
    fun toWeekViewEvent(): WeekViewEvent<T>
}
