/*
 * Shows a history entry's title and reports taps on the row, passing the bound item to the
 * supplied callback.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

class HistoryItemViewHolder(
    parent: ViewGroup,
    private val onItemClick: (HistoryItemRow) -> Unit
) : BaseViewHolder<HistoryItemRow>(
    parent = parent,
    layoutId = R.layout.pellatro_history_result_item
) {
    private val titleView: AppCompatTextView = itemView.findViewById(R.id.history_item_title)

    override fun bind(item: HistoryItemRow) {
        itemView.isClickable = true
        titleView.text = item.title
        // The listener is set again on each bind. A reused holder therefore reports the item from
        // its latest bind, not an earlier one.
        itemView.setOnClickListener { onItemClick.invoke(item) }
    }


}
