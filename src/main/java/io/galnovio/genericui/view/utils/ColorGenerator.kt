package io.galnovio.genericui.view.utils

import android.graphics.Color
import kotlin.math.abs

/**
 * Colours picked from a key, always the same one for the same key (initials, a room name).
 */
class ColorGenerator private constructor(private val colors: List<Int>) {

    /** One of the palette's colours. */
    fun getRandomColor(key: String): Int = colors[abs(key.hashCode() % colors.size)]

    /** Any hue of the colour wheel, at a saturation and brightness that keep white text readable. */
    fun getRandomColorFull(key: String): Int =
        Color.HSVToColor(floatArrayOf(abs(key.hashCode() % 360).toFloat(), 0.6f, 0.8f))

    companion object {
        @JvmField
        val DEFAULT = ColorGenerator(
            listOf(
                0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
                0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DB6AC.toInt(),
                0xFF81C784.toInt(), 0xFFFFB74D.toInt(), 0xFFFF8A65.toInt(), 0xFFA1887F.toInt()
            )
        )
    }
}
