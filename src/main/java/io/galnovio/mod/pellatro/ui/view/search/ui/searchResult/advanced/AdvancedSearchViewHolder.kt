/*
 * Shows the advanced-search row as a fixed localized label in the simple text search layout.
 * Tapping the row runs the callback handed in through the delegate.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.advanced

import android.view.ViewGroup
import android.widget.TextView
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

internal class AdvancedSearchViewHolder(
    parent: ViewGroup,
    private val onAdvancedSearchClick: () -> Unit
) : BaseViewHolder<AdvancedSearchRow>(
    parent = parent,
    layoutId = R.layout.pellatro_simple_text_search_item
) {
    private val advancedSearchTextView: TextView = itemView.findViewById(R.id.pellatroSimpleSearchTextView)

    /**
     * The item carries no data, so binding ignores it and only sets the label text and the click
     * listener.
     */
    override fun bind(item: AdvancedSearchRow) {
        advancedSearchTextView.text = context.resources.getText(R.string.advanced_search)
        itemView.setOnClickListener { onAdvancedSearchClick.invoke() }
    }
}
