/*
 * Adapter delegate that claims the list positions holding a SeparatorRow. It creates holders
 * inflating item_separator_list, and on bind copies the row's margins and height into the item
 * view's layout params.
 */
package io.galnovio.genericui.separator

import android.view.ViewGroup
import com.galnovio.genericui.R
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

/**
 * Draws the SeparatorRow items of a delegate list (item_separator_list: a single line view).
 */
class SeparatorDelegate : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Binding assumes this check passed for the same position; for any other item, the casts in
     * onBindViewHolder would throw.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is SeparatorRow

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = SeparatorViewHolder(parent)

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        (holder as SeparatorViewHolder).bind(items[position] as SeparatorRow)
    }

    private class SeparatorViewHolder(parent: ViewGroup) :
        BaseViewHolder<SeparatorRow>(parent, R.layout.item_separator_list) {

        override fun bind(item: SeparatorRow) {
            // This cast throws if the parent supplied params without margins. toInt truncates, so
            // a 0.9f px height becomes 0.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = item.marginLeft.toInt()
            params.rightMargin = item.marginRight.toInt()
            params.height = item.height.toInt()
            // Reassigning the params requests a new layout; changing their fields alone would not.
            itemView.layoutParams = params
        }
    }
}
