/*
 * Subclass with a fixed thickness of 1 dp. It insets the bottom line's ends by the extra paddings
 * and, when removeLast is set, skips both the offset and the line for the adapter's last item.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One-dp list divider that can be inset from both sides and left off under the last row.
 */
class DividerItemDecorationList(context: Context?, orientation: Int, color: Int) :
    DividerItemDecoration(context, orientation, color, 1) {

    private var extraLeftPadding = 0
    private var extraRightPadding = 0
    private var removeLast = false

    fun setExtraLeftPadding(padding: Int) {
        extraLeftPadding = padding
    }

    fun setExtraRightPadding(padding: Int) {
        extraRightPadding = padding
    }

    fun setRemoveLast(removeLast: Boolean) {
        this.removeLast = removeLast
    }

    override fun drawsAfter(parent: RecyclerView, view: View): Boolean {
        // A child being removed gives NO_POSITION (-1). With an empty or missing adapter, count is
        // 0, so -1 equals count - 1 and that child gets no divider when removeLast is set.
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return !(removeLast && position == count - 1)
    }

    /**
     * The paddings are pixels and only shorten the bottom line; the right-hand line drawn for
     * HORIZONTAL and GRID ignores them.
     */
    override fun left(parent: RecyclerView, child: View): Float = (child.left + extraLeftPadding).toFloat()

    override fun right(parent: RecyclerView, child: View): Float = (child.right - extraRightPadding).toFloat()
}
