/*
 * Paints an EventChip inside the rect the week view gave it: a rounded background, an optional
 * left bar, then a StaticLayout of its title and location clipped to the rect. The layout is
 * either passed in or built by textLayout. A chip without a rect draws nothing. Colors fall back
 * to the config defaults when the event style leaves them null.
 */
package io.galnovio.planner.ui.weekview

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils

/**
 * Draws one event chip: its background, the optional bar on its left and its text.
 */
class EventChipDrawer<T>(context: Context, private val config: WeekViewConfigWrapper) {

    fun draw(chip: EventChip<T>, canvas: Canvas, textLayout: StaticLayout?) {
        val rect = chip.rect ?: return
        val style = chip.event.style
        val paint = config.fillPaint
        paint.color = style.backgroundColor ?: config.defaultEventColor
        canvas.drawRoundRect(rect, config.eventCornerRadius, config.eventCornerRadius, paint)
        if (style.isBarVisible) {
            paint.color = style.barColor ?: config.defaultEventColor
            canvas.drawRect(rect.left, rect.top, rect.left + config.barWidth, rect.bottom, paint)
        }
        val layout = textLayout ?: textLayout(chip) ?: return
        canvas.drawInRect(rect.left, rect.top, rect.right, rect.bottom) {
            // Text is shifted by the padding, plus the bar width when the bar shows, so it starts
            // beside the bar.
            translate(rect.left + config.eventPadding + if (style.isBarVisible) config.barWidth else 0f, rect.top + config.eventPadding)
            layout.draw(this)
        }
    }

    fun textLayout(chip: EventChip<T>): StaticLayout? {
        val rect = chip.rect ?: return null
        val width = (rect.width() - 2 * config.eventPadding).toInt()
        // Returns null when the padding leaves no width, so draw then paints no text.
        if (width <= 0) return null
        val event = chip.event
        // Title and a non-empty location go on separate lines; title "Meeting" with location ""
        // gives just "Meeting".
        val text = listOfNotNull(event.title, event.location?.takeIf { it.isNotEmpty() }).joinToString("\n")
        val paint = config.eventTextPaint
        paint.color = event.style.textColor ?: config.defaultEventTextColor
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    }
}
