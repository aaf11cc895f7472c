/*
 * Routes list positions holding a UniversesItemRow to UniversesItemViewHolder, and gives each
 * holder it creates the callback that receives the tapped Universe.
 */
package io.galnovio.mod.pellatro.ui.view.universe

import android.view.ViewGroup
import io.pellatro.mapwizesdk.api.Universe
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class UniversesItemDelegate(private val onItemClick: (Universe) -> Unit) : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is UniversesItemRow

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> = UniversesItemViewHolder(parent, onItemClick)

    /**
     * The cast is unchecked and relies on isForViewType having matched this position as a
     * UniversesItemRow.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
