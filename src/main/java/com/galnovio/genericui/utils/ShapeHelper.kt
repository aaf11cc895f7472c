/*
 * Maps an optional EnumShapeIcon to the raw resource id of its shape. Null, unlisted and
 * LONG_BUTTON values fall back to DEFAULT_SHAPE, the same resource HEXA_VERTICAL uses. The two
 * functions differ only in how they handle NONE.
 */
package com.galnovio.genericui.utils

import com.galnovio.genericui.R

import io.galnovio.domain.enums.EnumShapeIcon

object ShapeHelper {
    fun getShape(shape: EnumShapeIcon?): Int {
        return when (shape) {
            EnumShapeIcon.OCTO -> R.raw.octo_gamo
            EnumShapeIcon.RECT -> R.raw.rect_gamo
            EnumShapeIcon.CIRCLE -> R.raw.circle_gamo
            EnumShapeIcon.HEXA_VERTICAL -> R.raw.hexa_quart_gamo
            EnumShapeIcon.HEXA -> R.raw.hexa_gamo
            EnumShapeIcon.STAR -> R.raw.star_gamo
            EnumShapeIcon.HEART -> R.raw.heart_gamo
            EnumShapeIcon.PENTA -> R.raw.pentagone_gamo
            EnumShapeIcon.DIAMOND -> R.raw.diamond_gamo
            // NONE maps to the rectangle here, while getNotNoneShape sends it to the default
            // branch.
            EnumShapeIcon.NONE -> R.raw.rect_gamo
            EnumShapeIcon.LONG_BUTTON -> DEFAULT_SHAPE
            else -> DEFAULT_SHAPE
        }
    }

    fun getNotNoneShape(shape: EnumShapeIcon?): Int {
        return when (shape) {
            EnumShapeIcon.OCTO -> R.raw.octo_gamo
            EnumShapeIcon.RECT -> R.raw.rect_gamo
            EnumShapeIcon.CIRCLE -> R.raw.circle_gamo
            EnumShapeIcon.HEXA_VERTICAL -> R.raw.hexa_quart_gamo
            EnumShapeIcon.HEXA -> R.raw.hexa_gamo
            EnumShapeIcon.STAR -> R.raw.star_gamo
            EnumShapeIcon.HEART -> R.raw.heart_gamo
            EnumShapeIcon.PENTA -> R.raw.pentagone_gamo
            EnumShapeIcon.DIAMOND -> R.raw.diamond_gamo
            // NONE has no case here, so it reaches else and yields DEFAULT_SHAPE instead of
            // rect_gamo.
            EnumShapeIcon.LONG_BUTTON -> DEFAULT_SHAPE
            else -> DEFAULT_SHAPE
        }
    }

    /**
     * This is read only at call time, after the object has been initialised, so declaring it after
     * the functions is harmless.
     */
    private val DEFAULT_SHAPE = R.raw.hexa_quart_gamo
}
