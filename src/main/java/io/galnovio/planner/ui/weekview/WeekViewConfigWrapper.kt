/*
 * Holds the week view's mutable settings, with sizes turned into pixels from the display metrics
 * when built, plus the shared paints and the scroll origin. The derived sizes are getters
 * recomputed on every read, so changing text size, paddings, hourHeight or allDayRowHeight takes
 * effect at once.
 */
package io.galnovio.planner.ui.weekview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue

/**
 * Style and geometry of a week view, shared by the view and its drawers.
 */
class WeekViewConfigWrapper(context: Context) {

    private val metrics = context.resources.displayMetrics
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics)

    var numberOfVisibleDays = 3
    var hourHeight = dp(50f)
    var columnGap = dp(2f).toInt()
    var headerRowPadding = dp(10f).toInt()
    var eventPadding = dp(4f).toInt()
    var eventCornerRadius = dp(2f)
    var barWidth = dp(4f)
    /**
     * Plain pixels, unlike the dp-based sizes around it.
     */
    var hourSeparatorStrokeWidth = 2
    var nowLineStrokeWidth = dp(2f).toInt()
    var showNowLine = false
    var showNowLineDot = false
    var showHourSeparators = true
    var horizontalFlingEnabled = true

    var timeColumnTextColor = Color.BLACK
    var headerRowTextColor = Color.BLACK
    var headerRowBackgroundColor = Color.WHITE
    var todayHeaderTextColor = Color.BLUE
    var todayBackgroundColor = Color.rgb(239, 247, 254)
    var dayBackgroundColor = Color.WHITE
    var hourSeparatorColor = Color.LTGRAY
    var nowLineColor = Color.RED
    var nowLineDotColor = Color.RED
    var defaultEventColor = Color.rgb(155, 200, 240)
    var defaultEventTextColor = Color.BLACK

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(12f) }
    val eventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(12f) }
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var typeface: Typeface = Typeface.DEFAULT
        set(value) {
            // Keeps both text paints in step; setting a paint's typeface directly would leave this
            // field stale.
            field = value
            textPaint.typeface = value
            eventTextPaint.typeface = value
        }

    /** Scroll position: x in pixels from today's column, y from midnight (both zero or less). */
    val currentOrigin = PointF(0f, 0f)

    var allDayRowHeight = 0f

    /**
     * Follows textPaint, so a larger text size or another typeface widens the time column.
     */
    val timeColumnWidth: Float
        get() = textPaint.measureText("00:00") + 2 * eventPadding

    val headerHeight: Float
        get() = textPaint.textSize + 2 * headerRowPadding

    val totalHeaderHeight: Float
        get() = headerHeight + allDayRowHeight

    /**
     * Example: a view 1000 px wide, with a 60 px time column, a 4 px gap and 3 days, gives (1000 -
     * 60 - 8) / 3 ≈ 310.7 px; a view too narrow yields 0, never a negative width.
     */
    fun widthPerDay(viewWidth: Int): Float =
        ((viewWidth - timeColumnWidth - columnGap * (numberOfVisibleDays - 1)) / numberOfVisibleDays).coerceAtLeast(0f)

    /**
     * Lowest scroll offset: 800 px high with a 100 px header and 50 px hours gives 800 - 100 -
     * 1200 = -500; when the whole day fits it is 0, so there is no scrolling.
     */
    fun minOriginY(viewHeight: Int): Float = (viewHeight - totalHeaderHeight - hourHeight * 24).coerceAtMost(0f)
}
