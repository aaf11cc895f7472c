package io.galnovio.planner.ui.weekview

import android.graphics.Canvas
import java.util.Calendar

/**
 * The days being drawn, and the x where the first of them starts.
 */
class DrawingContext(val dateRange: List<Calendar>, val startPixel: Float) {
    fun startPixelOf(index: Int, widthPerDay: Float, columnGap: Int) = startPixel + index * (widthPerDay + columnGap)
}

interface CachingDrawer {
    fun draw(drawingContext: DrawingContext, canvas: Canvas)
    fun clear()
}

inline fun Canvas.drawInRect(left: Number, top: Number, right: Number, bottom: Number, block: Canvas.() -> Unit) {
    save()
    clipRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    block()
    restore()
}
