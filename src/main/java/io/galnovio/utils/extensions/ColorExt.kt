/*
 * Color helpers: a luminance-based darkness score for packed color ints, and a bitmap's most
 * common palette color.
 */
package io.galnovio.utils.extensions

import android.graphics.Bitmap
import android.graphics.Color

import androidx.palette.graphics.Palette

fun Int.isLight(): Boolean {
    return getDarkness() < 0.5
}

fun Int.getDarkness(): Double {
    // Weighted channels over 255 give luminance in 0..1, so white yields darkness 0 and black 1.
    return 1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
}

// Most populous swatch first
fun Bitmap.getDominantColor(): Int? =
    Palette.from(this).generate().swatches.toMutableList().apply {
        // firstOrNull below returns null when Palette finds no swatches.
        sortByDescending {
            it.population
        }
    }.firstOrNull()?.rgb
