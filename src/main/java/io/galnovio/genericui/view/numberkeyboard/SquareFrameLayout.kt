package io.galnovio.genericui.view.numberkeyboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A key of the number keyboard: as tall as it is wide. */
class SquareFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
