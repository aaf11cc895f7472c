/*
 * Converts dp values to whole pixels using the screen density, and reports whether the running API
 * level is Lollipop or later.
 */
package io.galnovio.genericui.fab

import android.content.Context
import android.os.Build
import kotlin.math.roundToInt

object Util {

  fun dpToPx(context: Context, dp: Float): Int {
    val r = context.resources
    return (dp * r.displayMetrics.density).roundToInt()
  }

  fun hasLollipop(): Boolean =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
