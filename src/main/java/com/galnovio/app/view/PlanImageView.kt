/*
 * Draws an image and then fills a list of rectangles over it in one color taken from the app
 * styles. setListRect stores a copy of the rectangles. onDraw paints them after the superclass has
 * drawn the image, so the zones sit on top.
 */
package com.galnovio.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.MAImageView
import io.galnovio.utils.Log

class PlanImageView : MAImageView {

    /**
     * Null until setListRect is first called; until then onDraw draws only the image.
     */
    private var mListRect: List<RectF>? = null
    private val paint = Paint()


    /**
     * Unlike the three-argument constructor, this one leaves the will-not-draw flag as the
     * superclass set it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    fun setListRect(aList: List<RectF>) {
        // Copies the list so later changes to the caller's list do not alter the drawn zones; no
        // redraw is requested here, so new zones appear on the next draw.
        mListRect = ArrayList(aList)
    }


    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null) {
            Log.d(false, LOG_TAG, "setImageDrawable getMinimumWidth=" + drawable.minimumWidth + " getMinimumHeight=" + drawable.minimumHeight)
            Log.d(false, LOG_TAG, "setImageDrawable getIntrinsicWidth=" + drawable.getIntrinsicWidth() + " getIntrinsicHeight=" + drawable.getIntrinsicHeight())
            // A redraw is requested only when a drawable is set; the debug lines above log its
            // minimum and intrinsic sizes.
            invalidate()
        } else {
            Log.d(false, LOG_TAG, "setImageDrawable drawable is null")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // The image is drawn first so the rectangles painted below cover it.
        super.onDraw(canvas)

        if (canvas != null) {
            Log.d(false, LOG_TAG, "onDraw canvasWidth=" + canvas.width + " canvasHeight=" + canvas.height)
        } else {
            Log.d(false, LOG_TAG, "onDraw canvas is null")
        }

        // The zone color is looked up on every draw rather than kept in the paint.
        val zoneColor = StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_PLAN_INTERACTIF_ZONE)

        mListRect?.let {
            for (aRect in it) {
                paint.color = zoneColor
                paint.style = Paint.Style.FILL
                // Rectangles are drawn in canvas pixels exactly as given, without the image
                // matrix, so they match the picture only if the caller has already placed them in
                // view coordinates.
                canvas?.drawRect(aRect, paint)
            }
        }

    }

    companion object {
        private val LOG_TAG = PlanImageView::class.java.simpleName
    }
}
