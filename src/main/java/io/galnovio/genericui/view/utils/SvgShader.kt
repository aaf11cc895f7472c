package io.galnovio.genericui.view.utils

import android.graphics.ColorFilter
import com.galnovio.genericui.R

/**
 * Shape shader whose image paint also takes a colour filter (tint or saturation of the shaped image).
 * Its shape is the rectangle until one is set, as ShapeHelper gives for no shape.
 */
class SvgShader : com.github.siyamed.shapeimageview.shader.SvgShader(R.raw.rect_gamo) {

    fun setColorFilter(colorFilter: ColorFilter?) {
        imagePaint.colorFilter = colorFilter
    }
}
