/*
 * Draws an extra drawable over a radio button after its normal drawing. The drawable is centered
 * horizontally and placed vertically by the view's gravity.
 */
package io.galnovio.genericui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatRadioButton

class SwRadioButtonCenter(context: Context, attrs: AttributeSet) :
    AppCompatRadioButton(context, attrs) {
    var buttonCenterDrawable: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w: Int
        val h: Int
        val top: Int
        val buttonCenterSelector = buttonCenterDrawable
        if (buttonCenterSelector != null) {
            // Copying drawableState on each draw lets a state-list drawable follow the checked and
            // pressed states.
            buttonCenterSelector.state = drawableState
            val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
            w = buttonCenterSelector.intrinsicWidth
            h = buttonCenterSelector.intrinsicHeight
            // For example, a height of 48 and an h of 24 give a top of 12 when centered and 24 at
            // the bottom; any other gravity draws at the top.
            top = when (verticalGravity) {
                Gravity.CENTER_VERTICAL -> (height - h) / 2
                Gravity.BOTTOM -> height - h
                else -> 0
            }
            val left = (width - w) / 2
            buttonCenterSelector.setBounds(left, top, left + w, top + h)
            buttonCenterSelector.draw(canvas)
        }
    }
}
