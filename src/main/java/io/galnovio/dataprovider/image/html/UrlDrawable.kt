package io.galnovio.dataprovider.image.html

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Wrapper class for an Drawable url image. It assumes that the drawable will be assigned
 * after creation.
 */
class UrlDrawable: BitmapDrawable() {
    // the drawable that you need to set, you could set the initial drawing
    // with the loading image if you need to
    var drawable: Drawable? = null

    /**
     * Draws nothing until a drawable is assigned; the wrapped drawable keeps its own bounds.
     */
    override fun draw(canvas: Canvas) {
        if (drawable != null) {
            drawable!!.draw(canvas)
        }
    }
}
