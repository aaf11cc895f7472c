package io.galnovio.genericui.view.utils

import android.graphics.ColorFilter

/**
 * Shape shader whose image paint also takes a colour filter (tint or saturation of the shaped image).
 */
class SvgShader : com.github.siyamed.shapeimageview.shader.SvgShader() {

    fun setColorFilter(colorFilter: ColorFilter?) {
        imagePaint.colorFilter = colorFilter
    }
}
