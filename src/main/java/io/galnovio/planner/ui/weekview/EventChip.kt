package io.galnovio.planner.ui.weekview

import android.graphics.RectF

/**
 * The part of an event shown on one day, with the rectangle it was last drawn in.
 */
class EventChip<T>(
    val event: WeekViewEvent<T>,
    val originalEvent: WeekViewEvent<T>,
    var rect: RectF? = null
) {
    /** Horizontal place among overlapping chips: left and width as fractions of the day column. */
    var left = 0f
    var width = 1f

    fun isHit(x: Float, y: Float): Boolean = rect?.contains(x, y) ?: false
}
