/*
 * Routes list positions holding a UserPositionItemRow to UserPositionViewHolder, and hands every
 * holder it creates the click callback given at construction.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.position

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class UserPositionItemDelegate(private val onUserPositionClick: () -> Unit) : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is UserPositionItemRow

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = UserPositionViewHolder(parent, onUserPositionClick)

    /**
     * The cast is unchecked and relies on isForViewType having matched this position as a
     * UserPositionItemRow.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
