/*
 * Orders Size values by pixel area, width times height.
 */
package io.galnovio.core.photowall.camera

import android.util.Size
import java.util.Comparator

internal class CompareSizesByArea : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size): Int {
        // Long math avoids Int overflow; signum turns the difference into -1, 0 or 1.
        return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
    }
}
