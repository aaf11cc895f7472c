/*
 * Lets a list of mixed DisplayableItem rows show SearchItemRow entries. It claims positions
 * holding that type, builds a SearchItemViewHolder that carries the click callback, and binds the
 * row at the position.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class SearchItemDelegate(private val onSearchItemClick: (SearchItemRow) -> Unit) :
    AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SearchItemRow
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return SearchItemViewHolder(parent, onSearchItemClick)
    }

    /**
     * Casts the holder to a DisplayableItem binder and passes the row to it unchanged.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: BaseViewHolder<*>
    ) {
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }

}
