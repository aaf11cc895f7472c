/*
 * Adapter delegate for section headers in the search results. It claims positions holding a
 * HeaderItemRow, creates a HeaderItemViewHolder for them and passes the item to that holder's
 * bind.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.header

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class HeaderItemDelegate : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is HeaderItemRow

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = HeaderItemViewHolder(parent)

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        // The cast is unchecked. The bound item is the HeaderItemRow matched by isForViewType.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
