/*
 * Adapter delegate for the advanced-search entry in the search results list. It claims positions
 * whose item is an AdvancedSearchRow, builds the matching view holder with the click callback it
 * was given, and forwards binding to that holder.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.advanced

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class AdvancedSearchDelegate(
    private val onAdvancedSearchClick: () -> Unit
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is AdvancedSearchRow

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = AdvancedSearchViewHolder(parent, onAdvancedSearchClick)

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        // The unchecked cast lets the holder receive items[position] directly. That item is the
        // AdvancedSearchRow type tested in isForViewType.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
