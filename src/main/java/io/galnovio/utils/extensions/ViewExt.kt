package io.galnovio.utils.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import kotlin.math.roundToInt

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/**
 * Widens the area that catches the view's touches by extraSpace pixels on each side.
 */
fun View.changeTouchableAreaOfView(extraSpace: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val area = Rect()
        getHitRect(area)
        area.inset(-extraSpace, -extraSpace)
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}
