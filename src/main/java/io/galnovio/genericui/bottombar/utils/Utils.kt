/*
 * Converts dp to whole pixels by the screen density, rounding to nearest: 10 dp at density 2.75
 * gives 28.
 */
package io.galnovio.genericui.bottombar.utils

import android.content.Context
import kotlin.math.roundToInt

object Utils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
