/*
 * Adapter delegate for history entries in the search results. It matches HistoryItemRow items,
 * creates holders that carry the click callback and binds each matched item into its holder.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class HistoryItemDelegate(
    private val onHistoryItemClick: (HistoryItemRow) -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {


    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is HistoryItemRow

    /**
     * Every holder built here gets the same callback, which receives the row that was tapped.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = HistoryItemViewHolder(parent, onHistoryItemClick)

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        // The cast is unchecked. The item passed on is a HistoryItemRow.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
