/*
 * Renders all-day event chips from the layouts held in WeekViewCache into the header band to the
 * right of the time column.
 */
package io.galnovio.planner.ui.weekview

import android.content.Context
import android.graphics.Canvas

/**
 * Takes care of rendering all-day events.
 *
 * @param T The event type
 */
class AllDayEventsDrawer<T>(
    context: Context,
    private val config: WeekViewConfigWrapper,
    private val cache: WeekViewCache<T>
) : CachingDrawer {
    private val eventChipDrawer = EventChipDrawer<T>(context, config)
    override fun draw(drawingContext: DrawingContext, canvas: Canvas) {
        // The rectangle spans from the time column's width to the canvas width, and from the top
        // down to the full header height.
        canvas.drawInRect(
            config.timeColumnWidth,
            0f,
            canvas.width,
            config.totalHeaderHeight
        ) {
            for (layout in cache.allDayEventLayouts) {
                // The !! throws if a cached layout has a null key; the entry's value is handed to
                // the chip drawer alongside the event.
                eventChipDrawer.draw(layout.key!!, canvas, layout.value)
            }
        }
    }

    override fun clear() {
        // Empties the cached all-day layouts that draw iterates over.
        cache.clearAllDayEventLayouts()
    }
}
