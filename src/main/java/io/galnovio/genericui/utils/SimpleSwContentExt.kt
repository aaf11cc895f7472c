/*
 * Scales the content's height to fit a parent width, then caps the result at that width.
 */
package io.galnovio.genericui.utils

import io.galnovio.domain.SimpleSwContent

fun SimpleSwContent.getScaleHeight(parentWidth: Int): Int {
        val ratio = parentWidth.toFloat() / w
        val h = h.times(ratio)
        return (if (h > parentWidth) parentWidth else h).toInt()
    }
