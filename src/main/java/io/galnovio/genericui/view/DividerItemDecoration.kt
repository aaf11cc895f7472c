/*
 * Item decoration that reserves space after each child in getItemOffsets and paints a rectangle of
 * the same size into that space in onDraw. The orientation is tested by exclusion: any value but
 * HORIZONTAL gets a bottom line, and any value but VERTICAL gets a right line, so GRID or any
 * other number gets both. Subclasses choose which children get a divider through drawsAfter, and
 * the horizontal extent of the bottom line through left and right.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lines of one colour between the items of a list: under each row (VERTICAL), right of each
 * column (HORIZONTAL), or both (GRID). The thickness is given in dp.
 */
open class DividerItemDecoration(
    context: Context?,
    orientation: Int,
    color: Int,
    thicknessDp: Int
) : RecyclerView.ItemDecoration() {

    /**
     * JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setOrientation(Int) below. A change takes effect at the next layout and draw.
     */
    @set:JvmName("changeOrientation")
    var orientation: Int = orientation

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * The thickness is converted once from dp. With a null context the density falls back to 1, so
     * the dp value is used as pixels. toInt truncates, so 1 dp at density 2.625 gives 2 px.
     */
    protected val size: Int =
        (thicknessDp * (context?.resources?.displayMetrics?.density ?: 1f)).toInt()
    protected val paint = Paint().apply { this.color = color }

    protected open fun drawsAfter(parent: RecyclerView, view: View): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawsAfter(parent, view)) return
        if (orientation != HORIZONTAL) outRect.bottom = size
        if (orientation != VERTICAL) outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A zero or negative size draws nothing.
        if (size <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!drawsAfter(parent, child)) continue
            if (orientation != HORIZONTAL) {
                // The bottom line runs from left() to right() of the child, which subclasses can
                // inset.
                c.drawRect(left(parent, child), child.bottom.toFloat(), right(parent, child),
                    (child.bottom + size).toFloat(), paint)
            }
            if (orientation != VERTICAL) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(),
                    child.bottom.toFloat(), paint)
            }
        }
    }

    protected open fun left(parent: RecyclerView, child: View): Float = child.left.toFloat()

    protected open fun right(parent: RecyclerView, child: View): Float = child.right.toFloat()

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 3
    }
}
